package at.valtano.weatherinfo.text;

import at.valtano.weatherinfo.report.parts.CloudReport;
import at.valtano.weatherinfo.report.parts.Remark;
import at.valtano.weatherinfo.report.parts.RunwayReport;
import at.valtano.weatherinfo.report.parts.Visibility;
import at.valtano.weatherinfo.report.parts.WeatherDetails;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Decoded current report. Its parts default to empty text objects, so toString works before they
 * are filled.
 */
public final class WeatherReport {

    public final static SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyy/MM/dd HH:mm");
    private CloudReport clouds = new CloudDescription();
    private Date time;
    private String reportType;
    private RunwayReport runwayReport = new RunwayReport();
    private WeatherDetails details = new WeatherText();
    private String correction;
    private String station;
    private Visibility wind = new WindText();
    private List remarks = new ArrayList();

    public CloudReport getClouds() {
        return this.clouds;
    }


    public void setDayAndTime(int day, int hour, int minute) {
        Calendar cal = Calendar.getInstance();
        // Only day, hour and minute are set in UTC. A day after today's is from last month.
        cal.setTimeZone(TimeZone.getTimeZone("UTC"));
        if (day > cal.get(Calendar.DAY_OF_MONTH)) {
            cal.add(Calendar.MONTH, -1);
        }
        cal.set(Calendar.DAY_OF_MONTH, day);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        this.time = cal.getTime();
    }

    /**
     * Sets the station.
     *
     * @param station the new station
     */
    public void setStation(String station) {
        this.station = station;
    }

    /**
     * Gets the runway report.
     *
     * @return the runway report
     */
    public RunwayReport getRunwayReport() {
        return this.runwayReport;
    }

    /**
     * Sets the report type.
     *
     * @param reportType the new report type
     */
    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    /**
     * Gets the weather details.
     *
     * @return the weather details
     */
    public WeatherDetails getWeatherDetails() {
        return this.details;
    }

    /**
     * Sets the correction.
     *
     * @param correction the new correction
     */
    public void setCorrection(String correction) {
        this.correction = correction;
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
     * Gets the remarks.
     *
     * @return the remarks
     */
    public List getRemarks() {
        return this.remarks;
    }

    public Date getTime() {
        return time;
    }


    /**
     * Gets the station.
     *
     * @return the station
     */
    public String getStation() {
        return station;
    }

    /**
     * Gets the report type.
     *
     * @return the report type
     */
    public String getReportType() {
        return reportType;
    }

    /**
     * Gets the correction text.
     *
     * @return the correction text
     */
    public String getCorrectionText() {
        if (correction != null) {
            // Any other correction code, including null, yields no text.
            if (correction.equals("AUTO")) {
                return "Automatisch erstellte Meldung";
            }
            if (correction.equals("COR")) {
                return "Automatisch erstellte Meldung (korrigiert)";
            }
        }
        return null;
    }

    @Override
    public String toString() {
        String text =
                wind.toString() + details.toString() + clouds.toString();
        // Normalizes the ending to one period. "a," and "a, " both become "a.", and "a" becomes
        // "a.". Remarks are appended after the period.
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
