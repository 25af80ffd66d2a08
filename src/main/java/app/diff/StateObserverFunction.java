/*
 * Observer callbacks for TopicListFragment, one per mode, each returning Unit. Mode 0 submits a
 * new PagedList to the fragment's adapter. Mode 1 shows or hides the empty view. Mode 2 ends the
 * pull-to-refresh spinner once a load is no longer running. Any other mode puts the failure state
 * on the empty view. Every case that touches views first checks that the binding is not null.
 */
package app.diff;

import android.view.View;

import androidx.lifecycle.LiveData;

import app.binding2.FragmentTopicListBinding;
import app.widget.BasePagedAdapter;
import com.telvilia.widget.widget.ui.ListEmptyView;
import androidx.paging.PagedList;
import app.paging.LoadStatus;
import app.paging.PageNetworkState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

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
                BasePagedAdapter adapter = owner.getAdapter();
                adapter.submitPagedList(event);
                return Unit.INSTANCE;
            }
            case 1: {
                Boolean visible = (Boolean) obj;
                FragmentTopicListBinding viewBinding = owner.binding;
                if (viewBinding != null) {
                    View root = viewBinding.emptyView;
                    if (root != null) {
                        // 0 is View.VISIBLE and 8 is View.GONE, so hiding also removes the view
                        // from layout.
                        root.setVisibility(visible.booleanValue() ? 0 : 8);
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                PageNetworkState state = (PageNetworkState) obj;
                // Any status other than RUNNING, whether SUCCESS or FAILED, stops the refresh
                // indicator.
                if (state.status != LoadStatus.RUNNING) {
                    FragmentTopicListBinding viewBinding2 = owner.binding;
                    if (viewBinding2 != null) {
                        viewBinding2.refreshLayout.finishRefresh();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                PageNetworkState event2 = (PageNetworkState) obj;
                // Mode 3 is the first page's load: a failure shows the network error on the empty
                // view; pulling to refresh loads again.
                FragmentTopicListBinding viewBinding3 = owner.binding;
                // Other statuses, and a null binding, leave the empty view's state unchanged.
                if (event2.status == LoadStatus.FAILED && viewBinding3 != null) {
                    viewBinding3.emptyView.setState(ListEmptyView.STATE_FAIL, null, true);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
