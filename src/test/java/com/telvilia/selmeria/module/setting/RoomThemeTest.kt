package com.telvilia.selmeria.module.setting

import android.view.View
import android.widget.RadioButton
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.home.HomeTestSupport
import app.login.LoginRepository
import app.moment.MomentTestSupport
import app.moment.MomentTestSupport.page
import app.moment.MomentTestSupport.pages
import app.moment.MomentTestSupport.waitFor
import app.room.panel.FunctionItemViewHolder
import app.room.panel.RoomFunctionFragment
import app.room.seat.RoomSeatFragment
import app.seat.SeatGridAdapter
import app.status.StorePropsFragment
import com.telvilia.selmeria.module.room.component.bottom.BottomOperateFragment
import com.telvilia.vgo.AppHostRunner
import com.telvilia.vgo.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import roomstate.RoomState

/**
 * The room's seats, mode and background: the seat types of the settings' seat theme (a locked one
 * shows the levels it wants; ten seats become the room's; its super seat entry, bought and turned on), the room mode of the room's function panel
 * (on, the settings leave out the password, fee and records; off, they show again), and a free
 * background of the settings' room theme made the room's.
 */
@RunWith(AppHostRunner::class)
class RoomThemeTest {

    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    private fun seats(room: FragmentActivity) = HomeTestSupport.views(room.window.decorView, RecyclerView::class.java)
        .mapNotNull { it.adapter as? SeatGridAdapter }.single().itemCount

    private fun config() = RoomState.roomStore.roomState.roomInfo!!.roomConfig!!

    @Test
    fun tenSeatsFromTheSeatTheme() {
        val (_, room) = RoomSettingSteps.ownRoom("5551205", "Seat Owner", "Seat den")
        assertEquals(8, seats(room))
        val settings = RoomSettingSteps.settings(room, "Seat den") as RoomSettingActivity
        settings.binding.itemSeatTheme.performClick()
        val theme = RoomSettingSteps.next(settings)
        val seat = theme.pages().filterIsInstance<RoomSeatFragment>().single()
        val b = seat.binding!!
        waitFor("the seat types") { seat.viewModel.findSeatTypeInfo(6) != null }
        assertEquals(R.id.rb_one, b.radioGroup.checkedRadioButtonId)
        assertFalse(b.tvSwitch.isEnabled)

        // Fifteen seats want levels this owner lacks: the choice stays, tells them and offers to get them; ten are taken.
        b.radioGroup.findViewById<RadioButton>(R.id.rb_3).performClick()
        MomentTestSupport.idle()
        assertEquals(R.id.rb_3, b.radioGroup.checkedRadioButtonId)
        assertEquals("Only nobles of Lv.3 or rooms of Lv.5 and above can use these seats.", b.tvLevels.text.toString())
        assertEquals(listOf(true, true, false), listOf(b.tvRoomLevUp, b.tvBuyAris, b.tvSwitch).map { it.isShown })
        b.radioGroup.findViewById<RadioButton>(R.id.rb_2).performClick()
        MomentTestSupport.idle()
        assertTrue(b.tvSwitch.isEnabled)
        b.tvSwitch.performClick()
        waitFor("ten seats") { config().seatType == 2 && seats(room) == 10 }
        assertFalse(b.tvSwitch.isEnabled)

        // The page's super seat entry opens the room's super seat: a week of it bought with coins, then turned on.
        val me = app.login.LocalUserRepository.getCurrentUid()!!
        backend.WalletServiceStandIn.pay(me, backend.WalletServiceStandIn.COIN, 1000, "charge", "Test credit")
        theme.pages().filterIsInstance<app.synelio.JaltaRexTabsFragment>().single().binding!!.recommendJaltaRex.performClick()
        // (the room screens still open take the room's request to show it)
        val dialog = { org.robolectric.shadows.ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View>(R.id.close_button) != null }
            ?.let { androidx.fragment.app.FragmentManager.findFragment<app.jaltarex.JaltaRexDialog>(it.findViewById<View>(R.id.close_button)!!) } }
        waitFor("the super seat's prices") { dialog()?.adapter?.items?.size == 2 }
        val superSeat = dialog()!!.binding!!
        superSeat.closeButton.performClick()
        waitFor("a week bought") { backend.WalletServiceStandIn.account(me).coins == 300L && superSeat.actionButton.text.toString() == "Turn on" }
        superSeat.actionButton.performClick()
        waitFor("the super seat on") { superSeat.actionButton.text.toString() == "Turn off" }
    }

    @Test
    fun theRoomModeLeavesOutPasswordFeeAndRecords() {
        val (_, room) = RoomSettingSteps.ownRoom("5551206", "Mode Owner", "Mode den")
        fun toggle(on: Boolean) {
            room.page<BottomOperateFragment>()!!.binding!!.operateBar.ivFunctions.performClick()
            waitFor("the panel") { room.page<RoomFunctionFragment>()?.view != null }
            MomentTestSupport.idle()
            val panel = room.page<RoomFunctionFragment>()!!
            HomeTestSupport.views(panel.requireView(), RecyclerView::class.java)
                .flatMap { rv -> (0 until rv.childCount).map { rv.getChildViewHolder(rv.getChildAt(it)) } }
                .filterIsInstance<FunctionItemViewHolder>().single { it.nameView.text.toString() == "Room mode" }.switchToggle.performClick()
            waitFor("room mode") { config().roomMode == if (on) 1 else 2 }
            panel.dismiss()
            MomentTestSupport.idle()
        }
        toggle(true)
        var settings = RoomSettingSteps.settings(room, "Mode den") as RoomSettingActivity
        listOf(settings.binding.itemRoomPassword, settings.binding.itemRoomMembershipFee, settings.binding.itemOperateRecord)
            .forEach { assertEquals(View.GONE, it.visibility) }
        settings.finish()
        toggle(false)
        settings = RoomSettingSteps.settings(room, "Mode den") as RoomSettingActivity
        assertEquals(View.VISIBLE, settings.binding.itemRoomPassword.visibility)
    }

    @Test
    fun aFreeBackgroundBecomesTheRoomsBackground() {
        val (_, room) = RoomSettingSteps.ownRoom("5551207", "Theme Owner", "Theme den")
        val settings = RoomSettingSteps.settings(room, "Theme den") as RoomSettingActivity
        settings.binding.itemRoomTheme.performClick()
        val theme = RoomSettingSteps.next(settings)
        waitFor("the backgrounds") { theme.page<StorePropsFragment>()?.adapter?.itemCount == 3 }
        // The default background first, then the catalog's two free ones.
        val list = theme.page<StorePropsFragment>()!!.binding!!.recyclerView
        MomentTestSupport.idle()
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        waitFor("the sea") { config().backgroundUrl == "https://localhost/backgrounds/sea.png" }
    }
}
