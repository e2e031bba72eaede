package unnamed;

/**
 * The outline of a cell: its rectangle, or a hexagon filling it.
 */
public enum CellShape {
    RECTANGLE, HEXAGON_SHAPE_7
}
