/*
 * Builds and runs an editable grid of picture cells: init sets mode, count and pattern, sizes the
 * canvas, then createContainers inflates one container per picture and layoutContainers places
 * each on its Cell from buildCells. Cells and containers share indices, and each change of
 * pattern, spacing, corner or frame size re-runs layoutContainers, with refitPictures where
 * container sizes change. Overlapping rectangular cells get clip paths from cutPolygon, built from
 * overlap, side, clip, mirror and toPath; containerAt tests taps against the same paths. Selection
 * goes out through PhotoActionListener, and rotate and zoom repeat on a main-thread Handler until
 * stopped.
 */
package com.sylebex.pictureframes.photoframes.collage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.sylebex.pictureframes.photoframes.PlanetOfApps.IndependenceDayPhotoFrames.ui.activity.PhotoEditorActivity;
import com.sylebex.pictureframes.photoframes.R;
import com.sylebex.pictureframes.photoframes.collage.customview.CollageItemContainer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.Cell;
import unnamed.CellShape;
import unnamed.CollageConfig;
import unnamed.CollageMode;
import unnamed.FileUtils;
import unnamed.PatternGridLayout;
import unnamed.PhotoActionListener;
import unnamed.RotateDirection;
import unnamed.TileLayout;
import unnamed.ZoomDirection;

/**
 * The collage canvas of the editor. It lays out one CollageItemContainer per picture from the cells
 * of the chosen pattern: 9 pictures use PatternGridLayout, 7 use TileLayout, other counts equal rows
 * and columns. In PHOTO_FRAME mode the cells lie under the frame and start empty.
 */
public class ManagerCollage extends FrameLayout implements CollageConfig.ItemListener {
    /**
     * Slider maxima: corner and space are in thousandths of the canvas's shorter side, so space
     * 200 on a 1000-pixel canvas gives 200-pixel gaps.
     */
    public static final int MAX_PROGRESS_CORNER = 100;
    public static final int MAX_PROGRESS_SPACE = 200;

    public PhotoEditorActivity activity;
    public PhotoActionListener listener;
    public CollageMode mode;
    /**
     * count is the number of cells and containers; pattern is the 1-based layout choice passed to
     * buildCells.
     */
    public int count, pattern;
    public float canvasWidth, canvasHeight;
    /**
     * Defaults: square corners and space 20, which is 20 pixels on a 1000-pixel canvas; init sets
     * space to 0 in PHOTO_FRAME mode.
     */
    public int corner = 0, space = 20;
    public FrameLayout viewBorder;
    /**
     * Matched by index: container i sits on the Cell whose getIndex is i.
     */
    public ArrayList<CollageItemContainer> containers = new ArrayList<>();
    public ArrayList<Cell> cells = new ArrayList<>();
    /**
     * Cells and pattern computed by prepareLayout and held until applyLayout swaps them in.
     */
    public ArrayList<Cell> pendingCells;
    public int pendingPattern;
    public CollageItemContainer selectedContainer;
    public int backgroundColor;
    public Bitmap backgroundBitmap;
    /**
     * Main-looper handler that posts repeatAction, the single running rotate or zoom loop.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable repeatAction;

    public ManagerCollage(Context context) {
        super(context);
    }

    public ManagerCollage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * gridStyle 0 takes the number of pictures from paths; imageIndex is the 1-based pattern, as
     * the layouts panel numbers its thumbnails.
     */
    public void init(PhotoEditorActivity activity, int size, ArrayList<String> paths, int gridStyle, int imageIndex,
                     CollageMode mode, PhotoActionListener listener) {
        this.activity = activity;
        this.listener = listener;
        this.mode = mode;
        // Cells read the mode when they are constructed.
        CollageConfig.mode = mode;
        // A static hook, so item callbacks go to whichever ManagerCollage called init last.
        CollageConfig.itemListener = this;
        // A positive gridStyle wins, so paths may be null only then; otherwise its size is read
        // here.
        count = gridStyle > 0 ? gridStyle : paths.size();
        pattern = imageIndex;
        if (mode == CollageMode.PHOTO_FRAME) {
            space = 0;
        }
        viewBorder = new FrameLayout(getContext());
        // viewBorder holds every container, so clearing it in createContainers removes all old
        // cells at once.
        addView(viewBorder, new LayoutParams(size, size));
        // Builds the cells before createContainers needs them; this view must already have layout
        // params, since setCanvasSize writes into them.
        setCanvasSize(size, size);
        createContainers(null);
        // Pictures fill containers in path order; paths beyond count are ignored and cells past
        // the last path stay empty.
        if (paths != null) {
            for (int i = 0; i < containers.size() && i < paths.size(); i++) {
                containers.get(i).setImageBitmap(decodePicture(paths.get(i), size));
            }
        }
    }

