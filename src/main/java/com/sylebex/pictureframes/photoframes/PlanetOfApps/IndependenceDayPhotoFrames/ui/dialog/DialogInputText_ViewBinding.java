package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;

import com.sylebex.pictureframes.photoframes.R;

import unnamed.ViewFinder;

public class DialogInputText_ViewBinding implements Unbinder {
    /**
     * Binds the three required views by id onto the dialog's fields; each description string names
     * the field it fills.
     */
    public DialogInputText_ViewBinding(final DialogInputText dialogInputText, View view) {
        dialogInputText.edtInput = ViewFinder.findRequiredViewAsType(view, R.id.edit_txt_dialog_text, "field 'edtInput'", EditText.class);
        dialogInputText.listFont = ViewFinder.findRequiredViewAsType(view, R.id.list_font, "field 'listFont'", ListView.class);
        dialogInputText.viewColor = ViewFinder.findRequiredView(view, R.id.viewColor, "field 'viewColor'");
    }

    @Override
    public void unbind() {
    }
}
