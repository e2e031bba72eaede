/*
 * Holds five image view fields that Favorites_ViewBinding assigns by resource id.
 */
package com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.components;

import android.widget.ImageView;

public class Favorites {

    public ImageView btnFavoritesAnime;

    public ImageView btnFavoritesCrown;

    public ImageView btnFavoritesGhosty;

    public ImageView btnFavoritesSixPack;

    public ImageView btnFavoritesTattoo;
}
