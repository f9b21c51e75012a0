package at.valtano.weatherinfo.pager;

import android.view.View;

/**
 * A class to set the tab scroll.
 */
final class TabScrollRunnable implements Runnable {

	/** The {@link TabPageIndicator}. */
	private final TabPageIndicator tabPageIndicator;
	/** The tab view. */
	private final View tabView;

	/**
	 * @param tabPageIndicator the {@link TabPageIndicator}
	 * @param tabView the tab view
	 */
	TabScrollRunnable(final TabPageIndicator tabPageIndicator, final View tabView) {
		this.tabPageIndicator = tabPageIndicator;
		this.tabView = tabView;
	}

	@Override
	public final void run() {
		// Centers the tab: its left edge minus half the free width. For example, left 300,
		// indicator width 400 and tab width 100 give 150.
		final int scrollPos = tabView.getLeft()
				- (tabPageIndicator.getWidth() - tabView.getWidth()) / 2;
		tabPageIndicator.smoothScrollTo(scrollPos, 0);
		// Clearing the field marks the scroll as done, so a later post can schedule a new one.
		tabPageIndicator.scrollRunnable = null;
	}
}
