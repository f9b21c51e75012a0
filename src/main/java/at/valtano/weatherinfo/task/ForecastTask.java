/*
 * Fetches the TAF text from the URL stored under ForecastTask.url and hands the stream to
 * TafParser; the parameters passed to execute are ignored.
 */
package at.valtano.weatherinfo.task;

import android.content.Context;

import at.valtano.weatherinfo.ResultCallback;
import at.valtano.weatherinfo.config.AppConfig;
import at.valtano.weatherinfo.token.TafParser;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads the TAF report and decodes it into a text.ForecastReport.
 */
public final class ForecastTask extends LoadTask<URL> {

    public ForecastTask(Context context, ResultCallback callback, DataSink sink) {
        super(context, callback, sink);
    }

    @Override
    Object load(URL[] params) throws Exception {
        // The stream closes whether TafParser returns or throws, and LoadTask turns a thrown error
        // into a null result.
        try (InputStream in = open(AppConfig.getValue("ForecastTask.url"))) {
            return new TafParser(in).parseReport();
        }
    }
}
