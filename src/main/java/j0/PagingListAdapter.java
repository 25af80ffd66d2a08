package j0;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The app's paged list adapter base: until its first items arrive it keeps the list's saved scroll
 * state back (PREVENT), then allows it once the list is no longer empty, unless the screen chose
 * a policy itself. ui.sectionlist.DispatchingDataObserver (kind 5) calls allowStateRestoration on the first insert and
 * then unregisters itself through unregisterObserver.
 */
public abstract class PagingListAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public boolean userSetRestorationPolicy;

    public PagingListAdapter() {
        super.setStateRestorationPolicy(StateRestorationPolicy.PREVENT);
    }

    @Override
    public void setStateRestorationPolicy(StateRestorationPolicy strategy) {
        userSetRestorationPolicy = true;
        super.setStateRestorationPolicy(strategy);
    }

    /** Allows state restoration once items exist, when the screen has not set a policy. */
    public static void allowStateRestoration(PagingListAdapter adapter) {
        if (adapter.getStateRestorationPolicy() == StateRestorationPolicy.PREVENT && !adapter.userSetRestorationPolicy) {
            adapter.setStateRestorationPolicy(StateRestorationPolicy.PREVENT_WHEN_EMPTY);
            adapter.userSetRestorationPolicy = false;
        }
    }

    public final void unregisterObserver(RecyclerView.AdapterDataObserver observer) {
        unregisterAdapterDataObserver(observer);
    }
}
