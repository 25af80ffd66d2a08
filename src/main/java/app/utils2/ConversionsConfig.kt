package app.utils2

import com.facebook.appevents.cloudbridge.AppEventUserAndAppDataField
import com.facebook.appevents.cloudbridge.ConversionsAPICustomEventField
import com.facebook.appevents.cloudbridge.ConversionsAPIEventName
import com.facebook.appevents.cloudbridge.ConversionsAPISection
import com.facebook.appevents.cloudbridge.ConversionsAPIUserAndAppDataField
import com.facebook.appevents.cloudbridge.CustomEventField
import com.facebook.internal.Utility
import org.json.JSONArray
import org.json.JSONException

/**
 * How app-event parameters map onto the Conversions API request (the tables the Facebook SDK's
 * transformer uses, whose own copies are internal to the SDK).
 */
object ConversionsConfig {

    /** Where a top-level app-event parameter goes: its section, and its key there (null: merged as is). */
    class FieldRule(val section: ConversionsAPISection, val targetField: ConversionsAPIUserAndAppDataField?)

    /** Where a custom-event parameter goes: its key, and its section (null: a top-level event field). */
    class CustomFieldRule(val kind: ConversionsAPISection?, val destination: ConversionsAPICustomEventField)

    val fieldRules: Map<AppEventUserAndAppDataField, FieldRule> = mapOf(
        AppEventUserAndAppDataField.ANON_ID to FieldRule(ConversionsAPISection.USER_DATA, ConversionsAPIUserAndAppDataField.ANON_ID),
        AppEventUserAndAppDataField.APP_USER_ID to FieldRule(ConversionsAPISection.USER_DATA, ConversionsAPIUserAndAppDataField.FB_LOGIN_ID),
        AppEventUserAndAppDataField.ADVERTISER_ID to FieldRule(ConversionsAPISection.USER_DATA, ConversionsAPIUserAndAppDataField.MAD_ID),
        AppEventUserAndAppDataField.PAGE_ID to FieldRule(ConversionsAPISection.USER_DATA, ConversionsAPIUserAndAppDataField.PAGE_ID),
        AppEventUserAndAppDataField.PAGE_SCOPED_USER_ID to FieldRule(ConversionsAPISection.USER_DATA, ConversionsAPIUserAndAppDataField.PAGE_SCOPED_USER_ID),
        AppEventUserAndAppDataField.ADV_TE to FieldRule(ConversionsAPISection.APP_DATA, ConversionsAPIUserAndAppDataField.ADV_TE),
        AppEventUserAndAppDataField.APP_TE to FieldRule(ConversionsAPISection.APP_DATA, ConversionsAPIUserAndAppDataField.APP_TE),
        AppEventUserAndAppDataField.CONSIDER_VIEWS to FieldRule(ConversionsAPISection.APP_DATA, ConversionsAPIUserAndAppDataField.CONSIDER_VIEWS),
        AppEventUserAndAppDataField.DEVICE_TOKEN to FieldRule(ConversionsAPISection.APP_DATA, ConversionsAPIUserAndAppDataField.DEVICE_TOKEN),
        AppEventUserAndAppDataField.EXT_INFO to FieldRule(ConversionsAPISection.APP_DATA, ConversionsAPIUserAndAppDataField.EXT_INFO),
        AppEventUserAndAppDataField.INCLUDE_DWELL_DATA to FieldRule(ConversionsAPISection.APP_DATA, ConversionsAPIUserAndAppDataField.INCLUDE_DWELL_DATA),
        AppEventUserAndAppDataField.INCLUDE_VIDEO_DATA to FieldRule(ConversionsAPISection.APP_DATA, ConversionsAPIUserAndAppDataField.INCLUDE_VIDEO_DATA),
        AppEventUserAndAppDataField.INSTALL_REFERRER to FieldRule(ConversionsAPISection.APP_DATA, ConversionsAPIUserAndAppDataField.INSTALL_REFERRER),
        AppEventUserAndAppDataField.INSTALLER_PACKAGE to FieldRule(ConversionsAPISection.APP_DATA, ConversionsAPIUserAndAppDataField.INSTALLER_PACKAGE),
        AppEventUserAndAppDataField.RECEIPT_DATA to FieldRule(ConversionsAPISection.APP_DATA, ConversionsAPIUserAndAppDataField.RECEIPT_DATA),
        AppEventUserAndAppDataField.URL_SCHEMES to FieldRule(ConversionsAPISection.APP_DATA, ConversionsAPIUserAndAppDataField.URL_SCHEMES),
        AppEventUserAndAppDataField.USER_DATA to FieldRule(ConversionsAPISection.USER_DATA, null),
    )

