/*
 * Click handler for the search controls. Code 0 filters rooms by the trimmed search text, and any
 * other code empties the input and calls filterRooms with an empty keyword, which shows all rooms.
 */
package chatroom.topping

import android.view.View
import app.binding2.RoomSelectFragmentBinding

class SearchActionListener(
    private val binding: RoomSelectFragmentBinding,
    private val fragment: RoomSelectFragment,
    private val type: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (type) {
            0 -> {
                binding.etSearchInput.text?.toString()?.trim()?.let { keyword ->
                    fragment.viewModel.filterRooms(keyword)
                }
            }
            else -> {
                binding.etSearchInput.setText(null)
                fragment.viewModel.filterRooms("")
            }
        }
    }
}
