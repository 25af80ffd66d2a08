/*
 * Binds user_custom_gift_notice under a ConstraintLayout root: a close icon, a content text, a
 * CountDownTimeWidget, a gift icon and name, and a go-detail text. Both inflate overloads route
 * the inflated tree to bind. bind fills all six child fields or throws a NullPointerException with
 * the first missing id's name, so a returned binding holds a non-null reference for each child.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;
import com.telvilia.vgo.module.home.imptevent.widget.CountDownTimeWidget;
import com.telvilia.widget.widget.view.VImageView;

/**
 * Binds the views of layout user_custom_gift_notice for its screen; bind fails with the id of the first missing view.
 */
public final class UserCustomGiftNoticeBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivClose;
    public final TextView tvContent;
    /**
     * Stored with its concrete type CountDownTimeWidget, so callers reach its methods without a
     * cast.
     */
    public final CountDownTimeWidget countDownWidget;
    public final VImageView ivGiftIcon;
    public final TextView tvGiftName;
    public final TextView tvGoDetail;

    public UserCustomGiftNoticeBinding(ConstraintLayout rootView, ImageView ivClose, TextView tvContent, CountDownTimeWidget countDownWidget, VImageView ivGiftIcon, TextView tvGiftName, TextView tvGoDetail) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvContent = tvContent;
        this.countDownWidget = countDownWidget;
        this.ivGiftIcon = ivGiftIcon;
        this.tvGiftName = tvGiftName;
        this.tvGoDetail = tvGoDetail;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): no parent for layout params and no attach.
     */
    public static UserCustomGiftNoticeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static UserCustomGiftNoticeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, so bind always receives the inflated layout root. With attach,
        // the inflater would return the parent instead.
        View view = inflater.inflate(R.layout.user_custom_gift_notice, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static UserCustomGiftNoticeBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Order is iv_close, tv_content, count_down_widget, iv_gift_icon, tv_gift_name,
        // tv_go_detail. If count_down_widget is missing, two lookups succeed, the third breaks
        // with id set to it, and the last three are skipped.
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewLookup.findChildViewById(id, view);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.tv_content;
            TextView tvContent = ViewLookup.findChildViewById(id, view);
            if (tvContent == null) {
                break missingId;
            }
            id = R.id.count_down_widget;
            CountDownTimeWidget countDownWidget = ViewLookup.findChildViewById(id, view);
            if (countDownWidget == null) {
                break missingId;
            }
            id = R.id.iv_gift_icon;
            VImageView ivGiftIcon = ViewLookup.findChildViewById(id, view);
            if (ivGiftIcon == null) {
                break missingId;
            }
            id = R.id.tv_gift_name;
            TextView tvGiftName = ViewLookup.findChildViewById(id, view);
            if (tvGiftName == null) {
                break missingId;
            }
            id = R.id.tv_go_detail;
            TextView tvGoDetail = ViewLookup.findChildViewById(id, view);
            if (tvGoDetail == null) {
                break missingId;
            }
            // The cast root must be a ConstraintLayout. Argument order must match the constructor,
            // where the three TextViews could be swapped without a compile error.
            return new UserCustomGiftNoticeBinding((ConstraintLayout) view, ivClose, tvContent, countDownWidget, ivGiftIcon, tvGiftName, tvGoDetail);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
