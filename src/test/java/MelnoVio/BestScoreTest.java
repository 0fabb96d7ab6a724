/*
 * Checks that game over stores the best score under MAXscore, that a new game reads it back, and
 * that a lower score leaves it unchanged.
 */
package MelnoVio;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class BestScoreTest {

    @Test
    public void theBestScoreIsStoredAndReadBackByANewGame() throws Exception {
        Phone.play();
        // Storage.read gives "" when the store does not exist.
        assertEquals("nothing stored yet", "", Storage.read("MAXscore"));

        GameCanvas.score = 120;
        MenuTest.gameOverToMenu();
        assertEquals("120", Storage.read("MAXscore"));
        // A new run knows only what was stored.
        GameCanvas.maxScore = 0;
        // On the menu, -5 picks New Game, which must reload maxScore from storage and reset score
        // to 10.
        Phone.key(-5);
        assertEquals(120, (int) GameCanvas.maxScore);
        assertEquals(10, (int) GameCanvas.score);

        // This -5 begins play before the next game over.
        Phone.key(-5);
        GameCanvas.score = 60;
        MenuTest.gameOverToMenu();
        assertEquals("a lower score keeps the best", "120", Storage.read("MAXscore"));
    }
}
