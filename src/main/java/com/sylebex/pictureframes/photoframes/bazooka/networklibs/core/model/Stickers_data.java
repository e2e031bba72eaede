/*
 * Holds a sticker entry's name and icon string, read through getName and getIcon.
 */
package com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model;

import androidx.annotation.Keep;

@Keep
public class Stickers_data {
    public String name;
    public String icon;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
