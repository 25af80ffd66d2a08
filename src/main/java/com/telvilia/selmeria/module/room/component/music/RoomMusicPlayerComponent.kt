/*
 * Drives a room's music player panel and its small entry button, both kept in ViewStubs and
 * inflated only on first use. The constructor observes the seat state and the view model's
 * dataLive. Inflating the panel adds observers for the view model's other LiveData fields and
 * wires its buttons and seek bars to listener objects. openMusicPlayer inflates the panel, then
 * showMusicPlayer checks the audio read permission and, when it is granted, makes the panel
 * visible and slides it in; otherwise it asks for the permission. Each inflate method checks its
 * binding for null first, so repeated calls reuse the views, and animateMusicPlayer needs the
 * panel binding to exist already.
 */
package com.telvilia.selmeria.module.room.component.music


import android.animation.AnimatorSet
import views.ViewLookup
import android.animation.ObjectAnimator
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.ViewStub
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProviders

import app.music.AudioSeekBarListener
import listeners.CallbackDispatcher
import app.music.ClickDispatcher
import app.music.LiveDataViewModel
import app.music.MusicPlayerAnimatorListener
import app.music.MusicPlayerClickListener
import app.music.OwnerStoreLookup
import app.music.RoomControlClickListener
import app.music.RoomMusicPlayerCallback
import app.music.RoomTouchListener
import app.music.ViewModelFactoryProvider
import app.seat.SeatsViewModel
import app.ui.binding.ChatBubbleBinding
import app.ui.binding.MusicPlayerEntryBinding
import app.calculator.ObserverFunctionAdapter

import app.util4.ErrorHandler

import analytics.Analytics

import app.util2.AppUtils

import app.utils2.ScreenUtils

import app.view.ViewUtils

import blur.BlurAlgorithmHolder
import blur.BlurViewController

import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.widget.widget.textview.MarqueeTextView

import eightbitlab.com.blurview.BlurView

import pub.devrel.easypermissions.AfterPermissionGranted

/**
 * The two ViewStubs hold the entry and panel layouts, and each is inflated at most once. The
 * fragment supplies the context, the strings, the permission request and the root view used for
 * blurring.
 */
