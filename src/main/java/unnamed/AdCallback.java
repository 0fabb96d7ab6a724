/*
 * Receives a loaded ad as a Vector holding its image and then its URL, or a failure.
 */
package unnamed;

import java.util.Vector;

public interface AdCallback {

    public void onAdLoaded(Vector imageAndUrl);
    public void onAdFailed();
}
