/*
 * Holds the list of PhotoFrames a reply body carries, read through getListPhotoFrames.
 */
package com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class Data {
    public List<PhotoFrames> listPhotoFrames;

    public List<PhotoFrames> getListPhotoFrames() {
        return listPhotoFrames;
    }
}
