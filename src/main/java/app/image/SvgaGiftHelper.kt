/*
 * Prepares dynamic content for gift animations and starts their image loads. mountCustomGift turns
 * a map of fill settings into text entries. When an image slot is present it loads the face bitmap
 * through FaceImageTarget before playback; otherwise it plays at once. checkToPlay is called by
 * image loads that share counters, and it shows the animation only after every load has succeeded.
 * The other functions style text, build paints, parse JSON settings and start Glide loads with the
 * application context.
 */
package app.image

import android.graphics.Color
import android.graphics.Bitmap
import android.graphics.Paint
import android.text.TextPaint
import android.util.TypedValue
import app.log.LogUtil
import app.util2.AppUtils
import app.media3.RedirectResolver
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.telvilia.appbase.repository.prop.proto.FillInfo
import com.telvilia.appbase.repository.prop.proto.SvgaDynamicSetting
import com.telvilia.selmeria.module.common.SvgaNetView
import com.opensource.svgaplayer.SVGAImageView
import action.ActionCallback
import effect.TextStyle
import com.bumptech.glide.request.RequestOptions as LoadOptions
import com.bumptech.glide.request.target.CustomTarget
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGADrawable as SvgaDrawable
import com.opensource.svgaplayer.SVGAVideoEntity as SvgaVideoItem
import kotlin.jvm.internal.Ref

object SvgaGiftHelper {

    /**
     * Copies the text and fill settings onto style. A null or unparsable color becomes white, a
     * non-positive font size keeps the style's current size, and alignment is always set to
     * center.
     */
    fun applyTextStyle(
        style: TextStyle,
        text: String?,
        info: FillInfo
    ) {
        style.text = text
        style.color = try {
            Color.parseColor(info.color)
        } catch (e: Exception) {
            Color.WHITE
        }
        if (info.fontSize > 0) {
            // The size is in sp and is converted to pixels and truncated; for example, 14sp at a
            // scaled density of 3.0 gives 42.
            style.fontSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                info.fontSize, AppUtils.appContext.resources.displayMetrics
            ).toInt()
        }
        style.align = "center"
    }

    /**
     * Uses the application context, so the request is not bound to any activity lifecycle. The url
     * is passed through RedirectResolver before loading.
     */
    fun loadImage(url: String?, target: CustomTarget<Bitmap>) {
        val context = AppUtils.appContext
        Glide.with(context)
            .asBitmap()
            .load(RedirectResolver.rewriteImageUrl(url))
            .into(target)
    }

    /**
     * Same as loadImage, but the bitmap is center-cropped to the size the target requests.
     */
    fun loadScaledImage(url: String?, target: CustomTarget<Bitmap>) {
        val context = AppUtils.appContext
        Glide.with(context)
            .asBitmap()
            .load(RedirectResolver.rewriteImageUrl(url))
            .apply(LoadOptions().transform(com.bumptech.glide.load.resource.bitmap.CenterCrop()))
            .into(target)
    }

    /**
     * fontSize in sp is used when positive; otherwise fallbackSize is used. For example, 0 with a
     * fallback of 15 gives 15sp, converted to pixels.
     */
    fun createTextPaint(
        fontSize: Float,
        fallbackSize: Float,
        color: Int
    ): TextPaint {
        return TextPaint().apply {
            this.color = color
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                if (fontSize > 0) fontSize else fallbackSize,
                AppUtils.appContext.resources.displayMetrics
            )
            textAlign = Paint.Align.CENTER
        }
    }

    /**
     * Returns null for null, empty or malformed JSON instead of throwing.
     */
    fun parseSvgaDynamicSetting(json: String?): SvgaDynamicSetting? {
        if (json.isNullOrEmpty()) {
            return null
        }
        return try {
            Gson().fromJson(json, SvgaDynamicSetting::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Called once per finished image load. The three IntRefs are shared by all loads of one
     * animation. For example, with a total of 3 and results bitmap, bitmap, null, the third call
     * sees done 3 and success 2, so it calls failedAction instead of playing.
     */
    fun checkToPlay(
        doneCount: Ref.IntRef,
        successCount: Ref.IntRef,
        entity: SVGADynamicEntity,
        totalCount: Ref.IntRef,
        view: SVGAImageView,
        videoItem: SvgaVideoItem,
        failedAction: ActionCallback?,
        bitmap: Bitmap?,
        key: String
    ) {
        doneCount.element++
        if (bitmap != null) {
            successCount.element++
            entity.bitmaps[key] = bitmap
        }
        // Only the call that brings done up to the total acts, so totalCount must be set before
        // any load completes. Calls after that point do nothing.
        if (doneCount.element == totalCount.element) {
            if (successCount.element == totalCount.element) {
                view.setImageDrawable(SvgaDrawable(videoItem, entity))
                view.e()
                LogUtil.info("NamingMountHelper", "playCustomGift checkToPlay suc")
            } else {
                failedAction?.onFailed()
                LogUtil.info("NamingMountHelper", "playCustomGift checkToPlay failed sucCount ${successCount.element} size ${totalCount.element}")
            }
        }
    }

    fun mountCustomGift(
        url: String?,
        faceUrl: String?,
        text2: String?,
        text1: String?,
        map: Map<String, FillInfo>?,
        view: SvgaNetView?
    ) {
        // An empty url clears the view and stops before any entries are built.
        if (url.isNullOrEmpty()) {
            LogUtil.logError("NamingMountHelper", "mount url null")
            view?.clearSvga()
            return
        }
        // Missing fill info is only logged, and the animation still plays without dynamic entries.
        if (map == null || map.isEmpty()) {
            LogUtil.logError("NamingMountHelper", "fill info is null")
        }
        val list = arrayListOf<ResultCallback>()
        val joinResultRef = Ref.ObjectRef<Pair<String, FillInfo>?>()
        map.orEmpty().forEach { (key, value) ->
            when (value.type) {
                1 -> {
                    // An unparsable color falls back to -1, which is opaque white as an ARGB int.
                    val color = try {
                        Color.parseColor(value.color)
                    } catch (e: Exception) {
                        -1
                    }
                    list.add(
                        SvgaDynamicTextData(
                            paint = createTextPaint(value.fontSize, 15f, color),
                            key = key,
                            text = text1.orEmpty()
                        )
                    )
                }
                3 -> {
                    joinResultRef.element = key to value
                }
                2 -> {
                    val color = try {
                        Color.parseColor(value.color)
                    } catch (e: Exception) {
                        -1
                    }
                    list.add(
                        SvgaDynamicTextData(
                            paint = createTextPaint(
                                value.fontSize,
                                16f,
                                color
                            ),
                            key = key,
                            text = text2.orEmpty()
                        )
                    )
                }
                else -> {

                }
            }
        }
        // Without a face slot the animation plays right away. Otherwise FaceImageTarget adds the
        // bitmap to this same list and starts playback itself.
        if (joinResultRef.element == null) {
            view?.playSvga(url, 3, list)
            return
        }
        loadScaledImage(faceUrl, FaceImageTarget(list, joinResultRef, view, url, faceUrl))
    }
}
