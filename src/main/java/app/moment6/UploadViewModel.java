package app.moment6;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.util2.ClickActionFunction;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import channelkit.OverflowMode;
import flowimpl.LatestTransformFlow;
import flowkit.CoroutineHelper;
import flowkit.DistinctFlow;
import flowkit.EventFlow;
import flowkit.FlowDefaults;
import flowkit.ObservedState;
import flowkit.TransformingFlow;
import props.PropsCallback;
import statekit.LiveDataFactory;
import transforms.LatestTransform;

/**
 * Turns upload events into state that lives as long as the view model's scope.
 */
public final class UploadViewModel extends ViewModel {
    public final ObservedState state;
    public final EventFlow events;

    public UploadViewModel() {
        // Keeps 1 replayed event and buffers 64 more; once the buffer is full the oldest event is
        // dropped, so senders never suspend.
        EventFlow input = CoroutineHelper.sharedFlow(1, 64, OverflowMode.DROP_OLDEST);
        this.events = input;
        Flow events = new TransformingFlow(new ClickActionFunction(6), input, null);
        PropsCallback wrapped = new PropsCallback(27, events);
        // Only flows that are not already state flows get de-duplicated
        Flow flow = (Object) wrapped instanceof StateFlow ? wrapped : new DistinctFlow(wrapped);
        LatestTransform transform = new LatestTransform(3, 2, null);
        int concurrency = FlowDefaults.CONCURRENCY;
        // The result is collected in the view model scope, so collection stops when the view model
        // is cleared.
        state = LiveDataFactory.toState(new LatestTransformFlow(transform, flow, EmptyCoroutineContext.INSTANCE, -2, OverflowMode.SUSPEND), ViewModelKt.getViewModelScope(this));
    }
}
