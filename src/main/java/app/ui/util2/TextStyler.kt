/*
 * Top-level UI helpers. They cover writing a PNG into a MediaStore uri and removing that entry
 * when the write fails, and hit-testing a touch event against a view's visible rectangle. Others
 * show a dialog only while the host fragment can take it, apply a font weight to a TextView, and
 * show a centred custom toast through the application context.
 */
package app.ui.util2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.util2.AppUtils.Companion.appContext
import com.telvilia.vgo.R

fun saveToMediaStore(context:Context,uri:Uri,bitmap:Bitmap)=try {
    // A null stream gets the same cleanup as a failed write: the inserted row is deleted so no
    // empty image entry is left behind.
    context.contentResolver.openOutputStream(uri).let { fos ->
        if(fos==null) {
            Log.d("UiUtils","saveViaMediaStore openOutputStream null uri $uri")
            context.contentResolver.delete(uri,null,null)
            false
        }else
            fos.use {
                // The compress result is the function's value; apply keeps it while deleting the
                // row on failure.
                bitmap.compress(Bitmap.CompressFormat.PNG,100,it).apply {
                    if(!this) {
                        context.contentResolver.delete(uri,null,null)
                    }
                }
            }
    }
}catch(e:Exception){
    Log.d("UiUtils","saveViaMediaStore Exception $e")
    // Exceptions also remove the row before reporting false.
    context.contentResolver.delete(uri,null, null)
    false
}

// Whether the event's raw position lies inside the view's visible area
fun View.isDescendantOf(ev: MotionEvent): Boolean {
    val rect = Rect()
    getGlobalVisibleRect(rect)
    return rect.contains(
        ev.rawX.toInt(),
        ev.rawY.toInt()
    )
}

fun DialogFragment.dismissFragmentSafely(fragment: Fragment) {
    if (fragment.isAdded) {
        val fragmentManager = fragment.parentFragmentManager
        // Committing a fragment transaction after state is saved throws IllegalStateException, so
        // nothing is shown then.
        if(!fragmentManager.isStateSaved) {
            this.show(fragmentManager,null)
        }
    }
}

fun setFontWeight(textView: TextView, weight: Int) {
    textView.typeface = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // From API 28 the numeric weight is used directly, always with italic set.
        Typeface.create(textView.typeface, weight, true)
    } else {
        // pre API 28 does not support weight. Only bold italic or italic
        var style = Typeface.BOLD
        // The initial BOLD is always overwritten: weight 700 gives BOLD_ITALIC, weight 400 gives
        // ITALIC.
        if (weight >= 500) style = Typeface.BOLD_ITALIC
        else if (weight < 500) style = Typeface.ITALIC
        Typeface.create(textView.typeface, style)
    }
}

fun showToast(resId: Int) {
    val ctx = appContext
    val msg = ctx.getString(resId)
    Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).run {
        setGravity(Gravity.CENTER,0,0)
        // The inflated layout replaces the toast's default view, and the message is copied into
        // its text view.
        view = LayoutInflater.from(ctx).inflate(R.layout.custom_toast, null)
        view?.findViewById<TextView>(R.id.customToastTextViewId)?.text=msg
        view?.findViewById<ImageView>(R.id.customToastImageViewId)?.run {
            visibility=View.VISIBLE
            setImageResource(R.drawable.ic_sun_star_24px)
        }
        show()
    }
}
