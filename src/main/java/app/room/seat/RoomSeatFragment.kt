/*
 * Shows a picker for a room's seat type (1, 2, 3 or 6) and lets the user switch the room to the
 * checked type. The current type comes from the global RoomState store, and RoomSeatTypeViewModel
 * supplies, per type, whether it may be chosen and which level limits apply. checkSeatType syncs
 * the radio group, seat icon, tip, level texts and buttons to the room's type. It is rerun when
 * the seat types load, when room state changes and when a level page returns. Tapping the switch
 * logs an analytics event and starts the change through changeSeatTypeCoroutine.
 */
package app.room.seat

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import analytics.Analytics
import app.ui.dispatch3.AnalyticsEvent
import app.level.LevelType
import app.result.PageResultContract
import roomstate.RoomState
import app.ui.base.BaseFragmentV1
import app.ui.binding.RoomSeatBinding
import app.util2.AppUtils.Companion.appContext
import app.util2.dpToPxRounded
import app.util2.dpToPxRoundedInt
import app.util2.AppUtils.Companion.postLongToastRes as longToast
import app.view.setOnSafeClickListener
import com.telvilia.chatroom.repository.room.proto.RoomSeatTypeInfo
import com.telvilia.vgo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RoomSeatFragment : BaseFragmentV1<RoomSeatBinding>() {

    /**
     * Fragment-scoped; the methods below read each type's RoomSeatTypeInfo through
     * findSeatTypeInfo, which returns null until the types for that number are known.
     */
    val viewModel: RoomSeatTypeViewModel by viewModels()

    /**
     * Set in onCreate, so it must not be read before onCreate has run.
     */
    lateinit var launcher: ActivityResultLauncher<Int>

    /**
     * Opens a level page from the seat theme buttons (SeatThemeClickHandler: the aristocracy screen,
     * the SVIP center); on return the radio is synced again with the room's seat type.
     */
    val activityResultLauncher: ActivityResultLauncher<android.content.Intent> =
        registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) {
            // The room's type may have changed while the level page was open, so the radios are
            // synced again with the stored type.
            getCurrentSeatType()?.let { seatType -> checkSeatType(seatType) }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because an activity-result callback has to be registered before
        // the fragment is started; on return it does the same resync as activityResultLauncher.
        launcher = registerForActivityResult(PageResultContract()) {
            getCurrentSeatType()?.let { seatType ->
                checkSeatType(seatType)
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        RoomSeatBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a room id no allowed types are requested, but the toast is the only early
        // effect, and the listeners below are still set up.
        RoomState.roomStore.roomState.roomId?.let { roomId ->
            viewModel.apply {
                getAllowSeatTypes(roomId)
            }
        } ?: run {
            longToast(R.string.room_info_null)
        }

        viewModel.apply {
            // checkSeatType depends on findSeatTypeInfo, so once the allowed types arrive the
            // radios are checked again; before that, types 3 and 6 fall back to 2.
            seatTypesData.observe(viewLifecycleOwner) {
                getCurrentSeatType()?.let { seatType ->
                    checkSeatType(seatType)
                }
            }
            // Renders at once with whatever seat type info is already loaded, so the screen is not
            // blank while the request is pending.
            getCurrentSeatType()?.let {
                checkSeatType(it)
            }

            binding?.apply {
                // Converts 16 dp (dialog) or 46 dp (page) to pixels with rounding; at 480 dpi, 16
                // * 480 / 160 + 0.5 = 48.5 gives a 48 px bottom margin.
                tvSwitch.layoutParams = tvSwitch.layoutParams.apply {
                    (this as ConstraintLayout.LayoutParams).bottomMargin = (
                        (if (isDialogMode()) 16f else 46f) *
                            appContext.resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT + 0.5f
                        ).toInt()
                }
                // Checking a radio from checkSeatType or a tap fires this listener, which shows the
                // checked type as it is, without the fallback to 2, so a type that may not be
                // chosen still shows its tip and buy/level-up buttons. It checks no radio itself,
                // so it does not loop.
                radioGroup.setOnCheckedChangeListener { _, checkedId ->
                    when (checkedId) {
                        R.id.rb_one -> updateSeatTypeOne()
                        R.id.rb_2 -> updateSeatTypeTwo()
                        R.id.rb_3 -> updateSeatTypeThree()
                        R.id.rb_6 -> updateSeatTypeSix()
                        else -> Unit
                    }
                    updateButtonStates(checkedId)
                    scrollToCheckedRadio()
                }

                tvSwitch.setOnSafeClickListener {
                    // The current type may be null; in that case any checked radio counts as a
                    // change and selectSeatType is called. With no radio checked, or the checked
                    // type already current, the tap does nothing.
                    getCurrentSeatType().let { currentSeatType ->
                        when (radioGroup.checkedRadioButtonId) {
                            R.id.rb_one -> 1
                            R.id.rb_2 -> 2
                            R.id.rb_3 -> 3
                            R.id.rb_6 -> 6

                            else -> null
                        }.let { newSeatType ->
                            if (newSeatType == null || newSeatType == currentSeatType) {
                                return@setOnSafeClickListener
                            }

                            selectSeatType(newSeatType)
                        }
                    }
                }
                // Each button opens the level introduction page for the level its text names, as a
                // child of this fragment.
                tvRoomLevUp.setOnSafeClickListener {
                    getNavigator().gotoLevelIntroductionPage(childFragmentManager, LevelType.ROOM)
                }
                tvBuyAris.setOnSafeClickListener {
                    getNavigator().gotoLevelIntroductionPage(childFragmentManager, LevelType.SYDATRO)
                }
                tvBuySvip.setOnSafeClickListener {
                    getNavigator().gotoLevelIntroductionPage(childFragmentManager, LevelType.SUPER_SYDATRO)
                }
            }

            // Any room state emission, including one after a seat type change, resyncs the radios
            // with the stored type.
            RoomState.roomStore.roomState.liveData.observe(viewLifecycleOwner) {
                getCurrentSeatType()?.let { seatType ->
                    checkSeatType(seatType)
                }
            }
        }
    }

    /**
     * Displays a seat type; for example, seatType 6 with no info loaded (allowChange null) is
     * shown as 2 with rb_2 checked. A value outside 1, 2, 3 and 6 checks nothing but still
     * refreshes the buttons for whichever radio is checked.
     */
    fun checkSeatType(seatType: Int) {
        var finalSeatType: Int = seatType
        // Seat types 3 and 6 fall back to 2 unless they may be chosen
        if (seatType == 3 && viewModel.findSeatTypeInfo(3)?.allowChange != true) {
            finalSeatType = 2
        }
        if (seatType == 6 && viewModel.findSeatTypeInfo(6)?.allowChange != true) {
            finalSeatType = 2
        }
        // The update call after each check is needed because RadioGroup.check on an id that is
        // already checked fires no listener; when the check does change, the listener runs the
        // same update a second time.
        binding?.apply {
            when (finalSeatType) {
                1 -> {
                    radioGroup.check(R.id.rb_one)
                    updateSeatTypeOne()
                }

                2 -> {
                    radioGroup.check(R.id.rb_2)
                    updateSeatTypeTwo()
                }

                3 -> {
                    radioGroup.check(R.id.rb_3)
                    updateSeatTypeThree()
                }

                6 -> {
                    radioGroup.check(R.id.rb_6)
                    updateSeatTypeSix()
                }

                else -> Unit
            }

            // Reads back the checked id rather than finalSeatType, so an unknown type refreshes
            // the buttons for the radio left checked.
            updateButtonStates(radioGroup.checkedRadioButtonId)
            scrollToCheckedRadio()
        }
    }

    /**
     * Picks the dialog or page icon, fills the level texts, and shows the tip unless type 2 is
     * known and may be chosen.
     */
    fun updateSeatTypeTwo() {
        binding?.apply {
            if (this@RoomSeatFragment.isDialogMode()) {
                seatIcon.setImageResource(R.drawable.seat_icon_dialog_2)
            } else {
                seatIcon.setImageResource(R.drawable.seat_icon_edit_2)
            }
            val roomSeatTypeInfo = viewModel.findSeatTypeInfo(2)
            updateLevelTexts(roomSeatTypeInfo)
            if (roomSeatTypeInfo != null && roomSeatTypeInfo.allowChange) {
                tipView?.visibility = View.GONE
            } else {
                tipView?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Same as updateSeatTypeTwo for type 3; a missing info also shows the tip.
     */
    fun updateSeatTypeThree() {
        binding?.apply {
            if (this@RoomSeatFragment.isDialogMode()) {
                seatIcon.setImageResource(R.drawable.seat_icon_dialog_3)
            } else {
                seatIcon.setImageResource(R.drawable.seat_icon_edit_3)
            }
            val roomSeatTypeInfo = viewModel.findSeatTypeInfo(3)
            updateLevelTexts(roomSeatTypeInfo)
            if (roomSeatTypeInfo != null && roomSeatTypeInfo.allowChange) {
                tipView?.visibility = View.GONE
            } else {
                tipView?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Same steps as the other seat type updates, then logs a show event each time it runs, which
     * can be twice for one check (see checkSeatType).
     */
    fun updateSeatTypeSix() {
        binding?.apply {
            if (isDialogMode()) {
                seatIcon.setImageResource(R.drawable.seat_icon_dialog_6)
            } else {
                seatIcon.setImageResource(R.drawable.seat_icon_edit_6)
            }
        }
        val roomSeatTypeInfo = viewModel.findSeatTypeInfo(6)
        updateLevelTexts(roomSeatTypeInfo)
        binding?.apply {
            if (roomSeatTypeInfo != null && roomSeatTypeInfo.allowChange) {
                tipView.visibility = View.GONE
            } else {
                tipView.visibility = View.VISIBLE
            }
        }
        // The type parameter is 1 when type 6 may be chosen and 2 otherwise, including when no
        // info is loaded.
        val event = AnalyticsEvent("r_theme_seat_21_show", 7)
        event.putString("type", if (roomSeatTypeInfo?.allowChange == true) "1" else "2")
        Analytics.logEvent(event)
    }

    /**
     * Type 1 has no level limits, so the tip is always hidden and no level texts are touched.
     */
    fun updateSeatTypeOne() {
        binding?.apply {
            if (this@RoomSeatFragment.isDialogMode()) {
                seatIcon.setImageResource(R.drawable.seat_icon_dialog_ban)
            } else {
                seatIcon.setImageResource(R.drawable.seat_icon_edit_ban)
            }
            tipView?.visibility = View.GONE
        }
    }

    /**
     * Sets whether the switch is enabled and which level buttons show for the checked radio; an
     * unknown id leaves everything unchanged.
     */
    fun updateButtonStates(checkedId: Int) {
        when (checkedId) {
            R.id.rb_2 -> {
                val roomSeatTypeInfo = viewModel.findSeatTypeInfo(2)
                binding?.tvSwitch?.apply {
                    // Only compares with the current type; allowChange is not read for type 2
                    // here.
                    isEnabled = getCurrentSeatType() != 2
                }
                updateLevelViews(roomSeatTypeInfo)
            }

            R.id.rb_3 -> {
                val roomSeatTypeInfo = viewModel.findSeatTypeInfo(3)
                binding?.tvSwitch?.apply {
                    // Enabled when the type is allowed and not current, or when it is known to be
                    // disallowed; with info null both sides are false, so the switch is disabled.
                    // When disallowed, updateLevelViews then makes the switch INVISIBLE.
                    isEnabled = (
                        getCurrentSeatType() != 3 && roomSeatTypeInfo?.allowChange == true
                        ) || (roomSeatTypeInfo?.allowChange == false)
                }
                updateLevelViews(roomSeatTypeInfo)
            }

            R.id.rb_6 -> {
                val roomSeatTypeInfo = viewModel.findSeatTypeInfo(6)
                binding?.tvSwitch?.apply {
                    isEnabled = (
                        getCurrentSeatType() != 6 && roomSeatTypeInfo?.allowChange == true
                        ) ||
                        (roomSeatTypeInfo?.allowChange == false)
                }
                updateLevelViews(roomSeatTypeInfo)
            }

            // Type 1 shows only the switch, enabled unless 1 is already current.
            R.id.rb_one -> {
                binding?.apply {
                    tvSwitch.isEnabled = getCurrentSeatType() != 1
                    tvRoomLevUp.visibility = View.GONE
                    tvBuyAris.visibility = View.GONE
                    tvBuySvip.visibility = View.GONE
                    tvSwitch.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Scrolls the row so that the checked radio's left edge sits at the start of the visible area.
     */
    fun scrollToCheckedRadio() {
        binding?.apply {
            val scrollView = horizontalScrollView
            radioGroup.findViewById<View>(radioGroup.checkedRadioButtonId)?.let { selectedRadioButton ->
                scrollView.post {
                    scrollView.smoothScrollTo(selectedRadioButton.left, 0)
                }
            }
        }
    }

    /**
     * Writes the limit texts for a seat type; with null info it clears the texts and the sydatro
     * tag. With info, a missing standard or missing field counts as level 0.
     */
    private fun updateLevelTexts(type: RoomSeatTypeInfo?) {
        if (type == null) {
            binding?.tvLevels?.text = null
            binding?.tvBuyAris?.text = null
            binding?.tvBuyAris?.tag = null
            binding?.tvBuySvip?.text = null
            return
        }
        val allowAriLevel =
            type.standard?.limitSydatroLevel ?: 0
        val allowSAriLevel =
            type.standard?.limitSuperSydatroLevel ?: 0
        val allowRoomLevel =
            type.standard?.roomLevel ?: 0
        binding?.tvBuyAris?.text = String.format(getString(R.string.seat_edit_buy_left_ban_text), allowAriLevel)
        // The required levels are also stored as tags on the two buy buttons.
        binding?.tvBuyAris?.tag = allowAriLevel
        binding?.tvBuySvip?.tag = allowSAriLevel
        binding?.tvBuySvip?.text = String.format(getString(R.string.seat_edit_buy_right_ban_text), allowSAriLevel)
        // The first matching pair wins. Sydatro with super sydatro comes before
        // sydatro with room level, so with all three set the room level is not mentioned.
        if (allowAriLevel > 0 && allowSAriLevel > 0) {
            binding?.tvLevels?.text =
                String.format(getString(R.string.seat_edit_mic_top_ban_tip_text), allowAriLevel, allowSAriLevel)
        } else if (allowAriLevel > 0 && allowRoomLevel > 0) {
            binding?.tvLevels?.text =
                String.format(getString(R.string.seat_edit_mic_top_ban_and_tip_text), allowAriLevel, allowRoomLevel)
        } else if (allowRoomLevel > 0) {
            binding?.tvLevels?.text = String.format(getString(R.string.seat_edit_mic_top_ban_room_text), allowRoomLevel)
        } else if (allowAriLevel > 0) {
            binding?.tvLevels?.text =
                String.format(getString(R.string.seat_edit_mic_top_ban_a_tip_text), allowAriLevel)
        } else if (allowSAriLevel > 0) {
            binding?.tvLevels?.text =
                String.format(getString(R.string.seat_edit_mic_top_ban_s_tip_text), allowSAriLevel)
        } else {
            binding?.tvLevels?.text = null
        }
    }

    /**
     * Visibility follows the same order as updateLevelTexts, except that room level alone comes
     * after the single-sydatro cases. With type null, only the switch is shown, and the level
     * views keep their earlier state.
     */
    private fun updateLevelViews(type: RoomSeatTypeInfo?) {
        if (type == null) {
            binding?.tvSwitch?.visibility = View.VISIBLE
            return
        }
        // An allowed type needs no purchase, so only the switch is shown.
        if (type.allowChange) {
            binding?.tvSwitch?.visibility = View.VISIBLE
            binding?.tvRoomLevUp?.visibility = View.GONE
            binding?.tvBuyAris?.visibility = View.GONE
            binding?.tvBuySvip?.visibility = View.GONE
        } else {
            // INVISIBLE rather than GONE keeps the switch's space in the layout.
            binding?.tvSwitch?.visibility = View.INVISIBLE
            val allowAriLevel =
                type.standard?.limitSydatroLevel ?: 0
            val allowSAriLevel =
                type.standard?.limitSuperSydatroLevel ?: 0
            val allowRoomLevel =
                type.standard?.roomLevel ?: 0
            // Two buttons share the row with 20 dp outer and 7.5 dp inner margins; for example,
            // sydatro 3, super 0 and room 5 take the second branch and show room level-up plus buy
            // sydatro. A single button gets 48 dp on both sides. If all three limits are 0, the
            // buttons keep their earlier visibility.
            if (allowAriLevel > 0 && allowSAriLevel > 0) {
                binding?.tvRoomLevUp?.visibility = View.GONE
                binding?.tvBuyAris?.visibility = View.VISIBLE
                binding?.tvBuySvip?.visibility = View.VISIBLE
                binding?.tvBuySvip?.updateLayoutParams<LinearLayout.LayoutParams> {
                    marginStart = 20.dpToPxRoundedInt()
                    marginEnd = 7.5f.dpToPxRounded()
                }
                binding?.tvBuyAris?.updateLayoutParams<LinearLayout.LayoutParams> {
                    marginStart = 7.5f.dpToPxRounded()
                    marginEnd = 20.dpToPxRoundedInt()
                }
            } else if (allowAriLevel > 0 && allowRoomLevel > 0) {
                binding?.tvRoomLevUp?.visibility = View.VISIBLE
                binding?.tvBuyAris?.visibility = View.VISIBLE
                binding?.tvBuySvip?.visibility = View.GONE
                binding?.tvRoomLevUp?.updateLayoutParams<LinearLayout.LayoutParams> {
                    marginStart = 20.dpToPxRoundedInt()
                    marginEnd = 7.5f.dpToPxRounded()
                }
                binding?.tvBuyAris?.updateLayoutParams<LinearLayout.LayoutParams> {
                    marginStart = 7.5f.dpToPxRounded()
                    marginEnd = 20.dpToPxRoundedInt()
                }
            } else if (allowAriLevel > 0) {
                binding?.tvRoomLevUp?.visibility = View.GONE
                binding?.tvBuyAris?.visibility = View.VISIBLE
                binding?.tvBuySvip?.visibility = View.GONE
                binding?.tvBuyAris?.updateLayoutParams<LinearLayout.LayoutParams> {
                    marginStart = 48.dpToPxRoundedInt()
                    marginEnd = 48.dpToPxRoundedInt()
                }
            } else if (allowSAriLevel > 0) {
                binding?.tvRoomLevUp?.visibility = View.GONE
                binding?.tvBuyAris?.visibility = View.GONE
                binding?.tvBuySvip?.visibility = View.VISIBLE
                binding?.tvBuySvip?.updateLayoutParams<LinearLayout.LayoutParams> {
                    marginStart = 48.dpToPxRoundedInt()
                    marginEnd = 48.dpToPxRoundedInt()
                }
            } else if (allowRoomLevel > 0) {
                binding?.tvRoomLevUp?.visibility = View.VISIBLE
                binding?.tvBuyAris?.visibility = View.GONE
                binding?.tvBuySvip?.visibility = View.GONE
                binding?.tvRoomLevUp?.updateLayoutParams<LinearLayout.LayoutParams> {
                    marginStart = 48.dpToPxRoundedInt()
                    marginEnd = 48.dpToPxRoundedInt()
                }
            }
        }
    }

    /**
     * Logs the chosen type, then starts the change on the main thread; this method does not touch
     * the radios itself.
     */
    fun selectSeatType(type: Int) {
        val event = AnalyticsEvent("r_theme_seat_click", 7)
        event.putString("type", type.toString())
        Analytics.logEvent(event)
        // The coroutine runs in GlobalScope and is not tied to the fragment's lifecycle.
        GlobalScope.launch(Dispatchers.Main) {
            changeSeatTypeCoroutine(this@RoomSeatFragment, type)
        }
    }

    companion object {
        /**
         * Null when the store has no room info or no room config; every caller then skips the
         * resync.
         */
        fun getCurrentSeatType(): Int? {
            return RoomState.roomStore.roomState.roomInfo?.roomConfig?.seatType
        }
    }

    /**
     * Reads the is_dialog argument, giving false when there are no arguments; it picks the icon
     * set and the switch's bottom margin.
     */
    private fun isDialogMode() = arguments?.getBoolean("is_dialog", false) ?: false
}
