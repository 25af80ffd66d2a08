/*
 * Implements many small callbacks as one Function1, with the behavior picked by the kind given at
 * construction. Click kinds cast the argument to a View and open a screen, web page or dialog,
 * often logging an analytics event. Kinds 9, 10 and 16 to 18 just return a property of their
 * argument, and every other kind returns Unit. The remaining kinds react to a boolean, event,
 * status code, Crashlytics key builder or room member. Arguments are cast without checks, so
 * passing the wrong type for a kind throws ClassCastException.
 */
package app.userprofile

import android.content.Intent
import android.view.View
import account.bind.ChangePhoneOrEmailInfoFragment
import analytics.Analytics
import app.bill.BillListDataSource
import androidx.core.os.bundleOf
import account.ChangePhoneDialog
import app.config.UrlConfig
import coroutines.AppCoroutineScope
import coroutines.CoroutineLauncher
import com.google.firebase.crashlytics.KeyValueBuilder
import app.util4.ErrorHandler
import app.event.Event
import app.moment.im.DefaultResizeMode
import app.log.LogUtil
import app.login.LocalUserRepository
import app.paging.Listing
import app.common.ChatRoomProvider
import app.keymap.vaid
import app.keymap.void
import app.relation2.openRelationShip
import app.util2.AppUtils
import app.webcache.WebBrowseLauncher
import app.websetting.TokenUpdateTask
import app.websetting.WebSettingManager
import chatroom.message.ChatRoomMessageCenter
import com.bumptech.glide.load.engine.i_2
import com.telvilia.chatroom.repository.roommember.proto.RoomSimpleMember
import com.telvilia.net.request.userenv.UserEnvProvider
import com.telvilia.vgo.R
import com.telvilia.vgo.module.family.detail.FamilyActivity
import com.telvilia.vgo.module.family.ranking.FamilyRankingActivity
import com.telvilia.vgo.module.following.FollowingActivity
import com.telvilia.vgo.module.relation.RelationShipActivity
import com.telvilia.vgo.module.setting.account.AccountManageActivity
import com.telvilia.vgo.module.task.TaskActivity
import com.telvilia.vgo.module.visitors.VisitorActivity
import com.telvilia.widget.widget.dialog.WebDialogBuilder
import com.telvilia.widget.widget.web.BaseWebActivity

