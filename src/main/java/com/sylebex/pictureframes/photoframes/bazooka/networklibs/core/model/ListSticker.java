/*
 * Describes one sticker group: icon, folder, name and check_Ad strings, a totalImage count and an
 * ArrayList of sticker strings, each reachable as a public field or through a getter and setter.
 * It is Serializable, and ArrayList and String are serializable too, so a whole instance can be
 * written with Java serialization.
 */
package com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class ListSticker implements Serializable {

    public String icon,folder;
    public ArrayList<String> stickers;
    public String check_Ad;

    /**
     * totalImage is set on its own; nothing here ties it to stickers.size().
     */
    public int totalImage;
    public String name;

    public String getCheck_Ad() {
        return check_Ad;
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

    public ArrayList<String> getStickers() {
        return stickers;
    }

    public int getTotalImage() {
        return totalImage;
    }

    public void setCheck_Ad(String check_Ad) {
        this.check_Ad = check_Ad;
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

    public void setStickers(ArrayList<String> stickers) {
        this.stickers = stickers;
    }

    public void setTotalImage(int totalImage) {
        this.totalImage = totalImage;
    }
}
