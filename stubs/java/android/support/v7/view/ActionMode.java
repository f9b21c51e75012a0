package android.support.v7.view;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

/**
 * Stand-in for the support library's action mode.
 */
public abstract class ActionMode {
    private boolean titleOptionalHint;

    public abstract MenuInflater getMenuInflater();

    public abstract void setSubtitle(int resId);

    public abstract void setCustomView(View view);

    public abstract void setTitle(CharSequence title);

    /** Sets whether the title may be left out. */
    public void setTitleOptionalHint(boolean titleOptional) {
        titleOptionalHint = titleOptional;
    }

    public abstract Menu getMenu();

    public abstract void setTitle(int resId);

    public abstract void setSubtitle(CharSequence subtitle);

    public abstract void finish();

    /** Refreshes the menu. */
    public abstract void invalidate();

    public abstract CharSequence getTitle();

    public abstract CharSequence getSubtitle();

    public abstract boolean isTitleOptional();

    public abstract View getCustomView();

    /** Told when a mode's menu is created, prepared or clicked, and when the mode ends. */
    public interface Callback {
        boolean onCreateActionMode(ActionMode mode, Menu menu);

        boolean onPrepareActionMode(ActionMode mode, Menu menu);

        boolean onActionItemClicked(ActionMode mode, MenuItem item);

        void onDestroyActionMode(ActionMode mode);
    }
}
