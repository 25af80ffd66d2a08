package music

import app.music.db.LocalPlaylistLoader
import app.music.select.MusicFormatViewModel
import app.util2.AppUtils
import kotlinx.coroutines.CoroutineScope

/**
 * The music search of the add-music page: scans the device's music as the page loads it and posts
 * the tracks whose title or artist contains [keyword] (case ignored) to [viewModel]'s list.
 * The third argument is the continuation slot of the launcher's form; it is not used.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun SearchMusicJob(
    keyword: String,
    viewModel: MusicFormatViewModel,
    continuation: Any?,
): suspend CoroutineScope.() -> Unit = {
    val all = LocalPlaylistLoader(AppUtils.appContext)()
    val found = all.filter {
        it.title.contains(keyword, ignoreCase = true) || it.artist.contains(keyword, ignoreCase = true)
    }
    viewModel.musicList.postValue(found)
}
