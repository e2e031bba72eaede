package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.sylebex.pictureframes.photoframes.R;

/**
 * Shown when Back is pressed on the menu: Exit closes the app, Back returns to the menu.
 */
public class ExitPage extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_page);
        findViewById(R.id.exit_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAffinity();
            }
        });
    }
}
