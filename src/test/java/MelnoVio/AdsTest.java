/*
 * With ad.url set, checks that the fetched ad replaces the bundled one in both banners and that
 * both URLs match. It opens the top banner by moving focus up and selecting, and the bottom one by
 * a tap near the bottom edge.
 */
package MelnoVio;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AdsTest {

    private static final String URL = "http://ads.test/banner";

    @Test
    public void theBannersShowTheFetchedAdAndOpenItsUrl() throws Exception {
        // Set before start, so it is in place when the MIDlet starts and requests its ad.
        System.setProperty("ad.url", URL);
        Phone.start();
        assertEquals(URL, AdData.topUrl);
        assertEquals(URL, AdData.bottomUrl);
        Image screen = Phone.screen();
        assertTrue(Phone.count(screen, Phone.FETCHED_AD, 0, 0, ScreenSize.width, 20) > 0);
        assertEquals(0, Phone.count(screen, Phone.BUNDLED_AD));

        // From the play area, -1 moves focus up to the top banner, as PauseTest shows, and -5
        // opens it.
        Phone.key(-1);
        Phone.key(-5);
        Phone.waitForRequest(URL);
        // Cleared so that the next wait passes only on a new request from the tap.
        Phone.requests.removeAllElements();
        Phone.tap(ScreenSize.width / 2, ScreenSize.height - 20);
        Phone.waitForRequest(URL);
    }
}
