/*
 * Holds the views of one topic row under a ConstraintLayout root: icon, name, hot value, follow
 * and moment counts, description and follow button. The inflate overloads build the tree and hand
 * it to bind. bind resolves the seven children in order, then either calls the constructor with
 * all of them or throws a NullPointerException naming the id that failed. Nothing is mutable after
 * construction.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VImageView;

import views.ViewLookup;

/**
 * Binds the views of layout topic_item; bind fails with the id of the first missing view.
 */
public final class TopicItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Only the icon is a VImageView. Every other child, followButton included, is a plain
     * TextView.
     */
    public final VImageView topicIcon;
    public final TextView topicName;
    public final TextView hotValue;
    public final TextView followCount;
    public final TextView momentCount;
    public final TextView description;
    public final TextView followButton;

    public TopicItemBinding(ConstraintLayout rootView, VImageView topicIcon, TextView topicName, TextView hotValue, TextView followCount, TextView momentCount, TextView description, TextView followButton) {
        this.rootView = rootView;
        this.topicIcon = topicIcon;
        this.topicName = topicName;
        this.hotValue = hotValue;
        this.followCount = followCount;
        this.momentCount = momentCount;
        this.description = description;
        this.followButton = followButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TopicItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches directly. The parent is used for layout params, and addView is
     * called only when attachToParent is true, which needs a non-null parent.
     */
    public static TopicItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.topic_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TopicItemBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Lookups stop at the first gap. If description is absent, the first five succeed and the
        // sixth breaks out with id set to R.id.description. follow_button is never searched.
        missingId: {
            id = R.id.topic_icon;
            VImageView topicIcon = ViewLookup.findChildViewById(id, view);
            if (topicIcon == null) {
                break missingId;
            }
            id = R.id.topic_name;
            TextView topicName = ViewLookup.findChildViewById(id, view);
            if (topicName == null) {
                break missingId;
            }
            id = R.id.hot_value;
            TextView hotValue = ViewLookup.findChildViewById(id, view);
            if (hotValue == null) {
                break missingId;
            }
            id = R.id.follow_count;
            TextView followCount = ViewLookup.findChildViewById(id, view);
            if (followCount == null) {
                break missingId;
            }
            id = R.id.moment_count;
            TextView momentCount = ViewLookup.findChildViewById(id, view);
            if (momentCount == null) {
                break missingId;
            }
            id = R.id.description;
            TextView description = ViewLookup.findChildViewById(id, view);
            if (description == null) {
                break missingId;
            }
            id = R.id.follow_button;
            TextView followButton = ViewLookup.findChildViewById(id, view);
            if (followButton == null) {
                break missingId;
            }
            // Arguments follow the constructor's parameter order. Swapping two of the TextViews
            // here would still compile and would mix up fields, since they share a type.
            return new TopicItemBinding((ConstraintLayout) view, topicIcon, topicName, hotValue, followCount, momentCount, description, followButton);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
