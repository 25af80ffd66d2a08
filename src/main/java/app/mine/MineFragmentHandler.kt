/*
 * Routes MineFragment UI callbacks through one Function1 whose integer action, fixed at
 * construction, selects a branch. Observer branches cast the emitted value p1 to the type that
 * action expects and rewrite views of the fragment's binding. Click branches open screens or web
 * pages and log analytics events; only the family branch reads p1, as the clicked View. Every
 * binding access goes through a nullable cast, so view updates are skipped while the binding is
 * null. Branch 4 sets fragment.shown, which branch 11 reads, and attaches handlers with actions 17
 * and 18 to the level icons.
 */
package app.mine

import app.adapter.UiActionHandler
import analytics.Analytics
import app.ui.dispatch3.AnalyticsEvent
import android.content.SharedPreferences
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.media3.common.h_2
import sydatro.ProfileClickHandler
import com.bumptech.glide.load.engine.i_2
import com.telvilia.appbase.repository.task.proto.ProfileProgressStageStatus
import com.telvilia.appbase.repository.user.proto.GetUserProfileResult
import com.telvilia.appbase.repository.user.proto.UserDto
import com.telvilia.appbase.repository.user.proto.UserInfo
import store2.DispatchLambda
import app.config2.AppConfigHolder
import app.config.UrlConfig
import app.binding2.FragmentMineBinding
import app.event.Event
import app.analytics3.FamilyNavigator
import app.moment.im.DefaultResizeMode.Companion as FamilyRankingLauncher
import app.home.actions.ViewClickHandler
import java.util.Locale
import app.ui.agent.LanguageSelectPopup
import app.login.LocalUserRepository
import app.wallet2.DiaEntry
import app.profile.ProfileCompletingDialog
import profileedit.EditProfileNavigator as EditProfilerLauncher
import app.utils.AppUtils as StoreNavigator
import androidx.core.os.bundleOf
import usertier.UserTier
import app.cache.key.ChatRoomHub.Companion as UserProfilerLauncher
import app.util2.AppPreferences
import app.util2.AppUtils
import app.util2.TimeUtils
import app.view.ViewUtils
import app.webcache.WebBrowseLauncher

/**
 * Values 0 to 19 pick a named branch; any other action value falls into the family-entry branch,
 * which requires p1 to be a View.
 */
