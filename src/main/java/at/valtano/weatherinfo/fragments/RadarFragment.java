/*
 * Shows the weather radar image in a scrolling view. select reads the image URL from the app
 * settings under RadarFragment.url_radar and loads it with an ImageTask backed by the shared
 * repository. A null result or a malformed URL shows the same error text; the loading bar is
 * hidden on every path. The view's creation triggers the first load.
 */
package at.valtano.weatherinfo.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import at.valtano.weatherinfo.WeatherRepository;
import at.valtano.weatherinfo.config.AppConfig;
import at.valtano.weatherinfo.task.ImageTask;
import at.valtano.weatherinfo.views.ScalingImageView;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Shows the weather radar image at the width of the screen.
 */
public class RadarFragment extends BaseWeatherFragment {

    ScalingImageView radarView;

    @Override
    public final String getTitle() {
        return "Radar";
    }

    @Override
    public final void select() {
        showContent(false);
        showLoading(true);
        showError(false, null);
        try {
            URL url = new URL(AppConfig.getValue("RadarFragment.url_radar"));
            new ImageTask(getActivity(), result -> {
                if (result == null) {
                    // Content stays hidden on failure, so any earlier image is not shown beside
                    // the error.
                    showError(true, "Radarbild konnte nicht geladen werden");
                } else {
                    radarView.setImageBitmap((Bitmap) result);
                    showContent(true);
                }
                // Runs for both outcomes, so the spinner never stays on after the task reports
                // back.
                showLoading(false);
            }, WeatherRepository.getInstance()).execute(url);
        } catch (MalformedURLException e) {
            // A bad configured URL fails at once, without starting a task.
            showError(true, "Radarbild konnte nicht geladen werden");
            showLoading(false);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        ScrollView scroll = new ScrollView(getActivity());
        radarView = new ScalingImageView(getActivity());
        scroll.addView(radarView);
        return inflatePage(inflater, container, scroll);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        select();
    }
}
