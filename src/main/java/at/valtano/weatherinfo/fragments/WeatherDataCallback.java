package at.valtano.weatherinfo.fragments;

import at.valtano.weatherinfo.ResultCallback;
import at.valtano.weatherinfo.model.CurrentCondition;
import at.valtano.weatherinfo.model.WeatherReport;

/**
 * Handles the current-conditions result and fills the weather view.
 */
final class WeatherDataCallback implements ResultCallback {

    final WebcamFragment owner;

    WeatherDataCallback(WebcamFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Object result) {
        WeatherReport weatherData = (WeatherReport) result;

        try {
            // A null report, or one that fails to fill the view, still counts as one finished load,
            // so the content can appear with an empty weather view.
            if (weatherData == null) {
                owner.weatherView.reset();
            } else {
                CurrentCondition now = (CurrentCondition) weatherData.getCurrentCondition();
                owner.weatherView.setIcon(now.getIconId());
                owner.weatherView.setTemperature(now.getTempC());
                double windSpeedKmph = now.getWindSpeedKmph();
                // A speed of -1 means no wind value is available, so the wind row is left as it
                // was.
                if (windSpeedKmph != -1) {
                    String windDir = now.getWindDir16Point();
                    // Converts km/h to m/s and rounds, e.g. 18 km/h / 3.6 = 5 m/s.
                    owner.weatherView.setWind((int) Math.round(windSpeedKmph / 3.6), windDir);
                }
                owner.weatherView.setDescription(now.getDescription());
                owner.weatherView.setCloudiness(now.getCloudCover());
                owner.weatherView.setHumidity(now.getHumidity());
                owner.weatherView.setCity("Aktuell");

                owner.weatherView.setSunset(now.getSunset());
            }
        } catch (Exception e) {
            owner.weatherView.reset();
        }

        // if both webcam weatherView and image loaded -> hide loading indicator and show content
        owner.loadedCount++;
        if (owner.loadedCount == 2) {
            owner.showContent(true);
            owner.showLoading(false);
        }
    }
}
