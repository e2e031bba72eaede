// Stand-in for androidx MultiDex.install: Android 5.0+ loads every dex file itself, so there is nothing to install.
package unnamed;

import android.content.Context;

public class DexInstaller {

    public static void install(Context context) {
    }
}
