/*
 * Plain holder for the confirm dialog's root, its eight views and an int layoutType. It has no
 * inflate or bind, so whoever constructs it must supply every view.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;

/**
 * Views of layout m_room_preparing_game_confirm_dialog (the room's preparing-game invitation),
 * looked up by PreparingGameDialog itself. layoutType is the tag the dialog builds it with.
 */
public final class PreparingGameConfirmDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View background;
    public final ImageView ivClose;
    public final TextView tvRoomName;
    public final TextView tvGo;
    public final TextView tvNotReceive;
    public final TextView tvRoomId;
    public final VAvatar avatar;
    public final VImageView ivGameIcon;
    public final int layoutType;

    /**
     * Stores each argument as passed, with no null checks, so a view the caller did not find stays
     * null in its field. layoutType is kept unchanged and cannot be reassigned afterwards.
     */
    public PreparingGameConfirmDialogBinding(ConstraintLayout rootView, View background, ImageView ivClose,
                                             TextView tvRoomName, TextView tvGo, TextView tvNotReceive,
                                             TextView tvRoomId, VAvatar avatar, VImageView ivGameIcon,
                                             int layoutType) {
        this.rootView = rootView;
        this.background = background;
        this.ivClose = ivClose;
        this.tvRoomName = tvRoomName;
        this.tvGo = tvGo;
        this.tvNotReceive = tvNotReceive;
        this.tvRoomId = tvRoomId;
        this.avatar = avatar;
        this.ivGameIcon = ivGameIcon;
        this.layoutType = layoutType;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
