/*
 * Feeds audio buffers to a streaming speech recognizer and controls its start and stop through the
 * flags running and hasPcmData, which all three methods share. pushAudio copies each buffer into
 * the queue held by pipe; while recognition is intended but not running, it also records that
 * audio arrived and posts one DeferredRunnable to the UI thread. startASR goes on only when audio
 * has arrived and nothing is running, and then hands a task to the executor. stopASR clears the
 * audio flag, offers a zero byte to the pipe's queue, drops the pipe and runs a DelayedTask on the
 * executor.
 */
package app.chatroom.callback;

import app.countdown.DelayedTask;
import app.music.select.EmotionInfoRunnable;
import app.security.StrBuilderFactory;
import logging.ErrorLogger;
import app.log.LogUtil;

import com.google.android.gms.cloudmessaging.DeferredRunnable;
import com.tencent.aai.AAIClient;

import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tech.renlefen.mgp.asr.base.BaseRealSudASRImpl;
import tech.renlefen.mgp.asr.base.model.InitASRParamModel;
import tech.renlefen.mgp.asr.base.utils.ByteArrayBlockingQueue;
import tech.renlefen.mgp.base.ThreadUtils;
import tech.renlefen.mgp.core.TccRtssCfg;

public final class TxAsrEngine extends BaseRealSudASRImpl {
    public final TccRtssCfg config;
    public final ExecutorService executor;
    public AAIClient client;
    public DeferredRunnable pendingTask;
    /**
     * When set, the next posted task waits 5000 ms, and the flag is cleared.
     */
    public boolean retryScheduled;
    public boolean hasPcmData;
    public RoomCallbackTask pipe;
    public boolean running;
    public final String tag;


    public TxAsrEngine(InitASRParamModel aAsrInitParam, TccRtssCfg aConfig) {
        super(aAsrInitParam);
        tag = StrBuilderFactory.create("LorraDor ").append(TxAsrEngine.class.getSimpleName()).toString();
        executor = Executors.newCachedThreadPool();
        config = aConfig;
        LogUtil.info("TxRealSudASRImpl", "tcc asr init:");
        LogUtil.debug(tag, "tcc asr init:");
    }

    @Override
    public final void pushAudio(ByteBuffer aBuffer, int aLength) {
        // A null buffer or a length of zero or less is ignored entirely.
        if (aBuffer == null || aLength <= 0) {
            return;
        }
        if (!running && isIntentRunning) {
            hasPcmData = true;
            // While pendingTask is set, later buffers post nothing more.
            if (pendingTask == null) {
                DeferredRunnable task = new DeferredRunnable(21, this);
                pendingTask = task;
                if (retryScheduled) {
                    retryScheduled = false;
                    ThreadUtils.postDelayedUITask(task, 5000L);
                } else {
                    ThreadUtils.postUITask(task);
                }
            }
        }
        if (pipe != null) {
            try {
                // Copies exactly aLength bytes from the buffer's position; if fewer remain, get
                // throws BufferUnderflowException, the catch below swallows it, and the buffer is
                // dropped.
                byte[] buffer = new byte[aLength];
                aBuffer.get(buffer, 0, aLength);
                RoomCallbackTask pipe = this.pipe;
                if (aLength == 0) {
                    return;
                }
                ByteArrayBlockingQueue queue = (ByteArrayBlockingQueue) pipe.extra;
                // extra may already be null, so the buffer is then discarded.
                if (queue != null) {
                    queue.offerBuffer(buffer);
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void startASR(String aId) {
        super.startASR(aId);
        StringBuilder endTime = ErrorLogger.concat("startASR:", aId, " currentIsRunning:");
        endTime.append(running);
        endTime.append(" isHavePcmData:");
        endTime.append(hasPcmData);
        String msg = endTime.toString();
        LogUtil.info("TxRealSudASRImpl", msg);
        LogUtil.debug(tag, msg);
        // Does nothing more when already running or when no audio has arrived since the last stop.
        if (running || !hasPcmData) {
            return;
        }
        // running is set before the task is submitted, so a second call cannot start another one.
        running = true;
        try {
            executor.execute(new EmotionInfoRunnable(this, 7, aId));
        } catch (Exception exception) {
            displayException(exception);
        }
    }

    @Override
    public final void stopASR() {
        super.stopASR();
        // Cleared first, so the next start must wait for fresh audio.
        hasPcmData = false;
        String tip = StrBuilderFactory.create("stopASR currentIsRunning:").append(running).toString();
        LogUtil.info("TxRealSudASRImpl", tip);
        String dTip = StrBuilderFactory.create("stopASR currentIsRunning:").append(running).toString();
        LogUtil.debug(tag, dTip);
        if (!running) {
            return;
        }
        // running becomes false even when client is null and the method returns early.
        running = false;
        if (client == null) {
            return;
        }
        RoomCallbackTask pipe = this.pipe;
        if (pipe != null) {
            // The pipe is marked inactive and its queue is detached after the zero byte, so later
            // pushAudio calls find no pipe and copy nothing.
            pipe.active = false;
            ByteArrayBlockingQueue queue = (ByteArrayBlockingQueue) pipe.extra;
            if (queue != null) {
                queue.offer((byte) 0);
                pipe.extra = null;
            }
            this.pipe = null;
        }
        DelayedTask task = new DelayedTask(28, this);
        executor.execute(task);
    }
}
