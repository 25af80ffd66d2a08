/*
 * Carries a URL, a path, a DownloadPriority, a download listener and a cancel flag alongside the
 * state word and last result of a suspended enqueueWithOptions call, and on resume hands itself
 * back to the DownloadTaskManager.
 */
package app.download;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.telvilia.appbase.utils.download.DownloadTaskUtils;

import app.settings.DownloadPriority;

public final class DownloadContinuation extends ContinuationImpl {
    public boolean cancelled;
    public DownloadPriority task;
    public String path;
    public int state;

    public final DownloadTaskManager repository;
    public Object result;
    public DownloadTaskUtils.DownloadTaskListener listener;
    public String url;

    public DownloadContinuation(DownloadTaskManager DownloadTaskManager, ContinuationImpl continuation) {
        // The parent continuation passed here is the one the finished enqueue reports to.
        super(continuation);
        this.repository = DownloadTaskManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit only, so a state of 1 reads 0x80000001 afterwards.
        this.state |= Integer.MIN_VALUE;
        return this.repository.enqueueWithOptions(null, null, null, false, null, this);
    }
}
