/*
 * Builds one of thirteen fixed seven-cell arrangements, chosen by an integer pattern number and
 * scaled to the layout's width and height. buildLayout first empties the inherited cells list and
 * sets cellWidth and cellHeight as a fraction of the size. For each cell it then writes position
 * and size into the inherited next* fields, constructs a Cell from them and appends it. Patterns 1
 * to 12 tile the whole rectangle with thirds, halves or quarters of the size; pattern 13 places
 * seven hexagon-shaped cells in three offset columns, deriving later positions from cells already
 * added. Each successful call returns the same list object, refilled.
 */
package unnamed;

import java.util.ArrayList;

/**
 * An extension of the PatternLayoutBase class, these tile Layouts are made up 
 * of shapes that can be fit together to create unbroken patterns.
 */
public class TileLayout extends PatternLayoutBase{
    
    /**
     * Only passes the size to the base constructor; buildLayout then derives every cell position
     * and size from the width and height fields.
     */
    public TileLayout(float width, float height) {
        super(width, height);
    }

    /**
     * Takes a pattern number from 1 to 13 and returns the filled cells list; any other number
     * leaves the list empty and returns null. Every branch adds exactly seven cells with indices 0
     * to 6 in that order, so a caller can index the result by cell number. The returned list is
     * the inherited field itself, so a reference kept from an earlier call sees it cleared and
     * refilled by the next call. After return the next* fields still hold the values used for cell
     * 6.
     */
    @Override
    public ArrayList<Cell> buildLayout(int patternType){
    
        // Clearing first matters twice: without it each call would append seven more cells after
        // the previous ones, and pattern 13 reads cells.get(0) and later indexes to place its side
        // columns, which must be this call's own cells.
        this.cells.clear();
        
        if(patternType == 1){
            
            // Pattern 1: a column of three thirds at x = 0, with the other two columns each split
            // into two halves of the height. With width 300 and height 300, cellWidth and
            // cellHeight are 100, giving cells 0 to 2 at y = 0, 100 and 200, and cells 3 to 6 of
            // 100 by 150.
            this.cellWidth = this.width / 3.0f;
            this.cellHeight = this.height / 3.0f;
            this.nextIndex = 0;
            this.nextX = 0.0f;
            this.nextY = 0.0f;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 1;
            this.nextX = 0.0f;
            this.nextY = this.cellHeight;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 2;
            this.nextX = 0.0f;
            // Placing the third cell at height - cellHeight rather than 2 * cellHeight pins it to
            // the far edge, so float rounding in height / 3 cannot leave a sliver there.
            this.nextY = this.height - this.cellHeight;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 3;
            this.nextX = this.cellWidth;
            this.nextY = 0.0f;
            this.nextWidth = this.cellWidth;
            // The half-height cells use height / 2 rather than cellHeight, so cells 3 to 6 do not
            // share row lines with cells 0 to 2; for height 300 the halves meet at y = 150 while
            // the thirds meet at 100 and 200.
            this.nextHeight = this.height / 2.0f;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 4;
            // Cells 4 and 6 sit in the third column at width - cellWidth, and cells 3 and 5 in the
            // middle column at x = cellWidth.
            this.nextX = this.width - this.cellWidth;
            this.nextY = 0.0f;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.height / 2.0f;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 5;
            this.nextX = this.cellWidth;
            // Cells 5 and 6 start at height / 2, directly below cells 3 and 4, completing the 2 by
            // 2 block.
            this.nextY = this.height / 2.0f;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.height / 2.0f;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 6;
            this.nextX = this.width - this.cellWidth;
            this.nextY = this.height / 2.0f;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.height / 2.0f;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            return this.cells;
            
        }else if(patternType == 2){
            
            // Pattern 2 mirrors pattern 1 across the vertical centre line: the three thirds stand
            // in the column at width - cellWidth and the halves fill the columns at x = 0 and x =
            // cellWidth. Each index n lands at the mirror image of pattern 1's cell n, for example
            // cell 4 moves from x = width - cellWidth to x = 0.
            this.cellWidth = this.width / 3.0f;
            this.cellHeight = this.height / 3.0f;
            this.nextIndex = 0;
            this.nextX = this.width - this.cellWidth;
            this.nextY = 0.0f;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 1;
            this.nextX = this.width - this.cellWidth;
            this.nextY = this.cellHeight;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 2;
            this.nextX = this.width - this.cellWidth;
            this.nextY = this.height - this.cellHeight;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 3;
            this.nextX = this.cellWidth;
            this.nextY = 0.0f;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.height / 2.0f;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 4;
            // Cells 4 and 6 take the x = 0 column; the middle-column cells 3 and 5 are at the same
            // place as in pattern 1.
            this.nextX = 0.0f;
            this.nextY = 0.0f;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.height / 2.0f;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 5;
            this.nextX = this.cellWidth;
            this.nextY = this.height / 2.0f;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.height / 2.0f;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 6;
            this.nextX = 0.0f;
            this.nextY = this.height / 2.0f;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.height / 2.0f;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            return this.cells;
            
        }else if(patternType == 3){
            
            // Pattern 3 turns pattern 1 on its side: three thirds across the row at y = 0, then
            // two rows of two halves of the width. For 300 by 300, cells 0 to 2 are 100 by 100 at
            // x = 0, 100 and 200; cells 3 to 6 are 150 by 100, with cells 3 and 4 at y = 100 and
            // cells 5 and 6 at y = 200.
            this.cellWidth = this.width / 3.0f;
            this.cellHeight = this.height / 3.0f;
            this.nextIndex = 0;
            this.nextX = 0.0f;
            this.nextY = 0.0f;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 1;
            this.nextX = this.cellWidth;
            this.nextY = 0.0f;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 2;
            this.nextX = this.width - this.cellWidth;
            this.nextY = 0.0f;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 3;
            this.nextX = 0.0f;
            this.nextY = this.cellHeight;
            // Widths here are width / 2, so the split between cells 3 and 4 (x = 150 for width
            // 300) does not line up with the column lines at 100 and 200 in the first row.
            this.nextWidth = this.width / 2.0f;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 4;
            this.nextX = this.width / 2.0f;
            this.nextY = this.cellHeight;
            this.nextWidth = this.width / 2.0f;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 5;
            this.nextX = 0.0f;
            // Cells 5 and 6 repeat cells 3 and 4 one row further on, at y = height - cellHeight.
            this.nextY = this.height - this.cellHeight;
            this.nextWidth = this.width / 2.0f;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 6;
            this.nextX = this.width / 2.0f;
            this.nextY = this.height - this.cellHeight;
            this.nextWidth = this.width / 2.0f;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            return this.cells;
            
        }else if(patternType == 4){
            
            // Pattern 4 mirrors pattern 3 across the horizontal centre line: the thirds lie in the
            // row at y = height - cellHeight and the half-width pairs fill the rows at y =
            // cellHeight and y = 0. Cells 3 and 4 keep pattern 3's middle-row places, while cells
            // 5 and 6 move from y = height - cellHeight to y = 0, so each index is the mirrored
            // counterpart of pattern 3's.
            this.cellWidth = this.width / 3.0f;
            this.cellHeight = this.height / 3.0f;
            this.nextIndex = 0;
            this.nextX = 0.0f;
            this.nextY = this.height - this.cellHeight;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 1;
            this.nextX = this.cellWidth;
            this.nextY = this.height - this.cellHeight;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 2;
            this.nextX = this.width - this.cellWidth;
            this.nextY = this.height - this.cellHeight;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 3;
            this.nextX = 0.0f;
            this.nextY = this.cellHeight;
            this.nextWidth = this.width / 2.0f;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 4;
            this.nextX = this.width / 2.0f;
            this.nextY = this.cellHeight;
            this.nextWidth = this.width / 2.0f;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 5;
            // Cells 5 and 6 at y = 0 come last in the list even though they form the first row, so
            // list order here is not row order.
            this.nextX = 0.0f;
            this.nextY = 0.0f;
            this.nextWidth = this.width / 2.0f;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 6;
            this.nextX = this.width / 2.0f;
            this.nextY = 0.0f;
            this.nextWidth = this.width / 2.0f;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            return this.cells;
            
        }else if(patternType == 5){
            
            // Pattern 5 is a 3 by 3 grid whose middle row is merged into one full-width band.
            // Cells 0 to 2 form the y = 0 row, cell 3 spans the whole width at y = cellHeight, and
            // cells 4 to 6 form the last row. For 300 by 300 the band is 300 by 100 at y = 100.
            this.cellWidth = this.width / 3.0f;
            this.cellHeight = this.height / 3.0f;
            this.nextIndex = 0;
            this.nextX = 0.0f;
            this.nextY = 0.0f;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 1;
            this.nextX = this.cellWidth;
            this.nextY = 0.0f;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 2;
            this.nextX = this.width - this.cellWidth;
            this.nextY = 0.0f;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 3;
            this.nextX = 0.0f;
            this.nextY = this.cellHeight;
            // Cell 3's width is the full width, not a multiple of cellWidth, so it reaches the far
            // side edge exactly.
            this.nextWidth = this.width;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 4;
            this.nextX = 0.0f;
            // Cells 4 to 6 repeat the x positions of cells 0 to 2 at y = height - cellHeight.
            this.nextY = this.height - this.cellHeight;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 5;
            this.nextX = this.cellWidth;
            this.nextY = this.height - this.cellHeight;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 6;
            this.nextX = this.width - this.cellWidth;
            this.nextY = this.height - this.cellHeight;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            return this.cells;
            
        }else if(patternType == 6){
            
            // Pattern 6 keeps two full rows of three thirds, cells 0 to 2 at y = 0 and cells 3 to
            // 5 at y = cellHeight, and merges the last row into a single full-width band, cell 6.
            // For 300 by 300, cell 6 is 300 by 100 at y = 200.
            this.cellWidth = this.width / 3.0f;
            this.cellHeight = this.height / 3.0f;
            this.nextIndex = 0;
            this.nextX = 0.0f;
            this.nextY = 0.0f;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 1;
            this.nextX = this.cellWidth;
            this.nextY = 0.0f;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 2;
            this.nextX = this.width - this.cellWidth;
            this.nextY = 0.0f;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 3;
            this.nextX = 0.0f;
            this.nextY = this.cellHeight;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 4;
            this.nextX = this.cellWidth;
            this.nextY = this.cellHeight;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 5;
            this.nextX = this.width - this.cellWidth;
            this.nextY = this.cellHeight;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 6;
            // The band starts at height - cellHeight and spans the whole width, closing the grid
            // flush with the far edge.
            this.nextX = 0.0f;
            this.nextY = this.height - this.cellHeight;
            this.nextWidth = this.width;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            return this.cells;
            
        }else if(patternType == 7){
            
            // Pattern 7 switches to quarters of the width and halves of the height. Cell 0 is a
            // full-height strip one quarter wide at x = 0; cells 1 to 3 and 4 to 6 are two rows of
            // three quarter-width cells beside it. With width 400 and height 200, cellWidth and
            // cellHeight are 100, so cells 1 to 3 sit at x = 100, 200 and 300 on y = 0, and cells
            // 4 to 6 repeat those x values at y = 100.
            this.cellWidth = this.width / 4.0f;
            this.cellHeight = this.height / 2.0f;
            this.nextIndex = 0;
            this.nextX = 0.0f;
            this.nextY = 0.0f;
            this.nextWidth = this.cellWidth;
            // Cell 0 uses the full height rather than cellHeight so that it spans both rows.
            this.nextHeight = this.height;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 1;
            this.nextX = this.cellWidth;
            this.nextY = 0.0f;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 2;
            this.nextX = this.cellWidth * 2.0f;
            this.nextY = 0.0f;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 3;
            // The last column's x is cellWidth * 3.0f, where the thirds patterns use width -
            // cellWidth, so here the far edge is reached through the multiplication alone.
            this.nextX = this.cellWidth * 3.0f;
            this.nextY = 0.0f;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 4;
            this.nextX = this.cellWidth;
            this.nextY = this.cellHeight;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 5;
            this.nextX = this.cellWidth * 2.0f;
            this.nextY = this.cellHeight;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 6;
            this.nextX = this.cellWidth * 3.0f;
            this.nextY = this.cellHeight;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            return this.cells;
            
        }else if(patternType == 8){
            
            // Pattern 8 puts a full-height strip in the middle column, cell 3 at x = cellWidth,
            // between two columns of three thirds. Cells 0 to 2 are at x = 0 and cells 4 to 6 at x
            // = width - cellWidth, each stacked at y = 0, cellHeight and height - cellHeight.
            this.cellWidth = this.width / 3.0f;
            this.cellHeight = this.height / 3.0f;
            this.nextIndex = 0;
            this.nextX = 0.0f;
            this.nextY = 0.0f;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 1;
            this.nextX = 0.0f;
            this.nextY = this.cellHeight;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 2;
            this.nextX = 0.0f;
            this.nextY = this.height - this.cellHeight;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 3;
            this.nextX = this.cellWidth;
            this.nextY = 0.0f;
            this.nextWidth = this.cellWidth;
            // Full height lets this single cell fill the space that three thirds take in each
            // outer column.
            this.nextHeight = this.height;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 4;
            this.nextX = this.width - this.cellWidth;
            this.nextY = 0.0f;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 5;
            this.nextX = this.width - this.cellWidth;
            this.nextY = this.cellHeight;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 6;
            this.nextX = this.width - this.cellWidth;
            this.nextY = this.height - this.cellHeight;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            return this.cells;
            
        }else if(patternType == 9){
            
            // Pattern 9 merges the first row of a 3 by 3 grid into one full-width band, cell 0,
            // and fills the remaining two rows with six thirds. The six are not added in row
            // order: cells 1 and 2 are the x = 0 column at y = cellHeight and height - cellHeight,
            // then cells 3 and 4 finish the middle row and cells 5 and 6 the last row.
            this.cellWidth = this.width / 3.0f;
            this.cellHeight = this.height / 3.0f;
            this.nextIndex = 0;
            this.nextX = 0.0f;
            this.nextY = 0.0f;
            // Cell 0 spans the full width, not 3 * cellWidth, so it meets both side edges exactly.
            this.nextWidth = this.width;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 1;
            this.nextX = 0.0f;
            this.nextY = this.cellHeight;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 2;
            this.nextX = 0.0f;
            this.nextY = this.height - this.cellHeight;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 3;
            this.nextX = this.cellWidth;
            this.nextY = this.cellHeight;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 4;
            this.nextX = this.width - this.cellWidth;
            this.nextY = this.cellHeight;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 5;
            this.nextX = this.cellWidth;
            this.nextY = this.height - this.cellHeight;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 6;
            this.nextX = this.width - this.cellWidth;
            this.nextY = this.height - this.cellHeight;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            return this.cells;
            
        }else if(patternType == 10){
            
            // Pattern 10 gives the column at width - cellWidth to one full-height cell, cell 0,
            // and fills the other two columns with a 2 by 3 grid of thirds added row by row. Cells
            // 1 and 2 are at y = 0, cells 3 and 4 at y = cellHeight, and cells 5 and 6 at y =
            // height - cellHeight, each pair at x = 0 and x = cellWidth.
            this.cellWidth = this.width / 3.0f;
            this.cellHeight = this.height / 3.0f;
            this.nextIndex = 0;
            this.nextX = this.width - this.cellWidth;
            this.nextY = 0.0f;
            this.nextWidth = this.cellWidth;
            // With 300 by 300 this strip is 100 by 300 at x = 200, taking the place of three
            // thirds in a plain grid.
            this.nextHeight = this.height;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 1;
            this.nextX = 0.0f;
            this.nextY = 0.0f;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 2;
            this.nextX = this.cellWidth;
            this.nextY = 0.0f;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 3;
            this.nextX = 0.0f;
            this.nextY = this.cellHeight;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 4;
            this.nextX = this.cellWidth;
            this.nextY = this.cellHeight;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 5;
            this.nextX = 0.0f;
            this.nextY = this.height - this.cellHeight;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 6;
            this.nextX = this.cellWidth;
            this.nextY = this.height - this.cellHeight;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            return this.cells;
            
        }else if(patternType == 11){
            
            // Pattern 11 mirrors pattern 10: the full-height cell 0 takes the column at x = 0, and
            // the six thirds fill the columns at x = cellWidth and x = width - cellWidth, again
            // row by row in pairs. For 300 by 300, cell 0 is 100 by 300 and cells 1 to 6 are 100
            // by 100 at x = 100 or 200.
            this.cellWidth = this.width / 3.0f;
            this.cellHeight = this.height / 3.0f;
            this.nextIndex = 0;
            this.nextX = 0.0f;
            this.nextY = 0.0f;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.height;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 1;
            this.nextX = this.cellWidth;
            this.nextY = 0.0f;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 2;
            this.nextX = this.width - this.cellWidth;
            this.nextY = 0.0f;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 3;
            this.nextX = this.cellWidth;
            this.nextY = this.cellHeight;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 4;
            this.nextX = this.width - this.cellWidth;
            this.nextY = this.cellHeight;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 5;
            this.nextX = this.cellWidth;
            this.nextY = this.height - this.cellHeight;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 6;
            this.nextX = this.width - this.cellWidth;
            this.nextY = this.height - this.cellHeight;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            return this.cells;
            
        }else if(patternType == 12){
            
            // Pattern 12 mirrors pattern 7 using quarters of the width and halves of the height,
            // with the full-height strip now at width - cellWidth as cell 3. Cells 0 to 2 are the
            // y = 0 row at x = 0, cellWidth and width / 2, and cells 4 to 6 repeat those x values
            // at y = cellHeight. For width 400 and height 200 that gives x = 0, 100 and 200, with
            // the strip at x = 300 measuring 100 by 200.
            this.cellWidth = this.width / 4.0f;
            this.cellHeight = this.height / 2.0f;
            this.nextIndex = 0;
            this.nextX = 0.0f;
            this.nextY = 0.0f;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 1;
            this.nextX = this.cellWidth;
            this.nextY = 0.0f;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 2;
            // width / 2 equals 2 * cellWidth when cellWidth is width / 4, so this cell sits in the
            // third quarter.
            this.nextX = this.width / 2.0f;
            this.nextY = 0.0f;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 3;
            this.nextX = this.width - this.cellWidth;
            this.nextY = 0.0f;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.height;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 4;
            this.nextX = 0.0f;
            this.nextY = this.cellHeight;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 5;
            this.nextX = this.cellWidth;
            this.nextY = this.cellHeight;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            this.nextIndex = 6;
            this.nextX = this.width / 2.0f;
            this.nextY = this.cellHeight;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            this.cells.add(tempCell);
            
            return this.cells;
        
        }else if(patternType == 13){
            
            // Pattern 13 sizes the hexagons from the height so that three of them stack exactly in
            // one column. 1000 / 866 is about 1.1547, the inverse of the square root of 3 over 2,
            // so for height 300 cellHeight is 100 and cellWidth is about 115.47.
            this.cellHeight = this.height / 3.0f;
            // width of a hexagon whose height is cellHeight (height = 0.866 * width)
            this.cellWidth = (this.cellHeight * 1000.0f) / 866.0f;
            // startX centres the middle column; for width 300 it is 150 - 57.74 = 92.26. The whole
            // group spans 2.5 * cellWidth centred on width / 2, about 288.7 for height 300; a
            // narrower layout puts cells 3 and 4 at negative x and cells 5 and 6 past the width.
            float startX = (this.width / 2.0f) - (this.cellWidth / 2.0f);
            float startY = 0.0f;
            // cellTop is a quarter of the width, the horizontal run of each slanted edge of a
            // regular hexagon lying with a flat side along the top. Neighbouring columns step 3 *
            // cellTop apart, so their bounding boxes overlap by one cellTop, where the slanted
            // edges meet.
            float cellTop = this.cellWidth / 4.0f;
            // cellSide is half a hexagon height, the vertical offset that lets the side columns
            // nest between the middle column's cells; for height 300 it is 50.
            float cellSide = this.cellHeight / 2.0f;
            
            // Cells 0 to 2 form the middle column at startX, stacked at y = 0, cellHeight and 2 *
            // cellHeight, exactly filling the height.
            this.nextIndex = 0;
            this.nextX = startX;
            this.nextY = startY;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            // This declares a local tempCell that shadows the inherited field of the same name, so
            // this branch never writes that field.
            Cell tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            // Every cell in this pattern gets the same shape; patterns 1 to 12 never call
            // setShape.
            tempCell.setShape(CellShape.HEXAGON_SHAPE_7);
            this.cells.add(tempCell);
            
            this.nextIndex = 1;
            this.nextX = startX;
            this.nextY = this.cellHeight;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            tempCell.setShape(CellShape.HEXAGON_SHAPE_7);
            this.cells.add(tempCell);
            
            this.nextIndex = 2;
            this.nextX = startX;
            this.nextY = this.cellHeight * 2.0f;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            tempCell.setShape(CellShape.HEXAGON_SHAPE_7);
            this.cells.add(tempCell);
            
            this.nextIndex = 3;
            // Cell 3 is placed relative to cell 0 rather than from startX, so cells 3 to 6 depend
            // on cells 0, 3, 4 and 5 already sitting at their own indexes. With width 300 its x is
            // 92.26 - 86.60 = 5.66, and its y is cellSide, half a cell below the middle column's
            // first cell.
            Cell prevCell = this.cells.get(0);
            this.nextX = prevCell.getX() - (3.0f * cellTop);
            this.nextY = cellSide;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            tempCell.setShape(CellShape.HEXAGON_SHAPE_7);
            this.cells.add(tempCell);
            
            this.nextIndex = 4;
            // nextIndex - 1 is 3 here, so cell 4 sits directly after cell 3 at y = 50 + 100 = 150
            // for height 300. It ends at 250, leaving half-height gaps before cell 3 and after
            // cell 4.
            prevCell = this.cells.get(this.nextIndex - 1);
            this.nextX = prevCell.getX();
            this.nextY = prevCell.getY() + this.cellHeight;
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            tempCell.setShape(CellShape.HEXAGON_SHAPE_7);
            this.cells.add(tempCell);
            
            this.nextIndex = 5;
            // Cell 5 steps from cell 0 by cellWidth - cellTop, the same 0.75 * cellWidth step that
            // cell 3 took the other way, so the side columns are symmetric about the middle. For
            // width 300, x is 92.26 + 115.47 - 28.87 = 178.86.
            prevCell = this.cells.get(0);
            this.nextX = prevCell.getX() + this.cellWidth - cellTop;
            // nextIndex - 2 is 3, so cell 5 copies cell 3's y of cellSide, and both side columns
            // start at the same height.
            prevCell = this.cells.get(this.nextIndex - 2);
            this.nextY = prevCell.getY();
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            tempCell.setShape(CellShape.HEXAGON_SHAPE_7);
            this.cells.add(tempCell);
            
            this.nextIndex = 6;
            // nextIndex - 1 and nextIndex - 2 are 5 and 4, so cell 6 takes cell 5's x and cell 4's
            // y, completing the second side column at (178.86, 150) for a 300 by 300 layout.
            prevCell = this.cells.get(this.nextIndex - 1);
            this.nextX = prevCell.getX();
            prevCell = this.cells.get(this.nextIndex - 2);
            this.nextY = prevCell.getY();
            this.nextWidth = this.cellWidth;
            this.nextHeight = this.cellHeight;
            
            tempCell = new Cell(
                    this.nextIndex, this.nextX, this.nextY, 
                    this.nextWidth, this.nextHeight);
            tempCell.setShape(CellShape.HEXAGON_SHAPE_7);
            this.cells.add(tempCell);
            
            return this.cells;
        }
        
        // Reached only for pattern numbers outside 1 to 13; the list was already cleared, so the
        // inherited cells field is left empty.
        return null;
        
    }
    
}
