/*
 * Routes callbacks to a single handler that picks one of 29 numbered branches, or a fallback, by
 * an integer kind fixed at construction. Each branch casts the stored target to the type it
 * expects, such as a binding, fragment, view, dialog or data bean. It also casts the incoming
 * argument, which may be a clicked view, a loading flag, a list or a model result, and then
 * updates views, starts screens, dismisses dialogs or logs analytics events. Every branch returns
 * Unit except kind 6, which returns the permission check result. If the kind does not match the
 * target or argument it receives, the casts throw.
 */
package app.dispatch

import android.graphics.Color
import app.result.LazyFactory
import navigation.AristocracyNavigator
import account.bind.ChangePhoneOrEmailInfoFragment
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import app.action.ActionDialog
import app.alphabet.MultiTypeAdapter
import analytics.Analytics
import app.binding2.FragmentChangeBindBinding
import app.binding2.PanelBinding
import app.binding2.DiscoverTabBinding
import app.binding2.TopicsBinding
import app.cache.key.ChatRoomHub
import app.calculator.CalculatorViewModel
import app.calculator.StartCalculatorRequest
import app.calculator.ViewModelSupplier
import app.chat.TopicAdapter
import app.chatroom.calculator.TimeOption
import app.chatroom.calculator.TimeOptionFragment
import app.chatroom.download.RoomPreviewFragment as DownloadDialog
import app.chatroom.listeners.ChatRoomBaseViewModel
import app.chatroom.seat.StorePropsViewModel
import color.ColorUtil
import app.config.UrlConfig
import coroutines.CoroutineLauncher
import app.deeplink.DeepLinkHelper
import room.tabs.InviteTabsFragment as EmotionMultiGridsFragment
import app.emotion.play.PanelPagerAdapter
import app.family.checkin.CheckInRewardDialog
import app.family.credit.FamilyCreditDialog
import app.home.NorsaTiaImageRunnable
import app.log.LogUtil
import app.login.LocalUserRepository
import listeners.CallbackDispatcher as ContextCallbackDispatcher
import app.ralrovel.RalroVelFragment
import app.util4.ErrorHandler
import app.profile.adapters.EditProfileFragment
import props.PropsCallback
import app.state.ContributionListFragment as RankingFragment
import app.ui.agent.AgentApplyFragment
import app.ui.binding.ButtonBinding
import app.ui.binding.RenneFenBinding
import app.ui.binding.InviteTabsBinding as EmotionTabBinding
import app.ui.binding.ContributionListBinding as EmptyStateBinding
import app.ui.binding.ListPanelBinding
import app.ui.binding.TimeOptionBinding
import app.ui.topbar.TopBarFragment
import app.userprofile.RelationMemberViewHolder
import app.util2.AppUtils
import app.webcache.WebBrowseLauncher
import com.telvilia.appbase.repository.country.model.CountryInfo
import com.telvilia.appbase.repository.moment.proto.UserMomentInfo
import com.telvilia.appbase.repository.theme.proto.GetNorsaTiaResult
import com.telvilia.appbase.repository.theme.proto.NorsaTiaUrl
import com.telvilia.appbase.repository.user.proto.GetApplyAgentPermissionResult
import com.telvilia.appbase.repository.user.proto.UserDto
import com.telvilia.appbase.repository.user.proto.UserInfo
import com.telvilia.chatroom.repository.emotion.proto.EmotionDto
import com.telvilia.chatroom.repository.emotion.proto.EmotionTabDto
import com.telvilia.chatroom.repository.pk.proto.PkSummary
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.selmeria.module.room.component.pk.PkComponent
import com.telvilia.vgo.module.createroom.CreateRoomActivity
import com.telvilia.vgo.module.im.custom.business.bigimgcontent.BigImgContentMessageBean
import com.telvilia.vgo.module.moment.topic.tophot.TopHotMomentTopicListFragment
import com.telvilia.vgo.module.moment.view.MomentImagesGridView
import com.telvilia.vgo.module.moment.view.UserMomentView
import com.telvilia.vgo.module.profiler.UserProfilerActivity
import com.telvilia.vgo.module.store.StoreActivity
import com.telvilia.widget.widget.view.ExpandTextView
import com.telvilia.widget.widget.view.VImageView
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups

