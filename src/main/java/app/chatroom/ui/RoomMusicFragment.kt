package app.chatroom.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.music.LiveDataViewModel
import app.music2.MusicPlayerManager
import app.seat.SeatsViewModel
import app.treasurebox.rank.MultiCallbackHandler
import app.ui.base.BaseFragmentV1
import app.ui.binding.ProgressBinding
import com.telvilia.vgo.R
import music.MusicInfo
import roomstate.RoomState
import store.MultiItemAdapter

/**
 * The room's music playlist page (shown first in [MusicPlayListDialogFragment], or over the whole
 * activity): two tabs (all tracks, liked tracks), the list with the current track marked, the
 * progress of the playing track, and the add, edit, locate and play-all controls.
 * Its list and the room's player state are activity-scoped, so they are shared with the room.
 */
class RoomMusicFragment : BaseFragmentV1<ProgressBinding>() {

    /** The playlist as shown: all tracks, or the liked ones sorted ([ItemListViewModel.getMusicList]). */
    val viewModel: ItemListViewModel by ViewModelLazy(
        ItemListViewModel::class,
        { MusicViewModelSource(this, 0).invoke() as androidx.lifecycle.ViewModelStore },
        { MusicViewModelSource(this, 1).invoke() as androidx.lifecycle.ViewModelProvider.Factory },
        { CreationExtras.Empty }
    )

    @get:JvmName("playViewModelLazy") private val playViewModel: LiveDataViewModel by activityViewModels()

    /** The room's seats; a track resumed by someone not on a seat is not heard. */
    val seatsViewModel: Lazy<SeatsViewModel> = activityViewModels()

    /** The list (type 2 of [MultiItemAdapter]): its rows call back through [callbackHandler] to this page. */
    val adapter = MultiItemAdapter(2).apply {
        items = ArrayList<MusicInfo>()
        callbackHandler = MultiCallbackHandler(0, this@RoomMusicFragment)
    }

    /** The room's player state: current track, progress and play state ([LiveDataViewModel.playMode]). */
    fun getPlayViewModel(): LiveDataViewModel = playViewModel

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ProgressBinding {
        return ProgressBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter

        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.all))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.music_tab_liked))
        binding.tabLayout.addOnTabSelectedListener(MusicTabSelectedListener(this))

        binding.ivAdd.setOnClickListener { MusicListActions(this, 0).invoke(null) }
        binding.ivEdit.setOnClickListener { MusicListActions(this, 1).invoke(null) }
        binding.ivLocate.setOnClickListener { MusicListActions(this, 2).invoke(null) }
        binding.tvPlayAll.setOnClickListener { MusicListActions(this, 7).invoke(null) }

        // The room's list feeds the page's list; each change is shown for the selected tab.
        val actions = { kind: Int -> Observer<Any?> { value -> MusicListActions(this, kind).invoke(value) } }
        playViewModel.playlist.observe(viewLifecycleOwner) { list ->
            @Suppress("UNCHECKED_CAST")
            viewModel.setItems((list as List<MusicInfo>?).orEmpty())
        }
        (viewModel.items as androidx.lifecycle.LiveData<Any?>).observe(viewLifecycleOwner, actions(3))
        (playViewModel.live as androidx.lifecycle.LiveData<Any?>).observe(viewLifecycleOwner, actions(4))
        (playViewModel.loadingLive as androidx.lifecycle.LiveData<Any?>).observe(viewLifecycleOwner, actions(5))
        (playViewModel.playMode as androidx.lifecycle.LiveData<Any?>).observe(viewLifecycleOwner, actions(6))
    }

    /**
     * Sets the empty list's text: nothing found for a search, no liked track on the liked tab, or
     * an empty playlist.
     */
    fun updateEmptyState(isSearch: Boolean, isLikedTab: Boolean) {
        val text = when {
            isSearch -> R.string.music_search_empty
            isLikedTab -> R.string.music_liked_empty
            else -> R.string.music_list_empty
        }
        (binding?.emptyView as? TextView)?.setText(text)
    }

    /**
     * Shows the play state on the play controls: activated while a track plays (state 1), and the
     * bottom panel only while there is a current track.
     */
    fun updatePlayMode(state: Int) {
        val binding = binding ?: return
        binding.playControls.isActivated = state == MusicPlayerManager.PLAY_STATUS_PLAY
        binding.bottomPanel.visibility = if (adapter.currentMusic == null) View.GONE else View.VISIBLE
    }

    /**
     * Shows the locate control only when the current track is in the shown list, so that it can be
     * scrolled to.
     */
    fun updateLocateButton() {
        val binding = binding ?: return
        val current = adapter.currentMusic
        val shown = current != null && (adapter.items as List<*>).contains(current)
        binding.ivLocate.visibility = if (shown) View.VISIBLE else View.GONE
    }

    /**
     * Plays [item] in the room: the shown list (of the selected tab) becomes the room's playlist,
     * so the next track follows this list.
     */
    fun playMusic(item: MusicInfo) {
        val likedTab = binding?.tabLayout?.selectedTabPosition == 1
        val player = MusicPlayerManager.getInstance()
        player.setPlayList(if (likedTab) 1 else 0, viewModel.getMusicList(likedTab).toMutableList())
        if (!player.playMusic(item)) {
            RoomState.configHolder.stopMusic()
        }
    }
}
