/*
 * Inflates the mine_header layout and binds twenty-six required children of its ConstraintLayout
 * root into the single-letter fields a to y plus U. The inflate overloads all end in bind, which
 * looks each id up in a fixed order and returns only when every one is found. The first missing id
 * is turned into its resource name and thrown in a NullPointerException.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;
import views.ViewLookup;

/**
 * The Mine screen's profile header (included as include_header); its views keep the short names the screen reads them by.
 */
public final class MineHeaderBinding implements ViewBinding {
    /**
     * The inflated layout root itself, not a looked-up child; getRoot returns it.
     */
    public final ConstraintLayout rootView;
    /**
     * a, b and c are the views with ids cl_header, avatar_mine and cl_visitors; b is the only
     * VAvatar.
     */
    public final ConstraintLayout a;
    public final VAvatar b;
    public final ConstraintLayout c;
    /**
     * d to g come from iv_gender, iv_gender_age, iv_go_edit_profiler and iv_header_entry, checked
     * in that order.
     */
    public final ImageView d;
    public final ImageView e;
    public final ImageView f;
    public final ImageView g;
    /**
     * h is a VImageView from iv_unique_id_level, sitting between the plain ImageViews g and i.
     */
    public final VImageView h;
    /**
     * i and j come from iv_level_icon and iv_wealth_icon.
     */
    public final ImageView i;
    public final ImageView j;
    /**
     * k to o are LinearLayouts from ll_followers, ll_concerns, ll_friends, ll_gender_age and
     * ll_vip_medals.
     */
    public final LinearLayout k;
    public final LinearLayout l;
    public final LinearLayout m;
    public final LinearLayout n;
    public final LinearLayout o;
    /**
     * p to w are TextViews from tv_age, tv_birthday, tv_followers_count, tv_concerns_count,
     * tv_friends_count, tv_id, tv_nickname and tv_visitors_count; the field letters follow this
     * lookup order.
     */
    public final TextView p;
    public final TextView q;
    public final TextView r;
    public final TextView s;
    public final TextView t;
    public final TextView u;
    public final TextView v;
    public final TextView w;
    /**
     * x and y are plain Views from v_edit_red_dot and header_extra_view, typed only as View so any
     * view class satisfies them.
     */
    public final View x;
    public final View y;
    /**
     * U, the VImageView from viv_skin, is looked up last, so it is named in the exception only
     * when all twenty-five earlier views exist.
     */
    public final VImageView U;

