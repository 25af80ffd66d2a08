/*
 * Binds the views of the system_notice layout to named fields. The inflate methods create the
 * layout and then hand the view to bind, which looks up eight required children by id in a fixed
 * order. It stops at the first child it cannot find and throws a NullPointerException that names
 * that id. The root view itself is cast to FrameLayout, so the layout's root must be one.
 */
package app.chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VImageView;

import views.ViewLookup;

/**
 * Binds the views of layout system_notice, the reminder row of a system notice message; bind fails with the id of the first missing view.
 */
public final class SystemNoticeBinding implements ViewBinding {
    /**
     * The view given to bind, returned by getRoot.
     */
    public final FrameLayout rootView;
    public final ConstraintLayout bannerLayout;
    public final ConstraintLayout reminderLayout;
    /**
     * Looked up by R.id.iv_follow_room_owner_add, before firstIcon; the field names do not follow
     * the lookup order.
     */
    public final ImageView secondIcon;
    public final ImageView firstIcon;
    public final ImageView thirdIcon;
    public final TextView titleText;
    public final TextView subtitleText;
    public final VImageView reminderImage;

    /**
     * Stores each view as given, with no null checks; bind calls it only after every lookup
     * returned non-null.
     */
    public SystemNoticeBinding(FrameLayout rootView, ConstraintLayout bannerLayout, ConstraintLayout reminderLayout, ImageView secondIcon, ImageView firstIcon, ImageView thirdIcon, TextView titleText, TextView subtitleText, VImageView reminderImage) {
        this.rootView = rootView;
        this.bannerLayout = bannerLayout;
        this.reminderLayout = reminderLayout;
        this.secondIcon = secondIcon;
        this.firstIcon = firstIcon;
        this.thirdIcon = thirdIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.reminderImage = reminderImage;
    }

    /**
     * The form SystemNoticeHolder builds from its own lookups; kind is the layout variant the
     * caller built the binding for (kept for the caller that passes it).
     */
    public SystemNoticeBinding(FrameLayout rootView, ConstraintLayout bannerLayout, ConstraintLayout reminderLayout, ImageView secondIcon, ImageView firstIcon, ImageView thirdIcon, TextView titleText, TextView subtitleText, VImageView reminderImage, int kind) {
        // kind is not stored, so the result is the same whatever kind is passed.
        this(rootView, bannerLayout, reminderLayout, secondIcon, firstIcon, thirdIcon, titleText, subtitleText, reminderImage);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the view is inflated without layout params from a parent and is never
     * attached.
     */
    public static SystemNoticeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SystemNoticeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches, so the parent's layout params are applied without adding the
        // view; attaching is done by hand below. attachToParent true needs a non-null parent.
        View view = inflater.inflate(R.layout.system_notice, parent, false);
        if (attachToParent) {
            // The view is added before bind runs, so a missing child throws after the view is
            // already in the parent.
            parent.addView(view);
        }
        return bind(view);
    }

    public static SystemNoticeBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Each break skips the return and lands on the throw with id still set to the failed
        // lookup. For example, if bannerLayout is found but reminderLayout is not, id is
        // R.id.cl_follow_room_owner and the message names that resource.
        missingId: {
            id = R.id.cl_system_notice;
            ConstraintLayout bannerLayout = ViewLookup.findChildViewById(id, view);
            if (bannerLayout == null) {
                break missingId;
            }
            id = R.id.cl_follow_room_owner;
            ConstraintLayout reminderLayout = ViewLookup.findChildViewById(id, view);
            if (reminderLayout == null) {
                break missingId;
            }
            id = R.id.iv_follow_room_owner_add;
            ImageView secondIcon = ViewLookup.findChildViewById(id, view);
            if (secondIcon == null) {
                break missingId;
            }
            id = R.id.iv_room_message_bg_add;
            ImageView firstIcon = ViewLookup.findChildViewById(id, view);
            if (firstIcon == null) {
                break missingId;
            }
            id = R.id.iv_room_owner_add;
            ImageView thirdIcon = ViewLookup.findChildViewById(id, view);
            if (thirdIcon == null) {
                break missingId;
            }
            id = R.id.tv_room_message_add;
            TextView titleText = ViewLookup.findChildViewById(id, view);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.tv_room_message_add_notice;
            TextView subtitleText = ViewLookup.findChildViewById(id, view);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.vivImageView;
            VImageView reminderImage = ViewLookup.findChildViewById(id, view);
            if (reminderImage == null) {
                break missingId;
            }
            // Throws ClassCastException if the root view is not a FrameLayout.
            return new SystemNoticeBinding((FrameLayout) view, bannerLayout, reminderLayout, secondIcon, firstIcon, thirdIcon, titleText, subtitleText, reminderImage);
        }
        // getResourceName gives the full "package:type/entry" name, which is clearer than the raw
        // integer id.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
