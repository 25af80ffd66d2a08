package app.props

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.login.phone.PhoneVerifyFragment
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import props.tab.PropsTabFragment
import app.tabs3.PropTypeTabsFragment
import room.gift.RoomGiftTabsFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Callback shared by the props screens; [kind] tells what [target] is:
 * 8: the tabs of the props pager ([target] PropsTabFragment or PropTypeTabsFragment): each tab is titled with the store tab
 *    title of the prop type its page shows (the same titles the store's own tabs use for those types);
 * 26: the tabs of the room gift panel ([target] RoomGiftTabsFragment): each tab gets its category title.
 * 12: the result of the SMS consent screen of the SMS verify page ([target] PhoneVerifyFragment): the verification
 *    code read from the allowed SMS goes into the code boxes.
 * 6: the pull to refresh of the topping-card room picker ([target] RoomSelectFragment): the rooms the user may
 *    administer load again, and the refresh ends when they are in.
 */
class DispatchingCallback(private val kind: Int, private val target: Any?) :
    TabLayoutMediator.TabConfigurationStrategy, ActivityResultCallback<Any?>,
    com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    override fun onRefresh(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
        when (kind) {
            6 -> {
                val fragment = target as chatroom.topping.RoomSelectFragment
                fragment.lifecycleScope.launch {
                    chatroom.topping.fetchAllowAdminRooms(fragment.viewModel, app.action.SwitchAction(30, fragment))
                }
            }
        }
    }

    override fun onActivityResult(result: Any?) {
        when (kind) {
            12 -> {
                val activityResult = result as ActivityResult
                if (activityResult.resultCode != Activity.RESULT_OK) return
                val message = activityResult.data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE) ?: return
                // The code is the first run of 4 to 8 digits in the message.
                val code = Regex("\\d{4,8}").find(message)?.value ?: return
                (target as PhoneVerifyFragment).binding?.codeInput?.setCode(code)
            }
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            8 -> {
                val propType = ((target as? PropsTabFragment)?.propTypes ?: (target as PropTypeTabsFragment).propTypes)[position]
                storeTabTitle(propType)?.let { tab.setText(it) }
            }
            26 -> tab.setText((target as RoomGiftTabsFragment).tabTitleResIds[position])
        }
    }

    /** The store's tab title for a prop type, as the store pages order them; null for other types. */
    private fun storeTabTitle(propType: Int): Int? =
        when (propType) {
            1 -> 2131888436
            2 -> 2131888441
            12 -> 2131888439
            1000001, 1000002 -> 2131888417
            4 -> 2131888426
            9 -> 2131888434
            5, 11 -> 2131888461
            8 -> 2131888468
            else -> null
        }
}
