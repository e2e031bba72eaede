package unnamed;

/**
 * Told the 1-based number of the layout tapped in the layouts panel.
 */
public interface LayoutSelectListener {
    void onGridSelected(int itemCount);
}
