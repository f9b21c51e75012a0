package at.valtano.weatherinfo.task;

import android.content.Context;

import at.valtano.weatherinfo.ResultCallback;
import at.valtano.weatherinfo.config.AppConfig;
import at.valtano.weatherinfo.model.WeatherParser;

import java.io.InputStream;

/**
 * Loads the weather feed of the webcam site into a model.WeatherReport.
 */
public final class WebcamInfoTask extends LoadTask<String> {

    public WebcamInfoTask(Context context, ResultCallback callback, DataSink sink) {
        super(context, callback, sink);
    }

    @Override
    Object load(String[] params) throws Exception {
        // The URL comes from AppConfig and the params go unused. The stream is closed even when
        // parsing throws.
        try (InputStream in = open(AppConfig.getValue("WebcamInfoTask.url"))) {
            return WeatherParser.parseWeather(context, in);
        }
    }
}
