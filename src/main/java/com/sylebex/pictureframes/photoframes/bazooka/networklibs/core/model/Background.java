/*
 * Describes one entry by file name and index, plus an isHeader flag; each setter writes the public
 * field its getter reads, with no checks.
 */
package com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model;

import androidx.annotation.Keep;

@Keep
public class Background {
    public String fileName;
    public int index;
    /**
     * Starts false, so an entry counts as a header only after setHeader(true).
     */
    public boolean isHeader = false;

    public String getFileName() {
        return fileName;
    }


    public int getIndex() {
        return index;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
