/*
 * Fetches the METAR text from the URL stored under CurrentReportTask.url and parses it with
 * MetarParser; the parameters passed to execute are ignored.
 */
package at.valtano.weatherinfo.task;

import android.content.Context;

import at.valtano.weatherinfo.ResultCallback;
import at.valtano.weatherinfo.config.AppConfig;
import at.valtano.weatherinfo.metar.MetarParser;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads the current METAR report and decodes it into a text.WeatherReport.
 */
public final class CurrentReportTask extends LoadTask<URL> {

    public CurrentReportTask(Context context, ResultCallback callback, DataSink sink) {
        super(context, callback, sink);
    }

    @Override
    Object load(URL[] params) throws Exception {
        // Try-with-resources closes the stream even when parsing throws; the exception then
        // reaches LoadTask, which hands on null.
        try (InputStream in = open(AppConfig.getValue("CurrentReportTask.url"))) {
            return new MetarParser(in).parseReport();
        }
    }
}
