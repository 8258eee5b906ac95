/*
 * Starts with the options bundle that ParticipantsFragment builds from a chat id. It puts that
 * fragment into the members_content container, passing the bundle as its arguments.
 */
package io.brasarel.chat_ui.members

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.brasarel.chat_ui.R

/** Holds a chat's participants list (ParticipantsFragment), with the options it was launched with. */
class MembersActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_OPTIONS = "extra_options"

        fun launchChatParticipantsList(context: Context, chatId: Long) {
            context.startActivity(Intent(context, MembersActivity::class.java)
                .putExtra(EXTRA_OPTIONS, ParticipantsFragment.launchChatParticipantsListOptions(chatId)))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_members)
        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // fragment itself; adding it again would stack a second copy. commitNow makes the fragment
        // exist before onCreate returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.members_content, ParticipantsFragment::class.java, intent.getBundleExtra(EXTRA_OPTIONS))
                .commitNow()
        }
    }
}
