package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.selmeria.module.common.SvgaNetView;
import com.telvilia.selmeria.module.room.component.widget.DynamicChatBubbleView;
import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout multi_layout_2; bind fails with the id of the first missing view.
 */
public final class SvgaDialogViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final DynamicChatBubbleView secondView;
    public final ImageView ivClose;
    public final SvgaNetView fourthView;

    public SvgaDialogViewBinding(ConstraintLayout rootView, DynamicChatBubbleView secondView, ImageView ivClose, SvgaNetView fourthView) {
        this.rootView = rootView;
        this.secondView = secondView;
        this.ivClose = ivClose;
        this.fourthView = fourthView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SvgaDialogViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SvgaDialogViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.multi_layout_2, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SvgaDialogViewBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.chat_bubble_2;
            DynamicChatBubbleView secondView = ViewLookup.findChildViewById(id, view);
            if (secondView == null) {
                break missingId;
            }
            id = R.id.iv_close;
            ImageView ivClose = ViewLookup.findChildViewById(id, view);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.svga;
            SvgaNetView fourthView = ViewLookup.findChildViewById(id, view);
            if (fourthView == null) {
                break missingId;
            }
            return new SvgaDialogViewBinding((ConstraintLayout) view, secondView, ivClose, fourthView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The same view as {@link #fourthView}, under the name other callers use. */
    public SvgaNetView getSvgaView() {
        return fourthView;
    }

    /** The same view as {@link #secondView}, under the name other callers use. */
    public DynamicChatBubbleView getBubbleView() {
        return secondView;
    }
}
