/*
 * Wraps the privilege dialog layout and exposes its root plus twenty-one child views as final
 * fields. inflate builds the view tree from the layout and passes it to bind. bind resolves every
 * child by id in a fixed order and aborts at the first one not found, so a binding exists only
 * when all of them are present. The loading, empty and content views and the close button are held
 * as plain View, while the other fields carry specific widget types.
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
import android.widget.LinearLayout;

/**
 * Privilege dialog: back and close buttons, loading/empty/content states, count, price, rule and the list.
 */
public final class JaltaRexDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView backImage;
    public final ImageView closeImage;
    /**
     * closeButton and closeImage are separate ids with separate lookups, and bind requires both.
     */
    public final View closeButton;
    /**
     * These three are typed as View, so bind needs nothing from them beyond being views under
     * their ids.
     */
    public final View loadingLayout;
    public final View emptyLayout;
    public final View contentLayout;
    public final TextView countText;
    public final ImageView priceIcon;
    public final TextView ruleText;
    public final RecyclerView privilegeList;
    public final TextView btnAction;
    public final LinearLayout countdownLayout;
    public final TextView tvCountdown;
    public final TextView tvSydatroHint;
    public final TextView tvBalance;
    public final LinearLayout introLayout;
    public final LinearLayout priceLayout;
    public final LinearLayout balanceLayout;
    public final LinearLayout buyTipLayout;
    /**
     * priceText and dailyPriceText are separate lookups, and a missing daily_price_text alone is
     * enough to fail bind.
     */
    public final TextView priceText;
    public final TextView dailyPriceText;

    /**
     * Fields are assigned in a different order from the parameters, which has no effect: each
     * final field is set exactly once from the argument of the same name. Callers must still pass
     * arguments in parameter order.
     */
    public JaltaRexDialogBinding(ConstraintLayout rootView, ImageView backImage, ImageView closeImage, View closeButton, View loadingLayout, View emptyLayout, View contentLayout, TextView countText, ImageView priceIcon, TextView ruleText, RecyclerView privilegeList, TextView btnAction, LinearLayout countdownLayout, TextView tvCountdown, TextView tvSydatroHint, TextView tvBalance, LinearLayout introLayout, LinearLayout priceLayout, LinearLayout balanceLayout, LinearLayout buyTipLayout, TextView priceText, TextView dailyPriceText) {
        this.priceText = priceText;
        this.dailyPriceText = dailyPriceText;
        this.btnAction = btnAction;
        this.countdownLayout = countdownLayout;
        this.tvCountdown = tvCountdown;
        this.tvSydatroHint = tvSydatroHint;
        this.tvBalance = tvBalance;
        this.introLayout = introLayout;
        this.priceLayout = priceLayout;
        this.balanceLayout = balanceLayout;
        this.buyTipLayout = buyTipLayout;
        this.rootView = rootView;
        this.backImage = backImage;
        this.closeImage = closeImage;
        this.closeButton = closeButton;
        this.loadingLayout = loadingLayout;
        this.emptyLayout = emptyLayout;
        this.contentLayout = contentLayout;
        this.countText = countText;
        this.priceIcon = priceIcon;
        this.ruleText = ruleText;
        this.privilegeList = privilegeList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout attributes get no container to build params from, and the
     * view is never attached.
     */
    public static JaltaRexDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static JaltaRexDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root fitting layout params. addView
        // below runs only when attachToParent is true, and then parent must not be null.
        View view = inflater.inflate(R.layout.jalta_rex_privilege_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static JaltaRexDialogBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            // Lookups run from the header images and close button, through the state views, count,
            // price icon, rule and list, to the price texts. The first null decides the reported
            // id: if close_button and rule_text are both absent, close_button is named because it
            // is checked third.
            id = R.id.back_image;
            ImageView backImage = ViewLookup.findChildViewById(id, view);
            if (backImage == null) {
                break missingId;
            }
            id = R.id.close_image;
            ImageView closeImage = ViewLookup.findChildViewById(id, view);
            if (closeImage == null) {
                break missingId;
            }
            id = R.id.close_button;
            View closeButton = ViewLookup.findChildViewById(id, view);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.loading_layout;
            View loadingLayout = ViewLookup.findChildViewById(id, view);
            if (loadingLayout == null) {
                break missingId;
            }
            id = R.id.empty_layout;
            View emptyLayout = ViewLookup.findChildViewById(id, view);
            if (emptyLayout == null) {
                break missingId;
            }
            id = R.id.content_layout;
            View contentLayout = ViewLookup.findChildViewById(id, view);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.count_text;
            TextView countText = ViewLookup.findChildViewById(id, view);
            if (countText == null) {
                break missingId;
            }
            id = R.id.price_icon;
            ImageView priceIcon = ViewLookup.findChildViewById(id, view);
            if (priceIcon == null) {
                break missingId;
            }
            id = R.id.rule_text;
            TextView ruleText = ViewLookup.findChildViewById(id, view);
            if (ruleText == null) {
                break missingId;
            }
            // To add a view to this binding, add a field, a constructor parameter, a lookup in
            // this block and an argument in the constructor call below, keeping them in matching
            // order.
            id = R.id.privilege_list;
            RecyclerView privilegeList = ViewLookup.findChildViewById(id, view);
            if (privilegeList == null) {
                break missingId;
            }
            id = R.id.btn_action;
            TextView btnAction = ViewLookup.findChildViewById(id, view);
            if (btnAction == null) {
                break missingId;
            }
            id = R.id.countdown_layout;
            LinearLayout countdownLayout = ViewLookup.findChildViewById(id, view);
            if (countdownLayout == null) {
                break missingId;
            }
            id = R.id.tv_countdown;
            TextView tvCountdown = ViewLookup.findChildViewById(id, view);
            if (tvCountdown == null) {
                break missingId;
            }
            id = R.id.tv_sydatro_hint;
            TextView tvSydatroHint = ViewLookup.findChildViewById(id, view);
            if (tvSydatroHint == null) {
                break missingId;
            }
            id = R.id.tv_balance;
            TextView tvBalance = ViewLookup.findChildViewById(id, view);
            if (tvBalance == null) {
                break missingId;
            }
            id = R.id.intro_layout;
            LinearLayout introLayout = ViewLookup.findChildViewById(id, view);
            if (introLayout == null) {
                break missingId;
            }
            id = R.id.price_layout;
            LinearLayout priceLayout = ViewLookup.findChildViewById(id, view);
            if (priceLayout == null) {
                break missingId;
            }
            id = R.id.balance_layout;
            LinearLayout balanceLayout = ViewLookup.findChildViewById(id, view);
            if (balanceLayout == null) {
                break missingId;
            }
            id = R.id.buy_tip_layout;
            LinearLayout buyTipLayout = ViewLookup.findChildViewById(id, view);
            if (buyTipLayout == null) {
                break missingId;
            }
            id = R.id.price_text;
            TextView priceText = ViewLookup.findChildViewById(id, view);
            if (priceText == null) {
                break missingId;
            }
            id = R.id.daily_price_text;
            TextView dailyPriceText = ViewLookup.findChildViewById(id, view);
            if (dailyPriceText == null) {
                break missingId;
            }
            // Reached only when all twenty-one lookups returned non-null; the root must also be a
            // ConstraintLayout, or this cast throws ClassCastException.
            return new JaltaRexDialogBinding((ConstraintLayout) view, backImage, closeImage, closeButton, loadingLayout, emptyLayout, contentLayout, countText, priceIcon, ruleText, privilegeList, btnAction, countdownLayout, tvCountdown, tvSydatroHint, tvBalance, introLayout, priceLayout, balanceLayout, buyTipLayout, priceText, dailyPriceText);
        }
        // Reached only through a break, with id holding the first lookup that came back null.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /** The same view as {@link #btnAction}, under the name other callers use. */
    public TextView getActionButton() {
        return btnAction;
    }
}
