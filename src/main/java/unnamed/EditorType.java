package unnamed;

public enum EditorType {
    PHOTO_EDITOR, PHOTO_COLLAGE, PHOTO_FRAME
}
