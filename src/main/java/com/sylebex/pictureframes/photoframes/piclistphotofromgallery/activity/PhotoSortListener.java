/*
 * Handles a row tap in the photo sort dialog. It closes the dialog, shows the loading dialog and
 * starts a PhotoSortCallback task, whose FileTask is registered through PhotoTaskCollector.
 */
package com.sylebex.pictureframes.photoframes.piclistphotofromgallery.activity;

import android.content.DialogInterface;

import java.util.ArrayList;

import unnamed.Album;
import unnamed.ConnectionManager;

public class PhotoSortListener implements DialogInterface.OnClickListener {

    public final PickImageExtendsActivity activity;
    public final ArrayList<Album> photos;

    public PhotoSortListener(PickImageExtendsActivity activity, ArrayList<Album> photos) {
        this.activity = activity;
        this.photos = photos;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        ConnectionManager.getInstance().showLoading(activity);

        // which is the tapped row's index and is used directly as the sort property: 0 name, 1
        // size, 2 date.
        ConnectionManager.getInstance().executeTask(new PhotoSortCallback(this, which), new PhotoTaskCollector(this));
    }
}
