package io.brasarel.sdk.data.db.dao

import androidx.room.Dao
import io.brasarel.sdk.data.db.dto.AttachmentId
import io.brasarel.sdk.data.db.tables.ItemEntity
import io.brasarel.sdk.data.db.tables.PostTable

/**
 * Posts shared into chats (table `items`). The SQL is in ItemsDao_Impl.
 */
@Dao
interface ItemsDao {

	suspend fun save(items: List<PostTable>)

	suspend fun getById(id: Long): ItemEntity?

	suspend fun getMissingAttachments(): List<AttachmentId>
}
