/*
 * Binds the fragment_room_calculator layout to twenty final child fields plus the root. The
 * children are six images (cover, cover2, three numbered image views and left_vs), a left and a
 * right group, three lists with two hint texts, and tv_end_calculator. Each side group holds a
 * foreground view, a label, a mark image and a value text. inflate builds the tree, and bind
 * resolves every child in field order before calling the constructor, so a binding exists only
 * when all twenty are present. The first absent child, in that order, is reported by resource name
 * and no binding is created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Team battle calculator: both team headers with labels, marks and sums, the versus images, the two team lists with their empty hints, the supporters list and the end button.
 */
public final class FragmentRoomCalculatorBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView cover;
    public final ImageView cover2;
    public final ImageView imageView4;
    public final ImageView imageView5;
    public final ImageView imageView8;
    public final ImageView leftVs;
    /**
     * leftFg and rightFg are typed as plain View, so only View methods are available on them
     * without a cast.
     */
    public final View leftFg;
    public final TextView leftLabel;
    public final ImageView leftMark;
    /**
     * left and right come from ids named plainly left and right. These are separate from the
     * left_label and right_label texts, and each is checked on its own.
     */
    public final TextView left;
    public final View rightFg;
    public final TextView rightLabel;
    public final ImageView rightMark;
    public final TextView right;
    public final RecyclerView recyclerview;
    /**
     * Each hint text follows a list: tvNoUserAbove after recyclerview and tvNoUserBelow after
     * recyclerview2. recyclerview3 has no hint field.
     */
    public final TextView tvNoUserAbove;
    public final RecyclerView recyclerview2;
    public final TextView tvNoUserBelow;
    public final RecyclerView recyclerview3;
    public final TextView tvEndCalculator;

    /**
     * The twenty-one parameters, root first, must be passed in field order. Several share a type
     * (ImageView, TextView, RecyclerView), so swapped arguments still compile and land in the
     * wrong field.
     */
    public FragmentRoomCalculatorBinding(ConstraintLayout rootView, ImageView cover, ImageView cover2, ImageView imageView4, ImageView imageView5, ImageView imageView8, ImageView leftVs, View leftFg, TextView leftLabel, ImageView leftMark, TextView left, View rightFg, TextView rightLabel, ImageView rightMark, TextView right, RecyclerView recyclerview, TextView tvNoUserAbove, RecyclerView recyclerview2, TextView tvNoUserBelow, RecyclerView recyclerview3, TextView tvEndCalculator) {
        this.rootView = rootView;
        this.cover = cover;
        this.cover2 = cover2;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView8 = imageView8;
        this.leftVs = leftVs;
        this.leftFg = leftFg;
        this.leftLabel = leftLabel;
        this.leftMark = leftMark;
        this.left = left;
        this.rightFg = rightFg;
        this.rightLabel = rightLabel;
        this.rightMark = rightMark;
        this.right = right;
        this.recyclerview = recyclerview;
        this.tvNoUserAbove = tvNoUserAbove;
        this.recyclerview2 = recyclerview2;
        this.tvNoUserBelow = tvNoUserBelow;
        this.recyclerview3 = recyclerview3;
        this.tvEndCalculator = tvEndCalculator;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentRoomCalculatorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentRoomCalculatorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the parent's layout params apply to
        // the root. When attachToParent is true, parent must not be null, because addView is
        // called on it.
        View view = inflater.inflate(R.layout.fragment_room_calculator, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentRoomCalculatorBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            // A single absent view is reported by its own id; when several are absent, the first
            // in this order wins. For example, with image_view5 and right both absent, the message
            // names image_view5.
            id = R.id.cover;
            ImageView cover = ViewLookup.findChildViewById(id, view);
            if (cover == null) {
                break missingId;
            }
            id = R.id.cover2;
            ImageView cover2 = ViewLookup.findChildViewById(id, view);
            if (cover2 == null) {
                break missingId;
            }
            id = R.id.image_view4;
            ImageView imageView4 = ViewLookup.findChildViewById(id, view);
            if (imageView4 == null) {
                break missingId;
            }
            id = R.id.image_view5;
            ImageView imageView5 = ViewLookup.findChildViewById(id, view);
            if (imageView5 == null) {
                break missingId;
            }
            id = R.id.image_view8;
            ImageView imageView8 = ViewLookup.findChildViewById(id, view);
            if (imageView8 == null) {
                break missingId;
            }
            id = R.id.left_vs;
            ImageView leftVs = ViewLookup.findChildViewById(id, view);
            if (leftVs == null) {
                break missingId;
            }
            id = R.id.left_fg;
            View leftFg = ViewLookup.findChildViewById(id, view);
            if (leftFg == null) {
                break missingId;
            }
            id = R.id.left_label;
            TextView leftLabel = ViewLookup.findChildViewById(id, view);
            if (leftLabel == null) {
                break missingId;
            }
            id = R.id.left_mark;
            ImageView leftMark = ViewLookup.findChildViewById(id, view);
            if (leftMark == null) {
                break missingId;
            }
            id = R.id.left;
            TextView left = ViewLookup.findChildViewById(id, view);
            if (left == null) {
                break missingId;
            }
            // The left group is fully checked before the right one, so an absent right_fg is
            // reported only once every left view is present.
            id = R.id.right_fg;
            View rightFg = ViewLookup.findChildViewById(id, view);
            if (rightFg == null) {
                break missingId;
            }
            id = R.id.right_label;
            TextView rightLabel = ViewLookup.findChildViewById(id, view);
            if (rightLabel == null) {
                break missingId;
            }
            id = R.id.right_mark;
            ImageView rightMark = ViewLookup.findChildViewById(id, view);
            if (rightMark == null) {
                break missingId;
            }
            id = R.id.right;
            TextView right = ViewLookup.findChildViewById(id, view);
            if (right == null) {
                break missingId;
            }
            // The lists and their hints alternate in the lookup order, which matches the
            // constructor's argument order.
            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewLookup.findChildViewById(id, view);
            if (recyclerview == null) {
                break missingId;
            }
            id = R.id.tv_no_user_above;
            TextView tvNoUserAbove = ViewLookup.findChildViewById(id, view);
            if (tvNoUserAbove == null) {
                break missingId;
            }
            id = R.id.recyclerview2;
            RecyclerView recyclerview2 = ViewLookup.findChildViewById(id, view);
            if (recyclerview2 == null) {
                break missingId;
            }
            id = R.id.tv_no_user_below;
            TextView tvNoUserBelow = ViewLookup.findChildViewById(id, view);
            if (tvNoUserBelow == null) {
                break missingId;
            }
            id = R.id.recyclerview3;
            RecyclerView recyclerview3 = ViewLookup.findChildViewById(id, view);
            if (recyclerview3 == null) {
                break missingId;
            }
            id = R.id.tv_end_calculator;
            TextView tvEndCalculator = ViewLookup.findChildViewById(id, view);
            if (tvEndCalculator == null) {
                break missingId;
            }
            // The ConstraintLayout cast is checked only at runtime. A different root type throws
            // ClassCastException even after all twenty lookups succeeded.
            return new FragmentRoomCalculatorBinding((ConstraintLayout) view, cover, cover2, imageView4, imageView5, imageView8, leftVs, leftFg, leftLabel, leftMark, left, rightFg, rightLabel, rightMark, right, recyclerview, tvNoUserAbove, recyclerview2, tvNoUserBelow, recyclerview3, tvEndCalculator);
        }
        String name = view.getResources().getResourceName(id);
        // getResourceName yields package:type/entry. If tv_end_calculator is the first absent
        // view, for example, the message ends with id/tv_end_calculator.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
