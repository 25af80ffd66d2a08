/*
 * A Kotlin no-argument function that ends the refresh on the given RefreshLayout and returns Unit.
 */
package app.room.convene;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RefreshFinishFunction implements Function0 {
    public final int kind;
    public final RefreshLayout layout;

    public RefreshFinishFunction(RefreshLayout refreshLayout, int i) {
        this.kind = i;
        this.layout = refreshLayout;
    }

    @Override
    public final Object invoke() {
        // All three branches do the same thing, so any kind value, including ones other than 0 and
        // 1, finishes the refresh.
        switch (this.kind) {
            case 0:
                RefreshLayout refreshLayout = this.layout;
                refreshLayout.finishRefresh();
                return Unit.INSTANCE;
            case 1:
                RefreshLayout refreshLayout2 = this.layout;
                refreshLayout2.finishRefresh();
                return Unit.INSTANCE;
            default:
                RefreshLayout refreshLayout3 = this.layout;
                refreshLayout3.finishRefresh();
                return Unit.INSTANCE;
        }
    }
}
