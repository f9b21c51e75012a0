package at.valtano.weatherinfo.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import at.valtano.weatherinfo.IdRes;
import at.valtano.weatherinfo.LayoutIds;
import at.valtano.weatherinfo.feed.FeedItem;
import at.valtano.weatherinfo.feed.events.Appointment;
import at.valtano.weatherinfo.twitter.Tweet;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * An adapter to store news and events in a list view.
 */
public final class EventListAdapter extends ArrayAdapter<FeedItem> {
    /** A reference to the item parent. */
    private Context context;

    /**
     * {@inheritDoc}
     *
     * @param context the context
     * @param textViewResourceId the resource id
     * @param items the items
     */
    public EventListAdapter(final Context context, final int textViewResourceId, final List<FeedItem> items) {
        super(context, textViewResourceId, items);
        this.context = context;
        // The initial items are sorted by ascending date, oldest first.
        sort(new ItemDateComparator(this));
    }

	/** {@inheritDoc} */
	@Override
	public final void add(final FeedItem object) {
		super.add(object);
		// Each single add re-sorts the whole list, so adding n items one at a time sorts n times.
		sort(new ItemDateSorter(this));
	}

    /**
     * {@inheritDoc}
     *
     * @param position the position in the list
     * @param convertView the v
     * @param parent the parent view
     */
    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {

        // A new row is inflated on every call and convertView is never reused.
        final LayoutInflater vi = LayoutInflater.from(context);
        final View v = vi.inflate(LayoutIds.feedListItem, parent, false);

        final FeedItem feedItem = getItem(position);
        final TextView titleText = (TextView) v.findViewById(IdRes.itemTitle);

        final TextView timeText = (TextView) v.findViewById(IdRes.itemTime);
        final DateFormat dateFormat = DateFormat.getDateInstance();
        if (feedItem instanceof Appointment) {
            // The "Termine" header appears on the first appointment, which follows the tweets after
            // sorting.
            if (position == 0 || getItem(position - 1) instanceof Tweet) {
                final TextView header = (TextView) v.findViewById(IdRes.itemHeader);
                header.setText("Termine");
                header.setVisibility(View.VISIBLE);
            }
            timeText.setText(dateFormat.format(feedItem.getDate().getTime()));
        } else if (feedItem instanceof Tweet) {
            if (position == 0) {
                final TextView header = (TextView) v.findViewById(IdRes.itemHeader);
                header.setText("News Flash");
                header.setVisibility(View.VISIBLE);
            }
            final Date now = Calendar.getInstance().getTime();
            final Date created = ((Tweet) feedItem).getCreatedAt();
            // Elapsed time in milliseconds. For example, 90,000,000 ms is over one day, so it
            // shows "Vor 1 Tagen".
            final long elapsed = now.getTime() - created.getTime();
            final long daysInMillis = 24 * 60 * 60 * 1000;
            final long hoursInMillis = 60 * 60 * 1000;
            final long minutesInMillis = 60 * 1000;

            if (elapsed > daysInMillis) {

                timeText.setText("Vor " + elapsed / daysInMillis + " Tagen");
            } else if (elapsed > hoursInMillis) {

                // Here elapsed is less than one day, so % 24 never changes the hour count; for
                // example, 7,200,001 ms gives 2.
                timeText.setText("Vor " + elapsed / hoursInMillis % 24 + " Stunden");
            } else if (elapsed > minutesInMillis) {

                // Here elapsed is less than one hour, so % 60 never changes the minute count.
                timeText.setText("Vor " + elapsed / minutesInMillis % 60 + " Minuten");
            } else {

                timeText.setText("Vor weniger als 1 Minute");
            }
        }

        final TextView textText = (TextView) v.findViewById(IdRes.itemText);
        textText.setText(feedItem.getText());

        titleText.setText(feedItem.getTitle());
        return v;
    }
}
