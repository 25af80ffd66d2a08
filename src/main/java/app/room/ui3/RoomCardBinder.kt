/*
 * Performs three room-card actions on a HomeTabFragment, chosen by kind and run inside
 * with(fragment), so binding, viewModel and message are the fragment's own. Kind 0 renders a
 * RoomInfo onto the card: it shows the empty panel for null and fills the info view otherwise.
 * Kind 1 opens a text-input dialog prefilled from message, and any other kind stores the received
 * String into message. The kinds form a chain: kind 0 makes the empty panel open kind 1, and kind
 * 1 hands a kind-2 instance to the dialog's confirm listener.
 */
package app.room.ui3

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.chatroom.setting.ChatRoomActionLambda
import app.country2.CountryIconNet
import app.country2.CountryIconRes
import app.country2.CountryRepository
import app.createroom.ui.CreateRoomDispatcher as CreateRoomConfirmListener
import app.diff.ListenerAdapter
import app.medal.view.MedalViewBuilder
import app.view.ViewUtils
import com.telvilia.chatroom.repository.room.proto.RoomInfo
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import app.binding2.ProfileCardBinding2

class RoomCardBinder(val fragment: HomeTabFragment, val kind: Int) : (Any?) -> Any? {
    override fun invoke(param: Any?): Any? = with(fragment) {
        return when (kind) {
            0 -> run {
                // A non-null value of another type throws ClassCastException here.
                val state = param as RoomInfo?
                binding?.let { home ->
                    val multiLayoutBinding = home.layoutRoomCard
                    (multiLayoutBinding.rootLayout as FrameLayout).visibility = View.VISIBLE
                    val content = multiLayoutBinding.layoutRoomInfo as ProfileCardBinding2
                    val layoutEmpty: View = multiLayoutBinding.containerCreateRoom as ConstraintLayout
                    val layoutNormal: View = content.root

                    if (state == null) {
                        layoutNormal.visibility = View.GONE
                        layoutEmpty.visibility = View.VISIBLE
                        ViewUtils.setOnSafeClickListener(layoutEmpty, RoomCardBinder(fragment, 1))
                    } else {
                        layoutEmpty.visibility = View.GONE
                        layoutNormal.visibility = View.VISIBLE

                        val imgCover = content.ivCover
                        imgCover.loadWhenAttached(state.roomFaceUrl, false, true)

                        val imgLock = content.ivLock
                        imgLock.visibility = if (state.lockByPassword) View.VISIBLE else View.GONE

                        val tvRoomName = content.tvRoomName
                        tvRoomName.setText(state.roomName)

                        val tvOnlineMinutes = content.tvOnlineMinutes
                        // For example, an ownerJoinMinutes of 45 shows 45min.
                        tvOnlineMinutes.setText("${state.ownerJoinMinutes}min")

                        content.vIvCountry.let { imgCountry ->
                            imgCountry.setImageURI(null as String?)
                            state.countryCode?.let { countryCode ->
                                CountryRepository.getCountryIcon(imgCountry.context, countryCode, false).let { cir ->
                                    when (cir) {
                                        is CountryIconRes -> imgCountry.setActualImageResource(cir.res)
                                        is CountryIconNet -> imgCountry.setImageURI(cir.url)
                                    }
                                }
                            }
                        }

                        val medalLayout = content.medalLayout
                        // Null and empty medal lists both hide the layout.
                        medalLayout.visibility = if (state.roomMedals?.isNotEmpty() == true) View.VISIBLE else View.GONE

                        val containerMedals = content.llMedals
                        // Emptied before adding so icons from an earlier emission do not build up.
                        containerMedals.removeAllViews()
                        state.roomMedals?.let { medals ->
                            MedalViewBuilder.addMedalIcons(
                                containerMedals.context,
                                medals,
                                containerMedals,
                                true,
                            )
                        }

                        val tvCount = content.tvCount
                        tvCount.setText(state.usersCount.toString())

                        val tvMemo = content.tvMemo
                        tvMemo.setText(state.roomMemo)

                        val isStealth = state.roomOwnerStealth
                        val stealthIndicator = content.ivStealth
                        stealthIndicator.run {
                            if (isStealth) {
                                visibility = View.VISIBLE
                                setActualImageResource(2131232502)
                            } else {
                                visibility = View.GONE
                                // The image is cleared as well, so no old indicator stays once the
                                // owner is no longer in stealth.
                                setImageURI(null as String?)
                            }
                        }

                        // The listener captures this state, so each emission installs one that
                        // carries the latest RoomInfo.
                        ViewUtils.setOnSafeClickListener(
                            layoutNormal, ChatRoomActionLambda(fragment, 21, state)
                        )
                    }
                }
                Unit
            }

            1 -> run {
                val context = requireContext()
                val viewModel = viewModel.value
                // Read once when the dialog opens; later changes to message do not affect a dialog
                // that is already open.
                val message = message
                val onOkClicked = RoomCardBinder(fragment, 2)

                val builder = QMUIDialog.EditTextDialogBuilder(context)
                builder.setTitle(2131887199)
                // isEmpty is true for both null and an empty string, and in either case the field
                // starts blank.
                if (!TextUtils.isEmpty(message)) {
                    builder.setDefaultText(message)
                }
                builder.addAction(0,
                    2131886419, 2, ListenerAdapter(4, null)
                )

                // Actions appear in the order they are added; this one receives the builder, the
                // kind-2 binder and the view model.
                builder.addAction(0,
                    2131886504,
                    0,
                    CreateRoomConfirmListener(builder, onOkClicked, viewModel, 0)
                )
                builder.show()
                Unit
            }

            else -> run {
                // Throws if the value is null or not a String.
                val inputText = param as String
                // Kept on the fragment so the next dialog opened by kind 1 starts with this text.
                message = inputText
                Unit
            }
        }
    }
}
