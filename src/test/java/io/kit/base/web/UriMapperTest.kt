package io.kit.base.web

import io.brasarel.sdk.di.SdkModules
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Link rewriting with the app's own web settings (io.brasarel.app.Web) and version. */
@RunWith(RobolectricTestRunner::class)
class UriMapperTest {
    @Before
    fun setUp() {
        startKoin { androidContext(RuntimeEnvironment.getApplication()); modules(SdkModules) }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun replacesTheDomainAddsTheHostsQueryAndTheAppVersion() {
        assertEquals("http://site.portal.example/app?v=1.0",
            UriMapper.transformUrl("http://site.portal.example/?v={APP_VERSION}"))
        assertEquals("https://portal.example/a?app=1", UriMapper.transformUrl("https://portal.example/a"))
        assertEquals("https://portal.example/a?x=1&app=1", UriMapper.transformUrl("https://portal.example/a?x=1"))
        assertEquals("https://other.example/a", UriMapper.transformUrl("https://other.example/a"))
        // what is no URL comes back as it was
        assertEquals("news {APP_VERSION}", UriMapper.transformUrl("news {APP_VERSION}"))
    }
}
