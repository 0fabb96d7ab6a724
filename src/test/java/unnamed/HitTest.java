/*
 * Checks shooting through the game's own fields: a hit adds ten, the struck ship stops being
 * airborne and falls, stars on a falling ship or on a shut lane score nothing, and reaching 100
 * opens lane 1 only.
 */
package unnamed;

import MelnoVio.GameCanvas;
import MelnoVio.Phone;

import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HitTest {

    @Test
    public void aHitScoresTenDropsTheShipAndEachHundredLetsALaneIn() throws Exception {
        GameCanvas canvas = Phone.play();
        GameLogic logic = (GameLogic) Phone.field(canvas, "gameLogic");
        Bouncer[] ships = (Bouncer[]) Phone.field(logic, "bouncers");
        Bouncer ship = ships[0];

        // Neither the falling ship's last spot nor a lane not let in takes a hit.
        Phone.hitShip();
        assertEquals(20, (int) GameCanvas.score);
        Star[] stars = {logic.stars[1], logic.stars[2]};
        Sprite[] spots = {ship.upSprite, ships[2].upSprite};
        // For one second, two active stars are put back every 20 ms on the falling ship and on
        // ship 2, so they track the sprites if these move.
        long end = System.currentTimeMillis() + 1000;
        while (System.currentTimeMillis() < end) {
            for (int i = 0; i < 2; i++) {
                stars[i].x = spots[i].getX();
                stars[i].y = spots[i].getY();
                stars[i].active = true;
            }
            Thread.sleep(20);
        }
        assertEquals(20, (int) GameCanvas.score);
        stars[0].active = stars[1].active = false;

        assertFalse(GameCanvas.laneOpen[1]);
        // 90 plus one hit of ten gives 100, the first hundred.
        GameCanvas.score = 90;

        Phone.hitShip();
        assertEquals(100, (int) GameCanvas.score);
        assertFalse("the ship drops in its blast frames", ship.airborne);
        assertTrue("one more lane", GameCanvas.laneOpen[1]);
        assertFalse(GameCanvas.laneOpen[2]);
        int y = ((Integer) Phone.field(ship, "posY")).intValue();
        Thread.sleep(200);
        // The ship falls at least 20 in 200 ms.
        assertTrue(((Integer) Phone.field(ship, "posY")).intValue() >= y + 20);
    }
}
