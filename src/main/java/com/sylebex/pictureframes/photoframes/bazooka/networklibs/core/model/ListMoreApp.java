/*
 * Bundles an AdsInfo, an AppInfo and a list of MoreApp entries, each held by reference in a public
 * field with a matching getter and setter.
 */
package com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ListMoreApp {
    public AdsInfo adsInfo;
    public AppInfo appInfo;
    /**
     * Starts null; getListMoreApp returns null rather than an empty list until a list is set.
     */
    public List<MoreApp> listMoreApp;

    public AdsInfo getAdsInfo() {
        return adsInfo;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public List<MoreApp> getListMoreApp() {
        return listMoreApp;
    }

    public void setAdsInfo(AdsInfo adsInfo) {
        this.adsInfo = adsInfo;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public void setListMoreApp(List<MoreApp> listMoreApp) {
        this.listMoreApp = listMoreApp;
    }
}
