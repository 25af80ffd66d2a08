package com.telvilia.selmeria.module.room.component.gift;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout room_gift_panel; bind fails with the id of the first missing view.
 */
public final class RoomGiftPanelBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View selectTypeHint;
    public final TextView tvSendQuantity;

    public RoomGiftPanelBinding(ConstraintLayout rootView, View selectTypeHint, TextView tvSendQuantity) {
        this.rootView = rootView;
        this.selectTypeHint = selectTypeHint;
        this.tvSendQuantity = tvSendQuantity;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RoomGiftPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RoomGiftPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.room_gift_panel, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RoomGiftPanelBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.select_type_hint;
            View selectTypeHint = ViewLookup.findChildViewById(id, view);
            if (selectTypeHint == null) {
                break missingId;
            }
            id = R.id.tv_send_quantity;
            TextView tvSendQuantity = ViewLookup.findChildViewById(id, view);
            if (tvSendQuantity == null) {
                break missingId;
            }
            return new RoomGiftPanelBinding((ConstraintLayout) view, selectTypeHint, tvSendQuantity);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
