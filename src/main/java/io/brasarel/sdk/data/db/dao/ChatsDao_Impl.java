/*
 * Stores, reads and deletes rows of the chats table, and reads chat previews from the
 * chats_preview view, where each preview row pairs one chat with the columns of one message. Every
 * write runs inside a transaction. Plain writes use a shared INSERT OR REPLACE adapter or a DELETE
 * statement. The wrappers addChat, removeChat, removeChats, saveChats and updateOne run the
 * inherited ChatsDao body inside withTransaction, so that body's own calls commit together. Reads
 * come in three forms: one-shot suspend calls, Flows that run their query again after each change
 * to the observed table, and PagingSources that load pages by limit and offset. One shared set of
 * enum helpers and converter fields turns values into columns and back, so a row written here
 * decodes the same way when it is read.
 */
package io.brasarel.sdk.data.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.brasarel.chat_sdk.db.entity.types.MessageType;
import io.brasarel.sdk.data.db.BaseConverters;
import io.brasarel.sdk.data.db.converters.ChatPermissionsConverter;
import io.brasarel.sdk.data.db.converters.LongListTypeConverter;
import io.brasarel.sdk.data.db.converters.MessageTypeConverter;
import io.brasarel.sdk.data.db.converters.PostTypeConverter;
import io.brasarel.sdk.data.db.converters.StringListTypeConverter;
import io.brasarel.sdk.data.db.tables.ChatEntity;
import io.brasarel.sdk.data.db.tables.ItemEntity;
import io.brasarel.sdk.data.db.tables.MessageEntity;
import io.brasarel.sdk.data.db.tables.PostTable;
import io.brasarel.sdk.data.db.tables.PostTableContent;
import io.brasarel.sdk.data.db.views.ChatPreview;
import io.brasarel.sdk.data.db.views.FullMessageView;
import io.brasarel.sdk.data.types.ChatAccess;
import io.brasarel.sdk.data.types.ChatAccessType;
import io.brasarel.sdk.data.types.ChatType;
import io.brasarel.sdk.v2.types.PostType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

/**
 * Subclass of ChatsDao. It supplies the query bodies and reaches ChatsDao's own method bodies
 * through super inside the transaction wrappers. Every field below is final and set once, either
 * at its declaration or in the constructor.
 */
@SuppressWarnings("unchecked")
public final class ChatsDao_Impl extends ChatsDao {
  /**
   * Every query, transaction and compiled statement in this class goes through this database. The
   * insertion adapter and both shared statements are tied to it in the constructor, so they belong
   * to this database alone.
   */
  private final RoomDatabase __db;

  /**
   * Turns a Date into the long stored in created, updated and the attachment date columns, and
   * turns it back. The adapter and every reader use this one instance, so the stored form matches
   * on both sides.
   */
  private final BaseConverters.DateConverter __dateConverter = new BaseConverters.DateConverter();

  /**
   * Encodes the chat's permissions value as the text kept in the permissions column, and decodes
   * it on every read. Its output can be null, which the adapter binds as SQL NULL.
   */
  private final ChatPermissionsConverter __chatPermissionsConverter = new ChatPermissionsConverter();

  /**
   * Binds one ChatEntity to the fourteen placeholders of an INSERT OR REPLACE. It is built in the
   * constructor because it needs the database, and both __save overloads reuse it.
   */
  private final EntityInsertionAdapter<ChatEntity> __insertionAdapterOfChatEntity;

  /**
   * Decodes the m_type column of preview rows into a MessageType. Only the preview readers use it,
   * and they may pass it null when the column is NULL.
   */
  private final MessageTypeConverter __messageTypeConverter = new MessageTypeConverter();

  /**
   * Decodes the attachment content column of a preview row into a PostTableContent. Nothing in
   * this class writes that column, so only the decode direction is used.
   */
  private final PostTableContent.Converter postTableContentConverter = new PostTableContent.Converter();

  /**
   * Decodes the attachment comments column into a list of post comments. When the column is NULL,
   * it receives null.
   */
  private final PostTable.PostComment.Converter postCommentConverter = new PostTable.PostComment.Converter();

  /**
   * Decodes the stored text of m_members_info_ids into a list of longs for the message's members
   * info.
   */
  private final LongListTypeConverter __longListTypeConverter = new LongListTypeConverter();

  /**
   * Decodes m_members_info_names into a list of strings. It pairs with the id list above, but that
   * pairing is not checked here.
   */
  private final StringListTypeConverter __stringListTypeConverter = new StringListTypeConverter();

  /**
   * Decodes the m_pinned_post_type column into a PostType for a message's pinned post.
   */
  private final PostTypeConverter __postTypeConverter = new PostTypeConverter();

  /**
   * Compiled statement for DELETE FROM chats, shared across calls. __deleteAll acquires it and
   * must release it in a finally block, or later calls fall back to compiling a fresh copy.
   */
  private final SharedSQLiteStatement __preparedStmtOf__deleteAll;

  /**
   * Shared statement that deletes one chat by id. Its one placeholder is bound again on every
   * acquire in __delete(long).
   */
  private final SharedSQLiteStatement __preparedStmtOf__delete;

