package unnamed;

/**
 * Marker for the editor pick result handler that the menu creates.
 */
public interface EditorPickCallback {
}
