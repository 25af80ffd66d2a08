package app.room.seat

import android.widget.RadioGroup
import androidx.annotation.IdRes
import com.telvilia.vgo.R

/**
 * A [RadioGroup.OnCheckedChangeListener] implementation that handles the selection of different seat types
 * within a chat room. This class listens for changes in the selected radio button and performs corresponding
 * UI updates based on the user's selection.
 *
 * @property fragment The [RoomSeatFragment] that this listener is associated with. It is used to access
 *                    methods of the fragment to update the UI for the selected seat type.
 */
class SeatTypeCheckListener(private val fragment: RoomSeatFragment) :
    RadioGroup.OnCheckedChangeListener {

    /**
     * Called when the checked state of a radio button in the group changes. This method updates the UI
     * based on the newly selected seat type.
     *
     * @param group The [RadioGroup] that the checked radio button belongs to.
     * @param checkedId The ID of the newly checked radio button.
     */
    override fun onCheckedChanged(group: RadioGroup, @IdRes checkedId: Int) {
        when (checkedId) {
            R.id.rb_one -> {
                fragment.updateSeatTypeOne()
            }

            R.id.rb_2 -> {
                fragment.updateSeatTypeTwo()
            }

            R.id.rb_3 -> {
                fragment.updateSeatTypeThree()
            }

            R.id.rb_6 -> {
                fragment.updateSeatTypeSix()
            }
        }
        // Runs for every checked id, including ids not matched above, so button states always
        // follow the group's current selection.
        fragment.updateButtonStates(checkedId)

        // Scrolling comes last so it targets the radio whose state and UI were just refreshed.
        fragment.scrollToCheckedRadio()

    }
}
