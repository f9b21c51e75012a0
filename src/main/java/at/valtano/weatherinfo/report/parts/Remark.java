package at.valtano.weatherinfo.report.parts;

import at.valtano.weatherinfo.text.CloudDescription;
import at.valtano.weatherinfo.text.WeatherText;
import at.valtano.weatherinfo.text.WindText;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * One trend or change group: its type (NOSIG, TEMPO, BECMG, PROB), its times, its probability and
 * the wind, weather and clouds it announces. The finish calls record which parts were given.
 */
public class Remark {
    private String trendText;
    private Date fromTime;
    private Date toTime;
    /**
     * Stays 0 unless a PROB group sets it.
     */
    private int probability;
    /**
     * Each flag stays false until the parser marks that part as given. An unfinished part still
     * holds its empty default object.
     */
    private boolean windFinished;
    private boolean detailsFinished;
    private boolean cloudsFinished;
    /**
     * All three parts exist from construction, so their getters never return null.
     */
    private final Visibility wind = new WindText();
    private final WeatherDetails weatherDetails = new WeatherText();
    private final CloudReport clouds = new CloudDescription();

    /**
     * A time of this month in UTC; a day of -1 keeps the current day of the month.
     */
    static Date utcTime(int day, int hour, int minute) {
        // The calendar starts at now in UTC, so the year and month are always the current ones.
        // For example, utcTime(-1, 6, 0) gives today 06:00:00.000 UTC, even if that time has
        // already passed.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        if (day != -1) {
            // The calendar is lenient by default, so day 31 in a 30-day month rolls into the next
            // month.
            cal.set(Calendar.DAY_OF_MONTH, day);
        }
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        // Seconds and milliseconds are cleared so that two times built from the same fields
        // compare equal.
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    public void setTrendText(String trendText) {
        this.trendText = trendText;
    }

    public String getTrendText() {
        return trendText;
    }

    public void setFrom(int day, int hour, int minute) {
        fromTime = utcTime(day, hour, minute);
    }

    public void setUntil(int day, int hour, int minute) {
        toTime = utcTime(day, hour, minute);
    }

    /** A change at one time is a change from that time on. */
    public void setAt(int day, int hour, int minute) {
        setFrom(day, hour, minute);
    }

    public Date getFromTime() {
        return fromTime;
    }

    public Date getToTime() {
        return toTime;
    }

    public void setProbability(int probability) {
        this.probability = probability;
    }

    public int getProbability() {
        return probability;
    }

    public Visibility getWind() {
        return wind;
    }

    public WeatherDetails getWeatherDetails() {
        return weatherDetails;
    }

    public CloudReport getClouds() {
        return clouds;
    }

    public void finishWind() {
        windFinished = true;
    }

    public void finishDetails() {
        detailsFinished = true;
    }

    public void finishClouds() {
        cloudsFinished = true;
    }

    public boolean isWindFinished() {
        return windFinished;
    }

    public boolean isDetailsFinished() {
        return detailsFinished;
    }

    public boolean isCloudsFinished() {
        return cloudsFinished;
    }
}
