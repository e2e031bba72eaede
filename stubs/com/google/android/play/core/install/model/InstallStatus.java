// Stand-in for Play Core's InstallStatus: the install statuses that the app reads, with Play Core's values.
package com.google.android.play.core.install.model;

public @interface InstallStatus {
    int UNKNOWN = 0;
    int INSTALLED = 4;
    int DOWNLOADED = 11;
}
