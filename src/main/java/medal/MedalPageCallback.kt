/*
 * Gathers the medal page's callbacks into one class, with kind selecting the action. Kinds 0, 1, 2
 * and any kind above 9 handle a clicked View: kind 0 goes back, and the others open a web page.
 * Kinds 3, 4, 6 and 7 take lists that fill the personal or room slot components. Kinds 5 and 8
 * take save results wrapped in an Event. Kind 9 takes a Boolean that shows or hides the slot
 * panel.
 */
package medal

import android.view.View
import com.telvilia.widget.widget.web.BaseWebActivity
import app.event.Event
import app.config.UrlConfig

class MedalPageCallback(private val owner: MedalTabFragment, private val kind: Int) :
    (Any?) -> Unit {

    override fun invoke(param: Any?) {
        when (kind) {
            0 -> {
                param as View
                owner.onBackClick()
            }

            1 -> {
                param as View
                BaseWebActivity.start(owner.requireContext(), UrlConfig.cMedalRulesUrl)
            }

            2 -> {
                param as View
                BaseWebActivity.start(owner.requireContext(), UrlConfig.cReceptionUrl)
            }

            3 -> {
                param as List<*>?
                val list = param
                // A null or empty list is dropped, so the component keeps what it had and no slot
                // load starts.
                if (list.isNullOrEmpty()) {
                    return
                }
                val binding = owner.personalMedalSlotComponent
                binding.setSlots(list)
                // The load is requested only after the slots are set on the component.
                owner.viewModel.loadPersonalSlots()
            }

            4 -> {
                param as List<*>?
                val list = param
                if (list.isNullOrEmpty()) {
                    return
                }
                val binding = owner.personalMedalSlotComponent
                binding.setMedals(list)
            }

            5 -> {
                // When getContentIfNotHandled gives null, the method returns before the counter is
                // touched.
                val success = (param as Event<*>).getContentIfNotHandled() as Boolean? ?: return
                // The counter is decremented whether the save succeeded or not. For example, with
                // 2 saves pending the first answer leaves 1, and the second leaves 0 and hides the
                // loading indicator even if it failed.
                owner.selectedSlotCount--
                // hide the loading indicator once every pending save has answered
                if (owner.selectedSlotCount == 0) {
                    owner.hideLoading()
                }
                if (success) {
                    val binding = owner.personalMedalSlotComponent
                    binding.onSaveSuccess()
                }
            }

            6 -> {
                param as List<*>?
                val list = param
                if (list.isNullOrEmpty()) {
                    return
                }
                val binding = owner.roomMedalSlotComponent
                binding.setSlots(list)
                owner.viewModel.loadRoomSlots()
            }

            7 -> {
                param as List<*>?
                val list = param
                if (list.isNullOrEmpty()) {
                    return
                }
                val binding = owner.roomMedalSlotComponent
                binding.setMedals(list)
            }

            8 -> {
                // Follows the same counting as kind 5, but applies to the room slot component.
                val success = (param as Event<*>).getContentIfNotHandled() as Boolean? ?: return
                owner.selectedSlotCount--
                if (owner.selectedSlotCount == 0) {
                    owner.hideLoading()
                }
                if (success) {
                    val binding = owner.roomMedalSlotComponent
                    binding.onSaveSuccess()
                }
            }

            9 -> {
                val visible = param as Boolean
                val binding = owner.binding
                // the slot panel is never shown while the second page is selected
                owner.setSlotPanelVisible(binding?.viewPager?.currentItem != 1 && visible)
            }

            else -> {
                // Any kind above 9 behaves like kind 1.
                param as View
                BaseWebActivity.start(owner.requireContext(), UrlConfig.cMedalRulesUrl)
            }
        }
    }
}
