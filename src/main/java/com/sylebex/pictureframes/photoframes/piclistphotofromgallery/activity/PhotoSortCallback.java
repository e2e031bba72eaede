/*
 * Sorts the open folder's image list as chosen in the sort dialog. It then makes that list the
 * activity's folders list, refreshes the detail grid and hides the loading dialog.
 */
package com.sylebex.pictureframes.photoframes.piclistphotofromgallery.activity;

import unnamed.AlbumLoadCallback;
import unnamed.ConnectionManager;

public class PhotoSortCallback implements AlbumLoadCallback {
    public final PhotoSortListener listener;
    public final int sortType;

    public PhotoSortCallback(PhotoSortListener listener, int sortType) {
        this.listener = listener;
        this.sortType = sortType;
    }

    @Override
    public void onBackground(boolean succeed) {
        // sort lits photo
        synchronized (listener.photos) {
            // Mode 1 compares each image file itself, so property 1 orders by byte length.
            listener.activity.sortList(sortType, listener.photos, 1);
        }
    }

    @Override
    public void onComplete() {
        //showing photos to activity
        listener.activity.folders = listener.photos;
        listener.activity.updateFolderList();
        ConnectionManager.getInstance().hideLoading();
    }
}
