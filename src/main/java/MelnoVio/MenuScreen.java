/*
 * Draws the post-game menu and turns keys or taps into a choice. draw and handlePointerPressed
 * both place rows through choiceTop, so the highlight that is drawn and the tap zones line up.
 * choose either restarts the game through the canvas or ends the MIDlet. selected is the only
 * state, and it is kept between key presses.
 */
package MelnoVio;

import javax.microedition.lcdui.Graphics;

/**
 * The menu after a game: the last score and the best, a new game and exit.
 */
final class MenuScreen {

    private static final String[] choices = {"New Game", "Exit"};
    private static final int choiceHeight = 30;

    private GameCanvas canvas;
    private ApplicationMidlet midlet;
    private int selected = 0;

    MenuScreen(GameCanvas canvas, ApplicationMidlet midlet) {
        this.canvas = canvas;
        this.midlet = midlet;
    }

    /**
     * Rows start at half the height and sit 30 px apart: on a 320-high screen row 0 spans 160 to
     * 189 and row 1 spans 190 to 219.
     */
    private int choiceTop(int i) {
        return ScreenSize.height / 2 + i * choiceHeight;
    }

    final void draw(Graphics g) {
        int cx = ScreenSize.width / 2;
        int y = ScreenSize.height / 4;
        g.setColor(255, 255, 255);
        // The scores are cast to int, so any fraction is dropped.
        g.drawString("SCORE : " + (int) GameCanvas.score, cx, y, Graphics.HCENTER | Graphics.TOP);
        g.drawString("BEST : " + (int) GameCanvas.maxScore, cx, y + g.getFont().getHeight(), Graphics.HCENTER | Graphics.TOP);

        for (int i = 0; i < choices.length; i++) {
            // The selected row gets a full-width bar with dark text over it, and the other rows
            // get white text.
            if (i == selected) {
                g.setColor(246, 234, 46);
                g.fillRect(0, choiceTop(i), ScreenSize.width, choiceHeight);
                g.setColor(25, 25, 25);
            } else {
                g.setColor(255, 255, 255);
            }
            g.drawString(choices[i], cx, choiceTop(i) + 5, Graphics.HCENTER | Graphics.TOP);
        }
    }

    final void handleKey(int keyCode) {
        switch (keyCode) {
            case -1:
                // Adding choices.length before subtracting keeps the modulo non-negative: from 0
                // the selection wraps to 1.
                selected = (selected + choices.length - 1) % choices.length;
                break;
            case -2:
                selected = (selected + 1) % choices.length;
                break;
            // Any other key code is ignored.
            case -5:
                choose(selected);
                break;
        }
    }

    final void handlePointerPressed(int x, int y) {
        // Only y is tested, so a tap anywhere across the width of a row picks it, and a tap
        // outside both rows does nothing.
        for (int i = 0; i < choices.length; i++) {
            if (y >= choiceTop(i) && y < choiceTop(i) + choiceHeight) {
                choose(i);
            }
        }
    }

    private void choose(int choice) {
        // Index 0 is New Game, and any other index exits.
        if (choice == 0) {
            canvas.startGame();
        } else {
            midlet.exit();
        }
    }
}