class RoomMusicPlayerComponent(
    activity: FragmentActivity,
    fragment: ChatRoomFragment,
    lifecycleOwner: LifecycleOwner,
    vsMusicPlayerEntry: ViewStub,
    vsMusicPlayer: ViewStub
) : LifecycleObserver {

    @JvmField
    val chatRoomFragment: ChatRoomFragment = fragment
    val lifecycleOwner: LifecycleOwner = lifecycleOwner
    val entryStub: ViewStub = vsMusicPlayerEntry
    val playerStub: ViewStub = vsMusicPlayer
    /**
     * Lazy: the instance is resolved on first read through the given store, factory and extras
     * providers. The init block reads it, so resolution happens while the component is being
     * constructed.
     */
    val viewModel by ViewModelLazy(
        LiveDataViewModel::class,
        OwnerStoreLookup(activity, 0) as () -> androidx.lifecycle.ViewModelStore,
        ViewModelFactoryProvider(activity) as () -> androidx.lifecycle.ViewModelProvider.Factory,
        OwnerStoreLookup(activity, 1) as () -> androidx.lifecycle.viewmodel.CreationExtras
    )
    /**
     * Turns the entry icon a full circle around its own centre every 2000 ms. Pivot type 1 is
     * RELATIVE_TO_SELF with 0.5 on each axis, repeatCount -1 is INFINITE, and the linear
     * interpolator keeps the speed constant across loops.
     */
    val rotateAnimation: RotateAnimation = RotateAnimation(0.0f, 359.0f, 1, 0.5f, 1, 0.5f).also { ra ->
        ra.duration = 2000L
        ra.interpolator = LinearInterpolator()
        ra.repeatCount = -1
    }
    /**
     * Null until inflateMusicEntry runs; once it is set, the entry stub has already been replaced
     * and must not be inflated again.
     */
    var entryBinding: MusicPlayerEntryBinding? = null
    /**
     * Follows the same rule for the panel; animateMusicPlayer dereferences it with !! and throws
     * while it is null.
     */
    @JvmField
    var playerBinding: ChatBubbleBinding? = null

    /**
     * Registered once per component, at construction and before any view exists; both observers
     * are bound to lifecycleOwner, so they stop receiving updates when it is destroyed.
     */
    init {
        ViewModelProviders.of(activity).get(SeatsViewModel::class.java).micSeatStateData
            .observe(lifecycleOwner, ObserverFunctionAdapter(2, RoomMusicPlayerCallback(this, 2)))
        viewModel.dataLive.observe(lifecycleOwner, ObserverFunctionAdapter(2, RoomMusicPlayerCallback(this, 0)))
    }

    /**
     * EasyPermissions calls methods annotated with a request code again once those permissions are
     * granted. The 105 here and the 105 in the request below must match, or the panel will not
     * open after the user agrees.
     */
    @AfterPermissionGranted(105)
    private fun showMusicPlayer() {
        // Android 13 (API 33) replaced broad storage reading with READ_MEDIA_AUDIO; older versions
        // still need READ_EXTERNAL_STORAGE.
        val ss: Array<String> = if (Build.VERSION.SDK_INT >= 33)
            arrayOf("android.permission.READ_MEDIA_AUDIO")
        else
            arrayOf("android.permission.READ_EXTERNAL_STORAGE")

        if (ErrorHandler.hasPermissions(chatRoomFragment.requireContext(), *ss)) {
            // Inflating here as well covers the case where the permission callback re-runs this
            // method on its own; it returns at once if the panel already exists.
            inflateMusicPlayer()
            playerBinding?.blurView?.a?.setBlurEnabled(true)
            playerBinding?.root?.visibility = View.VISIBLE
            // Only an entry that was inflated earlier is hidden while the panel is shown; an
            // untouched entry stub is left as it is.
            if (entryBinding != null) {
                inflateMusicEntry()

                entryBinding?.root?.visibility = View.GONE
            }
            animateMusicPlayer(true)
            Analytics.logEvent("r_music_player_show")
            return
        }
        // Without the permission nothing is made visible. The rationale string and code 105 go
        // with the request, and the annotated callback restarts this method from the top.
        ErrorHandler.requestPermissionsFromFragment(
            chatRoomFragment,
            chatRoomFragment.getString(2131888194),
            105,
            *ss
        )
    }

    /**
     * ViewStub.inflate throws once the stub has been replaced in its parent, so the null check
     * makes repeated calls harmless. It also keeps the observers and listeners below from being
     * registered twice.
     */
    fun inflateMusicPlayer() {
        if (playerBinding == null) {
            // Each lookup throws a NullPointerException naming the missing resource, so a layout
            // that lacks any of these views fails here rather than later.
            val view = playerStub.inflate()
            val blurView = ViewLookup.findChildViewById(2131362208, view) as BlurView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362208))
            val closeImage = ViewLookup.findChildViewById(2131363089, view) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363089))
            val listImage = ViewLookup.findChildViewById(2131363169, view) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363169))
            val modeImage = ViewLookup.findChildViewById(2131363170, view) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363170))
            val nextImage = ViewLookup.findChildViewById(2131363171, view) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363171))
            val playImage = ViewLookup.findChildViewById(2131363172, view) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363172))
            val prevImage = ViewLookup.findChildViewById(2131363175, view) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363175))
            val coverImage = ViewLookup.findChildViewById(2131362931, view) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362931))
            // These two layouts are only required to exist; the binding does not hold them
            ViewLookup.findChildViewById(2131363531, view) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363531))
            ViewLookup.findChildViewById(2131363533, view) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363533))
            val controlLayout = ViewLookup.findChildViewById(2131363374, view) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131363374))
            val progressBar = ViewLookup.findChildViewById(2131364099, view) as SeekBar?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364099))
            val volumeBar = ViewLookup.findChildViewById(2131364100, view) as SeekBar?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364100))
            val currentTimeText = ViewLookup.findChildViewById(2131364593, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364593))
            val titleText = ViewLookup.findChildViewById(2131364859, view) as MarqueeTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131364859))
            val totalTimeText = ViewLookup.findChildViewById(2131365185, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131365185))
            playerBinding = ChatBubbleBinding(
                view as FrameLayout,
                blurView,
                closeImage,
                listImage,
                modeImage,
                nextImage,
                playImage,
                prevImage,
                coverImage,
                controlLayout,
                progressBar,
                volumeBar,
                currentTimeText,
                titleText,
                totalTimeText
            )
            // The panel starts in step with dataLive: a stored value of 1 sets the play button
            // image at once instead of waiting for the next change. inflateMusicEntry applies the
            // same check to the spinning icon.
            if ((viewModel.dataLive.value as Int?) == 1) {
                playerBinding?.playButton?.setImageResource(2131232580)
            }
            // Clipping to the background outline makes the blurred content follow the shape of the
            // background.
            playerBinding?.blurView?.apply {
                setOutlineProvider(ViewOutlineProvider.BACKGROUND)
                setClipToOutline(true)
                // Below API 31 the blur view gets a static background drawable. From API 31 it
                // blurs the fragment's root view live, and falls back to the same drawable when
                // that root is missing or is not a ViewGroup.
                if (Build.VERSION.SDK_INT < 31) {
                    setBackgroundResource(2131231289)
                } else {
                    val rs = chatRoomFragment.view
                    val rootView = if (rs is ViewGroup) {
                        rs
                    } else {
                        null
                    }
                    if (rootView == null) {
                        setBackgroundResource(2131231289)
                    } else {
                        val renderScriptBlur = BlurAlgorithmHolder()
                        // The previous value is destroyed before the new controller replaces it.
                        a.destroy()
                        val blurViewController = BlurViewController(this, rootView, b, renderScriptBlur)
                        a = blurViewController
                        blurViewController.blurRadius = 10.0f
                        // The overlay color is written, and the view invalidated, only when the
                        // value differs, so an unchanged color does not trigger a redraw.
                        val i = 1191189530
                        if (blurViewController.overlayColor != i) {
                            blurViewController.overlayColor = i
                            invalidate()
                        }
                    }
                }
            }
            // Inside run, this is the binding, so listeners that need the component must name it
            // as this@RoomMusicPlayerComponent.
            playerBinding?.run {
                hideButton.setOnClickListener(MusicPlayerClickListener(this@RoomMusicPlayerComponent, 1))
                volumeButton.setOnClickListener(ClickDispatcher(0, this))
                viewModel.live.observe(
                    lifecycleOwner,
                    ObserverFunctionAdapter(2, CallbackDispatcher(this, 0, this@RoomMusicPlayerComponent))
                )
                viewModel.loadingLive.observe(
                    lifecycleOwner,
                    ObserverFunctionAdapter(2, RoomMusicPlayerCallback(this@RoomMusicPlayerComponent, 3))
                )
                previousButton.setOnClickListener(RoomControlClickListener(1))
                nextButton.setOnClickListener(RoomControlClickListener(2))
                listButton.setOnClickListener(MusicPlayerClickListener(this@RoomMusicPlayerComponent, 2))
            }
            playerBinding?.let {
                ViewUtils.setOnSafeClickListener(it.playButton, RoomMusicPlayerCallback(this, 4))
            }
            viewModel.eventLive.observe(lifecycleOwner, ObserverFunctionAdapter(2, RoomMusicPlayerCallback(this, 1)))
            playerBinding?.modeButton?.setOnClickListener(RoomControlClickListener(0))
            viewModel.errorLive.observe(lifecycleOwner, ObserverFunctionAdapter(2, RoomMusicPlayerCallback(this, 5)))
            // The volume bar covers 0 to 70, so AudioSeekBarListener receives progress values on
            // that scale.
            playerBinding?.volumeSeekBar?.run {
                max = 70
                setOnSeekBarChangeListener(AudioSeekBarListener(1))
            }
            // The progress bar gets both a touch listener, which is given the component, and a
            // change listener.
            playerBinding?.progressSeekBar?.setOnTouchListener(RoomTouchListener(0, this))
            playerBinding?.progressSeekBar?.setOnSeekBarChangeListener(AudioSeekBarListener(0))
        }
    }

    /**
     * Like the panel, the entry is inflated only once. Its root is passed twice, as root and as
     * container, so taps anywhere on it reach MusicPlayerClickListener.
     */
    fun inflateMusicEntry() {
        if (entryBinding == null) {
            val sv = entryStub.inflate()
            val iconImage = ViewLookup.findChildViewById(2131363138, sv) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + sv.resources.getResourceName(2131363138))
            val rootView = sv as LinearLayout
            entryBinding = MusicPlayerEntryBinding(rootView, iconImage, rootView)
            if ((viewModel.dataLive.value as Int?) == 1) {
                entryBinding?.apply {
                    iconImage.startAnimation(rotateAnimation)
                }
            }
            entryBinding?.container?.setOnClickListener(MusicPlayerClickListener(this, 0))
        }
    }

    /**
     * Callers must inflate the panel first; openMusicPlayer and showMusicPlayer both do so. On a
     * 1080 px wide screen in LTR, showing moves translationX from 1080 to 0 and hiding moves it
     * from 0 to 1080; in RTL those far values become -1080.
     */
    fun animateMusicPlayer(show: Boolean) {
        val root: FrameLayout = playerBinding!!.root as FrameLayout
        val screenWidth: Int = ScreenUtils.getScreenWidth(chatRoomFragment.requireContext())
        val layoutDirection: Int = chatRoomFragment.resources.configuration.layoutDirection
        val f = 1.0f
        // In RTL the slide comes from the left instead of the right.
        val d = if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            -1.0f
        } else {
            f
        }
        val ofFloat: ObjectAnimator
        if (show) {
            ofFloat = ObjectAnimator.ofFloat(root, "translationX", screenWidth * 1.0f * d, 0.0f)
        } else {
            ofFloat = ObjectAnimator.ofFloat(root, "translationX", 0.0f, screenWidth * 1.0f * d)
        }
        ofFloat.duration = 200L
        ofFloat.interpolator = AccelerateDecelerateInterpolator()
        // The fade runs from 0.7 to 1.0 whether showing or hiding, in parallel with the slide and
        // over the same 200 ms.
        val ofFloat2 = ObjectAnimator.ofFloat(root, "alpha", 0.7f, 1.0f)
        ofFloat2.duration = 200L
        ofFloat2.interpolator = AccelerateDecelerateInterpolator()
        val animatorSet = AnimatorSet()
        animatorSet.play(ofFloat).with(ofFloat2)
        // The listener is given the direction flag and the component.
        animatorSet.addListener(MusicPlayerAnimatorListener(show, this))
        animatorSet.start()
    }

    /**
     * Inflates the entry if needed, makes it visible (0 is View.VISIBLE) and slides it in by its
     * own width over 200 ms. For a 120 px wide entry, translationX goes from 120 to 0 in LTR and
     * from -120 to 0 in RTL; layout direction 1 is View.LAYOUT_DIRECTION_RTL.
     */
    fun hideMusicEntry() {
        inflateMusicEntry()
        if (entryBinding != null) {
            val b = entryBinding!!.root
            b.setVisibility(0)
            val resources = AppUtils.appContext.resources
            val z = if (resources.configuration.layoutDirection == 1) -1.0f else 1.0f
            val j: Float = b.getWidth() * z
            val ofFloat = ObjectAnimator.ofFloat(b, "translationX", j, 0.0f)
            ofFloat.interpolator = DecelerateInterpolator()
            ofFloat.setDuration(200L)
            ofFloat.start()
        }
    }

    companion object {
        @JvmStatic
        fun openMusicPlayer(component: RoomMusicPlayerComponent) {
            component.inflateMusicPlayer()
            component.showMusicPlayer()
        }
    }
}
