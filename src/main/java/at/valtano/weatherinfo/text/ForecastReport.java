package at.valtano.weatherinfo.text;

import at.valtano.weatherinfo.report.parts.CloudReport;
import at.valtano.weatherinfo.report.parts.Remark;
import at.valtano.weatherinfo.report.parts.Temperature;
import at.valtano.weatherinfo.report.parts.Visibility;
import at.valtano.weatherinfo.report.parts.WeatherDetails;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Decoded forecast. Validity start and end are whole hours in UTC, built with the current year and
 * month.
 */
public final class ForecastReport {

    public final static SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyy/MM/dd HH:mm");
    private Date date;
    private String correction;
    private String reportType;
    private Date toTime;
    private Date fromTime;
    private Temperature maxTemperature = new TemperatureRange(),
            minTemperature = new TemperatureRange();
    private String station;
    private CloudReport clouds = new CloudDescription();
    private WeatherDetails details = new WeatherText();
    private Visibility wind = new WindText();
    private List remarks = new ArrayList();

    /**
     * Seconds and milliseconds are zeroed, so equal inputs give equal dates.
     */
    private static Date createDate(final int day, int hour, int minute) {
        final Calendar cal = Calendar.getInstance();
        cal.setTimeZone(TimeZone.getTimeZone("UTC"));
        cal.set(Calendar.DAY_OF_MONTH, day);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    /**
     * Gets the date.
     *
     * @return the date
     */
    public Date getDate() {
        return date;
    }

    /**
     * Sets the from time.
     *
     * @param day  the day
     * @param hour the hour
     */
    public void setFromTime(final int day, int hour) {
        // Only whole hours are supported, so minutes are always zero.
        this.fromTime = createDate(day, hour, 0);
    }

    /**
     * Sets the date.
     *
     * @param day    the new day
     * @param hour   the hour
     * @param minute the minute
     */
    public void setDate(final int day, final int hour, int minute) {
        this.date = createDate(day, hour, minute);
    }

    /**
     * Sets the station.
     *
     * @param station the new station
     */
    public void setStation(final String station) {
        this.station = station;
    }

    /**
     * Gets the station.
     *
     * @return the station
     */
    public String getStation() {
        return this.station;
    }

    /**
     * Sets the to time.
     *
     * @param day  the day
     * @param hour the hour
     */
    public void setToTime(final int day, final int hour) {
        this.toTime = createDate(day, hour, 0);
    }

    /**
     * Sets the report type.
     *
     * @param type the new report type
     */
    public void setReportType(final String type) {
        this.reportType = type;
    }

    /**
     * Gets the report type.
     *
     * @return the report type
     */
    public String getReportType() {
        return this.reportType;
    }

    /**
     * Sets the correction.
     *
     * @param correction the new correction
     */
    public void setCorrection(final String correction) {
        this.correction = correction;
    }

    /**
     * Gets the correction text.
     *
     * @return the correction text
     */
    public String getCorrectionText() {
        // Unlike the current report, COR here means a formal correction and AMD is also
        // recognized. Other codes yield null.
        if (correction != null) {
            if (correction.equals("AUTO")) {
                return "Automatisch erstellte Meldung";
            } else if (correction.equals("COR")) {
                return "Korrigierte Meldung (Formfehler)";
            } else if (correction.equals("AMD")) {
                return "Inhaltlich geänderte Meldung";
            }
        }
        return null;
    }

    public WeatherDetails getWeatherDetails() {
        return this.details;
    }

    /**
     * Gets the wind.
     *
     * @return the wind
     */
    public Visibility getWind() {
        return this.wind;
    }

    /**
     * Gets the clouds.
     *
     * @return the clouds
     */
    public CloudReport getClouds() {
        return clouds;
    }

    /**
     * Gets the max temperature.
     *
     * @return the max temperature
     */
    public Temperature getMaxTemperature() {
        return this.maxTemperature;
    }

    /**
     * Gets the min temperature.
     *
     * @return the min temperature
     */
    public Temperature getMinTemperature() {
        return this.minTemperature;
    }

    /**
     * Gets the remarks.
     *
     * @return the remarks
     */
    public List getRemarks() {
        return this.remarks;
    }

    /**
     * Gets the from time.
     *
     * @return the from time
     */
    public Date getFromTime() {
        return this.fromTime;
    }

    /**
     * Gets the to time.
     *
     * @return the to time
     */
    public Date getToTime() {
        return this.toTime;
    }

    @Override
    public String toString() {
        // Both temperature parts end in ", ", so the trim below turns the last one into a period.
        String text =
                wind.toString() + details.toString() + clouds.toString()
                        + "Temperaturmaximum " + maxTemperature.toString()
                        + "Temperaturminimum " + minTemperature.toString();

        // Same ending rule as the current report. For example, "..., 14:00 Uhr, " becomes "...,
        // 14:00 Uhr.".
        text = text.endsWith(".") ? text : (text.endsWith(",")
                ? (new StringBuilder(text.substring(0,
                text.length() - 1))).append(".").toString()
                : text.endsWith(", ")
                ? (new StringBuilder(text.substring(0,
                text.length() - 2))).append(".").toString()
                : (new StringBuilder(text)).append(".").toString());
        for (Remark r : (List<Remark>) this.remarks) {
            text += r.toString();
        }

        return text;
    }

}
