/*
 * Puts the loaded webcam bitmap into the owning WebcamFragment and counts it as one of the two
 * loads that must finish before content is shown. A null bitmap shows an error and hides the
 * spinner without counting, so the content stays hidden.
 */
package at.valtano.weatherinfo.fragments;

import android.graphics.Bitmap;

import at.valtano.weatherinfo.ResultCallback;

final class WebcamImageCallback implements ResultCallback {

    final WebcamFragment owner;

    WebcamImageCallback(WebcamFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(Object result) {
        Bitmap bitmap = (Bitmap) result;

        if (bitmap == null) {
            owner.showError(true, "Live-Vorschau konnte nicht geladen werden");
            owner.showLoading(false);
        } else {
            owner.webcamView.setImageBitmap(bitmap);

            // if both webcam weatherView and image loaded -> hide loading indicator and show content
            owner.loadedCount++;
            if (owner.loadedCount == 2) {
                owner.showContent(true);
                owner.showLoading(false);
            }
        }
    }
}
