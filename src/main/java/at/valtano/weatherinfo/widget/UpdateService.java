/*
 * A service started with a set of widget IDs. For each ID it builds the widget's RemoteViews and
 * asks WeatherRepository to load extra info with a WidgetBitmapCallback that pushes those views to
 * that widget. A tap on the widget then sends an update broadcast for all of the IDs. The service
 * stops itself right after making the requests.
 */
package at.valtano.weatherinfo.widget;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import at.valtano.weatherinfo.IdRes;
import at.valtano.weatherinfo.LayoutIds;
import at.valtano.weatherinfo.WeatherRepository;
import at.valtano.weatherinfo.config.AppConfig;

public class UpdateService extends Service {
	private static final String TAG = UpdateService.class.getName();

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind to this service.
		return null;
	}

	/**
	 * This is the default method called by the Android infrastructure when the service is started.
	 */
	@Override
	public void onStart(Intent intent, int startId) {
		AppConfig.setMessagesName(getPackageName() + ".messages");
		final AppWidgetManager widgetManager = AppWidgetManager.getInstance(getApplicationContext());
		final int[] allWidgetIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);

		int[] ids = widgetManager.getAppWidgetIds(new ComponentName(getApplicationContext(), WeatherWidgetProvider.class));
		// The counts from the intent and from the manager are only logged; the loop uses the
		// intent's IDs.
		Log.w(TAG, "From Intent" + String.valueOf(allWidgetIds.length));
		Log.w(TAG, "Direct" + String.valueOf(ids.length));

		for (int widgetId : allWidgetIds) {
			final RemoteViews remoteViews = new RemoteViews(getApplicationContext().getPackageName(), LayoutIds.weatherWidget);
			WeatherRepository.getInstance().loadExtraInfo(getApplicationContext(), new WidgetBitmapCallback(this, remoteViews, widgetManager, widgetId));
			Intent clickIntent = new Intent(this.getApplicationContext(), WeatherWidgetProvider.class);
			clickIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
			clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, allWidgetIds);
			// Request code 0 with FLAG_UPDATE_CURRENT gives one shared PendingIntent whose extras
			// are overwritten on each pass, here always with the same ID list.
			PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			remoteViews.setOnClickPendingIntent(IdRes.widgetContainer, pendingIntent);
		}
		stopSelf();
		super.onStart(intent, startId);
	}
}
