/*
 * Runs one of eleven callback branches for the JaltaRex dialog, picked by the kind fixed at
 * construction, and casts the parameter differently in each branch. Kind 0 takes a privilege list.
 * It stores the first model's id and buy type on the dialog, refills the dialog's price adapter
 * and sets up the countdown. Kind 3 takes a status result and kind 7 takes a balance entry; the
 * other branches ignore the parameter. Kinds 0, 3 and 8 call the dialog's updateActionButton after
 * they change the dialog's views or data. Kind 8 acts in two steps: the first call leaves the
 * intro screen and a later call confirms a purchase of the selected price.
 */
package app.jaltarex

import app.config.UrlConfig
import app.profile.adapters.TaskFunction0
import app.security.ChatRoomAppHolder
import app.ui.anim.ValnoToCountDownTimer
import app.ui2.DialogHelper
import app.util2.AppUtils
import app.util2.TimeUtils
import com.bumptech.glide.load.engine.i_2
import com.telvilia.chatroom.repository.jaltarex.proto.GetJaltaRexStatusResult
import com.telvilia.chatroom.repository.jaltarex.proto.PrivilegeModel
import com.telvilia.chatroom.repository.jaltarex.proto.PrivilegePrice
import app.wallet2.DiaEntry
import app.wallet2.DiaRepository
import analytics.Analytics
import app.chatroom2.ForegroundStopper

/**
 * kind never changes, so a given instance always runs the same branch of invoke.
 */
