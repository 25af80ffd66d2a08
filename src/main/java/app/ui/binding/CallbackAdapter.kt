/*
 * Adapts one object to many callback interfaces by forwarding each call to the object held in
 * target, cast to whatever type that callback needs. Each constructor fixes an Int kind and fills
 * target, either with the object passed in or with one it builds itself: a Picasso bitmap LruCache
 * sized from the memory class, the app's metadata bundle, a 10-byte scratch buffer, a LoadCallback
 * or a PropsCallback. Where interfaces share a method, kind selects the branch, as in d, onCancel
 * and onSuccess. Most camera methods work on the CameraHelper singleton rather than on target. The
 * state-controller methods clear controller state and then post a StateRunnable to a main-thread
 * Handler that is created on first use.
 */
package app.ui.binding

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.YuvImage
import android.hardware.Camera
import android.media.MediaRecorder
import android.net.Uri
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.Surface
import android.view.SurfaceHolder
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.MenuItemHoverListener
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.fragmentByWho
import androidx.fragment.app.pollLaunchedRequest
import androidx.media3.extractor.metadata.id3.Id3Decoder
import androidx.viewbinding.ViewBinding
import androidx.work.impl.WorkDatabase

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.util.pool.FactoryPools
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.github.gzuliyujiang.oaid.IGetter
import com.github.gzuliyujiang.oaid.IOAID
import com.github.gzuliyujiang.oaid.OAIDException
import com.google.android.material.resources.CancelableFontCallback
import com.telvilia.appbase.repository.task.proto.UserTask
import com.telvilia.selmeria.module.common.SvgaImageViewRes
import com.telvilia.selmeria.module.room.component.selrilio.banneranim.GiftBannerAnimComponent
import com.telvilia.selmeria.module.room.component.selrilio.banneranim.`GiftBannerAnimWidget$BannerAnimListener` as BannerAnimListener
import com.telvilia.net.request.entity.SimpleResultCallback
import com.telvilia.vgo.common.pay.BillingFlowCallback
import com.telvilia.vgo.module.game.match.`GameMatchAdapter$OnItemClickListener` as GameMatchItemClickListener
import com.telvilia.vgo.module.login.facebook.FbLoginBtnWrapper
import com.telvilia.vgo.module.login.phone.captcha.OnVgoServerCaptchaResult
import com.telvilia.vgo.module.medal.detail.MedalLevelTabAdapterOnMedalItemClick
import com.telvilia.vgo.module.profiler.widget.photos.manager.PhotoManagerActivity
import com.telvilia.vgo.module.task.TaskAdapter
import com.luck.picture.lib.adapter.holder.BasePreviewHolder
import com.luck.picture.lib.interfaces.OnAlbumItemClickListener
import com.luck.picture.lib.photoview.OnViewTapListener
import com.luck.picture.lib.widget.TitleBar
import com.opensource.svgaplayer.SVGACallback
import com.squareup.picasso.Cache
import com.tencent.qcloud.tim.uikit.component.video.CaptureLayout
import com.tencent.qcloud.tim.uikit.component.video.JCameraView
import com.tencent.qcloud.tim.uikit.component.video.CameraHelper
import com.tencent.qcloud.tim.uikit.component.video.listener.CaptureListener
import com.tencent.qcloud.tim.uikit.component.video.listener.ErrorListener
import com.tencent.qcloud.tim.uikit.component.video.state.State
import com.yy.yyeva.inter.IEvaAnimListener

import actions.ActionCallback
import app.family.credit.MultiTypeAdapter as RecyclerAdapter
import analytics.Analytics
import app.adapter.UiActionHandler as TaskCallback
import common.AccessHint
import common.HintAction
import common.PageFetcherSnapshot
import strings.StringConcat
import common.ViewportHint
import coroutines.AppCoroutineScope
import coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import app.media.effect.ActivityShareBinding as StateController
import app.media.effect.PlayerEventTask as StateRunnable
import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashShield
import app.deeplink.DeepLinkHelper
import device.DeviceList
import app.ui.dialog.LoadingDialog
import crashlytics.persist.VideoRequestBuilder as EngineJobPool
import com.yy.yyeva.EvaAnimConfig
import app.ui.dispatch3.AnalyticsEvent
import com.bumptech.glide.load.engine.executor.GlideExecutor
import com.facebook.login.LoginResult as FacebookLoginResult
import auth.facebook.FbLoginAction
import room.gift2.GiftBannerView
import app.ui.base.BaseActivity as LoadingHost
import com.squareup.picasso.LruCache as BitmapLruCache
import app.log.LogUtil
import dispatch.MainDispatcher
import preview.BarAnimatorListener
import app.picker.PhotoPreviewFragment as PicturePreviewFragment
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.entity.LocalMediaFolder
import preview.SizeUtil
import props.PropsCallback
import reflect.ClassMapping
import referrer.ReferrerConstants
import app.callbacks.LoadCallback
import selector.PreviewHost
import support.CallbackHolder
import com.tencent.qcloud.tim.uikit.component.video.CameraInterface
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import app.task.ui.DailyTaskFragment
import taskdialog.TaskGuideDialog
import tasks.DeferredTask
import app.threading.ClassLockProperty
import app.threading.HandlerThreads
import ui.ChatLogHelper
import widget.SvgaActionButton

import java.io.ByteArrayOutputStream
import java.io.EOFException
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.UUID

