package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;

/**
 * Stand-in for the support library's ActionBarActivity; it hands on to the platform's fragments
 * and action bar.
 */
public class ActionBarActivity extends Activity {

    /**
     * Gives a new wrapper on each call; the library returns the same manager every time.
     */
    public final FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }

    public final void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
