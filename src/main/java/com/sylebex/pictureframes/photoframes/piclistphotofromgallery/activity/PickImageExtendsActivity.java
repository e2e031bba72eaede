/*
 * Lets the user pick gallery images, either several into a bottom strip or a single one returned
 * at once, or take a camera photo, and sends the resulting paths back as the activity result.
 * onCreate reads the limits and the action mode from the intent, builds the views and loads an
 * interstitial ad. Once storage permission is held, it scans MediaStore in a background task into
 * one Album per folder. Tapping a folder lists its images in a second grid, and the sort button
 * opens a dialog whose listener re-sorts the visible list in another task. Every background task
 * is kept in tasks so onDestroy can cancel it, and resultAction together with selectedPaths or
 * selectedAlbum tells the ad-close listener which result to return.
 */
package com.sylebex.pictureframes.photoframes.piclistphotofromgallery.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.sylebex.pictureframes.photoframes.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.AdCloseListener;
import unnamed.Album;
import unnamed.AlbumAdapter;
import unnamed.AlbumClickListener;
import unnamed.AlbumLoadCallback;
import unnamed.AnalyticsConstants;
import unnamed.ConnectionManager;
import unnamed.FileTask;
import unnamed.FileUtils;
import unnamed.FolderAdapter;
import unnamed.ImageLoader;
import unnamed.ImageRequest;
import unnamed.InterstitialAd;
import unnamed.InterstitialAdSecondary;
import unnamed.NativeAd;
import unnamed.PositionClickListener;
import unnamed.PreferenceUtils;
import unnamed.StringConstants;
import unnamed.TaskCollector;
import unnamed.ToastUtils;
import unnamed.TouchCallback;
import unnamed.TouchListener;

public class PickImageExtendsActivity extends Activity implements View.OnClickListener, PositionClickListener, AlbumClickListener, TouchListener {

    public FirebaseAnalytics analytics;

    /**
     * Authority for the FileProvider URI, set in onCreate to the package name plus
     * ".fileprovider". FileProvider.getUriForFile throws IllegalArgumentException if no provider
     * is declared with this authority.
     */
    public String fileProviderAuthority;

    /**
     * Holds an InterstitialAd when adType is "0" and an InterstitialAdSecondary otherwise. Each
     * caller checks the class with instanceof before casting.
     */
    public Object adObject;
    public String adType;

    public LinearLayout layoutDetailAlbum;
    public LinearLayout layoutListItemSelect;
    public LinearLayout layoutListImage;

    /**
     * Parent directories already turned into albums during the current MediaStore scan, used to
     * keep one Album per folder.
     */
    public ArrayList<String> folderPaths;

    public String folderName = "Temp";

    /**
     * albums has one entry per folder for the main grid. folders holds the images of the folder
     * open in the detail view, and is null after going back from it.
     */
    public ArrayList<Album> albums;
    public ArrayList<Album> folders;

    public AlbumAdapter albumAdapter = null;
    public FolderAdapter folderAdapter = null;

    public TextView messageText;
    public TextView titleText;
    public TextView totalText;

    public LinearLayout btnBack;
    public LinearLayout btnCamera;

    public GridView albumGrid;
    public GridView folderGrid;

    public HorizontalScrollView horizontalScroll;
    public RelativeLayout headerLayout;
    public RelativeLayout layoutBottom;
    public TextView backText;

    /**
     * Mode read from KEY_ACTION. Modes 0 and 2 collect several images in the bottom strip, with 2
     * using the video layouts. Any other value, such as 1, returns the first tapped image at once.
     */
    public int action = 0;

    /**
     * Passed to AlbumAdapter; onCreate sets it to -1 when ConnectionManager reports no network.
     */
    public int gridColumns = 3;
    /**
     * Selection bounds from the intent, defaulting to 9 and 1. Taps stop adding at maxImages, and
     * Done needs at least minImages.
     */
    public int maxImages = 9, minImages = 1;
    /**
     * Images picked so far, in the order they were picked. Each Album's index is set to the list
     * size at the moment it is added.
     */
    public ArrayList<Album> selectedImages = new ArrayList<>();
    protected String tempDirectory = System.currentTimeMillis() + "1";
    protected String tempPath = System.currentTimeMillis() + "2";
    protected String tempName = "" + System.currentTimeMillis();

    public static final String KEY_LIMIT_MAX_IMAGE = "KEY_LIMIT_MAX_IMAGE";
    public static final String KEY_LIMIT_MIN_IMAGE = "KEY_LIMIT_MIN_IMAGE";

    public static final String KEY_DATA_RESULT = "KEY_DATA_RESULT";
    public static final String KEY_PATH_IMAGE_RESULT = "KEY_PATH_IMAGE_RESULT";

    public static final String KEY_ACTION = "KEY_ACTION";

    /**
     * This value is also the request code of the camera activity, so onActivityResult recognises
     * camera results by it.
     */
    public static final int REQUEST_CAMERA_PERMISSION = 101;
    public static final int REQUEST_IMAGES_PERMISSION = 10001;

    /**
     * imageSize is the side of a selected-image tile and the bottom bar height; smallSize, a
     * quarter of it, sizes the delete button. For a 2000 px tall screen: 14% gives 280, 98% of
     * that gives 274, and a quarter of 274 gives 68.
     */
    public int imageSize;
    public int smallSize;

