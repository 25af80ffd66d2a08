/*
 * Produces the binding for account_manage_activity in one of two ways: inflate and bind, which
 * insist on every id, or the eight-argument constructor, which takes a caller's own lookups and
 * resolves the role item by itself. bind searches the ids in a fixed order and throws on the first
 * one that comes back null. Every field is final, so a binding never changes after it is built.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.item.WidgetSettingItem;
import com.telvilia.widget.widget.topbar.VgoTopBar;

import views.ViewLookup;

/**
 * Binds the views of layout account_manage_activity (the account settings items and the top bar);
 * bind fails with the id of the first missing view.
 */
public final class AccountManageActivityBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final WidgetSettingItem itemAuthTypeFive;
    public final WidgetSettingItem itemAuthTypeThree;
    public final WidgetSettingItem itemChangePassword;
    public final WidgetSettingItem itemDeleteAccount;
    public final WidgetSettingItem itemEmail;
    public final WidgetSettingItem itemPhone;
    public final VgoTopBar topBar;
    public final WidgetSettingItem itemRole;

    /**
     * The seven setting items share one type, so the compiler cannot catch swapped arguments; keep
     * the order rootView, the six items, topBar, itemRole.
     */
    public AccountManageActivityBinding(LinearLayout rootView, WidgetSettingItem itemAuthTypeFive, WidgetSettingItem itemAuthTypeThree, WidgetSettingItem itemChangePassword, WidgetSettingItem itemDeleteAccount, WidgetSettingItem itemEmail, WidgetSettingItem itemPhone, VgoTopBar topBar, WidgetSettingItem itemRole) {
        this.rootView = rootView;
        this.itemAuthTypeFive = itemAuthTypeFive;
        this.itemAuthTypeThree = itemAuthTypeThree;
        this.itemChangePassword = itemChangePassword;
        this.itemDeleteAccount = itemDeleteAccount;
        this.itemEmail = itemEmail;
        this.itemPhone = itemPhone;
        this.topBar = topBar;
        this.itemRole = itemRole;
    }

    /**
     * The form AccountManageActivity builds from its own lookups of the six items and the top
     * bar; the role item, which it does not look up, is found in the root by its id.
     */
    public AccountManageActivityBinding(LinearLayout rootView, WidgetSettingItem itemAuthTypeFive, WidgetSettingItem itemAuthTypeThree, WidgetSettingItem itemChangePassword, WidgetSettingItem itemDeleteAccount, WidgetSettingItem itemEmail, WidgetSettingItem itemPhone, VgoTopBar topBar) {
        // Unlike bind, this path does not fail when the role item is absent: findViewById returns
        // null and itemRole is stored as null, so users of this form must check it before use. A
        // null rootView throws NullPointerException here.
        this(rootView, itemAuthTypeFive, itemAuthTypeThree, itemChangePassword, itemDeleteAccount, itemEmail, itemPhone, topBar,
                (WidgetSettingItem) rootView.findViewById(R.id.item_role));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static AccountManageActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AccountManageActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that bind always runs on the new root; when
        // requested it is then added to parent, which must not be null.
        View view = inflater.inflate(R.layout.account_manage_activity, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static AccountManageActivityBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            // Ids are ordinal: first_item through sixth_item fill itemAuthTypeFive,
            // itemAuthTypeThree, itemChangePassword, itemDeleteAccount, itemEmail and itemPhone in
            // that order, so the field names never appear in the ids.
            id = R.id.first_item;
            WidgetSettingItem itemAuthTypeFive = ViewLookup.findChildViewById(id, view);
            if (itemAuthTypeFive == null) {
                break missingId;
            }
            id = R.id.second_item;
            WidgetSettingItem itemAuthTypeThree = ViewLookup.findChildViewById(id, view);
            if (itemAuthTypeThree == null) {
                break missingId;
            }
            id = R.id.third_item;
            WidgetSettingItem itemChangePassword = ViewLookup.findChildViewById(id, view);
            if (itemChangePassword == null) {
                break missingId;
            }
            id = R.id.fourth_item;
            WidgetSettingItem itemDeleteAccount = ViewLookup.findChildViewById(id, view);
            if (itemDeleteAccount == null) {
                break missingId;
            }
            id = R.id.fifth_item;
            WidgetSettingItem itemEmail = ViewLookup.findChildViewById(id, view);
            if (itemEmail == null) {
                break missingId;
            }
            id = R.id.sixth_item;
            WidgetSettingItem itemPhone = ViewLookup.findChildViewById(id, view);
            if (itemPhone == null) {
                break missingId;
            }
            // The top bar is found under title_bar_2, not under an id that matches its field name.
            id = R.id.title_bar_2;
            VgoTopBar topBar = ViewLookup.findChildViewById(id, view);
            if (topBar == null) {
                break missingId;
            }
            // The role item is required here, so a layout lacking item_role fails in bind even
            // though the eight-argument constructor would accept it.
            id = R.id.item_role;
            WidgetSettingItem itemRole = ViewLookup.findChildViewById(id, view);
            if (itemRole == null) {
                break missingId;
            }
            return new AccountManageActivityBinding((LinearLayout) view, itemAuthTypeFive, itemAuthTypeThree, itemChangePassword, itemDeleteAccount, itemEmail, itemPhone, topBar, itemRole);
        }
        // id still holds the last id tried, which is the one that returned null; if several are
        // absent, only the earliest in this order is reported.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
