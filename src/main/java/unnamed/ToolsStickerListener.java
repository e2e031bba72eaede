package unnamed;

/**
 * The editor's side of the sticker panel: cancel deletes the current sticker, apply ends editing.
 */
public interface ToolsStickerListener {
    void onDeleteClicked();

    void onStickerEditDone();
}
