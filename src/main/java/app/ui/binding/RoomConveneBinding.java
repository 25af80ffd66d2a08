/*
 * Binds the room_convene layout. inflate builds the tree, bind looks up eleven children by id, and
 * the constructor keeps them with the root that getRoot returns. All eleven are required: bind
 * either returns a binding with every field set or throws, never a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VAvatar;
import views.ViewLookup;

/**
 * Room convene views, shared by the convene page (options list, rule button, price, countdown, convene button) and the floating convene card (avatar, icon, text, button, close); one layout holds both.
 */
public final class RoomConveneBinding implements ViewBinding {
    /**
     * The view handed to bind, cast rather than looked up, so it must be a ConstraintLayout or a
     * subclass.
     */
    public final ConstraintLayout rootView;
    public final ImageView ivRule;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recycler;
    public final TextView price;
    public final TextView countdown;
    public final LinearLayout llBtn;
    public final VAvatar avatar;
    public final ImageView iconImage;
    public final TextView textView;
    public final TextView btn;
    public final ImageView ivClose;

    /**
     * Fields are copied one-to-one from the parameters with no checks; only the bind path
     * guarantees that none of them is null.
     */
    public RoomConveneBinding(ConstraintLayout rootView, ImageView ivRule, SmartRefreshLayout refreshLayout, RecyclerView recycler, TextView price, TextView countdown, LinearLayout llBtn, VAvatar avatar, ImageView iconImage, TextView textView, TextView btn, ImageView ivClose) {
        this.rootView = rootView;
        this.ivRule = ivRule;
        this.refreshLayout = refreshLayout;
        this.recycler = recycler;
        this.price = price;
        this.countdown = countdown;
        this.llBtn = llBtn;
        this.avatar = avatar;
        this.iconImage = iconImage;
        this.textView = textView;
        this.btn = btn;
        this.ivClose = ivClose;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RoomConveneBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RoomConveneBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only informs the root's layout params here; attaching is left to the step
        // below.
        View view = inflater.inflate(R.layout.room_convene, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null, or addView throws a
            // NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    public static RoomConveneBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // A null lookup breaks to the throw with id left on that view. For example, if recycler is
        // absent, ivRule and refreshLayout have already been found, id is R.id.recycler, and the
        // eight later lookups never run.
        missingId: {
            id = R.id.iv_rule;
            ImageView ivRule = ViewLookup.findChildViewById(id, view);
            if (ivRule == null) {
                break missingId;
            }
            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewLookup.findChildViewById(id, view);
            if (refreshLayout == null) {
                break missingId;
            }
            id = R.id.recycler;
            RecyclerView recycler = ViewLookup.findChildViewById(id, view);
            if (recycler == null) {
                break missingId;
            }
            id = R.id.price;
            TextView price = ViewLookup.findChildViewById(id, view);
            if (price == null) {
                break missingId;
            }
            id = R.id.countdown;
            TextView countdown = ViewLookup.findChildViewById(id, view);
            if (countdown == null) {
                break missingId;
            }
            id = R.id.ll_btn;
            LinearLayout llBtn = ViewLookup.findChildViewById(id, view);
            if (llBtn == null) {
                break missingId;
            }
            // The card views are looked up only after every page view above is found. A missing
            // page view therefore hides whether any card view is missing as well.
            id = R.id.avatar;
            VAvatar avatar = ViewLookup.findChildViewById(id, view);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.icon_image;
            ImageView iconImage = ViewLookup.findChildViewById(id, view);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.text_view;
            TextView textView = ViewLookup.findChildViewById(id, view);
            if (textView == null) {
                break missingId;
            }
            id = R.id.btn;
            TextView btn = ViewLookup.findChildViewById(id, view);
            if (btn == null) {
                break missingId;
            }
            id = R.id.iv_close;
            ImageView ivClose = ViewLookup.findChildViewById(id, view);
            if (ivClose == null) {
                break missingId;
            }
            // bind throws ClassCastException here if given a view that is not a ConstraintLayout,
            // such as one of this layout's children; this happens only after all eleven lookups
            // succeed.
            return new RoomConveneBinding((ConstraintLayout) view, ivRule, refreshLayout, recycler, price, countdown, llBtn, avatar, iconImage, textView, btn, ivClose);
        }
        // Turns the int left in id into its package:id/name string, so the message names, for
        // example, id/iv_close rather than a number.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
