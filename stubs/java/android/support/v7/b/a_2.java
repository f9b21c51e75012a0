package android.support.v7.b;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

/**
 * Stand-in for the support library's action mode in its shrunk form.
 */
public abstract class a_2 {
    private boolean titleOptional;

    public abstract MenuInflater a();

    /** Sets the title from a string resource. */
    public abstract void a(int resId);

    /** Sets a custom view. */
    public abstract void a(View view);

    /** Sets the subtitle. */
    public abstract void a(CharSequence subtitle);

    /** Sets whether the title may be left out. */
    public void a(boolean optional) {
        titleOptional = optional;
    }

    public abstract Menu b();

    /** Sets the subtitle from a string resource. */
    public abstract void b(int resId);

    /** Sets the title. */
    public abstract void b(CharSequence title);

    /** Finishes the mode. */
    public abstract void c();

    /** Refreshes the menu. */
    public abstract void d();

    public abstract CharSequence f();

    public abstract CharSequence g();

    public abstract boolean h();

    public abstract View i();
}
