/*
 * With ad.url set, waits for the full-screen ad image, then pushes the score past a hundred with a
 * ship hit and checks the ad state. -2 and -1 move the selection between the click and close
 * buttons; select on click opens the URL and returns to a paused game. After the next ad loads, a
 * tap on its top edge returns to a paused game and clears the image.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import MelnoVio.GameCanvas;
import MelnoVio.Phone;
import MelnoVio.ScreenSize;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class FullScreenAdTest {

    private static final String URL = "http://ads.test/full";

    /**
     * The ad counts as ready once AdPanel holds an image.
     */
    private static final Phone.Condition adLoaded = new Phone.Condition() {
        public boolean met() {
            return AdPanel.adImage != null;
        }
    };

    @Test
    public void atEachHundredPointsTheAdCoversPlayUntilClickedOrClosed() throws Exception {
        System.setProperty("ad.url", URL);
        Phone.play();
        Phone.waitFor("the full-screen ad", adLoaded);

        // Just under 100, so that one hit can cross it.
        GameCanvas.score = 90;
        Phone.hitShip();
        assertEquals(GameCanvas.stateAd, GameCanvas.currentState);
        assertFalse(GameCanvas.canFire);
        Image screen = Phone.screen();
        assertTrue(Phone.count(screen, Phone.CLICK) > 0);
        // Close starts out selected.
        assertTrue(Phone.count(screen, Phone.CLOSE_SELECTED) > 0);
        Phone.key(-2);
        screen = Phone.screen();
        assertTrue("close chosen", Phone.count(screen, Phone.CLOSE) > 0);
        assertTrue(Phone.count(screen, Phone.CLICK_SELECTED) > 0);
        // Moves the selection back to click before select.
        Phone.key(-1);

        Phone.key(-5);
        Phone.waitForRequest(URL);
        assertEquals(GameCanvas.stateGame, GameCanvas.currentState);
        assertFalse("the game returns paused", GameCanvas.canFire);

        // The poll brings the next ad within 10 s.
        Phone.waitFor("the next ad", adLoaded);
        // Resumes the paused game before the second hit.
        Phone.key(-5);
        GameCanvas.score = 190;
        Phone.hitShip();
        assertEquals(GameCanvas.stateAd, GameCanvas.currentState);
        // x 20 at the height where the top edge of a vertically centred ad image falls.
        Phone.tap(20, (ScreenSize.height - AdPanel.adImage.getHeight()) / 2);
        assertEquals(GameCanvas.stateGame, GameCanvas.currentState);
        assertFalse(GameCanvas.canFire);
        // Leaving the ad drops the image until the poll brings another.
        assertNull(AdPanel.adImage);
        assertTrue("paused", Phone.count(Phone.screen(), Phone.PAUSE) > 0);
    }
}
