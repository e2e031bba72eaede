package unnamed;

import android.os.Environment;

/**
 * Folders the app writes to and the fixed lists it shares between screens.
 */
public class StringConstants {
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
    public static final String FOLDER_NAME = "Independence Day Photo Frames/";

    // The saved pictures: the editor writes here, the menu and the gallery list it.
    public static final String savePath = ROOT_DIR + FOLDER_NAME;

    // The app's own data, hidden from the media scanner.
    public static final String appFolder = ROOT_DIR + ".IndependenceDayPhotoFrames/";
    public static final String appNoMediaPath = appFolder + ".nomedia";
    public static final String extraFolder = appFolder + "Downloads/";
    public static final String extraNoMediaPath = extraFolder + ".nomedia";

    // Working copies that each screen overwrites.
    public static final String tempPath = appFolder + "Temp/";

    public static final String DOWNLOAD_FOLDER = extraFolder + "FontPacks";
    public static final String FONT_FOLDER = extraFolder + "Fonts/";
    public static final String PATH_ROOT_PHOTO_FRAME = extraFolder + "PhotoFrames/";
    public static final String PATH_FILE_FRAME_PHOTO = PATH_ROOT_PHOTO_FRAME + "%s%d.png";

    public static final String[] IMAGE_EXTENSIONS = {".jpg", ".JPG", ".jpeg", ".JPEG", ".png", ".PNG"};

    public static final String[] COLORS = {"#FFFFFF", "#000000", "#F44336", "#E91E63", "#9C27B0",
            "#3F51B5", "#2196F3", "#00BCD4", "#4CAF50", "#FFEB3B", "#FF9800", "#795548"};

    public static String fileProviderAuthority = "com.sylebex.pictureframes.photoframes.fileprovider";
}
