package android.support.v7.internal.widget;

import android.view.ViewGroup;

/**
 * Stand-in for the support library's action bar view.
 */
public class DecorToolbar {
    private final ViewGroup viewGroup;

    public DecorToolbar(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    public ViewGroup getViewGroup() {
        return viewGroup;
    }
}
