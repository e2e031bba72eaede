/*
 * Carries a ConfirmClickListener into runOnUiThread and, when run, hands its dialog, url, name and
 * font pack on to DialogInputText.startPackDownloadStatic.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.dialog;

public class UiThreadRunnable implements Runnable {

    public final ConfirmClickListener listener;

    public UiThreadRunnable(ConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        DialogInputText.startPackDownloadStatic(listener.dialogInputText, listener.url, listener.name, listener.fontPack);
    }
}
