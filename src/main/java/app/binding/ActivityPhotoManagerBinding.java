/*
 * Wraps the photo manager layout so its top bar, photo list, counter, divider and two text actions
 * are reached as fields. Both short inflate overloads delegate to the three-argument one, which
 * inflates the layout and passes its root to bind(). bind() resolves six ids in declaration order
 * and builds the binding only if none is null. Otherwise it throws at the first gap, so a layout
 * missing several views reports just the earliest one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.topbar.VgoTopBar;
import views.ViewLookup;

/**
 * View binding of R.layout.activity_photo_manager: the views its callers read, found by id in bind().
 */
public final class ActivityPhotoManagerBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final VgoTopBar topBarPhotoManager;

    public final RecyclerView rvPhotoManager;

    public final TextView tvPhotoCount;

    public final View photoWallRawLine;

    public final TextView tvAddPhoto;

    public final TextView tvEditPhotoWall;

    /**
     * Plain assignment of already resolved views; a caller using this directly must make sure none
     * is null, since no field is checked again later.
     */
    public ActivityPhotoManagerBinding(ConstraintLayout rootView, VgoTopBar topBarPhotoManager, RecyclerView rvPhotoManager, TextView tvPhotoCount, View photoWallRawLine, TextView tvAddPhoto, TextView tvEditPhotoWall) {
        this.rootView = rootView;
        this.topBarPhotoManager = topBarPhotoManager;
        this.rvPhotoManager = rvPhotoManager;
        this.tvPhotoCount = tvPhotoCount;
        this.photoWallRawLine = photoWallRawLine;
        this.tvAddPhoto = tvAddPhoto;
        this.tvEditPhotoWall = tvEditPhotoWall;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflating with no parent and no attaching, so the root's own layout_ size
     * attributes are not applied until some container adds it.
     */
    public static ActivityPhotoManagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPhotoManagerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static ActivityPhotoManagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root, which bind() needs for
        // its cast; attaching, if asked, is done separately and requires a non-null parent.
        View view = inflater.inflate(R.layout.activity_photo_manager, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityPhotoManagerBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Each failed lookup breaks out of this block, so control reaches the throw only with id
        // set to the first view that was not found.
        missingId: {
            id = R.id.top_bar_photo_manager;
            VgoTopBar topBarPhotoManager = ViewLookup.findChildViewById(id, view);
            if (topBarPhotoManager == null) {
                break missingId;
            }
            id = R.id.rv_photo_manager;
            RecyclerView rvPhotoManager = ViewLookup.findChildViewById(id, view);
            if (rvPhotoManager == null) {
                break missingId;
            }
            id = R.id.tv_photo_count;
            TextView tvPhotoCount = ViewLookup.findChildViewById(id, view);
            if (tvPhotoCount == null) {
                break missingId;
            }
            id = R.id.photo_wall_raw_line;
            View photoWallRawLine = ViewLookup.findChildViewById(id, view);
            if (photoWallRawLine == null) {
                break missingId;
            }
            id = R.id.tv_add_photo;
            TextView tvAddPhoto = ViewLookup.findChildViewById(id, view);
            if (tvAddPhoto == null) {
                break missingId;
            }
            id = R.id.tv_edit_photo_wall;
            TextView tvEditPhotoWall = ViewLookup.findChildViewById(id, view);
            if (tvEditPhotoWall == null) {
                break missingId;
            }
            // Succeeds only when the inflated root is a ConstraintLayout, because the view passed
            // in becomes rootView through this cast.
            return new ActivityPhotoManagerBinding((ConstraintLayout) view, topBarPhotoManager, rvPhotoManager, tvPhotoCount, photoWallRawLine, tvAddPhoto, tvEditPhotoWall);
        }
        // getResourceName turns the int id into its full resource name of the form
        // package:id/entry, so the message names the missing view in readable text rather than as
        // a number.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
