/*
 * Sets up the Graz flight-weather screen on top of MainActivity. populatePages supplies the five
 * tab fragments in display order. onCreate, after the superclass setup, appends an AdMob banner to
 * the main layout and requests an ad.
 */
package at.valtano.weatherinfo.lowg;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.LinearLayout;

import at.valtano.weatherinfo.MainActivity;
import at.valtano.weatherinfo.fragments.MetarTafFragment;
import at.valtano.weatherinfo.fragments.RadarFragment;
import at.valtano.weatherinfo.fragments.RssFragment;
import at.valtano.weatherinfo.fragments.WeatherForecastFragment;
import at.valtano.weatherinfo.fragments.WebcamFragment;
import at.valtano.weatherinfo.pager.PageItem;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.List;

/**
 * This activity shows region-specific information (i.e. weather etc.) about Graz - Flugwetter.
 */
public class FlugwetterGrazActivity extends MainActivity {

	/** A reference to the AdMob view. */
	private AdView adView;

	/** {@inheritDoc} */
	@Override
	public final void populatePages(final List<PageItem> pages) {
		// Each fragment is built from its class name and cast to PageItem, so each listed class
		// must implement PageItem or the add throws ClassCastException; the order of these calls
		// is the tab order.
		pages.add((PageItem) Fragment.instantiate(this, WebcamFragment.class.getName()));
		pages.add((PageItem) Fragment.instantiate(this, RadarFragment.class.getName()));
		pages.add((PageItem) Fragment.instantiate(this, WeatherForecastFragment.class.getName()));
		pages.add((PageItem) Fragment.instantiate(this, MetarTafFragment.class.getName()));
		pages.add((PageItem) Fragment.instantiate(this, RssFragment.class.getName()));
	}

	/** {@inheritDoc} */
	@Override
	public final String getTrackerId() {
		return "YOUR_ANALYTICS_TRACKER_ID";
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/* create and populate the admob view */
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		// The banner is added as the last child of mainLayout, which must be a LinearLayout for
		// this cast to succeed.
		final LinearLayout layout = (LinearLayout) findViewById(R.id.mainLayout);
		layout.addView(adView);
		adView.loadAd(new AdRequest());
	}

}
