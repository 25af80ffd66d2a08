package app.moment6;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.util2.ClickActionFunction;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import kotlinx.coroutines.channels.BufferOverflow;
import flowimpl.LatestTransformFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import flowkit.DistinctFlow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import flowkit.FlowDefaults;
import flowkit.TransformingFlow;
import props.PropsCallback;
import statekit.LiveDataFactory;
import transforms.LatestTransform;

/**
 * Turns upload events into state that lives as long as the view model's scope.
 */
public final class UploadViewModel extends ViewModel {
    /** The mention search's result pages, for the latest key typed. */
    public final Flow<androidx.paging.PagingData<com.telvilia.appbase.repository.friend.proto.FriendUser>> state;
    public final MutableSharedFlow<String> events;
    /** Ids of the friends ticked in the mention search, as the taps left them. */
    public final androidx.lifecycle.MutableLiveData<java.util.Set<Long>> selectedIds =
            new androidx.lifecycle.MutableLiveData<>(java.util.Collections.<Long>emptySet());

    /**
     * Records a tap on friend in the mention search. isSelected is the state before the tap, so a
     * ticked friend is unticked and any other one ticked.
     */
    public final void selectMentionUser(com.telvilia.appbase.repository.friend.proto.FriendUser friend, boolean isSelected) {
        Long id = friend.getId();
        if (id == null) {
            return;
        }
        java.util.Set<Long> current = selectedIds.getValue();
        java.util.LinkedHashSet<Long> next = new java.util.LinkedHashSet<>(current == null ? java.util.Collections.<Long>emptySet() : current);
        if (isSelected) {
            next.remove(id);
        } else {
            next.add(id);
        }
        selectedIds.setValue(next);
    }

    public UploadViewModel() {
        // Keeps 1 replayed event and buffers 64 more; once the buffer is full the oldest event is
        // dropped, so senders never suspend.
        MutableSharedFlow<String> input = SharedFlowKt.MutableSharedFlow(1, 64, BufferOverflow.DROP_OLDEST);
        this.events = input;
        Flow events = new TransformingFlow(new ClickActionFunction(6), input, null);
        PropsCallback wrapped = new PropsCallback(27, events);
        // Only flows that are not already state flows get de-duplicated
        Flow flow = (Object) wrapped instanceof StateFlow ? wrapped : new DistinctFlow(wrapped);
        LatestTransform transform = new LatestTransform(3, 2, null);
        int concurrency = FlowDefaults.CONCURRENCY;
        // The result is collected in the view model scope, so collection stops when the view model
        // is cleared.
        state = LiveDataFactory.toState(new LatestTransformFlow(transform, flow, EmptyCoroutineContext.INSTANCE, -2, BufferOverflow.SUSPEND), ViewModelKt.getViewModelScope(this));
    }
}
