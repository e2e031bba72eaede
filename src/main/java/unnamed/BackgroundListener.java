package unnamed;

/**
 * The editor's side of the background panel.
 */
public interface BackgroundListener {
    void onBackgroundClicked();
}
