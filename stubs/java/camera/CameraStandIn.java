// Stand-in for the phone's camera (a device): the "picture" it takes is an image file named by the system property camera.picture or by a test's setPicture(path); no file, no picture.
package camera;

import android.graphics.Bitmap;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class CameraStandIn {

    public static final String PROPERTY = "camera.picture";

    private static String picturePath;

    /** For tests: the image file the next pictures come from (null falls back to the property). */
    public static void setPicture(String path) {
        picturePath = path;
    }

    /** The current picture, or null when no readable image file is named. */
    public static Bitmap takePicture() {
        String path = picturePath != null ? picturePath : System.getProperty(PROPERTY);
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        try {
            BufferedImage image = ImageIO.read(new File(path));
            if (image == null) {
                return null;
            }
            int width = image.getWidth();
            int height = image.getHeight();
            int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            return null;
        }
    }
}
