/*
 * During play, moves focus with -2 and -1 onto the bottom banner, back, onto the top banner and
 * back, expecting play to pause only while a banner has focus. It then shows another screen and
 * waits for the hidden canvas to pause.
 */
package MelnoVio;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PauseTest {

    @Test
    public void focusOnABannerOrAHiddenCanvasPausesPlay() throws Exception {
        Phone.play();

        Phone.key(-2);
        assertFalse("focus on the bottom banner pauses", GameCanvas.canFire);
        assertTrue("pause image", Phone.count(Phone.screen(), Phone.PAUSE) > 0);
        // One -1 from the bottom banner returns to the play area, and a second -1 reaches the top
        // banner.
        Phone.key(-1);
        assertTrue("focus back on the play area", GameCanvas.canFire);
        Phone.key(-1);
        assertFalse("focus on the top banner pauses", GameCanvas.canFire);
        Phone.key(-2);
        assertTrue(GameCanvas.canFire);

        Display.getDisplay(Phone.midlet).setCurrent(new Form("other"));
        // Polled until canFire drops, or until waitFor's 30 s limit fails the test.
        Phone.waitFor("the hidden canvas to pause", new Phone.Condition() {
            public boolean met() {
                return !GameCanvas.canFire;
            }
        });
    }
}
