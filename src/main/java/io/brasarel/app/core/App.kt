package io.brasarel.app.core

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager
import io.brasarel.app.MainActivity
import io.brasarel.navigation.Deeplinks
import io.kit.base.AppNavigator
import io.brasarel.abuse_reports.ui.di.abuseReportUIModule
import io.brasarel.app.SharedHelper
import io.brasarel.app.analytic.ScreenTracker
import io.brasarel.app.di.AppModule
import io.brasarel.app.di.PostDetailsModule
import io.brasarel.app.media.AudioPlayer
import io.brasarel.app.v2.presentation.ui.main.mainModule
import io.brasarel.editor.di.EditorModule
import io.brasarel.editor.ui.parsing.EditorDirectionsModule
import io.brasarel.app.v2.presentation.ui.main.me.profile.profileModule
import io.brasarel.sdk.data.di.CommentsDataModule
import io.brasarel.sdk.data.di.PostsDataModule
import io.brasarel.sdk.data.api.stories.StoriesDataModule
import io.brasarel.sdk.data.di.DatabaseModule
import io.brasarel.sdk.di.ChatsModule
import io.brasarel.sdk.di.SdkModules
import io.brasarel.sdk.Brasarel
import io.brasarel.sdk.messaging.MessagingModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module

/**
 * The Application: starts Koin with every module of the app and runs the start-up calls the app's parts need.
 */
class App : Application(), AppNavigator {

    companion object {
        /** Every Koin module of the app, in one place, so that a test can start the same graph again. */
        val modules: List<Module> get() = SdkModules + DatabaseModule + AppModule + mainModule + abuseReportUIModule + CommentsDataModule + PostsDataModule +
            EditorDirectionsModule + EditorModule + StoriesDataModule + profileModule + MessagingModule + ChatsModule + PostDetailsModule
    }

    override fun onCreate() {
        super.onCreate()
        SharedHelper.init(this)
        ForegroundWatcher.init(this)
        AudioPlayer.init(this)
        registerActivityLifecycleCallbacks(ScreenTracker())
        // One graph per Application: a host that creates the Application again in the same process (Robolectric
        // does, once per test) gets a fresh graph, not the previous Application's.
        stopKoin()
        startKoin {
            androidContext(this@App)
            modules(App.modules)
        }
    }

    /** A user's profile opens on the main screen, through the graph's link to it. */
    override fun showUserProfile(fragmentManager: FragmentManager, userId: Long) {
        startActivity(MainActivity.launchIntent(this).setData(Deeplinks.Users.Profile(userId).uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** No screen shows one story alone: the story's channel becomes the active one and the main screen opens on it. */
    override fun openStory(context: Context, channelId: Long, storyId: Long, title: CharSequence, chatName: String) {
        Brasarel.activeChannel = channelId
        startActivity(MainActivity.launchIntent(this).setData(Deeplinks.Main.Open().uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** A pinned post opens its detail screen, through the graph's link to a post of any type. */
    override fun openPost(context: Context, storyId: Long, postId: Long, chatName: String, isPreview: Boolean) {
        startActivity(MainActivity.launchIntent(this).setData(Deeplinks.Posts.Open(Brasarel.activeChannel, storyId, postId).uri)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