class RelationActionHandler(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Kind 0 is the handler CoupleRelationFragment attaches to its store button.
            0 -> {
                val v = p1 as View
                val _r = RelationShipActivity.DEFAULT_TYPE
                val ctx = v.context
                openRelationShip(ctx, 6, null)
                Unit
            }
            // Kinds 1 and 2 both open the follow list and differ only in the boolean passed: true
            // here, false in kind 2.
            1 -> {
                val v = p1 as View
                val _f = FollowingActivity.DEFAULT_ARG
                val ctx = v.context
                ChatRoomProvider.openFollowList(ctx, true)
                Unit
            }
            2 -> {
                val v = p1 as View
                val f = FollowingActivity.DEFAULT_ARG
                val ctx = v.context
                ChatRoomProvider.openFollowList(ctx, false)
                Unit
            }
            3 -> {
                val v = p1 as View
                val t = VisitorActivity.DEFAULT_TAB_INDEX
                val ctx = v.context
                // Starts the visitor screen with a plain intent carrying no extras.
                val intent = Intent(ctx, VisitorActivity::class.java)
                ctx.startActivity(intent)
                Unit
            }
            4 -> {
                val v = p1 as View
                val t = AccountManageActivity.initialTab
                // Kind 4 opens nothing; it only shows a toast.
                AppUtils.postShortToastRes(R.string.common_not_open)
                Unit
            }
            5 -> {
                val v = p1 as View
                val _no = FamilyActivity.NO_ROLE
                val ctx = v.context
                val intent = Intent(ctx, FamilyRankingActivity::class.java)
                intent.putExtra("jumpToRecommend", true)
                ctx.startActivity(intent)
                Analytics.logEvent("family_ranking")
                Unit
            }
            6 -> {
                val v = p1 as View
                val dialog = WebDialogBuilder()
                // The web dialog covers 70% of the height on a background colour from resources.
                dialog.heightRatio = 0.7f
                dialog.color = v.resources.getColor(R.color.black30)
                dialog.build(UrlConfig.cCSContactUrl).show(v.context)
                Unit
            }
            7 -> {
                val v = p1 as View
                val d = TaskActivity.DEFAULT_ROUTE
                val ctx = v.context
                ErrorHandler.openTaskActivity(ctx)
                Unit
            }
            8 -> {
                val v = p1 as View
                val types = ChangePhoneOrEmailInfoFragment.captchaSmsTypes
                val changePhoneDialog = ChangePhoneDialog()
                val isWallet = false
                // The dialog gets fromWallet=false in its arguments before it is shown.
                val args = bundleOf(Pair("fromWallet", isWallet))
                changePhoneDialog.setArguments(args)
                changePhoneDialog.showDialogIfReady(null)
                Analytics.logEvent("account_change_phone_cs_click")
                Unit
            }
            // Kinds 9 and 10 are property selectors on a BillListDataSource and return the value
            // itself rather than Unit.
            9 -> (p1 as BillListDataSource).loadState
            10 -> (p1 as BillListDataSource).loadAfterState
            11 -> {
                val success = p1 as Boolean
                // A false result shows nothing.
                if (success) AppUtils.postShortToastRes(R.string.change_phone_success)
                Unit
            }
            12 -> {
                val e = p1 as Event<*>
                val success = e.getContentIfNotHandled() as Boolean?
                if (success == true) AppUtils.postShortToastRes(R.string.join_room_subscribe_success)
                Unit
            }
            13 -> {
                val e = p1 as Event<*>
                val success = e.getContentIfNotHandled() as Boolean?
                if (success == true) AppUtils.postShortToastRes(R.string.room_member_cancel_join_success)
                Unit
            }
            14 -> {
                val v = p1 as View
                val ttl = BaseWebActivity.stringArray
                val ctx = v.context
                // Opens the room level privilege page through WebBrowseLauncher, then logs the
                // click.
                WebBrowseLauncher.open(12, ctx, UrlConfig.cRoomLevelPrivilegeUrl)
                Analytics.logEvent("room_member_room_level_icon_click")
                Unit
            }
            15 -> {
                val c = p1 as KeyValueBuilder
                // Each group of keys is skipped when its source is null. A null language is
                // written as an empty string, so the key is still set.
                val env = UserEnvProvider.getUserEnv()
                if (env != null) {
                    c.key("deviceId", env.getDeviceId())
                    c.key("vaid", env.vaid)
                    c.key("void", env.void)
                    c.key("deviceCountryCode", env.country)
                    c.key("language", env.language ?: "")
                }
                val user = LocalUserRepository.currentUser
                if (user != null) {
                    // user_id and last_user_id both receive the current user's id.
                    c.key("user_id", user.id.toString())
                    c.key("last_user_id", user.id.toString())
                }
                Unit
            }
            // Kinds 16 to 18 select the paged list, empty-state data and refresh state from a
            // Listing.
            16 -> (p1 as Listing<*>).pagedList
            17 -> (p1 as Listing<*>).emptyLiveData
            18 -> (p1 as Listing<*>).refreshState
            19 -> {
                val status = p1 as Int
                val controller = ChatRoomMessageCenter.joinController
                // Only status 1 triggers a rejoin, and only when a current room exists that
                // differs from the joined one. For example, current 100 and joined null rejoins,
                // while current 100 and joined 100 does nothing.
                if (status == 1) {
                    val roomId = controller.currentRoomId
                    if (roomId != null && controller.joinedRoomId != roomId) {
                        LogUtil.info(
                            "IMChatRoom",
                            "[JoinRoomImControllerImpl] handleOnImLoginStatusChanged, im re login,retry to join group, roomId: " + roomId
                        )
                        controller.joinGroup2(roomId, false)
                    }
                }
                Unit
            }
            // Kinds 20, 21 and 22 run identical code: they open the family level rule page and log
            // family_exp_click with type 1.
            20 -> {
                val v = p1 as View
                val ttl = BaseWebActivity.stringArray
                val ctx = v.context
                WebBrowseLauncher.open(12, ctx, UrlConfig.cFamilyRuleLevel)
                Analytics.logEvent("family_exp_click", "type", "1")
                Unit
            }
            21 -> {
                val v = p1 as View
                val ttl = BaseWebActivity.stringArray
                val ctx = v.context
                WebBrowseLauncher.open(12, ctx, UrlConfig.cFamilyRuleLevel)
                Analytics.logEvent("family_exp_click", "type", "1")
                Unit
            }
            22 -> {
                val v = p1 as View
                val ttl = BaseWebActivity.stringArray
                val ctx = v.context
                WebBrowseLauncher.open(12, ctx, UrlConfig.cFamilyRuleLevel)
                Analytics.logEvent("family_exp_click", "type", "1")
                Unit
            }
            23 -> {
                val isLogin = p1 as Boolean
                // Only a true login value starts the token check. It returns early while
                // WebSettingManager.isChecking is set, otherwise TokenUpdateTask is launched in
                // AppCoroutineScope.instance.
                if (isLogin) {
                    if (WebSettingManager.isChecking) return Unit
                    LogUtil.info("WebSettingManager", "checkUpdateToken start")
                    CoroutineLauncher.launch(AppCoroutineScope.instance, block = TokenUpdateTask())
                }
                Unit
            }
            24 -> {
                val v = p1 as View
                val needDefaultCountry = FamilyRankingActivity.initialValue
                val ctx = v.context
                DefaultResizeMode.openFamilyRanking(ctx, false)
                Analytics.logEvent("fam_main_rank_click")
                Unit
            }
            25 -> {
                // Kind 25 ignores its argument.
                AppUtils.postShortToastRes(R.string.voip_message_no_peer)
                Unit
            }
            26 -> {
                // Kinds 26 to 28 and the fallback set a room member's two admin flags: 26 and the
                // fallback give admin only, 27 clears both, 28 sets both.
                val entity = p1 as RoomSimpleMember
                entity.setAdmin(true)
                entity.setSuperAdmin(false)
                Unit
            }
            27 -> {
                val entity = p1 as RoomSimpleMember
                entity.setAdmin(false)
                entity.setSuperAdmin(false)
                Unit
            }
            28 -> {
                val entity = p1 as RoomSimpleMember
                entity.setAdmin(true)
                entity.setSuperAdmin(true)
                Unit
            }
            else -> {
                // Any unlisted kind, including negatives and values above 28, lands here and
                // behaves like kind 26.
                val entity = p1 as RoomSimpleMember
                entity.setAdmin(true)
                entity.setSuperAdmin(false)
                Unit
            }
        }
    }
}
