/*
 * Five blur levels, LEVEL_1 to LEVEL_5; the enum itself carries no strength values.
 */
package unnamed;

public enum BlurLevel {
    LEVEL_1,
    LEVEL_2,
    LEVEL_3,
    LEVEL_4,
    LEVEL_5
}
