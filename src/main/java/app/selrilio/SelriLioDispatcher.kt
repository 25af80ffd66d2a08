/*
 * Routes media player and click callbacks to a target picked by an integer kind. On prepare, stop
 * or resume, kind 0 clears a SelriLioComponent target's playing flag and asks it to play next,
 * while other kinds end a MountsAnimComponent target's animation listener; only kind 1 reacts to
 * pause. As a click callback only kind 5 acts, previewing a reward with the item and dialog
 * binding from the secondary constructor. The companion object gathers standalone helpers for
 * checked arithmetic, Material shapes and elevation, view models, the priority dialog queue, edge
 * effects, class boxing, text reading and privilege tags.
 */
package app.selrilio

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.EdgeEffect
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.selmeria.mounts.MountsAnimComponent
import app.image.SharedState
import com.google.android.material.shape.CornerTreatment
import app.dialog.PriorityDialogScheduler as DialogHost
import image.ImageLoadTask
import app.log.LogUtil
import app.result.Failure
import com.google.android.material.shape.CutCornerTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import app.util2.AppUtils
import com.telvilia.appbase.module.media.ExoPlayerManager.OnPlayListener
import com.telvilia.appbase.repository.sydatro.proto.UserPrivilege
import com.telvilia.appbaseui.dialog.IDialogTrigger
import com.telvilia.chatroom.manager.controller.enter.EnterRoomController
import com.telvilia.selmeria.module.room.component.selrilio.SelriLioComponent
import com.telvilia.widget.widget.view.VImageView
import java.io.IOException
import java.io.Reader
import java.io.StringWriter
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import ui.BundleUtils

