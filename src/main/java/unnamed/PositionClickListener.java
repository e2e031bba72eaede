/*
 * A single callback that reports which list position was clicked.
 */
package unnamed;

public interface PositionClickListener {
    void onPositionClick(int position);
}
