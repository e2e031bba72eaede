/*
 * Wraps the AndroidX permission check and request, builds the two permission dialogs and reads the
 * default locale. The one-argument showSettingsDialog sends its positive button to
 * FileUtils.openAppDetails with the app's package name. openAppSettings makes the same call
 * directly, without a dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.sylebex.pictureframes.photoframes.R;

import java.util.Locale;

/**
 * Run-time permission checks and the dialogs that go with them, and the device's locale.
 */
public class PermissionUtils {

    public static boolean hasPermission(Context context, String permission) {
        // A denied permission and one never asked for both give false.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity, String permission, int requestCode) {
        // Asks for one permission at a time; the result reaches the activity's
        // onRequestPermissionsResult under requestCode.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    /**
     * Tells the user the permission was refused for good; the positive button is meant to open
     * the app's settings.
     */
    public static void showSettingsDialog(Activity activity, DialogInterface.OnClickListener onSettings,
                                          DialogInterface.OnClickListener onCancel) {
        // A null listener on either button still closes the dialog when that button is pressed.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.permission_title)
                .setMessage(R.string.permission_settings_message)
                .setPositiveButton(R.string.permission_go_settings, onSettings)
                .setNegativeButton(android.R.string.cancel, onCancel)
                .show();
    }

    public static void showSettingsDialog(final Activity activity) {
        // Cancel gets no listener, so pressing it only dismisses the dialog.
        showSettingsDialog(activity, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FileUtils.openAppDetails(activity, activity.getPackageName());
            }
        }, null);
    }

    public static void showRationaleDialog(Activity activity, DialogInterface.OnClickListener onOk) {
        // Passes null for cancel, so that button only dismisses the dialog.
        showRationaleDialog(activity, onOk, null);
    }

    public static void showRationaleDialog(Activity activity, DialogInterface.OnClickListener onOk,
                                           DialogInterface.OnClickListener onCancel) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.permission_title)
                .setMessage(R.string.permission_rationale_message)
                .setPositiveButton(android.R.string.ok, onOk)
                .setNegativeButton(android.R.string.cancel, onCancel)
                .show();
    }

    public static void openAppSettings(Activity activity) {
        FileUtils.openAppDetails(activity, activity.getPackageName());
    }

    public static String getLocaleCode() {
        // Gives the language code, such as "vi" or "en".
        return Locale.getDefault().getLanguage();
    }

    public static String getCountryCode() {
        // Gives the region code, such as "VN", or an empty string when the locale has none.
        return Locale.getDefault().getCountry();
    }

    public static boolean isVietnameseLocale() {
        // Only the language is compared, so Vietnamese with any region matches.
        return "vi".equals(getLocaleCode());
    }

    /**
     * Called with the interval after the launch time is stored; nothing in the app acts on a
     * later check, so there is nothing to schedule.
     */
    public static void scheduleCheck(Activity activity, long intervalMillis) {
    }
}
