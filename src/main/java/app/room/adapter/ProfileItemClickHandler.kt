/*
 * Runs the action for a tap in a grouped list. Kind 0 serves ProfileChildFragment: it finds the
 * tapped ChildEntity by group and child position, then uses the adapter's child view type to
 * choose among playing a prop, opening the store, showing a user-medal popup, or showing a gift
 * dialog. Any other kind serves MedalProfileFragment's medal wall. There, the medal's latest-owned
 * link opens in a web page if it has one; otherwise a system-medal popup is shown. The host and
 * view constructor arguments are cast to kind-specific types, so they must match the kind.
 */
package app.room.adapter

import analytics.Analytics
import app.ui.base.BaseFragmentV1
import com.telvilia.widget.widget.list.groupedrecyclerView.GroupedRecyclerViewAdapter
import ui.sectionlist.CommentFooterViewHolder
import contact.ContactInfo
import gift.dialog.GiftInfoDialogFragment
import app.group.entity.ChildEntity
import app.log.LogUtil
import app.medal.profile.MedalProfileFragment
import app.medal.profile.DorvoLiaAdapter
import navigation.AristocracyNavigator
import prop.MedalOrPropItem
import app.ui.dispatch3.AnalyticsEvent
import app.util2.AppUtils
import app.webcache.WebBrowseLauncher
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.telvilia.appbase.repository.gift.proto.ReceivedGiftSummary
import com.telvilia.appbase.repository.medal.proto.SystemMedalUserOwnInfo
import com.telvilia.appbase.repository.medal.proto.UserMedal
import com.telvilia.vgo.R
import com.telvilia.vgo.module.medal.detail.owned.MedalDetailOwnedPopupFragment
import com.telvilia.vgo.module.profiler.profilerchild.ProfileChildFragment
import kotlin.Unit
import kotlin.jvm.functions.Function4

