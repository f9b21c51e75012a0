package at.valtano.weatherinfo.pager;

import android.support.v4.view.cj;

/**
 * A listener for changing the tab.
 */
public interface TabPageChangeListener extends cj {
}
