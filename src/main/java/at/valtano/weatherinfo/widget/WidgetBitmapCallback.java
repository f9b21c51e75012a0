/*
 * Receives the loaded image for one widget, puts it into that widget's RemoteViews and pushes the
 * views through the AppWidgetManager.
 */
package at.valtano.weatherinfo.widget;

import android.appwidget.AppWidgetManager;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import at.valtano.weatherinfo.IdRes;
import at.valtano.weatherinfo.ResultCallback;

final class WidgetBitmapCallback implements ResultCallback {
	final UpdateService service;
	private final RemoteViews views;
	private final AppWidgetManager manager;
	private final int widgetId;

	WidgetBitmapCallback(UpdateService service, RemoteViews views, AppWidgetManager manager, int widgetId) {
		this.service = service;
		this.views = views;
		this.manager = manager;
		this.widgetId = widgetId;
	}

	@Override
	public final void onResult(Object arg) {
		final Bitmap bitmap = (Bitmap) arg;
		if (bitmap != null) {
			// The image is set on a mutable ARGB_8888 copy; a null result skips the image but
			// still pushes the views, including the click handler.
			Bitmap conv = bitmap.copy(Bitmap.Config.ARGB_8888, true);
			views.setImageViewBitmap(IdRes.widgetImage, conv);
		}
		manager.updateAppWidget(widgetId, views);
	}
}
