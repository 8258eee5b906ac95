package io.brasarel.app.ui.chat.models

import androidx.compose.runtime.Stable
import io.brasarel.sdk.domain.entity.Message.AddUsersMessage
import io.brasarel.sdk.domain.entity.Message.AttachmentMessage
import io.brasarel.sdk.domain.entity.Message.ChangeChatAccessTypeMessage
import io.brasarel.sdk.domain.entity.Message.ChangeChatDescriptionMessage
import io.brasarel.sdk.domain.entity.Message.ChangeChatNameMessage
import io.brasarel.sdk.domain.entity.Message.CreateMessage
import io.brasarel.sdk.domain.entity.Message.JoinMessage
import io.brasarel.sdk.domain.entity.Message.LeaveMessage
import io.brasarel.sdk.domain.entity.Message.PinPostMessage
import io.brasarel.sdk.domain.entity.Message.PinStoryMessage
import io.brasarel.sdk.domain.entity.Message.RemoveUsersMessage
import io.brasarel.sdk.domain.entity.Message.TextMessage
import io.brasarel.sdk.domain.entity.Message.UnPinPostMessage
import io.brasarel.sdk.domain.entity.Message.UnPinStoryMessage
import io.brasarel.sdk.domain.entity.Post
import java.util.Date

/**
 * The constructor is private, so only the classes nested here can extend MessageCell, and a when
 * over a cell can cover every case with no else branch. The id, authorId and date in the
 * constructor are plain properties, so data class equality and hashCode in the subclasses ignore
 * them.
 */
