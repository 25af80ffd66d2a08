/*
 * Builds the user's own profile screen: a header with avatar, name, gender and age, ID, social
 * counters and medals, plus recharge cards, entry rows and a settings list. onViewCreated wires
 * click listeners and subscribes observers to view-model and repository LiveData, all tied to
 * viewLifecycleOwner, and most of them hand off to handler objects built with this fragment and an
 * integer code. onResume refreshes the update indicator, asks mineViewModel to reload, and may
 * open the share dialog for a pending event. onDestroyView clears the static crystal-jump hook on
 * CrystalFragment only while it still points at this fragment's own hook.
 */
package app.mine

import app.norrelor.ViewActionLambda
import analytics.Analytics
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.media3.common.h_2
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseFragmentV1
import store2.DispatchLambda as BindingUpdater
import app.view.ViewUtils
import com.telvilia.appbase.repository.user.proto.UserDto
import com.telvilia.appbase.repository.user.proto.GetUserProfileResult
import com.telvilia.vgo.R
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView
import app.binding2.FragmentMineBinding
import app.home.actions.ViewClickHandler
import app.evaluate.ReportType
import app.evaluate.SharedStore
import app.chatroom2.ForegroundStopper
import app.prop.store.ItemLongClickListener
import app.medal.view.MedalViewBuilder
import app.room.inactive.FunctionObserver
import app.common.util.PictureFileUtils
import app.alrato.StoreLauncher
import app.alrato.AlraToHelper
import app.action.SwitchAction
import app.home.ImageLoadRunnable
import text.StringFormatter
import app.norsatia.ThemeViewModel
import ui.BundleUtils
import ui.ChatLogHelper
import app.login.LocalUserRepository
import app.util2.AppPreferences
import app.util2.AppUtils
import visitor.VisitorRepository
import app.wallet2.DiaRepository
import app.wallet.crystal.CrystalFragment
import chat.ChatActivityMethodReference

/**
 * The Profile fragment.
 */
class MineFragment : BaseFragmentV1<FragmentMineBinding>() {

    /**
     * mineViewModel belongs to this fragment alone, while profileViewModel is scoped to the host
     * activity, so other fragments of that activity share the same instance and its LiveData.
     */
    val mineViewModel: MineViewModel by viewModels()
    val profileViewModel: ThemeViewModel by activityViewModels()

    var helper: SwitchAction? = null
    var shown = false
    /** Set by the main tabs page: opens the games tab when the game entry is clicked. */
    var onItemClick: (() -> Unit)? = null
    /**
     * Keeps the exact hook object placed into CrystalFragment.onCrystalJump, so onDestroyView can
     * compare by identity before clearing the static field.
     */
    private var crystalJumpHook: ChatActivityMethodReference? = null


    /**
     * With the flag true, the return row is shown. Its indicator stays visible until the
     * "return_first_click_return_item" preference becomes true, after which it is set to size 0
     * and hidden. With the flag false, the row is hidden and the indicator is left as it was. If
     * the view is gone, the safe calls do nothing.
     */
    fun updateReturnItem(showReturnItem: Boolean) {
        if (showReturnItem) {
            binding?.includeSettings?.llReturn?.visibility = View.VISIBLE
            // Requires AppPreferences.instance to be set; the !! throws otherwise, as it does at
            // every other use in this class.
            val returnFirstClickReturnItem = AppPreferences.instance!!.prefs.getBoolean(
                "return_first_click_return_item",
                false
            )
            if (!returnFirstClickReturnItem) {
                binding?.includeSettings?.itemReturn?.setIndicator(
                    h_2.e(
                        h_2.g(AppUtils.appContext, "context").densityDpi,
                        160,
                        8f,
                        0.5f
                    )
                        .toInt(), true
                )
            } else {
                binding?.includeSettings?.itemReturn?.setIndicator(0, false)
            }
        } else {
            binding?.includeSettings?.llReturn?.visibility = View.GONE
        }
    }