  /**
   * Builds the adapter and both shared statements against the given database. Their SQL is
   * compiled later, when acquire or insert first needs it, so building this object does not run
   * any SQL.
   */
  public ChatsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter gets its SQL from createQuery and fills one row's values in bind. When insert is
    // given a list, it binds and executes once per entity on the same compiled statement.
    this.__insertionAdapterOfChatEntity = new EntityInsertionAdapter<ChatEntity>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, ChatEntity value) {
        // id is a primitive long and is always bound. Under OR REPLACE, a stored row with the same
        // id is replaced instead of the insert failing.
        statement.bindLong(1, value.getId());
        // channel_id is a nullable Long. A null value is bound as SQL NULL, and any other value is
        // unboxed into bindLong. name, description, image and recipient_id below follow the same
        // rule.
        if (value.getChannelId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, value.getChannelId());
        }
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        if (value.getDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getDescription());
        }
        // Type and access type are stored as their enum names, so ChatType.Group is stored as the
        // text Group. A constant the helpers do not list, or a null one, throws and aborts the
        // insert. Inside __save(list) that rolls back the whole batch.
        statement.bindString(5, __ChatType_enumToString(value.getType()));
        statement.bindString(6, __ChatAccessType_enumToString(value.getAccessType()));
        // The converter's result may be null, so it is checked here instead of being assumed. A
        // chat with no permissions value stores NULL in column 7.
        final String _tmp_2 = __chatPermissionsConverter.toDb(value.getPermissions());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_2);
        }
        // Both dates are bound as the long the converter returns. The readers turn them back with
        // from on the same converter, so the round trip depends on the two directions agreeing.
        statement.bindLong(8, __dateConverter.to(value.getCreated()));
        statement.bindLong(9, __dateConverter.to(value.getUpdated()));
        // SQLite has no boolean type, so receive_push is stored as 1 for true and 0 for false. The
        // readers treat any non-zero value as true.
        final int _tmp_3 = value.getReceivePush() ? 1 : 0;
        statement.bindLong(10, _tmp_3);
        if (value.getImage() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getImage());
        }
        // users_count is a primitive and is always bound as a number, never NULL. story_id_pinned,
        // at position 14, is handled the same way.
        statement.bindLong(12, value.getUsersCount());
        if (value.getRecipientId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, value.getRecipientId());
        }
        statement.bindLong(14, value.getStoryIdPinned());
      }

      @Override
      protected String createQuery() {
        // The SQL names all fourteen columns, so saving a chat again overwrites every stored
        // column of that id. REPLACE removes the old row and inserts the new one.
        return "INSERT OR REPLACE INTO `chats` (`id`,`channel_id`,`name`,`description`,`type`,`access_type`,`permissions`,`created`,`updated`,`receive_push`,`image`,`users_count`,`recipient_id`,`story_id_pinned`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Deletes every row of chats. The query has no placeholders, so __deleteAll acquires and
    // executes the statement without binding anything.
    this.__preparedStmtOf__deleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chats";
        return _query;
      }
    };
    // Deletes at most one row, since it matches on id. In SQLite, == means the same as =.
    this.__preparedStmtOf__delete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chats WHERE chats.id == ?";
        return _query;
      }
    };
  }

  /**
   * Maps each ChatType constant to the text stored in the type column. These strings must match
   * __ChatType_stringToEnum and the literals 'Group' and 'Direct' in the preview SQL, or rows
   * would fail to decode or fall out of the filters.
   */
  private String __ChatType_enumToString(final ChatType _value) {
    switch (_value) {
      case Direct: return "Direct";
      case Group: return "Group";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Maps access types to their stored names, including PublicWrite. Java throws
   * NullPointerException when it switches on a null enum, so a null access type stops the write
   * just as an unlisted constant does.
   */
  private String __ChatAccessType_enumToString(final ChatAccessType _value) {
    switch (_value) {
      case Private: return "Private";
      case PublicRead: return "PublicRead";
      case PublicWrite: return "PublicWrite";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Reverse of __ChatType_enumToString, used by every chat reader. The match is exact and
   * case-sensitive, so stored text such as group throws IllegalArgumentException and fails the
   * whole query instead of skipping one row.
   */
  private ChatType __ChatType_stringToEnum(final String _value) {
    switch (_value) {
      case "Direct": return ChatType.Direct;
      case "Group": return ChatType.Group;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Reverse mapping for access types. It also decodes the nullable m_chat_info_accessType column.
   * There the callers test for NULL first, because a switch on a null String throws
   * NullPointerException.
   */
  private ChatAccessType __ChatAccessType_stringToEnum(final String _value) {
    switch (_value) {
      case "Private": return ChatAccessType.Private;
      case "PublicRead": return ChatAccessType.PublicRead;
      case "PublicWrite": return ChatAccessType.PublicWrite;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Lists the converter classes the database must provide to this DAO. The list is empty because
   * every converter used here is created directly in a field of this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Deletes the chat with the given id. An id with no row deletes nothing and is not an error.
   * Seen from Java this is a suspend function: the continuation receives Unit, and the returned
   * Object is either that result or the suspension marker.
   */
  @Override
  public Object __delete(final long id, final Continuation<? super Unit> p1) {
    // true asks Room to run the Callable on its transaction dispatcher, which keeps the write off
    // the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire returns the shared compiled statement, or a fresh one if another caller holds
        // it. Only the id changes between calls, so only the id is bound.
        final SupportSQLiteStatement _stmt = __preparedStmtOf__delete.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        // The outer finally hands the statement back whether the delete succeeds or throws. If a
        // statement were never released, every later acquire would have to compile a new one.
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            // endTransaction commits only when setTransactionSuccessful has run first. If
            // executeUpdateDelete throws, this step is skipped and the delete is rolled back.
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            // Runs on every path, so the transaction opened above is always closed, whether it
            // commits or rolls back.
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOf__delete.release(_stmt);
        }
      }
    }, p1);
  }

  /**
   * Empties chats with one parameterless DELETE. Flows that observe chats then run again, so
   * getChatFlowById emits null and the list Flows emit empty lists.
   */
  @Override
  public Object __deleteAll(final Continuation<? super Unit> p0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // No binding is needed, so the statement goes straight from acquire into the transaction.
        final SupportSQLiteStatement _stmt = __preparedStmtOf__deleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // Removes all rows in one statement. If it fails, the rollback leaves the table as it
            // was.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Returns the shared DELETE statement so the next __deleteAll can reuse it.
          __preparedStmtOf__deleteAll.release(_stmt);
        }
      }
    }, p0);
  }

  /**
   * Inserts or replaces every chat in the list inside one transaction. A failure on any entity,
   * such as an enum the helpers cannot map, rolls back the entities already written. An empty list
   * opens and commits an empty transaction.
   */
  @Override
  public Object __save(final List<ChatEntity> chats,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Binds and executes the shared INSERT OR REPLACE once per entity, in list order. If two
          // entities share an id, the later one is the row that stays.
          __insertionAdapterOfChatEntity.insert(chats);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Runs ChatsDao's own addChat inside Room's withTransaction, so every database call that body
   * makes commits together or not at all.
   */
  @Override
  public Object addChat(final ChatEntity chat, final Continuation<? super Unit> p1) {
    // ChatsDao_Impl.super calls the inherited body, not this override. Calling addChat on this
    // would re-enter the wrapper and recurse without end. c is the continuation the body resumes.
    return RoomDatabaseKt.withTransaction(__db, (c) -> ChatsDao_Impl.super.addChat(chat, c), p1);
  }

  /**
   * Reads one chat by id as a single suspend call. It returns null when no row has that id.
   */
  @Override
  public Object getChatById(final long chatId, final Continuation<? super ChatEntity> p1) {
    // SQLite keywords are case-insensitive, so WHEre parses as WHERE. LIMIT 1 stops after the
    // first match, since an id lookup needs at most one row.
    final String _sql = "SELECT * FROM chats WHEre chats.id =? LIMIT 1";
    // Takes a pooled query object sized for one argument. It goes back to the pool in the finally
    // block below, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    // When the calling coroutine is cancelled, Room triggers this signal, which can interrupt the
    // SQLite query still running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: this is a plain read and is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ChatEntity>() {
      @Override
      public ChatEntity call() throws Exception {
        // false means the cursor is read in place and not copied into memory first. It is closed
        // in the finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          // Positions are looked up by name because SELECT * does not fix the column order in
          // code. A missing column throws IllegalArgumentException at once, instead of reading the
          // wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "access_type");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfReceivePush = CursorUtil.getColumnIndexOrThrow(_cursor, "receive_push");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfUsersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "users_count");
          final int _cursorIndexOfRecipientId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipient_id");
          final int _cursorIndexOfStoryIdPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "story_id_pinned");
          final ChatEntity _result;
          // moveToFirst returns false on an empty result. That is how an unknown id becomes a null
          // return.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Long _tmpChannelId;
            // Nullable columns are tested with isNull before reading, so SQL NULL becomes Java
            // null instead of whatever getLong or getString would give for it.
            if (_cursor.isNull(_cursorIndexOfChannelId)) {
              _tmpChannelId = null;
            } else {
              _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            // type and access_type are read with no NULL check. The stored text must be one of the
            // names the stringToEnum helpers accept, or the read throws.
            final ChatType _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            _tmpType = __ChatType_stringToEnum(_tmp);
            final ChatAccessType _tmpAccessType;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfAccessType);
            _tmpAccessType = __ChatAccessType_stringToEnum(_tmp_1);
            final ChatAccess _tmpPermissions;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPermissions);
            }
            // fromDb receives null when the column is NULL, so the converter decides what a
            // missing permissions value becomes.
            _tmpPermissions = __chatPermissionsConverter.fromDb(_tmp_2);
            // created and updated are read as primitive longs without NULL checks, and the date
            // converter turns them back into Dates.
            final Date _tmpCreated;
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfCreated);
            _tmpCreated = __dateConverter.from(_tmp_3);
            final Date _tmpUpdated;
            final long _tmp_4;
            _tmp_4 = _cursor.getLong(_cursorIndexOfUpdated);
            _tmpUpdated = __dateConverter.from(_tmp_4);
            final boolean _tmpReceivePush;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfReceivePush);
            // Any non-zero integer means true, so the 1 written by the adapter reads back as true
            // and 0 reads back as false.
            _tmpReceivePush = _tmp_5 != 0;
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            // users_count is decoded into a primitive int, matching the primitive the adapter
            // binds.
            final int _tmpUsersCount;
            _tmpUsersCount = _cursor.getInt(_cursorIndexOfUsersCount);
            final Long _tmpRecipientId;
            if (_cursor.isNull(_cursorIndexOfRecipientId)) {
              _tmpRecipientId = null;
            } else {
              _tmpRecipientId = _cursor.getLong(_cursorIndexOfRecipientId);
            }
            final long _tmpStoryIdPinned;
            _tmpStoryIdPinned = _cursor.getLong(_cursorIndexOfStoryIdPinned);
            // Builds the entity from the fourteen decoded values, in ChatEntity's constructor
            // order.
            _result = new ChatEntity(_tmpId,_tmpChannelId,_tmpName,_tmpDescription,_tmpType,_tmpAccessType,_tmpPermissions,_tmpCreated,_tmpUpdated,_tmpReceivePush,_tmpImage,_tmpUsersCount,_tmpRecipientId,_tmpStoryIdPinned);
          } else {
            // No row matched, so the method returns null and does not throw.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the query object goes back to the pool. Both happen even
          // if decoding throws partway through.
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  /**
   * Observes one chat. The Flow runs the query when collected, and again after each committed
   * change to chats, emitting null whenever no row has the id.
   */
  @Override
  public Flow<ChatEntity> getChatFlowById(final long chatId) {
    // Same lookup as getChatById, again relying on SQLite ignoring keyword case.
    final String _sql = "SELECT * FROM chats WHEre chats.id =? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    // The table array names what invalidates the Flow. A write to any row of chats, not only this
    // id, makes the query run again.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"chats"}, new Callable<ChatEntity>() {
      @Override
      public ChatEntity call() throws Exception {
        // No cancellation signal is passed here. Each run opens a new cursor over the same bound
        // statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "access_type");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfReceivePush = CursorUtil.getColumnIndexOrThrow(_cursor, "receive_push");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfUsersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "users_count");
          final int _cursorIndexOfRecipientId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipient_id");
          final int _cursorIndexOfStoryIdPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "story_id_pinned");
          final ChatEntity _result;
          // Empty result: the Flow emits null for this run, and a later insert of that id makes a
          // later run emit the chat.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Long _tmpChannelId;
            if (_cursor.isNull(_cursorIndexOfChannelId)) {
              _tmpChannelId = null;
            } else {
              _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final ChatType _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            // Decoding throws IllegalArgumentException if the stored type text is unknown. Since
            // the Flow runs this Callable, the exception would reach the Flow's collector.
            _tmpType = __ChatType_stringToEnum(_tmp);
            final ChatAccessType _tmpAccessType;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfAccessType);
            _tmpAccessType = __ChatAccessType_stringToEnum(_tmp_1);
            final ChatAccess _tmpPermissions;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPermissions);
            }
            // Permissions go through the shared converter, so the Flow's entity matches what
            // getChatById returns for the same row.
            _tmpPermissions = __chatPermissionsConverter.fromDb(_tmp_2);
            final Date _tmpCreated;
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfCreated);
            _tmpCreated = __dateConverter.from(_tmp_3);
            final Date _tmpUpdated;
            final long _tmp_4;
            _tmp_4 = _cursor.getLong(_cursorIndexOfUpdated);
            _tmpUpdated = __dateConverter.from(_tmp_4);
            final boolean _tmpReceivePush;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfReceivePush);
            _tmpReceivePush = _tmp_5 != 0;
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final int _tmpUsersCount;
            _tmpUsersCount = _cursor.getInt(_cursorIndexOfUsersCount);
            final Long _tmpRecipientId;
            if (_cursor.isNull(_cursorIndexOfRecipientId)) {
              _tmpRecipientId = null;
            } else {
              _tmpRecipientId = _cursor.getLong(_cursorIndexOfRecipientId);
            }
            final long _tmpStoryIdPinned;
            _tmpStoryIdPinned = _cursor.getLong(_cursorIndexOfStoryIdPinned);
            // The decoding is the same as in getChatById, so both paths build equal entities from
            // the same row.
            _result = new ChatEntity(_tmpId,_tmpChannelId,_tmpName,_tmpDescription,_tmpType,_tmpAccessType,_tmpPermissions,_tmpCreated,_tmpUpdated,_tmpReceivePush,_tmpImage,_tmpUsersCount,_tmpRecipientId,_tmpStoryIdPinned);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run. The statement keeps its binding for the next
          // run of the query.
          _cursor.close();
        }
      }

      // The pooled query object is released in finalize because every run of this Flow reuses the
      // same bound statement. It cannot go back to the pool after one run, so it is tied to the
      // Callable's lifetime.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Observes the chats whose ids are in the list and emits again on any change to chats. Ids
   * missing from the table are simply absent from the result. Rows come in whatever order SQLite
   * returns, since the SQL has no ORDER BY.
   */
  @Override
  public Flow<List<ChatEntity>> getChatsFlowById(final List<Long> ids) {
    // The SQL is assembled per call because the number of placeholders depends on the list size.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM chats WHEre chats.id IN (");
    // For ids [5, 9, 12] the SQL ends in IN (?,?,?) and the query object holds three arguments. An
    // empty list gives IN () with no arguments.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // 0 + size: no fixed arguments come before the list, so the argument count equals the list
    // size.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding happens now, when the method is called, so later changes to ids do not reach the
    // query. The query object keeps these values for every run of the Flow.
    for (Long _item : ids) {
      // A null element binds SQL NULL. NULL compares equal to nothing, so it matches no row.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    return CoroutinesRoom.createFlow(__db, false, new String[]{"chats"}, new Callable<List<ChatEntity>>() {
      @Override
      public List<ChatEntity> call() throws Exception {
        // Each run opens a new cursor over the statement bound above.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "access_type");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfReceivePush = CursorUtil.getColumnIndexOrThrow(_cursor, "receive_push");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfUsersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "users_count");
          final int _cursorIndexOfRecipientId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipient_id");
          final int _cursorIndexOfStoryIdPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "story_id_pinned");
          // Sizing the list from getCount means the list does not have to grow as rows are added.
          final List<ChatEntity> _result = new ArrayList<ChatEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext runs once per row, and a result
          // with no rows leaves the list empty.
          while(_cursor.moveToNext()) {
            final ChatEntity _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Long _tmpChannelId;
            if (_cursor.isNull(_cursorIndexOfChannelId)) {
              _tmpChannelId = null;
            } else {
              _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final ChatType _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            // Each row is decoded separately. An unknown type text in any one row makes the whole
            // emission fail.
            _tmpType = __ChatType_stringToEnum(_tmp);
            final ChatAccessType _tmpAccessType;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfAccessType);
            _tmpAccessType = __ChatAccessType_stringToEnum(_tmp_1);
            final ChatAccess _tmpPermissions;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPermissions);
            }
            // The converter gets null for a NULL permissions column, the same as in the
            // single-chat readers.
            _tmpPermissions = __chatPermissionsConverter.fromDb(_tmp_2);
            final Date _tmpCreated;
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfCreated);
            _tmpCreated = __dateConverter.from(_tmp_3);
            final Date _tmpUpdated;
            final long _tmp_4;
            _tmp_4 = _cursor.getLong(_cursorIndexOfUpdated);
            _tmpUpdated = __dateConverter.from(_tmp_4);
            final boolean _tmpReceivePush;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfReceivePush);
            _tmpReceivePush = _tmp_5 != 0;
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final int _tmpUsersCount;
            _tmpUsersCount = _cursor.getInt(_cursorIndexOfUsersCount);
            final Long _tmpRecipientId;
            if (_cursor.isNull(_cursorIndexOfRecipientId)) {
              _tmpRecipientId = null;
            } else {
              _tmpRecipientId = _cursor.getLong(_cursorIndexOfRecipientId);
            }
            final long _tmpStoryIdPinned;
            _tmpStoryIdPinned = _cursor.getLong(_cursorIndexOfStoryIdPinned);
            // _item_1 has a suffix only because _item is already the name of the loop variable
            // over ids above.
            _item_1 = new ChatEntity(_tmpId,_tmpChannelId,_tmpName,_tmpDescription,_tmpType,_tmpAccessType,_tmpPermissions,_tmpCreated,_tmpUpdated,_tmpReceivePush,_tmpImage,_tmpUsersCount,_tmpRecipientId,_tmpStoryIdPinned);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          // Closing the cursor here keeps the statement reusable for the Flow's next run.
          _cursor.close();
        }
      }

      // Released in finalize for the same reason as in getChatFlowById: the bound statement is
      // shared by every emission.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Observes every row of chats, in the order SQLite returns them. The SQL has no WHERE clause.
   */
  @Override
  public Flow<List<ChatEntity>> getFollowedChatListFlow() {
    // Each column is aliased to its own name in a fixed order, which lets the reader use positions
    // 0 to 13 directly instead of looking names up.
    final String _sql = "SELECT `chats`.`id` AS `id`, `chats`.`channel_id` AS `channel_id`, `chats`.`name` AS `name`, `chats`.`description` AS `description`, `chats`.`type` AS `type`, `chats`.`access_type` AS `access_type`, `chats`.`permissions` AS `permissions`, `chats`.`created` AS `created`, `chats`.`updated` AS `updated`, `chats`.`receive_push` AS `receive_push`, `chats`.`image` AS `image`, `chats`.`users_count` AS `users_count`, `chats`.`recipient_id` AS `recipient_id`, `chats`.`story_id_pinned` AS `story_id_pinned` FROM chats";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs again after each committed change to chats and emits a new list each time.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"chats"}, new Callable<List<ChatEntity>>() {
      @Override
      public List<ChatEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // These constants match the SELECT order. Reordering the SELECT without changing them
          // would decode the wrong column into each field.
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfChannelId = 1;
          final int _cursorIndexOfName = 2;
          final int _cursorIndexOfDescription = 3;
          final int _cursorIndexOfType = 4;
          final int _cursorIndexOfAccessType = 5;
          final int _cursorIndexOfPermissions = 6;
          final int _cursorIndexOfCreated = 7;
          final int _cursorIndexOfUpdated = 8;
          final int _cursorIndexOfReceivePush = 9;
          final int _cursorIndexOfImage = 10;
          final int _cursorIndexOfUsersCount = 11;
          final int _cursorIndexOfRecipientId = 12;
          final int _cursorIndexOfStoryIdPinned = 13;
          // Row count known up front sizes the list exactly.
          final List<ChatEntity> _result = new ArrayList<ChatEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatEntity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Long _tmpChannelId;
            if (_cursor.isNull(_cursorIndexOfChannelId)) {
              _tmpChannelId = null;
            } else {
              _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final ChatType _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            // The same enum helpers as the other chat readers, so an unknown stored name fails
            // this emission with IllegalArgumentException.
            _tmpType = __ChatType_stringToEnum(_tmp);
            final ChatAccessType _tmpAccessType;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfAccessType);
            _tmpAccessType = __ChatAccessType_stringToEnum(_tmp_1);
            final ChatAccess _tmpPermissions;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPermissions);
            }
            // Permissions decode through the converter, including a null value for a NULL column.
            _tmpPermissions = __chatPermissionsConverter.fromDb(_tmp_2);
            final Date _tmpCreated;
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfCreated);
            _tmpCreated = __dateConverter.from(_tmp_3);
            final Date _tmpUpdated;
            final long _tmp_4;
            _tmp_4 = _cursor.getLong(_cursorIndexOfUpdated);
            _tmpUpdated = __dateConverter.from(_tmp_4);
            final boolean _tmpReceivePush;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfReceivePush);
            _tmpReceivePush = _tmp_5 != 0;
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final int _tmpUsersCount;
            _tmpUsersCount = _cursor.getInt(_cursorIndexOfUsersCount);
            final Long _tmpRecipientId;
            if (_cursor.isNull(_cursorIndexOfRecipientId)) {
              _tmpRecipientId = null;
            } else {
              _tmpRecipientId = _cursor.getLong(_cursorIndexOfRecipientId);
            }
            final long _tmpStoryIdPinned;
            _tmpStoryIdPinned = _cursor.getLong(_cursorIndexOfStoryIdPinned);
            // Each row becomes one ChatEntity in cursor order, with the constructor arguments in
            // the same order as the other readers.
            _item = new ChatEntity(_tmpId,_tmpChannelId,_tmpName,_tmpDescription,_tmpType,_tmpAccessType,_tmpPermissions,_tmpCreated,_tmpUpdated,_tmpReceivePush,_tmpImage,_tmpUsersCount,_tmpRecipientId,_tmpStoryIdPinned);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Keeps the pooled query object until the Flow's Callable is collected, because every
      // emission reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Observes previews of followed chats, newest message first. Each preview pairs a chat with a
   * FullMessageView built from the m_ columns, or with null when all of them are NULL.
   */
  @Override
  public Flow<List<ChatPreview>> getFollowedChatPreviewListFlow() {
    // Keeps group chats whose c_permissions is Admin, Member or Reader, and direct chats whose
    // m_type is message or attachment. A NULL m_type makes IN unknown, so a direct chat without
    // one is dropped. SQLite sorts NULL below every value, so under m_id DESC group chats with
    // NULL m_id come last, ordered by c_name.
    final String _sql = "SELECT `m_id`, `m_chatId`, `m_type`, `m_created`, `m_text`, `m_is_read`, `m_is_seen`, `m_self`, `m_deleted`, `m_author_id`, `m_author_name`, `m_author_avatar`, `m_attachment_id`, `m_attachment_position`, `m_attachment_channel`, `m_attachment_created_at`, `m_attachment_updated_at`, `m_attachment_published_at`, `m_attachment_headline`, `m_attachment_content`, `m_attachment_comments`, `m_attachment_comments_count`, `m_attachment_locale`, `m_attachment_version`, `m_attachment_pinned_to_newsfeed`, `m_attachment_published`, `m_attachment_options_show_author`, `m_attachment_options_show_comments`, `m_attachment_options_show_reactions`, `m_attachment_options_allow_sharing`, `m_attachment_story_id`, `m_attachment_story_name`, `m_attachment_story_published`, `m_attachment_author_id`, `m_attachment_author_email`, `m_attachment_author_name`, `m_attachment_author_image`, `m_attachment_permissions_allow_to_delete`, `m_attachment_permissions_allow_to_update`, `m_chat_info_name`, `m_chat_info_description`, `m_chat_info_accessType`, `m_members_info_ids`, `m_members_info_names`, `m_pinned_story_id`, `m_pinned_story_channel_id`, `m_pinned_story_title`, `m_pinned_story_subtitle`, `m_pinned_post_id`, `m_pinned_post_story_id`, `m_pinned_post_channel_id`, `m_pinned_post_title`, `m_pinned_post_type`, `m_reactions_likes`, `m_reactions_love`, `m_reactions_haha`, `m_reactions_wow`, `m_reactions_sad`, `m_reactions_angry`, `c_id`, `c_channel_id`, `c_name`, `c_description`, `c_type`, `c_access_type`, `c_permissions`, `c_created`, `c_updated`, `c_receive_push`, `c_image`, `c_unread`, `c_users_count`, `c_recipient_id`, `c_story_id_pinned` FROM chats_preview WHERE (c_type = 'Group' AND c_permissions IN('Admin','Member','Reader')) OR (c_type = 'Direct' AND m_type IN ('message','attachment')) ORDER BY m_id DESC, c_name";
    // No parameters: the filter uses only literal values in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Flow watches the view by name. Room maps a view to the tables it reads, so writes to
    // those tables make this query run again.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"chats_preview"}, new Callable<List<ChatPreview>>() {
      @Override
      public List<ChatPreview> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Positions 0 to 58 are the m_ columns that make up the message, and 59 to 73 are the c_
          // columns of the chat. Suffixes such as _7 only tell apart names that repeat, for
          // example the eight id positions.
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfChatId = 1;
          final int _cursorIndexOfType = 2;
          final int _cursorIndexOfCreated = 3;
          final int _cursorIndexOfText = 4;
          final int _cursorIndexOfIsRead = 5;
          final int _cursorIndexOfIsSeen = 6;
          final int _cursorIndexOfSelf = 7;
          final int _cursorIndexOfDeleted = 8;
          final int _cursorIndexOfId_1 = 9;
          final int _cursorIndexOfName = 10;
          final int _cursorIndexOfAvatar = 11;
          final int _cursorIndexOfId_2 = 12;
          final int _cursorIndexOfPosition = 13;
          final int _cursorIndexOfChannel = 14;
          final int _cursorIndexOfCreatedAt = 15;
          final int _cursorIndexOfUpdatedAt = 16;
          final int _cursorIndexOfPublishedAt = 17;
          final int _cursorIndexOfHeadline = 18;
          final int _cursorIndexOfContent = 19;
          final int _cursorIndexOfComments = 20;
          final int _cursorIndexOfCommentsCount = 21;
          final int _cursorIndexOfLocale = 22;
          final int _cursorIndexOfVersion = 23;
          final int _cursorIndexOfPinnedToNewsFeed = 24;
          final int _cursorIndexOfPublished = 25;
          final int _cursorIndexOfShowAuthor = 26;
          final int _cursorIndexOfShowComments = 27;
          final int _cursorIndexOfShowReactions = 28;
          final int _cursorIndexOfAllowSharing = 29;
          final int _cursorIndexOfId_3 = 30;
          final int _cursorIndexOfName_1 = 31;
          final int _cursorIndexOfPublished_1 = 32;
          final int _cursorIndexOfId_4 = 33;
          final int _cursorIndexOfEmail = 34;
          final int _cursorIndexOfName_2 = 35;
          final int _cursorIndexOfImage = 36;
          final int _cursorIndexOfAllowToDelete = 37;
          final int _cursorIndexOfAllowToUpdate = 38;
          final int _cursorIndexOfName_3 = 39;
          final int _cursorIndexOfDescription = 40;
          final int _cursorIndexOfAccessType = 41;
          final int _cursorIndexOfIds = 42;
          final int _cursorIndexOfNames = 43;
          final int _cursorIndexOfId_5 = 44;
          final int _cursorIndexOfChannelId = 45;
          final int _cursorIndexOfTitle = 46;
          final int _cursorIndexOfSubtitle = 47;
          final int _cursorIndexOfId_6 = 48;
          final int _cursorIndexOfStoryId = 49;
          final int _cursorIndexOfChannelId_1 = 50;
          final int _cursorIndexOfTitle_1 = 51;
          final int _cursorIndexOfType_1 = 52;
          final int _cursorIndexOfLikes = 53;
          final int _cursorIndexOfLove = 54;
          final int _cursorIndexOfHaha = 55;
          final int _cursorIndexOfWow = 56;
          final int _cursorIndexOfSad = 57;
          final int _cursorIndexOfAngry = 58;
          // Position 59 is c_id, the chat's own id, which the preview is built from. Position 0 is
          // the message id.
          final int _cursorIndexOfId_7 = 59;
          final int _cursorIndexOfChannelId_2 = 60;
          final int _cursorIndexOfName_4 = 61;
          final int _cursorIndexOfDescription_1 = 62;
          final int _cursorIndexOfType_2 = 63;
          final int _cursorIndexOfAccessType_1 = 64;
          final int _cursorIndexOfPermissions = 65;
          final int _cursorIndexOfCreated_1 = 66;
          final int _cursorIndexOfUpdated = 67;
          final int _cursorIndexOfReceivePush = 68;
          final int _cursorIndexOfImage_1 = 69;
          final int _cursorIndexOfUnread = 70;
          final int _cursorIndexOfUsersCount = 71;
          final int _cursorIndexOfRecipientId = 72;
          final int _cursorIndexOfStoryIdPinned = 73;
          // One ChatPreview per row, in the view's ORDER BY order.
          final List<ChatPreview> _result = new ArrayList<ChatPreview>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatPreview _item;
            final long _tmpId;
            // The chat part is decoded first, from positions 59 and up, with the same NULL
            // handling and enum helpers as the chats readers.
            _tmpId = _cursor.getLong(_cursorIndexOfId_7);
            final Long _tmpChannelId;
            if (_cursor.isNull(_cursorIndexOfChannelId_2)) {
              _tmpChannelId = null;
            } else {
              _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId_2);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName_4)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName_4);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription_1)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription_1);
            }
            final ChatType _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType_2);
            // c_type holds the same Direct or Group text that the SQL filter compares against.
            _tmpType = __ChatType_stringToEnum(_tmp);
            final ChatAccessType _tmpAccessType;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfAccessType_1);
            _tmpAccessType = __ChatAccessType_stringToEnum(_tmp_1);
            final ChatAccess _tmpPermissions;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfPermissions);
            }
            // c_permissions goes through the same converter. Its stored text is also what the IN
            // ('Admin','Member','Reader') filter tests.
            _tmpPermissions = __chatPermissionsConverter.fromDb(_tmp_2);
            final Date _tmpCreated;
            final long _tmp_3;
            _tmp_3 = _cursor.getLong(_cursorIndexOfCreated_1);
            _tmpCreated = __dateConverter.from(_tmp_3);
            final Date _tmpUpdated;
            final long _tmp_4;
            _tmp_4 = _cursor.getLong(_cursorIndexOfUpdated);
            _tmpUpdated = __dateConverter.from(_tmp_4);
            final boolean _tmpReceivePush;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfReceivePush);
            _tmpReceivePush = _tmp_5 != 0;
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage_1)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage_1);
            }
            // c_unread is nullable and kept as a boxed Integer, so a NULL count stays null instead
            // of becoming 0.
            final Integer _tmpUnread;
            if (_cursor.isNull(_cursorIndexOfUnread)) {
              _tmpUnread = null;
            } else {
              _tmpUnread = _cursor.getInt(_cursorIndexOfUnread);
            }
            // users_count and story_id_pinned are read as primitives without NULL checks.
            final int _tmpUsersCount;
            _tmpUsersCount = _cursor.getInt(_cursorIndexOfUsersCount);
            final Long _tmpRecipientId;
            if (_cursor.isNull(_cursorIndexOfRecipientId)) {
              _tmpRecipientId = null;
            } else {
              _tmpRecipientId = _cursor.getLong(_cursorIndexOfRecipientId);
            }
            final long _tmpStoryIdPinned;
            _tmpStoryIdPinned = _cursor.getLong(_cursorIndexOfStoryIdPinned);
            // Whether the message exists is decided from the NULL state of all 59 m_ columns, not
            // from the message id alone.
            final FullMessageView _tmpFullMessage;
            // Each m_ column's NULL state is read once here. The check for the whole message and
            // the checks for each nested object all reuse these flags.
            final boolean _cursorIndexOfId_isNull = _cursor.isNull(_cursorIndexOfId);
            final boolean _cursorIndexOfChatId_isNull = _cursor.isNull(_cursorIndexOfChatId);
            final boolean _cursorIndexOfType_isNull = _cursor.isNull(_cursorIndexOfType);
            final boolean _cursorIndexOfCreated_isNull = _cursor.isNull(_cursorIndexOfCreated);
            final boolean _cursorIndexOfText_isNull = _cursor.isNull(_cursorIndexOfText);
            final boolean _cursorIndexOfIsRead_isNull = _cursor.isNull(_cursorIndexOfIsRead);
            final boolean _cursorIndexOfIsSeen_isNull = _cursor.isNull(_cursorIndexOfIsSeen);
            final boolean _cursorIndexOfSelf_isNull = _cursor.isNull(_cursorIndexOfSelf);
            final boolean _cursorIndexOfDeleted_isNull = _cursor.isNull(_cursorIndexOfDeleted);
            final boolean _cursorIndexOfId_1_isNull = _cursor.isNull(_cursorIndexOfId_1);
            final boolean _cursorIndexOfName_isNull = _cursor.isNull(_cursorIndexOfName);
            final boolean _cursorIndexOfAvatar_isNull = _cursor.isNull(_cursorIndexOfAvatar);
            final boolean _cursorIndexOfId_2_isNull = _cursor.isNull(_cursorIndexOfId_2);
            final boolean _cursorIndexOfPosition_isNull = _cursor.isNull(_cursorIndexOfPosition);
            final boolean _cursorIndexOfChannel_isNull = _cursor.isNull(_cursorIndexOfChannel);
            final boolean _cursorIndexOfCreatedAt_isNull = _cursor.isNull(_cursorIndexOfCreatedAt);
            final boolean _cursorIndexOfUpdatedAt_isNull = _cursor.isNull(_cursorIndexOfUpdatedAt);
            final boolean _cursorIndexOfPublishedAt_isNull = _cursor.isNull(_cursorIndexOfPublishedAt);
            final boolean _cursorIndexOfHeadline_isNull = _cursor.isNull(_cursorIndexOfHeadline);
            final boolean _cursorIndexOfContent_isNull = _cursor.isNull(_cursorIndexOfContent);
            final boolean _cursorIndexOfComments_isNull = _cursor.isNull(_cursorIndexOfComments);
            final boolean _cursorIndexOfCommentsCount_isNull = _cursor.isNull(_cursorIndexOfCommentsCount);
            final boolean _cursorIndexOfLocale_isNull = _cursor.isNull(_cursorIndexOfLocale);
            final boolean _cursorIndexOfVersion_isNull = _cursor.isNull(_cursorIndexOfVersion);
            final boolean _cursorIndexOfPinnedToNewsFeed_isNull = _cursor.isNull(_cursorIndexOfPinnedToNewsFeed);
            final boolean _cursorIndexOfPublished_isNull = _cursor.isNull(_cursorIndexOfPublished);
            final boolean _cursorIndexOfShowAuthor_isNull = _cursor.isNull(_cursorIndexOfShowAuthor);
            final boolean _cursorIndexOfShowComments_isNull = _cursor.isNull(_cursorIndexOfShowComments);
            final boolean _cursorIndexOfShowReactions_isNull = _cursor.isNull(_cursorIndexOfShowReactions);
            final boolean _cursorIndexOfAllowSharing_isNull = _cursor.isNull(_cursorIndexOfAllowSharing);
            final boolean _cursorIndexOfId_3_isNull = _cursor.isNull(_cursorIndexOfId_3);
            final boolean _cursorIndexOfName_1_isNull = _cursor.isNull(_cursorIndexOfName_1);
            final boolean _cursorIndexOfPublished_1_isNull = _cursor.isNull(_cursorIndexOfPublished_1);
            final boolean _cursorIndexOfId_4_isNull = _cursor.isNull(_cursorIndexOfId_4);
            final boolean _cursorIndexOfEmail_isNull = _cursor.isNull(_cursorIndexOfEmail);
            final boolean _cursorIndexOfName_2_isNull = _cursor.isNull(_cursorIndexOfName_2);
            final boolean _cursorIndexOfImage_isNull = _cursor.isNull(_cursorIndexOfImage);
            final boolean _cursorIndexOfAllowToDelete_isNull = _cursor.isNull(_cursorIndexOfAllowToDelete);
            final boolean _cursorIndexOfAllowToUpdate_isNull = _cursor.isNull(_cursorIndexOfAllowToUpdate);
            final boolean _cursorIndexOfName_3_isNull = _cursor.isNull(_cursorIndexOfName_3);
            final boolean _cursorIndexOfDescription_isNull = _cursor.isNull(_cursorIndexOfDescription);
            final boolean _cursorIndexOfAccessType_isNull = _cursor.isNull(_cursorIndexOfAccessType);
            final boolean _cursorIndexOfIds_isNull = _cursor.isNull(_cursorIndexOfIds);
            final boolean _cursorIndexOfNames_isNull = _cursor.isNull(_cursorIndexOfNames);
            final boolean _cursorIndexOfId_5_isNull = _cursor.isNull(_cursorIndexOfId_5);
            final boolean _cursorIndexOfChannelId_isNull = _cursor.isNull(_cursorIndexOfChannelId);
            final boolean _cursorIndexOfTitle_isNull = _cursor.isNull(_cursorIndexOfTitle);
            final boolean _cursorIndexOfSubtitle_isNull = _cursor.isNull(_cursorIndexOfSubtitle);
            final boolean _cursorIndexOfId_6_isNull = _cursor.isNull(_cursorIndexOfId_6);
            final boolean _cursorIndexOfStoryId_isNull = _cursor.isNull(_cursorIndexOfStoryId);
            final boolean _cursorIndexOfChannelId_1_isNull = _cursor.isNull(_cursorIndexOfChannelId_1);
            final boolean _cursorIndexOfTitle_1_isNull = _cursor.isNull(_cursorIndexOfTitle_1);
            final boolean _cursorIndexOfType_1_isNull = _cursor.isNull(_cursorIndexOfType_1);
            final boolean _cursorIndexOfLikes_isNull = _cursor.isNull(_cursorIndexOfLikes);
            final boolean _cursorIndexOfLove_isNull = _cursor.isNull(_cursorIndexOfLove);
            final boolean _cursorIndexOfHaha_isNull = _cursor.isNull(_cursorIndexOfHaha);
            final boolean _cursorIndexOfWow_isNull = _cursor.isNull(_cursorIndexOfWow);
            final boolean _cursorIndexOfSad_isNull = _cursor.isNull(_cursorIndexOfSad);
            final boolean _cursorIndexOfAngry_isNull = _cursor.isNull(_cursorIndexOfAngry);
            // Only when every one of the 59 m_ columns is NULL does the preview carry no message.
            // A single non-null column, even one reaction count, is enough to build one.
            if (_cursorIndexOfId_isNull && _cursorIndexOfChatId_isNull && _cursorIndexOfType_isNull && _cursorIndexOfCreated_isNull && _cursorIndexOfText_isNull && _cursorIndexOfIsRead_isNull && _cursorIndexOfIsSeen_isNull && _cursorIndexOfSelf_isNull && _cursorIndexOfDeleted_isNull && _cursorIndexOfId_1_isNull && _cursorIndexOfName_isNull && _cursorIndexOfAvatar_isNull && _cursorIndexOfId_2_isNull && _cursorIndexOfPosition_isNull && _cursorIndexOfChannel_isNull && _cursorIndexOfCreatedAt_isNull && _cursorIndexOfUpdatedAt_isNull && _cursorIndexOfPublishedAt_isNull && _cursorIndexOfHeadline_isNull && _cursorIndexOfContent_isNull && _cursorIndexOfComments_isNull && _cursorIndexOfCommentsCount_isNull && _cursorIndexOfLocale_isNull && _cursorIndexOfVersion_isNull && _cursorIndexOfPinnedToNewsFeed_isNull && _cursorIndexOfPublished_isNull && _cursorIndexOfShowAuthor_isNull && _cursorIndexOfShowComments_isNull && _cursorIndexOfShowReactions_isNull && _cursorIndexOfAllowSharing_isNull && _cursorIndexOfId_3_isNull && _cursorIndexOfName_1_isNull && _cursorIndexOfPublished_1_isNull && _cursorIndexOfId_4_isNull && _cursorIndexOfEmail_isNull && _cursorIndexOfName_2_isNull && _cursorIndexOfImage_isNull && _cursorIndexOfAllowToDelete_isNull && _cursorIndexOfAllowToUpdate_isNull && _cursorIndexOfName_3_isNull && _cursorIndexOfDescription_isNull && _cursorIndexOfAccessType_isNull && _cursorIndexOfIds_isNull && _cursorIndexOfNames_isNull && _cursorIndexOfId_5_isNull && _cursorIndexOfChannelId_isNull && _cursorIndexOfTitle_isNull && _cursorIndexOfSubtitle_isNull && _cursorIndexOfId_6_isNull && _cursorIndexOfStoryId_isNull && _cursorIndexOfChannelId_1_isNull && _cursorIndexOfTitle_1_isNull && _cursorIndexOfType_1_isNull && _cursorIndexOfLikes_isNull && _cursorIndexOfLove_isNull && _cursorIndexOfHaha_isNull && _cursorIndexOfWow_isNull && _cursorIndexOfSad_isNull && _cursorIndexOfAngry_isNull) {
              // No message for this chat: the preview is built with a null FullMessageView.
              _tmpFullMessage = null;
            } else {
              final long _tmpId_1;
              // Message id and chat id are read as primitives without their own NULL checks. This
              // branch runs whenever any m_ column has a value.
              _tmpId_1 = _cursor.getLong(_cursorIndexOfId);
              final long _tmpChatId;
              _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
              final MessageType _tmpType_1;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfType);
              }
              // m_type may be NULL and is passed on as null, so MessageTypeConverter decides what
              // a missing type becomes.
              _tmpType_1 = __messageTypeConverter.fromDb(_tmp_6);
              final Date _tmpCreated_2;
              final long _tmp_7;
              // m_created is read as a primitive long with no NULL check, then turned into a Date.
              _tmp_7 = _cursor.getLong(_cursorIndexOfCreated);
              _tmpCreated_2 = __dateConverter.from(_tmp_7);
              final String _tmpText;
              if (_cursor.isNull(_cursorIndexOfText)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(_cursorIndexOfText);
              }
              // is_read, is_seen, self and deleted are stored as integers, and any non-zero value
              // becomes true.
              final boolean _tmpIsRead;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsRead);
              _tmpIsRead = _tmp_8 != 0;
              final boolean _tmpIsSeen;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfIsSeen);
              _tmpIsSeen = _tmp_9 != 0;
              final boolean _tmpSelf;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfSelf);
              _tmpSelf = _tmp_10 != 0;
              final boolean _tmpDeleted;
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfDeleted);
              _tmpDeleted = _tmp_11 != 0;
              // The message author has no all-NULL check of its own. It is always built once the
              // message exists, unlike the nested objects that follow.
              final FullMessageView.Member _tmpAuthor;
              final long _tmpId_2;
              _tmpId_2 = _cursor.getLong(_cursorIndexOfId_1);
              final String _tmpName_5;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName_5 = null;
              } else {
                _tmpName_5 = _cursor.getString(_cursorIndexOfName);
              }
              final String _tmpAvatar;
              if (_cursor.isNull(_cursorIndexOfAvatar)) {
                _tmpAvatar = null;
              } else {
                _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
              }
              _tmpAuthor = new FullMessageView.Member(_tmpId_2,_tmpName_5,_tmpAvatar);
              final ItemEntity _tmpAttachment;
              // The attachment is built only if at least one of its 27 columns, positions 12 to
              // 38, is non-null. Otherwise the message carries a null attachment.
              if (! (_cursorIndexOfId_2_isNull && _cursorIndexOfPosition_isNull && _cursorIndexOfChannel_isNull && _cursorIndexOfCreatedAt_isNull && _cursorIndexOfUpdatedAt_isNull && _cursorIndexOfPublishedAt_isNull && _cursorIndexOfHeadline_isNull && _cursorIndexOfContent_isNull && _cursorIndexOfComments_isNull && _cursorIndexOfCommentsCount_isNull && _cursorIndexOfLocale_isNull && _cursorIndexOfVersion_isNull && _cursorIndexOfPinnedToNewsFeed_isNull && _cursorIndexOfPublished_isNull && _cursorIndexOfShowAuthor_isNull && _cursorIndexOfShowComments_isNull && _cursorIndexOfShowReactions_isNull && _cursorIndexOfAllowSharing_isNull && _cursorIndexOfId_3_isNull && _cursorIndexOfName_1_isNull && _cursorIndexOfPublished_1_isNull && _cursorIndexOfId_4_isNull && _cursorIndexOfEmail_isNull && _cursorIndexOfName_2_isNull && _cursorIndexOfImage_isNull && _cursorIndexOfAllowToDelete_isNull && _cursorIndexOfAllowToUpdate_isNull)) {
                final long _tmpId_3;
                // Attachment id and its three dates are read as primitives. Inside this branch a
                // NULL among them is not checked separately.
                _tmpId_3 = _cursor.getLong(_cursorIndexOfId_2);
                final Date _tmpCreatedAt;
                final long _tmp_12;
                _tmp_12 = _cursor.getLong(_cursorIndexOfCreatedAt);
                _tmpCreatedAt = __dateConverter.from(_tmp_12);
                final Date _tmpUpdatedAt;
                final long _tmp_13;
                _tmp_13 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                _tmpUpdatedAt = __dateConverter.from(_tmp_13);
                final Date _tmpPublishedAt;
                final long _tmp_14;
                _tmp_14 = _cursor.getLong(_cursorIndexOfPublishedAt);
                _tmpPublishedAt = __dateConverter.from(_tmp_14);
                final String _tmpHeadline;
                if (_cursor.isNull(_cursorIndexOfHeadline)) {
                  _tmpHeadline = null;
                } else {
                  _tmpHeadline = _cursor.getString(_cursorIndexOfHeadline);
                }
                final PostTableContent _tmpContent;
                final String _tmp_15;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                  _tmp_15 = null;
                } else {
                  _tmp_15 = _cursor.getString(_cursorIndexOfContent);
                }
                // content goes through PostTableContent's converter, which receives null when the
                // column is NULL.
                _tmpContent = postTableContentConverter.from(_tmp_15);
                final List<PostTable.PostComment> _tmpComments;
                final String _tmp_16;
                if (_cursor.isNull(_cursorIndexOfComments)) {
                  _tmp_16 = null;
                } else {
                  _tmp_16 = _cursor.getString(_cursorIndexOfComments);
                }
                // comments decode to a list through the post comment converter. A NULL column
                // reaches the converter as null.
                _tmpComments = postCommentConverter.from(_tmp_16);
                final int _tmpCommentsCount;
                // comments_count is a primitive int read directly, kept apart from the decoded
                // comments list.
                _tmpCommentsCount = _cursor.getInt(_cursorIndexOfCommentsCount);
                final String _tmpLocale;
                if (_cursor.isNull(_cursorIndexOfLocale)) {
                  _tmpLocale = null;
                } else {
                  _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
                }
                final String _tmpVersion;
                if (_cursor.isNull(_cursorIndexOfVersion)) {
                  _tmpVersion = null;
                } else {
                  _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
                }
                // pinned_to_newsfeed and published are integer flags, each true when non-zero.
                final boolean _tmpPinnedToNewsfeed;
                final int _tmp_17;
                _tmp_17 = _cursor.getInt(_cursorIndexOfPinnedToNewsFeed);
                _tmpPinnedToNewsfeed = _tmp_17 != 0;
                final boolean _tmpPublished;
                final int _tmp_18;
                _tmp_18 = _cursor.getInt(_cursorIndexOfPublished);
                _tmpPublished = _tmp_18 != 0;
                // The four option flags, positions 26 to 29, are always combined into an Options
                // object whenever the attachment exists.
                final PostTable.Options _tmpOptions;
                final boolean _tmpShowAuthor;
                final int _tmp_19;
                _tmp_19 = _cursor.getInt(_cursorIndexOfShowAuthor);
                _tmpShowAuthor = _tmp_19 != 0;
                final boolean _tmpShowComments;
                final int _tmp_20;
                _tmp_20 = _cursor.getInt(_cursorIndexOfShowComments);
                _tmpShowComments = _tmp_20 != 0;
                final boolean _tmpShowReactions;
                final int _tmp_21;
                _tmp_21 = _cursor.getInt(_cursorIndexOfShowReactions);
                _tmpShowReactions = _tmp_21 != 0;
                final boolean _tmpAllowSharing;
                final int _tmp_22;
                _tmp_22 = _cursor.getInt(_cursorIndexOfAllowSharing);
                _tmpAllowSharing = _tmp_22 != 0;
                _tmpOptions = new PostTable.Options(_tmpShowAuthor,_tmpShowComments,_tmpShowReactions,_tmpAllowSharing);
                // The story inside an attachment is always built along with the attachment, with
                // no separate NULL check.
                final PostTable.Story _tmpStory;
                final long _tmpId_4;
                _tmpId_4 = _cursor.getLong(_cursorIndexOfId_3);
                final String _tmpName_6;
                if (_cursor.isNull(_cursorIndexOfName_1)) {
                  _tmpName_6 = null;
                } else {
                  _tmpName_6 = _cursor.getString(_cursorIndexOfName_1);
                }
                final boolean _tmpPublished_1;
                final int _tmp_23;
                _tmp_23 = _cursor.getInt(_cursorIndexOfPublished_1);
                _tmpPublished_1 = _tmp_23 != 0;
                _tmpStory = new PostTable.Story(_tmpId_4,_tmpName_6,_tmpPublished_1);
                final PostTable.Author _tmpAuthor_1;
                // The post author, positions 33 to 36, is null when all four of its columns are
                // NULL, even though the attachment around it exists.
                if (! (_cursorIndexOfId_4_isNull && _cursorIndexOfEmail_isNull && _cursorIndexOfName_2_isNull && _cursorIndexOfImage_isNull)) {
                  final long _tmpId_5;
                  _tmpId_5 = _cursor.getLong(_cursorIndexOfId_4);
                  final String _tmpEmail;
                  if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _tmpEmail = null;
                  } else {
                    _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                  }
                  final String _tmpName_7;
                  if (_cursor.isNull(_cursorIndexOfName_2)) {
                    _tmpName_7 = null;
                  } else {
                    _tmpName_7 = _cursor.getString(_cursorIndexOfName_2);
                  }
                  final String _tmpImage_2;
                  if (_cursor.isNull(_cursorIndexOfImage)) {
                    _tmpImage_2 = null;
                  } else {
                    _tmpImage_2 = _cursor.getString(_cursorIndexOfImage);
                  }
                  _tmpAuthor_1 = new PostTable.Author(_tmpId_5,_tmpEmail,_tmpName_7,_tmpImage_2);
                }  else  {
                  _tmpAuthor_1 = null;
                }
                // The two permission flags, positions 37 and 38, are always combined into a
                // Permissions object for the attachment.
                final PostTable.Permissions _tmpPermissions_1;
                final boolean _tmpAllowToDelete;
                final int _tmp_24;
                _tmp_24 = _cursor.getInt(_cursorIndexOfAllowToDelete);
                _tmpAllowToDelete = _tmp_24 != 0;
                final boolean _tmpAllowToUpdate;
                final int _tmp_25;
                _tmp_25 = _cursor.getInt(_cursorIndexOfAllowToUpdate);
                _tmpAllowToUpdate = _tmp_25 != 0;
                _tmpPermissions_1 = new PostTable.Permissions(_tmpAllowToDelete,_tmpAllowToUpdate);
                // Position and channel are not constructor arguments, so they are set on the new
                // item just after it is built.
                _tmpAttachment = new ItemEntity(_tmpId_3,_tmpCreatedAt,_tmpUpdatedAt,_tmpPublishedAt,_tmpHeadline,_tmpOptions,_tmpStory,_tmpAuthor_1,_tmpContent,_tmpComments,_tmpCommentsCount,_tmpLocale,_tmpVersion,_tmpPermissions_1,_tmpPinnedToNewsfeed,_tmpPublished);
                // Both values are read as primitives with no NULL check, even though their NULL
                // flags count toward whether the attachment exists.
                _tmpAttachment.setPosition(_cursor.getInt(_cursorIndexOfPosition));
                _tmpAttachment.setChannel(_cursor.getLong(_cursorIndexOfChannel));
              }  else  {
                _tmpAttachment = null;
              }
              final MessageEntity.ChatInfo _tmpChat;
              // Chat info covers positions 39 to 41. It is built if any of the three is non-null,
              // and null otherwise.
              if (! (_cursorIndexOfName_3_isNull && _cursorIndexOfDescription_isNull && _cursorIndexOfAccessType_isNull)) {
                final String _tmpName_8;
                if (_cursor.isNull(_cursorIndexOfName_3)) {
                  _tmpName_8 = null;
                } else {
                  _tmpName_8 = _cursor.getString(_cursorIndexOfName_3);
                }
                final String _tmpDescription_2;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                  _tmpDescription_2 = null;
                } else {
                  _tmpDescription_2 = _cursor.getString(_cursorIndexOfDescription);
                }
                // This access type may be NULL and is converted only when present, unlike the
                // chat's own access_type, which must always hold a known name.
                final ChatAccessType _tmpAccessType_2;
                if (_cursor.isNull(_cursorIndexOfAccessType)) {
                  _tmpAccessType_2 = null;
                } else {
                  _tmpAccessType_2 = __ChatAccessType_stringToEnum(_cursor.getString(_cursorIndexOfAccessType));
                }
                _tmpChat = new MessageEntity.ChatInfo(_tmpName_8,_tmpDescription_2,_tmpAccessType_2);
              }  else  {
                _tmpChat = null;
              }
              final MessageEntity.MembersInfo _tmpMembers;
              // Members info is built if either list column has a value. A NULL column reaches its
              // converter as null.
              if (! (_cursorIndexOfIds_isNull && _cursorIndexOfNames_isNull)) {
                final List<Long> _tmpIds;
                final String _tmp_27;
                if (_cursor.isNull(_cursorIndexOfIds)) {
                  _tmp_27 = null;
                } else {
                  _tmp_27 = _cursor.getString(_cursorIndexOfIds);
                }
                // The id list and the names list decode separately, so their lengths depend only
                // on the stored text.
                _tmpIds = __longListTypeConverter.fromDb(_tmp_27);
                final List<String> _tmpNames;
                final String _tmp_28;
                if (_cursor.isNull(_cursorIndexOfNames)) {
                  _tmp_28 = null;
                } else {
                  _tmp_28 = _cursor.getString(_cursorIndexOfNames);
                }
                _tmpNames = __stringListTypeConverter.fromDb(_tmp_28);
                _tmpMembers = new MessageEntity.MembersInfo(_tmpIds,_tmpNames);
              }  else  {
                _tmpMembers = null;
              }
              final MessageEntity.PinnedStory _tmpPinnedStory;
              // The pinned story covers positions 44 to 47 and is built if any of them is
              // non-null.
              if (! (_cursorIndexOfId_5_isNull && _cursorIndexOfChannelId_isNull && _cursorIndexOfTitle_isNull && _cursorIndexOfSubtitle_isNull)) {
                final long _tmpId_6;
                _tmpId_6 = _cursor.getLong(_cursorIndexOfId_5);
                final long _tmpChannelId_1;
                // Its channel id is read as a primitive, unlike the chat's own channel_id, which
                // becomes null when the column is NULL.
                _tmpChannelId_1 = _cursor.getLong(_cursorIndexOfChannelId);
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                  _tmpTitle = null;
                } else {
                  _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpSubtitle;
                if (_cursor.isNull(_cursorIndexOfSubtitle)) {
                  _tmpSubtitle = null;
                } else {
                  _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
                }
                _tmpPinnedStory = new MessageEntity.PinnedStory(_tmpId_6,_tmpChannelId_1,_tmpTitle,_tmpSubtitle);
              }  else  {
                _tmpPinnedStory = null;
              }
              final MessageEntity.PinnedPost _tmpPinnedPost;
              // The pinned post covers positions 48 to 52. Its type goes through the PostType
              // converter, which may receive null.
              if (! (_cursorIndexOfId_6_isNull && _cursorIndexOfStoryId_isNull && _cursorIndexOfChannelId_1_isNull && _cursorIndexOfTitle_1_isNull && _cursorIndexOfType_1_isNull)) {
                final long _tmpId_7;
                _tmpId_7 = _cursor.getLong(_cursorIndexOfId_6);
                final long _tmpStoryId;
                _tmpStoryId = _cursor.getLong(_cursorIndexOfStoryId);
                final long _tmpChannelId_2;
                _tmpChannelId_2 = _cursor.getLong(_cursorIndexOfChannelId_1);
                final String _tmpTitle_1;
                if (_cursor.isNull(_cursorIndexOfTitle_1)) {
                  _tmpTitle_1 = null;
                } else {
                  _tmpTitle_1 = _cursor.getString(_cursorIndexOfTitle_1);
                }
                final PostType _tmpType_2;
                final String _tmp_29;
                if (_cursor.isNull(_cursorIndexOfType_1)) {
                  _tmp_29 = null;
                } else {
                  _tmp_29 = _cursor.getString(_cursorIndexOfType_1);
                }
                // A NULL m_pinned_post_type reaches fromDb as null, and the converter decides the
                // result.
                _tmpType_2 = __postTypeConverter.fromDb(_tmp_29);
                _tmpPinnedPost = new MessageEntity.PinnedPost(_tmpId_7,_tmpStoryId,_tmpChannelId_2,_tmpTitle_1,_tmpType_2);
              }  else  {
                _tmpPinnedPost = null;
              }
              final MessageEntity.Reactions _tmpReactions;
              // Reactions exist if any of the six counts is non-null. A count that is NULL among
              // non-null ones is still read with getInt, and what getInt returns for NULL is up to
              // the cursor.
              if (! (_cursorIndexOfLikes_isNull && _cursorIndexOfLove_isNull && _cursorIndexOfHaha_isNull && _cursorIndexOfWow_isNull && _cursorIndexOfSad_isNull && _cursorIndexOfAngry_isNull)) {
                final int _tmpLikes;
                _tmpLikes = _cursor.getInt(_cursorIndexOfLikes);
                final int _tmpLove;
                _tmpLove = _cursor.getInt(_cursorIndexOfLove);
                final int _tmpHaha;
                _tmpHaha = _cursor.getInt(_cursorIndexOfHaha);
                final int _tmpWow;
                _tmpWow = _cursor.getInt(_cursorIndexOfWow);
                final int _tmpSad;
                _tmpSad = _cursor.getInt(_cursorIndexOfSad);
                final int _tmpAngry;
                _tmpAngry = _cursor.getInt(_cursorIndexOfAngry);
                _tmpReactions = new MessageEntity.Reactions(_tmpLikes,_tmpLove,_tmpHaha,_tmpWow,_tmpSad,_tmpAngry);
              }  else  {
                _tmpReactions = null;
              }
              // All parts are combined into the message. Each nested part may be null, but the
              // author never is.
              _tmpFullMessage = new FullMessageView(_tmpId_1,_tmpChatId,_tmpType_1,_tmpCreated_2,_tmpText,_tmpIsRead,_tmpIsSeen,_tmpSelf,_tmpDeleted,_tmpAuthor,_tmpAttachment,_tmpChat,_tmpMembers,_tmpPinnedStory,_tmpPinnedPost,_tmpReactions);
            }
            // The preview carries the chat's fifteen values plus the message, which is null when
            // the chat has none.
            _item = new ChatPreview(_tmpId,_tmpChannelId,_tmpName,_tmpDescription,_tmpType,_tmpAccessType,_tmpPermissions,_tmpCreated,_tmpUpdated,_tmpReceivePush,_tmpImage,_tmpUnread,_tmpUsersCount,_tmpRecipientId,_tmpStoryIdPinned,_tmpFullMessage);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Holds the pooled query object until the Flow's Callable is collected, since every emission
      // reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Pages the direct chats whose m_type is message or attachment, newest m_id first. Every group
   * chat is left out.
   */
  @Override
  public PagingSource<Integer, ChatPreview> observeDirectChats() {
    // Same column list as the followed preview query, so the fixed positions in convertRows are
    // the same. Only the WHERE clause differs, and a NULL m_type still drops a row.
    final String _sql = "SELECT `m_id`, `m_chatId`, `m_type`, `m_created`, `m_text`, `m_is_read`, `m_is_seen`, `m_self`, `m_deleted`, `m_author_id`, `m_author_name`, `m_author_avatar`, `m_attachment_id`, `m_attachment_position`, `m_attachment_channel`, `m_attachment_created_at`, `m_attachment_updated_at`, `m_attachment_published_at`, `m_attachment_headline`, `m_attachment_content`, `m_attachment_comments`, `m_attachment_comments_count`, `m_attachment_locale`, `m_attachment_version`, `m_attachment_pinned_to_newsfeed`, `m_attachment_published`, `m_attachment_options_show_author`, `m_attachment_options_show_comments`, `m_attachment_options_show_reactions`, `m_attachment_options_allow_sharing`, `m_attachment_story_id`, `m_attachment_story_name`, `m_attachment_story_published`, `m_attachment_author_id`, `m_attachment_author_email`, `m_attachment_author_name`, `m_attachment_author_image`, `m_attachment_permissions_allow_to_delete`, `m_attachment_permissions_allow_to_update`, `m_chat_info_name`, `m_chat_info_description`, `m_chat_info_accessType`, `m_members_info_ids`, `m_members_info_names`, `m_pinned_story_id`, `m_pinned_story_channel_id`, `m_pinned_story_title`, `m_pinned_story_subtitle`, `m_pinned_post_id`, `m_pinned_post_story_id`, `m_pinned_post_channel_id`, `m_pinned_post_title`, `m_pinned_post_type`, `m_reactions_likes`, `m_reactions_love`, `m_reactions_haha`, `m_reactions_wow`, `m_reactions_sad`, `m_reactions_angry`, `c_id`, `c_channel_id`, `c_name`, `c_description`, `c_type`, `c_access_type`, `c_permissions`, `c_created`, `c_updated`, `c_receive_push`, `c_image`, `c_unread`, `c_users_count`, `c_recipient_id`, `c_story_id_pinned` FROM chats_preview WHERE c_type = 'Direct' AND m_type IN ('message','attachment') ORDER BY m_id DESC, c_name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // LimitOffsetPagingSource adds LIMIT and OFFSET to this query for each page and counts all
    // rows for the total. When the observed tables change it invalidates itself, and the pager
    // then creates a new source.
    return new LimitOffsetPagingSource<ChatPreview>(_statement, __db, "chats_preview") {
      @Override
      protected List<ChatPreview> convertRows(final Cursor cursor) {
        // Positions must match the SELECT list in _sql exactly, because the cursor is not searched
        // by name.
        final int _cursorIndexOfId = 0;
        final int _cursorIndexOfChatId = 1;
        final int _cursorIndexOfType = 2;
        final int _cursorIndexOfCreated = 3;
        final int _cursorIndexOfText = 4;
        final int _cursorIndexOfIsRead = 5;
        final int _cursorIndexOfIsSeen = 6;
        final int _cursorIndexOfSelf = 7;
        final int _cursorIndexOfDeleted = 8;
        final int _cursorIndexOfId_1 = 9;
        final int _cursorIndexOfName = 10;
        final int _cursorIndexOfAvatar = 11;
        final int _cursorIndexOfId_2 = 12;
        final int _cursorIndexOfPosition = 13;
        final int _cursorIndexOfChannel = 14;
        final int _cursorIndexOfCreatedAt = 15;
        final int _cursorIndexOfUpdatedAt = 16;
        final int _cursorIndexOfPublishedAt = 17;
        final int _cursorIndexOfHeadline = 18;
        final int _cursorIndexOfContent = 19;
        final int _cursorIndexOfComments = 20;
        final int _cursorIndexOfCommentsCount = 21;
        final int _cursorIndexOfLocale = 22;
        final int _cursorIndexOfVersion = 23;
        final int _cursorIndexOfPinnedToNewsFeed = 24;
        final int _cursorIndexOfPublished = 25;
        final int _cursorIndexOfShowAuthor = 26;
        final int _cursorIndexOfShowComments = 27;
        final int _cursorIndexOfShowReactions = 28;
        final int _cursorIndexOfAllowSharing = 29;
        final int _cursorIndexOfId_3 = 30;
        final int _cursorIndexOfName_1 = 31;
        final int _cursorIndexOfPublished_1 = 32;
        final int _cursorIndexOfId_4 = 33;
        final int _cursorIndexOfEmail = 34;
        final int _cursorIndexOfName_2 = 35;
        final int _cursorIndexOfImage = 36;
        final int _cursorIndexOfAllowToDelete = 37;
        final int _cursorIndexOfAllowToUpdate = 38;
        final int _cursorIndexOfName_3 = 39;
        final int _cursorIndexOfDescription = 40;
        final int _cursorIndexOfAccessType = 41;
        final int _cursorIndexOfIds = 42;
        final int _cursorIndexOfNames = 43;
        final int _cursorIndexOfId_5 = 44;
        final int _cursorIndexOfChannelId = 45;
        final int _cursorIndexOfTitle = 46;
        final int _cursorIndexOfSubtitle = 47;
        final int _cursorIndexOfId_6 = 48;
        final int _cursorIndexOfStoryId = 49;
        final int _cursorIndexOfChannelId_1 = 50;
        final int _cursorIndexOfTitle_1 = 51;
        final int _cursorIndexOfType_1 = 52;
        final int _cursorIndexOfLikes = 53;
        final int _cursorIndexOfLove = 54;
        final int _cursorIndexOfHaha = 55;
        final int _cursorIndexOfWow = 56;
        final int _cursorIndexOfSad = 57;
        final int _cursorIndexOfAngry = 58;
        // Position 59 is where the chat's columns start, beginning with c_id.
        final int _cursorIndexOfId_7 = 59;
        final int _cursorIndexOfChannelId_2 = 60;
        final int _cursorIndexOfName_4 = 61;
        final int _cursorIndexOfDescription_1 = 62;
        final int _cursorIndexOfType_2 = 63;
        final int _cursorIndexOfAccessType_1 = 64;
        final int _cursorIndexOfPermissions = 65;
        final int _cursorIndexOfCreated_1 = 66;
        final int _cursorIndexOfUpdated = 67;
        final int _cursorIndexOfReceivePush = 68;
        final int _cursorIndexOfImage_1 = 69;
        final int _cursorIndexOfUnread = 70;
        final int _cursorIndexOfUsersCount = 71;
        final int _cursorIndexOfRecipientId = 72;
        final int _cursorIndexOfStoryIdPinned = 73;
        // Sized from the page's row count, which LIMIT caps at the page size.
        final List<ChatPreview> _result = new ArrayList<ChatPreview>(cursor.getCount());
        // Rows are decoded in the page's order, which follows the ORDER BY of the query.
        while(cursor.moveToNext()) {
          final ChatPreview _item;
          final long _tmpId;
          _tmpId = cursor.getLong(_cursorIndexOfId_7);
          final Long _tmpChannelId;
          if (cursor.isNull(_cursorIndexOfChannelId_2)) {
            _tmpChannelId = null;
          } else {
            _tmpChannelId = cursor.getLong(_cursorIndexOfChannelId_2);
          }
          final String _tmpName;
          if (cursor.isNull(_cursorIndexOfName_4)) {
            _tmpName = null;
          } else {
            _tmpName = cursor.getString(_cursorIndexOfName_4);
          }
          final String _tmpDescription;
          if (cursor.isNull(_cursorIndexOfDescription_1)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = cursor.getString(_cursorIndexOfDescription_1);
          }
          final ChatType _tmpType;
          final String _tmp;
          _tmp = cursor.getString(_cursorIndexOfType_2);
          // A stored type other than Direct or Group throws here and fails loading this page.
          _tmpType = __ChatType_stringToEnum(_tmp);
          final ChatAccessType _tmpAccessType;
          final String _tmp_1;
          _tmp_1 = cursor.getString(_cursorIndexOfAccessType_1);
          _tmpAccessType = __ChatAccessType_stringToEnum(_tmp_1);
          final ChatAccess _tmpPermissions;
          final String _tmp_2;
          if (cursor.isNull(_cursorIndexOfPermissions)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getString(_cursorIndexOfPermissions);
          }
          _tmpPermissions = __chatPermissionsConverter.fromDb(_tmp_2);
          final Date _tmpCreated;
          final long _tmp_3;
          _tmp_3 = cursor.getLong(_cursorIndexOfCreated_1);
          _tmpCreated = __dateConverter.from(_tmp_3);
          final Date _tmpUpdated;
          final long _tmp_4;
          _tmp_4 = cursor.getLong(_cursorIndexOfUpdated);
          _tmpUpdated = __dateConverter.from(_tmp_4);
          final boolean _tmpReceivePush;
          final int _tmp_5;
          _tmp_5 = cursor.getInt(_cursorIndexOfReceivePush);
          _tmpReceivePush = _tmp_5 != 0;
          final String _tmpImage;
          if (cursor.isNull(_cursorIndexOfImage_1)) {
            _tmpImage = null;
          } else {
            _tmpImage = cursor.getString(_cursorIndexOfImage_1);
          }
          // Unread stays null when its column is NULL, so a missing count can be told apart from
          // 0.
          final Integer _tmpUnread;
          if (cursor.isNull(_cursorIndexOfUnread)) {
            _tmpUnread = null;
          } else {
            _tmpUnread = cursor.getInt(_cursorIndexOfUnread);
          }
          final int _tmpUsersCount;
          _tmpUsersCount = cursor.getInt(_cursorIndexOfUsersCount);
          final Long _tmpRecipientId;
          if (cursor.isNull(_cursorIndexOfRecipientId)) {
            _tmpRecipientId = null;
          } else {
            _tmpRecipientId = cursor.getLong(_cursorIndexOfRecipientId);
          }
          final long _tmpStoryIdPinned;
          _tmpStoryIdPinned = cursor.getLong(_cursorIndexOfStoryIdPinned);
          // The same 59-flag test as in the Flow version decides whether this preview has a
          // message.
          final FullMessageView _tmpFullMessage;
          final boolean _cursorIndexOfId_isNull = cursor.isNull(_cursorIndexOfId);
          final boolean _cursorIndexOfChatId_isNull = cursor.isNull(_cursorIndexOfChatId);
          final boolean _cursorIndexOfType_isNull = cursor.isNull(_cursorIndexOfType);
          final boolean _cursorIndexOfCreated_isNull = cursor.isNull(_cursorIndexOfCreated);
          final boolean _cursorIndexOfText_isNull = cursor.isNull(_cursorIndexOfText);
          final boolean _cursorIndexOfIsRead_isNull = cursor.isNull(_cursorIndexOfIsRead);
          final boolean _cursorIndexOfIsSeen_isNull = cursor.isNull(_cursorIndexOfIsSeen);
          final boolean _cursorIndexOfSelf_isNull = cursor.isNull(_cursorIndexOfSelf);
          final boolean _cursorIndexOfDeleted_isNull = cursor.isNull(_cursorIndexOfDeleted);
          final boolean _cursorIndexOfId_1_isNull = cursor.isNull(_cursorIndexOfId_1);
          final boolean _cursorIndexOfName_isNull = cursor.isNull(_cursorIndexOfName);
          final boolean _cursorIndexOfAvatar_isNull = cursor.isNull(_cursorIndexOfAvatar);
          final boolean _cursorIndexOfId_2_isNull = cursor.isNull(_cursorIndexOfId_2);
          final boolean _cursorIndexOfPosition_isNull = cursor.isNull(_cursorIndexOfPosition);
          final boolean _cursorIndexOfChannel_isNull = cursor.isNull(_cursorIndexOfChannel);
          final boolean _cursorIndexOfCreatedAt_isNull = cursor.isNull(_cursorIndexOfCreatedAt);
          final boolean _cursorIndexOfUpdatedAt_isNull = cursor.isNull(_cursorIndexOfUpdatedAt);
          final boolean _cursorIndexOfPublishedAt_isNull = cursor.isNull(_cursorIndexOfPublishedAt);
          final boolean _cursorIndexOfHeadline_isNull = cursor.isNull(_cursorIndexOfHeadline);
          final boolean _cursorIndexOfContent_isNull = cursor.isNull(_cursorIndexOfContent);
          final boolean _cursorIndexOfComments_isNull = cursor.isNull(_cursorIndexOfComments);
          final boolean _cursorIndexOfCommentsCount_isNull = cursor.isNull(_cursorIndexOfCommentsCount);
          final boolean _cursorIndexOfLocale_isNull = cursor.isNull(_cursorIndexOfLocale);
          final boolean _cursorIndexOfVersion_isNull = cursor.isNull(_cursorIndexOfVersion);
          final boolean _cursorIndexOfPinnedToNewsFeed_isNull = cursor.isNull(_cursorIndexOfPinnedToNewsFeed);
          final boolean _cursorIndexOfPublished_isNull = cursor.isNull(_cursorIndexOfPublished);
          final boolean _cursorIndexOfShowAuthor_isNull = cursor.isNull(_cursorIndexOfShowAuthor);
          final boolean _cursorIndexOfShowComments_isNull = cursor.isNull(_cursorIndexOfShowComments);
          final boolean _cursorIndexOfShowReactions_isNull = cursor.isNull(_cursorIndexOfShowReactions);
          final boolean _cursorIndexOfAllowSharing_isNull = cursor.isNull(_cursorIndexOfAllowSharing);
          final boolean _cursorIndexOfId_3_isNull = cursor.isNull(_cursorIndexOfId_3);
          final boolean _cursorIndexOfName_1_isNull = cursor.isNull(_cursorIndexOfName_1);
          final boolean _cursorIndexOfPublished_1_isNull = cursor.isNull(_cursorIndexOfPublished_1);
          final boolean _cursorIndexOfId_4_isNull = cursor.isNull(_cursorIndexOfId_4);
          final boolean _cursorIndexOfEmail_isNull = cursor.isNull(_cursorIndexOfEmail);
          final boolean _cursorIndexOfName_2_isNull = cursor.isNull(_cursorIndexOfName_2);
          final boolean _cursorIndexOfImage_isNull = cursor.isNull(_cursorIndexOfImage);
          final boolean _cursorIndexOfAllowToDelete_isNull = cursor.isNull(_cursorIndexOfAllowToDelete);
          final boolean _cursorIndexOfAllowToUpdate_isNull = cursor.isNull(_cursorIndexOfAllowToUpdate);
          final boolean _cursorIndexOfName_3_isNull = cursor.isNull(_cursorIndexOfName_3);
          final boolean _cursorIndexOfDescription_isNull = cursor.isNull(_cursorIndexOfDescription);
          final boolean _cursorIndexOfAccessType_isNull = cursor.isNull(_cursorIndexOfAccessType);
          final boolean _cursorIndexOfIds_isNull = cursor.isNull(_cursorIndexOfIds);
          final boolean _cursorIndexOfNames_isNull = cursor.isNull(_cursorIndexOfNames);
          final boolean _cursorIndexOfId_5_isNull = cursor.isNull(_cursorIndexOfId_5);
          final boolean _cursorIndexOfChannelId_isNull = cursor.isNull(_cursorIndexOfChannelId);
          final boolean _cursorIndexOfTitle_isNull = cursor.isNull(_cursorIndexOfTitle);
          final boolean _cursorIndexOfSubtitle_isNull = cursor.isNull(_cursorIndexOfSubtitle);
          final boolean _cursorIndexOfId_6_isNull = cursor.isNull(_cursorIndexOfId_6);
          final boolean _cursorIndexOfStoryId_isNull = cursor.isNull(_cursorIndexOfStoryId);
          final boolean _cursorIndexOfChannelId_1_isNull = cursor.isNull(_cursorIndexOfChannelId_1);
          final boolean _cursorIndexOfTitle_1_isNull = cursor.isNull(_cursorIndexOfTitle_1);
          final boolean _cursorIndexOfType_1_isNull = cursor.isNull(_cursorIndexOfType_1);
          final boolean _cursorIndexOfLikes_isNull = cursor.isNull(_cursorIndexOfLikes);
          final boolean _cursorIndexOfLove_isNull = cursor.isNull(_cursorIndexOfLove);
          final boolean _cursorIndexOfHaha_isNull = cursor.isNull(_cursorIndexOfHaha);
          final boolean _cursorIndexOfWow_isNull = cursor.isNull(_cursorIndexOfWow);
          final boolean _cursorIndexOfSad_isNull = cursor.isNull(_cursorIndexOfSad);
          final boolean _cursorIndexOfAngry_isNull = cursor.isNull(_cursorIndexOfAngry);
          // Every filtered row has a non-null m_type, so for this query the message is always
          // built. The all-NULL branch stays as the general decoding rule.
          if (_cursorIndexOfId_isNull && _cursorIndexOfChatId_isNull && _cursorIndexOfType_isNull && _cursorIndexOfCreated_isNull && _cursorIndexOfText_isNull && _cursorIndexOfIsRead_isNull && _cursorIndexOfIsSeen_isNull && _cursorIndexOfSelf_isNull && _cursorIndexOfDeleted_isNull && _cursorIndexOfId_1_isNull && _cursorIndexOfName_isNull && _cursorIndexOfAvatar_isNull && _cursorIndexOfId_2_isNull && _cursorIndexOfPosition_isNull && _cursorIndexOfChannel_isNull && _cursorIndexOfCreatedAt_isNull && _cursorIndexOfUpdatedAt_isNull && _cursorIndexOfPublishedAt_isNull && _cursorIndexOfHeadline_isNull && _cursorIndexOfContent_isNull && _cursorIndexOfComments_isNull && _cursorIndexOfCommentsCount_isNull && _cursorIndexOfLocale_isNull && _cursorIndexOfVersion_isNull && _cursorIndexOfPinnedToNewsFeed_isNull && _cursorIndexOfPublished_isNull && _cursorIndexOfShowAuthor_isNull && _cursorIndexOfShowComments_isNull && _cursorIndexOfShowReactions_isNull && _cursorIndexOfAllowSharing_isNull && _cursorIndexOfId_3_isNull && _cursorIndexOfName_1_isNull && _cursorIndexOfPublished_1_isNull && _cursorIndexOfId_4_isNull && _cursorIndexOfEmail_isNull && _cursorIndexOfName_2_isNull && _cursorIndexOfImage_isNull && _cursorIndexOfAllowToDelete_isNull && _cursorIndexOfAllowToUpdate_isNull && _cursorIndexOfName_3_isNull && _cursorIndexOfDescription_isNull && _cursorIndexOfAccessType_isNull && _cursorIndexOfIds_isNull && _cursorIndexOfNames_isNull && _cursorIndexOfId_5_isNull && _cursorIndexOfChannelId_isNull && _cursorIndexOfTitle_isNull && _cursorIndexOfSubtitle_isNull && _cursorIndexOfId_6_isNull && _cursorIndexOfStoryId_isNull && _cursorIndexOfChannelId_1_isNull && _cursorIndexOfTitle_1_isNull && _cursorIndexOfType_1_isNull && _cursorIndexOfLikes_isNull && _cursorIndexOfLove_isNull && _cursorIndexOfHaha_isNull && _cursorIndexOfWow_isNull && _cursorIndexOfSad_isNull && _cursorIndexOfAngry_isNull) {
            _tmpFullMessage = null;
          } else {
            final long _tmpId_1;
            _tmpId_1 = cursor.getLong(_cursorIndexOfId);
            final long _tmpChatId;
            _tmpChatId = cursor.getLong(_cursorIndexOfChatId);
            final MessageType _tmpType_1;
            final String _tmp_6;
            if (cursor.isNull(_cursorIndexOfType)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = cursor.getString(_cursorIndexOfType);
            }
            _tmpType_1 = __messageTypeConverter.fromDb(_tmp_6);
            final Date _tmpCreated_2;
            final long _tmp_7;
            _tmp_7 = cursor.getLong(_cursorIndexOfCreated);
            _tmpCreated_2 = __dateConverter.from(_tmp_7);
            final String _tmpText;
            if (cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = cursor.getString(_cursorIndexOfText);
            }
            final boolean _tmpIsRead;
            final int _tmp_8;
            _tmp_8 = cursor.getInt(_cursorIndexOfIsRead);
            _tmpIsRead = _tmp_8 != 0;
            final boolean _tmpIsSeen;
            final int _tmp_9;
            _tmp_9 = cursor.getInt(_cursorIndexOfIsSeen);
            _tmpIsSeen = _tmp_9 != 0;
            final boolean _tmpSelf;
            final int _tmp_10;
            _tmp_10 = cursor.getInt(_cursorIndexOfSelf);
            _tmpSelf = _tmp_10 != 0;
            final boolean _tmpDeleted;
            final int _tmp_11;
            _tmp_11 = cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp_11 != 0;
            final FullMessageView.Member _tmpAuthor;
            final long _tmpId_2;
            _tmpId_2 = cursor.getLong(_cursorIndexOfId_1);
            final String _tmpName_5;
            if (cursor.isNull(_cursorIndexOfName)) {
              _tmpName_5 = null;
            } else {
              _tmpName_5 = cursor.getString(_cursorIndexOfName);
            }
            final String _tmpAvatar;
            if (cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = cursor.getString(_cursorIndexOfAvatar);
            }
            // The author is built without checking its own columns for NULL.
            _tmpAuthor = new FullMessageView.Member(_tmpId_2,_tmpName_5,_tmpAvatar);
            final ItemEntity _tmpAttachment;
            // The attachment exists only if some column in positions 12 to 38 is non-null. A plain
            // text message leaves all of them NULL.
            if (! (_cursorIndexOfId_2_isNull && _cursorIndexOfPosition_isNull && _cursorIndexOfChannel_isNull && _cursorIndexOfCreatedAt_isNull && _cursorIndexOfUpdatedAt_isNull && _cursorIndexOfPublishedAt_isNull && _cursorIndexOfHeadline_isNull && _cursorIndexOfContent_isNull && _cursorIndexOfComments_isNull && _cursorIndexOfCommentsCount_isNull && _cursorIndexOfLocale_isNull && _cursorIndexOfVersion_isNull && _cursorIndexOfPinnedToNewsFeed_isNull && _cursorIndexOfPublished_isNull && _cursorIndexOfShowAuthor_isNull && _cursorIndexOfShowComments_isNull && _cursorIndexOfShowReactions_isNull && _cursorIndexOfAllowSharing_isNull && _cursorIndexOfId_3_isNull && _cursorIndexOfName_1_isNull && _cursorIndexOfPublished_1_isNull && _cursorIndexOfId_4_isNull && _cursorIndexOfEmail_isNull && _cursorIndexOfName_2_isNull && _cursorIndexOfImage_isNull && _cursorIndexOfAllowToDelete_isNull && _cursorIndexOfAllowToUpdate_isNull)) {
              final long _tmpId_3;
              _tmpId_3 = cursor.getLong(_cursorIndexOfId_2);
              final Date _tmpCreatedAt;
              final long _tmp_12;
              _tmp_12 = cursor.getLong(_cursorIndexOfCreatedAt);
              _tmpCreatedAt = __dateConverter.from(_tmp_12);
              final Date _tmpUpdatedAt;
              final long _tmp_13;
              _tmp_13 = cursor.getLong(_cursorIndexOfUpdatedAt);
              _tmpUpdatedAt = __dateConverter.from(_tmp_13);
              final Date _tmpPublishedAt;
              final long _tmp_14;
              _tmp_14 = cursor.getLong(_cursorIndexOfPublishedAt);
              _tmpPublishedAt = __dateConverter.from(_tmp_14);
              final String _tmpHeadline;
              if (cursor.isNull(_cursorIndexOfHeadline)) {
                _tmpHeadline = null;
              } else {
                _tmpHeadline = cursor.getString(_cursorIndexOfHeadline);
              }
              final PostTableContent _tmpContent;
              final String _tmp_15;
              if (cursor.isNull(_cursorIndexOfContent)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = cursor.getString(_cursorIndexOfContent);
              }
              _tmpContent = postTableContentConverter.from(_tmp_15);
              final List<PostTable.PostComment> _tmpComments;
              final String _tmp_16;
              if (cursor.isNull(_cursorIndexOfComments)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = cursor.getString(_cursorIndexOfComments);
              }
              _tmpComments = postCommentConverter.from(_tmp_16);
              final int _tmpCommentsCount;
              _tmpCommentsCount = cursor.getInt(_cursorIndexOfCommentsCount);
              final String _tmpLocale;
              if (cursor.isNull(_cursorIndexOfLocale)) {
                _tmpLocale = null;
              } else {
                _tmpLocale = cursor.getString(_cursorIndexOfLocale);
              }
              final String _tmpVersion;
              if (cursor.isNull(_cursorIndexOfVersion)) {
                _tmpVersion = null;
              } else {
                _tmpVersion = cursor.getString(_cursorIndexOfVersion);
              }
              final boolean _tmpPinnedToNewsfeed;
              final int _tmp_17;
              _tmp_17 = cursor.getInt(_cursorIndexOfPinnedToNewsFeed);
              _tmpPinnedToNewsfeed = _tmp_17 != 0;
              final boolean _tmpPublished;
              final int _tmp_18;
              _tmp_18 = cursor.getInt(_cursorIndexOfPublished);
              _tmpPublished = _tmp_18 != 0;
              final PostTable.Options _tmpOptions;
              final boolean _tmpShowAuthor;
              final int _tmp_19;
              _tmp_19 = cursor.getInt(_cursorIndexOfShowAuthor);
              _tmpShowAuthor = _tmp_19 != 0;
              final boolean _tmpShowComments;
              final int _tmp_20;
              _tmp_20 = cursor.getInt(_cursorIndexOfShowComments);
              _tmpShowComments = _tmp_20 != 0;
              final boolean _tmpShowReactions;
              final int _tmp_21;
              _tmp_21 = cursor.getInt(_cursorIndexOfShowReactions);
              _tmpShowReactions = _tmp_21 != 0;
              final boolean _tmpAllowSharing;
              final int _tmp_22;
              _tmp_22 = cursor.getInt(_cursorIndexOfAllowSharing);
              _tmpAllowSharing = _tmp_22 != 0;
              _tmpOptions = new PostTable.Options(_tmpShowAuthor,_tmpShowComments,_tmpShowReactions,_tmpAllowSharing);
              final PostTable.Story _tmpStory;
              final long _tmpId_4;
              _tmpId_4 = cursor.getLong(_cursorIndexOfId_3);
              final String _tmpName_6;
              if (cursor.isNull(_cursorIndexOfName_1)) {
                _tmpName_6 = null;
              } else {
                _tmpName_6 = cursor.getString(_cursorIndexOfName_1);
              }
              final boolean _tmpPublished_1;
              final int _tmp_23;
              _tmp_23 = cursor.getInt(_cursorIndexOfPublished_1);
              _tmpPublished_1 = _tmp_23 != 0;
              // The story is built together with every attachment.
              _tmpStory = new PostTable.Story(_tmpId_4,_tmpName_6,_tmpPublished_1);
              final PostTable.Author _tmpAuthor_1;
              // The post author is null only if id, email, name and image are all NULL.
              if (! (_cursorIndexOfId_4_isNull && _cursorIndexOfEmail_isNull && _cursorIndexOfName_2_isNull && _cursorIndexOfImage_isNull)) {
                final long _tmpId_5;
                _tmpId_5 = cursor.getLong(_cursorIndexOfId_4);
                final String _tmpEmail;
                if (cursor.isNull(_cursorIndexOfEmail)) {
                  _tmpEmail = null;
                } else {
                  _tmpEmail = cursor.getString(_cursorIndexOfEmail);
                }
                final String _tmpName_7;
                if (cursor.isNull(_cursorIndexOfName_2)) {
                  _tmpName_7 = null;
                } else {
                  _tmpName_7 = cursor.getString(_cursorIndexOfName_2);
                }
                final String _tmpImage_2;
                if (cursor.isNull(_cursorIndexOfImage)) {
                  _tmpImage_2 = null;
                } else {
                  _tmpImage_2 = cursor.getString(_cursorIndexOfImage);
                }
                _tmpAuthor_1 = new PostTable.Author(_tmpId_5,_tmpEmail,_tmpName_7,_tmpImage_2);
              }  else  {
                _tmpAuthor_1 = null;
              }
              final PostTable.Permissions _tmpPermissions_1;
              final boolean _tmpAllowToDelete;
              final int _tmp_24;
              _tmp_24 = cursor.getInt(_cursorIndexOfAllowToDelete);
              _tmpAllowToDelete = _tmp_24 != 0;
              final boolean _tmpAllowToUpdate;
              final int _tmp_25;
              _tmp_25 = cursor.getInt(_cursorIndexOfAllowToUpdate);
              _tmpAllowToUpdate = _tmp_25 != 0;
              _tmpPermissions_1 = new PostTable.Permissions(_tmpAllowToDelete,_tmpAllowToUpdate);
              _tmpAttachment = new ItemEntity(_tmpId_3,_tmpCreatedAt,_tmpUpdatedAt,_tmpPublishedAt,_tmpHeadline,_tmpOptions,_tmpStory,_tmpAuthor_1,_tmpContent,_tmpComments,_tmpCommentsCount,_tmpLocale,_tmpVersion,_tmpPermissions_1,_tmpPinnedToNewsfeed,_tmpPublished);
              // Position and channel are set after construction because ItemEntity's constructor
              // does not take them.
              _tmpAttachment.setPosition(cursor.getInt(_cursorIndexOfPosition));
              _tmpAttachment.setChannel(cursor.getLong(_cursorIndexOfChannel));
            }  else  {
              _tmpAttachment = null;
            }
            final MessageEntity.ChatInfo _tmpChat;
            // Chat info, positions 39 to 41, uses the nullable access type conversion.
            if (! (_cursorIndexOfName_3_isNull && _cursorIndexOfDescription_isNull && _cursorIndexOfAccessType_isNull)) {
              final String _tmpName_8;
              if (cursor.isNull(_cursorIndexOfName_3)) {
                _tmpName_8 = null;
              } else {
                _tmpName_8 = cursor.getString(_cursorIndexOfName_3);
              }
              final String _tmpDescription_2;
              if (cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription_2 = null;
              } else {
                _tmpDescription_2 = cursor.getString(_cursorIndexOfDescription);
              }
              final ChatAccessType _tmpAccessType_2;
              if (cursor.isNull(_cursorIndexOfAccessType)) {
                _tmpAccessType_2 = null;
              } else {
                _tmpAccessType_2 = __ChatAccessType_stringToEnum(cursor.getString(_cursorIndexOfAccessType));
              }
              _tmpChat = new MessageEntity.ChatInfo(_tmpName_8,_tmpDescription_2,_tmpAccessType_2);
            }  else  {
              _tmpChat = null;
            }
            final MessageEntity.MembersInfo _tmpMembers;
            // Members info is present if either list column is non-null.
            if (! (_cursorIndexOfIds_isNull && _cursorIndexOfNames_isNull)) {
              final List<Long> _tmpIds;
              final String _tmp_27;
              if (cursor.isNull(_cursorIndexOfIds)) {
                _tmp_27 = null;
              } else {
                _tmp_27 = cursor.getString(_cursorIndexOfIds);
              }
              _tmpIds = __longListTypeConverter.fromDb(_tmp_27);
              final List<String> _tmpNames;
              final String _tmp_28;
              if (cursor.isNull(_cursorIndexOfNames)) {
                _tmp_28 = null;
              } else {
                _tmp_28 = cursor.getString(_cursorIndexOfNames);
              }
              _tmpNames = __stringListTypeConverter.fromDb(_tmp_28);
              _tmpMembers = new MessageEntity.MembersInfo(_tmpIds,_tmpNames);
            }  else  {
              _tmpMembers = null;
            }
            final MessageEntity.PinnedStory _tmpPinnedStory;
            // The pinned story's id and channel id are read as primitives once any of its four
            // columns has a value.
            if (! (_cursorIndexOfId_5_isNull && _cursorIndexOfChannelId_isNull && _cursorIndexOfTitle_isNull && _cursorIndexOfSubtitle_isNull)) {
              final long _tmpId_6;
              _tmpId_6 = cursor.getLong(_cursorIndexOfId_5);
              final long _tmpChannelId_1;
              _tmpChannelId_1 = cursor.getLong(_cursorIndexOfChannelId);
              final String _tmpTitle;
              if (cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpSubtitle;
              if (cursor.isNull(_cursorIndexOfSubtitle)) {
                _tmpSubtitle = null;
              } else {
                _tmpSubtitle = cursor.getString(_cursorIndexOfSubtitle);
              }
              _tmpPinnedStory = new MessageEntity.PinnedStory(_tmpId_6,_tmpChannelId_1,_tmpTitle,_tmpSubtitle);
            }  else  {
              _tmpPinnedStory = null;
            }
            final MessageEntity.PinnedPost _tmpPinnedPost;
            // The pinned post's type may be null and is passed to the converter as is.
            if (! (_cursorIndexOfId_6_isNull && _cursorIndexOfStoryId_isNull && _cursorIndexOfChannelId_1_isNull && _cursorIndexOfTitle_1_isNull && _cursorIndexOfType_1_isNull)) {
              final long _tmpId_7;
              _tmpId_7 = cursor.getLong(_cursorIndexOfId_6);
              final long _tmpStoryId;
              _tmpStoryId = cursor.getLong(_cursorIndexOfStoryId);
              final long _tmpChannelId_2;
              _tmpChannelId_2 = cursor.getLong(_cursorIndexOfChannelId_1);
              final String _tmpTitle_1;
              if (cursor.isNull(_cursorIndexOfTitle_1)) {
                _tmpTitle_1 = null;
              } else {
                _tmpTitle_1 = cursor.getString(_cursorIndexOfTitle_1);
              }
              final PostType _tmpType_2;
              final String _tmp_29;
              if (cursor.isNull(_cursorIndexOfType_1)) {
                _tmp_29 = null;
              } else {
                _tmp_29 = cursor.getString(_cursorIndexOfType_1);
              }
              _tmpType_2 = __postTypeConverter.fromDb(_tmp_29);
              _tmpPinnedPost = new MessageEntity.PinnedPost(_tmpId_7,_tmpStoryId,_tmpChannelId_2,_tmpTitle_1,_tmpType_2);
            }  else  {
              _tmpPinnedPost = null;
            }
            final MessageEntity.Reactions _tmpReactions;
            // The six reaction counts form one object, which is null only when all six are NULL.
            if (! (_cursorIndexOfLikes_isNull && _cursorIndexOfLove_isNull && _cursorIndexOfHaha_isNull && _cursorIndexOfWow_isNull && _cursorIndexOfSad_isNull && _cursorIndexOfAngry_isNull)) {
              final int _tmpLikes;
              _tmpLikes = cursor.getInt(_cursorIndexOfLikes);
              final int _tmpLove;
              _tmpLove = cursor.getInt(_cursorIndexOfLove);
              final int _tmpHaha;
              _tmpHaha = cursor.getInt(_cursorIndexOfHaha);
              final int _tmpWow;
              _tmpWow = cursor.getInt(_cursorIndexOfWow);
              final int _tmpSad;
              _tmpSad = cursor.getInt(_cursorIndexOfSad);
              final int _tmpAngry;
              _tmpAngry = cursor.getInt(_cursorIndexOfAngry);
              _tmpReactions = new MessageEntity.Reactions(_tmpLikes,_tmpLove,_tmpHaha,_tmpWow,_tmpSad,_tmpAngry);
            }  else  {
              _tmpReactions = null;
            }
            // Builds the message from its parts, in the same argument order as the Flow reader.
            _tmpFullMessage = new FullMessageView(_tmpId_1,_tmpChatId,_tmpType_1,_tmpCreated_2,_tmpText,_tmpIsRead,_tmpIsSeen,_tmpSelf,_tmpDeleted,_tmpAuthor,_tmpAttachment,_tmpChat,_tmpMembers,_tmpPinnedStory,_tmpPinnedPost,_tmpReactions);
          }
          // Adds the decoded message, which may be null, to the chat values to form the page item.
          _item = new ChatPreview(_tmpId,_tmpChannelId,_tmpName,_tmpDescription,_tmpType,_tmpAccessType,_tmpPermissions,_tmpCreated,_tmpUpdated,_tmpReceivePush,_tmpImage,_tmpUnread,_tmpUsersCount,_tmpRecipientId,_tmpStoryIdPinned,_tmpFullMessage);
          _result.add(_item);
        }
        // The list holds as many previews as the cursor has rows for this page.
        return _result;
      }
    };
  }

  /**
   * Paged form of getFollowedChatPreviewListFlow, with the same SQL, filter and order, loaded one
   * page at a time.
   */
  @Override
  public PagingSource<Integer, ChatPreview> observeFollowedChats() {
    // Group chats without a message pass the filter and sort after all rows with an m_id, so they
    // fill the last pages.
    final String _sql = "SELECT `m_id`, `m_chatId`, `m_type`, `m_created`, `m_text`, `m_is_read`, `m_is_seen`, `m_self`, `m_deleted`, `m_author_id`, `m_author_name`, `m_author_avatar`, `m_attachment_id`, `m_attachment_position`, `m_attachment_channel`, `m_attachment_created_at`, `m_attachment_updated_at`, `m_attachment_published_at`, `m_attachment_headline`, `m_attachment_content`, `m_attachment_comments`, `m_attachment_comments_count`, `m_attachment_locale`, `m_attachment_version`, `m_attachment_pinned_to_newsfeed`, `m_attachment_published`, `m_attachment_options_show_author`, `m_attachment_options_show_comments`, `m_attachment_options_show_reactions`, `m_attachment_options_allow_sharing`, `m_attachment_story_id`, `m_attachment_story_name`, `m_attachment_story_published`, `m_attachment_author_id`, `m_attachment_author_email`, `m_attachment_author_name`, `m_attachment_author_image`, `m_attachment_permissions_allow_to_delete`, `m_attachment_permissions_allow_to_update`, `m_chat_info_name`, `m_chat_info_description`, `m_chat_info_accessType`, `m_members_info_ids`, `m_members_info_names`, `m_pinned_story_id`, `m_pinned_story_channel_id`, `m_pinned_story_title`, `m_pinned_story_subtitle`, `m_pinned_post_id`, `m_pinned_post_story_id`, `m_pinned_post_channel_id`, `m_pinned_post_title`, `m_pinned_post_type`, `m_reactions_likes`, `m_reactions_love`, `m_reactions_haha`, `m_reactions_wow`, `m_reactions_sad`, `m_reactions_angry`, `c_id`, `c_channel_id`, `c_name`, `c_description`, `c_type`, `c_access_type`, `c_permissions`, `c_created`, `c_updated`, `c_receive_push`, `c_image`, `c_unread`, `c_users_count`, `c_recipient_id`, `c_story_id_pinned` FROM chats_preview WHERE (c_type = 'Group' AND c_permissions IN('Admin','Member','Reader')) OR (c_type = 'Direct' AND m_type IN ('message','attachment')) ORDER BY m_id DESC, c_name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The source is invalidated when chats_preview's tables change, and a new source then reloads
    // from the current offset position.
    return new LimitOffsetPagingSource<ChatPreview>(_statement, __db, "chats_preview") {
      @Override
      protected List<ChatPreview> convertRows(final Cursor cursor) {
        final int _cursorIndexOfId = 0;
        final int _cursorIndexOfChatId = 1;
        final int _cursorIndexOfType = 2;
        final int _cursorIndexOfCreated = 3;
        final int _cursorIndexOfText = 4;
        final int _cursorIndexOfIsRead = 5;
        final int _cursorIndexOfIsSeen = 6;
        final int _cursorIndexOfSelf = 7;
        final int _cursorIndexOfDeleted = 8;
        final int _cursorIndexOfId_1 = 9;
        final int _cursorIndexOfName = 10;
        final int _cursorIndexOfAvatar = 11;
        final int _cursorIndexOfId_2 = 12;
        final int _cursorIndexOfPosition = 13;
        final int _cursorIndexOfChannel = 14;
        final int _cursorIndexOfCreatedAt = 15;
        final int _cursorIndexOfUpdatedAt = 16;
        final int _cursorIndexOfPublishedAt = 17;
        final int _cursorIndexOfHeadline = 18;
        final int _cursorIndexOfContent = 19;
        final int _cursorIndexOfComments = 20;
        final int _cursorIndexOfCommentsCount = 21;
        final int _cursorIndexOfLocale = 22;
        final int _cursorIndexOfVersion = 23;
        final int _cursorIndexOfPinnedToNewsFeed = 24;
        final int _cursorIndexOfPublished = 25;
        final int _cursorIndexOfShowAuthor = 26;
        final int _cursorIndexOfShowComments = 27;
        final int _cursorIndexOfShowReactions = 28;
        final int _cursorIndexOfAllowSharing = 29;
        final int _cursorIndexOfId_3 = 30;
        final int _cursorIndexOfName_1 = 31;
        final int _cursorIndexOfPublished_1 = 32;
        final int _cursorIndexOfId_4 = 33;
        final int _cursorIndexOfEmail = 34;
        final int _cursorIndexOfName_2 = 35;
        final int _cursorIndexOfImage = 36;
        final int _cursorIndexOfAllowToDelete = 37;
        final int _cursorIndexOfAllowToUpdate = 38;
        final int _cursorIndexOfName_3 = 39;
        final int _cursorIndexOfDescription = 40;
        final int _cursorIndexOfAccessType = 41;
        final int _cursorIndexOfIds = 42;
        final int _cursorIndexOfNames = 43;
        final int _cursorIndexOfId_5 = 44;
        final int _cursorIndexOfChannelId = 45;
        final int _cursorIndexOfTitle = 46;
        final int _cursorIndexOfSubtitle = 47;
        final int _cursorIndexOfId_6 = 48;
        final int _cursorIndexOfStoryId = 49;
        final int _cursorIndexOfChannelId_1 = 50;
        final int _cursorIndexOfTitle_1 = 51;
        final int _cursorIndexOfType_1 = 52;
        final int _cursorIndexOfLikes = 53;
        final int _cursorIndexOfLove = 54;
        final int _cursorIndexOfHaha = 55;
        final int _cursorIndexOfWow = 56;
        final int _cursorIndexOfSad = 57;
        final int _cursorIndexOfAngry = 58;
        final int _cursorIndexOfId_7 = 59;
        final int _cursorIndexOfChannelId_2 = 60;
        final int _cursorIndexOfName_4 = 61;
        final int _cursorIndexOfDescription_1 = 62;
        final int _cursorIndexOfType_2 = 63;
        final int _cursorIndexOfAccessType_1 = 64;
        final int _cursorIndexOfPermissions = 65;
        final int _cursorIndexOfCreated_1 = 66;
        final int _cursorIndexOfUpdated = 67;
        final int _cursorIndexOfReceivePush = 68;
        final int _cursorIndexOfImage_1 = 69;
        final int _cursorIndexOfUnread = 70;
        final int _cursorIndexOfUsersCount = 71;
        final int _cursorIndexOfRecipientId = 72;
        final int _cursorIndexOfStoryIdPinned = 73;
        // One preview per row of this page.
        final List<ChatPreview> _result = new ArrayList<ChatPreview>(cursor.getCount());
        while(cursor.moveToNext()) {
          final ChatPreview _item;
          final long _tmpId;
          _tmpId = cursor.getLong(_cursorIndexOfId_7);
          final Long _tmpChannelId;
          if (cursor.isNull(_cursorIndexOfChannelId_2)) {
            _tmpChannelId = null;
          } else {
            _tmpChannelId = cursor.getLong(_cursorIndexOfChannelId_2);
          }
          final String _tmpName;
          if (cursor.isNull(_cursorIndexOfName_4)) {
            _tmpName = null;
          } else {
            _tmpName = cursor.getString(_cursorIndexOfName_4);
          }
          final String _tmpDescription;
          if (cursor.isNull(_cursorIndexOfDescription_1)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = cursor.getString(_cursorIndexOfDescription_1);
          }
          final ChatType _tmpType;
          final String _tmp;
          _tmp = cursor.getString(_cursorIndexOfType_2);
          // The chat type must be Direct or Group. Any other stored text stops the page from
          // loading.
          _tmpType = __ChatType_stringToEnum(_tmp);
          final ChatAccessType _tmpAccessType;
          final String _tmp_1;
          _tmp_1 = cursor.getString(_cursorIndexOfAccessType_1);
          _tmpAccessType = __ChatAccessType_stringToEnum(_tmp_1);
          final ChatAccess _tmpPermissions;
          final String _tmp_2;
          if (cursor.isNull(_cursorIndexOfPermissions)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getString(_cursorIndexOfPermissions);
          }
          _tmpPermissions = __chatPermissionsConverter.fromDb(_tmp_2);
          final Date _tmpCreated;
          final long _tmp_3;
          _tmp_3 = cursor.getLong(_cursorIndexOfCreated_1);
          _tmpCreated = __dateConverter.from(_tmp_3);
          final Date _tmpUpdated;
          final long _tmp_4;
          _tmp_4 = cursor.getLong(_cursorIndexOfUpdated);
          _tmpUpdated = __dateConverter.from(_tmp_4);
          final boolean _tmpReceivePush;
          final int _tmp_5;
          _tmp_5 = cursor.getInt(_cursorIndexOfReceivePush);
          _tmpReceivePush = _tmp_5 != 0;
          final String _tmpImage;
          if (cursor.isNull(_cursorIndexOfImage_1)) {
            _tmpImage = null;
          } else {
            _tmpImage = cursor.getString(_cursorIndexOfImage_1);
          }
          // A NULL unread count stays null in the preview.
          final Integer _tmpUnread;
          if (cursor.isNull(_cursorIndexOfUnread)) {
            _tmpUnread = null;
          } else {
            _tmpUnread = cursor.getInt(_cursorIndexOfUnread);
          }
          final int _tmpUsersCount;
          _tmpUsersCount = cursor.getInt(_cursorIndexOfUsersCount);
          final Long _tmpRecipientId;
          if (cursor.isNull(_cursorIndexOfRecipientId)) {
            _tmpRecipientId = null;
          } else {
            _tmpRecipientId = cursor.getLong(_cursorIndexOfRecipientId);
          }
          final long _tmpStoryIdPinned;
          _tmpStoryIdPinned = cursor.getLong(_cursorIndexOfStoryIdPinned);
          // A group chat row whose m_ columns are all NULL decodes to a preview with no message.
          final FullMessageView _tmpFullMessage;
          final boolean _cursorIndexOfId_isNull = cursor.isNull(_cursorIndexOfId);
          final boolean _cursorIndexOfChatId_isNull = cursor.isNull(_cursorIndexOfChatId);
          final boolean _cursorIndexOfType_isNull = cursor.isNull(_cursorIndexOfType);
          final boolean _cursorIndexOfCreated_isNull = cursor.isNull(_cursorIndexOfCreated);
          final boolean _cursorIndexOfText_isNull = cursor.isNull(_cursorIndexOfText);
          final boolean _cursorIndexOfIsRead_isNull = cursor.isNull(_cursorIndexOfIsRead);
          final boolean _cursorIndexOfIsSeen_isNull = cursor.isNull(_cursorIndexOfIsSeen);
          final boolean _cursorIndexOfSelf_isNull = cursor.isNull(_cursorIndexOfSelf);
          final boolean _cursorIndexOfDeleted_isNull = cursor.isNull(_cursorIndexOfDeleted);
          final boolean _cursorIndexOfId_1_isNull = cursor.isNull(_cursorIndexOfId_1);
          final boolean _cursorIndexOfName_isNull = cursor.isNull(_cursorIndexOfName);
          final boolean _cursorIndexOfAvatar_isNull = cursor.isNull(_cursorIndexOfAvatar);
          final boolean _cursorIndexOfId_2_isNull = cursor.isNull(_cursorIndexOfId_2);
          final boolean _cursorIndexOfPosition_isNull = cursor.isNull(_cursorIndexOfPosition);
          final boolean _cursorIndexOfChannel_isNull = cursor.isNull(_cursorIndexOfChannel);
          final boolean _cursorIndexOfCreatedAt_isNull = cursor.isNull(_cursorIndexOfCreatedAt);
          final boolean _cursorIndexOfUpdatedAt_isNull = cursor.isNull(_cursorIndexOfUpdatedAt);
          final boolean _cursorIndexOfPublishedAt_isNull = cursor.isNull(_cursorIndexOfPublishedAt);
          final boolean _cursorIndexOfHeadline_isNull = cursor.isNull(_cursorIndexOfHeadline);
          final boolean _cursorIndexOfContent_isNull = cursor.isNull(_cursorIndexOfContent);
          final boolean _cursorIndexOfComments_isNull = cursor.isNull(_cursorIndexOfComments);
          final boolean _cursorIndexOfCommentsCount_isNull = cursor.isNull(_cursorIndexOfCommentsCount);
          final boolean _cursorIndexOfLocale_isNull = cursor.isNull(_cursorIndexOfLocale);
          final boolean _cursorIndexOfVersion_isNull = cursor.isNull(_cursorIndexOfVersion);
          final boolean _cursorIndexOfPinnedToNewsFeed_isNull = cursor.isNull(_cursorIndexOfPinnedToNewsFeed);
          final boolean _cursorIndexOfPublished_isNull = cursor.isNull(_cursorIndexOfPublished);
          final boolean _cursorIndexOfShowAuthor_isNull = cursor.isNull(_cursorIndexOfShowAuthor);
          final boolean _cursorIndexOfShowComments_isNull = cursor.isNull(_cursorIndexOfShowComments);
          final boolean _cursorIndexOfShowReactions_isNull = cursor.isNull(_cursorIndexOfShowReactions);
          final boolean _cursorIndexOfAllowSharing_isNull = cursor.isNull(_cursorIndexOfAllowSharing);
          final boolean _cursorIndexOfId_3_isNull = cursor.isNull(_cursorIndexOfId_3);
          final boolean _cursorIndexOfName_1_isNull = cursor.isNull(_cursorIndexOfName_1);
          final boolean _cursorIndexOfPublished_1_isNull = cursor.isNull(_cursorIndexOfPublished_1);
          final boolean _cursorIndexOfId_4_isNull = cursor.isNull(_cursorIndexOfId_4);
          final boolean _cursorIndexOfEmail_isNull = cursor.isNull(_cursorIndexOfEmail);
          final boolean _cursorIndexOfName_2_isNull = cursor.isNull(_cursorIndexOfName_2);
          final boolean _cursorIndexOfImage_isNull = cursor.isNull(_cursorIndexOfImage);
          final boolean _cursorIndexOfAllowToDelete_isNull = cursor.isNull(_cursorIndexOfAllowToDelete);
          final boolean _cursorIndexOfAllowToUpdate_isNull = cursor.isNull(_cursorIndexOfAllowToUpdate);
          final boolean _cursorIndexOfName_3_isNull = cursor.isNull(_cursorIndexOfName_3);
          final boolean _cursorIndexOfDescription_isNull = cursor.isNull(_cursorIndexOfDescription);
          final boolean _cursorIndexOfAccessType_isNull = cursor.isNull(_cursorIndexOfAccessType);
          final boolean _cursorIndexOfIds_isNull = cursor.isNull(_cursorIndexOfIds);
          final boolean _cursorIndexOfNames_isNull = cursor.isNull(_cursorIndexOfNames);
          final boolean _cursorIndexOfId_5_isNull = cursor.isNull(_cursorIndexOfId_5);
          final boolean _cursorIndexOfChannelId_isNull = cursor.isNull(_cursorIndexOfChannelId);
          final boolean _cursorIndexOfTitle_isNull = cursor.isNull(_cursorIndexOfTitle);
          final boolean _cursorIndexOfSubtitle_isNull = cursor.isNull(_cursorIndexOfSubtitle);
          final boolean _cursorIndexOfId_6_isNull = cursor.isNull(_cursorIndexOfId_6);
          final boolean _cursorIndexOfStoryId_isNull = cursor.isNull(_cursorIndexOfStoryId);
          final boolean _cursorIndexOfChannelId_1_isNull = cursor.isNull(_cursorIndexOfChannelId_1);
          final boolean _cursorIndexOfTitle_1_isNull = cursor.isNull(_cursorIndexOfTitle_1);
          final boolean _cursorIndexOfType_1_isNull = cursor.isNull(_cursorIndexOfType_1);
          final boolean _cursorIndexOfLikes_isNull = cursor.isNull(_cursorIndexOfLikes);
          final boolean _cursorIndexOfLove_isNull = cursor.isNull(_cursorIndexOfLove);
          final boolean _cursorIndexOfHaha_isNull = cursor.isNull(_cursorIndexOfHaha);
          final boolean _cursorIndexOfWow_isNull = cursor.isNull(_cursorIndexOfWow);
          final boolean _cursorIndexOfSad_isNull = cursor.isNull(_cursorIndexOfSad);
          final boolean _cursorIndexOfAngry_isNull = cursor.isNull(_cursorIndexOfAngry);
          // All 59 m_ flags must be true for the message to be null. Any single value builds it.
          if (_cursorIndexOfId_isNull && _cursorIndexOfChatId_isNull && _cursorIndexOfType_isNull && _cursorIndexOfCreated_isNull && _cursorIndexOfText_isNull && _cursorIndexOfIsRead_isNull && _cursorIndexOfIsSeen_isNull && _cursorIndexOfSelf_isNull && _cursorIndexOfDeleted_isNull && _cursorIndexOfId_1_isNull && _cursorIndexOfName_isNull && _cursorIndexOfAvatar_isNull && _cursorIndexOfId_2_isNull && _cursorIndexOfPosition_isNull && _cursorIndexOfChannel_isNull && _cursorIndexOfCreatedAt_isNull && _cursorIndexOfUpdatedAt_isNull && _cursorIndexOfPublishedAt_isNull && _cursorIndexOfHeadline_isNull && _cursorIndexOfContent_isNull && _cursorIndexOfComments_isNull && _cursorIndexOfCommentsCount_isNull && _cursorIndexOfLocale_isNull && _cursorIndexOfVersion_isNull && _cursorIndexOfPinnedToNewsFeed_isNull && _cursorIndexOfPublished_isNull && _cursorIndexOfShowAuthor_isNull && _cursorIndexOfShowComments_isNull && _cursorIndexOfShowReactions_isNull && _cursorIndexOfAllowSharing_isNull && _cursorIndexOfId_3_isNull && _cursorIndexOfName_1_isNull && _cursorIndexOfPublished_1_isNull && _cursorIndexOfId_4_isNull && _cursorIndexOfEmail_isNull && _cursorIndexOfName_2_isNull && _cursorIndexOfImage_isNull && _cursorIndexOfAllowToDelete_isNull && _cursorIndexOfAllowToUpdate_isNull && _cursorIndexOfName_3_isNull && _cursorIndexOfDescription_isNull && _cursorIndexOfAccessType_isNull && _cursorIndexOfIds_isNull && _cursorIndexOfNames_isNull && _cursorIndexOfId_5_isNull && _cursorIndexOfChannelId_isNull && _cursorIndexOfTitle_isNull && _cursorIndexOfSubtitle_isNull && _cursorIndexOfId_6_isNull && _cursorIndexOfStoryId_isNull && _cursorIndexOfChannelId_1_isNull && _cursorIndexOfTitle_1_isNull && _cursorIndexOfType_1_isNull && _cursorIndexOfLikes_isNull && _cursorIndexOfLove_isNull && _cursorIndexOfHaha_isNull && _cursorIndexOfWow_isNull && _cursorIndexOfSad_isNull && _cursorIndexOfAngry_isNull) {
            _tmpFullMessage = null;
          } else {
            final long _tmpId_1;
            _tmpId_1 = cursor.getLong(_cursorIndexOfId);
            final long _tmpChatId;
            _tmpChatId = cursor.getLong(_cursorIndexOfChatId);
            final MessageType _tmpType_1;
            final String _tmp_6;
            if (cursor.isNull(_cursorIndexOfType)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = cursor.getString(_cursorIndexOfType);
            }
            _tmpType_1 = __messageTypeConverter.fromDb(_tmp_6);
            final Date _tmpCreated_2;
            final long _tmp_7;
            _tmp_7 = cursor.getLong(_cursorIndexOfCreated);
            _tmpCreated_2 = __dateConverter.from(_tmp_7);
            final String _tmpText;
            if (cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = cursor.getString(_cursorIndexOfText);
            }
            final boolean _tmpIsRead;
            final int _tmp_8;
            _tmp_8 = cursor.getInt(_cursorIndexOfIsRead);
            _tmpIsRead = _tmp_8 != 0;
            final boolean _tmpIsSeen;
            final int _tmp_9;
            _tmp_9 = cursor.getInt(_cursorIndexOfIsSeen);
            _tmpIsSeen = _tmp_9 != 0;
            final boolean _tmpSelf;
            final int _tmp_10;
            _tmp_10 = cursor.getInt(_cursorIndexOfSelf);
            _tmpSelf = _tmp_10 != 0;
            final boolean _tmpDeleted;
            final int _tmp_11;
            _tmp_11 = cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp_11 != 0;
            final FullMessageView.Member _tmpAuthor;
            final long _tmpId_2;
            _tmpId_2 = cursor.getLong(_cursorIndexOfId_1);
            final String _tmpName_5;
            if (cursor.isNull(_cursorIndexOfName)) {
              _tmpName_5 = null;
            } else {
              _tmpName_5 = cursor.getString(_cursorIndexOfName);
            }
            final String _tmpAvatar;
            if (cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = cursor.getString(_cursorIndexOfAvatar);
            }
            // The author is always present once the message is.
            _tmpAuthor = new FullMessageView.Member(_tmpId_2,_tmpName_5,_tmpAvatar);
            final ItemEntity _tmpAttachment;
            // The attachment is built from positions 12 to 38 when any of them has a value.
            if (! (_cursorIndexOfId_2_isNull && _cursorIndexOfPosition_isNull && _cursorIndexOfChannel_isNull && _cursorIndexOfCreatedAt_isNull && _cursorIndexOfUpdatedAt_isNull && _cursorIndexOfPublishedAt_isNull && _cursorIndexOfHeadline_isNull && _cursorIndexOfContent_isNull && _cursorIndexOfComments_isNull && _cursorIndexOfCommentsCount_isNull && _cursorIndexOfLocale_isNull && _cursorIndexOfVersion_isNull && _cursorIndexOfPinnedToNewsFeed_isNull && _cursorIndexOfPublished_isNull && _cursorIndexOfShowAuthor_isNull && _cursorIndexOfShowComments_isNull && _cursorIndexOfShowReactions_isNull && _cursorIndexOfAllowSharing_isNull && _cursorIndexOfId_3_isNull && _cursorIndexOfName_1_isNull && _cursorIndexOfPublished_1_isNull && _cursorIndexOfId_4_isNull && _cursorIndexOfEmail_isNull && _cursorIndexOfName_2_isNull && _cursorIndexOfImage_isNull && _cursorIndexOfAllowToDelete_isNull && _cursorIndexOfAllowToUpdate_isNull)) {
              final long _tmpId_3;
              _tmpId_3 = cursor.getLong(_cursorIndexOfId_2);
              final Date _tmpCreatedAt;
              final long _tmp_12;
              _tmp_12 = cursor.getLong(_cursorIndexOfCreatedAt);
              _tmpCreatedAt = __dateConverter.from(_tmp_12);
              final Date _tmpUpdatedAt;
              final long _tmp_13;
              _tmp_13 = cursor.getLong(_cursorIndexOfUpdatedAt);
              _tmpUpdatedAt = __dateConverter.from(_tmp_13);
              final Date _tmpPublishedAt;
              final long _tmp_14;
              _tmp_14 = cursor.getLong(_cursorIndexOfPublishedAt);
              _tmpPublishedAt = __dateConverter.from(_tmp_14);
              final String _tmpHeadline;
              if (cursor.isNull(_cursorIndexOfHeadline)) {
                _tmpHeadline = null;
              } else {
                _tmpHeadline = cursor.getString(_cursorIndexOfHeadline);
              }
              final PostTableContent _tmpContent;
              final String _tmp_15;
              if (cursor.isNull(_cursorIndexOfContent)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = cursor.getString(_cursorIndexOfContent);
              }
              _tmpContent = postTableContentConverter.from(_tmp_15);
              final List<PostTable.PostComment> _tmpComments;
              final String _tmp_16;
              if (cursor.isNull(_cursorIndexOfComments)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = cursor.getString(_cursorIndexOfComments);
              }
              _tmpComments = postCommentConverter.from(_tmp_16);
              final int _tmpCommentsCount;
              _tmpCommentsCount = cursor.getInt(_cursorIndexOfCommentsCount);
              final String _tmpLocale;
              if (cursor.isNull(_cursorIndexOfLocale)) {
                _tmpLocale = null;
              } else {
                _tmpLocale = cursor.getString(_cursorIndexOfLocale);
              }
              final String _tmpVersion;
              if (cursor.isNull(_cursorIndexOfVersion)) {
                _tmpVersion = null;
              } else {
                _tmpVersion = cursor.getString(_cursorIndexOfVersion);
              }
              final boolean _tmpPinnedToNewsfeed;
              final int _tmp_17;
              _tmp_17 = cursor.getInt(_cursorIndexOfPinnedToNewsFeed);
              _tmpPinnedToNewsfeed = _tmp_17 != 0;
              final boolean _tmpPublished;
              final int _tmp_18;
              _tmp_18 = cursor.getInt(_cursorIndexOfPublished);
              _tmpPublished = _tmp_18 != 0;
              final PostTable.Options _tmpOptions;
              final boolean _tmpShowAuthor;
              final int _tmp_19;
              _tmp_19 = cursor.getInt(_cursorIndexOfShowAuthor);
              _tmpShowAuthor = _tmp_19 != 0;
              final boolean _tmpShowComments;
              final int _tmp_20;
              _tmp_20 = cursor.getInt(_cursorIndexOfShowComments);
              _tmpShowComments = _tmp_20 != 0;
              final boolean _tmpShowReactions;
              final int _tmp_21;
              _tmp_21 = cursor.getInt(_cursorIndexOfShowReactions);
              _tmpShowReactions = _tmp_21 != 0;
              final boolean _tmpAllowSharing;
              final int _tmp_22;
              _tmp_22 = cursor.getInt(_cursorIndexOfAllowSharing);
              _tmpAllowSharing = _tmp_22 != 0;
              _tmpOptions = new PostTable.Options(_tmpShowAuthor,_tmpShowComments,_tmpShowReactions,_tmpAllowSharing);
              final PostTable.Story _tmpStory;
              final long _tmpId_4;
              _tmpId_4 = cursor.getLong(_cursorIndexOfId_3);
              final String _tmpName_6;
              if (cursor.isNull(_cursorIndexOfName_1)) {
                _tmpName_6 = null;
              } else {
                _tmpName_6 = cursor.getString(_cursorIndexOfName_1);
              }
              final boolean _tmpPublished_1;
              final int _tmp_23;
              _tmp_23 = cursor.getInt(_cursorIndexOfPublished_1);
              _tmpPublished_1 = _tmp_23 != 0;
              _tmpStory = new PostTable.Story(_tmpId_4,_tmpName_6,_tmpPublished_1);
              final PostTable.Author _tmpAuthor_1;
              // The post author is null only when its four columns are all NULL.
              if (! (_cursorIndexOfId_4_isNull && _cursorIndexOfEmail_isNull && _cursorIndexOfName_2_isNull && _cursorIndexOfImage_isNull)) {
                final long _tmpId_5;
                _tmpId_5 = cursor.getLong(_cursorIndexOfId_4);
                final String _tmpEmail;
                if (cursor.isNull(_cursorIndexOfEmail)) {
                  _tmpEmail = null;
                } else {
                  _tmpEmail = cursor.getString(_cursorIndexOfEmail);
                }
                final String _tmpName_7;
                if (cursor.isNull(_cursorIndexOfName_2)) {
                  _tmpName_7 = null;
                } else {
                  _tmpName_7 = cursor.getString(_cursorIndexOfName_2);
                }
                final String _tmpImage_2;
                if (cursor.isNull(_cursorIndexOfImage)) {
                  _tmpImage_2 = null;
                } else {
                  _tmpImage_2 = cursor.getString(_cursorIndexOfImage);
                }
                _tmpAuthor_1 = new PostTable.Author(_tmpId_5,_tmpEmail,_tmpName_7,_tmpImage_2);
              }  else  {
                _tmpAuthor_1 = null;
              }
              final PostTable.Permissions _tmpPermissions_1;
              final boolean _tmpAllowToDelete;
              final int _tmp_24;
              _tmp_24 = cursor.getInt(_cursorIndexOfAllowToDelete);
              _tmpAllowToDelete = _tmp_24 != 0;
              final boolean _tmpAllowToUpdate;
              final int _tmp_25;
              _tmp_25 = cursor.getInt(_cursorIndexOfAllowToUpdate);
              _tmpAllowToUpdate = _tmp_25 != 0;
              _tmpPermissions_1 = new PostTable.Permissions(_tmpAllowToDelete,_tmpAllowToUpdate);
              // Sixteen constructor arguments, with position and channel set just below.
              _tmpAttachment = new ItemEntity(_tmpId_3,_tmpCreatedAt,_tmpUpdatedAt,_tmpPublishedAt,_tmpHeadline,_tmpOptions,_tmpStory,_tmpAuthor_1,_tmpContent,_tmpComments,_tmpCommentsCount,_tmpLocale,_tmpVersion,_tmpPermissions_1,_tmpPinnedToNewsfeed,_tmpPublished);
              // Position is read as an int and channel as a long, neither with a NULL check.
              _tmpAttachment.setPosition(cursor.getInt(_cursorIndexOfPosition));
              _tmpAttachment.setChannel(cursor.getLong(_cursorIndexOfChannel));
            }  else  {
              _tmpAttachment = null;
            }
            final MessageEntity.ChatInfo _tmpChat;
            // Chat info is built when any of name, description and access type is present.
            if (! (_cursorIndexOfName_3_isNull && _cursorIndexOfDescription_isNull && _cursorIndexOfAccessType_isNull)) {
              final String _tmpName_8;
              if (cursor.isNull(_cursorIndexOfName_3)) {
                _tmpName_8 = null;
              } else {
                _tmpName_8 = cursor.getString(_cursorIndexOfName_3);
              }
              final String _tmpDescription_2;
              if (cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription_2 = null;
              } else {
                _tmpDescription_2 = cursor.getString(_cursorIndexOfDescription);
              }
              final ChatAccessType _tmpAccessType_2;
              if (cursor.isNull(_cursorIndexOfAccessType)) {
                _tmpAccessType_2 = null;
              } else {
                _tmpAccessType_2 = __ChatAccessType_stringToEnum(cursor.getString(_cursorIndexOfAccessType));
              }
              _tmpChat = new MessageEntity.ChatInfo(_tmpName_8,_tmpDescription_2,_tmpAccessType_2);
            }  else  {
              _tmpChat = null;
            }
            final MessageEntity.MembersInfo _tmpMembers;
            // Each list is decoded from its own column, possibly from null.
            if (! (_cursorIndexOfIds_isNull && _cursorIndexOfNames_isNull)) {
              final List<Long> _tmpIds;
              final String _tmp_27;
              if (cursor.isNull(_cursorIndexOfIds)) {
                _tmp_27 = null;
              } else {
                _tmp_27 = cursor.getString(_cursorIndexOfIds);
              }
              _tmpIds = __longListTypeConverter.fromDb(_tmp_27);
              final List<String> _tmpNames;
              final String _tmp_28;
              if (cursor.isNull(_cursorIndexOfNames)) {
                _tmp_28 = null;
              } else {
                _tmp_28 = cursor.getString(_cursorIndexOfNames);
              }
              _tmpNames = __stringListTypeConverter.fromDb(_tmp_28);
              _tmpMembers = new MessageEntity.MembersInfo(_tmpIds,_tmpNames);
            }  else  {
              _tmpMembers = null;
            }
            final MessageEntity.PinnedStory _tmpPinnedStory;
            // The pinned story is present when any of its four columns is non-null.
            if (! (_cursorIndexOfId_5_isNull && _cursorIndexOfChannelId_isNull && _cursorIndexOfTitle_isNull && _cursorIndexOfSubtitle_isNull)) {
              final long _tmpId_6;
              _tmpId_6 = cursor.getLong(_cursorIndexOfId_5);
              final long _tmpChannelId_1;
              _tmpChannelId_1 = cursor.getLong(_cursorIndexOfChannelId);
              final String _tmpTitle;
              if (cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              }
              final String _tmpSubtitle;
              if (cursor.isNull(_cursorIndexOfSubtitle)) {
                _tmpSubtitle = null;
              } else {
                _tmpSubtitle = cursor.getString(_cursorIndexOfSubtitle);
              }
              _tmpPinnedStory = new MessageEntity.PinnedStory(_tmpId_6,_tmpChannelId_1,_tmpTitle,_tmpSubtitle);
            }  else  {
              _tmpPinnedStory = null;
            }
            final MessageEntity.PinnedPost _tmpPinnedPost;
            // The pinned post is present when any of positions 48 to 52 is non-null.
            if (! (_cursorIndexOfId_6_isNull && _cursorIndexOfStoryId_isNull && _cursorIndexOfChannelId_1_isNull && _cursorIndexOfTitle_1_isNull && _cursorIndexOfType_1_isNull)) {
              final long _tmpId_7;
              _tmpId_7 = cursor.getLong(_cursorIndexOfId_6);
              final long _tmpStoryId;
              _tmpStoryId = cursor.getLong(_cursorIndexOfStoryId);
              final long _tmpChannelId_2;
              _tmpChannelId_2 = cursor.getLong(_cursorIndexOfChannelId_1);
              final String _tmpTitle_1;
              if (cursor.isNull(_cursorIndexOfTitle_1)) {
                _tmpTitle_1 = null;
              } else {
                _tmpTitle_1 = cursor.getString(_cursorIndexOfTitle_1);
              }
              final PostType _tmpType_2;
              final String _tmp_29;
              if (cursor.isNull(_cursorIndexOfType_1)) {
                _tmp_29 = null;
              } else {
                _tmp_29 = cursor.getString(_cursorIndexOfType_1);
              }
              _tmpType_2 = __postTypeConverter.fromDb(_tmp_29);
              _tmpPinnedPost = new MessageEntity.PinnedPost(_tmpId_7,_tmpStoryId,_tmpChannelId_2,_tmpTitle_1,_tmpType_2);
            }  else  {
              _tmpPinnedPost = null;
            }
            final MessageEntity.Reactions _tmpReactions;
            // The reactions object is null only when all six counts are NULL.
            if (! (_cursorIndexOfLikes_isNull && _cursorIndexOfLove_isNull && _cursorIndexOfHaha_isNull && _cursorIndexOfWow_isNull && _cursorIndexOfSad_isNull && _cursorIndexOfAngry_isNull)) {
              final int _tmpLikes;
              _tmpLikes = cursor.getInt(_cursorIndexOfLikes);
              final int _tmpLove;
              _tmpLove = cursor.getInt(_cursorIndexOfLove);
              final int _tmpHaha;
              _tmpHaha = cursor.getInt(_cursorIndexOfHaha);
              final int _tmpWow;
              _tmpWow = cursor.getInt(_cursorIndexOfWow);
              final int _tmpSad;
              _tmpSad = cursor.getInt(_cursorIndexOfSad);
              final int _tmpAngry;
              _tmpAngry = cursor.getInt(_cursorIndexOfAngry);
              _tmpReactions = new MessageEntity.Reactions(_tmpLikes,_tmpLove,_tmpHaha,_tmpWow,_tmpSad,_tmpAngry);
            }  else  {
              _tmpReactions = null;
            }
            // The message is finished, and the chat values are combined with it below.
            _tmpFullMessage = new FullMessageView(_tmpId_1,_tmpChatId,_tmpType_1,_tmpCreated_2,_tmpText,_tmpIsRead,_tmpIsSeen,_tmpSelf,_tmpDeleted,_tmpAuthor,_tmpAttachment,_tmpChat,_tmpMembers,_tmpPinnedStory,_tmpPinnedPost,_tmpReactions);
          }
          // Builds the ChatPreview from the fifteen chat values plus the message.
          _item = new ChatPreview(_tmpId,_tmpChannelId,_tmpName,_tmpDescription,_tmpType,_tmpAccessType,_tmpPermissions,_tmpCreated,_tmpUpdated,_tmpReceivePush,_tmpImage,_tmpUnread,_tmpUsersCount,_tmpRecipientId,_tmpStoryIdPinned,_tmpFullMessage);
          _result.add(_item);
        }
        // The list holds every row of this page, in query order.
        return _result;
      }
    };
  }

  /**
   * Emits the ids of all rows in chats, and emits again after each change to the table.
   */
  @Override
  public Flow<List<Long>> observeJoinedChatsIds() {
    // Reads only the id column, so nothing is decoded beyond one number per row.
    final String _sql = "SELECT id FROM chats";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches chats, so each insert, replace or delete leads to a new list.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"chats"}, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized to the row count, with one id per row.
          final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Long _item;
            // Column 0 is the only column. A NULL id becomes a null element instead of being
            // skipped, so the list length always equals the row count.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getLong(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query object is released only when the Callable is collected, because the Flow
      // reuses it on each run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs ChatsDao's own removeChat inside withTransaction, so what that body does commits as one
   * unit.
   */
  @Override
  public Object removeChat(final long id, final Continuation<? super Unit> p1) {
    // super reaches the inherited body. Calling this method again here would recurse.
    return RoomDatabaseKt.withTransaction(__db, (c) -> ChatsDao_Impl.super.removeChat(id, c), p1);
  }

  /**
   * Runs ChatsDao's removeChats inside one transaction, so its effects on the database commit
   * together or roll back together.
   */
  @Override
  public Object removeChats(final List<Long> ids,
      final Continuation<? super Unit> p1) {
    return RoomDatabaseKt.withTransaction(__db, (c) -> ChatsDao_Impl.super.removeChats(ids, c), p1);
  }

  /**
   * Runs ChatsDao's saveChats inside one transaction. hardUpdate is passed through unchanged, and
   * its meaning is set in ChatsDao.
   */
  @Override
  public Object saveChats(final List<ChatEntity> chats, final boolean hardUpdate,
      final Continuation<? super Unit> p2) {
    // The chats list and hardUpdate reach the inherited body exactly as given.
    return RoomDatabaseKt.withTransaction(__db, (c) -> ChatsDao_Impl.super.saveChats(chats, hardUpdate, c), p2);
  }

  /**
   * Runs ChatsDao's updateOne inside withTransaction with the caller's update function, so what
   * that body writes with the function's result commits as one unit.
   */
  @Override
  public Object updateOne(final long sid, final Function1<? super ChatEntity, ChatEntity> update,
      final Continuation<? super Unit> p2) {
    // sid and update go to the inherited body unchanged. The lambda supplies the transaction's
    // continuation as c.
    return RoomDatabaseKt.withTransaction(__db, (c) -> ChatsDao_Impl.super.updateOne(sid, update, c), p2);
  }

  /**
   * Deletes every chat whose id is in the list. Since the placeholder count changes with the list
   * size, the statement is compiled fresh on each call instead of shared.
   */
  @Override
  public Object __delete(final List<Long> ids, final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // For ids [3, 4] the SQL becomes DELETE FROM chats WHERE chats.id IN(?,?). An empty list
        // gives IN() with nothing to bind.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM chats WHERE chats.id IN(");
        // The list size is read inside the Callable, so it is the size at the time the call runs
        // on the transaction dispatcher.
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled inside the Callable, so this work runs on the transaction dispatcher and not on
        // the caller's thread.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Arguments are bound in list order starting at 1.
        for (Long _item : ids) {
          // A null id binds SQL NULL, which matches no row, so it deletes nothing.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        // All bindings are done before the transaction opens. The transaction wraps only the
        // single execute, so a failure rolls it back.
        __db.beginTransaction();
        try {
          // Deletes all matching rows in one statement. Ids with no row are ignored.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Upserts one chat through the same adapter as the list overload, in a transaction of its own.
   */
  @Override
  public Object __save(final ChatEntity chat, final Continuation<? super Unit> p1) {
    // true runs the insert on Room's transaction dispatcher, the same as the other writes here.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Binds and executes once. If a row with the same id already exists, OR REPLACE
          // overwrites it.
          __insertionAdapterOfChatEntity.insert(chat);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }
}
