/*
 * Shows a user's profile screen and drives it from the activity-scoped UserProfileViewModel. On
 * view creation it reads the target uid from the arguments, starts the view model's loads and
 * observes its LiveData through ObserverFunctionAdapter and UserProfilerCallback objects, each
 * picked by an integer code. Click handlers, the top bar and the tab pager are set up differently
 * for the user's own profile and for someone else's. Mount animations go through playMountAnim to
 * either the SVGA mount view or a lazily created VgoMediaPlayer, and lastAnimKey can suppress
 * replays. onDestroyView drops the content binding and releases the player, so the next view
 * starts fresh.
 */
package com.telvilia.vgo.module.profiler

import app.login.LocalUserRepository
import app.ui.dispatch3.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.W_2
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseFragmentV1
import app.binding2.ProfileBinding
import app.binding2.ProfileBindingHost
import app.callback.CallbackDispatcher
import app.cache.key.ChatRoomHub
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.telvilia.appbase.repository.prop.proto.SvgaDynamicSetting
import com.telvilia.selmeria.module.common.SvgaNetView
import com.telvilia.vgo.R
import com.tencent.imsdk.v2.V2TIMManager
import com.yy.yyeva.view.EvaAnimViewV3
import contract.ResultContract
import conversations.MomentConversationManager
import usergame.UserGameViewModel
import app.log.LogUtil
import app.media.effect.ActivityShareBinding
import app.media.effect.AnimMode
import app.media.effect.MediaCache
import app.media.effect.VgoMediaPlayer
import app.media.effect.VideoPlayerHolder
import app.moment.MomentTabsFragment
import app.calculator.ObserverFunctionAdapter
import app.photos.UserPhotoViewModel
import app.media.layout.VideoLayoutAdapter
import app.userprofile.BlacklistTopBarListener
import app.userprofile.EditProfileTopBarListener
import app.userprofile.ProfilerActionHandler
import app.userprofile.ProfilerCallback
import app.userprofile.ProfilerLinkAction
import app.userprofile.ProfilerPagerAdapter
import app.userprofile.ProfilerResultHandler
import app.userprofile.RelationActionHandler
import profile.TabSelectionListener
import app.userprofile.UserProfileViewModel
import app.userprofile.UserProfilerCallback
import analytics.Analytics
import app.image.SvgaGiftHelper
import app.view.setOnSafeClickListener
import com.telvilia.appbase.repository.friend.proto.FriendRelationResult
import com.telvilia.appbase.repository.moment.proto.UserMomentPublishThreshold

/**
 * A second ProfileBinding is bound over the same root as the host binding, so the content views
 * are reached through both bindings.
 */
class UserProfilerFragment : BaseFragmentV1<ProfileBindingHost>() {

