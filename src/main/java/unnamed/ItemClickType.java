package unnamed;

public enum ItemClickType {
    FRAME_CATEGORY_CLICK,
    PHOTO_FRAME_ITEM_CLICK
}
