package android.support.v7.internal.app;

import android.content.Context;
import android.support.v7.internal.widget.ActionBarContextView;
import android.support.v7.internal.widget.ActionBarOverlayLayout;
import android.support.v7.internal.widget.DecorToolbar;
import android.support.v7.view.ActionMode;

/**
 * Stand-in for the support library's action bar, with the members that its ActionModeImpl uses.
 * Nothing in the app starts an action mode.
 */
public class WindowDecorActionBar {
    public Context context;
    /** The current action mode. */
    public ActionModeImpl actionMode;
    /** A finished mode whose end waits until the bar is shown again, and its callback. */
    public ActionModeImpl deferredDestroyActionMode;
    public ActionMode.Callback deferredModeDestroyCallback;
    public boolean hideOnContentScroll;
    public boolean hiddenByApp, hiddenBySystem;
    public ActionBarContextView contextView;
    public DecorToolbar decorToolbar;
    public ActionBarOverlayLayout overlayLayout;

    static boolean checkShowingFlags(boolean hiddenByApp, boolean hiddenBySystem) {
        return !hiddenByApp && !hiddenBySystem;
    }

    /** Shows or hides the context bar of a mode. */
    public void animateToMode(boolean toActionMode) {
        // Only sets a flag; the library also animates and swaps the bars.
        contextView.shown = toActionMode;
    }
}
