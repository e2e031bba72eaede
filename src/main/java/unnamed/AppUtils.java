/*
 * Shows the editor's "load error" message as a short toast on the given activity.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.sylebex.pictureframes.photoframes.R;

public class AppUtils {

    public static void showLoadError(Activity activity) {
        Toast.makeText(activity, R.string.editor_load_error, Toast.LENGTH_SHORT).show();
    }
}
