/*
 * Sorts the album list picked in the sort dialog during the task's background step. It then gives
 * the list back to the activity, refreshes the album grid and hides the loading dialog.
 */
package com.sylebex.pictureframes.photoframes.piclistphotofromgallery.activity;

import unnamed.AlbumLoadCallback;
import unnamed.ConnectionManager;

public class AlbumSortCallback implements AlbumLoadCallback {
    public final AlbumSortListener listener;
    public final int sortType;

    public AlbumSortCallback(AlbumSortListener listener, int sortType) {
        this.listener = listener;
        this.sortType = sortType;
    }

    @Override
    public void onBackground(boolean succeed) {
        //sorting albums
        synchronized (listener.albums) {
            // The sort holds the list's own lock. Mode 0 makes property 1 count the image files in
            // each album folder.
            listener.activity.sortList(this.sortType, listener.albums, 0);
        }
    }

    @Override
    public void onComplete() {
        //loading albums to activity
        listener.activity.albums = listener.albums;
        listener.activity.updatePhotoList();
        //hide dialog
        ConnectionManager.getInstance().hideLoading();
    }
}
