package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components.crop;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sylebex.pictureframes.photoframes.R;

import unnamed.CropOptions;
import unnamed.CropResultListener;
import unnamed.CropShape;

/**
 * Shows the picture of a file Uri in a CropImageView with a rectangle or oval crop window; the
 * crop goes to the activity, which is the CropResultListener.
 */
public class CropFragment extends Fragment {
    public CropResultListener listener;
    public CropShape cropShape = CropShape.RECT;
    public Uri uri;
    public CropImageView cropImageView;

    public CropFragment() {
    }

    public CropFragment(Activity activity, CropShape cropShape, Uri uri) {
        this.listener = (CropResultListener) activity;
        this.cropShape = cropShape;
        this.uri = uri;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // A fragment restored after recreation gets its shape and picture back from its state.
        if (bundle != null) {
            listener = (CropResultListener) getActivity();
            cropShape = (CropShape) bundle.getSerializable("cropShape");
            uri = bundle.getParcelable("uri");
        }
        View view = inflater.inflate(R.layout.fragment_crop, container, false);
        cropImageView = view.findViewById(R.id.cropImageView);
        cropImageView.setCropShape(cropShape);
        cropImageView.setOnCropListener(listener);
        cropImageView.setImageBitmap(BitmapFactory.decodeFile(uri.getPath()));
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("cropShape", cropShape);
        outState.putParcelable("uri", uri);
    }

    public CropImageView getCropImageView() {
        return cropImageView;
    }

    /**
     * Reads the options each time: a fixed aspectRatio (x, y) or, when disabled, a free window.
     */
    public void setCropOptions(CropOptions options) {
        cropImageView.setFixedAspectRatio(options.aspectRatioEnabled);
        if (options.aspectRatioEnabled) {
            cropImageView.setAspectRatio(options.aspectRatio.first, options.aspectRatio.second);
        }
    }
}
