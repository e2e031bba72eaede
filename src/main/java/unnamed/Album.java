package unnamed;

/**
 * One picker entry: an album (folder name, cover picture, folder path) or a photo (file name,
 * path, path).
 */
public class Album {
    private final String name;
    private final String imagePath;
    private final String folderPath;
    private int index;

    public Album(String name, String imagePath, String folderPath) {
        this.name = name;
        this.imagePath = imagePath;
        this.folderPath = folderPath;
    }

    public String getName() {
        return name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getFolderPath() {
        return folderPath;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
