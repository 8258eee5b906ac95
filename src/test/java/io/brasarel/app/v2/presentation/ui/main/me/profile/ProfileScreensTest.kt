package io.brasarel.app.v2.presentation.ui.main.me.profile

import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import io.brasarel.app.v2.presentation.ui.profile.edit.ProfileEditFragment
import io.brasarel.app.v2.signup.SignInHost
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** The profile screens, signed in against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileScreensTest : SignInHost() {

    private fun signIn(email: String = "ada@example.com", password: String = "ada-secret") = runBlocking {
        GlobalContext.get().get<SignInOld>()(SignInOld.Method.Email(email, password))
    }

    private fun serverProfile(id: Long) = app.server.profiles.profile(app.server.seed.users.first { it.id == id })

    @Test
    fun editingTheNameSavesItOnTheServer() {
        signIn()
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ProfileEditFragment.show(activity.supportFragmentManager)
        waitFor { inputs().firstOrNull()?.isEnabled == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(listOf("Ada Reader", "Editor", "Culture", "Reads the morning news", "+1 555 0101", "", "ada.reader", "", "", "ada-reader"),
            inputs().map { it.text.toString() })
        inputs()[0].setText("Ada Writer")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { !dialog.isShowing }
        assertEquals("Ada Writer", serverProfile(1)["name"].asText())
        assertEquals("Editor", serverProfile(1)["position"].asText())
        assertEquals("Ada Writer", Brasarel.getMe()?.name)
    }

    private fun inputs(): List<EditText> {
        val root = (ShadowDialog.getLatestDialog() ?: return emptyList()).window!!.decorView
        val found = mutableListOf<EditText>()
        fun walk(v: android.view.View) {
            if (v is EditText) found += v
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(root)
        return found
    }
}
