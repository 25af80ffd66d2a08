package com.telvilia.selmeria.module.setting

import android.app.Dialog
import android.content.Intent
import android.os.Parcel
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.binding.FriendItemBinding
import app.home.HomeTestSupport
import app.home.roomlist.HomeFragment
import app.moment.MomentTestSupport
import app.moment.MomentTestSupport.page
import app.moment.MomentTestSupport.waitFor
import app.rennefen.RenneFenFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The room settings jobs' way in: the user's own room made from the home bar, and its settings from the room's profile. */
object RoomSettingSteps {
    /** Signs [number] up as [nickname] and creates the room [roomName] from the home bar; answers the main screen and the room. */
    fun ownRoom(number: String, nickname: String, roomName: String): Pair<FragmentActivity, FragmentActivity> {
        val main = MomentTestSupport.signIn(number, nickname)
        FriendItemBinding.bind(main.page<HomeFragment>()!!.binding!!.rootView).ivMyRoom.performClick()
        waitFor("name dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        HomeTestSupport.views(ShadowDialog.getLatestDialog().window!!.decorView, EditText::class.java).single().setText(roomName)
        MomentTestSupport.tapDialog("Ok")
        val room = MomentTestSupport.next(main)
        waitFor("the room") { text(room, roomName) != null }
        return main to room
    }

    fun text(activity: FragmentActivity, text: String): View? =
        MomentTestSupport.find(activity.window.decorView) { it is TextView && it.text.toString() == text && it.isShown }

    /** From the room's header ([roomName]) to its profile, and from there through its settings icon to the screen it opens. */
    fun settings(room: FragmentActivity, roomName: String): FragmentActivity {
        tapSettings(room, roomName)
        return next(room)
    }

    /** From the room's header ([roomName]) to its profile, and a tap on its settings icon. */
    fun tapSettings(room: FragmentActivity, roomName: String) {
        var header = text(room, roomName)!!
        while (!header.hasOnClickListeners()) header = header.parent as View
        header.performClick()
        waitFor("room profile") { room.page<RenneFenFragment>()?.binding?.ivRoomSetting?.isShown == true }
        room.page<RenneFenFragment>()!!.binding!!.ivRoomSetting.performClick()
    }

    /**
     * The activity [from] started, built from its intent as Android delivers it: marshalled, so its
     * extras (the room info) reach the new screen as a copy, not as the sender's own objects.
     */
    fun next(from: FragmentActivity): FragmentActivity {
        waitFor("next screen") { shadowOf(from).peekNextStartedActivity() != null }
        val parcel = Parcel.obtain()
        val intent = try {
            shadowOf(from).nextStartedActivity.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            Intent.CREATOR.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<FragmentActivity>
        return Robolectric.buildActivity(type, intent).setup().get().also { MomentTestSupport.idle() }
    }

    /** Taps the item labelled [text] of [dialog] (when given), then its last button (OK), or with [first] its first one. */
    fun choose(dialog: Dialog, text: String?, first: Boolean = false) {
        text?.let { t -> (MomentTestSupport.find(dialog.window!!.decorView) { it is TextView && it.text.toString() == t }!!.parent as View).performClick() }
        val buttons = HomeTestSupport.views(dialog.window!!.decorView, View::class.java).filter { it.hasOnClickListeners() && it.isShown && it !is EditText }
        (if (first) buttons.first() else buttons.last()).performClick()
        MomentTestSupport.idle()
    }

    /** The newest dialog once it shows a text field, and that field. */
    fun field(): Pair<Dialog, EditText> {
        waitFor("a dialog with a field") { ShadowDialog.getLatestDialog()?.let { d -> d.isShowing && MomentTestSupport.find(d.window!!.decorView) { it is EditText } != null } == true }
        val dialog = ShadowDialog.getLatestDialog()
        return dialog to MomentTestSupport.find(dialog.window!!.decorView) { it is EditText } as EditText
    }
}
