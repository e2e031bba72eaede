package unnamed;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(int position, View view, Object item);
}
