package MelnoVio;

/**
 * The full-screen canvas size, measured once at start before the game objects read it, and the
 * id the ad fetchers are given.
 */
public final class ScreenSize {

    public static int width;
    public static int height;
    public static String appId = "MelnoVio";
}
