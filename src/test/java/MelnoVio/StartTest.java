/*
 * Checks the first screen after start: the ready image, the bundled ad in both banners with its
 * default URL, the control buttons, score text in the notice colour, a starting score of 10, and a
 * fully drawn exit corner. It then checks that -7 ends the MIDlet.
 */
package MelnoVio;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest {

    @Test
    public void thePhoneStartsTheGameOnItsReadyScreenAndTheRightSoftKeyEndsIt() throws Exception {
        Phone.start();
        int w = ScreenSize.width;
        int h = ScreenSize.height;
        Image screen = Phone.screen();

        assertTrue("ready image", Phone.count(screen, Phone.READY) > 0);
        // No ad loads without ad.url: both banners show the bundled ad and its default URL.
        assertTrue("top banner", Phone.count(screen, Phone.BUNDLED_AD, 0, 0, w, 20) > 0);
        // Only the left half of the bottom 20 px strip is searched.
        assertTrue("bottom banner", Phone.count(screen, Phone.BUNDLED_AD, 0, h - 20, w / 2, 20) > 0);
        assertEquals("http://www.studio.example/", AdData.topUrl);
        assertTrue("control buttons", Phone.count(screen, Phone.BUTTON) > 0);
        assertTrue("score", Phone.count(screen, Phone.NOTICE, 0, 35, w, 20) > 0);
        assertEquals(10, (int) GameCanvas.score);
        int corner = ImageScaler.cancelImage.getWidth();
        // Every pixel of the corner square must be the exit colour: a corner 20 px wide needs 400.
        assertEquals("exit corner", corner * corner, Phone.count(screen, Phone.EXIT_CORNER, w - corner, h - corner, corner, corner));

        Phone.key(-7);
        Phone.waitForEnd();
    }
}
