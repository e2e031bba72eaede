// Stand-in for Play Core's AppUpdateType, with Play Core's values.
package com.google.android.play.core.install.model;

public @interface AppUpdateType {
    int FLEXIBLE = 0;
    int IMMEDIATE = 1;
}
