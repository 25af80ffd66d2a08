/*
 * Inflates a LinearLayout page holding a MomentPublishStatusBarView and a SmartRefreshLayout and
 * binds both. inflate attaches the view to parent only when asked. bind then looks up the status
 * bar before the refresh layout and names the first absent one in a NullPointerException.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import views.ViewLookup;
import com.telvilia.vgo.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.module.moment.view.MomentPublishStatusBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class MomentPublishBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final MomentPublishStatusBarView statusBar;
    public final SmartRefreshLayout refreshLayout;

    public MomentPublishBinding(LinearLayout rootView, MomentPublishStatusBarView statusBar,
            SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.statusBar = statusBar;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static MomentPublishBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MomentPublishBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.moment_publish, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static MomentPublishBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.status_bar;
            // The status bar is found first; if it is missing, the refresh layout is never looked
            // up.
            MomentPublishStatusBarView statusBar = ViewLookup.findChildViewById(id, view);
            if (statusBar == null) {
                break missingId;
            }
            id = R.id.refresh_layout;
            // Searched from the same root view passed to bind, like the status bar.
            SmartRefreshLayout refreshLayout = ViewLookup.findChildViewById(id, view);
            if (refreshLayout == null) {
                break missingId;
            }
            // Reached only when both children are non-null; a root other than LinearLayout throws
            // ClassCastException here.
            return new MomentPublishBinding((LinearLayout) view, statusBar, refreshLayout);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
