package app.dispatch

import androidx.fragment.app.Fragment
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.telvilia.vgo.R

/**
 * Bottom sheet asking where a picture comes from: the camera or a file. The sheet closes before
 * the chosen callback runs.
 */
class FilePickerBottomSheet(
    val title: String,
    val onClickCamera: () -> Unit,
    val onClickFile: () -> Unit,
) {

    fun show(fragment: Fragment) {
        val context = fragment.context ?: return
        QMUIBottomSheet.BottomListSheetBuilder(context)
            .setTitle(title)
            .addItem(context.getString(R.string.file_picker_camera))
            .addItem(context.getString(R.string.file_picker_file))
            .setOnSheetItemClickListener { sheet, _, position, _ ->
                sheet.dismiss()
                if (position == 0) onClickCamera() else onClickFile()
            }
            .build()
            .show()
    }
}