class MineFragmentHandler(val fragment: MineFragment, val action: Int) : Function1<Any?, Unit> {
    /**
     * p1 is untyped, so a value of the wrong type for the action throws at its cast; the non-null
     * casts in branches 4, 8, 9, 10 and the family branch also throw when p1 is null.
     */
    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                // Opens the store page, then logs a plain click event and a sto_mine event tagged
                // with source 2.
                StoreNavigator.openStoreMine(1, fragment.requireContext())
                Analytics.logEvent("m_click_store_bag")
                val event = AnalyticsEvent("sto_mine", 7)
                event.putString("source", "2")
                Analytics.logEvent(event)
            }

            1 -> {
                // onItemClick is nullable, so the type 1 click is logged even when no callback is
                // set.
                Analytics.logEvent("me_entrance_click", "type", "1")
                fragment.onItemClick?.invoke()
            }

            2 -> {
                Analytics.logEvent("me_entrance_click", "type", "2")
                // Type 2 is logged both on the entrance click and on the page-show event, which is
                // sent through report() rather than Analytics.logEvent.
                WebBrowseLauncher.open(8, fragment.requireContext(), UrlConfig.activityCenterUrl)
                val event = AnalyticsEvent("discover_activity_page_show", 7)
                event.putString("type", "2")
                event.report()
            }

            3 -> {
                LanguageSelectPopup(fragment.requireActivity()).show(null)
                Analytics.logEvent("m_language_click")
            }

            4 -> {
                // UserInfo observer that refreshes the level icon, the wealth icon, the
                // return-user entry and the BD viewer badge.
                val userInfo = p1 as UserInfo
                (fragment.binding as FragmentMineBinding?)?.let { binding ->
                    binding.content.levelView.tag = userInfo.level
                }
                (fragment.binding as FragmentMineBinding?)?.let { binding ->
                    val levelIcon = binding.header.i as ImageView
                    val context = fragment.requireContext()
                    val level = userInfo.level
                    // Levels above 100 reuse the level-100 drawable: level 137 looks up
                    // ic_lev_100, while level 42 looks up ic_lev_42. getIdentifier returns 0 when
                    // no drawable has that name.
                    val iconLevel = if (level > 100) 100 else level
                    val iconName = String.format(Locale.US, "ic_lev_%s", iconLevel)
                    levelIcon.setImageResource(
                        context.resources.getIdentifier(iconName, "drawable", context.packageName)
                    )
                    // Tapping the level icon dispatches action 17, which opens the level page on
                    // tab 0; a new handler is attached on each UserInfo emission.
                    ViewUtils.setOnSafeClickListener(levelIcon, MineFragmentHandler(fragment, 17))
                }

                val context = fragment.requireContext()
                val wealthLevel = userInfo.wealthLevel
                // Wealth level 0 maps to id 0 without a lookup, which hides the icon below. Other
                // levels are capped at 100 in the same way, so 250 becomes ic_lev_wealth_100.
                val wealthIconId = if (wealthLevel == 0) {
                    0
                } else {
                    val iconLevel = if (wealthLevel <= 100) wealthLevel else 100
                    val iconName = String.format(Locale.US, "ic_lev_wealth_%s", iconLevel)
                    context.resources.getIdentifier(iconName, "drawable", context.packageName)
                }
                (fragment.binding as FragmentMineBinding?)?.let { binding ->
                    val wealthIcon = binding.header.j as ImageView
                    // An id of 0, from either level 0 or a failed lookup, hides the icon. The
                    // click listener for action 18, which opens tab 1, is set either way.
                    wealthIcon.isVisible = wealthIconId > 0
                    if (wealthIconId > 0) {
                        wealthIcon.setImageResource(wealthIconId)
                    }
                    ViewUtils.setOnSafeClickListener(wealthIcon, MineFragmentHandler(fragment, 18))
                }

                // The return-user flag parsed from mark updates the entry at once. The view model
                // is asked to refresh only when its cached value differs, so matching emissions
                // trigger no refresh.
                val returnUser = UserTier.ReturnUser.matches(userInfo.mark)
                fragment.updateReturnItem(returnUser)
                if (fragment.profileViewModel.returnUser.value != returnUser) {
                    fragment.profileViewModel.refreshReturnUserStatus()
                }
                // Once set, later return-user emissions handled by action 11 no longer change the
                // entry.
                fragment.shown = true
                val bdViewer = UserTier.BDViewer.matches(userInfo.mark)
                (fragment.binding as FragmentMineBinding?)?.let { binding ->
                    binding.content.bdViewerBadge.isVisible = bdViewer
                }
            }

            5 -> {
                // isBd may be null. Only an explicit false shows the marquee text and the invite
                // entry; true and null clear the text and hide the entry.
                val isBd = p1 as Boolean?
                (fragment.binding as FragmentMineBinding?)?.let { binding ->
                    val marqueeTv = binding.content.marquee.getMarqueeTv()
                    if (marqueeTv != null) {
                        if (isBd == false) {
                            marqueeTv.setText(2131887280)
                            Analytics.logEvent("m_make_money_show")
                        } else {
                            marqueeTv.text = null
                        }
                    }
                }
                (fragment.binding as FragmentMineBinding?)?.let { binding ->
                    val inviteEntry = binding.content.inviteEntry
                    if (isBd == false) {
                        inviteEntry.isVisible = true
                        Analytics.logEvent("m_invite_entry_show")
                        val ivIcon = inviteEntry.getIvIcon()
                        // A null current user gives a null region code, which keeps show false.
                        // With a config value of "AA,BB", region BB shows the icon and AA shows it
                        // too, while a missing key leaves show false.
                        val countryRegionCode = LocalUserRepository.currentUser?.countryRegionCode
                        // the icon is only shown in the regions listed in the remote config
                        val show = !countryRegionCode.isNullOrEmpty() &&
                            ((AppConfigHolder.configMap as Map<*, *>)["invite_entry_box_show_area"] as String?)
                                ?.split(",")?.contains(countryRegionCode) == true
                        // inviteDot always follows the icon's visibility, in both directions.
                        if (show) {
                            ivIcon.isVisible = true
                            ivIcon.setImageResource(2131232132)
                            (fragment.binding as FragmentMineBinding?)?.let {
                                it.content.inviteDot.isVisible = true
                            }
                        } else {
                            ivIcon.isVisible = false
                            (fragment.binding as FragmentMineBinding?)?.let {
                                it.content.inviteDot.isVisible = false
                            }
                        }
                        // The click is handed to DispatchLambda with action 14 and the entry view
                        // itself.
                        ViewUtils.setOnSafeClickListener(inviteEntry, DispatchLambda(14, inviteEntry))
                    } else {
                        inviteEntry.isVisible = false
                    }
                }
            }

            6 -> {
                // A null profile result ends the branch, and every sydatro, badge and agency
                // view keeps its previous state.
                val resultBean = p1 as GetUserProfileResult? ?: return
                val sydatro = resultBean.userSydatroProfile
                (fragment.binding as FragmentMineBinding?)?.let { binding ->
                    val sydatroBinding = binding.sydatro
                    // The sydatro row counts as active only for a non-null profile with level
                    // above 0; a null profile or level 0 takes the else path.
                    val isAristocrat = sydatro != null && sydatro.level > 0
                    val ivLevelMedal = sydatroBinding.ivLevelMedal
                    val titleText = sydatroBinding.titleText
                    val subtitleText = sydatroBinding.subtitleText
                    if (isAristocrat) {
                        subtitleText.isVisible = true
                        // The subtitle is chosen by level minus one. Levels 1 to 5 map to five
                        // fixed strings, and a higher level such as 7 formats a template with "7".
                        val aristocratStr = when (sydatro?.level?.minus(1) ?: -1) {
                            0 -> fragment.getString(2131886289)
                            1 -> fragment.getString(2131886290)
                            2 -> fragment.getString(2131886291)
                            3 -> fragment.getString(2131886292)
                            4 -> fragment.getString(2131886293)
                            else -> String.format(
                                fragment.getString(2131887263),
                                sydatro?.level.toString()
                            )
                        }
                        subtitleText.text = aristocratStr
                        titleText.isVisible = true
                        // Expiry is shown as a day count from expireIn via
                        // TimeUtils.getDaysByMilli. The !! holds because isAristocrat has already
                        // checked sydatro for null.
                        titleText.text = String.format(
                            fragment.getString(2131887277),
                            TimeUtils.getDaysByMilli(sydatro!!.expireIn).toString()
                        )
                        ivLevelMedal.isVisible = true
                        ivLevelMedal.loadWhenAttached(sydatro.iconUrl, false, true)
                    } else {
                        subtitleText.setText(2131886299)
                        titleText.isVisible = true
                        titleText.text = fragment.resources.getText(2131887262)
                        ivLevelMedal.isVisible = false
                    }
                    // ProfileClickHandler receives the isAristocrat flag together with action 4.
                    ViewUtils.setOnSafeClickListener(sydatroBinding.root, ProfileClickHandler(isAristocrat, 4))
                }

                val superSydatro = resultBean.userSuperSydatroProfile
                (fragment.binding as FragmentMineBinding?)?.let { binding ->
                    val superBinding = binding.superSydatro
                    val ivLevelMedal = superBinding.ivLevelMedal
                    val badgeContainer = superBinding.badgeContainer
                    val expireText = superBinding.expireText
                    val levelText = superBinding.levelText
                    // Same level-above-0 rule as the sydatro row. In the else path superSydatro
                    // may still be non-null with level 0.
                    if (superSydatro != null && superSydatro.level > 0) {
                        levelText.isVisible = true
                        levelText.text = String.format(
                            fragment.getString(2131887286),
                            superSydatro.level.toString()
                        )
                        expireText.isVisible = true
                        expireText.text = String.format(
                            fragment.getString(2131887277),
                            TimeUtils.getDaysByMilli(superSydatro.expireIn).toString()
                        )
                        // Members get 10f expiry text with the badge offset reset to 0. This
                        // undoes the 9f size and the lift applied in the else path of an earlier
                        // emission.
                        expireText.textSize = 10f
                        badgeContainer.translationY = 0f
                        ivLevelMedal.isVisible = true
                        ivLevelMedal.loadWhenAttached(superSydatro.iconUrl, false, true)
                    } else {
                        levelText.setText(2131887285)
                        expireText.isVisible = true
                        expireText.text = String.format(
                            fragment.getString(2131887261),
                            superSydatro?.pointDifference.toString()
                        )
                        expireText.textSize = 9f
                        // lift the badge by 1dp
                        badgeContainer.translationY = -h_2.e(
                            h_2.g(AppUtils.appContext, "context").densityDpi,
                            160,
                            1f,
                            0.5f
                        ).toInt().toFloat()
                        ivLevelMedal.isVisible = false
                    }

                    // Levels 2 through 7 each have their own background; 8 and above reuse the
                    // level-7 resource, and null, 1 or lower fall to the default.
                    val background = when (superSydatro?.level) {
                        2 -> 2131231138
                        3 -> 2131231139
                        4 -> 2131231140
                        5 -> 2131231141
                        6 -> 2131231142
                        7 -> 2131231143
                        in 8..Int.MAX_VALUE -> 2131231143
                        else -> 2131231137
                    }
                    val rootLayout = superBinding.root
                    rootLayout.setBackgroundResource(background)
                    // The row's click goes to ViewClickHandler with action 24.
                    ViewUtils.setOnSafeClickListener(rootLayout, ViewClickHandler(24))
                }
                (fragment.binding as FragmentMineBinding?)?.let { binding ->
                    binding.firstChargeBadge.isVisible = resultBean.firstCharge
                }
                (fragment.binding as FragmentMineBinding?)?.let { binding ->
                    val content = binding.content
                    // Gold agents see the recharge-agency row and other users see the host agency
                    // center, so exactly one of the two is visible.
                    content.llRechargeAgency.isVisible = resultBean.userIsGoldAgent
                    content.llHostAgencyCenter.isVisible = !resultBean.userIsGoldAgent
                    // Buy coins follows agentCoinTradeEnabled for role type 2 and canBuyCoin for
                    // any other role. Withdrawal orders need both permission flags. Coin-seller
                    // orders need trading enabled and role type 1, so role 2 never sees them.
                    val agencyEntries = content.agencyEntries
                    (agencyEntries.entryBuyCoins as LinearLayout).isVisible =
                        if (resultBean.agentCoinRoleType == 2) {
                            resultBean.agentCoinTradeEnabled
                        } else {
                            resultBean.canBuyCoin
                        }
                    (agencyEntries.entryWallet as LinearLayout).isVisible = resultBean.cashFunction
                    (agencyEntries.entryWithdrawalOrders as LinearLayout).isVisible =
                        resultBean.coinAgentCashOrderPermission && resultBean.cashOrderFunction
                    (agencyEntries.entryCoinSellerOrders as LinearLayout).isVisible =
                        resultBean.agentCoinTradeEnabled && resultBean.agentCoinRoleType == 1
                }
            }

            7 -> {
                // A null DiaEntry leaves both counters unchanged; otherwise coins and crystals are
                // shown as plain decimal strings.
                val dia = p1 as DiaEntry? ?: return
                (fragment.binding as FragmentMineBinding?)?.let { binding ->
                    binding.countText?.text = dia.coins.toString()
                }
                (fragment.binding as FragmentMineBinding?)?.let { binding ->
                    binding.totalText?.text = dia.crystals.toString()
                }
            }

            8 -> {
                // Non-null Boolean cast that toggles a single header view; a null emission throws
                // here.
                val show = p1 as Boolean
                (fragment.binding as FragmentMineBinding?)?.let { binding ->
                    binding.header?.let { header ->
                        (header.y as View?)?.isVisible = show
                    }
                }
            }

            9 -> {
                // Same as branch 8, but for a view in the bubble binding.
                val show = p1 as Boolean
                (fragment.binding as FragmentMineBinding?)?.let { binding ->
                    binding.bubble?.let { bubble ->
                        (bubble.c as View?)?.isVisible = show
                    }
                }
            }

            10 -> {
                // getContentIfNotHandled returns the content only once, so a re-delivered event
                // shows no second dialog.
                if ((p1 as Event<*>).getContentIfNotHandled() != null) {
                    val fragmentManager = fragment.parentFragmentManager
                    val dialog = ProfileCompletingDialog()
                    dialog.arguments = bundleOf("type" to 0)
                    // show is skipped once state is saved, since a fragment transaction then would
                    // throw. The analytics event is logged whether or not the dialog appeared.
                    if (!fragmentManager.isStateSaved) {
                        dialog.show(fragmentManager, "CompleteProfileInfoDialog")
                    }
                    Analytics.logEvent("prof_show_complete_dialog")
                }
            }

            11 -> {
                // Return-user emissions apply only until branch 4 sets shown; after that, the
                // value parsed from mark stays on screen.
                val isReturnUser = p1 as Boolean?
                if (!fragment.shown) {
                    fragment.updateReturnItem(isReturnUser!!)
                }
            }

            12 -> {
                val propId = p1 as Long?
                (fragment.binding as FragmentMineBinding?)?.let { binding ->
                    val redDot = binding.bubble.h as View
                    val latestProp = AppPreferences.instance!!.getLong("latest_prop")
                    // The red dot shows unless the emitted prop id equals the stored latest_prop
                    // value; a null id always shows it.
                    redDot.isVisible = propId == null || propId != latestProp
                }
            }

            13 -> {
                val stageStatusList = p1 as List<ProfileProgressStageStatus>?
                // a completed but unawarded stage whose red dot has not been clicked yet
                val showRedDot = stageStatusList != null && stageStatusList.any { stage ->
                    val threshold = stage.threshold.toInt()
                    val uid = LocalUserRepository.getCurrentUid()
                    val clicked = if (uid != null) {
                        (AppPreferences.instance!!.prefs as SharedPreferences).getBoolean(
                            "me_edit_red_dot_has_clicked-$uid-$threshold",
                            false
                        )
                    } else {
                        false
                    }
                    !clicked && stage.completed && !stage.awarded
                }
                (fragment.binding as FragmentMineBinding?)?.let { binding ->
                    val header = binding.header
                    val vEditRedDot = header.x as View
                    vEditRedDot.isVisible = showRedDot
                    val ivGoEditProfiler = header.f as ImageView
                    // UiActionHandler receives the fragment, the header and the same stage list
                    // with action 24, and is rebound on every emission.
                    ViewUtils.setOnSafeClickListener(
                        ivGoEditProfiler,
                        UiActionHandler(fragment, header, stageStatusList, 24)
                    )
                }
            }

            14 -> {
                // A null UserDto leaves the bound user info as it was.
                val userDto = p1 as UserDto?
                if (userDto != null) {
                    fragment.bindUserInfo(userDto)
                }
            }

            15 -> {
                val context = fragment.context
                if (context != null) {
                    // Opens the current user's own profile, but only when a context is attached
                    // and a uid is known.
                    if (LocalUserRepository.getCurrentUid() != null) {
                        val uid = LocalUserRepository.getCurrentUid()
                        UserProfilerLauncher.openUserProfile(context, uid!!, null, 28)
                    }
                }
            }

            16 -> {
                val context = fragment.context
                if (context != null) {
                    // Does nothing while the fragment is detached; otherwise opens profile editing
                    // and logs entry type 1.
                    EditProfilerLauncher.open(context, null)
                    Analytics.logEvent("prof_entry_from", "type", "1")
                }
            }

            17 -> {
                // Tabs 0 and 1 are reached from the level and wealth icons set up in branch 4.
                WebBrowseLauncher.open(12, fragment.requireContext(), UrlConfig.cUserLevel + "?tab=0")
            }

            18 -> {
                WebBrowseLauncher.open(12, fragment.requireContext(), UrlConfig.cUserLevel + "?tab=1")
            }

            19 -> {
                // Opens the level page without a tab parameter and also logs web_page_level.
                WebBrowseLauncher.open(12, fragment.requireContext(), UrlConfig.cUserLevel)
                Analytics.logEvent("web_page_level")
            }

            else -> {
                val itemView = p1 as View
                // A positive familyId opens that family's detail page with source "me". Zero or a
                // negative id opens the family ranking and logs two entry events, the second
                // tagged with source 2.
                if (fragment.mineViewModel.familyId > 0L) {
                    FamilyNavigator.openFamilyDetail(fragment.mineViewModel.familyId, itemView.context, "me")
                } else {
                    FamilyRankingLauncher.openFamilyRanking(fragment.requireContext(), true)
                    Analytics.logEvent("family_mine_entry_click")
                    val event = AnalyticsEvent("family_ranking", 7)
                    event.putString("source", "2")
                    Analytics.logEvent(event)
                }
            }
        }
    }
}
