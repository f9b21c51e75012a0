/*
 * Reads two RSS feeds in turn into one list, news items first and event items after, by scanning
 * each document's pull-parser events and building an item at each closing item tag. Which class is
 * built depends only on which feed is being read.
 */
package at.valtano.weatherinfo.task;

import android.content.Context;
import android.util.Xml;

import at.valtano.weatherinfo.ResultCallback;
import at.valtano.weatherinfo.config.AppConfig;
import at.valtano.weatherinfo.feed.FeedItem;
import at.valtano.weatherinfo.feed.events.Appointment;
import at.valtano.weatherinfo.twitter.Tweet;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Loads the news flash and the events RSS 2.0 feeds into one list of Tweets and Appointments.
 */
public final class ReportListTask extends LoadTask<String> {

    public ReportListTask(Context context, ResultCallback callback, DataSink sink) {
        super(context, callback, sink);
    }

    @Override
    Object load(String[] params) throws Exception {
        List<FeedItem> items = new ArrayList<FeedItem>();
        // If either feed throws, the whole load fails and LoadTask hands on null, so news items
        // already read are dropped as well.
        readFeed(AppConfig.getValue("ReportListTask.url_news"), false, items);
        readFeed(AppConfig.getValue("ReportListTask.url_events"), true, items);
        return items;
    }

    /** Adds each item of the feed with its title, description and publication date. */
    private static void readFeed(String url, boolean events, List<FeedItem> items) throws Exception {
        // A new format on each call, with English day and month names fixed by Locale.US, so
        // pubDate parses whatever the device locale is.
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
        try (InputStream in = open(url)) {
            XmlPullParser parser = Xml.newPullParser();
            // A null encoding lets the parser take the encoding from the document itself.
            parser.setInput(in, null);
            String title = null, text = null;
            Date date = null;
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && parser.getName().equals("item")) {
                    // Clearing at each item start keeps values from the previous item, or the
                    // channel's own title, out of this item; a field the item lacks stays null.
                    title = text = null;
                    date = null;
                } else if (event == XmlPullParser.START_TAG && parser.getName().equals("title")) {
                    title = parser.nextText();
                } else if (event == XmlPullParser.START_TAG && parser.getName().equals("description")) {
                    text = parser.nextText();
                } else if (event == XmlPullParser.START_TAG && parser.getName().equals("pubDate")) {
                    // A pubDate that does not match the pattern throws and fails the whole load.
                    date = dateFormat.parse(parser.nextText());
                } else if (event == XmlPullParser.END_TAG && parser.getName().equals("item")) {
                    items.add(events ? new Appointment(title, text, date) : new Tweet(title, text, date));
                }
            }
        }
    }
}
