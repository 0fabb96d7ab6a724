/*
 * During play, waits for any chick at its edge with a visible egg, then keeps placing the player
 * under that egg until caughtCount rises. It then checks that the count rose by exactly one and
 * that the egg is hidden.
 */
package unnamed;

import MelnoVio.GameCanvas;
import MelnoVio.Phone;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class EggTest {

    @Test
    public void thePlayerCatchesALaidEgg() throws Exception {
        GameCanvas canvas = Phone.play();
        GameLogic logic = (GameLogic) Phone.field(canvas, "gameLogic");
        final Controls player = logic.controls;
        final Object[] movers = (Object[]) Phone.field(logic, "movers");
        // A one-slot array lets the anonymous condition hand back the mover, since it can only
        // read final locals.
        final Mover[] laid = new Mover[1];
        Phone.waitFor("a chick to lay an egg", new Phone.Condition() {
            public boolean met() {
                for (int i = 0; i < movers.length; i++) {
                    Mover mover = (Mover) movers[i];
                    // A later mover overwrites an earlier match in the same poll, so laid keeps
                    // the last match.
                    if (mover.atEdge && mover.eggSprite.isVisible()) {
                        laid[0] = mover;
                    }
                }
                return laid[0] != null;
            }
        });
        final int caught = player.caughtCount;
        Phone.waitFor("the catch", new Phone.Condition() {
            public boolean met() {
                // Repeated on every poll, using eggX as it is at that moment, until the catch
                // registers.
                player.sprite.setPosition(laid[0].eggX, player.sprite.getY());
                return player.caughtCount > caught;
            }
        });
        assertEquals(caught + 1, player.caughtCount);
        assertFalse(laid[0].eggSprite.isVisible());
    }
}
