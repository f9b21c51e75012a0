package at.valtano.weatherinfo.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/** A pager adapter providing the fragments of the tabs. */
public final class FragmentTabAdapter extends FragmentPagerAdapter {
	private List<PageItem> pages;

	/**
	 * @param fm the support fragment manager
	 * @param pages a list of views
	 */
	public FragmentTabAdapter(final FragmentManager fm, final List<PageItem> pages) {
		super(fm);
		this.pages = pages;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Fragment getItem(final int position) {
		// Every PageItem in the list must also be a Fragment, or this cast fails.
		return (Fragment) pages.get(position);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see android.support.v4.view.PagerAdapter#getCount
	 */
	@Override
	public int getCount() {
		return pages.size();
	}

	/**
	 * The title comes from the PageItem itself, so the pages list has to stay in the same order as
	 * the tabs.
	 */
	@Override
	public CharSequence getPageTitle(final int position) {
		return pages.get(position).getTitle();
	}

}
