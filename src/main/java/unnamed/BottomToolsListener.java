/*
 * Receives the editor's bottom-toolbar actions: replacing the photo, flipping, rotating, zooming
 * and top-tool actions, each with an int argument where one is passed.
 */
package unnamed;

public interface BottomToolsListener {
    void onReplacePhotoClicked();

    void onFlipHorizontalClicked();

    void onFlipVerticalClicked();

    void onRotateClicked(int value);

    void onRotateLeft(int itemIndex);

    void onRotateRight(int itemIndex);

    void onZoomIn(int gestureType);

    void onZoomOut(int gestureType);

    void onTopToolsAction(int value);
}
