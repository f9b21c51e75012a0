package android.support.v7.internal.widget;

import android.view.View;

/**
 * Stand-in for the support library's bar that shows an action mode's title, subtitle and custom
 * view.
 */
public class ActionBarContextView {
    public boolean shown;
    private CharSequence title;
    private CharSequence subtitle;
    private View customView;
    private boolean titleOptional;

    /**
     * Does nothing, unlike the library, which opens the overflow menu.
     */
    public void showOverflowMenu() {
    }

    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setCustomView(View view) {
        customView = view;
    }

    public void setTitleOptional(boolean titleOptional) {
        this.titleOptional = titleOptional;
    }

    /** Ends the mode: forgets its contents. */
    public void closeMode() {
        title = null;
        subtitle = null;
        customView = null;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getSubtitle() {
        return subtitle;
    }

    public boolean isTitleOptional() {
        return titleOptional;
    }
}