class JaltaRexCallback(
    private val fragment: JaltaRexDialog,
    private val kind: Int,
) : Function1<Any?, Unit> {
    /**
     * The parameter must match the kind. Kind 3 throws on null or on any other type. Kinds 0 and 7
     * accept null and then skip their work.
     */
    override fun invoke(param: Any?) {
        when (this.kind) {
            0 -> {
                // A null or empty list skips all setup, but the branch still reaches
                // updateActionButton below.
                val list = param as List<*>?
                if (!list.isNullOrEmpty()) {
                    val firstModel = list.first() as PrivilegeModel
                    // Only the first model in the list is used: its buy type goes into the action
                    // button's tag and its id into the dialog's pendingId.
                    this.fragment.binding?.btnAction?.setTag(firstModel.buyType)
                    val firstId: Long = (list.first() as PrivilegeModel).id
                    this.fragment.pendingId = firstId
                    DiaRepository.refresh()
                    val priceList: List<PrivilegePrice> = firstModel.privilegePrices ?: emptyList()
                    val adapter = this.fragment.adapter
                    // The adapter's items are replaced, not merged. If privilegePrices is null,
                    // the list becomes empty, yet selectedIndex is still set to 0. Kind 8 then
                    // finds no price at that index and shows a toast.
                    adapter.items.clear()
                    adapter.items.addAll(priceList)
                    adapter.selectedIndex = 0
                    // onSelectionChanged is optional and runs only if a listener has been set.
                    adapter.onSelectionChanged?.invoke()
                    adapter.notifyDataSetChanged()

                    // expireIn picks the countdown mode. With -1 the layout becomes INVISIBLE and
                    // keeps its space. A value above 1000, such as 90000, starts a live timer. Any
                    // other value, such as 500, 0 or another negative, shows a fixed zero time.
                    if (firstModel.expireIn == -1L) {
                        this.fragment.binding?.countdownLayout?.setVisibility(4)
                    } else if (firstModel.expireIn > 1000L) {
                        // The old timer is cancelled before it is replaced, so two timers don't
                        // update the same text view.
                        this.fragment.countDownTimer?.cancel()
                        this.fragment.binding?.countdownLayout?.setVisibility(0)
                        val binding = this.fragment.binding
                        if (binding != null) {
                            val time = binding.tvCountdown
                            // The new timer gets the countdown text view and a PrivilegeAction of
                            // kind 0 bound to the dialog.
                            this.fragment.countDownTimer = ValnoToCountDownTimer(
                                firstModel.expireIn,
                                time,
                                PrivilegeAction(this.fragment, 0)
                            )
                        }
                        this.fragment.countDownTimer?.start()
                    } else {
                        this.fragment.binding?.countdownLayout?.setVisibility(0)
                        this.fragment.binding?.tvCountdown?.setText(TimeUtils.formatMillisToDaysTime(0L))
                    }
                }
                // This runs even when the list was null or empty.
                this.fragment.updateActionButton()
            }
            // Kinds 1, 2, 9 and the else branch each change the dialog's status and log a click.
            // Kinds 1 and 9 set status 2 and log type "2". Kind 2 sets status 1 and logs type "1".
            // The else branch sets status 1 and logs type "4".
            1 -> {
                this.fragment.changeJaltaRexStatus(2)
                Analytics.logEvent("super_seat_btn_click", "type", "2")
            }
            2 -> {
                this.fragment.changeJaltaRexStatus(1)
                Analytics.logEvent("super_seat_btn_click", "type", "1")
            }
            3 -> {
                val result = param as GetJaltaRexStatusResult
                // The sydatro hint appears only when a positive free-use level is set. It is
                // never hidden again here.
                if (result.freeUseJaltaRexSydatroLevel > 0) {
                    val aristoTxt = this.fragment.binding?.tvSydatroHint
                    if (aristoTxt != null) {
                        aristoTxt.setVisibility(0)
                        // This resource string is the format, and the free-use level is its only
                        // argument.
                        val hintFormat = this.fragment.getString(2131888504)
                        i_2.u(arrayOf<Any?>(result.freeUseJaltaRexSydatroLevel), 1, hintFormat, "format(...)", aristoTxt)
                    }
                }
                // This runs whether or not the hint was shown.
                this.fragment.updateActionButton()
            }
            4 -> {
                ForegroundStopper.run { fragment.showWebDialog(UrlConfig.cJaltaRexRulesUrl) }
            }
            5 -> {
                this.fragment.resetViews()
            }
            6 -> {
                val chatRoomAppInterface = ChatRoomAppHolder.chatRoomAppInterface
                val requireContext = this.fragment.requireContext()
                chatRoomAppInterface.openWallet(0, requireContext)
            }
            7 -> {
                // A null entry leaves the balance text as it was; otherwise the entry's value is
                // shown as plain text.
                val entry = param as DiaEntry?
                if (entry != null) {
                    val diaBalance = entry.value
                    val balanceTxt = this.fragment.binding?.tvBalance
                    balanceTxt?.setText(diaBalance.toString())
                }
            }
            8 -> {
                // While the intro is VISIBLE, this call hides it with GONE and reveals the price,
                // balance and buy-tip sections. The purchase path below runs only on a later call,
                // once the intro is no longer visible.
                if (this.fragment.binding?.introLayout?.getVisibility() == 0) {
                    this.fragment.binding?.introLayout?.setVisibility(8)
                    this.fragment.binding?.priceLayout?.setVisibility(0)
                    this.fragment.binding?.balanceLayout?.setVisibility(0)
                    this.fragment.binding?.buyTipLayout?.setVisibility(0)
                    this.fragment.updateActionButton()
                } else {
                    val adapter = this.fragment.adapter
                    // getOrNull returns null instead of throwing when selectedIndex is out of
                    // range, so an empty list or stale index leads to the toast.
                    val privilegePrice = adapter.items.getOrNull(adapter.selectedIndex) as PrivilegePrice?
                    if (privilegePrice == null) {
                        AppUtils.postShortToastRes(2131888509)
                    } else {
                        val activity = this.fragment.activity
                        // If the dialog has no activity, nothing happens, not even a toast.
                        if (activity != null) {
                            val message = this.fragment.getString(2131888500)
                            // Confirming the message dialog runs a TaskFunction0 of kind 6 that
                            // carries the dialog, its activity and the selected price.
                            val listener = TaskFunction0(
                                this.fragment,
                                activity,
                                privilegePrice,
                                6,
                                false
                            )
                            DialogHelper.showMessageDialog(activity, message, listener, true, null)
                        }
                    }
                }
            }
            9 -> {
                this.fragment.changeJaltaRexStatus(2)
                Analytics.logEvent("super_seat_btn_click", "type", "2")
            }
            else -> {
                this.fragment.changeJaltaRexStatus(1)
                Analytics.logEvent("super_seat_btn_click", "type", "4")
            }
        }
    }
}
