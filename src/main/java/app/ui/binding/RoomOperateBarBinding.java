/*
 * Binds the layout_room_operate_bar layout: a LinearLayout root holding a nested panel, a button
 * container and single icon views. bind first finds the nested panel and builds its own
 * SyviDorPanelBinding, then finds the remaining twelve children in order, throwing with the
 * resource name of the first missing id. layoutBottomContent is never looked up; it is the root
 * under a second name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout layout_room_operate_bar; bind fails with the id of the first missing view.
 */
public final class RoomOperateBarBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * Same object as rootView, since the constructor assigns it from rootView; anything done
     * through either field affects one view.
     */
    public final LinearLayout layoutBottomContent;
    /**
     * Nested binding built from the included panel's view, giving typed access to that panel's
     * children.
     */
    public final SyviDorPanelBinding layoutSyviDor;
    public final ConstraintLayout layoutOperateButtons;
    public final ImageView ivMic;
    public final ImageView ivMicSecondary;
    public final ImageView ivSpeaker;
    public final ImageView ivEmotion;
    public final ImageView ivSeatSort;
    public final View seatQueueDot;
    public final FrameLayout containerChat;
    public final ImageView ivGame;
    public final ImageView ivFunctions;
    /**
     * An SVGAImageView from the SVGA player library, so this view can play SVGA animations as well
     * as show an image.
     */
    public final SVGAImageView ivGift;
    public final View vNewCircle;

    /**
     * Takes no parameter for layoutBottomContent, which is derived from rootView; the other
     * thirteen views are stored as given, with no null checks.
     */
    public RoomOperateBarBinding(LinearLayout rootView, SyviDorPanelBinding layoutSyviDor, ConstraintLayout layoutOperateButtons, ImageView ivMic, ImageView ivMicSecondary, ImageView ivSpeaker, ImageView ivEmotion, ImageView ivSeatSort, View seatQueueDot, FrameLayout containerChat, ImageView ivGame, ImageView ivFunctions, SVGAImageView ivGift, View vNewCircle) {
        this.rootView = rootView;
        this.layoutBottomContent = rootView;
        this.layoutSyviDor = layoutSyviDor;
        this.layoutOperateButtons = layoutOperateButtons;
        this.ivMic = ivMic;
        this.ivMicSecondary = ivMicSecondary;
        this.ivSpeaker = ivSpeaker;
        this.ivEmotion = ivEmotion;
        this.ivSeatSort = ivSeatSort;
        this.seatQueueDot = seatQueueDot;
        this.containerChat = containerChat;
        this.ivGame = ivGame;
        this.ivFunctions = ivFunctions;
        this.ivGift = ivGift;
        this.vNewCircle = vNewCircle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RoomOperateBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with parent only for layout params; addView runs when attachToParent is true and
     * then needs a non-null parent.
     */
    public static RoomOperateBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_room_operate_bar, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The nested panel is found and bound before any other lookup, so a missing panel is reported
     * ahead of every other missing view.
     */
    public static RoomOperateBarBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.layout_syvi_dor;
            View layoutSyviDorView = ViewLookup.findChildViewById(id, view);
            if (layoutSyviDorView == null) {
                break missingId;
            }
            // Runs while id still holds R.id.layout_syvi_dor, but this method catches no exception
            // thrown inside SyviDorPanelBinding.bind, so it leaves directly and bypasses the
            // message below.
            SyviDorPanelBinding layoutSyviDor = SyviDorPanelBinding.bind(layoutSyviDorView);
            id = R.id.layout_operate_buttons;
            ConstraintLayout layoutOperateButtons = ViewLookup.findChildViewById(id, view);
            if (layoutOperateButtons == null) {
                break missingId;
            }
            id = R.id.iv_mic;
            ImageView ivMic = ViewLookup.findChildViewById(id, view);
            if (ivMic == null) {
                break missingId;
            }
            id = R.id.iv_mic_secondary;
            ImageView ivMicSecondary = ViewLookup.findChildViewById(id, view);
            if (ivMicSecondary == null) {
                break missingId;
            }
            id = R.id.iv_speaker;
            ImageView ivSpeaker = ViewLookup.findChildViewById(id, view);
            if (ivSpeaker == null) {
                break missingId;
            }
            id = R.id.iv_emotion;
            ImageView ivEmotion = ViewLookup.findChildViewById(id, view);
            if (ivEmotion == null) {
                break missingId;
            }
            id = R.id.iv_seat_sort;
            ImageView ivSeatSort = ViewLookup.findChildViewById(id, view);
            if (ivSeatSort == null) {
                break missingId;
            }
            id = R.id.seat_queue_dot;
            View seatQueueDot = ViewLookup.findChildViewById(id, view);
            if (seatQueueDot == null) {
                break missingId;
            }
            id = R.id.container_chat;
            FrameLayout containerChat = ViewLookup.findChildViewById(id, view);
            if (containerChat == null) {
                break missingId;
            }
            id = R.id.iv_game;
            ImageView ivGame = ViewLookup.findChildViewById(id, view);
            if (ivGame == null) {
                break missingId;
            }
            id = R.id.iv_functions;
            ImageView ivFunctions = ViewLookup.findChildViewById(id, view);
            if (ivFunctions == null) {
                break missingId;
            }
            id = R.id.iv_gift;
            SVGAImageView ivGift = ViewLookup.findChildViewById(id, view);
            if (ivGift == null) {
                break missingId;
            }
            id = R.id.v_new_circle;
            View vNewCircle = ViewLookup.findChildViewById(id, view);
            if (vNewCircle == null) {
                break missingId;
            }
            // The root cast requires the layout's root to be a LinearLayout; the constructor also
            // makes that object layoutBottomContent.
            return new RoomOperateBarBinding((LinearLayout) view, layoutSyviDor, layoutOperateButtons, ivMic, ivMicSecondary, ivSpeaker, ivEmotion, ivSeatSort, seatQueueDot, containerChat, ivGame, ivFunctions, ivGift, vNewCircle);
        }
        // The message can only name ids looked up directly in this method.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
