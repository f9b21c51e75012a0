package at.valtano.weatherinfo.pager;

import android.content.Context;
import android.widget.TextView;

import at.valtano.weatherinfo.AttrResources;

/**
 * A view to contain the text of a tab.
 */
final class TabView extends TextView {

	/** The {@link TabPageIndicator}. */
	private final TabPageIndicator tabPageIndicator;

	/** The tab index. */
	int index;

	/**
	 * {@inheritDoc}
	 * 
	 * @param tabPageIndicator the {@link TabPageIndicator}.
	 * @param context the context
	 */
	public TabView(final TabPageIndicator tabPageIndicator, final Context context) {
		// AttrResources.tabStyle is the default style attribute for every tab.
		super(context, null, AttrResources.tabStyle);
		this.tabPageIndicator = tabPageIndicator;
	}

	/**
	 * @return the tab index.
	 */
	public final int getIndex() {
		return index;
	}

	@Override
	public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		/* re-measure if we went beyond our maximum size */
		if (tabPageIndicator.maxTabWidth > 0 && getMeasuredWidth() > tabPageIndicator.maxTabWidth) {
			super.onMeasure(MeasureSpec.makeMeasureSpec(tabPageIndicator.maxTabWidth, MeasureSpec.EXACTLY),
					heightMeasureSpec);
		}
	}
}
