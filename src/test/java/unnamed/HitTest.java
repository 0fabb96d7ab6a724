package unnamed;

import MelnoVio.GameCanvas;
import MelnoVio.Phone;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HitTest {

    @Test
    public void aHitScoresTenDropsTheShipAndEachHundredLetsALaneIn() throws Exception {
        GameCanvas canvas = Phone.play();
        Bouncer ship = (Bouncer) ((Object[]) Phone.field(Phone.field(canvas, "gameLogic"), "bouncers"))[0];
        assertFalse(GameCanvas.buttonStates[1]);
        GameCanvas.score = 90;

        Phone.hitShip();
        assertEquals(100, (int) GameCanvas.score);
        assertFalse("the ship drops in its blast frames", ship.airborne);
        assertTrue("one more lane", GameCanvas.buttonStates[1]);
        assertFalse(GameCanvas.buttonStates[2]);
        int y = ((Integer) Phone.field(ship, "posY")).intValue();
        Thread.sleep(200);
        assertTrue(((Integer) Phone.field(ship, "posY")).intValue() >= y + 20);
    }
}
