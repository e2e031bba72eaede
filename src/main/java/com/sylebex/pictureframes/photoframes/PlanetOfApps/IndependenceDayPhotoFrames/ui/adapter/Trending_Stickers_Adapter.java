/*
 * Shows a list of sticker entries, with each row loading the entry's icon from the remote
 * portrait_icon path and showing its name. The row count follows the size of the list passed in,
 * which the adapter keeps by reference rather than copying. Each row view reports its adapter
 * position to the optional StickerClickListener on tap.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylebex.pictureframes.photoframes.R;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model.Stickers_data;

import java.util.List;

import unnamed.FileUtils;

public class Trending_Stickers_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Stickers_data> stickers;
    public Context context;

    public interface StickerClickListener {
        void onStickerClick(int position);
    }

    public StickerClickListener listener;

    /**
     * A null stickers list throws NullPointerException when its size is read.
     */
    public Trending_Stickers_Adapter (Context context, List<Stickers_data> stickers, StickerClickListener listener) {

        this.context = context;
        this.stickers=stickers;
        final int size = stickers.size();
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        return stickers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.trending_sticker_view, viewGroup, false);
        return new ViewHolder(itemView);
    }

    /**
     * The class is non-static so each holder reaches its adapter through getOuter. The listener is
     * read at tap time, so replacing the adapter's listener takes effect for rows already created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView sticker_image;

        public TextView name;

        public CardView cardview;

        public ViewHolder (View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(getOuter().listener!=null){
                        // getAdapterPosition can return RecyclerView.NO_POSITION (-1) when the row
                        // has been removed or its layout is pending, and that value is passed on
                        // unchanged.
                        getOuter().listener.onStickerClick(getAdapterPosition());
                    }
                }
            });
        }

        final Trending_Stickers_Adapter getOuter() {
            return Trending_Stickers_Adapter.this;
        }

    }

    public final void loadImage(String imageUrl, ImageView imageView) {
        FileUtils.loadImage(context, imageView, imageUrl);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        getItemViewType(position);
        Stickers_data item=stickers.get(position);
        ViewHolder holder = (ViewHolder) viewHolder;
        // The icon URL is the fixed prefix with the item's icon name appended; no separator is
        // added.
        loadImage("http://cdn.framehost.example/uploads/StickerCategories/portrait_icon/"+ item.getIcon(), holder.sticker_image);
        holder.name.setText(item.getName());
    }


}
