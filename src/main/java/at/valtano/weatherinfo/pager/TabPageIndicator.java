package at.valtano.weatherinfo.pager;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A row of tabs, one per page of a ViewPager, titled by its adapter. A click on a tab selects
 * its page; the selected tab is marked and scrolled into view, and page events are handed on to
 * the listener set with setOnPageChangeListener.
 */
public class TabPageIndicator extends HorizontalScrollView implements TabPageChangeListener {
	ViewPager viewPager;
	TabSelectionListener tabSelectionListener;
	int maxTabWidth;
	Runnable scrollRunnable;
	private ViewPager.OnPageChangeListener pageChangeListener;
	private final LinearLayout tabLayout;
	private final View.OnClickListener tabClickListener = new TabClickListener(this);

	public TabPageIndicator(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabLayout = new LinearLayout(context);
		// Tabs wrap their width, so the row can grow wider than this view and scroll.
		addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setOnPageChangeListener(final ViewPager.OnPageChangeListener listener) {
		pageChangeListener = listener;
	}

	public void setViewPager(final ViewPager pager) {
		viewPager = pager;
		// This replaces any listener on the pager. Other parties must listen through
		// setOnPageChangeListener.
		pager.setOnPageChangeListener(this);
		// Tabs of a previously set pager are dropped before the new ones are built.
		tabLayout.removeAllViews();
		final FragmentPagerAdapter adapter = pager.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			final TabView tab = new TabView(this, getContext());
			// The shared click listener relies on index to know which page a tab stands for.
			tab.index = i;
			tab.setText(adapter.getPageTitle(i));
			tab.setOnClickListener(tabClickListener);
			tabLayout.addView(tab);
		}
		selectTab(pager.getCurrentItem());
	}

	@Override
	public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		// A tab takes at most 40% of the width, so that the neighbouring tabs stay in sight.
		final int childCount = tabLayout.getChildCount();
		// E.g. a width of 1080 gives 432. It is -1 with two or fewer tabs.
		maxTabWidth = childCount > 2 ? (int) (MeasureSpec.getSize(widthMeasureSpec) * 0.4f) : -1;
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	private void selectTab(final int position) {
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			final View tab = tabLayout.getChildAt(i);
			tab.setSelected(i == position);
			if (i == position) {
				// A pending scroll is dropped, so only the latest selection scrolls.
				if (scrollRunnable != null) {
					removeCallbacks(scrollRunnable);
				}
				scrollRunnable = new TabScrollRunnable(this, tab);
				// Posted rather than run at once, so it runs after the current pass, once the tab
				// has been laid out.
				post(scrollRunnable);
			}
		}
	}

	@Override
	public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
		if (pageChangeListener != null) {
			pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(final int position) {
		// The tabs are updated before the outer listener hears of the selection.
		selectTab(position);
		if (pageChangeListener != null) {
			pageChangeListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(final int state) {
		if (pageChangeListener != null) {
			pageChangeListener.onPageScrollStateChanged(state);
		}
	}
}