    /**
     * Tells the ad-close listener what to deliver: 1 returns selectedPaths, 2 returns
     * selectedAlbum's image path, and any other value returns nothing.
     */
    public int resultAction;

    public ArrayList<String> selectedPaths;
    public Album selectedAlbum;

    /**
     * Background tasks handed over by the TaskCollector of each executeTask call, kept so
     * onDestroy can cancel them.
     */
    public ArrayList<FileTask> tasks;

    /**
     * Finishes with RESULT_OK and the paths under KEY_DATA_RESULT. setResult keeps this same
     * Intent object, so the extra added after it is still delivered when finish runs.
     */
    public final void returnResult(ArrayList<String> paths) {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        intent.putStringArrayListExtra(KEY_DATA_RESULT, paths);
        finish();
    }

    /**
     * Hands the camera app a FileProvider content URI for image.jpg in folderName under the app's
     * private files directory, so each capture overwrites the same file. Read and write grants go
     * to every activity that can handle the capture intent, because any of them may end up taking
     * the photo. request becomes the requestCode that onActivityResult checks.
     */
    @SuppressLint("WrongConstant")
    public void startCamera(int request) {
        // create dir and path
        File dir = new File(getFilesDir(), folderName);

        // create dir temp
        if (!dir.exists()) dir.mkdirs();

        // path image take photo from camera
        File path = new File(dir, "image.jpg");

        // get Uri from fileProvider
        Uri uri = FileProvider.getUriForFile(this, fileProviderAuthority, path);

        // create intent
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // put Uri
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

        PackageManager pm = getPackageManager();
        List<ResolveInfo> resInfoList = pm.queryIntentActivities(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY);

        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            // Grant permission for it.
            grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        startActivityForResult(cameraIntent, request);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful camera capture is handled; any other result goes only to the
        // superclass. The photo path is rebuilt the same way as in startCamera, so both must agree
        // on folderName and on the name image.jpg.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CAMERA_PERMISSION) {
            // path of the captured image
            File dir = new File(getFilesDir(), folderName);

            if (!dir.exists()) dir.mkdirs();

            File path = new File(dir, "image.jpg");

            // get file Uri
            Uri uri = Uri.fromFile(path);

            // revoke permission uri
            revokeUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            // create intent data
            Intent intent = new Intent();
            // The absolute path is returned under KEY_PATH_IMAGE_RESULT, the same key a
            // single-image pick uses, so the caller reads both results the same way.
            intent.putExtra(KEY_PATH_IMAGE_RESULT, path.getAbsolutePath());

            // set success and result intent data
            setResult(RESULT_OK, intent);
            finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {
        Bundle bundle = new Bundle();
        bundle.putString("Click", "btn_PickImageActivity_onBackPressed");
        analytics.logEvent("btn_PickImageActivity_onBackPressed", bundle);

        // While the folder detail view is shown, back returns to the folder grid instead of
        // leaving. folders and folderAdapter are dropped so that the next opened folder gets a
        // fresh adapter from updateFolderList.
        if (layoutDetailAlbum != null && layoutDetailAlbum.isShown()) {
            // back to select photo
            if (folders != null) {
                folders.clear();

                folders = null;
                folderAdapter = null;
            }

            layoutDetailAlbum.setVisibility(View.GONE);
            titleText.setText(getResources().getString(R.string.text_title_activity_album_extends));
        } else super.onBackPressed();
    }

    @Override
    @SuppressLint("LongLogTag")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // get intent data
        Bundle extras = getIntent().getExtras();

        // check bundle & get data
        if (extras != null) {
            // When no extras are present, the defaults 9, 1 and 0 stay in place.
            maxImages = extras.getInt(KEY_LIMIT_MAX_IMAGE, 9);
            minImages = extras.getInt(KEY_LIMIT_MIN_IMAGE, 1);
            action = extras.getInt(KEY_ACTION, 0);
            // An invalid range closes the activity. finish does not return from onCreate, so the
            // setup below still runs before the activity goes away.
            if (minImages > maxImages) finish();
            if (minImages < 0) finish();
        }

        // Action 2 uses the video layout, and both layouts are expected to provide every view id
        // looked up below.
        if (action == 2) setContentView(R.layout.piclist_activity_album_video_extend);
        else setContentView(R.layout.piclist_activity_album_extends);

        // Created before any task can start, because the collectors add to this list and onDestroy
        // iterates over it.
        tasks = new ArrayList<>();

        fileProviderAuthority = getPackageName() + ".fileprovider";

        ToastUtils.init(this);

        if (!ConnectionManager.getInstance().isNetworkAvailable(this)) {
            gridColumns = -1;
        }

        analytics = FirebaseAnalytics.getInstance(this);

        // The stored ad type decides which interstitial class fills adObject, and every later ad
        // check branches on the same "0" test.
        adType = PreferenceUtils.getString(AnalyticsConstants.KEY_AD_TYPE, "0");
        if (adType.equals("0")) {
            loadFirstAd();
        } else {
            loadSecondAd();
        }

        // get native ad container
        LinearLayout nmobiView = (LinearLayout) findViewById(R.id.layoutAdMob);

        // create native ad loader
        NativeAd nmobiAds = new NativeAd();

        // add native ad to layout
        nmobiAds.load(this, nmobiView);

        // get height window
        int screenHeight = FileUtils.getDisplayMetrics().heightPixels;

        // get 14% height window
        int max = (int) ((screenHeight / 100.0f) * 14);

        // get 98% of item size
        int size = (int) ((max / 100.0f) * 98);

        // get size item image
        imageSize = size;
        // get size small
        smallSize = (int) ((size / 100.0f) * 25);

        // recieve title
        titleText = (TextView) findViewById(R.id.txtTitle);
        // recieve message
        messageText = (TextView) findViewById(R.id.txtMessageSelectImage);
        messageText.setOnClickListener(this);

        // color header
        headerLayout = (RelativeLayout) findViewById(R.id.relative_header_pick_photo);
        // color text back
        backText = (TextView) findViewById(R.id.text_button_back);

        // configure background for video action
        if (action == 2) {
            headerLayout.setBackgroundResource(R.color.bg_bar_top_video_extends);
            backText.setTextColor(FileUtils.getColor(this, R.color.color_text_pick_photo_back));
            titleText.setTextColor(FileUtils.getColor(this, R.color.color_text_pick_photo_title));
        }

        // Action 0 puts the min and max limits into the hint, action 2 shows a fixed hint, and
        // other actions keep the layout's text.
        if (action == 0)
            messageText.setText(String.format(getResources().getString(R.string.text_message_select_image), minImages, maxImages));
        else if (action == 2) {
            messageText.setText(getResources().getString(R.string.text_message_select_image_for_video));
        }

        // get grid item folder
        folderGrid = (GridView) findViewById(R.id.gridViewDetailAlbum);
        // get total image
        totalText = (TextView) findViewById(R.id.txtTotalImage);
        // get button back
        btnBack = (LinearLayout) findViewById(R.id.btnBack);
        // Touches on back, sort and done all go to onTouch, which tells them apart by view id.
        ConnectionManager.getInstance().setTouchListener(btnBack, this);

        // get layout image
        layoutListImage = (LinearLayout) findViewById(R.id.layoutListImage);
        // get button sort
        final ImageView sort = (ImageView) findViewById(R.id.btnSort);

        // configure background for video action
        if (action == 2) {
            sort.setBackgroundResource(R.drawable.app_icon);
        }

        ConnectionManager.getInstance().setTouchListener(sort, this);
        // get button done
        LinearLayout btnDone = (LinearLayout) findViewById(R.id.btnDone);
        ConnectionManager.getInstance().setTouchListener(btnDone, this);
        // get button take photo
        final ImageView icon_camera = (ImageView) findViewById(R.id.icon_camera);
        btnCamera = (LinearLayout) findViewById(R.id.btnPicCamera);
        // The camera button gets its own callback instead of onTouch: it shrinks the icon to 90%
        // while pressed, restores it on release or cancel, and opens the camera on tap.
        ConnectionManager.getInstance().setTouchListener(btnCamera, new TouchCallback() {
            @Override
            public void onTap(View view, MotionEvent motionEvent) {
                setScale(1.0f);
                openCamera();
            }

            @Override
            public void onPress(View view, MotionEvent motionEvent) {
                setScale(0.9f);
            }

            @Override
            public void onRelease(View view, MotionEvent motionEvent) {
                setScale(1.0f);
            }

            @Override
            public void onCancel(View view, MotionEvent motionEvent) {
                setScale(1.0f);
            }

            private void setScale(float scale) {
                icon_camera.setScaleX(scale);
                icon_camera.setScaleY(scale);
            }
        });

        // get layout list item and add item select
        layoutListItemSelect = (LinearLayout) findViewById(R.id.layoutListItemSelect);
        // get layout detail album
        layoutDetailAlbum = (LinearLayout) findViewById(R.id.layoutDetailAlbum);
        // get scroll view
        horizontalScroll = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);