    /**
     * Rebuilds the cells for the new size but does not move containers; init follows with
     * createContainers and setFrameSize with layoutContainers.
     */
    public final void setCanvasSize(int width, int height) {
        canvasWidth = width;
        canvasHeight = height;
        getLayoutParams().width = width;
        getLayoutParams().height = height;
        viewBorder.getLayoutParams().width = width;
        viewBorder.getLayoutParams().height = height;
        cells = buildCells(count, pattern, width, height);
        requestLayout();
    }

    /**
     * One container per cell, in cell index order. Pictures of the old containers move to the new
     * ones with the same index.
     */
    public final void createContainers(List<Bitmap> pictures) {
        viewBorder.removeAllViews();
        containers.clear();
        // Dropped with the old views so it never points at a removed container.
        selectedContainer = null;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < count; i++) {
            CollageItemContainer container = (CollageItemContainer) inflater.inflate(R.layout.item_collage_container, viewBorder, false);
            container.bindViews();
            // Clears the will-not-draw flag so the container's own drawing runs.
            container.setWillNotDraw(false);
            viewBorder.addView(container);
            containers.add(container);
        }
        // Positions come from cells, which setCanvasSize or changeGrid must have built for the
        // current count.
        layoutContainers();
        // Null entries leave a cell empty; pictures beyond the new count are dropped.
        for (int i = 0; pictures != null && i < pictures.size() && i < containers.size(); i++) {
            if (pictures.get(i) != null) {
                containers.get(i).setImageBitmap(pictures.get(i));
            }
        }
    }

    /**
     * Places each container on its cell, inset by the spacing, with its clip outline.
     */
    public final void layoutContainers() {
        // Example on a 1000 x 1000 canvas with space 20: spacePx is 20 and both scales 0.98, so a
        // cell from x 0 to 500 spans 20 to 490 and its neighbour from 500 to 1000 spans 510 to
        // 980, leaving 20 pixels between cells and at each border.
        float spacePx = space * Math.min(canvasWidth, canvasHeight) / 1000f;
        float scaleX = (canvasWidth - spacePx) / canvasWidth;
        float scaleY = (canvasHeight - spacePx) / canvasHeight;
        for (Cell cell : cells) {
            // Cells without a container, as when a pattern yields more cells than count, are
            // skipped.
            if (cell.getIndex() >= containers.size()) {
                continue;
            }
            CollageItemContainer container = containers.get(cell.getIndex());
            RectF rect = new RectF(spacePx / 2f + cell.getX() * scaleX + spacePx / 2f,
                    spacePx / 2f + cell.getY() * scaleY + spacePx / 2f,
                    spacePx / 2f + (cell.getX() + cell.getWidth()) * scaleX - spacePx / 2f,
                    spacePx / 2f + (cell.getY() + cell.getHeight()) * scaleY - spacePx / 2f);
            container.setTag(cell);
            // At least 1 pixel, so a large space on a small cell still gives a valid size.
            container.getLayoutParams().width = Math.max(1, Math.round(rect.width()));
            container.getLayoutParams().height = Math.max(1, Math.round(rect.height()));
            container.setX(rect.left);
            container.setY(rect.top);
            container.setSpace(spacePx);
            // The radius scales like the spacing: corner 100 on a 1000-pixel side gives a
            // 100-pixel radius.
            container.setRadius(corner * Math.min(canvasWidth, canvasHeight) / 1000f);
            // Both outlines are cleared first so a shape from an earlier pattern does not stay on
            // this cell.
            container.setPathOneShape(null);
            container.setPathDefine(null);
            if (cell.getShape() == CellShape.HEXAGON_SHAPE_7) {
                container.setPathOneShape(toPath(hexagon(cell), cell, rect));
            } else if (cell.getPathType() != null || overlapsOthers(cell, cells)) {
                container.setPathDefine(cutPolygon(cell, cells, canvasWidth, canvasHeight, cell, rect));
            }
            container.requestLayout();
            container.invalidate();
        }
    }

    /**
     * The cells of a pattern as a new list, since the pattern classes reuse theirs.
     */
    public static ArrayList<Cell> buildCells(int count, int pattern, float width, float height) {
        if (count == 9) {
            return new ArrayList<>(new PatternGridLayout(width, height).getPatternPaths(pattern));
        }
        if (count == 7) {
            return new ArrayList<>(new TileLayout(width, height).buildLayout(pattern));
        }
        // Equal rows and columns: one layout per way of splitting count into rows x columns.
        ArrayList<Integer> rowChoices = new ArrayList<>();
        // Each divisor of count is one row choice, in ascending order; for 6 the choices are 1, 2,
        // 3 and 6 rows.
        for (int rows = 1; rows <= count; rows++) {
            if (count % rows == 0) {
                rowChoices.add(rows);
            }
        }
        // pattern must lie between 1 and the number of divisors, or get throws; count 6 with
        // pattern 2 gives 2 rows of 3 columns.
        int rows = rowChoices.get(pattern - 1);
        int columns = count / rows;
        ArrayList<Cell> grid = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Cells fill row by row: for 4 cells in 2 x 2, cell 3 has column 1 and row 1, so it
            // starts at (width / 2, height / 2).
            grid.add(new Cell(i, (i % columns) * width / columns, (i / columns) * height / rows, width / columns, height / rows));
        }
        return grid;
    }

    /**
     * True when any other rectangular cell shares an area at least half a pixel wide and high with
     * this one; edges that only touch do not count.
     */
    public static boolean overlapsOthers(Cell cell, List<Cell> all) {
        for (Cell other : all) {
            if (other != cell && other.getShape() == CellShape.RECTANGLE && overlap(cell, other) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Intersection of the two cells' rectangles, or null when thinner than 0.5 either way; cells
     * spanning 0 to 500 and 500 to 1000 give width 0 and so null.
     */
    public static RectF overlap(Cell a, Cell b) {
        float left = Math.max(a.getX(), b.getX());
        float top = Math.max(a.getY(), b.getY());
        float right = Math.min(a.getX() + a.getWidth(), b.getX() + b.getWidth());
        float bottom = Math.min(a.getY() + a.getHeight(), b.getY() + b.getHeight());
        if (right - left < 0.5f || bottom - top < 0.5f) {
            return null;
        }
        return new RectF(left, top, right, bottom);
    }

    /**
     * The cell's rectangle cut along a slanted edge wherever a neighbour overlaps it: the edge is
     * the diagonal of the overlap that parts the two cells' centres, and both cells keep their
     * own side. Two cells on one rectangle share it along the diagonal through its outer corner.
     * A cell gives up only the neighbour's side of their overlap, or all that a neighbour under it
     * (a lower index) keeps, so where three overlap no point is left out. Mapped as toPath(target).
     */
    public static Path cutPolygon(Cell cell, List<Cell> all, float width, float height, Cell target, RectF rect) {
        List<PointF> polygon = new ArrayList<>();
        polygon.add(new PointF(cell.getX(), cell.getY()));
        polygon.add(new PointF(cell.getX() + cell.getWidth(), cell.getY()));
        polygon.add(new PointF(cell.getX() + cell.getWidth(), cell.getY() + cell.getHeight()));
        polygon.add(new PointF(cell.getX(), cell.getY() + cell.getHeight()));
        // Starts from the whole cell and subtracts each neighbour's share; target and rect fix the
        // coordinates so recursive results for other cells line up with this one.
        Path path = toPath(polygon, target, rect);
        PointF own = new PointF(cell.getX() + cell.getWidth() / 2f, cell.getY() + cell.getHeight() / 2f);
        for (Cell other : all) {
            // Only other rectangular cells with a real overlap cut this one.
            RectF o = other == cell || other.getShape() != CellShape.RECTANGLE ? null : overlap(cell, other);
            if (o == null) {
                continue;
            }
            PointF theirs = new PointF(other.getX() + other.getWidth() / 2f, other.getY() + other.getHeight() / 2f);
            PointF p1, p2, keep;
            // Centres within half a pixel count as the same rectangle, where no diagonal can part
            // them.
            if (Math.abs(own.x - theirs.x) < 0.5f && Math.abs(own.y - theirs.y) < 0.5f) {
                // The diagonal through the corner farthest from the canvas centre; the lower index
                // keeps the side of the top edge.
                boolean left = o.centerX() < width / 2f, top = o.centerY() < height / 2f;
                p1 = new PointF(left ? o.left : o.right, top ? o.top : o.bottom);
                p2 = new PointF(left ? o.right : o.left, top ? o.bottom : o.top);
                PointF topMiddle = new PointF(o.centerX(), o.top);
                // keep is a point on the side this cell holds: the top middle for the lower index,
                // its mirror across the diagonal for the other.
                keep = cell.getIndex() < other.getIndex() ? topMiddle : mirror(topMiddle, p1, p2);
            } else {
                // Both diagonals are tried; the one putting the two centres on opposite sides by
                // the widest margin wins, and if neither parts them, or they tie within 0.01, the
                // first is kept.
                PointF[][] diagonals = {{new PointF(o.right, o.top), new PointF(o.left, o.bottom)},
                        {new PointF(o.left, o.top), new PointF(o.right, o.bottom)}};
                int best = 0;
                float bestMargin = -1;
                for (int i = 0; i < 2; i++) {
                    float a = side(own, diagonals[i][0], diagonals[i][1]);
                    float b = side(theirs, diagonals[i][0], diagonals[i][1]);
                    // margin is the smaller of the two centres' side values when their signs
                    // differ, and 0 otherwise.
                    float margin = a * b < 0 ? Math.min(Math.abs(a), Math.abs(b)) : 0;
                    if (margin > bestMargin + 0.01f) {
                        best = i;
                        bestMargin = margin;
                    }
                }
                p1 = diagonals[best][0];
                p2 = diagonals[best][1];
                // If this cell's centre lies on the line, the neighbour's centre mirrored across
                // it marks this cell's side instead.
                keep = side(own, p1, p2) != 0 ? own : mirror(theirs, p1, p2);
            }
            // Clips the overlap to the half away from keep: positive keeps side values of 0 or
            // more, so it is set when keep's side value is negative.
            List<PointF> theirSide = clip(Arrays.asList(new PointF(o.left, o.top), new PointF(o.right, o.top),
                    new PointF(o.right, o.bottom), new PointF(o.left, o.bottom)), p1, p2, side(keep, p1, p2) < 0);
            // A lower-index neighbour removes everything it keeps, found by the same method, and
            // each recursive call moves to a strictly lower index; a higher-index neighbour
            // removes only its half of the overlap.
            path.op(other.getIndex() < cell.getIndex() ? cutPolygon(other, all, width, height, target, rect)
                    : toPath(theirSide, target, rect), Path.Op.DIFFERENCE);
        }
        return path;
    }

    /**
     * Cross product of b - a with p - a: zero on the line, its sign gives the side; a (0, 0), b
     * (1, 0) and p (0, 1) give 1.
     */
    public static float side(PointF p, PointF a, PointF b) {
        return (b.x - a.x) * (p.y - a.y) - (b.y - a.y) * (p.x - a.x);
    }

    /**
     * Reflects p across the line by projecting onto it; a and b must differ. Mirroring (0, 1)
     * across (0, 0)-(1, 1) gives t 0.5, foot (0.5, 0.5) and result (1, 0).
     */
    public static PointF mirror(PointF p, PointF a, PointF b) {
        float dx = b.x - a.x, dy = b.y - a.y;
        float t = ((p.x - a.x) * dx + (p.y - a.y) * dy) / (dx * dx + dy * dy);
        return new PointF(2 * (a.x + t * dx) - p.x, 2 * (a.y + t * dy) - p.y);
    }

    /**
     * Keeps the part of the polygon on one side of the line through a and b.
     */
    public static List<PointF> clip(List<PointF> polygon, PointF a, PointF b, boolean positive) {
        List<PointF> result = new ArrayList<>();
        for (int i = 0; i < polygon.size(); i++) {
            // One pass per edge: the square (0,0) (2,0) (2,2) (0,2) with a (1, 0), b (1, 1) and
            // positive true keeps x up to 1 and gives (0,0) (1,0) (1,2) (0,2).
            PointF current = polygon.get(i), next = polygon.get((i + 1) % polygon.size());
            float sc = side(current, a, b) * (positive ? 1 : -1);
            float sn = side(next, a, b) * (positive ? 1 : -1);
            // Vertices on the line, side 0, are kept, and no crossing point is added for them.
            if (sc >= 0) {
                result.add(current);
            }
            if ((sc > 0 && sn < 0) || (sc < 0 && sn > 0)) {
                // t is where the side value reaches zero along the edge; sc 1 and sn -1 give the
                // midpoint.
                float t = sc / (sc - sn);
                result.add(new PointF(current.x + t * (next.x - current.x), current.y + t * (next.y - current.y)));
            }
        }
        return result;
    }

    /**
     * A flat-topped hexagon filling the cell.
     */
    public static List<PointF> hexagon(Cell cell) {
        // Example: a cell at (0, 0) sized 100 x 80 gives (25, 0), (75, 0), (100, 40), (75, 80),
        // (25, 80) and (0, 40).
        float x = cell.getX(), y = cell.getY(), w = cell.getWidth(), h = cell.getHeight();
        List<PointF> points = new ArrayList<>();
        points.add(new PointF(x + w / 4f, y));
        points.add(new PointF(x + w * 3f / 4f, y));
        points.add(new PointF(x + w, y + h / 2f));
        points.add(new PointF(x + w * 3f / 4f, y + h));
        points.add(new PointF(x + w / 4f, y + h));
        points.add(new PointF(x, y + h / 2f));
        return points;
    }

    /**
     * The polygon, given in canvas coordinates of the cell, in the container's own coordinates.
     */
    public static Path toPath(List<PointF> polygon, Cell cell, RectF rect) {
        Path path = new Path();
        for (int i = 0; i < polygon.size(); i++) {
            // Shifts to the cell's origin and scales to the container's size: with cell x 500,
            // width 500 and rect width 470, x 750 maps to 235.
            float x = (polygon.get(i).x - cell.getX()) * rect.width() / cell.getWidth();
            float y = (polygon.get(i).y - cell.getY()) * rect.height() / cell.getHeight();
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        // Closes back to the first point so Path ops and Region tests see a closed polygon.
        path.close();
        return path;
    }

    public static Bitmap decodePicture(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size while half the current step is still at least size, giving a
        // power of two: 4000 pixels for size 1000 go 1, 2, 4, then stop since 4000 / 8 is 500,
        // decoding at 1000 pixels.
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= size) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        // The decoded bitmap goes with its path to FileUtils.rotateByExif, whose result is
        // returned.
        return FileUtils.rotateByExif(BitmapFactory.decodeFile(path, options), path);
    }

    /**
     * The topmost container whose outline holds the point, in this view's coordinates.
     */
    public CollageItemContainer containerAt(float x, float y) {
        // Walks from the last container, which viewBorder draws on top, to the first.
        for (int i = containers.size() - 1; i >= 0; i--) {
            CollageItemContainer container = containers.get(i);
            // Truncated to whole pixels to match the Region's grid.
            int localX = (int) (x - container.getX());
            int localY = (int) (y - container.getY());
            int width = container.getLayoutParams().width;
            int height = container.getLayoutParams().height;
            // Bounds come from the layout size set in layoutContainers.
            if (localX < 0 || localY < 0 || localX >= width || localY >= height) {
                continue;
            }
            Path outline = container.getPathDefine() != null ? container.getPathDefine() : container.getPathOneShape();
            // Without an outline the whole rectangle counts as a hit.
            if (outline == null) {
                return container;
            }
            Region region = new Region();
            // The clip region limits the path to the container's box before the point test.
            region.setPath(outline, new Region(0, 0, width, height));
            if (region.contains(localX, localY)) {
                return container;
            }
        }
        return null;
    }

    /**
     * In collage mode a tap selects the cell under it; a tap on the selected cell lets it go.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Frame mode falls back to the default handling.
        if (mode != CollageMode.PHOTO_COLLAGE) {
            return super.onTouchEvent(event);
        }
        // A tap acts on release; taps outside every container do nothing.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            CollageItemContainer container = containerAt(event.getX(), event.getY());
            if (container != null && container == selectedContainer) {
                showControls(true);
            } else if (container != null) {
                onItemSelected(container);
            }
        }
        // Consuming every event, ACTION_DOWN included, keeps the later ACTION_UP coming to this
        // view.
        return true;
    }

    /**
     * Every touch of a frame-mode cell; the cell itself moves its picture, and selection comes
     * through onItemSelected.
     */
    @Override
    public void onItemTouch(View view, MotionEvent event) {
    }

    @Override
    public void onItemSelected(CollageItemContainer container) {
        // indexOf gives -1 for a container not in the list.
        listener.onCollageItemAction(containers.indexOf(container));
    }

    @Override
    public void onAddPhoto() {
        listener.onAddPhotoClicked();
    }

    /**
     * Showing the controls gives the top tools back and ends the selection; hiding them hides the
     * top tools while a cell is worked on.
     */
    @Override
    public void showControls(boolean show) {
        listener.onTopToolsAction(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Selects the cell with this index and opens the bottom tools on it.
     */
    public void applyItemAction(int index) {
        // The mask is drawn only in collage mode; in frame mode the cell is selected without one.
        setCollageItemContainerIsSelected(containers.get(index));
        showSelection(mode == CollageMode.PHOTO_COLLAGE);
        listener.onMasterTabChanged(false);
    }

    public void setCollageItemContainerIsSelected(CollageItemContainer container) {
        // The earlier selection loses its mask; reselecting the same container leaves its mask as
        // is.
        if (selectedContainer != null && selectedContainer != container) {
            selectedContainer.setMaskVisible(false, true);
        }
        selectedContainer = container;
    }

    public void showSelection(boolean show) {
        if (selectedContainer != null) {
            selectedContainer.setMaskVisible(show, true);
        }
    }

    public int getCorner() {
        return corner;
    }

    public int getSpace() {
        return space;
    }

    public int getMaxProgressCorner() {
        return MAX_PROGRESS_CORNER;
    }

    public int getMaxProgressSpace() {
        return MAX_PROGRESS_SPACE;
    }

    /**
     * Only the radius changes, so container sizes and pictures stay.
     */
    public void updateBorderCorner(int value) {
        corner = value;
        layoutContainers();
    }

    public void updateBorderSpace(int value) {
        space = value;
        layoutContainers();
        // Spacing changes container sizes, so pictures are set again.
        refitPictures();
    }

    public final void refitPictures() {
        for (CollageItemContainer container : containers) {
            // Containers without an original bitmap are skipped.
            Bitmap picture = container.getImageViewCollage().getBitmapOrigin();
            if (picture != null) {
                container.setImageBitmap(picture);
            }
        }
    }

    public View getViewBorder() {
        return viewBorder;
    }

    public void setBackgroundColorCollage(int color) {
        // A colour clears any background bitmap; both values are only stored here.
        backgroundColor = color;
        backgroundBitmap = null;
    }

    public void setBackgroundBitmapCollage(Bitmap bitmap) {
        // The stored colour stays alongside.
        backgroundBitmap = bitmap;
    }

    /**
     * Off the main thread: the cells of the chosen pattern. applyLayout puts them on screen.
     */
    public void prepareLayout(int pattern) {
        pendingPattern = pattern;
        // Cells use the canvas size at this call, not at applyLayout.
        pendingCells = buildCells(count, pattern, canvasWidth, canvasHeight);
    }

    public void applyLayout() {
        // Must follow prepareLayout, whose cells and pattern it takes; containers stay, so
        // pictures keep their index.
        pattern = pendingPattern;
        cells = pendingCells;
        layoutContainers();
        refitPictures();
    }

    public void changeGrid(int gridStyle, int imageIndex) {
        // Originals, null for empty cells, are collected before createContainers clears the
        // containers.
        ArrayList<Bitmap> pictures = new ArrayList<>();
        for (CollageItemContainer container : containers) {
            pictures.add(container.getImageViewCollage().getBitmapOrigin());
        }
        count = gridStyle;
        pattern = imageIndex;
        // Cells for the new count must exist before createContainers lays out the new containers.
        cells = buildCells(count, pattern, canvasWidth, canvasHeight);
        createContainers(pictures);
    }

    public void changeImageIndex(int imageIndex) {
        // Both steps run on the calling thread here.
        prepareLayout(imageIndex);
        applyLayout();
    }

    /**
     * The frame sets the canvas: the cells follow its size and the pictures are fitted again.
     */
    public void setFrameSize(int width, int height) {
        setCanvasSize(width, height);
        // setCanvasSize rebuilds cells only, so containers are moved here.
        layoutContainers();
        refitPictures();
    }

    /**
     * The picked picture goes into the selected cell, or else the first empty one.
     */
    public void replaceImage(String path) {
        // The selection wins even if it already holds a picture; with no selection and every cell
        // full, nothing happens.
        CollageItemContainer container = selectedContainer;
        for (int i = 0; container == null && i < containers.size(); i++) {
            if (containers.get(i).getImageViewCollage().getBitmapOrigin() == null) {
                container = containers.get(i);
            }
        }
        if (container != null) {
            // Decodes for the canvas's longer side.
            container.setImageBitmap(decodePicture(path, (int) Math.max(canvasWidth, canvasHeight)));
        }
    }

    public void flipHorizontal() {
        // Each tool does nothing without a selection.
        if (selectedContainer != null) {
            selectedContainer.flipHorizontal();
        }
    }

    public void flipVertical() {
        if (selectedContainer != null) {
            selectedContainer.flipVertical();
        }
    }

    public void rotateItemLeft() {
        if (selectedContainer != null) {
            selectedContainer.rotateLeft();
        }
    }

    public void rotateItemRight() {
        if (selectedContainer != null) {
            selectedContainer.rotateRight();
        }
    }

    /**
     * Turns the selected picture a step every 30 ms until stopRotate.
     */
    public void startRotate(final RotateDirection direction) {
        repeat(new Runnable() {
            @Override
            public void run() {
                if (direction == RotateDirection.ROTATE_L) {
                    rotateItemLeft();
                } else {
                    rotateItemRight();
                }
            }
        });
    }

    public void stopRotate() {
        // Removes the one shared loop, so stopRotate also ends a zoom loop and stopZoom a rotate
        // loop.
        handler.removeCallbacks(repeatAction);
    }

    public void startZoom(final ZoomDirection direction) {
        repeat(new Runnable() {
            @Override
            public void run() {
                // Checked on each step, since the selection can change while the loop runs.
                if (selectedContainer == null) {
                    return;
                }
                if (direction == ZoomDirection.ZOOM_IN) {
                    selectedContainer.zoomIn();
                } else {
                    selectedContainer.zoomOut();
                }
            }
        });
    }

    public void stopZoom() {
        handler.removeCallbacks(repeatAction);
    }

    public final void repeat(final Runnable step) {
        // Only one loop runs at a time: a new start cancels the old one.
        handler.removeCallbacks(repeatAction);
        repeatAction = new Runnable() {
            @Override
            public void run() {
                step.run();
                // Reposts itself every 30 ms on the main looper until its callbacks are removed.
                handler.postDelayed(this, 30);
            }
        };
        // The first step runs at once on the calling thread.
        repeatAction.run();
    }
}
