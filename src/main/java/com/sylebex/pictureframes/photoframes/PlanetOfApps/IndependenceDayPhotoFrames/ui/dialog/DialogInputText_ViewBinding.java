/*
 * Binds the input text box, font list and colour view of a DialogInputText from its inflated
 * layout by id; each lookup fails with the quoted field name when its id is missing.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylebex.pictureframes.photoframes.R;

public class DialogInputText_ViewBinding implements Unbinder {
    public DialogInputText_ViewBinding(final DialogInputText dialogInputText, View view) {
        dialogInputText.edtInput = Utils.findRequiredViewAsType(view, R.id.edit_txt_dialog_text, "field 'edtInput'", EditText.class);
        dialogInputText.listFont = Utils.findRequiredViewAsType(view, R.id.list_font, "field 'listFont'", ListView.class);
        dialogInputText.viewColor = Utils.findRequiredView(view, R.id.viewColor, "field 'viewColor'");
    }

    @Override
    public void unbind() {
    }
}
