/*
 * Inflates or wraps the top_hot_moment_topic_list layout and keeps its ConstraintLayout root, an
 * image and a text for going to all topics, and a RecyclerView for the channel list. inflate
 * always ends in bind, which either returns a filled binding or throws. On a returned instance,
 * every child field was therefore checked non-null.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout top_hot_moment_topic_list for its screen; bind fails with the id of the first missing view.
 */
public final class TopHotMomentTopicListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivGoAllTopic;
    public final TextView tvGoAllTopic;
    public final RecyclerView rvChannelList;

    public TopHotMomentTopicListBinding(ConstraintLayout rootView, ImageView ivGoAllTopic, TextView tvGoAllTopic, RecyclerView rvChannelList) {
        this.rootView = rootView;
        this.ivGoAllTopic = ivGoAllTopic;
        this.tvGoAllTopic = tvGoAllTopic;
        this.rvChannelList = rvChannelList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TopHotMomentTopicListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TopHotMomentTopicListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added by hand only when attachToParent is true. A
        // null parent with true fails at addView.
        View view = inflater.inflate(R.layout.top_hot_moment_topic_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TopHotMomentTopicListBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Lookups run in field order: iv_go_all_topic, tv_go_all_topic, rv_channel_list. The first
        // null breaks out, and later ids are not searched.
        missingId: {
            id = R.id.iv_go_all_topic;
            ImageView ivGoAllTopic = ViewLookup.findChildViewById(id, view);
            if (ivGoAllTopic == null) {
                break missingId;
            }
            id = R.id.tv_go_all_topic;
            TextView tvGoAllTopic = ViewLookup.findChildViewById(id, view);
            if (tvGoAllTopic == null) {
                break missingId;
            }
            id = R.id.rv_channel_list;
            RecyclerView rvChannelList = ViewLookup.findChildViewById(id, view);
            if (rvChannelList == null) {
                break missingId;
            }
            return new TopHotMomentTopicListBinding((ConstraintLayout) view, ivGoAllTopic, tvGoAllTopic, rvChannelList);
        }
        // getResourceName turns the numeric id into its package-qualified name, so the message
        // shows a resource name rather than a number.
        String missingName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
