/*
 * Runs one of three jobs, selected by the type that its constructor fixed. Type 0 loads streaming
 * assets, type 1 applies a check-in info result to a CheckInFragment, and any other type
 * configures the notification proxy delegate and then completes a TaskCompletionSource. The fields
 * object, mTaskParams and mCallback hold different things for each type, and run casts them back.
 * A task is therefore only correct when built through the constructor matching the branch it will
 * take. The work runs on whichever thread calls run.
 */
package app.family.task

import analytics.Analytics
import android.app.NotificationManager
import android.content.Context
import android.os.Binder
import android.os.Bundle
import android.util.Log
import androidx.media3.ui.ServiceLookup
import app.family.checkin.CheckInFragment
import app.family.checkin.CheckInRewardDialog
import app.ui.dispatch3.AnalyticsEvent
import assets.StreamingAssetsLoader
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.snackbar.ProxyNotificationDelegates
import com.telvilia.appbase.repository.family.proto.GetActivityCheckInInfoResult
import sorting.ComparatorByField
import signin.internal.NetworkTypeProbe

/**
 * Runs one of three jobs, chosen by the constructor used: loading the streaming assets,
 * showing a family check-in result in its fragment, or configuring the notification delegate.
 */
class CheckInResultTask : Runnable {
    /**
     * Set to 0, 1 or 2 by the constructors. run treats every value other than 0 and 1 as the
     * notification job.
     */
    val type: Int
    /**
     * Holds the check-in result, the loader callback or the context, depending on type.
     */
    val `object`: Any?
    val mTaskParams: Boolean
    /**
     * Holds the fragment, the cloud id string or the completion source, depending on type.
     */
    val mCallback: Any?

    constructor(getActivityCheckInInfoResult: GetActivityCheckInInfoResult?, fragment: CheckInFragment, show: Boolean) {
        // The boolean decides whether a reward dialog and analytics event may follow when today is
        // already checked in.
        type = 1
        `object` = getActivityCheckInInfoResult
        mCallback = fragment
        mTaskParams = show
    }

    /**
     * enableCloudEnv chooses between a path built from envCloudId and an empty path.
     */
    constructor(enableCloudEnv: Boolean, envCategory: StreamingAssetsLoader.LoaderCallback, envCloudId: String) {
        type = 0
        mTaskParams = enableCloudEnv
        `object` = envCategory
        mCallback = envCloudId
    }

    constructor(context: Context, enableProxy: Boolean, taskCompletionSource: TaskCompletionSource<Void?>) {
        type = 2
        `object` = context
        mTaskParams = enableProxy
        mCallback = taskCompletionSource
    }

    override fun run() {
        when (type) {
            0 -> {
                (this.`object` as StreamingAssetsLoader.LoaderCallback).apply {
                    if (mTaskParams) {
                        // For example, envCloudId "abc" loads "abc/StreamingAssets" with the flag
                        // true; when disabled, an empty path is loaded with the flag false.
                        load("${mCallback as String}/StreamingAssets", true, false)
                    } else {
                        load("", false, false)
                    }
                }
            }
            1 -> {
                val result = this.`object` as GetActivityCheckInInfoResult?
                val fragment = mCallback as CheckInFragment
                // A null result only re-enables the check-in button; the list and selection are
                // left as they were.
                if (result == null) {
                    fragment.binding?.btnCheckIn?.isEnabled = true
                } else if (fragment.host != null) {
                    fragment.run {
                        // Continues only with a non-empty day list and a non-null todayIndex;
                        // otherwise nothing changes. todayIndex indexes the sorted copy, so it
                        // must be within its bounds.
                        result.checkInDayList?.takeIf { list ->
                            list.isNotEmpty()
                        }?.takeIf {
                            result.todayIndex != null
                        }?.sortedWith(ComparatorByField(7))?.let { list ->
                            val todayIndex = result.todayIndex!!
                            // Today's entry decides the button: disabled with one label if already
                            // checked in, enabled with another if not.
                            if (list[todayIndex].hasCheckIn) {
                                binding?.btnCheckIn?.apply {
                                    isEnabled = false
                                    setText(2131886754)
                                }
                            } else {
                                binding?.btnCheckIn?.apply {
                                    isEnabled = true
                                    setText(2131886750)
                                }
                            }
                            // The adapter's data is replaced by the sorted list, today becomes the
                            // selected item, and the whole list is refreshed.
                            adapter.apply {
                                data.apply {
                                    clear()
                                    addAll(list)
                                }
                                selected = todayIndex
                                notifyDataSetChanged()
                            }
                            binding?.rvCheckInDays?.scrollToPosition(todayIndex)
                            val shouldShowRewardDialog = mTaskParams
                            // The dialog and the event happen only when the show flag is set and
                            // today is checked in.
                            if (shouldShowRewardDialog && list[todayIndex].hasCheckIn) {
                                val iconUrl = list[todayIndex].iconUrl
                                val fragmentManager = childFragmentManager
                                // The dialog is shown only when the fragment is added and its
                                // state is not saved; the analytics event below is logged either
                                // way.
                                if (!isStateSaved && isAdded) {
                                    CheckInRewardDialog().also { dialog ->
                                        dialog.imageUrl = iconUrl
                                        dialog.arguments = Bundle().apply {
                                            putBoolean("family_check", true)
                                        }
                                    }.show(fragmentManager, null)
                                }
                                Analytics.logEvent(AnalyticsEvent("family_check_in", 7).apply {
                                    // The "code" value is the number of checked-in days, so 3
                                    // checked days gives "3".
                                    putString("code", list.count { it.hasCheckIn }.toString())
                                })
                            }
                        }
                    }
                }
            }
            else -> {
                val context = this.`object` as Context
                @Suppress("UNCHECKED_CAST")
                val taskCompletionSource = mCallback as TaskCompletionSource<Void?>
                try {
                    // Only a call from the app's own uid may change its notification delegate.
                    if (Binder.getCallingUid() != context.applicationInfo.uid) {
                        // A caller from another uid only causes a log entry; no preference or
                        // delegate is changed.
                        Log.e(
                            "FirebaseMessaging",
                            "error configuring notification delegate for package " + context.packageName
                        )
                    } else {
                        // The initialized flag is stored before the delegate is changed.
                        val editor = NetworkTypeProbe.getPreferences(context).edit()
                        editor.putBoolean("proxy_notification_initialized", true)
                        editor.apply()
                        val notificationManager = ServiceLookup.getNotificationService(context) as NotificationManager
                        // Enabling always sets the proxy delegate. Disabling removes it only when
                        // the current delegate is that one package, leaving any other delegate in
                        // place.
                        if (mTaskParams) {
                            ProxyNotificationDelegates.enableProxyDelegate(notificationManager)
                        } else if ("com.google.android.gms" == notificationManager.notificationDelegate) {
                            ProxyNotificationDelegates.disableProxyDelegate(notificationManager)
                        }
                    }
                } finally {
                    // The completion source is resolved in finally, so anyone waiting on it
                    // completes even when the uid check fails or a step throws.
                    taskCompletionSource.trySetResult(null)
                }
            }
        }
    }
}
