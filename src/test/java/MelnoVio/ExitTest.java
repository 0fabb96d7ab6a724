/*
 * Taps 5 px inside the bottom-right corner, where the exit image is drawn, and waits for the
 * MIDlet to end.
 */
package MelnoVio;

import org.junit.Test;

public class ExitTest {

    @Test
    public void aTapOnTheExitCornerEndsTheMidlet() throws Exception {
        Phone.start();
        Phone.display().pointerPressed(ScreenSize.width - 5, ScreenSize.height - 5);
        Phone.waitForEnd();
    }
}
