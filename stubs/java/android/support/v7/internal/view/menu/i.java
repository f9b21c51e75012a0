package android.support.v7.internal.view.menu;

import android.content.Context;
import android.view.MenuItem;

import com.android.internal.view.menu.MenuBuilder;

/**
 * Stand-in for the support library's menu builder in its shrunk form; it hands on to the
 * platform's menu builder.
 */
public class i extends MenuBuilder {

    public i(Context context) {
        super(context);
    }

    /** This menu, for chained calls. */
    public final i a() {
        return this;
    }

    /** Routes item selections and mode changes to the callback. */
    public final void a(final j callback) {
        setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                return callback.a(i.this, item);
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {
                callback.a(i.this);
            }
        });
    }

    /** Holds change notifications. */
    public final void g() {
        stopDispatchingItemsChanged();
    }

    /** Resumes change notifications. */
    public final void h() {
        startDispatchingItemsChanged();
    }
}
