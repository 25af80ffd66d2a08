/*
 * Wraps one row of the manage_record_item layout. The row holds two avatar-and-short-id pairs, the
 * operator_* views and the plain ones, plus a record-type image and separate time and date texts.
 * bind resolves the seven ids in a fixed order and stops with a NullPointerException at the first
 * one absent; only when all are found does it cast the root and build the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VAvatar;
import views.ViewLookup;

/**
 * View binding of R.layout.manage_record_item: the views its callers read, found by id in bind().
 */
public final class RecordItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Found by R.id.operator_avatar; it is a different view from avatar below.
     */
    public final VAvatar operatorAvatar;

    public final TextView operatorShortIdView;

    /**
     * Named imageView but found by R.id.record_type_image.
     */
    public final ImageView imageView;

    /**
     * Found by R.id.avatar.
     */
    public final VAvatar avatar;

    public final TextView shortIdView;

    /**
     * Found by R.id.time_view; dateView is a separate text found by R.id.date_view.
     */
    public final TextView timeView;

    public final TextView dateView;

    /**
     * Stores the views as given with no null checks; bind() is the path that makes sure all seven
     * are present.
     */
    public RecordItemBinding(ConstraintLayout rootView, VAvatar operatorAvatar, TextView operatorShortIdView, ImageView imageView, VAvatar avatar, TextView shortIdView, TextView timeView, TextView dateView) {
        this.rootView = rootView;
        this.operatorAvatar = operatorAvatar;
        this.operatorShortIdView = operatorShortIdView;
        this.imageView = imageView;
        this.avatar = avatar;
        this.shortIdView = shortIdView;
        this.timeView = timeView;
        this.dateView = dateView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RecordItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecordItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * parent supplies layout params only. The attach happens after inflation so that bind()
     * receives the row root. attachToParent true needs a non-null parent.
     */
    public static RecordItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.manage_record_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RecordItemBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Operator views are checked first, so a row missing both operator_avatar and avatar
        // reports operator_avatar.
        missingId: {
            id = R.id.operator_avatar;
            VAvatar operatorAvatar = ViewLookup.findChildViewById(id, view);
            if (operatorAvatar == null) {
                break missingId;
            }
            id = R.id.operator_short_id_view;
            TextView operatorShortIdView = ViewLookup.findChildViewById(id, view);
            if (operatorShortIdView == null) {
                break missingId;
            }
            id = R.id.record_type_image;
            ImageView imageView = ViewLookup.findChildViewById(id, view);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.avatar;
            VAvatar avatar = ViewLookup.findChildViewById(id, view);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.short_id_view;
            TextView shortIdView = ViewLookup.findChildViewById(id, view);
            if (shortIdView == null) {
                break missingId;
            }
            id = R.id.time_view;
            TextView timeView = ViewLookup.findChildViewById(id, view);
            if (timeView == null) {
                break missingId;
            }
            id = R.id.date_view;
            TextView dateView = ViewLookup.findChildViewById(id, view);
            if (dateView == null) {
                break missingId;
            }
            return new RecordItemBinding((ConstraintLayout) view, operatorAvatar, operatorShortIdView, imageView, avatar, shortIdView, timeView, dateView);
        }
        // getResourceName turns the int id into its full resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
