/*
 * Shows three VIP privilege switches and changes them through the activity-scoped BillViewModel.
 * Each switch gets its icons and starts non-clickable. Tapping a switch opens a confirmation
 * dialog, and its OK action calls updatePrivilegeSetting with a target value, a VipEventHandler
 * callback and a type code. After wiring the switches, onViewCreated calls getPrivilegeState, and
 * from then on the observers drive the screen: toggleEnabled unlocks the switches, userConfig sets
 * their on states, loadingEvent shows or hides loading, and code turns a conflicting-setting
 * failure into a dialog.
 */
package dordavo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.createViewModelLazy
import app.ui.base.BaseFragmentV1
import com.telvilia.vgo.R
import databinding.VipPrivilegeBinding
import app.ui2.DialogHelper
import app.usergame.ui2.UserGameListFragment
import app.util2.dpToPxRoundedInt
import app.view.setOnSafeClickListener

class DordaVoFragment : BaseFragmentV1<VipPrivilegeBinding>() {
    /**
     * Scoped to the activity's ViewModelStore, so this instance and its LiveData are shared with
     * other fragments of the same activity and outlive this fragment's view.
     */
    private val viewModel: BillViewModel by createViewModelLazy(BillViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory })

 override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VipPrivilegeBinding {
     // attachToParent is false because a fragment returns its view unattached and the fragment
     // manager adds it.
     return VipPrivilegeBinding.inflate(inflater, container, false)
}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            // Visitor and online stealth each get two icons; mystery user gets only ic_exp.
            toggleVisitorStealth.initCustomView()
            toggleVisitorStealth.customViewContainer.addView(createIcon(R.drawable.ic_vip_privilege, toggleVisitorStealth.customViewContainer.context))
            toggleVisitorStealth.customViewContainer.addView(createIcon(R.drawable.ic_exp, toggleVisitorStealth.customViewContainer.context))
            toggleVisitorStealth.setOnSafeClickListener {
                // toggleStatus is read at tap time. True means the switch is on, so the dialog
                // offers to close it and OK sends value 0. For example, tapping an off switch
                // sends value 1 with VipEventHandler(true, 1).
                val isOpening = toggleVisitorStealth.toggleStatus
                // The message is two description lines joined by a newline, each formatted with
                // its item number. OK sends type 1.
                DialogHelper.showTitledDialog(
                    it.context,
                    toggleVisitorStealth.resources.getString(
                        if (isOpening) {
                            R.string.close_privilege_setting
                        } else {
                            R.string.open_privilege_setting
                        }
                    ),
                    String.format(getString(R.string.visitor_stealth_switch_open_privilege), "1")
                            + "\n" +
                            String.format(getString(R.string.visitor_stealth_switch_open_privilege_2), "2"),
                    false,
                    onOkClick = {
                        viewModel.updatePrivilegeSetting(if (isOpening) 0 else 1, VipEventHandler(!isOpening, 1), 1)
                    }
                )
            }
            // Stays unclickable until toggleEnabled delivers true after a successful
            // getPrivilegeState; if that load fails, the switch stays locked.
            toggleVisitorStealth.isClickable = false
        }

        binding?.run {
            toggleOnlineStealth.initCustomView()
            toggleOnlineStealth.customViewContainer.addView(createIcon(R.drawable.ic_vip_privilege, toggleOnlineStealth.customViewContainer.context))
            toggleOnlineStealth.customViewContainer.addView(createIcon(R.drawable.ic_exp, toggleOnlineStealth.customViewContainer.context))
            toggleOnlineStealth.setOnSafeClickListener {
                // Same flow as visitor stealth, but with five numbered lines, handler mode 0 and
                // type 4. Because of type 4, a 30085 failure here yields code 5.
                val isOpening = toggleOnlineStealth.toggleStatus
                DialogHelper.showTitledDialog(
                    it.context,
                    toggleOnlineStealth.resources.getString(
                        if (isOpening) {
                            R.string.close_online_stealth_setting
                        } else {
                            R.string.open_online_stealth_setting
                        }
                    ),
                    String.format(getString(R.string.privilege_item_1), "1") + "\n"+
                            String.format(getString(R.string.privilege_item_2), "2") + "\n"+
                            String.format(getString(R.string.privilege_item_3), "3") + "\n"+
                            String.format(getString(R.string.privilege_item_4), "4") + "\n"+
                            String.format(getString(R.string.privilege_item_5), "5"),
                    false,
                    onOkClick = {
                        viewModel.updatePrivilegeSetting(if (isOpening) 0 else 1, VipEventHandler(!isOpening, 0), 4)
                    }
                )
            }
            toggleOnlineStealth.isClickable = false
        }

        binding?.run {
            toggleMysteryUser.initCustomView()
            toggleMysteryUser.customViewContainer.addView(createIcon(R.drawable.ic_exp, toggleMysteryUser.customViewContainer.context))
            toggleMysteryUser.setOnSafeClickListener {
                // Uses one description string, handler mode 2 and type 2, so a 30085 failure
                // yields code 4.
                val isOpening = toggleMysteryUser.toggleStatus
                DialogHelper.showTitledDialog(
                    it.context,
                    toggleMysteryUser.resources.getString(
                        if (isOpening) {
                            R.string.close_mystery_user_setting
                        } else {
                            R.string.open_mystery_user_setting
                        }
                    ),
                    toggleMysteryUser.resources.getString(R.string.mystery_user_setting_desc),
                    false,
                    onOkClick = {
                        viewModel.updatePrivilegeSetting(if (isOpening) 0 else 1, VipEventHandler(!isOpening, 2), 2)
                    }
                )
            }
            toggleMysteryUser.isClickable = false
        }

        // Read once at view creation; it hides or shows the switch and its divider together.
        if (viewModel.showMysteryUser) {
            binding?.toggleMysteryUser?.visibility = View.VISIBLE
            binding?.dividerMysteryUser?.visibility = View.VISIBLE
        } else {
            binding?.toggleMysteryUser?.visibility = View.GONE
            binding?.dividerMysteryUser?.visibility = View.GONE
        }

        // Launched on Dispatchers.Main, so the request body runs only after onViewCreated returns,
        // when the observers below are registered.
        viewModel.getPrivilegeState()
        viewModel.toggleEnabled.observe(viewLifecycleOwner, { event ->
            event.getContentIfNotHandled()?.let { isEnabled ->
                arrayListOf(binding?.toggleVisitorStealth, binding?.toggleOnlineStealth, binding?.toggleMysteryUser).forEach {
                    // Enabled state and clickability change together on all three switches,
                    // including a hidden mystery-user switch.
                    it?.setEnabledState(isEnabled)
                    it?.isClickable = isEnabled
                }
            }
        })

        // The config comes from either the initial fetch or updatePrivilegeSetting, and all three
        // switches are re-set from it.
        viewModel.userConfig.observe(viewLifecycleOwner, { result ->
            binding?.toggleVisitorStealth?.setIsOn(result.isVisitorStealthOn())
            binding?.toggleOnlineStealth?.setIsOn(result.isOnlineStealthOn())
            binding?.toggleMysteryUser?.setIsOn(result.isMysteryUserOn())
        })

        viewModel.loadingEvent.observe(viewLifecycleOwner, { event ->
            event.getContentIfNotHandled()?.let {
                if (it) {
                    showLoading(false, null, null)
                } else {
                    hideLoading()
                }
            }
        })

        viewModel.code.observe(viewLifecycleOwner, { event ->
            event.getContentIfNotHandled()?.let {
                // With no context, for instance once detached, no dialog is shown.
                context?.let { c ->
                    val title = resources.getString(R.string.purchase_dialog_title)
                    // Code 5 (online stealth conflict) gets the online-state message. Any other
                    // code, such as 4, gets the info error formatted with 4 and 5.
                    val message = if (it == 5) {
                        resources.getString(R.string.dialog_vip_online_state_error)
                    } else {
                        String.format(resources.getString(R.string.dialog_vip_info_error), 4, 5)
                    }
                    // OK opens UserGameListFragment whichever message was shown.
                    DialogHelper.showTitledDialog(c, title, message, false, onOkClick = {
                        UserGameListFragment().showOnFragmentManager(requireActivity().supportFragmentManager)
                    })
                }
            }
        })
    }

    companion object {
        private fun createIcon(resId: Int, context: Context): ImageView {
            return ImageView(context).apply {
                // 24 dp square via dpToPxRoundedInt, sized with LinearLayout.LayoutParams for the
                // switches' icon containers.
                layoutParams = LinearLayout.LayoutParams(dpToPxRoundedInt(24), dpToPxRoundedInt(24))
                setImageResource(resId)
            }
        }
    }
}
