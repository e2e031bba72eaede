package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.sylebex.pictureframes.photoframes.R;

import unnamed.ViewFinder;

/**
 * Looks up the five favorites buttons under the given view. Each id must exist and be an
 * ImageView, or binding fails.
 */
public class Favorites_ViewBinding implements Unbinder {

    public Favorites_ViewBinding(Favorites favorites, View view) {
        favorites.btnFavoritesAnime = ViewFinder.findRequiredViewAsType(view, R.id.btnFavoritesAnime, "field 'btnFavoritesAnime'", ImageView.class);
        favorites.btnFavoritesCrown = ViewFinder.findRequiredViewAsType(view, R.id.btnFavoritesCrown, "field 'btnFavoritesCrown'", ImageView.class);
        favorites.btnFavoritesGhosty = ViewFinder.findRequiredViewAsType(view, R.id.btnFavoritesGhosty, "field 'btnFavoritesGhosty'", ImageView.class);
        favorites.btnFavoritesSixPack = ViewFinder.findRequiredViewAsType(view, R.id.btnFavoritesSixPack, "field 'btnFavoritesSixPack'", ImageView.class);
        favorites.btnFavoritesTattoo = ViewFinder.findRequiredViewAsType(view, R.id.btnFavoritesTattoo, "field 'btnFavoritesTattoo'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
