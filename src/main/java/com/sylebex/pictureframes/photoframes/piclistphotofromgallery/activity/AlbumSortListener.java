/*
 * Handles a row tap in the album sort dialog. It closes the dialog, shows the loading dialog and
 * starts an AlbumSortCallback task, whose FileTask is registered through AlbumTaskCollector.
 */
package com.sylebex.pictureframes.photoframes.piclistphotofromgallery.activity;

import android.content.DialogInterface;

import java.util.ArrayList;

import unnamed.Album;
import unnamed.ConnectionManager;

public class AlbumSortListener implements DialogInterface.OnClickListener {

    public final PickImageExtendsActivity activity;
    public final ArrayList<Album> albums;

    public AlbumSortListener(PickImageExtendsActivity activity, ArrayList<Album> albums) {
        this.activity = activity;
        this.albums = albums;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        ConnectionManager.getInstance().showLoading(activity);

        // which is the tapped row's index and is used directly as the sort property: 0 name, 1
        // size, 2 date.
        ConnectionManager.getInstance().executeTask(new AlbumSortCallback(this, which), new AlbumTaskCollector(this));
    }
}
