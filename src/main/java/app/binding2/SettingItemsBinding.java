package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.item.WidgetSettingItem;

/**
 * Holds a LinearLayout root, two WidgetSettingItem rows and a label; the constructor only stores
 * the references it is given.
 */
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
    /**
     * Returns the LinearLayout root passed to the constructor.
     */
    @Override public final View getRoot() { return root; }
}
