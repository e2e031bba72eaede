package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.sylebex.pictureframes.photoframes.R;

import java.util.ArrayList;

/**
 * The photos of one album: each cell shows the picture, and a tap reports its entry.
 */
public class FolderAdapter extends BaseAdapter {
    private final Activity activity;
    private final int rowLayout;
    private ArrayList<Album> photos;
    private AlbumClickListener listener;

    public FolderAdapter(Activity activity, int rowLayout, ArrayList<Album> photos) {
        this.activity = activity;
        this.rowLayout = rowLayout;
        this.photos = photos;
    }

    public void setOnAlbumClickListener(AlbumClickListener listener) {
        this.listener = listener;
    }

    public void setItems(ArrayList<Album> photos) {
        this.photos = photos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public Album getItem(int position) {
        return photos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(rowLayout, parent, false);
        }
        final Album photo = photos.get(position);
        Glide.with(activity).load(photo.getImagePath()).centerCrop()
                .placeholder(R.drawable.no_image).into((ImageView) convertView.findViewById(R.id.imageItem));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onAlbumClick(photo);
            }
        });
        return convertView;
    }
}
