/*
 * Shows the couple card and a grid of relation icons on a user profile, driven by a profile view
 * model scoped to the host activity. createBinding builds the view binding by hand and stops at
 * the first missing child view. onViewCreated wires the adapter, click handlers and two
 * lifecycle-bound observers on the view model's live data. bindRelations fills the card from the
 * relation of type 6 if there is one. Otherwise it resets the card to an empty state whose clicks
 * depend on whether a type 1 relation exists and whether the profile is the viewer's own.
 */
package app.userprofile

import app.result.LazyFactory
import android.os.Bundle
import views.ViewLookup
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding2.RelationFragmentBinding
import app.calculator.ObserverFunctionAdapter
import app.diff.ActionRouter
import app.diff.ListenerAdapter
import app.ui.base.BaseFragmentV1
import app.view.ViewUtils
import com.telvilia.appbase.repository.relation.proto.UserSpecialRelation
import com.telvilia.appbase.repository.user.proto.UserInfo
import com.telvilia.selmeria.module.common.SvgaNetView
import com.telvilia.vgo.R
import com.telvilia.vgo.module.relation.couple.view.CoupleRelationCardView
import com.telvilia.widget.widget.layoutmanager.NoScrollGridLayoutManager
import com.telvilia.widget.widget.view.VAvatar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import relation.card.callbacks.CoupleCardToggle

class CoupleRelationFragment : BaseFragmentV1<RelationFragmentBinding>() {
    /**
     * The store and factory both come from the host activity, so this instance is scoped to the
     * activity rather than to this fragment.
     */
    private val viewModel = LazyFactory.createViewModelLazy(this, UserProfileViewModel::class, ActivityViewModelProvider(this, 0), ActivityViewModelProvider(this, 1))
    private val cardClickListener = CoupleCardListener(this)
    /**
     * Assigned in onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: RelationAdapter

    /**
     * Reads the lazy's value, so the first call creates or fetches the view model;
     * CoupleCardListener reads the user id through it.
     */
    fun getViewModel(): UserProfileViewModel {
        return viewModel.value
    }

