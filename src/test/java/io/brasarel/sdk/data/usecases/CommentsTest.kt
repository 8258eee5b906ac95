/*
 * Runs the comment use cases from Koin against the AppAtStandIn server and the app's own database.
 * setUp stores post 1 with two comments and a count of 2, so each test can see how posting,
 * editing and deleting change the stored copy. signIn must come first for any call the server
 * should accept. The arguments 10 and 1 passed to every use case match the storyId and id of that
 * stored post.
 */
package io.brasarel.sdk.data.usecases

import io.brasarel.app.core.AppAtStandIn
import io.brasarel.sdk.data.db.AppDatabase
import io.brasarel.sdk.data.db.post
import io.brasarel.sdk.data.db.tables.PostTable
import io.brasarel.sdk.data.usecases.comments.DeleteComment
import io.brasarel.sdk.data.usecases.comments.LoadComments
import io.brasarel.sdk.data.usecases.comments.PostComment
import io.brasarel.sdk.data.usecases.comments.UpdateComment
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld
import io.brasarel.sdk.v2.domain.usecases.auth.SignInOld.Method
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.robolectric.RobolectricTestRunner

/** Comments through the App's comment use cases, against the stand-in server and the app's database. */
@RunWith(RobolectricTestRunner::class)
class CommentsTest : KoinComponent {

    @get:Rule
    val app = AppAtStandIn()
    /**
     * Read from Koin on each access, so it is the database the use cases write to.
     */
    private val db get() = get<AppDatabase>()

    @Before
    fun setUp() {
        // Stores comment 5 and its reply 6 with a count of 2, the base that every count check adds
        // to.
        runBlocking { db.feedDao().savePosts(listOf(post(1, storyId = 10, commentsCount = 2, comments = listOf(stored(5), stored(6, 5))))) }
    }

    private fun stored(id: Long, parentId: Long? = null) =
        PostTable.PostComment(id, parentId, 10, 1, PostTable.PostComment.Author(1, "Ada", null), "c$id", Date(), null, 0, 0, false)

    private fun signIn(email: String = "ada@example.com", password: String = "ada-secret") =
        runBlocking { get<SignInOld>()(Method.Email(email, password)) }

    private fun storedPost() = runBlocking { db.allPostsDao().getPost(1)!!.post }

    /**
     * Returns a Result; the tests call getOrThrow to turn a server failure into a thrown error.
     */
    private fun postComment(parentId: Long?, text: String) = runBlocking { get<PostComment>()(10, 1, parentId, text) }

    @Test
    fun postingSendsTheCommentAndCountsItOnTheStoredPost() {
        signIn()
        val comment = postComment(null, "First!").getOrThrow()
        val reply = postComment(comment.id, "A reply").getOrThrow()

        // LoadComments is expected to list only the two comments just posted, not the two stored
        // in setUp. Posting twice raises the stored count from 2 to 4.
        assertEquals(listOf("First!" to null, "A reply" to comment.id), runBlocking { get<LoadComments>()(10, 1) }.getOrThrow().map { it.content to it.parentId })
        assertEquals(1L, reply.author.id)
        assertEquals(4, storedPost().commentsCount)
    }

    @Test
    fun editingUpdatesTheStoredComment() {
        signIn()
        val comment = postComment(null, "Frist").getOrThrow()

        // Editing returns true and sets contentUpdatedAt; the count stays at 2 + 1 = 3 from the
        // single post.
        assertEquals(true, runBlocking { get<UpdateComment>()(10, 1, comment.id, "First") }.getOrThrow())
        val edited = runBlocking { get<LoadComments>()(10, 1) }.getOrThrow().single()
        assertEquals("First", edited.content)
        assertTrue(edited.contentUpdatedAt != null)
        assertEquals(3, storedPost().commentsCount)
    }

    @Test
    fun removingACommentRemovesItsRepliesAndTheirCount() {
        signIn()
        val comment = postComment(null, "Top").getOrThrow()
        val reply = postComment(comment.id, "Reply").getOrThrow()
        val other = postComment(null, "Other").getOrThrow()
        // Copies of the three posted comments are appended to the stored post, so the delete has
        // local rows to remove.
        runBlocking { db.allPostsDao().updatePost(1) { it.copy(comments = it.comments + stored(comment.id) + stored(reply.id, comment.id) + stored(other.id)) } }

        // Posting three comments raised the count from 2 to 5. Removing the comment and its reply
        // brings it down to 3, and the stored list keeps 5, 6 and the other comment.
        runBlocking { get<DeleteComment>()(10, 1, comment.id, 1) }.getOrThrow()

        assertEquals(listOf("Other"), runBlocking { get<LoadComments>()(10, 1) }.getOrThrow().map { it.content })
        assertEquals(3, storedPost().commentsCount)
        assertEquals(listOf(5L, 6L, other.id), storedPost().comments.map { it.id })
    }

    @Test
    fun aFailureFromTheServerLeavesTheStoredPostUnchanged() {
        val before = storedPost()
        // Without a sign-in, posting fails.
        assertTrue(postComment(null, "Not signed in").isFailure)

        signIn()
        val comment = postComment(null, "Mine").getOrThrow()
        // Signed in as another user, both editing and deleting the first user's comment fail.
        signIn("ed@example.com", "ed-secret")
        assertTrue(runBlocking { get<UpdateComment>()(10, 1, comment.id, "Not mine") }.isFailure)
        assertTrue(runBlocking { get<DeleteComment>()(10, 1, comment.id, 0) }.isFailure)

        // The stored comments still match the setUp ones, and the count reflects only the one
        // successful post.
        assertEquals(before.comments, storedPost().comments)
        assertEquals(before.commentsCount + 1, storedPost().commentsCount)
        assertEquals("Mine", runBlocking { get<LoadComments>()(10, 1) }.getOrThrow().single().content)
    }
}
