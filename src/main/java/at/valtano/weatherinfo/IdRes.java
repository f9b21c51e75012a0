/*
 * Gathers the view and menu item ids of the lowg R class under short names, so the rest of the
 * code refers to ids through this one class.
 */
package at.valtano.weatherinfo;

import at.valtano.weatherinfo.lowg.R;

/**
 * The view and menu item ids that the code looks up.
 */
public final class IdRes {
    public static final int pager = R.id.pager;
    public static final int indicator = R.id.indicator;
    public static final int detail_view_toolbar = R.id.detail_view_toolbar;
    public static final int action_refresh = R.id.action_refresh;
    /**
     * content, loading and error_text are the three views BaseWeatherFragment.inflatePage looks up
     * in the fragment_page layout to switch between content, progress and failure.
     */
    public static final int content = R.id.content;
    public static final int loading = R.id.loading;
    public static final int error_text = R.id.error_text;
    public static final int weather_info = R.id.weather_info;
    public static final int webcam_image = R.id.webcam_image;
    public static final int cityText = R.id.cityText;
    public static final int sunsetText = R.id.sunsetText;
    public static final int weatherIcon = R.id.weatherIcon;
    public static final int temperatureText = R.id.temperatureText;
    public static final int windText = R.id.windText;
    public static final int descriptionText = R.id.descriptionText;
    public static final int cloudinessText = R.id.cloudinessText;
    public static final int humidityText = R.id.humidityText;
    public static final int itemTitle = R.id.itemTitle;
    public static final int itemTime = R.id.itemTime;
    public static final int itemHeader = R.id.itemHeader;
    public static final int itemText = R.id.itemText;
    public static final int widgetContainer = R.id.widgetContainer;
    public static final int widgetImage = R.id.widgetImage;
}
