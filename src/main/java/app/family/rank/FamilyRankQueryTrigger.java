/*
 * Paging data-source factory that holds a timestamp, a page index and a refresh flag, and turns
 * them into a fresh FamilyRankPageDataSource on every create call.
 */
package app.family.rank;

import androidx.lifecycle.MutableLiveData;

import androidx.paging.DataSource;

public final class FamilyRankQueryTrigger extends DataSource.Factory {

   public final long timestamp;
   public final int pageIndex;
   public final boolean forceRefresh;
   public final MutableLiveData resultLiveData;

   public FamilyRankQueryTrigger(
           long timestamp,
           int pageIndex,
           boolean forceRefresh
   ) {
      this.timestamp = timestamp;
      this.pageIndex = pageIndex;
      this.forceRefresh = forceRefresh;
      this.resultLiveData = new MutableLiveData();
   }

   @Override
   public final DataSource create() {
      boolean forceRefresh = this.forceRefresh;
      long timestamp = this.timestamp;
      int pageIndex = this.pageIndex;

      var dataSource = new FamilyRankPageDataSource(timestamp, pageIndex, forceRefresh);
      // postValue hands the new source to observers on the main thread, so callers can reach the
      // source currently in use. If several are posted before delivery, observers see only the
      // last.
      resultLiveData.postValue(dataSource);
      return dataSource;
   }
}