    /**
     * Parameters run in the same order as bind's lookups and are stored without null checks. A
     * caller building the binding by hand must keep that order, since many neighbours share a type
     * and a swap would still compile.
     */
    public MineHeaderBinding(ConstraintLayout rootView, ConstraintLayout a, VAvatar b, ConstraintLayout c, ImageView d, ImageView e, ImageView f, ImageView g, VImageView h, ImageView i, ImageView j, LinearLayout k, LinearLayout l, LinearLayout m, LinearLayout n, LinearLayout o, TextView p, TextView q, TextView r, TextView s, TextView t, TextView u, TextView v, TextView w, View x, View y, VImageView U) {
        this.rootView = rootView;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
        this.v = v;
        this.w = w;
        this.x = x;
        this.y = y;
        this.U = U;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MineHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true calls parent.addView, so it needs a non-null parent; with false the new
     * view is returned unattached.
     */
    public static MineHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the layout root rather than
        // parent, which is the view bind expects to cast to ConstraintLayout.
        View view = inflater.inflate(R.layout.mine_header, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Works on a view inflated elsewhere too, as long as its root is a ConstraintLayout holding
     * all twenty-six ids.
     */
    public static MineHeaderBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Every break lands after this block, at the throw; reaching the return inside means all
        // lookups succeeded. For example, if ll_friends and tv_id were both absent, lookup stops
        // at ll_friends, id keeps its value, and the message names ll_friends only.
        missingId: {
            id = R.id.cl_header;
            ConstraintLayout a = ViewLookup.findChildViewById(id, view);
            if (a == null) {
                break missingId;
            }
            id = R.id.avatar_mine;
            VAvatar b = ViewLookup.findChildViewById(id, view);
            if (b == null) {
                break missingId;
            }
            id = R.id.cl_visitors;
            ConstraintLayout c = ViewLookup.findChildViewById(id, view);
            if (c == null) {
                break missingId;
            }
            id = R.id.iv_gender;
            ImageView d = ViewLookup.findChildViewById(id, view);
            if (d == null) {
                break missingId;
            }
            id = R.id.iv_gender_age;
            ImageView e = ViewLookup.findChildViewById(id, view);
            if (e == null) {
                break missingId;
            }
            id = R.id.iv_go_edit_profiler;
            ImageView f = ViewLookup.findChildViewById(id, view);
            if (f == null) {
                break missingId;
            }
            id = R.id.iv_header_entry;
            ImageView g = ViewLookup.findChildViewById(id, view);
            if (g == null) {
                break missingId;
            }
            id = R.id.iv_unique_id_level;
            VImageView h = ViewLookup.findChildViewById(id, view);
            if (h == null) {
                break missingId;
            }
            id = R.id.iv_level_icon;
            ImageView i = ViewLookup.findChildViewById(id, view);
            if (i == null) {
                break missingId;
            }
            id = R.id.iv_wealth_icon;
            ImageView j = ViewLookup.findChildViewById(id, view);
            if (j == null) {
                break missingId;
            }
            id = R.id.ll_followers;
            LinearLayout k = ViewLookup.findChildViewById(id, view);
            if (k == null) {
                break missingId;
            }
            id = R.id.ll_concerns;
            LinearLayout l = ViewLookup.findChildViewById(id, view);
            if (l == null) {
                break missingId;
            }
            id = R.id.ll_friends;
            LinearLayout m = ViewLookup.findChildViewById(id, view);
            if (m == null) {
                break missingId;
            }
            id = R.id.ll_gender_age;
            LinearLayout n = ViewLookup.findChildViewById(id, view);
            if (n == null) {
                break missingId;
            }
            id = R.id.ll_vip_medals;
            LinearLayout o = ViewLookup.findChildViewById(id, view);
            if (o == null) {
                break missingId;
            }
            id = R.id.tv_age;
            TextView p = ViewLookup.findChildViewById(id, view);
            if (p == null) {
                break missingId;
            }
            id = R.id.tv_birthday;
            TextView q = ViewLookup.findChildViewById(id, view);
            if (q == null) {
                break missingId;
            }
            id = R.id.tv_followers_count;
            TextView r = ViewLookup.findChildViewById(id, view);
            if (r == null) {
                break missingId;
            }
            id = R.id.tv_concerns_count;
            TextView s = ViewLookup.findChildViewById(id, view);
            if (s == null) {
                break missingId;
            }
            id = R.id.tv_friends_count;
            TextView t = ViewLookup.findChildViewById(id, view);
            if (t == null) {
                break missingId;
            }
            id = R.id.tv_id;
            TextView u = ViewLookup.findChildViewById(id, view);
            if (u == null) {
                break missingId;
            }
            id = R.id.tv_nickname;
            TextView v = ViewLookup.findChildViewById(id, view);
            if (v == null) {
                break missingId;
            }
            id = R.id.tv_visitors_count;
            TextView w = ViewLookup.findChildViewById(id, view);
            if (w == null) {
                break missingId;
            }
            id = R.id.v_edit_red_dot;
            View x = ViewLookup.findChildViewById(id, view);
            if (x == null) {
                break missingId;
            }
            id = R.id.header_extra_view;
            View y = ViewLookup.findChildViewById(id, view);
            if (y == null) {
                break missingId;
            }
            id = R.id.viv_skin;
            VImageView U = ViewLookup.findChildViewById(id, view);
            if (U == null) {
                break missingId;
            }
            // The root cast happens only after all lookups succeed, so a root of the wrong type
            // surfaces as ClassCastException, not as the missing-id message.
            return new MineHeaderBinding((ConstraintLayout) view, a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v, w, x, y, U);
        }
        // id still holds the value from the failed step, because each step sets it before its
        // lookup.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
