package at.valtano.weatherinfo.task;

import android.content.Context;

import at.valtano.weatherinfo.ResultCallback;

/**
 * Loads the webcam image from the URL it is given.
 */
public final class WebcamImageTask extends LoadTask<String> {

    public WebcamImageTask(Context context, ResultCallback callback, DataSink sink) {
        super(context, callback, sink);
    }

    @Override
    Object load(String[] params) throws Exception {
        // Only the first param is used. A missing one fails the load, and the result is null.
        return loadBitmap(params[0]);
    }
}
