/*
 * A callback interface with eleven click hooks, one for each named tool: frame, sticker, filter,
 * effect, text, background, save, blur, layout, border and crop.
 */
package unnamed;

public interface ToolsMasterListener {
    void onFrameClicked();

    void onStickerClicked();

    void onFilterClicked();

    void onEffectClicked();

    void onTextClicked();

    void onBackgroundClicked();

    void onSaveClicked();

    void onBlurClicked();

    void onLayoutClicked();

    void onBorderClicked();

    void onCropClicked();
}
