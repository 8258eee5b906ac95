package io.brasarel.sdk.messaging

import io.brasarel.sdk.messaging.apis.beans.attachments.ArticleAttachment
import io.brasarel.sdk.messaging.apis.beans.attachments.Attachment
import io.brasarel.sdk.messaging.apis.beans.attachments.ImageAttachment
import io.brasarel.sdk.messaging.apis.beans.attachments.SocialAttachment
import io.brasarel.sdk.messaging.apis.beans.attachments.TextAttachment
import io.brasarel.sdk.messaging.apis.beans.attachments.VideoAttachment
import io.brasarel.sdk.model.TArticleItem
import io.brasarel.sdk.model.TAudioItem
import io.brasarel.sdk.model.TImageItem
import io.brasarel.sdk.model.TItem
import io.brasarel.sdk.model.TSocialItem
import io.brasarel.sdk.model.TTextItem
import io.brasarel.sdk.model.TVideoItem
import io.brasarel.sdk.types.DB

/**
 * Because the when is used as a returned value, it must cover every TItem subtype, so a new
 * subtype needs its own branch here. Apart from audio, each branch returns a non-null attachment.
 */
internal fun TItem.toAttachment(): Attachment?{
    return when (this){
        is TArticleItem -> ArticleAttachment(
                sourceId = cardId, created = created, updated = updated,
                posted = posted, url = url, title = title, abstract = abstract,
                headline = headline, source = source,
                image = image?.let { Attachment.Media(it.id, it.copyright?:0, it.rightholder?:"", it.width?:-1, it.height?:-1, it.url, it.thumb?:"", DB.MediaStatus.Ok) }
            )
        is TSocialItem -> SocialAttachment(
                sourceId =cardId, created = created, updated = updated,
                posted = posted, url = url, postText = headline, quote = quote,
                person = quotePerson, handle = quotePersonHandle, source = quoteSource,
                quoteCreated = quoteCreated, avatar = quoteAvatar?.let{ Attachment.Media(it.id, it.copyright?:0, it.rightholder?:"", it.width?:-1, it.height?:-1, it.url, it.thumb?:"", DB.MediaStatus.Ok) },
                image = image?.let { Attachment.Media(it.id, it.copyright?:0, it.rightholder?:"", it.width?:-1, it.height?:-1, it.url, it.thumb?:"", DB.MediaStatus.Ok) }
        )
        is TImageItem -> ImageAttachment(
                sourceId = cardId, created = created, updated = updated,
                posted = posted, source = title, headline = headline, abstract = text,
                image = image.let { Attachment.Media(it.id, it.copyright?:0, it.rightholder?:"", it.width?:-1, it.height?:-1, it.url, it.thumb?:"", DB.MediaStatus.Ok) }
        )
        is TVideoItem -> VideoAttachment(
                sourceId = cardId, created = created, updated = updated,
                posted = posted, source = title, headline = headline,
                abstract = text,
                video = video.let{ Attachment.Media(it.id, 0, "", it.width?:-1, it.height?:-1, it.url, it.thumb?:"", DB.MediaStatus.Ok) }
        )
        // audio items have no attachment form
        is TAudioItem -> null
        is TTextItem -> TextAttachment(
                sourceId = cardId, created = created, updated = updated,
                posted = posted, headline = headline,
                abstract = text
        )
    }

}
