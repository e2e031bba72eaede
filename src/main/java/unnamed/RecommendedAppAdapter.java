/*
 * Adapts a list of RecommendedAppItem to ListView rows. getView reuses a recycled row when it gets
 * one and fills in the name, rating and icon. It also sets a click that starts an ACTION_VIEW
 * intent for the app's link. The adapter keeps the caller's list object itself, so changes to it
 * show after notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sylebex.pictureframes.photoframes.R;

import java.util.List;

/**
 * Rows of the recommended-apps screen: icon, name and rating; a tap opens the app's link.
 */
public class RecommendedAppAdapter extends BaseAdapter {
    public final Context context;
    public final List<RecommendedAppItem> apps;

    public RecommendedAppAdapter(Context context, List<RecommendedAppItem> apps) {
        this.context = context;
        this.apps = apps;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are inflated without being attached to parent; a reused row keeps its views, but
        // every one of them is overwritten below.
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.recommended_app_row, parent, false);
        final RecommendedAppItem app = apps.get(position);
        ((TextView) row.findViewById(R.id.app_name)).setText(app.getName());
        ((RatingBar) row.findViewById(R.id.app_rating)).setRating(app.getRating());
        ImageLoader.with(context).load(app.getIcon()).into((ImageView) row.findViewById(R.id.app_icon));
        // The listener is replaced on each call, so a reused row opens its current app and not the
        // one it last showed.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getLink())));
            }
        });
        return row;
    }
}
