/*
 * Process-wide cache for weather data that answers each request from a stored value or by starting
 * a background task. Each load method checks its field; when it is empty, it starts the matching
 * task with this repository as DataSink and the caller's callback. Fields are filled only in
 * storeResult, which picks the field by task class. Later calls then pass the cached value
 * straight to the callback. clearCache resets the fields so the matching loads fetch again.
 */
package at.valtano.weatherinfo;

import android.content.Context;
import android.graphics.Bitmap;

import at.valtano.weatherinfo.config.AppConfig;
import at.valtano.weatherinfo.data.WeatherBase;
import at.valtano.weatherinfo.text.ForecastReport;
import at.valtano.weatherinfo.text.WeatherReport;
import at.valtano.weatherinfo.task.CurrentReportTask;
import at.valtano.weatherinfo.task.DataSink;
import at.valtano.weatherinfo.task.ExtraInfoTask;
import at.valtano.weatherinfo.task.ForecastTask;
import at.valtano.weatherinfo.task.ImageTask;
import at.valtano.weatherinfo.task.ReportListTask;
import at.valtano.weatherinfo.task.WebcamImageTask;
import at.valtano.weatherinfo.task.WebcamInfoTask;

import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WeatherRepository implements DataSink {

    /**
     * Created lazily by getInstance and kept in a static field for the life of the process.
     */
    public static WeatherRepository instance;

    private List reports;
    /**
     * Maps each image URL to its Bitmap, as stored from ImageTask results.
     */
    private Map bitmapCache;
    private WeatherBase webcamInfo;
    private Bitmap webcamImage;
    private ForecastReport forecast;
    private WeatherReport currentReport;

    private WeatherRepository() {
        bitmapCache = new HashMap();
    }

    public static WeatherRepository getInstance() {
        if (instance == null) {
            instance = new WeatherRepository();
        }
        return instance;
    }

    /**
     * Synchronized like the other loads, so one caller at a time runs the null check and task
     * start; when cached, the callback runs on the calling thread before this returns.
     */
    public synchronized void loadCurrentReport(Context context, ResultCallback callback) {
        if (currentReport == null) {
            new CurrentReportTask(context, callback, this).execute(new URL[0]);
        } else {
            callback.onResult(currentReport);
        }
    }

    @Override
    public void storeResult(Class task, Object... results) {
        if (results != null) {
            if (task.equals(CurrentReportTask.class)) {
                this.currentReport = ((WeatherReport) results[0]);
            } else if (task.equals(ReportListTask.class)) {
                this.reports = ((List) results[0]);
            } else if (task.equals(ImageTask.class)) {
                // ImageTask must deliver the URL first and the Bitmap second.
                this.bitmapCache.put((URL) results[0], (Bitmap) results[1]);
            } else if (task.equals(WebcamInfoTask.class)) {
                this.webcamInfo = ((WeatherBase) results[0]);
            } else if (task.equals(WebcamImageTask.class)) {
                this.webcamImage = ((Bitmap) results[0]);
            }
        }
    }

    /**
     * Resets reports, webcam info, webcam image, current report and the bitmap map; the forecast
     * field is left as it is.
     */
    public void clearCache() {
        this.reports = null;
        this.webcamInfo = null;
        this.webcamImage = null;
        this.currentReport = null;
        this.bitmapCache.clear();
    }

    public synchronized void loadReportList(Context context, ResultCallback callback) {
        if (reports == null) {
            new ReportListTask(context, callback, this).execute(new String[0]);
        } else {
            callback.onResult(this.reports);
        }
    }

    public synchronized void loadForecast(Context context, ResultCallback callback) {
        if (this.forecast == null) {
            new ForecastTask(context, callback, this).execute(new URL[0]);
        } else {
            callback.onResult(this.forecast);
        }
    }

    public synchronized void loadWebcamInfo(Context context, ResultCallback callback) {
        if (this.webcamInfo == null) {
            new WebcamInfoTask(context, callback, this).execute(new String[0]);
        } else {
            callback.onResult(webcamInfo);
        }
    }

    public synchronized void loadWebcamImage(Context context, ResultCallback callback) {
        if (this.webcamImage == null) {
            // The webcam image URL is read from configuration under this key and passed as the
            // task's only parameter.
            new WebcamImageTask(context, callback, this).execute(
                    new String[]{AppConfig.getValue("RetreiveWebcamInfoTask.url_webcam")}
            );
        } else {
            callback.onResult(this.webcamImage);
        }
    }

    public synchronized void loadExtraInfo(Context context, ResultCallback callback) {
        // There is no cached field for extra info, so every call starts a new task.
        new ExtraInfoTask(context, callback, this).execute(new String[0]);
    }

}
