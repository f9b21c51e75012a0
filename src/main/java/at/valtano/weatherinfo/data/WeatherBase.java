package at.valtano.weatherinfo.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Weather at one place: the current condition and the daily forecasts in feed order.
 */
public class WeatherBase {
    private Object currentCondition;
    private final List forecasts = new ArrayList();

    public Object getCurrentCondition() {
        return currentCondition;
    }

    public void setCurrentCondition(Object currentCondition) {
        this.currentCondition = currentCondition;
    }

    public List getForecasts() {
        // Returns the live list, not a copy, so a caller's changes show up here.
        return forecasts;
    }
}
