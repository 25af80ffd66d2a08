package action;

import androidx.lifecycle.LiveData;

import app.paging.Listing;

import kotlin.jvm.functions.Function1;

/**
 * Picks one stream of the moment like list's current {@link Listing}, for switchMap, by kind:
 * 11 the paged likes, 12 their refresh state.
 */
public final class ClickAction implements Function1<Object, LiveData<?>> {
    public final int kind;

    public ClickAction(int kind) {
        this.kind = kind;
    }

    @Override
    public LiveData<?> invoke(Object listing) {
        if (kind == 11) {
            return ((Listing<?>) listing).getPagedList();
        }
        return ((Listing<?>) listing).getRefreshState();
    }
}
