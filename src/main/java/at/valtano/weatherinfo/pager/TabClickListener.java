package at.valtano.weatherinfo.pager;

import android.view.View;

/**
 * An {@code OnClickListener} to click actions on tabs.
 */
final class TabClickListener implements View.OnClickListener {

	/** The {@link TabPageIndicator}. */
	private final TabPageIndicator tabPageIndicator;

	/**
	 * @param tabPageIndicator the {@link TabPageIndicator}
	 */
	TabClickListener(final TabPageIndicator tabPageIndicator) {
		this.tabPageIndicator = tabPageIndicator;
	}

	@Override
	public final void onClick(final View v) {
		final TabView tabView = (TabView) v;
		// The current page is read before switching, so the code can tell whether the tapped tab
		// was already selected.
		final int oldSelected = tabPageIndicator.viewPager.getCurrentItem();
		final int newSelected = tabView.getIndex();
		// The pager is switched even when the tab is already selected; that case only adds the
		// listener check below.
		tabPageIndicator.viewPager.setCurrentItem(newSelected);
		if (oldSelected == newSelected && tabPageIndicator.tabSelectionListener != null) {
			/* re-selecting the current tab triggers no further action */
		}

	}
}
