package app.ui.binding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Game room bottom panel: reply bar, tool bar, input bar and the effect layer.
 */
public final class GameRoomBottomBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final GameRoomReplyBarBinding replyBar;
    public final GameRoomToolBarBinding toolBar;
    public final GameRoomInputBarBinding inputBar;
    public final SvgaContentBinding content;

    public GameRoomBottomBinding(ConstraintLayout rootView, GameRoomReplyBarBinding replyBar, GameRoomToolBarBinding toolBar, GameRoomInputBarBinding inputBar, SvgaContentBinding content) {
        this.rootView = rootView;
        this.replyBar = replyBar;
        this.toolBar = toolBar;
        this.inputBar = inputBar;
        this.content = content;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
