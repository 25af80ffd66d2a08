package action;

import androidx.lifecycle.LiveData;

import app.paging.Listing;

import kotlin.jvm.functions.Function1;

/**
 * Picks one stream of the moment like list's current {@link Listing}, for switchMap, by kind:
 * 11 the paged likes, 12 their refresh state.
 */
public final class ClickAction implements Function1<Object, LiveData<Object>> {
    public final int kind;

    public ClickAction(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public LiveData<Object> invoke(Object listing) {
        if (kind == 11) {
            return (LiveData) ((Listing<?>) listing).getPagedList();
        }
        return (LiveData) ((Listing<?>) listing).getRefreshState();
    }
}
