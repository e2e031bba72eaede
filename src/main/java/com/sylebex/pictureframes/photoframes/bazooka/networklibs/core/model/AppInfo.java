/*
 * Plain holder of an app's name, package, image URL and target URL.
 */
package com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model;

import androidx.annotation.Keep;

@Keep
public class AppInfo {
    public String name;
    public String packageName;
    public String urlImage;
    public String urlTarget;
}
