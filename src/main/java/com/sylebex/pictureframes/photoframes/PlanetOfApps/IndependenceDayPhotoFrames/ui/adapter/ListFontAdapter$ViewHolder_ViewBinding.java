/*
 * Fills the two TextView fields of a font-list row holder from its row view using Butter Knife's
 * optional lookup, so a layout lacking either id leaves that field null instead of throwing.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylebex.pictureframes.photoframes.R;

public class ListFontAdapter$ViewHolder_ViewBinding implements Unbinder {

  public ListFontAdapter$ViewHolder_ViewBinding(ListFontAdapter.ViewHolder target, View source) {
    target.txtContent = Utils.findOptionalViewAsType(source, R.id.txt_name, "field 'txtContent'", TextView.class);
    target.txtIndex = Utils.findOptionalViewAsType(source, R.id.txtStt, "field 'txtIndex'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
