/*
 * Shows the room playlist and narrows it by keyword. The view model's loaded songs flow into its
 * shown playlist until a search starts, and then the search button hands the trimmed keyword to
 * PlaylistSearchViewModel.search.
 */
package app.playlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.alphabet.SearchTextWatcher
import app.ui.base.BaseFragmentV1
import app.ui.binding.PlaylistSearchBinding
import app.view.setOnSafeClickListener

/**
 * Search over the room playlist: typing a keyword and pressing search hides the title and menu
 * and narrows the playlist; clearing the box brings the whole playlist back.
 */
class PlaylistSearchFragment : BaseFragmentV1<PlaylistSearchBinding>() {

    val viewModel: PlaylistSearchViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PlaylistSearchBinding =
        PlaylistSearchBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loaded songs are copied into playlist only while no search runs, so a later reload does
        // not overwrite the matches on screen.
        viewModel.musics.observe(viewLifecycleOwner) { songs ->
            if (!viewModel.isSearching) viewModel.playlist.value = songs
        }
        viewModel.initData()
        val binding = binding ?: return
        binding.btnSearch.isEnabled = false
        binding.etSearch.addTextChangedListener(SearchTextWatcher(this, 5, binding))
        binding.btnSearch.setOnSafeClickListener {
            val keyword = binding.etSearch.text?.toString()
            // A blank box does nothing, so the title and menu stay visible. The keyword is
            // trimmed, so "  rock " matches a title "Rock Song" once case is ignored.
            if (!keyword.isNullOrBlank()) {
                binding.titleView.visibility = View.GONE
                binding.menuView.visibility = View.GONE
                viewModel.search(keyword.trim())
            }
        }
    }
}