class SelriLioDispatcher(
    @JvmField val type: Int,
    @JvmField val target: Any,
) : OnPlayListener, (View) -> Unit {

    /** Kind 5: the reward a click previews, and the binding of the dialog that shows it. */
    private var item: Any? = null
    private var extra: Any? = null

    /**
     * Kind 5 needs this constructor. The primary one leaves item and extra null, and casting null
     * to the non-null types in invoke throws.
     */
    constructor(item: Any?, target: Any, extra: Any?, type: Int) : this(type, target) {
        this.item = item
        this.extra = extra
    }

    /** Kind 5: the play button of a profile progress stage's reward previews that reward. */
    override fun invoke(view: View) {
        if (type == 5) {
            RewardPreview.play(
                item as com.telvilia.appbase.repository.wallet.proto.RewardItemSimple,
                target as app.profile.progress.ChatBubbleController,
                extra as app.binding2.DialogProfileProgressBinding,
            )
        }
    }

    /**
     * Type 0 drives a SelriLioComponent and any other type a MountsAnimComponent; a wrong target
     * makes the cast throw.
     */
    override fun onPrepared() {
        // Kind 0 handles prepare exactly as it handles stop and resume, so each of the three
        // callbacks ends in playNext.
        when (type) {
            0 -> {
                LogUtil.debug("SelriLioComponent", "gift mp4 effect play error, postCheck have any other gift event")
                val component = target as SelriLioComponent
                component.isPlaying = false
                SelriLioComponent.playNext(component)
            }
            else -> {
                val component = target as MountsAnimComponent
                component.animListener?.onAnimationEnd()
            }
        }
    }

    override fun onStop() {
        when (type) {
            0 -> {
                LogUtil.debug("SelriLioComponent", "gift mp4 effect play finished, postCheck have any other gift event")
                val component = target as SelriLioComponent
                component.isPlaying = false
                SelriLioComponent.playNext(component)
            }
            else -> {
                val component = target as MountsAnimComponent
                component.animListener?.onAnimationEnd()
            }
        }
    }

    override fun onResume() {
        when (type) {
            0 -> {
                LogUtil.debug("SelriLioComponent", "gift mp4 effect play canceled, postCheck have any other gift event")
                val component = target as SelriLioComponent
                component.isPlaying = false
                SelriLioComponent.playNext(component)
            }
            else -> {
                val component = target as MountsAnimComponent
                component.animListener?.onAnimationEnd()
            }
        }
    }

    override fun onPause() {
        // Only kind 1 gets the start signal. onStop and onResume, by contrast, send every non-zero
        // kind to the end callback.
        if (type == 1) {
            val component = target as MountsAnimComponent
            component.animListener?.onAnimationStart()
        }
    }

    fun noOp() {}

    companion object {
        @JvmField
        var sharedState: SharedState? = null

        @JvmStatic
        fun boxInt(value: Int) {
            java.lang.Integer(value)
        }

        @JvmStatic
        fun checkedAdd(x: Int, y: Int): Int {
            // Adds in Long so the true sum is kept. For example, Int.MAX_VALUE + 1 gives
            // 2147483648, which becomes -2147483648 as an Int; the round trip differs, so the call
            // throws.
            val sum = x.toLong() + y
            val result = sum.toInt()
            if (sum != result.toLong()) {
                throw ArithmeticException("overflow: checkedAdd($x, $y)")
            }
            return result
        }

        // 1 selects the cut style, every other value the rounded one
        @JvmStatic
        fun createCornerTreatment(cornerFamily: Int): CornerTreatment {
            if (cornerFamily != 0) {
                if (cornerFamily != 1) {
                    return RoundedCornerTreatment()
                }
                return CutCornerTreatment()
            }
            return RoundedCornerTreatment()
        }

        @JvmStatic
        fun createFailure(exception: Throwable): Failure {
            return Failure(exception)
        }

        @JvmStatic
        fun <VM : ViewModel> Fragment.createViewModelLazy(
            viewModelClass: KClass<VM>,
            storeProducer: () -> ViewModelStore,
            factoryProducer: (() -> ViewModelProvider.Factory)?
        ): ViewModelLazy<VM> {
            // With no factory producer, the fragment's default factory is read only when the lazy
            // first resolves the view model.
            val factory = factoryProducer ?: { defaultViewModelProviderFactory }
            return ViewModelLazy(viewModelClass, storeProducer, factory)
        }

        @JvmStatic
        fun enqueuePriorityDialog(owner: IDialogTrigger, trigger: IDialogTrigger) {
            owner.setOnTriggerListener(DialogHost.getInstance())
            val scheduler = owner.getProperty()
            // Without a scheduler the trigger is only logged and never queued.
            if (scheduler != null) {
                synchronized(scheduler) {
                    // Insert before the first queued dialog with a higher level, else append
                    var position = -1
                    for ((index, queued) in scheduler.queue.withIndex()) {
                        // Strict less-than keeps arrival order among equal values. With queued
                        // priorities 1, 3, 5, a new 3 lands at index 2, after the existing 3.
                        if (trigger.getPriority().priority < queued.getPriority().priority) {
                            position = index
                            break
                        }
                    }
                    if (position >= 0) {
                        scheduler.queue.add(position, trigger)
                    } else {
                        scheduler.queue.add(trigger)
                    }
                    LogUtil.debug("PriorityDialogScheduler", "current queue size: " + scheduler.queue.size)
                    // Scheduling runs inside the lock right after the insert, so the new entry is
                    // already in the queue it reads.
                    scheduler.scheduleNextDialog()
                }
            }
            LogUtil.debug("PriorityDialogScheduler", "enqueuePriorityQueue object: " + trigger)
        }

        @JvmStatic
        fun getEdgeEffectDistance(effect: EdgeEffect): Float {
            // EdgeEffect.getDistance exists from API 31; older versions report the distance as 0.
            if (Build.VERSION.SDK_INT >= 31) {
                return effect.distance
            }
            return 0.0f
        }

        @JvmStatic
        fun boxedJavaClass(kClass: KClass<*>): Class<*> {
            val type = (kClass as ClassBasedDeclarationContainer).jClass
            // Primitive classes map to their wrappers by name. For example, Int::class, whose Java
            // class is int, returns Integer; other classes come back unchanged.
            if (type.isPrimitive) {
                when (type.name) {
                    "double" -> return java.lang.Double::class.java
                    "int" -> return java.lang.Integer::class.java
                    "byte" -> return java.lang.Byte::class.java
                    "char" -> return java.lang.Character::class.java
                    "long" -> return java.lang.Long::class.java
                    "void" -> return java.lang.Void::class.java
                    "boolean" -> return java.lang.Boolean::class.java
                    "float" -> return java.lang.Float::class.java
                    "short" -> return java.lang.Short::class.java
                }
            }
            return type
        }

        @JvmStatic
        fun enterRoomWithDefaults(controller: EnterRoomController, roomId: String, source: Int, mask: Int) {
            // Bit 2 of the mask falls back to source 1
            controller.leaveRoom(if ((mask and 2) != 0) 1 else source, 0L, roomId)
        }

        @JvmStatic
        fun pullEdgeEffect(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            if (Build.VERSION.SDK_INT >= 31) {
                // From API 31 the effect reports how much of the pull it consumed. Older versions
                // apply onPull and report the whole delta as consumed.
                return effect.onPullDistance(deltaDistance, displacement)
            }
            effect.onPull(deltaDistance, displacement)
            return deltaDistance
        }

        @JvmStatic
        @Throws(IOException::class)
        fun Reader.readAllText(): String {
            val writer = StringWriter()
            // Reads 8192-char chunks until read returns -1; the reader is not closed here.
            val buffer = CharArray(8192)
            var read = read(buffer)
            while (read >= 0) {
                writer.write(buffer, 0, read)
                read = read(buffer)
            }
            return writer.toString()
        }

        @JvmStatic
        fun rotateArrow(view: ImageView, expanded: Boolean) {
            var from = 180.0f
            var to = 0.0f
            // Expanding turns the arrow from 0 to 180 degrees and collapsing turns it back, over
            // 250 ms at constant speed.
            if (expanded) {
                from = 0.0f
                to = 180.0f
            }
            val animator = ObjectAnimator.ofFloat(view, "rotation", from, to)
            animator.duration = 250L
            animator.interpolator = LinearInterpolator()
            animator.start()
        }

        // Sums the elevation of all parent views and refreshes the drawable when it changed
        @JvmStatic
        fun updateParentElevation(view: View, drawable: MaterialShapeDrawable) {
            val overlayProvider = drawable.drawableState.elevationOverlayProvider
            // Nothing happens unless the drawable's elevation overlay is enabled.
            if (overlayProvider != null && overlayProvider.elevationOverlayEnabled) {
                var parent = view.parent
                var elevation = 0.0f
                while (parent is View) {
                    elevation += ViewCompat.getElevation(parent)
                    parent = parent.parent
                }
                val state = drawable.drawableState
                // For example, parents at 2 and 4 sum to 6.0, so a drawable already holding 6.0 is
                // not refreshed.
                if (state.parentAbsoluteElevation != elevation) {
                    state.parentAbsoluteElevation = elevation
                    drawable.refreshElevation()
                }
            }
        }

        @JvmStatic
        fun throwOnFailure(result: Any?) {
            if (result is Failure) {
                // Rethrows the exception wrapped in a Failure; any other value, null included,
                // passes through silently.
                throw result.exception
            }
        }

        @JvmStatic
        fun bindSydatroTag(list: List<UserPrivilege>?, tagView: VImageView) {
            val iconUrl = if (list != null) {
                BundleUtils.getSydatroPrivilege(list)?.iconUrl
            } else {
                null
            }
            // A null list, no privilege or a blank URL hides the tag and clears its image.
            if (iconUrl != null && !iconUrl.isBlank()) {
                tagView.visibility = View.VISIBLE
                val context: Context = AppUtils.appContext
                val resources = context.resources
                // The load task gets the app's current layout direction as the string rtl or ltr.
                val direction = if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) "rtl" else "ltr"
                // Posted through the view, so the load runs later rather than inside this call.
                tagView.post(ImageLoadTask(tagView, iconUrl, direction, 0))
                return
            }
            tagView.setImageURI(null as String?)
            tagView.visibility = View.GONE
        }
    }
}
