package android.support.v7.internal.view;

import android.content.Context;
import android.view.MenuInflater;

/**
 * Stand-in for the support library's menu inflater: the platform's.
 */
public class e extends MenuInflater {
    public e(Context context) {
        super(context);
    }
}
