/*
 * Routes every callback of the user profile screen through one class that is keyed by a fixed
 * branch number. Each instance pairs the fragment with a branch, and invoke casts its single
 * argument to the type that branch expects before passing it to one handler. The data handlers
 * (follow, friend, blacklist, family, labels, tabs, user info) rebind the fragment's views. They
 * then install click listeners that are new instances of this class with other branch numbers, so
 * the same class serves both as observer and as click target. All state that persists between
 * calls lives on the fragment, such as tabIndexes, hasLoggedRelationTab, isDataReady, isFirstLoad
 * and lastAnimKey.
 */
package app.userprofile

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.telvilia.appbase.repository.blacklist.proto.CheckBlackRelationResult
import com.telvilia.appbase.repository.family.proto.UserFamilyInfo
import com.telvilia.appbase.repository.follow.proto.CheckRelationResult
import com.telvilia.appbase.repository.friend.proto.FriendRelationResult
import com.telvilia.appbase.repository.moment.proto.UserMomentPublishThreshold
import com.telvilia.appbase.repository.relation.proto.UserSpecialRelation
import com.telvilia.appbase.repository.user.proto.UserInfo
import com.telvilia.appbase.repository.user.proto.UserLabelInfo
import com.telvilia.selmeria.module.common.SvgaImageViewRes
import com.telvilia.vgo.R
import com.telvilia.vgo.module.profiler.UserProfilerFragment
import com.tencent.imsdk.v2.V2TIMManager

