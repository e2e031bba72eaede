package unnamed;

/**
 * The gesture a collage cell is in.
 */
public enum TouchMode {
    NONE, DRAG, ZOOM
}
