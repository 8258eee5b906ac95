package io.brasarel.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.core.content.IntentCompat
import io.brasarel.sdk.Brasarel
import java.io.Serializable

/**
 * Where a tapped notification lands: it first does the notification's action (switching the active channel), then,
 * after the given delay, starts the wrapped intents in order and closes.
 */
class RouterActivity : Activity() {

    companion object {
        private const val EXTRA_INTENTS = "router.intents"
        private const val EXTRA_DELAY = "router.delay"
        private const val EXTRA_ACTION = "router.action"

        fun wrap(context: Context, intents: ArrayList<Intent>, delay: Long, action: SwitchChannelAction?): Intent =
            Intent(context, RouterActivity::class.java)
                .putParcelableArrayListExtra(EXTRA_INTENTS, intents)
                .putExtra(EXTRA_DELAY, delay)
                .putExtra(EXTRA_ACTION, action)
    }

    /** Makes [channelId] the channel that the app shows. */
    class SwitchChannelAction(val channelId: Long) : Serializable {
        fun perform() {
            Brasarel.setActiveChannel(channelId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        IntentCompat.getSerializableExtra(intent, EXTRA_ACTION, SwitchChannelAction::class.java)?.perform()
        val intents = IntentCompat.getParcelableArrayListExtra(intent, EXTRA_INTENTS, Intent::class.java).orEmpty()
        Handler(Looper.getMainLooper()).postDelayed({
            intents.forEach { startActivity(it) }
            finish()
        }, intent.getLongExtra(EXTRA_DELAY, 0))
    }
}
