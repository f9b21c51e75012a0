package android.support.v4.app;

import android.content.Context;

/**
 * Stand-in for the support library's Fragment: it hands on to the platform's Fragment.
 */
public class Fragment extends android.app.Fragment {

    /**
     * Unlike the support library's class, this Fragment is a platform Fragment.
     */
    public static Fragment instantiate(Context context, String className) {
        return (Fragment) android.app.Fragment.instantiate(context, className);
    }
}
