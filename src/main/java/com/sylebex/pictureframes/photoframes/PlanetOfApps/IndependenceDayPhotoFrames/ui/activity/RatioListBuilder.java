/*
 * Builds the crop screen's ratio strip in two steps. build inflates a container and one item per
 * ratio icon, labelling each item x : y from the point at the same index and wiring it to a
 * RatioClickListener that carries that index. attach then adds the container to the activity's
 * listRatio, so it must run after build, because ratioList stays null until then.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity;

import android.graphics.Point;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sylebex.pictureframes.photoframes.R;

import unnamed.ConnectionManager;
import unnamed.RatioListListener;

public class RatioListBuilder implements RatioListListener {
    public final CropActivity activity;
    public LinearLayout ratioList;

    public RatioListBuilder(CropActivity cropActivity) {
        this.activity = cropActivity;
    }

    @Override
    public void build(boolean z) {
        // The count comes from ratioIcons, but labels read ratioPoints at the same index, so
        // ratioPoints must be at least as long.
        int length = CropActivity.getRatioIcons(this.activity).length;
        this.ratioList = (LinearLayout) View.inflate(this.activity, R.layout.layout_linearlayout_crop, null);

        for (int i = 0; i < length; i++) {
            RelativeLayout rlItem = (RelativeLayout) View.inflate(this.activity, R.layout.item_ratio, null);
            ((ImageView) rlItem.findViewById(R.id.iconRatio)).setBackgroundResource(CropActivity.getRatioIcons(this.activity)[i]);
            TextView textView = (TextView) rlItem.findViewById(R.id.nameRatio);
            StringBuilder stringBuilder = new StringBuilder();
            Point point = CropActivity.getRatioPoints(this.activity)[i];
            // For Point(16, 9) the label reads "16 : 9".
            stringBuilder.append(point.x);
            stringBuilder.append(" : ");
            stringBuilder.append(point.y);
            textView.setText(stringBuilder.toString());
            // Each listener keeps its loop index, which later selects the ratio applied after the
            // ad.
            ConnectionManager.getInstance().setTouchListener(rlItem, new RatioClickListener(this, i));
            this.ratioList.addView(rlItem);
        }
    }

    @Override
    public void attach() {
        this.activity.listRatio.addView(this.ratioList);
    }
}
