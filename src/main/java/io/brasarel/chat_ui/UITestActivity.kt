/*
 * Shows the incoming text message item layout as a whole screen, with no data bound.
 */
package io.brasarel.chat_ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class UITestActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.list_item_message_text_in)
    }
}
