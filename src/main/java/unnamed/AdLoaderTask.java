/*
 * Runs forever on its own thread, calling the panel's fetchAd and then sleeping ten seconds. Any
 * exception is swallowed; one thrown by fetchAd skips the sleep.
 */
package unnamed;

final class AdLoaderTask implements Runnable {

    private final AdPanel ad;

    AdLoaderTask(AdPanel ad) {
        this.ad = ad;
    }

    public void run() {
        while (true) {
            try {
                this.ad.fetchAd();
                Thread.sleep(10000);
            } catch (Exception e) {
            }
        }
    }
}
