/*
 * Packs many small jobs into the single Runnable class d_2: run() switches on the integer kind and
 * casts primary and secondary to the types that kind expects. A caller builds an instance with a
 * kind and its arguments, then hands it to an executor, a view's post queue or a dispatcher, and
 * nothing happens until run() is called. Several kinds bridge one completion style to another: a
 * Guava ListenableFuture to a FutureCallback or a coroutine continuation, a Callable to a
 * TaskCompletionSource, and WorkManager futures to the next step of starting or finishing a
 * worker. Kinds 8 and 14 hand this same instance back for a later run, and kind 14 rewrites
 * primary while it drains a queue. Arguments of the wrong type for a kind fail with
 * ClassCastException when run.
 */
package com.google.common.util.concurrent

import android.app.Application
import android.graphics.Typeface
import android.text.TextUtils
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Worker
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.SerialTaskExecutor
import background.BackgroundExecutor
import background.BackgroundFlags
import background.BackgroundTask
import androidx.work.impl.model.generationalId
import androidx.work.impl.utils.futures.SettableFuture
import com.facebook.datasource.DataSubscriber
import com.squareup.picasso.Transformation
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.FetchGroupListener
import com.tonyodev.fetch2.FetchNotificationManager
import com.tonyodev.fetch2core.FetchObserver
import com.facebook.bolts.TaskCompletionSource
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.android.HandlerDispatcher
import androidx.core.provider.FontsContractCompat
import app.media3.RedirectResolver
import app.download.group.DownloadGroup
import com.facebook.datasource.DataSource as ImageDataSource
import kotlinx.coroutines.selects.SelectInstance
import limited.SerialDispatcher
import listeners.PkgDownloadListener
import logging.LogHelper
import notifications.NotificationDispatch
import org.json.JSONObject
import app.picker.PermissionRequesterAlt
import app.picker.PhotoPreviewFragment
import pkgdownload.PkgDownloadCallback
import report.PendingReportStore
import app.work2.DelayedWorkRegistry
import source.ListSource
import stats.StatsReporter
import swipe.ItemHolder
import swipe.SwipeAnimation
import tech.renlefen.mgp.core.PkgDownloadStatus
import app.log.LogUtil
import text.StringBuilders
import trace.ReportTrace
import androidx.work.ForegroundInfo as ForegroundDetails
import androidx.work.ListenableWorker
import androidx.work.Logger as WorkLogger
import com.google.common.base.MoreObjects
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException

