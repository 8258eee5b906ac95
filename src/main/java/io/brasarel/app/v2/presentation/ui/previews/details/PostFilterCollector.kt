package io.brasarel.app.v2.presentation.ui.previews.details

import io.brasarel.sdk.data.db.dto.PostEntity
import io.brasarel.sdk.data.db.tables.PostTable
import kotlinx.coroutines.flow.FlowCollector

class PostFilterCollector(
  private val collector: FlowCollector<PostTable?>,
  private val viewModel: PostDetailsViewModel
) : FlowCollector<List<PostEntity>> {

  // Emits the post matching the view model's post id; nothing is emitted when no post matches.
  override suspend fun emit(value: List<PostEntity>) {
    // Only the first entity with a matching id is forwarded; later duplicates are ignored.
    value.firstOrNull { it.post.id == viewModel.postId }?.post?.let { collector.emit(it) }
  }
}
