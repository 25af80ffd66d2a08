package app.picker

import androidx.fragment.app.Fragment
import com.luck.picture.lib.magical.MagicalView

/**
 * The picker's full-screen photo preview; [magicalView] hosts the enter/exit transition of the shown
 * photo and is set when the view is created.
 */
open class PhotoPreviewFragment : Fragment() {
    lateinit var magicalView: MagicalView
}
