/*
 * Supplies activity-scoped ViewModel parts: codes 0 and 2 give the activity's ViewModelStore, and
 * 1 or any other code its default factory, so models are shared with the activity. requireActivity
 * throws when detached.
 */
package app.chatroom.ui

import app.musicplaylist.MusicPlaylistFragment

class MusicViewModelSource(
    private val fragment: RoomMusicFragment,
    private val input: Int
) : Function0<Any> {

    override fun invoke(): Any {
        return when (input) {
            0 -> {
                fragment.requireActivity().viewModelStore
            }
            1 -> {
                fragment.requireActivity().defaultViewModelProviderFactory
            }
            2 -> {
                fragment.requireActivity().viewModelStore
            }
            else -> {
                fragment.requireActivity().defaultViewModelProviderFactory
            }
        }
    }
}
