package app.ui.base

import android.view.Gravity
import android.widget.TextView
import app.billing.BillingModel
import app.log.LogUtil
import app.rennefen.RoomUserProfileFragment
import chatroom.im.ChatRoomJoinController
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.vgo.module.discover.roomevent.RoomEventFragment
import com.tencent.imsdk.v2.V2TIMCallback
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.telvilia.appbase.environment.torlelio.RequestFailedException
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Result callback shared by several features; [kind] tells what [first] and [second] are:
 * 24: the OK action of the room level picker ([first] the confirm function, [second] the
 *     dialog builder): the chosen level (1 to 5, the checked row plus one) is confirmed and the
 *     dialog closes;
 * 22: one timing request of a host speed probe ([second] the waiting continuation): it resumes
 *     with the request's round-trip time in ms, or with the failure (a refused response as a
 *     RequestFailedException with its code);
 * 26: the product details asked for purchases found at start-up ([first] the BillingModel,
 *     [second] the purchases): the details are published, then each purchase is handled as a
 *     recovered one.
 * 7: holds the profile page ([first]) and its top bar ([second]) for the profile menu, which
 *     reads them.
 * 4: the tabs of the room event page ([first] the RoomEventFragment): each tab shows its title
 *    from the page's title map in a text view the tab listener restyles, the first one selected;
 * 13: a kick-out asked from a room user's profile ([first] the profile dialog, [second] the
 *     user's name): once the user is out the profile closes;
 * 15: leaving the IM group of a room that could not be entered ([first] the group id, [second]
 *     the ChatRoomJoinController): the joined group is forgotten, a failure only logged.
 * 2: the tabs of the discover page ([first] the DiscoverTabFragment): its gift wall, games and game
 *    rooms, each titled in the tab view the discover page's tab listener resizes.
 * 6: the PK create dialog's start ([first] the PkCreateDialog, [second] the chosen length): its
 *    loading ends, and on success the dialog closes (the square reloads itself);
 * Kinds 14 (tab titles), 5, 18 and 19 have no branch: their sites do not show what they do.
 */
class ResultCallback(@JvmField val first: Any?, @JvmField val kind: Int, @JvmField val second: Any?) :
    Callback, ProductDetailsResponseListener, QMUIDialogAction.ActionListener, SimpleResultCallback, V2TIMCallback,
    TabLayoutMediator.TabConfigurationStrategy, androidx.media3.datasource.cache.CacheWriter.ProgressListener {

    /**
     * Kind 19: progress of caching one media file ([first] the last percent logged, -1 before the
     * first report; [second] the download task): each new whole percent is logged once.
     */
    override fun onProgress(requestLength: Long, bytesCached: Long, newBytesCached: Long) {
        if (kind != 19 || requestLength <= 0L) return
        val percent = (bytesCached * 100 / requestLength).toInt()
        val last = first as kotlin.jvm.internal.Ref.IntRef
        if (percent != last.element) {
            last.element = percent
            LogUtil.debug("VgoMedia", "[c] cache progress: $percent%")
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (kind) {
            2 -> {
                val fragment = first as app.home.DiscoverTabFragment
                tab.customView = android.view.LayoutInflater.from(fragment.requireContext())
                    .inflate(com.telvilia.vgo.R.layout.switching_callback_2, null)
                tab.setText(DISCOVER_TAB_TITLES[position])
            }
            4 -> {
                val fragment = first as RoomEventFragment
                val title = TextView(fragment.requireContext())
                title.id = android.R.id.text1
                title.gravity = Gravity.CENTER
                fragment.tabTitleResIds[position]?.let { title.setText(it) }
                tab.customView = title
                RoomEventFragment.updateTabTextStyle(tab, position == 0)
            }
        }
    }

    override fun onSuccess() {
        when (kind) {
            13 -> (first as RoomUserProfileFragment).dismissAllowingStateLoss()
            6 -> (first as pk.PkCreateDialog).apply { dismissLoadingDialog(); dismissAllowingStateLoss() }
            15 -> {
                val controller = second as ChatRoomJoinController
                val groupId = first as String?
                if (groupId == controller.joinedRoomId) {
                    controller.joinedRoomId = null
                }
                LogUtil.debug("IMChatRoom", "[JoinRoomImControllerImpl]quitGroup Success, id:$groupId")
            }
        }
    }

    override fun onError(code: Int?) {
        if (kind == 6) (first as pk.PkCreateDialog).dismissLoadingDialog()
    }

    override fun onError(code: Int, desc: String?) {
        when (kind) {
            15 -> LogUtil.error("IMChatRoom", "[JoinRoomImControllerImpl]quitGroup error, code:$code, desc:$desc")
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onClick(dialog: QMUIDialog, index: Int) {
        when (kind) {
            24 -> {
                val builder = second as QMUIDialog.CheckableDialogBuilder
                (first as (Any?) -> Unit).invoke(builder.checkedIndex + 1)
                dialog.dismiss()
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFailure(call: Call, e: IOException) {
        when (kind) {
            22 -> (second as Continuation<Double>).resumeWithException(e)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onResponse(call: Call, response: Response) {
        when (kind) {
            22 -> {
                val continuation = second as Continuation<Double>
                response.use {
                    if (it.isSuccessful) {
                        continuation.resume((it.receivedResponseAtMillis - it.sentRequestAtMillis).toDouble())
                    } else {
                        continuation.resumeWithException(
                            RequestFailedException("speed request failed: ${it.code}", it.code)
                        )
                    }
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onProductDetailsResponse(result: BillingResult, details: List<ProductDetails>) {
        when (kind) {
            26 -> {
                val model = first as BillingModel
                if (result.responseCode != BillingClient.BillingResponseCode.OK) {
                    BillingModel.logResponseError(result)
                    return
                }
                model.productDetailsLiveData.postValue(details)
                for (purchase in second as List<Purchase>) {
                    model.handlePurchase(purchase, true)
                }
            }
        }
    }

    private companion object {
        /** The discover page's tabs, in its pager's order (TabPagerAdapter kind 0). */
        val DISCOVER_TAB_TITLES = intArrayOf(
            com.telvilia.vgo.R.string.discover_tab_gift_wall,
            com.telvilia.vgo.R.string.discover_tab_games,
            com.telvilia.vgo.R.string.discover_tab_game_rooms,
        )
    }
}
