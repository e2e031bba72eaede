/*
 * Mirrors Background with file_name, index and isHeader, but the field is file_name while its
 * accessors are getFileName and setFileName.
 */
package com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model;

import androidx.annotation.Keep;

@Keep
public class Texture  {
    public String file_name;
    public int index;
    /**
     * isHeader starts false and only setHeader changes it; the class is not Serializable.
     */
    public boolean isHeader = false;
    public String getFileName() {
        return file_name;
    }

    public int getIndex() {
        return index;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setFileName(String fileName) {
        this.file_name = fileName;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
