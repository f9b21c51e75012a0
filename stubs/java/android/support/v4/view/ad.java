package android.support.v4.view;

import android.view.MenuItem;

/**
 * Stand-in for the support library's MenuItem helper in its shrunk form.
 */
public final class ad {
    /** Sets how the item shows in the action bar. */
    public static void a(MenuItem item, int actionEnum) {
        item.setShowAsAction(actionEnum);
    }
}
