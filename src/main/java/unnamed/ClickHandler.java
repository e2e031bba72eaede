/*
 * Holds the nested Callback interface, whose OnClick receives the tapped view.
 */
package unnamed;

import android.view.View;

public interface ClickHandler {
    interface Callback {
        void OnClick(View view);
    }
}
