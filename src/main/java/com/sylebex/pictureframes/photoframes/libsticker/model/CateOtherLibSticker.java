/*
 * Serializable model holding a folder, a name and two counts, total_bg and total_image, all public
 * fields with getters and setters.
 */
package com.sylebex.pictureframes.photoframes.libsticker.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class CateOtherLibSticker implements Serializable {

    public String folder;

    public String name;
    public int total_bg;
    public int total_image;

    /**
     * Only the two counts are set here, so folder and name stay null until setFolder and setName
     * are called.
     */
    public CateOtherLibSticker(int total_bg, int total_image) {
        this.total_bg = total_bg;
        this.total_image = total_image;
    }

    public int getTotalBg() {
        return this.total_bg;
    }

    public int getTotalImage() {
        return this.total_image;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFolder() {
        return this.folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public void setTotal_bg(int total_bg) {
        this.total_bg = total_bg;
    }

    public void setTotal_image(int total_image) {
        this.total_image = total_image;
    }
}
