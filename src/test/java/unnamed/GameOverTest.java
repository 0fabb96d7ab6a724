/*
 * Drives one round to its end: a ship is made to touch the player, then the test checks the stored
 * best score, what the game-over screen draws and that the menu, not the ad state, follows.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import MelnoVio.GameCanvas;
import MelnoVio.Phone;
import MelnoVio.Storage;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GameOverTest {

    @Test
    public void aShipTouchingThePlayerEndsTheGameThenTheMenuFollows() throws Exception {
        GameCanvas canvas = Phone.play();
        GameLogic logic = (GameLogic) Phone.field(canvas, "gameLogic");
        final Sprite player = logic.controls.sprite;
        final Sprite ship = ((Bouncer) ((Object[]) Phone.field(logic, "bouncers"))[0]).upSprite;
        int standing = player.getY();
        // Set before the crash so the stored best can be checked as exactly "70".
        GameCanvas.score = 70;

        Phone.waitFor("the ship to touch the player", new Phone.Condition() {
            public boolean met() {
                // The player is moved onto the ship on every poll, since the ship keeps moving
                // between polls.
                player.setPosition(ship.getX(), ship.getY());
                return GameCanvas.isGameOver;
            }
        });
        assertFalse(GameCanvas.canFire);
        assertEquals("a new best is stored", "70", Storage.read("MAXscore"));
        player.setPosition(0, standing);
        Image screen = Phone.screen();
        assertTrue("game-over image", Phone.count(screen, Phone.GAME_OVER) > 0);
        assertTrue("dead frames", Phone.count(screen, Phone.PLAYER_DEAD) > 0);
        // No live player frames remain once the dead ones show.
        assertEquals(0, Phone.count(screen, Phone.PLAYER));

        Phone.waitForMenu();
        assertTrue(GameCanvas.currentState != GameCanvas.stateAd);
    }
}
