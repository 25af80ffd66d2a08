/*
 * Home screen callbacks written as Function1 objects, each bound to a RoomsFragment; most cast
 * their Any? argument to the one type they expect, so a wrong type throws ClassCastException.
 * WithLoadState turns paging load states into empty-view, loading-view, toast and analytics
 * updates, using the fragment's visibleIds set and the shared RoomsFragment.isFirstVisit flag.
 * LoadTopRank and LoadBackgroundAnim fill the rank carousels and the banner from loaded data, and
 * the other handlers each forward a click or signal to one fragment method.
 */
package app.home2

import app.adapter2.MultiTypeAdapter
import analytics.Analytics
import app.banner2.BannerData
import app.roomlist.datasource.RoomListPageDataSource
import app.ui.dispatch3.AnalyticsEvent
import app.util2.AppUtils
import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.telvilia.appbase.repository.banner.proto.RankTopResult
import com.telvilia.chatroom.repository.room.proto.RoomInfo
import com.telvilia.vgo.R

sealed class HomeActionHandler(
    protected val owner: RoomsFragment
) : Function1<Any?, Unit> {

    class WithLoadState(owner: RoomsFragment) : HomeActionHandler(owner) {
        override fun invoke(obj: Any?) {
            val loadState = obj as CombinedLoadStates
            val isFirstLoading = loadState.refresh is LoadState.Loading
            val visibleIds = owner.visibleIds
            // A new refresh clears the reported room ids, so sojourn rooms are reported again
            // after each reload.
            if (isFirstLoading) {
                visibleIds.clear()
            }
            val refresh = loadState.refresh
            val adapter = owner.adapter
            // The empty view shows only once the refresh has settled with no items; while the
            // refresh is loading, it stays hidden.
            if (refresh !is LoadState.Loading && adapter.itemCount == 0) {
                owner.binding?.emptyView?.visibility = View.VISIBLE
                // Whichever branch runs first while isFirstVisit is true logs its event and clears
                // the flag, so at most one of the two open events fires until the flag is set true
                // again.
                if (RoomsFragment.isFirstVisit) {
                    Analytics.logEvent("open_room_list_empty")
                    RoomsFragment.isFirstVisit = false
                }
            } else {
                owner.binding?.emptyView?.visibility = View.GONE
                if (RoomsFragment.isFirstVisit) {
                    val event = AnalyticsEvent("open_room_list_size", 7)
                    event.putString("pStr0", adapter.itemCount.toString())
                    Analytics.logEvent(event)
                    RoomsFragment.isFirstVisit = false
                }
            }
            // A finished or a failed refresh stops the loading view; a refresh that is still
            // loading leaves it running.
            if (refresh is LoadState.NotLoading) {
                owner.binding?.loadingView?.finish()
            } else if (refresh is LoadState.Error) {
                owner.binding?.loadingView?.finish()
                AppUtils.postShortToastRes(R.string.app_message_network_unavailable)
            }
            // Impressions are counted only when neither refresh nor append is loading, so the
            // snapshot is not read mid-load.
            if (refresh !is LoadState.Loading && loadState.append !is LoadState.Loading) {
                if (RoomListPageDataSource.newSojourn) {
                    // visibleIds.add returns false for an id already present, so each room is
                    // reported at most once per refresh; null snapshot items are skipped.
                    adapter.snapshot().forEachIndexed { index, item ->
                        val room = item as RoomInfo?
                        if (room != null && room.newSojourn && visibleIds.add(room.roomId)) {
                            val event = AnalyticsEvent("soj_show_soj_room", 7)
                            event.putString("type", room.countryRegionCode.orEmpty())
                            // Positions are 1-based and bucketed: index 0 gives position 1 and
                            // "1~5", index 12 gives 13 and "11~20", index 25 gives "≥21".
                            val pos = index + 1
                            val code = when {
                                pos <= 5 -> "1~5"
                                pos <= 10 -> "6~10"
                                pos <= 20 -> "11~20"
                                else -> "≥21"
                            }
                            event.putString("code", code)
                            event.report()
                        }
                    }
                }
            }
        }
    }

    class WithOpenRankingList(owner: RoomsFragment) : HomeActionHandler(owner) {
        override fun invoke(obj: Any?) {
            val it = obj as View
            owner.openRanking()
        }
    }

    class WithReloadBanner(owner: RoomsFragment) : HomeActionHandler(owner) {
        override fun invoke(obj: Any?) {
            val view = obj as View
            owner.loadBannersAndTrack()
        }
    }

    class OpenFamilyRankingList(owner: RoomsFragment) : HomeActionHandler(owner) {
        override fun invoke(obj: Any?) {
            val it = obj as View
            owner.openFamilyRanking()
        }
    }

    class LoadBackgroundAnim(owner: RoomsFragment) : HomeActionHandler(owner) {
        override fun invoke(it: Any?) {
            // Without a binding or a banner view, nothing happens; when the banner view exists,
            // the list must be non-null or the !! below throws.
            val bannerData = it as List<BannerData>?
            owner.binding?.let { binding ->
                val bannerView = binding.banner
                if (bannerView != null) {
                    bannerView.visibility = View.VISIBLE
                    bannerView.setBanners(bannerData!!)
                }
            }
        }
    }

    class LoadTopRank(owner: RoomsFragment) : HomeActionHandler(owner) {
        override fun invoke(obj: Any?) {
            // A result with no rankTop3Info changes nothing; each carousel below is filled on its
            // own and left untouched when its data is null or empty.
            val rawData = (obj as RankTopResult).rankTop3Info
            if (rawData != null) {
                with(rawData) {
                    owner.binding?.let { binding ->
                        val carousel = binding.topRankCarousel
                        // Null pages become empty lists, so the adapter receives only non-null
                        // pages; setAdapter2 gets true only when there is more than one page.
                        val carouselData = rankTop3S?.map { validList -> validList ?: emptyList() }
                        if (carouselData != null && carouselData.isNotEmpty()) {
                            carousel.visibility = View.VISIBLE
                            val rankAdapter = MultiTypeAdapter(1, RankEntryClickListener(owner, 2))
                            rankAdapter.setItems(carouselData)
                            carousel.setAdapter2(rankAdapter, carouselData.size > 1)
                        }
                    }
                    owner.binding?.let { binding ->
                        val carousel = binding.cpRankCarousel
                        val carouselData = cpRankTop3S?.map { validList -> validList ?: emptyList() }
                        if (carouselData != null && carouselData.isNotEmpty()) {
                            // 每个 CP 条目单独包成一页
                            val flatItems: ArrayList<Any> = ArrayList()
                            carouselData.forEach { item ->
                                item.forEach { flatItems.add(listOf(it)) }
                            }
                            carousel.visibility = View.VISIBLE
                            val rankAdapter = MultiTypeAdapter(2, RankEntryClickListener(owner, 3))
                            rankAdapter.setItems(flatItems)
                            carousel.setAdapter2(rankAdapter, flatItems.size > 1)
                        }
                    }
                    owner.binding?.let { binding ->
                        val carousel = binding.familyRankCarousel
                        val carouselData = familyRankTop3S?.map { validList -> validList ?: emptyList() }
                        if (carouselData != null && carouselData.isNotEmpty()) {
                            carousel.visibility = View.VISIBLE
                            val rankAdapter = MultiTypeAdapter(3, RankEntryClickListener(owner, 0))
                            rankAdapter.setItems(carouselData)
                            carousel.setAdapter2(rankAdapter, carouselData.size > 1)
                        }
                    }
                }
            }
        }
    }

    class UpdateFamilyRankingEntry(owner: RoomsFragment) : HomeActionHandler(owner) {
        override fun invoke(it: Any?) {
            owner.updateRankingEntryVisibility()
        }
    }
}
