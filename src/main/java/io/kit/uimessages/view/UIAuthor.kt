package io.kit.uimessages.view

/** A message's author as the list shows them. */
class UIAuthor(val id: Long, val name: String, val avatar: String?)
