/*
 * Runnable that stores a progress event and two long amounts and, when run, passes all three
 * unchanged to one listener's q callback, so the call can be made later on whichever thread runs
 * it.
 */
package fetchtasks;

import com.tonyodev.fetch2.FetchListener;

public final class ProgressTask implements Runnable {

    public final FetchListener listener;

    public final extractor.ProgressEvent progress;

    public final long firstAmount;

    public final long secondAmount;

    public ProgressTask(FetchListener listener, extractor.ProgressEvent progress, long firstAmount, long secondAmount) {
        this.listener = listener;
        this.progress = progress;
        this.firstAmount = firstAmount;
        this.secondAmount = secondAmount;
    }

    @Override
    public final void run() {
        listener.q(progress, firstAmount, secondAmount);
    }
}
