/*
 * When run, writes a fixed string into the content TextView of the host fragment's setting item.
 * Mode 0 only updates the text, and does nothing when the binding or its setting item is missing.
 * Any other mode also shows a "clear success" toast, whether or not a text view was found.
 */
package app.ui.agent;

import android.widget.TextView;

import com.telvilia.widget.widget.item.WidgetSettingItem;

import app.binding2.DialogBinding;
import app.util2.AppUtils;

public final class TextUpdateTask implements Runnable {
    public final SubSettingFragment host;
    public final int mode;
    public final String text;

    public TextUpdateTask(SubSettingFragment host, String text, int mode) {
        this.mode = mode;
        this.host = host;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                DialogBinding dialogBinding = this.host.binding;
                WidgetSettingItem widgetSettingItem;
                // The chained check yields null when either the binding or its setting item is
                // absent.
                TextView contentTv = (dialogBinding == null || (widgetSettingItem = dialogBinding.settingItem) == null) ? null : widgetSettingItem.getContentTv();
                if (contentTv != null) {
                    contentTv.setText((CharSequence) this.text);
                    return;
                }
                return;
            default:
                DialogBinding dialogBinding2 = this.host.binding;
                TextView contentTv2 = dialogBinding2 != null ? dialogBinding2.settingItem.getContentTv() : null;
                if (contentTv2 != null) {
                    contentTv2.setText((CharSequence) this.text);
                }
                AppUtils.postShortToast("clear success");
                return;
        }
    }
}
