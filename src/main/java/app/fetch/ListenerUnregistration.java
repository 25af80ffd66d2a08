/*
 * A Kotlin Function0 whose kind picks the work done on the CrashlyticsSettings' FetchManager. With
 * kind 0 it stops the FetchImpl core under its lock and shuts down the manager's executor. With
 * any other kind it adds DownloadTaskManager's listener to the manager's listeners, registers the
 * namespace with the dispatcher and logs the addition.
 */
package app.fetch;

import app.settings.CrashlyticsSettings;
import app.download.DownloadTaskFetchListener;
import app.download.DownloadTaskManager;
import fetchtasks.FetchManager;
import app.fetchcore.FetchImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ListenerUnregistration implements Function0 {
    public final int kind;
    public final CrashlyticsSettings settings;

    public ListenerUnregistration(CrashlyticsSettings crashlyticsSettings, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                // Reading this static field makes Java initialize DownloadTaskManager in the
                // constructor, before invoke reads its static listener.
                DownloadTaskManager downloadTaskManager = DownloadTaskManager.INSTANCE;
                this.settings = crashlyticsSettings;
                return;
            default:
                this.settings = crashlyticsSettings;
                return;
        }
    }

    private final Object unregisterAll() {
        FetchManager fetchManager = this.settings.fetchManager;
        FetchImpl fetchImpl = fetchManager.fetchImpl;
        // The core stops while fetchImpl.lock is held; the executor is shut down only after the
        // lock is released.
        synchronized (fetchImpl.lock) {
            fetchImpl.core.stop();
            Unit unit = Unit.INSTANCE;
        }
        fetchManager.executor.shutdown();
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return unregisterAll();
            default:
                FetchManager fetchManager = this.settings.fetchManager;
                DownloadTaskFetchListener downloadTaskFetchListener = DownloadTaskManager.listener;
                // getClass() here only raises a NullPointerException if fetchManager is null.
                fetchManager.getClass();
                // The list changes only while its own monitor is held; dispatcher registration and
                // logging run after the monitor is released.
                synchronized (fetchManager.listeners) {
                    fetchManager.listeners.add(downloadTaskFetchListener);
                }
                fetchManager.dispatcher.register(fetchManager.namespace);
                fetchManager.logger.info("Added listener " + downloadTaskFetchListener);
                return Unit.INSTANCE;
        }
    }
}
