/*
 * Two-step callback: onBackground receives a connection flag, then onComplete follows.
 */
package unnamed;

public interface ConnectionCallback {
    void onBackground(boolean connected);

    void onComplete();
}
