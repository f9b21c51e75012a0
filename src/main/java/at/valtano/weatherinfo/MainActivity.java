/*
 * Base activity that shows pages from a subclass in a tabbed pager, reports page views and refresh
 * clicks to an analytics tracker, and offers a refresh action. onCreate opens a tracker session
 * with the subclass's tracker id and picks a theme by platform level. It then inflates the layout,
 * fills the page list through populatePages, and hands that list to the pager adapter and tab
 * indicator. onPageSelected looks up the tracked title by the pager position in that same list.
 * The session opened in onCreate is closed in onDestroy.
 */
package at.valtano.weatherinfo;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import at.valtano.weatherinfo.pager.FragmentTabAdapter;
import at.valtano.weatherinfo.pager.PageItem;
import at.valtano.weatherinfo.pager.TabPageIndicator;
import at.valtano.weatherinfo.config.AppConfig;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

public abstract class MainActivity extends ActionBarActivity implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    /**
     * Filled once in onCreate by populatePages and passed to the adapter, so its order is the tab
     * order and pager positions index straight into it.
     */
    private List pages;
    private GoogleAnalyticsTracker tracker;

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // The position comes from the pager built over this same list, so it selects the page
        // whose title is logged.
        tracker.trackPageView(((PageItem) pages.get(position)).getTitle());
        tracker.dispatch();
    }


    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    public abstract String getTrackerId();

    public abstract void populatePages(final List<PageItem> pages);

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        tracker = GoogleAnalyticsTracker.getInstance();
        // getTrackerId runs before super.onCreate, so a subclass must return its id without
        // relying on anything set up during the activity's creation.
        tracker.startNewSession(getTrackerId(), this);

        // The theme is set before super.onCreate and setContentView so the inflated views use it;
        // Honeycomb and later get appTheme, older releases appThemeLegacy.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setTheme(StyleResources.appTheme);
        } else {
            setTheme(StyleResources.appThemeLegacy);
        }
        // Message bundle name is derived from the package, for example
        // "at.valtano.weatherinfo.messages".
        AppConfig.setMessagesName(getPackageName() + ".messages");
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_main);
        viewPager = (ViewPager) findViewById(IdRes.pager);
        pages = new ArrayList();
        // Every page must be added here, before the list is handed to the adapter on the next
        // line.
        populatePages(pages);
        viewPager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), pages));
        TabPageIndicator indicator = (TabPageIndicator) findViewById(IdRes.indicator);
        // The activity registers as listener on the indicator rather than directly on the pager.
        indicator.setOnPageChangeListener(this);
        indicator.setViewPager(viewPager);
        Toolbar toolbarDetail = (Toolbar) findViewById(IdRes.detail_view_toolbar);
        // A layout without this toolbar fails at once here, instead of passing null to
        // setSupportActionBar.
        if (toolbarDetail == null) {
            throw new RuntimeException(
                    "Layout does not contain R.id.detail_view_toolbar");
        }
        setSupportActionBar(toolbarDetail);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(MenuResources.main, menu);
        // The refresh item from the inflated menu is shown in the action bar when there is room.
        MenuItemCompat.setShowAsAction(menu.findItem(IdRes.action_refresh), MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tracker.stopSession();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();

        // Refresh first clears the repository's cached values, so loads started afterwards, such
        // as through page.select, start new tasks instead of answering from the cache.
        if (id == IdRes.action_refresh) {
            WeatherRepository.getInstance().clearCache();

            // The page comes from the adapter at the pager's current position, which is the tab
            // the user is viewing.
            PageItem page =
                    (PageItem) ((FragmentTabAdapter) viewPager.getAdapter()).getItem(viewPager.getCurrentItem());
            tracker.trackEvent(MainActivity.class.getSimpleName(),
                    "Action Bar", "Refresh Clicked");
            tracker.dispatch();

            page.select();
            return true;
        }

        // Every other item is also reported as handled and is never passed to super.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
