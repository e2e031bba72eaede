/*
 * Sets viewColor of the colour adapter's ViewHolder to the view_color view of an item layout. It
 * keeps the plain View type, so any view class there is accepted.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylebex.pictureframes.photoframes.R;

public class ListBackground$ListColorAdapter$ViewHolder_ViewBinding implements Unbinder {

    public ListBackground$ListColorAdapter$ViewHolder_ViewBinding(ListBackground.ListColorAdapter.ViewHolder holder, View view) {
        holder.viewColor = Utils.findRequiredView(view, R.id.view_color, "field 'viewColor'");
    }

    @Override
    public void unbind() {
    }
}
