package app.moment6;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.util2.ClickActionFunction;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import app.friend.viewmodel.SearchPagingSource;
import kotlin.jvm.functions.Function2;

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
        // Each keyword waits 300 ms (ClickActionFunction kind 6) for a newer one.
        Flow wrapped = FlowKt.debounce(input, (kotlin.jvm.functions.Function1) new ClickActionFunction(6));
        // Only flows that are not already state flows get de-duplicated
        Flow flow = (Object) wrapped instanceof StateFlow ? wrapped : FlowKt.distinctUntilChanged(wrapped);
        // Each keyword pages the nickname search; a newer keyword cancels the older pages.
        Function2 transform = (key, continuation) ->
                new Pager<Long, Object>(new PagingConfig(10), () -> new SearchPagingSource((String) key, 0)).getFlow();
        // The result is collected in the view model scope, so collection stops when the view model
        // is cleared.
        state = CachedPagingDataKt.cachedIn(FlowKt.flatMapLatest(flow, transform), ViewModelKt.getViewModelScope(this));
    }
}
