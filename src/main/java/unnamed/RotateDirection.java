/*
 * The two rotation directions, left and right.
 */
package unnamed;

public enum RotateDirection {
    ROTATE_L, ROTATE_R
}
