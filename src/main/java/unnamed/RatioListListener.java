package unnamed;

/**
 * build runs off the UI thread, attach on it afterwards.
 */
public interface RatioListListener {
    void build(boolean inBackground);

    void attach();
}
