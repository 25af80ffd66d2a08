/*
 * Binds the task page layout to a holder of its root and eleven required children. The inflate
 * methods delegate to bind, which looks up the children in a fixed order and throws with the
 * resource name of the first missing view. Three of the children are typed only as View, so
 * callers get no subtype-specific methods for them without a cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;
import com.telvilia.widget.widget.view.VImageView;

/**
 * Room member task page: owner section, members, task list and the send-invite text.
 */
public final class RoomMemberTaskFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Typed as plain View, like members and noTaskContainer, so the id may sit on any widget or
     * layout; bind places no subtype requirement on it.
     */
    public final View ownerContainer;
    public final View members;
    public final View noTaskContainer;
    public final RecyclerView recyclerView;
    public final TextView taskMemberCountText;
    public final TextView taskMemberTodayValueText;
    public final TextView taskMemberLevelText;
    public final VImageView viewIcon;
    public final TextView taskSendInviteInfoText;
    public final TextView noPermissionTips;
    /**
     * Declared last among the fields, but passed sixth to the constructor, right after
     * recyclerView.
     */
    public final TextView taskSendInviteText;

    /**
     * Parameter order differs from field order: taskSendInviteText comes right after recyclerView.
     * Six of the arguments are TextView, so swapping two of them still compiles and silently binds
     * the wrong views; any caller must keep the order bind uses.
     */
    public RoomMemberTaskFragmentBinding(ConstraintLayout rootView, View ownerContainer, View members, View noTaskContainer, RecyclerView recyclerView, TextView taskSendInviteText, TextView taskMemberCountText, TextView taskMemberTodayValueText, TextView taskMemberLevelText, VImageView viewIcon, TextView taskSendInviteInfoText, TextView noPermissionTips) {
        this.rootView = rootView;
        this.ownerContainer = ownerContainer;
        this.members = members;
        this.noTaskContainer = noTaskContainer;
        this.recyclerView = recyclerView;
        this.taskSendInviteText = taskSendInviteText;
        this.taskMemberCountText = taskMemberCountText;
        this.taskMemberTodayValueText = taskMemberTodayValueText;
        this.taskMemberLevelText = taskMemberLevelText;
        this.viewIcon = viewIcon;
        this.taskSendInviteInfoText = taskSendInviteInfoText;
        this.noPermissionTips = noPermissionTips;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RoomMemberTaskFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RoomMemberTaskFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Gives parent to the inflater only for layout params, with attachToRoot false; the
        // addView below runs only when attachToParent is true and then needs a non-null parent.
        View view = inflater.inflate(R.layout.room_member_task_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks children up in constructor order, so the exception names the earliest missing id in
     * that order. For example, if both members and view_icon are absent, the lookup stops at
     * members and the message names members.
     */
    public static RoomMemberTaskFragmentBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.owner_container;
            View ownerContainer = ViewLookup.findChildViewById(id, view);
            if (ownerContainer == null) {
                break missingId;
            }
            id = R.id.members;
            View members = ViewLookup.findChildViewById(id, view);
            if (members == null) {
                break missingId;
            }
            id = R.id.no_task_container;
            View noTaskContainer = ViewLookup.findChildViewById(id, view);
            if (noTaskContainer == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewLookup.findChildViewById(id, view);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.task_send_invite_text;
            TextView taskSendInviteText = ViewLookup.findChildViewById(id, view);
            if (taskSendInviteText == null) {
                break missingId;
            }
            id = R.id.task_member_count_text;
            TextView taskMemberCountText = ViewLookup.findChildViewById(id, view);
            if (taskMemberCountText == null) {
                break missingId;
            }
            id = R.id.task_member_today_value_text;
            TextView taskMemberTodayValueText = ViewLookup.findChildViewById(id, view);
            if (taskMemberTodayValueText == null) {
                break missingId;
            }
            id = R.id.task_member_level_text;
            TextView taskMemberLevelText = ViewLookup.findChildViewById(id, view);
            if (taskMemberLevelText == null) {
                break missingId;
            }
            id = R.id.view_icon;
            VImageView viewIcon = ViewLookup.findChildViewById(id, view);
            if (viewIcon == null) {
                break missingId;
            }
            id = R.id.task_send_invite_info_text;
            TextView taskSendInviteInfoText = ViewLookup.findChildViewById(id, view);
            if (taskSendInviteInfoText == null) {
                break missingId;
            }
            id = R.id.no_permission_tips;
            TextView noPermissionTips = ViewLookup.findChildViewById(id, view);
            if (noPermissionTips == null) {
                break missingId;
            }
            return new RoomMemberTaskFragmentBinding((ConstraintLayout) view, ownerContainer, members, noTaskContainer, recyclerView, taskSendInviteText, taskMemberCountText, taskMemberTodayValueText, taskMemberLevelText, viewIcon, taskSendInviteInfoText, noPermissionTips);
        }
        // getResourceName gives the package:type/name form of the failing id, which makes the
        // message readable.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
