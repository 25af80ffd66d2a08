/*
 * Turns an inflated fragment_room_info_data tree into one object of typed references to the root
 * and fifteen children. One of them, under room_info_family_level, is wrapped in a
 * FamilyLevelContainerBinding rather than kept as a view. inflate builds the tree and defers to
 * bind. bind looks up the ids in a fixed order and reaches the constructor only when every one is
 * present.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import animation.FamilyLevelContainerBinding;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VImageView;

import views.ViewLookup;

/**
 * Binds the views of layout fragment_room_info_data, the room's information tab (RoomInfoFragment
 * and its callbacks): the announcement with its "more" button (q, b), the announcement row (l),
 * the room level, experience text and bar (f, g, o) with its privilege entry (m), the medal entry
 * (n) and its marker (r), the family row (j) with icon, name, member count and level icons
 * (h, d, c, k), and the member grid (p). bind fails with the id of the first missing view.
 */
public final class RoomInfoDataBinding implements ViewBinding {
    /**
     * Same object as the view given to bind, cast to ConstraintLayout, and returned by getRoot.
     */
    public final ConstraintLayout rootView;
    public final ImageView b;
    public final TextView c;
    public final TextView d;
    public final TextView f;
    public final TextView g;
    public final VImageView h;
    public final ConstraintLayout j;
    /**
     * Holds the nested binding that bind makes from the view under room_info_family_level, not
     * that view itself.
     */
    public final FamilyLevelContainerBinding k;
    public final ConstraintLayout l;
    public final ConstraintLayout m;
    public final ConstraintLayout n;
    public final ProgressBar o;
    public final RecyclerView p;
    public final TextView q;
    public final ImageView r;

    /**
     * All fifteen arguments are stored as given, with no null checks. bind passes them in the same
     * order as its lookups.
     */
    public RoomInfoDataBinding(ConstraintLayout rootView, ImageView b, TextView c, TextView d, TextView f,
            TextView g, VImageView h, ConstraintLayout j, FamilyLevelContainerBinding k, ConstraintLayout l,
            ConstraintLayout m, ConstraintLayout n, ProgressBar o, RecyclerView p, TextView q, ImageView r) {
        this.rootView = rootView;
        this.b = b;
        this.c = c;
        this.d = d;
        this.f = f;
        this.g = g;
        this.h = h;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RoomInfoDataBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params during inflation. It is used for addView only when
     * attachToParent is true, and must then be non-null.
     */
    public static RoomInfoDataBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_room_info_data, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * view must be the ConstraintLayout root of fragment_room_info_data. Another root type makes
     * the final cast throw ClassCastException.
     */
    public static RoomInfoDataBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Fifteen lookups run in field order, from room_info_memo_more down to
        // room_info_medal_dot. The first null result breaks to the throw. For example, if
        // room_info_level and room_info_medal_dot are both absent, only room_info_level is named.
        missingId: {
            id = R.id.room_info_memo_more;
            ImageView b = ViewLookup.findChildViewById(id, view);
            if (b == null) {
                break missingId;
            }
            id = R.id.room_info_family_members;
            TextView c = ViewLookup.findChildViewById(id, view);
            if (c == null) {
                break missingId;
            }
            id = R.id.room_info_family_name;
            TextView d = ViewLookup.findChildViewById(id, view);
            if (d == null) {
                break missingId;
            }
            id = R.id.room_info_level;
            TextView f = ViewLookup.findChildViewById(id, view);
            if (f == null) {
                break missingId;
            }
            id = R.id.room_info_level_exp;
            TextView g = ViewLookup.findChildViewById(id, view);
            if (g == null) {
                break missingId;
            }
            id = R.id.room_info_family_icon;
            VImageView h = ViewLookup.findChildViewById(id, view);
            if (h == null) {
                break missingId;
            }
            id = R.id.room_info_family_row;
            ConstraintLayout j = ViewLookup.findChildViewById(id, view);
            if (j == null) {
                break missingId;
            }
            id = R.id.room_info_family_level;
            // The family-level view is first fetched as a plain View and null-checked, so its
            // absence is reported by this method's own message.
            View kView = ViewLookup.findChildViewById(id, view);
            if (kView == null) {
                break missingId;
            }
            // The nested bind runs before room_info_memo_row and the later ids are checked. Any
            // exception it throws propagates out of this method rather than reaching the label's
            // throw.
            FamilyLevelContainerBinding k = FamilyLevelContainerBinding.bind(kView);
            id = R.id.room_info_memo_row;
            ConstraintLayout l = ViewLookup.findChildViewById(id, view);
            if (l == null) {
                break missingId;
            }
            id = R.id.room_info_level_row;
            ConstraintLayout m = ViewLookup.findChildViewById(id, view);
            if (m == null) {
                break missingId;
            }
            id = R.id.room_info_medal_row;
            ConstraintLayout n = ViewLookup.findChildViewById(id, view);
            if (n == null) {
                break missingId;
            }
            id = R.id.room_info_level_progress;
            ProgressBar o = ViewLookup.findChildViewById(id, view);
            if (o == null) {
                break missingId;
            }
            id = R.id.room_info_members;
            RecyclerView p = ViewLookup.findChildViewById(id, view);
            if (p == null) {
                break missingId;
            }
            id = R.id.room_info_memo;
            TextView q = ViewLookup.findChildViewById(id, view);
            if (q == null) {
                break missingId;
            }
            id = R.id.room_info_medal_dot;
            ImageView r = ViewLookup.findChildViewById(id, view);
            if (r == null) {
                break missingId;
            }
            // Reached only when all fifteen lookups succeeded and the nested bind returned. The
            // root cast is the last step that can fail.
            return new RoomInfoDataBinding((ConstraintLayout) view, b, c, d, f, g, h, j, k, l, m, n, o, p, q, r);
        }
        String missingId = view.getResources().getResourceName(id);
        // The NullPointerException carries the full package:type/entry name of the one missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
