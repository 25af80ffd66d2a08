/*
 * Binds the fragment_bottom_operate layout: a ConstraintLayout root holding an operate bar and a
 * chat input, each wrapped in its own nested binding, plus three plain views. inflate creates the
 * root, attaches it when asked, then calls bind. bind looks up each child by id, binds the two
 * nested ones as it goes, and throws a NullPointerException naming the first missing id. A second
 * constructor shape serves a logo layout; the two shapes fill disjoint field sets and leave the
 * rest null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import A4.ChatInputBinding;
import com.telvilia.vgo.R;
import app.binding.CrashlyticsSettings;
import views.ViewLookup;

public final class RootContainerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout flLogo;
    public final LinearLayout ll;
    public final View spaceStartLogo;
    public final CrashlyticsSettings taView;
    public final MultiVariantViewBinding topView;
    public final View viewStartSpaceLine;
    // The chat room's bottom bar (BottomOperateFragment's layout fragment_bottom_operate)
    public final RoomOperateBarBinding operateBar;
    public final ChatInputBinding chatInput;
    public final View vTopTransparentArea;
    public final FrameLayout layoutMsgContainer;
    public final LinearLayout layoutMsgInput;

    /**
     * The logo constructor fills the logo fields and sets the five bottom-bar fields to null. Code
     * using operateBar or chatInput must first know which constructor built the binding.
     */
    public RootContainerBinding(
            ConstraintLayout rootView,
            CrashlyticsSettings taView,
            FrameLayout flLogo,
            MultiVariantViewBinding topView,
            LinearLayout ll,
            View spaceStartLogo,
            View viewStartSpaceLine) {
        this.rootView = rootView;
        this.taView = taView;
        this.flLogo = flLogo;
        this.topView = topView;
        this.ll = ll;
        this.spaceStartLogo = spaceStartLogo;
        this.viewStartSpaceLine = viewStartSpaceLine;
        this.operateBar = null;
        this.chatInput = null;
        this.vTopTransparentArea = null;
        this.layoutMsgContainer = null;
        this.layoutMsgInput = null;
    }

    // Constructor for the bottom bar layout; the logo fields stay null there.
    public RootContainerBinding(
            ConstraintLayout rootView,
            RoomOperateBarBinding operateBar,
            ChatInputBinding chatInput,
            View vTopTransparentArea,
            FrameLayout layoutMsgContainer,
            LinearLayout layoutMsgInput) {
        this.rootView = rootView;
        this.taView = null;
        this.flLogo = null;
        this.topView = null;
        this.ll = null;
        this.spaceStartLogo = null;
        this.viewStartSpaceLine = null;
        this.operateBar = operateBar;
        this.chatInput = chatInput;
        this.vTopTransparentArea = vTopTransparentArea;
        this.layoutMsgContainer = layoutMsgContainer;
        this.layoutMsgInput = layoutMsgInput;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static RootContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params. The explicit addView below attaches the root when
        // attachToParent is true.
        View view = inflater.inflate(R.layout.fragment_bottom_operate, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RootContainerBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.operate_bar;
            View operateBarView = ViewLookup.findChildViewById(id, view);
            if (operateBarView == null) {
                break missingId;
            }
            // The nested binding is built before the next lookup. If RoomOperateBarBinding.bind
            // throws, its exception propagates as is and chat_input is never searched.
            RoomOperateBarBinding operateBar = RoomOperateBarBinding.bind(operateBarView);
            id = R.id.chat_input;
            View chatInputView = ViewLookup.findChildViewById(id, view);
            if (chatInputView == null) {
                break missingId;
            }
            // The same ordering applies to the chat input: ChatInputBinding.bind runs on the found
            // child before v_top_transparent_area is looked up.
            ChatInputBinding chatInput = ChatInputBinding.bind(chatInputView);
            id = R.id.v_top_transparent_area;
            View vTopTransparentArea = ViewLookup.findChildViewById(id, view);
            if (vTopTransparentArea == null) {
                break missingId;
            }
            id = R.id.layout_msg_container;
            FrameLayout layoutMsgContainer = ViewLookup.findChildViewById(id, view);
            if (layoutMsgContainer == null) {
                break missingId;
            }
            id = R.id.layout_msg_input;
            LinearLayout layoutMsgInput = ViewLookup.findChildViewById(id, view);
            if (layoutMsgInput == null) {
                break missingId;
            }
            // Reached only when all five lookups succeeded, so every bottom-bar field is non-null.
            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new RootContainerBinding((ConstraintLayout) view, operateBar, chatInput, vTopTransparentArea,
                    layoutMsgContainer, layoutMsgInput);
        }
        // id holds the last value assigned before the break, so the message names the view that
        // was not found. For example, it names layout_msg_input when only that lookup fails.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
