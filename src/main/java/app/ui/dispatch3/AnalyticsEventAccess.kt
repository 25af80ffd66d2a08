package app.ui.dispatch3

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintAttribute
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentHostCallback
import androidx.fragment.app.FragmentManager
import com.facebook.imagepipeline.image.CloseableStaticBitmap
import java.util.WeakHashMap

/*
 * Bridges the library members AnalyticsEvent's dead kinds read under compiled or other names:
 * - Fresco CloseableStaticBitmap W/w/w0: underlyingBitmap, rotationAngle, exifOrientation (public).
 * - ConstraintSet.Constraint viewId (package-private mViewId, by reflection), customAttributes
 *   (mCustomConstraints); Layout applied/helperType (mApply, mHelperType); the package-private
 *   fillFromAttributeList of Layout, PropertySet, Transform and Motion (by reflection).
 * - FragmentManager x (package-private getParent(), by reflection), v (getHost()), n (the app's
 *   lifecycle dispatcher for that manager, AnalyticsEvent kind 29, one per manager);
 *   FragmentHostCallback b (package-private getContext(), by reflection); FragmentLifecycleCallbacks
 *   a/b/c: onFragmentResumed, onFragmentPaused, onFragmentViewCreated.
 */

internal fun CloseableStaticBitmap.W(): Bitmap = underlyingBitmap

internal fun CloseableStaticBitmap.w(): Int = rotationAngle

internal fun CloseableStaticBitmap.w0(): Int = exifOrientation

internal val ConstraintSet.Constraint.viewId: Int
    get() {
        val field = ConstraintSet.Constraint::class.java.getDeclaredField("mViewId")
        field.isAccessible = true
        return field.getInt(this)
    }

internal val ConstraintSet.Constraint.customAttributes: HashMap<String, ConstraintAttribute>
    get() = mCustomConstraints

internal var ConstraintSet.Layout.applied: Boolean
    get() = mApply
    set(value) {
        mApply = value
    }

internal var ConstraintSet.Layout.helperType: Int
    get() = mHelperType
    set(value) {
        mHelperType = value
    }

private fun fillFromAttributeList(target: Any, context: Context, attrs: AttributeSet) {
    val method = target.javaClass.getDeclaredMethod("fillFromAttributeList", Context::class.java, AttributeSet::class.java)
    method.isAccessible = true
    method.invoke(target, context, attrs)
}

internal fun ConstraintSet.Layout.fillFromAttributes(context: Context, attrs: AttributeSet) = fillFromAttributeList(this, context, attrs)

internal fun ConstraintSet.PropertySet.fillFromAttributes(context: Context, attrs: AttributeSet) = fillFromAttributeList(this, context, attrs)

internal fun ConstraintSet.Transform.fillFromAttributes(context: Context, attrs: AttributeSet) = fillFromAttributeList(this, context, attrs)

internal fun ConstraintSet.Motion.fillFromAttributes(context: Context, attrs: AttributeSet) = fillFromAttributeList(this, context, attrs)

internal val FragmentManager.x: Fragment?
    get() {
        val method = FragmentManager::class.java.getDeclaredMethod("getParent")
        method.isAccessible = true
        return method.invoke(this) as Fragment?
    }

internal val FragmentManager.v: FragmentHostCallback<*>
    get() = host

internal val FragmentHostCallback<*>.b: Context
    get() {
        val method = FragmentHostCallback::class.java.getDeclaredMethod("getContext")
        method.isAccessible = true
        return method.invoke(this) as Context
    }

private val lifecycleDispatchers = WeakHashMap<FragmentManager, AnalyticsEvent>()

internal val FragmentManager.n: AnalyticsEvent
    get() = synchronized(lifecycleDispatchers) {
        lifecycleDispatchers.getOrPut(this) { AnalyticsEvent(this) }
    }

internal fun FragmentManager.FragmentLifecycleCallbacks.a(fragment: Fragment) =
    onFragmentResumed(fragment.parentFragmentManager, fragment)

internal fun FragmentManager.FragmentLifecycleCallbacks.b(fragment: Fragment) =
    onFragmentPaused(fragment.parentFragmentManager, fragment)

// The saved state is not handed on by the dispatcher, so the callback gets none.
internal fun FragmentManager.FragmentLifecycleCallbacks.c(manager: FragmentManager, fragment: Fragment, view: View) =
    onFragmentViewCreated(manager, fragment, view, null)
