/*
 * Assigns the five image views of Favorites by resource id under the given root view, each cast to
 * ImageView. A missing or wrongly typed view makes its lookup throw, and the quoted field name
 * appears in the message.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sylebex.pictureframes.photoframes.R;

public class Favorites_ViewBinding implements Unbinder {

    public Favorites_ViewBinding(Favorites favorites, View view) {
        favorites.btnFavoritesAnime = Utils.findRequiredViewAsType(view, R.id.btnFavoritesAnime, "field 'btnFavoritesAnime'", ImageView.class);
        favorites.btnFavoritesCrown = Utils.findRequiredViewAsType(view, R.id.btnFavoritesCrown, "field 'btnFavoritesCrown'", ImageView.class);
        favorites.btnFavoritesGhosty = Utils.findRequiredViewAsType(view, R.id.btnFavoritesGhosty, "field 'btnFavoritesGhosty'", ImageView.class);
        favorites.btnFavoritesSixPack = Utils.findRequiredViewAsType(view, R.id.btnFavoritesSixPack, "field 'btnFavoritesSixPack'", ImageView.class);
        favorites.btnFavoritesTattoo = Utils.findRequiredViewAsType(view, R.id.btnFavoritesTattoo, "field 'btnFavoritesTattoo'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