    companion object {

        /**
         * Stops whatever is playing, creates the player on first use, and plays animUrl only once
         * the player reports it is ready; it takes the fragment explicitly because it lives in the
         * companion object.
         */
        fun playEvaAnimation(
            host: ProfileBindingHost,
            fragment: UserProfilerFragment,
            animUrl: String?,
            animConfig: String?,
            animType: Int?
        ) {
            // Clears any SVGA mount left from an earlier type-2 play before the video player takes
            // over the mount area.
            host.mountSvga.clearSvga()

            // release previous animation
            fragment.animPlayer?.stop()

            // The player is built once and kept on the fragment until onDestroyView releases it,
            // so later calls reuse it.
            if (fragment.animPlayer == null) {
                val player = VgoMediaPlayer(
                    MediaCache.getEffectCache(),
                    host.mp4PlayerViewMounts,
                    host.evaPlayerViewMounts,
                    AnimMode.NORMAL
                )
                fragment.animPlayer = player
                player.setScaleType2(VideoLayoutAdapter())
                // The cast assumes the player's normal player is a VideoPlayerHolder; retrying
                // while buffering is turned on right after creation.
                fragment.animPlayer?.let {
                    (it.normalPlayer as VideoPlayerHolder).retryOnBuffering = true
                }
            }
            // A null URL returns only after the stop and the player setup, so such a call still
            // ends the previous animation.
            if (animUrl == null) {
                return
            }
            val readyPlayer = fragment.animPlayer
            // Readiness is checked against the player's default playback type, not against the
            // mode later chosen from animType.
            if (readyPlayer == null || !readyPlayer.isPlaybackReady(readyPlayer.defaultPlaybackType as AnimMode)) {
                return
            }
            // Parse errors in animConfig are swallowed and leave setting null, so the animation
            // then plays with no fill applied.
            var setting: SvgaDynamicSetting? = null
            if (!animConfig.isNullOrEmpty()) {
                try {
                    setting = Gson().fromJson(animConfig, SvgaDynamicSetting::class.java)
                } catch (_: Exception) {
                }
            }
            val fill = setting?.fill
            // With a fill map, the EVA view gets a resource built from the map's keys plus the
            // target user's face image, short id and nickname; an empty map passes a null
            // resource.
            if (fill != null) {
                fragment.animPlayer?.let { current ->
                    val faceImage = fragment.profileViewModel.blacklistState.value?.faceImage
                    val nickName = fragment.profileViewModel.blacklistState.value?.nickName
                    val shortId = fragment.profileViewModel.blacklistState.value?.shortId
                    val resource = if (fill.isNotEmpty()) W_2(fill.keys.toList(), faceImage, shortId, nickName, 24) else null
                    ((current.evaPlayer as ActivityShareBinding).animView as EvaAnimViewV3).setFetchResource(resource)
                }
            }
            // Type 5 selects YYEVA; type 4, the only other value playMountAnim routes here, plays
            // in NORMAL mode.
            val mode = if (animType == 5) AnimMode.YYEVA else AnimMode.NORMAL
            fragment.animPlayer?.play(animUrl, mode)
        }

        /**
         * A non-empty fill in the parsed config mounts a custom gift carrying the user's face,
         * nickname and short id on the fragment's mountSvga; without a fill it is a plain playSvga
         * on svgaView. If the profile state is still null, nothing plays.
         */
        fun playSvgaWithUserFill(
            animConfig: String?,
            svgaView: SvgaNetView,
            animUrl: String?,
            fragment: UserProfilerFragment
        ) {
            val config = SvgaGiftHelper.parseSvgaDynamicSetting(animConfig)
            if (config != null && !config.fill.isNullOrEmpty()) {
                val anim = fragment.profileViewModel.blacklistState.value ?: return
                SvgaGiftHelper.mountCustomGift(
                    animUrl, anim.faceImage,
                    anim.nickName, anim.shortId, config.fill, fragment.binding?.mountSvga
                )
            } else {
                svgaView.playSvga(animUrl, 3)
            }
        }
    }

    /**
     * Activity-scoped, so these view models are shared with the other fragments of the same
     * activity; profileViewModel holds the user id and all profile LiveData.
     */
    val profileViewModel: UserProfileViewModel by activityViewModels()

    val secondaryViewModel: UserPhotoViewModel by activityViewModels()

    val friendViewModel: UserGameViewModel by activityViewModels()

    /**
     * Both launchers are registered as fields, because registerForActivityResult must run before
     * the fragment is created; they share a contract and differ only in the handler code.
     */
    val imagePickLauncher = registerForActivityResult(ResultContract(8), ProfilerResultHandler(this, 1))

    val cropResultLauncher = registerForActivityResult(ResultContract(8), ProfilerResultHandler(this, 2))

    /**
     * Set by playEvaAnimation and released and nulled in onDestroyView.
     */
    var animPlayer: VgoMediaPlayer? = null
    /**
     * Non-null only between onViewCreated and onDestroyView; callers use contentBinding and must
     * handle null.
     */
    var _contentBinding: ProfileBinding? = null
    val contentBinding: ProfileBinding? get() = _contentBinding

    var mediaController: MomentTabsFragment? = null
    var isDataReady = false
    /**
     * The URL of the last mount animation played with multipleClickCheck set, compared to skip
     * repeat plays; SVGA and EVA plays share it.
     */
    var lastAnimKey: String? = null
    var isFirstLoad = false
    var isAnimPending = false
    /**
     * A plain field that onDestroyView does not reset, so the relation-tab event is reported once
     * per fragment instance even if the view is recreated.
     */
    var hasLoggedRelationTab = false

    /** Tab types shown in the pager; 2 is the relationship tab. */
    val tabIndexes = mutableListOf(0)

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ProfileBindingHost {
        return ProfileBindingHost.inflate(inflater, container, false)
    }