class CallbackAdapter : ViewBinding, FacebookCallback<Any>, ModelLoaderFactory<Any, Any>, IOAID, Cache,
    OnVgoServerCaptchaResult, OnAlbumItemClickListener, BasePreviewHolder.OnPreviewEventListener,
    MenuItemHoverListener, ActivityResultCallback<Any>, OnViewTapListener, FactoryPools.Factory<Any>,
    InstallReferrerStateListener, CancelableFontCallback.ApplyFont, CaptureListener, IEvaAnimListener,
    GameMatchItemClickListener, BannerAnimListener, TaskAdapter.OnClickItem,
    MedalLevelTabAdapterOnMedalItemClick, State, BillingFlowCallback, SimpleResultCallback,
    SVGACallback {

    /**
     * Role code set by every constructor; among the methods only d (19), onCancel (25) and
     * onSuccess (25) read it, while the Context and Int constructors use their own kind argument
     * to decide what target becomes.
     */
    val kind: Int
    /**
     * Receives every forwarded call. Each method casts it without checking, so a role gets only
     * the callbacks its target type supports. Casts to a nullable type, as in doGet, d, e and
     * onSuccess, accept null; the non-null casts throw when it is null, which is the case for kind
     * 24 from the Int constructor.
     */
    @JvmField
    var target: Any? = null

    /**
     * Pairs a role with a caller-supplied target as given, with no check that the two belong
     * together.
     */
    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Clears the controller's pending callback first and then queues a StateRunnable with code 4
     * on the main-thread handler, so the state task runs later from the main looper's queue rather
     * than inline in this call.
     */
    override fun A() {
        (target as StateController).removePendingCallback()
        // Lazily creates the shared main-thread handler.
        val handler: Handler = synchronized(ClassLockProperty(1, 4, ClassMapping::class.java, HandlerThreads, "javaClass",
                "getJavaClass(Ljava/lang/Object;)Ljava/lang/Class;")) {
            // The null check and the assignment both happen inside the synchronized block, so
            // callers racing here end up sharing one Handler; O, d, n and s repeat the same block
            // before they post their own codes.
            if (HandlerThreads.mainHandler == null) {
                HandlerThreads.mainHandler = Handler(Looper.getMainLooper())
            }
            HandlerThreads.mainHandler!!
        }
        val controller = target as StateController
        handler.post(StateRunnable(controller, 4))
    }

    /**
     * Used with the PageFetcherSnapshot target from the kind-26 constructor. The hint always
     * travels inside a HintAction with code 0, and it is also passed as the first argument, but
     * only when it is an AccessHint; any other ViewportHint passes null there.
     */
    fun accessHint(viewportHint: ViewportHint) {
        val snapshot = target as PageFetcherSnapshot
        val hintHandler = snapshot.hintHandler
        val accessHint = if (viewportHint is AccessHint) viewportHint else null
        val action = HintAction(0, viewportHint)
        hintHandler.value.processHint(accessHint, action)
    }

    /**
     * Runs the whole toggle, reopen and preview restart while holding the helper's monitor, so no
     * other block that synchronizes on the same CameraHelper instance can interleave with it.
     */
    override fun C(holder: SurfaceHolder, ratio: Float) {
        val camera = CameraHelper.getInstance()
        synchronized(camera) {
            val current = camera.e
            val back = camera.f
            // Toggles e: when e equals f it becomes g, and any other value becomes f, so repeated
            // calls alternate between f and g, and the new value is passed to e(...) after a()
            // runs.
            if (current == back) {
                camera.e = camera.g
            } else {
                camera.e = back
            }
            camera.a()
            ChatLogHelper.logInfo("d", "open start")
            camera.e(camera.e)
            val device = camera.b
            // b can be null at this point; a failure to turn off the shutter sound is printed and
            // ignored, so the call still reaches b(holder, ratio) with the caller's holder and
            // ratio.
            if (device != null) {
                try {
                    device.enableShutterSound(false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            ChatLogHelper.logInfo("d", "open end")
            camera.b(holder, ratio)
        }
    }

    /**
     * Sets the finished banner to 8 (View.GONE), adds it to the component's recycledWidgets list,
     * then tells the component's listener the animation ended if one is set; the debug log is
     * written either way.
     */
    override fun onBannerAnimEnd(view: GiftBannerView) {
        view.visibility = 8
        val component = target as GiftBannerAnimComponent
        component.recycledWidgets.add(view)
        val listener = component.animationListener
        if (listener != null) {
            listener.onAnimationEnd()
        }
        LogUtil.debug("GiftBannerAnimComponent", "playAnim onEnd")
    }

    /**
     * Gate for doGet: only API level 29 and above may query the provider, and lower levels get an
     * error instead.
     */
    override fun supported(): Boolean {
        return Build.VERSION.SDK_INT >= 29
    }

    override fun build(factory: MultiModelLoaderFactory): ModelLoader<Any, Any> {
        // The registry's own loader for the model and data types serves the request.
        return factory.build(Any::class.java, Any::class.java)
    }

    /**
     * Empty, because build creates nothing that this factory would have to release.
     */
    override fun teardown() {}

    /**
     * Works on the DailyTaskFragment target. It first closes any loading dialog that encloses the
     * fragment, then follows the task's goLink, either as a guide dialog or as an app link, and
     * finally reports the click.
     */
    override fun onItemClick(info: UserTask) {
        val fragment: Fragment = target as DailyTaskFragment
        var current: Fragment? = fragment
        // The fragment itself is checked first and then each ancestor through parentFragment; the
        // walk stops at the first LoadingDialog, which it dismisses, or when there is no parent
        // left.
        while (current != null) {
            if (current is LoadingDialog) {
                current.dismiss()
                break
            }
            current = current.parentFragment
        }
        // A task without goLink returns here, so it neither navigates nor sends the
        // task_special_click_go event.
        val goLink = info.goLink ?: return
        val activity: FragmentActivity? = fragment.activity
        // When the fragment is detached and activity is null, navigation is skipped, but the
        // analytics event below is still reported.
        if (activity != null) {
            if (DeepLinkHelper.isDialogLink(goLink)) {
                val manager: FragmentManager = activity.supportFragmentManager
                val dialog = TaskGuideDialog()
                // FragmentManager rejects a show after state has been saved, so the dialog is only
                // shown while the state is not saved; onConfirm is assigned in both cases, with an
                // ActionCallback of code 15 for the fragment.
                if (!manager.isStateSaved) {
                    dialog.show(manager, null)
                }
                dialog.onConfirm = ActionCallback(15, fragment)
            } else {
                DeepLinkHelper.openAppLink(activity, info.goLink)
            }
        }
        // The task id is sent as text, so a task with id 42 reports type "42".
        val event = AnalyticsEvent("task_special_click_go", 7)
        event.putString("type", info.id.toString())
        event.report()
    }

    /**
     * Asks an identity content provider for an OAID and reports back through getter. A null
     * context, or a provider client that cannot be acquired, returns without calling getter at
     * all; every other path ends in exactly one getter callback.
     */
    override fun doGet(getter: IGetter) {
        val context = target as Context?
        if (context != null) {
            if (!supported()) {
                getter.onOAIDGetError(OAIDException("Only supports Android 10.0 and above for Nubia"))
                return
            }
            try {
                val uri = Uri.parse("content://cn.nubia.identity/identity")
                val client = context.contentResolver.acquireContentProviderClient(uri)
                if (client != null) {
                    var id: String? = null
                    // The try/finally releases the provider client whether the call returns or
                    // throws; an exception thrown by the call then reaches the outer catch and
                    // becomes onOAIDGetError.
                    val bundle: BaseBundle? = try {
                        client.call("getOAID", null, null)
                    } finally {
                        if (Build.VERSION.SDK_INT >= 24) {
                            client.release()
                        } else {
                            client.release()
                        }
                    }
                    if (bundle == null) {
                        throw OAIDException("OAID query failed: bundle is null")
                    }
                    // Only code 0 counts as success; when the bundle has no code, getInt falls
                    // back to -1 and id stays null.
                    if (bundle.getInt("code", -1) == 0) {
                        id = bundle.getString("id")
                    }
                    // A null or empty id throws with the provider's own message, and the outer
                    // catch turns that into onOAIDGetError.
                    if (id == null || id.length == 0) {
                        throw OAIDException("OAID query failed: " + bundle.getString("message"))
                    }
                    "OAID query success: " + id
                    getter.onOAIDGetComplete(id)
                    return
                }
            } catch (e: Exception) {
                getter.onOAIDGetError(e)
            }
        }
    }

    /**
     * Removes all submenu tasks posted with this menu as their token, so a delayed open that
     * onItemHoverEnter scheduled for this menu no longer runs.
     */
    override fun onItemHoverExit(menu: androidx.appcompat.view.menu.MenuBuilder, item: android.view.MenuItem) {
        (target as androidx.appcompat.view.menu.CascadingPopupState).submenuHandler.removeCallbacksAndMessages(menu)
    }

    /**
     * Only writes a fixed log line; in this state the call changes nothing.
     */
    override fun J(holder: SurfaceHolder, ratio: Float) {
        ChatLogHelper.logInfo("PreviewState", "\u6d4f\u89c8\u72b6\u6001\u4e0b,\u6ca1\u6709 cancle \u4e8b\u4ef6")
    }

    /**
     * Reads the cached parameters in c, loading them from b on first use. Type 145 while i is
     * false changes u by zoom/50 and clamps it to 0..getMaxZoom(). Type 144 while i is true and
     * zoom is non-negative sets an absolute level of zoom/40. Any other type or combination leaves
     * the zoom unchanged.
     */
    override fun K(type: Int, zoom: Float) {
        ChatLogHelper.logInfo("PreviewState", "zoom")
        val camera = CameraHelper.getInstance()
        val device = camera.b
        if (device != null) {
            if (camera.c == null) {
                camera.c = device.getParameters()
            }
            // Plain zoom and smooth zoom must both be supported; if either is missing, the method
            // changes nothing.
            if (camera.c.isZoomSupported() && camera.c.isSmoothZoomSupported()) {
                if (type != 144) {
                    if (type == 145 && !camera.i) {
                        // Example: zoom 120 gives step 2 (2.4 truncated), so with u at 5 and a max
                        // of 30, u becomes 7. Zoom -260 gives step -5, which lowers u. The step is
                        // compared with the max before the sum is clamped.
                        val step = (zoom / 50.0f).toInt()
                        if (step < camera.c.getMaxZoom()) {
                            val total = camera.u + step
                            camera.u = total
                            if (total < 0) {
                                camera.u = 0
                            } else if (total > camera.c.getMaxZoom()) {
                                camera.u = camera.c.getMaxZoom()
                            }
                            camera.c.setZoom(camera.u)
                            camera.b.setParameters(camera.c)
                        }
                        ChatLogHelper.logInfo("d", "setZoom = " + camera.u)
                        return
                    }
                } else if (camera.i && zoom >= 0.0f) {
                    // Example: zoom 200 gives step 5. It is applied only if 5 is no more than the
                    // max, not below u and different from v; v then records it, so a repeat of the
                    // same step skips setParameters.
                    val step = (zoom / 40.0f).toInt()
                    if (step <= camera.c.getMaxZoom() && step >= camera.u && camera.v != step) {
                        camera.c.setZoom(step)
                        camera.b.setParameters(camera.c)
                        camera.v = step
                    }
                }
            }
        }
    }

    /**
     * Shows the banner by setting 0 (View.VISIBLE) only when it is not visible already, then calls
     * the component's listener start hook if one is set.
     */
    override fun onBannerAnimStart(view: GiftBannerView) {
        if (view.visibility != 0) {
            view.visibility = 0
        }
        val listener = (target as GiftBannerAnimComponent).animationListener
        if (listener != null) {
            listener.onAnimationStart()
        }
    }

    /**
     * Returns early when b is null, so no picture is taken and z keeps its old value. Otherwise it
     * updates z from r and s, logs them, and hands takePicture a PictureTakenCallback built from
     * the helper and a CallbackHolder with code 23 that wraps this adapter.
     */
    override fun M() {
        val camera = CameraHelper.getInstance()
        val callback = CallbackHolder(23, this)
        if (camera.b == null) {
            return
        }
        val orientation = camera.s
        // For s = 90, z is |r + 90| mod 360, so r = 300 gives 30. For s = 270, z is |270 - r|, so
        // r = 90 gives 180. Any other s leaves z unchanged.
        if (orientation != 90) {
            if (orientation == 270) {
                camera.z = Math.abs(orientation - camera.r)
            }
        } else {
            camera.z = Math.abs(camera.r + orientation) % 360
        }
        val builder = StringBuilder()
        androidx.media3.common.h_2.x(builder, camera.r, " = ", orientation, " = ")
        ChatLogHelper.logInfo("d", builder.append(camera.z).toString())
        camera.b.takePicture(null, null, com.tencent.qcloud.tim.uikit.component.video.PictureTakenCallback(camera, callback))
    }

    /**
     * Ignores taps whose y is greater than i.top. Otherwise it clamps the tap so that j stays
     * fully inside: x between half of j's width and l minus that half, y between half of j's width
     * and i.top minus that half. Then it centres j on the clamped point and animates it.
     */
    override fun N(x: Float, y: Float, callback: CameraInterface.FocusCallback?) {
        ChatLogHelper.logInfo("PreviewState", "preview state foucs")
        val controller = target as StateController
        val cameraView = controller.cameraView as JCameraView
        if (y > cameraView.i.top) {
            return
        }
        cameraView.j.visibility = 0
        var focusX: Float
        // Example: when j is 100 wide and l is 1080, a tap at x 20 places j's centre at 50, and a
        // tap at x 1070 places it at 1030.
        if (x < cameraView.j.width / 2) {
            focusX = (cameraView.j.width / 2).toFloat()
        } else {
            focusX = x
        }
        if (focusX > cameraView.l - cameraView.j.width / 2) {
            focusX = (cameraView.l - cameraView.j.width / 2).toFloat()
        }
        val clampedY: Float
        if (y < cameraView.j.width / 2) {
            clampedY = (cameraView.j.width / 2).toFloat()
        } else {
            clampedY = y
        }
        val focusY = if (clampedY > cameraView.i.top - cameraView.j.width / 2) (cameraView.i.top - cameraView.j.width / 2).toFloat() else clampedY
        val focusView = cameraView.j
        focusView.x = focusX - focusView.width / 2
        val focusView1 = cameraView.j
        focusView1.y = focusY - focusView1.height / 2
        // j first shrinks to 0.6 on both axes at once and then blinks its alpha. The 400 ms set on
        // the AnimatorSet applies to each child animation, so the blink starts after the scale
        // finishes.
        val scaleX = ObjectAnimator.ofFloat(cameraView.j, "scaleX", 1.0f, 0.6f)
        val scaleY = ObjectAnimator.ofFloat(cameraView.j, "scaleY", 1.0f, 0.6f)
        val alpha = ObjectAnimator.ofFloat(cameraView.j, "alpha", 1.0f, 0.4f, 1.0f, 0.4f, 1.0f, 0.4f, 1.0f)
        val set = AnimatorSet()
        set.play(scaleX).with(scaleY).before(alpha)
        set.setDuration(400L)
        set.start()
        // The focus request gets the raw tap coordinates, not the clamped values that were used to
        // place j.
        CameraHelper.getInstance().d(cameraView.context as Context, x, y, callback)
    }

    /**
     * Resets the controller by releasing it, clearing currentItem and removing its pending
     * callback, and only then queues a StateRunnable with code 1 on the main looper.
     */
    override fun O(z: Boolean) {
        (target as StateController).release()
        val controller = target as StateController
        controller.currentItem = null
        controller.removePendingCallback()
        (target as StateController).release()
        val handler: Handler = synchronized(ClassLockProperty(1, 4, ClassMapping::class.java, HandlerThreads, "javaClass",
                "getJavaClass(Ljava/lang/Object;)Ljava/lang/Class;")) {
            if (HandlerThreads.mainHandler == null) {
                HandlerThreads.mainHandler = Handler(Looper.getMainLooper())
            }
            HandlerThreads.mainHandler!!
        }
        val controller2 = target as StateController
        handler.post(StateRunnable(controller2, 1))
    }

    /**
     * Returns true for every config, so this listener never refuses to play an animation.
     */
    override fun P(config: EvaAnimConfig): Boolean {
        return true
    }

    /**
     * Works on the LoadCallback that the kind-10 constructor creates: a selected position is added
     * with addKey, and a deselected one changes nothing.
     */
    fun onSelected(position: Int, selected: Boolean) {
        val callback = target as LoadCallback
        if (selected) {
            callback.addKey(position)
            return
        }
    }

    /**
     * Cache reads, writes, size queries and clearing all go to the Picasso LruCache that the
     * Context constructor builds when kind is not 28; a miss returns null.
     */
    override fun get(key: String): Bitmap? {
        val entry = (target as BitmapLruCache).get(key)
        if (entry != null) {
            return entry
        }
        return null
    }

    override fun set(key: String, bitmap: Bitmap) {
        (target as BitmapLruCache).set(key, bitmap)
    }

    override fun size(): Int = (target as BitmapLruCache).size()

    override fun maxSize(): Int = (target as BitmapLruCache).maxSize()

    override fun clear() {
        (target as BitmapLruCache).clear()
    }

    /**
     * Removing entries by key prefix is done entirely by the wrapped LruCache.
     */
    override fun clearKeyUri(keyPrefix: String) {
        (target as BitmapLruCache).clearKeyUri(keyPrefix)
    }

    /**
     * Returns a three-state answer from the metadata bundle: the stored Boolean when the key is
     * present, and null when it is absent. With the Bundle.EMPTY fallback from the kind-28
     * constructor, the answer is always null.
     */
    fun isSessionsEnabled(): Boolean? {
        val metaData = target as Bundle
        if (metaData.containsKey("firebase_sessions_enabled")) {
            return metaData.getBoolean("firebase_sessions_enabled")
        }
        return null
    }

    /**
     * In full-screen preview mode the press toggles the bars instead of leaving: a toolbar at
     * translationY 0 is hidden, and any other offset is shown again. Outside that mode it backs
     * out in this order: external preview, by shrinking with the zoom effect or else exiting; then
     * the zoom effect when this is not a bottom preview; otherwise closePreview.
     */
    override fun onBackPressed() {
        val fragment = target as PicturePreviewFragment
        val config = fragment.config
        if (config.isPreviewFullScreenMode) {
            // A press that arrives while a bar animation runs is ignored, so overlapping bar
            // animations never start; animating is set to true below, once the set has started.
            if (fragment.animating) {
                return
            }
            val translationY = fragment.toolbar.translationY
            var endAlpha = 0.0f
            val hide: Boolean
            if (translationY == 0.0f) {
                hide = true
            } else {
                hide = false
            }
            val set = AnimatorSet()
            // Example: for a toolbar 120 px tall, hiding moves translationY from 0 to -120 and
            // alpha from 1 to 0, and showing runs both animations in reverse.
            val startY = if (hide) 0.0f else -fragment.toolbar.height.toFloat()
            val endY = if (hide) -fragment.toolbar.height.toFloat() else 0.0f
            val startAlpha = if (hide) 1.0f else 0.0f
            if (!hide) {
                endAlpha = 1.0f
            }
            var i = 0
            var views = fragment.toolbarViews
            while (true) {
                views = fragment.toolbarViews
                if (i >= views.size) {
                    break
                }
                val view = views.get(i) as View
                set.playTogether(ObjectAnimator.ofFloat(view, "alpha", startAlpha, endAlpha))
                // Every bar view fades, but only TitleBar views also slide vertically.
                if (view is TitleBar) {
                    set.playTogether(ObjectAnimator.ofFloat(view, "translationY", startY, endY))
                }
                i++
            }
            set.setDuration(350L)
            set.start()
            fragment.animating = true
            set.addListener(BarAnimatorListener(0, fragment, hide))
            // Hiding disables every bar view and the bottom bar's editor while they are out of
            // sight; showing calls restoreBarState instead.
            if (hide) {
                for (j in 0 until views.size) {
                    (views.get(j) as View).isEnabled = false
                }
                fragment.bottomBar.getEditor().isEnabled = false
                return
            }
            fragment.restoreBarState()
            return
        }
        if (fragment.externalPreview) {
            if (config.isPreviewZoomEffect) {
                fragment.previewMagicalView().backToMin()
                return
            }
            fragment.exitExternalPreview()
            return
        }
        if (!fragment.bottomPreview && config.isPreviewZoomEffect) {
            fragment.previewMagicalView().backToMin()
            return
        }
        fragment.closePreview()
    }

    override fun onLongPressDownload(media: LocalMedia) {
        val fragment = target as PicturePreviewFragment
        fragment.config
        if (fragment.externalPreview) {
            fragment.config
        }
    }

    /**
     * An empty or null title falls back to a 1-based position, so index 2 of 9 shows "3/9".
     */
    override fun onPreviewVideoTitle(title: String?) {
        val empty = TextUtils.isEmpty(title)
        val fragment = target as PicturePreviewFragment
        if (empty) {
            fragment.toolbar.setTitle("${fragment.currentIndex + 1}/${fragment.totalCount}")
            return
        }
        fragment.toolbar.setTitle(title)
    }

    // Reads the ID3 tags at the start of the input, then leaves the peek position just past them.
    fun peekId3Data(input: androidx.media3.extractor.ExtractorInput, predicate: Id3Decoder.FramePredicate?): androidx.media3.common.Metadata? {
        // Needs the 10-byte ParsableByteArray made by the kind-11 constructor, which holds one tag
        // header at a time.
        val scratch = target as androidx.media3.common.util.ParsableByteArray
        var metadata: androidx.media3.common.Metadata? = null
        var peekedBytes = 0
        while (true) {
            try {
                // A stream too short to hold another 10-byte header ends the scan instead of
                // failing.
                input.peekFully(scratch.data, 0, 10)
            } catch (e: EOFException) {
                break
            }
            scratch.setPosition(0)
            // The first three header bytes, read as one 24-bit value, must equal the fixed
            // constant; any other value means there is no further tag.
            if (scratch.readUnsignedInt24() != 4801587) {
                break
            }
            // The size is a four-byte synchsafe integer with 7 bits per byte and excludes the
            // 10-byte header. Bytes 00 00 02 01 give 2 × 128 + 1 = 257 frame bytes, so tagLength
            // is 267.
            scratch.skipBytes(3)
            val framesLength = scratch.readSynchSafeInt()
            val tagLength = framesLength + 10
            // Only the first tag is decoded, using the header already peeked plus its frames;
            // later back-to-back tags are skipped with advancePeekPosition, but their lengths
            // still add to peekedBytes.
            if (metadata == null) {
                val tagData = ByteArray(tagLength)
                System.arraycopy(scratch.data, 0, tagData, 0, 10)
                input.peekFully(tagData, 10, framesLength)
                metadata = Id3Decoder(predicate).decode(tagData, tagLength)
            } else {
                input.advancePeekPosition(framesLength)
            }
            peekedBytes += tagLength
        }
        // Example: two tags of 267 and 110 bytes leave the peek position at 377; the read position
        // itself is not moved.
        input.resetPeekPosition()
        input.advancePeekPosition(peekedBytes)
        return metadata
    }

    /**
     * Puts the fragment in its loading state before requesting the reward; the reward result goes
     * to a TaskCallback with code 20 that holds the fragment, the task and the adapter.
     */
    override fun onItemOperate(info: UserTask, adapter: RecyclerAdapter) {
        val fragment = target as DailyTaskFragment
        fragment.showLoading(false, null, null)
        fragment.viewModel.receiveTaskReward(info.id, TaskCallback(fragment, info, adapter, 20))
    }

    /**
     * A tap on the preview image acts like a back press through the host's panelCallback adapter;
     * when no panelCallback is set, the tap does nothing.
     */
    override fun onViewTap(view: View?, x: Float, y: Float) {
        val callback: CallbackAdapter? = (target as PreviewHost).panelCallback
        if (callback != null) {
            callback.onBackPressed()
        }
    }

    /**
     * Kind 25 only dismisses the host's loading UI through e(); every other kind treats the call
     * as a cancelled Facebook login, logs it and clears the wrapper's registered flag.
     */
    override fun onCancel() {
        if (kind == 25) {
            e()
            return
        }
        LogUtil.info("VgoLogin", "[FbLoginBtnWrapper] facebook login cancel")
        Analytics.logEvent("login_fb_login_api_canceled")
        (target as FbLoginBtnWrapper).registered = false
    }

    /**
     * Called by the pool whenever it needs a new object: each call builds a fresh LoadJob from the
     * executors and listeners held by the target, passing the source and unlimited executors
     * before the animation executor.
     */
    override fun create(): Any {
        val pool = target as EngineJobPool
        val diskExecutor = pool.diskExecutor as GlideExecutor
        val animationExecutor = pool.animationExecutor as GlideExecutor
        val jobListener = pool.jobListener as com.bumptech.glide.load.engine.LoadJobListener
        val sourceExecutor = pool.sourceExecutor as GlideExecutor
        val unlimitedExecutor = pool.unlimitedExecutor as GlideExecutor
        val resourceListener = pool.resourceListener as com.bumptech.glide.load.engine.n_2
        return com.bumptech.glide.load.engine.LoadJob(diskExecutor, sourceExecutor, unlimitedExecutor, animationExecutor, jobListener, resourceListener)
    }

    /**
     * Error callbacks that carry a code and a message share d's kind-based handling.
     */
    override fun onError(code: Int, message: String?) = d(code, message)

    /**
     * Kind 19 resets the controller and posts a StateRunnable that carries the error message to
     * the main looper. Every other kind only dismisses the loading UI when the target is a
     * LoadingHost activity.
     */
    override fun d(code: Int, message: String?) {
        when (kind) {
            19 -> {
                (target as StateController).removePendingCallback()
                (target as StateController).currentItem = null
                val handler: Handler = synchronized(ClassLockProperty(1, 4, ClassMapping::class.java, HandlerThreads, "javaClass",
                        "getJavaClass(Ljava/lang/Object;)Ljava/lang/Class;")) {
                    if (HandlerThreads.mainHandler == null) {
                        HandlerThreads.mainHandler = Handler(Looper.getMainLooper())
                    }
                    HandlerThreads.mainHandler!!
                }
                val controller = target as StateController
                handler.post(StateRunnable(controller, message))
                return
            }
            else -> {
                // A null target, or an activity that is not a LoadingHost, is skipped without any
                // effect.
                val activity = target as FragmentActivity?
                val host: LoadingHost?
                if (activity is LoadingHost) {
                    host = activity
                } else {
                    host = null
                }
                if (host != null) {
                    host.dismissLoading()
                }
                return
            }
        }
    }

    /**
     * Performs the same dismissal as d's default branch and as onSuccess for kind 25; onCancel
     * calls it for kind 25.
     */
    fun e() {
        val activity = target as FragmentActivity?
        val host: LoadingHost?
        if (activity is LoadingHost) {
            host = activity
        } else {
            host = null
        }
        if (host != null) {
            host.dismissLoading()
        }
    }

    /**
     * Only writes a fixed log line; in this state the call changes nothing.
     */
    override fun f() {
        ChatLogHelper.logInfo("PreviewState", "\u6d4f\u89c8\u72b6\u6001\u4e0b,\u6ca1\u6709 confirm \u4e8b\u4ef6")
    }

    override fun onError(value: Int?) {}

    /**
     * Passes the holder and ratio straight to the helper's b, without the e toggle that C performs
     * first.
     */
    override fun h(holder: SurfaceHolder, ratio: Float) {
        CameraHelper.getInstance().b(holder, ratio)
    }

    override fun i() {}

    /**
     * Cancels every pending submenu task by using a null token, then finds the open entry whose
     * menu is the hovered one. It then schedules a DeferredTask 200 ms later with the following
     * entry, tokened by the menu.
     */
    override fun onItemHoverEnter(menu: androidx.appcompat.view.menu.MenuBuilder, item: android.view.MenuItem) {
        val popup = target as androidx.appcompat.view.menu.CascadingPopupState
        val handler = popup.submenuHandler
        val none: androidx.appcompat.view.menu.CascadingMenuEntry? = null
        handler.removeCallbacksAndMessages(null)
        val infos = popup.openMenus
        val size = infos.size
        var index = 0
        while (true) {
            if (index >= size) {
                // When no open entry holds this menu, index becomes -1 and nothing is scheduled.
                index = -1
                break
            }
            if (menu === (infos.get(index) as androidx.appcompat.view.menu.CascadingMenuEntry).menu) {
                break
            }
            index++
        }
        if (index == -1) {
            return
        }
        // Example: hovering the menu at index 1 of three open entries passes entry 2, and hovering
        // the last entry, at index 2, passes null.
        index++
        val next = if (index < infos.size) infos.get(index) as androidx.appcompat.view.menu.CascadingMenuEntry else none
        val task = DeferredTask(this, next, item, menu, 2)
        // The menu token lets onItemHoverExit remove just this menu's task through
        // removeCallbacksAndMessages(menu).
        val time = SystemClock.uptimeMillis() + 200L
        popup.submenuHandler.postAtTime(task, menu, time)
    }

    /**
     * Forwards progress to the layout's a when it is set; k does nothing else.
     */
    override fun k(progress: Float) {
        val listener = (target as CaptureLayout).a
        if (listener != null) {
            listener.k(progress)
        }
    }

    /**
     * Forwards to the layout's a when it is set; nothing else happens here.
     */
    override fun l() {
        val listener = (target as CaptureLayout).a
        if (listener != null) {
            listener.l()
        }
    }

    /**
     * Writes the flash mode into fresh parameters read from b, not into the cached c, and returns
     * without effect when b is null.
     */
    override fun m(mode: String) {
        val camera = CameraHelper.getInstance()
        val device = camera.b
        if (device == null) {
            return
        }
        val parameters = device.getParameters()
        parameters.setFlashMode(mode)
        camera.b.setParameters(parameters)
    }

    /**
     * Queues code 2 on the main looper without first removing the controller's pending callback,
     * which A and s do remove.
     */
    override fun n() {
        val handler: Handler = synchronized(ClassLockProperty(1, 4, ClassMapping::class.java, HandlerThreads, "javaClass",
                "getJavaClass(Ljava/lang/Object;)Ljava/lang/Class;")) {
            if (HandlerThreads.mainHandler == null) {
                HandlerThreads.mainHandler = Handler(Looper.getMainLooper())
            }
            HandlerThreads.mainHandler!!
        }
        val controller = target as StateController
        handler.post(StateRunnable(controller, 2))
    }

    /**
     * The target itself, which must be a LinearLayout, serves as the binding's root view.
     */
    override fun getRoot(): View {
        return target as LinearLayout
    }

    /**
     * Turns a multiple-permission result map into the arrays that
     * Fragment.onRequestPermissionsResult expects. Keys become permission names, and each Boolean
     * becomes 0 when granted or -1 when denied, so {CAMERA: true, RECORD_AUDIO: false} gives
     * grants [0, -1].
     */
    override fun onActivityResult(result: Any) {
        val map = result as Map<*, *>
        val permissions: Array<String> = map.keys.map { it as String }.toTypedArray()
        // Keys and values come from the same map, so index i in both arrays refers to the same
        // entry.
        val values = ArrayList(map.values)
        val grants = IntArray(values.size)
        for (i in 0 until values.size) {
            grants[i] = if (values.get(i) as Boolean) 0 else -1
        }
        val manager: FragmentManager = target as FragmentManager
        // Takes the next launched request from the manager; when none is recorded, the result is
        // logged and dropped.
        val info = manager.pollLaunchedRequest()
        if (info == null) {
            Log.w("FragmentManager", "No permissions were requested for " + this)
            return
        }
        val who = info.who
        // The requesting fragment is looked up by its who id; if it no longer exists, the result
        // is dropped with a warning.
        val fragment = manager.fragmentByWho(who)
        if (fragment == null) {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + who)
            return
        }
        fragment.onRequestPermissionsResult(info.requestCode, permissions, grants)
    }

    override fun onInstallReferrerServiceDisconnected() {}

    /**
     * Runs under the crash shield: the callback is skipped entirely while this object is flagged
     * as crashing, and any throwable is passed to handleThrowable rather than escaping.
     */
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (!CrashShield.isObjectCrashing(this)) {
            val client = target as InstallReferrerClient
            try {
                // A feature that is not supported still marks the
                // referrer as updated so it is not asked again.
                if (responseCode != InstallReferrerClient.InstallReferrerResponse.OK) {
                    if (responseCode == InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED) {
                        com.facebook.FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE).edit()
                                .putBoolean("is_referrer_updated", true).apply()
                    }
                } else {
                    val details: ReferrerDetails
                    try {
                        details = client.getInstallReferrer()
                    } catch (e: RemoteException) {
                        // A RemoteException ends the connection and returns early.
                        try {
                            client.endConnection()
                        } catch (e2: Exception) {
                        }
                        return
                    }
                    val installReferrer = details.getInstallReferrer()
                    // Only referrers containing "fb" or "facebook" are stored. However,
                    // is_referrer_updated is set to true for every referrer read successfully, and
                    // non-OK codes other than FEATURE_NOT_SUPPORTED leave that flag unchanged.
                    if (installReferrer != null && (installReferrer.contains("fb", false)
                                || installReferrer.contains("facebook", false))) {
                        ReferrerConstants.referrerKey
                        com.facebook.FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE).edit()
                                .putString("install_referrer", installReferrer).apply()
                    }
                    com.facebook.FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE).edit()
                            .putBoolean("is_referrer_updated", true).apply()
                }
                // The connection is ended after every response code; a failure to end it is
                // ignored.
                try {
                    client.endConnection()
                    return
                } catch (e: Exception) {
                }
            } catch (e: Throwable) {
                CrashShield.handleThrowable(e, this)
                return
            }
        }
    }

    /**
     * Shows a loading dialog only when the host fragment is added and its child manager has not
     * saved state, and never creates a second one. An existing dialog that is added logs a
     * warning, and one that exists but is not added is left alone.
     */
    override fun onSuccess(result: Any) {
        val loginResult = result as FacebookLoginResult
        val token = loginResult.accessToken
        LogUtil.info("VgoLogin", "[FbLoginBtnWrapper] facebook login success. result:" + token)
        val wrapper = target as FbLoginBtnWrapper
        val host: Fragment = wrapper.fragment
        if (host.isAdded && !host.childFragmentManager.isStateSaved) {
            val dialog: Fragment? = wrapper.loadingDialog
            if (dialog == null || !dialog.isAdded) {
                val manager: FragmentManager = host.childFragmentManager
                if (wrapper.loadingDialog == null) {
                    val created = LoadingDialog()
                    wrapper.loadingDialog = created
                    created.show(manager, "fbLoginLoadingDialog")
                }
            } else {
                LogUtil.warn("FbLoginBtnWrapper", "showLoadingDialog but cannot show")
            }
        } else {
            LogUtil.warn("FbLoginBtnWrapper", "showLoadingDialog but cannot show")
        }
        val analytics = Analytics
        analytics.logEvent("login_with_fb")
        val scope = AppCoroutineScope.instance
        Dispatchers.Default
        // The rest of the login runs in FbLoginAction, launched on the app-wide scope with the
        // main dispatcher. This method returns before that finishes and clears registered right
        // away.
        CoroutineLauncher.launch(scope, MainDispatcher.dispatcher, null, { FbLoginAction(loginResult, wrapper)() }, 2)
        analytics.logEvent("login_fb_login_api_success")
        wrapper.registered = false
    }

    /**
     * Decodes the bytes in t into a bitmap in n, using the preview format and size, JPEG
     * compression at quality 50 and a rotation matrix. Only when i is false does it then configure
     * the recorder in j and start writing to a new mp4, setting i to true on success.
     */
    override fun p(surface: Surface, ratio: Float) {
        val camera = CameraHelper.getInstance()
        camera.b.setPreviewCallback(null)
        // Example: r = 270 gives a rotation of 0, and r = 90 gives 180.
        val rotation = (camera.r + 90) % 360
        val parameters = camera.b.getParameters()
        val width = parameters.getPreviewSize().width
        val height = parameters.getPreviewSize().height
        val image = YuvImage(camera.t, parameters.getPreviewFormat(), width, height, null)
        val stream = ByteArrayOutputStream()
        var i = 0
        image.compressToJpeg(Rect(0, 0, width, height), 50, stream)
        val bytes = stream.toByteArray()
        camera.n = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        val matrix = Matrix()
        val current = camera.e
        // When e equals f the bitmap turns by the rotation; when it equals g it turns by a fixed
        // 270; otherwise the matrix stays at identity.
        if (current == camera.f) {
            matrix.setRotate(rotation.toFloat())
        } else if (current == camera.g) {
            matrix.setRotate(270.0f)
        }
        val preview = camera.n
        camera.n = Bitmap.createBitmap(preview, 0, 0, preview.getWidth(), camera.n.getHeight(), matrix, true)
        // When i is already true, only the bitmap capture above happens and no new recording
        // starts.
        if (!camera.i) {
            if (camera.b == null) {
                camera.e(camera.e)
            }
            if (camera.j == null) {
                camera.j = MediaRecorder()
            }
            if (camera.c == null) {
                camera.c = camera.b.getParameters()
            }
            // Continuous video focus is set only when the parameters list it as a supported focus
            // mode.
            if (camera.c.getSupportedFocusModes().contains("continuous-video")) {
                camera.c.setFocusMode("continuous-video")
            }
            camera.b.setParameters(camera.c)
            // b is unlocked before setCamera because MediaRecorder needs an unlocked Camera that
            // is already open.
            camera.b.unlock()
            camera.j.reset()
            camera.j.setCamera(camera.b)
            camera.j.setVideoSource(1)
            camera.j.setAudioSource(1)
            camera.j.setOutputFormat(2)
            camera.j.setVideoEncoder(2)
            camera.j.setAudioEncoder(3)
            val size: Camera.Size
            // When there is no list of video sizes, the preview sizes are used instead; pickSize
            // receives 600 and the caller's ratio in both cases.
            if (camera.c.getSupportedVideoSizes() == null) {
                size = SizeUtil.getInstance().pickSize(camera.c.getSupportedPreviewSizes(), 600, ratio)
            } else {
                size = SizeUtil.getInstance().pickSize(camera.c.getSupportedVideoSizes(), 600, ratio)
            }
            ChatLogHelper.logInfo("d", "setVideoSize    width = " + size.width + "height = " + size.height)
            val videoWidth = size.width
            val videoHeight = size.height
            // A square pick is replaced by p by q.
            if (videoWidth == videoHeight) {
                camera.j.setVideoSize(camera.p, camera.q)
            } else {
                camera.j.setVideoSize(videoWidth, videoHeight)
            }
            // When e equals g and s is 270: rotation 0 gives hint 180, 270 stays 270, and anything
            // else gives 90. When e equals g with any other s, 90 and 270 swap and other values
            // pass through. When e is not g, the hint is the rotation itself.
            if (camera.e == camera.g) {
                if (camera.s == 270) {
                    if (rotation == 0) {
                        camera.j.setOrientationHint(180)
                    } else if (rotation == 270) {
                        camera.j.setOrientationHint(270)
                    } else {
                        camera.j.setOrientationHint(90)
                    }
                } else if (rotation == 90) {
                    camera.j.setOrientationHint(270)
                } else if (rotation == 270) {
                    camera.j.setOrientationHint(90)
                } else {
                    camera.j.setOrientationHint(rotation)
                }
            } else {
                camera.j.setOrientationHint(rotation)
            }
            // Listed devices record at a fixed lower bit rate.
            while (true) {
                // Only the first seven entries of DeviceList.models are compared with
                // Build.DEVICE. A match sets 400000 bits per second; when nothing matches, the
                // rate is w.
                if (i >= 7) {
                    camera.j.setVideoEncodingBitRate(camera.w)
                    break
                }
                if (DeviceList.models[i].equals(Build.DEVICE)) {
                    camera.j.setVideoEncodingBitRate(400000)
                    break
                }
                i++
            }
            camera.j.setPreviewDisplay(surface)
            // The name is video_ plus a yyyyMMdd_HHmmss local-time stamp plus .mp4, so two starts
            // within the same second get the same path; m stores the full path under l_2.
            camera.k = "video_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date()) + ".mp4"
            camera.m = camera.l_2 + File.separator + camera.k
            val path = camera.m
            camera.j.setOutputFile(path)
            // i becomes true only after both prepare and start succeed. An IllegalStateException
            // or IOException calls o's b() when o is set, and any other RuntimeException is only
            // logged.
            try {
                camera.j.prepare()
                camera.j.start()
                camera.i = true
                return
            } catch (e: IllegalStateException) {
                e.printStackTrace()
                ChatLogHelper.logInfo("d", "startRecord IllegalStateException")
                val listener: ErrorListener? = camera.o
                if (listener != null) {
                    listener.b()
                }
                return
            } catch (e: IOException) {
                e.printStackTrace()
                ChatLogHelper.logInfo("d", "startRecord IOException")
                val listener: ErrorListener? = camera.o
                if (listener != null) {
                    listener.b()
                }
                return
            } catch (e: RuntimeException) {
                ChatLogHelper.logInfo("d", "startRecord RuntimeException")
                return
            }
        }
    }

    /**
     * Forwards time to the layout's a when it is set, then always calls the layout's b().
     */
    override fun q(time: Long) {
        val layout = target as CaptureLayout
        val listener = layout.a
        if (listener != null) {
            listener.q(time)
        }
        layout.b()
    }

    /**
     * Forwards to the layout's a when it is set, then always calls the layout's b().
     */
    override fun r() {
        val layout = target as CaptureLayout
        val listener = layout.a
        if (listener != null) {
            listener.r()
        }
        layout.b()
    }

    /**
     * Clears the controller's pending callback, then queues code 5 on the main looper.
     */
    override fun s() {
        (target as StateController).removePendingCallback()
        val handler: Handler = synchronized(ClassLockProperty(1, 4, ClassMapping::class.java, HandlerThreads, "javaClass",
                "getJavaClass(Ljava/lang/Object;)Ljava/lang/Class;")) {
            if (HandlerThreads.mainHandler == null) {
                HandlerThreads.mainHandler = Handler(Looper.getMainLooper())
            }
            HandlerThreads.mainHandler!!
        }
        val controller = target as StateController
        handler.post(StateRunnable(controller, 5))
    }

    /**
     * Logs the failure and reports it with the exception's message joined to its cause's message
     * by " [cause]: ". It then clears registered, as the success and cancel paths also do.
     */
    override fun onError(exception: FacebookException) {
        LogUtil.error("VgoLogin", "[FbLoginBtnWrapper] facebook login error:" + exception)
        val event = AnalyticsEvent("login_fb_login_api_failed", 7)
        val message = exception.message
        val cause = exception.cause
        event.putResult(msg = StringConcat.concat(message, " [cause]: ", if (cause != null) cause.message else null))
        event.report()
        (target as FbLoginBtnWrapper).registered = false
    }

    // Stops the recorder, then either discards the clip or hands it to the camera view.
    override fun u(time: Long, discard: Boolean) {
        val camera = CameraHelper.getInstance()
        // Nothing happens unless i is true and j is non-null.
        if (camera.i) {
            val current = camera.j
            if (current != null) {
                current.setOnErrorListener(null)
                camera.j.setOnInfoListener(null)
                camera.j.setPreviewDisplay(null)
                val fallback = false
                var recorder: MediaRecorder? = null
                try {
                    // When stop() throws a RuntimeException, the trace is printed and a fresh
                    // MediaRecorder takes j's place; that fresh recorder is the one released
                    // below, and i still ends up false.
                    try {
                        camera.j.stop()
                        recorder = camera.j
                    } catch (e: RuntimeException) {
                        e.printStackTrace()
                        camera.j = null
                        recorder = MediaRecorder()
                        camera.j = recorder
                    }
                } catch (e: Throwable) {
                    // Any other throwable releases the current j, resets j and i, and is rethrown
                    // to the caller.
                    val active = camera.j
                    if (active != null) {
                        active.release()
                    }
                    camera.j = null
                    camera.i = false
                    throw e
                }
                if (recorder != null) {
                    recorder.release()
                }
                camera.j = null
                camera.i = false
                val controller = target as StateController
                // When discarding, the file at m is deleted, and the view receives c(3) only if
                // the deletion succeeded.
                if (discard) {
                    val path = camera.m
                    val file = File(path)
                    if (if (file.exists()) file.delete() else fallback) {
                        if (discard) {
                            (controller.cameraView as JCameraView).c(3)
                        } else {
                            (controller.cameraView as JCameraView).b(null, null)
                            controller.currentState = controller.defaultState
                        }
                    }
                } else {
                    // Keeping the clip first stops b's preview and clears its display, then passes
                    // n and the path rebuilt from l_2 and k, which equals m, to the view's b, and
                    // returns the controller to its default state.
                    val device = camera.b
                    if (device != null) {
                        try {
                            device.setPreviewCallback(null)
                            camera.b.stopPreview()
                            camera.b.setPreviewDisplay(null)
                            camera.d = false
                            ChatLogHelper.logInfo("d", "=== Stop Preview ===")
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    val path = camera.l_2 + File.separator + camera.k
                    val bitmap = camera.n
                    if (discard) {
                        (controller.cameraView as JCameraView).c(3)
                    } else {
                        (controller.cameraView as JCameraView).b(bitmap, path)
                        controller.currentState = controller.defaultState
                    }
                }
            }
        }
    }

    override fun apply(typeface: Typeface) {
        val helper = target as com.google.android.material.internal.CollapsingTextHelper
        // Cancels any pending async font load so it cannot override the font applied here; layout
        // is recalculated only when the typeface actually changes.
        helper.setCollapsedTypeface(typeface)
    }

    /**
     * Per-frame callbacks are ignored for every frame index and config.
     */
    override fun w(frameIndex: Int, config: EvaAnimConfig?) {}

    /**
     * Forwards time to the layout's a when it is set, then always calls the layout's b() and c()
     * in that order.
     */
    override fun x(time: Long) {
        val layout = target as CaptureLayout
        val listener = layout.a
        if (listener != null) {
            listener.x(time)
        }
        layout.b()
        layout.c()
    }

    /**
     * Forwards to the layout's a when it is set; nothing else happens here.
     */
    override fun y() {
        val listener = (target as CaptureLayout).a
        if (listener != null) {
            listener.y()
        }
    }

    /**
     * Works on the SvgaActionButton target: it shows the icon, clears the svga view, starts the
     * button's animator and re-enables the button.
     */
    fun z() {
        val button = target as SvgaActionButton
        (button.binding.icon as ImageView).visibility = 0
        (button.binding.svgaView as SvgaImageViewRes).clear()
        button.animator.start()
        button.isEnabled = true
    }

    /**
     * Has the same effect as the first constructor, but takes the target first.
     */
    constructor(target: Any?, kind: Int, extra: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Wraps the WorkDatabase as target under the fixed kind 13.
     */
    constructor(workDatabase: WorkDatabase) {
        this.kind = 13
        this.target = workDatabase
    }

    /**
     * Kind 28 loads the application metadata for isSessionsEnabled; every other kind builds the
     * bitmap LruCache that the Cache methods forward to.
     */
    constructor(context: Context, kind: Int) {
        this.kind = kind
        when (kind) {
            28 -> {
                // With no metadata an empty bundle is used,
                // so lookups return the absent result.
                val metaData = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
                target = if (metaData == null) Bundle.EMPTY else metaData
                return
            }
            else -> {
                // Example: a memory class of 256 gives 256 × 1048576 / 7 = 38347922 bytes; when
                // FLAG_LARGE_HEAP is set, the large memory class is used in place of the normal
                // one.
                val activityManager = context.getSystemService("activity") as ActivityManager
                // A seventh of the app's memory class, in bytes.
                val maxSize = ((if ((context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0)
                    activityManager.getLargeMemoryClass() else activityManager.getMemoryClass()) * 1048576L / 7L).toInt()
                target = BitmapLruCache(maxSize)
                return
            }
        }
    }

    // No kind of this dispatcher is built for the album list.
    override fun onItemClick(position: Int, folder: LocalMediaFolder) {}

    // No kind of this dispatcher is built for the server captcha result.
    override fun handleResultCode(resultCode: Int, remainingMillis: Long) {}

    /**
     * Kind 25 only dismisses the loading UI of a LoadingHost target. Any other kind treats the
     * call as a saved photo order: it logs the event, dismisses loading, clears orderChanged and
     * goes back through the back-press dispatcher.
     */
    override fun onSuccess() {
        when (kind) {
            25 -> {
                val activity = target as FragmentActivity?
                val host: LoadingHost?
                if (activity is LoadingHost) {
                    host = activity
                } else {
                    host = null
                }
                if (host != null) {
                    host.dismissLoading()
                }
                return
            }
            else -> {
                Analytics.logEvent("album_photo_sort_save")
                val activity = target as PhotoManagerActivity
                activity.dismissLoading()
                activity.viewModel.orderChanged = false
                activity.onBackPressedDispatcher.onBackPressed()
                return
            }
        }
    }

    /**
     * Kind 10 creates the LoadCallback used by onSelected, 11 the 10-byte scratch buffer for
     * peekId3Data, and 24 leaves target null; any other kind gets a PropsCallback with code 29.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            10 -> {
                target = LoadCallback(9)
                return
            }
            11 -> {
                target = androidx.media3.common.util.ParsableByteArray(10)
                return
            }
            24 -> return
            else -> {
                target = PropsCallback(29)
                return
            }
        }
    }

    /**
     * Stores only uuid, as target, under the fixed kind 12.
     */
    constructor(uuid: UUID, version: Int, data: ByteArray?, keyIds: Array<UUID>?) {
        this.kind = 12
        this.target = uuid
    }

    /**
     * Wraps the snapshot under kind 26 so that accessHint can reach its hint handler.
     */
    constructor(pageFetcherSnapshot: PageFetcherSnapshot) {
        this.kind = 26
        this.target = pageFetcherSnapshot
    }
}
