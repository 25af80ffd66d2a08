/*
 * Fragment that offers minimize, exit and report actions for a room and forwards each tap to
 * RoomExitWidgetListener. Its arguments decide which rows are shown.
 */
package com.telvilia.selmeria.module.room.component.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.ui.base.BaseFragmentV1
import app.ui.binding.RoomExitBinding
import app.view.setOnSafeClickListener

class RoomExitWidget : BaseFragmentV1<RoomExitBinding>() {

    var listener: RoomExitWidgetListener? = null
    private var roomOwner = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the arguments or the key are missing, roomOwner stays false and the report row is
        // shown.
        arguments?.apply {
            roomOwner = getBoolean("isRoomOwner", false)
        }
        binding?.run {
            // A tap on the root container also minimizes. With no listener set, taps do nothing.
            containerRoot.setOnSafeClickListener { listener?.onMinimize() }
            ivMinimize.setOnSafeClickListener { listener?.onMinimize() }
            ivExit.setOnSafeClickListener { listener?.onExit() }
            ivReport.setOnSafeClickListener { listener?.onReport() }
            if (roomOwner) {
                llReport.isVisible = false
            } else {
                llReport.isVisible = true
            }
            arguments?.apply {
                // hideMini can only hide the minimize row. If it is absent or false, the row stays
                // as laid out.
                if (getBoolean("hideMini")) {
                    llMinimize.isVisible = false
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): RoomExitBinding {
        return RoomExitBinding.inflate(inflater, parent, false)
    }

    interface RoomExitWidgetListener {

        fun onMinimize()

        fun onExit()

        fun onReport()
    }
}
