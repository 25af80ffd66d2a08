/*
 * Runs one of several unrelated deferred actions chosen by kind, with receiver, firstArg and
 * secondArg as operands that each branch casts to the types it needs. Kinds 0 to 11 have their own
 * branches and any other value falls to the SVGA completion branch. Most branches only fire side
 * effects such as coroutines, navigation, analytics or observer removal and return Unit. Kind 5
 * instead reads a fully cached media file, works out its animation mode and returns a CachedMedia
 * or null, and kind 7 returns the removeObserver result or null. The object holds no mutable
 * state, so each call to invoke repeats its branch's side effects.
 */
package app.profile.adapters

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.util.Base64
import android.widget.RadioButton

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.cache.SimpleCache
import androidx.privacysandbox.ads.adservices.java.internal.a_2

import analytics.Analytics
import app.callbacks.LoadCallback
import app.misc2.AppHub as BytesDecryptor
import com.bumptech.glide.load.engine.i_2
import com.telvilia.appbase.repository.country.model.CountryInfo
import com.telvilia.appbase.repository.follow.proto.FollowUser
import com.telvilia.appbase.repository.moment.proto.UserMomentCommentInfo
import com.telvilia.appbase.repository.prop.proto.UserPropItem
import com.telvilia.appbase.repository.relation.proto.UserSpecialRelation
import com.telvilia.chatroom.repository.jaltarex.proto.PrivilegePrice
import com.telvilia.selmeria.module.room.ChatRoomActivity
import com.telvilia.selmeria.module.room.component.game.solnoto.SolnoToComponent
import com.telvilia.selmeria.module.room.component.game.solnoto.SolnoToOutsideTouchHandler
import com.telvilia.vgo.module.relation.couple.CPListFragment
import com.telvilia.vgo.module.wallet.WalletViewModel
import com.telvilia.widget.widget.web.BaseWebView
import com.opensource.svgaplayer.SVGAParser
import app.relation2.useCard
import datasource.ByteArrayMediaDataSource
import app.wallet2.DiaRepository
import bundle.BundleBuilder
import app.contacts.ContactFollowFragment
import contacts.FollowResultCallback
import app.log.LogUtil
import app.media.effect.AnimMode
import app.media.effect.BitmapModeDetector
import app.media.effect.CachedMedia
import app.media.effect.MediaCache
import app.media.effect.VgoMediaPlayer
import app.moment.comment2.ReplyViewHolder as MomentCommentPresenter
import app.country.RegProfileFragment
import app.chatroom.setting.ChatRoomActionLambda
import app.navigation.RoomNavigator
import app.web.share.UrlCacheRequestJob
import app.jaltarex.JaltaRexDialog
import app.jaltarex.purchaseJaltaRex
import com.opensource.svgaplayer.SVGAVideoEntity
import app.norrelor.StringValueCallback

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.zip.InflaterInputStream

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
 * Each branch casts receiver, firstArg and secondArg to concrete types, so a kind that does not
 * match the stored objects fails with ClassCastException when invoke runs, not at construction.
 */
