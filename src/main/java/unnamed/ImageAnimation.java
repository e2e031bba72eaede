package unnamed;

/**
 * The animation handed to ImageTarget.onResourceReady; the layouts panel ignores it.
 */
public interface ImageAnimation {
}
