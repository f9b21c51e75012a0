package at.valtano.weatherinfo.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import at.valtano.weatherinfo.ResultCallback;
import at.valtano.weatherinfo.metar.TokenMgrError;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Loads one result in the background, then hands it to the sink under the task's class and to
 * the callback. A failed load (no connection, an error answer, unreadable data) hands on null.
 */
abstract class LoadTask<P> extends AsyncTask<P, Void, Object> {
    final Context context;
    private final ResultCallback callback;
    private final DataSink sink;
    /**
     * Kept from the background run so onPostExecute can pass them to stored.
     */
    private P[] params;

    LoadTask(Context context, ResultCallback callback, DataSink sink) {
        this.context = context;
        this.callback = callback;
        this.sink = sink;
    }

    abstract Object load(P[] params) throws Exception;

    /** What the sink stores for a result; image tasks store their URL first. */
    Object[] stored(P[] params, Object result) {
        return new Object[]{result};
    }

    static InputStream open(String url) throws IOException {
        return new URL(url).openStream();
    }

    static Bitmap loadBitmap(String url) throws IOException {
        InputStream in = open(url);
        try {
            // decodeStream gives null for undecodable data. The stream is closed either way.
            return BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
    }

    @Override
    protected final Object doInBackground(P... params) {
        this.params = params;
        try {
            return load(params);
        } catch (Exception | TokenMgrError e) {
            Log.w(getClass().getSimpleName(), "load failed", e);
            return null;
        }
    }

    @Override
    protected final void onPostExecute(Object result) {
        // The sink is updated before the callback runs, so a callback that reads the sink sees
        // this result. Both run on the main thread.
        sink.storeResult(getClass(), stored(params, result));
        callback.onResult(result);
    }
}
