/*
 * Builds a page showing a two-column grid of items alongside a set of text and image views.
 * createBinding inflates the layout and checks each required child view by id in a fixed sequence,
 * and it fails with the resource name of the first one that is missing. onViewCreated then puts
 * the adapter created in onCreate into the grid, adds spacing and click handlers, and subscribes
 * to three LiveData streams of a view model shared with the host activity. Each subscription, and
 * the click on the duration text, goes to a PageLambda built with this fragment and a distinct
 * index, so the index selects the handling.
 */
package app.room.grid

import android.os.Bundle
import views.ViewLookup
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.media3.common.h_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter3.MultiTypeAdapter
import app.util2.AppUtils
import app.entry.ObserverAdapter
import app.ui.callbacks.MultiTypeCallback
import app.view.ViewUtils
import app.widget.GridSpacingDecoration
import sydatro.SydatroViewModel
import app.ui.base.BaseFragmentV1
import com.telvilia.widget.widget.view.VImageView
import app.binding2.SydatroChildBinding
import app.room.grid.SydatroUiAction as PageLambda

open class GridListFragment : BaseFragmentV1<SydatroChildBinding>() {
    /**
     * Scoped to the host activity, so this fragment and any other fragment of the same activity
     * get one instance, and its data outlives this fragment's view.
     */
    val viewModel: SydatroViewModel by activityViewModels()

    lateinit var adapter: MultiTypeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once per fragment instance rather than once per view, so the same adapter is
        // reattached to each new RecyclerView built in onViewCreated; reading it before onCreate
        // throws because it is lateinit.
        adapter =
            MultiTypeAdapter(9, false).apply { items = emptyList() }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SydatroChildBinding {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val rootView = inflater.inflate(
            2131558448,
            container, false
        )
        // Id of the view being looked up, reported if it is missing
        var missingId = 2131362130
        // Each lookup exits this labelled block on null, leaving missingId at the id that failed;
        // only a complete set reaches the return inside, which leaves createBinding directly
        // because run is inline.
        run findViews@{
            val newUserBenefitLayout =
                ViewLookup.findChildViewById<ConstraintLayout>(2131362130, rootView) ?: return@findViews
            missingId = 2131362203
            val newUserEffectLayout =
                ViewLookup.findChildViewById<RelativeLayout>(2131362203, rootView) ?: return@findViews
            missingId = 2131363142
            ViewLookup.findChildViewById<ImageView>(2131363142, rootView) ?: return@findViews
            missingId = 2131363143
            val newUserAvatarImageView =
                ViewLookup.findChildViewById<ImageView>(2131363143, rootView) ?: return@findViews
            missingId = 2131363475
            ViewLookup.findChildViewById<LinearLayout>(2131363475, rootView) ?: return@findViews
            missingId = 2131363899
            val newUserFreeView =
                ViewLookup.findChildViewById<RelativeLayout>(2131363899, rootView) ?: return@findViews
            missingId = 2131364018
            val rvPics = ViewLookup.findChildViewById<RecyclerView>(2131364018, rootView) ?: return@findViews
            missingId = 2131364461
            val tvRemainingFreeUpgradesTitle =
                ViewLookup.findChildViewById<TextView>(2131364461, rootView) ?: return@findViews
            missingId = 2131364462
            val tvAristocraticLevelTitle =
                ViewLookup.findChildViewById<TextView>(2131364462, rootView) ?: return@findViews
            missingId = 2131364463
            val tvVipLite = ViewLookup.findChildViewById<TextView>(2131364463, rootView) ?: return@findViews
            missingId = 2131364504
            val tvNewUserDuration =
                ViewLookup.findChildViewById<TextView>(2131364504, rootView) ?: return@findViews
            missingId = 2131364867
            ViewLookup.findChildViewById<TextView>(2131364867, rootView) ?: return@findViews
            missingId = 2131364868
            val tvNewUserName1 =
                ViewLookup.findChildViewById<TextView>(2131364868, rootView) ?: return@findViews
            missingId = 2131364869
            ViewLookup.findChildViewById<TextView>(2131364869, rootView) ?: return@findViews
            missingId = 2131364977
            val row13 = ViewLookup.findChildViewById<TextView>(2131364977, rootView) ?: return@findViews
            missingId = 2131365020
            val row14 = ViewLookup.findChildViewById<TextView>(2131365020, rootView) ?: return@findViews
            missingId = 2131365404
            val newUserAvatarPendant =
                ViewLookup.findChildViewById<VImageView>(2131365404, rootView) ?: return@findViews
            // Arguments must follow the order of the binding constructor; the cast throws
            // ClassCastException if the layout's root is not a RelativeLayout.
            val binding = SydatroChildBinding(
                rootView as RelativeLayout,
                newUserBenefitLayout,
                newUserEffectLayout,
                newUserAvatarImageView,
                newUserFreeView,
                rvPics,
                tvRemainingFreeUpgradesTitle,
                tvAristocraticLevelTitle,
                tvVipLite,
                tvNewUserDuration,
                tvNewUserName1,
                row13,
                row14,
                newUserAvatarPendant
            )
            return binding
        }
        // Reached only after a failed lookup; getResourceName gives the full package:type/entry
        // name for the message and itself throws Resources.NotFoundException if the id is unknown.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // binding is nullable, so these safe calls skip setup without error when no view is bound.
        binding?.rvPics?.adapter = adapter

        // Two columns, matching the span count handed to the spacing decoration below.
        val layoutManager = GridLayoutManager(requireContext(), 2)
        binding?.rvPics?.layoutManager = layoutManager

        binding?.let {
            // Item width of 119dp in pixels, only when the mystery user entry is enabled
            val itemWidth = if (viewModel.mysteryUserEntryEnabled) {
                h_2.e(h_2.g(AppUtils.appContext, "context").densityDpi, 160, 119f, 0.5f).toInt()
            } else {
                null
            }
            // Each onViewCreated works on a freshly inflated RecyclerView, so decorations do not
            // pile up across view recreation; a null itemWidth passes no fixed width to the
            // decoration.
            it.rvPics.addItemDecoration(
                GridSpacingDecoration(
                    2,
                    30,
                    50,
                    true,
                    itemWidth
                )
            )
        }

        // Set on the adapter, which outlives the view, so the callback keeps a reference to this
        // fragment rather than to any view.
        adapter.clickListener = MultiTypeCallback(10, this)
        binding?.let {
            ViewUtils.setOnSafeClickListener(it.tvNewUserDuration, PageLambda(this, 3))
        }
        // viewLifecycleOwner removes these observers when the view is destroyed, so the next
        // onViewCreated registers fresh ones without duplicates, and LiveData redelivers its
        // latest value to each new observer.
        viewModel.aristociesLiveData.observe(
            viewLifecycleOwner,
            ObserverAdapter(13, PageLambda(this, 0))
        );

        viewModel.inUseSydatroLiveData.observe(
            viewLifecycleOwner,
            ObserverAdapter(13, PageLambda(this, 1))
        );

        viewModel.stateLiveData.observe(
            viewLifecycleOwner,
            ObserverAdapter(13, PageLambda(this, 2))
        );

    }
}
