/*
 * Holds one weather group's intensity and three code lists that start empty and are handed out
 * live, so callers add codes through the getters; only the intensity has a setter, and it may stay
 * null.
 */
package at.valtano.weatherinfo.report.parts;

import java.util.ArrayList;
import java.util.List;

/**
 * One weather group: its intensity (+, -, VC or null) and its two-letter codes by kind.
 */
public class WeatherCondition {
    private String intensity;
    private final List<String> descriptors = new ArrayList<String>();
    private final List<String> precipitations = new ArrayList<String>();
    private final List<String> obscurations = new ArrayList<String>();

    public String getIntensity() {
        return intensity;
    }

    public void setIntensity(String intensity) {
        this.intensity = intensity;
    }

    public List<String> getDescriptors() {
        return descriptors;
    }

    public List<String> getPrecipitations() {
        return precipitations;
    }

    public List<String> getObscurations() {
        return obscurations;
    }
}
