package app.report2

import com.telvilia.vgo.R

/**
 * The reasons a report can give, offered in declaration order by the report screen. [type] is the
 * tip-off type id sent with the report, [label] the chip text.
 */
enum class ReportReason(val type: Int, val label: Int) {
    PORN(1, R.string.report_reason_porn),
    VIOLENCE(2, R.string.report_reason_violence),
    FRAUD(3, R.string.report_reason_fraud),
    HARASSMENT(4, R.string.report_reason_harassment),
    OTHER(5, R.string.report_reason_other),
}
