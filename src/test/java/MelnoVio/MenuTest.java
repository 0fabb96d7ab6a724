/*
 * Drives the post-game menu: -2 and -1 move the highlight between the two rows, a tap on the first
 * row restarts on the ready screen with score 10, and choosing the second row ends the MIDlet.
 */
package MelnoVio;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MenuTest {

    /**
     * Also used by BestScoreTest: ends the game, then waits for the tick to leave stateGame.
     */
    static void gameOverToMenu() throws Exception {
        Phone.canvas.gameOver();
        Phone.waitForMenu();
    }

    private static boolean highlighted(int choice) {
        // Looks for the highlight colour inside the row's 30 px band, following MenuScreen's
        // choiceTop layout.
        return Phone.count(Phone.screen(), Phone.HIGHLIGHT, 0, ScreenSize.height / 2 + choice * 30, ScreenSize.width, 30) > 0;
    }

    @Test
    public void theMenuStartsANewGameOrExits() throws Exception {
        Phone.play();
        gameOverToMenu();
        assertTrue(highlighted(0));
        Phone.key(-2);
        assertTrue(highlighted(1));
        Phone.key(-1);
        assertTrue(highlighted(0));

        // Half the height plus 5 lies inside row 0.
        Phone.tap(ScreenSize.width / 2, ScreenSize.height / 2 + 5);
        assertEquals(GameCanvas.stateGame, GameCanvas.currentState);
        assertTrue("back on the ready screen", GameCanvas.isReady);
        assertEquals(10, (int) GameCanvas.score);

        Phone.key(-5);
        gameOverToMenu();
        Phone.key(-2);
        Phone.key(-5);
        Phone.waitForEnd();
    }
}
