package at.valtano.weatherinfo.feed.events;

import at.valtano.weatherinfo.feed.FeedItem;

import java.util.Date;

/**
 * An event, dated by when it takes place.
 */
public class Appointment extends FeedItem {
    /**
     * Adds no state; only the type marks the item as an event.
     */
    public Appointment(String title, String text, Date date) {
        super(title, text, date);
    }
}
