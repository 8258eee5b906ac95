package io.kit.base.web

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Link rewriting with the app's own web settings (io.brasarel.app.Web) and version, from the App's Koin graph. */
@RunWith(RobolectricTestRunner::class)
class UriMapperTest {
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
