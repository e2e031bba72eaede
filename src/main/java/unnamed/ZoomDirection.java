/*
 * Two zoom directions, in and out, as plain enum constants.
 */
package unnamed;

public enum ZoomDirection {
    ZOOM_IN, ZOOM_OUT
}