// kind 0 handles item clicks on the profile child list, any other kind handles the medal wall.
class ProfileItemClickHandler(
    private val host: BaseFragmentV1<*>,
    private val view: Any,
    private val kind: Int
) : Function4<GroupedRecyclerViewAdapter?, CommentFooterViewHolder?, Int, Int, Unit> {

    /**
     * p1 is the tapped adapter, p3 the group position and p4 the child position. The view holder
     * p2 is not read.
     */
    override fun invoke(p1: GroupedRecyclerViewAdapter?, p2: CommentFooterViewHolder?, p3: Int, p4: Int) {
        when (kind) {
            0 -> {
                // For kind 0, view must be a RoomGroupAdapter and host a ProfileChildFragment, or
                // the casts throw ClassCastException.
                val adapter = view as RoomGroupAdapter
                val fragment = host as ProfileChildFragment
                // The child comes from the fragment's groupedAdapter, while the view type comes
                // from the adapter passed as view. Both must hold the same groups for a position
                // to match.
                val childObj = fragment.groupedAdapter
                    .groups[p3]!!.children[p4]
                val type = adapter.getChildViewType(p3, p4)
                // View types other than 12, 10 and 14 do nothing on tap.
                when (type) {
                    12 -> {
                        val medalOrPropItem = childObj.child as? MedalOrPropItem
                            ?: return
                        when (medalOrPropItem.type) {
                            1 -> {
                                // A missing prop or loadingPopup ends the tap silently.
                                val property = medalOrPropItem.propItem ?: return
                                val loadingPopup = fragment.loadingPopup ?: return
                                loadingPopup.play(
                                    property.propMediaUrl,
                                    property.propAnimationType,
                                    false,
                                    property.propRenderSettings
                                )
                            }

                            2 -> {
                                val context = fragment.context ?: return
                                // On another user's profile, the store opens with a ContactInfo
                                // built from the view model's userInfo, and an analytics event is
                                // logged. On the viewer's own profile it opens with no contact,
                                // and nothing is logged.
                                if (!fragment.profileViewModel!!.isSelf) {
                                    val self = fragment.profileViewModel!!.userInfo.value ?: return
                                    AristocracyNavigator.openStore(context, ContactInfo(
                                            self.id,
                                            self.gender,
                                            self.faceImage,
                                            self.nickName,
                                            0
                                        ), 2)
                                    Analytics.logEvent("sto_sent_prop_click_in_profile")
                                } else {
                                    AristocracyNavigator.openStore(context, null, 2)
                                }
                            }
                        }
                    }

                    10 -> {
                        val child = childObj.child as? UserMedal
                            ?: return
                        val activity2 = fragment.activity ?: return
                        val detailIsSelf = fragment.profileViewModel!!.isSelf
                        val dialog2 = MedalDetailOwnedPopupFragment()
                        // A user medal is set and the system medal is cleared; the medal-wall
                        // branch below does the reverse.
                        dialog2.systemMedal = null
                        dialog2.userMedal = child
                        dialog2.showInActivity(activity2)
                        Analytics.logEvent("medal_show_detail_on_user")
                        val event = AnalyticsEvent("medal_details_enter_click", 7)
                        event.putString("code", "1")
                        event.report()
                    }

                    14 -> {
                        val giftInfo = childObj.child as? ReceivedGiftSummary
                        if (giftInfo != null) {
                            try {
                                val manager: FragmentManager = fragment.parentFragmentManager
                                // Showing a dialog after the manager has saved its state would
                                // throw, so the tap is dropped instead.
                                if (manager.isStateSaved) {
                                    return
                                }
                                val giftDialog = GiftInfoDialogFragment()
                                giftDialog.giftSummary = giftInfo
                                giftDialog.show(manager, null)
                            } catch (e: IllegalStateException) {
                                AppUtils.postShortToastRes(R.string.update_invitation_failed)
                                LogUtil.logErrorWithTrace(
                                    "UserProfilerFragment",
                                    "parentFragmentManager is null",
                                    e
                                )
                            }
                        }
                    }
                }
            }

            else -> {
                // If p1 is not a DorvoLiaAdapter, systemMedal stays null, no link or dialog opens,
                // and only the host cast and activity check below run.
                val adapter = p1 as? DorvoLiaAdapter
                val medalChild =
                    if (adapter != null) adapter.medalGroups[p3]!!.children[p4] as ChildEntity? else null
                val systemMedal = medalChild?.child as? SystemMedalUserOwnInfo
                val latestOwned = systemMedal?.latestOwned
                if (latestOwned != null) {
                    val relateUrl2 = latestOwned.relateUrl
                    // The link takes precedence over the detail popup. A null or blank relateUrl
                    // falls through to the popup.
                    if (relateUrl2 != null && !relateUrl2.isBlank()) {
                        // The view is used only as a RecyclerView to supply a Context for the
                        // browser.
                        val context2 = view as RecyclerView
                        WebBrowseLauncher.open(12, context2.context, relateUrl2)
                        Analytics.logEvent("medal_wall_not_lightup_activity_medal_click")
                        return
                    }
                }
                // Any kind other than 0 needs host to be a MedalProfileFragment. No popup is shown
                // when the fragment has no activity.
                val fragment2 = host as MedalProfileFragment
                val activity = fragment2.activity ?: return
                if (systemMedal != null) {
                    val dialog = MedalDetailOwnedPopupFragment()
                    dialog.userMedal = null
                    dialog.systemMedal = systemMedal
                    dialog.showInActivity(activity)
                    val event2 = AnalyticsEvent("medal_details_enter_click", 7)
                    event2.putString("code", "2")
                    event2.report()
                }
            }
        }
    }

    /** The forms ProfileChildFragment's list uses. */
    companion object {
        /** A child row of the profile list was tapped: the prop, medal or gift it shows opens. */
        @JvmStatic
        fun onChildClick(fragment: ProfileChildFragment, adapter: RoomGroupAdapter, click: RoomGroupAdapter.ChildClick) =
            ProfileItemClickHandler(fragment, adapter, 0).invoke(adapter, click.holder, click.groupPosition, click.childPosition)

        /** The tapped child itself; it is logged, the row's action runs in [onChildClick]. */
        @JvmStatic
        fun onItemClick(fragment: ProfileChildFragment, item: ChildEntity) {
            // Only logs the tapped child; the row's action runs in onChildClick.
            LogUtil.debug("ProfileChildFragment", "item click: ${item.child}")
        }
    }
}
