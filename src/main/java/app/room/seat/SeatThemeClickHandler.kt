/*
 * Runs one of several click or observer callbacks for the seat fragment, chosen by the index given
 * at construction. Index 0 opens the room level privilege page and logs an analytics event
 * carrying the selected seat type. Indexes 1 and 2 start activities through the fragment's result
 * launcher, using the clicked view's tag as a level. Index 3 checks the seat type found in a room
 * state, and any other index refreshes which seat type options are visible and re-applies the
 * current selection. The argument is cast to the type each branch expects, so a mismatched
 * argument throws ClassCastException.
 */
package app.room.seat

import analytics.Analytics
import android.content.Intent
import android.view.View
import app.security.ChatRoomAppHolder
import com.telvilia.vgo.R
import com.telvilia.vgo.module.sydatro.SydatroActivity
import com.telvilia.widget.widget.web.BaseWebActivity
import app.config.UrlConfig
import app.room.RoomState
import roomstore.RoomStore
import app.ui.dispatch3.AnalyticsEvent
import app.webcache.WebBrowseLauncher

/**
 * The index is fixed for the life of the handler, so each instance always takes the same branch of
 * invoke.
 */
class SeatThemeClickHandler(
    private val index: Int,
    private val seatFragment: RoomSeatFragment,
) : (Any) -> Unit {
    override fun invoke(t: Any) {
        val binding = seatFragment.binding
        when (index) {
            0 -> {
                val it = t as View
                // The action query is appended directly to the configured privilege URL, and the
                // first argument is passed to the launcher as given.
                WebBrowseLauncher.open(
                    12, it.context, UrlConfig.cRoomLevelPrivilegeUrl + "?action=toTask"
                )
                Analytics.logEvent(
                    AnalyticsEvent(
                        "r_theme_seat_up_lev_click", 7
                    ).apply {
                        // The type parameter is added only when rb_2, rb_3 or rb_6 is checked, as
                        // 1, 2 and 3. With any other checked id or a null binding, the event is
                        // logged without it.
                        val seatType = binding?.seatTypeGroup?.checkedRadioButtonId
                        if (seatType != null) {
                            when (seatType) {
                                R.id.rb_2 -> {
                                    putString("type", "1")
                                }

                                R.id.rb_3 -> {
                                    putString("type", "2")
                                }

                                R.id.rb_6 -> {
                                    putString("type", "3")
                                }
                            }
                        }
                    }
                )
            }

            1 -> {
                val it = t as View
                // A view whose tag is not an Int counts as level 0.
                val level = it.tag as? Int ?: 0
                val launcher = seatFragment.activityResultLauncher
                // Fails if the chat room app interface has not been initialized
                ChatRoomAppHolder.chatRoomAppInterface

                val context = it.context
                val intent = Intent(context, SydatroActivity::class.java)
                // The level becomes a zero-based index: tag 3 gives jump_index 2, and a level of 0
                // or below gives -1.
                intent.putExtra("jump_index", if (level > 0) level - 1 else -1)
                launcher.launch(intent)
                Analytics.logEvent("r_theme_seat_buy_aris_click")
            }

            2 -> {
                val it = t as View
                val level = it.tag as? Int ?: 0
                val launcher = seatFragment.activityResultLauncher
                // The level follows an ampersand, so level 2 adds &level=2 to whatever query the
                // configured URL already has.
                val url = UrlConfig.cSVIPCenterUrl + "&level=$level"
                val intent = Intent(it.context, BaseWebActivity::class.java)
                intent.putExtra("url", url)
                launcher.launch(intent)
            }

            3 -> {
                val roomState = t as RoomState
                // Nothing happens if the room info, its config or its seat type is null.
                roomState.roomInfo?.roomConfig?.seatType?.let { seatType ->
                    seatFragment.checkSeatType(seatType)
                }
            }

            else -> {
                val list = t as List<*>
                // Info for seat type 3 controls the seatTypeOne option, and info for type 6
                // controls seatTypeSix below.
                val seatSixInfo = seatFragment.viewModel.findSeatTypeInfo(3)
                seatSixInfo?.let {
                    // If the room store allows seat changes, the option is shown. Otherwise the
                    // info's allowChange flag decides, and missing info hides the option.
                    if (RoomStore.instance.isSeatChangeAllowed()){
                        binding?.seatTypeOne?.visibility = View.VISIBLE
                    }else{
                        if (!it.allowChange){
                            binding?.seatTypeOne?.visibility = View.GONE
                        }else{
                            binding?.seatTypeOne?.visibility = View.VISIBLE
                        }
                    }
                } ?: run {
                    binding?.seatTypeOne?.visibility = View.GONE
                }
                val seatSevenInfo = seatFragment.viewModel.findSeatTypeInfo(6)
                seatSevenInfo?.let {
                    if (RoomStore.instance.isSeatChangeAllowed()){
                        binding?.seatTypeSix?.visibility = View.VISIBLE
                    }else{
                        if (!it.allowChange){
                            binding?.seatTypeSix?.visibility = View.GONE
                        }else{
                            binding?.seatTypeSix?.visibility = View.VISIBLE
                        }
                    }
                } ?: run {
                    binding?.seatTypeSix?.visibility = View.GONE
                }

                // The checked radio decides what is refreshed. If rb_3 or rb_6 is checked but its
                // info is missing, the code falls back to checking seat type 2. A value of -1,
                // meaning nothing is checked, makes it check the fragment's current seat type, if
                // there is one.
                when (binding?.seatTypeGroup?.checkedRadioButtonId) {
                    R.id.rb_2 -> {
                        seatFragment.updateSeatTypeTwo()
                        seatFragment.updateButtonStates(R.id.rb_2)
                    }

                    R.id.rb_3 -> {
                        if (seatSixInfo == null) {
                            seatFragment.checkSeatType(2)
                        } else {
                            seatFragment.updateSeatTypeThree()
                            seatFragment.updateButtonStates(R.id.rb_3)
                        }
                    }

                    R.id.rb_6 -> {
                        if (seatSevenInfo == null) {
                            seatFragment.checkSeatType(2)
                        } else {
                            seatFragment.updateSeatTypeSix()
                            seatFragment.updateButtonStates(R.id.rb_6)
                        }
                    }

                    -1 -> {
                        val type = RoomSeatFragment.getCurrentSeatType()
                        type?.let {
                            seatFragment.checkSeatType(type)
                        }
                    }
                }

                // This runs for every checked id, including ids that match no branch above.
                seatFragment.scrollToCheckedRadio()
            }
        }
    }

}
