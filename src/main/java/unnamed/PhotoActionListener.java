/*
 * Callbacks for the photo editor's add, replace, tool and tab actions, each with the chosen value
 * where there is one.
 */
package unnamed;

public interface PhotoActionListener {
    void onAddPhotoClicked();

    void onReplacePhotoClicked();

    void onTopToolsAction(int value);

    void onBottomToolsRequested();

    void onCollageItemAction(int value);

    void onMasterTabChanged(boolean isCollage);
}
