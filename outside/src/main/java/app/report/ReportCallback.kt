/*
 * Handles the response to a report upload: when the response has no error and its JSON body has a
 * "success" flag that is true, each report in validReports is removed by id through
 * LocaleResolver.removeReport. The variant chosen at construction picks between two copies of this
 * logic. With 0, it runs under CrashShield, returning at once if AnrReportUploader is flagged as
 * crashing and passing unexpected throwables to handleThrowable. Any other value runs without
 * those guards. In both cases a JSONException, such as a missing "success" key, leaves every
 * report in place.
 */
package app.report

import com.facebook.internal.instrument.crashshield.CrashShieldHandler as CrashShield
import app.instrument.InstrumentReport
import app.locale.LocaleResolver
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import org.json.JSONException
import org.json.JSONObject

class ReportCallback(@JvmField val validReports: List<InstrumentReport>, @JvmField val variant: Int): GraphRequest.Callback {
    override fun onCompleted(response: GraphResponse) {
        when (variant) {
            0 -> {
                if (CrashShield.isObjectCrashing(AnrReportUploader::class.java)) {
                    return
                }
                try {
                    if (response.error == null) {
                        val d: JSONObject? = response.jsonObject
                        if (d != null && d.getBoolean("success")) {
                            for (reportEvent in validReports) {
                                LocaleResolver.removeReport(reportEvent.id)
                            }
                        }
                    }
                } catch (e: JSONException) {
                } catch (th: Throwable) {
                    CrashShield.handleThrowable(th, AnrReportUploader::class.java)
                }
            }
            else -> {
                try {
                    if (response.error == null) {
                        val d: JSONObject? = response.jsonObject
                        if (d != null && d.getBoolean("success")) {
                            for (reportEvent in validReports) {
                                LocaleResolver.removeReport(reportEvent.id)
                            }
                        }
                    }
                } catch (e: JSONException) {
                }
            }
        }
    }
}
