package io.brasarel.abuse_reports.data

import retrofit2.http.Body
import retrofit2.http.POST

interface AbuseReportApi {

    /** Reports the [AbuseReportRequest.target] of that id for the reason named. */
    @POST("/api/v4/abuse_reports")
    suspend fun report(@Body request: AbuseReportRequest)

    data class AbuseReportRequest(val target: String, val targetId: Long, val reason: String)
}
