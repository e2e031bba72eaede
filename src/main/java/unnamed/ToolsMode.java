/*
 * Two modes, photo editor and photo collage, as plain enum constants.
 */
package unnamed;

public enum ToolsMode {
    FOR_PHOTO_EDITOR, FOR_PHOTO_COLLAGE
}
