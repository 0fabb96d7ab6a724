/*
 * Presses keys and taps screen zones on the running game, checking that the player moves only
 * while a control is held, that Controls' flags follow press and release, and that the player
 * stops at the right edge.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

import MelnoVio.GameCanvas;
import MelnoVio.Phone;
import MelnoVio.ScreenSize;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MoveTest {

    @Test
    public void keysAndButtonZonesMoveThePlayerWhileHeld() throws Exception {
        GameCanvas canvas = Phone.play();
        Sprite player = ((GameLogic) Phone.field(canvas, "gameLogic")).controls.sprite;
        int w = ScreenSize.width;
        int h = ScreenSize.height;

        int x = player.getX();
        // Key code 52 is the character '4', which moves the player left; 54, '6', moves right.
        Phone.display().keyPressed(52);
        Thread.sleep(300);
        assertTrue(Controls.lowerLeftPressed);
        assertTrue("4 moves left", player.getX() < x);
        // Looks for pressed-button images in the region 0, h/2, w/3, h/2 - 35.
        assertTrue("drawn pressed", Phone.count(Phone.screen(), Phone.BUTTON_PRESSED, 0, h / 2, w / 3, h / 2 - 35) > 0);
        Phone.release(52);
        assertFalse(Controls.lowerLeftPressed);
        x = player.getX();
        Thread.sleep(200);
        assertEquals("letting go stops it", x, player.getX());

        // Held long enough to cross the screen, the player stops at the edge.
        Phone.display().keyPressed(54);
        Thread.sleep(2500);
        assertTrue(Controls.lowerRightPressed);
        // At the edge, x is the screen width less the sprite width.
        assertEquals("kept on screen", w - player.getWidth(), player.getX());
        Phone.release(54);

        // The upper zones, tapped: upper left, then upper right.
        x = player.getX();
        // At three fifths of the height, e.g. y 192 when h is 320, taps near either side land in
        // the upper zones.
        Phone.display().pointerPressed(10, h * 3 / 5);
        Thread.sleep(300);
        assertTrue(Controls.upperLeftPressed);
        assertTrue(player.getX() < x);
        Phone.display().pointerReleased(10, h * 3 / 5);
        Thread.sleep(150);
        x = player.getX();
        Phone.display().pointerPressed(w - 10, h * 3 / 5);
        Thread.sleep(300);
        assertTrue(Controls.upperRightPressed);
        assertTrue(player.getX() > x);
        Phone.display().pointerReleased(w - 10, h * 3 / 5);
        Thread.sleep(150);
        assertFalse(Controls.upperRightPressed);
    }
}
