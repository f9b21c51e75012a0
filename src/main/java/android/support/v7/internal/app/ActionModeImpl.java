/*
 * Runs a support-library action mode inside the window's action bar, keeping title, subtitle and
 * custom view in the bar's context view rather than in this object. The mode owns a MenuBuilder
 * and registers itself as that menu's callback, so menu selections and mode changes reach it and
 * are passed on to the ActionMode.Callback. dispatchOnCreate and invalidate let the callback fill
 * or update the menu with item-change dispatch paused. finish acts only while this is the bar's
 * current mode, then tears the mode down on the bar and drops the callback.
 */
package android.support.v7.internal.app;

import android.content.Context;
import android.support.v7.internal.view.SupportMenuInflater;
import android.support.v7.internal.view.menu.MenuBuilder;
import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import java.lang.ref.WeakReference;

public final class ActionModeImpl extends ActionMode implements MenuBuilder.Callback {
    /**
     * Shared with the action bar, whose context view, flags and current-mode field are read and
     * written here.
     */
    final WindowDecorActionBar actionBar;
    private final Context context;
    private final MenuBuilder menu;
    private ActionMode.Callback callback;
    private WeakReference customView;

    public ActionModeImpl(WindowDecorActionBar actionBar, Context context, ActionMode.Callback callback) {
        super();
        this.actionBar = actionBar;
        this.context = context;
        this.callback = callback;
        // Menu items that set no show-as-action mode of their own appear as action buttons when
        // there is room.
        this.menu = new MenuBuilder(context).setDefaultShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        // Routes item selections and menu mode changes from the menu back to this mode.
        this.menu.setCallback(this);
    }

    @Override
    public final MenuInflater getMenuInflater() {
        // A new inflater is made on each call, bound to the context given at construction.
        return new SupportMenuInflater(this.context);
    }

    @Override
    public final void setSubtitle(int resId) {
        // The string is resolved through the action bar's context, not the context passed to this
        // mode.
        this.setSubtitle(this.actionBar.context.getResources().getString(resId));
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
        // After finish the callback is null, so a late menu mode change neither refreshes the menu
        // nor opens the overflow.
        if (this.callback != null) {
            this.invalidate();
            this.actionBar.contextView.showOverflowMenu();
        }
    }

    @Override
    public final void setCustomView(View view) {
        this.actionBar.contextView.setCustomView(view);
        // Held weakly so the mode does not keep the view alive; getCustomView then returns null
        // once the view is collected.
        this.customView = new WeakReference<View>(view);
    }

    @Override
    public final void setTitle(CharSequence title) {
        this.actionBar.contextView.setTitle(title);
    }

    @Override
    public final void setTitleOptionalHint(boolean titleOptional) {
        super.setTitleOptionalHint(titleOptional);
        this.actionBar.contextView.setTitleOptional(titleOptional);
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem item) {
        // Selections after finish return false, because the callback has been cleared.
        if (this.callback != null) {
            return this.callback.onActionItemClicked(this, item);
        } else {
            return false;
        }
    }

    @Override
    public final Menu getMenu() {
        return this.menu;
    }

    @Override
    public final void setTitle(int resId) {
        this.setTitle(this.actionBar.context.getResources().getString(resId));
    }

    @Override
    public final void setSubtitle(CharSequence subtitle) {
        this.actionBar.contextView.setSubtitle(subtitle);
    }

    @Override
    public final void finish() {
        // Calling finish a second time returns here, because the bar's current mode is cleared at
        // the end of the first call.
        if (this.actionBar.actionMode != this) {
            return;
        }

        // When checkShowingFlags returns false for the bar's hiddenByApp and hiddenBySystem flags,
        // the callback is not told now; the mode and callback are left on the bar as deferred for
        // it to destroy later.
        if (!WindowDecorActionBar.checkShowingFlags(this.actionBar.hiddenByApp, this.actionBar.hiddenBySystem)) {
            this.actionBar.deferredDestroyActionMode = this;
            this.actionBar.deferredModeDestroyCallback = this.callback;
        } else {
            this.callback.onDestroyActionMode(this);
        }
        this.callback = null;
        this.actionBar.animateToMode(false);
        this.actionBar.contextView.closeMode();
        this.actionBar.decorToolbar.getViewGroup().sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        this.actionBar.overlayLayout.setHideOnContentScrollEnabled(this.actionBar.hideOnContentScroll);
        // Cleared last, so the early return above holds for any later call.
        this.actionBar.actionMode = null;
    }

    @Override
    public final void invalidate() {
        // Item changes made by the callback are reported once, after it returns; finally restarts
        // dispatch even if the callback throws.
        this.menu.stopDispatchingItemsChanged();
        try {
            this.callback.onPrepareActionMode(this, this.menu);
        } finally {
            this.menu.startDispatchingItemsChanged();
        }
    }

    /**
     * Returns the callback's answer to whether the mode should start, with the menu already
     * filled.
     */
    public final boolean dispatchOnCreate() {
        this.menu.stopDispatchingItemsChanged();
        try {
            return this.callback.onCreateActionMode(this, this.menu);
        } finally {
            this.menu.startDispatchingItemsChanged();
        }
    }

    @Override
    public final CharSequence getTitle() {
        return this.actionBar.contextView.getTitle();
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.actionBar.contextView.getSubtitle();
    }

    @Override
    public final boolean isTitleOptional() {
        return this.actionBar.contextView.isTitleOptional();
    }

    @Override
    public final View getCustomView() {
        return this.customView != null ? (View) this.customView.get() : null;
    }
}
