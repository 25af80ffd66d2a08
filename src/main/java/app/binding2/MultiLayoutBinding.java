/*
 * Serves several unrelated layouts with one class, keeping their views in four untyped slots and a
 * layoutType tag that getRoot reads to pick and cast the root. Each factory looks up its own
 * children, fails with a NullPointerException naming the first missing id, and stores the results
 * under a fixed type. bind uses 0, the two-argument inflate 6, inflateIntoDialog 14 and the
 * attaching inflate 15; the four-view constructor fixes 13. The named getters read the same slots
 * and only fit their matching type.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import views.ViewLookup;

import com.telvilia.vgo.R;

import com.telvilia.selmeria.module.common.SvgaImageViewRes;
import com.telvilia.selmeria.module.common.SvgaNetView;
import com.telvilia.selmeria.module.room.component.widget.DynamicChatBubbleView;
import com.telvilia.vgo.common.web.widget.SvgaDialogView;
import com.telvilia.vgo.module.family.ranking.header.FamilyRankingHeaderUserWidget;
import com.telvilia.widget.widget.textview.MarqueeTextView;
import com.telvilia.widget.widget.view.VAvatar;

public final class MultiLayoutBinding implements ViewBinding {
    /**
     * Set by whichever constructor or factory made the binding. getRoot switches on it, and any
     * value without its own case falls to the default ConstraintLayout cast.
     */
    public final int layoutType;
    /**
     * These four slots are untyped and non-final, so callers can reassign them. Their meaning
     * depends on layoutType, and getRoot casts root, or secondView for type 13, to the class it
     * expects.
     */
    public Object root;
    public Object secondView;
    public Object thirdView;
    public Object fourthView;

    /**
     * Leaves all four slots null. Casting null does not throw, so getRoot returns null for every
     * type until a caller fills the slots.
     */
    public MultiLayoutBinding(int layoutType) {
        this.layoutType = layoutType;
    }

    /**
     * secondView is stored as given, so it can hold a non-View; third and fourth must be Views.
     */
    public MultiLayoutBinding(ViewGroup root, Object second, View third, View fourth, int layoutType) {
        this.layoutType = layoutType;
        this.root = root;
        this.secondView = second;
        this.thirdView = third;
        this.fourthView = fourth;
    }

    // For this layout the outer FrameLayout is the root view
    public MultiLayoutBinding(FrameLayout first, ConstraintLayout second, ProfileCardBinding2 third, FrameLayout fourth) {
        // Slots are crossed against parameter order: the outer FrameLayout goes into secondView
        // and the ConstraintLayout into root, and getRoot's case 13 reads secondView to match.
        this.layoutType = 13;
        this.secondView = first;
        this.root = second;
        this.thirdView = third;
        this.fourthView = fourth;
    }

    public static MultiLayoutBinding bind(View view) {
        // The cast happens before any lookup, so a root of another type throws ClassCastException
        // before any missing child is checked.
        ConstraintLayout root = (ConstraintLayout) view;
        
        int id = 2131365266;
        FamilyRankingHeaderUserWidget first = (FamilyRankingHeaderUserWidget) ViewLookup.findChildViewById(2131365266, view);
        if (first != null) {
            id = 2131365267;
            FamilyRankingHeaderUserWidget second = (FamilyRankingHeaderUserWidget) ViewLookup.findChildViewById(2131365267, view);
            if (second != null) {
                id = 2131365268;
                FamilyRankingHeaderUserWidget third = (FamilyRankingHeaderUserWidget) ViewLookup.findChildViewById(2131365268, view);
                if (third != null) {
                    // The three widgets go into secondView, thirdView and fourthView in lookup
                    // order. Type 0 makes getRoot return the ConstraintLayout.
                    return new MultiLayoutBinding(root, first, second, third, 0);
                }
            }
        }
        
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static MultiLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Does not attach the view to parent; the caller must add it.
        View v = inflater.inflate(2131558833, parent, false);
        
        int id = 2131362597;
        // This FrameLayout must exist but is not stored; only the avatar, the svga view and the
        // marquee text go into the slots.
        if ((FrameLayout) ViewLookup.findChildViewById(2131362597, v) != null) {
            id = 2131362948;
            VAvatar avatar = (VAvatar) ViewLookup.findChildViewById(2131362948, v);
            if (avatar != null) {
                id = 2131364222;
                SvgaImageViewRes svga = (SvgaImageViewRes) ViewLookup.findChildViewById(2131364222, v);
                if (svga != null) {
                    id = 2131364399;
                    MarqueeTextView text = (MarqueeTextView) ViewLookup.findChildViewById(2131364399, v);
                    if (text != null) {
                        // Type 6 makes getRoot cast root back to ConstraintLayout.
                        return new MultiLayoutBinding((ConstraintLayout) v, avatar, svga, text, 6);
                    }
                }
            }
        }
        
        String name = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
    /**
     * The prop confirm dialog: close button in secondView, confirm text in thirdView and title in
     * fourthView; type 15 falls to the default case, which treats root as a ConstraintLayout.
     */
    public static MultiLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View v = inflater.inflate(R.layout.prop_confirm_dialog, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        int id = R.id.iv_close;
        ImageView close = (ImageView) ViewLookup.findChildViewById(id, v);
        if (close != null) {
            id = R.id.tv_confirm;
            TextView confirm = (TextView) ViewLookup.findChildViewById(id, v);
            if (confirm != null) {
                id = R.id.tv_title;
                TextView title = (TextView) ViewLookup.findChildViewById(id, v);
                if (title != null) {
                    return new MultiLayoutBinding((ConstraintLayout) v, close, confirm, title, 15);
                }
            }
        }
        String name = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    public static MultiLayoutBinding inflateIntoDialog(LayoutInflater inflater, SvgaDialogView parent) {
        // Always attached to the dialog view before the lookups, so a lookup failure leaves the
        // inflated view inside it.
        View v = inflater.inflate(2131559312, parent, false);
        parent.addView(v);
        
        int id = 2131362372;
        DynamicChatBubbleView bubble = (DynamicChatBubbleView) ViewLookup.findChildViewById(2131362372, v);
        if (bubble != null) {
            id = 2131362896;
            ImageView icon = (ImageView) ViewLookup.findChildViewById(2131362896, v);
            if (icon != null) {
                id = 2131364199;
                SvgaNetView svga = (SvgaNetView) ViewLookup.findChildViewById(2131364199, v);
                if (svga != null) {
                    // Type 14 has no case of its own and takes the default branch.
                    return new MultiLayoutBinding((ConstraintLayout) v, bubble, icon, svga, 14);
                }
            }
        }
        
        String name = v.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public View getRoot() {
        // Example: a binding from the two-argument inflate has type 6 and returns its
        // ConstraintLayout, while one from the four-view constructor has type 13 and returns the
        // FrameLayout in secondView. Types 1, 3, 4, 9 and 10 need a LinearLayout in root, or the
        // cast throws ClassCastException.
        switch (this.layoutType) {
            case 0:
                return (ConstraintLayout) this.root;
            case 1:
                return (LinearLayout) this.root;
            case 2:
                return (ConstraintLayout) this.root;
            case 3:
                return (LinearLayout) this.root;
            case 4:
                return (LinearLayout) this.root;
            case 5:
                return (ConstraintLayout) this.root;
            case 6:
                return (ConstraintLayout) this.root;
            case 7:
                return (ConstraintLayout) this.root;
            case 8:
                return (ConstraintLayout) this.root;
            case 9:
                return (LinearLayout) this.root;
            case 10:
                return (LinearLayout) this.root;
            case 11:
                return (ConstraintLayout) this.root;
            case 12:
                return (ConstraintLayout) this.root;
            case 13:
                return (FrameLayout) this.secondView;
            default:
                return (ConstraintLayout) this.root;
        }
    }

    // The home room card (type 13) under its screen's names (HomeTabFragment, RoomCardBinder): the
    // outer frame, the create-room panel shown when the user has no room, and the room info card.
    public Object getRootLayout() { return secondView; }
    /**
     * Like getRootLayout, these return the raw slot without a cast and leave the type check to the
     * caller.
     */
    public Object getContainerCreateRoom() { return root; }
    public Object getLayoutRoomInfo() { return thirdView; }

    // The photo tile (type 7, built by the adapter2 MultiTypeAdapter) under its holder's names: the add and
    // remove icons and the photo, in the order the adapter passes them.
    public ImageView getAddIcon() { return (ImageView) secondView; }
    /**
     * Each cast throws ClassCastException if the binding was built for a layout whose slot holds
     * another type; a null slot returns null.
     */
    public ImageView getRemoveIcon() { return (ImageView) thirdView; }
    public com.telvilia.widget.widget.view.VImageView getPhotoImage() { return (com.telvilia.widget.widget.view.VImageView) fourthView; }
}
