package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Toolbar;

/**
 * Stand-in for the support library's ActionBarActivity in its shrunk form; it hands on to the
 * platform's fragments and action bar.
 */
public class ActionBarActivity extends Activity {

    /** The fragment manager. */
    public final FragmentManager d() {
        return new FragmentManager(getFragmentManager());
    }

    /** Sets the toolbar as the action bar. */
    public final void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
