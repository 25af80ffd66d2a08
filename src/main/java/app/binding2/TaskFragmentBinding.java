package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.web.BaseWebView;

import views.ViewLookup;

/**
 * Binds the views of layout task_fragment for its screen; bind fails with the id of the first missing view.
 */
public final class TaskFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView rvTaskNewUser;
    public final RecyclerView rvTaskDaily;
    public final BaseWebView webView;
    public final TextView tvEntry;
    public final TextView tvCountdown;

    public TaskFragmentBinding(ConstraintLayout rootView, RecyclerView rvTaskNewUser, RecyclerView rvTaskDaily, BaseWebView webView, TextView tvEntry, TextView tvCountdown) {
        this.rootView = rootView;
        this.rvTaskNewUser = rvTaskNewUser;
        this.rvTaskDaily = rvTaskDaily;
        this.webView = webView;
        this.tvEntry = tvEntry;
        this.tvCountdown = tvCountdown;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static TaskFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TaskFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.task_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TaskFragmentBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.rv_task_new_user;
            RecyclerView rvTaskNewUser = ViewLookup.findChildViewById(id, view);
            if (rvTaskNewUser == null) {
                break missingId;
            }
            id = R.id.rv_task_daily;
            RecyclerView rvTaskDaily = ViewLookup.findChildViewById(id, view);
            if (rvTaskDaily == null) {
                break missingId;
            }
            id = R.id.web_view;
            BaseWebView webView = ViewLookup.findChildViewById(id, view);
            if (webView == null) {
                break missingId;
            }
            id = R.id.tv_entry;
            TextView tvEntry = ViewLookup.findChildViewById(id, view);
            if (tvEntry == null) {
                break missingId;
            }
            id = R.id.tv_countdown;
            TextView tvCountdown = ViewLookup.findChildViewById(id, view);
            if (tvCountdown == null) {
                break missingId;
            }
            return new TaskFragmentBinding((ConstraintLayout) view, rvTaskNewUser, rvTaskDaily, webView, tvEntry, tvCountdown);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
