package at.valtano.weatherinfo.twitter;

import at.valtano.weatherinfo.feed.FeedItem;

import java.util.Date;

/**
 * A news flash, dated by when it was written.
 */
public class Tweet extends FeedItem {
    public Tweet(String title, String text, Date createdAt) {
        super(title, text, createdAt);
    }

    /**
     * The same value as getDate, which is null when the item had no date.
     */
    public Date getCreatedAt() {
        return getDate();
    }
}
