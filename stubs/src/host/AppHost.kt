/*
 * Stand-in for the Android device: starts the app as a phone would, under Robolectric. It starts the backend
 * stand-in and the PubNub stand-in on loopback (ports 8480 and 8481), is online (a phone whose mobile network has internet
 * access, which Robolectric's default network lacks), signs in first when -Dhost.user=EMAIL:PASSWORD
 * names a seeded account (a device with a saved session), lets Robolectric create the Application named in the manifest, launches the activity that
 * the launcher intent (or, given a URI, a VIEW intent of it) resolves to, lets the start run, then prints the
 * navigation destination it reached and writes a PNG of the screen; an activity of the app that the start opens (a
 * chat, from a link) is run too, and its screen is the one written. Given -Dhost.push=CHAT_ID, it then delivers one push
 * for that chat, as the push service's host would: the data that the backend sends for the chat's newest message in
 * the PubNub stand-in, handed to the app's service for com.google.firebase.MESSAGING_EVENT; it prints the notification
 * posted. It only hosts the start: no checks, no clicks.
 *
 *   mvn -q -B test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=host.AppHost \
 *       [-Dexec.args="nav://app.com/chat/7"] [-Dscreenshot=target/start.png] [-Dbrasarel.auth.mode=SSO] [-Dhost.push=701]
 */
package host

import android.app.Activity
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import com.google.firebase.messaging.FirebaseMessagingService
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import stubs.backend.BackendStub
import stubs.pubnub.PubnubStub
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess

object AppHost {
    @JvmStatic
    fun main(args: Array<String>) {
        val backend = BackendStub(port = 8480).start()
        System.setProperty("brasarel.api.url", backend.url)
        val pubnub = PubnubStub(port = 8481).start()
        System.setProperty("brasarel.pubnub.origin", pubnub.origin)
        System.setProperty("robolectric.usePreinstrumentedJars", "false")
        args.firstOrNull()?.let { System.setProperty("host.uri", it) }
        System.getProperty("host.push")?.let { System.setProperty("host.push.data", mapper.writeValueAsString(pushData(backend, pubnub, it.toLong()))) }
        val result = JUnitCore.runClasses(Start::class.java)
        result.failures.forEach { println(it.trace) }
        backend.stop()
        pubnub.stop()
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }

    private val mapper = jacksonObjectMapper()

    /** What the backend sends the push service for the newest message of the chat [chatId] (all values are strings). */
    private fun pushData(backend: BackendStub, pubnub: PubnubStub, chatId: Long): Map<String, String> {
        val chat = backend.chatRoutes.chats.first { it.chatId == chatId }
        val message = pubnub.history("chat.$chatId").last()
        val payload = message.payload
        val authorId = payload["authorId"].asLong()
        return mapOf(
            "chatId" to "$chatId", "chatName" to chat.name, "chatType" to chat.type, "channelId" to "${chat.channelId}",
            "authorId" to "$authorId", "authorName" to backend.seed.users.first { it.id == authorId }.name,
            "timestamp" to "${message.timetoken / 10_000}",
        ) + if (payload["messageType"]?.asText() == "Text") mapOf("text" to payload["text"].asText()) else emptyMap()
    }

    /** Hands a push message with [data] to the app's push service, as the push service's host does on a device. */
    fun push(context: Context, data: Map<String, String>) {
        val found = context.packageManager.resolveService(Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.packageName), 0)
            ?: error("no push service in the manifest")
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(found.serviceInfo.name) as Class<Service>).create().get() as FirebaseMessagingService
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("google.message_id", "host-${System.nanoTime()}")
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        service.handleIntent(intent)
    }

    /** The device's active network, a mobile one, has internet access. */
    fun online(context: Context) {
        val manager = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, ShadowNetworkCapabilities.newInstance().apply {
            shadowOf(this).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            shadowOf(this).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
    }

    @RunWith(RobolectricTestRunner::class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    class Start {
        @Test
        fun start() {
            val app = RuntimeEnvironment.getApplication()
            online(app)
            System.getProperty("host.user")?.split(':', limit = 2)?.let { (email, password) ->
                runBlocking { GlobalContext.get().get<SignInOld>()(SignInOld.Method.Email(email, password)) }
            }
            val intent = System.getProperty("host.uri")
                ?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
                ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            intent.setPackage(app.packageName)
            val target = app.packageManager.resolveActivity(intent, 0)
                ?: error("no activity of ${app.packageName} takes $intent")
            @Suppress("UNCHECKED_CAST")
            val activityClass = Class.forName(target.activityInfo.name) as Class<Activity>
            var activity = Robolectric.buildActivity(activityClass, intent).setup().get()
            // the start's screens load over the network: give their answers real time to come
            repeat(50) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(50) }

            val host = (activity as? FragmentActivity)?.supportFragmentManager?.primaryNavigationFragment as? NavHostFragment
            val destination = host?.navController?.currentDestination
            println("started ${activityClass.name} with $intent")
            println("destination: ${destination?.let { app.resources.getResourceEntryName(it.id) + " (" + it.displayName + ")" }}")
            @Suppress("DEPRECATION")
            shadowOf(app).nextStartedActivity?.let { started ->
                println("it started: $started, extras ${started.extras?.keySet()?.associateWith { k -> started.extras?.get(k) }}")
                val name = app.packageManager.resolveActivity(started, 0)?.activityInfo?.name ?: return@let
                @Suppress("UNCHECKED_CAST")
                activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, started).setup().get()
                // the realtime connection and the history come over the network too
                repeat(50) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(50) }
                println("then ran: $name")
            }

            System.getProperty("host.push.data")?.let { data ->
                push(app, mapper.readValue(data))
                app.getSystemService(NotificationManager::class.java).activeNotifications.forEach {
                    val lines = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(it.notification)?.messages.orEmpty()
                    println("notification ${it.tag}: ${lines.joinToString { m -> "${m.person?.name}: ${m.text}" }}")
                }
            }

            val root = activity.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File(System.getProperty("screenshot") ?: "target/start-screen.png").absoluteFile
            file.parentFile.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screen: $file")
        }
    }
}
