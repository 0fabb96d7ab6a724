/*
 * Checks that on the ready screen the first chick and ship hold still, and that a tap in the play
 * area starts play. After the tap, the ready image must vanish, the chick's x must change and the
 * ship's posY must grow.
 */
package MelnoVio;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PlayTest {

    @Test
    public void aTapOnThePlayAreaStartsPlay() throws Exception {
        GameCanvas canvas = Phone.start();
        Object logic = Phone.field(canvas, "gameLogic");
        Object chick = ((Object[]) Phone.field(logic, "movers"))[0];
        Object ship = ((Object[]) Phone.field(logic, "bouncers"))[0];
        // field returns boxed Integers, so later checks use equals and intValue.
        Object chickX = Phone.field(chick, "x");
        Object shipY = Phone.field(ship, "posY");
        assertTrue("the ship starts at its own column", ((Integer) Phone.field(ship, "posX")).intValue() > 0);

        // 300 ms spans several 50 ms timer periods, enough for any motion to show.
        Thread.sleep(300);
        assertEquals("the ready screen holds still", chickX, Phone.field(chick, "x"));
        assertEquals(shipY, Phone.field(ship, "posY"));

        // A point 60 px down at mid width, inside the play area.
        Phone.tap(ScreenSize.width / 2, 60);
        Phone.waitFor("play to begin", Phone.playing);
        Thread.sleep(300);
        assertEquals("ready image gone", 0, Phone.count(Phone.screen(), Phone.READY));
        assertTrue("the chick walks", !chickX.equals(Phone.field(chick, "x")));
        assertTrue("the ship falls", ((Integer) Phone.field(ship, "posY")).intValue() > ((Integer) shipY).intValue());
    }
}