    /**
     * Returns early when the view is not present. The avatar is tagged with its image string and
     * reloaded only when that string changes, so binding the same user again does not load the
     * image again.
     */
    fun bindUserInfo(userDto: UserDto) {
        val fragmentBinding = binding ?: return
        val header = fragmentBinding.includeHeader
        val avatar = header.b as VAvatar
        if (avatar.tag != userDto.faceImage) {
            avatar.tag = userDto.faceImage
            avatar.loadWhenAttached(userDto.faceImage, true, true)
        }
        (header.v as TextView).text = userDto.nickName
        // The pill, the age text and the gender icon are all hidden first, because an earlier bind
        // may have shown any of them and each bind must start clean.
        val llGenderAge = header.n as LinearLayout
        llGenderAge.visibility = View.GONE
        val tvAge = header.p as TextView
        tvAge.visibility = View.GONE
        val ivGender = header.d as ImageView
        ivGender.visibility = View.GONE
        val birthDayInt = userDto.getBirthDayInt()
        // The combined pill is used only when the birthday value is nonzero and gender is nonzero.
        // Otherwise separate views are used: birthDayInt 24 with gender 0 shows just "24", and a
        // null birthday with gender 2 shows just the female icon.
        if (birthDayInt == null || birthDayInt == 0 || userDto.gender == 0) {
            if (birthDayInt != null && birthDayInt != 0) {
                tvAge.visibility = View.VISIBLE
                tvAge.text = birthDayInt.toString()
            }
            if (userDto.gender == 1) {
                ivGender.setImageResource(com.telvilia.widget.R.drawable.svg_ic_male)
                ivGender.visibility = View.VISIBLE
            } else if (userDto.gender == 2) {
                ivGender.setImageResource(com.telvilia.widget.R.drawable.svg_ic_female)
                ivGender.visibility = View.VISIBLE
            }
        } else {
            // In the combined case, gender picks both the pill's icon and its background, and the
            // same number goes into header.q instead of tvAge.
            llGenderAge.visibility = View.VISIBLE
            val ivGenderAge = header.e as ImageView
            if (userDto.gender == 1) {
                ivGenderAge.setImageResource(com.telvilia.widget.R.drawable.ic_male)
                llGenderAge.setBackgroundResource(com.telvilia.widget.R.drawable.bg_sex_male)
            } else if (userDto.gender == 2) {
                ivGenderAge.setImageResource(com.telvilia.widget.R.drawable.ic_female)
                llGenderAge.setBackgroundResource(com.telvilia.widget.R.drawable.bg_sex_female)
            }
            (header.q as TextView).text = birthDayInt.toString()
        }
        val uniqueIdLevel = userDto.uniqueIdLevel
        val ivUniqueIdLevel = header.h as VImageView
        // The level icon appears only for a positive level; a null or 0 level hides it.
        if (uniqueIdLevel != null && uniqueIdLevel > 0) {
            ivUniqueIdLevel.visibility = View.VISIBLE
            PictureFileUtils.setLevelIcon(ivUniqueIdLevel, uniqueIdLevel)
        } else {
            ivUniqueIdLevel.visibility = View.GONE
        }
        val tvId = header.u as TextView
        // Joins the label, a space and the short ID, or an empty string when shortId is null, so a
        // shortId of "1234" reads as the label followed by " 1234".
        tvId.text = StringFormatter.concat(
            getString(R.string.label_user_id),
            " ",
            userDto.shortId ?: ""
        )
        // The color comes from activePrivileges through BundleUtils. When there are no privileges
        // or no color, the ID falls back to the default color.
        val color = userDto.activePrivileges?.let {
            BundleUtils.getShortIdColor(it)
        }
        if (color != null) {
            tvId.setTextColor(color.toInt())
            tvId.setTypeface(tvId.typeface, Typeface.BOLD)
        } else {
            tvId.setTextColor(tvId.resources.getColor(R.color.color_f9f9f9))
            // The else branch resets the color and forces a non-bold typeface, because a bind for
            // a user with privileges may have left the view bold.
            tvId.setTypeface(Typeface.create(tvId.typeface, Typeface.NORMAL), Typeface.NORMAL)
        }
        // The long-press handler receives this fragment, code 8 and the bound user.
        tvId.setOnLongClickListener(
            ItemLongClickListener(
                this,
                8,
                userDto
            )
        )
        (header.t as TextView).text = userDto.friendsCount.toString()
        // Friends, following and followers show their raw counts, while visitors go through
        // AppUtils.formatCompactCount. Each counter's container gets its own click handler code.
        ViewUtils.setOnSafeClickListener(header.m as LinearLayout, ViewClickHandler(20))
        (header.s as TextView).text = userDto.concernsCount.toString()
        ViewUtils.setOnSafeClickListener(header.l as LinearLayout, ViewClickHandler(21))
        (header.r as TextView).text = userDto.followersCount.toString()
        ViewUtils.setOnSafeClickListener(header.k as LinearLayout, ViewClickHandler(22))
        (header.w as TextView).text = AppUtils.formatCompactCount(userDto.visitorsCount)
        ViewUtils.setOnSafeClickListener(header.c as ConstraintLayout, ViewClickHandler(23))
        val llVipMedals = header.o as LinearLayout
        // Old icons are removed before adding, so repeated binds do not stack medals in the row.
        llVipMedals.removeAllViews()
        val context = requireContext()
        val medals = userDto.activeMedals
        MedalViewBuilder.addMedalIcons(
            context,
            medals,
            llVipMedals,
            true,
            null
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentMineBinding {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        return FragmentMineBinding.inflate(inflater, container, false)
    }

    override fun onResume() {
        super.onResume()

        // The settings indicator shows when the server build is newer than the installed
        // versionCode and the stored "clicked_check_version_code" is still below that build. For
        // example, installed 100, server 105 and stored 103 shows it; once 105 is stored it hides.
        // With no value yet nothing is set here, and the observer in onViewCreated covers later
        // emissions.
        StoreLauncher.versionInfoLiveDataView.value?.let { info ->
            binding?.includeSettings?.itemSetting?.setIndicator(
                0,
                info.appBuild > AppUtils.versionCode &&
                        AppPreferences.instance!!.getInt("clicked_check_version_code") < info.appBuild
            )
        }

        // Runs on every resume, so the profile data reloads each time the tab comes back.
        mineViewModel.loadData()

        val inviteEvent = SharedStore.pendingEvent
        if (inviteEvent != null) {
            // The dialog needs three things: the pending action equals INVITE_SHARE, the cached
            // profile is loaded, and either anchor flag is true. A null profile skips it, and the
            // context check keeps it from running while detached.
            val pendingAction = inviteEvent.getContentIfNotHandled()
            if (pendingAction != null && pendingAction == ReportType.INVITE_SHARE) {
                (mineViewModel.userProfileLiveData.value as GetUserProfileResult?)?.let {
                    if (it.userIsAnchor || it.isUserAnchor()) {
                        context?.let { notNullContext ->
                            ForegroundStopper.run { parentFragmentManager.showShareDialog() }
                        }
                    }
                }
            }
        }

        // Logged on every resume, not only the first.
        Analytics.logEvent("m_show")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { fragmentBinding ->
            val header = fragmentBinding.includeHeader
            val themeViewModel = profileViewModel
            // A stored skin string is loaded through a runnable posted to the skin view, so it
            // runs from the view's message queue rather than inside onViewCreated.
            val profileSkinLocal = AppPreferences.instance!!.getString("app_theme_skin_mine")
            if (profileSkinLocal != null) {
                val skinView = header.U as VImageView
                skinView.post(ImageLoadRunnable(skinView, profileSkinLocal, 6))
            }
            themeViewModel.norsaTia.observe(viewLifecycleOwner, FunctionObserver(5, BindingUpdater(13, header)))
        }
        // Every observer uses viewLifecycleOwner, so it stops with the view and is registered
        // fresh, not duplicated, when the view is created again.
        mineViewModel.userInfoLiveData.observe(viewLifecycleOwner, FunctionObserver(5, MineFragmentHandler(this, 4)))
        AlraToHelper.switchState.observe(viewLifecycleOwner, FunctionObserver(5, MineFragmentHandler(this, 5)))
        mineViewModel.userProfileLiveData.observe(viewLifecycleOwner, FunctionObserver(5, MineFragmentHandler(this, 6)))
        DiaRepository.balance.observe(viewLifecycleOwner, FunctionObserver(5, MineFragmentHandler(this, 7)))
        VisitorRepository.visitorStatus.observe(viewLifecycleOwner, FunctionObserver(5, MineFragmentHandler(this, 8)))
        mineViewModel.medalActivatable.observe(viewLifecycleOwner, FunctionObserver(5, MineFragmentHandler(this, 9)))
        mineViewModel.profileCompletionEvent.observe(viewLifecycleOwner, FunctionObserver(5, MineFragmentHandler(this, 10)))
        profileViewModel.returnUser.observe(viewLifecycleOwner, FunctionObserver(5, MineFragmentHandler(this, 11)))
        mineViewModel.latestPropId.observe(viewLifecycleOwner, FunctionObserver(5, MineFragmentHandler(this, 12)))
        mineViewModel.profileTaskStages.observe(viewLifecycleOwner, FunctionObserver(5, MineFragmentHandler(this, 13)))
        binding?.let { topLayoutBinding ->
            LocalUserRepository.currentUser?.let {
                bindUserInfo(it)
            }
            LocalUserRepository.userLiveData.observe(viewLifecycleOwner, FunctionObserver(5, MineFragmentHandler(this, 14)))
            val header = topLayoutBinding.includeHeader
            val avatarMine = header.b as VAvatar
            ViewUtils.setOnSafeClickListener(avatarMine, MineFragmentHandler(this, 15))
            val ivGoEditProfiler = header.f as ImageView
            ViewUtils.setOnSafeClickListener(ivGoEditProfiler, MineFragmentHandler(this, 16))
            val isRtl = requireContext().resources.configuration.layoutDirection ==
                    View.LAYOUT_DIRECTION_RTL
            if (isRtl) {
                // In right-to-left layouts the edit arrow is mirrored by flipping scaleX.
                ivGoEditProfiler.scaleX = -1.0f
            }
            ViewUtils.setOnSafeClickListener(header.g as ImageView, ViewClickHandler(19))
        }

        binding?.let {
            val root = it.root
            // Both recharge icons are shifted 17 dp, rounded to pixels, toward the end side:
            // positive in left-to-right layouts, negative in right-to-left ones.
            it.ivRechargeCoins.translationX = if (AppUtils.isRtl(root.context)) {
                AppUtils.dpToPxRoundedInt(-17).toFloat()
            } else {
                AppUtils.dpToPxRoundedInt(17).toFloat()
            }

            it.ivRechargeCrystal.translationX = if (AppUtils.isRtl(root.context)) {
                AppUtils.dpToPxRoundedInt(-17).toFloat()
            } else {
                AppUtils.dpToPxRoundedInt(17).toFloat()
            }

            ViewUtils.setOnSafeClickListener(it.fl1stRecharge, ViewClickHandler(7))
            ViewUtils.setOnSafeClickListener(it.clRechargeCoins, ViewClickHandler(16))
            ViewUtils.setOnSafeClickListener(it.clRechargeCrystal, ViewClickHandler(18))
            // The crystal page's "Play games" row jumps to the games through this page's hook.
            val hook = ChatActivityMethodReference(0, this, MineFragment::class.java, "onItemClick", "getOnItemClick()Lkotlin/jvm/functions/Function0;", 0, 24)
            // The hook refers to this fragment through a static field, which is why onDestroyView
            // must detach it.
            crystalJumpHook = hook
            CrystalFragment.onCrystalJump = hook
        }
        binding?.let {
            val entries = it.includeEntries
            ViewUtils.setOnSafeClickListener(
                entries.g as LinearLayout,
                ViewActionLambda(this, 26, entries)
            )
            ViewUtils.setOnSafeClickListener(entries.f as LinearLayout, MineFragmentHandler(this, 19))
            ViewUtils.setOnSafeClickListener(entries.d as LinearLayout, MineFragmentHandler(this, 20))
            ViewUtils.setOnSafeClickListener(entries.e as LinearLayout, ViewClickHandler(25))
        }
        binding?.let { fragmentBinding ->
            val settings = fragmentBinding.includeSettings
            ViewUtils.setOnSafeClickListener(settings.itemReturn, ViewActionLambda(this, 27, settings))
            ViewUtils.setOnSafeClickListener(settings.itemTask, ViewClickHandler(14))
            // The new-function dot shows until the "func_new_for_clicked" set contains "1". A null
            // set or one without "1" shows it, and {"1"} hides it.
            val clickedFunctions = AppPreferences.instance!!.getStringSet("func_new_for_clicked")
            val showNewIndicator = !(clickedFunctions != null && clickedFunctions.contains(1.toString()))
            // This is the same size expression used for the return item indicator in
            // updateReturnItem.
            val indicatorSize = h_2.e(
                h_2.g(AppUtils.appContext, "context").densityDpi,
                160,
                8f,
                0.5f
            )
                .toInt()
            val itemNewFunction = settings.itemNewFunction
            itemNewFunction.setIndicator(indicatorSize, showNewIndicator)
            ViewUtils.setOnSafeClickListener(
                itemNewFunction,
                ViewActionLambda(this, 25, itemNewFunction)
            )
            ViewUtils.setOnSafeClickListener(settings.itemStoreBag, MineFragmentHandler(this, 0))
            ViewUtils.setOnSafeClickListener(settings.itemFaq, ViewClickHandler(15))
            ViewUtils.setOnSafeClickListener(settings.itemGame, MineFragmentHandler(this, 1))
            ViewUtils.setOnSafeClickListener(settings.itemActivity, MineFragmentHandler(this, 2))
            ViewUtils.setOnSafeClickListener(settings.itemLanguage, MineFragmentHandler(this, 3))
            ViewUtils.setOnSafeClickListener(settings.itemSetting, ViewClickHandler(17))
            // Later version-info emissions update the settings section through this observer, in
            // addition to the check in onResume.
            StoreLauncher.versionInfoLiveDataView.observe(
                viewLifecycleOwner,
                FunctionObserver(5, BindingUpdater(12, settings))
            )
            ViewUtils.setOnSafeClickListener(settings.itemHostAgencyCenter, ViewClickHandler(26))
            ViewUtils.setOnSafeClickListener(settings.itemRechargeAgency, ViewClickHandler(27))
            ViewUtils.setOnSafeClickListener(settings.itemBd, ViewClickHandler(8))
            // Each coin-seller entry gets its own handler code.
            settings.coinSellerEntries.apply {
                ViewUtils.setOnSafeClickListener(entryBuyCoins, ViewClickHandler(9))
                ViewUtils.setOnSafeClickListener(entrySellToUsers, ViewClickHandler(10))
                ViewUtils.setOnSafeClickListener(entryWallet, ViewClickHandler(11))
                ViewUtils.setOnSafeClickListener(entryWithdrawalOrders, ViewClickHandler(12))
                ViewUtils.setOnSafeClickListener(entryCoinSellerOrders, ViewClickHandler(13))
            }
        }
    }

    override fun onDestroyView() {
        // Clears the static hook only if a newer instance has not already replaced it. The local
        // reference is dropped either way before the base class tears down the view.
        if (CrystalFragment.onCrystalJump === crystalJumpHook) {
            CrystalFragment.onCrystalJump = null
        }
        crystalJumpHook = null
        super.onDestroyView()
    }

    override fun getSkinView(): View? {
        // Returns the same header.U view that onViewCreated loads the stored skin into, or null
        // once the binding is gone.
        return binding?.includeHeader?.U as VImageView?
    }

    override fun isImmersive(): Boolean {
        return true
    }

    override fun getTitleView(): View? {
        return null
    }

    override fun getHeaderView(): View? {
        // The header's header.a layout is given as the header view, or null when there is no
        // binding.
        return binding?.includeHeader?.a as ConstraintLayout?
    }

    override fun onInsetsChanged(topInset: Int, bottomInset: Int) {
        super.onInsetsChanged(topInset, bottomInset)
        val llContent = binding?.llContent ?: return
        // The margin is recomputed from the base dimension on every call, so repeated inset
        // callbacks never pile up. For example, a base of 48 px with topInset 72 gives 120.
        val baseTopMargin = ChatLogHelper.getDimenPixelSize(2131165504, llContent.context)
        val params = llContent.layoutParams as ViewGroup.MarginLayoutParams
        // Keep the content below the system bar inset
        params.topMargin = baseTopMargin + topInset
        // Assigning layoutParams back is what makes the view apply the changed margin.
        llContent.layoutParams = params
    }
}
