/*
 * Wraps the room_seat layout in a ViewBinding that holds direct references to its seat choice,
 * preview, text and button views. inflate builds the view tree from R.layout.room_seat and hands
 * it to bind. bind looks up each child by id in a fixed order. It either builds the binding from
 * all of them or throws, naming the first id that was not found. The binding keeps no state beyond
 * these final view references, which the constructor sets once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;
import android.widget.RadioButton;

/**
 * Seat settings page: seat count choices, the seat preview icon, tip, level texts and the switch/level-up/buy buttons.
 */
public final class RoomSeatBinding implements ViewBinding {
    /**
     * Root of the layout: the view passed to bind, cast to ConstraintLayout. getRoot returns it,
     * and the other fields are views found beneath it.
     */
    public final ConstraintLayout rootView;
    public final RadioGroup radioGroup;
    public final ImageView seatIcon;
    public final TextView tipView;
    public final TextView tvLevels;
    public final TextView tvSwitch;
    public final TextView tvRoomLevUp;
    public final TextView tvBuyAris;
    public final TextView tvBuySvip;
    /**
     * Bound from the ids rb_one and rb_6. The binding only exposes them and sets no checked state.
     */
    public final RadioButton seatTypeOne;
    public final RadioButton seatTypeSix;
    public final HorizontalScrollView horizontalScrollView;

    /**
     * Stores the references as given, with no lookup or null check. Only the path through bind
     * guarantees that each argument is non-null.
     */
    public RoomSeatBinding(ConstraintLayout rootView, RadioGroup radioGroup, ImageView seatIcon, TextView tipView, TextView tvLevels, TextView tvSwitch, TextView tvRoomLevUp, TextView tvBuyAris, TextView tvBuySvip, RadioButton seatTypeOne, RadioButton seatTypeSix, HorizontalScrollView horizontalScrollView) {
        this.rootView = rootView;
        this.radioGroup = radioGroup;
        this.seatIcon = seatIcon;
        this.tipView = tipView;
        this.tvLevels = tvLevels;
        this.tvSwitch = tvSwitch;
        this.tvRoomLevUp = tvRoomLevUp;
        this.tvBuyAris = tvBuyAris;
        this.tvBuySvip = tvBuySvip;
        this.seatTypeOne = seatTypeOne;
        this.seatTypeSix = seatTypeSix;
        this.horizontalScrollView = horizontalScrollView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attach. With a null root the inflater does not build
     * LayoutParams from the layout root's XML attributes, so whoever adds the view to a container
     * must supply them.
     */
    public static RoomSeatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attach set to false, then calls addView itself when attachToParent is
     * true. That case needs a non-null parent, or addView throws a NullPointerException. A
     * non-null parent with attachToParent false still lets the inflater create layout params for
     * the root without adding it.
     */
    public static RoomSeatBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.room_seat, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * view must be the inflated root of room_seat, because it is cast to ConstraintLayout at the
     * end. A child view or another layout fails either on a missing id or on that cast.
     */
    public static RoomSeatBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // A null from any lookup breaks out of this labeled block and skips the return, so control
        // reaches the throw below only when a view is missing. The constructor runs only after
        // every lookup has succeeded.
        missingId: {
            id = R.id.radio_group;
            RadioGroup radioGroup = ViewLookup.findChildViewById(id, view);
            if (radioGroup == null) {
                break missingId;
            }
            id = R.id.seat_icon;
            ImageView seatIcon = ViewLookup.findChildViewById(id, view);
            if (seatIcon == null) {
                break missingId;
            }
            id = R.id.tip_view;
            TextView tipView = ViewLookup.findChildViewById(id, view);
            if (tipView == null) {
                break missingId;
            }
            id = R.id.tv_levels;
            TextView tvLevels = ViewLookup.findChildViewById(id, view);
            if (tvLevels == null) {
                break missingId;
            }
            id = R.id.tv_switch;
            TextView tvSwitch = ViewLookup.findChildViewById(id, view);
            if (tvSwitch == null) {
                break missingId;
            }
            id = R.id.tv_room_lev_up;
            TextView tvRoomLevUp = ViewLookup.findChildViewById(id, view);
            if (tvRoomLevUp == null) {
                break missingId;
            }
            id = R.id.tv_buy_aris;
            TextView tvBuyAris = ViewLookup.findChildViewById(id, view);
            if (tvBuyAris == null) {
                break missingId;
            }
            id = R.id.tv_buy_svip;
            TextView tvBuySvip = ViewLookup.findChildViewById(id, view);
            if (tvBuySvip == null) {
                break missingId;
            }
            id = R.id.rb_one;
            RadioButton seatTypeOne = ViewLookup.findChildViewById(id, view);
            if (seatTypeOne == null) {
                break missingId;
            }
            id = R.id.rb_6;
            RadioButton seatTypeSix = ViewLookup.findChildViewById(id, view);
            if (seatTypeSix == null) {
                break missingId;
            }
            id = R.id.horizontal_scroll_view;
            HorizontalScrollView horizontalScrollView = ViewLookup.findChildViewById(id, view);
            if (horizontalScrollView == null) {
                break missingId;
            }
            // If the root is not a ConstraintLayout, this cast throws ClassCastException instead
            // of the missing-view NullPointerException.
            return new RoomSeatBinding((ConstraintLayout) view, radioGroup, seatIcon, tipView, tvLevels, tvSwitch, tvRoomLevUp, tvBuyAris, tvBuySvip, seatTypeOne, seatTypeSix, horizontalScrollView);
        }
        // Example: if tip_view is absent, id still equals R.id.tip_view when the block is left.
        // getResourceName then gives a name of the form package:id/tip_view, and the message reads
        // Missing required view with ID: followed by that name.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    // The seat theme handler's name for the seat type group (SeatThemeClickHandler).
    public RadioGroup getSeatTypeGroup() { return radioGroup; }
}
