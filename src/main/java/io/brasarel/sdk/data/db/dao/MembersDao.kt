package io.brasarel.sdk.data.db.dao

import androidx.room.Dao
import io.brasarel.sdk.data.db.tables.MemberEntity

/**
 * Chat members (table `members`). The SQL is in MembersDao_Impl.
 */
@Dao
interface MembersDao {

	suspend fun getById(id: Long): MemberEntity?
}
