/*
 * Swaps the emulated screen's width and height, and expects a notice in place of the ready screen
 * and ignored input. It then restores the size and expects the ready screen and input to come
 * back.
 */
package MelnoVio;

import org.junit.Test;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceDisplayImpl;
import org.microemu.device.impl.Rectangle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class OrientationTest {

    private static void turnTo(int width, int height) throws InterruptedException {
        ((DeviceDisplayImpl) DeviceFactory.getDevice().getDeviceDisplay()).setDisplayRectangle(new Rectangle(0, 0, width, height));
        Phone.display().sizeChanged();
        Thread.sleep(150);
    }

    @Test
    public void anotherScreenSizeShowsTheNoticeAndIgnoresInputUntilItReturns() throws Exception {
        Phone.start();
        int w = ScreenSize.width;
        int h = ScreenSize.height;

        turnTo(h, w);
        assertEquals("notice instead of the game", 0, Phone.count(Phone.screen(), Phone.READY));
        // More than half the screen is in the notice colour, so the notice covers most of it.
        assertTrue(Phone.count(Phone.screen(), Phone.NOTICE) > w * h / 2);
        Phone.key(-5);
        // -5 would begin play if it were taken, so canFire staying false shows it was dropped.
        assertFalse("input ignored", GameCanvas.canFire);

        turnTo(w, h);
        assertTrue(Phone.count(Phone.screen(), Phone.READY) > 0);
        Phone.key(-5);
        assertTrue("input taken again", GameCanvas.canFire);
    }
}
