/*
 * Holds the exit-corner image, loaded once when the class is first used, and a nearest-pixel
 * scaler. scale reads every source pixel into an array, then fills each target pixel from the
 * source pixel at the proportional position, and builds an image that keeps alpha.
 */
package MelnoVio;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Nearest-pixel scaling that keeps alpha, and the exit corner's image.
 */
public final class ImageScaler {

    public static Image cancelImage;

    static {
        try {
            // If loading fails the trace is printed and cancelImage stays null.
            cancelImage = Image.createImage("/res/cancel.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static Image scale(Image source, int width, int height) {
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();
        int[] sourcePixels = new int[sourceWidth * sourceHeight];
        source.getRGB(sourcePixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);

        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Integer division floors the source row: scaling a height of 100 down to 50, target
            // row 3 reads source row 6.
            int row = (y * sourceHeight / height) * sourceWidth;
            for (int x = 0; x < width; x++) {
                // Scaling a width of 40 up to 80, target column 5 reads source column 5 * 40 / 80
                // = 2, so each source column appears twice.
                pixels[y * width + x] = sourcePixels[row + x * sourceWidth / width];
            }
        }
        return Image.createRGBImage(pixels, width, height, true);
    }
}
