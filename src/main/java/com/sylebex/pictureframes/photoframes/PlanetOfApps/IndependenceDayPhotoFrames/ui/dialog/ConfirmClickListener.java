/*
 * Handles a click on a dialog button by moving to the dialog's activity UI thread, where
 * UiThreadRunnable passes the stored url, name and font pack to
 * DialogInputText.startPackDownloadStatic.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.dialog;

import android.content.DialogInterface;

public class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final DialogInputText dialogInputText;

    public final String url;

    public final String name;

    public final DialogInputText.FontPack fontPack;

    public ConfirmClickListener(DialogInputText dialogInputText, String url, String name, DialogInputText.FontPack fontPack) {
        this.dialogInputText = dialogInputText;
        this.url = url;
        this.name = name;
        this.fontPack = fontPack;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which index is not checked, so any button this listener is set on starts the same
        // call.
        DialogInputText.getActivity(dialogInputText).runOnUiThread(new UiThreadRunnable(this));
    }
}
