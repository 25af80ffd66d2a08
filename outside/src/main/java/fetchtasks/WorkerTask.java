/*
 * Runs one of several unrelated jobs, chosen by taskType, using four untyped slots whose meaning
 * changes from case to case. Case 0 forwards a download error to a listener, and case 1 posts a
 * game-list request and delivers the outcome through a UI report and a handler on a
 * caller-supplied looper. Case 2 acts on a cascading-menu item, and case 3 stores worker progress
 * inside a database transaction. Cases 4 to 8 and the default branch hand work to measurement
 * objects, and case 4 chains into case 8 by building a second WorkerTask. All fields are final, so
 * a task's behaviour is fixed when it is built.
 */
package fetchtasks;

import checks.Preconditions;
import clock.DefaultClock;
import fetcherror.FetchError;
import gameerrors.ErrorCodes;
import gamelog.ApiCallLogger;
import gamelog.ApiCallRecord;
import gamelog.ApiCallReportTask;
import gamenet.GameApiClient;
import gamesdk.GameSdk;
import gamestats.RequestMetrics;
import menus.SubmenuHoverListener;
import playservices.ServicesAvailability;
import workruntime.JoinResultCode;
import workruntime.TagFormatter;
import workruntime.WorkData;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import androidx.appcompat.view.menu.n_2;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkProgress;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.WorkProgressUpdater;
import androidx.work.impl.utils.futures.k_2;
import androidx.work.impl.utils.t_2;

import com.google.android.gms.internal.measurement.zzdd;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.B0_2;
import com.google.android.gms.measurement.internal.W0_2;
import com.google.android.gms.measurement.internal.n1_2;
import com.google.android.gms.measurement.internal.s0_2;
import com.google.android.gms.measurement.internal.s1_2;
import com.google.android.gms.measurement.internal.u1_2;
import com.google.android.gms.measurement.internal.x_2;
import com.google.android.gms.measurement.internal.z1_2;
import com.google.android.gms.measurement.internal.zzfp;
import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.FetchListener;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

import tech.renlefen.mgp.base.ThreadUtils;

/**
 * Holds no state beyond the five final fields, so which branch run executes depends only on the
 * taskType given to the constructor; any value outside 0 to 8, negative ones included, falls to
 * the default branch.
 */
public final class WorkerTask implements Runnable {

    public final int taskType;
    /**
     * These slots are untyped and each case reads them as its own types, so filling them wrongly
     * for the chosen taskType only shows up as a ClassCastException once run reaches the cast.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    /**
     * In most cases host holds the object the branch works through, such as the API client, the
     * progress updater or the measurement client; case 0 uses it for the exception instead.
     */
    public final Object host;

    /**
     * This constructor always gives taskType 0, the error report to the listener.
     */
    public WorkerTask(FetchListener listener, Download download, FetchError error, Exception exception) {
        taskType = 0;
        // Listener, download, error and exception go to primary, secondary, tertiary and host in
        // that order, which is the order case 0 passes them back to the listener.
        this.primary = listener;
        this.secondary = download;
        this.tertiary = error;
        this.host = exception;
    }

