/*
 * Displays one image, loaded from the "url" string argument into coverImage, in a fragment with a
 * 0.3 dim amount. UserGameInfoFragment opens it when the screenshot preview is tapped.
 */
package app.usergame.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.binding2.ImageContainerBinding
import app.ui.dialog.BaseBindingFragment

class ScreenshotFragment : BaseBindingFragment<ImageContainerBinding>() {

    override fun getDimAmount(): Float = 0.3f

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ImageContainerBinding =
        ImageContainerBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.coverImage?.setImageURI(arguments?.getString("url"))
    }
}
