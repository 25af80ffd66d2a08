/*
 * Binds the room user profile dialog and answers its clicks through one function object, whose
 * integer kind picks the behaviour for each call. Kind 11 takes a RoomUser and fills the
 * fragment's binding. While doing so it attaches new instances of this class, with other kinds, as
 * click listeners and as observers: kind 2 for the label list and kind 1 for the follow relation.
 * Kinds 1 and 2 rebuild their parts of the view when those observers fire, and the remaining kinds
 * handle single taps. All shared state lives in the fragment: its binding, its view models and its
 * isFirstLoad flag. Because the binding can be null, each view step checks it.
 */
package app.rennefen

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import analytics.Analytics
import app.calculator.ObserverFunctionAdapter
import app.callback.CallbackDispatcher
import app.chatroom.menu.leaveSeatAction
import app.chatroom.menu.RoomMemberMenu
import app.clickaction.DelegatingClickAction
import app.common.util.PictureFileUtils
import app.config.UrlConfig
import app.country2.CountryIconNet
import app.country2.CountryIconRes
import app.country2.CountryRepository
import app.friend.sysmsg.DispatchingCallback
import app.game.match.MatchGameRoomController
import app.login.LocalUserRepository
import app.log.LogUtil
import app.medal.view.MedalViewBuilder
import app.support.AppUtils as SupportAppUtils
import app.prop.store.ItemLongClickListener
import app.room.callbacks.RoomActionHandler
import roomstate.RoomState
import app.roomevent.ui.EventBannerView
import app.util2.AppUtils
import app.ui.dispatch3.AnalyticsEvent
import app.ui.binding.RoomUserProfileBinding
import app.ui.gamestatus.GameStatusBinder
import usertier.UserTier
import app.userprofile.NewUserTagPopup
import app.view.ViewUtils
import app.webcache.WebBrowseLauncher
import app.chatroom2.ForegroundStopper
import com.telvilia.appbase.repository.follow.proto.CheckRelationResult
import com.telvilia.appbase.repository.user.proto.UserLabelInfo
import com.telvilia.chatroom.repository.room.proto.RoomUser
import com.telvilia.selmeria.module.common.SvgaNetView
import com.telvilia.vgo.R
import com.telvilia.widget.widget.view.VImageView
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ui.BundleUtils

/**
 * Click handlers and observers of the room user profile; [kind] selects the action.
 */
