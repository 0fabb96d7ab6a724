package MelnoVio;

import java.util.TimerTask;

/**
 * The game tick: repaints the canvas, ends the ready screen once play has begun, and hands a
 * finished game to the menu some ticks after game over.
 */
final class GameTask extends TimerTask {

    private static final int gameOverTicks = 20;

    private GameCanvas canvas;

    GameTask(GameCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        canvas.refresh();
        if (GameCanvas.canFire) {
            GameCanvas.isReady = false;
        }
        if (GameCanvas.isGameOver && ++GameCanvas.frameCount == gameOverTicks) {
            canvas.enterGameOver();
        }
    }
}
