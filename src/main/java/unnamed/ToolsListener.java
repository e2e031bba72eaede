/*
 * A callback interface with two hooks: a click on the top back control, and a request to save.
 */
package unnamed;

public interface ToolsListener {
    void onTopBackClicked();

    void onSaveRequested();
}
