/*
 * Holds typed references to the dialog layout's root LinearLayout and its settings rows, text
 * views and plain views. inflate leads to bind, which requires all seventeen child views,
 * including the agent-apply row and its line, and throws naming the first one absent. Two
 * constructors let a caller skip bind. The shorter one takes the root and fifteen child views,
 * finds the agent-apply pair by searching the root itself, then hands off to the full constructor.
 * The cache row is exposed under two field names that always point at the same object.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.item.WidgetSettingItem;

import views.ViewLookup;

/**
 * Binds the views of layout dialog; callers may also build it from views they looked up themselves.
 */
public final class DialogBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final WidgetSettingItem action10Item;
    public final WidgetSettingItem accountItem;
    public final WidgetSettingItem spareItem;
    public final WidgetSettingItem action1Item;
    public final WidgetSettingItem versionItem;
    public final WidgetSettingItem routedItem;
    public final WidgetSettingItem agencyItem;
    public final WidgetSettingItem action7Item;
    public final WidgetSettingItem action8Item;
    public final WidgetSettingItem action11Item;
    public final WidgetSettingItem cacheItem;
    /** The same item as {@link #cacheItem}, under the name the cache-size updater uses. */
    public final WidgetSettingItem settingItem;
    public final WidgetSettingItem action0Item;
    public final View plainView;
    public final TextView action9Text;
    /**
     * bind stores this only after a non-null check, but the shorter constructor stores its own
     * lookup result unchecked, so code reaching this binding by that path should not assume it is
     * non-null.
     */
    public final WidgetSettingItem itemAgentApply;
    /**
     * Follows the same rule as itemAgentApply: bind checks it, but the shorter constructor's
     * lookup stores it unchecked.
     */
    public final View lineAgentApply;
    public final TextView spareText;

    /** The settings screen's own lookup, which leaves the agent-apply row to be found in rootView. */
    public DialogBinding(LinearLayout rootView, WidgetSettingItem action10Item, WidgetSettingItem accountItem, WidgetSettingItem spareItem, WidgetSettingItem action1Item, WidgetSettingItem versionItem, WidgetSettingItem routedItem, WidgetSettingItem agencyItem, WidgetSettingItem action7Item, WidgetSettingItem action8Item, WidgetSettingItem action11Item, WidgetSettingItem cacheItem, WidgetSettingItem action0Item, View plainView, TextView action9Text, TextView spareText) {
        // Both lookups search rootView, so rootView must be the dialog's own root. The agent-apply
        // result is cast to WidgetSettingItem, so a view of another type under that id fails with
        // ClassCastException.
        this(rootView, action10Item, accountItem, spareItem, action1Item, versionItem, routedItem, agencyItem, action7Item, action8Item, action11Item, cacheItem, action0Item, plainView, action9Text, spareText,
                (WidgetSettingItem) ViewLookup.findChildViewById(R.id.item_agent_apply, rootView), ViewLookup.findChildViewById(R.id.line_agent_apply, rootView));
    }

    /**
     * Copies each argument straight into its field with no null checks, and writes cacheItem into
     * both cacheItem and settingItem.
     */
    public DialogBinding(LinearLayout rootView, WidgetSettingItem action10Item, WidgetSettingItem accountItem, WidgetSettingItem spareItem, WidgetSettingItem action1Item, WidgetSettingItem versionItem, WidgetSettingItem routedItem, WidgetSettingItem agencyItem, WidgetSettingItem action7Item, WidgetSettingItem action8Item, WidgetSettingItem action11Item, WidgetSettingItem cacheItem, WidgetSettingItem action0Item, View plainView, TextView action9Text, TextView spareText, WidgetSettingItem itemAgentApply, View lineAgentApply) {
        this.rootView = rootView;
        this.action10Item = action10Item;
        this.accountItem = accountItem;
        this.spareItem = spareItem;
        this.action1Item = action1Item;
        this.versionItem = versionItem;
        this.routedItem = routedItem;
        this.agencyItem = agencyItem;
        this.action7Item = action7Item;
        this.action8Item = action8Item;
        this.action11Item = action11Item;
        this.cacheItem = cacheItem;
        // Both fields are final and set from the same argument, so they stay the same object for
        // the binding's whole lifetime.
        this.settingItem = cacheItem;
        this.action0Item = action0Item;
        this.plainView = plainView;
        this.action9Text = action9Text;
        this.spareText = spareText;
        this.itemAgentApply = itemAgentApply;
        this.lineAgentApply = lineAgentApply;
    }

    /**
     * Returns the same LinearLayout that bind received as its view, or that a caller passed to a
     * constructor.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached, with no parent to supply layout params.
     */
    public static DialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is always inflated with attach off and added afterwards, so the inflated root is
     * what reaches bind. attachToParent true with a null parent throws from addView.
     */
    public static DialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks up seventeen children in a fixed order, starting at action10_item. When several are
     * absent, the message names the earliest in this sequence; for example, a missing cache_item
     * is reported before a missing spare_text.
     */
    public static DialogBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.action10_item;
            WidgetSettingItem action10Item = ViewLookup.findChildViewById(id, view);
            if (action10Item == null) {
                break missingId;
            }
            id = R.id.account_item;
            WidgetSettingItem accountItem = ViewLookup.findChildViewById(id, view);
            if (accountItem == null) {
                break missingId;
            }
            id = R.id.spare_item;
            WidgetSettingItem spareItem = ViewLookup.findChildViewById(id, view);
            if (spareItem == null) {
                break missingId;
            }
            id = R.id.action1_item;
            WidgetSettingItem action1Item = ViewLookup.findChildViewById(id, view);
            if (action1Item == null) {
                break missingId;
            }
            id = R.id.version_item;
            WidgetSettingItem versionItem = ViewLookup.findChildViewById(id, view);
            if (versionItem == null) {
                break missingId;
            }
            id = R.id.routed_item;
            WidgetSettingItem routedItem = ViewLookup.findChildViewById(id, view);
            if (routedItem == null) {
                break missingId;
            }
            id = R.id.agency_item;
            WidgetSettingItem agencyItem = ViewLookup.findChildViewById(id, view);
            if (agencyItem == null) {
                break missingId;
            }
            id = R.id.action7_item;
            WidgetSettingItem action7Item = ViewLookup.findChildViewById(id, view);
            if (action7Item == null) {
                break missingId;
            }
            id = R.id.action8_item;
            WidgetSettingItem action8Item = ViewLookup.findChildViewById(id, view);
            if (action8Item == null) {
                break missingId;
            }
            id = R.id.action11_item;
            WidgetSettingItem action11Item = ViewLookup.findChildViewById(id, view);
            if (action11Item == null) {
                break missingId;
            }
            id = R.id.cache_item;
            WidgetSettingItem cacheItem = ViewLookup.findChildViewById(id, view);
            if (cacheItem == null) {
                break missingId;
            }
            id = R.id.action0_item;
            WidgetSettingItem action0Item = ViewLookup.findChildViewById(id, view);
            if (action0Item == null) {
                break missingId;
            }
            id = R.id.plain_view;
            View plainView = ViewLookup.findChildViewById(id, view);
            if (plainView == null) {
                break missingId;
            }
            id = R.id.action9_text;
            TextView action9Text = ViewLookup.findChildViewById(id, view);
            if (action9Text == null) {
                break missingId;
            }
            id = R.id.spare_text;
            TextView spareText = ViewLookup.findChildViewById(id, view);
            if (spareText == null) {
                break missingId;
            }
            // Unlike the shorter constructor, bind treats the agent-apply row and its line as
            // required, so a dialog layout without them cannot be bound this way.
            id = R.id.item_agent_apply;
            WidgetSettingItem itemAgentApply = ViewLookup.findChildViewById(id, view);
            if (itemAgentApply == null) {
                break missingId;
            }
            id = R.id.line_agent_apply;
            View lineAgentApply = ViewLookup.findChildViewById(id, view);
            if (lineAgentApply == null) {
                break missingId;
            }
            // Reached only when all seventeen lookups returned non-null. The cast fails with
            // ClassCastException if view is not a LinearLayout.
            return new DialogBinding((LinearLayout) view, action10Item, accountItem, spareItem, action1Item, versionItem, routedItem, agencyItem, action7Item, action8Item, action11Item, cacheItem, action0Item, plainView, action9Text, spareText, itemAgentApply, lineAgentApply);
        }
        // getResourceName turns the failing id into its package:type/entry form for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
