/*
 * Presses key code 53, the 5 key, and checks that a bullet leaves from the player's top centre,
 * climbs, and goes inactive once it is wholly above the screen. It also checks that releasing the
 * key clears centerPressed.
 */
package unnamed;

import javax.microedition.lcdui.game.Sprite;

import MelnoVio.GameCanvas;
import MelnoVio.Phone;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FireTest {

    @Test
    public void fiveFiresABulletThatClimbsFromThePlayerAndLeavesAtTheTop() throws Exception {
        GameCanvas canvas = Phone.play();
        GameLogic logic = (GameLogic) Phone.field(canvas, "gameLogic");
        Sprite player = logic.controls.sprite;
        final Star star = logic.stars[0];

        // A raw press with a 20 ms pause, rather than Phone.key's 150 ms, so the star is checked
        // before it climbs far.
        Phone.display().keyPressed(53);
        Thread.sleep(20);
        assertTrue(star.active);
        assertTrue(Controls.centerPressed);
        assertEquals("from the player's top centre",
                player.getX() + (player.getWidth() - star.sprite.getWidth()) / 2, star.x);
        int y = star.y;
        // 200 ms spans several 50 ms star ticks of 8 px each.
        Thread.sleep(200);
        assertTrue("it climbs", star.y < y);
        Phone.waitFor("the bullet to leave the top", new Phone.Condition() {
            public boolean met() {
                return !star.active;
            }
        });
        // Star.update deactivates a star only once y + height < 0.
        assertTrue(star.y + star.sprite.getHeight() < 0);
        Phone.release(53);
        // Releasing the key must clear the flag.
        assertFalse(Controls.centerPressed);
    }
}
