/*
 * One callback class serves the three LiveData streams of NewUserGiftDialog, with kind choosing
 * which one: 0 for the quick-gift list, 1 for a greeting request and any other value for a tab
 * index. For the gift list it fills the first and second slots by currency type. For a greeting it
 * sends the third tab's text through the shared giftViewModel and dismisses the dialog. For a tab
 * index it clears the old tab's shadow and background, highlights the new one and only then stores
 * the index in selectedTab, so the clearing pass still sees the previous tab.
 */
package app.chatroom.newusergift

import android.graphics.Color
import android.view.View
import app.event.Event
import com.telvilia.appbase.repository.gift.proto.SysGiftDto
import com.telvilia.vgo.R
import com.telvilia.widget.widget.ShadowLayout

class NewUserGiftObserver(
    val dialog: NewUserGiftDialog,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val dialog = dialog
        val kind = kind
        when (kind) {
            0 -> {
                // gift list loaded: fill in the first two gifts by currency type
                val list = p1 as List<SysGiftDto>
                // Only the first two gifts are looked at: currency type 0 fills the first slot,
                // type 1 the second, and any other type is skipped. For [type 1 A, type 0 B, type
                // 0 C], B goes to the first slot, A to the second, and C is never read.
                for (it in list.take(2)) {
                    // A null binding means the view is gone, so the slot updates are skipped.
                    val views = dialog.binding
                    when(it.currencyType){
                        1->{
                            views?.run {
                                secondGiftIcon.setImageURI(it.iconUrl)
                                secondGiftName.text = it.name
                                secondGiftPrice.text = it.price.toString()
                            }
                        }
                        0->{
                            views?.run {
                                firstGiftIcon.setImageURI(it.iconUrl)
                                firstGiftName.text = it.name
                                firstGiftPrice.text = it.price.toString()
                            }
                        }
                    }
                }
            }

            1 -> {
                // greeting requested: send the text as a room message and close
                val p1 = p1 as Event<Boolean>
                // Only content that is exactly true sends the greeting; a null or false result
                // does nothing.
                val showPriv = p1.getContentIfNotHandled()
                if (showPriv == true) {
                    dialog.giftViewModel.value.run {
                        // The message text is whatever the third tab currently shows, set from the
                        // target name in onViewCreated.
                        sendRoomMessage(
                            msg = dialog.binding?.tab2Text?.text.toString(),
                            blackNameList = null,
                            priv = 1,
                            source = null,
                            babyBoxMessage = null,
                        )
                        // The dialog closes right after the send call, without waiting for any
                        // result.
                        dialog.dismiss()
                    }
                }
            }

            else -> {
                // tab selected
                val p1 = p1 as Int
                // clear the previously selected tab
                with(dialog.binding) {
                    if (this != null) {
                        // selectedTab still holds the previous tab here, because it is updated
                        // only at the end of this branch.
                        when (dialog.selectedTab) {
                            0 -> {
                                tab0Shadow.run {
                                    showShadow = false
                                    invalidate()
                                }
                                tab0Layout.setBackgroundResource(R.drawable.bg_bottom_top_greed)
                            }

                            1 -> {
                                tab1Shadow.run {
                                    showShadow = false
                                    invalidate()
                                }
                                tab1Layout.setBackgroundResource(R.drawable.bg_bottom_top_greed)
                            }

                            2 -> {
                                tab2Shadow.run {
                                    showShadow = false
                                    invalidate()
                                }
                                tab2Text.setBackgroundResource(R.drawable.bg_bottom_top_greed)
                            }
                        }
                    }
                }
                // highlight the newly selected tab
                with(dialog.binding) {
                    if (this != null) {
                        val shadow: ShadowLayout
                        val layout: View
                        // Any value outside 0 to 2 highlights tab 0, yet selectedTab still stores
                        // the raw value; for 5, tab 0 is highlighted while the send listener sees
                        // 5, which is not 0 or 1, and sends the greeting.
                        when (p1){
                            0 -> {
                                shadow = tab0Shadow
                                layout = tab0Layout
                            }
                            1 -> {
                                shadow = tab1Shadow
                                layout = tab1Layout
                            }
                            2 -> {
                                shadow = tab2Shadow
                                layout = tab2Text
                            }
                            else -> {
                                shadow = tab0Shadow
                                layout = tab0Layout
                            }
                        }
                        shadow.run {
                            // The same shadow colour highlights every tab.
                            setShadowParams(Color.parseColor("#FFE9D8AB"))
                            showShadow = true
                            invalidate()
                        }
                        layout.setBackgroundResource(R.drawable.bg_bottom_top_purple)
                    }
                }
                // Stored last so the next call clears this tab before highlighting another.
                dialog.selectedTab = p1
            }
        }
    }
}
