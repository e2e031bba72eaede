/*
 * Serializable model holding one public textStatus string, read and written through a plain getter
 * and setter, and null until it is set.
 */
package com.sylebex.pictureframes.photoframes.libsticker.model;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class ContentOnlineLibSticker implements Serializable {

    public String textStatus;

    public String getTextStatus() {
        return this.textStatus;
    }

    public void setTextStatus(String textStatus) {
        this.textStatus = textStatus;
    }
}
