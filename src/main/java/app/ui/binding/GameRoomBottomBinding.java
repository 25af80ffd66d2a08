/*
 * Binds layout game_room_bottom and splits it into four child bindings rather than flat fields.
 * bind looks up twelve views in order. Once all are found, it wraps them as the reply bar, tool
 * bar, input bar and SVGA content bindings, passing the bars' container views from the same lookup
 * as their roots. Only the three-argument inflate exists, so callers always pass a parent
 * argument, though it may be null when attachToParent is false.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Game room bottom panel: reply bar, tool bar, input bar and the effect layer.
 */
public final class GameRoomBottomBinding implements ViewBinding {
    /**
     * The layout root; the child bindings hold containers found beneath it, not separate
     * inflations.
     */
    public final ConstraintLayout rootView;
    public final GameRoomReplyBarBinding replyBar;
    public final GameRoomToolBarBinding toolBar;
    public final GameRoomInputBarBinding inputBar;
    public final SvgaContentBinding content;

    /**
     * Takes the child bindings already built; bind is the path that fills them from the layout.
     */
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

    public static GameRoomBottomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout root, while a non-null parent
        // still supplies its LayoutParams.
        View view = inflater.inflate(R.layout.game_room_bottom, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if parent is null on this path.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Layout game_room_bottom; the reply bar and the input bar share the one message field.
     */
    public static GameRoomBottomBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // The first null lookup breaks out with id still set to it, skipping construction and
        // reaching the throw.
        missingId: {
            id = R.id.reply_bar;
            LinearLayout replyBar = ViewLookup.findChildViewById(id, view);
            if (replyBar == null) {
                break missingId;
            }
            id = R.id.reply_layout;
            LinearLayout replyLayout = ViewLookup.findChildViewById(id, view);
            if (replyLayout == null) {
                break missingId;
            }
            id = R.id.reply_name;
            TextView replyName = ViewLookup.findChildViewById(id, view);
            if (replyName == null) {
                break missingId;
            }
            id = R.id.reply_text;
            TextView replyText = ViewLookup.findChildViewById(id, view);
            if (replyText == null) {
                break missingId;
            }
            id = R.id.input_bar;
            LinearLayout inputBar = ViewLookup.findChildViewById(id, view);
            if (inputBar == null) {
                break missingId;
            }
            id = R.id.message_input;
            EditText messageInput = ViewLookup.findChildViewById(id, view);
            if (messageInput == null) {
                break missingId;
            }
            id = R.id.mic_button;
            ImageView micButton = ViewLookup.findChildViewById(id, view);
            if (micButton == null) {
                break missingId;
            }
            id = R.id.tool_bar;
            LinearLayout toolBar = ViewLookup.findChildViewById(id, view);
            if (toolBar == null) {
                break missingId;
            }
            id = R.id.primary_icon;
            ImageView primaryIcon = ViewLookup.findChildViewById(id, view);
            if (primaryIcon == null) {
                break missingId;
            }
            id = R.id.secondary_icon;
            ImageView secondaryIcon = ViewLookup.findChildViewById(id, view);
            if (secondaryIcon == null) {
                break missingId;
            }
            id = R.id.svga_content;
            FrameLayout content = ViewLookup.findChildViewById(id, view);
            if (content == null) {
                break missingId;
            }
            id = R.id.svga_view;
            SVGAImageView svgaView = ViewLookup.findChildViewById(id, view);
            if (svgaView == null) {
                break missingId;
            }
            // The three bar bindings have no bind of their own, so they are created here straight
            // from their constructors with views already checked. The cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new GameRoomBottomBinding((ConstraintLayout) view,
                    new GameRoomReplyBarBinding(replyBar, replyLayout, replyName, replyText, messageInput),
                    new GameRoomToolBarBinding(toolBar, primaryIcon, secondaryIcon),
                    new GameRoomInputBarBinding(inputBar, messageInput, micButton),
                    new SvgaContentBinding(content, svgaView));
        }
        // Resolves the numeric id to its resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        // A missing view ends here, so a binding made by bind never holds a null child view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
