package unnamed;

import java.util.ArrayList;

/**
 * Base of the pattern layouts: the frame size and the working fields each pattern fills. A layout
 * overrides one of the two builders; the other returns null.
 */
public class PatternLayoutBase {
    public float width, height;
    public ArrayList<Cell> cells = new ArrayList<>();
    public Cell cell, tempCell;
    public int index, nextIndex;
    public float x, y, cellWidth, cellHeight, innerWidth, innerHeight;
    public float nextX, nextY, nextWidth, nextHeight;

    public PatternLayoutBase(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public ArrayList<Cell> getPatternPaths(int pattern) {
        return null;
    }

    public ArrayList<Cell> buildLayout(int patternType) {
        return null;
    }
}
