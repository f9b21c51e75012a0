/*
 * Shows a webcam image together with the current weather, loading both through WeatherRepository
 * each time the page is selected. select puts the page into a loading state, zeroes loadedCount
 * and starts two loads. Each load's callback writes into weatherView or webcamView and increments
 * loadedCount, and the increment that reaches two reveals the content. onCreateView must run
 * before select, because select, the show methods and the callbacks use the views it looks up.
 */
package at.valtano.weatherinfo.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import at.valtano.weatherinfo.IdRes;
import at.valtano.weatherinfo.LayoutIds;
import at.valtano.weatherinfo.WeatherRepository;
import at.valtano.weatherinfo.views.SingleWeatherInfoView;

public class WebcamFragment extends BaseWeatherFragment {

    SingleWeatherInfoView weatherView;
    ImageView webcamView;

    // 2 loading tasks: webcam weatherView, and webcam image
    int loadedCount;

    String[] compassPoints = new String[]{"N", "NE", "E", "SE", "S", "SW", "W", "NW", "N"};


    @Override
    public final String getTitle() {
        return "Live Webcam";
    }

    @Override
    public final void select() {
        showContent(false);
        showLoading(true);
        showError(false, null);
        // Zeroed before either load starts, so an increment from a callback that runs during the
        // load calls still counts toward a fresh total of two.
        loadedCount = 0;

        WeatherRepository.getInstance().loadWebcamImage(getActivity(), new WebcamImageCallback(this));

        WeatherRepository.getInstance().loadWebcamInfo(getActivity(), new WeatherDataCallback(this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(LayoutIds.fragment_webcam, container, false);

        contentView = view.findViewById(IdRes.content);
        loadingBar = view.findViewById(IdRes.loading);
        errorText = (TextView) view.findViewById(IdRes.error_text);
        weatherView = (SingleWeatherInfoView) view.findViewById(IdRes.weather_info);
        webcamView = (ImageView) view.findViewById(IdRes.webcam_image);

        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        select();
    }
}
