package unnamed;

/**
 * Marks a cell whose outline is cut where it overlaps its neighbours, as its pattern implies.
 */
public enum PathType {
    PATH_9_1, PATH_9_2, PATH_9_3, PATH_9_4, PATH_9_5, PATH_9_6, PATH_9_7, PATH_9_8, PATH_9_9,
    PATH_9_10, PATH_9_11,
    PATH_8_2, PATH_8_3, PATH_8_4, PATH_8_5, PATH_8_6, PATH_8_7, PATH_8_8,
    PATH_9_21, PATH_9_22, PATH_9_23, PATH_9_24, PATH_9_25, PATH_9_26, PATH_9_27, PATH_9_28, PATH_9_29,
    PATH_9_34, PATH_9_38, PATH_9_39
}
