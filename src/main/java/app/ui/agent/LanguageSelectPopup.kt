/*
 * Shows a bottom-sheet list of the locales in LocaleManager.localeMap plus a cancel row, checks
 * the current language and applies a new choice. Picking a different listed language updates the
 * shared user environment, requests a proxy refresh, reports an analytics event, stores the code
 * when a locale holder exists, sets selectionMade and dismisses. The dismiss listener from
 * onSheetCreated calls actionListener only when selectionMade is set, so closing the sheet without
 * a choice does nothing.
 */
package app.ui.agent

import app.dispatch.DeleteUserGameCallback
import app.util2.AppPreferences
import app.util2.AppUtils
import app.util2.LocaleManager
import app.userenv.UserEnvUtils
import app.envcheck.AsInfoUtils
import app.rtc.DispatchFunction0
import app.country2.CountryRepository
import com.telvilia.net.request.userenv.UserEnvProvider
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.h_2
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import android.text.TextUtils
import app.dialog.DialogBuilderBase
import java.util.HashMap
import java.util.Locale

class LanguageSelectPopup(activity: FragmentActivity) : DialogBuilderBase(activity) {

    val activity: FragmentActivity = activity
    val localeNames: HashMap<String, Locale> = LocaleManager.localeMap
    /**
     * Uses the stored preference only when a locale holder exists, and the lowercased device
     * language when there is no holder or no stored value.
     */
    val currentLanguage: String = (if (LocaleManager.localeHolder != null) AppPreferences.instance!!.getString("locale_language") else null)
        ?: Locale.getDefault().language.lowercase()

    /** Told once a new language was chosen and the popup closed (the app then restarts in it). */
    var actionListener: com.telvilia.net.request.entity.SimpleResultCallback? = null

    /** Set when a new language was chosen. */
    var selectionMade = false

    init {
        // Default listener, set at construction; a caller can replace it afterwards.
        actionListener = DeleteUserGameCallback(6, this)
    }

    override fun onSheetCreated(bottomSheet: QMUIBottomSheet) {
        bottomSheet.setOnDismissListener {
            if (selectionMade) actionListener?.onSuccess()
        }
    }

    override fun addItems(builder: QMUIBottomSheet.BottomListSheetBuilder) {
        // Each row's label is formatted from two strings chosen by the locale key, and its tag is
        // the key itself, which onItemClick receives.
        for ((key, _) in localeNames) {
            builder.addItem(
                h_2.o(
                    arrayOf<Any?>(
                        activity.resources.getString(
                            when (key) {
                                "in" -> 2131887125
                                "ar" -> 2131886283
                                "tr" -> 2131888590
                                else -> 2131886671
                            }
                        ),
                        activity.resources.getString(
                            when (key) {
                                "in" -> 2131887124
                                "ar" -> 2131886282
                                "tr" -> 2131888589
                                else -> 2131886671
                            }
                        )
                    ), 2, context.getString(2131887276), "format(...)"
                ), key
            )
        }
        builder.setNeedRightMark(true)
        // The cancel row's tag, "cancel", is rejected in onItemClick.
        builder.addItem(context.resources.getString(2131886419), "cancel")
        currentLanguage.let { lang ->
            if (localeNames.keys.contains(lang)) {
                // The key's position in iteration order matches its row, because rows were added
                // in that same order and cancel comes last.
                builder.setCheckedIndex(localeNames.keys.indexOf(lang))
            }
        }
    }

    override fun onItemClick(str: String?): Boolean {
        // Ignores null, the current language, keys not in the map and cancel, leaving the sheet
        // open.
        if (str == null || str == currentLanguage || !localeNames.keys.contains(str) || str == "cancel") {
            return false
        }
        UserEnvUtils.ensureUserEnvForDeviceId()
        val userEnv = UserEnvUtils.currentUserEnv
        userEnv?.mouse = ""
        AsInfoUtils.requestNetworkProxyRefresh(DispatchFunction0(22))
        // The !! throws if there is still no user environment after ensureUserEnvForDeviceId.
        UserEnvUtils.currentUserEnv!!.language = str

        val appContext = AppUtils.appContext

        val countryInfo = AppUtils.getCountryCode(6, appContext)?.run {
            CountryRepository.getCountryInfo(this)
        }
        val event = a_2.h("m_language_click", "code", str)
        // A missing country or user environment is reported as "unknown".
        event.putString("type", countryInfo?.countryCode ?: "unknown")
        event.putString("id", UserEnvProvider.getUserEnv()?.language ?: "unknown")
        event.report()
        LocaleManager.localeHolder?.apply {
            if (!TextUtils.isEmpty(str)) {
                AppPreferences.instance!!.putString("locale_language", str)
            }
        }
        // Set before dismiss so the dismiss listener sees it and notifies actionListener.
        selectionMade = true
        dismiss()
        return false
    }
}
