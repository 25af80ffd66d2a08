/*
 * Dispatches on kind to one of five unrelated handlers, casting target, context and arg to the
 * types that branch expects, so a wrong pairing fails with ClassCastException. Kind 0 draws a
 * source's text into a bitmap the size of the source, shrinking the font until it fits, passes the
 * bitmap to EvaJniUtil and then calls onFrameDone on the plugin. Kind 1 acts on an ActivityResult,
 * and kind 2 reports a cause to a callback before draining a channel. Kind 3 passes an outcome to
 * a completer, and any other kind rebuilds load states for loadType.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.image3

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextPaint
import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity
import app.futures.ResultCallback
import app.login2.MomentPreviewFragment
import com.bumptech.glide.load.engine.n_2
import com.google.firebase.messaging.q_2
import com.yy.yyeva.util.EvaJniUtil
import j0.j0_2
import j0.l0_2
import j0.m0_2
import j0.z_2
import kotlinx.coroutines.Waiter
import Sj.E_2
import java.util.concurrent.CancellationException

internal class MixCallback(
    private val target: Any?,
    private val kind: Int,
    private val context: Any?
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val firstMessage = arg as TextStyle;
                val source = target as ImageSource;

                source.txt = firstMessage.text ?: "";
                source.textAlign = firstMessage.alignment ?: "center";
                // A color of -1, the TextStyle default, leaves maxLines as it was; any other value
                // is stored there and later becomes the paint color.
                if (firstMessage.color != -1) {
                    source.maxLines = firstMessage.color;
                }
                // A fontSize of zero or less keeps the current padding, which serves as the
                // starting text size.
                if (firstMessage.fontSize > 0) {
                    source.padding = firstMessage.fontSize;
                }

                val width = source.width;
                val height = source.height;
                // The bitmap takes the source's own size, and createBitmap throws
                // IllegalArgumentException when either dimension is zero or negative.
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                val canvas = Canvas(bitmap);

                val bounds = Rect(0, 0, width, height);
                val textred = Rect();
                val textPaint = TextPaint();

                textPaint.textSize = source.padding.toFloat();
                textPaint.textAlign = when (source.textAlign) {
                    "right" -> {
                        Paint.Align.RIGHT;
                    }
                    "left" -> {
                        Paint.Align.LEFT;
                    }
                    else -> {
                        Paint.Align.CENTER;
                    }
                }
                textPaint.style = Paint.Style.FILL;
                textPaint.isAntiAlias = true;
                if (source.textAlignment == ImageCallback2.BOLD) {
                    textPaint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD);
                }
                textPaint.color = source.maxLines;

                // Shrink the text step by step until it fits the bitmap width.
                var txt = source.txt;
                var scale = 0.8f;
                // The first measurement uses the full padding size, and each miss lowers the scale
                // by 0.1. With padding 40, the sizes tried are 40, 28, 24, 20, 16, 12, 8 and about
                // 4. If none of them fits, the last size set is drawn anyway, even if the text
                // overflows.
                while (scale > 0.1f) {
                    textPaint.getTextBounds(txt, 0, txt.length, textred);
                    if (textred.width() <= bounds.width()) {
                        break;
                    } else {
                        scale -= 0.1f;
                        textPaint.textSize = source.padding * scale;
                    }
                }

                val metrics = textPaint.fontMetricsInt;
                // top is negative and bottom is positive, so this centres the glyph box
                // vertically. With height 100, top -40 and bottom 10, the baseline is 50 + 20 - 5
                // = 65.
                val baseline = bounds.centerY() - metrics.top / 2 - metrics.bottom / 2;
                when (source.textAlign) {
                    "left" -> {
                        canvas.drawText(txt, bounds.left.toFloat(), baseline.toFloat(), textPaint);
                    }
                    "right" -> {
                        canvas.drawText(txt, bounds.right.toFloat(), baseline.toFloat(), textPaint);
                    }
                    else -> {
                        canvas.drawText(txt, bounds.centerX().toFloat(), baseline.toFloat(), textPaint);
                    }
                }

                // The drawn bitmap goes to the player's renderer, keyed by sourceId, and it is
                // recycled right after this call returns.
                EvaJniUtil.setSrcBitmap(
                    (context as MixAnimPlugin).playerEva.renderId,
                    source.sourceId, bitmap, source.altText
                );

                val s = "fetch text " + source.sourceId + " finish txt is " + source.textAlign;
                bitmap.recycle();

                // This increments frameCount and wakes any thread waiting on the plugin's lock.
                context.onFrameDone();
                Unit
            }
            1 -> {
                val stateData = arg as ActivityResult;
                // -1 is Activity.RESULT_OK, so any other result closes the host activity. An OK
                // result is passed on to the fragment along with its code and data.
                if (stateData.resultCode != -1) {
                    (context as FragmentActivity).finish();
                } else {
                    val fragment = target as MomentPreviewFragment;
                    fragment.s0().o(
                        com.bumptech.glide.load.engine.i_2.a(1),
                        stateData.resultCode,
                        stateData.data
                    );
                }
                Unit
            }
            2 -> {
                val cause = arg as Throwable?;
                val callback = target as ResultCallback;
                callback.invoke(cause);

                // Close the queue, then fail every update message still waiting in it.
                val actor = context as q_2;
                (actor.d as Uj.f_2).l(false, cause);
                var unit: Unit?;
                do {
                    val channel = actor.d as Uj.f_2;
                    val receivers = Uj.f_2.c;
                    val receiveIndex = receivers.get(channel);
                    val sendersAndStatus = Uj.f_2.b.get(channel);
                    // The block yields a Uj.j_2 built from channel.q(), the failed marker, or the
                    // value stored in the cell it claims.
                    val result: Any? = run receive@{
                        if (channel.v(sendersAndStatus, true)) {
                            return@receive Uj.j_2(channel.q());
                        }
                        val failed = Uj.l.b;
                        if (receiveIndex < (sendersAndStatus and 0xfffffffffffffffL)) {
                            val waiterArg = Uj.h_2.k;
                            var segment = Uj.f_2.g.get(channel) as Uj.m_2;
                            while (!channel.w()) {
                                val index = receivers.getAndIncrement(channel);
                                val segmentSize = Uj.h_2.b;
                                // Each claimed index maps to a segment and a cell within it. For
                                // example, with a segment size of 32, index 70 lands in segment 2,
                                // cell 6.
                                val segmentId = index / segmentSize;
                                val cell = (index % segmentSize).toInt();
                                if (segment.c != segmentId) {
                                    // When channel.p returns null, the loop claims a new index
                                    // instead of using this segment.
                                    segment = channel.p(segmentId, segment) ?: continue;
                                }
                                val updated = channel.E(segment, cell, index, waiterArg);
                                if (updated === Uj.h_2.m) {
                                    val waiter = (waiterArg as Any?) as? Waiter;
                                    waiter?.invokeOnCancellation(segment, cell);
                                    channel.G(index);
                                    segment.i();
                                    return@receive failed;
                                }
                                if (updated === Uj.h_2.o) {
                                    if (index < channel.t()) {
                                        segment.a();
                                    }
                                    continue;
                                }
                                if (updated === Uj.h_2.n) {
                                    throw IllegalStateException("unexpected");
                                }
                                segment.a();
                                return@receive updated;
                            }
                            Uj.j_2(channel.q());
                        } else {
                            failed;
                        }
                    };
                    // A result of type Uj.k_2 counts as no message and ends the loop. Any other
                    // result is handled as a message.
                    val received = if (result is Uj.k_2) null else result;
                    if (received == null) {
                        unit = null;
                    } else {
                        val message = received as T.k_2;
                        // Only messages of type T.j_2 receive the failure; any other message is
                        // consumed without action. When cause is null, a CancellationException is
                        // used instead.
                        if (message is T.j_2) {
                            message.b.d0(
                                cause
                                    ?: CancellationException("DataStore scope was cancelled before updateData could complete")
                            );
                        }
                        unit = Unit;
                    }
                } while (unit != null);
                Unit
            }
            3 -> {
                // Forward the outcome of the deferred value to the completer.
                val cause = arg as Throwable?;
                val completer = target as z.i_2;
                // In every branch d is set to true. a, b and c are cleared only when the call on
                // b.b returns true, and they are left alone when b is null.
                if (cause != null) {
                    if (cause is CancellationException) {
                        completer.d = true;
                        val future = completer.b;
                        if (future != null && future.b.cancel(true)) {
                            completer.a = null;
                            completer.b = null;
                            completer.c = null;
                        }
                    } else {
                        completer.d = true;
                        val future = completer.b;
                        if (future != null && future.b.m(cause)) {
                            completer.a = null;
                            completer.b = null;
                            completer.c = null;
                        }
                    }
                } else {
                    // With no cause, the value passed on is read from the context through z().
                    val value = (context as E_2).z();
                    completer.d = true;
                    val future = completer.b;
                    if (future != null && future.b.l(value)) {
                        completer.a = null;
                        completer.b = null;
                        completer.c = null;
                    }
                }
                Unit
            }
            else -> {
                val states = arg as z_2?;
                // With no states, l0_2.f is used as the source states, and mediator states stay
                // null.
                val sourceStates = states?.d ?: l0_2.f;
                val mediatorStates = states?.e;
                val loadType = target as m0_2;
                val newState = j0_2.c;
                // The ordinals 0, 1 and 2 pass 6, 5 and 3 to l0_2.a. Any other ordinal throws
                // NoWhenBranchMatchedException.
                val updated = when (loadType.ordinal) {
                    0 -> {
                        l0_2.a(sourceStates, 6);
                    }
                    1 -> {
                        l0_2.a(sourceStates, 5);
                    }
                    2 -> {
                        l0_2.a(sourceStates, 3)
                    }
                    else -> {
                        throw NoWhenBranchMatchedException()
                    }
                };
                n_2.i(
                    context as n_2,
                    states,
                    updated,
                    mediatorStates
                )
            }
        }
    }
}
