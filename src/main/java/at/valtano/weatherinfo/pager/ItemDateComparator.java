package at.valtano.weatherinfo.pager;

import at.valtano.weatherinfo.feed.FeedItem;

import java.util.Comparator;

/**
 * A comparator for the event creation time.
 */
final class ItemDateComparator implements Comparator<FeedItem> {

	/** The {@link EventListAdapter}. */
	private final EventListAdapter adapter;

	/**
	 * @param adapter the {@link EventListAdapter}
	 */
	ItemDateComparator(final EventListAdapter adapter) {
		this.adapter = adapter;
	}

	/** {@inheritDoc} */
	@Override
	public final int compare(final FeedItem item1, final FeedItem item2) {
		// Sorts ascending by date; a null date on either item throws.
		return item1.getDate().compareTo(item2.getDate());
	}

}
