/*
 * Shows an owned medal as a popup laid over an activity's content. The caller sets userMedal and
 * systemMedal and then calls showInActivity. Once the view exists, onViewCreated posts both values
 * into a fragment-scoped SimpleViewModel, whose items and selected LiveData fill the name, date
 * and validity texts and the medal image. A lazily created MedalDetailOwnedViewModel can also post
 * its medal into the same itemsLiveData. Tapping the container closes the popup by popping the
 * back stack, or by removing it when state is already saved.
 */
package com.telvilia.vgo.module.medal.detail.owned

import android.os.Bundle
import views.ViewLookup
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import app.ui.base.BaseFragment
import com.telvilia.appbase.repository.medal.proto.SystemMedalUserOwnInfo
import com.telvilia.appbase.repository.medal.proto.UserMedal
import com.telvilia.vgo.R
import common.MedalDetailOwnedDialogBinding
import app.config2.AppConfigHolder
import app.view.setOnSafeClickListener
import app.viewmodel2.SimpleViewModel
import app.viewmodel2.MedalDetailOwnedViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.LiveData
import app.util2.TimeUtils
import com.facebook.drawee.generic.RoundingParams
import com.telvilia.widget.widget.view.VImageView

class MedalDetailOwnedPopupFragment : BaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView. Every use goes through safe calls, so
     * LiveData updates that arrive after the view is gone change nothing.
     */
    var binding: MedalDetailOwnedDialogBinding? = null
    /**
     * Owned by this fragment rather than its view, so posted values survive view recreation.
     */
    val viewModel by viewModels<SimpleViewModel>(ownerProducer = { this })

    /**
     * Loads the owned medal of a room (MedalDetailDialog asks for it); the medal found is shown as
     * this popup's item.
     */
    val ownedViewModel: Lazy<MedalDetailOwnedViewModel> = lazy {
        // Created only on first access. Its observer follows the fragment's own lifecycle, and
        // each medal it emits is posted into viewModel.itemsLiveData.
        ViewModelProvider(this)[MedalDetailOwnedViewModel::class.java].also { owned ->
            owned.medalLiveData.observe(this) { viewModel.itemsLiveData.postValue(it) }
        }
    }

    /**
     * Must be set before the view is created; onViewCreated posts it to the view model, and a null
     * leaves those texts unfilled.
     */
    var userMedal: UserMedal? = null
    /**
     * Also set before showing; when null, no medal image is loaded.
     */
    var systemMedal: SystemMedalUserOwnInfo? = null

    companion object {
        fun showInActivity(
            owned: MedalDetailOwnedPopupFragment,
            activity: FragmentActivity
        ) {
            // Committing after the activity saved its state would throw, so showing is skipped in
            // that case and when the activity is destroyed.
            if (activity.isDestroyed) return
            if (activity.supportFragmentManager.isStateSaved) return
            activity.supportFragmentManager.beginTransaction().run {
                // This back stack entry is what dismissAllowingStateLoss pops, and it also lets
                // the back key close the popup.
                addToBackStack(null)
                add(android.R.id.content, owned, null)
                commit()
            }
        }
    }

    /** Shows this popup over [activity]'s content (see the companion's showInActivity). */
    fun showInActivity(activity: FragmentActivity) {
        showInActivity(this, activity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.medal_detail_owned_dialog,
            container,
            false
        )

        // Throws when a required child view is missing from the inflated layout
        @Suppress("UNCHECKED_CAST")
        fun <T : View> requireChild(id: Int): T =
            ViewLookup.findChildViewById(id, view) as T?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )

        // rootView and containerRoot are the same inflated FrameLayout. Each requireChild throws
        // with the resource name of any missing ID.
        binding = MedalDetailOwnedDialogBinding(
            rootView = view as FrameLayout,
            containerRoot = view,
            nameTv = requireChild(R.id.name_tv),
            backIv = requireChild(R.id.close_iv),
            startDateTv = requireChild(R.id.infocontent_tv),
            expiredDateTv = requireChild(R.id.hours_tv),
            messageTv = requireChild(R.id.message_tv),
            lightBeamImage = requireChild(R.id.light_beam_iv),
            medalImage = requireChild(R.id.medal_iv),
            animatedImage = requireChild(R.id.ani_iv),
        )
        return binding!!.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the view hierarchy while the fragment itself may stay
        // alive.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Reloaded and restarted on every onStart, so the ani_iv animation replays each time the
        // popup becomes visible again.
        val animation = AnimationUtils.loadAnimation(
            requireContext(),
            R.anim.medal_anim_back
        )
        binding?.animatedImage?.startAnimation(animation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.run {
            // The light beam background loads only when the app config holds that key; otherwise
            // the image keeps its layout default.
            AppConfigHolder.configMap["resource_medal_light_beam_bg"]?.let {
                lightBeamImage.loadWithCorner(it, 6)
            }
            // A tap anywhere on the container closes the popup.
            containerRoot.setOnSafeClickListener {
                dismissAllowingStateLoss()
            }
        }
        viewModel.run {
            (items as LiveData<UserMedal>).observe(viewLifecycleOwner) { item ->
                binding?.run {
                    nameTv.text = item.nameCode
                    startDateTv.text = getDateText(requireContext(), item.startDate)
                    // roundUp is true here, so a partly elapsed hour is shown as a whole one.
                    expiredDateTv.text = getHours(requireContext(), item.expiredTime, item.displayLeftTime, true)
                }
            }
            (selected as LiveData<SystemMedalUserOwnInfo>).observe(viewLifecycleOwner) { item ->
                binding?.run {
                    medalImage.loadWhenAttached(item.image, false, true)
                }
            }
        }

        // Posted after the observers are attached. postValue hands the value to the main thread,
        // where the observers registered above pick it up.
        userMedal?.let {
            viewModel.itemsLiveData.postValue(it)
        }

        systemMedal?.let {
            viewModel.selectedLiveData.postValue(it)
        }
    }

    /** Closes the popup (it was added over the activity's content with a back stack entry). */
    private fun dismissAllowingStateLoss() {
        val fm = parentFragmentManager
        // After state is saved, popBackStack is not called; the popup is removed through a
        // state-loss-tolerant commit instead.
        if (fm.isStateSaved) {
            fm.beginTransaction().remove(this).commitAllowingStateLoss()
        } else {
            fm.popBackStack()
        }
    }

    /** The day the medal was obtained. */
    private fun getDateText(context: android.content.Context, millis: Long): String =
        context.getString(R.string.medal_owned_obtained_on, TimeUtils.formatDate(millis))

    /**
     * The medal's validity: "permanent" when it does not expire ([showLeftTime] false), else the
     * hours left until [expireAt], a started hour counted as a whole one when [roundUp].
     */
    private fun getHours(context: android.content.Context, expireAt: Long, showLeftTime: Boolean, roundUp: Boolean): String {
        // Example: with expireAt 90 minutes ahead, left is 5,400,000 ms. Rounded up, (5,400,000 +
        // 3,599,999) / 3,600,000 gives 2 hours; without rounding it gives 1. A past expireAt is
        // clamped to 0 and gives 0 hours.
        if (!showLeftTime) return context.getString(R.string.medal_owned_permanent)
        val left = (expireAt - System.currentTimeMillis()).coerceAtLeast(0L)
        val hours = if (roundUp) (left + HOUR_MS - 1) / HOUR_MS else left / HOUR_MS
        return context.getString(R.string.medal_owned_hours_left, hours)
    }
}

/**
 * One hour in milliseconds.
 */
private const val HOUR_MS = 3_600_000L

/* The popup's names for the medal fields it shows. */
private val UserMedal.nameCode: String get() = displayName
/**
 * Falls back to 0 when the medal has no creation date.
 */
private val UserMedal.startDate: Long get() = lastCreateDate?.time ?: 0L
private val UserMedal.expiredTime: Long get() = expireAt
/**
 * Only the EXPIRE_TYPE_TRUE expiry type shows hours left; every other type reads as permanent.
 */
private val UserMedal.displayLeftTime: Boolean get() = expireType == UserMedal.EXPIRE_TYPE_TRUE
private val SystemMedalUserOwnInfo.image: String get() = largeIconUrl

/** Loads [url] with its corners rounded by [radiusDp]. */
private fun VImageView.loadWithCorner(url: String, radiusDp: Int) {
    // Converts the dp radius to pixels with the screen density (6 dp at density 3 gives 18 px) and
    // sets it before the image loads.
    hierarchy.roundingParams = RoundingParams.fromCornersRadius(radiusDp * resources.displayMetrics.density)
    loadWhenAttached(url, false, false)
}
