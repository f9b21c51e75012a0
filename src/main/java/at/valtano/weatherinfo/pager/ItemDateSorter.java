/*
 * Sorts feed items in ascending getDate order; EventListAdapter.add applies it after each
 * insertion, matching ItemDateComparator.
 */
package at.valtano.weatherinfo.pager;

import at.valtano.weatherinfo.feed.FeedItem;

import java.util.Comparator;

final class ItemDateSorter implements Comparator<FeedItem> {

	private final EventListAdapter adapter;

	/**
	 * @param adapter the {@link EventListAdapter}
	 */
	ItemDateSorter(final EventListAdapter adapter) {
		this.adapter = adapter;
	}

	/** {@inheritDoc} */
	@Override
	public final int compare(final FeedItem item1, final FeedItem item2) {
		// A null item or null date throws NullPointerException here.
		return item1.getDate().compareTo(item2.getDate());
	}

}
