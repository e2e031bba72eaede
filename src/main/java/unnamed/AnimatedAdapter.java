/*
 * Wraps another BaseAdapter and passes count, items, ids and row views straight through to it.
 * Each row view it returns is handed to the subclass's animate with its position before the list
 * gets it. Recycled rows are animated again every time they are shown.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * Wraps a list adapter and animates each row as it is shown.
 */
public abstract class AnimatedAdapter extends BaseAdapter {
    /**
     * The wrapped adapter that every data call is forwarded to.
     */
    public final BaseAdapter adapter;
    public ListView listView;

    public AnimatedAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    /**
     * Called on every getView, so it runs again each time a row scrolls back into view.
     */
    public abstract void animate(View row, int position);

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The wrapped adapter builds or reuses the row, so convertView recycling stays its own
        // affair.
        View row = adapter.getView(position, convertView, parent);
        animate(row, position);
        return row;
    }
}
