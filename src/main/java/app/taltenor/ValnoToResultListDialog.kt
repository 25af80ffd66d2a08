package app.taltenor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base.BaseDialogFragment
import app.ui.binding.ValnoToResultListDialogBinding
import app.view.setOnSafeClickListener
import com.telvilia.chatroom.repository.valnoto.proto.ValnoToResult

/**
 * The shares of an opened lucky bag: one row per user who got one ([resultAdapter]); tapping a
 * row opens that user.
 */
class ValnoToResultListDialog : BaseDialogFragment<ValnoToResultListDialogBinding>() {

    /** The opened bag whose shares are listed; set before the dialog is shown. */
    var valnoToResult: ValnoToResult? = null

    val resultAdapter = ValnoToResultAdapter()

    override fun getWidthRatio(): Float? = 0.8F

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ValnoToResultListDialogBinding {
        return ValnoToResultListDialogBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            rvResult.layoutManager = LinearLayoutManager(view.context)
            rvResult.adapter = resultAdapter
            ivClose.setOnSafeClickListener { dismissDialog() }
        }
    }
}
