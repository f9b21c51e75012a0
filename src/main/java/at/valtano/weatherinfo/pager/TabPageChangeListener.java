package at.valtano.weatherinfo.pager;

import android.support.v4.view.ViewPager;

/**
 * A listener for changing the tab.
 */
public interface TabPageChangeListener extends ViewPager.OnPageChangeListener {
}
