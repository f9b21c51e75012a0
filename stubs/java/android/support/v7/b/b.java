package android.support.v7.b;

import android.view.Menu;
import android.view.MenuItem;

/**
 * Stand-in for the support library's action mode callback in its shrunk form.
 */
public interface b {
    /** Creates the mode's menu. */
    boolean a(a_2 mode, Menu menu);

    /** Prepares the mode's menu. */
    boolean b(a_2 mode, Menu menu);

    /** An item of the mode's menu was clicked. */
    boolean a(a_2 mode, MenuItem item);

    /** The mode ends. */
    void a(a_2 mode);
}
