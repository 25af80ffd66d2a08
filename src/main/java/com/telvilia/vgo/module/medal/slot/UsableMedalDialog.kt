/*
 * A dialog that lists the usable medals for one slot in a four-column grid. Before showing it, the
 * opener fills medalList and puts the slot index in the arguments. onViewCreated turns that index
 * into selectedIndex and dismisses with an error toast when none is known. Item taps reach this
 * dialog through a UsableMedalAdapterClickListener set as the adapter's secondaryData.
 */
package com.telvilia.vgo.module.medal.slot

import app.alphabet.MultiTypeAdapter
import views.ViewLookup
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding2.RecyclerCardBinding
import com.telvilia.appbase.repository.medal.proto.SlotMedal
import com.telvilia.vgo.R
import app.util2.AppUtils
import app.ui.dialog.BaseBindingFragment
import app.view.setOnSafeClickListener
import app.log.LogUtil

class UsableMedalDialog : BaseBindingFragment<RecyclerCardBinding>() {
    /** The medal picked for the slot [index]. */
    interface OnItemClickListener {
        fun onItemClick(index: Int, medal: SlotMedal)
    }

    /**
     * Assigned by the opener before the dialog is shown.
     */
    var listener: MedalDialogItemClickListener? = null
    var selectedIndex: Int? = null
    /**
     * Filled by the opener before show and handed to the adapter in onViewCreated.
     */
    val medalList = arrayListOf<SlotMedal>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerCardBinding {
        val view = inflater.inflate(R.layout.usable_medal_dialog,
            container,
            false)

        // Throws when a required child view is missing from the inflated layout
        @Suppress("UNCHECKED_CAST")
        fun <T : View> requireChild(id: Int): T =
            ViewLookup.findChildViewById(id, view) as T?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )

        val iconIv = requireChild<ImageView>(R.id.more_icon_iv)
        val rvList = requireChild<RecyclerView>(R.id.rv_list)
        // Looked up only so that a layout without title_tv fails here; the binding does not keep
        // it.
        requireChild<TextView>(R.id.title_tv)
        return RecyclerCardBinding(
            view as ConstraintLayout,
            iconIv,
            rvList,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Gives the dialog window a translucent black background.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#59000000")))
        // getInt yields -1 when the key is absent, and the safe call yields null when there are no
        // arguments at all.
        val index = arguments?.getInt("index", -1)
        // -1 means no index was passed; keep the current one then
        if (index == null || index != -1) {
            // With no arguments, selectedIndex becomes null here, which leads to the dismissal
            // below.
            selectedIndex = index
        }
        // With no slot index there is nothing to fill, so the user gets an error toast and the
        // dialog closes.
        if (selectedIndex == null) {
            AppUtils.postShortToastRes(R.string.mall_data_error)
            LogUtil.logError("UsableMedalDialog", "data is null")
            dismiss()
        }
        binding?.run {
            iconImage.setOnSafeClickListener {
                dismiss()
            }
            recyclerView.run {
                // Four medals per row.
                layoutManager = GridLayoutManager(context, 4)
                val adapter = MultiTypeAdapter(24)
                adapter.secondaryData = UsableMedalAdapterClickListener(this@UsableMedalDialog)
                adapter.submitList(medalList)
                setAdapter(adapter)
            }
        }
    }
}
