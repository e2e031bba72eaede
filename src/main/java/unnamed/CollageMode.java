package unnamed;

/**
 * How ManagerCollage and its cells behave: a collage of picked photos, or cells under a frame.
 */
public enum CollageMode {
    PHOTO_FRAME, PHOTO_COLLAGE
}
