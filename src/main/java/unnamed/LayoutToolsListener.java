package unnamed;

/**
 * The editor's side of the layouts and border panels.
 */
public interface LayoutToolsListener extends LayoutSelectListener, BorderChangeListener {
}
