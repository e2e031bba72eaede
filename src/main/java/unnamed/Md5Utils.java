package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Checks a file against its published MD5 sum.
 */
public final class Md5Utils {
    private Md5Utils() {
    }

    /**
     * True when the file's MD5 equals the expected hex sum, in either case. A file that can't be
     * read never matches.
     */
    public static boolean checkMd5(String expectedMd5, File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString().equalsIgnoreCase(expectedMd5);
        } catch (IOException | NoSuchAlgorithmException e) {
            return false;
        }
    }
}
