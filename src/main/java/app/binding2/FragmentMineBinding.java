/*
 * Gathers the profile screen's views from a ConstraintLayout root. These include several included
 * sections that are wrapped in their own binding classes, a content column, recharge tiles for
 * coins and crystals, a first-recharge frame, level medal and title texts, counters and a badge.
 * bind walks eighteen ids in a fixed order. Six of the found views (settings, header, sydatro,
 * super_sydatro, entries and bubble) are passed straight to the matching sub-binding's bind, so
 * those nested bindings are built in the same pass. bind throws on the first id that returns null.
 * Two getters return included bindings under other names.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;
import binding.MineSettingsBinding;
import binding.MineHeaderBinding;
import binding.MineSydatroBinding;
import binding.MineSuperSydatroBinding;
import android.widget.FrameLayout;
import binding.MineEntriesBinding;
import binding.MineBubbleBinding;

/**
 * Binds the views of layout fragment_mine for its screen; bind fails with the id of the first missing view.
 */
public final class FragmentMineBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * includeSettings, includeHeader, sydatro, superSydatro, includeEntries and bubble hold nested
     * bindings, not views. Their views are reached through those objects.
     */
    public final MineSettingsBinding includeSettings;
    public final MineHeaderBinding includeHeader;
    public final LinearLayout llContent;
    public final MineSydatroBinding sydatro;
    public final MineSuperSydatroBinding superSydatro;
    /**
     * Held as a plain View, so any view class placed under first_charge_badge is accepted.
     */
    public final View firstChargeBadge;
    public final TextView countText;
    public final TextView totalText;
    public final MineEntriesBinding includeEntries;
    public final ImageView ivLevelMedal;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView ivRechargeCoins;
    public final ImageView ivRechargeCrystal;
    public final FrameLayout fl1stRecharge;
    public final ConstraintLayout clRechargeCoins;
    public final ConstraintLayout clRechargeCrystal;
    public final MineBubbleBinding bubble;

    /**
     * Each parameter is stored into its own field, so the order of the assignments below has no
     * effect. Only the parameter order matters to callers.
     */
    public FragmentMineBinding(ConstraintLayout rootView, MineSettingsBinding includeSettings, MineHeaderBinding includeHeader, LinearLayout llContent, MineSydatroBinding sydatro, MineSuperSydatroBinding superSydatro, View firstChargeBadge, TextView countText, TextView totalText, MineEntriesBinding includeEntries, ImageView ivLevelMedal, TextView titleText, TextView subtitleText, ImageView ivRechargeCoins, ImageView ivRechargeCrystal, FrameLayout fl1stRecharge, ConstraintLayout clRechargeCoins, ConstraintLayout clRechargeCrystal, MineBubbleBinding bubble) {
        this.bubble = bubble;
        this.ivRechargeCoins = ivRechargeCoins;
        this.ivRechargeCrystal = ivRechargeCrystal;
        this.fl1stRecharge = fl1stRecharge;
        this.clRechargeCoins = clRechargeCoins;
        this.clRechargeCrystal = clRechargeCrystal;
        this.rootView = rootView;
        this.includeSettings = includeSettings;
        this.includeHeader = includeHeader;
        this.llContent = llContent;
        this.sydatro = sydatro;
        this.superSydatro = superSydatro;
        this.firstChargeBadge = firstChargeBadge;
        this.countText = countText;
        this.totalText = totalText;
        this.includeEntries = includeEntries;
        this.ivLevelMedal = ivLevelMedal;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the addView branch in the full overload is skipped on
     * this path.
     */
    public static FragmentMineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentMineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach, which keeps the value passed to bind the inflated
        // root rather than the parent.
        View view = inflater.inflate(R.layout.fragment_mine, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentMineBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.include_settings;
            // Included sections are first found as plain Views and then wrapped, so the type check
            // for their contents happens inside the nested bind.
            View includeSettingsView = ViewLookup.findChildViewById(id, view);
            if (includeSettingsView == null) {
                break missingId;
            }
            // The nested binding is built right after its lookup succeeds. Any exception from
            // MineSettingsBinding.bind propagates out of this method uncaught and stops the
            // remaining lookups.
            MineSettingsBinding includeSettings = MineSettingsBinding.bind(includeSettingsView);
            id = R.id.include_header;
            View includeHeaderView = ViewLookup.findChildViewById(id, view);
            if (includeHeaderView == null) {
                break missingId;
            }
            MineHeaderBinding includeHeader = MineHeaderBinding.bind(includeHeaderView);
            // ll_content is held as a raw LinearLayout rather than a nested binding.
            id = R.id.ll_content;
            LinearLayout llContent = ViewLookup.findChildViewById(id, view);
            if (llContent == null) {
                break missingId;
            }
            id = R.id.sydatro;
            View sydatroView = ViewLookup.findChildViewById(id, view);
            if (sydatroView == null) {
                break missingId;
            }
            // Same pattern as the settings include: look up the include root, then wrap it. A
            // failure in this nested bind ends the whole call, just as a missing id does.
            MineSydatroBinding sydatro = MineSydatroBinding.bind(sydatroView);
            id = R.id.super_sydatro;
            View superSydatroView = ViewLookup.findChildViewById(id, view);
            if (superSydatroView == null) {
                break missingId;
            }
            MineSuperSydatroBinding superSydatro = MineSuperSydatroBinding.bind(superSydatroView);
            id = R.id.first_charge_badge;
            View firstChargeBadge = ViewLookup.findChildViewById(id, view);
            if (firstChargeBadge == null) {
                break missingId;
            }
            id = R.id.count_text;
            TextView countText = ViewLookup.findChildViewById(id, view);
            if (countText == null) {
                break missingId;
            }
            id = R.id.total_text;
            TextView totalText = ViewLookup.findChildViewById(id, view);
            if (totalText == null) {
                break missingId;
            }
            // include_entries follows the count and total texts in lookup order. If both
            // count_text and include_entries are absent, only count_text is reported.
            id = R.id.include_entries;
            View includeEntriesView = ViewLookup.findChildViewById(id, view);
            if (includeEntriesView == null) {
                break missingId;
            }
            MineEntriesBinding includeEntries = MineEntriesBinding.bind(includeEntriesView);
            id = R.id.iv_level_medal;
            ImageView ivLevelMedal = ViewLookup.findChildViewById(id, view);
            if (ivLevelMedal == null) {
                break missingId;
            }
            id = R.id.title_text;
            TextView titleText = ViewLookup.findChildViewById(id, view);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            TextView subtitleText = ViewLookup.findChildViewById(id, view);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.iv_recharge_coins;
            ImageView ivRechargeCoins = ViewLookup.findChildViewById(id, view);
            if (ivRechargeCoins == null) {
                break missingId;
            }
            id = R.id.iv_recharge_crystal;
            ImageView ivRechargeCrystal = ViewLookup.findChildViewById(id, view);
            if (ivRechargeCrystal == null) {
                break missingId;
            }
            // fl1st_recharge is the only FrameLayout among the looked-up views. The two recharge
            // tiles that follow are ConstraintLayouts.
            id = R.id.fl1st_recharge;
            FrameLayout fl1stRecharge = ViewLookup.findChildViewById(id, view);
            if (fl1stRecharge == null) {
                break missingId;
            }
            id = R.id.cl_recharge_coins;
            ConstraintLayout clRechargeCoins = ViewLookup.findChildViewById(id, view);
            if (clRechargeCoins == null) {
                break missingId;
            }
            id = R.id.cl_recharge_crystal;
            ConstraintLayout clRechargeCrystal = ViewLookup.findChildViewById(id, view);
            if (clRechargeCrystal == null) {
                break missingId;
            }
            // The id is include_bubble while the field is named bubble. Renaming the layout id
            // means changing this constant.
            id = R.id.include_bubble;
            View bubbleView = ViewLookup.findChildViewById(id, view);
            if (bubbleView == null) {
                break missingId;
            }
            MineBubbleBinding bubble = MineBubbleBinding.bind(bubbleView);
            // Nineteen arguments: the root, cast to ConstraintLayout without a check, and eighteen
            // bound children. Several share a type, so their order here must track the constructor
            // exactly.
            return new FragmentMineBinding((ConstraintLayout) view, includeSettings, includeHeader, llContent, sydatro, superSydatro, firstChargeBadge, countText, totalText, includeEntries, ivLevelMedal, titleText, subtitleText, ivRechargeCoins, ivRechargeCrystal, fl1stRecharge, clRechargeCoins, clRechargeCrystal, bubble);
        }
        // Reached only through a break, with id still holding the constant of the failed lookup. A
        // failure thrown from inside a nested bind never reaches this line.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The same view as {@link #includeHeader}, under the name other callers use. */
    public MineHeaderBinding getHeader() {
        return includeHeader;
    }

    /** The same view as {@link #includeSettings}, under the name other callers use. */
    public MineSettingsBinding getContent() {
        return includeSettings;
    }
}
