/*
 * Runs the sidebar's game-match recommend. It fetches games in preparation, queues them in
 * recommends and plays each one's SVGA animation in turn in place of the room banner. The init
 * block wires the fetch trigger (AB group B only), the click handler and the global game-invite
 * callback. fetchRecommendGames refills the queue, calls showNextRecommend and reschedules itself
 * through fetchJob. showNextRecommend keeps at most one active showJob, and hideRecommend restores
 * the banner once the queue is empty.
 */
package app.chatroom.preparinggame

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.net.error.ApiSuccess
import com.facebook.imagepipeline.nativecode.b_2
import roombinding.LayoutChatRoomSidebarBinding as StageLayoutBinding
import com.telvilia.chatroom.repository.game.proto.PreparingGameInfo
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.net.request.entity.BaseRequestEmpty
import app.config2.FbConfigManager
import app.dispatch.AcceptPkFunction
import app.chatroom.reception.FunctionObserver
import gameapi.getInPreparingGameRoomList
import app.elnodex.InviteesOnlineNotifyComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.log.LogUtil
import app.chatroom.listeners.ChatRoomBaseViewModel
import app.view.setOnSafeClickListener

class GameMatchRecommendComponent(
    val sidebarLayoutBinding: StageLayoutBinding,
    val fragment: ChatRoomFragment
) {
    /**
     * Set when the first fetch starts and never cleared here, so the fetch chain starts once.
     */
    var recommendPending: Boolean = false
    /**
     * An active job makes showNextRecommend return early.
     */
    var showJob: Job? = null
    var fetchJob: Job? = null
    /**
     * FIFO queue: fetches append, and the show loop takes from the front.
     */
    val recommends: MutableList<PreparingGameInfo> = ArrayList()

    /** The recommend fetch, under the name the room screen's teardown uses. */
    var loadJob: Job?
        get() = fetchJob
        set(value) { fetchJob = value }

    /** The job showing the queued recommends one after another, as the teardown names it. */
    var rotateJob: Job?
        get() = showJob
        set(value) { showJob = value }

    /** Drops the recommends still queued for showing. */
    fun clearBanners() {
        recommends.clear()
    }

    init {
        val roomViewModel by fragment.activityViewModels<ChatRoomBaseViewModel>()
        // Only group B starts fetching; for other groups nothing in this class fills the queue.
        if (FbConfigManager.getAbTestString("ab_room_game_match_recommend") == "B") {
            roomViewModel.hasJoinedRoomData.observe(fragment.viewLifecycleOwner, FunctionObserver(GameMatchCallback(this, 0)))
        }
        sidebarLayoutBinding.flSvgaGameMatch.setOnSafeClickListener(GameMatchCallback(this, 1))
        // Overwrites the global invite callback with a function object naming this component's
        // handleGameInvite.
        InviteesOnlineNotifyComponent.gameInviteCallback = AcceptPkFunction(
            1,
            this,
            GameMatchRecommendComponent::class.java,
            "handleGameInvite",
            "handleGameInvite(Lcom/telvilia/chatroom/repository/game/proto/PreparingGameInfo;)Z",
            0,
            8
        )
    }

    suspend fun fetchRecommendGames() {
        val request = BaseRequestEmpty()
        val result = b_2.o(Dispatchers.IO, "getInPreparingGameRoomList") { getInPreparingGameRoomList(request) }
        if (result is ApiSuccess) {
            LogUtil.debug("GameMatchRecommendComponent", "fetchRecommendGames success: $result")
            // A null list adds nothing, but showNextRecommend still runs for leftovers.
            recommends.addAll(result.data.inPreparingGameRoomInfos ?: emptyList())
            showNextRecommend()
        } else {
            LogUtil.logError("GameMatchRecommendComponent", "fetchRecommendGames failed: $result")
        }
        // Keeps only one delayed refetch pending at a time.
        fetchJob?.cancel()
        fetchJob = null
        // Fetch again after three minutes
        fetchJob = fragment.lifecycleScope.launch {
            // The chain ends only when the fragment's lifecycleScope is cancelled.
            delay(180000L)
            fetchRecommendGames()
        }
    }

    fun showNextRecommend() {
        val job = showJob
        // A fetch during a running loop just extends the queue, which the loop rechecks after each
        // item.
        if (job != null && job.isActive) {
            LogUtil.debug("GameMatchRecommendComponent", "Already showing a game match recommend, ignoring this one.")
            return
        }
        if (recommends.isEmpty()) {
            LogUtil.debug("GameMatchRecommendComponent", "No game match recommend to show.")
            return
        }
        val binding = sidebarLayoutBinding
        val banner = binding.clRoomBanner
        // Marks the banner as displaced; hideRecommend clears the mark.
        banner.tag = true
        banner.visibility = View.GONE
        binding.svgaGameMatch.visibility = View.VISIBLE
        showJob = fragment.lifecycleScope.launch {
            // Show each queued recommendation for five seconds
            do {
                if (isActive) {
                    // removeFirstOrNull tolerates clearBanners emptying the queue while the loop
                    // waits.
                    val info = recommends.removeFirstOrNull()
                    LogUtil.debug("GameMatchRecommendComponent", "Showing game match recommend: $info")
                    if (info != null) {
                        binding.flSvgaGameMatch.tag = info
                        binding.svgaGameMatch.playSvga(info.gamePKMedialUrl)
                        // Example: three queued recommends keep the animation up about 15 s before
                        // hideRecommend.
                        delay(5000L)
                    }
                }
            } while (recommends.isNotEmpty() && isActive)
            // A cancelled loop skips hiding and leaves the views as they are.
            if (isActive) {
                hideRecommend()
            }
        }
    }

    fun hideRecommend() {
        val binding = sidebarLayoutBinding
        binding.svgaGameMatch.stopAnimation()
        binding.svgaGameMatch.visibility = View.GONE
        binding.svgaGameMatch.tag = null
        binding.flSvgaGameMatch.tag = null
        binding.clRoomBanner.tag = null
        // The banner reappears only when iconLinkBanner's tag is true.
        if (binding.iconLinkBanner.tag == true) {
            binding.clRoomBanner.visibility = View.VISIBLE
        }
    }

    companion object {
        @JvmField
        var enabled: Boolean = true
    }
}
