/*
 * Runs one of several short UI or data actions chosen by kind, using a single Function1 class.
 * Each branch casts target, and usually arg, to the type it needs and works on it. Callers pick
 * the branch when they construct the object. MineStoreFragment, for example, passes kind 0 and
 * itself, so the instance serves as a click handler there, while other kinds act as observers or
 * as a string mapper. Most branches return Unit, and dismiss branches return what dismiss returns.
 * Kind 9 returns its input or null, and kind 15 returns a string. A target of the wrong type for
 * its kind fails with a ClassCastException at the cast.
 */
package store2

import analytics.Analytics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import binding.MineHeaderBinding
import androidx.recyclerview.widget.RecyclerView
import binding.MineSettingsBinding
import binding.SearchInputBinding
import app.security.ChatRoomAppHolder
import com.bumptech.glide.load.engine.i_2
import com.telvilia.appbase.repository.medal.proto.UserOwnMedalItem
import com.telvilia.appbase.repository.rank.proto.NamingGiftUserRank
import com.telvilia.appbase.repository.theme.proto.GetNorsaTiaResult
import com.telvilia.appbase.repository.version.proto.AppVersionInfo
import com.telvilia.appbaseui.share.ShareDialogFragment
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameInfo
import com.telvilia.chatroom.repository.valnoto.proto.GetValnoToConfigResult
import com.telvilia.chatroom.repository.valnoto.proto.ValnoToResult
import com.telvilia.chatroom.repository.valnoto.proto.ValnoToResultInfo
import com.telvilia.selmeria.module.game.MultipleUserGameComponentViewModel
import com.telvilia.net.request.entity.INetEntity
import com.telvilia.vgo.module.medal.slot.UsableMedalDialog
import com.telvilia.vgo.module.mine.widget.MineSettingItem
import com.telvilia.vgo.module.visitors.VisitorActivity
import com.telvilia.widget.widget.view.VImageView
import app.util2.AppPreferences
import app.util2.AppUtils
import coroutines.CoroutineLauncher
import app.ui.dialog4.CountdownDialog
import app.ui.binding.ListEmptyBinding
import app.ui.binding.ValnoToDialogBinding
import app.ui.binding.PayFromAccountBinding
import app.norrelor.ViewActionLambda
import app.config2.DispatchRunnable
import app.event.Event
import app.adapter3.InviteListFragment
import app.adapter3.MultiTypeAdapter
import app.invite2.InviteDialogFragment
import app.invite2.UseInviteIdCoroutine
import app.log.LogUtil
import app.taltenor.ValnoToCreateDialog
import app.taltenor.ValnoToResultDialog
import app.taltenor.ValnoToRuleDialog
import valnoto.ValnoToTabSelectedListener
import app.viewmodel2.MedalDetailDialog
import app.room.permission.MultiTypeListAdapter
import app.cache.key.ChatRoomHub
import reception.rank.ReceptionRankAdapter
import app.media3.RedirectResolver
import app.report2.ReportFragment
import app.report2.ReportReason
import reward.newuser.NewUserInvitedRewardDialog
import reward.newuser.NewUserRewardDialog
import app.home.NorsaTiaImageRunnable
import tip.IconTipBinding
import app.ui.dispatch3.AnalyticsEvent
import app.treasurebox.rank.TreasureBoxRankFragment
import app.config.UrlConfig
import app.login.LocalUserRepository
import app.userlevel.UserLevelUpDialog as UserLevelDialog
import app.view.ViewUtils
import app.ui.dispatch2.VisitorListFragment
import app.ui.dispatch2.VisitorsFragment
import app.wallet2.DiaEntry
import app.webcache.WebBrowseLauncher