    /**
     * Inflates without attaching to parent, then looks up each required child in a fixed order.
     */
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): RelationFragmentBinding {
        val root = inflater.inflate(R.layout.relation_fragment, parent, false)
        // id always holds the ID of the view about to be looked up, so a failed lookup leaves id
        // naming exactly the missing view for the error message.
        var id = R.id.card_couple
        val card = ViewLookup.findChildViewById(R.id.card_couple, root) as CoupleRelationCardView?
        if (card != null) {
            id = R.id.iv_relation_ship_rules
            val icRule = ViewLookup.findChildViewById(R.id.iv_relation_ship_rules, root) as ImageView?
            if (icRule != null) {
                id = R.id.iv_store
                val icStore = ViewLookup.findChildViewById(R.id.iv_store, root) as ImageView?
                if (icStore != null) {
                    // The root itself is cast to SmartRefreshLayout, which throws
                    // ClassCastException if the layout root is another type, and is passed in two
                    // argument positions of the binding.
                    val refresh = root as SmartRefreshLayout
                    id = R.id.rv_icons
                    val recyclerView = ViewLookup.findChildViewById(R.id.rv_icons, root) as RecyclerView?
                    if (recyclerView != null) {
                        id = R.id.smart_layout
                        val smartRefresh = ViewLookup.findChildViewById<SmartRefreshLayout>(R.id.smart_layout, root)
                        if (smartRefresh != null) {
                            id = R.id.tv_cp_store_btn
                            val storeBtn = ViewLookup.findChildViewById(R.id.tv_cp_store_btn, root) as TextView?
                            if (storeBtn != null) {
                                return RelationFragmentBinding(refresh, card, icRule, icStore, refresh, recyclerView, smartRefresh, storeBtn)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric ID into
        // its readable resource name.
        val missingId = root.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + missingId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val isSelf = getViewModel().isSelf
        // isSelf is read once here, so the adapter keeps the value seen at view creation.
        mAdapter = RelationAdapter(isSelf)
        val binding = this.binding
        if (binding != null) {
            binding.cardCouple.setEditable(false)
            binding.cardCouple.reset()
            binding.rvIcons.setAdapter(mAdapter)
            requireContext()
            // Three-column grid; requireContext throws if the fragment is not attached.
            val layout = NoScrollGridLayoutManager(requireContext(), 3)
            binding.rvIcons.setLayoutManager(layout)
            ViewUtils.setOnSafeClickListener(binding.ivStore, ActionRouter(28))
            ViewUtils.setOnSafeClickListener(binding.ivRules, ActionRouter(29))
            // Another user's profile shows only the placeholder view. The owner's profile instead
            // shows the store button, wired to RelationActionHandler kind 0; setVisibility(0) is
            // View.VISIBLE.
            if (!getViewModel().isSelf) {
                binding.vPlaceholder.setVisibility(0)
            } else {
                binding.tvCpStoreBtn.setVisibility(0)
                ViewUtils.setOnSafeClickListener(binding.tvCpStoreBtn, RelationActionHandler(0))
            }
            binding.refreshLayout.v0 = ListenerAdapter(13, this)
        }
        // Both observers use the view lifecycle owner, so they stop when the view is destroyed.
        // blacklistState goes to RelationListCallback kind 0, specialRelationsState to kind 1.
        getViewModel().blacklistState.observe(getViewLifecycleOwner(), ObserverFunctionAdapter(19, RelationListCallback(this, 0)))
        getViewModel().specialRelationsState.observe(getViewLifecycleOwner(), ObserverFunctionAdapter(19, RelationListCallback(this, 1)))
    }

    /**
     * Does nothing when the binding is null. A list without any type 6 relation, including an
     * empty list, gets the empty-card state.
     */
    fun bindRelations(specialRelations: List<UserSpecialRelation>) {
        // find returns the first match, so if several relations have type 6 only the first is
        // shown.
        val spouseInfo = specialRelations.find { it -> it.relationType == 6 }
        val coupleInfo = specialRelations.find { it -> it.relationType == 1 }
        val binding = this.binding
        if (binding != null) {
            if (spouseInfo == null) {
                // isCp and isSelf are captured into the click handlers now, so a later change
                // needs another bindRelations call to take effect.
                val isCp = (coupleInfo != null)
                val isSelf = getViewModel().isSelf
                // Empty card state: placeholder icon and avatar, clickable action view
                val cardBinding = binding.cardCouple.binding
                (cardBinding.ivRelationIcon as ImageView).setImageResource(2131232597)
                (cardBinding.ivRelationBg as ImageView).setVisibility(8)
                // Clears any relation bound on an earlier call so the card no longer refers to it
                // in the empty state.
                binding.cardCouple.relation = null
                val relationIcon = cardBinding.ivRelationIcon as ImageView
                relationIcon.setVisibility(0)
                val relationSvga = cardBinding.svgaRelationIcon as SvgaNetView
                relationSvga.setVisibility(8)
                // The animated icon is hidden and stopped so it does not keep running behind the
                // static placeholder icon.
                relationSvga.stopAnimation()
                val actionView = cardBinding.tvAction as TextView
                actionView.setVisibility(0)
                // The action text and the avatar share the same toggle handler, differing only in
                // the last argument (0 for the action view, 1 for the avatar).
                ViewUtils.setOnSafeClickListener(actionView, CoupleCardToggle(isSelf, isCp, binding.cardCouple, 0))
                val avatar = cardBinding.avatar as VAvatar
                avatar.setActualImageResource(2131232754)
                ViewUtils.setOnSafeClickListener(avatar, CoupleCardToggle(isSelf, isCp, binding.cardCouple, 1))
                (cardBinding.tvTitle as TextView).setVisibility(8)
                (cardBinding.tvSubtitle as TextView).setVisibility(8)
            } else {
                binding.cardCouple.setOnCardViewClickListener(cardClickListener)
                // The same type 6 relation is passed as both of bind's first two arguments.
                binding.cardCouple.bind(spouseInfo, spouseInfo, null, false)
                // A null blacklistState value becomes null owner info, while a value that is not a
                // UserInfo throws ClassCastException.
                binding.cardCouple.setOwnerInfo(getViewModel().blacklistState.getValue() as UserInfo?)
                binding.cardCouple.setHeadWear(getViewModel().headWear)
                binding.cardCouple.setEditable(false)
            }
        }
    }
}
