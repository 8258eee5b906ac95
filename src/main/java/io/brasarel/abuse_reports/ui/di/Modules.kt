package io.brasarel.abuse_reports.ui.di

import io.brasarel.abuse_reports.ui.AbuseReportViewModel
import org.koin.dsl.module

val abuseReportUIModule = module {

    // factory builds a new view model per request; callers must pass target and targetId.
    factory { AbuseReportViewModel(target = it.get(), targetId = it.get(), repository = get()) }

}
