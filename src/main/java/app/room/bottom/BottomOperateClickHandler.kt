/*
 * Runs one BottomOperateFragment callback per instance, chosen by the fixed type value. The
 * actions cover toggling the mic (with a seat-mode warning dialog and a server check), opening the
 * function, emotion, gift and game panels, sending input with mention or quoted-reply data,
 * toggling the chat panel, and applying observed data to lists and icons. The arg parameter
 * carries the clicked or observed value and is cast to what each type expects, so a mismatched
 * value throws ClassCastException. Branches 0, 14 and 15 use flags on the fragment, so their work
 * runs on the first true value only, and every branch returns Unit.
 */
package app.room.bottom

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import app.chat3.ReplyUserInfo
import app.emotion.play.RoomEmotionPanelFragment
import app.game.select.GameSelectFragment
import app.log.LogUtil
import app.misc2.AppHub
import app.room.panel.RoomFunctionFragment
import roomstate.RoomState
import app.ui.binding.ItemFeePriceBinding
import app.ui.binding.RootContainerBinding
import app.util2.AppUtils
import com.telvilia.chatroom.repository.room.proto.QuotedMessageDto
import com.telvilia.chatroom.repository.room.proto.RoomSeatInfo
import com.telvilia.selmeria.module.room.component.bottom.BottomOperateFragment
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import app.room.bottom.MusicCloseAction as PayFromAccountViewModel
import kotlinx.coroutines.launch
import color.ColorUtil

