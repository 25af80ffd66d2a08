package com.telvilia.vgo.module.profiler.widget.photos.manager

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import picker.FileAdapter.GlideImageEngine

/**
 * Opens the gallery for the photo manager's new photos. The picks come back to the hosting
 * activity under request code 188 (PhotoManagerActivity.onActivityResult).
 */
object PhotosPicker {

    /** Opens the gallery from the activity that owns [fm]. */
    @JvmStatic
    fun pickImage(fm: FragmentManager) {
        fm.beginTransaction().add(PickFragment(), "PhotosPicker").commitAllowingStateLoss()
    }

    /** Reaches the activity of the FragmentManager, opens the gallery from it and removes itself. */
    class PickFragment : Fragment() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (savedInstanceState == null) {
                PictureSelector.create(requireActivity())
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideImageEngine)
                    .forResult(188)
            }
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }
}
