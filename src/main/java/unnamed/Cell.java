/*
 * Mutable record of a collage cell, holding its index, position, size, outline type, resizability
 * and shape. Callers read it through getters and change the path type, resizability and shape
 * through setters.
 */
package unnamed;

/**
 * One cell of a collage pattern: its index, its rectangle in the frame, and its outline.
 */
public class Cell {
    public int index;
    /**
     * Only the constructor sets these four, but they are public and can be changed directly.
     */
    public float x, y, width, height;
    /**
     * Stays null until setPathType is called.
     */
    public PathType pathType;
    /**
     * New cells are resizable until told otherwise.
     */
    public boolean resizable = true;
    /**
     * New cells are rectangles until setShape says otherwise.
     */
    public CellShape shape = CellShape.RECTANGLE;

    public Cell(int index, float x, float y, float width, float height) {
        this.index = index;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getIndex() {
        return index;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public PathType getPathType() {
        return pathType;
    }

    public void setPathType(PathType pathType) {
        this.pathType = pathType;
    }

    public void setResizable(boolean resizable) {
        this.resizable = resizable;
    }

    public CellShape getShape() {
        return shape;
    }

    public void setShape(CellShape shape) {
        this.shape = shape;
    }
}
