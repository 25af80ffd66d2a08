/*
 * Handles slot events for a MedalSlotManager. A slot tap opens a UsableMedalDialog for that slot
 * index holding only the usable medals. A slot change marks the manager dirty when the new list
 * differs from its current slots, then asks the callback to refresh slot visibility.
 */
package com.telvilia.vgo.module.medal.slot

import android.os.Bundle
import com.telvilia.appbase.repository.medal.proto.SlotMedal
import com.telvilia.vgo.R
import app.util2.AppUtils
import app.log.LogUtil
import medal.MedalTabFragment
import medalslot.MedalSlotManager
import java.util.ArrayList

class UsableMedalSlotListener(private val state: MedalSlotManager) :
    MedalSlotAdapterMedalSlotListener {
    override fun onSlotClick(index: Int) {
        state.run {
            try {
                // parentFragmentManager throws IllegalStateException when the fragment is not
                // attached; the catch below turns that into a toast and a logged trace.
                val fm = (fragment as MedalTabFragment).parentFragmentManager
                if (fm.isStateSaved)
                    return
                // No dialog is shown until usable medal data exists.
                val list = usableMedals ?: return
                val dialog = UsableMedalDialog().apply {
                    arguments = Bundle().apply {
                        putInt("index", index)
                    }
                    listener = MedalDialogItemClickListener(state)
                }
                val ml = arrayListOf<SlotMedal>().apply {
                    // Only medals flagged usable are offered; for example, three medals with one
                    // unusable give a list of two.
                    list.filter { it.usable }.forEach {
                        add(it)
                    }
                }
                dialog.medalList.run {
                    clear()
                    addAll(ml)
                }
                dialog.show(fm, null)
            } catch (e: IllegalStateException) {
                AppUtils.postShortToastRes(R.string.mall_data_error)
                LogUtil.logErrorWithTrace(
                    "MedalSlotComponent",
                    "parentFragmentManager is null",
                    e
                )
            }
        }
    }

    override fun onSlotChanged(datas: ArrayList<String>) {
        state.run {
            // dirty is true whenever datas does not equal medalSlots, so an unchanged list resets
            // it to false.
            dirty = datas != medalSlots
            callback?.updateMedalSlotVisibility()
        }
    }
}
