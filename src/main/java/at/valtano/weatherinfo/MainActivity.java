package at.valtano.weatherinfo;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ad;
import android.support.v4.view.cj;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import at.valtano.weatherinfo.pager.FragmentTabAdapter;
import at.valtano.weatherinfo.pager.PageItem;
import at.valtano.weatherinfo.pager.TabPageIndicator;
import at.valtano.weatherinfo.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts a ViewPager of subclass-supplied pages and reports each selected page title to the
 * tracker.
 */
public abstract class MainActivity extends ActionBarActivity implements cj {
    private ViewPager viewPager;
    private List pages;
    private com.google.android.apps.analytics.i tracker;

    @Override
    public final void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void a(int position) {
        // Position indexes the same list the adapter was built from, so it must stay within the
        // populated pages.
        tracker.a(((PageItem) pages.get(position)).getTitle());
        tracker.b();
    }


    @Override
    public final void b(int state) {

    }

    public abstract String getTrackerId();

    public abstract void populatePages(final List<PageItem> pages);

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Started before anything else, since page-change and refresh handlers use the tracker.
        tracker = com.google.android.apps.analytics.i.a();
        tracker.a(getTrackerId(), this);

        // The theme must be set before super.onCreate and setContentView, or it has no effect on
        // the inflated views.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setTheme(StyleResources.second);
        } else {
            setTheme(StyleResources.first);
        }
        // Message bundle name is derived from the package, for example
        // "at.valtano.weatherinfo.messages".
        AppConfig.setMessagesName(getPackageName() + ".messages");
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_main);
        viewPager = (ViewPager) findViewById(IdRes.pager);
        pages = new ArrayList();
        populatePages(pages);
        viewPager.a(new FragmentTabAdapter(d(), pages));
        TabPageIndicator indicator = (TabPageIndicator) findViewById(IdRes.indicator);
        indicator.setOnPageChangeListener(this);
        indicator.setViewPager(viewPager);
        Toolbar toolbarDetail = (Toolbar) findViewById(IdRes.detail_view_toolbar);
        if (toolbarDetail == null) {
            // Fails fast at startup instead of crashing later when the toolbar is installed.
            throw new RuntimeException(
                    "Layout does not contain R.id.detail_view_toolbar");
        }
        a(toolbarDetail);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(MenuResources.id, menu);
        ad.a(menu.findItem(IdRes.action_refresh), 1);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tracker.d();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();

        if (id == IdRes.action_refresh) {
            // The repository cache is emptied first, so the reselected page reloads from the
            // network instead of cached results.
            WeatherRepository.getInstance().clearCache();

            PageItem page =
                    (PageItem) ((FragmentTabAdapter) viewPager.a()).a(viewPager.b());
            tracker.a(MainActivity.class.getSimpleName(),
                    "Action Bar", "Refresh Clicked");
            tracker.b();

            page.select();
            return true;
        }

        // Every item, handled or not, is reported as consumed.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
