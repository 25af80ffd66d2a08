package picker

import com.luck.picture.lib.PictureSelectorFragment
import com.luck.picture.lib.config.SelectorConfig
import com.luck.picture.lib.dialog.AlbumListPopWindow
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.LocalMediaFolder
import com.luck.picture.lib.widget.RecyclerPreloadView
import com.luck.picture.lib.widget.TitleBar

/**
 * What the album grid's album-list result uses of the served picture picker's grid screen (see
 * [PickerAccess]): its title bar, album pop-up, grid and the private steps that show a folder's
 * media or the empty state. The private members are looked up by name.
 */
private object AlbumListAccess {
    private fun field(name: String) =
        PictureSelectorFragment::class.java.getDeclaredField(name).apply { isAccessible = true }

    val titleBar by lazy { field("titleBar") }
    val albumPopup by lazy { field("albumListPopWindow") }
    val setAdapterData by lazy {
        PictureSelectorFragment::class.java.getDeclaredMethod("setAdapterData", ArrayList::class.java)
            .apply { isAccessible = true }
    }
    val showDataNull by lazy {
        PictureSelectorFragment::class.java.getDeclaredMethod("showDataNull").apply { isAccessible = true }
    }
}

val PictureSelectorFragment.titleBar: TitleBar get() = AlbumListAccess.titleBar.get(this) as TitleBar
val PictureSelectorFragment.folderPopup: AlbumListPopWindow get() = AlbumListAccess.albumPopup.get(this) as AlbumListPopWindow
val PictureSelectorFragment.listView: RecyclerPreloadView get() = recyclerView

/** Loads the first page of the folder [bucketId]. */
fun PictureSelectorFragment.loadPage(bucketId: Long) = loadFirstPageMediaData(bucketId)

/** Shows [media] in the grid. */
fun PictureSelectorFragment.showItems(media: ArrayList<LocalMedia>) {
    AlbumListAccess.setAdapterData.invoke(this, media)
}

/** Shows the grid's empty state. */
fun PictureSelectorFragment.showEmpty() {
    AlbumListAccess.showDataNull.invoke(this)
}

fun AlbumListPopWindow.bindData(folders: List<LocalMediaFolder>) = bindAlbumData(folders)

/** The folder the grid shows. */
var SelectorConfig.currentItem: LocalMediaFolder?
    get() = currentLocalMediaFolder
    set(value) { currentLocalMediaFolder = value }

/** Whether media load page by page. */
val SelectorConfig.pagingEnabled: Boolean get() = isPageStrategy

/** Whether the first page is preloaded, so the grid only turns load-more on. */
val SelectorConfig.loadMoreEnabled: Boolean get() = isPreloadFirst

fun LocalMediaFolder.title(): String? = folderName
val LocalMediaFolder.id: Long get() = bucketId
fun LocalMediaFolder.items(): ArrayList<LocalMedia> = data