@Stable
sealed class MessageCell private constructor(
    val id: Long,
    val authorId: Long?,
    open val date: Date
) {

    /**
     * The id is the timestamp in milliseconds, so a separator for 86400000 ms gets id 86400000.
     * Two separators are equal only when both timestamp and state match.
     */
    data class DateSeparator(
        val timestamp: Date,
        @Stable override val state: State = State()
    ) : MessageCell(id = timestamp.time, authorId = null, date = timestamp)

    /**
     * Every Debug cell has id 0 and no author. The date is the moment of construction, but
     * equality looks only at item and state.
     */
    data class Debug(
        val item: Any,
        @Stable override val state: State = State()
    ) : MessageCell(id = 0, authorId = null, date = Date())

    /**
     * The fields are var, and every subclass puts its State in its primary constructor. Setting
     * showTime or showUser on a cell therefore changes that cell's equals and hashCode. Each cell
     * built without an explicit State gets a fresh instance, with the time hidden and the user
     * shown.
     */
    data class State(
        var showTime: Boolean = false,
        var showUser: Boolean = true
    )

    /**
     * This private constructor limits Info to the kinds nested below. Each of them takes its id,
     * author id and creation date from the wrapped message.
     */
    sealed class Info private constructor(
        id: Long,
        authorId: Long?,
        date: Date
    ) : MessageCell(id = id, authorId = authorId, date = date) {
        /**
         * The id comes from item.id, the author from item.author.id and the date from
         * item.created.
         */
        @Stable
        data class Create(val item: CreateMessage, @Stable override val state: State = State()) : Info(
            id = item.id,
            authorId = item.author.id,
            date = item.created
        )

        @Stable
        data class Join(val item: JoinMessage, @Stable override val state: State = State()) : Info(
            id = item.id,
            authorId = item.author.id,
            date = item.created
        )

        @Stable
        data class Leave(val item: LeaveMessage, @Stable override val state: State = State()) : Info(
            id = item.id,
            authorId = item.author.id,
            date = item.created
        )

        @Stable
        data class AddUsers(val item: AddUsersMessage, @Stable override val state: State = State()) : Info(
            id = item.id,
            authorId = item.author.id,
            date = item.created
        )

        @Stable
        data class RemoveUsers(val item: RemoveUsersMessage, @Stable override val state: State = State()) : Info(
            id = item.id,
            authorId = item.author.id,
            date = item.created
        )

        /**
         * The id, author and date are read from the change-name message in the same way as in the
         * other Info kinds.
         */
        @Stable
        data class ChangeChatName(val item: ChangeChatNameMessage, @Stable override val state: State = State()) :
            Info(
                id = item.id,
                authorId = item.author.id,
                date = item.created
            )

        /**
         * The type is named ChangeChatAccess, but the message it wraps is a
         * ChangeChatAccessTypeMessage.
         */
        @Stable
        data class ChangeChatAccess(
            val item: ChangeChatAccessTypeMessage,
            @Stable override val state: State = State()
        ) : Info(
            id = item.id,
            authorId = item.author.id,
            date = item.created
        )

        @Stable
        data class ChangeChatDescription(val item: ChangeChatDescriptionMessage, @Stable override val state: State = State()) :
            Info(
                id = item.id,
                authorId = item.author.id,
                date = item.created
            )

        @Stable
        data class PinPost(val item: PinPostMessage, @Stable override val state: State = State()) : Info(
            id = item.id,
            authorId = item.author.id,
            date = item.created
        )

        @Stable
        data class UnPinPost(val item: UnPinPostMessage, @Stable override val state: State = State()) : Info(
            id = item.id,
            authorId = item.author.id,
            date = item.created
        )

        @Stable
        data class PinStory(val item: PinStoryMessage, @Stable override val state: State = State()) : Info(
            id = item.id,
            authorId = item.author.id,
            date = item.created
        )

        /**
         * This is the last Info kind. A when over Info needs one branch for each of the twelve
         * kinds.
         */
        @Stable
        data class UnPinStory(val item: UnPinStoryMessage, @Stable override val state: State = State()) :
            Info(
                id = item.id,
                authorId = item.author.id,
                date = item.created
            )
    }

    /**
     * Every attachment cell wraps an AttachmentMessage and takes its id, author and date from that
     * message. Each kind except Loading also carries the matching Post subtype.
     */
    sealed class Attachment private constructor(
        id: Long,
        authorId: Long?,
        date: Date
    ) : MessageCell(id = id, authorId = authorId, date = date) {

        /**
         * Loading holds only the message and no Post, so code that reads a post must handle this
         * case separately.
         */
        @Stable
        data class Loading(
            val item: AttachmentMessage,
            @Stable override val state: State = State()
        ) : Attachment(
            id = item.id,
            authorId = item.author.id,
            date = item.created
        )

        /**
         * The post is typed as Post.Audio, so only an audio post fits here. The other kinds below
         * pair with their own Post subtype in the same way.
         */
        @Stable
        data class Audio(
            val item: AttachmentMessage,
            val post: Post.Audio,
            @Stable override val state: State = State()
        ) : Attachment(
            id = item.id,
            authorId = item.author.id,
            date = item.created
        )

        @Stable
        data class Gallery(
            val item: AttachmentMessage,
            val post: Post.Gallery,
            @Stable override val state: State = State()
        ) : Attachment(
            id = item.id,
            authorId = item.author.id,
            date = item.created
        )

        @Stable
        data class Video(
            val item: AttachmentMessage,
            val post: Post.Video,
            @Stable override val state: State = State()
        ) : Attachment(
            id = item.id,
            authorId = item.author.id,
            date = item.created
        )

        @Stable
        data class Social(
            val item: AttachmentMessage,
            val post: Post.Social,
            @Stable override val state: State = State()
        ) : Attachment(
            id = item.id,
            authorId = item.author.id,
            date = item.created
        )

        @Stable
        data class Article(
            val item: AttachmentMessage,
            val post: Post.Article,
            @Stable override val state: State = State()
        ) : Attachment(
            id = item.id,
            authorId = item.author.id,
            date = item.created
        )

        /**
         * This is the text-post attachment, separate from the top-level Text cell below. Code that
         * refers to either one must qualify the name.
         */
        @Stable
        data class Text(
            val item: AttachmentMessage,
            val post: Post.Text,
            @Stable override val state: State = State()
        ) : Attachment(
            id = item.id,
            authorId = item.author.id,
            date = item.created
        )
    }

    /**
     * A plain text message sits directly under MessageCell rather than under Info or Attachment.
     * Its id, author and date come from the TextMessage.
     */
    @Stable
    data class Text(val item: TextMessage, @Stable override val state: State = State()) : MessageCell(
        id = item.id,
        authorId = item.author.id,
        date = item.created
    )


    /**
     * Each subclass supplies this value through its constructor parameter. Readers can therefore
     * get the display flags from any cell without checking its kind.
     */
    @Stable
    abstract val state: State
}
