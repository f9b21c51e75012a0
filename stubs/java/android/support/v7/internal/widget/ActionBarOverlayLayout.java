package android.support.v7.internal.widget;

/**
 * Stand-in for the support library's layout that holds the action bar over the content.
 */
public class ActionBarOverlayLayout {
    private boolean hideOnContentScroll;

    public void setHideOnContentScrollEnabled(boolean hideOnContentScroll) {
        this.hideOnContentScroll = hideOnContentScroll;
    }
}
