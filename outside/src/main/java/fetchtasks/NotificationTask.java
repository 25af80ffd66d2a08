/*
 * Runnable that, when run, walks the notification managers kept in the view model's registry while
 * holding that registry's lock, and stops at the first manager whose a() returns true. The event
 * type picks one of three branches, but all three run the same loop, so every type gives the same
 * result.
 */
package fetchtasks;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.FetchNotificationManager;

import java.util.ArrayList;

public final class NotificationTask implements Runnable {

    public final int eventType;

    public final BlacklistViewModel viewModel;

    public final Download download;

    public NotificationTask(BlacklistViewModel viewModel, Download download, int eventType) {
        this.eventType = eventType;
        this.viewModel = viewModel;
        this.download = download;
    }

    private final void handleFirstEvent() {
        // Holding the registry lock for the whole walk keeps other code that synchronizes on the
        // same lock from changing the list mid-iteration; the raw cast throws ClassCastException
        // if the field does not hold an ArrayList.
        synchronized (viewModel.registry.lock) {
            // stops at the first manager that handles the event
            for (final Object notificationManager : (ArrayList) viewModel.registry.notificationManagers) {
                if (((FetchNotificationManager) notificationManager).a()) break;
            }
        }
    }

    private final void handleSecondEvent() {
        synchronized (viewModel.registry.lock) {
            for (final Object notificationManager : (ArrayList) viewModel.registry.notificationManagers) {
                if (((FetchNotificationManager) notificationManager).a()) break;
            }
        }
    }

    @Override
    public final void run() {
        // Types 0 and 1 go through helper methods and any other value runs the loop inline; each
        // path stops at the first manager returning true, and none is called if the list is empty.
        switch (eventType) {
            case 0:
                handleFirstEvent();
                return;
            case 1:
                handleSecondEvent();
                return;
            default:
                synchronized (viewModel.registry.lock) {
                    for (final Object notificationManager : (ArrayList) viewModel.registry.notificationManagers) {
                        if (((FetchNotificationManager) notificationManager).a()) break;
                    }
                }
                return;
        }
    }
}
