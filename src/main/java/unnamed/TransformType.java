/*
 * Three image transforms as enum constants: a rotation, a horizontal flip and a vertical flip.
 */
package unnamed;

public enum TransformType {
    ROTATE, FLIP_H, FLIP_V
}
