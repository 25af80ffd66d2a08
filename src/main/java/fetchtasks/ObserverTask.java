/*
 * Runnable that stores an observer, a download and an event type and, when run, calls the
 * observer's b() exactly once. The switch has six branches, but each makes that same call, so the
 * type does not change what happens.
 */
package fetchtasks;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2core.FetchObserver;

public final class ObserverTask implements Runnable {

    public final int eventType;

    public final FetchObserver observer;

    public final Download download;

    public ObserverTask(FetchObserver observer, Download download, int eventType) {
        this.eventType = eventType;
        this.observer = observer;
        this.download = download;
    }

    @Override
    public final void run() {
        // Any event type, values above 4 and negative ones included, reaches a call to b(), so no
        // input skips the observer.
        switch (eventType) {
            case 0:
                observer.b();
                return;
            case 1:
                observer.b();
                return;
            case 2:
                observer.b();
                return;
            case 3:
                observer.b();
                return;
            case 4:
                observer.b();
                return;
            default:
                observer.b();
                return;
        }
    }
}
