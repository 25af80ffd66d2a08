/*
 * Runs one of several wheel game dialog actions, chosen once by the type given to the constructor,
 * so one class serves as close, info, help, outside-touch, data-update and toggle callbacks. Each
 * branch reads the dialog's current binding and view model at call time and leaves views alone
 * when the binding is null. Only type 5 and the default branch use the invoked value; the others
 * ignore it.
 */
package app.room.solnoto

import app.dispatch.CommonActionLambda
import app.ui.dispatch3.AnalyticsEvent
import app.ui2.DialogHelper
import app.ui.binding.SolnoToGameBinding
import app.login.LocalUserRepository
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameInfo
import com.telvilia.selmeria.module.room.component.game.solnoto.SolnoToGameDialog

class SolnoToClickHandler(
    val dialog: SolnoToGameDialog,
    val type: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (type) {
            // Dismisses first, then calls the minimize callback if one is set; type 3 runs the
            // same steps.
            0 -> {
                dialog.dismiss()
                val minimizeCallback = dialog.minimizeCallback
                if (minimizeCallback != null) {
                    minimizeCallback.onMinimize()
                }
            }
            1 -> {
                val context = dialog.requireContext()
                val message = dialog.getString(2131888515)
                // Shows a message dialog with this string, passing a CommonActionLambda bound to
                // this dialog.
                DialogHelper.showMessageDialog(context, message, CommonActionLambda(27, dialog), true, null)
            }
            2 -> {
                val binding = dialog.binding as SolnoToGameBinding?
                if (binding != null) {
                    val context = dialog.requireContext()
                    val multipleUserGameInfo = dialog.getSolnoToViewModel().liveData.getValue() as MultipleUserGameInfo?
                    val winnerPercentage: String
                    val ownerPercentage: String
                    // With no game info yet, both percentages show as ?%; otherwise a winner total
                    // of 80 becomes 80%.
                    if (multipleUserGameInfo != null) {
                        winnerPercentage = multipleUserGameInfo.getWinnerTotalPercentage().toString() + "%"
                        ownerPercentage = multipleUserGameInfo.roomOwnerEarnPercentage.toString() + "%"
                    } else {
                        winnerPercentage = "?%"
                        ownerPercentage = "?%"
                    }
                    val message2 = dialog.getString(2131888518)
                    // The format string takes the winner percentage, then the owner percentage,
                    // and the popup is anchored to the help icon.
                    val format = String.format(message2, winnerPercentage, ownerPercentage)
                    com.google.common.util.concurrent.BaseMetadataDecoder.showTextPopup(context, format, binding.ivHelpGame)
                }
                // The analytics event is built and handed on even when the binding is null. It is
                // tagged with the game type as code and passed along with the match type.
                val analyticsEvent = AnalyticsEvent("mu_game_help", 7)
                analyticsEvent.putString("code", dialog.getSolnoToViewModel().gameType.toString())
                androidx.privacysandbox.ads.adservices.java.internal.a_2.k(
                    dialog.getSolnoToViewModel().matchType,
                    analyticsEvent,
                    "pStr0"
                )
            }
            3 -> {
                dialog.dismiss()
                val minimizeCallback = dialog.minimizeCallback
                if (minimizeCallback != null) {
                    minimizeCallback.onMinimize()
                }
            }
            4 -> {
                // The outside-touch listener runs only when both the underlying dialog and the
                // listener exist.
                val rootDialog = dialog.dialog
                if (rootDialog != null) {
                    val touchOutsideListener = dialog.touchOutsideListener
                    if (touchOutsideListener != null) {
                        touchOutsideListener.onTouchOutside(rootDialog)
                    }
                }
            }
            5 -> {
                // value must be a MultipleUserGameInfo or null; null or a failed isAdded check skips
                // the whole update.
                val info = value as MultipleUserGameInfo?
                if (info != null && dialog.isAdded) {
                    val playingInfo = info.playingInfo
                    // Wheel data is set before any binding check, with null users when playingInfo
                    // is null.
                    dialog.setWheelData(playingInfo?.gameUsers)
                    val binding = dialog.binding as SolnoToGameBinding?
                    if (binding != null) {
                        val currentUid = LocalUserRepository.getCurrentUid()
                        // Without a current uid, the pointer stays as it was; otherwise the uid is
                        // parsed to a Long for the creator and joined checks.
                        if (currentUid != null) {
                            val userId = currentUid.toLong()
                            val creator = info.isCreator(userId)
                            val hasJoinedGame = info.hasJoinedGame(userId)
                            val status = info.status
                            val wheelView = binding.wheelView
                            // With status 1, the pointer depends on role, and creator is checked
                            // first: a creator who also joined gets 2, a joined non-creator gets 3
                            // and anyone else gets 1. Status 2 or 3 sets 4, and any other status
                            // leaves the pointer unchanged.
                            if (status != 1) {
                                if (status == 2 || status == 3) {
                                    wheelView.updatePointer(4)
                                }
                            } else if (creator) {
                                wheelView.updatePointer(2)
                            } else if (hasJoinedGame) {
                                wheelView.updatePointer(3)
                            } else {
                                wheelView.updatePointer(1)
                            }
                        }
                    }
                    // The binding is read again for each section, so each block is skipped on its
                    // own when it is null.
                    val binding2 = dialog.binding as SolnoToGameBinding?
                    if (binding2 != null) {
                        val playingInfo2 = info.playingInfo
                        // Missing playingInfo counts as 0 users, so 3 joined out of 6 shows 3 / 6,
                        // and none shows 0 / 6.
                        val userCount = String.format("%d / %d", playingInfo2?.totalUserNum ?: 0, info.maxUserNum)
                        binding2.tvUserCount.setText(userCount)
                        val totalPrice = info.winnersTotalPrice.toString()
                        val tvTotalPrice = binding2.tvTotalPrice
                        tvTotalPrice.setText(totalPrice)
                        // Currency types 0, 1 and 99 each set their own start icon, and 99 also
                        // blanks the price text; any other type keeps the view's current icon.
                        if (info.createInfo.currencyType == 0) {
                            tvTotalPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(2131231945, 0, 0, 0)
                        } else if (info.createInfo.currencyType == 1) {
                            tvTotalPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(2131231921, 0, 0, 0)
                        } else if (info.createInfo.currencyType == 99) {
                            tvTotalPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(2131232063, 0, 0, 0)
                            tvTotalPrice.setText("")
                        }
                    }
                    val binding3 = dialog.binding as SolnoToGameBinding?
                    if (binding3 != null) {
                        val feeFormat = dialog.getString(2131888516)
                        binding3.tvFee.setText(String.format(feeFormat, info.createInfo.feePrice))
                    }
                    val cancelUid = LocalUserRepository.getCurrentUid()
                    if (cancelUid != null) {
                        val userId = cancelUid.toLong()
                        val binding4 = dialog.binding as SolnoToGameBinding?
                        if (binding4 != null) {
                            val cancelGameView = binding4.cancelGameView
                            val model = dialog.getSolnoToViewModel().getMultiUserGameViewModel()
                            val gameInfo = model.gameInfoLiveData.value
                            // Visibility is 0 only when canCancelGame returns true; a null game
                            // info gives 8, and a missing room owner id is passed as 0.
                            cancelGameView.setVisibility(if (gameInfo?.canCancelGame(userId, model.roomOwnerId ?: 0L) == true) {
                                0
                            } else {
                                8
                            })
                        }
                    }
                }
            }
            else -> {
                // In the default branch, value must be a Boolean, and true and false each pick a
                // different toggle image.
                val enabled = value as Boolean
                val binding5 = dialog.binding as SolnoToGameBinding?
                if (binding5 != null) {
                    val view = binding5.ivToggle
                    if (view != null) {
                        view.setImageResource(if (enabled) 2131232820 else 2131231923)
                    }
                }
            }
        }
    }
}
