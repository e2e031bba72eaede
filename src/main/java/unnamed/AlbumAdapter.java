package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sylebex.pictureframes.photoframes.R;

import java.util.ArrayList;

/**
 * The picker's album grid: each cell shows the album's cover picture and name, and a tap reports
 * the cell's position.
 */
public class AlbumAdapter extends BaseAdapter {
    private final Activity activity;
    private final int rowLayout;
    private ArrayList<Album> albums;
    private PositionClickListener listener;

    public AlbumAdapter(Activity activity, int rowLayout, ArrayList<Album> albums, int gridColumns) {
        this.activity = activity;
        this.rowLayout = rowLayout;
        this.albums = albums;
    }

    public void setOnPositionClickListener(PositionClickListener listener) {
        this.listener = listener;
    }

    public void setItems(ArrayList<Album> albums) {
        this.albums = albums;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return albums.size();
    }

    @Override
    public Album getItem(int position) {
        return albums.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(rowLayout, parent, false);
        }
        Album album = albums.get(position);
        ((TextView) convertView.findViewById(R.id.txtNameAlbum)).setText(album.getName());
        Glide.with(activity).load(album.getImagePath()).centerCrop()
                .placeholder(R.drawable.no_image).into((ImageView) convertView.findViewById(R.id.imageAlbum));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onPositionClick(position);
            }
        });
        return convertView;
    }
}
