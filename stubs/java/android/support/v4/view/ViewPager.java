package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.u;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the support library's ViewPager in its shrunk form: it shows one page of its
 * adapter at a time, without swiping, and tells its listener which page was selected.
 */
public class ViewPager extends FrameLayout {
    private u adapter;
    private int currentItem = -1;
    private cj listener;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the adapter and shows its first page. */
    public void a(u adapter) {
        this.adapter = adapter;
        currentItem = -1;
        a(0);
    }

    /** The adapter. */
    public u a() {
        return adapter;
    }

    /** The position of the page shown. */
    public int b() {
        return currentItem;
    }

    /** Shows the page at position. */
    public void a(int position) {
        if (position == currentItem) {
            return;
        }
        adapter.switchPage(this, currentItem, position);
        currentItem = position;
        if (listener != null) {
            listener.a(position);
        }
    }

    /** Sets the listener of page changes. */
    public void a(cj listener) {
        this.listener = listener;
    }
}
