/*
 * Holds a feed entry's title, text and date, all fixed at construction; subclasses such as
 * Appointment give the date its meaning.
 */
package at.valtano.weatherinfo.feed;

import java.util.Date;

/**
 * An entry of a news or events feed.
 */
public class FeedItem {
    private final String title;
    private final String text;
    private final Date date;

    public FeedItem(String title, String text, Date date) {
        this.title = title;
        this.text = text;
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public Date getDate() {
        return date;
    }
}