    /**
     * Each case ends with return, so no branch falls through into the next one.
     */
    @Override
    public final void run() {
        // Stays null unless the bundling service returns data, so case 8 hands null to the
        // callback on failure.
        byte[] bundleData = null;
        // Only case 1 uses message: it holds ret_msg from the server or, on failure, the
        // exception's text.
        String message = null;
        // taskType selects which fields mean what; each case casts primary, secondary, tertiary
        // and host to its own types.
        switch (this.taskType) {
            case 0:
                ((FetchListener) this.primary).c((Download) this.secondary, (FetchError) this.tertiary, (Exception) this.host);
                return;
            case 1:
                {
                    GameApiClient client = (GameApiClient) this.host;
                    // The record collects the API name, retCode, retMsg and the request metrics,
                    // and its toString becomes the summary that is posted to the UI thread below.
                    ApiCallRecord record = new ApiCallRecord("getMGList");
                    RequestMetrics metrics = record.metrics = new RequestMetrics();
                    String response = null;
                    int retCode;
                    // The labelled blocks route failures: a failed post or ret_code read goes to
                    // failed and sets retCode to 0, a failed ret_msg read keeps the parsed
                    // retCode.
                    parsed: {
                        Exception error;
                        codeRead: {
                            failed: {
                                try {
                                    JSONObject request = new JSONObject();
                                    request.put("sdk_token", (String) this.primary);
                                    GameApiClient sharedClient = GameSdk.client;
                                    request.put("platform", 2);
                                    String body = request.toString();
                                    // If the post throws, response stays null, and that null is
                                    // what the result task later receives.
                                    response = GameApiClient.post(client, client.baseUrl, body, record.requestInfo, metrics);
                                } catch (Exception ex) {
                                    error = ex;
                                    break failed;
                                }
                                JSONObject result;
                                try {
                                    // A response that is not JSON or has no integer ret_code takes
                                    // the same failed path as a network error.
                                    result = new JSONObject(response);
                                    retCode = result.getInt("ret_code");
                                } catch (Exception ex) {
                                    error = ex;
                                    break failed;
                                }
                                try {
                                    message = result.getString("ret_msg");
                                    // Full success skips the error handling below entirely.
                                    break parsed;
                                } catch (Exception ex) {
                                    error = ex;
                                    break codeRead;
                                }
                            }
                            // Reached only from the failed block, so a code sent by the server is
                            // never overwritten here; the ret_msg failure skips this line.
                            retCode = 0;
                        }
                        error.printStackTrace();
                        // without a server code, the code is derived from the exception
                        if (retCode == 0) {
                            // Example: the post throws, retCode is set to 0, so the code comes
                            // from ErrorCodes.fromException and message is the exception's
                            // toString. A server ret_code of 0 with no ret_msg is replaced the
                            // same way, but ret_code 0 with a readable ret_msg is kept as 0.
                            retCode = ErrorCodes.fromException(error);
                            message = error.toString();
                        }
                    }
                    record.retCode = retCode;
                    // message is still null when ret_code was read as nonzero but ret_msg could
                    // not be read, so in that case record.retMsg is left untouched.
                    if (message != null) {
                        record.retMsg = message;
                    }
                    String loggerTag = ApiCallLogger.TAG;
                    String apiName = record.apiName;
                    String summary = record.toString();
                    // The report carries retCode, the summary and the API name, and it is posted
                    // separately from the result delivery below.
                    ThreadUtils.postUITask(new ApiCallReportTask(retCode, 0, summary, apiName));
                    // The result is delivered on the looper passed as secondary, not necessarily
                    // the main thread.
                    GameListResultTask resultTask = new GameListResultTask(this, retCode, response, message, 1);
                    String clientTag = GameApiClient.TAG;
                    Looper looper = (Looper) this.secondary;
                    // The result task gets this WorkerTask, the final code, the raw response (null
                    // when the post failed), the message and type 1.
                    new Handler(looper).post(resultTask);
                    return;
                }
            case 2:
                {
                    // A null primary skips the popup step and leaves only the item check below.
                    androidx.appcompat.view.menu.CascadingMenuEntry menuInfo = (androidx.appcompat.view.menu.CascadingMenuEntry) this.primary;
                    if (menuInfo != null) {
                        SubmenuHoverListener listener = (SubmenuHoverListener) this.host;
                        ((androidx.appcompat.view.menu.CascadingPopupState) listener.popup).U = true;
                        // The flag U on the listener's popup state is true only around this call
                        // and is set back to false straight after it.
                        menuInfo.menu.c(false);
                        ((androidx.appcompat.view.menu.CascadingPopupState) listener.popup).U = false;
                    }
                    // Unlike primary, secondary is used without a null check, so it must always be
                    // set.
                    n_2 item = (n_2) this.secondary;
                    // Only an enabled item with a submenu is acted on.
                    if (item.isEnabled() && item.hasSubMenu()) {
                        ((androidx.appcompat.view.menu.l) this.tertiary).q(item, null, 4);
                    }
                    return;
                }
            case 3:
                {
                    k_2 future = (k_2) this.tertiary;
                    UUID id = (UUID) this.primary;
                    // The UUID's string form is the key both for the WorkSpec lookup and for the
                    // stored WorkProgress row.
                    String workSpecId = id.toString();
                    TagFormatter logger = TagFormatter.get();
                    String tag = WorkProgressUpdater.TAG;
                    String idText = String.valueOf(id);
                    WorkData progress = (WorkData) this.secondary;
                    // The log line is written before the transaction starts, so it appears even
                    // when the update later fails.
                    logger.debug(tag, "Updating progress for " + idText + " (" + progress + ")");
                    WorkProgressUpdater updater = (WorkProgressUpdater) this.host;
                    WorkDatabase workDatabase = updater.mWorkDatabase;
                    // The read and insert share one transaction; endTransaction in finally commits
                    // only when setTransactionSuccessful was reached.
                    workDatabase.beginTransaction();
                    try {
                        WorkSpec workSpec = workDatabase.workSpecDao().getWorkSpec(workSpecId);
                        if (workSpec == null) {
                            // A missing WorkSpec means the work already finished, so the future is
                            // failed with this error.
                            throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                        }
                        // Progress is stored only while the work is running; otherwise it is
                        // dropped with a warning, yet the future still succeeds.
                        if (workSpec.state == JoinResultCode.RUNNING) {
                            WorkProgress workProgress = new WorkProgress(workSpecId, progress);
                            workDatabase.workProgressDao().insert(workProgress);
                        } else {
                            TagFormatter.get().warning(tag,
                                    "Ignoring setProgressAsync(...). WorkSpec (" + workSpecId + ") is not in a RUNNING state.");
                        }
                        // This call comes before setTransactionSuccessful, so anything it throws
                        // is caught below and the transaction is rolled back instead of committed.
                        future.k(null);
                        workDatabase.setTransactionSuccessful();
                    } catch (Throwable throwable) {
                        TagFormatter.get().error(WorkProgressUpdater.TAG, "Error updating Worker progress", throwable);
                        // The future fails without setTransactionSuccessful, so the transaction is
                        // rolled back.
                        future.l(throwable);
                    } finally {
                        workDatabase.endTransaction();
                    }
                    return;
                }
            case 4:
                {
                    W0_2 measurementClient = ((AppMeasurementDynamiteService) this.host).c.q();
                    measurementClient.f();
                    measurementClient.l();
                    s0_2 measurementUtils = measurementClient.e();
                    // Only a status of 0 lets bundling go ahead; any other value takes the
                    // unavailable branch.
                    int status = ServicesAvailability.INSTANCE.checkAvailability(12451000, measurementUtils.a.a);
                    zzdd callback = (zzdd) this.primary;
                    // When the availability check fails, the callback gets an empty array rather
                    // than nothing.
                    if (status != 0) {
                        measurementClient.j().i.c("Not bundling data. Service unavailable or out of date");
                        measurementClient.e().H(callback, new byte[0]);
                    } else {
                        // secondary and tertiary are read only on this branch, so their contents
                        // do not matter when the check fails.
                        x_2 event = (x_2) this.secondary;
                        String appId = (String) this.tertiary;
                        // Bundling continues as case 8, with the event as primary, the app id as
                        // secondary and the callback as tertiary.
                        measurementClient.q(new WorkerTask(measurementClient, event, appId, callback, 8));
                    }
                    return;
                }
            case 5:
                {
                    W0_2 measurementClient = ((B0_2) this.host).a.q();
                    measurementClient.f();
                    measurementClient.l();
                    n1_2 appInfo = measurementClient.A(false);
                    AtomicReference reference = (AtomicReference) this.primary;
                    String firstText = (String) this.secondary;
                    String secondText = (String) this.tertiary;
                    // Case 6 passes the callback and type 1, while this case passes the
                    // AtomicReference and type 2; the reference comes before the two strings,
                    // whereas the callback goes after appInfo.
                    measurementClient.q(new t_2(measurementClient, reference, firstText, secondText, appInfo, 2));
                    return;
                }
            case 6:
                {
                    // host is read as the same service type as in case 4 and reaches the
                    // measurement client the same way.
                    W0_2 measurementClient = ((AppMeasurementDynamiteService) this.host).c.q();
                    measurementClient.f();
                    measurementClient.l();
                    n1_2 appInfo = measurementClient.A(false);
                    String secondText = (String) this.tertiary;
                    zzdd callback = (zzdd) this.primary;
                    String firstText = (String) this.secondary;
                    measurementClient.q(new t_2(measurementClient, firstText, secondText, appInfo, callback, 1));
                    return;
                }
            case 7:
                {
                    AtomicReference reference;
                    reference = (AtomicReference) this.primary;
                    // Waiters on reference are woken by notify in finally, even when the service
                    // is missing or throws.
                    synchronized (reference) {
                        try {
                            // host is read inside the lock, so the service check and the store
                            // into the reference both happen while the reference's monitor is
                            // held.
                            W0_2 measurementClient = (W0_2) this.host;
                            zzfp service = measurementClient.d;
                            // notify wakes only one waiting thread, and whenever the service
                            // returns, its result is set before that wake-up.
                            if (service != null) {
                                n1_2 appInfo = (n1_2) this.secondary;
                                ((AtomicReference) this.primary).set(service.h_3((Bundle) this.tertiary, appInfo));
                                ((W0_2) this.host).z();
                            } else {
                                // Without a connected service the reference keeps whatever value
                                // it held, and the waiter is still woken by the finally block.
                                measurementClient.j().f.c("Failed to get trigger URIs; not connected to service");
                            }
                        } catch (RemoteException ex) {
                            ((W0_2) this.host).j().f.a(ex, "Failed to get trigger URIs; remote exception");
                        } finally {
                            ((AtomicReference) this.primary).notify();
                        }
                    }
                    return;
                }
            case 8:
                {
                    zzdd callback = (zzdd) this.tertiary;
                    W0_2 measurementClient = (W0_2) this.host;
                    try {
                        zzfp service = measurementClient.d;
                        if (service != null) {
                            // primary is the event and secondary the app id, as case 4 arranges
                            // them when it schedules this task.
                            bundleData = service.X((x_2) this.primary, (String) this.secondary);
                            measurementClient.z();
                        } else {
                            measurementClient.j().f.c("Discarding data. Failed to send event to service to bundle");
                        }
                    } catch (RemoteException ex) {
                        measurementClient.j().f.a(ex, "Failed to send event to the service to bundle");
                    } finally {
                        // the callback always receives a result, empty when bundling failed
                        measurementClient.e().H(callback, bundleData);
                    }
                    return;
                }
            default:
                {
                    // Reached for every taskType without its own case; host must be a u1_2, whose
                    // b field supplies both the factory and the service.
                    u1_2 owner = (u1_2) this.host;
                    z1_2 eventFactory = owner.b.a0();
                    s1_2 service = owner.b;
                    ((DefaultClock) service.a()).getClass();
                    // The event timestamp is wall-clock time, taken after the clock getter is
                    // called.
                    long currentTimeMillis = System.currentTimeMillis();
                    // secondary and tertiary feed u along with the "auto" string and the current
                    // time, and primary is later passed to s together with the built event.
                    x_2 event = eventFactory.u((String) this.secondary, (Bundle) this.tertiary, "auto", currentTimeMillis, false);
                    // Throws before s is called if u returned null.
                    Preconditions.checkNotNull(event);
                    service.s(event, (String) this.primary);
                    return;
                }
        }
    }

    /**
     * Argument order differs from the field layout: host comes first and taskType last.
     */
    public WorkerTask(Object host, Object primary, Object secondary, Object tertiary, int taskType) {
        // Nothing checks that taskType matches what the slots hold; the caller must fill them the
        // way the matching case in run reads them.
        this.taskType = taskType;
        this.host = host;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }
}
