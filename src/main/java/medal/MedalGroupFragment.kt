/*
 * Shows one medal group as a tab strip over a pager, with the view and its binding built by hand.
 * Tabs are wired after the view exists. Only group 2 also watches the activity-scoped list of
 * owned medals.
 */
package medal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.binding2.MedalGroupBinding
import app.adapter3.FunctionObserver
import app.home.TabPagerAdapter
import app.home.TabSelectionListener as BackgroundAdapter
import app.room.seat2.ViewActionHandler
import app.ui.base.BaseFragmentV1
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telvilia.vgo.R

/**
 * fragment of medal group
 */
class MedalGroupFragment : BaseFragmentV1<MedalGroupBinding>() {
    /**
     * Read from the fragment arguments on every access. It is -1 when there are no arguments or
     * the key is absent.
     */
    val medalGroup: Int
        get() = arguments?.getInt("medalGroup", -1) ?: -1
    /**
     * Scoped to the host activity, so other fragments of that activity that ask for MedalViewModel
     * this way get the same instance and the same LiveData.
     */
    private val viewModel: MedalViewModel by activityViewModels()

    /**
     * True only for group 2 while ownMedals is null or empty. For example, group 2 with an empty
     * list gives true, and group 1 gives false whatever the list holds.
     */
    val shouldShowEmptyState: Boolean
        get() = medalGroup == 2 && viewModel.ownMedals.value.let { it == null || it.isEmpty() }

    /**
     * The pager adapter is set first because TabLayoutMediator.attach fails when the ViewPager2
     * has no adapter.
     */
    fun setupTabs() {
        binding?.pager?.apply {
            val tabAdapter = TabPagerAdapter(
                this@MedalGroupFragment,
                this@MedalGroupFragment
            )
            adapter = tabAdapter
        }
        binding?.let { b ->
            val configurator = com.google.firebase.crashlytics.internal.common.A_2(13, this)
            val tabLayout = b.tabLayout
            val pager = b.pager
            // Passing true makes the mediator rebuild the tabs whenever the adapter's data
            // changes.
            TabLayoutMediator(tabLayout, pager, true, configurator).attach()
        }
        binding?.tabLayout?.addOnTabSelectedListener(BackgroundAdapter())
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MedalGroupBinding {
        // Inflated with attachToRoot false, because the fragment adds the returned root itself.
        // Each required child is checked, and the first one missing aborts with its resource name.
        val root = inflater.inflate(R.layout.tab_pager_3, container, false)
        val tabLayout = ViewBindings.findChildViewById<TabLayout>(root, R.id.tab_layout)
        if (tabLayout != null) {
            val pager = ViewBindings.findChildViewById<ViewPager2>(root, R.id.pager)
            if (pager != null) {
                val binding = MedalGroupBinding(root as LinearLayout, tabLayout, pager)
                return binding
            }
            val id = R.id.pager
            throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(id)))
        }
        val i = R.id.tab_layout
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(i)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs()
        // Groups other than 2 stop here and never observe ownMedals.
        if (medalGroup != 2) return
        // The observer is bound to the view lifecycle, so it is dropped when the view is destroyed
        // and registered again on the next onViewCreated.
        viewModel.ownMedals.observe(viewLifecycleOwner, FunctionObserver(ViewActionHandler(24, this), 0))
    }
}
