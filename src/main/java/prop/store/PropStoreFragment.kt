/*
 * Builds the prop store page: tabs over a pager, the current user's avatar and name, and a preview
 * redrawn from the activity-scoped view model. Clicks and view model updates go through
 * PropClickHandler instances, each built with the action code of its branch. A true from_room
 * argument hides the back button and wires the bag and immersive-info entry points. Observers
 * follow the view lifecycle, so they stop with the view and are added again on each onViewCreated.
 */
package prop.store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.R
import app.binding2.PropStoreFragmentBinding
import app.home.PageChangeListener
import app.home.TabPagerAdapter
import app.login.LocalUserRepository
import app.props.PropTabConfigStrategy
import app.ui.base.BaseFragmentV1
import clicks.ClickAction
import com.google.android.material.tabs.TabLayoutMediator
import functions.SwitchMapFunction
import app.view.ViewUtils

/**
 * Prop store page: one tab per prop type and a preview of the selected item.
 */
class PropStoreFragment : BaseFragmentV1<PropStoreFragmentBinding>() {

    /**
     * Activity scope means fragments of the same activity share this instance and its values.
     */
    private val viewModel: PropStoreViewModel by activityViewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PropStoreFragmentBinding {
        val binding = PropStoreFragmentBinding.inflate(inflater, container, false)
        return binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing bundle or flag counts as false.
        if (arguments?.getBoolean("from_room", false) == true) {
            binding?.apply {
                topBar.imageButtonStart?.visibility = View.GONE
                rlAvatar.visibility = View.VISIBLE
                ViewUtils.setOnSafeClickListener(btBag, PropClickHandler(this@PropStoreFragment, 0))
                ViewUtils.setOnSafeClickListener(clMyImmersiveInfo, PropClickHandler(this@PropStoreFragment, 1))
            }
        }
        binding?.apply {
            viewPager2.adapter = TabPagerAdapter(this@PropStoreFragment, arguments?.getInt("propsType"))
        }
        binding?.topBar?.apply {
            findViewById<FrameLayout?>(R.id.rightText)?.apply {
                // Only ConstraintLayout params are changed: the right text's end moves from the
                // parent's end to the start of topBarEnd, and reassigning the params lays the view
                // out again.
                when (val lp = layoutParams) {
                    is ConstraintLayout.LayoutParams -> {
                        lp.endToEnd = ConstraintLayout.LayoutParams.UNSET
                        lp.endToStart = R.id.topBarEnd
                        layoutParams = lp
                    }
                }
            }
            val btnSkins = findViewById<ImageView?>(R.id.btn_skins)
            if (btnSkins != null) {
                btnSkins.apply {
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.ds_banner_sandglass)
                    tag = 0
                    ViewUtils.setOnSafeClickListener(btnSkins, ClickAction(btnSkins, 3, this@PropStoreFragment))
                }
            }
        }
        binding?.apply {
            ViewUtils.setOnSafeClickListener(ivEntry, SwitchMapFunction(5))
        }
        binding?.apply {
            // With autoRefresh true the mediator rebuilds the tabs whenever the pager adapter's
            // data changes.
            val tab = TabLayoutMediator(topBar.tabLayout, viewPager2, true, PropTabConfigStrategy(3, this@PropStoreFragment))
            tab.attach()
        }
        binding?.viewPager2?.registerOnPageChangeCallback(PageChangeListener(5, this))
        // Maps the requested prop type to its tab position.
        val propType = arguments?.getInt("propsType") ?: 0
        // Several types share a tab; for example, 1000001 and 1000002 both open tab 3. An unlisted
        // type, including the 0 used when arguments are missing, leaves the pager on its default
        // item.
        when(propType) {
            1 -> {
                0
            }

            2 -> {
                1
            }

            11 -> {
                6
            }

            12 -> {
                2
            }

            1000001 -> {
                3
            }

            1000002 -> {
                3
            }

            5 -> {
                6
            }

            4 -> {
                4
            }

            9 -> {
                5
            }

            else -> null
        }?.let {
            binding?.viewPager2?.currentItem = it
        }

        LocalUserRepository.currentUser?.let { user ->
            binding?.apply {
                ivAvatar.loadWhenAttached(user.faceImage, false, true)
                ViewUtils.setOnSafeClickListener(ivAvatar, ClickAction(this@PropStoreFragment, 4, user))
            }
        }

        // LiveData hands any value it already holds to the new observer, so a stored item is drawn
        // at once; null clears the preview.
        viewModel.itemMap.observe(viewLifecycleOwner, Observer(PropClickHandler(this, 5)))

        binding?.apply {
            LocalUserRepository.currentUser?.apply {
                ivMyAvatar.loadWhenAttached(this.faceImage, false, true)
                tvName.text = nickName
            }
        }

        // Action 4 casts each value to a non-null UserPropItem, so only such values may be posted
        // to selected.
        viewModel.selected.observe(viewLifecycleOwner, Observer(PropClickHandler(this, 4)))

        binding?.apply {
            ViewUtils.setOnSafeClickListener(clMyProfile, PropClickHandler(this@PropStoreFragment, 2))
            ViewUtils.setOnSafeClickListener(ivTip, PropClickHandler(this@PropStoreFragment, 3))
        }
    }

    override fun getTopBarView(): View? = binding?.topBar


}
