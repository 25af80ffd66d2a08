/*
 * Runnable that holds one listener, one download and an integer event type, and when run hands the
 * download to the one listener callback chosen by that type, so the call can be queued and made
 * later on whatever thread runs it.
 */
package fetchtasks;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.FetchListener;

/** Delivers events to listeners. */
public final class ListenerTask implements Runnable {

    public final int eventType;

    public final FetchListener listener;

    public final Download download;

    public ListenerTask(FetchListener listener, Download download, int eventType) {
        this.eventType = eventType;
        this.listener = listener;
        this.download = download;
    }

    @Override
    public final void run() {
        // Types 0, 1 and 2 each select their own callback; any other value, negative ones
        // included, falls through to the default callback m.
        switch (eventType) {
            case 0:
                listener.k(download);
                return;
            case 1:
                listener.e(download);
                return;
            case 2:
                listener.n(download);
                return;
            default:
                listener.m(download);
                return;
        }
    }
}
