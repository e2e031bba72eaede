/*
 * Pairs root_folder and thumb_folder strings with a list of Texture entries; the fields use
 * underscore names while the accessors use camel case.
 */
package com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ListPhotoTexture {
    public String root_folder, thumb_folder;
    public List<Texture> list_textures;

    /**
     * getListBackground and setListBackground read and write list_textures; there is no field
     * named listBackground here.
     */
    public List<Texture> getListBackground() {
        return list_textures;
    }

    public String getRootFolder() {
        return root_folder;
    }

    public String getThumbFolder() {
        return thumb_folder;
    }

    public void setListBackground(List<Texture> listBackground) {
        this.list_textures = listBackground;
    }

    public void setRootFolder(String rootFolder) {
        this.root_folder = rootFolder;
    }

    public void setThumbFolder(String thumbFolder) {
        this.thumb_folder = thumbFolder;
    }
}
