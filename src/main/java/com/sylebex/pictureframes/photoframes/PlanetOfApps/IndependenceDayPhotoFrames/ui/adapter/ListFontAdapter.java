/*
 * Lists typefaces from the app's "fonts" asset folder, plus any font files passed in later, as
 * rows that preview each font. Tapping a row records it as selected, applies the typeface to the
 * optional TextView given at construction, and reports it to the listener. It then redraws the
 * list so only that row is highlighted. loadAssetFonts rebuilds the list from scratch, so after
 * loadFonts the asset fonts come first, followed by the given files.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylebex.pictureframes.photoframes.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import unnamed.FontClickListener;

public class ListFontAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<Typeface> fonts = new ArrayList<>();
    /**
     * -1 means no row is selected, so every row starts with the black background.
     */
    public int selectedPosition = -1;
    public TextView textView;
    public String fontText;
    public FontClickListener listener;

    public ListFontAdapter(Context context, TextView textView, FontClickListener listener) {
        this.context = context;
        this.textView = textView;
        this.listener = listener;
        loadAssetFonts();
    }

    @Override
    public int getCount() {
        return fonts.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == fonts.size()) {
            return R.layout.download_font_button;
        }
        return R.layout.item_row_type;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_row_type, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        final Typeface typeface = fonts.get(position);

        // Recycled rows keep their old colour, so the background is reset to black before the
        // selected row is repainted in the primary colour.
        holder.txtContent.setBackgroundColor(context.getResources().getColor(R.color.black));
        if (selectedPosition == position) {
            holder.txtContent.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
        }

        holder.txtContent.setTypeface(typeface);
        // When fontText is empty or null, the row keeps the text it already shows.
        if (!TextUtils.isEmpty(fontText)) holder.txtContent.setText(fontText);

        // Row numbers start at 1: position 0 displays "1.".
        holder.txtIndex.setText(String.valueOf(position + 1) + ".");

        holder.txtContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedPosition = position;
                if (textView != null) textView.setTypeface(typeface);
                if (listener != null) {
                    listener.onFontClick(typeface);
                }
                // Redrawing every row moves the highlight from the old selection to this one.
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    public void loadFonts(File[] fontFiles) {
        loadAssetFonts();
        // A null array throws NullPointerException after the asset fonts have already been
        // reloaded.
        for (File fontFile : fontFiles) {
            fonts.add(Typeface.createFromFile(fontFile.getAbsolutePath()));
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list. After a reload the adapter holds a new list, so a reference returned
     * earlier no longer tracks it.
     */
    public ArrayList<Typeface> getFonts() {
        return fonts;
    }

    public void loadAssetFonts() {
        fonts = null;
        fonts = new ArrayList<>();
        // If listing the folder throws IOException, fonts stays an empty list and the adapter
        // shows no rows.
        try {
            for (String item : context.getAssets().list("fonts")) {
                if (!item.equals("dripicons-v2.ttf")) {
                    fonts.add(Typeface.createFromAsset(context.getAssets(), "fonts/" + item));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public static class ViewHolder {
        public TextView txtContent;
        public TextView txtIndex;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
