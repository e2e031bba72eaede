/*
 * Groups a flat set of settings: text values such as colors, version and icon entries, three
 * reload_list counters plus reload_photo_frame, a list of effect strings and a list of
 * Stickers_data. Each getter returns its public field and each setter overwrites it, with no
 * checks or conversion, so the fields and the accessors are two ways to the same state. The fields
 * sit at the end of the class and none has an initializer, so strings and lists start null and
 * ints start 0 until set. @Keep stops shrinking from removing or renaming the class and its
 * members.
 */
package com.sylebex.pictureframes.photoframes.bazooka.networklibs.core.model;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class First_data {
    public String getAd_icon() {
        return ad_icon;
    }
    public String getAd_path() {
        return ad_path;
    }
    public String getBackground_color() {
        return background_color;
    }
    public String getHeader_image() {
        return header_image;
    }
    public String getIc_college() {
        return ic_college;
    }
    public String getIc_frames() {
        return ic_frames;
    }
    public String getIc_frames1() {
        return ic_frames1;
    }
    public String getIc_more() {
        return ic_more;
    }
    public String getIc_mycreation() {
        return ic_mycreation;
    }
    public String getIc_mycreation1() {
        return ic_mycreation1;
    }
    public String getIc_rate() {
        return ic_rate;
    }
    public String getIc_share() {
        return ic_share;
    }
    public String getMore_apps() {
        return more_apps;
    }
    /**
     * The three reload getters return plain ints; an unset counter reads 0, not null, so a caller
     * cannot tell an unset counter from an explicit 0.
     */
    public int getReload_list_textures(){ return reload_list_textures; }
    public int getReload_list_sticker(){ return reload_list_sticker; }
    public int getReload_list_background(){ return reload_list_background; }
    public String getPhoto_editor() {
        return photo_editor;
    }
    public String getPrivacy_text_color(){ return privacy_text_color; }
    /**
     * Returns the stored list itself, not a copy, so edits made through it change this object's
     * state.
     */
    public ArrayList<String> getEffects(){ return effects; }
    public List<Stickers_data> getStickers() {
        return stickers;
    }
    public String getVersion() {
        return version;
    }
    public void setAd_icon(String ad_icon) {
        this.ad_icon = ad_icon;
    }
    public void setAd_path(String ad_path) {
        this.ad_path = ad_path;
    }
    public void setBackground_color(String background_color) {
        this.background_color = background_color;
    }
    public void setHeader_image(String header_image) {
        this.header_image = header_image;
    }
    public void setIc_college(String ic_college) {
        this.ic_college = ic_college;
    }
    public void setIc_frames(String ic_frames) {
        this.ic_frames = ic_frames;
    }
    public void setIc_frames1(String ic_frames1) {
        this.ic_frames1 = ic_frames1;
    }
    public void setIc_more(String ic_more) {
        this.ic_more = ic_more;
    }
    public void setIc_mycreation(String ic_mycreation) {
        this.ic_mycreation = ic_mycreation;
    }
    public void setIc_mycreation1(String ic_mycreation1) {
        this.ic_mycreation1 = ic_mycreation1;
    }
    public void setIc_rate(String ic_rate) {
        this.ic_rate = ic_rate;
    }
    public void setIc_share(String ic_share) {
        this.ic_share = ic_share;
    }
    public void setMore_apps(String more_apps) {
        this.more_apps = more_apps;
    }
    /**
     * Each setter stores the int as given; negative values are not rejected.
     */
    public void setReload_list_textures(int reload_list_textures){ this.reload_list_textures = reload_list_textures;}
    public void setReload_list_sticker(int reload_list_sticker){ this.reload_list_sticker = reload_list_sticker;}
    public void setReload_list_background(int reload_list_background){this.reload_list_background = reload_list_background;}
    public void setPhoto_editor(String photo_editor) {
        this.photo_editor = photo_editor;
    }
    public void setPrivacy_text_color(String privacy_text_color){ this.privacy_text_color = privacy_text_color; }
    /**
     * Stores the caller's list reference; later changes to that list show here, and passing null
     * clears it.
     */
    public void setEffects(ArrayList<String> effects){ this.effects = effects; }
    public void setStickers(List<Stickers_data> stickers) {
        this.stickers = stickers;
    }
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * reload_photo_frame follows the same rule as the other counters: it reads 0 until set.
     */
    public int getReload_photo_frame() {
        return reload_photo_frame;
    }

    public void setReload_photo_frame(int reload_photo_frame) {
        this.reload_photo_frame = reload_photo_frame;
    }

    /**
     * Public fields, read and written directly or through the accessors above; nothing here keeps
     * them in step with one another.
     */
    public String background_color;
    public String ad_icon;
    public String ad_path;
    public String header_image;
    public String version;
    public String ic_college;
    public String ic_frames;
    public String ic_frames1;
    public String ic_more;
    public String ic_mycreation;
    public String ic_mycreation1;
    public String ic_rate;
    public String ic_share;
    public String more_apps;
    public int reload_list_textures;
    public int reload_list_sticker;
    public int reload_list_background;
    public String photo_editor;
    /**
     * stickers is typed as List while effects is ArrayList, so setStickers accepts any List
     * implementation.
     */
    public List<Stickers_data> stickers;
    public  ArrayList<String> effects;
    public String privacy_text_color;

    public int reload_photo_frame;

}
