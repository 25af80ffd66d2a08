package app.diff;

import android.view.View;

import androidx.lifecycle.LiveData;

import app.binding2.StateBinding;
import app.event.Event;
import androidx.paging.PagedList;
import app.paging.LoadStatus;
import app.paging.PageNetworkState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One observer class serves four streams of the topic list; mode picks which stream the value
 * comes from.
 */
public final class StateObserverFunction implements Function1 {
    public final int mode;
    public final TopicListFragment owner;

    public StateObserverFunction(TopicListFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0: {
                PagedList event = (PagedList) obj;
                PagedTextMessageAdapter adapter = owner.adapter;
                // Mode 0: submit the new paged list to the adapter.
                adapter.submitPagedList(event);
                return Unit.INSTANCE;
            }
            case 1: {
                Boolean visible = (Boolean) obj;
                StateBinding viewBinding = (StateBinding) owner.binding;
                // Binding and root may be null once the view is gone, and then the update is
                // dropped.
                if (viewBinding != null) {
                    View root = viewBinding.root;
                    if (root != null) {
                        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden view also takes up no
                        // space.
                        root.setVisibility(visible.booleanValue() ? 0 : 8);
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                PageNetworkState state = (PageNetworkState) obj;
                // The loading view hides on any status other than RUNNING, so it also hides on
                // failure.
                if (state.status != LoadStatus.RUNNING) {
                    StateBinding viewBinding2 = (StateBinding) owner.binding;
                    if (viewBinding2 != null) {
                        viewBinding2.loadingView.hide();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Event event2 = (Event) obj;
                // getContentIfNotHandled yields each event at most once, so a replayed event does
                // not refresh again.
                Boolean shouldRefresh = (Boolean) event2.getContentIfNotHandled();
                if (shouldRefresh != null && shouldRefresh.booleanValue()) {
                    LiveData liveData = owner.getViewModel().resultA;
                    PagedList medalItemEvent = (PagedList) liveData.getValue();
                    // The refresh is skipped if no list has loaded yet.
                    if (medalItemEvent != null) {
                        medalItemEvent.getDataSource().invalidate();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
