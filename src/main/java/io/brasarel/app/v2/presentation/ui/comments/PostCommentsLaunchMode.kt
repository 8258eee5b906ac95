/*
 * Turns the comments screen's arguments into one of five start actions, each carrying the story
 * and post ids and, for the three that concern one comment, that comment's id.
 */
package io.brasarel.app.v2.presentation.ui.comments

/** What the comments screen of the post [postId] does once the comments are loaded. */
sealed class PostCommentsLaunchMode(val storyId: Long, val postId: Long) {
    class None(storyId: Long, postId: Long) : PostCommentsLaunchMode(storyId, postId)
    class AddComment(storyId: Long, postId: Long) : PostCommentsLaunchMode(storyId, postId)
    class Comment(storyId: Long, postId: Long, val commentId: Long) : PostCommentsLaunchMode(storyId, postId)
    class AddReply(storyId: Long, postId: Long, val commentId: Long) : PostCommentsLaunchMode(storyId, postId)
    class Edit(storyId: Long, postId: Long, val commentId: Long) : PostCommentsLaunchMode(storyId, postId)

    companion object {
        /**
         * Matches the mode text exactly; any other text, including the default "none", yields
         * None, and the comment id is passed as given, so it stays -1 when the arguments had none.
         */
        fun from(args: PostCommentsFragmentArgs): PostCommentsLaunchMode = when (args.mode) {
            "add" -> AddComment(args.storyId, args.postId)
            "comment" -> Comment(args.storyId, args.postId, args.commentId)
            "reply" -> AddReply(args.storyId, args.postId, args.commentId)
            "edit" -> Edit(args.storyId, args.postId, args.commentId)
            else -> None(args.storyId, args.postId)
        }
    }
}
