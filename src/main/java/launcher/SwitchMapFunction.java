package launcher;

import androidx.lifecycle.LiveData;

import app.gift.source.MomentLikeDataSource;

import kotlin.jvm.functions.Function1;

/**
 * Picks a load state of the moment like list's current data source, for switchMap, by kind:
 * 21 its paging (network) state, 22 its initial-load state.
 */
public final class SwitchMapFunction implements Function1<Object, LiveData<Object>> {
    public final int kind;

    public SwitchMapFunction(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public LiveData<Object> invoke(Object source) {
        if (kind == 21) {
            return (LiveData) ((MomentLikeDataSource) source).getLoadState();
        }
        return (LiveData) ((MomentLikeDataSource) source).getInitialState();
    }
}
