/*
 * Splits a width-by-height area into nine rectangular cells, choosing the arrangement by a pattern
 * number from 1 to 16. The constructor hands the size to PatternLayoutBase. getPatternPaths then
 * reads the inherited width and height and reuses inherited scratch fields (index, x, y,
 * cellWidth, cellHeight, cell, innerWidth, innerHeight) while building each cell, filling and
 * returning the inherited cells list. Patterns 13 to 15 give every cell a PathType, patterns 14 to
 * 16 mark every cell not resizable, and pattern 16 sets a PathType on three cells only. Any other
 * pattern number yields null.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;

public class PatternGridLayout extends PatternLayoutBase {

	/**
	 * Only forwards the area size; no cells exist until getPatternPaths runs.
	 */
	public PatternGridLayout(float width, float height) {
		super(width, height);
	}

	/**
	 * Builds nine cells for the given pattern by setting the shared scratch fields and
	 * constructing a Cell from them, adding them in index order 0 to 8 except in pattern 15. The
	 * returned list is the inherited cells field itself, so a list returned earlier is the same
	 * object and is cleared and refilled by the next call.
	 */
	@Override
	public ArrayList<Cell> getPatternPaths(int pattern) {
		// Clearing first keeps cells from an earlier call out of the result, and also leaves the
		// list empty when null is returned.
		cells.clear();
		// Pattern 1: columns and rows are both split quarter, half, quarter. For 400 by 400 the
		// corners are 100x100, the edge cells 200x100 or 100x200, and cell 4 is the 200x200 centre
		// at (100,100).
		if (pattern == 1) {
			// innerWidth and innerHeight are zeroed in patterns that do not use them, so values
			// left by an earlier pattern do not linger in the fields.
			innerWidth = 0;
			innerHeight = 0;

			index = 0;
			x = 0;
			y = 0;
			cellWidth = width / 4f;
			cellHeight = height / 4f;
			// The values are passed by value, so reassigning x, y and the sizes for the next cell
			// leaves this one unchanged; the cell field is simply overwritten while the list keeps
			// each object.
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 1;
			x = width / 4f;
			y = 0;
			cellWidth = width / 2f;
			cellHeight = height / 4f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 2;
			// The right column is placed at width minus its own width so that it ends at the right
			// edge; a width of 400 gives x = 300.
			x = width - width / 4f;
			y = 0;
			cellWidth = width / 4f;
			cellHeight = height / 4f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 3;
			x = 0;
			y = height / 4f;
			cellWidth = width / 4f;
			cellHeight = height / 2f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 4;
			x = width / 4f;
			y = height / 4f;
			cellWidth = width / 2f;
			cellHeight = height / 2f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 5;
			x = width - width / 4f;
			y = height / 4f;
			cellWidth = width / 4f;
			cellHeight = height / 2f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 6;
			x = 0;
			y = height - height / 4f;
			cellWidth = width / 4f;
			cellHeight = height / 4f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 7;
			x = width / 4f;
			y = height - height / 4f;
			cellWidth = width / 2f;
			cellHeight = height / 4f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 8;
			x = width - width / 4f;
			y = height - height / 4f;
			cellWidth = width / 4f;
			cellHeight = height / 4f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			return cells;
		} else if (pattern == 2) {
			innerWidth = 0;
			innerHeight = 0;

			index = 0;
			x = 0;
			y = 0;
			cellWidth = width / 3f;
			cellHeight = height / 4f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 1;
			x = width / 3f;
			y = 0;
			cellWidth = width / 3f;
			cellHeight = height / 4f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 2;
			x = width - width / 3f;
			y = 0;
			cellWidth = width / 3f;
			cellHeight = height / 4f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 3;
			x = 0;
			y = height / 4f;
			cellWidth = width / 2f;
			cellHeight = height / 4f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 4;
			x = width / 2f;
			y = height / 4f;
			cellWidth = width / 2f;
			cellHeight = height / 4f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 5;
			x = 0;
			y = height / 2f;
			cellWidth = width / 2f;
			cellHeight = height / 4f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 6;
			x = width / 2f;
			y = height / 2f;
			cellWidth = width / 2f;
			cellHeight = height / 4f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 7;
			x = 0;
			y = height - height / 4f;
			cellWidth = width / 2f;
			cellHeight = height / 4f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 8;
			x = width / 2f;
			y = height - height / 4f;
			cellWidth = width / 2f;
			cellHeight = height / 4f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			return cells;
		} else if (pattern == 3) {
			// Three quarters of each side; halves of these (3/8 of the area) give the long side of
			// each ring cell, and the short side is a plain quarter.
			innerWidth = width * 3f / 4f;
			innerHeight = height * 3f / 4f;

			index = 0;
			x = 0;
			y = 0;
			cellWidth = innerWidth / 2f;
			cellHeight = height / 4f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 1;
			x = innerWidth / 2f;
			y = 0;
			cellWidth = innerWidth / 2f;
			cellHeight = height / 4f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 2;
			x = innerWidth;
			y = 0;
			cellWidth = width / 4f;
			cellHeight = innerHeight / 2f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 3;
			x = 0;
			y = height / 4f;
			cellWidth = width / 4f;
			cellHeight = innerHeight / 2f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 4;
			x = width / 4f;
			y = height / 4f;
			// Two thirds of three quarters is one half, so cell 4 is width/2 by height/2 starting
			// at the quarter point, which centres it.
			cellWidth = innerWidth * 2f / 3f;
			cellHeight = innerHeight * 2f / 3f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 5;
			x = innerWidth;
			y = innerHeight / 2f;
			cellWidth = width / 4f;
			cellHeight = innerHeight / 2f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 6;
			x = 0;
			// height - innerHeight/2 is 5/8 of the height, so cell 6 ends at the bottom edge; 800
			// gives y = 500.
			y = height - innerHeight / 2f;
			cellWidth = width / 4f;
			cellHeight = innerHeight / 2f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 7;
			x = width / 4f;
			y = height - height / 4f;
			cellWidth = innerWidth / 2f;
			cellHeight = height / 4f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 8;
			// width - innerWidth/2 is 5/8 of the width, so cell 8 ends at the right edge; 800
			// gives x = 500.
			x = width - innerWidth / 2f;
			y = height - height / 4f;
			cellWidth = innerWidth / 2f;
			cellHeight = height / 4f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			return cells;
		} else if (pattern == 4) {
			innerWidth = 0;
			innerHeight = 0;
			index = 0;
			x = 0;
			y = 0;
			cellWidth = width / 3f * 2;// 2/3r
			cellHeight = height / 2;// 1/2r

			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 1;
			x = width - width / 3f;
			y = 0;
			cellWidth = width / 3f;// 1/3r
			cellHeight = height / 4;// 1/4r
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 2;
			x = width - width / 3f;
			y = height / 4f;
			cellWidth = width / 3f;// 1/3r
			cellHeight = height / 4;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 3;
			x = 0;
			y = height / 2f;
			cellWidth = width / 3f;// 1/3r
			cellHeight = height / 4f;// 1/4r

			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 4;
			x = width / 3f;
			y = height / 2f;
			cellWidth = width / 3f;// 1/3r
			cellHeight = height / 4;// 1/4r

			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 5;
			x = width - width / 3f;
			y = height / 2f;
			cellWidth = width / 3f;// 1/3r
			cellHeight = height / 4f;// 1/4r

			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 6;
			x = 0;
			y = height - height / 4f;
			cellWidth = width / 3f;// 1/3r
			cellHeight = height / 4;

			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 7;
			x = width / 3f;
			y = height - height / 4f;
			cellWidth = width / 3f;// 1/3r
			cellHeight = height / 4f;// 1/4r

			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 8;
			// Cell 8 sets no size of its own and keeps the width/3 by height/4 still held from
			// cell 7, which matches the rest of its row.
			x = width - width / 3f;
			y = height - height / 4f;

			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			return cells;
		} else if (pattern == 5) {
			innerWidth = 0;
			innerHeight = 0;

			index = 0;
			x = 0;
			y = 0;
			cellWidth = width / 3f;
			cellHeight = height / 3f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 1;
			x = width / 3f;
			y = 0;
			cellWidth = width / 3f;
			cellHeight = height / 3f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 2;
			x = width - width / 3f;
			y = 0;
			cellWidth = width / 3f;
			cellHeight = height / 3f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 3;
			x = 0;
			y = height / 3f;
			cellWidth = width / 3f;
			cellHeight = height / 3f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 4;
			x = width / 3f;
			y = height / 3f;
			cellWidth = width / 3f;
			cellHeight = height / 3f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 5;
			x = width - width / 3f;
			y = height / 3f;
			cellWidth = width / 3f;
			cellHeight = height / 3f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 6;
			x = 0;
			y = height - height / 3f;
			cellWidth = width / 3f;
			cellHeight = height / 3f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 7;
			x = width / 3f;
			y = height - height / 3f;
			cellWidth = width / 3f;
			cellHeight = height / 3f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 8;
			x = width - width / 3f;
			y = height - height / 3f;
			cellWidth = width / 3f;
			cellHeight = height / 3f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);
			return cells;
		} else if (pattern == 6) {
			innerWidth = 0;
			innerHeight = 0;

			index = 0;
			x = 0;
			y = 0;
			cellWidth = width / 3f;
			cellHeight = height / 3f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 1;
			x = width / 3f;
			y = 0;
			cellWidth = width / 3f;
			cellHeight = height / 3f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 2;
			x = width - width / 3f;
			y = 0;
			cellWidth = width / 3f;
			cellHeight = height / 3f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell); // width/3r height/3r

			index = 3;
			x = 0;
			y = height / 3f;
			cellWidth = width / 2f;
			cellHeight = height / 3f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell); // width/2r height/3r

			index = 4;
			x = width / 2f;
			y = height / 3f;
			cellWidth = width / 2f;
			cellHeight = height / 3f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell); // width/2r height/3r

			index = 5;
			x = 0;
			y = height - height / 3f;
			cellWidth = width / 4f;
			cellHeight = height / 3f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell); // width/4r height/3r

			index = 6;
			x = width / 4f;
			y = height - height / 3f;
			cellWidth = width / 4f;
			cellHeight = height / 3f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell); // width/4r height/3r

			index = 7;
			x = width / 2f;
			y = height - height / 3f;
			cellWidth = width / 4f;
			cellHeight = height / 3f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell); // width/4r height/3r

			index = 8;
			x = width - width / 4f;
			y = height - height / 3f;
			cellWidth = width / 4f;
			cellHeight = height / 3f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell); // width/4r height/3r

			return cells;
		} else if (pattern == 7) {
			innerWidth = 0;
			innerHeight = 0;

			index = 0;
			x = 0;
			y = 0;
			cellWidth = width / 3f;
			cellHeight = height / 3f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 1;
			x = 0;
			y = height / 3f;
			cellWidth = width / 3f;
			cellHeight = height / 3f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 2;
			x = 0;
			y = height - height / 3f;
			cellWidth = width / 3f;
			cellHeight = height / 3f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 3;
			x = width / 3f;
			y = 0;
			cellWidth = width / 3f;
			cellHeight = height / 2f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 4;
			x = width / 3f;
			y = height / 2f;
			cellWidth = width / 3f;
			cellHeight = height / 2f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 5;
			x = width - width / 3f;
			y = 0;
			cellWidth = width / 3f;
			cellHeight = height / 4f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 6;
			x = width - width / 3f;
			y = height / 4f;
			cellWidth = width / 3f;
			cellHeight = height / 4f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 7;
			x = width - width / 3f;
			y = height / 2f;
			cellWidth = width / 3f;
			cellHeight = height / 4f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 8;
			x = width - width / 3f;
			y = height - height / 4f;
			cellWidth = width / 3f;
			cellHeight = height / 4f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			return cells;
		} else if (pattern == 8) {
			innerWidth = 0;
			innerHeight = 0;

			index = 0;
			x = 0;
			y = 0;
			cellWidth = width / 4f;
			cellHeight = height / 2f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 1;
			x = 0;
			y = height / 2f;
			cellWidth = width / 4f;
			cellHeight = height / 2f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 2;
			x = width / 4f;
			y = 0;
			cellWidth = width / 4f;
			cellHeight = height / 2f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 3;
			x = width / 4f;
			y = height / 2f;
			cellWidth = width / 4f;
			cellHeight = height / 2f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 4;
			x = width / 2f;
			y = 0;
			cellWidth = width / 4f;
			cellHeight = height / 2f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 5;
			x = width / 2f;
			y = height / 2f;
			cellWidth = width / 4f;
			cellHeight = height / 2f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 6;
			x = width - width / 4f;
			y = 0;
			cellWidth = width / 4f;
			cellHeight = height / 3f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 7;
			x = width - width / 4f;
			y = height / 3f;
			cellWidth = width / 4f;
			cellHeight = height / 3f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 8;
			x = width - width / 4f;
			y = height - height / 3f;
			cellWidth = width / 4f;
			cellHeight = height / 3f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			return cells;
		} else if (pattern == 9) {
			innerWidth = 0;
			innerHeight = 0;

			index = 0;
			x = 0;
			y = 0;
			cellWidth = width / 2f;
			cellHeight = height / 4f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 1;
			x = width / 2f;
			y = 0;
			cellWidth = width / 2f;
			cellHeight = height / 4f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 2;
			x = 0;
			y = height / 4f;
			cellWidth = width / 2f;
			cellHeight = height / 4f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 3;
			x = width / 2f;
			y = height / 4f;
			cellWidth = width / 2f;
			cellHeight = height / 4f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 4;
			x = 0;
			y = height / 2f;
			cellWidth = width / 2f;
			cellHeight = height / 4f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 5;
			x = width / 2f;
			y = height / 2f;
			cellWidth = width / 2f;
			cellHeight = height / 4f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 6;
			x = 0;
			y = height - height / 4f;
			cellWidth = width / 3f;
			cellHeight = height / 4f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 7;
			x = width / 3f;
			y = height - height / 4f;
			cellWidth = width / 3f;
			cellHeight = height / 4f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 8;
			x = width - width / 3f;
			y = height - height / 4f;
			cellWidth = width / 3f;
			cellHeight = height / 4f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);
			return cells;

		} else if (pattern == 10) {
			innerWidth = 0;
			innerHeight = 0;

			index = 0;
			x = width / 4f;
			y = 0;
			cellWidth = width / 4f;
			cellHeight = height / 2f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 1;
			x = width / 4f;
			y = height / 2f;
			cellWidth = width / 4f;
			cellHeight = height / 2f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 2;
			x = width / 2f;
			y = 0;
			cellWidth = width / 4f;
			cellHeight = height / 2f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 3;
			x = width / 2f;
			y = height / 2f;
			cellWidth = width / 4f;
			cellHeight = height / 2f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 4;
			x = width - width / 4f;
			y = 0;
			cellWidth = width / 4f;
			cellHeight = height / 2f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 5;
			x = width - width / 4f;
			y = height / 2f;
			cellWidth = width / 4f;
			cellHeight = height / 2f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 6;
			x = 0;
			y = 0;
			cellWidth = width / 4f;
			cellHeight = height / 3f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 7;
			x = 0;
			y = height / 3f;
			cellWidth = width / 4f;
			cellHeight = height / 3f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 8;
			x = 0;
			y = height - height / 3f;
			cellWidth = width / 4f;
			cellHeight = height / 3f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			return cells;

		} else if (pattern == 11) {
			innerWidth = 0;
			innerHeight = 0;

			index = 0;
			x = 0;
			y = 0;
			cellWidth = width / 4f;
			cellHeight = height / 3f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell); // width/4r height/3r

			index = 1;
			x = width / 4f;
			y = 0;
			cellWidth = width / 4f;
			cellHeight = height / 3f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell); // width/4r height/3r

			index = 2;
			x = 0;
			y = height / 3f;
			cellWidth = width / 4f;
			cellHeight = height / 3f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell); // width/4r height/3r

			index = 3;
			x = width / 4f;
			y = height / 3f;
			cellWidth = width / 4f;
			cellHeight = height / 3f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell); // width/4r height/3r

			index = 4;
			x = 0;
			y = height - height / 3f;
			cellWidth = width / 4f;
			cellHeight = height / 3f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell); // width/4r height/3r

			index = 5;
			x = width / 4f;
			y = height - height / 3f;
			cellWidth = width / 4f;
			cellHeight = height / 3f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell); // width/4r height/3r

			index = 6;
			x = width / 2f;
			y = height - height / 3f;
			cellWidth = width / 4f;
			cellHeight = height / 3f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell); // width/4r height/3r

			index = 7;
			x = width - width / 4f;
			y = height - height / 3f;
			cellWidth = width / 4f;
			cellHeight = height / 3f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell); // width/4r height/3r

			index = 8;
			x = width / 2f;
			y = 0;
			cellWidth = width / 2f;
			// height/3f * 2 covers the two rows above cells 6 and 7; a height of 600 gives 400.
			cellHeight = height / 3f * 2;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			return cells;
		} else if (pattern == 12) {
			innerWidth = 0;
			innerHeight = 0;

			index = 0;
			x = 0;
			y = 0;
			cellWidth = width / 3f;
			cellHeight = height / 4f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 1;
			x = width / 3f;
			y = 0;
			cellWidth = width / 3f;
			cellHeight = height / 4f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 2;
			x = width - width / 3f;
			y = 0;
			cellWidth = width / 3f;
			cellHeight = height / 4f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 3;
			x = 0;
			y = height / 4f;
			cellWidth = width / 3f;
			cellHeight = height / 4f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 4;
			x = width / 3f;
			y = height / 4f;
			cellWidth = width / 3f;
			cellHeight = height / 4f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 5;
			x = width - width / 3f;
			y = height / 4f;
			cellWidth = width / 3f;
			cellHeight = height / 4f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 6;
			x = 0;
			y = height / 2f;
			cellWidth = width / 3f;
			cellHeight = height / 4f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 7;
			x = 0;
			y = height - height / 4f;
			cellWidth = width / 3f;
			cellHeight = height / 4f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			index = 8;
			x = width / 3f;
			y = height / 2f;
			cellWidth = width / 3f * 2;
			cellHeight = height / 2f;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cells.add(cell);

			return cells;
		} else if (pattern == 13) {
			innerWidth = width / 12f;
			innerHeight = height / 3f;

			index = 0;
			x = 0;
			y = 0;
			cellWidth = innerWidth * 3f;
			cellHeight = innerHeight;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cell.setPathType(PathType.PATH_9_1);
			cells.add(cell);

			index = 1;
			x = innerWidth * 2f;
			y = 0;
			cellWidth = innerWidth * 8f;
			cellHeight = innerHeight;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cell.setPathType(PathType.PATH_9_2);
			cells.add(cell);

			index = 2;
			x = innerWidth * 9f;
			y = 0;
			cellWidth = innerWidth * 3f;
			cellHeight = innerHeight;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cell.setPathType(PathType.PATH_9_3);
			cells.add(cell);

			index = 3;
			x = 0;
			y = innerHeight;
			cellWidth = innerWidth * 4f;
			cellHeight = innerHeight;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cell.setPathType(PathType.PATH_9_4);
			cells.add(cell);

			index = 4;
			x = innerWidth * 3f;
			y = innerHeight;
			cellWidth = innerWidth * 6f;
			cellHeight = innerHeight;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cell.setPathType(PathType.PATH_9_5);
			cells.add(cell);

			index = 5;
			x = innerWidth * 8f;
			y = innerHeight;
			cellWidth = innerWidth * 4f;
			cellHeight = innerHeight;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cell.setPathType(PathType.PATH_9_6);
			cells.add(cell);

			index = 6;
			x = 0;
			y = innerHeight * 2f;
			cellWidth = innerWidth * 5f;
			cellHeight = innerHeight;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cell.setPathType(PathType.PATH_9_7);
			cells.add(cell);

			index = 7;
			x = innerWidth * 4f;
			y = innerHeight * 2f;
			cellWidth = innerWidth * 4f;
			cellHeight = innerHeight;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cell.setPathType(PathType.PATH_9_8);
			cells.add(cell);

			index = 8;
			x = innerWidth * 7f;
			y = innerHeight * 2f;
			cellWidth = innerWidth * 5f;
			cellHeight = innerHeight;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cell.setPathType(PathType.PATH_9_9);
			cells.add(cell);

			return cells;
		} else if (pattern == 14) {
			innerWidth = width / 2f;
			innerHeight = height / 2f;

			index = 0;
			x = 0;
			y = 0;
			cellWidth = innerWidth;
			cellHeight = innerHeight;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cell.setPathType(PathType.PATH_9_10);
			cell.setResizable(false);
			cells.add(cell);

			index = 1;
			x = 0;
			y = 0;
			cellWidth = innerWidth;
			cellHeight = innerHeight;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cell.setPathType(PathType.PATH_8_2);
			cell.setResizable(false);
			cells.add(cell);

			index = 2;
			x = innerWidth;
			y = 0;
			cellWidth = innerWidth;
			cellHeight = innerHeight;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cell.setPathType(PathType.PATH_8_3);
			cell.setResizable(false);
			cells.add(cell);

			index = 3;
			x = innerWidth;
			y = 0;
			cellWidth = innerWidth;
			cellHeight = innerHeight;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cell.setPathType(PathType.PATH_8_4);
			cell.setResizable(false);
			cells.add(cell);

			index = 4;
			x = 0;
			y = innerHeight;
			cellWidth = innerWidth;
			cellHeight = innerHeight;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cell.setPathType(PathType.PATH_8_5);
			cell.setResizable(false);
			cells.add(cell);

			index = 5;
			x = 0;
			y = innerHeight;
			cellWidth = innerWidth;
			cellHeight = innerHeight;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cell.setPathType(PathType.PATH_8_6);
			cell.setResizable(false);
			cells.add(cell);

			index = 6;
			x = innerWidth;
			y = innerHeight;
			cellWidth = innerWidth;
			cellHeight = innerHeight;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cell.setPathType(PathType.PATH_8_7);
			cell.setResizable(false);
			cells.add(cell);

			index = 7;
			x = innerWidth;
			y = innerHeight;
			cellWidth = innerWidth;
			cellHeight = innerHeight;
			cell = new Cell(index, x, y, cellWidth, cellHeight);
			cell.setPathType(PathType.PATH_8_8);
			cell.setResizable(false);
			cells.add(cell);

			// The unit switches to thirds only after the eight quadrant cells are built, so cell 8
			// is the centre third, width/3 by height/3 at (width/3, height/3). innerWidth and
			// innerHeight still hold these thirds after the method returns.
			innerWidth = width / 3f;
			innerHeight = height / 3f;

			index = 8;
			x = innerWidth;
			y = innerHeight;
			cellWidth = innerWidth;
			cellHeight = innerHeight;
			Cell centerCell = new Cell(index, x, y, cellWidth, cellHeight);
			centerCell.setPathType(PathType.PATH_9_11);
			centerCell.setResizable(false);
			// Added last, so it follows all of the overlapping quadrant cells in the list.
			cells.add(centerCell);

			return cells;
		} // 1/10
		else if (pattern == 15) {
			// Pattern 15: cell 0 is 4.5 tenths (0.45) of each side and centred, with eight cells
			// around it. For 1000 by 1000, cell 0 is 450x450 at (275,275), so offsetX and offsetY
			// are 275 and unitWidth is 45.
			innerWidth = width / 10f;
			innerHeight = height / 10f;

			index = 0;
			cellWidth = innerWidth * 4.5f;
			cellHeight = innerHeight * 4.5f;
			// Tenths of cell 0, so the points below sit at 3/10 and 7/10 along its edges, in cell
			// 0's own coordinates.
			float unitWidth = cellWidth / 10f;
			float unitHeight = cellHeight / 10f;
			// top-left corner of the centred cell
			float offsetX = (width / 2f) - (cellWidth / 2);
			float offsetY = (height / 2f) - (cellHeight / 2);
			x = offsetX;
			y = offsetY;
			// Cell 0 is built first because later cells read its size, but it is added to the list
			// last.
			Cell cell0 = new Cell(index, x, y, cellWidth, cellHeight);
			cell0.setPathType(PathType.PATH_9_29);
			cell0.setResizable(false);

			PointF point1 = new PointF(unitWidth * 3, 0);
			PointF point2 = new PointF(unitWidth * 7, 0);
			PointF point3 = new PointF(cellWidth, unitHeight * 3);
			PointF point4 = new PointF(cellWidth, unitHeight * 7);
			PointF point5 = new PointF(unitWidth * 7, cellHeight);
			PointF point6 = new PointF(unitWidth * 3, cellHeight);
			PointF point7 = new PointF(0, unitHeight * 7);
			PointF point8 = new PointF(0, unitHeight * 3);

			index = 1;
			x = 0;
			y = 0;
			// point8.x is 0, so the width equals offsetX, and the height reaches 3/10 of the way
			// down cell 0's left edge. For 1000 by 1000 that is 275 by 275 + 135 = 410.
			cellWidth = point8.x + offsetX;
			cellHeight = point8.y + offsetY;
			// Cells 3, 5 and 7 copy this size into the other corners, at (725,0), (725,590) and
			// (0,590) in the example. Because the corners reach below offsetY, they overlap the
			// side cells; for example, cell 1 covers y 0 to 410 while cell 8 starts at 275.
			Cell cell1 = new Cell(index, x, y, cellWidth, cellHeight);
			cell1.setPathType(PathType.PATH_9_21);
			cell1.setResizable(false);
			cells.add(cell1);

			index = 2;
			x = offsetX;
			y = 0;
			// Cell 2 fills the strip above cell 0, 450x275 at (275,0) in the example. It is held
			// back and added after the corner cells.
			cellWidth = cell0.getWidth();
			cellHeight = offsetY;
			Cell cell2 = new Cell(index, x, y, cellWidth, cellHeight);
			cell2.setPathType(PathType.PATH_9_22);
			cell2.setResizable(false);

			index = 3;
			x = width - cell1.getWidth();
			y = 0;
			cellWidth = cell1.getWidth();
			cellHeight = cell1.getHeight();
			Cell cell3 = new Cell(index, x, y, cellWidth, cellHeight);
			cell3.setPathType(PathType.PATH_9_23);
			cell3.setResizable(false);
			cells.add(cell3);

			index = 4;
			// Cell 4 starts at cell 0's right edge and takes offsetX as its width. This reaches
			// the right edge because cell 0 is centred: 275 + 450 + 275 = 1000.
			x = cell0.getWidth() + offsetX;
			y = offsetY;
			cellWidth = offsetX;
			cellHeight = cell0.getHeight();
			Cell cell4 = new Cell(index, x, y, cellWidth, cellHeight);
			cell4.setPathType(PathType.PATH_9_24);
			cell4.setResizable(false);

			index = 5;
			cellWidth = cell1.getWidth();
			cellHeight = cell1.getHeight();
			x = width - cellWidth;
			y = height - cellHeight;
			Cell cell5 = new Cell(index, x, y, cellWidth, cellHeight);
			cell5.setPathType(PathType.PATH_9_25);
			cell5.setResizable(false);
			cells.add(cell5);

			index = 6;
			cellWidth = cell2.getWidth();
			cellHeight = cell2.getHeight();
			x = offsetX;
			// height - offsetY is cell 0's bottom edge, 725 in the example, and cell 6 keeps cell
			// 2's 450x275 size.
			y = height - offsetY;
			Cell cell6 = new Cell(index, x, y, cellWidth, cellHeight);
			cell6.setPathType(PathType.PATH_9_26);
			cell6.setResizable(false);

			index = 7;
			cellWidth = cell1.getWidth();
			cellHeight = cell1.getHeight();
			x = 0;
			y = height - cellHeight;
			Cell cell7 = new Cell(index, x, y, cellWidth, cellHeight);
			cell7.setPathType(PathType.PATH_9_27);
			cell7.setResizable(false);
			cells.add(cell7);

			innerWidth = width / 3f;
			innerHeight = height / 3f;

			index = 8;
			x = 0;
			// Cell 8 mirrors cell 4 on the left: at x = 0 and y = offsetY, with cell 4's size of
			// offsetX by cell 0's height.
			y = offsetY;
			cellWidth = cell4.getWidth();
			cellHeight = cell4.getHeight();
			Cell cell8 = new Cell(index, x, y, cellWidth, cellHeight);
			cell8.setPathType(PathType.PATH_9_28);
			cell8.setResizable(false);

			// Insertion order is corners 1, 3, 5 and 7, then sides 2, 4, 6 and 8, then centre 0.
			// List position therefore differs from the index given to each Cell: position 0 holds
			// index 1 and the last position holds index 0.
			cells.add(cell2);
			cells.add(cell4);
			cells.add(cell6);
			cells.add(cell8);
			cells.add(cell0);
			return cells;
		} else if (pattern == 16) {
			// Sixths of the width and twelfths of the height. For 600 by 1200 the unit is 100 by
			// 100: cell 0 is 200x600 at 0, cells 1 and 2 are 200x500 at 200 and 400.
			innerWidth = width / 6f;
			innerHeight = height / 12f;

			index = 0;
			x = 0;
			y = 0;
			cellWidth = innerWidth * 2f;
			cellHeight = innerHeight * 6f;
			Cell cell0 = new Cell(index, x, y, cellWidth, cellHeight);
			cell0.setResizable(false);
			cells.add(cell0);

			index = 1;
			x = innerWidth * 2f;
			y = 0;
			cellWidth = innerWidth * 2f;
			cellHeight = innerHeight * 5f;
			Cell cell1 = new Cell(index, x, y, cellWidth, cellHeight);
			cell1.setResizable(false);
			cells.add(cell1);

			index = 2;
			x = innerWidth * 4f;
			y = 0;
			// Copies cell 1's size, giving 200x500 at x = 400 in the 600 by 1200 example.
			cellWidth = cell1.getWidth();
			cellHeight = cell1.getHeight();
			Cell cell2 = new Cell(index, x, y, cellWidth, cellHeight);
			cell2.setResizable(false);
			cells.add(cell2);

			index = 3;
			cellWidth = innerWidth * 3f;
			cellHeight = innerHeight * 6f;
			// Three units from the right edge with y at three units, so in the example cell 3
			// spans 300 to 600 across and 300 to 900 down.
			x = width - cellWidth;
			y = innerHeight * 3f;
			Cell cell3 = new Cell(index, x, y, cellWidth, cellHeight);
			cell3.setResizable(false);
			// Cells 4 to 7 copy its 3 by 6 unit size and cell 4 takes its x, so changing it moves
			// all of them.
			cell3.setPathType(PathType.PATH_9_34);
			cells.add(cell3);

			index = 4;
			cellWidth = cell3.getWidth();
			cellHeight = cell3.getHeight();
			x = cell3.getX();
			// Cell 3's box moved down to the bottom edge, 300x600 at (300,600) in the example.
			y = height - cellHeight;
			Cell cell4 = new Cell(index, x, y, cellWidth, cellHeight);
			cell4.setResizable(false);
			cells.add(cell4);

			// Cell 5 copies cell 4's size and x and uses the same bottom-aligned y, so both cells
			// occupy one identical box.
			index = 5;
			cellWidth = cell4.getWidth();
			cellHeight = cell4.getHeight();
			x = cell4.getX();
			y = height - cellHeight;
			Cell cell5 = new Cell(index, x, y, cellWidth, cellHeight);
			cell5.setResizable(false);
			cells.add(cell5);

			index = 6;
			cellWidth = cell5.getWidth();
			cellHeight = cell5.getHeight();
			// The same 3 by 6 unit size at the bottom left, (0,600) in the example.
			x = 0;
			y = height - cellHeight;
			Cell cell6 = new Cell(index, x, y, cellWidth, cellHeight);
			cell6.setResizable(false);
			cells.add(cell6);

			// Copies cell 6's position and size, so the two share one box; only cell 7 carries a
			// PathType.
			index = 7;
			x = 0;
			y = cell6.getY();
			cellWidth = cell6.getWidth();
			cellHeight = cell6.getHeight();
			Cell cell7 = new Cell(index, x, y, cellWidth, cellHeight);
			cell7.setPathType(PathType.PATH_9_38);
			cell7.setResizable(false);
			cells.add(cell7);

			index = 8;
			// 200x400 at (200,400) in the example, covering units 2 to 4 across and 4 to 8 down.
			x = innerWidth * 2f;
			y = innerHeight * 4f;
			cellWidth = innerWidth * 2f;
			cellHeight = innerHeight * 4f;
			Cell cell8 = new Cell(index, x, y, cellWidth, cellHeight);
			cell8.setPathType(PathType.PATH_9_39);
			cell8.setResizable(false);
			cells.add(cell8);
			return cells;
		}
		// Reached for any pattern other than 1 to 16. Callers get null here, not the emptied cells
		// list, so they must check for it.
		return null;
	}
}
