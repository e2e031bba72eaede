/*
 * Declares two tool kinds, blur and effect, as plain enum constants.
 */
package unnamed;

public enum ToolType {
    BLUR, EFFECT
}
