/*
 * Adapts a Kotlin Function1 to the moment menu's OnItemClickListener, passing it the clicked
 * TextView.
 */
package app.moment8;

import android.widget.TextView;

import com.telvilia.vgo.module.moment.menu.OnItemClickListener;

import kotlin.jvm.functions.Function1;

public final class MomentMenuItemClickListener implements OnItemClickListener {
    public final Function1 onClick;

    public MomentMenuItemClickListener(Function1 onClick) {
        this.onClick = onClick;
    }

    @Override
    public final void onItemClick(TextView view) {
        Function1 callback = this.onClick;
        // With a null onClick, clicks do nothing.
        if (callback != null) {
            callback.invoke(view);
        }
    }
}
