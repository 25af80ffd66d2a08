/*
 * Paging factory that builds a new MomentListPageDataSource from its id, request callback, type
 * and user id on every create call. It posts each new source to its live data, so observers can
 * reach the source currently in use.
 */
package app.gift.source;

import androidx.lifecycle.MutableLiveData;

import androidx.paging.DataSource;

import login2.CaptchaResultCallback;

public final class GiftLiveSourceFactory extends DataSource.Factory {
    public final int type;

    public final MutableLiveData liveData;
    public final long id;
    public final CaptchaResultCallback request;
    public final Long userId;

    public GiftLiveSourceFactory(long j10, CaptchaResultCallback captchaResultCallback, int i5, Long l6) {
        this.id = j10;
        this.request = captchaResultCallback;
        this.type = i5;
        this.userId = l6;
        // The live data starts empty until the first create call posts a source.
        this.liveData = new MutableLiveData();
    }

    @Override // app.paging.LiveDataFactory
    public final DataSource create() {
        MomentListPageDataSource momentListPageDataSource = new MomentListPageDataSource(this.id, this.request, this.type, this.userId);
        // postValue can be called from any thread and delivers on the main thread, so observers
        // may see the source only after create has returned.
        this.liveData.postValue(momentListPageDataSource);
        return momentListPageDataSource;
    }
}
