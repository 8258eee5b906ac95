/*
 * Hosts the app's navigation graph and routes chat and web requests from INavigator to deeplinks
 * or WebActivity. On first launch, onCreate holds back a "nav" link until the start flow has run,
 * then hands it to openAfterStart. openAfterStart either passes the link to the splash screen as
 * an argument or waits until the main destination is reached. onNewIntent sends later links down
 * the same path. Listeners on the shared controller hide the keyboard and log each destination and
 * the back stack.
 */
package io.brasarel.app

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import io.kit.base.android.map
import io.kit.base.android.stringMap
import io.kit.base.common.INavigator
import io.kit.base.extentions.hideKeyboard
import io.kit.in_app_update.UpdateManagerFactory
import io.brasarel.app.common.AppActivity
import io.brasarel.app.notifications.receivers.NotificationHandler
import io.brasarel.app.ui.web.WebActivity
import io.brasarel.app.v2.presentation.ui.main.MainViewModel
import io.brasarel.navigation.Deeplinks
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.pretty
import io.brasarel.sdk.printToLog
import io.brasarel.sdk.v2.domain.usecases.content.LoadStoryItemUseCase
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : AppActivity(R.layout.main_activity), INavigator {

    private val loadItem: LoadStoryItemUseCase by inject()

    /**
     * Adapts the controller's three-argument listener to a block that ignores the controller.
     */
    private fun NavController.addOnNavigatedListener(block: (destination: NavDestination, args: Bundle?) -> Unit) {
        addOnDestinationChangedListener { _, destination, args ->
            block(destination, args)
        }
    }

    /**
     * Fragment and dialog destinations show their class name, and others show displayName; the
     * back-stack log uses this.
     */
    fun NavDestination.debugName(): CharSequence {
        return when (this) {
            is FragmentNavigator.Destination -> className
            is DialogFragmentNavigator.Destination -> className
            else -> displayName
        }
    }

    /**
     * Looks the controller up again on every call instead of caching it, so it depends on
     * nav_host_fragment being in the inflated layout.
     */
    private fun navigation(): NavController = Navigation.findNavController(this, R.id.nav_host_fragment)

    private val viewModel by viewModel<MainViewModel>()

    companion object {
        fun launchIntent(context: Context): Intent = Intent(context, MainActivity::class.java)

        fun launchIntentOnChatClist(context: Context): Intent =
            Intent(context, MainActivity::class.java).apply { data = Uri.parse("brasarel://chat_list") }
    }

    override fun navigateToChat(chatId: Long) {
        navigation().navigate(
            Deeplinks.Chat(chatId)
        )
    }

    override fun navigateToChatDetail(chatId: Long) {
        navigation().navigate(Deeplinks.ChatDetail(chatId))
    }

    override fun navigateToUrl(url: String) {
        WebActivity.launch(this, url)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Logs the result's action, if any, before normal dispatch.
        data?.action.printToLog(this)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()

        // A link that starts the app waits for the start: the splash, and the sign-in when signed out, run first.
        val link = intent?.data?.takeIf { savedInstanceState == null && intent.action == Intent.ACTION_VIEW && it.scheme == "nav" }
        // Only on a fresh start with a "nav" ACTION_VIEW link, the data is cleared so the nav host
        // does not open the link by itself during startup.
        if (link != null) intent.data = null

        super.onCreate(savedInstanceState)

        // Runs after super.onCreate so that the nav host and its controller already exist.
        link?.let { openAfterStart(it) }

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        // areNotificationsEnabled needs API 24, and the runtime POST_NOTIFICATIONS request, with
        // request code 10, applies only from API 33.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && notificationManager != null && !notificationManager.areNotificationsEnabled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 10)
        }

        Log.d("DeepLinksFragment", "MAIN: ${intent.data}")

        // Passes the launch intent and controller on so a notification tap can route to its
        // screen.
        NotificationHandler.handle(navigation(), intent)

        // Every destination change hides the soft keyboard.
        navigation().addOnNavigatedListener { _, _ ->
            hideKeyboard()
        }

        navigation().addOnNavigatedListener { d, args ->
            Log.d("MainActivity", "Open = ${d.label}, args=${args?.map}")
        }

        // Starts an in-app update check on each creation.
        UpdateManagerFactory().create(this).checkForUpdate()

        Log.d("MainActivity:Intent", "onIntent() called with: intent = $intent")
        intent?.let { it.extras?.stringMap?.pretty().printToLog("MainActivity:Intent") }

        // Logs the back stack as a chain of destination names on every change
        launch {
            navigation().currentBackStack.collectLatest { b ->
                Log.d("APP_NAV", b.joinToString(separator = "-->") { it.destination.debugName() })
            }
        }
    }

    /** Signed out, the sign-in carries the link and opens it when done; signed in, it opens over the main screen. */
    private fun openAfterStart(link: Uri) {
        if (Brasarel.getMe() == null) {
            // Pops any existing splash entry inclusively, so one splash stays on the stack and
            // carries the link under "deeplink".
            navigation().navigate(R.id.splashFragment, bundleOf("deeplink" to link.toString()),
                NavOptions.Builder().setPopUpTo(R.id.splashFragment, true).build())
            return
        }
        // Uses an object instead of a lambda so the listener can remove itself, which makes it
        // fire once on the first arrival at main.
        navigation().addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
            override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
                if (destination.id != R.id.main) return
                controller.removeOnDestinationChangedListener(this)
                // Navigates by URI, so the graph resolves the link to its destination.
                controller.navigate(link)
            }
        })
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The main screen reads the link from the activity's intent.
        setIntent(intent)

        // Only links that the graph declares are handled; other data is ignored here.
        intent?.data?.takeIf { navigation().graph.hasDeepLink(it) }?.let {
            // Signed out, the link is sent to the splash; signed in, it opens right away on the
            // current stack.
            if (Brasarel.getMe() == null) openAfterStart(it) else navigation().navigate(it)
        }

        Log.d("MainActivity:Intent", "onNewIntent() called with: intent = $intent")
        intent?.let { it.extras?.stringMap?.pretty().printToLog("MainActivity:Intent") }
    }
}
