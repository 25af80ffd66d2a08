/*
 * Observer callbacks for TopicListFragment, chosen by mode and each returning Unit. Mode 0 marks a
 * topic as selected in the adapter, mode 1 submits a PagedList, and mode 2 shows or hides the
 * empty view. Any other mode reacts to load state: it scrolls once after the first success and
 * ends pull-to-refresh when a load is not running. The adapter is taken from the fragment's Lazy,
 * which creates it on first access.
 */
package app.moment.topic;

import coroutines.CoroutineLauncher;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.telvilia.appbase.repository.moment.proto.MomentTopicInfo;

import app.binding2.ListStateBinding;
import app.paging.LoadStatus;
import app.paging.PageNetworkState;
import androidx.paging.PagedList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TopicStateFunction implements Function1 {
    public final int mode;
    public final TopicListFragment owner;

    public TopicStateFunction(TopicListFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0: {
                MomentTopicInfo topic = (MomentTopicInfo) obj;
                kotlin.Lazy activityViewModelLazy = owner.adapter;
                TopicListAdapter adapter = (TopicListAdapter) activityViewModelLazy.getValue();
                adapter.setSelectedTopic(topic);
                // All rows are rebound after the selection changes, because the row of the
                // previous selection is not known here.
                adapter.notifyDataSetChanged();
                return Unit.INSTANCE;
            }
            case 1: {
                PagedList event = (PagedList) obj;
                kotlin.Lazy activityViewModelLazy2 = owner.adapter;
                TopicListAdapter adapter3 = (TopicListAdapter) activityViewModelLazy2.getValue();
                adapter3.submitPagedList(event);
                return Unit.INSTANCE;
            }
            case 2: {
                Boolean visible = (Boolean) obj;
                app.binding2.FragmentTopicListBinding viewBinding = owner.binding;
                if (viewBinding != null) {
                    View root = viewBinding.emptyView;
                    if (root != null) {
                        // 0 is View.VISIBLE and 8 is View.GONE.
                        root.setVisibility(visible.booleanValue() ? 0 : 8);
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                PageNetworkState state = (PageNetworkState) obj;
                LoadStatus status = state.status;
                LoadStatus loadStatus2 = LoadStatus.SUCCESS;
                TopicListFragment topicListFragment = owner;
                // pendingScroll is a one-shot flag. The first SUCCESS sets it and launches
                // ScrollToTopicCoroutine, so later successful loads, such as refreshes, do not
                // scroll again unless the flag is reset elsewhere.
                if (status == loadStatus2 && !topicListFragment.pendingScroll) {
                    topicListFragment.pendingScroll = true;
                    LifecycleOwner lifecycleOwner = topicListFragment;
                    // The scroll runs in the fragment's lifecycle scope, so it is cancelled when
                    // the fragment is destroyed.
                    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), null, null, new ScrollToTopicCoroutine(topicListFragment, null), 3);
                }
                LoadStatus status2 = state.status;
                // This check is independent of the scroll check above: any status but RUNNING ends
                // the refresh spinner, and a null binding skips it.
                if (status2 != LoadStatus.RUNNING) {
                    app.binding2.FragmentTopicListBinding viewBinding2 = topicListFragment.binding;
                    if (viewBinding2 != null) {
                        viewBinding2.refreshLayout.finishRefresh();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
