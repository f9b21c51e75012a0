package at.valtano.weatherinfo.lowg;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Window;

/**
 * The splash screen that can be seen when opening the application. This screen
 * checks the network connection and automatically starts the main activity when
 * a connection is present.
 */
public class SplashScreen extends Activity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must be called before setContentView, or the platform throws an
		// exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.splash_screen_view);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The check runs in onResume rather than onCreate, so it repeats each time the screen
		// returns to the foreground.
		final ConnectivityManager connectionManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo infoObj = connectionManager.getActiveNetworkInfo();

		// A null active network, or one that is not connected yet, means there is no connection.
		final boolean isNetworkAvailable = infoObj == null ? false : infoObj.isConnected();

		if (isNetworkAvailable == false) {
			/* no internet connection detected, build an alert message */
			final AlertDialog warningMessageDialog = new AlertDialog.Builder(this).create();
			// The dialog is not cancelable, so the only way out is the OK button, which closes the
			// splash screen.
			warningMessageDialog.setCancelable(false);
			warningMessageDialog.setTitle("Hinweis");
			warningMessageDialog
					.setMessage("Für die Verwendung dieser Anwendung wird eine Internetverbindung (WLAN/3G) benötigt. Bitte aktivieren Sie Ihre Datenverbindung vor dem nächsten Start.");
			warningMessageDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
					new DismissClickListener(this));
			warningMessageDialog.show();
		} else {
			/* start the main activity */
			finish();
			// finish() only marks this activity to close, so the start request below still runs
			// and the splash screen leaves the back stack.
			final Intent mainAppIntent = new Intent(this, FlugwetterGrazActivity.class);
			startActivity(mainAppIntent);
		}
	}
}