import app.action.SwitchAction
import analytics.Analytics
import app.util2.AppUtils
import app.calculator.NumberFormatter
import app.binding2.ProfileBindingHost
import app.webcache.WebBrowseLauncher
import app.callback.ActionCallback
import app.dispatch.CallbackDispatcher as UserInfoAction
import app.config.UrlConfig
import app.country2.CountryIconNet
import app.country2.CountryIconRes
import listeners.CallbackDispatcher
import app.event.Event
import app.ui.gamestatus.GameStatusBinder
import app.friend.FriendDialogs
import app.roomevent.ui.EventBannerView
import level.LevelIcons
import app.common.util.PictureFileUtils
import app.log.LogUtil
import app.login.LocalUserRepository
import app.medal.view.MedalViewBuilder
import app.analytics3.FamilyNavigator
import usertier.UserTier
import app.room.relation.UserRoomEnterFlow
import ui.BundleUtils
import app.utils2.ScreenUtils
import text.StringFormatter
import app.ui.dispatch3.AnalyticsEvent
import app.ui.dialog.LoadingDialog
import app.view.setOnSafeClickListener
import app.ui2.DialogHelper
import app.support.AppUtils as SvipMedalBinder
import app.chatroom2.ForegroundStopper

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** Lambda 回调，处理个人资料页的数据展示与点击操作。 */
class UserProfilerCallback(
    val fragment: UserProfilerFragment,
    val branch: Int
) : Function1<Any?, Any?> {

    /**
     * The cast on each branch is unchecked against the caller, so handing a branch the wrong type
     * throws ClassCastException. Any branch number outside 0 to 21 falls through to the
     * follow-relation handler. Branches with inline bodies end in Unit because the when expression
     * must yield an Any? value.
     */
    override fun invoke(data: Any?): Any? = when (branch) {
        0 -> handleBlacklistState(data as CheckBlackRelationResult)
        1 -> handleFamilyInfo(data as UserFamilyInfo?)
        2 -> handleLabelData(data as List<UserLabelInfo>)
        3 -> {
            // The pager's current page decides the floating create button, and 0 is used when the
            // binding or the pager is null. For example, a pager on page 2 passes 2.
            val threshold = data as UserMomentPublishThreshold?
            val pager = (fragment.binding as ProfileBindingHost?)?.pager
            fragment.updateCreateMomentFab(pager?.currentItem ?: 0)
            Unit
        }
        4 -> handleRelationList(data as List<UserSpecialRelation>?)
        5 -> handleTabIndexes(data as Event<List<Int>>)
        6 -> {
            // Branch 6 is the listener that handleFollowRelation installs while the user is
            // already followed, so the argument is the clicked view and its context hosts the
            // confirmation dialog. Confirming runs ProfileDialogAction with code 1.
            val rootView = data as View
            val context = rootView.context
            val action = ProfileDialogAction(fragment, 1)
            DialogHelper.showMessageDialog(
                context,
                androidx.privacysandbox.ads.adservices.java.internal.a_2.b(
                    R.string.v_cancel_follow_content,
                    context,
                    "getString(...)"
                ),
                action,
                true,
                null
            )
            Unit
        }
        7 -> handleRequestFollow()
        8 -> handleFindUserClicked()
        9 -> {
            // Branch 9 is the click on the block view that handleBlacklistState shows. It takes
            // its context from the fragment, not from the argument, and confirms through
            // ProfileDialogAction with code 2.
            val context = fragment.requireContext()
            val action = ProfileDialogAction(fragment, 2)
            DialogHelper.showMessageDialog(
                context,
                context.resources.getString(R.string.v_markNote),
                action,
                true,
                null
            )
            Unit
        }
        10 -> {
            // Branch 10 is the click on a label banner from handleLabelData. The help page is
            // shown through ForegroundStopper.run, and the event is logged after that call
            // returns.
            ForegroundStopper.run { fragment.showWebDialog(UrlConfig.cSkillInfo) }
            Analytics.logEvent("web_skill_mark_show_help")
            Unit
        }
        11 -> handleMessageClick(data as android.view.View)
        // Branches 12 and 13 are the clicks on the user-level icon and the wealth-level icon set
        // in handleUserInfoUpdate. Both open the same level URL and differ only in the tab query
        // value, 0 or 1.
        12 -> handleOpenLevelPage(UrlConfig.cUserLevel + "?tab=0")
        13 -> handleOpenLevelPage(UrlConfig.cUserLevel + "?tab=1")
        14 -> handleFriendRelation(data as FriendRelationResult?)
        15 -> handleUnfriendClick(data as android.view.View)
        16 -> handleAddFriendClick(data as android.view.View)
        // Branches 17 and 18 both receive the remark text typed into the add-friend dialog. Branch
        // 17 comes from the dialog opened automatically by the add_friend argument, and branch 18
        // from a manual tap. Only branch 18 also logs an event.
        17 -> handleAddRemark((data as String))
        18 -> handleAddRemarkFromTag((data as String))
        19 -> handleEnlargeImage(data as android.view.View)
        20 -> handleNavigateBack(data as android.view.View)
        21 -> handleUserInfoUpdate(data as UserInfo)
        else -> handleFollowRelation(data as CheckRelationResult?)
    }

    /**
     * A null result is ignored and the views keep their last state. When the user is already
     * followed, the click goes to branch 6 and the SVGA is stopped and hidden. Otherwise the click
     * goes to branch 7, and the follow animation plays only when the fragment was opened with
     * from_tag set to true; in that case the SVGA visibility is left as it was.
     */
    private fun handleFollowRelation(result: CheckRelationResult?) {
        if (result == null) return
        val host = (fragment.binding as ProfileBindingHost?) ?: return
        host.statusBinding.apply {
            val svga = followSvga as SvgaImageViewRes
            val followStatus = llFollowStatus as ConstraintLayout
            val text = followText as TextView
            val icon = followIcon as ImageView
            if (result.concerned) {
                icon.setImageResource(R.drawable.profile_follow_icon)
                text.setText(R.string.v_text_following)
                followStatus.setOnSafeClickListener(
                    UserProfilerCallback(fragment, 6)
                )
                svga.clear()
                svga.visibility = View.GONE
            } else {
                icon.setImageResource(R.drawable.profile_follow_add_icon)
                text.setText(R.string.v_profile_follow)
                followStatus.setOnSafeClickListener(
                    UserProfilerCallback(fragment, 7)
                )
                // from_tag is removed by handleRequestFollow after the first follow, so a later
                // not-followed result no longer starts the animation.
                if (fragment.arguments?.getBoolean("from_tag", false) == true) {
                    svga.visibility = View.VISIBLE
                    svga.play("follow.data")
                }
            }
        }
    }

    /**
     * The two flags are handled on their own. proactive controls whether the block view is visible
     * and routes its click to branch 9. passive hides the signature text and resets the profile
     * views. Both can apply at once, and neither is undone here when it is false, apart from
     * hiding the block view.
     */
    private fun handleBlacklistState(result: CheckBlackRelationResult) {
        (fragment.binding as ProfileBindingHost?)?.let { host ->
            val view = host.blockView
            if (result.proactive) {
                view.visibility = View.VISIBLE
                view.setOnSafeClickListener(UserProfilerCallback(fragment, 9))
            } else {
                view.visibility = View.GONE
            }
        }
        if (result.passive) {
            fragment.contentBinding?.giftsText?.visibility = View.GONE
            fragment.resetProfileViews()
        }
        // The user held in profileViewModel.blacklistState supplies the room id for the live
        // badge. A null value passes a null id.
        val curUser = fragment.profileViewModel.blacklistState.value as UserInfo?
        fragment.updateLiveBadge(curUser?.userInRoomId)
    }

    /**
     * A null family hides the badge. The level icons are bound only when both levelSeries and
     * levelSeriesNumber are present, so a family without level data still shows the badge and its
     * click handler, but without those icons.
     */
    private fun handleFamilyInfo(familyInfo: UserFamilyInfo?) {
        fragment.contentBinding?.let { binding ->
            val familyBadge = binding.included
            val familyView = familyBadge.root as ConstraintLayout
            if (familyInfo == null) {
                familyView.visibility = View.GONE
            } else {
                familyView.visibility = View.VISIBLE
                if (familyInfo.familyLevel?.levelSeries != null && familyInfo.familyLevel?.levelSeriesNumber != null) {
                    GameStatusBinder.bindStatusIcons(
                        familyBadge,
                        familyInfo.familyLevel?.levelSeries!!,
                        familyInfo.familyLevel?.levelSeriesNumber!!,
                        familyInfo.familyName
                    )
                }
                familyView.setOnSafeClickListener(
                    FamilyEntryAction(familyInfo, 0)
                )
            }
        }
    }

    private fun handleLabelData(labels: List<UserLabelInfo>) {
        fragment.contentBinding?.let { binding ->
            val container = binding.fourthRow
            // The row is cleared first so that each new list replaces the old banners instead of
            // adding to them. An empty list therefore leaves the row empty.
            container.removeAllViews()
            labels.forEach { labelInfo ->
                val eventBannerView = EventBannerView(fragment.requireContext())
                with(eventBannerView) {
                    layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    // Each banner receives its layout params and is added to the row before bind
                    // is called. Every banner's click goes to branch 10.
                    container.addView(this)
                    bind(
                        labelInfo.labelName,
                        labelInfo.labelResourceUrl,
                        labelInfo.labelResource2Url
                    )
                    setOnSafeClickListener(
                        UserProfilerCallback(fragment, 10)
                    )
                }
            }
        }
    }

    private fun handleTabIndexes(event: Event<List<Int>>) {
        // When getContentIfNotHandled returns null, the call ends without touching the tabs or the
        // pager.
        val indexes = event.getContentIfNotHandled() ?: return
        fragment.tabIndexes.apply {
            // The fragment's list is replaced in place before the adapter is notified, so
            // notifyDataSetChanged sees the new indexes. The tab strip shows only when more than
            // one index remains: for example, [0] hides it and [0, 2] shows it.
            clear()
            addAll(indexes)
            (fragment.binding as ProfileBindingHost?)
                ?.pager
                ?.adapter
                ?.notifyDataSetChanged()
            (fragment.binding as ProfileBindingHost?)
                ?.tab
                ?.visibility = if (size > 1) View.VISIBLE else View.GONE
        }
    }

    private fun handleRelationList(relations: List<UserSpecialRelation>?) {
        val viewModel = fragment.profileViewModel
        // This applies only when viewing another user. Example: relation types [1, 1] log nothing,
        // while [1, 3] log once, and hasLoggedRelationTab keeps the event to one report per
        // fragment instance.
        if (!viewModel.isSelf) {
            if (relations!!.firstOrNull { it.relationType != 1 } != null) {
                if (!fragment.hasLoggedRelationTab) {
                    fragment.hasLoggedRelationTab = true
                    AnalyticsEvent("prof_click_has_relation_tab", 7).report()
                }
            }
        }
    }

    private fun handleMessageClick(view: android.view.View) {
        // A friend state that has not loaded yet counts as not a friend.
        val isFriend = (fragment.profileViewModel.friendRelationLive.value as FriendRelationResult?)?.isFriend() == true
        val csAutoAddFriend = fragment.canAddCsFriend()
        val csS = fragment.canAddCoinSellerFriend()

        LogUtil.info("UserProfilerFragment", "llMsg click uid=${fragment.profileViewModel.userId}, isFriend=$isFriend, isCsAutoAdd=$csAutoAddFriend, imStatus=${V2TIMManager.getInstance().loginStatus}")

        // isFriend is checked first, so a friend who also qualifies for customer-service or
        // coin-seller adding goes straight to chat. The second branch applies only when neither
        // auto-add check holds.
        when {
            isFriend -> {
                LogUtil.info("UserProfilerFragment", "llMsg branch: isFriend -> goChatActivity")
                fragment.openChat()
                Analytics.logEvent("prof_msg_icon_click", "type", "1")
            }

            !csAutoAddFriend && !csS -> {
                LogUtil.info("UserProfilerFragment", "llMsg branch: loadC2CHistoryMessageList uid=${fragment.profileViewModel.userId}")
                // This requests one C2C history message for the profile user. The result goes to
                // the AnalyticsEvent callback built with the fragment, branch 6 and the clicked
                // view.
                V2TIMManager.getMessageManager().getC2CHistoryMessageList(
                    fragment.profileViewModel.userId.toString(), 1, null,
                    AnalyticsEvent(fragment, 6, view)
                )
            }

            else -> {
                LogUtil.info("UserProfilerFragment", "llMsg branch: csAutoAddFriend")
                // A loading indicator is shown before the request. The greeting string is
                // formatted with the viewer's nickname, or with an empty string when no user is
                // logged in. The reply goes to AddFriendResultHandler, which receives both
                // auto-add flags.
                fragment.showLoading(false, null, null)
                val nickName = LocalUserRepository.currentUser?.nickName ?: ""
                val formatString = StringFormatter.getString(R.string.v_im_cs_greetings, view, "getString(...)")
                val message = androidx.media3.common.h_2.o(arrayOf<Any?>(nickName), 1, formatString, "format(...)")
                fragment.profileViewModel.sendFriendRequest(
                    message,
                    AddFriendResultHandler(
                        fragment,
                        csS,
                        csAutoAddFriend
                    ),
                    Integer.valueOf(30304)
                )
            }
        }
    }

    private fun handleOpenLevelPage(url: String) {
        // The URL is opened through WebBrowseLauncher with the fragment's context. A detached
        // fragment makes requireContext throw.
        WebBrowseLauncher.open(
            12,
            fragment.requireContext(),
            url
        )
    }

    private fun handleFriendRelation(result: FriendRelationResult?) {
        // A null result returns before anything changes, including the customer-service hiding at
        // the end.
        if (result == null) return
        (fragment.binding as ProfileBindingHost?)?.statusBinding?.apply {
            val friend = result.isFriend()
            val friendStatus = llFriendStatus as LinearLayout
            val text = friendText as TextView
            val icon = friendIcon as ImageView
            // The friend state routes the click to branch 15, the unfriend confirmation. The
            // non-friend state routes it to branch 16, the add-friend dialog.
            if (friend) {
                icon.setImageResource(2131232022)
                text.setText(2131887580)
                friendStatus.setOnSafeClickListener(
                    UserProfilerCallback(fragment, 15)
                )
            } else {
                icon.setImageResource(2131232025)
                text.setText(2131887579)
                friendStatus.setOnSafeClickListener(
                    UserProfilerCallback(fragment, 16)
                )
                // The add_friend argument is not removed here, unlike from_tag in
                // handleRequestFollow. As long as it stays true, each non-friend result opens the
                // dialog again, and that dialog feeds branch 17.
                if (fragment.arguments?.getBoolean("add_friend", false) == true) {
                    FriendDialogs.showAddFriendDialog(
                        fragment.requireContext(),
                        UserProfilerCallback(fragment, 17)
                    )
                }
            }
        }
        // This runs after the state update, so the friend button stays hidden for customer-service
        // or coin-seller targets whatever state was just bound. handleUserInfoUpdate repeats the
        // same check, so the order in which the two observers run does not matter.
        if (fragment.canAddCsFriend() || fragment.canAddCoinSellerFriend()) {
            ((fragment.binding as ProfileBindingHost?)
                ?.statusBinding
                ?.llFriendStatus as LinearLayout?)
                ?.visibility = View.GONE
        }
    }

    private fun handleAddFriendClick(v: View) {
        val context = fragment.requireContext()
        // The remark typed in this dialog comes back through branch 18, which sends the request
        // and logs prof_do_add_frd.
        FriendDialogs.showAddFriendDialog(
            context,
            UserProfilerCallback(fragment, 18)
        )
    }

    private fun handleAddRemarkFromTag(remark: String) {
        fragment.profileViewModel.sendFriendRequest(remark, null, null)
        Analytics.logEvent("prof_do_add_frd")
    }

    private fun handleUnfriendClick(view: android.view.View) {
        val context = fragment.requireContext()
        val action = ProfileDialogAction(fragment, 3)
        // The confirm action is ProfileDialogAction with code 3, wrapped in SwitchAction with the
        // same code. The clicked view is not used.
        DialogHelper.showMessageDialog(
            context,
            context.getString(R.string.del_friend_tips),
            SwitchAction(3, action),
            true,
            null
        )
    }

    private fun handleRequestFollow() {
        // When this user is blocked by the other side, the viewer gets a toast and no follow is
        // sent.
        if (fragment.profileViewModel.isBlockedByOther()) {
            AppUtils.postShortToastRes(R.string.block_concern_tips)
            return
        }
        // A follow that starts from a tag entry is sent with source "5". from_tag is then removed,
        // so later follows from this fragment send "1" and handleFollowRelation stops playing the
        // follow animation.
        if (fragment.arguments?.getBoolean("from_tag", false) == true) {
            fragment.profileViewModel.relationModel.follow(ActionCallback(3), "5", null)
            fragment.arguments?.remove("from_tag")
        } else {
            fragment.profileViewModel.relationModel.follow(ActionCallback(3), "1", null)
        }
        // The new-user tag's view tag, "1" or "2" as set in handleUserInfoUpdate, is reported as
        // the type. A hidden tag sends no event.
        if (fragment.contentBinding?.ivNewUser?.visibility == View.VISIBLE) {
            val event = AnalyticsEvent("new_user_add_frd", 7)
            event.putString(
                "type",
                fragment.contentBinding?.ivNewUser?.tag.toString()
            )
            Analytics.logEvent(event)
        }
    }

    private fun handleAddRemark(remark: String) {
        fragment.profileViewModel.sendFriendRequest(remark, null, null)
    }

    private fun handleFindUserClicked() {
        Analytics.logEvent("prof_find_user_click")
        // A user id of 0 only logs. A detached fragment only warns. Either way, the two analytics
        // events before and after this block are still logged.
        if (fragment.profileViewModel.userId != 0L) {
            LogUtil.info("UserProfilerFragment", "start findUser")
            val uid: Long = fragment.profileViewModel.userId
            val fragmentActivity = fragment.activity
            if (fragmentActivity != null) {
                val loadingDialog = LoadingDialog()
                // The loading dialog is shown before the coroutine starts and is passed to
                // UserRoomEnterFlow, which runs on the main dispatcher with the activity, the
                // dialog and the uid.
                loadingDialog.show(fragmentActivity.supportFragmentManager, "tag")
                GlobalScope.launch(
                    Dispatchers.Main,
                    block = UserRoomEnterFlow(
                        fragmentActivity,
                        loadingDialog,
                        uid,
                        null
                    )
                )
            } else {
                LogUtil.warn(
                    "FindUserRoomHelper",
                    "[UserProfilerFragment] fragment's activity is null"
                )
            }
        } else {
            LogUtil.info("UserProfilerFragment", "findUser uid is 0")
        }
        Analytics.logEvent("rel_find_user")
    }

    private fun handleEnlargeImage(v: View?) {
        // The face image comes from the user held in blacklistState, and a null user passes null.
        // The last argument is true only when viewing someone else's profile.
        FamilyNavigator.openPicture(
            fragment.requireContext(),
            (fragment.profileViewModel.blacklistState.value as UserInfo?)?.faceImage,
            !fragment.profileViewModel.isSelf
        )
    }

    private fun handleNavigateBack(v: View?) {
        // The back press goes through the activity's dispatcher, so registered back callbacks run
        // first. A detached fragment does nothing.
        fragment.activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun handleUserInfoUpdate(user: UserInfo) {
        fragment.contentBinding?.let { binding ->
            fun isSelf(): Boolean {
                // This local check is true only when the logged-in uid, converted to Long, equals
                // the profile id. A null uid gives false. The user.isSelf() call further down
                // resolves to UserInfo's own member, because this local function takes no
                // receiver.
                return user.id == LocalUserRepository.getCurrentUid()?.toLong()
            }

            // Background
            user.backgroundImage?.pictureUrl?.takeIf { it.isNotEmpty() }
                ?.let { url ->
                    val isGif = url.lowercase().endsWith(".gif")
                    (fragment.binding as ProfileBindingHost?)
                        ?.backgroundImage
                        ?.let { image ->
                            if (isGif) image.loadGif(url)
                            else image.loadProgressive(url)
                            // A null or empty background URL skips this whole block, so the
                            // previous image, listener and GIF badge stay as they were. Tapping
                            // the background sends the URL to CallbackDispatcher branch 21. The
                            // GIF check ignores case, so "a.GIF" counts.
                            image.setOnSafeClickListener(
                                CallbackDispatcher(fragment, 21, url)
                            )
                        }
                    (fragment.binding as ProfileBindingHost?)
                        ?.gifBadge
                        ?.visibility = if (isGif) View.VISIBLE else View.GONE
                }

            // Avatar
            val avatar = binding.avatar
            // The avatar is reloaded on every update with the current face image.
            avatar.loadWhenAttached(user.faceImage, true, true)

            // Gif statistics
            if (!fragment.isDataReady && user.isSelf()) {
                // This is logged at most once per fragment, and only for the user's own GIF
                // avatar. isDataReady is set only when a GIF is found, so a non-GIF avatar keeps
                // being checked on later updates.
                user.faceImage?.takeIf { it.isNotBlank() }
                    ?.takeIf { it.lowercase().endsWith(".gif") }
                    ?.let {
                        fragment.isDataReady = true
                        Analytics.logEvent("prof_avatar_use_gif_self")
                    }
            }

            // New User Tag
            fragment.contentBinding?.let { tagBinding ->
                val newUserTag = tagBinding.ivNewUser
                // The tag shows only for new users viewed by someone else, so a user viewing their
                // own new profile never sees it.
                newUserTag.visibility =
                    if (user.newUser && !isSelf()) View.VISIBLE else View.GONE

                // popupRef is true only in the gold case and is handed to NewUserTagPopup, which
                // the tag's click uses.
                val popupRef = Ref.BooleanRef()

                // The gold style needs both a mark matching UserTier.PotentialUser and the newUser
                // flag. A potential user who is no longer new gets the plain style.
                val isGoldUser = UserTier.PotentialUser.matches(user.mark) && user.newUser

                if (isGoldUser) {
                    // The view tag "2" or "1" is read back by handleRequestFollow as the analytics
                    // type. The view events here are logged on every update, even when the tag is
                    // hidden.
                    newUserTag.tag = "2"
                    newUserTag.setBackgroundResource(R.drawable.profile_new_user_tag_gold_bg)
                    newUserTag.setTextColor(Color.parseColor("#20132D"))
                    popupRef.element = true
                    Analytics.logEvent("gold_new_user_tag_show")
                    val event = AnalyticsEvent("new_user_prof_view", 7)
                    event.putString("type", "2")
                    Analytics.logEvent(event)
                } else {
                    newUserTag.tag = "1"
                    newUserTag.setBackgroundResource(R.drawable.profile_new_user_tag_bg)
                    newUserTag.setTextColor(Color.WHITE)
                    Analytics.logEvent("new_user_prof_view", "type", "1")
                }

                // The listener is cleared when the tag is hidden, so a listener from an earlier
                // update cannot open the popup.
                if (newUserTag.visibility == View.VISIBLE) {
                    newUserTag.setOnSafeClickListener(
                        NewUserTagPopup(popupRef, 0)
                    )
                } else {
                    newUserTag.setOnClickListener(null)
                }
            }

            // Name
            val nameText = binding.coinsText
            nameText.text = user.nickName
            // A long press copies through ProfilerCopyListener in mode 0 for the name. The short
            // id below uses mode 1.
            nameText.setOnLongClickListener(
                ProfilerCopyListener(fragment, user, 0)
            )
            // The name colour changes only when privileges yield a colour. Otherwise the previous
            // text colour is kept.
            user.activePrivileges?.let { BundleUtils.getNameColor(it) }
                ?.let { nameText.setTextColor(it.toInt()) }

            // Signature
            val signatureText = binding.giftsText
            // The signature view is hidden whenever the viewer is blocked by the other side. An
            // empty or null signature shows the prompt string instead.
            signatureText.visibility =
                if (!fragment.profileViewModel.isBlockedByOther()) View.VISIBLE else View.GONE
            if (!user.signature.isNullOrEmpty()) {
                signatureText.text = user.signature
            } else {
                signatureText.setText(R.string.signature_tips)
            }

            // firstRow, followText and topImage are all hidden first and only some are shown again
            // below, so no view keeps a state from an earlier user.
            val firstRow = binding.firstRow
            firstRow.visibility = View.GONE
            val concernsCountText = binding.followText
            concernsCountText.visibility = View.GONE
            val topImage = binding.topImage
            topImage.visibility = View.GONE

            when {
                // Example: birthday value 25 with gender 1 shows firstRow with the male icon and
                // background and the text 25. Value 25 with gender 0 shows only followText with
                // 25. Value 0 with gender 2 shows only the female topImage. A gender other than 1
                // or 2 with a value present shows firstRow without changing its icon.
                user.getBirthDayInt() != null && user.getBirthDayInt() != 0 && user.gender != 0 -> {
                    firstRow.visibility = View.VISIBLE
                    when (user.gender) {
                        1 -> {
                            binding.middleImage.setImageResource(R.drawable.profile_male_icon2)
                            firstRow.setBackgroundResource(R.drawable.profile_male_bg)
                        }

                        2 -> {
                            binding.middleImage.setImageResource(R.drawable.profile_female_icon)
                            firstRow.setBackgroundResource(R.drawable.profile_female_bg)
                        }
                    }
                    binding.fansText.text = user.getBirthDayInt().toString()
                }

                else -> {
                    if (user.getBirthDayInt() != null && user.getBirthDayInt() != 0) {
                        concernsCountText.visibility = View.VISIBLE
                        concernsCountText.text = user.getBirthDayInt().toString()
                    }
                    when (user.gender) {
                        1 -> {
                            topImage.visibility = View.VISIBLE
                            topImage.setImageResource(R.drawable.ic_male_without_bg)
                        }

                        2 -> {
                            topImage.visibility = View.VISIBLE
                            topImage.setImageResource(R.drawable.ic_female_without_bg)
                        }
                    }
                }
            }

            // Short id
            val rankText = binding.rankText
            // The colour and bold style apply only when privileges give a short-id colour. The
            // typeface is not set back to normal when they do not.
            rankText.text = user.getShortIdDesc()
            user.activePrivileges?.let { BundleUtils.getShortIdColor(it) }?.let {
                rankText.setTextColor(it.toInt())
                // Bold is applied only with an SVIP colour.
                rankText.setTypeface(rankText.typeface, Typeface.BOLD)
            }
            rankText.setOnLongClickListener(
                ProfilerCopyListener(fragment, user, 1)
            )

            // VIP tag
            val sideImage = binding.vivSvipMedal
            // bindVipTag receives the possibly null privilege list. The medal's click is routed to
            // CallbackDispatcher branch 22 with the user.
            SvipMedalBinder.bindVipTag(user.activePrivileges, sideImage)
            sideImage.setOnSafeClickListener(
                UserInfoAction(22, user)
            )

            // Level
            LevelIcons.getUserLevelIcon(AppUtils.appContext, user.level)
                .let {
                    // The user-level icon is always set, even when LevelIcons returns 0, and its
                    // click opens the level page through branch 12.
                    binding.ivUserLevel.apply {
                        setImageResource(it)
                        setOnSafeClickListener(
                            UserProfilerCallback(
                                fragment,
                                12
                            )
                        )
                    }
                }

            // Wealth Level
            LevelIcons.getWealthLevelIcon(AppUtils.appContext, user.wealthLevel)
                .let {
                    val levelImage = binding.ivWealthLevel
                    // A wealth icon id of 0 means no icon, so the view is hidden and keeps no
                    // click handler. Any other id shows the icon with branch 13.
                    if (it == 0) {
                        levelImage.visibility = View.GONE
                    } else {
                        levelImage.apply {
                            visibility = View.VISIBLE
                            setImageResource(it)
                            setOnSafeClickListener(
                                UserProfilerCallback(
                                    fragment,
                                    13
                                )
                            )
                        }
                    }
                }

            // Metrics
            binding.likesText.text =
                NumberFormatter.formatNumberDefault(user.followersCount, 0)
            // The counts map to views as follows: followersCount goes into likesText,
            // concernsCount into visitsText and visitorsCount into ageText. Each is formatted by
            // NumberFormatter with 0 as the second argument.
            binding.visitsText.text =
                NumberFormatter.formatNumberDefault(user.concernsCount, 0)
            binding.ageText.text =
                NumberFormatter.formatNumberDefault(user.visitorsCount, 0)

            // Country
            user.countryCode?.let { code ->
                fragment.contentBinding?.let { binding ->
                    val coverImage = binding.coverImage
                    // The result is matched by type: CountryIconRes sets a local resource and
                    // CountryIconNet loads its URL. Any other result, or a null country code,
                    // leaves the flag unchanged.
                    when (val countryIcon = androidx.privacysandbox.ads.adservices.java.internal.a_2.i(
                        coverImage,
                        "getContext(...)",
                        code,
                        false
                    )) {
                        is CountryIconRes -> coverImage.setActualImageResource(countryIcon.res)
                        is CountryIconNet -> coverImage.setImageURI(countryIcon.url)
                    }
                }
            }

            // Head wear effects
            val mountUserAttribute =
                user.userAttributeMap?.get("4")
            val frameImage = binding.frameImage
            val svgaFrame = binding.topSvga
            // An entry under key "4" in userAttributeMap takes precedence over the in-use head
            // wear. Type 1 loads a GIF and clears the SVGA. Type 2 sizes the SVGA from the avatar
            // width and render settings, plays it, and clears the GIF. Any other type changes
            // neither view.
            if (mountUserAttribute != null) {
                when (mountUserAttribute.animationType) {
                    1 -> {
                        frameImage.loadGif(mountUserAttribute.mediaUrl)
                        svgaFrame.clearSvga()
                    }

                    2 -> {
                        svgaFrame.setSizeByRatio(
                            avatar.layoutParams.width,
                            mountUserAttribute.renderSettings
                        )
                        svgaFrame.playUrl(mountUserAttribute.mediaUrl)
                        frameImage.setImageURI(null as String?)
                    }
                }
            } else {
                // The in-use head wear follows the same type 1 and type 2 rules. The chosen steps
                // are built as a lambda and invoked once, and any other type produces null, so
                // nothing changes.
                val headAnimate = when {
                    user.inUseHeadWearAnimationType == 1 -> {
                        {
                            frameImage.loadGif(user.inUseHeadWearUrl)
                            svgaFrame.clearSvga()
                        }
                    }

                    user.inUseHeadWearAnimationType == 2 -> {
                        {
                            svgaFrame.setSizeByRatio(
                                avatar.layoutParams.width,
                                user.inUseHeadWearRenderSettings
                            )
                            svgaFrame.playUrl(user.inUseHeadWearUrl)
                            frameImage.setImageURI(null as String?)
                        }
                    }

                    else -> null
                }

                headAnimate?.invoke()
            }

            // Mount SVGA
            if (!user.inUseMountUrl.isNullOrEmpty()) {
                val currentAnimKey = user.inUseMountUrl
                val type = user.inUseMountAnimationType
                val inUseMountRenderSettings = user.inUseMountRenderSettings
                // The mount animation plays only while isFirstLoad is false and the URL differs
                // from lastAnimKey. Because the flag is set to true afterwards, later updates do
                // not replay it while the flag stays true.
                if (!fragment.isFirstLoad && currentAnimKey != null && currentAnimKey != fragment.lastAnimKey) {
                    fragment.playMountAnim(
                        currentAnimKey,
                        type,
                        false,
                        inUseMountRenderSettings
                    )
                    fragment.lastAnimKey = currentAnimKey
                    fragment.isFirstLoad = true
                }
            }

            // Medals, split over two rows by screen width
            fragment.contentBinding?.let { contentBinding ->
                val medalIconList = user.activeMedals
                // Despite its name, this variable holds the total number of medals.
                var effectiveRow2Count = medalIconList.size

                val currentScreenWidthPx = ScreenUtils.getScreenWidth(fragment.requireContext())
                val dimension = fragment.resources.getDimension(R.dimen.medal_spacing)
                val dimension2 =
                    (currentScreenWidthPx - (fragment.resources.getDimension(R.dimen.medal_padding_horizontal) + dimension) * 2).toInt()
                val dpToPx = AppUtils.dpToPxRoundedInt(33)
                val row1Capacity = dimension2 / dpToPx

                // Example with capacity 10: 13 medals put the first 10 in row 1 and the last 3 in
                // row 2, while 7 medals put all 7 in row 1 and none in row 2.
                val row1FinalCount = if (effectiveRow2Count > row1Capacity) row1Capacity else
                    effectiveRow2Count

                val row2FinalCount = if (effectiveRow2Count > row1Capacity)
                    (effectiveRow2Count - row1FinalCount) else 0

                val currentUser = LocalUserRepository.currentUser
                // Only when the viewer has sydatro level 0 is the profile user's level minus
                // one passed on; otherwise -1 is passed.
                val selfSydatroLevel =
                    if (currentUser != null && currentUser.sydatroLevel == 0) {
                        user.sydatroLevel - 1
                    } else {
                        -1
                    }

                val containerRow1 = contentBinding.llHonorIconsProfiler
                // Row 1 is cleared on every update so that its icons are replaced instead of added
                // to.
                containerRow1.removeAllViews()
                val context1 = fragment.requireContext()
                val iconListRow1 = medalIconList.take(row1FinalCount)
                MedalViewBuilder.addMedalIcons(
                    context1, iconListRow1, containerRow1, false,
                    AppUtils.dpToPxRoundedInt(1), 0, selfSydatroLevel, 80
                )

                // The row 2 container is cleared and filled only when there is overflow. When
                // nothing overflows, it is not touched.
                if (row2FinalCount > 0) {
                    val containerRow2 = contentBinding.llMedalsLine2
                    containerRow2.removeAllViews()
                    containerRow2.setPadding(0, AppUtils.dpToPxRoundedInt(2), 0, 0)
                    val context2 = fragment.requireContext()

                    // takeLast picks exactly the medals that take(row1FinalCount) left out,
                    // because the row 2 count equals the total minus the row 1 count.
                    val listFor2ndRow = medalIconList.takeLast(row2FinalCount)
                    val row2Scale = 1.0f
                    val row2ScaleDensity = 0.5f
                    val dpToPxRow2 = androidx.media3.common.h_2.e(
                        androidx.media3.common.h_2.g(AppUtils.appContext, "context").densityDpi,
                        160, row2Scale, row2ScaleDensity
                    ).toInt()
                    MedalViewBuilder.addMedalIcons(
                        context2, listFor2ndRow, containerRow2, false, dpToPxRow2,
                        0, selfSydatroLevel, 80
                    )
                }
            }

            // Unique id level icon
            val levelCode =
                user.uniqueIdLevel
            val levelIcon = binding.vivUniqueIdLevel
            levelIcon.let {
                // The icon shows only for a positive level code. A null, zero or negative code
                // hides it.
                if (levelCode != null && levelCode > 0) {
                    it.visibility = View.VISIBLE
                    PictureFileUtils.setLevelIcon(it, levelCode)
                } else {
                    it.visibility = View.GONE
                }
            }

            // Profile SVGA
            (fragment.binding as ProfileBindingHost?)
                ?.svgaView
                ?.let {
                    val code1 =
                        user.userAttributeMap?.get("6")
                    // An entry under key "6" in userAttributeMap plays its media in the profile
                    // SVGA view. When the entry is absent, the view is cleared so that an earlier
                    // user's effect does not remain.
                    if (code1 != null) {
                        it.playUrl(code1.mediaUrl)
                    } else {
                        it.clearSvga()
                    }
                }
        }

        // Relation
        fragment.contentBinding?.let {
            val cpRelationUser = user.getCpRelationUser()
            // The paired user is shown only when one exists and the viewer is not blocked by the
            // other side. Otherwise resetProfileViews runs, the same call handleBlacklistState
            // makes when passive is set.
            if (cpRelationUser != null && !fragment.profileViewModel.isBlockedByOther()) {
                it.headerLayout.visibility = View.VISIBLE

                // The special-effect SVGA is started only when its URL is present. It is not
                // hidden again here when the URL is null.
                if (cpRelationUser.relationSpecialEffectsUrl != null) {
                    val svgaView = it.bottomSvga2.apply {
                        visibility = View.VISIBLE
                    }
                    svgaView.playUrl(cpRelationUser.relationSpecialEffectsUrl)
                }

                val avatarView = it.secondAvatar.apply {
                    visibility = View.VISIBLE
                    loadWhenAttached(cpRelationUser.userFace, true, true)
                    // Tapping the partner's avatar sends that user to CallbackDispatcher branch
                    // 20.
                    setOnSafeClickListener(
                        CallbackDispatcher(fragment, 20, cpRelationUser)
                    )
                }
                // The partner's head wear uses the same type 1 and type 2 rules as the profile's
                // own, sized from the partner avatar's width. Any other type leaves both views
                // unchanged.
                if (cpRelationUser.inUseHeadWearAnimationType == 1) {
                    it.cardImage.loadGif(cpRelationUser.inUseHeadWearUrl)
                    it.bottomSvga.clearSvga()
                } else if (cpRelationUser.inUseHeadWearAnimationType == 2) {
                    it.bottomSvga.setSizeByRatio(
                        avatarView.layoutParams.width,
                        cpRelationUser.inUseHeadWearRenderSettings
                    )
                    it.bottomSvga.playUrl(cpRelationUser.inUseHeadWearUrl)
                    it.cardImage.setImageURI(null as String?)
                }
            } else {
                fragment.resetProfileViews()
            }
        }

        // Live badge
        fragment.updateLiveBadge(user.userInRoomId)

        // This repeats the hiding rule of handleFriendRelation, so the friend button stays hidden
        // for customer-service and coin-seller targets whichever observer runs last.
        if (fragment.canAddCsFriend() || fragment.canAddCoinSellerFriend()) {
            ((fragment.binding as ProfileBindingHost?)
                ?.statusBinding
                ?.llFriendStatus as LinearLayout?)
                ?.visibility = View.GONE
        }
    }
}