/** Runnable whose work is chosen by [kind]; [primary] and [secondary] carry that work's arguments. */
@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class, kotlinx.coroutines.ExperimentalCoroutinesApi::class)
class d_2(
    @JvmField var primary: Any?,
    @JvmField val kind: Int,
    @JvmField val secondary: Any?
) : Runnable {

    /**
     * Ignores the kind and group arguments: the instance always gets kind 1, with the listener as
     * primary and the download as secondary.
     */
    constructor(item: FetchGroupListener, kind: Int, group: DownloadGroup, body: Download):
        this(item, 1, body)

    /**
     * Takes secondary first and primary second, then passes them to the primary constructor in its
     * own order, with kind unchanged.
     */
    constructor(secondary: Any?, primary: Any?, kind: Int, flag: Boolean):
        this(primary, kind, secondary)

    /**
     * Keeps the list as secondary and the kind as given; the source argument is not stored.
     */
    constructor(primary: Any?, source: ListSource, list: List<*>, kind: Int):
        this(primary, kind, list)

    /**
     * Always builds a kind 8 task, with the animation as primary and the holder as secondary,
     * whatever kind is passed.
     */
    constructor(owner: ItemHolder, animation: SwipeAnimation, kind: Int):
        this(animation, 8, owner)

    /**
     * Each branch casts primary and secondary for its own kind; any kind outside 0 through 28
     * takes the last branch, which reads them as a foreground-info future and a
     * ForegroundWorkStarter.
     */
    override fun run () {
        when(kind) {
            0 -> {
                val fut = primary as ListenableFuture<*>
                val callback = secondary as FutureCallback<Any>

                // An ExecutionException is unwrapped so the callback sees the task's own failure;
                // any other throwable from the wait is passed on unchanged, and each failure path
                // returns before onSuccess.
                val value = try {
                    RedirectResolver.getUninterruptibly(fut)
                } catch (e: ExecutionException) {
                    callback.onFailure(e.cause)
                    return
                } catch (throwable: Throwable) {
                    callback.onFailure(throwable)
                    return
                }

                // Called outside the try, so an exception thrown by onSuccess itself is not routed
                // to onFailure.
                callback.onSuccess(value)
            }

            1 -> {
                val listener = primary as FetchGroupListener
                listener.i()
            }

            2 -> {
                val base = primary as NotificationDispatch
                // Walks the registered managers under the registry lock and stops at the first one
                // whose a() returns true.
                synchronized(base.registry.lock) {
                    for (target in base.registry.managers) {
                        if((target as FetchNotificationManager).a()) {
                            break
                        }
                    }
                }
            }

            3 -> {
                val observer = primary as FetchObserver<*>
                observer.b()
            }

            4 -> {
                val c = secondary as CancellableContinuation<Any?>
                try {
                    val future = primary as ListenableFuture<*>
                    // get() blocks until the future completes; a failure arrives wrapped, so the
                    // cause is used when there is one and the throwable itself otherwise.
                    val resolved = future.get()
                    c.resumeWith(Result.success(resolved))
                } catch (throwable: Throwable) {
                    val cause = throwable.cause ?: throwable
                    // A cancelled future cancels the awaiting coroutine instead of resuming it
                    // with a failure.
                    if(throwable is CancellationException) {
                        c.cancel(cause)
                    } else {
                        c.resumeWith(Result.failure(cause))
                    }
                }
            }

            5 -> {
                val input = primary as androidx.work.impl.utils.futures.SettableFuture<*>

                try {
                    // Only checks that secondary is a Worker; this branch always completes the
                    // future exceptionally, and a failed cast is also caught and passed to
                    // setException.
                    secondary as Worker
                    throw IllegalStateException(
                        "Expedited WorkRequests require a Worker to provide an implementation for \n" +
                        " `getForegroundInfo()`"
                    )
                } catch (th: Throwable) {
                    input.setException(th)
                }
            }

            6 -> {
                val work = primary as WorkSpec
                val delayed = secondary as DelayedWorkRegistry

                WorkLogger
                    .get()
                    .debug(DelayedWorkRegistry.TAG, "Scheduling work ${work.id}")
                // Logs the work id first, then hands the spec to the registry's scheduler.
                delayed.scheduler.schedule(work)
            }

            7 -> {
                val callback = primary as TaskCompletionSource<Any?>
                val source = callback as TaskCompletionSource<Any?>
                try {
                    // Runs the callable on this thread and completes the task with its value.
                    val result = (secondary as Callable<*>).call()
                    // trySetResult returns false when the task has already completed; the
                    // IllegalStateException thrown then is caught by the Exception handler below
                    // and passed to setError.
                    if(!source.trySetResult(result)) {
                        throw IllegalStateException("Cannot set the result of a completed task.")
                    }
                } catch (cancellation: CancellationException) {
                    // This throw happens inside a catch block, so it is not caught by the handler
                    // below and leaves run().
                    if(!source.trySetCancelled()) {
                        throw IllegalStateException("Cannot cancel a completed task.")
                    }
                } catch (throwable: Exception) {
                    source.setError(throwable)
                }
            }

            8 -> {
                val holder = secondary as ItemHolder
                val recycler = holder.recyclerView
                // Ends without doing anything when the holder has no RecyclerView or it is
                // detached, when the animation was overridden, or when its view holder has no
                // adapter position.
                if(recycler != null && recycler.isAttachedToWindow) {
                    val reference = primary as SwipeAnimation
                    if(!reference.overridden) {
                        val pre = reference.viewHolder
                        if(pre.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                            val animator = recycler.getItemAnimator()
                            // A null item animator counts as not running; while the animator runs,
                            // or while any of the holder's animations has not ended, this same
                            // task is posted again to retry on a later frame.
                            if(animator?.isRunning != true) {
                                // Only finish once every pending animation has ended.
                                if(holder.animations.all { (it as SwipeAnimation).ended }) {
                                    val delegate = holder.callback
                                    if(delegate.listener != null) {
                                        pre.bindingAdapterPosition
                                    }
                                    return
                                }
                            }
                            recycler
                                .post(
                                    this
                                )
                        }
                    }
                }
            }

            9 -> {
                val data = primary as CoroutineDispatcher
                val body = secondary as CancellableContinuation<Any>
                // Resumes the continuation with Unit directly on this thread; resumeUndispatched
                // tells it that this dispatcher is already current, so it is not dispatched again.
                with(body) { data.resumeUndispatched(Unit) }
            }

            10 -> {
                // Same as the previous kind, with the continuation in primary and a
                // HandlerDispatcher in secondary.
                val data = secondary as HandlerDispatcher
                val body = primary as CancellableContinuation<Any>
                with(body) { data.resumeUndispatched(Unit) }
            }

            11 -> {
                val body = primary as DataSubscriber<Any?>
                val cnf = secondary as ImageDataSource<Any?>
                // Reports the data source's current progress to the subscriber.
                body .onProgressUpdate(cnf)
            }

            12 -> {
                val target = primary as PendingReportStore
                // Each stored value is a JSON string carrying a request_id; every stored entry is
                // sent again through the StatsReporter in secondary.
                val all = target.prefs.all
                if(all == null || all.size == 0) { return }

                for(key in all.keys) {
                    val value = target .prefs.getString(key, "")
                    // Empty entries are dropped without being sent.
                    if(TextUtils.isEmpty(value)) {
                        target.remove(key)
                        continue
                    }
                    try {
                        val u = ReportTrace ()
                        val reporter = secondary as StatsReporter
                        // An exception while parsing or posting skips to the next key and leaves
                        // the entry stored, so a later run tries it again.
                        val request = StatsReporter.postReport(reporter, reporter.endpoint, value, JSONObject(value)
                            .getString("request_id"), u)
                        val returnCode = JSONObject(request).getInt("ret_code")
                        // A nonzero ret_code is only logged; the entry is still removed below, so
                        // for example ret_code 5 logs errcode=5 and that report is not sent again.
                        if(returnCode != 0) {
                            LogUtil.logError(StatsReporter.TAG, "reportStats server errcode=$returnCode")
                        }
                    } catch (e: Exception) {
                        continue
                    }
                    target .remove(key)
                    // After each removal a BackgroundTask(0) is queued, but only when the
                    // background flag is set.
                    if (BackgroundFlags.enabled) ( BackgroundExecutor.executor).execute(BackgroundTask (0))
                }
            }

            13 -> {
                val builder = StringBuilders.startWith("PKG_DOWNLOAD_COMPLETED onCompleted mgId:")
                val callback = secondary as PkgDownloadCallback
                LogHelper.appendAndLog(builder, callback.task.state.mgId, "SudDownloadTask")
                val task = callback.task
                // The status is set to completed before listeners are called, so they read the new
                // state; primary is handed to each listener after the payload and the total size.
                task.state.setStatus(PkgDownloadStatus.PKG_DOWNLOAD_COMPLETED)
                val state = task.state
                for (listener in state.listeners as ArrayList<PkgDownloadListener>) {
                    listener.onDownloadCompleted(callback.payload, state.totalSize, primary, state.trace)
                }
                // release() comes after every listener has been called.
                state.release()
            }

            14 -> {
                // Runs the current task, then keeps pulling tasks from the SerialDispatcher on
                // this same thread until nextTask() returns null.
                var received = 0
                while(true) {
                    try {
                        (primary as Runnable).run()
                    } catch (th: Throwable) {
                        // A throwing task is reported to the coroutine exception handler and does
                        // not stop the loop.
                        handleCoroutineException(kotlin.coroutines.EmptyCoroutineContext, th)
                    }
                    val delegate = secondary as SerialDispatcher
                    val pending = delegate.nextTask() ?: return
                    // primary now holds the next task, so if this instance is dispatched again it
                    // starts with that task.
                    primary = pending
                    // After 16 tasks in a row, hand back to the dispatcher when it asks for a dispatch.
                    if(++received >= 16) {
                        // The counter is never reset in this loop, so once it reaches 16 every
                        // later task repeats the check; after dispatching, run() returns and the
                        // next run() counts from zero again.
                        val disp = delegate . dispatcher
                        if(disp.isDispatchNeeded(delegate)) {
                            disp.dispatch(delegate, this)
                            return
                        }
                    }
                }
            }

            15 -> {
                primary as Transformation
                // Always throws, with the RuntimeException in secondary as the cause; primary is
                // only type-checked.
                throw RuntimeException(
                    "Transformation rounded_corners crashed with exception.",
                    secondary as RuntimeException
                )
            }

            16 -> {
                val body = primary as ArrayList<*>
                val wrapper = secondary as PermissionRequesterAlt
                wrapper.handleResult(body)
            }

            17 -> {
                val view = primary as IntArray
                val fragment = secondary as PhotoPreviewFragment
                // Passes the first two ints of primary to changeRealScreenHeight; an array shorter
                // than two throws.
                fragment.previewMagicalView().changeRealScreenHeight(view[0], view[1], false)
            }

            18 -> {
                val select = primary as SelectInstance<*>
                val clause = secondary as Any
                // Tries to pick this clause for the select with result Unit; the Boolean that
                // trySelect returns is not used.
                select.trySelect(clause, Unit)
            }

            19 -> {
                val tf = primary as androidx.core.app.ActivityRecreateCallbacks
                tf.currentlyRecreatingToken = secondary
            }

            20 -> {
                val app = primary as Application
                val handler = secondary as androidx.core.app.ActivityRecreateCallbacks
                // Removes the callbacks in secondary from the application in primary.
                app.unregisterActivityLifecycleCallbacks(handler)
            }

            21 -> {
                try {
                    val host = secondary
                    val stopper = primary
                    // Uses the three-parameter stop method when it was found, adding a reason
                    // string, and otherwise the two-parameter one; primary is the receiver and
                    // secondary the first argument.
                    val m = androidx.core.app.ActivityRecreateHandles.performStopActivity3ParamsMethod
                    if (m != null) {
                        m .invoke(stopper, host, false, "AppCompat recreation");
                    } else {
                        androidx.core.app.ActivityRecreateHandles.performStopActivity2ParamsMethod.invoke(stopper, host, false)
                    }
                } catch (e: RuntimeException) {
                    // Only a plain RuntimeException, not a subclass, whose message starts with
                    // "Unable to stop" is rethrown; any other RuntimeException ends here without a
                    // log, and other throwables are logged.
                    if (e.javaClass == RuntimeException::class.java &&
                        e.message != null &&
                        e.message!!.startsWith("Unable to stop")) {
                        throw e
                    }
                } catch (t: Throwable) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t)
                }
            }

            22 -> {
                (primary as FontsContractCompat.FontRequestCallback).onTypefaceRetrieved(secondary as Typeface)
            }

            23 -> {
                val tf = primary as androidx.core.util.Consumer<Any?>
                tf.accept(secondary)
            }

            24 -> {
                val rq = secondary as androidx.work.impl.WorkerRun
                // Nothing happens when `rq.workerResultFuture` is already cancelled.
                if(!rq.workerResultFuture.isCancelled) {
                    try {
                        // primary is the future that must finish before work starts; startWork()
                        // is called only if get() returns normally.
                        val proxy = primary as SettableFuture<*>
                        // get() rethrows the source future's failure, which is then passed to
                        // `rq.workerResultFuture`.
                        proxy.get()
                        WorkLogger
                            .get()
                            .debug(androidx.work.impl.WorkerRun.TAG, "Starting work for ${rq.workSpec.workerClassName}")

                        // setFuture makes workerResultFuture complete the way the future returned
                        // by startWork() does.
                        rq.workerResultFuture.setFuture(rq.worker.startWork())
                    } catch (th: Throwable) {
                        rq.workerResultFuture.setException(th)
                    }
                }
            }

            25 -> {
                val rq = secondary as androidx.work.impl.WorkerRun
                val tag = primary as String

                var result: ListenableWorker.Result?

                try {
                    try {
                        // A null result is logged as an error and leaves rq.result as it was.
                        result = rq.workerResultFuture.get() as ListenableWorker.Result?
                        if(result == null) {
                            WorkLogger
                                .get()
                                .error(androidx.work.impl.WorkerRun.TAG, "${rq.workSpec.workerClassName} returned a null result. Treating it as a failure.")
                        } else {
                            WorkLogger
                                .get()
                                .debug(androidx.work.impl.WorkerRun.TAG, "${rq.workSpec.workerClassName} returned a $result.")
                            rq.result = result
                        }
                    } catch (cancellation: CancellationException) {
                        // Cancellation is logged at info level, while interruption and execution
                        // failures are logged as errors; none of these sets rq.result.
                        WorkLogger.get().info(androidx.work.impl.WorkerRun.TAG, "$tag was cancelled", cancellation)
                    } catch (e: InterruptedException) {
                        WorkLogger
                            .get()
                            .error(androidx.work.impl.WorkerRun.TAG, "$tag failed because it threw an exception/error", e)
                    } catch (e: ExecutionException) {
                        WorkLogger
                            .get()
                            .error(androidx.work.impl.WorkerRun.TAG, "$tag failed because it threw an exception/error", e)
                    }
                } finally {
                    // finish() runs on every path. Exceptions not caught above still propagate after
                    // it.
                    rq.finish()
                }
            }

            26 -> {
                val tracker = secondary as androidx.work.impl.foreground.ForegroundWorkTracker
                // primary is a work id looked up among the processor's running specs.
                val item = tracker.workManager.processor.getRunningWorkSpec(primary as String)
                // Skips an unknown id or an item without constraints.
                if(item == null || !item.hasConstraints()) {
                    return
                }

                // The map, the list and the tracker change together under `tracker.lock`.
                synchronized(tracker.lock) {
                    tracker.workSpecsById[item.generationalId()] = item
                    tracker.trackedWorkSpecs.add(item)
                    // replace receives the whole tracked collection, including the item just
                    // added.
                    tracker.constraintsTracker.replace(tracker.trackedWorkSpecs)
                }
            }

            27 -> {
                val tr = secondary as androidx.work.impl.utils.DedupedMappedLiveData
                synchronized(tr.lock) {
                    // Maps primary under the lock and posts only on change: a first non-null value
                    // is posted, a later value is posted when it differs from the last, and
                    // nothing is posted while both are null; for example, last value A and next
                    // null posts null and clears the last value.
                    val next = tr.mapper.apply(primary)
                    if(tr.lastValue == null && next != null) {
                        tr.lastValue = next
                        tr.outputLiveData.postValue(next)
                    } else if (tr.lastValue != null && tr.lastValue != next) {
                        tr.lastValue = next
                        tr.outputLiveData.postValue(next)
                    }
                }
            }

            28 -> {
                // secondary is the queued task; an exception from it still leaves run() once the
                // finally block has finished.
                try {
                    (secondary as Runnable).run()
                } finally {
                    // scheduleNext() runs under `executor.lock` even when the task throws.
                    val executor = primary as SerialTaskExecutor
                    synchronized(executor.lock) {
                        executor.scheduleNext()
                    }
                }
            }

            else -> {
                val p = secondary as androidx.work.impl.utils.ForegroundWorkStarter
                // Does nothing when p.future is already cancelled.
                if(!p.future.isCancelled) {
                    try {
                        val fut = primary as SettableFuture<*>
                        // Blocks until the foreground info is ready; a failure of that future is
                        // rethrown by get() and becomes the failure of p.future.
                        val record = fut.get() as ForegroundDetails?
                        if(record == null) {
                            // A missing ForegroundDetails becomes a failure of `p.future` through the
                            // catch below.
                            throw IllegalStateException(
                                "Worker was marked important (${p.workSpec.workerClassName})" +
                                        " but did not provide ForegroundInfo"
                            )
                        }
                        WorkLogger
                            .get()
                            .debug(androidx.work.impl.utils.ForegroundWorkStarter.TAG, "Updating notification for ${p.workSpec.workerClassName}")
                        val future = p.future
                        val updater = p.foregroundUpdater
                        val context = p.context
                        val id = p.worker.id
                        // `p.future` completes when the updater has shown the notification.
                        future.setFuture(updater.setForegroundAsync(context, id, record))
                    } catch (throwable: Throwable) {
                        p.future.setException(throwable)
                    }
                }
            }
        }
    }

    /**
     * Only kind 0 gets a custom form, the simple class name plus the callback built through
     * MoreObjects; every other kind uses the default Object string.
     */
    override fun toString(): String {
        when(kind) {
            0 -> {
                val recorder = MoreObjects.toStringHelper(
                    d_2::class.java.simpleName
                )
                recorder.addValue(secondary as FutureCallback<Any>)
                return recorder.toString()
            }

            else -> {
                return super.toString()
            }
        }
    }
}
