/*
 * Hosts the ValnoTo creation dialog, with a tabbed pager, a balance readout, a rule button, a
 * recharge link and a create button. Both view models come from the activity's store, so they are
 * shared with anything else scoped to that activity. The create button stays disabled until the
 * view model's events deliver a config result, which ValnoToFragmentCallback turns into enabling
 * it. showConfirmDialog confirms a create, showing its amount.
 */
package app.taltenor

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.chatroom.listeners.ChatRoomBaseViewModel
import app.listeners.ConfirmClickListener
import app.moment.topic.TopicPagerAdapter
import app.ui.action.BindingClickAction
import app.ui.binding.ValnoToDialogBinding
import app.ui.dialog.BaseBindingFragment
import app.view.setOnSafeClickListener
import app.ui2.DialogHelper
import app.ui2.SwitchingCallback
import app.wallet2.DiaRepository
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telvilia.selmeria.R
import com.telvilia.selmeria.module.room.component.valnoto.ValnoToViewModel

class ValnoToDialogFragment : BaseBindingFragment<ValnoToDialogBinding>() {
    /**
     * Store and factory come from the activity through suppliers 0 and 1, so this instance
     * outlives the dialog and is reused when the dialog is reopened.
     */
    val valnoToViewModel: ValnoToViewModel by createViewModelLazy(
        ValnoToViewModel::class,
        ActivityViewModelSupplier<ViewModelStore>(this, 0),
        factoryProducer = ActivityViewModelSupplier<ViewModelProvider.Factory>(this, 1)
    )

    val roomViewModel: ChatRoomBaseViewModel by createViewModelLazy(
        ChatRoomBaseViewModel::class,
        ActivityViewModelSupplier<ViewModelStore>(this, 2),
        factoryProducer = ActivityViewModelSupplier<ViewModelProvider.Factory>(this, 3)
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val window = dialog?.window
        // The window is null-checked, so with no dialog window the background step is skipped
        // while the balance refresh still runs.
        window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#59000000")))

        DiaRepository.refresh()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            ivRuler.setOnSafeClickListener(ValnoToFragmentCallback(this@ValnoToDialogFragment, 0))

            val viewPagerAdapter = TopicPagerAdapter(childFragmentManager, lifecycle, 4)
            this.viewPager.adapter = viewPagerAdapter
            val liveData = DiaRepository.balance
            // A cached balance is shown at once. The observer then keeps it updated for the view's
            // lifetime and ignores null entries.
            liveData.value?.apply {
                tvDia.text = value.toString()
            }
            liveData.observe(this@ValnoToDialogFragment.viewLifecycleOwner) { entry ->
                if (entry != null) {
                    tvDia.text = entry.value.toString()
                }
            }

            llRecharge.setOnSafeClickListener(ValnoToFragmentCallback(this@ValnoToDialogFragment, 1))
            // The button is enabled only by the config callback registered below, so a create
            // cannot start before the config arrives.
            btnCreate.isEnabled = false
            btnCreate.setOnSafeClickListener(BindingClickAction(this, 28, this@ValnoToDialogFragment))

            val switching = SwitchingCallback(3, this@ValnoToDialogFragment)
            // Passing true makes the mediator rebuild the tabs when the adapter's data changes,
            // and the switching callback configures each tab.
            TabLayoutMediator(tabLayout, viewPager, true, switching).attach()
            tabLayout.addOnTabSelectedListener(BillViewModel())
        }
        val configCallback = ValnoToFragmentCallback(this, 2)
        valnoToViewModel.events.observe(this) { configCallback.invoke(it) }
        // The load runs only when no events value exists yet. If a value is already cached, the
        // observer above delivers it at once and enables the button.
        if (valnoToViewModel.events.value == null) {
            valnoToViewModel.loadValnoTo()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ValnoToDialogBinding {
        val view1 = inflater.inflate(2131559034, container, false)
        // Each required view is looked up in order and id keeps the last one tried, so the
        // exception below names the first view that is missing.
        var id = R.id.btn_create
        val button = ViewBindings.findChildViewById<Button>(view1, id)
        if (button != null) {
            id = R.id.iv_ruler
            val imageView = ViewBindings.findChildViewById<ImageView>(view1, id)
            if (imageView != null) {
                id = R.id.ll_recharge
                val linearLayout = ViewBindings.findChildViewById<LinearLayout>(view1, id)
                if (linearLayout != null) {
                    id = R.id.tab_layout
                    val tabLayout = ViewBindings.findChildViewById<TabLayout>(view1, id)
                    if (tabLayout != null) {
                        id = R.id.tv_dia
                        val textView = ViewBindings.findChildViewById<TextView>(view1, id)
                        if (textView != null) {
                            id = R.id.tv_tips
                            // tv_tips must exist but is not kept in the binding.
                            if (ViewBindings.findChildViewById<TextView>(view1, id) != null) {
                                id = R.id.view_pager
                                val viewPager2 = ViewBindings.findChildViewById<ViewPager2>(view1, id)
                                if (viewPager2 != null) {
                                    return ValnoToDialogBinding(
                                        view1 as ConstraintLayout,
                                        button,
                                        imageView,
                                        linearLayout,
                                        tabLayout,
                                        textView,
                                        viewPager2
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view1.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun showConfirmDialog(backgroundActionCallback: CreateValnoToInfo) {
        val context = getContext()
        // Without a context, such as after the fragment is detached, nothing is shown.
        if (context != null) {
            val string = resources.getString(2131888016)
            // The amount is formatted into the resource string, so the string's placeholder must
            // match the amount's type.
            val format = String.format(string, backgroundActionCallback.amount)
            val fragment1 = ConfirmClickListener(this, 4, backgroundActionCallback)
            DialogHelper.showMessageDialog(context, format, fragment1, true, null)
        }
    }
}
