package android.support.v7.internal.a;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Action mode backed by its own menu builder, forwarding title, subtitle and custom view to the
 * bar's context view. The callback is cleared on finish, so later menu events are ignored.
 */
public final class m extends android.support.v7.b.a_2 implements android.support.v7.internal.view.menu.j {
    final i a;
    private final Context b;
    private final android.support.v7.internal.view.menu.i c;
    private android.support.v7.b.b d;
    private WeakReference e;

    public m(i actionBar, Context context, android.support.v7.b.b callback) {
        super();
        this.a = actionBar;
        this.b = context;
        this.d = callback;
        // Registers this as the menu's callback, so item selections and mode changes on the menu
        // are routed back here.
        this.c = new android.support.v7.internal.view.menu.i(context).a();
        this.c.a(this);
    }

    @Override
    public final MenuInflater a() {
        return new android.support.v7.internal.view.e(this.b);
    }

    @Override
    public final void a(int resId) {
        this.b(this.a.j.getResources().getString(resId));
    }

    @Override
    public final void a(android.support.v7.internal.view.menu.i menuBuilder) {
        if (this.d != null) {
            // Re-runs the prepare step so the menu reflects the change before the context view
            // refreshes.
            this.d();
            this.a.p.a();
        }
    }

    @Override
    public final void a(View view) {
        this.a.p.d(view);
        // Held weakly, so this mode does not keep a replaced custom view alive.
        this.e = new WeakReference<View>(view);
    }

    @Override
    public final void a(CharSequence title) {
        this.a.p.b(title);
    }

    @Override
    public final void a(boolean style) {
        super.a(style);
        this.a.p.a(style);
    }

    @Override
    public final boolean a(android.support.v7.internal.view.menu.i menuBuilder, MenuItem item) {
        if (this.d != null) {
            return this.d.a(this, item);
        } else {
            return false;
        }
    }

    @Override
    public final Menu b() {
        return this.c;
    }

    @Override
    public final void b(int resId) {
        this.a(this.a.j.getResources().getString(resId));
    }

    @Override
    public final void b(CharSequence subtitle) {
        this.a.p.a(subtitle);
    }

    @Override
    public final void c() {
        // Only the bar's current mode may finish it. A stale mode returns without touching the
        // bar.
        if (this.a.a != this) {
            return;
        }

        // When the check fails, the mode and callback are parked on the bar instead of being
        // destroyed here. Otherwise the callback's destroy hook runs at once.
        if (!i.access$800(this.a.C, this.a.D)) {
            this.a.b_3 = this;
            this.a.c = this.d;
        } else {
            this.d.a(this);
        }
        // Cleared before the bar is torn down, so later menu callbacks see null and do nothing.
        this.d = null;
        this.a.e(false);
        this.a.p.d();
        // Value 32 is the accessibility window-state-changed event type.
        this.a.o.a().sendAccessibilityEvent(32);
        this.a.m.b(this.a.d);
        this.a.a = null;
    }

    @Override
    public final void d() {
        // Change notifications are held while the callback edits the menu and resumed in finally,
        // even if the callback throws.
        this.c.g();
        try {
            this.d.b(this, this.c);
        } finally {
            this.c.h();
        }
    }

    public final boolean e() {
        this.c.g();
        try {
            return this.d.a(this, this.c);
        } finally {
            this.c.h();
        }
    }

    @Override
    public final CharSequence f() {
        return this.a.p.b();
    }

    @Override
    public final CharSequence g() {
        return this.a.p.c();
    }

    @Override
    public final boolean h() {
        return this.a.p.f();
    }

    @Override
    public final View i() {
        return this.e != null ? (View) this.e.get() : null;
    }
}
