/*
 * Binds the credit_reward layout, which has a ConstraintLayout root: a top bar, three
 * RecyclerViews for rewards, family tasks and user tasks, and three TextViews for total, family
 * and user points. bind looks the seven up in a fixed order and throws a NullPointerException
 * naming the first absent id. inflate only creates and optionally attaches the root before calling
 * bind, and the constructor stores its arguments without any lookups.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.topbar.VgoTopBar;

import views.ViewLookup;

/**
 * Binds the views of layout credit_reward for its screen; bind fails with the id of the first missing view.
 */
public final class CreditRewardBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VgoTopBar topBar;
    public final RecyclerView rewardList;
    public final RecyclerView familyTaskList;
    public final RecyclerView userTaskList;
    public final TextView totalPointText;
    public final TextView familyPointText;
    public final TextView userPointText;

    /**
     * The three lists and the three point texts share types, so arguments are matched by position
     * only; passing them in another order compiles and binds fields to other views.
     */
    public CreditRewardBinding(ConstraintLayout rootView, VgoTopBar topBar, RecyclerView rewardList, RecyclerView familyTaskList, RecyclerView userTaskList,
            TextView totalPointText, TextView familyPointText, TextView userPointText) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.rewardList = rewardList;
        this.familyTaskList = familyTaskList;
        this.userTaskList = userTaskList;
        this.totalPointText = totalPointText;
        this.familyPointText = familyPointText;
        this.userPointText = userPointText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CreditRewardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot false makes the inflater return the credit_reward root itself, with parent used
     * only for layout params; attachToParent true with a null parent throws at addView.
     */
    public static CreditRewardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.credit_reward, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static CreditRewardBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // The lookups follow the constructor's parameter order, and any null breaks to the throw
        // below with id on that lookup. For example, a layout lacking user_task_list gets past
        // top_bar, reward_list and family_task_list and reports user_task_list.
        missingId: {
            id = R.id.top_bar;
            VgoTopBar topBar = ViewLookup.findChildViewById(id, view);
            if (topBar == null) {
                break missingId;
            }
            id = R.id.reward_list;
            RecyclerView rewardList = ViewLookup.findChildViewById(id, view);
            if (rewardList == null) {
                break missingId;
            }
            id = R.id.family_task_list;
            RecyclerView familyTaskList = ViewLookup.findChildViewById(id, view);
            if (familyTaskList == null) {
                break missingId;
            }
            id = R.id.user_task_list;
            RecyclerView userTaskList = ViewLookup.findChildViewById(id, view);
            if (userTaskList == null) {
                break missingId;
            }
            id = R.id.total_point_text;
            TextView totalPointText = ViewLookup.findChildViewById(id, view);
            if (totalPointText == null) {
                break missingId;
            }
            id = R.id.family_point_text;
            TextView familyPointText = ViewLookup.findChildViewById(id, view);
            if (familyPointText == null) {
                break missingId;
            }
            id = R.id.user_point_text;
            TextView userPointText = ViewLookup.findChildViewById(id, view);
            if (userPointText == null) {
                break missingId;
            }
            // Built only when all seven lookups returned non-null; a root that is not a
            // ConstraintLayout fails the cast.
            return new CreditRewardBinding((ConstraintLayout) view, topBar, rewardList, familyTaskList, userTaskList,
                    totalPointText, familyPointText, userPointText);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
