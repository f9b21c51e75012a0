package android.support.v7.internal.view.menu;

import android.view.MenuItem;

/**
 * Stand-in for the support library's menu callback in its shrunk form.
 */
public interface j {
    /** An item of the menu was selected. */
    boolean a(i menu, MenuItem item);

    /** The menu changed its mode. */
    void a(i menu);
}