    val customFieldRules: Map<CustomEventField, CustomFieldRule> = CustomEventField.values().associateWith { field ->
        // The event name and time are top-level fields of the event; every other field is custom data.
        val section = if (field == CustomEventField.EVENT_NAME || field == CustomEventField.EVENT_TIME) null else ConversionsAPISection.CUSTOM_DATA
        CustomFieldRule(section, ConversionsAPICustomEventField.valueOf(field.name))
    }

    /** The standard app-event names and the Conversions API name each is sent under. */
    val eventNames: Map<String, ConversionsAPIEventName> = mapOf(
        "fb_mobile_achievement_unlocked" to ConversionsAPIEventName.UNLOCKED_ACHIEVEMENT,
        "fb_mobile_activate_app" to ConversionsAPIEventName.ACTIVATED_APP,
        "fb_mobile_add_payment_info" to ConversionsAPIEventName.ADDED_PAYMENT_INFO,
        "fb_mobile_add_to_cart" to ConversionsAPIEventName.ADDED_TO_CART,
        "fb_mobile_add_to_wishlist" to ConversionsAPIEventName.ADDED_TO_WISHLIST,
        "fb_mobile_complete_registration" to ConversionsAPIEventName.COMPLETED_REGISTRATION,
        "fb_mobile_content_view" to ConversionsAPIEventName.VIEWED_CONTENT,
        "fb_mobile_initiated_checkout" to ConversionsAPIEventName.INITIATED_CHECKOUT,
        "fb_mobile_level_achieved" to ConversionsAPIEventName.ACHIEVED_LEVEL,
        "fb_mobile_purchase" to ConversionsAPIEventName.PURCHASED,
        "fb_mobile_rate" to ConversionsAPIEventName.RATED,
        "fb_mobile_search" to ConversionsAPIEventName.SEARCHED,
        "fb_mobile_spent_credits" to ConversionsAPIEventName.SPENT_CREDITS,
        "fb_mobile_tutorial_completion" to ConversionsAPIEventName.COMPLETED_TUTORIAL,
    )

    /**
     * Converts a parameter's string value to the type the Conversions API expects for [key]: lists
     * for the JSON-array fields, booleans for the tracking flags, an int for the event time. Other
     * keys, and values that are not strings, pass through; a value that does not parse gives null.
     */
    fun convert(value: Any, key: String): Any? {
        val text = value as? String ?: return value
        return when (key) {
            AppEventUserAndAppDataField.EXT_INFO.rawValue,
            AppEventUserAndAppDataField.URL_SCHEMES.rawValue,
            CustomEventField.CONTENT_IDS.rawValue,
            CustomEventField.CONTENTS.rawValue,
            "data_processing_options" -> try {
                Utility.convertJSONArrayToList(JSONArray(text))
            } catch (e: JSONException) {
                null
            }
            AppEventUserAndAppDataField.ADV_TE.rawValue,
            AppEventUserAndAppDataField.APP_TE.rawValue -> text.toIntOrNull()?.let { it != 0 }
            CustomEventField.EVENT_TIME.rawValue -> text.toIntOrNull()
            else -> value
        }
    }
}