class RoomUserProfileAction(val fragment: RoomUserProfileFragment, val kind: Int) : (Any?) -> Any? {
    /**
     * Casts p1 to the type that the chosen kind expects and always returns Unit, early exits
     * included. Every kind except 1, 2 and 11 casts p1 to View, so an argument that is not a View
     * fails the cast.
     */
    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                // The cast only checks the argument. The clicked view is not used, and the
                // fragment decides which room to open.
                p1 as View
                this.fragment.enterUserRoom()
            }
            1 -> {
                // Kind 1 observes follow-relation results. A null result returns without touching
                // the button.
                val relation = p1 as CheckRelationResult? ?: return Unit
                // The button is never set up on one's own profile, so it keeps whatever visibility
                // the layout gives it.
                if (this.fragment.isSelfProfile()) return Unit
                val binding = this.fragment.binding as RoomUserProfileBinding?
                if (binding != null) {
                    // 0 is View.VISIBLE. The button stays shown in both states, and only its text
                    // and click kind change: not concerned sets "follow" with kind 8, and
                    // concerned sets "followed" with kind 9. Each new result sets a fresh
                    // listener.
                    binding.concernButton.visibility = 0
                    if (!relation.concerned) {
                        binding.concernButton.setText(R.string.follow)
                        ViewUtils.setOnSafeClickListener(binding.concernButton, RoomUserProfileAction(this.fragment, 8))
                    } else {
                        binding.concernButton.setText(R.string.followed)
                        ViewUtils.setOnSafeClickListener(binding.concernButton, RoomUserProfileAction(this.fragment, 9))
                    }
                }
            }
            2 -> {
                // Kind 2 receives the label list from the role LiveData, which kind 11 registers.
                val labels = p1 as List<UserLabelInfo>
                val binding = this.fragment.binding as RoomUserProfileBinding?
                if (binding != null) {
                    // Clearing the container first makes each emission replace the earlier labels
                    // instead of stacking on them. An empty list leaves the container empty.
                    binding.labelContainer.removeAllViews()
                    labels.forEach { item ->
                        val context = this.fragment.requireContext()
                        // Each label gets its own wrap_content EventBannerView. The banner is
                        // added to the container before bind is called, and every banner's click
                        // runs kind 10.
                        val view = EventBannerView(context)
                        view.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        binding.labelContainer.addView(view)
                        view.bind(item.labelName, item.labelResourceUrl, item.labelResource2Url)
                        ViewUtils.setOnSafeClickListener(view, RoomUserProfileAction(this.fragment, 10))
                    }
                }
            }
            3 -> {
                p1 as View
                val context = this.fragment.requireContext()
                // Kinds 3 and 6 open the same level page and differ only in the tab query. Kind 3
                // (level icon) appends "?tab=0", and kind 6 (wealth icon) appends "?tab=1". For
                // example, a base URL U gives "U?tab=0".
                val levelUrl = UrlConfig.cUserLevel
                WebBrowseLauncher.open(12, context, "$levelUrl?tab=0")
            }
            4 -> {
                p1 as View
                // Kind 4 takes the viewer off their mic seat. The room id is read from the global
                // room store. When it is null, no leave request is made, but the dialog is still
                // dismissed.
                val roomId = RoomState.roomStore.roomState.roomId
                if (roomId != null) {
                    // GlobalScope keeps the leave call from being tied to this fragment's
                    // lifecycle, so it is not cancelled by the dismiss on the following line.
                    GlobalScope.launch(Dispatchers.Main) { leaveSeatAction(roomId) }
                }
                this.fragment.dismiss()
            }
            5 -> {
                p1 as View
                // Kind 5 opens the member management menu for the user currently held by the view
                // model. Before a user has arrived, the tap does nothing.
                val user = this.fragment.profileViewModel.user.value as RoomUser?
                if (user != null) {
                    // The menu receives the viewed user's admin, super admin and member flags. It
                    // is then shown for the fragment's userId, and the analytics event with source
                    // "2" is reported only once the menu has been shown.
                    val memberMenu = RoomMemberMenu(
                        this.fragment.requireActivity(),
                        user.roomAdmin,
                        user.roomSuperAdmin,
                        user.roomMember,
                        true
                    )
                    memberMenu.callback = DispatchingCallback(memberMenu, 13, this.fragment)
                    memberMenu.show(this.fragment.userId)
                    val event = AnalyticsEvent("room_member_manage_dialog_show", 7)
                    event.putString("source", "2")
                    event.report()
                }
            }
            6 -> {
                p1 as View
                val context = this.fragment.requireContext()
                val levelUrl = UrlConfig.cUserLevel
                WebBrowseLauncher.open(12, context, "$levelUrl?tab=1")
            }
            7 -> {
                val view = p1 as View
                // Kind 7 opens the more menu anchored at the tapped view. It needs both a user and
                // a non-null shortId, or nothing happens.
                val user = this.fragment.profileViewModel.user.value as RoomUser?
                if (user != null) {
                    val shortId = user.shortId
                    if (shortId != null) {
                        this.fragment.showMoreMenu(view, shortId)
                    }
                }
            }
            8 -> {
                p1 as View
                // Kind 8 follows the user, with a RoomActionHandler of kind 11 on the view model
                // receiving the result. The follow event is logged when the request is issued, not
                // when it succeeds. The extra PK event fires only when the arguments hold roomType
                // 1. With no arguments, the safe call yields null, which does not equal 1.
                val viewModel = this.fragment.profileViewModel
                val roomActionHandler = RoomActionHandler(11, viewModel)
                viewModel.followRepository.follow(roomActionHandler, "2", null)
                Analytics.logEvent("r_user_follow")
                if (this.fragment.arguments?.getInt("roomType") == 1) {
                    Analytics.logEvent("g_pk_r_prof_view", "type", "1")
                }
            }
            9 -> {
                p1 as View
                // Kind 9 unfollows through a CallbackDispatcher on the same view model and logs no
                // analytics.
                val viewModel = this.fragment.profileViewModel
                val callbackDispatcher = CallbackDispatcher(14, viewModel)
                viewModel.followRepository.unfollow(callbackDispatcher)
            }
            10 -> {
                p1 as View
                // Kind 10 handles a tap on a label banner. It shows the skill info web page in a
                // dialog through ForegroundStopper.run, then logs the help event.
                ForegroundStopper.run { fragment.showWebDialog(UrlConfig.cSkillInfo) }
                Analytics.logEvent("web_skill_mark_show_help")
            }
            11 -> {
                // Kind 11 receives a RoomUser and redraws the whole profile from it. A null user
                // returns before anything changes.
                val user = p1 as RoomUser?
                if (user == null) return Unit
                LogUtil.debug("RoomUserProfilerFragment", "room user info changed, update field view. isAdmin:" + user.roomAdmin)
                // The binding is read once for this pass and may be null. Steps that do not need
                // it, such as observer registration and analytics, still run when it is null.
                val binding = this.fragment.binding as RoomUserProfileBinding?
                if (this.fragment.isSelfProfile() || !user.isMysteriousManOpen()) {
                    val faceImage = user.faceImage
                    // Kind 12 has no branch of its own, so a tap on the avatar reaches the else
                    // branch, which enters the user's room like kind 0.
                    val avatarClickAction = RoomUserProfileAction(this.fragment, 12)
                    if (binding != null) {
                        val imageView = binding.avatarImage
                        imageView.loadWhenAttached(faceImage, true, true)
                        ViewUtils.setOnSafeClickListener(imageView, DelegatingClickAction(avatarClickAction, 29, imageView))
                    }
                    val nickName = user.nickName
                    if (binding != null) {
                        binding.nameText.text = nickName
                    }
                    if (binding != null) {
                        binding.enterRoomButton.visibility = 0
                        ViewUtils.setOnSafeClickListener(binding.enterRoomButton, RoomUserProfileAction(this.fragment, 0))
                    }
                    val labelObserver = RoomUserProfileAction(this.fragment, 2)
                    // Label updates arrive through the role LiveData, observed with the fragment
                    // as lifecycle owner, and kind 2 rebuilds the label row.
                    this.fragment.profileViewModel.role.observe(this.fragment, ObserverFunctionAdapter(25, labelObserver))
                    // The new user tag is shown for new users other than the current one
                    val showNewUserTag = if (user.newUser) {
                        val id = user.id
                        val currentUid = LocalUserRepository.getCurrentUid()
                        // A null current uid counts as a different user, so a new user is tagged.
                        // For example, newUser true with no logged-in uid gives true, while
                        // newUser true with the same id gives false.
                        !(currentUid != null && id == currentUid)
                    } else {
                        false
                    }
                    if (binding != null) {
                        binding.newUserTag.visibility = if (showNewUserTag) 0 else 8
                    }
                    // The tag's popup receives this holder rather than a plain boolean. It is set
                    // to true only in the gold branch below.
                    val isPotentialGoldUser = Ref.BooleanRef()
                    // The gold style needs both a PotentialUser tier match on mark and newUser.
                    // Every other user gets the black style with white text, even when the tag is
                    // hidden.
                    if (UserTier.PotentialUser.matches(user.mark) && user.newUser) {
                        if (binding != null) {
                            binding.newUserTag.setBackgroundResource(R.drawable.bg_tag_user_gold_16)
                            binding.newUserTag.setTextColor(Color.parseColor("#20132D"))
                        }
                        isPotentialGoldUser.element = true
                        Analytics.logEvent("gold_new_user_tag_show")
                    } else if (binding != null) {
                        binding.newUserTag.setBackgroundResource(R.drawable.bg_tag_user_black_16)
                        binding.newUserTag.setTextColor(Color.WHITE)
                    }
                    if (showNewUserTag) {
                        if (binding != null) {
                            // When the tag is hidden, its listener is cleared so that the popup
                            // from an earlier user value cannot be opened.
                            ViewUtils.setOnSafeClickListener(binding.newUserTag, NewUserTagPopup(isPotentialGoldUser, 1))
                        }
                    } else if (binding != null) {
                        binding.newUserTag.setOnClickListener(null as View.OnClickListener?)
                    }
                    if (binding != null) {
                        val userAttributeMap = user.userAttributeMap
                        if (userAttributeMap != null) {
                            // Attribute key "3" drives the level badge. Animation type 1 loads a
                            // static image and type 2 plays an SVGA. A missing key or any other
                            // type leaves both views untouched.
                            val userLevelFrameAttribute = userAttributeMap.get("3")
                            if (userLevelFrameAttribute != null) {
                                if (userLevelFrameAttribute.animationType == 1) {
                                    binding.badgeImage.loadWhenAttached(userLevelFrameAttribute.mediaUrl)
                                } else if (userLevelFrameAttribute.animationType == 2) {
                                    binding.badgeSvga.playSvga(userLevelFrameAttribute.mediaUrl, 5)
                                }
                            }
                        }
                    }
                    if (binding != null) {
                        // The short id text is set on every pass, and the long-click listener on
                        // it is attached to the fragment.
                        binding.shortIdText.text = user.getShortIdDesc()
                        val privileges = user.activePrivileges
                        if (privileges != null) {
                            val shortIdColor = BundleUtils.getShortIdColor(privileges)
                            if (shortIdColor != null) {
                                // A privilege colour also makes the short id bold.
                                binding.shortIdText.setTextColor(shortIdColor.toInt())
                                binding.shortIdText.setTypeface(binding.shortIdText.typeface, Typeface.BOLD)
                            }
                        }
                        binding.shortIdText.setOnLongClickListener(ItemLongClickListener(this.fragment, 1, binding.shortIdText))
                    }
                    if (binding != null) {
                        val attributeMap = user.userAttributeMap
                        val svgaNetView = binding.avatarFrameSvga
                        val vImageView = binding.avatarFrameImage
                        // Attribute key "4" is the avatar frame. Type 2 plays an SVGA sized by
                        // ratio from the user_level_svga_size dimension and the attribute's render
                        // settings. When the map or the key is missing, the head-wear fields are
                        // used instead.
                        val animation = attributeMap?.get("4")
                        if (attributeMap != null && animation != null) {
                            if (animation.animationType == 1) {
                                vImageView.loadWhenAttached(animation.mediaUrl)
                            } else if (animation.animationType == 2) {
                                svgaNetView.playSvga(animation.mediaUrl)
                                val animationRenderSetting = animation.renderSettings
                                svgaNetView.setSizeByRatio(
                                    ViewUtils.getDimensionPixelSize(
                                        R.dimen.user_level_svga_size,
                                        AppUtils.appContext
                                    ), animationRenderSetting
                                )
                            }
                        } else {
                            val inUseHeadWearAnimationType = user.inUseHeadWearAnimationType
                            // Head-wear fallback: type 1 loads a static image, and type 2 plays an
                            // SVGA sized the same way as the frame. A null type or any other type
                            // shows nothing.
                            if (inUseHeadWearAnimationType == null || inUseHeadWearAnimationType != 1) {
                                val headWearAnimationType = user.inUseHeadWearAnimationType
                                if (headWearAnimationType != null && headWearAnimationType == 2) {
                                    svgaNetView.playSvga(user.inUseHeadWearUrl)
                                    val headWearRenderSettings = user.inUseHeadWearRenderSettings
                                    svgaNetView.setSizeByRatio(ViewUtils.getDimensionPixelSize(R.dimen.user_level_svga_size, AppUtils.appContext), headWearRenderSettings)
                                }
                            } else {
                                vImageView.loadWhenAttached(user.inUseHeadWearUrl)
                            }
                        }
                    }
                    val countryCode = user.countryCode
                    if (countryCode != null && binding != null) {
                        val countryFlag = binding.countryFlag
                        countryFlag.visibility = 0
                        // The flag is made visible before the icon is resolved. A resource icon
                        // and a URL icon are the only accepted results, and anything else throws
                        // NoWhenBranchMatchedException.
                        val icon = CountryRepository.getCountryIcon(countryFlag.context, countryCode, false)
                        if (icon is CountryIconRes) {
                            countryFlag.setActualImageResource(icon.res)
                        } else if (icon is CountryIconNet) {
                            countryFlag.setImageURI(icon.url)
                        } else {
                            throw NoWhenBranchMatchedException()
                        }
                    }
                    if (binding != null) {
                        binding.genderIcon.visibility = 0
                        // Gender 1 and 2 pick the male and female icons. Any other value leaves
                        // the icon visible with whatever image it already had.
                        when (user.gender) {
                            1 -> binding.genderIcon.setImageResource(R.drawable.ic_gender_male_18)
                            2 -> binding.genderIcon.setImageResource(R.drawable.ic_gender_female_18)
                        }
                    }
                    if (binding != null) {
                        val privileges = user.activePrivileges
                        if (privileges != null) {
                            // A privilege name colour is applied only when one is found. The VIP
                            // badge is shown for any non-empty privilege list and is never hidden
                            // here.
                            val nameColor = BundleUtils.getNameColor(privileges)
                            if (nameColor != null) {
                                binding.nameText.setTextColor(nameColor.toInt())
                            }
                        }
                        val activePrivileges = user.activePrivileges
                        if (activePrivileges != null && !activePrivileges.isEmpty()) {
                            binding.vipBadge.visibility = 0
                        }
                    }
                    val signature = user.signature
                    // Only a null signature keeps the text hidden, so an empty string still makes
                    // it visible.
                    if (signature != null) {
                        if (binding != null) {
                            binding.signatureText.visibility = 0
                            binding.signatureText.text = signature
                        }
                    }
                    if (binding != null) {
                        binding.followersContainer.visibility = 0
                        // 8 is View.GONE and 0 is View.VISIBLE. The followers count is shown as a
                        // plain decimal number.
                        binding.followersText.text = user.followersCount.toString()
                    }
                    if (binding != null) {
                        val context = AppUtils.appContext
                        val resources = context.resources
                        // The level is capped at 100 and turned into a drawable name with
                        // Locale.US digits. For example, level 57 gives "ic_lev_57" and level 250
                        // gives "ic_lev_100". getIdentifier returns 0 when no drawable has that
                        // name.
                        val level = if (user.level > 100) 100 else user.level
                        val iconName = String.format(Locale.US, "ic_lev_%s", level)
                        val levelIconId = resources.getIdentifier(iconName, "drawable", context.packageName)
                        binding.levelIcon.setImageResource(levelIconId)
                        ViewUtils.setOnSafeClickListener(binding.levelIcon, RoomUserProfileAction(this.fragment, 3))
                    }
                    if (binding != null) {
                        val context = AppUtils.appContext
                        val wealthLevel = user.wealthLevel
                        // A wealth level of 0 skips the lookup and hides the icon. So does a
                        // lookup that finds no drawable. For example, level 140 is capped and
                        // looks up "ic_lev_wealth_100".
                        val wealthIconId = if (wealthLevel == 0) {
                            0
                        } else {
                            val cappedLevel = if (wealthLevel <= 100) wealthLevel else 100
                            val resources = context.resources
                            val iconName = String.format(Locale.US, "ic_lev_wealth_%s", cappedLevel)
                            resources.getIdentifier(iconName, "drawable", context.packageName)
                        }
                        if (wealthIconId == 0) {
                            binding.wealthIcon.visibility = 8
                        } else {
                            binding.wealthIcon.visibility = 0
                            binding.wealthIcon.setImageResource(wealthIconId)
                            ViewUtils.setOnSafeClickListener(binding.wealthIcon, RoomUserProfileAction(this.fragment, 6))
                        }
                    }
                    if (binding != null) {
                        // The icon is reset to GONE first, so a later user value that loses its
                        // role hides it again. Room admin is checked before room owner, so an
                        // admin who is also the owner shows the admin icon.
                        binding.adminIcon.visibility = View.GONE
                        if (user.roomAdmin) {
                            binding.adminIcon.visibility = View.VISIBLE
                            binding.adminIcon.setImageResource(R.drawable.ic_room_admin_18)
                        } else {
                            val userId = user.id
                            val ownerId = this.fragment.roomViewModel.getRoomOwnerId()
                            if (ownerId != null && userId == ownerId) {
                                binding.adminIcon.visibility = View.VISIBLE
                                binding.adminIcon.setImageResource(R.drawable.ic_room_owner_18)
                            }
                        }
                    }
                    if (binding != null) {
                        val uniqueIdLevel = user.uniqueIdLevel
                        // A null or non-positive unique id level hides the icon. Any positive
                        // level is passed to setLevelIcon.
                        if (uniqueIdLevel == null || uniqueIdLevel <= 0) {
                            binding.uniqueIdIcon.visibility = 8
                        } else {
                            binding.uniqueIdIcon.visibility = 0
                            PictureFileUtils.setLevelIcon(binding.uniqueIdIcon, uniqueIdLevel)
                        }
                    }
                    if (binding != null) {
                        val familyInfo = user.familyInfo
                        // The family tag is hidden when there is no family info. It is shown only
                        // when both levelSeries and levelSeriesNumber are non-null, and otherwise
                        // its visibility is left as it was.
                        if (familyInfo == null) {
                            binding.familyTag.root.visibility = 8
                        } else {
                            if (user.familyInfo?.levelSeries != null) {
                                if (user.familyInfo?.levelSeriesNumber != null) {
                                    binding.familyTag.root.visibility = 0
                                    val levelSeries = user.familyInfo?.levelSeries!!
                                    val levelSeriesNumber = user.familyInfo?.levelSeriesNumber!!
                                    val familyName = user.familyInfo?.name
                                    GameStatusBinder.bindStatusIcons(binding.familyTag, levelSeries, levelSeriesNumber, familyName)
                                    ViewUtils.setOnSafeClickListener(binding.familyTag.root, RoomUserMenuAction(4, this.fragment, user))
                                }
                            }
                        }
                    }

                    if (binding != null) {
                        val medalIcon = user.roomMemberMedalIconUrl
                        // A null medal URL hides the icon. Otherwise the icon is shown, and its
                        // tap goes to a ThemeImageUpdater of kind 0 on the same view.
                        if (medalIcon != null) {
                            binding.medalIcon.visibility = 0
                            binding.medalIcon.setImageURI(medalIcon)
                            ViewUtils.setOnSafeClickListener(binding.medalIcon, ThemeImageUpdater(binding.medalIcon, 0))
                        } else {
                            binding.medalIcon.visibility = 8
                        }
                    }
                    // Honor icons are only added once
                    if (binding != null && !this.fragment.isFirstLoad) {
                        // Setting the flag here makes later user emissions skip this block, so the
                        // honor row reflects the first user value that passes through it.
                        this.fragment.isFirstLoad = true
                        binding.honorContainer.visibility = 0
                        var sydatroLevel = -1
                        val currentUser = LocalUserRepository.currentUser
                        // The sydatro level passed on is -1 unless the current user exists
                        // with level 0, in which case it is the viewed user's level minus one,
                        // e.g. 3 gives 2.
                        if (currentUser != null && currentUser.sydatroLevel == 0) {
                            sydatroLevel = user.sydatroLevel - 1
                        }
                        val context = this.fragment.requireContext()
                        val activeMedals = user.activeMedals
                        val honorIcons = binding.honorIcons
                        // The medal list goes into honorIcons together with the sydatro level
                        // worked out above.
                        MedalViewBuilder.addMedalIcons(context, activeMedals, honorIcons, false, null, 0, sydatroLevel, 120)
                    }
                    if (binding != null) {
                        val activePrivileges = user.activePrivileges
                        val privilegeIcon = binding.privilegeIcon
                        // The VIP tag is bound from the same privilege list, and tapping it opens
                        // a RoomUserProfileRuleLinkAction for this user.
                        SupportAppUtils.bindVipTag(activePrivileges, privilegeIcon)
                        ViewUtils.setOnSafeClickListener(binding.privilegeIcon, RoomUserProfileRuleLinkAction(user))
                    }
                } else {
                    // Mystery branch: the real name and avatar are replaced with the
                    // mysterious-man info. When that info is null, the name text and the avatar
                    // URL are both null.
                    val mysteryIconAction = RoomUserProfileRuleLinkAction(1, this.fragment, user)
                    if (binding != null) {
                        val mysteryIcon =
                            if (this.fragment.isSelfProfile()) binding.selfMysteryIcon else binding.mysteryIcon
                        mysteryIcon.visibility = 0
                        ViewUtils.setOnSafeClickListener(mysteryIcon, mysteryIconAction)
                    }
                    val mysteriousManInfo = user.getMysteriousManInfo()
                    val mysteryUserName = mysteriousManInfo?.mysteryUserName
                    if (binding != null) {
                        binding.nameText.text = mysteryUserName
                    }
                    val mysteryInfo = user.getMysteriousManInfo()
                    val iconUrl = mysteryInfo?.iconUrl
                    val avatarClickAction = RoomUserProfileRuleLinkAction(2, this.fragment, user)
                    if (binding != null) {
                        val avatarImage = binding.avatarImage
                        avatarImage.loadWhenAttached(iconUrl, true, true)
                        ViewUtils.setOnSafeClickListener(binding.avatarImage, DelegatingClickAction(avatarClickAction, 29, binding.avatarImage))
                    }
                    // In mystery mode the copy button still works when a shortId exists. It uses
                    // ViewClickAction kind 1, while the normal copy button below uses kind 0.
                    val shortId = user.shortId
                    if (shortId != null) {
                        if (binding != null) {
                            binding.mysteryCopyIdButton.visibility = 0
                            ViewUtils.setOnSafeClickListener(binding.mysteryCopyIdButton, ViewClickAction(this.fragment, shortId, 1))
                        }
                    }
                }
                // The more button is set up for any other user, in both the normal and the mystery
                // branch.
                if (!this.fragment.isSelfProfile()) {
                    if (binding != null) {
                        binding.moreButton.visibility = 0
                        ViewUtils.setOnSafeClickListener(binding.moreButton, RoomUserMenuAction(0, this.fragment, user))
                    }
                }
                // The copy-id button and the follow relation observer are set up only for other
                // users whose mystery mode is off.
                if (!this.fragment.isSelfProfile() && !user.isMysteriousManOpen()) {
                    val shortId = user.shortId
                    if (shortId != null) {
                        if (binding != null) {
                            binding.copyIdButton.visibility = 0
                            ViewUtils.setOnSafeClickListener(binding.copyIdButton, ViewClickAction(this.fragment, shortId, 0))
                        }
                    }
                    if (!this.fragment.isSelfProfile()) {
                        // Observers from earlier user updates are removed before the relation
                        // observer is registered on repoLiveData.
                        this.fragment.profileViewModel.repoLiveData.removeObservers(this.fragment)
                        this.fragment.profileViewModel.repoLiveData.observe(this.fragment, ObserverFunctionAdapter(25, RoomUserProfileAction(this.fragment, 1)))
                    }
                }
                if (binding != null) {
                    val arguments = this.fragment.arguments
                    // In a PK room (roomType 1) the mic controls are hidden entirely. Missing
                    // arguments count as not PK.
                    val isPkRoom = arguments != null && arguments.getInt("roomType") == 1
                    if (isPkRoom) {
                        binding.micControls.visibility = 8
                    } else {
                        val isAdmin = this.fragment.roomViewModel.permission.isAdmin
                        val isOwner = this.fragment.roomViewModel.isRoomOwner()
                        val isSuperAdmin = this.fragment.roomViewModel.permission.isSuperAdmin
                        val userId = user.id
                        val ownerId = this.fragment.roomViewModel.getRoomOwnerId()
                        val isRoomOwnerUser = ownerId != null && userId == ownerId
                        val roomAdmin = user.roomAdmin
                        val roomSuperAdmin = user.roomSuperAdmin
                        val seatsViewModel = this.fragment.seatsViewModel.value
                        val micSeat = seatsViewModel.getMicSeatLiveData().value
                        // isOnMicSeat compares the user with the seat held in getMicSeatLiveData.
                        // isSeated instead looks the user up among all seats through
                        // findSeatByUserId.
                        val isOnMicSeat = micSeat != null && micSeat.userId == user.id
                        val seatInfo = seatsViewModel.findSeatByUserId(user.id)
                        val isSeated = seatInfo != null
                        val selfUid = LocalUserRepository.getCurrentUid()
                        // When viewing oneself, mic controls appear only when seated and not the
                        // room owner. Kind 4 then leaves the seat, and the mute icon is refreshed
                        // only for admins.
                        if (selfUid != null && user.id == selfUid) {
                            if (isSeated && !isOwner) {
                                binding.micControls.visibility = 0
                                binding.removeMicContainer.visibility = 0
                                ViewUtils.setOnSafeClickListener(binding.removeMicIcon, RoomUserProfileAction(this.fragment, 4))
                                if (isAdmin && seatInfo != null) {
                                    this.fragment.updateMuteIcon(seatInfo)
                                }
                            }
                        } else {
                            // && binds before ||, so this reads as "owner viewing a non-owner" or
                            // "admin viewing a non-owner, non-admin user who is not on the mic
                            // seat". For example, an admin viewing an ordinary user who is not on
                            // the mic seat passes, but an admin viewing another admin fails unless
                            // the viewer is also the owner.
                            if (isOwner && !isRoomOwnerUser || isAdmin && !isRoomOwnerUser && !roomAdmin && !isOnMicSeat) {
                                binding.micControls.visibility = 0
                                if (isOwner) {
                                    // Only the owner gets the manage entry, which opens the kind 5
                                    // member menu.
                                    binding.manageContainer.visibility = 0
                                    ViewUtils.setOnSafeClickListener(binding.manageIcon, RoomUserProfileAction(this.fragment, 5))
                                }
                                // A seated user gets the mute icon refreshed and a remove-mic
                                // action (SeatAdminAction 0). An unseated user who is in the room
                                // gets an invite instead, and one who is not in the room gets
                                // neither.
                                if (seatInfo != null) {
                                    this.fragment.updateMuteIcon(seatInfo)
                                    binding.removeMicContainer.visibility = 0
                                    ViewUtils.setOnSafeClickListener(binding.removeMicIcon, SeatAdminAction(this.fragment, seatInfo, 0))
                                } else if (user.roomInRoom) {
                                    binding.inviteMicContainer.visibility = 0
                                    ViewUtils.setOnSafeClickListener(binding.inviteMicContainer, RoomUserMenuAction(this.fragment, user))
                                }
                                // The mute row is hidden only when the user is neither in the room
                                // nor seated.
                                if (!user.roomInRoom && seatInfo == null) {
                                    binding.muteContainer.visibility = 8
                                } else {
                                    binding.muteContainer.visibility = 0
                                    ViewUtils.setOnSafeClickListener(binding.muteButton, RoomUserMenuAction(5, this.fragment, user))
                                }
                                binding.restrictContainer.visibility = 0
                                ViewUtils.setOnSafeClickListener(binding.restrictContainer, RoomUserMenuAction(2, this.fragment, user))
                            }
                            // A super admin managing a plain admin gets this separate block. It
                            // runs after the one above, so when both apply, its remove-mic and
                            // restrict listeners are the last ones set.
                            if (isSuperAdmin && roomAdmin && !roomSuperAdmin) {
                                binding.micControls.visibility = 0
                                if (seatInfo != null) {
                                    binding.removeMicContainer.visibility = 0
                                    ViewUtils.setOnSafeClickListener(binding.removeMicIcon, SeatAdminAction(this.fragment, seatInfo, 1))
                                }
                                binding.restrictContainer.visibility = 0
                                ViewUtils.setOnSafeClickListener(binding.restrictContainer, RoomUserMenuAction(3, this.fragment, user))
                            }
                        }
                    }
                }
                val gameInfoMap = user.multipleUserGameInfoMap
                val matchState = MatchGameRoomController.matchState
                val gameDefinition = matchState.gameInfo
                // Game stats appear only when the match controller has a current game and the
                // user's map holds an entry for that game's type.
                if (gameDefinition != null) {
                    val type = gameDefinition.type
                    if (gameInfoMap != null) {
                        val roundInfo = gameInfoMap.get(type)
                        if (roundInfo != null && binding != null) {
                            binding.gameInfoContainer.visibility = 0
                            val logoUrl = matchState.gameInfo?.logoUrl
                            binding.gameLogo.setImageURI(logoUrl)
                            // The win rate is truncated, not rounded, to two decimals, then
                            // formatted with the default locale. For example, 0.5678 becomes 0.56
                            // and is shown as "0.56", though some locales print "0,56".
                            val winRate = BigDecimal(roundInfo.gameWinRate).setScale(2, RoundingMode.DOWN).toFloat()
                            val winRateValue = String.format("%.2f", winRate)
                            val winRateFormat = this.fragment.getString(R.string.multiple_user_game_room_game_win_rate)
                            val winRateText = String.format(winRateFormat, winRateValue)
                            // The full sentence is passed together with the value string that it
                            // contains.
                            RoomUserProfileFragment.Companion.highlightText(
                                binding.winRateText, winRateText, winRateValue
                            )
                            // The round count is inserted as a plain integer and passed the same
                            // way.
                            val gameRound = roundInfo.gameRound.toString()
                            val gameRoundFormat = this.fragment.getString(R.string.multiple_user_game_room_game_round)
                            val gameRoundText = String.format(gameRoundFormat, gameRound)
                            RoomUserProfileFragment.Companion.highlightText(
                                binding.pkTimesText, gameRoundText, gameRound
                            )
                        }
                    }
                }
            }
            else -> {
                // Any kind not listed above, including the kind 12 avatar tap, enters the user's
                // room.
                p1 as View
                this.fragment.enterUserRoom()
            }
        }
        return Unit
    }
}
