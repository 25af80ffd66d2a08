/*
 * Binds room_exit. inflate creates the tree, bind looks up seven children by id in a fixed order,
 * and the constructor stores them with the root ConstraintLayout. The panel has three entries;
 * each has a LinearLayout field and an ImageView field, and there is also a container view. All
 * seven are required, and the first one not found stops bind with an exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Room exit panel: minimize, exit and report entries.
 */
public final class RoomExitBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Held as a plain View, so container_root may be any view class; callers needing more must
     * cast it.
     */
    public final View containerRoot;
    public final LinearLayout llMinimize;
    public final ImageView ivMinimize;
    public final LinearLayout llExit;
    public final ImageView ivExit;
    public final LinearLayout llReport;
    public final ImageView ivReport;

    /**
     * The entries come in LinearLayout and ImageView pairs of the same kind. Swapping two
     * LinearLayouts or two ImageViews still compiles, so keep the order minimize, exit, report.
     */
    public RoomExitBinding(ConstraintLayout rootView, View containerRoot, LinearLayout llMinimize, ImageView ivMinimize, LinearLayout llExit, ImageView ivExit, LinearLayout llReport, ImageView ivReport) {
        this.rootView = rootView;
        this.containerRoot = containerRoot;
        this.llMinimize = llMinimize;
        this.ivMinimize = ivMinimize;
        this.llExit = llExit;
        this.ivExit = ivExit;
        this.llReport = llReport;
        this.ivReport = ivReport;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RoomExitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RoomExitBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only informs the root's layout params; it is not attached yet.
        View view = inflater.inflate(R.layout.room_exit, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(view);
        }
        return bind(view);
    }

    public static RoomExitBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // A null lookup jumps to the throw with id still pointing at that view. For example, if
        // only iv_exit is absent, the four views before it are found, id ends as R.id.iv_exit, and
        // ll_report is never looked up.
        missingId: {
            id = R.id.container_root;
            View containerRoot = ViewLookup.findChildViewById(id, view);
            if (containerRoot == null) {
                break missingId;
            }
            id = R.id.ll_minimize;
            LinearLayout llMinimize = ViewLookup.findChildViewById(id, view);
            if (llMinimize == null) {
                break missingId;
            }
            id = R.id.iv_minimize;
            ImageView ivMinimize = ViewLookup.findChildViewById(id, view);
            if (ivMinimize == null) {
                break missingId;
            }
            id = R.id.ll_exit;
            LinearLayout llExit = ViewLookup.findChildViewById(id, view);
            if (llExit == null) {
                break missingId;
            }
            id = R.id.iv_exit;
            ImageView ivExit = ViewLookup.findChildViewById(id, view);
            if (ivExit == null) {
                break missingId;
            }
            id = R.id.ll_report;
            LinearLayout llReport = ViewLookup.findChildViewById(id, view);
            if (llReport == null) {
                break missingId;
            }
            id = R.id.iv_report;
            ImageView ivReport = ViewLookup.findChildViewById(id, view);
            if (ivReport == null) {
                break missingId;
            }
            // The root is the passed view, cast to ConstraintLayout; any other class throws
            // ClassCastException here.
            return new RoomExitBinding((ConstraintLayout) view, containerRoot, llMinimize, ivMinimize, llExit, ivExit, llReport, ivReport);
        }
        // Gives the package:id/name string of the view that was not found.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
