package unnamed;

/**
 * Priority that a request is queued with.
 */
public enum RequestPriority {
    MEDIUM
}
