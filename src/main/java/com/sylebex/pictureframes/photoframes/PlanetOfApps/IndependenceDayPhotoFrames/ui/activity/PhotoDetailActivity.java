/*
 * Shows a swipeable full-screen pager over a list of saved photo files passed in by the caller,
 * starting at the chosen photo, with buttons to delete, share, set as wallpaper, edit, and step
 * left or right. onCreate reads the list and path from the intent, drops ad placeholder entries
 * and finds the start index. setupPager then builds a PhotoPagerAdapter only once read-storage
 * permission is granted, and requests it otherwise. The adapter, the arrows and every action read
 * the one shared photoFiles list and the pager's current item, so a delete through removeItem
 * changes what all of them see. Most button presses are also logged as analytics events.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.sylebex.pictureframes.photoframes.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.rilixtech.materialfancybutton.MaterialFancyButton;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

import unnamed.AnalyticsConstants;
import unnamed.BannerAdLoader;
import unnamed.BaseActivity;
import unnamed.BaseFragment;
import unnamed.ClickHandler;
import unnamed.ConnectionManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import unnamed.EditorType;
import unnamed.FileUtils;
import unnamed.ImageLoader;
import unnamed.NativeAdLoader;
import unnamed.PermissionUtils;
import unnamed.PreferenceUtils;
import unnamed.ImageRequest;
import unnamed.TouchListener;
import unnamed.ToastUtils;

public class PhotoDetailActivity extends BaseActivity implements ClickHandler.Callback{

    /**
     * Request code for the storage permission; onRequestPermissionsResult acts only on this code.
     */
    private static final int REQUEST_CODE = 2222;
    public ViewPager mPager;
    public ImageView mImageBack;
    public ImageView mImageDelete ,left , right;
    public ImageView mImageEdit;
    public ImageView mImageSetWallpaper;
    public ImageView mImageShare;
    /**
     * After the ad-filter loop in onCreate this is the same list object as photoList, and the
     * adapter reads and removes entries from it directly.
     */
    public List<File> photoFiles;
    public LinearLayout rootFooter;
    public View viewShadowBottom;
    public LinearLayout adContainer;
    public NativeAdLoader adHelper;
    public TextView loadingText;
    public LinearLayout dialogAdContainer;

    private String time = "" + System.currentTimeMillis();

    public List<File> photoList;
    public FirebaseAnalytics analytics;


    public PhotoPagerAdapter pagerAdapter;
    /**
     * Page that setupPager opens on; set from the selected image path in onCreate and reset to 0
     * after a delete. It stays 0 if the path matches no file.
     */
    public int currentIndex = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_photo);
        ButterKnife.bind(this);
        // resizeViews reads views that ButterKnife.bind has just filled, so it must run after the
        // bind.
        resizeViews();

        // The caller must pass the selected path under IMAGE_SELECTED and a Serializable file list
        // under LIST_PHOTO; a missing bundle or list throws here or in the loop below.
        Bundle bundle = getIntent().getExtras();
        String imagePath = bundle.getString("IMAGE_SELECTED");
        photoList = (List<File>) bundle.getSerializable("LIST_PHOTO");

        // Drop the ad placeholder entries of the gallery list
        for (int i = 0; i <photoList.size() ; i++) {

            // Example: [a, /Ad, /Ad, b] removes index 1 twice and ends as [a, b].
            if(photoList.get(i).getAbsolutePath().equals("/Ad")){

                photoList.remove(i);
                // Steps back so the entry that shifted into index i is checked too.
                i--;

            }
            photoFiles=photoList;


        }
        analytics = FirebaseAnalytics.getInstance(this);

        // Maps the selected path to its index so the pager opens on that photo; a path equal to
        // the third file gives currentIndex 2.
        if (photoFiles != null) {
            int size = photoFiles.size();
            for (int i = 0; i < size; i++) {
                if (photoFiles.get(i).getAbsolutePath().equals(imagePath)) {
                    currentIndex = i;
                    break;
                }
            }

            // This may only ask for permission and return, in which case the adapter is attached
            // later from onRequestPermissionsResult.
            setupPager();
        }
        PreferenceUtils.putString(AnalyticsConstants.PREF_KEY,"0");
        setupAds();
         left =findViewById(R.id.left);
        right =findViewById(R.id.right);

         left.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 Bundle elementBundle = new Bundle();
                 elementBundle.putString("Click", "btn_PhotoDetailActivity_PagerLeftArrow");
                 analytics.logEvent("btn_PhotoDetailActivity_PagerLeftArrow", elementBundle);

                 mPager.getCurrentItem()  ;
                 // Stops at the first page so the pager is never asked for index -1.
                 if(mPager.getCurrentItem() !=0){

                 mPager.setCurrentItem(mPager.getCurrentItem() - 1);

                 }



             }
         });
         right.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {

                 Bundle elementBundle = new Bundle();
                 elementBundle.putString("Click", "btn_PhotoDetailActivity_PagerRightArrow");


                 analytics.logEvent("btn_PhotoDetailActivity_PagerRightArrow", elementBundle);

                 // With 3 photos the last index is 2, so a press while on item 2 does nothing.
                 if(mPager.getCurrentItem() < photoFiles.size() - 1){

                 mPager.setCurrentItem(mPager.getCurrentItem() + 1);
                 }


             }
         });

    }

    /**
     * Target of the delete, set-wallpaper and share buttons, wired by the view binding. Delete and
     * share check for a non-empty list and an adapter. Set-wallpaper checks only the adapter,
     * which setupPager attaches only for a non-empty list.
     */
    public void OnClick(View view) {

        switch (view.getId()) {
            case R.id.image_delete_photo:
                Bundle elementBundle1 = new Bundle();
                elementBundle1.putString("Click", "btn_PhotoDetailActivity_DeteleDialog");
                analytics.logEvent("btn_PhotoDetailActivity_DeteleDialog", elementBundle1);

                if (photoFiles != null && photoFiles.size() > 0 && mPager.getAdapter() != null) {


                    showDeleteDialog(getCurrentFile());


                }
                break;
            case R.id.image_set_wallpaper:
                Bundle elementBundle3 = new Bundle();
                elementBundle3.putString("Click", "btn_PhotoDetailActivity_SetWallpaper");
                analytics.logEvent("btn_PhotoDetailActivity_SetWallpaper", elementBundle3);
                if (mPager.getAdapter() != null) {
                    setAsWallpaper(getCurrentFile());
                }
                break;
            case R.id.image_share_photo:
                Bundle  elementBundle = new Bundle();
                elementBundle.putString("Click", "btn_PhotoDetailActivity_SharePhoto");
                analytics.logEvent("btn_PhotoDetailActivity_SharePhoto", elementBundle);

                if (photoFiles != null && photoFiles.size() > 0 && mPager.getAdapter() != null) {
                    shareFile(getCurrentFile());
                }
                break;
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * shouldShowRequestPermissionRationale is an API 23 Activity method, hence the target
     * annotation.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           final int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE: {
                // Rechecks the permission instead of reading grantResults. If it is granted, the
                // pager is built. If it is denied but a rationale may be shown, the user gets an
                // explanation and is asked again. Otherwise the system will not prompt again, so
                // the app settings screen is opened for a manual grant.
                if (PermissionUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    setupPager();
                } else {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        showPermissionRationale();
                    } else {
                        PermissionUtils.openAppSettings(PhotoDetailActivity.this);
                    }

                }
                return;
            }
        }
    }

    /**
     * getItem builds a new PhotoPageFragment and reads its file, which equals
     * photoFiles.get(current item), not the fragment on screen. Requires an adapter, which
     * setupPager sets only once the permission is granted, so each caller checks for it.
     */
    private File getCurrentFile() {
        PhotoPagerAdapter pagerAdapter = (PhotoPagerAdapter) mPager.getAdapter();

        Fragment fragment = pagerAdapter.getItem(mPager.getCurrentItem());
        return ((PhotoPageFragment) fragment).getFile();
    }


    /**
     * A native ad loads into the footer only while the loading label is INVISIBLE. Once the ad
     * loads, the container turns white and the label is removed; failure, close and open leave the
     * screen unchanged.
     */
    private void setupAds() {
        adContainer = (LinearLayout) findViewById(R.id.hscrollContainer);
        loadingText = (TextView) findViewById(R.id.text_load);
                if (loadingText.getVisibility() == View.INVISIBLE) {
                    adHelper = new NativeAdLoader();
                    adHelper.loadAd2(PhotoDetailActivity.this, adContainer,"6");


                    adHelper.setListener(new NativeAdLoader.NativeAdListener() {
                        @Override
                        public void onAdLoaded() {
                            adContainer.setBackgroundColor(getResources().getColor(R.color.white));
                            loadingText.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdFailedToLoad2() {

                        }

                        @Override
                        public void onAdClosed() {

                        }

                        @Override
                        public void onAdOpened() {

                        }


                    });
                }
    }

    private void requestStoragePermission() {

        PermissionUtils.requestPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, REQUEST_CODE);
    }

    private void resizeViews() {
        // Sizes scale from a 720 by 1280 reference using integer math. On a 1080 by 1920 screen
        // the button size is 139*1080/720 = 208, the padding 117*1920/1280 = 175, the footer
        // 178*1920/1280 = 267 and the shadow 13*267/178 = 19.
        DisplayMetrics metrics = FileUtils.getDisplayMetrics();

        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        int sizeTextView = 139 * screenWidth / 720;
        int paddingTextView = 117 * screenHeight / 1280;

        FileUtils.setSize(mImageShare, sizeTextView, paddingTextView);
        FileUtils.setSize(mImageDelete, sizeTextView, paddingTextView);
        // The wallpaper button gets a wider 176/720 share of the width, which is 264 on a
        // 1080-pixel screen.
        FileUtils.setSize(mImageSetWallpaper, 176 * screenWidth / 720, paddingTextView);


        int heightFooter = 178 * screenHeight / 1280;
        rootFooter.getLayoutParams().height = heightFooter;

        viewShadowBottom.getLayoutParams().height = 13 * heightFooter / 178;


        // Back and edit respond through clickListener on touch rather than through the OnClick
        // binding.
        ConnectionManager.getInstance().setTouchListener(mImageBack, clickListener);
        ConnectionManager.getInstance().setTouchListener(mImageEdit, clickListener);


    }








    /**
     * The dialog's action asks for the permission again, which leads back into
     * onRequestPermissionsResult.
     */
    private void showPermissionRationale() {
        PermissionUtils.showRationaleDialog(PhotoDetailActivity.this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                requestStoragePermission();
            }
        });
    }

    /**
     * Without permission this only requests it. With permission and at least one photo, it
     * attaches a new adapter and jumps to currentIndex. With an empty list it shows a message and
     * closes the activity.
     */
    private void setupPager() {
        if (!PermissionUtils.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            requestStoragePermission();
        } else {
            if (photoFiles != null && photoFiles.size() > 0) {
                pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
                mPager.setAdapter(pagerAdapter);
                mPager.setCurrentItem(currentIndex);
            } else {
                ToastUtils.show(R.string.message_no_photo);
                finish();
            }
        }
    }


    /**
     * Offers the file to the system chooser as ACTION_ATTACH_DATA with an image type, so the user
     * can pick a wallpaper or another target that accepts image data.
     */
    private void setAsWallpaper(File selectedFile) {

        // An app targeting API 24 or later gets FileUriExposedException when a file URI leaves the
        // app, so the hidden StrictMode method is called by reflection to turn that check off
        // before Uri.fromFile is used. A reflection error is only printed, and the chooser still
        // starts.
        if (FileUtils.getSdkVersion() >= Build.VERSION_CODES.N) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Uri uri = Uri.fromFile(selectedFile);
        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("jpg", "image/*");

        startActivityForResult(Intent.createChooser(intent, getString(R.string.text_set_wallpaper)), 1);
    }

    private void shareFile(File item) {
        // The share caption ends with a store page address built from this app's package name,
        // after a Vietnamese or English prefix chosen by locale.
        String link = "https://play.google.com/store/apps/details?id=" + this.getPackageName();


        ConnectionManager.getInstance().shareImage(
                this,
                item.getAbsolutePath(),
                getString(R.string.app_name),
                (PermissionUtils.isVietnameseLocale() ? "Ảnh được tạo bởi: " : "Photo create by: ") + link);
    }

    /**
     * Touch handler for the back and edit views. Back closes this activity, and edit opens
     * PhotoEditorActivity on the current file.
     */
    public TouchListener clickListener = new TouchListener() {
        @Override
        public void onTouch(View v, MotionEvent event) {
            switch (v.getId()) {
                case R.id.image_back_gallery:

                    Bundle elementBundle1 = new Bundle();
                    elementBundle1.putString("Click", "btn_PhotoDetailActivity_image_back_gallery");
                    analytics.logEvent("btn_PhotoDetailActivity_image_back", elementBundle1);
                    finish();
                    break;
                case R.id.image_edit_photo:
                    Bundle elementBundle2 = new Bundle();
                    elementBundle2.putString("Click", "btn_PhotoDetailActivity_image_edit_photo");
                    analytics.logEvent("btn_PhotoDetailActivity_image_edit", elementBundle2);
                    // Without the pager's adapter (no storage permission) there is no photo to edit.
                    if (mPager.getAdapter() == null) {
                        break;
                    }
                    PreferenceUtils.putString("DETAILS_NAME", "Photo Editor");
                    String path = getCurrentFile().getAbsolutePath();
                    // The editor receives the file's absolute path and the PHOTO_EDITOR type as
                    // extras.
                    Intent intent = new Intent(PhotoDetailActivity.this, PhotoEditorActivity.class);
                    intent.putExtra("BUNDLE_KEY_PATH_FILE_EDITOR", path);
                    intent.putExtra("BUNDLE_KEY_TYPE_PHOTO_EDITOR", EditorType.PHOTO_EDITOR);
                    startActivity(intent);
                    break;
            }

        }
    };

    /**
     * Pages are built on demand from photoFiles, so the page count and contents follow that list
     * as it changes.
     */
    public class PhotoPagerAdapter extends FragmentStatePagerAdapter {

        public PhotoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return photoFiles.size();
        }

        @Override
        public Fragment getItem(int position) {
            return PhotoPageFragment.newInstance(photoFiles.get(position));
        }

        /**
         * Removes from the shared list and redraws. Because getItemPosition returns POSITION_NONE,
         * every page is rebuilt and later pages shift down by one. Removing 1 from [a, b, c]
         * leaves a and c at pages 0 and 1.
         */
        public void removeItem(int position) {
            photoFiles.remove(position);
            notifyDataSetChanged();
        }

        // Pages are always recreated after a change
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

    }

    /**
     * One page per photo: a zoomable image view that loads imageFile once its view exists.
     */
    public static class PhotoPageFragment extends BaseFragment {

        public File imageFile;
        public TouchImageView imageView;

        /**
         * Sets the file as a field on the new instance rather than through fragment arguments.
         */
        public static PhotoPageFragment newInstance(File imageFile) {
            PhotoPageFragment fragment = new PhotoPageFragment();
            fragment.setFile(imageFile);
            return fragment;
        }

        public void setFile(File imageFile) {
            this.imageFile = imageFile;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            imageView = new TouchImageView(getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // CENTER_INSIDE fits the whole photo in the page and never scales it above its own
            // size.
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            return imageView;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            if (imageFile != null) {
                // Loads by absolute path, showing a placeholder until the image decodes, caching
                // the source data on disk and fading in. A null imageFile skips loading and leaves
                // the view blank.
                ImageRequest requestBuilder = ImageLoader.with(getContext()).load(imageFile.getAbsolutePath());
                requestBuilder.placeholder(R.drawable.mylibsutil_bg_null);
                requestBuilder.setDiskCacheStrategy(DiskCacheStrategy.SOURCE);
                requestBuilder.animate(R.anim.fade_in);
                requestBuilder.into(imageView);
            }
        }

        public File getFile() {
            return imageFile;
        }
    }

    /**
     * Asks the user to confirm deleting the given file in a custom dialog, and loads a banner ad
     * into the dialog's own container.
     */
    public void showDeleteDialog(final File file) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.delete_new);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();

        // A transparent window background lets the layout's own shape show. The window is
        // centered, unblurred, full width and as tall as its content.
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        dialog.getWindow().setBackgroundDrawable(colorDrawable);
        lp.gravity = Gravity.CENTER;
        lp.flags &= ~WindowManager.LayoutParams.FLAG_BLUR_BEHIND;
        window.setAttributes(lp);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        MaterialFancyButton no = (MaterialFancyButton) dialog.findViewById(R.id.no);
        MaterialFancyButton yes = (MaterialFancyButton) dialog.findViewById(R.id.yes);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle elementBundle1 = new Bundle();
                elementBundle1.putString("Click", "btn_PhotoDetailActivity_DeteletePhoto_Yes");
                analytics.logEvent("btn_PhotoDetailActivity_Detelete_Yes", elementBundle1);
                // Only a successful delete changes state: the media scanner is told about the
                // path, the page is removed, the gallery is flagged to reload on resume, and this
                // activity closes. If delete() returns false, the dialog simply closes.
                if (file.delete()) {
                    FileUtils.scanFile(PhotoDetailActivity.this, file.getAbsolutePath());
                    ToastUtils.show(R.string.message_photo_deleted);
                    pagerAdapter.removeItem(mPager.getCurrentItem());

                    currentIndex = 0;
                    setupPager();

                    PhotoGalleryActivity.shouldReloadOnResume = true;
                    finish();
                }
                dialog.dismiss();
            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle elementBundle1 = new Bundle();
                elementBundle1.putString("Click", "btn_PhotoDetailActivity_DeteletePhoto_No");
                analytics.logEvent("btn_PhotoDetailActivity_DeteletePhoto_No", elementBundle1);
                dialog.dismiss();
            }
        });

        dialog.show();
        BannerAdLoader mLoader = new BannerAdLoader();



        dialogAdContainer = (LinearLayout) dialog.findViewById(R.id.hscrollContainer1);
        LinearLayout adContainer2 = (LinearLayout) dialog.findViewById(R.id.banner_container);

        mLoader.loadBanner(PhotoDetailActivity.this, dialogAdContainer);


    }




}
