/*
 * Shows the weather feed's daily forecasts stacked vertically in a scrolling view. select asks the
 * shared repository through loadWebcamInfo and treats the result as a WeatherReport; each
 * DailyForecast becomes a SingleWeatherInfoView titled with its formatted date, with icon,
 * temperature range and description. A null result shows an error text instead.
 */
package at.valtano.weatherinfo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import at.valtano.weatherinfo.WeatherRepository;
import at.valtano.weatherinfo.model.DailyForecast;
import at.valtano.weatherinfo.model.WeatherReport;
import at.valtano.weatherinfo.views.SingleWeatherInfoView;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shows the daily forecasts of the weather feed, one day under the other.
 */
public class WeatherForecastFragment extends BaseWeatherFragment {

    LinearLayout daysView;

    @Override
    public final String getTitle() {
        return "Wetter";
    }

    @Override
    public final void select() {
        showContent(false);
        showLoading(true);
        showError(false, null);
        WeatherRepository.getInstance().loadWebcamInfo(getActivity(), result -> {
            if (result == null) {
                showError(true, "Wettervorhersage konnte nicht geladen werden");
            } else {
                // Full German weekday name, then day.month.year with two-digit day and month.
                SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE, dd.MM.yyyy", Locale.GERMAN);
                // Removes the days of an earlier load, so reloading does not append them a second
                // time.
                daysView.removeAllViews();
                for (Object item : ((WeatherReport) result).getForecasts()) {
                    DailyForecast day = (DailyForecast) item;
                    // Built in code with no attribute set, so its look comes only from the setters
                    // below.
                    SingleWeatherInfoView dayView = new SingleWeatherInfoView(getActivity(), null);
                    dayView.setCity(dayFormat.format(day.getDate()));
                    dayView.setIcon(day.getIconId());
                    // Minimum first, then maximum, both in degrees Celsius.
                    dayView.setTemperatureRange(day.getTempMinC(), day.getTempMaxC());
                    dayView.setDescription(day.getDescription());
                    daysView.addView(dayView);
                }
                showContent(true);
            }
            showLoading(false);
        });
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        ScrollView scroll = new ScrollView(getActivity());
        daysView = new LinearLayout(getActivity());
        daysView.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(daysView);
        return inflatePage(inflater, container, scroll);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        select();
    }
}
