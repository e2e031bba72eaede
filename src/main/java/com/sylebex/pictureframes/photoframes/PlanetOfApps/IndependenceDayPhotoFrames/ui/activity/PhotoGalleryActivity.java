/*
 * Lists saved image files from the save folder in a two-column grid, newest first, and opens a
 * detail screen for the one tapped. onCreate binds the views and wires the back button. It then
 * either loads the photos at once or asks for read-storage permission. The permission result
 * either loads the photos, shows a rationale dialog that asks again, or points to settings.
 * Loading scans the folder on a new thread and hands the array to the UI thread, which builds the
 * file list and a new adapter, or shows a message and closes the screen when nothing was found. A
 * static flag, when true, makes onResume scan once more.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.adapter.GalleryAdapterAdapter_RecycleView;
import com.sylebex.pictureframes.photoframes.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FilenameFilter;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.AnalyticsConstants;
import unnamed.BaseActivity;
import unnamed.ConnectionManager;
import unnamed.PermissionUtils;
import unnamed.PreferenceUtils;
import unnamed.StringConstants;
import unnamed.ToastUtils;
import unnamed.TouchListener;

public class PhotoGalleryActivity extends BaseActivity implements AdapterView.OnItemClickListener, ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Static, so every instance shares it; onResume rescans only while it is true and then resets
     * it to false.
     */
    public static boolean shouldReloadOnResume;


    /**
     * Null until the first scan finds files; rebuilt as a new ArrayList on every load and handed
     * whole to the detail screen.
     */
    public List<File> photoFiles;

    /**
     * Replaced on every load; the span lookup asks it for each position's view type.
     */
    public GalleryAdapterAdapter_RecycleView adapter;

    public LinearLayout btnBack;

    public TextView btnHome;


    public RecyclerView gridPhoto;

    public TextView textTitle;

    public View viewShadow;





    public GridLayoutManager layoutManager;
    public FirebaseAnalytics analytics;

    public PhotoGalleryActivity() {
        String createdAt = "" + System.currentTimeMillis();
        String createdTag = System.currentTimeMillis() + "2";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_gallery);
        ButterKnife.bind(this);
        textTitle.setText(R.string.text_title_gallery);
        btnHome.setVisibility(View.GONE);

        // Logs a click event, then behaves like the system back key. analytics is assigned further
        // down in onCreate, which finishes before any touch can be delivered.
        ConnectionManager.getInstance().setTouchListener(btnBack, new TouchListener() {
            @Override
            public void onTouch(View view, MotionEvent e) {
                Bundle bundle = new Bundle();
                bundle.putString("Click", "btn_PhotoGalleryActivity_Back");
                analytics.logEvent("btn_PhotoGalleryActivity_Back", bundle);
                onBackPressed();

            }
        });
        // With permission already granted the photos load now; otherwise loading waits for
        // onRequestPermissionsResult.
        if (PermissionUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            loadPhotos();
        } else {
            requestStoragePermission();
        }
        analytics = FirebaseAnalytics.getInstance(this);

        layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // view type 1 takes one column, view type 2 spans the whole row
                switch (adapter.getItemViewType(position)) {
                    case 1:
                        return 1;
                    case 2:
                        return layoutManager.getSpanCount();
                    default:
                        return -1;
                }
            }
        });

        gridPhoto.setLayoutManager(layoutManager);

        // Writes "0" under the shared screen key, the same value PrivacyPolicyActivity writes.
        PreferenceUtils.putString(AnalyticsConstants.SCREEN_KEY, "0");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putString("Click", "btn_PhotoGalleryActivity_selectPhoto");
        analytics.logEvent("btn_PhotoGalleryActivity_selectPhoto", bundle);
        // The adapter's item at the tapped position is cast to File, and its absolute path becomes
        // the selected image.
        File fileClicked = (File) parent.getAdapter().getItem(position);
        openDetail(fileClicked.getAbsolutePath());
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1111: {
                // Checks the current permission state again rather than reading grantResults.
                if (PermissionUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    loadPhotos();
                } else {
                    // After a denial, true means the user can still be asked, so a rationale
                    // dialog offers the request again; false leads to the settings dialog, the
                    // remaining way to grant it.
                    if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        showPermissionRationale();
                    } else {
                        PermissionUtils.showSettingsDialog(this);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This also runs on the first resume, right after onCreate. The flag starts false, so that
        // resume does not start a second scan.
        if (shouldReloadOnResume) {
            loadPhotos();
            shouldReloadOnResume = false;
        }
    }

    public final void requestStoragePermission() {
        // 1111 is the request code checked in onRequestPermissionsResult
        PermissionUtils.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, 1111);
    }

    public final void loadPhotos() {
        // Catches only failures while starting the thread; an exception inside the background scan
        // does not reach this handler.
        try {
            loadPhotosInBackground();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show("" + e.getMessage());
        }
    }

    public final void loadPhotosInBackground() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The file system scan runs off the main thread; views and fields are only touched
                // inside runOnUiThread.
                final File[] photos = scanPhotoFiles();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null array (missing folder or failed listing) and an empty one are
                        // treated alike: a toast, then the screen closes.
                        if (photos != null && photos.length > 0) {
                            photoFiles = new ArrayList<>();
                            for (int i = 0; i < photos.length; i++) {
                                photoFiles.add(photos[i]);
                            }
                            adapter = new GalleryAdapterAdapter_RecycleView(PhotoGalleryActivity.this, photoFiles);
                            gridPhoto.setAdapter(adapter);
                        } else {
                            ToastUtils.show(R.string.message_no_photo);
                            finish();
                        }
                    }
                });
            }
        });
        thread.start();
    }

    /**
     * Returns null when the folder does not exist or listFiles fails. Otherwise it returns the
     * matching files, newest first.
     */
    public final File[] scanPhotoFiles() {
        File sdCardRoot = new File(StringConstants.savePath);
        if (!sdCardRoot.exists()) return null;
        File[] files = sdCardRoot.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // The suffix match is case sensitive, so a name ending in an upper-case extension
                // passes only if that exact form is in the list.
                for (String ext : StringConstants.IMAGE_EXTENSIONS) {
                    if (name.endsWith(ext)) {
                        return true;
                    }
                }
                return false;
            }
        });
        if (files != null) {
            // Newest first: files modified at times 200 and 100 come out in that order. A null
            // listing is returned unchanged.
            Arrays.sort(files, Collections.reverseOrder(Comparator.comparingLong(File::lastModified)));
        }
        return files;
    }

    public final void openDetail(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("IMAGE_SELECTED", url);
        // The list is stored as Serializable. The cast holds for the ArrayList built in
        // loadPhotosInBackground, and the value is null if nothing has loaded yet.
        bundle.putSerializable("LIST_PHOTO", (Serializable) photoFiles);
        Intent intent = new Intent(this, PhotoDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public final void showPermissionRationale() {
        PermissionUtils.showRationaleDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog's button asks again with the same request code, so the result comes
                // back to onRequestPermissionsResult.
                requestStoragePermission();
            }
        });
    }

}
