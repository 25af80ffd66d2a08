/*
 * A touch listener shared by several screens, where kind decides how target is cast and what a
 * touch does. Two branches consume touches while a LiveData has no value yet. Several clear focus
 * from a text field and hide the soft keyboard. One keeps a scrollable rich text editor from
 * losing vertical gestures to its parent, and the fallback hides the keyboard for touches outside
 * a comment input area. Every branch except the loading checks returns false, so the touched view
 * still handles the event.
 */
package app.music

import app.ui.util2.isDescendantOf
import keyboard.KeyboardUtils
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import app.binding2.CommentInputBinding
import app.binding2.InputBinding
import app.binding2.SecondaryInputBinding
import app.music.select.MusicAddFragment
import app.contacts.ContactFollowFragment
import app.friend.list.FriendListFragment
import com.telvilia.selmeria.module.room.component.music.RoomMusicPlayerComponent
import com.telvilia.vgo.module.moment.widget.RichEditText
import com.telvilia.vgo.module.setting.blacklist.BlacklistActivity

/**
 * target must be of the type that kind casts it to, or onTouch throws ClassCastException.
 */
class RoomTouchListener(val kind:Int, val target:Any) : View.OnTouchListener {


    override fun onTouch(v: View, event: MotionEvent):Boolean {
        when(kind){
            0-> {
                var p=(target as RoomMusicPlayerComponent)
                // Returns true, consuming the touch, while loadingLive holds null; once any value
                // is set, touches pass through.
                return p.viewModel.loadingLive.getValue() == null
            }
            1-> {
                val st=(target as BlacklistActivity)
                val binding =st.binding
                val editText=binding.evaView
                // Acts only when the field has focus: focus is cleared and the keyboard hidden for
                // the touched view's window. The false return lets the touch continue.
                if (editText.isFocused) {
                    editText.clearFocus()
                    val imm = st.getSystemService(
                        Context.INPUT_METHOD_SERVICE
                    ) as? InputMethodManager
                    imm?.hideSoftInputFromWindow(v.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
                return false
            }
            2-> {
                val fragment=(target as ContactFollowFragment)
                // The binding is cast as nullable, so a fragment with no binding skips the work. A
                // detached fragment's null context makes imm null, so the keyboard is left alone.
                val binding=fragment.binding as InputBinding?
                binding?.let {
                    if (it.etSearchInput.isFocused) {
                        it.etSearchInput.clearFocus()
                        val imm: InputMethodManager? =
                            fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        imm?.hideSoftInputFromWindow(v.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                    }
                }
                return false
            }
            3-> {
                val fragment=(target as FriendListFragment)
                // Same handling as kind 2, for the friend list's search field.
                val binding=fragment.binding as SecondaryInputBinding?
                binding?.let {
                    if (it.etSearchInput.isFocused) {
                        it.etSearchInput.clearFocus()

                        val imm: InputMethodManager? =
                            fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        imm?.hideSoftInputFromWindow(v.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                    }
                }
                return false
            }
            4-> {
                // Consumes touches while musicList holds null, like kind 0.
                return (target as MusicAddFragment).viewModel.musicList.getValue() == null
            }
            5-> {
               // Down asks the parent not to intercept so the editor can scroll, and up or cancel
               // releases that. Move renews the request only while the editor can still scroll up
               // or down. Every path returns false, so the editor still receives the events.
               return when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        v.getParent().requestDisallowInterceptTouchEvent(true)
                        false
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        v.getParent().requestDisallowInterceptTouchEvent(false)
                        false
                    }
                    MotionEvent.ACTION_MOVE -> {
                        if ((target as RichEditText).canScrollVertically(1) || target.canScrollVertically(-1)) {
                            v.parent.requestDisallowInterceptTouchEvent(true)
                        }
                        false
                    }
                    else -> false
                }

            }
            else -> {
                // The keyboard hides only for touches outside the edit box, send button and extra
                // panel, so taps on those controls keep it open.
                val binding =(target as CommentInputBinding)
                if (!binding.commentEdit.isDescendantOf(event) && !binding.sendButton.isDescendantOf(event) && !binding.extraPanel.isDescendantOf(
                        event)) {
                    KeyboardUtils.hideKeyboard(v)
                }
                return false
            }

        }
    }
}
