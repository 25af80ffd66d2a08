/*
 * Implements the datatransport Scheduler by handing each scheduled event to an executor:
 * schedule() wraps the context, event and callback together with this scheduler in a
 * TransportRunnable and returns without waiting for it.
 */
package scheduling;

import app.dispatch2.TransportRunnable;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.datatransport.runtime.scheduling.Scheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class TransportScheduler implements Scheduler{
    /**
     * The logger is named after TransportRuntime rather than this class, so its output appears
     * under that name.
     */
    public static final Logger logger = Logger.getLogger(TransportRuntime.class.getName());
    /**
     * The five dependencies are stored without checks and are public, so the TransportRunnable
     * given this scheduler can reach them.
     */
    public final Executor executor;
    public final BackendRegistry backendRegistry;
    public final WorkScheduler workScheduler;
    public final EventStore eventStore;
    public final SynchronizationGuard synchronizationGuard;

    @Override
    public final void schedule(TransportContext transportContext, EventInternal event, TransportScheduleCallback transportScheduleCallback)
    {
        // A new runnable per event; the callback is passed along, not called here.
        executor.execute(new TransportRunnable(this, transportContext, transportScheduleCallback, event, 7));
    }

    public TransportScheduler(Executor executor1, BackendRegistry backendRegistry1, WorkScheduler workScheduler1, EventStore eventStore1, SynchronizationGuard synchronizationGuard1){
        executor = executor1;
        backendRegistry = backendRegistry1;
        workScheduler = workScheduler1;
        eventStore = eventStore1;
        synchronizationGuard = synchronizationGuard1;
    }
}
