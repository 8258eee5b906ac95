/*
 * Sends a picture with a caption from ChatActivity, end to end. The test signs in through the
 * injected SignInOld use case, waits for messaging to connect, and opens chat 701. It registers a
 * content URI that the shadow resolver serves, clicks attach, and answers the picker request with
 * that URI. It then types into the preview's editor and sends. The checks read the pubnub history
 * held by the AppAtStandIn rule and the bytes chatFiles records for the chat. The @After sign-out
 * keeps the session from reaching the next test.
 */
package io.brasarel.chat_ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.Button
import io.brasarel.app.core.AppAtStandIn
import io.brasarel.app.core.waitFor
import io.brasarel.chat_ui.components.AttachmentPreviewFragment
import io.brasarel.chat_ui.views.MessageEditView
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.messaging.PubnubMessaging
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld
import java.io.ByteArrayInputStream
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.chatFiles

/** A picture picked from the chat's attach button, previewed with a caption and sent, against the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class AttachmentSendTest {

    @get:Rule
    val app = AppAtStandIn()

    @After
    fun signOut() {
        runBlocking { Brasarel.logout(false) }
    }

    @Test
    fun aPickedPictureWithACaptionIsSentToTheChat() {
        runBlocking { GlobalContext.get().get<SignInOld>()(SignInOld.Method.Email("ada@example.com", "ada-secret")) }
        // The chat opens only once messaging reports Connected.
        waitFor { Brasarel.messaging.status().value == PubnubMessaging.Status.Connected }
        val activity = Robolectric.buildActivity(ChatActivity::class.java, ChatActivity.launchIntent(RuntimeEnvironment.getApplication(), 701)).setup().get()
        // The history size is read before sending, so the wait below counts only the new message.
        val before = app.pubnub.history("chat.701").size

        // a 1x1 PNG, handed back by the system picker as a content URI; each open reads it afresh, as the preview's
        // image load and the upload both open it
        val png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==")
        val picked = Uri.parse("content://io.brasarel.test/picked.png")
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(picked) { ByteArrayInputStream(png) }
        activity.findViewById<MessageEditView>(R.id.messageEditor).findViewById<android.view.View>(R.id.messageAttach).performClick()
        // Takes the picker request off the shadow's queue; its intent is what gets answered below.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        // Delivers RESULT_OK with the URI as data, as the system picker would.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))
        // Idling lets the result be handled and the preview fragment be added before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle()

        val preview = activity.supportFragmentManager.findFragmentByTag(AttachmentPreviewFragment.tag) as AttachmentPreviewFragment
        val editor = preview.requireView().findViewById<MessageEditView>(R.id.messageEdit)
        editor.message = "The new library, from the square"
        editor.findViewById<Button>(R.id.messageSend).performClick()

        // Waits for both the published message and the preview's removal, so the checks below see
        // the finished send.
        waitFor { app.pubnub.history("chat.701").size == before + 1 && activity.supportFragmentManager.findFragmentByTag(AttachmentPreviewFragment.tag) == null }
        val held = app.pubnub.history("chat.701").last().payload
        assertEquals("The new library, from the square", held["text"].asText())
        assertEquals("Post", held["messageType"].asText())
        // The picture travels as a data URI in the message payload.
        assertTrue(held["url"].asText().startsWith("data:"))
        // single() also requires that exactly one file was stored for the chat, with the picked
        // bytes unchanged.
        assertArrayEquals(png, chatFiles[701L]!!.single())
    }
}
