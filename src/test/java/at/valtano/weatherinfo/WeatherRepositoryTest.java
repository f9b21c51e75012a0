/*
 * Drives the repository's loads against a local StubServer and checks decoded results, null on
 * failure, caching and day/night icons. Each test waits for its callback through StubServer.load,
 * which runs the Robolectric main looper; before each test the stub messages are selected and the
 * shared cache is cleared, and afterwards the server stops so its fixed port is free for the next
 * test.
 */
package at.valtano.weatherinfo;

import static at.valtano.weatherinfo.StubServer.load;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import at.valtano.weatherinfo.config.AppConfig;
import at.valtano.weatherinfo.feed.FeedItem;
import at.valtano.weatherinfo.feed.events.Appointment;
import at.valtano.weatherinfo.model.CurrentCondition;
import at.valtano.weatherinfo.model.DailyForecast;
import at.valtano.weatherinfo.model.WeatherParser;
import at.valtano.weatherinfo.task.ImageTask;
import at.valtano.weatherinfo.text.ForecastReport;
import at.valtano.weatherinfo.text.WeatherReport;
import at.valtano.weatherinfo.twitter.Tweet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

/**
 * Native graphics mode makes decoded bitmaps carry the stub images' real widths, which the width
 * checks depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeatherRepositoryTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A singleton, so its cache outlives each test unless cleared.
     */
    private final WeatherRepository repository = WeatherRepository.getInstance();
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // Selects the messages whose URLs point at the stub server's port.
        AppConfig.setMessagesName("at.valtano.weatherinfo.lowg.messages");
        repository.clearCache();
        server = new StubServer();
    }

    @After
    public void stopServer() {
        server.close();
    }

    @Test
    public void loadsEachResultFromTheServer() throws Exception {
        WeatherReport metar = (WeatherReport) load(callback -> repository.loadCurrentReport(context, callback));
        assertTrue(metar.toString(), metar.toString().startsWith("Wind mit durchschnittlich <b>6 kn</b>"));
        ForecastReport taf = (ForecastReport) load(callback -> repository.loadForecast(context, callback));
        assertEquals("LOWG", taf.getStation());

        // Fully qualified because the text package's WeatherReport is imported under the same
        // simple name.
        at.valtano.weatherinfo.model.WeatherReport weather = (at.valtano.weatherinfo.model.WeatherReport)
                load(callback -> repository.loadWebcamInfo(context, callback));
        CurrentCondition now = (CurrentCondition) weather.getCurrentCondition();
        assertEquals("Teilweise bewölkt", now.getDescription());
        assertEquals(11, now.getWindSpeedKmph());
        List<DailyForecast> days = weather.getForecasts();
        assertEquals(3, days.size());
        assertEquals("Mäßiger Regen", days.get(1).getDescription());
        assertEquals(drawable("rain"), days.get(1).getIconId());

        // Each width tells which stub image was served.
        assertEquals(320, ((Bitmap) load(callback -> repository.loadWebcamImage(context, callback))).getWidth());
        assertEquals(250, ((Bitmap) load(callback -> repository.loadExtraInfo(context, callback))).getWidth());
        URL radar = new URL(AppConfig.getValue("RadarFragment.url_radar"));
        // Built directly with the repository as its DataSink, passing the radar URL as the
        // parameter ImageTask loads.
        assertEquals(300, ((Bitmap) load(callback ->
                new ImageTask(context, callback, repository).execute(radar))).getWidth());

        List<FeedItem> items = (List<FeedItem>) load(callback -> repository.loadReportList(context, callback));
        assertEquals(3, items.size());
        assertTrue(items.get(0) instanceof Tweet);
        assertEquals("Weihnachtsfliegen", items.get(1).getTitle());
        assertTrue(items.get(2) instanceof Appointment);
    }

    @Test
    public void handsOnNullWhenALoadFails() throws Exception {
        // Each stub fails a different way: null answers 404, the TAF breaks off after the station,
        // the weather feed is an unfinished html document, the image bytes do not decode, and the
        // missing news feed fails the report list before the events feed is read.
        server.serve("metar.txt", null).serve("taf.txt", "2026/12/13 05:00\nTAF LOWG ???")
                .serve("weather.xml", "<html>").serve("webcam.png", "no image").serve("news.xml", null);

        assertNull(load(callback -> repository.loadCurrentReport(context, callback)));
        assertNull(load(callback -> repository.loadForecast(context, callback)));
        assertNull(load(callback -> repository.loadWebcamInfo(context, callback)));
        assertNull(load(callback -> repository.loadWebcamImage(context, callback)));
        assertNull(load(callback -> repository.loadReportList(context, callback)));
    }

    @Test
    public void answersFromTheCacheUntilItIsCleared() throws Exception {
        Object metar = load(callback -> repository.loadCurrentReport(context, callback));
        Object taf = load(callback -> repository.loadForecast(context, callback));
        Object image = load(callback -> repository.loadExtraInfo(context, callback));

        // The current report comes from the cache, so it is the very same object.
        assertSame(metar, load(callback -> repository.loadCurrentReport(context, callback)));
        // the forecast and the widget image are fetched anew each time
        assertNotSame(taf, load(callback -> repository.loadForecast(context, callback)));
        assertNotSame(image, load(callback -> repository.loadExtraInfo(context, callback)));

        repository.clearCache();
        // Clearing the cache forces a new load and so a new object.
        assertNotSame(metar, load(callback -> repository.loadCurrentReport(context, callback)));
    }

    @Test
    public void showsTheDayIconByDayAndTheNightIconByNight() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // The finally restores the zone, since the default zone is global to the JVM and the
        // parser's format is static.
        try {
            setLocalHour(12);
            assertEquals(drawable("partly_cloudy_day"), currentIcon());
            // Cleared so the second check parses anew instead of reusing the cached daytime
            // report.
            repository.clearCache();
            setLocalHour(2);
            assertEquals(drawable("partly_cloudy_night"), currentIcon());
        } finally {
            setZone(zone);
        }
    }

    private int currentIcon() throws Exception {
        return ((CurrentCondition) ((at.valtano.weatherinfo.model.WeatherReport)
                load(callback -> repository.loadWebcamInfo(context, callback))).getCurrentCondition()).getIconId();
    }

    /**
     * Runs the app as if in a time zone in which it is now about the given hour: the default zone,
     * and the zone of WeatherParser's time format, which took the default when its class loaded.
     */
    private static void setLocalHour(int hour) throws Exception {
        // Minutes since midnight UTC.
        long minutes = System.currentTimeMillis() / 60000 % (24 * 60);
        // The offset that makes local time the given hour, kept in 0..1439 because % can be
        // negative; e.g. at 630 minutes, hour 12 gives 90 (GMT+01:30) and hour 2 gives -510 + 1440
        // = 930.
        long offset = ((hour * 60 - minutes) % 1440 + 1440) % 1440;
        // Folds into -720..720, so 930 becomes -510, GMT-08:30, where it is then about 02:00.
        offset = offset > 720 ? offset - 1440 : offset;
        setZone(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d",
                offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
    }

    private static void setZone(TimeZone zone) throws Exception {
        TimeZone.setDefault(zone);
        // The field is private and static, hence setAccessible and get(null).
        Field format = WeatherParser.class.getDeclaredField("timeFormat");
        format.setAccessible(true);
        ((SimpleDateFormat) format.get(null)).setTimeZone(zone);
    }

    private int drawable(String name) {
        // Looks up the icon's resource id by name, since results carry icon ids; 0 when no such
        // drawable exists.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
