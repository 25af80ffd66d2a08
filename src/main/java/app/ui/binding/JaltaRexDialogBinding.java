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
 * Privilege dialog: back and close buttons, loading/empty/content states, count, price, rule and the list.
 */
public final class JaltaRexDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView backImage;
    public final ImageView closeImage;
    public final View closeButton;
    public final View loadingLayout;
    public final View emptyLayout;
    public final View contentLayout;
    public final TextView countText;
    public final ImageView priceIcon;
    public final TextView ruleText;
    public final RecyclerView privilegeList;

    public JaltaRexDialogBinding(ConstraintLayout rootView, ImageView backImage, ImageView closeImage, View closeButton, View loadingLayout, View emptyLayout, View contentLayout, TextView countText, ImageView priceIcon, TextView ruleText, RecyclerView privilegeList) {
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

    public static JaltaRexDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static JaltaRexDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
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
            id = R.id.privilege_list;
            RecyclerView privilegeList = ViewLookup.findChildViewById(id, view);
            if (privilegeList == null) {
                break missingId;
            }
            return new JaltaRexDialogBinding((ConstraintLayout) view, backImage, closeImage, closeButton, loadingLayout, emptyLayout, contentLayout, countText, priceIcon, ruleText, privilegeList);
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