    override fun getTopView(): View? = binding?.topView

    override fun getTopBarView(): View? = binding?.topBar

    /**
     * After the base handling, the top inset becomes bodyLayout's top margin; it does nothing
     * before the content binding exists.
     */
    override fun applyInsets(top: Int, bottom: Int) {
        super.applyInsets(top, bottom)
        val table = _contentBinding?.bodyLayout ?: return
        table.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = top }
    }

    /**
     * Opens a conversation with the profile's uid as a string and its nickname, which is null if
     * the profile has not loaded yet. The IM login status is logged first to help trace chat entry
     * problems.
     */
    fun openChat() {
        val uid = profileViewModel.userId.toString()
        val nickname = profileViewModel.blacklistState.value?.nickName
        val imStatus = V2TIMManager.getInstance().loginStatus
        LogUtil.info(
            "UserProfilerFragment",
            "goChatActivity uid=$uid, name=$nickname, imStatus=$imStatus"
        )
        ChatRoomHub.startConversation(requireContext(), uid, nickname, null, null)
        Analytics.logEvent("im_chat_from_prof")
    }

    /**
     * True only when the profile is loaded, its region code equals the current user's, and the
     * friend relation allows the automatic CS add while they are neither friends nor deleted.
     * Because Kotlin's == treats two nulls as equal, a missing region on both sides counts as a
     * match.
     */
    fun canAddCsFriend(): Boolean {

        val targetDto = profileViewModel.blacklistState.value ?: return false
        val myRegion = LocalUserRepository.currentUser?.countryRegionCode
        val regionEquals = targetDto.countryRegionCode == myRegion
        if (regionEquals) {
            val friendRelation = profileViewModel.friendRelationLive.value as FriendRelationResult?
            if (friendRelation?.isAllowAutoAddAsFriendCs() == true
                && friendRelation.isNotFriendAndNotDeleted()
            ) {
                return true
            }
        }
        return false
    }

    /** True when the user is in the same region and may be auto-added as a coin seller friend */
    fun canAddCoinSellerFriend(): Boolean {
        // Uses the same region and relation checks as canAddCsFriend and differs only in the
        // permission predicate.
        val targetDto = profileViewModel.blacklistState.value ?: return false
        val myRegion = LocalUserRepository.currentUser?.countryRegionCode
        val regionEquals = targetDto.countryRegionCode == myRegion
        if (regionEquals) {
            val friendRelation = profileViewModel.friendRelationLive.value as FriendRelationResult?
            if (friendRelation?.isAllowAutoAddAsFriendCoinSeller() == true
                && friendRelation.isNotFriendAndNotDeleted()
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Hides and empties the header, second SVGA and second avatar; it does nothing when the
     * content binding is null.
     */
    fun resetProfileViews() {
        _contentBinding?.let {
            it.headerLayout.visibility = View.GONE
            it.bottomSvga2.visibility = View.GONE
            it.bottomSvga2.clearSvga()
            it.secondAvatar.visibility = View.GONE
            it.secondAvatar.setImageURI(null as String?)
        }
    }

    /**
     * Type 2 plays through the SVGA mount and types 4 and 5 through the EVA player; any other
     * value, null included, is only logged. With multipleClickCheck, a URL equal to lastAnimKey is
     * skipped. For example, checked "a" plays, a second checked "a" is skipped, and an unchecked
     * "a" plays again without touching the key.
     */
    fun playMountAnim(
        animUrl: String?,
        animType: Int?,
        multipleClickCheck: Boolean,
        animConfig: String?
    ) {
        when (animType) {
            2 -> binding?.let {
                if (multipleClickCheck) {
                    if (animUrl != lastAnimKey) {
                        playSvgaWithUserFill(animConfig, it.mountSvga, animUrl, this)
                        lastAnimKey = animUrl
                    }
                } else {
                    playSvgaWithUserFill(animConfig, it.mountSvga, animUrl, this)
                }

            }

            4, 5 -> binding?.let {
                if (multipleClickCheck) {
                    if (animUrl != lastAnimKey) {
                        playEvaAnimation(it, this, animUrl, animConfig, animType)
                        lastAnimKey = animUrl
                    }
                } else {
                    playEvaAnimation(it, this, animUrl, animConfig, animType)
                }
            }

            else -> LogUtil.error(
                "UserProfilerFragment", "playAnimMounts error, not supported animType:$animType"
            )
        }
    }

    /**
     * Shows the create moment button only on the user's own profile while tab 1 is selected;
     * its icon depends on whether publishing is allowed.
     */
    fun updateCreateMomentFab(tabIndex: Int) {
        val binding = this.binding ?: return
        val isSelfPage = profileViewModel.isSelf
        val shouldShow = isSelfPage && tabIndex == 1
        binding.fabCreateMoment.apply {
            if (shouldShow) {
                visibility = View.VISIBLE
                // A missing or non-allowing threshold in friendsState shows the disallow icon; the
                // click handler is set again on every visible update.
                val allowed = (profileViewModel.friendsState.value as UserMomentPublishThreshold?)?.allowPublish == true
                setImageResource(if (allowed) R.drawable.ic_create_moment_allow else R.drawable.ic_create_moment_disallow)

                setOnSafeClickListener(ProfilerActionHandler(this@UserProfilerFragment, binding))
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * The badge shows only for a non-null room the viewer is not blocked from; clicking it opens
     * that room through ProfilerLinkAction. Otherwise the SVGA is cleared and the container
     * hidden.
     */
    fun updateLiveBadge(roomId: String?) {
        val binding = this.binding ?: return
        val container = binding.liveBadgeContainer
        val svgaView = binding.liveBadgeSvga
        if (roomId != null && !profileViewModel.isBlockedByOther()) {
            svgaView.play("live_in_room_white.data")
            container.visibility = View.VISIBLE
            container.setOnSafeClickListener(ProfilerLinkAction(roomId, 0))
        } else {
            svgaView.clear()
            container.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds to the host binding's root, so the host binding must already exist here.
        _contentBinding = ProfileBinding.bind(binding?.root!!)

        // Bundle.getLong returns 0 when "profiler_uid" is missing, and that 0 becomes the view
        // model's userId.
        arguments?.let { args ->
            val uid = args.getLong("profiler_uid")

            profileViewModel.apply {
                userId = uid
                fetchUserInfo()
                setRelationTab(relationTab, true)
                refreshRelationStatus()
                loadDorvoLia()
                fetchFamilyInfo()
                fetchSkillMarkLabels()
                setSortType(giftSortType, true)

                // Friend relation, user and special-relation loads run only when viewing someone
                // else's profile.
                if (uid != LocalUserRepository.getCurrentUid()) {
                    userRelationModel.initUserId(uid)
                    friendRelationLoader.apply {
                        userId = uid
                        fetchFriendRelation(uid)
                    }
                    loadUserById(uid)
                    fetchSpecialRelationType(uid)
                }
                fetchUserTag()
                fetchUserSpecialRelation(CallbackDispatcher(9, this))
                if (isSelf) {
                    fetchMomentPublishThreshold()
                }
            }
        }

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // never reach the nulled bindings; each routes to UserProfilerCallback with its own code.
        profileViewModel.blacklistState.observe(viewLifecycleOwner, ObserverFunctionAdapter(20, UserProfilerCallback(this, 21)))
        profileViewModel.relationModelLive.observe(viewLifecycleOwner, ObserverFunctionAdapter(20, UserProfilerCallback(this, 22)))
        profileViewModel.blackRelationState.observe(viewLifecycleOwner, ObserverFunctionAdapter(20, UserProfilerCallback(this, 0)))
        profileViewModel.ownerState.observe(viewLifecycleOwner, ObserverFunctionAdapter(20, UserProfilerCallback(this, 1)))
        profileViewModel.relationsState.observe(viewLifecycleOwner, ObserverFunctionAdapter(20, UserProfilerCallback(this, 2)))
        profileViewModel.friendsState.observe(viewLifecycleOwner, ObserverFunctionAdapter(20, UserProfilerCallback(this, 3)))
        profileViewModel.specialRelationsState.observe(
            viewLifecycleOwner,
            ObserverFunctionAdapter(20, UserProfilerCallback(this, 4))
        )
        profileViewModel.relationFilterState.observe(viewLifecycleOwner, ObserverFunctionAdapter(20, UserProfilerCallback(this, 5)))

        // Own profile: relation frames get RelationActionHandler clicks. Other profile: the second
        // and fourth rows get callbacks, and the third row depends on the IM identity check below.
        if (profileViewModel.isSelf) {
            binding?.rows?.firstRow?.isVisible = false // 隐藏第一行

            if (profileViewModel.isSelf) {
                _contentBinding?.topFrame?.setOnSafeClickListener(RelationActionHandler(2))
            }
            _contentBinding?.middleFrame?.setOnSafeClickListener(RelationActionHandler(1))
            _contentBinding?.bottomFrame?.setOnSafeClickListener(RelationActionHandler(3))
        } else {
            binding?.rows?.secondRow?.setOnSafeClickListener(UserProfilerCallback(this, 8))

            // Compares against the IM login user as a string, so the friend row is hidden whenever
            // IM's account matches the shown uid, even though isSelf is false here.
            val thisUid = profileViewModel.userId.toString()
            val myUid = V2TIMManager.getInstance().loginUser
            if (myUid == thisUid) {
                binding?.rows?.thirdRow?.isVisible = false
            } else profileViewModel.friendRelationLive.observe(
                viewLifecycleOwner, ObserverFunctionAdapter(20, UserProfilerCallback(this, 14))
            )

            binding?.rows?.fourthRow?.setOnSafeClickListener(UserProfilerCallback(this, 11))
        }

        binding?.topBar?.apply {
            imageButtonStart.setOnSafeClickListener(UserProfilerCallback(this@UserProfilerFragment, 20))
            setImageButtonEndVisible(true)
            // Other users get the blacklist menu; on the own profile the end button shows a
            // settings icon and opens editing.
            if (!profileViewModel.isSelf) setVgoTopBarListener(BlacklistTopBarListener(this, this@UserProfilerFragment))
            else {
                imageButtonEnd.setImageResource(R.drawable.ic_setting)
                setVgoTopBarListener(EditProfileTopBarListener(this, this@UserProfilerFragment))
            }
        }

        _contentBinding?.banner?.setOnSafeClickListener(UserProfilerCallback(this@UserProfilerFragment, 19))

        // Own profile also shows tabs 1 and 2
        if (profileViewModel.isSelf) {
            // The contains checks keep tabIndexes free of duplicates when the view is recreated
            // but the fragment instance, and this list, survive.
            if (!tabIndexes.contains(1)) tabIndexes.add(1)
            if (!tabIndexes.contains(2)) tabIndexes.add(2)
            if (!hasLoggedRelationTab) {
                hasLoggedRelationTab = true
                AnalyticsEvent("prof_click_has_relation_tab", 7).report()
            }
        }

        binding?.apply {
            // The tab strip shows only with more than one tab, which happens only on the own
            // profile.
            tab.isVisible = tabIndexes.size > 1
            pager.adapter = ProfilerPagerAdapter(this@UserProfilerFragment)
            // The mediator is attached after the adapter is set, since TabLayoutMediator requires
            // the pager to have an adapter when attaching.
            TabLayoutMediator(tab, pager, true, ProfilerResultHandler(this@UserProfilerFragment, 0)).attach()

            tab.addOnTabSelectedListener(TabSelectionListener())

            MomentConversationManager.unreadCountData.observe(
                viewLifecycleOwner,
                ObserverFunctionAdapter(20, ProfilerActionHandler(this, this@UserProfilerFragment))
            )

            pager.registerOnPageChangeCallback(ProfilerCallback(this, 0, this@UserProfilerFragment))
        }

        // Open the relationship tab when the intent asks for it
        activity?.intent?.let { intent ->
            val defaultTab = intent.getStringExtra("defaultTab")
            // Pager positions differ from tab types, so indexOf finds the position; on the own
            // profile, [0, 1, 2] gives position 2. The extra is removed so a later view recreation
            // does not jump to this tab again.
            if (defaultTab == "relationship" && tabIndexes.contains(2)) {
                binding?.pager?.setCurrentItem(tabIndexes.indexOf(2), false)
                intent.removeExtra("defaultTab")
            }
        }
    }

    /**
     * Clearing the binding and releasing the player lets a recreated view build a new player in
     * playEvaAnimation.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _contentBinding = null
        animPlayer?.release()
        animPlayer = null
    }
}
