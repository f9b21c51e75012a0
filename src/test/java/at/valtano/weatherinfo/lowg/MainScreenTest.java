/*
 * Runs the main activity under Robolectric against a StubServer and checks the five tabs, the
 * content of each page, refresh, and the error texts shown when loads fail. Each test gets a new
 * server and an empty WeatherRepository cache, so no test sees data loaded by another. start()
 * builds the activity and finds the tab strip; select() then clicks a tab and waits for that page
 * to finish. Page views and refresh clicks are checked through log lines tagged Tracker.
 */
package at.valtano.weatherinfo.lowg;

import static at.valtano.weatherinfo.StubServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import at.valtano.weatherinfo.IdRes;
import at.valtano.weatherinfo.StubServer;
import at.valtano.weatherinfo.WeatherRepository;
import at.valtano.weatherinfo.config.AppConfig;
import at.valtano.weatherinfo.data.sun.GeoPoint;
import at.valtano.weatherinfo.data.sun.SunTimes;
import at.valtano.weatherinfo.pager.FragmentTabAdapter;

import com.google.ads.AdView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {
    /**
     * The names the screen loads from the server, one per page; the failing-load test serves null
     * for each, so every page fails.
     */
    private static final String[] FILES = {"webcam.png", "weather.xml", "radar.png", "metar.txt", "news.xml"};
    private StubServer server;
    private FlugwetterGrazActivity activity;
    /**
     * The first child of the indicator view, whose children are the tab views in page order;
     * select() clicks them by position.
     */
    private ViewGroup tabs;

    @Before
    public void startServer() throws Exception {
        server = new StubServer();
        // Without this, results cached by an earlier test could be shown instead of what this
        // test's server serves.
        WeatherRepository.getInstance().clearCache();
    }

    @After
    public void stopServer() {
        server.close();
    }

    private void start() {
        // setupActivity runs the activity through create, start and resume, and loading starts
        // with it, so any serve() overrides meant for the first load must come before this call.
        activity = Robolectric.setupActivity(FlugwetterGrazActivity.class);
        tabs = (ViewGroup) ((ViewGroup) activity.findViewById(IdRes.indicator)).getChildAt(0);
    }

    /** Clicks the tab and waits until its page shows its content or its error text. */
    private View select(int position) throws Exception {
        tabs.getChildAt(position).performClick();
        // Reads the page view from the adapter's fragment at that position. The click must come
        // first, because the pager adds a page's fragment only when that page is first shown.
        View page = ((FragmentTabAdapter) ((android.support.v4.view.ViewPager)
                activity.findViewById(IdRes.pager)).getAdapter()).getItem(position).getView();
        waitFor(() -> page != null && (page.findViewById(IdRes.content).getVisibility() == View.VISIBLE
                || page.findViewById(IdRes.error_text).getVisibility() == View.VISIBLE));
        assertTrue(tabs.getChildAt(position).isSelected());
        return page;
    }

    /**
     * A page's content container holds the view the tests inspect as its first child.
     */
    private static View content(View page) {
        return ((ViewGroup) page.findViewById(IdRes.content)).getChildAt(0);
    }

    @Test
    public void showsFiveTabsTheWebcamPageAndTheAdBelow() throws Exception {
        start();
        // Page 0 is already shown after start, so the pager does not switch pages; select() only
        // waits for the webcam load.
        View page = select(0);

        assertEquals(5, tabs.getChildCount());
        assertEquals(View.VISIBLE, page.findViewById(IdRes.content).getVisibility());
        assertNotNull(((ImageView) activity.findViewById(IdRes.webcam_image)).getDrawable());
        assertEquals("3 °C", ((TextView) activity.findViewById(IdRes.temperatureText)).getText().toString());
        // The expected sunset is computed from the same AppConfig coordinates and today's date, so
        // the assertion holds on whatever day the test runs.
        String sunset = new SunTimes(new GeoPoint(AppConfig.getValue("WWOWeatherHelper.sunset_latitude"),
                AppConfig.getValue("WWOWeatherHelper.sunset_longitude")), "Europe/Vienna").getSunset(Calendar.getInstance());
        assertEquals("Sunset: " + sunset + " Uhr", ((TextView) activity.findViewById(IdRes.sunsetText)).getText().toString());
        ViewGroup main = activity.findViewById(R.id.mainLayout);
        // The ad view must be the last child of the main layout, placed after the pager.
        assertTrue(main.getChildAt(main.getChildCount() - 1) instanceof AdView);
    }

    @Test
    public void eachTabShowsItsPageAndRecordsAPageView() throws Exception {
        start();

        // Checks tabs 1 to 4 in turn: the radar image, three forecast days, the METAR/TAF text and
        // a news list of three items. The expected values come from the files the server serves.
        assertNotNull(((ImageView) ((ViewGroup) content(select(1))).getChildAt(0)).getDrawable());
        ViewGroup days = (ViewGroup) ((ViewGroup) content(select(2))).getChildAt(0);
        assertEquals(3, days.getChildCount());
        assertEquals("Sonntag, 13.12.2026", ((TextView) days.getChildAt(0).findViewById(IdRes.cityText)).getText());
        assertEquals("-1/6 °C", ((TextView) days.getChildAt(0).findViewById(IdRes.temperatureText)).getText());
        String reports = ((TextView) ((ViewGroup) content(select(3))).getChildAt(0)).getText().toString();
        assertTrue(reports, reports.startsWith("METAR\nWind mit durchschnittlich 6 kn"));
        assertTrue(reports, reports.contains("TAF\nWind mit durchschnittlich 8 kn"));
        ListView news = (ListView) content(select(4));
        assertEquals(3, news.getAdapter().getCount());
        View first = news.getAdapter().getView(0, null, news);
        assertEquals("News Flash", ((TextView) first.findViewById(IdRes.itemHeader)).getText());

        // Each page selected above must have logged a Tracker line containing "page" followed by
        // its title.
        String tracked = ShadowLog.getLogsForTag("Tracker").toString();
        for (String title : new String[]{"Radar", "Wetter", "METAR/TAF", "News"}) {
            assertTrue(tracked, tracked.contains("page " + title));
        }
    }

    @Test
    public void refreshReloadsTheCurrentPage() throws Exception {
        start();
        select(0);
        // After the first load shows 3 °C, the served weather.xml becomes the file on disk with 3
        // changed to 7, so only a reload can show 7 °C.
        server.serve("weather.xml", new String(Files.readAllBytes(Paths.get("stubs/www/weather.xml")), "UTF-8")
                .replace("<temp_C>3</temp_C>", "<temp_C>7</temp_C>"));

        // Clicking the refresh item must reload the shown page and log "Refresh Clicked".
        shadowOf(activity).clickMenuItem(IdRes.action_refresh);
        TextView temperature = activity.findViewById(IdRes.temperatureText);
        waitFor(() -> temperature.getText().toString().equals("7 °C"));
        assertTrue(ShadowLog.getLogsForTag("Tracker").toString().contains("Refresh Clicked"));
    }

    @Test
    public void aFailedLoadShowsThePagesErrorText() throws Exception {
        // Done before start(), so the first load of every page already fails.
        for (String file : FILES) {
            server.serve(file, null);
        }
        start();

        String[] errors = {"Live-Vorschau konnte nicht geladen werden", "Radarbild konnte nicht geladen werden",
                "Wettervorhersage konnte nicht geladen werden", "METAR/TAF konnte nicht geladen werden",
                "Neuigkeiten konnten nicht geladen werden"};
        // Each tab in order must show its error text, which must equal the entry at the same index
        // in errors.
        for (int i = 0; i < errors.length; i++) {
            TextView error = select(i).findViewById(IdRes.error_text);
            assertEquals(View.VISIBLE, error.getVisibility());
            assertEquals(errors[i], error.getText().toString());
        }
    }
}
