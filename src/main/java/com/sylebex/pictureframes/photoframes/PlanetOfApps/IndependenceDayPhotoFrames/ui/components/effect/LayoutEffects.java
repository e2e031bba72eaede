/*
 * Holds one GPUImage filter with its default adjust value, index, title and lock state behind a
 * tappable tile. The owner fills it with setTitle, setImageAndFilter, setIndex and lockEffect, and
 * wires both listeners first. onClick then either hands the tile to the UnlockListener or
 * highlights it and passes title, filter, adjust and index to the EffectClickListener.
 * unlockEffectWithAds clears the lock in memory and in the JSON list under "EFFECTS_LOCK" at this
 * tile's index, then calls onCloseAds.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components.effect;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.sylebex.pictureframes.photoframes.R;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import unnamed.EffectClickListener;
import unnamed.PreferenceUtils;

/**
 * One tile of the effects strip: thumbnail, title and lock. A tap on an unlocked tile selects its
 * filter; a tap on a locked one asks for the rewarded video.
 */
public class LayoutEffects extends LinearLayout implements View.OnClickListener {

    public interface UnlockListener {
        void onUnlockClick(LayoutEffects layoutEffects);

        void onCloseAds();
    }

    /**
     * Lock state of one effect, stored with Gson.
     */
    public static class UnLock {
        /**
         * When true the lock icon shows and taps become unlock requests.
         */
        public boolean isLock;

        public UnLock(boolean isLock) {
            this.isLock = isLock;
        }
    }

    public ImageView imageEffect;
    public ImageView imageLock;
    public TextView textTitle;
    public int index;
    public String title;
    public GPUImageFilter filter;
    public int defaultAdjust;
    /**
     * Unlocked until lockEffect is called.
     */
    public UnLock unLock = new UnLock(false);
    public UnlockListener unlockListener;
    public EffectClickListener clickListener;

    public LayoutEffects(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.layout_effects, this);
        imageEffect = findViewById(R.id.image_effect);
        imageLock = findViewById(R.id.image_lock_effect);
        textTitle = findViewById(R.id.text_effect);
        setOnClickListener(this);
    }

    public void setListenerForUnlockAds(UnlockListener listener) {
        this.unlockListener = listener;
    }

    public void setClickListener(EffectClickListener listener) {
        this.clickListener = listener;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setTitle(String title) {
        this.title = title;
        textTitle.setText(title);
    }

    /**
     * The thumbnail is the same drawable for every filter; filter and defaultAdjust are only
     * stored for onClick.
     */
    public void setImageAndFilter(GPUImageFilter filter, int defaultAdjust) {
        this.filter = filter;
        this.defaultAdjust = defaultAdjust;
        imageEffect.setImageResource(R.drawable.thumb_effect);
    }

    public void lockEffect(UnLock unLock) {
        this.unLock = unLock;
        // GONE, not INVISIBLE, so an unlocked tile frees the lock icon's space.
        imageLock.setVisibility(unLock.isLock ? View.VISIBLE : View.GONE);
    }

    public void showSelected(boolean selected) {
        textTitle.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.colorPrimary : R.color.black));
        setBackgroundColor(selected ? ContextCompat.getColor(getContext(), R.color.effect_selected) : Color.TRANSPARENT);
    }

    /**
     * Unlocks this effect and keeps the unlock in "EFFECTS_LOCK", so it stays after a restart.
     */
    public void unlockEffectWithAds() {
        unLock.isLock = false;
        imageLock.setVisibility(View.GONE);
        // The saved list is read by this tile's index, so index must match the position of its
        // lock in that list.
        ListLock listLock = new Gson().fromJson(PreferenceUtils.getString("EFFECTS_LOCK", ""), ListLock.class);
        listLock.getLocks().get(index).isLock = false;
        PreferenceUtils.putString("EFFECTS_LOCK", new Gson().toJson(listLock));
        // The listener hears of the close only after the new state is saved.
        unlockListener.onCloseAds();
    }

    @Override
    public void onClick(View view) {
        // A locked tile is neither highlighted nor reported as a filter choice.
        if (unLock.isLock) {
            unlockListener.onUnlockClick(this);
            return;
        }
        showSelected(true);
        clickListener.onFilterClick(title, filter, defaultAdjust, index);
    }
}
