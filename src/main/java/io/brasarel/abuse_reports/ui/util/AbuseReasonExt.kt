/*
 * Maps each AbuseReason to the string resource id that describes it to the user. The when has no
 * else branch and is used as a value, so it must cover every AbuseReason case; a case added
 * without a branch here will not compile.
 */
package io.brasarel.abuse_reports.ui.util

import io.brasarel.abuse_reports.domain.entity.AbuseReason
import io.brasarel.abuse_reports.ui.R

val AbuseReason.description: Int
    get() =
        when (this) {
            AbuseReason.NudityOrSexualActivity ->
                R.string.abuse_report_reason_nudity_or_sexual_activity
            AbuseReason.HateSpeechOrSymbols ->
                R.string.abuse_report_reason_hate_speech_or_symbols
            AbuseReason.ViolenceOrDangerousOrganizations ->
                R.string.abuse_report_reason_violence_or_dangerous_organizations
            AbuseReason.SaleOfIllegalOrRegulatedGoods ->
                R.string.abuse_report_reason_sale_of_illegal_or_regulated_goods
            AbuseReason.BullyingOrHarassment ->
                R.string.abuse_report_reason_bullying_or_harassment
            AbuseReason.IntellectualPropertyViolation ->
                R.string.abuse_report_reason_intellectual_property_violation
            AbuseReason.SuicideSelfInjuryOrEating ->
                R.string.abuse_report_reason_suicide_self_injury_or_eating
            AbuseReason.ScamOrFraud ->
                R.string.abuse_report_reason_scam_or_fraud
            AbuseReason.FalseInformation ->
                R.string.abuse_report_reason_false_information
            AbuseReason.SomethingElse ->
                R.string.abuse_report_reason_something_else
        }