        // get grid view
        albumGrid = (GridView) findViewById(R.id.gridViewAlbum);

        // configure background for video action
        if (action == 2) {
            albumGrid.setBackgroundResource(R.color.color_bkg_grid_pick_photo_video);
        }

        // check permission for scan
        if (ConnectionManager.getInstance().checkOrRequestPermission(
                this, REQUEST_IMAGES_PERMISSION, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // load album
            loadAlbums();
            // The loading dialog is shown just after the load task is started. When storage
            // permission is not yet held, neither happens here, and onRequestPermissionsResult
            // starts loading once the user answers.
            ConnectionManager.getInstance().showLoading(this);
        }

        // update badge
        updateCountText();

        // get item layout bottom
        layoutBottom = (RelativeLayout) findViewById(R.id.layoutBottom);

        // set first size for height layout bottom
        layoutBottom.getLayoutParams().height = imageSize;

        // set size for layout center
        if (action == 0 || action == 2) {
            // hide camera button
            btnCamera.getLayoutParams().height = 0;
        } else if (action == 1) {
            // In single-pick mode the selected-image strip collapses to zero height, since a tap
            // returns the image at once. Modes 0 and 2 instead collapse the camera button.
            layoutBottom.getLayoutParams().height = 0;
        }

        // load native ad for album detail
        loadNativeAd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels every collected task that is not null, then clears the list to drop the
        // references.
        for (FileTask task : tasks) {
            if (task != null) {
                task.cancel(true);
            }
        }
        tasks.clear();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Both permissions follow the same pattern. If granted, the pending work starts; a denial
        // with a rationale asks again; otherwise the settings dialog opens.
        switch (requestCode) {
            case REQUEST_IMAGES_PERMISSION:
                if (ConnectionManager.getInstance().hasPermission(
                        this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    loadAlbums();
                } else if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    ConnectionManager.getInstance().requestPermission(this,
                            Manifest.permission.READ_EXTERNAL_STORAGE, REQUEST_IMAGES_PERMISSION, true);
                } else {
                    ConnectionManager.getInstance().showSettingsDialog(this, true);
                }
                break;
            case REQUEST_CAMERA_PERMISSION:
                if (ConnectionManager.getInstance().hasPermission(
                        this, Manifest.permission.CAMERA)) {
                    startCamera(REQUEST_CAMERA_PERMISSION);
                } else if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    ConnectionManager.getInstance().requestPermission(this,
                            Manifest.permission.CAMERA, REQUEST_CAMERA_PERMISSION, false);
                } else {
                    ConnectionManager.getInstance().showSettingsDialog(this, true);
                }
                break;
        }

    }


    /**
     * Shows folders in the detail grid. If an adapter exists it gets the new list, and the scroll
     * back to the top is posted so it runs after the adapter change is handled; otherwise a new
     * adapter is built.
     */
    public final void updateFolderList() {
        // cancel dialog loading
        ConnectionManager.getInstance().hideLoading();

        // if adapter is existed, set data
        if (folderAdapter != null) {
            // update adapter data
            folderAdapter.setItems(folders);

            // move grid view top
            folderGrid.post(new Runnable() {
                @Override
                public void run() {
                    folderGrid.setSelection(0);
                }
            });
        }
        // if adapter is null, create and set adapter
        else {
            // create and set adapter
            initFolderAdapter();
        }
    }

    /**
     * Does the same as updateFolderList for the album grid; it is called after the first scan and
     * after each album sort.
     */
    public final void updatePhotoList() {
        // cancel dialog loading
        ConnectionManager.getInstance().hideLoading();
        // if adapter is existed, set data
        if (albumAdapter != null) {
            // update adapter data
            albumAdapter.setItems(albums);

            // move grid view top
            albumGrid.post(new Runnable() {
                @Override
                public void run() {
                    albumGrid.setSelection(0);
                }
            });
        }
        // if adapter is null, create and set adapter
        else {
            // create and set adapter
            initAlbumAdapter();
        }
    }

    /**
     * Picks the video row layout for action 2. Hiding the grid and showing it again right after
     * setAdapter makes it lay itself out anew.
     */
    public final void initAlbumAdapter() {

        // choose row layout
        int id = action == 2 ? (R.layout.piclist_row_album_video_extends) : (R.layout.piclist_row_album_extends);

        // create adapter for album
        albumAdapter = new AlbumAdapter(this, id, albums, gridColumns);
        albumAdapter.setOnPositionClickListener(this);
        albumGrid.setAdapter(albumAdapter);

        // reload grid view if needed
        albumGrid.setVisibility(View.GONE);
        albumGrid.setVisibility(View.VISIBLE);
    }

    public void initFolderAdapter() {
        // A null or empty folder list builds no adapter, leaving folderAdapter as it was and the
        // grid untouched.
        if (folders != null && folders.size() > 0) {
            folderAdapter = new FolderAdapter(this, R.layout.piclist_row_list_album, folders);
            folderAdapter.setOnAlbumClickListener(this);
            folderGrid.setAdapter(folderAdapter);

            // reload grid view if needed
            folderGrid.setVisibility(View.GONE);
            folderGrid.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts the camera at once if permission is held; otherwise the permission result handler
     * starts it once permission is granted.
     */
    public void openCamera() {
        // check permission for camera
        if (ConnectionManager.getInstance().hasPermission(this, Manifest.permission.CAMERA)) {
            // open camera
            startCamera(REQUEST_CAMERA_PERMISSION);
        } else {
            // request permission
            ConnectionManager.getInstance().requestPermission(
                    this, Manifest.permission.CAMERA, REQUEST_CAMERA_PERMISSION);
        }
    }

    /**
     * The worker thread only posts back to the Handler created on the calling thread, so the
     * scroll runs on a later turn of that thread's message queue, not immediately.
     */
    public final void scrollToEnd() {
        // create new handler
        final Handler handler = new Handler();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // post runnable
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // scroll smooth to position
                        horizontalScroll.fullScroll(View.FOCUS_RIGHT);
                    }
                });
            }
        }).start();
    }

    /**
     * Fills the detail-view ad container; onCreate already filled the main container with its own
     * NativeAd.
     */
    public final void loadNativeAd() {
        // get native ad container
        LinearLayout nmobiView = (LinearLayout) findViewById(R.id.layoutAdsNativeDetailAlbum);

        // create native ad loader
        NativeAd nmobiAds = new NativeAd();

        // add native ad to layout
        nmobiAds.load(PickImageExtendsActivity.this, nmobiView);
    }

    /**
     * Does nothing when there are no albums. The listener keeps a reference to the current list,
     * and the sort task later sorts that same list and assigns it back to albums.
     */
    public final synchronized void showAlbumSortDialog() {
        // check array empty
        if (albums == null || albums.isEmpty()) {
            return;
        }

        // get all albums
        ArrayList<Album> albums = this.albums;

        String[] sort = getResources().getStringArray(R.array.array_sort_value);

        // create dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.text_title_dialog_sort_by_album));
        // No row is preselected (-1), and tapping a row calls the listener with that row's index.
        builder.setSingleChoiceItems(sort, -1, new AlbumSortListener(this, albums));
        builder.create().show();
    }

    /**
     * Does nothing when no folder is open or it has no images. Each photo Album stores its own
     * file path as its folder path, so the sort compares the image files themselves.
     */
    public final synchronized void showPhotoSortDialog() {
        // check array empty
        if (folders == null || folders.isEmpty()) {
            return;
        }

        // get all photos
        ArrayList<Album> photos = this.folders;

        String[] sort = getResources().getStringArray(R.array.array_sort_value);

        // create dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.text_title_dialog_sort_by_photo));
        builder.setSingleChoiceItems(sort, -1, new PhotoSortListener(this, photos));
        builder.create().show();
    }

    /**
     * Fills the counter as selected count against maxImages, for example 3 of 9. It brings the
     * hint back once the selection drops to zero; addSelectedImage hides it again.
     */
    public final void updateCountText() {
        totalText.setText(String.format(getResources().getString(R.string.text_images_extends),
                selectedImages.size(), maxImages));
        if (messageText.getVisibility() == View.GONE && selectedImages.size() == 0) {
            messageText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates and loads a secondary interstitial at once. When it closes, the next one starts
     * loading before the activity finishes with the result chosen by resultAction.
     */
    public void loadSecondAd() {
        adObject = new InterstitialAdSecondary();

        ((InterstitialAdSecondary) adObject).setListener(new InterstitialAdSecondary.Listener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {
                // load next ad
                loadSecondAd();

                // resultAction 1 is set by Done and 2 by a tap in the detail grid. With 0 nothing
                // is returned and the activity stays open.
                if (PickImageExtendsActivity.this.resultAction == 1) {
                    PickImageExtendsActivity.this.returnResult(PickImageExtendsActivity.this.selectedPaths);
                } else if (PickImageExtendsActivity.this.resultAction == 2) {
                    String path = PickImageExtendsActivity.this.selectedAlbum.getImagePath();
                    // create intent data
                    Intent intent = new Intent();
                    intent.putExtra(KEY_PATH_IMAGE_RESULT, path);
                    // set success and result intent data
                    PickImageExtendsActivity.this.setResult(RESULT_OK, intent);
                    PickImageExtendsActivity.this.finish();
                }
            }

            @Override
            public void onAdFailed() {

            }
        });

        ((InterstitialAdSecondary) adObject).load(this);
    }

    /**
     * Scans MediaStore images in a background task. For each parent folder it keeps, as the
     * folder's cover, the first listed image that exists and passes isValidImage.
     */
    public class AlbumLoader {
        public void load() {
            ConnectionManager.getInstance().executeTask(new AlbumLoadCallback() {

                @Override
                public void onBackground(boolean succeed) {
                    ConnectionManager.getInstance().showLoading(PickImageExtendsActivity.this);
                    // create new temp list
                    albums = new ArrayList<>();
                    folderPaths = new ArrayList<>();

                    // Only the path and bucket name columns are requested, with no selection or
                    // sort order, so rows arrive in the provider's default order.
                    Cursor cursor = getContentResolver().query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                            null, null, null);

                    if (cursor != null && cursor.getCount() > 0) {
                        int columnData = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        // Without a DATA column the scan ends with an empty album list.
                        if (columnData == -1) {
                            cursor.close();
                            return;
                        }
                        if (cursor.moveToFirst()) {
                            // A continue inside this do-while jumps to the moveToNext condition,
                            // so a missing file only skips its own row.
                            do {
                                try {
                                    // data is path and album
                                    String data = cursor.getString(columnData);
                                    // create an array list of albums
                                    File file = new File(data);

                                    if (!file.exists()) continue;

                                    boolean isValidImage = isValidImage(file);

                                    // Example: rows /a/1.jpg, /a/2.jpg and /b/3.jpg give two
                                    // albums, a with cover /a/1.jpg and b with cover /b/3.jpg.
                                    // isInList searches linearly, so the work grows with rows
                                    // times folders.
                                    if (!isInList(file.getParent(), folderPaths) && isValidImage) {
                                        // add album
                                        folderPaths.add(file.getParent());
                                        albums.add(new Album(file.getParentFile().getName(), data, file.getParent()));
                                    }
                                } catch (NullPointerException e) {
                                    // A null path makes new File throw NullPointerException, and
                                    // that row is skipped.
                                    e.printStackTrace();
                                }
                            }
                            while (cursor.moveToNext());
                        }
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                @Override
                public void onComplete() {
                    // close dialog
                    ConnectionManager.getInstance().hideLoading();

                    // Runs after onBackground has filled albums; the first call creates the album
                    // adapter.
                    updatePhotoList(); // add album to grid view
                }
            }, new TaskCollector() {
                @Override
                public void collect(FileTask task) {
                    PickImageExtendsActivity.this.tasks.add(task);
                }
            });
        }
    }

    /**
     * Collects the regular files directly inside path that pass isValidImage into folders. Each
     * image becomes one Album with its absolute path as both image and folder path, and the list
     * is then shown newest first.
     */
    public class FolderImageLoader {

        public String path;

        public FolderImageLoader(String path) {
            this.path = path;
        }

        public void load() {

            ConnectionManager.getInstance().executeTask(new AlbumLoadCallback() {

                @Override
                public void onBackground(boolean succeed) {
                    // show new dialog loading
                    ConnectionManager.getInstance().showLoading(PickImageExtendsActivity.this);

                    // create new temp list
                    folders = new ArrayList<>();

                    // folders is replaced before these checks, so a missing path or a
                    // non-directory ends with an empty list.
                    File parent = new File(path);

                    if (!parent.exists() || !parent.isDirectory()) return;

                    File[] files = parent.listFiles();

                    if (files != null && files.length > 0) {
                        for (File file : files) {
                            // add to list if valid
                            if (file != null && file.exists() && !file.isDirectory() && isValidImage(file)) {
                                if (folders != null)
                                    folders.add(new Album(file.getName(), file.getAbsolutePath(), file.getAbsolutePath()));
                            }
                        }
                    }
                }

                @Override
                public void onComplete() {
                    try {
                        ConnectionManager.getInstance().hideLoading();

                        // Property 2 compares each image file's own modification time, newest
                        // first.
                        sortList(2, folders, 1);
                        updateFolderList(); // add folder to grid view
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new TaskCollector() {
                @Override
                public void collect(FileTask task) {
                    PickImageExtendsActivity.this.tasks.add(task);
                }
            });
        }
    }


    /**
     * Entry point for the album scan; the task's collector registers the task so onDestroy can
     * cancel it.
     */
    public final void loadAlbums() {
        AlbumLoader albumLoader = new AlbumLoader();
        albumLoader.load(); // async load album
    }

    /**
     * True when an equal path is already stored; an empty list gives false.
     */
    public final boolean isInList(String item, ArrayList<String> items) {
        return !items.isEmpty() && items.contains(item);
    }

    /**
     * Sorts list in place by property, which is the sort dialog's row index. 0 sorts by name
     * ignoring case, 1 by size largest first, 2 by modification time newest first; any other value
     * leaves the list as it is. mode matters only for property 1.
     */
    public final void sortList(int property, final ArrayList<Album> list, final int mode) {
        switch (property) {
            case 0:
                Collections.sort(list, new Comparator<Album>() {
                    @Override
                    public int compare(Album album1, Album album2) {
                        String name1 = album1.getName();
                        String name2 = album2.getName();
                        return name1.compareToIgnoreCase(name2);
                    }
                });
                break;
            case 1:
                Collections.sort(list, new Comparator<Album>() {
                    @Override
                    public int compare(Album album1, Album album2) {
                        File parent1 = new File(album1.getFolderPath());
                        File parent2 = new File(album2.getFolderPath());

                        long count1 = 0;
                        long count2 = 0;

                        // For albums (mode 0), size means the number of image files in the folder;
                        // for photos it is File.length of the image in bytes. countImages lists
                        // the folder on every comparison, so an album sort reads each folder many
                        // times.
                        if (mode == 0) {
                            count1 = countImages(parent1);
                        } else {
                            count1 = parent1.length();
                        }

                        if (mode == 0) {
                            count2 = countImages(parent2);
                        } else {
                            count2 = parent2.length();
                        }

                        // Descending order: with counts 12 and 5 the comparison returns -1, so the
                        // album with 12 images comes first.
                        return count1 > count2 ? -1 : count1 < count2 ? 1 : 0;
                    }
                });
                break;
            case 2:
                Collections.sort(list, new Comparator<Album>() {
                    @Override
                    public int compare(Album album1, Album album2) {
                        File parent1 = new File(album1.getFolderPath());
                        File parent2 = new File(album2.getFolderPath());

                        // If either file is missing, the pair compares as equal.
                        if (parent1.exists() && parent2.exists()) {
                            return (parent1.lastModified() > parent2.lastModified()) ? -1 :
                                    (parent1.lastModified() < parent2.lastModified()) ? 1 : 0;
                        }

                        return 0;
                    }
                });
                break;
        }
    }

    /**
     * Counts the regular files directly inside file whose names end with one of IMAGE_EXTENSIONS,
     * matched case-sensitively. Unlike isValidImage, it does not skip hidden or empty files.
     * Returns 0 for a null path, a missing path or one that cannot be listed.
     */
    public final long countImages(File file) {
        if (file == null) return 0;
        if (!file.exists()) return 0;

        long count = 0;

        File[] files = file.listFiles();
        if (files != null && files.length > 0) {
            // loop checking for image
            for (File child : files) {
                if (child.isFile()) {
                    boolean isValidFormat = false;
                    for (String extension : StringConstants.IMAGE_EXTENSIONS) {
                        if (child.getName().endsWith(extension)) {
                            isValidFormat = true;
                            break;
                        }
                    }

                    if (isValidFormat) {
                        count += 1;
                    }
                }
            }
        }

        return count;
    }

    /**
     * position indexes albums directly, so the grid has to show albums in list order.
     */
    @Override
    public void onPositionClick(int position) {
        // check array null or length > 0;
        if (albums == null || albums.isEmpty()) return;

        // get path of item select and show images
        showAlbumDetail(albums.get(position).getFolderPath());
    }

    /**
     * Adds album to selectedImages and updates the counter at once. Its thumbnail tile only joins
     * the strip when showAd reports that the ad has closed.
     */
    public final void addSelectedImage(final Album album) {
        // The first selection swaps the hint for the image strip.
        if (messageText.getVisibility() == View.VISIBLE) {
            messageText.setVisibility(View.GONE);
            layoutListImage.setVisibility(View.VISIBLE);
        }

        // set index position
        album.setIndex(selectedImages.size());

        // add image to list album
        selectedImages.add(album);

        // update count
        updateCountText();

        // inflate item image and add image to layout
        final View item = View.inflate(this, R.layout.piclist_item_selected_extends, null);
        // get image view item
        final ImageView imageItem = (ImageView) item.findViewById(R.id.imageItem);
        // get button delete
        final ImageView btnDelete = (ImageView) item.findViewById(R.id.btnDelete);
        // get root view
        final RelativeLayout layoutRoot = (RelativeLayout) item.findViewById(R.id.layoutRoot);

        // set height
        layoutRoot.getLayoutParams().height = imageSize;
        // set size image
        imageItem.getLayoutParams().width = imageSize;
        imageItem.getLayoutParams().height = imageSize;
        // set size delete
        btnDelete.getLayoutParams().width = smallSize;
        btnDelete.getLayoutParams().height = smallSize;

        // show thumbnail
        ImageRequest imageRequest = ImageLoader.with(this)
                .load(album.getImagePath())
                .asBitmap();

        // The image is loaded at imageSize square, with a 10% thumbnail shown first and no_image
        // used for the placeholder, error and fallback cases.
        imageRequest.override(imageSize, imageSize);
        imageRequest.animate(R.anim.anim_fade_in);
        imageRequest.thumbnail(0.1f);
        imageRequest.placeholder(R.drawable.no_image);
        imageRequest.error(R.drawable.no_image);
        imageRequest.fallback(R.drawable.no_image);
        imageRequest.into(imageItem);

        // delete item image
        btnDelete.setOnClickListener(new View.OnClickListener() {

            // Delete removes the tile and removes the album from selectedImages by equals. The
            // remaining albums keep their old index values.
            @Override
            public void onClick(View v) {
                // remove item image
                layoutListItemSelect.removeView(item);
                // remove in list
                selectedImages.remove(album);

                // update count
                updateCountText();
            }

        });

        ConnectionManager.getInstance().showAd(new AdCloseListener() {
            @Override
            public void onAdClosed() {
                // add image to layout list item select image
                layoutListItemSelect.addView(item);
                // load animation
                Animation anim = AnimationUtils.loadAnimation(PickImageExtendsActivity.this, R.anim.abc_fade_in);
                item.startAnimation(anim);
                // each time when add item will scroll to end
                scrollToEnd();
            }
        });
    }

    /**
     * Handles a tap on an image in the detail grid. selectedAlbum and resultAction are set first,
     * so that if an interstitial is shown, its close listener returns this image.
     */
    @Override
    public void onAlbumClick(Album album) {
        Bundle bundle = new Bundle();
        bundle.putString("Click", "btn_PickImageActivity_ItemListAlbumClick");
        analytics.logEvent("btn_PickImageActivity_ItemListAlbumClick", bundle);

        this.selectedAlbum = album;
        this.resultAction = 2;

        // callback click item
        if (action == 0 || action == 2) {
            // Multi-select modes add images until maxImages is reached; with a maximum of 9, the
            // tenth tap only shows the limit toast.
            if (selectedImages.size() < maxImages) {
                // add item selected
                addSelectedImage(album);
            } else {
                // show message limit images
                ToastUtils.show(String.format(getResources().getString(R.string.text_message_limit_pick_image), maxImages));
            }
        } else {
            // Single pick: a loaded ad is shown and the result waits for onAdClosed; otherwise the
            // path is returned at once. If adObject is not the class matching adType, the tap does
            // nothing.
            if (adType.equals("0")) {
                if (adObject instanceof InterstitialAd) {
                    InterstitialAd interstitialAd = (InterstitialAd) adObject;
                    // check is ad loading
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show(PickImageExtendsActivity.this);
                    } else {
                        String path = album.getImagePath();
                        // create intent data
                        Intent intent = new Intent();
                        intent.putExtra(KEY_PATH_IMAGE_RESULT, path);
                        // set success and result intent data
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            } else {
                if (adObject instanceof InterstitialAdSecondary) {
                    InterstitialAdSecondary interstitialAd = (InterstitialAdSecondary) adObject;
                    // check is ad loading
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show(PickImageExtendsActivity.this);
                    } else {
                        String path = album.getImagePath();
                        // create intent data
                        Intent intent = new Intent();
                        intent.putExtra(KEY_PATH_IMAGE_RESULT, path);
                        // set success and result intent data
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        }
    }

    /**
     * Maps the selection to image paths, keeping selection order.
     */
    public final ArrayList<String> toPathList(ArrayList<Album> selectedImages) {
        ArrayList<String> paths = new ArrayList<String>();
        for (int i = 0; i < selectedImages.size(); i++) {
            paths.add(selectedImages.get(i).getImagePath());
        }
        return paths;
    }

    /**
     * For regular files, this rejects names starting with a dot and zero-length files. It then
     * accepts a case-sensitive suffix match against StringConstants.IMAGE_EXTENSIONS.
     */
    public final boolean isValidImage(File file) {
        if (file == null) return false;

        // Anything that is not a regular file, including a missing path, counts as valid, so
        // callers check existence and directories themselves.
        if (file.isFile() == false) return true;

        String fileName = file.getName();
        if (fileName.startsWith(".")) return false;

        if (file.length() == 0) return false;

        for (String extension : StringConstants.IMAGE_EXTENSIONS) {
            if (fileName.endsWith(extension)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Receives taps from back, sort and done; the camera button has its own callback. Each tap
     * logs an analytics event and is then dispatched by view id.
     */
    @Override
    public void onTouch(View view, MotionEvent event) {
        if (view.getId() == R.id.btnSort) {
            Bundle bundle = new Bundle();
            bundle.putString("Click", "btn_PickImageActivity_btnSort");
            analytics.logEvent("btn_PickImageActivity_btnSort", bundle);

            // Sort acts on whichever grid is showing: the albums while the detail view is gone,
            // otherwise the open folder's images.
            if (layoutDetailAlbum.getVisibility() == View.GONE) {
                showAlbumSortDialog();
            } else {
                showPhotoSortDialog();
            }
        } else if (view.getId() == R.id.btnBack) {
            Bundle bundle = new Bundle();
            bundle.putString("Click", "btn_PickImageActivity_btnBack");
            analytics.logEvent("btn_PickImageActivity_btnBack", bundle);

            onBackPressed();
        } else if (view.getId() == R.id.btnDone) {
            Bundle bundle = new Bundle();
            bundle.putString("Click", "btn_PickImageActivity_btnDone");
            analytics.logEvent("btn_PickImageActivity_btnDone", bundle);

            // check list length
            this.resultAction = 1;
            // Done records resultAction 1 and the paths before any ad is shown, so the ad's close
            // listener can return them.
            this.selectedPaths = this.toPathList(selectedImages);

            // Selecting fewer than minImages, for example one image when the minimum is 2, only
            // shows a toast.
            if (this.selectedPaths.size() >= minImages) {
                if (adType.equals("0")) {
                    if (adObject instanceof InterstitialAd) {
                        InterstitialAd interstitialAd = (InterstitialAd) adObject;
                        // check is ad loading
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show(PickImageExtendsActivity.this);
                        } else {
                            returnResult(this.selectedPaths);
                        }
                    }
                } else {
                    if (adObject instanceof InterstitialAdSecondary) {
                        InterstitialAdSecondary interstitialAd = (InterstitialAdSecondary) adObject;
                        // check is ad loading
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show(PickImageExtendsActivity.this);
                        } else {
                            returnResult(this.selectedPaths);
                        }
                    }
                }
                returnResult(this.selectedPaths);
            } else {
                ToastUtils.show(getResources().getString(R.string.message_click_button_done_not_image));
            }
        }
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Works like loadSecondAd but with the primary interstitial class: a fresh ad loads at once
     * and again after each close.
     */
    public void loadFirstAd() {
        adObject = new InterstitialAd();

        ((InterstitialAd) adObject).setListener(new InterstitialAd.Listener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {
                // load next ad
                loadFirstAd();

                if (PickImageExtendsActivity.this.resultAction == 1) {
                    PickImageExtendsActivity.this.returnResult(PickImageExtendsActivity.this.selectedPaths);
                } else if (PickImageExtendsActivity.this.resultAction == 2) {
                    String path = PickImageExtendsActivity.this.selectedAlbum.getImagePath();
                    // create intent data
                    Intent intent = new Intent();
                    intent.putExtra(KEY_PATH_IMAGE_RESULT, path);
                    // set success and result intent data
                    PickImageExtendsActivity.this.setResult(RESULT_OK, intent);
                    PickImageExtendsActivity.this.finish();
                }
            }

            @Override
            public void onAdFailed() {

            }
        });

        ((InterstitialAd) adObject).load(this);
    }


    /**
     * Ignores empty paths and missing folders. Otherwise it titles the screen with the folder name
     * and shows the detail view and loading dialog before the images arrive; updateFolderList
     * fills the grid when FolderImageLoader completes.
     */
    public final void showAlbumDetail(String folderPath) {
        if (FileUtils.isEmpty(folderPath)) {
            return;
        }

        File file = new File(folderPath);
        if (file.exists()) {
            titleText.setText(file.getName());
            layoutDetailAlbum.setVisibility(View.VISIBLE);
            ConnectionManager.getInstance().showLoading(this);
            new FolderImageLoader(folderPath).load();
        }
    }
}
