/*
 * RecyclerView adapter for a row of recommended apps. Each item shows the app's name and icon, and
 * a tap starts an ACTION_VIEW intent on the app's link. Holder looks up its two views once per
 * inflated item, so binding only sets their content.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sylebex.pictureframes.photoframes.R;

import java.util.ArrayList;

/**
 * A horizontal row of recommended apps on the menu; a tap opens the app's link. The menu makes
 * one for each group, "1" new updates and "2" trending, with the number of icons it fits.
 */
public class RecommendedAppsAdapter extends RecyclerView.Adapter<RecommendedAppsAdapter.Holder> {
    public final Context context;
    public final ArrayList<RecommendedAppItem> apps;
    public final int columns;
    public final String group;

    public RecommendedAppsAdapter(Context context, ArrayList<RecommendedAppItem> apps, int columns, String group) {
        this.context = context;
        this.apps = apps;
        this.columns = columns;
        this.group = group;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches the view itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.recommended_apps_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final RecommendedAppItem app = apps.get(position);
        holder.name.setText(app.getName());
        // Runs on every bind, so a recycled holder is pointed at this position's icon.
        ImageLoader.with(context).load(app.getIcon()).into(holder.icon);
        // The click listener is replaced on each bind; the final app makes it open this position's
        // link even after the holder is recycled.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getLink())));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the list's current size, so whoever changes the list must notify the
        // adapter.
        return apps.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public Holder(View itemView) {
            super(itemView);
            // A layout without these ids leaves the fields null, and binding would then throw.
            icon = itemView.findViewById(R.id.app_icon);
            name = itemView.findViewById(R.id.app_name);
        }
    }
}
