/*
 * Declares the Koin bindings for abuse reporting. The API and navigation handler are singletons,
 * while the repository and view model are created anew on each request.
 */
package io.brasarel.abuse_reports.ui.di

import io.brasarel.abuse_reports.data.AbuseReportApi
import io.brasarel.abuse_reports.data.AbuseReportRepository
import io.brasarel.abuse_reports.ui.AbuseReportViewModel
import io.brasarel.abuse_reports.ui.ReportsStorage
import io.brasarel.abuse_reports.ui.navigation.AbuseReportNavigationHandler
import io.kit.base.NavigationHandler
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit

val abuseReportUIModule = module {

    single { get<Retrofit>(named("retrofit_jackson")).create(AbuseReportApi::class.java) }
    single<NavigationHandler> { AbuseReportNavigationHandler() }
    // Each repository gets a new ReportsStorage, but all of them read the same preferences file,
    // so sent-report state is shared.
    factory { AbuseReportRepository(get(), ReportsStorage(androidContext())) }

    // target and targetId come from the parameters supplied when the view model is requested.
    factory { AbuseReportViewModel(target = it.get(), targetId = it.get(), repository = get()) }

}
