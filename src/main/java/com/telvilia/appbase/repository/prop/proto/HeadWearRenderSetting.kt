package com.telvilia.appbase.repository.prop.proto

import app.core.env.AppEnv
import com.telvilia.net.request.entity.INetEntity
import com.google.gson.Gson

/**
 * Head wear render setting
 */
data class HeadWearRenderSetting(
    val widthRatioToFace: Float? = null, //头饰宽度， 占人脸的比例
    val aspectRatio: Float? = null // 头饰 宽 / 高
) : INetEntity {

    companion object {

        /**
         * Returns null when parsing fails in release builds, or when Gson yields null for empty
         * input; either field may also be null if absent.
         */
        fun fromJson(jsonString: String): HeadWearRenderSetting? {
            var headWearRenderSetting: HeadWearRenderSetting?
            try {
                headWearRenderSetting =
                    Gson().fromJson(jsonString, HeadWearRenderSetting::class.java)
            } catch (e: Exception) {
                // debug builds fail loudly on malformed json, release builds fall back to null
                return if (AppEnv.isDebug) {
                    // Debug builds throw on malformed json so bad settings surface immediately.
                    throw IllegalArgumentException("HeadWearRenderSetting jsonString parse exception. message:" + e.message)
                } else {
                    null
                }
            }

            return headWearRenderSetting
        }
    }


}
