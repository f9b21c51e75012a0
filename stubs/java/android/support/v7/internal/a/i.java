package android.support.v7.internal.a;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the support library's action bar in its shrunk form, with the members that its
 * action mode m uses. Nothing in the app starts an action mode.
 */
public class i {
    public Context j;
    /** The current action mode. */
    public m a;
    /** A finished mode whose end waits until the bar is shown again, and its callback. */
    public m b_3;
    public android.support.v7.b.b c;
    public boolean d;
    /** Hidden by the app, hidden by the system. */
    public boolean C, D;
    public ContextView p;
    public Decor o;
    public Overlay m;

    static boolean access$800(boolean hiddenByApp, boolean hiddenBySystem) {
        return !hiddenByApp && !hiddenBySystem;
    }

    /** Shows or hides the context bar of a mode. */
    public void e(boolean show) {
        p.shown = show;
    }

    /** The bar that shows an action mode's title, subtitle and custom view. */
    public static class ContextView {
        boolean shown;
        private CharSequence title;
        private CharSequence subtitle;
        private View customView;
        private boolean titleOptional;

        public void a() {
        }

        public void a(CharSequence subtitle) {
            this.subtitle = subtitle;
        }

        public void b(CharSequence title) {
            this.title = title;
        }

        public void d(View view) {
            customView = view;
        }

        public void a(boolean optional) {
            titleOptional = optional;
        }

        /** Ends the mode: forgets its contents. */
        public void d() {
            title = null;
            subtitle = null;
            customView = null;
        }

        public CharSequence b() {
            return title;
        }

        public CharSequence c() {
            return subtitle;
        }

        public boolean f() {
            return titleOptional;
        }
    }

    /** The bar's own view. */
    public static class Decor {
        private final View view;

        public Decor(View view) {
            this.view = view;
        }

        public View a() {
            return view;
        }
    }

    /** The layout that holds the bar over the content. */
    public static class Overlay {
        private boolean hideOnContentScroll;

        public void b(boolean hide) {
            hideOnContentScroll = hide;
        }
    }
}
