package com.sylebex.pictureframes.photoframes.libsticker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sylebex.pictureframes.photoframes.R;
import com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model.ListSticker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import unnamed.AppConfig;
import unnamed.DownloadSource;
import unnamed.FileDownloader;
import unnamed.FileUtils;
import unnamed.PreferenceUtils;
import unnamed.StringConstants;
import unnamed.ToastUtils;

/**
 * The sticker picker. It lists the sticker categories from the back end as tabs and a category's
 * stickers as a grid. A tap downloads that sticker and returns its file in
 * BUNDLE_KEY_STICKER_PATH; Back returns nothing.
 */
public class StickerActivityLibSticker extends Activity {
    public static final String STICKER_BASE_URL = "http://apps.photoapps.example/uploads/Stickers/";

    public LinearLayout tabs;
    public GridView grid;
    public ProgressBar loading;
    public List<ListSticker> categories = new ArrayList<>();
    public int selectedTab;
    public String[] tabColors;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_lib);
        tabs = findViewById(R.id.sticker_tabs);
        grid = findViewById(R.id.sticker_grid);
        loading = findViewById(R.id.sticker_loading);
        tabColors = getIntent().getStringArrayExtra("BUNDLE_KEY_COLOR_ITEMS");
        selectedTab = getIntent().getIntExtra("BUNDLE_KEY_STICKER_INDEX_PAGE", 0);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pickSticker(categories.get(selectedTab), position);
            }
        });
        loadCategories(getIntent().getStringExtra("BUNDLE_KEY_URL_STICKER"));
    }

    /**
     * Reads {"meta":{"success":..},"data":[categories]} on a worker thread.
     */
    public void loadCategories(final String url) {
        loading.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ListSticker> result = null;
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(AppConfig.url(url)).build()).execute()) {
                    JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    if (body.getAsJsonObject("meta").get("success").getAsBoolean()) {
                        // Keys are snake case, as in the app's other back-end answers.
                        result = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                                .create().fromJson(body.get("data"), new TypeToken<List<ListSticker>>() {
                                }.getType());
                    }
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                }
                final List<ListSticker> loaded = result;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onCategoriesLoaded(loaded);
                    }
                });
            }
        }).start();
    }

    /**
     * With IS_SORT_TAB the category named BUNDLE_KEY_FIRST_TAB_NAME comes first and opens first;
     * otherwise the tab from the last pick opens.
     */
    public void onCategoriesLoaded(List<ListSticker> loaded) {
        loading.setVisibility(View.GONE);
        if (loaded == null || loaded.isEmpty()) {
            ToastUtils.show(R.string.message_not_connect_network);
            return;
        }
        categories = loaded;
        if (getIntent().getBooleanExtra("IS_SORT_TAB", false)) {
            String firstTabName = getIntent().getStringExtra("BUNDLE_KEY_FIRST_TAB_NAME");
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getName().equals(firstTabName)) {
                    categories.add(0, categories.remove(i));
                    break;
                }
            }
            selectedTab = 0;
        }
        if (selectedTab >= categories.size()) {
            selectedTab = 0;
        }
        tabs.removeAllViews();
        for (int i = 0; i < categories.size(); i++) {
            final int index = i;
            TextView tab = new TextView(this);
            tab.setText(categories.get(i).getName());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(24, 16, 24, 16);
            tab.setTextColor(Color.WHITE);
            if (tabColors != null && tabColors.length > 0) {
                int colour = Color.parseColor(tabColors[i % tabColors.length]);
                tab.setBackgroundColor(colour);
                // dark text on a light tab (the first colour is white)
                tab.setTextColor(ColorUtils.calculateLuminance(colour) > 0.5 ? Color.BLACK : Color.WHITE);
            }
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
            tabs.addView(tab);
        }
        showTab(selectedTab);
    }

    public void showTab(int index) {
        selectedTab = index;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).setAlpha(i == index ? 1f : 0.5f);
        }
        grid.setAdapter(new StickerAdapter(categories.get(index)));
    }

    /**
     * A sticker already on disk is returned at once; otherwise it is downloaded first.
     */
    public void pickSticker(final ListSticker category, int position) {
        final String name = category.getStickers().get(position);
        final File file = new File(StringConstants.extraFolder + "Stickers/" + category.getFolder() + name);
        if (file.exists()) {
            returnSticker(file);
            return;
        }
        loading.setVisibility(View.VISIBLE);
        new Thread(new Runnable() {
            @Override
            public void run() {
                new FileDownloader().download(STICKER_BASE_URL + category.getFolder() + name, new FileDownloader.DownloadListener() {
                    @Override
                    public void onProgress(long totalRead, long total, boolean isDone) {
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        onDownloadDone(null);
                    }

                    @Override
                    public void onComplete(DownloadSource source) {
                        onDownloadDone(writeFile(source, file) ? file : null);
                    }
                });
            }
        }).start();
    }

    public void onDownloadDone(final File file) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loading.setVisibility(View.GONE);
                if (file == null) {
                    ToastUtils.show(R.string.message_not_connect_network);
                } else {
                    returnSticker(file);
                }
            }
        });
    }

    public boolean writeFile(DownloadSource source, File file) {
        file.getParentFile().mkdirs();
        source.prepare();
        try (InputStream in = source.inputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            file.delete();
            return false;
        }
    }

    public void returnSticker(File file) {
        PreferenceUtils.putInt("STICKER_INDEX_PAGE", selectedTab);
        Intent result = new Intent();
        result.putExtra("BUNDLE_KEY_STICKER_PATH", file.getAbsolutePath());
        setResult(RESULT_OK, result);
        finish();
    }

    public class StickerAdapter extends BaseAdapter {
        public final ListSticker category;

        public StickerAdapter(ListSticker category) {
            this.category = category;
        }

        @Override
        public int getCount() {
            return category.getStickers().size();
        }

        @Override
        public Object getItem(int position) {
            return category.getStickers().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView image = (ImageView) convertView;
            if (image == null) {
                image = new ImageView(StickerActivityLibSticker.this);
                int size = getResources().getDimensionPixelSize(R.dimen.sticker_grid_item_size);
                image.setLayoutParams(new GridView.LayoutParams(size, size));
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            FileUtils.loadImage(StickerActivityLibSticker.this, image,
                    STICKER_BASE_URL + category.getFolder() + category.getStickers().get(position),
                    R.drawable.no_image, R.drawable.no_image);
            return image;
        }
    }
}
