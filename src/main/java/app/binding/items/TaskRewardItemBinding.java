package app.binding.items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.textview.NoSpaceTextView;
import com.telvilia.widget.widget.view.VImageView;
import views.ViewLookup;

/**
 * One reward chip of a task row (layout task_reward_item): the reward's icon and its title.
 */
public final class TaskRewardItemBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final VImageView image;
    public final NoSpaceTextView rewardNum;

    public TaskRewardItemBinding(LinearLayout rootView, VImageView image, NoSpaceTextView rewardNum) {
        this.rootView = rootView;
        this.image = image;
        this.rewardNum = rewardNum;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Inflated with [parent]'s layout params but not attached; the caller adds the chip. */
    public static TaskRewardItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static TaskRewardItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.task_reward_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TaskRewardItemBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.task_reward_image;
            VImageView image = ViewLookup.findChildViewById(id, view);
            if (image == null) {
                break missingId;
            }
            id = R.id.task_reward_num;
            NoSpaceTextView rewardNum = ViewLookup.findChildViewById(id, view);
            if (rewardNum == null) {
                break missingId;
            }
            return new TaskRewardItemBinding((LinearLayout) view, image, rewardNum);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
