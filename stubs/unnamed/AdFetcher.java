package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import MelnoVio.ScreenSize;

/**
 * Stand-in for the ad network's client: an ad service is not rebuilt here. With the system
 * property ad.url set, each request answers with a blank image of the asked size (one that fits
 * the screen where 0 is asked) and that URL; unset, each request fails.
 */
public final class AdFetcher {

    private int width;
    private int height;
    private AdCallback callback;

    public AdFetcher(MIDlet midlet, String appId, int width, int height, AdCallback callback, String type, String flag) {
        this.width = width == 0 ? ScreenSize.width : width;
        this.height = height == 0 ? ScreenSize.height / 2 : height;
        this.callback = callback;
    }

    public void requestAd() {
        String url = System.getProperty("ad.url");
        if (url == null) {
            callback.onAdFailed();
            return;
        }
        Vector ad = new Vector();
        ad.addElement(Image.createImage(width, height));
        ad.addElement(url);
        callback.onAdLoaded(ad);
    }
}
