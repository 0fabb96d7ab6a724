package MelnoVio;

import javax.microedition.lcdui.Image;

/**
 * The two banner ads, top and bottom, with the URL each opens.
 */
public final class AdData {

    public static Image topImage;
    public static Image bottomImage;
    public static String topUrl;
    public static String bottomUrl;
}
