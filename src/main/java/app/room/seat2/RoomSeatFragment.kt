/*
 * Inflates the seat layout, checks that eight child views exist, and wraps the root and one image
 * in a ConstraintImageBinding. Once the view is created, the bound ivWrap view gets a click
 * handler.
 */
package app.room.seat2

import android.os.Bundle
import views.ViewLookup
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ConstraintImageBinding
import app.ui.dialog.BaseBindingFragment
import app.view.ViewUtils

class RoomSeatFragment : BaseBindingFragment<ConstraintImageBinding>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ConstraintImageBinding {
        // The view is inflated without attaching it to the container. Its root is cast to
        // ConstraintLayout, so a layout with any other root type throws ClassCastException.
        val view = inflater.inflate(2131558740, container, false)
        val rootLayout = view as ConstraintLayout
        // The required views are checked in a fixed nested order. The first missing one, or one of
        // the wrong type, throws a NullPointerException naming its resource, and the views after
        // it are not looked up.
        val titleText = ViewLookup.findChildViewById(2131362280, view) as? TextView
        if (titleText != null) {
            val tipText = ViewLookup.findChildViewById(2131362281, view) as? TextView
            if (tipText != null) {
                val countdownImage = ViewLookup.findChildViewById(2131362457, view) as? ImageView
                if (countdownImage != null) {
                    val imageView = ViewLookup.findChildViewById(2131362995, view) as? ImageView
                    if (imageView != null) {
                        val button1 = ViewLookup.findChildViewById(2131364174, view) as? TextView
                        if (button1 != null) {
                            val button0 = ViewLookup.findChildViewById(2131364175, view) as? TextView
                            if (button0 != null) {
                                val descText = ViewLookup.findChildViewById(2131364312, view) as? TextView
                                if (descText != null) {
                                    val timerText = ViewLookup.findChildViewById(2131364987, view) as? TextView
                                    if (timerText != null) {
                                        // Only the root and the image view are kept. The other six
                                        // views are looked up just to confirm the layout contains
                                        // them.
                                        return ConstraintImageBinding(rootLayout, imageView)
                                    }
                                    throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(2131364987)))
                                }
                                throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(2131364312)))
                            }
                            throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(2131364175)))
                        }
                        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(2131364174)))
                    }
                    throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(2131362995)))
                }
                throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(2131362457)))
            }
            throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(2131362281)))
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(2131362280)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding can be null here, and then no click listener is set.
        val viewBinding = this.binding
        if (viewBinding != null) {
            // The click goes to a ViewActionHandler built with kind 0 and this fragment.
            ViewUtils.setOnSafeClickListener(viewBinding.ivWrap, ViewActionHandler(0, this))
        }
    }
}
