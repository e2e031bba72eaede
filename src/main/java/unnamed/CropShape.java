package unnamed;

public enum CropShape {
    RECT,
    CIRCULAR
}
