package picker

import android.widget.TextView
import com.luck.picture.lib.PictureSelectorFragment
import com.luck.picture.lib.PictureSelectorPreviewFragment
import com.luck.picture.lib.adapter.PictureImageGridAdapter
import com.luck.picture.lib.basic.PictureCommonFragment
import com.luck.picture.lib.config.SelectorConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.widget.RecyclerPreloadView
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * The members of the served picture picker's screens that its own listeners use (the album grid's
 * scroll listener, the system picker's result, the preview's size callbacks). They are private or
 * protected in the library, so each is looked up by name.
 */
object PickerAccess {
    private fun field(type: Class<*>, name: String): Field =
        type.getDeclaredField(name).apply { isAccessible = true }

    private fun method(type: Class<*>, name: String, vararg params: Class<*>): Method =
        type.getDeclaredMethod(name, *params).apply { isAccessible = true }

    private val selectorConfig by lazy { field(PictureCommonFragment::class.java, "selectorConfig") }
    private val gridAdapter by lazy { field(PictureSelectorFragment::class.java, "mAdapter") }
    private val gridRecycler by lazy { field(PictureSelectorFragment::class.java, "mRecycler") }
    private val gridTimeLabel by lazy { field(PictureSelectorFragment::class.java, "tvCurrentDataTime") }
    private val buildLocalMedia by lazy {
        method(PictureCommonFragment::class.java, "buildLocalMedia", String::class.java)
    }
    private val dispatchTransformResult by lazy {
        method(PictureCommonFragment::class.java, "dispatchTransformResult")
    }
    private val previewStart by lazy {
        method(PictureSelectorPreviewFragment::class.java, "start", IntArray::class.java)
    }

    fun config(fragment: PictureCommonFragment): SelectorConfig = selectorConfig.get(fragment) as SelectorConfig

    fun adapter(fragment: PictureSelectorFragment): PictureImageGridAdapter =
        gridAdapter.get(fragment) as PictureImageGridAdapter

    fun recyclerView(fragment: PictureSelectorFragment): RecyclerPreloadView =
        gridRecycler.get(fragment) as RecyclerPreloadView

    fun timeLabel(fragment: PictureSelectorFragment): TextView = gridTimeLabel.get(fragment) as TextView

    fun buildMedia(fragment: PictureCommonFragment, path: String): LocalMedia =
        buildLocalMedia.invoke(fragment, path) as LocalMedia

    fun dispatchResult(fragment: PictureCommonFragment) {
        dispatchTransformResult.invoke(fragment)
    }

    /** The preview's own size callback: starts the preview's enter animation from the size. */
    @JvmStatic
    fun applyResult(fragment: PictureSelectorPreviewFragment, size: IntArray) {
        previewStart.invoke(fragment, size)
    }
}

val PictureCommonFragment.config: SelectorConfig get() = PickerAccess.config(this)
val PictureSelectorFragment.adapter: PictureImageGridAdapter get() = PickerAccess.adapter(this)
val PictureSelectorFragment.recyclerView: RecyclerPreloadView get() = PickerAccess.recyclerView(this)
val PictureSelectorFragment.timeLabel: TextView get() = PickerAccess.timeLabel(this)
fun PictureCommonFragment.buildMedia(path: String): LocalMedia = PickerAccess.buildMedia(this, path)
fun PictureCommonFragment.dispatchResult() = PickerAccess.dispatchResult(this)
/** Leaves the picker with nothing picked, as the library's back key does. */
fun PictureCommonFragment.onBackFinish() = onKeyBackFragmentFinish()
