package app.room.gift

import app.account.Steps.next
import app.account.Steps.tap
import app.login.LocalUserRepository
import app.login.LoginRepository
import app.moment.MomentTestSupport.page
import app.moment.MomentTestSupport.waitFor
import app.syvidor.edit.EditSyviDorDialog
import app.syvidor.edit.EditSyviDorFragment
import app.syvidor.edit.SyviDorViewHolder
import backend.UserServiceStandIn
import com.telvilia.selmeria.module.room.component.bottom.BottomOperateFragment
import com.telvilia.vgo.AppHostRunner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The room's quick messages: the bar's edit entry opens the editor, whose messages are added and saved. */
@RunWith(AppHostRunner::class)
class QuickMessageTest {

    @After
    fun signOut() = LoginRepository.getInstance().logout(false)

    @Test
    fun quickMessagesAreAddedAndSaved() {
        val room = RoomSteps.ownRoom("5551194", "Quick Owner", "5551195")
        RoomSteps.function(room, "quick_msg", "Quick messages")
        // the bar: the stand-in's two default messages, then the edit entry
        val bar = room.page<BottomOperateFragment>()!!.binding!!.operateBar.layoutSyviDor
        waitFor("the bar's messages and edit entry") { bar.rvSyviDor.childCount == 3 }
        tap(bar.rvSyviDor.getChildAt(2))
        val editor = next(room)
        val page = editor.page<EditSyviDorFragment>()!!
        waitFor("the two messages") { page.syviDorAdapter.msgList == listOf("Hi everyone", "Welcome") }
        fun add(text: String): EditSyviDorDialog {
            tap(page.binding!!.tvAction)
            val dialog = editor.page<EditSyviDorDialog>()!!
            dialog.binding.etSyviDor.setText(text)
            tap(dialog.binding.tvConfirm)
            return dialog
        }
        // an empty message is refused and its dialog stays; a third is added, and no fourth may be
        add(" ").let { assertTrue(it.isAdded); it.dismiss() }
        // a copy of the first message, deleted on its own row, takes only that row away
        add("Hi everyone")
        waitFor("the copy") { page.syviDorAdapter.msgList.size == 3 }
        tap((page.binding!!.recyclerView.findViewHolderForAdapterPosition(2) as SyviDorViewHolder).binding.d as android.view.View)
        assertEquals(listOf("Hi everyone", "Welcome"), page.syviDorAdapter.msgList)
        add("Hello all")
        waitFor("the third message") { page.syviDorAdapter.msgList.size == 3 && !page.binding!!.tvAction.isEnabled }
        tap(page.binding!!.topBar.textButtonEnd)
        val me = LocalUserRepository.currentUser!!.id
        waitFor("the saved messages") { UserServiceStandIn.customMessages[me] == listOf("Hi everyone", "Welcome", "Hello all") }
        editor.finish()
        // the bar, loaded again, lists the three before its edit entry
        RoomSteps.function(room, "quick_msg", "Quick messages")
        RoomSteps.function(room, "quick_msg", "Quick messages")
        waitFor("the bar's three messages") { bar.rvSyviDor.childCount == 4 }
        assertEquals("Hello all", (bar.rvSyviDor.adapter as app.adapter3.MultiTypeAdapter).items!![2].let { (it as app.room.bottom.ItemData).msg })
    }
}
