/*
 * Adds each FileTask started for an album sort to the activity's tasks list, so that onDestroy can
 * cancel it.
 */
package com.sylebex.pictureframes.photoframes.piclistphotofromgallery.activity;

import unnamed.FileTask;
import unnamed.TaskCollector;

public class AlbumTaskCollector implements TaskCollector {
    public final AlbumSortListener listener;

    public AlbumTaskCollector(AlbumSortListener listener) {
        this.listener = listener;
    }

    @Override
    public void collect(FileTask task) {
        listener.activity.tasks.add(task);
    }
}
