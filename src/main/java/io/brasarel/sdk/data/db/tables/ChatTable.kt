/*
 * Holds a channel's chat listing row. Type, access type and access are kept as nullable enums,
 * which the nested Converter reads back from their stored constant names.
 */
package io.brasarel.sdk.data.db.tables

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import java.util.Date

/**
 * A chat of a channel as the channel lists it (table `app_chats`), joined or not.
 */
@Entity(tableName = "app_chats")
data class ChatTable(
	@PrimaryKey @ColumnInfo(name = "chat_id") val chatId: Long,
	@ColumnInfo(name = "channel_id") val channelId: Long?,
	val title: String?,
	val description: String?,
	val type: Type?,
	@ColumnInfo(name = "access_type") val accessType: AccessType?,
	val access: Access?,
	val created: Date,
	val updated: Date,
	@ColumnInfo(name = "receive_push") val receivePush: Boolean,
	val image: String?,
	@ColumnInfo(name = "user_count") val userCount: Int,
	@ColumnInfo(name = "recipient_id") val recipientId: Long?
) {

	/**
	 * The constant names are what the converter matches, so renaming a constant stops rows already
	 * stored under the old name from reading back.
	 */
	enum class Type { Direct, Group }

	enum class AccessType { Private, PublicRead, PublicWrite }

	enum class Access { Admin, Member, Reader }

	/** Stored by constant name. */
	class Converter {
		/**
		 * valueOf throws on a name that matches no constant, so a stored value outside the enum
		 * fails the read; null stays null.
		 */
		@TypeConverter
		fun typeFromDb(value: String?): Type? = value?.let { Type.valueOf(it) }

		@TypeConverter
		fun accessTypeFromDb(value: String?): AccessType? = value?.let { AccessType.valueOf(it) }

		@TypeConverter
		fun accessFromDb(value: String?): Access? = value?.let { Access.valueOf(it) }
	}
}
