package at.valtano.weatherinfo.task;

import android.content.Context;

import at.valtano.weatherinfo.ResultCallback;

import java.net.URL;

/**
 * Loads an image from the URL it is given; the sink stores the URL with the image.
 */
public final class ImageTask extends LoadTask<URL> {

    public ImageTask(Context context, ResultCallback callback, DataSink sink) {
        super(context, callback, sink);
    }

    @Override
    Object load(URL[] params) throws Exception {
        // Only the first URL is used. With none, the index error is caught by LoadTask and the
        // result is null.
        return loadBitmap(params[0].toString());
    }

    @Override
    Object[] stored(URL[] params, Object result) {
        // The URL is stored before the image, so the sink knows which image arrived even when it
        // is null.
        return new Object[]{params[0], result};
    }
}
