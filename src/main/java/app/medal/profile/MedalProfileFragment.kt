/*
 * Shows a user's medal wall. The header follows the profile view model shared with the activity. A
 * fragment-scoped MedalViewModel supplies the loading state and the medals by type, and
 * MedalProfileCallback routes each stream into the UI. The fetch starts in onViewCreated, but only
 * if a profile user is already known. The built groups end up in medalAdapter. Owner-only controls
 * appear when isSelf is true, and the adapter's countdown timers are cancelled when the view is
 * destroyed.
 */
package app.medal.profile

import app.action.SwitchAction as DismissCallback
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.ui.base.BaseFragmentV1
import app.ui.bridge.CallbackAdapter
import app.chatroom.calculator.TaggedCallback
import com.telvilia.widget.widget.list.groupedrecyclerView.GroupedGridLayoutManager
import databinding.MedalProfileBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.navigateToBackpack
import app.room.adapter.ProfileItemClickHandler
import app.view.setOnSafeClickListener
import app.userprofile.UserProfileViewModel

class MedalProfileFragment : BaseFragmentV1<MedalProfileBinding>() {

    /**
     * This model is scoped to the activity, so userInfo and isSelf come from the instance the
     * hosting activity holds.
     */
    val profileViewModel by activityViewModels<UserProfileViewModel>()
    val medalViewModel by viewModels<MedalViewModel>()

    /**
     * The adapter is created once per fragment instance, so it and its timer list outlive any
     * single view; onDestroyView empties that list.
     */
    val medalAdapter: DorvoLiaAdapter = DorvoLiaAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observers are bound to viewLifecycleOwner. They are removed with the view and
        // registered again on the next onViewCreated, without stacking up.
        profileViewModel.userInfo.observe(
            viewLifecycleOwner,
            Observer(MedalProfileCallback(1, this))
        )

        medalViewModel.loadingLive.observe(
            viewLifecycleOwner,
            Observer(MedalProfileCallback(2, this))
        )
        medalViewModel.medalsByTypeLive.observe(
            viewLifecycleOwner,
            Observer(MedalProfileCallback(3, this))
        )


        // user has to be set before run, because run returns at once when user is null. If
        // userInfo has no value yet, nothing is fetched here.
        profileViewModel.userInfo.value?.let {
            with(medalViewModel) {
                user = it
                viewModelScope.launch(Dispatchers.IO) {
                    FetchAllMedalsCoroutine(this@with, this).run()
                }
            }
        }

        binding?.let { vb ->
            val isSelf = profileViewModel.isSelf
            with(vb) {
                // Only the owner sees the rules button and the link to the backpack; for other
                // viewers both are removed from layout.
                if (isSelf) {
                    topBar.imageButtonEnd.setImageResource(2131232709)
                    with(topBar.imageButtonEnd) {
                        visibility = View.VISIBLE
                        setOnSafeClickListener(
                            MedalProfileCallback(0, this@MedalProfileFragment)
                        )
                    }
                    tvGo.apply {
                        visibility = View.VISIBLE
                        setOnSafeClickListener(::navigateToBackpack)
                    }
                } else {
                    topBar.imageButtonEnd.visibility = View.GONE
                    tvGo.visibility = View.GONE
                }
            }
        }
        binding?.let { vb ->
            val isSelf = profileViewModel.isSelf
            // The empty hint and the click and adapter listeners are set on medalAdapter before it
            // is attached to the list.
            with(medalAdapter) {
                showEmptyHint = isSelf
                onChildClickListener = TaggedCallback(
                    13,
                    ProfileItemClickHandler(this@MedalProfileFragment, vb.recyclerView, 1)
                )
                adapterListener = CallbackAdapter(
                    21,
                    DismissCallback(13, this@MedalProfileFragment)
                )
            }
            with(vb.recyclerView) {
                adapter = medalAdapter

                // The grouped grid layout manager is built from the same adapter whose groups it
                // arranges.
                val layoutManager = GroupedGridLayoutManager(medalAdapter)
                this.layoutManager = layoutManager
            }
            vb.stickyLayout.setSticky(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Each timer is cancelled before the list is cleared. Otherwise a running timer would keep
        // ticking and writing to bindings from the destroyed view.
        medalAdapter.countDownTimers.apply {
            forEach {
                it.cancel()
            }
            clear()
        }
    }

    override fun getTopView() = binding?.topView

    override fun getTopBarView() = binding?.topBar

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        MedalProfileBinding.inflate(inflater, container, false)
}
