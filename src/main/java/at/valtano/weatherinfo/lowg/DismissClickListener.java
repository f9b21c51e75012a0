package at.valtano.weatherinfo.lowg;

import android.content.DialogInterface;

/**
 * An action listener to the dialog shown by the class {@link SplashScreen}. This
 * listener is responsible for closing the app on error.
 */
final class DismissClickListener implements DialogInterface.OnClickListener {

	/** A reference to the {@link SplashScreen}. */
	private final SplashScreen splashScreen;

	/**
	 * @param splashScreen the {@link SplashScreen}
	 */
	DismissClickListener(final SplashScreen splashScreen) {
		this.splashScreen = splashScreen;
	}

	/** {@inheritDoc} */
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// Dismissing before finishing keeps the dialog from leaking its window when the activity
		// goes away.
		dialog.dismiss();
		splashScreen.finish();
	}

}
