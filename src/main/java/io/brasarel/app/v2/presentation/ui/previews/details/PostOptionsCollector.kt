/*
 * Forwards each post as a pair of its show-comments option and comment count; a null post throws
 * NullPointerException instead of emitting.
 */
package io.brasarel.app.v2.presentation.ui.previews.details

import io.brasarel.sdk.data.db.tables.PostTable
import kotlinx.coroutines.flow.FlowCollector

class PostOptionsCollector<T>(private val collector: FlowCollector<Pair<Boolean, Int>>): FlowCollector<PostTable?> {
  override suspend fun emit(value: PostTable?) {
    collector.emit(
      Pair(value!!.options.showComments, value.commentsCount)
    )
  }
}
