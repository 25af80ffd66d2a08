/*
 * Binds the conversation layout in two stages: bind looks up nine child views under the root in a
 * fixed order and stops at the first one absent, then the constructor looks up four more by id
 * from the root. A view missing from either set fails with a NullPointerException naming its
 * resource. Building the binding directly through the constructor still requires the rows ll_frd,
 * ll_follow, ll_fans and ll_block_list under rootView. inflate only creates and optionally
 * attaches the root before deferring to bind, and the getters at the end expose some fields under
 * other names, two of them the same view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VImageView;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

import views.ViewLookup;

/**
 * Binds the views of layout conversation; callers may also build it from views they looked up themselves.
 */
public final class ConversationBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ConstraintLayout constTop;
    public final ConversationLayout conversationLayout;
    public final LinearLayout icOne;
    public final LinearLayout messageFollow;
    public final LinearLayout messageTwo;
    public final LinearLayout messageVisit;
    public final LinearLayout newConstTop;
    public final View topView;
    /**
     * visitNum is filled from id image_view_5, not from an id named after the field.
     */
    public final VImageView visitNum;
    // Looked up from the root in the constructor, which callers also call directly with the views above.
    public final LinearLayout llFrd;
    public final LinearLayout llFollow;
    public final LinearLayout llFans;
    public final LinearLayout llBlockList;

    public ConversationBinding(LinearLayout rootView, ConstraintLayout constTop, ConversationLayout conversationLayout, LinearLayout icOne, LinearLayout messageFollow, LinearLayout messageTwo, LinearLayout messageVisit, LinearLayout newConstTop, View topView, VImageView visitNum) {
        this.rootView = rootView;
        this.constTop = constTop;
        this.conversationLayout = conversationLayout;
        this.icOne = icOne;
        this.messageFollow = messageFollow;
        this.messageTwo = messageTwo;
        this.messageVisit = messageVisit;
        this.newConstTop = newConstTop;
        this.topView = topView;
        this.visitNum = visitNum;
        // These four lookups run on every construction, including the one at the end of bind, so
        // bind's failure order is its nine ids first and then ll_frd, ll_follow, ll_fans and
        // ll_block_list.
        this.llFrd = requireView(rootView, R.id.ll_frd);
        this.llFollow = requireView(rootView, R.id.ll_follow);
        this.llFans = requireView(rootView, R.id.ll_fans);
        this.llBlockList = requireView(rootView, R.id.ll_block_list);
    }

    /**
     * T is inferred from the assignment target, so one helper serves each row type. A null result
     * becomes an exception carrying the resource name; for example, a root without ll_fans fails
     * with a message ending in id/ll_fans.
     */
    private static <T extends View> T requireView(View root, int id) {
        T found = ViewLookup.findChildViewById(id, root);
        if (found == null) {
            String missingId = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return found;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ConversationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is never asked to attach, so it returns the layout root itself rather than the
     * parent, while parent still supplies layout params. Attaching is done here by hand, and
     * attachToParent true with a null parent throws from addView.
     */
    public static ConversationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.conversation, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The labeled block lets each failed lookup jump straight to the shared throw below; the
     * return inside it is reached only when all nine views were found.
     */
    public static ConversationBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.const_top;
            ConstraintLayout constTop = ViewLookup.findChildViewById(id, view);
            if (constTop == null) {
                break missingId;
            }
            id = R.id.conversation_layout;
            ConversationLayout conversationLayout = ViewLookup.findChildViewById(id, view);
            if (conversationLayout == null) {
                break missingId;
            }
            id = R.id.ic_one;
            LinearLayout icOne = ViewLookup.findChildViewById(id, view);
            if (icOne == null) {
                break missingId;
            }
            id = R.id.message_follow;
            LinearLayout messageFollow = ViewLookup.findChildViewById(id, view);
            if (messageFollow == null) {
                break missingId;
            }
            id = R.id.message_two;
            LinearLayout messageTwo = ViewLookup.findChildViewById(id, view);
            if (messageTwo == null) {
                break missingId;
            }
            id = R.id.message_visit;
            LinearLayout messageVisit = ViewLookup.findChildViewById(id, view);
            if (messageVisit == null) {
                break missingId;
            }
            id = R.id.new_const_top;
            LinearLayout newConstTop = ViewLookup.findChildViewById(id, view);
            if (newConstTop == null) {
                break missingId;
            }
            id = R.id.top_view;
            View topView = ViewLookup.findChildViewById(id, view);
            if (topView == null) {
                break missingId;
            }
            id = R.id.image_view_5;
            VImageView visitNum = ViewLookup.findChildViewById(id, view);
            if (visitNum == null) {
                break missingId;
            }
            // The root must be a LinearLayout or this cast fails before the constructor's own
            // lookups run.
            return new ConversationBinding((LinearLayout) view, constTop, conversationLayout, icOne, messageFollow, messageTwo, messageVisit, newConstTop, topView, visitNum);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The message page's names (MessageFragment), by type and id order (a reading, to review): the
    // top bar, the entrance row, the skin image behind the top and the room-IM spacer.
    public ConstraintLayout getClTop() { return constTop; }
    public LinearLayout getLlEntrance() { return icOne; }
    /**
     * getIvTopBg and getHomeBackgroundView both return visitNum, so anything done through either
     * name applies to the one view.
     */
    public VImageView getIvTopBg() { return visitNum; }
    public VImageView getHomeBackgroundView() { return visitNum; }
    public View getRoomImSpace() { return topView; }
}
