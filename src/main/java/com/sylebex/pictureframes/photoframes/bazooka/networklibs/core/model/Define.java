/*
 * Carries two counts and a list of frame strings, exposed both as public fields and through
 * getters and setters; it is Serializable, so it can travel inside a serialized PhotoFrames.
 */
package com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class Define implements Serializable {
    public int totalCollageItemContainer, indexDefineCollage;
    /**
     * The setter and getter hand over the same list object, so later changes a caller makes to it
     * show up here.
     */
    public ArrayList<String> frames;

    public ArrayList<String> getFrames() {
        return frames;
    }

    public int getIndexDefineCollage() {
        return indexDefineCollage;
    }

    public int getTotalCollageItemContainer() {
        return totalCollageItemContainer;
    }

    public void setFrames(ArrayList<String> frames) {
        this.frames = frames;
    }

    public void setIndexDefineCollage(int indexDefineCollage) {
        this.indexDefineCollage = indexDefineCollage;
    }

    public void setTotalCollageItemContainer(int totalCollageItemContainer) {
        this.totalCollageItemContainer = totalCollageItemContainer;
    }

    /**
     * Prints only the two int fields and leaves frames out, so the text stays short however many
     * entries the list holds.
     */
    @Override
    public String toString() {
        return "Define {" +
                "totalCollageItemContainer = " + totalCollageItemContainer +
                ", indexDefineCollage = " + indexDefineCollage +
                '}';
    }
}
