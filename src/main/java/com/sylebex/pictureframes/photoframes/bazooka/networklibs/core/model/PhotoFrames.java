/*
 * Describes a frame set: icon, folder, thumb_folder, name and cover strings, two ints and a list
 * of Define entries, each a public field with a getter and setter. It is Serializable, and because
 * Define is also Serializable, a PhotoFrames and its defines can be serialized together as long as
 * the list implementation is serializable.
 */
package com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class PhotoFrames implements Serializable {
    public String icon, folder, thumb_folder;
    /**
     * photoFramePosition and total_image default to 0 and are never derived here from defines or
     * from each other.
     */
    public int photoFramePosition, total_image;
    public String name, cover;
    public List<Define> defines;

    public String getCover() {
        return cover;
    }

    public List<Define> getDefines() {
        return defines;
    }

    public String getFolder() {
        return folder;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getPhotoFramePosition() {
        return photoFramePosition;
    }

    public String getThumb_folder() {
        return thumb_folder;
    }

    public int getTotal_image() {
        return total_image;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDefines(List<Define> defines) {
        this.defines = defines;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhotoFramePosition(int photoFramePosition) {
        this.photoFramePosition = photoFramePosition;
    }

    public void setThumb_folder(String thumb_folder) {
        this.thumb_folder = thumb_folder;
    }

    public void setTotal_image(int total_image) {
        this.total_image = total_image;
    }

}
