package io.brasarel.abuse_reports.domain.entity

/** Why a user reports content or another user; sent to the server by its name. */
enum class AbuseReason {
    NudityOrSexualActivity,
    HateSpeechOrSymbols,
    ViolenceOrDangerousOrganizations,
    SaleOfIllegalOrRegulatedGoods,
    BullyingOrHarassment,
    IntellectualPropertyViolation,
    SuicideSelfInjuryOrEating,
    ScamOrFraud,
    FalseInformation,
    SomethingElse,
}
