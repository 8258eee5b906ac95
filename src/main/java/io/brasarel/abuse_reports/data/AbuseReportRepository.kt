/*
 * Sends a report through the API and, once the call succeeds, records comment and message reports
 * in local storage.
 */
package io.brasarel.abuse_reports.data

import io.brasarel.abuse_reports.domain.entity.AbuseReason
import io.brasarel.abuse_reports.ui.AbuseReportDialog
import io.brasarel.abuse_reports.ui.ReportsStorage

/** Sends abuse reports to the server and remembers what was reported. */
class AbuseReportRepository(private val api: AbuseReportApi, private val storage: ReportsStorage) {

    suspend fun report(target: String, targetId: Long, reason: AbuseReason) {
        api.report(AbuseReportApi.AbuseReportRequest(target, targetId, reason.name))
        // Reached only if the request did not throw. Any other target string is sent but not
        // recorded.
        when (target) {
            AbuseReportDialog.TARGET_COMMENT -> storage.saveCommentReportSent(targetId)
            AbuseReportDialog.TARGET_MESSAGE -> storage.saveMessageReportSent(targetId)
        }
    }
}
