package MelnoVio;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

import unnamed.AdFetcher;

/**
 * The MIDlet the phone starts: measures the full-screen canvas, builds the game and shows it.
 */
public final class ApplicationMidlet extends MIDlet {

    private GameCanvas canvas;

    protected final void startApp() {
        if (canvas == null) {
            Canvas probe = new Canvas() {
                protected void paint(Graphics g) {
                }
            };
            probe.setFullScreenMode(true);
            ScreenSize.width = probe.getWidth();
            ScreenSize.height = probe.getHeight();

            canvas = new GameCanvas(this);
            canvas.startGame();
            Display.getDisplay(this).setCurrent(canvas);

            // The banners: GameCanvas takes the fetched ad, or its bundled one when none loads.
            new AdFetcher(this, ScreenSize.appId, ScreenSize.width, 50, canvas, "banner", "true").requestAd();
        } else {
            Display.getDisplay(this).setCurrent(canvas);
        }
    }

    protected final void pauseApp() {
    }

    protected final void destroyApp(boolean unconditional) {
    }

    public final void exit() {
        destroyApp(true);
        notifyDestroyed();
    }
}
