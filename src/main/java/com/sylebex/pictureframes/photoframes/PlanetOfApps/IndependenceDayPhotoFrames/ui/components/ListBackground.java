/*
 * Runs the background panel of the photo editor: one horizontal list of preset colours and one of
 * background images from a web service, with each tapped item handed to the activity to apply. The
 * image list is cached as JSON in preferences. loadBackground chooses between the cache, a fresh
 * request and a reload prompt, and compares two stored reload values to decide when the cache is
 * stale. The constructor fixes the order: views are bound, sized and given layout managers, then
 * the colour list is filled, then the image list is loaded. Both adapters report taps to
 * onItemClick, which tells colours from backgrounds by the item's type.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.PhotoEditorActivity;
import com.sylebex.pictureframes.photoframes.R;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model.Background;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model.ListPhotoBackground;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.network.NetResponse;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.network.NetworkCallback;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.network.NetworkError;
import com.google.gson.Gson;

import java.util.List;
import java.util.Locale;

import unnamed.AdCloseListener;
import unnamed.AdManager;
import unnamed.AdsLoader;
import unnamed.AnalyticsConstants;
import unnamed.AppConstants;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.ColorPickerDialog;
import unnamed.ConnectionManager;
import unnamed.FileUtils;
import unnamed.ImageLoader;
import unnamed.ImageRequest;
import unnamed.ItemClickListener;
import unnamed.PermissionUtils;
import unnamed.PreferenceUtils;
import unnamed.ScreenSize;
import unnamed.StringConstants;
import unnamed.ToastUtils;
import unnamed.TouchListener;

public class ListBackground implements ItemClickListener, TouchListener {

    public ImageView backgroundApply;

    /**
     * The list being shown. showBackgroundList inserts a header at index 0, so positions from the
     * adapter index this list with the header counted.
     */
    public ListPhotoBackground backgroundList;

    public ImageView backgroundCancel;

    /**
     * Set from preferences, with default "0", each time a ListBackgroundAdapter is built.
     */
    public String cacheJson;

    /**
     * Created on the first picker open and reused afterwards, so its start colour is the
     * selectedColor of that moment.
     */
    public ColorPickerDialog colorDialog;

    /**
     * Side in pixels of every cell in both lists, half of the container height; it is 0 until
     * initViews sets it.
     */
    public int itemSize = 0;

    public RelativeLayout layoutBackground;

    public LinearLayout linearContainer;

    /**
     * Read once from the "GCM" preferences. It falls back to the default when the key is absent
     * and is sent unchanged with each request.
     */
    public final String mApiKey;

    public RecyclerView mListBkg;

    public RecyclerView mListColor;

    public PhotoEditorActivity photoEditorActivity;

    public ProgressBar progressLoading;

    /**
     * Last colour chosen in the picker, which is applied to the activity at the moment it is
     * chosen.
     */
    public int selectedColor;

    /**
     * Set when a preset colour is tapped and cleared by the next background tap, which then loads
     * with useColor true.
     */
    public boolean shouldUseColor;

    public TextView textReload;

    public ListBackground(PhotoEditorActivity photoEditorActivity) {
        // The color the picker starts from.
        this.selectedColor = Color.BLACK;
        this.shouldUseColor = false;
        this.photoEditorActivity = photoEditorActivity;
        AdManager.initialize();
        AdsLoader.loadAds(this.photoEditorActivity);
        this.mApiKey = this.photoEditorActivity.getSharedPreferences("GCM", Context.MODE_PRIVATE).getString("api_key", "");
        // Binds from the activity's window, so the panel's views must already be in the activity's
        // layout; every later step dereferences these fields.
        ButterKnife.bind(this, photoEditorActivity);
        // Must run before loadColorPicker and loadBackground, because the adapters copy itemSize,
        // which stays 0 until initViews sets it.
        initViews();
        loadColorPicker();
        loadBackground();
    }

    @SuppressLint("WrongConstant")
    public final void initViews() {
        setReloadVisible(false);
        // Consumes clicks so they do not reach the views underneath the panel
        this.layoutBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        ConnectionManager.getInstance().setTouchListener(this.backgroundCancel, this);
        ConnectionManager.getInstance().setTouchListener(this.backgroundApply, this);
        ConnectionManager.getInstance().setTouchListener(this.textReload, this);
        // 16 percent of the screen height. For a height of 1920 that is 1920 / 100 * 16 = 307.2,
        // truncated to 307, so each cell is 307 / 2 = 153 pixels.
        int containerHeight = (int) ((((float) ScreenSize.height) / 100.0f) * 16.0f);
        this.linearContainer.getLayoutParams().height = containerHeight;
        this.itemSize = containerHeight / 2;
        // Declares that the list's own size does not depend on its content, which lets
        // RecyclerView skip remeasuring the list when items change.
        this.mListColor.setHasFixedSize(true);
        this.mListColor.setLayoutManager(new LinearLayoutManager(this.photoEditorActivity, LinearLayoutManager.HORIZONTAL, false));
        this.mListBkg.setHasFixedSize(true);
        this.mListBkg.setLayoutManager(new LinearLayoutManager(this.photoEditorActivity, LinearLayoutManager.HORIZONTAL, false));
    }

    public final void loadColorPicker() {
        ListColorAdapter listColorAdapter = new ListColorAdapter(this.photoEditorActivity);
        listColorAdapter.setListener(this);
        listColorAdapter.setItemSize(this.itemSize);
        this.mListColor.setAdapter(listColorAdapter);
    }

    /**
     * Prefers the cached JSON. Without a cache it requests from the network when one is available,
     * and otherwise shows the reload text.
     */
    public final void loadListBackground() {
        String cachedJson = getCachedJson();
        if (!FileUtils.isEmpty(cachedJson)) {
            showProgress();
            // Parsing builds a new object on each call, so no header from an earlier
            // showBackgroundList is carried over.
            this.backgroundList = new Gson().fromJson(cachedJson, ListPhotoBackground.class);
            showBackgroundList();
            hideProgress();
        } else if (ConnectionManager.getInstance().isNetworkAvailable(this.photoEditorActivity)) {
            requestListBackground();
        } else {
            // The toast appears only while the panel is on screen, but the reload text is shown in
            // either case.
            if (this.layoutBackground.isShown()) {
                ToastUtils.show(R.string.message_not_connect_network);
            }
            setReloadVisible(true);
        }
    }

    /**
     * With a cache, checkReloadBackground decides whether it is stale. With no cache but a
     * network, the list is requested. With neither, loadListBackground finds no cache again and
     * normally ends by showing the reload text.
     */
    public final void loadBackground() {
        if (!FileUtils.isEmpty(getCachedJson())) {
            checkReloadBackground();
        } else if (ConnectionManager.getInstance().isNetworkAvailable(this.photoEditorActivity)) {
            // Stores 1, the same as the default of RELOAD_BACKGROUND_VALUE, so a later start uses
            // the cache unless that value has changed.
            saveReloadValue(1);
            requestListBackground();
        } else {
            loadListBackground();
        }
    }

    // Fetches the list again when the stored reload value no longer matches the current one
    public final void checkReloadBackground() {
        // Example: if RELOAD_BACKGROUND_VALUE reads 2 and RELOAD_LIST_BACKGROUND still reads 1,
        // then 2 is saved and the list is fetched again; on the next call both read 2 and the
        // cache is used.
        int reloadListValue = getReloadListValue();
        int reloadBackgroundValue = getReloadBackgroundValue();
        if (reloadBackgroundValue != reloadListValue) {
            // Saved before the request, so after a failed request the next call counts as current
            // and uses the cache.
            saveReloadValue(reloadBackgroundValue);
            requestListBackground();
            return;
        }
        loadListBackground();
    }

    public final void requestListBackground() {
        showProgress();
        // Shows progress first, and both callbacks hide it. The country code is lower-cased with
        // the default locale before it is sent.
        this.photoEditorActivity.getWebService().getBackgrounds("https://www.api2.backgrounds.example/v1/getbackgrounds", this.mApiKey, AppConstants.APP_CATEGORY, PermissionUtils.getCountryCode().toLowerCase()).enqueue(new NetworkCallback<NetResponse<ListPhotoBackground>>() {
            @Override
            public void onFailed(NetworkError networkError) {
                String cachedJson = ListBackground.this.getCachedJson();
                // Falls back to the cache when one exists, so a stale cache still fills the list
                // when the refresh fails.
                if (TextUtils.isEmpty(cachedJson)) {
                    ListBackground.this.setReloadVisible(true);
                    if (ListBackground.this.layoutBackground.isShown()) {
                        ToastUtils.show(R.string.message_not_connect_network);
                    }
                } else {
                    ListBackground.this.backgroundList = new Gson().fromJson(cachedJson, ListPhotoBackground.class);
                    ListBackground.this.showBackgroundList();
                }
                ListBackground.this.hideProgress();
            }

            @Override
            public void onSuccess(NetResponse<ListPhotoBackground> netResponse) {
                // Also dismisses ConnectionManager's loading indicator, which onFailed does not
                // touch.
                ConnectionManager.getInstance().hideLoading();
                ListBackground.this.backgroundList = netResponse.getData();
                // Saved before showBackgroundList inserts the header, so the cache holds only the
                // items the server sent.
                ListBackground.this.saveCachedJson(new Gson().toJson(ListBackground.this.backgroundList));
                ListBackground.this.showBackgroundList();
                ListBackground.this.hideProgress();
            }
        });
    }

    public final String getCachedJson() {
        // Returns the default when nothing is stored, which the callers treat as no cache.
        return PreferenceUtils.getString("CACHE_LIST_BACKGROUND", "");
    }

    public final int getReloadBackgroundValue() {
        // Compared with getReloadListValue in checkReloadBackground; nothing in this class writes
        // it, and it defaults to 1.
        return PreferenceUtils.getInt("RELOAD_BACKGROUND_VALUE", 1);
    }

    public final int getReloadListValue() {
        // Written by saveReloadValue; defaults to 1.
        return PreferenceUtils.getInt("RELOAD_LIST_BACKGROUND", 1);
    }

    public final void hideProgress() {
        this.progressLoading.setVisibility(View.GONE);
    }

    public final void hideLayout() {
        // Same pattern as in BorderLayout: the panel hides through the deferred callback, while
        // the master tool bar is shown at once.
        setLayoutVisibility(View.GONE);
        this.photoEditorActivity.masterTools.layoutToolsMaster.setVisibility(View.VISIBLE);
    }

    public final void saveCachedJson(String json) {
        PreferenceUtils.putString("CACHE_LIST_BACKGROUND", json);
    }

    public final void saveReloadValue(int value) {
        PreferenceUtils.putInt("RELOAD_LIST_BACKGROUND", value);
    }

    public final void setReloadVisible(boolean visible) {
        // Hidden as INVISIBLE, so the reload text keeps its space in the layout.
        this.textReload.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public final void showColorPicker() {
        // Built once; later opens reuse this dialog and its listener.
        if (this.colorDialog == null) {
            this.colorDialog = new ColorPickerDialog(this.photoEditorActivity, this.selectedColor);
            this.colorDialog.setCancelable(true);
            this.colorDialog.setOnColorSelectedListener(new ColorPickerDialog.OnColorSelectedListener() {
                @Override
                public void onColorSelected(int color) {
                    ListBackground.this.selectedColor = color;
                    // Applied to the activity at once; shouldUseColor is left unchanged here.
                    ListBackground.this.photoEditorActivity.applyBackgroundColor(ListBackground.this.selectedColor);
                }
            });
        }
        if (this.colorDialog != null) {
            this.colorDialog.show();
        }
    }

    /**
     * Inserts into the list object itself, so calling this twice on the same backgroundList would
     * give two headers; each caller assigns a new list just before calling it.
     */
    public final void showBackgroundList() {
        if (this.backgroundList != null) {
            // The first item is a header entry that applies the blurred background
            Background background = new Background();
            background.setHeader(true);
            this.backgroundList.getListBackground().add(0, background);
            setReloadVisible(false);
            ListBackgroundAdapter listBackgroundAdapter = new ListBackgroundAdapter(this.photoEditorActivity, this.backgroundList);
            listBackgroundAdapter.setListener(this);
            listBackgroundAdapter.setItemSize(this.itemSize);
            // A new adapter replaces the previous one on each call, so position 0 is always the
            // header.
            this.mListBkg.setAdapter(listBackgroundAdapter);
        }
    }

    public final void showProgress() {
        this.progressLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(int position, View view, Object item) {
        // String items come from the color list; "header" opens the color picker
        if (item instanceof String) {
            String color = (String) item;
            if (color.equals("header")) {
                showColorPicker();
                return;
            }
            this.shouldUseColor = true;
            this.photoEditorActivity.applyBackgroundColorHex(color);
            return;
        }
        Background background = (Background) item;
        // Records whether a preset colour was the last choice before this background; it goes to
        // the activity and the flag is then cleared.
        boolean useColor = false;
        if (background.isHeader()) {
            this.photoEditorActivity.pickCollageBackground();
            return;
        }
        if (this.shouldUseColor) {
            useColor = true;
        }
        // Looks the item up again by position in backgroundList rather than using the tapped item.
        Background selected = this.backgroundList.getListBackground().get(position);
        this.shouldUseColor = false;
        // %s%s%s joins the parts with no separator: a root folder "full/" and a file "a.jpg" give
        // the base followed by "full/a.jpg". Full images use the root folder, while thumbnails use
        // the thumb folder.
        this.photoEditorActivity.loadBackground(String.format(Locale.getDefault(), "%s%s%s", "https://www.apps.backgrounds.example/uploads/Backgrounds/", this.backgroundList.getRootFolder(), selected.getFileName()), useColor);
    }

    @Override
    public void onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.image_bkg_apply:
                hideLayout();
                return;
            case R.id.image_bkg_cancel:
                hideLayout();
                return;
            // Reruns the whole decision in loadBackground, including the stale check.
            case R.id.text_reload_bkg:
                loadBackground();
                return;
            default:
                return;
        }
    }

    public boolean closeIfShown() {
        // isShown is also false when an ancestor is hidden or the panel is detached, unlike
        // BorderLayout's check of the panel's own visibility.
        if (!this.layoutBackground.isShown()) {
            return false;
        }
        hideLayout();
        return true;
    }

    public void setLayoutVisibility(final int visibility) {
        // Same deferral as in BorderLayout: the change and the fade-in wait for
        // ConnectionManager's ad-closed callback.
        if (this.layoutBackground.getVisibility() != visibility) {
            ConnectionManager.getInstance().post(new AdCloseListener() {
                @Override
                public void onAdClosed() {
                    ListBackground.this.layoutBackground.setVisibility(visibility);
                    if (visibility == View.VISIBLE) {
                        ListBackground.this.layoutBackground.startAnimation(AnimationUtils.loadAnimation(ListBackground.this.photoEditorActivity, R.anim.fade_in));
                    }
                }
            });
        }
    }

    /**
     * An inner class, so its constructor can write ListBackground's cacheJson. Cells are squares
     * of mSize, and item 0 is expected to be the header.
     */
    public class ListBackgroundAdapter extends RecyclerView.Adapter<ListBackgroundAdapter.Holder> {
        /**
         * Overwritten on every bind; it only carries the item through one onBindViewHolder call.
         */
        public Background currentItem;
        public Context mContext;
        public ListPhotoBackground mData;
        public List<Background> mItems;
        public ItemClickListener mListener;
        public int mSize = 0;

        public class Holder extends RecyclerView.ViewHolder {
            public ImageView imgBackground;

            public Holder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        public ListBackgroundAdapter(Context context, ListPhotoBackground listPhotoBackground) {
            this.mContext = context;
            this.mData = listPhotoBackground;
            this.mItems = this.mData.getListBackground();
            AnimationUtils.loadAnimation(this.mContext, R.anim.fade_in_lib_sticker);
            ListBackground.this.cacheJson = PreferenceUtils.getString(AnalyticsConstants.CACHE_KEY, "0");
        }

        /**
         * Captures position and item at bind time. The listener is checked for null on each touch,
         * so setListener may be called after the adapter is built.
         */
        public final TouchListener createClickListener(final int position, final Object item) {
            return new TouchListener() {
                @Override
                public void onTouch(View view, MotionEvent motionEvent) {
                    if (ListBackgroundAdapter.this.mListener != null) {
                        ListBackgroundAdapter.this.mListener.onItemClick(position, view, item);
                    }
                }
            };
        }

        @Override
        public int getItemCount() {
            return this.mItems.size();
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View inflate = LayoutInflater.from(this.mContext).inflate(R.layout.item_list_background, viewGroup, false);
            ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
            // With mSize still 0, because setItemSize was not called, every cell would be zero
            // pixels square.
            layoutParams.height = this.mSize;
            layoutParams.width = this.mSize;
            inflate.setLayoutParams(layoutParams);
            return new Holder(inflate);
        }

        @Override
        public void onBindViewHolder(Holder holder, int i) {
            int position = holder.getAdapterPosition();
            this.currentItem = this.mItems.get(position);
            // The header shows a bundled drawable, not a download. Tapping it reaches onItemClick,
            // which opens the collage background picker.
            if (this.currentItem.isHeader()) {
                holder.imgBackground.setScaleType(ImageView.ScaleType.FIT_XY);
                ConnectionManager.getInstance().setTouchListener(holder.imgBackground, createClickListener(position, this.currentItem));
                ImageRequest request = ImageLoader.with(this.mContext).load(Integer.valueOf(R.drawable.btn_blur_background)).centerCrop();
                request.setDiskCacheStrategy(DiskCacheStrategy.ALL);
                request.dontAnimate();
                request.animate(R.anim.anim_fade_in);
                request.into(holder.imgBackground);
                return;
            }
            String url = String.format(Locale.getDefault(), "%s%s%s", "https://www.apps.backgrounds.example/uploads/Backgrounds/", this.mData.getThumbFolder(), this.currentItem.getFileName());
            // Uses the thumb folder, joined the same way as the full image URL in onItemClick.
            ConnectionManager.getInstance().setTouchListener(holder.imgBackground, createClickListener(position, this.currentItem));
            FileUtils.loadImage(this.mContext, holder.imgBackground, url, R.drawable.no_image, R.drawable.no_image);
        }

        public void setItemSize(int size) {
            this.mSize = size;
        }

        public void setListener(ItemClickListener listener) {
            this.mListener = listener;
        }
    }

    /**
     * Static, so it has no link to ListBackground. It has one cell per entry of
     * StringConstants.COLORS, and cell 0 never uses COLORS[0].
     */
    public static class ListColorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Context context;
        public int itemSize = 0;
        public ItemClickListener listener;

        public static class ViewHolder extends RecyclerView.ViewHolder {
            public View viewColor;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        public ListColorAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return StringConstants.COLORS.length;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View inflate = LayoutInflater.from(this.context).inflate(R.layout.item_background_color, viewGroup, false);
            // Sets the size directly on the inflated params; it is 0 until setItemSize has been
            // called.
            inflate.getLayoutParams().width = this.itemSize;
            inflate.getLayoutParams().height = this.itemSize;
            return new ViewHolder(inflate);
        }

        /**
         * Cell 0 opens the colour picker; the others set their colour from COLORS.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            View viewColor = ((ViewHolder) viewHolder).viewColor;
            // Example: position 3 sends COLORS[3] to the listener as a colour string, while
            // position 0 sends "header", which onItemClick answers by opening the picker.
            final String color = position == 0 ? "header" : StringConstants.COLORS[position];
            if (position == 0) {
                viewColor.setBackgroundResource(R.drawable.color1);
            } else {
                // Color.parseColor throws IllegalArgumentException if an entry is not a colour
                // string it accepts, such as "#RRGGBB".
                viewColor.setBackgroundColor(Color.parseColor(color));
            }
            ConnectionManager.getInstance().setTouchListener(viewColor, new TouchListener() {
                @Override
                public void onTouch(View view, MotionEvent motionEvent) {
                    if (listener != null) {
                        listener.onItemClick(position, view, color);
                    }
                }
            });
        }

        public void setItemSize(int size) {
            this.itemSize = size;
        }

        public void setListener(ItemClickListener listener) {
            this.listener = listener;
        }
    }
}