import ui.tabs.ContributionDialog
import ui.tabs.SeatsCallback
import com.telvilia.appbase.repository.moment.proto.MomentTopicInfo

class CallbackDispatcher(
    private val kind: Int,
    private val target: Any?,
) : Function1<Any?, Any?> {

    override operator fun invoke(arg: Any?): Any? {
        // The same instance always takes the same branch, because kind never changes after
        // construction. Any kind outside 0 to 28, negative numbers included, goes to the else
        // branch.
        return when (kind) {
            0 -> {
                val listPanel = target as ListPanelBinding
                // The footer is enabled only while arg is false. A null arg fails the non-null
                // Boolean cast and throws.
                val isLoading = arg as Boolean
                listPanel.footerView.setEnabled(!isLoading)
                Unit
            }
            1 -> {
                // A null target is tolerated here and does nothing. Otherwise setText(null)
                // empties the field.
                val editText = target as EditText?
                editText?.setText(null as String?)
                Unit
            }
            2 -> {
                val fragment: TimeOptionFragment = target as TimeOptionFragment
                // Suppliers 4 and 5 provide the store and factory for the calculator model; 6 and 7
                // do the same for the room model.
                val calculatorViewModelLazy = LazyFactory.createViewModelLazy(
                    fragment,
                    CalculatorViewModel::class,
                    ViewModelSupplier(4, fragment),
                    ViewModelSupplier(5, fragment),
                )


                val viewModelLazy = LazyFactory.createViewModelLazy(
                    fragment,
                    ChatRoomBaseViewModel::class,
                    ViewModelSupplier(6, fragment),
                    ViewModelSupplier(7, fragment),
                )


                // If the fragment's binding is null, id stays null and the calculator type falls
                // back to 1.
                val binding3: TimeOptionBinding? = fragment.binding as TimeOptionBinding?
                var id: Int? = if (binding3 != null) binding3.radioGroup.getCheckedRadioButtonId() else null
                // Only the 2131363858 option selects type 2; anything else falls back to type 1
                val calculatorType: Int =
                    if ((id == null || id != 2131363854) && id != null && id == 2131363858) 2 else 1
                // The room model is resolved first. With no room id nothing is launched, and the
                // dialog stays open.
                val roomId: String? =
                    (viewModelLazy.value as ChatRoomBaseViewModel).chatRoomLogic.roomId
                if (roomId != null) {
                    // The selected time option comes from the adapter. With nothing selected the
                    // branch ends without launching or dismissing.
                    val seat: TimeOption? = fragment.adapter.selected as TimeOption?
                    if (seat != null) {
                        // The calculator lazy is read only here, so that model is resolved only
                        // after both the room and the selection checks pass.
                        val viewModel: CalculatorViewModel =
                            calculatorViewModelLazy.value as CalculatorViewModel
                        // For example, room "r1" with a 30-minute option and the type-2 button
                        // checked gives StartCalculatorRequest("r1", 30, 2, null).
                        val request: StartCalculatorRequest = StartCalculatorRequest(
                            roomId,
                            seat.minutes,
                            calculatorType,
                            null
                        )
                        CoroutineLauncher.launch(viewModel.viewModelScope, null, null, request, 3)
                        // The dialog is dismissed right after the coroutine is launched, without
                        // waiting for the request to finish.
                        fragment.dismissDialog()
                    }
                }
                Unit
            }
            3 -> {
                (target as StorePropsViewModel).load(null)
                Unit
            }
            4 -> {
                (target as CreateRoomActivity).finish()
                Unit
            }
            5 -> {

                // The incoming topic list; a null list throws at the non-null assertion below.
                val it: List<Any?>? = arg as List<Any?>?
                val activityMsgTopicFragment: TopHotMomentTopicListFragment =

                    target as TopHotMomentTopicListFragment
                val topicAdapter: TopicAdapter =

                    activityMsgTopicFragment.adapterLazy.value as TopicAdapter

                // Clearing and then adding everything replaces the adapter's contents, so the
                // whole data set is announced as changed.
                topicAdapter.topics.clear()
                topicAdapter.topics.addAll(it!! as List<MomentTopicInfo>)
                topicAdapter.notifyDataSetChanged()
                // When the binding is already null, the list is still updated, but the empty view
                // is left alone.
                val binding: TopicsBinding? = activityMsgTopicFragment.binding as TopicsBinding?
                val frameLayout: View? = binding?.emptyView
                if (frameLayout != null) {
                    frameLayout.setVisibility(if (it.isEmpty() xor true) 0 else 8)
                }
                Unit
            }
            6 -> {

                // The only branch whose result is not Unit: the caller receives whatever the
                // permission check on the target context returns.
                ErrorHandler.hasPermissions(target as Context, arg as String)
            }
            7 -> {

                val norsaTia: GetNorsaTiaResult = arg as GetNorsaTiaResult
                val homeResourceUrl: NorsaTiaUrl? = norsaTia.homeResourceUrl
                val binding: DiscoverTabBinding = target as DiscoverTabBinding
                // With a home resource URL, the image work is posted to the view's queue through
                // the runnable, which gets the whole result and index 0. Without one, the image is
                // cleared.
                if (homeResourceUrl != null) {
                    val imageView: VImageView = binding.topImage
                    imageView.post(NorsaTiaImageRunnable(imageView, norsaTia, 0))
                } else {
                    binding.topImage.setImageURI(null as String?)
                }
                Unit
            }
            8 -> {
                (target as MomentImagesGridView).performClick()
                Unit
            }
            9 -> {
                val it: View = arg as View
                val num: Int = UserMomentView.Companion.MODE_NORMAL
                val userMomentView: UserMomentView = target as UserMomentView
                // The popup body is a plain TextView with 10dp padding on all sides, white 13sp
                // text and a string resource as its content.
                val textView: TextView = TextView(userMomentView.getContext())
                textView.setText(2131887326)
                val padding: Int = AppUtils.dpToPxRoundedInt(10)
                textView.setPadding(padding, padding, padding, padding)
                textView.setTextColor(Color.WHITE)
                textView.setTextSize(13.0f)
                // The popup is 252dp wide. It has an arrow, an 18dp horizontal offset, a 10dp
                // vertical offset when it appears below, 20dp edge protection, 0.6 dim, a 10dp
                // radius, the app skin manager, a resource background colour and no border.
                val popup_night: QMUIPopup = QMUIPopups.popup(
                    userMomentView.getContext(),
                    AppUtils.dpToPxRoundedInt(252)
                )
                popup_night.preferredDirection(1)
                popup_night.arrow(true)
                val horizontalOffset: Int = AppUtils.dpToPxRoundedInt(18)
                val verticalOffset: Int = AppUtils.dpToPxRoundedInt(10)
                popup_night.offsetX(horizontalOffset)
                popup_night.offsetYIfBottom(verticalOffset)
                val edge: Int = AppUtils.dpToPxRoundedInt(20)
                popup_night.edgeProtection(edge)
                popup_night.dimAmount(0.6f)
                popup_night.radius(AppUtils.dpToPxRoundedInt(10))
                popup_night.skinManager(ColorUtil.skinManager(userMomentView.getContext()))
                popup_night.animStyle(0)
                popup_night.bgColor(userMomentView.getResources().getColor(2131099713))
                popup_night.borderWidth(0)
                popup_night.view(textView)
                // The popup is anchored to the clicked view passed as arg, and the click is logged
                // after it is shown.
                popup_night.show(it)
                Analytics.logEvent("moment_violation_icon_click")
                Unit
            }
            10 -> {
                // arg is the mentioned user's id. It opens that user's profile from the target
                // view's context with a null extra string and source value 28.
                val it: Long = arg as Long
                val mode: Int = UserMomentView.Companion.MODE_NORMAL
                val e: ExpandTextView = target as ExpandTextView
                val context: Context = e.getContext()
                Analytics.logEvent("moment_mention_click_jump")
                val source: Int = UserProfilerActivity.Companion.DEFAULT_VALUE
                ChatRoomHub.openUserProfile(
                    context,
                    it,
                    null as String?,
                    28
                )
                Unit
            }
            11 -> {
                val userMomentInfo: UserMomentInfo = target as UserMomentInfo
                val it: View? = arg as View?
                if (userMomentInfo.isSelfPosted) {
                    AppUtils.postShortToastRes(2131887327)
                }
                Unit
            }
            12 -> {
                // A null summary is ignored. Otherwise the status display is turned off before the
                // new summary is bound.
                val pkSummary: PkSummary? = arg as PkSummary?
                if (pkSummary != null) {
                    val pkComponent: PkComponent = target as PkComponent
                    pkComponent.setShowStatus(false)
                    pkComponent.bindSummary(pkSummary)
                }
                Unit
            }
            13 -> {


                val downloadApkDialog: DownloadDialog =

                    target as DownloadDialog

                // Closes the preview dialog held as the target.
                downloadApkDialog.dismissDialog()
                Unit
            }
            14 -> {
                // The target is a seats callback whose fragment must be the chat room fragment.
                // The dialog goes to that fragment's parent manager.
                val fragment: ChatRoomFragment =
                    (target as SeatsCallback).fragment as ChatRoomFragment
                val fragmentManager = fragment.getParentFragmentManager()
                // Showing a dialog commits a fragment transaction, which throws once the manager's
                // state is saved, so the dialog is skipped in that case.
                if (!fragmentManager.isStateSaved()) {
                    ContributionDialog().show(fragmentManager, null)
                }
                // The click is logged even when the dialog was not shown.
                Analytics.logEvent("r_contribution_click")
                Unit
            }
            15 -> {
                val ralroVelFragment: RalroVelFragment = target as RalroVelFragment
                // When the fragment's u is set, the parent back stack is popped. Otherwise the
                // press goes to the host activity's back dispatcher, and nothing happens if the
                // fragment is detached.
                if (ralroVelFragment.u != null) {
                    ralroVelFragment.getParentFragmentManager().popBackStack()
                } else {
                    val activity = ralroVelFragment.getActivity()
                    if (activity != null) {
                        val onBackPressedDispatcher =
                            activity.onBackPressedDispatcher
                        if (onBackPressedDispatcher != null) {
                            onBackPressedDispatcher.onBackPressed()
                        }
                    }
                }
                Unit
            }
            16 -> {
                val it: Boolean = arg as Boolean
                val panel: PanelBinding = target as PanelBinding
                // The progress view is VISIBLE (0) while arg is true and GONE (8) otherwise.
                panel.progressView.setVisibility(if (it) 0 else 8)
                Unit
            }
            17 -> {
                val it: View? = arg as View?
                val intent: Intent = Intent()
                // An implicit intent for the system Wi-Fi network picker, started through the top
                // bar fragment, followed by an event log.
                intent.setAction("android.net.wifi.PICK_WIFI_NETWORK")
                (target as TopBarFragment).startIntent(intent)
                Analytics.logEvent("net_error_click_button")
                Unit
            }
            18 -> {
                val it: View = arg as View
                run {
                    // Opens the agent application record page with organizeChannel=3 appended as
                    // the query string.
                    WebBrowseLauncher.open(12, it.getContext(), UrlConfig.cAgentApplicationRecord + "?organizeChannel=3")
                }
                val agentPermission: GetApplyAgentPermissionResult? = (target as AgentApplyFragment).agentPermission
                // After the page opens, the loaded permission result's unread flag is cleared.
                // Nothing changes if no result is loaded yet.
                agentPermission?.applyAgentReportUnreadStatus = false
                Unit
            }
            19 -> {


                val rank: List<Any?>? = arg as List<Any?>?
                val rankingFragment: RankingFragment = target as RankingFragment
                // The empty view is shown only for an empty list and is skipped when the binding
                // is gone. A null list throws at the first non-null assertion it reaches, whether
                // that is here or below.
                val binding: EmptyStateBinding? = (rankingFragment.binding as EmptyStateBinding?)
                if (binding != null) {
                    binding.emptyView.setVisibility(if (rank!!.isEmpty()) 0 else 8)
                }
                val multiTypeAdapter: MultiTypeAdapter =
                    rankingFragment.adapter as MultiTypeAdapter
                // The adapter's data is replaced by the same list and redrawn in full.
                multiTypeAdapter.data = rank!!
                multiTypeAdapter.notifyDataSetChanged()
                Unit
            }
            20 -> {
                val view: View? = arg as View?
                val bigImgContentMessageBean: BigImgContentMessageBean
                bigImgContentMessageBean = target as BigImgContentMessageBean

                val iconUrl: String? = bigImgContentMessageBean.iconUrl
                // The click is logged only when the icon URL is present and not blank. The link is
                // handled separately.
                if (iconUrl != null && iconUrl.isBlank() xor true) {
                    Analytics.logEvent("im_announcement_big_img_click")
                }
                val link: String? = bigImgContentMessageBean.link
                // A non-null link opens through the deep-link helper using the clicked view's
                // context. A null view throws at that point.
                if (link != null) {
                    DeepLinkHelper.openAppLink(view!!.getContext(), link)
                }
                Unit
            }
            21 -> {
                val level: Int = StoreActivity.Companion.DEFAULT_INT
                val relationMemberViewHolder: RelationMemberViewHolder =

                    target as RelationMemberViewHolder

                // Opens the store from the holder's item view context, with a null second argument
                // and 5 as the third.
                val context: Context = relationMemberViewHolder.itemView.getContext()
                AristocracyNavigator.openStore(context, null, 5)
                Unit
            }
            22 -> {
                val view: View = arg as View
                val userInfo: UserDto? = LocalUserRepository.currentUser
                // The level is appended to the center URL only when the signed-in user's level is
                // 0. In that case the level comes from the target UserInfo, not the signed-in
                // user. With no user, or any other level, the bare URL opens.
                if (userInfo != null && userInfo.superSydatroLevel == 0) {
                    WebBrowseLauncher.open(12, view.getContext(), UrlConfig.cSVIPCenterUrl + "&level=" + (target as UserInfo).superSydatroLevel)
                } else {
                    WebBrowseLauncher.open(12, view.getContext(), UrlConfig.cSVIPCenterUrl)
                }
                Unit
            }
            23 -> {
                // arg maps category names to emotion tabs, and the fragment's category selects one
                // of them.
                val it: Map<String?, EmotionTabDto?>? = arg as Map<String?, EmotionTabDto?>?
                val emotionMultiGridsFragment: EmotionMultiGridsFragment =

                    target as EmotionMultiGridsFragment

                LogUtil.debug(
                    "EmotionMultiGridsFragment",
                    "emotionsMapLiveData observe. category: " +
                            emotionMultiGridsFragment.category
                )
                // Without a category nothing changes. If the map lacks that category, the pager
                // and the binding are both left alone.
                if (emotionMultiGridsFragment.category != null) {
                    // A null map throws here once a category is set.
                    val emotionTab: EmotionTabDto? = it!![emotionMultiGridsFragment.category]
                    if (emotionTab != null) {
                        val dataList: List<EmotionDto>? = emotionTab.emotionList
                        // A null emotion list skips the paging, but the tab header below is still
                        // updated.
                        if (dataList != null) {
                            val multiGridsViewPagerAdapter: PanelPagerAdapter? =
                                emotionMultiGridsFragment.pagerAdapter as PanelPagerAdapter?
                            if (multiGridsViewPagerAdapter != null) {
                                // The page count is the size divided by 8, rounded up. For
                                // example, 19 emotions give 19 / 8 = 2 with remainder 3, so 3
                                // pages.
                                val size: Int = dataList.size
                                val div: Int = size % 8
                                val num2Dev8: Int = size / 8
                                val integer: Int = if (div != 0) num2Dev8 + 1 else num2Dev8
                                val originalDataList: ArrayList<List<EmotionDto>> =
                                    multiGridsViewPagerAdapter.originalDataList as ArrayList<List<EmotionDto>>
                                // The adapter's page list is cleared first, so the old pages never
                                // mix with the new ones.
                                originalDataList.clear()
                                LogUtil.debug(
                                    "EmotionMultiGridsViewPagerAdapter",
                                    "setViewData  pageSize: 8, pageCount:$integer"
                                )
                                // Split the emotions into pages of 8
                                var pageNo: Int = 0
                                // pageNo is incremented between computing from and to. For 19
                                // items this gives the ranges [0,8), [8,16) and [16,19), and min()
                                // caps the last page at the list size.
                                while (pageNo < integer) {
                                    val from: Int = pageNo * 8
                                    pageNo = pageNo.plus(1)
                                    val to: Int = Math.min(
                                        pageNo * 8,
                                        dataList.size
                                    )
                                    val subList: List<EmotionDto> = dataList.subList(from, to)
                                    originalDataList.add(subList)
                                    LogUtil.debug(
                                        "EmotionMultiGridsViewPagerAdapter",
                                        "setViewData emotionList size: " +
                                                originalDataList.size + "  single pageList size:" +
                                                subList.size
                                    )
                                }
                                // The pager is told about the new pages once all of them are
                                // added.
                                multiGridsViewPagerAdapter.notifyDataSetChanged()
                            }
                        }
                        val binding: EmotionTabBinding? =
                            emotionMultiGridsFragment.binding as EmotionTabBinding?
                        if (binding != null) {
                            // These four views are used with non-null assertions below, so a
                            // binding missing any of them throws.
                            val isAllowed: TextView? = binding.textView
                            val textView2: TextView? = binding.titleView
                            val imageView: View? = binding.lockView
                            val frameLayout2: View? = binding.titleContainer
                            // For an allowed tab the lock is GONE. The title container is VISIBLE
                            // with the title only when the display title is non-empty, and
                            // INVISIBLE otherwise, which keeps its space.
                            if (emotionTab.allowed) {
                                imageView!!.setVisibility(8)
                                val displayTitle: String? = emotionTab.displayTitle
                                if (displayTitle != null && displayTitle.length != 0) {
                                    frameLayout2!!.setVisibility(0)
                                    textView2!!.setText(emotionTab.displayTitle)
                                    // The empty text set here is overwritten by the display text a
                                    // few lines below.
                                    isAllowed!!.setText("")
                                } else {
                                    frameLayout2!!.setVisibility(4)
                                }
                            } else {
                                // For a locked tab the container and lock are both shown, and the
                                // title is set even if it is null.
                                frameLayout2!!.setVisibility(0)
                                imageView!!.setVisibility(0)
                                textView2!!.setText(emotionTab.displayTitle)
                            }
                            // In every case where the binding exists, the text view ends up
                            // showing the tab's display text.
                            isAllowed!!.setText(emotionTab.displayText)
                        }
                    }
                }
                Unit
            }
            24 -> {
                (target as ActionDialog).dismissDialog()
                Unit
            }
            25 -> {
                // The adapter's secondary data must be a props callback whose target is the
                // edit-profile fragment.
                val data2: Any? = (target as MultiTypeAdapter).secondaryData
                val propsCallback: PropsCallback? = data2 as PropsCallback?
                if (propsCallback != null) {
                    val editProfileFragment: EditProfileFragment =
                        propsCallback.target as EditProfileFragment
                    val context2: Context? = editProfileFragment.getContext()
                    // A detached fragment has no context, so nothing is registered.
                    if (context2 != null) {
                        // Registers a new context-bound dispatcher of kind 23 on the edit-profile
                        // fragment.
                        editProfileFragment.registerCallback(
                            ContextCallbackDispatcher(context2, 23, editProfileFragment)
                        )
                    }
                }
                Unit
            }
            26 -> {


                val checkInRewardDialog: CheckInRewardDialog = target as CheckInRewardDialog

                // Closes the check-in reward dialog held as the target.
                checkInRewardDialog.dismissDialog()
                Unit
            }
            27 -> {
                val it: CountryInfo = arg as CountryInfo
                val CAPTCHA_SMS_TYPE_LIST: List<Int>? = ChangePhoneOrEmailInfoFragment.captchaSmsTypes
                val binding: FragmentChangeBindBinding = target as FragmentChangeBindBinding
                // The code field shows the chosen country's formatted code. arg must be a non-null
                // CountryInfo.
                binding.itCodeView.setText(it.formattedItCode)
                Unit
            }
            28 -> {
                (target as RenneFenBinding).vivRoomLevelIcon.callOnClick()
                Unit
            }
            else -> {
                (target as FamilyCreditDialog).dismissDialog()
                Unit
            }
        }
    }
}
