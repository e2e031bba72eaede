/*
 * Holds urlTarget, urlImage, name and packageName strings, the same four fields as AdsInfo, with
 * getters and setters over public fields.
 */
package com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model;

import androidx.annotation.Keep;

@Keep
public class MoreApp {
    /**
     * Shares no type with AdsInfo and is not Serializable, so a value must be copied field by
     * field to move between the two.
     */
    public String urlTarget, urlImage, name, packageName;

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public String getUrlTarget() {
        return urlTarget;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }

    public void setUrlTarget(String urlTarget) {
        this.urlTarget = urlTarget;
    }


}
