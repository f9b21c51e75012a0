package at.valtano.weatherinfo.report.parts;

import java.util.ArrayList;
import java.util.List;

/**
 * Visibility, weather, temperature, pressure and recent weather of a report. Subclasses decide
 * how a weather group is split into conditions.
 */
public abstract class WeatherDetails {
    /**
     * A location is added only after a visibility that has one. The two lists can differ in
     * length, so their indices need not match.
     */
    private final List<String> visibilities = new ArrayList<String>();
    private final List<String> visibilityLocations = new ArrayList<String>();
    private final List<WeatherCondition> conditions = new ArrayList<WeatherCondition>();
    private final List<String> recentWeather = new ArrayList<String>();
    /**
     * Set from the NSW group. A later one replaces the earlier.
     */
    private String weatherCode;
    /**
     * Temperature and dew point keep the report's text.
     */
    private String temperature;
    private String dewPoint;
    private String pressureHpa;
    private String pressureInHg;

    /** Adds the condition of one weather group, e.g. intensity "-" and codes "SHRA". */
    public abstract void parseWeather(String mod, String descrip);

    public List<String> getVisibilities() {
        return visibilities;
    }

    public List<String> getVisibilityLocations() {
        return visibilityLocations;
    }

    public List<WeatherCondition> getConditions() {
        return conditions;
    }

    public List<String> getRecentWeather() {
        return recentWeather;
    }

    public String getWeatherCode() {
        return weatherCode;
    }

    public void setWeatherCode(String weatherCode) {
        this.weatherCode = weatherCode;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getDewPoint() {
        return dewPoint;
    }

    public void setDewpoint(String dewPoint) {
        this.dewPoint = dewPoint;
    }

    /** The pressure in hPa, or null when the report gave none or only inches of mercury. */
    public String getPressure() {
        return pressureHpa;
    }

    public void setPressureHpa(String pressureHpa) {
        this.pressureHpa = pressureHpa;
    }

    public void setPressureInHg(String pressureInHg) {
        this.pressureInHg = pressureInHg;
    }
}
