/*
 * Binds the setting_items layout: a LinearLayout root holding two WidgetSettingItem rows and a
 * text label. inflate builds the tree and passes it to bind, which requires first_item,
 * second_item and label in that order and throws naming the first absent id.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import views.ViewLookup;
import com.telvilia.vgo.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.item.WidgetSettingItem;

public final class SettingItemsBinding implements ViewBinding {
    public final LinearLayout root;
    public final WidgetSettingItem firstItem;
    public final WidgetSettingItem secondItem;
    public final TextView label;

    public SettingItemsBinding(LinearLayout root, WidgetSettingItem firstItem,
            WidgetSettingItem secondItem, TextView label) {
        this.root = root;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.label = label;
    }
    @Override public final View getRoot() { return root; }

    public static SettingItemsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SettingItemsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root for bind; attaching then
        // needs a non-null parent.
        View view = inflater.inflate(R.layout.setting_items, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SettingItemsBinding bind(View view) {
        int id;
        // id is updated before each lookup, so if second_item and label are both absent, the
        // message names second_item.
        missingId: {
            id = R.id.first_item;
            WidgetSettingItem firstItem = ViewLookup.findChildViewById(id, view);
            if (firstItem == null) {
                break missingId;
            }
            id = R.id.second_item;
            WidgetSettingItem secondItem = ViewLookup.findChildViewById(id, view);
            if (secondItem == null) {
                break missingId;
            }
            id = R.id.label;
            TextView label = ViewLookup.findChildViewById(id, view);
            if (label == null) {
                break missingId;
            }
            // A root that is not a LinearLayout fails this cast with ClassCastException.
            return new SettingItemsBinding((LinearLayout) view, firstItem, secondItem, label);
        }
        // getResourceName converts the integer id into its resource name for the message; an
        // unresolvable id throws Resources.NotFoundException instead.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