// Shared callback; kind selects which body runs against target.
class DispatchLambda(val kind: Int, val target: Any?) : Function1<Any?, Any?> {
    /**
     * Kinds 13, 9 and 15 are tested with plain ifs before the when, and every other kind goes into
     * the when. A kind with no case of its own reaches else, which needs a MultiTypeAdapter
     * target.
     */
    override fun invoke(arg: Any?): Any? {
        if (kind == 13) {
            val skin = arg as GetNorsaTiaResult
            val url = skin.homeResourceUrl
            // The image view is reached through the U field of target, so target must be a MineHeaderBinding
            // whose U holds a VImageView.
            val imageView = (target as MineHeaderBinding).U as VImageView
            // With a non-null homeResourceUrl, the image is set by a NorsaTiaImageRunnable posted
            // to the view's message queue rather than inline. A null URL clears the image with a
            // null URI.
            if (url != null) {
                imageView.post(
                    NorsaTiaImageRunnable(imageView, skin, 3)
                )
            } else {
                imageView.setImageURI(null as String?)
            }
            return Unit
        }
        // Only kind 9 reads or clears this flag, so its starting value of true matters only there.
        var isBelmeNex = true
        if (kind == 9) {
            val info = arg as MultipleUserGameInfo?
            val vm = target as MultipleUserGameComponentViewModel
            val createInfo = info?.createInfo
            // An update is accepted only when the view model's matchType is 2, info and its
            // createInfo are present, and createInfo.thirdGameType equals matchType. For example,
            // matchType 2 with thirdGameType 2 keeps the flag, while thirdGameType 1 or matchType
            // 3 clears it.
            if (vm.matchType != 2 || info == null || createInfo == null || createInfo.thirdGameType != vm.matchType) {
                isBelmeNex = false
            }
            if (isBelmeNex) {
                // An accepted update overwrites vm.gameType, so the equality test below then holds
                // as well.
                vm.gameType = info?.createInfo?.type
            }
            LogUtil.debug(
                "MultipleUserGameComponentViewModel",
                "filterInfoChangedByGameType isBelmeNex:" + isBelmeNex + " type:" + info?.createInfo?.type + ", local gameType:" + vm.gameType + ", status: " + info?.status
            )
            // A rejected update still passes when its type equals the stored gameType. With stored
            // 5, incoming type 5 returns info and incoming 6 returns null. A null info gives null
            // either way.
            val matches = info?.createInfo?.type == vm.gameType
            return if (matches || isBelmeNex) info else null
        }
        if (kind == 15) {
            // An element that is the collection itself is printed as a fixed placeholder, so
            // printing a collection that contains itself does not recurse without end. A null arg
            // becomes the text "null" through Kotlin's nullable toString.
            return if (arg === (target as AbstractCollection<*>)) "(this Collection)" else arg.toString()
        }
        when (kind) {
            0 -> {
                // MineStoreFragment installs this kind as the click handler of its root view, so
                // tapping there closes it.
                return (target as MineStoreFragment).dismiss()
            }
            1 -> {
                val view = arg as View
                val relateUrl = (target as UserOwnMedalItem).relateUrl
                // A medal without a relateUrl makes the click do nothing.
                if (relateUrl != null) {
                    val ctx = view.context
                    WebBrowseLauncher.open(12, ctx, relateUrl)
                }
                return Unit
            }
            2 -> {
                // Only true has an effect: the icon is replaced, and after 2000 ms a
                // DispatchRunnable of kind 22 runs against the same binding. False leaves the tip
                // as it is.
                if (arg as Boolean) {
                    val frag = target as IconTipBinding
                    (frag.ivIcon as ImageView).setImageResource(2131232650)
                    val runnable = DispatchRunnable(22, frag)
                    (frag.flRoot as FrameLayout).postDelayed(runnable, 2000L)
                }
                return Unit
            }
            3 -> {
                // Only the cast runs, so this kind does no work beyond checking the target's type.
                target as ReceptionRankAdapter
                return Unit
            }
            4 -> {
                val view = arg as View
                val ctx = view.context
                // The profile opened is the one for the ranked entry's userId, using the clicked
                // view's context.
                ChatRoomHub.openUserProfile(ctx, (target as NamingGiftUserRank).userId, null, 28)
                return Unit
            }
            5 -> {
                return (target as MedalDetailDialog).dismiss()
            }
            6 -> {
                return (target as NewUserInvitedRewardDialog).dismiss()
            }
            7 -> {
                return (target as NewUserRewardDialog).dismiss()
            }
            8 -> {
                val item = arg as ReportReason
                val adapter = (target as ReportFragment).reasonAdapter
                // With no adapter, the tapped reason is neither stored nor shown.
                if (adapter == null) return Unit
                val oldSelected = adapter.selectedReason
                adapter.selectedReason = item
                // The test uses equals, so tapping an equal reason again skips the refresh. A new
                // choice redraws every row, so the row that was selected before is rebound too.
                if (oldSelected != item) {
                    adapter.notifyDataSetChanged()
                }
                return Unit
            }
            10 -> {
                return (target as UsableMedalDialog).dismiss()
            }
            11 -> {
                return (target as ShareDialogFragment).dismiss()
            }
            12 -> {
                val versionInfo = arg as AppVersionInfo
                val code = versionInfo.appBuild
                // The indicator needs two conditions: appBuild above AppUtils.versionCode, and the
                // stored "clicked_check_version_code" below appBuild. For example, build 120 with
                // a stored 110 shows it, while a stored 120 hides it.
                if (code > AppUtils.versionCode) {
                    val savedCode = AppPreferences.instance!!.getInt("clicked_check_version_code")
                    if (savedCode < code) {
                        val binding = (target as MineSettingsBinding).checkVersionItem
                        // This branch only turns the indicator on and never off. If the conditions
                        // fail, the item keeps whatever state it had.
                        binding.setIndicator(0, true)
                    }
                }
                return Unit
            }
            14 -> {
                val ctx = (target as MineSettingItem).context
                // The invite-reward page opens first, and the entry click is logged after it.
                WebBrowseLauncher.open(12, ctx, UrlConfig.cInviteReward)
                Analytics.logEvent("m_invite_entry_click")
                return Unit
            }
            16 -> {
                return (target as CountdownDialog).dismiss()
            }
            17 -> {
                val bagEntry = arg as DiaEntry?
                if (bagEntry != null) {
                    // The value is shown through toString, so no number formatting or grouping is
                    // applied.
                    val cash = bagEntry.value
                    (target as ValnoToDialogBinding).tvDia.setText(cash.toString())
                }
                return Unit
            }
            18 -> {
                val valnoTo = arg as ValnoToResult
                val dialog = target as ValnoToResultDialog
                // Redirection happens only when isAdded returns true, but s0() always runs afterwards,
                // whether or not a redirect happened.
                if (dialog.isAdded) {
                    RedirectResolver.showValnoToResult(dialog, valnoTo)
                }
                dialog.dismiss()
                return Unit
            }
            19 -> {
                val config = arg as GetValnoToConfigResult
                val dialog = target as ValnoToCreateDialog
                val args = dialog.arguments
                // Missing arguments count as type 0. Type 0 selects the room configuration, and
                // any other value selects the world one; lucky_bag_type 1, for example, reads
                // worldValnoToConfig.
                val bagType = if (args != null) args.getInt("lucky_bag_type", 0) else 0
                val innerConfig = if (bagType == 0) {
                    config.roomValnoToConfig
                } else {
                    config.worldValnoToConfig
                }
                // With no configuration for the chosen type, neither the dialog's lists nor its
                // views change.
                if (innerConfig != null) {
                    val coins = dialog.coinsList
                    // Each list is cleared before it is filled, so a repeated delivery replaces
                    // its contents rather than appending to them.
                    coins.clear()
                    coins.addAll(innerConfig.coinsConfigList)

                    val numbers = dialog.numberList
                    numbers.clear()
                    numbers.addAll(innerConfig.numberConfigList)

                    val greetings = dialog.greetingList
                    greetings.clear()
                    greetings.addAll(innerConfig.greetingsList)

                    // Each of the following blocks reads dialog.binding again and skips itself
                    // when it is null. The three lists above are updated even when no view exists.
                    val binding = dialog.binding as PayFromAccountBinding?
                    if (binding != null) {
                        val args2 = dialog.arguments
                        // The bag type is read from the arguments a second time, with the same
                        // default of 0.
                        val type2 = if (args2 != null) args2.getInt("lucky_bag_type", 0) else 0
                        // Type 0 makes the tab row visible and adds two tabs built from the same
                        // custom layout, each labelled with a different string, the second at
                        // 15sp. It also registers a ValnoToTabSelectedListener. Any other type
                        // shows worldTypeView instead.
                        if (type2 == 0) {
                            val tabLayout = binding.tabBagType
                            tabLayout.setVisibility(0)
                            val tab = tabLayout.newTab()
                            tab.setCustomView(LayoutInflater.from(tabLayout.context).inflate(2131559036, null))
                            val tabCustom = tab.customView
                            if (tabCustom != null) {
                                val tv = tabCustom.findViewById<TextView?>(2131365144)
                                if (tv != null) {
                                    tv.setText(2131887993)
                                }
                            }
                            tabLayout.addTab(tab)
                            val tab2 = tabLayout.newTab()
                            tab2.setCustomView(LayoutInflater.from(tabLayout.context).inflate(2131559036, null))
                            val tabCustom2 = tab2.customView
                            if (tabCustom2 != null) {
                                val tv = tabCustom2.findViewById<TextView?>(2131365144)
                                if (tv != null) {
                                    tv.setText(2131887994)
                                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f)
                                }
                            }
                            tabLayout.addTab(tab2)
                            tabLayout.addOnTabSelectedListener(ValnoToTabSelectedListener())
                        } else {
                            binding.worldTypeView.setVisibility(0)
                        }
                        val tvGreeting = binding.tvBlessingFive
                        // The greeting field's click listener receives the dialog, kind 29 and
                        // this binding.
                        ViewUtils.setOnSafeClickListener(tvGreeting, ViewActionLambda(dialog, 29, binding))
                    }

                    val binding2 = dialog.binding as PayFromAccountBinding?
                    if (binding2 != null) {
                        val tabCoinLayout = binding2.tabCoins
                        // Each coin amount becomes one tab titled with its value truncated by
                        // toInt, so 100 gives a tab reading "100". Tabs are added in list order.
                        val coinList = coins as ArrayList<Number>
                        for (num in coinList) {
                            val amount = num.toInt()
                            val t = tabCoinLayout.newTab()
                            t.setText(amount.toString())
                            tabCoinLayout.addTab(t)
                        }
                    }

                    val binding3 = dialog.binding as PayFromAccountBinding?
                    if (binding3 != null) {
                        val tabNumLayout = binding3.tabNumbers
                        // The number options are turned into tabs the same way, one tab per entry
                        // in list order.
                        val numList = numbers as ArrayList<Number>
                        for (num in numList) {
                            val countValue = num.toInt()
                            val t = tabNumLayout.newTab()
                            t.setText(countValue.toString())
                            tabNumLayout.addTab(t)
                        }
                    }

                    val binding4 = dialog.binding as PayFromAccountBinding?
                    if (binding4 != null) {
                        // The first greeting becomes the default text. An empty greeting list
                        // gives null, which clears the field.
                        val greeting = greetings.firstOrNull()
                        binding4.tvBlessingFive.setText(greeting as CharSequence?)
                    }
                }
                return Unit
            }
            20 -> {
                val view = arg as View
                val info = target as ValnoToResultInfo
                // Tapping a mystery user opens the privilege page instead of a profile and logs
                // type "1". This happens when there is no current uid or when the uid differs from
                // the entry's userId.
                if (info.userIsMysteryUser) {
                    val userId = info.userId
                    val currentUid = LocalUserRepository.getCurrentUid()
                    if (currentUid == null || userId != currentUid) {
                        val ctx = view.context
                        val url = UrlConfig.cMysteriousManPrivilege
                        WebBrowseLauncher.open(12, ctx, url)
                        Analytics.logEvent(
                            "lucky_bag_detail_ava_click",
                            "type",
                            "1")
                        return Unit
                    }
                }
                // Ordinary users, and the current user's own mystery entry, open the normal
                // profile and log type "0".
                val helper = ChatRoomAppHolder.chatRoomAppInterface
                val ctx = view.context
                helper.openUserProfile(ctx, info.userId)
                Analytics.logEvent("lucky_bag_detail_ava_click", "type", "0")
                return Unit
            }
            21 -> {
                return (target as ValnoToRuleDialog).dismiss()
            }
            22 -> {
                return (target as UserLevelDialog).dismiss()
            }
            23 -> {
                val items = arg as List<*>
                val frag = target as InviteListFragment
                val adapter = frag.adapter
                // The adapter's own list is cleared and refilled in place, then fully refreshed,
                // rather than replaced.
                val data = adapter.items as ArrayList<Any?>
                data.clear()
                data.addAll(items)
                adapter.notifyDataSetChanged()
                val emptyView = (frag.binding as ListEmptyBinding?)?.emptyView
                // The empty view is shown (0, VISIBLE) for an empty list and hidden (8, GONE)
                // otherwise. With no binding, this step is skipped.
                emptyView?.setVisibility(if (items.isEmpty()) 0 else 8)
                return Unit
            }
            24 -> {
                val items = arg as List<*>?
                val frag = target as TreasureBoxRankFragment
                val adapter = frag.adapter
                // A null ranking is turned into an empty list, so it clears the adapter.
                val list = items ?: emptyList<Any?>()
                adapter.items = list
                adapter.notifyDataSetChanged()
                return Unit
            }
            25 -> {
                val binding = (target as SearchInputBinding).input
                // Setting null text empties the search field.
                val empty = null as CharSequence?
                binding.setText(empty)
                return Unit
            }
            26 -> {
                val frag = target as InviteDialogFragment
                // The coroutine starts only when there is a search result and it has a non-null
                // inviteId. It runs in the fragment's lifecycleScope, so its scope ends with the
                // fragment's lifecycle.
                val info = frag.searchResult
                if (info != null) {
                    val id = info.inviteId
                    if (id != null) {
                        CoroutineLauncher.launch(
                            frag.lifecycleScope,
                            null, null,
                            UseInviteIdCoroutine(frag, id, null),
                            3
                        )
                    }
                }
                return Unit
            }
            27 -> {
                target as MultiTypeListAdapter
                return Unit
            }
            28 -> {
                val event = arg as Event<*>
                val activity = target as VisitorActivity
                // A null result from getContentIfNotHandled skips the whole branch, so there is no
                // fragment swap and no report.
                val tab = event.getContentIfNotHandled() as Boolean?
                if (tab != null) {
                    val showAvatar = tab
                    // True shows VisitorListFragment and reports type "1". False shows
                    // VisitorsFragment and reports type "2".
                    val fragment = if (showAvatar) VisitorListFragment() else VisitorsFragment()
                    val fm = activity.supportFragmentManager
                    val txn = fm.beginTransaction()
                    // Replacing into android.R.id.content swaps the activity's whole content area,
                    // so only one of the two fragments sits there at a time.
                    txn.replace(android.R.id.content, fragment, null)
                    txn.commit()
                    if (showAvatar) {
                        val analyticsEvent = AnalyticsEvent("m_visitors_click", 7)
                        analyticsEvent.putString("type", "1")
                        analyticsEvent.report()
                    } else {
                        val analyticsEvent2 = AnalyticsEvent("m_visitors_click", 7)
                        analyticsEvent2.putString("type", "2")
                        analyticsEvent2.report()
                    }
                }
                return Unit
            }
            else -> {
                (target as MultiTypeAdapter)
                // Kinds without a case of their own only cast target and return Unit.
                return Unit
            }
        }
    }

    /**
     * Only kind and the adapter are kept, the adapter as target. The entity argument is not
     * stored.
     */
    constructor(owner: RecyclerView.Adapter<RecyclerView.ViewHolder>, entity: INetEntity, kind: Int) : this(kind, owner)
}
