/*
 * Gathers layout ids of the lowg R class under short names; fragment_page is what every page
 * inflates, and feedListItem is the row layout of the news list.
 */
package at.valtano.weatherinfo;

import at.valtano.weatherinfo.lowg.R;

/**
 * The layouts that the code inflates.
 */
public final class LayoutIds {
    public static final int activity_main = R.layout.activity_main;
    public static final int fragment_webcam = R.layout.fragment_webcam;
    public static final int fragment_page = R.layout.fragment_page;
    public static final int singleWeatherInfo = R.layout.single_weather_info;
    public static final int feedListItem = R.layout.feed_list_item;
    public static final int weatherWidget = R.layout.weather_widget;
}
