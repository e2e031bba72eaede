package unnamed;

public enum DownloadType {
    FILTER, BACKGROUND, FRAME, TEXTURE
}
