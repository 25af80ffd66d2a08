/*
 * Builds the gift panel's tabs from two parallel lists, one of title resource ids and one of
 * category keys, and passes the categories to RoomGiftTabsAdapter. It chooses a starting tab from
 * the "gift_tab" argument or, if that is missing, from the last gift recorded in RoomState. The
 * tab is selected at once if categoryGifts already has a value. Otherwise selection waits for an
 * observer on categoryGifts.
 */
package room.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import app.chatroom.mute.DispatchCallback
import app.chatroom.reception.FunctionObserver
import app.props.DispatchingCallback as PropsTabCallback
import roomstate.RoomState
import app.ui.base.BaseFragmentV1
import app.ui.binding.RoomGiftTabsBinding
import app.userprofile.ProfilerCallback
import com.google.android.material.tabs.TabLayoutMediator
import com.telvilia.selmeria.module.room.component.gift.RoomGiftPanelViewModel
import app.view.setOnSafeClickListener

class RoomGiftTabsFragment : BaseFragmentV1<RoomGiftTabsBinding>() {
    private val viewModel by createViewModelLazy(RoomGiftPanelViewModel::class, { requireActivity().viewModelStore }) {
        requireActivity().defaultViewModelProviderFactory
    }
    var isChat: Boolean = false

    /**
     * Index i here matches index i in tabCategories.
     */
    val tabTitleResIds = ArrayList<Int>()

    /**
     * Example: in chat mode there are 7 entries and "cp" is at index 2. Otherwise there are 8
     * entries and "lucky" is at index 2.
     */
    val tabCategories = ArrayList<String>()

    /** Set once the initial tab was selected after the categories arrived, so later updates keep the user's tab. */
    var initialTabSelected = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RoomGiftTabsBinding {
        return RoomGiftTabsBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A view made again (e.g. on a return from the back stack) starts from empty lists.
        tabTitleResIds.apply {
            clear()
            add(2131887937)
            add(2131887936)
            // A missing is_chat argument reads as false, so the lucky tab is added.
            if (arguments?.getBoolean("is_chat", false) != true) {
                add(2131887938)
            }
            add(2131887934)
            add(2131887935)
            add(2131887939)
            add(2131887932)
            add(2131887933)
        }

        tabCategories.apply {
            clear()
            add("normal")
            add("event")
            // This is the same test as for the titles, which keeps the two lists aligned.
            if (arguments?.getBoolean("is_chat", false) != true) {
                add("lucky")
            }
            add("cp")
            add("customize")
            add("svip")
            add("sydatro")
            add("baggage")
        }

        binding?.let { viewBinding ->
            var initTab = arguments?.getString("gift_tab")
            // contains(null) is false, so a missing argument takes the fallback branch, and so
            // does a name that is not in the list.
            val adapter = if (tabCategories.contains(initTab)) {
                // getLong returns 0 for a missing key, so 0 becomes null and the adapter adds no
                // gift_id.
                val giftId = (arguments?.getLong("gift_id") ?: 0L).takeIf { it != 0L }
                RoomGiftTabsAdapter(this, this, tabCategories, giftId).also {
                    // Removing gift_tab means a later view re-creation skips this branch and uses
                    // the RoomState fallback.
                    arguments?.remove("gift_tab")
                }
            } else {
                val tabsAdapter = RoomGiftTabsAdapter(this, this, tabCategories, null)
                // Without a requested tab, fall back to the tab of the last gift, if any
                val giftRecord = RoomState.roomState
                // A giftId of 0 means no recorded gift, so initTab stays null and no tab is
                // preselected.
                initTab = if (giftRecord.giftId != 0L) giftRecord.giftType else null
                tabsAdapter
            }

            viewBinding.viewPager.apply {
                this.adapter = adapter
                // ViewPager2 keeps up to 6 pages on each side of the current one.
                offscreenPageLimit = 6
                registerOnPageChangeCallback(
                    ProfilerCallback(this@RoomGiftTabsFragment, 2, viewBinding)
                )
            }
            viewBinding.flGiftBag.setOnSafeClickListener(
                DispatchCallback(viewBinding, 26, this)
            )
            // This is attached after the adapter is set, because attach() requires an adapter.
            TabLayoutMediator(
                viewBinding.tabLayout, viewBinding.viewPager, true,
                PropsTabCallback(26, this)
            ).attach()
            // indexOf returns -1 for a category that is not listed, for example "lucky" in chat
            // mode. ViewPager2 clamps that to the first page.
            if (!initTab.isNullOrEmpty()) {
                // If categoryGifts has no value yet, initTab is passed to an observer on
                // categoryGifts instead of being selected now.
                if (viewModel.categoryGifts.value != null) {
                    // Passing false jumps to the page without a smooth scroll.
                    binding?.viewPager?.setCurrentItem(tabCategories.indexOf(initTab), false)
                } else {
                    viewModel.categoryGifts.observe(
                        viewLifecycleOwner,
                        FunctionObserver(DispatchCallback(this, 27, initTab))
                    )
                }
            }
        }
    }

}
