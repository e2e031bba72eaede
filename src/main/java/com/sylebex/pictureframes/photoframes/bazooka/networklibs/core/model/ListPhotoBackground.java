/*
 * Pairs two folder strings, rootFolder and thumbFolder, with a list of Background entries; the
 * getters return and the setters replace the public fields directly.
 */
package com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ListPhotoBackground {
    public String rootFolder, thumbFolder;
    /**
     * The list is shared, not copied, and stays null until set; iterating it before then throws
     * NullPointerException.
     */
    public List<Background> listBackground;

    public List<Background> getListBackground() {
        return listBackground;
    }

    public String getRootFolder() {
        return rootFolder;
    }

    public String getThumbFolder() {
        return thumbFolder;
    }

    public void setListBackground(List<Background> listBackground) {
        this.listBackground = listBackground;
    }

    public void setRootFolder(String rootFolder) {
        this.rootFolder = rootFolder;
    }

    public void setThumbFolder(String thumbFolder) {
        this.thumbFolder = thumbFolder;
    }
}
