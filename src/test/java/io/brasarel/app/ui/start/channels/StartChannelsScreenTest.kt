package io.brasarel.app.ui.start.channels

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.brasarel.app.R
import io.brasarel.app.v2.signup.SignInHost
import io.brasarel.sdk.Brasarel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The channel picker that a sign-in with several channels opens, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartChannelsScreenTest : SignInHost() {

    /** Signs in through the e-mail screen as a user with two channels, and waits for their rows. */
    private fun openPicker(): RecyclerView {
        openChoices()
        tap(R.id.tvLogin)
        waitFor { nav.currentDestination?.id == R.id.signInWithEmailFragment }
        type(R.id.etEmail, "ada@example.com")
        type(R.id.etPassword, "ada-secret")
        tap(R.id.tvOptionEmail)
        waitFor { nav.currentDestination?.id == R.id.startChannelsScreen }
        val list = activity.findViewById<RecyclerView>(R.id.channelsRecyclerRv)
        waitFor { list.childCount == 2 }
        return list
    }

    private fun RecyclerView.titles() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.channelName).text.toString() }

    @Test
    fun theListShowsTheSignedInUsersChannelsAndBackStaysOnIt() {
        val list = openPicker()
        assertEquals(listOf("Morning News", "Team Room"), list.titles())

        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.startChannelsScreen, nav.currentDestination?.id)
    }

    @Test
    fun selectingAChannelMakesItActiveAndOpensMain() {
        val list = openPicker()
        list.getChildAt(1).performClick()
        waitFor { nav.currentDestination?.id == R.id.main }
        assertEquals(11L, Brasarel.activeChannel)
        // the picker and the sign-in screens are gone from the back stack
        assertEquals(2, nav.currentBackStack.value.size)
    }
}
