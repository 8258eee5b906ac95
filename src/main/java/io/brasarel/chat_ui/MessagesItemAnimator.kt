/*
 * Animates message list changes exactly as DefaultItemAnimator does, adding no behaviour.
 */
package io.brasarel.chat_ui

import androidx.recyclerview.widget.DefaultItemAnimator

class MessagesItemAnimator : DefaultItemAnimator()
