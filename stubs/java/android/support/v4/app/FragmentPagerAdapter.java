package android.support.v4.app;

import android.app.FragmentTransaction;
import android.view.ViewGroup;

/**
 * Stand-in for the support library's FragmentPagerAdapter: it puts the page fragments into the
 * pager through the platform's FragmentManager, one shown at a time.
 */
public abstract class FragmentPagerAdapter {
    private final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /** Hides the page shown before (-1 for none) and shows the page at position in the pager. */
    public final void switchPage(ViewGroup pager, int shown, int position) {
        FragmentTransaction transaction = fragmentManager.platform.beginTransaction();
        if (shown >= 0) {
            // Here a page left is only hidden; the support adapter detaches it.
            transaction.hide(getItem(shown));
        }
        Fragment page = getItem(position);
        if (page.isAdded()) {
            transaction.show(page);
        } else {
            transaction.add(pager.getId(), page);
        }
        transaction.commitNowAllowingStateLoss();
    }
}
