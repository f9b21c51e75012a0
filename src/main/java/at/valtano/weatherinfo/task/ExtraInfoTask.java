/*
 * Decodes the bitmap at the URL stored under ExtraInfoTask.url; the parameters passed to execute
 * are ignored, and a failure becomes a null result in LoadTask.
 */
package at.valtano.weatherinfo.task;

import android.content.Context;

import at.valtano.weatherinfo.ResultCallback;
import at.valtano.weatherinfo.config.AppConfig;

/**
 * Loads the image that the home-screen widget shows.
 */
public final class ExtraInfoTask extends LoadTask<String> {

    public ExtraInfoTask(Context context, ResultCallback callback, DataSink sink) {
        super(context, callback, sink);
    }

    @Override
    Object load(String[] params) throws Exception {
        return loadBitmap(AppConfig.getValue("ExtraInfoTask.url"));
    }
}
