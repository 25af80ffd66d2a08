package androidx.viewpager2.adapter;

/**
 * The app's bridge to a FragmentStateAdapter's package-private FragmentMaxLifecycleEnforcer: updateMaxLifecycle()
 * re-applies the maximum lifecycle of the adapter's fragments, which
 * ui.sectionlist.DispatchingDataObserver (kind 3) does whenever the adapter's data changes.
 */
public final class MaxLifecycleUpdater {
    final FragmentStateAdapter.FragmentMaxLifecycleEnforcer enforcer;

    MaxLifecycleUpdater(FragmentStateAdapter.FragmentMaxLifecycleEnforcer enforcer) {
        this.enforcer = enforcer;
    }

    public void updateMaxLifecycle(boolean dataSetChanged) {
        enforcer.updateFragmentMaxLifecycle(dataSetChanged);
    }
}