class TaskFunction0(
    val receiver: Any?,
    val firstArg: Any?,
    val secondArg: Any?,
    val kind: Int,
) : () -> Any? {

    // Takes the last two arguments in reverse order.
    constructor(receiver: Any?, secondArg: Any?, firstArg: Any?, kind: Int, swapArgs: Boolean) :
        this(receiver, firstArg, secondArg, kind)

    /**
     * The result is Unit for most kinds; callers that care about a value only get one from kind 5,
     * kind 7 and the fallback.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val editProfileFragment0 = receiver as EditProfileFragment
            val viewModel0 = editProfileFragment0.getViewModel()
            val selectedCountry = firstArg as CountryInfo
            val adCountryLabel0 = selectedCountry.countryCode
            val mContext0 = secondArg as FragmentActivity
            // The country code update runs in the view model's scope, so it outlives this call and
            // is cancelled together with that view model.
            viewModel0.viewModelScope.launch(
                block = CountryCodeUpdateCoroutine(
                    adCountryLabel0,
                    CountryUpdateCallback(editProfileFragment0, selectedCountry, mContext0)
                )
            )
            // The event is logged as soon as the coroutine is launched, before the update finishes
            // and whether or not it succeeds.
            Analytics.logEvent("prof_country_modify")
            Unit
        }

        1 -> {
            val mAdapter = receiver as MomentCommentPresenter
            val listener = mAdapter.itemListener
            // With no listener attached the comment change is dropped silently.
            if (listener != null) {
                listener.onCommentChanged(firstArg as UserMomentCommentInfo, secondArg as UserMomentCommentInfo)
            }
            Unit
        }

        2 -> {
            val component = receiver as SolnoToComponent
            // Minimizing runs before the dialog is dismissed, and the outside-touch handler is
            // disabled last so it stops reacting once the dialog is gone.
            component.minimizeCallback.onMinimize()
            val solnoToDialog = firstArg as Dialog
            solnoToDialog.dismiss()
            val solnoToOutsideTouchHandler = secondArg as SolnoToOutsideTouchHandler
            solnoToOutsideTouchHandler.enabled = false
            Unit
        }

        3 -> {
            val chatRoomActivity1 = ChatRoomActivity.DEFAULT_FLAG
            RoomNavigator.enterRoom(receiver as Context, firstArg as String, secondArg as String, null, null, null, null, 1016)
            Analytics.logEvent("rel_list_in_room_click", "type", "1")
            Unit
        }

        4 -> {
            // The click is logged before any cast, so it is recorded even if a later cast throws.
            Analytics.logEvent("follow_cancel_click")
            val contactFollowFragment0 = receiver as ContactFollowFragment
            val followUser0 = firstArg as FollowUser
            val userId = followUser0.userId
            val mPlateNo = secondArg as LoadCallback
            // The unfollow result is delivered through FollowResultCallback, which receives the
            // fragment, the user and the load callback.
            contactFollowFragment0.viewModel.unfollow(userId, FollowResultCallback(contactFollowFragment0, followUser0, mPlateNo, 1))
            Unit
        }

        5 -> {
            val vgoMediaPlayer = receiver as VgoMediaPlayer
            val mediaUrl = firstArg as String
            val initialMode = secondArg as AnimMode
            // The player's root must be a SimpleCache; the whole read depends on the file already
            // being in it.
            val cache = vgoMediaPlayer.root as SimpleCache
            var finalMode: AnimMode? = null
            run {
                // A file that is not fully cached makes the branch return null without touching
                // the network.
                if (!MediaCache.isFullyCachedByUrl(cache, mediaUrl)) return@run null
                val cKey = MediaCache.extractCacheKey(mediaUrl)
                val length = androidx.media3.datasource.cache.ContentMetadata.getContentLength(cache.getContentMetadata(cKey))
                // A content length of zero or less, including a missing length, is logged and
                // yields null.
                if (length <= 0L) {
                    i_2.s("[", "c", "] readFullyCachedBytes invalid contentLength, url:", mediaUrl, "VgoMedia")
                    return@run null
                }
                val dataSpec = DataSpec.Builder()
                    .setUri(Uri.parse(mediaUrl))
                    .setLength(length)
                    .setKey(cKey)
                    .build()
                val createDataSource = MediaCache.createCacheDataSourceFactory(cache).createDataSource()
                try {
                    createDataSource.open(dataSpec)
                    // Data is copied in 8192-byte chunks until read returns -1; zero-length reads
                    // are skipped, not treated as the end.
                    val bArr = ByteArray(8192)
                    val byteArrayOutputStream = ByteArrayOutputStream(length.toInt())
                    while (true) {
                        val read = createDataSource.read(bArr, 0, 8192)
                        if (read == -1) break
                        if (read > 0) byteArrayOutputStream.write(bArr, 0, read)
                    }
                    val byteArray = byteArrayOutputStream.toByteArray()
                    byteArray
                } catch (e2: Exception) {
                    LogUtil.logErrorWithTrace(
                        "VgoMedia",
                        "[" + "c" + "] readFullyCachedBytes failed, url:" + mediaUrl + ", msg:" + e2.message,
                        e2
                    )
                    null
                } finally {
                    try {
                        createDataSource.close()
                    } catch (e3: Exception) {
                        i_2.s("[", "c", "] readFullyCachedBytes close failed, msg:", e3.message, "VgoMedia")
                    }
                }
            }?.let { bArr2 ->
                val b2 = BytesDecryptor(8).decryptBytes(bArr2)
                // A caller-supplied mode other than AUTO is kept as-is and no detection runs.
                finalMode = initialMode
                if (finalMode == AnimMode.AUTO) {
                    val bitmapModeDetector = BitmapModeDetector.cache
                    // A blank URL gives no cache key, so the result is neither looked up in nor
                    // stored to the shared detector cache.
                    var cacheKey: String? = if (mediaUrl.isBlank()) null else mediaUrl
                    val intuitionV2Key = cacheKey?.let { "v2:$it" }
                    if (intuitionV2Key != null) {
                        // The shared cache is read under its own lock because other threads may
                        // detect modes at the same time.
                        synchronized(bitmapModeDetector) {
                            finalMode = bitmapModeDetector.get(intuitionV2Key)
                        }
                    } else {
                        finalMode = null
                    }
                    // Detection runs only on a cache miss, in order: embedded JSON first, then
                    // frame sampling.
                    if (finalMode == null) {
                        // First look for the effect JSON embedded in the file, then sample frames.
                        val startTag = "yyeffectmp4json[[".toByteArray(Charsets.UTF_8)
                        val endTag = "]]yyeffectmp4json".toByteArray(Charsets.UTF_8)
                        val iIndexOf = BitmapModeDetector.indexOf(b2, startTag, 0)
                        finalMode = AnimMode.AUTO
                        var json: JSONObject? = null
                        if (iIndexOf >= 0) {
                            val jsonStart = iIndexOf + startTag.size
                            val jIndexOf = BitmapModeDetector.indexOf(b2, endTag, jsonStart)
                            // This requires an end tag after a non-empty payload; a missing end
                            // tag or empty payload leaves json null.
                            if (jIndexOf > jsonStart) {
                                try {
                                    // The payload between the tags is Base64 text holding
                                    // deflate-compressed UTF-8 JSON; any decode, inflate or parse
                                    // error is logged and leaves json null.
                                    val decodedJsonBytes = Base64.decode(b2.copyOfRange(jsonStart, jIndexOf), 0)
                                    val jsonText = InflaterInputStream(ByteArrayInputStream(decodedJsonBytes)).use { inflaterInputStream ->
                                        val byteArrayOutputStream2 = ByteArrayOutputStream(maxOf(8192, inflaterInputStream.available()))
                                        inflaterInputStream.copyTo(byteArrayOutputStream2)
                                        String(byteArrayOutputStream2.toByteArray(), Charsets.UTF_8)
                                    }
                                    json = JSONObject(jsonText)
                                } catch (e1: Exception) {
                                    a_2.t("extractYyevaJson error:", e1.message, "Mp4PlaybackTypeDetector")
                                }
                            }
                        }
                        if (json != null) {
                            val optJSONObject = json.optJSONObject("descript")
                            if (optJSONObject != null) {
                                val optJSONArray = optJSONObject.optJSONArray("rgbFrame")
                                val optJSONArray2 = optJSONObject.optJSONArray("alphaFrame")
                                val rgbFrameX = optJSONArray?.optDouble(2, 0.0)?.toInt() ?: 0
                                val rgbFrameY = optJSONArray?.optDouble(3, 0.0)?.toInt() ?: 0
                                val alphaFrameX = optJSONArray2?.optDouble(2, 0.0)?.toInt() ?: 0
                                val alphaFrameY = optJSONArray2?.optDouble(3, 0.0)?.toInt() ?: 0
                                // All four values must be positive; for example rgbFrame [0, 0,
                                // 750, 1334] and alphaFrame [750, 0, 375, 667] give YYEVA, while a
                                // missing array counts as zeros and keeps AUTO.
                                if (rgbFrameX > 0 && rgbFrameY > 0 && alphaFrameX > 0 && alphaFrameY > 0) {
                                    finalMode = AnimMode.YYEVA
                                }
                            }
                            // This second check applies only when the descript test did not
                            // already settle the mode, and needs both effect and datas arrays to
                            // be non-empty.
                            if (finalMode == AnimMode.AUTO) {
                                val optJSONArray3 = json.optJSONArray("effect")
                                val optJSONArray4 = json.optJSONArray("datas")
                                if (optJSONArray3 != null && optJSONArray3.length() > 0 && optJSONArray4 != null && optJSONArray4.length() > 0) {
                                    finalMode = AnimMode.YYEVA
                                }
                            }
                        }
                        if (finalMode == AnimMode.AUTO) {
                            // Frame sampling needs API 23 or later because it feeds the bytes in
                            // through a MediaDataSource; on older devices the mode stays AUTO
                            // here.
                            if (Build.VERSION.SDK_INT >= 23) {
                                val retriever = MediaMetadataRetriever()
                                try {
                                    retriever.setDataSource(ByteArrayMediaDataSource(b2, 1))
                                    val durationMs = retriever.extractMetadata(9)?.toLongOrNull()
                                    // A missing, unparsable or zero duration skips sampling and
                                    // leaves the mode AUTO.
                                    if (durationMs != null && durationMs > 0) {
                                        var foundMode: AnimMode? = null
                                        for (i in 0 until 6) {
                                            // Samples are taken at the end of each sixth of the
                                            // clip, converted from milliseconds to microseconds;
                                            // for a 1200 ms clip that is 200000, 400000 up to
                                            // 1200000.
                                            val posMs = ((i.toLong() + 1) * durationMs / 6) * 1000
                                            val frameB = retriever.getFrameAtTime(posMs, 3)
                                            try {
                                                val l = BitmapModeDetector.detectLayout(frameB)
                                                // The first frame whose layout is not AUTO decides
                                                // the mode, and each bitmap is recycled in the
                                                // finally block even when the loop breaks early.
                                                if (l != AnimMode.AUTO) {
                                                    foundMode = l
                                                    break
                                                }
                                            } finally {
                                                frameB?.recycle()
                                            }
                                        }
                                        if (foundMode != null) {
                                            finalMode = foundMode
                                        }
                                    }
                                } catch (e4: Exception) {
                                    LogUtil.logError("Mp4PlaybackTypeDetector", "detectByFrameGrayRegions error:" + e4.message)
                                } finally {
                                    try {
                                        // The retriever is released on every path, and a failed
                                        // release is only logged so it cannot hide the detected
                                        // mode.
                                        retriever.release()
                                    } catch (e5: Exception) {
                                        a_2.t("release retriever error:", e5.message, "Mp4PlaybackTypeDetector")
                                    }
                                }
                            }
                        }
                        // Only resolved modes are stored, so a file that stays AUTO is analysed
                        // again on its next load.
                        if (intuitionV2Key != null && finalMode != AnimMode.AUTO) {
                            synchronized(bitmapModeDetector) {
                                bitmapModeDetector.put(intuitionV2Key, finalMode!!)
                            }
                        }
                    }
                    // When detection finds nothing, the player's default type is used, and NORMAL
                    // is the last fallback when that default is also AUTO.
                    if (finalMode == AnimMode.AUTO) {
                        finalMode = vgoMediaPlayer.defaultPlaybackType as AnimMode
                        if (finalMode == AnimMode.AUTO) {
                            finalMode = AnimMode.NORMAL
                        }
                    }
                }
                // The bytes returned are the output of decryptBytes, not the raw cached data,
                // paired with the resolved mode.
                CachedMedia(b2, finalMode!!)
            }
        }

        6 -> {
            // The event is logged before the purchase starts, whatever the purchase's outcome.
            Analytics.logEvent("super_seat_btn_click", "type", "3")
            val jaltaRexDialog = receiver as JaltaRexDialog
            val lifecycleScopeForSettingUpConigInterface = jaltaRexDialog.lifecycleScope
            // The purchase runs in the dialog's lifecycle scope, so it is cancelled once that
            // lifecycle is destroyed.
            lifecycleScopeForSettingUpConigInterface.launch { purchaseJaltaRex(secondArg as FragmentActivity, jaltaRexDialog, firstArg as PrivilegePrice) }
            Unit
        }

        7 -> {
            // Both refs may still hold null when no observer was ever registered, in which case
            // nothing is removed.
            val ref: Ref.ObjectRef<Observer<Any>?> = receiver as Ref.ObjectRef<Observer<Any>?>
            if (ref.element != null) {
                DiaRepository.chargeProducts.removeObserver(ref.element!!)
            }
            val ref2: Ref.ObjectRef<Observer<Any>?> = firstArg as Ref.ObjectRef<Observer<Any>?>
            // The branch's value is the removeObserver result when the second observer exists,
            // otherwise null.
            if (ref2.element != null) (secondArg as WalletViewModel).coinSellersLiveData.removeObserver(ref2.element!!) else null
        }

        8 -> {
            // The cache request runs in GlobalScope, independent of the web view, and the page is
            // told about the share without waiting for it.
            GlobalScope.launch(block = UrlCacheRequestJob(firstArg as String, secondArg as String))
            val webView = receiver as BaseWebView?
            if (webView != null) {
                webView.evaluateJavascript("javascript:shareSuccess()", StringValueCallback())
            }
            Analytics.logEvent("share_activity", "type", "2")
            Unit
        }

        9 -> {
            val regProfileFragment = secondArg as RegProfileFragment
            val selectedCountry = firstArg as CountryInfo
            // Selection handling is delegated entirely to onRecommendedCountryClick, which
            // receives the radio button, fragment and chosen country.
            RegProfileFragment.onRecommendedCountryClick(receiver as RadioButton, regProfileFragment, selectedCountry)
            Unit
        }

        10 -> {
            val cpListFragment = receiver as CPListFragment
            cpListFragment.showLoading(false, null, null)
            val viewModel1 = cpListFragment.viewModel
            val specialRelation = secondArg as UserSpecialRelation
            val m = 2
            val adId = specialRelation.userId
            // The result callback is built with the fragment, the value 2 and the relation, and is
            // passed to useCard alongside the view model.
            val onResultCallback = ChatRoomActionLambda(cpListFragment, m, specialRelation)
            val propItem = firstArg as UserPropItem
            // The card is used inside the view model's scope, so the request is cancelled with
            // that view model.
            viewModel1.viewModelScope.launch { useCard(propItem, adId, onResultCallback, viewModel1) }
            Unit
        }

        11 -> {
            val component = receiver as Context
            val intent = Intent(component, ChatRoomActivity::class.java)
            val intentData = firstArg as BundleBuilder?
            if (intentData != null) {
                // Extras from the optional bundle are copied first.
                intent.putExtras(intentData.bundle)
            }
            // roomId is put after the bundle's extras, so it overrides any roomId the bundle
            // carried.
            intent.putExtra("roomId", secondArg as String)
            component.startActivity(intent)
            Unit
        }

        else -> {
            // Every kind without its own branch lands here and hands the parsed SVGA entity to the
            // completion callback.
            val component = firstArg as SVGAVideoEntity
            val callback = secondArg as SVGAParser.ParseCompletion
            callback.k(component)
            Unit
        }
    }
}