/** Click and observer callbacks of [BottomOperateFragment]; [type] selects the action. */
class BottomOperateClickHandler(private val fragment: BottomOperateFragment, private val type: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        val f = fragment
        return when (type) {
            0 -> {
                // arg must be a non-null Boolean. Because isSeatSortVisible stays set afterwards,
                // the mic status is reported only once.
                if (arg as Boolean) {
                    if (!f.isSeatSortVisible) {
                        // A null LiveData value counts as mic closed because of the == true
                        // comparison.
                        val isMicOpen = RoomState.dataSource.rtcManager.micEnabledState.value == true
                        BottomOperateFragment.Companion.reportOpenMicStatus(isMicOpen)
                        f.isSeatSortVisible = true
                    }
                }
                Unit
            }
            1 -> {
                // mic
                val repo = RoomState.dataSource
                repo.toggleMicSelf()
                // The mic state is read after toggleMicSelf returns. The warning dialog appears
                // only when quick-message mode is off, that read yields true, and the seat mode
                // type is 1.
                if (!BottomOperateFragment.syviDorEnabled) {
                    val isMicOpen = repo.rtcManager.micEnabledState.value == true
                    if (isMicOpen && RoomState.seatModeType == 1) {
                        val ctx = f.context
                        val dialog = QMUIDialog.CheckBoxMessageDialogBuilder(ctx)
                        dialog.n = false
                        dialog.i(2131888562)
                        dialog.m = dialog.a.resources.getString(2131888563)
                        if (dialog.n) {
                            dialog.n = false
                            dialog.o?.isSelected = false
                        }
                        dialog.setSkinManager(ColorUtil.skinManager(ctx))
                        // Both buttons get an action from the imported MusicCloseAction class,
                        // with indices 2/0 and action indices 0 and 1, each holding the same
                        // dialog builder.
                        dialog.a(2131886419, 2, PayFromAccountViewModel(dialog, 0))
                        dialog.a(2131886504, 0, PayFromAccountViewModel(dialog, 1))
                        dialog.c().show()
                    }
                }
                val lifecycleOwner = f.viewLifecycleOwner
                val scope = lifecycleOwner.lifecycleScope
                // The server mic check runs in the view lifecycle scope, so it is cancelled if the
                // fragment view is destroyed. It runs on every click, whichever way the mic was
                // toggled.
                scope.launch(block = ToastOnFailureCoroutine())

                Analytics.logEvent("r_mic_click")
                Unit
            }
            2 -> {
                // functions
                val frag = RoomFunctionFragment()
                frag.show(f.childFragmentManager, null)
                Unit
            }
            3 -> {
                // msg
                f.restoreInputPanel()
                Analytics.logEvent("r_msg_entry")
                Unit
            }
            4 -> {
                // input send
                val binding = f.binding as RootContainerBinding?
                if (binding != null) {
                    val inputField = binding.chatInput.etMsg
                    val msg = inputField.text.toString().trim()
                    val tag = inputField.tag
                    // etMsg.tag holds either a Pair(nickname, userId) set by a mention reply or a
                    // ReplyUserInfo set by a quoted reply. See RoomBottomHandler type 2 for where
                    // each is set.
                    var tagId: Long?
                    if (tag is Pair<*, *>) {
                        // Example: with tag ("nick", 42L) and text "@nick\nhi" the id 42 is kept.
                        // If the user deleted the mention, leaving "hi", tagId becomes null.
                        val prefix = tag.first as? String
                        // A second element that is not a Long also gives a null tagId.
                        tagId = tag.second as? Long
                        // the mention id only counts while the text still starts with the mention
                        if (prefix == null || !msg.startsWith("@$prefix", false)) {
                            tagId = null
                        }
                    } else {
                        tagId = null
                    }
                    // A Pair tag gives no quote here, and a ReplyUserInfo tag gives a null tagId
                    // above, so a message carries at most one of the two.
                    val replyInfo = tag as? ReplyUserInfo
                    val quoted = replyInfo?.let {
                        // A reply with a null or empty message id sends no quote.
                        if (!it.messageId.isNullOrEmpty()) {
                            QuotedMessageDto(it.messageId, it.userId, null, null)
                        } else null
                    }
                    // msg is trimmed, so whitespace-only text is dropped without sending and the
                    // input stays open.
                    if (msg.isNotEmpty()) {
                        // Only a successful send clears the input. A tip of exactly true also
                        // shows a long toast, and a failure posts a short error toast.
                        f.operateViewModel.sendMessage(msg, tagId, 1, quoted, { success, res, tip ->
                            if (success) {
                                inputField.setText("")
                                app.viewmodel.ImRepairHelper.onMessageSent()
                                if (tip != null) {
                                    if (tip == true) {
                                        val toast = Toast.makeText(binding.rootView.context, 2131888444, Toast.LENGTH_LONG)
                                        toast.show()
                                    }
                                }
                            } else {
                                AppUtils.postShortToastRes(2131886466)
                            }
                        })
                        // The input hides right after the request is issued, before the callback
                        // reports a result.
                        f.hideMsgInput()
                    }
                }
                Unit
            }
            5 -> {
                // toggle chat panel
                f.toggleChatPanel()
                Unit
            }
            6 -> {
                // toggle panel state
                if (f.panelState != 0) {
                    f.toggleChatPanel()
                }
                Unit
            }
            7 -> {
                // hide input
                f.hideMsgInput()
                Unit
            }
            8 -> {
                // clear reply preview
                f.clearReplyPreview()
                Unit
            }
            9 -> {
                // quick msg mode
                BottomOperateFragment.Companion.saveSyviDorPreference(f, 2)
                Analytics.logEvent("room_quick_msg_close")
                Unit
            }
            10 -> {
                // arg is the observed seat info and may be null.
                f.updateSpeakerIcons(arg as RoomSeatInfo?)
                Unit
            }
            11 -> {
                // emotion panel
                val fragmentEmotion = RoomEmotionPanelFragment()
                fragmentEmotion.presenter = null
                val fm = f.childFragmentManager
                // Showing a DialogFragment after state is saved would throw IllegalStateException,
                // so the show is skipped and only logged.
                if (fm.isStateSaved) {
                    LogUtil.info("RoomEmotionPanelFragment", "createInstanceAndShow. activity has saved state. ignore show dialog fragment")
                } else {
                    fragmentEmotion.show(fm, "RoomEmotionPanelFragment")
                }
                Unit
            }
            12 -> {
                // gift
                AppHub.showGiftPanel(f)
                Unit
            }
            13 -> {
                // quick msg list update
                val msgs = arg as List<String>
                // The adapter's item list is replaced in place with one Msg entry per string,
                // followed by a trailing EditEntry with empty text. For example, ["hi","ok"]
                // becomes [Msg hi, Msg ok, EditEntry], and an empty list leaves only the
                // EditEntry.
                val adapter = f.funcAdapter
                val list = adapter.items as MutableList<Any?>
                val converted = msgs.map { ItemData(msg = it, type = MessageType.Msg) }
                list.clear()
                list.addAll(converted)
                list.add(ItemData(msg = "", type = MessageType.EditEntry))
                adapter.notifyItemsChanged()
                Unit
            }
            14 -> {
                if (arg as Boolean) {
                    // On the first true value only, and only when the guide should show, the same
                    // panel binder is applied to both the operate bar overlay and the chat input
                    // overlay.
                    if (!f.isMicOpen) {
                        f.isMicOpen = true
                        val showGuide = BottomOperateFragment.Companion.shouldShowSyviDorGuide()
                        if (showGuide) {
                            val binding = f.binding as RootContainerBinding?
                            if (binding != null) {
                                val contentBinding = binding.operateBar
                                val overlaySyviDor = contentBinding.layoutSyviDor
                                f.bindSyviDorPanel(overlaySyviDor)
                                val inputSyviDor = binding.chatInput.layoutSyviDor
                                f.bindSyviDorPanel(inputSyviDor)
                            }
                        }
                    }
                }
                Unit
            }
            15 -> {
                if (arg as Boolean) {
                    // isAttached is a fragment flag set on the first true value, so
                    // setNewCircleVisible runs once.
                    if (!f.isAttached) {
                        f.isAttached = true
                        f.setNewCircleVisible()
                    }
                }
                Unit
            }
            else -> {
                // Any type not matched above, including negative ones, opens the game selector.
                val frag = GameSelectFragment()
                frag.show(f.childFragmentManager, null)
                Unit
            }
        }
    }
}
