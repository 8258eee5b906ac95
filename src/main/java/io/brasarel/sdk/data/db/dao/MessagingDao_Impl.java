/*
 * Implements MessagingDao against a Room database. It stores and deletes message actions, deletes
 * chats together with their messages and member links, and reads messages and chat previews back
 * as FullMessageView and ChatPreview objects. Each write runs through CoroutinesRoom.execute
 * inside a begin, mark-successful, end transaction, so a thrown exception rolls the change back.
 * Reads query the messages_view and chats_preview views and rebuild each row column by column into
 * nested objects, leaving a nested object null when all of its columns are NULL. Suspend reads run
 * once, while Flow and PagingSource reads run again each time Room reports a change to the view
 * they name.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import io.brasarel.chat_sdk.db.entity.types.MessageType;
import io.brasarel.sdk.data.db.BaseConverters;
import io.brasarel.sdk.data.db.converters.ChatPermissionsConverter;
import io.brasarel.sdk.data.db.converters.LongListTypeConverter;
import io.brasarel.sdk.data.db.converters.MessageTypeConverter;
import io.brasarel.sdk.data.db.converters.PostTypeConverter;
import io.brasarel.sdk.data.db.converters.StringListTypeConverter;
import io.brasarel.sdk.data.db.tables.ItemEntity;
import io.brasarel.sdk.data.db.tables.MessageActionEntity;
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

import kotlinx.coroutines.flow.Flow;

/**
 * The class has no mutable state of its own. Every field is final and assigned once, either at
 * declaration or in the constructor: the database handle, the insertion adapter, the converters
 * and the four shared delete statements. The unchecked and deprecation warnings are silenced for
 * the whole class, not for single members.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessagingDao_Impl implements MessagingDao {
  // Every statement, query and transaction in this class goes through this database. Each write is
  // bracketed by beginTransaction, setTransactionSuccessful and endTransaction on it, and every
  // read cursor comes from DBUtil.query on it.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement for message_actions and binds one entity at a time into
  // it. saveMessageActions is the one method here that uses it. The column order in its query must
  // match the bind indexes in its bind method.
  private final EntityInsertionAdapter<MessageActionEntity> __insertionAdapterOfMessageActionEntity;

  // Converts MessageActionEntity.Type to and from the text stored in the type column. toDb is used
  // when saveMessageActions inserts and fromDb when getMessageAction reads a row back, so a round
  // trip returns the same value only if the two stay inverse of each other.
  private final MessageActionEntity.Type.Converter __type_Converter = new MessageActionEntity.Type.Converter();

  // Converts MessageActionEntity.Action to and from the text in the action column.
  // getMessageAction compares a caller's raw string with this stored text, so the form toDb writes
  // is the form a lookup has to use.
  private final MessageActionEntity.Action.Converter __action_Converter = new MessageActionEntity.Action.Converter();

  // Turns the c_permissions text of a chats_preview row into a ChatAccess in chats(). It is handed
  // null when that column is NULL, and what it returns then is up to the converter.
  private final ChatPermissionsConverter __chatPermissionsConverter = new ChatPermissionsConverter();

  // Maps stored long values to Date for message created times, attachment created, updated and
  // published times, and chat created and updated times. None of those columns is checked for NULL
  // first. A NULL arrives here as 0, because Android's cursor getLong returns 0 for NULL.
  private final BaseConverters.DateConverter __dateConverter = new BaseConverters.DateConverter();

  // Turns the text of a message type column into a MessageType for every messages_view and
  // chats_preview read. It receives null when the column is NULL.
  private final MessageTypeConverter __messageTypeConverter = new MessageTypeConverter();

  // Turns the attachment_content text into a PostTableContent. It is called only once an
  // attachment is being built, and receives null when that column is NULL.
  private final PostTableContent.Converter __converter = new PostTableContent.Converter();

  // Turns the attachment_comments text into a list of PostTable.PostComment. As with content, a
  // NULL column is passed in as null rather than skipped.
  private final PostTable.PostComment.Converter __converter_1 = new PostTable.PostComment.Converter();

  // Turns members_info_ids text into a List of Long. It is called whenever MembersInfo is built,
  // even if only the names column is present.
  private final LongListTypeConverter __longListTypeConverter = new LongListTypeConverter();

  // Turns members_info_names text into a List of String. It is the counterpart of the ids
  // converter and is called under the same rule.
  private final StringListTypeConverter __stringListTypeConverter = new StringListTypeConverter();

  // Turns pinned_post_type text into a PostType when a pinned post is built.
  private final PostTypeConverter __postTypeConverter = new PostTypeConverter();

  // Shared statement for deleting message actions by timetoken. A SharedSQLiteStatement keeps one
  // compiled statement and hands it out through acquire. Each acquire must be paired with release,
  // otherwise later calls compile a new statement each time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageAction;

  // Shared statement that removes one chats row by its id.
  private final SharedSQLiteStatement __preparedStmtOfDeleteChat;

  // Shared statement that removes every message row of one chat.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMessages;

  // Shared statement that removes the chat_to_member rows of one chat.
  private final SharedSQLiteStatement __preparedStmtOfDeleteRelations;

  // Only stores the database and builds the adapter and statement objects. No SQL is compiled
  // here: SharedSQLiteStatement, which EntityInsertionAdapter extends, compiles its query the
  // first time acquire is called. Building an instance is therefore cheap and does not touch the
  // database file.
  public MessagingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter writes the five columns in the order message_id, user_id, type, action,
    // timetoken. The bind method below fills indexes 1 to 5 in that same order, so adding or
    // moving a column means changing both places together.
    this.__insertionAdapterOfMessageActionEntity = new EntityInsertionAdapter<MessageActionEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means that a row which clashes with an existing one on a primary key or
        // unique constraint removes the old row and inserts this one. Saving the same action twice
        // leaves a single row holding the later values, and no constraint error reaches the
        // caller.
        return "INSERT OR REPLACE INTO `message_actions` (`message_id`,`user_id`,`type`,`action`,`timetoken`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MessageActionEntity value) {
        // message_id and user_id are primitive longs on the entity, so they are bound directly and
        // can never be written as NULL from here.
        stmt.bindLong(1, value.getMessageId());
        stmt.bindLong(2, value.getUserId());
        final String _tmp;
        // The type converter may yield null. That case binds SQL NULL instead of calling
        // bindString, because Android's bindString rejects a null value with
        // IllegalArgumentException.
        _tmp = __type_Converter.toDb(value.getType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        final String _tmp_1;
        // The action text gets the same null handling as type. A NULL stored here can never be
        // found by getMessageAction, because its comparison with NULL does not match.
        _tmp_1 = __action_Converter.toDb(value.getAction());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        // timetoken is bound last. It is also the column deleteMessageAction matches on, so two
        // actions sharing a timetoken are deleted together.
        stmt.bindLong(5, value.getTimetoken());
      }
    };
    // The filter is on timetoken, not message_id. Every action row carrying the given timetoken
    // goes, whichever message or user it belongs to.
    this.__preparedStmtOfDeleteMessageAction = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM message_actions WHERE message_actions.timetoken=?";
        return _query;
      }
    };
    // Matches the chats row by its id column. The chat's messages and member links are removed by
    // their own statements.
    this.__preparedStmtOfDeleteChat = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chats WHERE id=?";
        return _query;
      }
    };
    // Deletes by chatId whatever the deleted flag of each message is, so rows that messages_view
    // readers already hide are removed too.
    this.__preparedStmtOfDeleteMessages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM message WHERE chatId=?";
        return _query;
      }
    };
    // Clears the member links of a chat by chat_id. The members themselves are not touched by this
    // statement.
    this.__preparedStmtOfDeleteRelations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chat_to_member WHERE chat_id=?";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction: either every action is stored or, if any insert
  // throws, none is. The true flag tells CoroutinesRoom.execute to run the block as a transaction,
  // on Room's transaction executor or inside a transaction already open in the calling coroutine.
  // An empty list opens and commits a transaction that changes nothing.
  @Override
  public Object saveMessageActions(final List<MessageActionEntity> actions,
      final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // beginTransaction must come before the insert and endTransaction must run in finally.
        // Without a prior setTransactionSuccessful, endTransaction rolls back, and that is how a
        // failure on, say, the third of five actions also undoes the first two.
        __db.beginTransaction();
        try {
          // insert(Iterable) acquires the adapter's statement once, binds and executes it for each
          // element in list order, and releases it at the end. A later element that clashes with
          // an earlier one therefore replaces it.
          __insertionAdapterOfMessageActionEntity.insert(actions);
          __db.setTransactionSuccessful();
          // setTransactionSuccessful is reached only after every insert returned, and Unit is the
          // Kotlin result of the suspend call.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  // Despite its name, actionsId is matched against message_actions.timetoken. For example, passing
  // 42 removes every action row whose timetoken is 42. When no row matches, nothing is deleted and
  // no error is raised.
  @Override
  public Object deleteMessageAction(final long actionsId, final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction begins, because binding only
        // fills the statement object and needs no open transaction. The try blocks that follow
        // guarantee release even if beginTransaction itself throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageAction.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, actionsId);
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of rows removed, but the count is discarded.
            // A caller cannot tell from this method whether any action matched.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Release sits in the outer finally so the statement goes back for reuse on every path,
          // including a failed delete. Left acquired, the shared statement would stay marked in
          // use, and each later call would compile a fresh one.
          __preparedStmtOfDeleteMessageAction.release(_stmt);
        }
      }
    }, p1);
  }

  // Deletes the single chats row with this id, in its own transaction, with the same acquire,
  // bind, execute, release order as deleteMessageAction. On its own it leaves that chat's messages
  // and chat_to_member rows in place. If a transaction is already open in the calling coroutine,
  // as inside withTransaction, the delete joins it and the outer commit decides whether it is
  // kept.
  @Override
  public Object __deleteChat(final long chatId, final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChat.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        try {
          __db.beginTransaction();
          try {
            // Exactly zero or one row can be removed here if id is unique in chats. The result
            // count is dropped either way.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteChat.release(_stmt);
        }
      }
    }, p1);
  }

  // Removes every message of the chat, including rows already flagged deleted. For a chat with no
  // messages, zero rows are deleted and the empty transaction still commits. When called inside an
  // open transaction, it becomes part of that transaction rather than committing on its own.
  @Override
  public Object __deleteMessages(final long chatId, final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessages.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        try {
          __db.beginTransaction();
          try {
            // A single DELETE statement removes all matching rows at once, so a chat with many
            // messages costs one statement execution, not one per message.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteMessages.release(_stmt);
        }
      }
    }, p1);
  }

  // Removes the chat_to_member links of one chat, under the same transaction and statement
  // handling as the other deletes. A chat with no links deletes nothing and raises no error.
  @Override
  public Object __deleteRelations(final long chatId, final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRelations.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, chatId);
        try {
          __db.beginTransaction();
          try {
            // After this runs, no member rows reference the chat through chat_to_member. The chats
            // row and the messages are left as they are.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteRelations.release(_stmt);
        }
      }
    }, p1);
  }

  // Runs MessagingDao's default deleteChat body inside RoomDatabaseKt.withTransaction, passing
  // this instance so that its calls reach the methods of this class. Whatever that body writes
  // commits or rolls back as one unit, and Room transactions begun by DAO calls inside the block
  // join this outer one instead of committing separately.
  @Override
  public Object deleteChat(final long chatId, final Continuation<? super Unit> p1) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> MessagingDao.DefaultImpls.deleteChat(MessagingDao_Impl.this, chatId, __cont), p1);
  }

  // Returns a paging source over one chat's messages that are not flagged deleted, newest id
  // first. LimitOffsetPagingSource wraps the bound query with LIMIT and OFFSET for each page,
  // counts the rows itself, and invalidates when messages_view is reported changed. convertRows
  // only maps the rows of one page. With a load size of 20, offset 0 yields the 20 highest ids and
  // offset 20 the next 20.
  @Override
  public PagingSource<Integer, FullMessageView> chatMessages(final long chatId) {
    // deleted = 0 keeps only rows whose flag is 0, so the deleted boolean built from it below
    // comes out false for rows returned here. ORDER BY id DESC makes the newest id first, which
    // the offsets above depend on for stable pages.
    final String _sql = "SELECT * FROM messages_view WHERE chatId=? AND deleted = 0 ORDER BY id DESC";
    // Takes a pooled query object sized for one bind argument. The chat id fills index 1, and that
    // is the only argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    return new LimitOffsetPagingSource<FullMessageView>(_statement, __db, "messages_view") {
      @Override
      protected List<FullMessageView> convertRows(final Cursor cursor) {
        // Each column index is found by name once per page, before the row loop.
        // getColumnIndexOrThrow throws IllegalArgumentException when the view lacks a name, so a
        // renamed view column breaks this mapping when the query runs, not when the code compiles.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(cursor, "chatId");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(cursor, "created");
        final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(cursor, "text");
        final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(cursor, "is_read");
        final int _cursorIndexOfIsSeen = CursorUtil.getColumnIndexOrThrow(cursor, "is_seen");
        final int _cursorIndexOfSelf = CursorUtil.getColumnIndexOrThrow(cursor, "self");
        final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
        final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(cursor, "author_id");
        final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(cursor, "author_name");
        final int _cursorIndexOfAuthorAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "author_avatar");
        // Attachment, pinned and author fields reuse names like id, name and published, so the
        // index variables carry suffixes such as _1 and _2. The suffix says nothing about meaning;
        // the column name in the string is what each index refers to.
        final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_id");
        final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_position");
        final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_channel");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_created_at");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_updated_at");
        final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_published_at");
        final int _cursorIndexOfHeadline = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_headline");
        final int _cursorIndexOfOptionsShowAuthor = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_options_show_author");
        final int _cursorIndexOfOptionsShowComments = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_options_show_comments");
        final int _cursorIndexOfOptionsShowReactions = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_options_show_reactions");
        final int _cursorIndexOfOptionsAllowSharing = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_options_allow_sharing");
        final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_story_id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_story_name");
        final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_story_published");
        final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_author_id");
        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_author_email");
        final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_author_name");
        final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_author_image");
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_content");
        final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_comments");
        final int _cursorIndexOfCommentsCount = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_comments_count");
        final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_locale");
        final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_version");
        final int _cursorIndexOfPermissionsAllowToDelete = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_permissions_allow_to_delete");
        final int _cursorIndexOfPermissionsAllowToUpdate = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_permissions_allow_to_update");
        final int _cursorIndexOfPinnedToNewsfeed = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_pinned_to_newsfeed");
        final int _cursorIndexOfPublished_1 = CursorUtil.getColumnIndexOrThrow(cursor, "attachment_published");
        final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(cursor, "chat_info_name");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "chat_info_description");
        final int _cursorIndexOfAccessType = CursorUtil.getColumnIndexOrThrow(cursor, "chat_info_accessType");
        final int _cursorIndexOfIds = CursorUtil.getColumnIndexOrThrow(cursor, "members_info_ids");
        final int _cursorIndexOfNames = CursorUtil.getColumnIndexOrThrow(cursor, "members_info_names");
        // Pinned story and pinned post columns are looked up alongside the rest. Each group is
        // later turned into its own nested object or left null according to its own NULL test.
        final int _cursorIndexOfId_4 = CursorUtil.getColumnIndexOrThrow(cursor, "pinned_story_id");
        final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(cursor, "pinned_story_channel_id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "pinned_story_title");
        final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(cursor, "pinned_story_subtitle");
        final int _cursorIndexOfId_5 = CursorUtil.getColumnIndexOrThrow(cursor, "pinned_post_id");
        final int _cursorIndexOfId_1_1 = CursorUtil.getColumnIndexOrThrow(cursor, "pinned_post_story_id");
        final int _cursorIndexOfChannelId_1 = CursorUtil.getColumnIndexOrThrow(cursor, "pinned_post_channel_id");
        final int _cursorIndexOfTitle_1 = CursorUtil.getColumnIndexOrThrow(cursor, "pinned_post_title");
        final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(cursor, "pinned_post_type");
        // The six reaction counters are looked up in the order angry to likes. The Reactions
        // constructor further down takes them in the opposite order, likes first.
        final int _cursorIndexOfAngry = CursorUtil.getColumnIndexOrThrow(cursor, "reactions_angry");
        final int _cursorIndexOfSad = CursorUtil.getColumnIndexOrThrow(cursor, "reactions_sad");
        final int _cursorIndexOfWow = CursorUtil.getColumnIndexOrThrow(cursor, "reactions_wow");
        final int _cursorIndexOfHaha = CursorUtil.getColumnIndexOrThrow(cursor, "reactions_haha");
        final int _cursorIndexOfLove = CursorUtil.getColumnIndexOrThrow(cursor, "reactions_love");
        final int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(cursor, "reactions_likes");
        // The list is sized to this page's row count, so adding every row never has to grow it.
        final List<FullMessageView> _result = new ArrayList<FullMessageView>(cursor.getCount());
        // A fresh cursor sits before its first row, so moveToNext visits each row once. An empty
        // page leaves the loop at once and returns an empty list, not null.
        while(cursor.moveToNext()) {
          final FullMessageView _item;
          final long _tmpId;
          _tmpId = cursor.getLong(_cursorIndexOfId);
          final long _tmpChatId;
          _tmpChatId = cursor.getLong(_cursorIndexOfChatId);
          final MessageType _tmpType;
          final String _tmp;
          // A NULL type column is passed to the message type converter as null, and the resulting
          // MessageType is whatever that converter returns for null.
          if (cursor.isNull(_cursorIndexOfType)) {
            _tmp = null;
          } else {
            _tmp = cursor.getString(_cursorIndexOfType);
          }
          _tmpType = __messageTypeConverter.fromDb(_tmp);
          final long _tmp_1;
          // created is read with getLong and no NULL check. A NULL value comes back as 0 and is
          // converted by the date converter like any other number.
          _tmp_1 = cursor.getLong(_cursorIndexOfCreated);
          final Date _tmpCreated;
          _tmpCreated = __dateConverter.from(_tmp_1);
          final String _tmpText;
          if (cursor.isNull(_cursorIndexOfText)) {
            _tmpText = null;
          } else {
            _tmpText = cursor.getString(_cursorIndexOfText);
          }
          final boolean _tmpRead;
          final int _tmp_2;
          _tmp_2 = cursor.getInt(_cursorIndexOfIsRead);
          // Flags are stored as integers, and any non-zero value reads as true. For example, 1 or
          // 2 gives true, while 0 or NULL gives false because getInt returns 0 for NULL.
          _tmpRead = _tmp_2 != 0;
          final boolean _tmpSeen;
          final int _tmp_3;
          _tmp_3 = cursor.getInt(_cursorIndexOfIsSeen);
          _tmpSeen = _tmp_3 != 0;
          final boolean _tmpSelf;
          final int _tmp_4;
          _tmp_4 = cursor.getInt(_cursorIndexOfSelf);
          _tmpSelf = _tmp_4 != 0;
          final boolean _tmpDeleted;
          final int _tmp_5;
          _tmp_5 = cursor.getInt(_cursorIndexOfDeleted);
          _tmpDeleted = _tmp_5 != 0;
          final long _tmpId_1;
          // The message author Member is built for every row, even when author_id, author_name and
          // author_avatar are all NULL. It then carries id 0 with a null name and avatar.
          _tmpId_1 = cursor.getLong(_cursorIndexOfAuthorId);
          final String _tmpName;
          if (cursor.isNull(_cursorIndexOfAuthorName)) {
            _tmpName = null;
          } else {
            _tmpName = cursor.getString(_cursorIndexOfAuthorName);
          }
          final String _tmpAvatar;
          if (cursor.isNull(_cursorIndexOfAuthorAvatar)) {
            _tmpAvatar = null;
          } else {
            _tmpAvatar = cursor.getString(_cursorIndexOfAuthorAvatar);
          }
          final FullMessageView.Member _tmpAuthor;
          _tmpAuthor = new FullMessageView.Member(_tmpId_1,_tmpName,_tmpAvatar);
          final ItemEntity _tmpAttachment;
          // The attachment is left null only when all 27 attachment columns are NULL. A single
          // non-NULL column, such as a headline alone, builds an ItemEntity anyway, with 0 for the
          // missing numbers, false for the missing flags and null for the missing strings.
          if ((cursor.isNull(_cursorIndexOfId_1) && cursor.isNull(_cursorIndexOfPosition) && cursor.isNull(_cursorIndexOfChannel) && cursor.isNull(_cursorIndexOfCreatedAt) && cursor.isNull(_cursorIndexOfUpdatedAt) && cursor.isNull(_cursorIndexOfPublishedAt) && cursor.isNull(_cursorIndexOfHeadline) && cursor.isNull(_cursorIndexOfContent) && cursor.isNull(_cursorIndexOfComments) && cursor.isNull(_cursorIndexOfCommentsCount) && cursor.isNull(_cursorIndexOfLocale) && cursor.isNull(_cursorIndexOfVersion) && cursor.isNull(_cursorIndexOfPinnedToNewsfeed) && cursor.isNull(_cursorIndexOfPublished_1) && cursor.isNull(_cursorIndexOfOptionsShowAuthor) && cursor.isNull(_cursorIndexOfOptionsShowComments) && cursor.isNull(_cursorIndexOfOptionsShowReactions) && cursor.isNull(_cursorIndexOfOptionsAllowSharing) && cursor.isNull(_cursorIndexOfId_2) && cursor.isNull(_cursorIndexOfName) && cursor.isNull(_cursorIndexOfPublished) && cursor.isNull(_cursorIndexOfId_3) && cursor.isNull(_cursorIndexOfEmail) && cursor.isNull(_cursorIndexOfName_1) && cursor.isNull(_cursorIndexOfImage) && cursor.isNull(_cursorIndexOfPermissionsAllowToDelete) && cursor.isNull(_cursorIndexOfPermissionsAllowToUpdate))) {
            _tmpAttachment = null;
          } else {
            final long _tmpId_2;
            // attachment_id is a primitive long here. When the attachment exists only because of
            // another column, its id is 0.
            _tmpId_2 = cursor.getLong(_cursorIndexOfId_1);
            final Date _tmpCreatedAt;
            final long _tmp_6;
            // The created, updated and published times of the attachment are each read without a
            // NULL check and passed through the date converter. A missing time becomes whatever
            // Date the converter makes from 0.
            _tmp_6 = cursor.getLong(_cursorIndexOfCreatedAt);
            _tmpCreatedAt = __dateConverter.from(_tmp_6);
            final Date _tmpUpdatedAt;
            final long _tmp_7;
            _tmp_7 = cursor.getLong(_cursorIndexOfUpdatedAt);
            _tmpUpdatedAt = __dateConverter.from(_tmp_7);
            final Date _tmpPublishedAt;
            final long _tmp_8;
            _tmp_8 = cursor.getLong(_cursorIndexOfPublishedAt);
            _tmpPublishedAt = __dateConverter.from(_tmp_8);
            final String _tmpHeadline;
            if (cursor.isNull(_cursorIndexOfHeadline)) {
              _tmpHeadline = null;
            } else {
              _tmpHeadline = cursor.getString(_cursorIndexOfHeadline);
            }
            final PostTableContent _tmpContent;
            final String _tmp_9;
            if (cursor.isNull(_cursorIndexOfContent)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = cursor.getString(_cursorIndexOfContent);
            }
            // The content converter is called even when attachment_content is NULL, and receives
            // null in that case.
            _tmpContent = __converter.from(_tmp_9);
            final List<PostTable.PostComment> _tmpComments;
            final String _tmp_10;
            if (cursor.isNull(_cursorIndexOfComments)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = cursor.getString(_cursorIndexOfComments);
            }
            // The comments converter is called in the same way, with null for a NULL
            // attachment_comments column.
            _tmpComments = __converter_1.from(_tmp_10);
            final int _tmpCommentsCount;
            // A NULL comments count reads as 0, so it cannot be told apart from a real count of
            // zero.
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
            final int _tmp_11;
            _tmp_11 = cursor.getInt(_cursorIndexOfPinnedToNewsfeed);
            // The newsfeed-pin and published flags of the attachment follow the same
            // non-zero-is-true rule as the message flags.
            _tmpPinnedToNewsfeed = _tmp_11 != 0;
            final boolean _tmpPublished;
            final int _tmp_12;
            _tmp_12 = cursor.getInt(_cursorIndexOfPublished_1);
            _tmpPublished = _tmp_12 != 0;
            final PostTable.Options _tmpOptions;
            final boolean _tmpShowAuthor;
            final int _tmp_13;
            _tmp_13 = cursor.getInt(_cursorIndexOfOptionsShowAuthor);
            _tmpShowAuthor = _tmp_13 != 0;
            final boolean _tmpShowComments;
            final int _tmp_14;
            _tmp_14 = cursor.getInt(_cursorIndexOfOptionsShowComments);
            _tmpShowComments = _tmp_14 != 0;
            final boolean _tmpShowReactions;
            final int _tmp_15;
            _tmp_15 = cursor.getInt(_cursorIndexOfOptionsShowReactions);
            _tmpShowReactions = _tmp_15 != 0;
            final boolean _tmpAllowSharing;
            final int _tmp_16;
            _tmp_16 = cursor.getInt(_cursorIndexOfOptionsAllowSharing);
            _tmpAllowSharing = _tmp_16 != 0;
            // Options is built whenever the attachment exists, with no NULL test of its own. Four
            // NULL option columns therefore give an Options with all four flags false, not a null
            // Options.
            _tmpOptions = new PostTable.Options(_tmpShowAuthor,_tmpShowComments,_tmpShowReactions,_tmpAllowSharing);
            final PostTable.Story _tmpStory;
            final long _tmpId_3;
            _tmpId_3 = cursor.getLong(_cursorIndexOfId_2);
            final String _tmpName_1;
            if (cursor.isNull(_cursorIndexOfName)) {
              _tmpName_1 = null;
            } else {
              _tmpName_1 = cursor.getString(_cursorIndexOfName);
            }
            final boolean _tmpPublished_1;
            final int _tmp_17;
            _tmp_17 = cursor.getInt(_cursorIndexOfPublished);
            _tmpPublished_1 = _tmp_17 != 0;
            // The Story is built for every attachment without its own NULL test. It can hold id 0,
            // a null name and false when its three columns are NULL.
            _tmpStory = new PostTable.Story(_tmpId_3,_tmpName_1,_tmpPublished_1);
            final PostTable.Author _tmpAuthor_1;
            // Unlike Story and Options, the attachment's author has its own all-NULL test over id,
            // email, name and image, and stays null when none of the four is set.
            if ((cursor.isNull(_cursorIndexOfId_3) && cursor.isNull(_cursorIndexOfEmail) && cursor.isNull(_cursorIndexOfName_1) && cursor.isNull(_cursorIndexOfImage))) {
              _tmpAuthor_1 = null;
            } else {
              final long _tmpId_4;
              // Once any one of the four author columns is present, a NULL author id reads as 0.
              _tmpId_4 = cursor.getLong(_cursorIndexOfId_3);
              final String _tmpEmail;
              if (cursor.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = cursor.getString(_cursorIndexOfEmail);
              }
              final String _tmpName_2;
              if (cursor.isNull(_cursorIndexOfName_1)) {
                _tmpName_2 = null;
              } else {
                _tmpName_2 = cursor.getString(_cursorIndexOfName_1);
              }
              final String _tmpImage;
              if (cursor.isNull(_cursorIndexOfImage)) {
                _tmpImage = null;
              } else {
                _tmpImage = cursor.getString(_cursorIndexOfImage);
              }
              _tmpAuthor_1 = new PostTable.Author(_tmpId_4,_tmpEmail,_tmpName_2,_tmpImage);
            }
            final PostTable.Permissions _tmpPermissions;
            final boolean _tmpAllowToDelete;
            final int _tmp_18;
            _tmp_18 = cursor.getInt(_cursorIndexOfPermissionsAllowToDelete);
            _tmpAllowToDelete = _tmp_18 != 0;
            final boolean _tmpAllowToUpdate;
            final int _tmp_19;
            _tmp_19 = cursor.getInt(_cursorIndexOfPermissionsAllowToUpdate);
            _tmpAllowToUpdate = _tmp_19 != 0;
            // Permissions has no NULL test of its own. Two NULL permission columns give false for
            // both deleting and updating.
            _tmpPermissions = new PostTable.Permissions(_tmpAllowToDelete,_tmpAllowToUpdate);
            // Position and channel are not constructor arguments. They are set after construction
            // from attachment_position and attachment_channel, which count toward the all-NULL
            // test above but read as 0 when NULL.
            _tmpAttachment = new ItemEntity(_tmpId_2,_tmpCreatedAt,_tmpUpdatedAt,_tmpPublishedAt,_tmpHeadline,_tmpOptions,_tmpStory,_tmpAuthor_1,_tmpContent,_tmpComments,_tmpCommentsCount,_tmpLocale,_tmpVersion,_tmpPermissions,_tmpPinnedToNewsfeed,_tmpPublished);
            _tmpAttachment.setPosition(cursor.getInt(_cursorIndexOfPosition));
            _tmpAttachment.setChannel(cursor.getLong(_cursorIndexOfChannel));
          }
          final MessageEntity.ChatInfo _tmpChatInfo;
          // A message row carries its own chat name, description and access type. ChatInfo stays
          // null only when all three are NULL, so a lone description yields a ChatInfo with a null
          // name and null access type.
          if ((cursor.isNull(_cursorIndexOfName_2) && cursor.isNull(_cursorIndexOfDescription) && cursor.isNull(_cursorIndexOfAccessType))) {
            _tmpChatInfo = null;
          } else {
            final String _tmpName_3;
            if (cursor.isNull(_cursorIndexOfName_2)) {
              _tmpName_3 = null;
            } else {
              _tmpName_3 = cursor.getString(_cursorIndexOfName_2);
            }
            final String _tmpDescription;
            if (cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = cursor.getString(_cursorIndexOfDescription);
            }
            final ChatAccessType _tmpAccessType;
            if (cursor.isNull(_cursorIndexOfAccessType)) {
              _tmpAccessType = null;
            } else {
              // A non-NULL access type goes through __chatAccessTypeFromString, which throws
              // IllegalArgumentException for any text other than PublicRead, PublicWrite or
              // Private. One such row makes the whole page fail to load.
              _tmpAccessType = __chatAccessTypeFromString(cursor.getString(_cursorIndexOfAccessType));
            }
            _tmpChatInfo = new MessageEntity.ChatInfo(_tmpName_3,_tmpDescription,_tmpAccessType);
          }
          final MessageEntity.MembersInfo _tmpMembersInfo;
          // MembersInfo is built when either ids or names is present. The missing one is handed to
          // its converter as null, so the two lists need not come back the same length.
          if ((cursor.isNull(_cursorIndexOfIds) && cursor.isNull(_cursorIndexOfNames))) {
            _tmpMembersInfo = null;
          } else {
            final List<Long> _tmpIds;
            final String _tmp_20;
            if (cursor.isNull(_cursorIndexOfIds)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = cursor.getString(_cursorIndexOfIds);
            }
            _tmpIds = __longListTypeConverter.fromDb(_tmp_20);
            final List<String> _tmpNames;
            final String _tmp_21;
            if (cursor.isNull(_cursorIndexOfNames)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = cursor.getString(_cursorIndexOfNames);
            }
            _tmpNames = __stringListTypeConverter.fromDb(_tmp_21);
            _tmpMembersInfo = new MessageEntity.MembersInfo(_tmpIds,_tmpNames);
          }
          final MessageEntity.PinnedStory _tmpPinnedStory;
          // The pinned story is null only when id, channel id, title and subtitle are all NULL.
          // Otherwise its two ids read as 0 when missing.
          if ((cursor.isNull(_cursorIndexOfId_4) && cursor.isNull(_cursorIndexOfChannelId) && cursor.isNull(_cursorIndexOfTitle) && cursor.isNull(_cursorIndexOfSubtitle))) {
            _tmpPinnedStory = null;
          } else {
            final long _tmpId_5;
            _tmpId_5 = cursor.getLong(_cursorIndexOfId_4);
            final long _tmpChannelId;
            _tmpChannelId = cursor.getLong(_cursorIndexOfChannelId);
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
            _tmpPinnedStory = new MessageEntity.PinnedStory(_tmpId_5,_tmpChannelId,_tmpTitle,_tmpSubtitle);
          }
          final MessageEntity.PinnedPost _tmpPinnedPost;
          // The pinned post needs all five of its columns NULL to stay null. A post type alone
          // still builds a PinnedPost with ids 0 and a null title.
          if ((cursor.isNull(_cursorIndexOfId_5) && cursor.isNull(_cursorIndexOfId_1_1) && cursor.isNull(_cursorIndexOfChannelId_1) && cursor.isNull(_cursorIndexOfTitle_1) && cursor.isNull(_cursorIndexOfType_1))) {
            _tmpPinnedPost = null;
          } else {
            final long _tmpId_6;
            _tmpId_6 = cursor.getLong(_cursorIndexOfId_5);
            final long _tmpStoryId;
            _tmpStoryId = cursor.getLong(_cursorIndexOfId_1_1);
            final long _tmpChannelId_1;
            _tmpChannelId_1 = cursor.getLong(_cursorIndexOfChannelId_1);
            final String _tmpTitle_1;
            if (cursor.isNull(_cursorIndexOfTitle_1)) {
              _tmpTitle_1 = null;
            } else {
              _tmpTitle_1 = cursor.getString(_cursorIndexOfTitle_1);
            }
            final PostType _tmpType_1;
            final String _tmp_22;
            if (cursor.isNull(_cursorIndexOfType_1)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = cursor.getString(_cursorIndexOfType_1);
            }
            // The post type converter is reached only inside this branch, receiving null when
            // pinned_post_type is NULL.
            _tmpType_1 = __postTypeConverter.fromDb(_tmp_22);
            _tmpPinnedPost = new MessageEntity.PinnedPost(_tmpId_6,_tmpStoryId,_tmpChannelId_1,_tmpTitle_1,_tmpType_1);
          }
          final MessageEntity.Reactions _tmpReactions;
          // Reactions is null only when all six counters are NULL. Otherwise missing counters read
          // as 0: likes 3 with the rest NULL gives likes 3, love 0, haha 0, wow 0, sad 0 and angry
          // 0.
          if ((cursor.isNull(_cursorIndexOfAngry) && cursor.isNull(_cursorIndexOfSad) && cursor.isNull(_cursorIndexOfWow) && cursor.isNull(_cursorIndexOfHaha) && cursor.isNull(_cursorIndexOfLove) && cursor.isNull(_cursorIndexOfLikes))) {
            _tmpReactions = null;
          } else {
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
            // The constructor order is likes, love, haha, wow, sad, angry, the reverse of the
            // order the indexes were looked up in. The named variables keep each count in its own
            // slot.
            _tmpReactions = new MessageEntity.Reactions(_tmpLikes,_tmpLove,_tmpHaha,_tmpWow,_tmpSad,_tmpAngry);
          }
          // Every nested part is passed in, with the optional ones possibly null. The author is
          // the exception: it is never null here.
          _item = new FullMessageView(_tmpId,_tmpChatId,_tmpType,_tmpCreated,_tmpText,_tmpRead,_tmpSeen,_tmpSelf,_tmpDeleted,_tmpAuthor,_tmpAttachment,_tmpChatInfo,_tmpMembersInfo,_tmpPinnedStory,_tmpPinnedPost,_tmpReactions);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  // Emits the full list of one chat's undeleted messages, newest id first, and emits again each
  // time Room reports a change to messages_view. Unlike chatMessages, it loads every matching row
  // in one go, so each change produces a list as long as the chat.
  @Override
  public Flow<List<FullMessageView>> getChatMessages(final long chatId) {
    // This is the same query text as chatMessages. The two stay consistent only if both are edited
    // together.
    final String _sql = "SELECT * FROM messages_view WHERE chatId=? AND deleted = 0 ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    // The false flag runs the read outside a transaction. The Callable is invoked again for every
    // emission against the same bound statement, which is why the statement is released in
    // finalize and not after each call.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"messages_view"}, new Callable<List<FullMessageView>>() {
      @Override
      public List<FullMessageView> call() throws Exception {
        // With maybeCopy false and no cancellation signal, the cursor is read directly from the
        // query. The finally below closes it on every path, including an exception thrown while
        // mapping a row.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // These indexes are local to one call, so every emission looks up all column names again
          // before reading rows.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
          final int _cursorIndexOfIsSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "is_seen");
          final int _cursorIndexOfSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "self");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
          final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
          final int _cursorIndexOfAuthorAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "author_avatar");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_id");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_position");
          final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_channel");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_updated_at");
          final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_published_at");
          final int _cursorIndexOfHeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_headline");
          final int _cursorIndexOfOptionsShowAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_options_show_author");
          final int _cursorIndexOfOptionsShowComments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_options_show_comments");
          final int _cursorIndexOfOptionsShowReactions = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_options_show_reactions");
          final int _cursorIndexOfOptionsAllowSharing = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_options_allow_sharing");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_story_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_story_name");
          final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_story_published");
          final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_author_id");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_author_email");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_author_name");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_author_image");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_content");
          final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_comments");
          final int _cursorIndexOfCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_comments_count");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_locale");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_version");
          final int _cursorIndexOfPermissionsAllowToDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_permissions_allow_to_delete");
          final int _cursorIndexOfPermissionsAllowToUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_permissions_allow_to_update");
          final int _cursorIndexOfPinnedToNewsfeed = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_pinned_to_newsfeed");
          final int _cursorIndexOfPublished_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_published");
          final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_info_name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_info_description");
          final int _cursorIndexOfAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_info_accessType");
          final int _cursorIndexOfIds = CursorUtil.getColumnIndexOrThrow(_cursor, "members_info_ids");
          final int _cursorIndexOfNames = CursorUtil.getColumnIndexOrThrow(_cursor, "members_info_names");
          final int _cursorIndexOfId_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned_story_id");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned_story_channel_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned_story_title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned_story_subtitle");
          final int _cursorIndexOfId_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned_post_id");
          final int _cursorIndexOfId_1_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned_post_story_id");
          final int _cursorIndexOfChannelId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned_post_channel_id");
          final int _cursorIndexOfTitle_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned_post_title");
          final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned_post_type");
          final int _cursorIndexOfAngry = CursorUtil.getColumnIndexOrThrow(_cursor, "reactions_angry");
          final int _cursorIndexOfSad = CursorUtil.getColumnIndexOrThrow(_cursor, "reactions_sad");
          final int _cursorIndexOfWow = CursorUtil.getColumnIndexOrThrow(_cursor, "reactions_wow");
          final int _cursorIndexOfHaha = CursorUtil.getColumnIndexOrThrow(_cursor, "reactions_haha");
          final int _cursorIndexOfLove = CursorUtil.getColumnIndexOrThrow(_cursor, "reactions_love");
          final int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "reactions_likes");
          // An emission for a chat with no undeleted messages is an empty list, never null.
          final List<FullMessageView> _result = new ArrayList<FullMessageView>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FullMessageView _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpChatId;
            _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
            final MessageType _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            _tmpType = __messageTypeConverter.fromDb(_tmp);
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfCreated);
            final Date _tmpCreated;
            _tmpCreated = __dateConverter.from(_tmp_1);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final boolean _tmpRead;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpRead = _tmp_2 != 0;
            final boolean _tmpSeen;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsSeen);
            _tmpSeen = _tmp_3 != 0;
            final boolean _tmpSelf;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSelf);
            _tmpSelf = _tmp_4 != 0;
            final boolean _tmpDeleted;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp_5 != 0;
            final long _tmpId_1;
            _tmpId_1 = _cursor.getLong(_cursorIndexOfAuthorId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfAuthorName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfAuthorName);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAuthorAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAuthorAvatar);
            }
            final FullMessageView.Member _tmpAuthor;
            _tmpAuthor = new FullMessageView.Member(_tmpId_1,_tmpName,_tmpAvatar);
            final ItemEntity _tmpAttachment;
            // The attachment test matches chatMessages: all 27 attachment columns must be NULL for
            // the attachment to be null.
            if ((_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfChannel) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfPublishedAt) && _cursor.isNull(_cursorIndexOfHeadline) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfComments) && _cursor.isNull(_cursorIndexOfCommentsCount) && _cursor.isNull(_cursorIndexOfLocale) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfPinnedToNewsfeed) && _cursor.isNull(_cursorIndexOfPublished_1) && _cursor.isNull(_cursorIndexOfOptionsShowAuthor) && _cursor.isNull(_cursorIndexOfOptionsShowComments) && _cursor.isNull(_cursorIndexOfOptionsShowReactions) && _cursor.isNull(_cursorIndexOfOptionsAllowSharing) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfPublished) && _cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfPermissionsAllowToDelete) && _cursor.isNull(_cursorIndexOfPermissionsAllowToUpdate))) {
              _tmpAttachment = null;
            } else {
              final long _tmpId_2;
              _tmpId_2 = _cursor.getLong(_cursorIndexOfId_1);
              final Date _tmpCreatedAt;
              final long _tmp_6;
              _tmp_6 = _cursor.getLong(_cursorIndexOfCreatedAt);
              _tmpCreatedAt = __dateConverter.from(_tmp_6);
              final Date _tmpUpdatedAt;
              final long _tmp_7;
              _tmp_7 = _cursor.getLong(_cursorIndexOfUpdatedAt);
              _tmpUpdatedAt = __dateConverter.from(_tmp_7);
              final Date _tmpPublishedAt;
              final long _tmp_8;
              _tmp_8 = _cursor.getLong(_cursorIndexOfPublishedAt);
              _tmpPublishedAt = __dateConverter.from(_tmp_8);
              final String _tmpHeadline;
              if (_cursor.isNull(_cursorIndexOfHeadline)) {
                _tmpHeadline = null;
              } else {
                _tmpHeadline = _cursor.getString(_cursorIndexOfHeadline);
              }
              final PostTableContent _tmpContent;
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfContent)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfContent);
              }
              _tmpContent = __converter.from(_tmp_9);
              final List<PostTable.PostComment> _tmpComments;
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfComments)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfComments);
              }
              _tmpComments = __converter_1.from(_tmp_10);
              final int _tmpCommentsCount;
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
              final boolean _tmpPinnedToNewsfeed;
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfPinnedToNewsfeed);
              _tmpPinnedToNewsfeed = _tmp_11 != 0;
              final boolean _tmpPublished;
              final int _tmp_12;
              _tmp_12 = _cursor.getInt(_cursorIndexOfPublished_1);
              _tmpPublished = _tmp_12 != 0;
              final PostTable.Options _tmpOptions;
              final boolean _tmpShowAuthor;
              final int _tmp_13;
              _tmp_13 = _cursor.getInt(_cursorIndexOfOptionsShowAuthor);
              _tmpShowAuthor = _tmp_13 != 0;
              final boolean _tmpShowComments;
              final int _tmp_14;
              _tmp_14 = _cursor.getInt(_cursorIndexOfOptionsShowComments);
              _tmpShowComments = _tmp_14 != 0;
              final boolean _tmpShowReactions;
              final int _tmp_15;
              _tmp_15 = _cursor.getInt(_cursorIndexOfOptionsShowReactions);
              _tmpShowReactions = _tmp_15 != 0;
              final boolean _tmpAllowSharing;
              final int _tmp_16;
              _tmp_16 = _cursor.getInt(_cursorIndexOfOptionsAllowSharing);
              _tmpAllowSharing = _tmp_16 != 0;
              _tmpOptions = new PostTable.Options(_tmpShowAuthor,_tmpShowComments,_tmpShowReactions,_tmpAllowSharing);
              final PostTable.Story _tmpStory;
              final long _tmpId_3;
              _tmpId_3 = _cursor.getLong(_cursorIndexOfId_2);
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfName);
              }
              final boolean _tmpPublished_1;
              final int _tmp_17;
              _tmp_17 = _cursor.getInt(_cursorIndexOfPublished);
              _tmpPublished_1 = _tmp_17 != 0;
              _tmpStory = new PostTable.Story(_tmpId_3,_tmpName_1,_tmpPublished_1);
              final PostTable.Author _tmpAuthor_1;
              if ((_cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfImage))) {
                _tmpAuthor_1 = null;
              } else {
                final long _tmpId_4;
                _tmpId_4 = _cursor.getLong(_cursorIndexOfId_3);
                final String _tmpEmail;
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                  _tmpEmail = null;
                } else {
                  _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                }
                final String _tmpName_2;
                if (_cursor.isNull(_cursorIndexOfName_1)) {
                  _tmpName_2 = null;
                } else {
                  _tmpName_2 = _cursor.getString(_cursorIndexOfName_1);
                }
                final String _tmpImage;
                if (_cursor.isNull(_cursorIndexOfImage)) {
                  _tmpImage = null;
                } else {
                  _tmpImage = _cursor.getString(_cursorIndexOfImage);
                }
                _tmpAuthor_1 = new PostTable.Author(_tmpId_4,_tmpEmail,_tmpName_2,_tmpImage);
              }
              final PostTable.Permissions _tmpPermissions;
              final boolean _tmpAllowToDelete;
              final int _tmp_18;
              _tmp_18 = _cursor.getInt(_cursorIndexOfPermissionsAllowToDelete);
              _tmpAllowToDelete = _tmp_18 != 0;
              final boolean _tmpAllowToUpdate;
              final int _tmp_19;
              _tmp_19 = _cursor.getInt(_cursorIndexOfPermissionsAllowToUpdate);
              _tmpAllowToUpdate = _tmp_19 != 0;
              _tmpPermissions = new PostTable.Permissions(_tmpAllowToDelete,_tmpAllowToUpdate);
              // Position and channel are set after construction here too. A NULL
              // attachment_position reads as 0.
              _tmpAttachment = new ItemEntity(_tmpId_2,_tmpCreatedAt,_tmpUpdatedAt,_tmpPublishedAt,_tmpHeadline,_tmpOptions,_tmpStory,_tmpAuthor_1,_tmpContent,_tmpComments,_tmpCommentsCount,_tmpLocale,_tmpVersion,_tmpPermissions,_tmpPinnedToNewsfeed,_tmpPublished);
              _tmpAttachment.setPosition(_cursor.getInt(_cursorIndexOfPosition));
              _tmpAttachment.setChannel(_cursor.getLong(_cursorIndexOfChannel));
            }
            final MessageEntity.ChatInfo _tmpChatInfo;
            if ((_cursor.isNull(_cursorIndexOfName_2) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfAccessType))) {
              _tmpChatInfo = null;
            } else {
              final String _tmpName_3;
              if (_cursor.isNull(_cursorIndexOfName_2)) {
                _tmpName_3 = null;
              } else {
                _tmpName_3 = _cursor.getString(_cursorIndexOfName_2);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final ChatAccessType _tmpAccessType;
              if (_cursor.isNull(_cursorIndexOfAccessType)) {
                _tmpAccessType = null;
              } else {
                // An unknown access type text throws here as well. The exception ends this
                // emission and reaches the Flow's collector.
                _tmpAccessType = __chatAccessTypeFromString(_cursor.getString(_cursorIndexOfAccessType));
              }
              _tmpChatInfo = new MessageEntity.ChatInfo(_tmpName_3,_tmpDescription,_tmpAccessType);
            }
            final MessageEntity.MembersInfo _tmpMembersInfo;
            if ((_cursor.isNull(_cursorIndexOfIds) && _cursor.isNull(_cursorIndexOfNames))) {
              _tmpMembersInfo = null;
            } else {
              final List<Long> _tmpIds;
              final String _tmp_20;
              if (_cursor.isNull(_cursorIndexOfIds)) {
                _tmp_20 = null;
              } else {
                _tmp_20 = _cursor.getString(_cursorIndexOfIds);
              }
              _tmpIds = __longListTypeConverter.fromDb(_tmp_20);
              final List<String> _tmpNames;
              final String _tmp_21;
              if (_cursor.isNull(_cursorIndexOfNames)) {
                _tmp_21 = null;
              } else {
                _tmp_21 = _cursor.getString(_cursorIndexOfNames);
              }
              _tmpNames = __stringListTypeConverter.fromDb(_tmp_21);
              // MembersInfo follows the same either-column rule as in chatMessages.
              _tmpMembersInfo = new MessageEntity.MembersInfo(_tmpIds,_tmpNames);
            }
            final MessageEntity.PinnedStory _tmpPinnedStory;
            if ((_cursor.isNull(_cursorIndexOfId_4) && _cursor.isNull(_cursorIndexOfChannelId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfSubtitle))) {
              _tmpPinnedStory = null;
            } else {
              final long _tmpId_5;
              _tmpId_5 = _cursor.getLong(_cursorIndexOfId_4);
              final long _tmpChannelId;
              _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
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
              _tmpPinnedStory = new MessageEntity.PinnedStory(_tmpId_5,_tmpChannelId,_tmpTitle,_tmpSubtitle);
            }
            final MessageEntity.PinnedPost _tmpPinnedPost;
            if ((_cursor.isNull(_cursorIndexOfId_5) && _cursor.isNull(_cursorIndexOfId_1_1) && _cursor.isNull(_cursorIndexOfChannelId_1) && _cursor.isNull(_cursorIndexOfTitle_1) && _cursor.isNull(_cursorIndexOfType_1))) {
              _tmpPinnedPost = null;
            } else {
              final long _tmpId_6;
              _tmpId_6 = _cursor.getLong(_cursorIndexOfId_5);
              final long _tmpStoryId;
              _tmpStoryId = _cursor.getLong(_cursorIndexOfId_1_1);
              final long _tmpChannelId_1;
              _tmpChannelId_1 = _cursor.getLong(_cursorIndexOfChannelId_1);
              final String _tmpTitle_1;
              if (_cursor.isNull(_cursorIndexOfTitle_1)) {
                _tmpTitle_1 = null;
              } else {
                _tmpTitle_1 = _cursor.getString(_cursorIndexOfTitle_1);
              }
              final PostType _tmpType_1;
              final String _tmp_22;
              if (_cursor.isNull(_cursorIndexOfType_1)) {
                _tmp_22 = null;
              } else {
                _tmp_22 = _cursor.getString(_cursorIndexOfType_1);
              }
              _tmpType_1 = __postTypeConverter.fromDb(_tmp_22);
              _tmpPinnedPost = new MessageEntity.PinnedPost(_tmpId_6,_tmpStoryId,_tmpChannelId_1,_tmpTitle_1,_tmpType_1);
            }
            final MessageEntity.Reactions _tmpReactions;
            if ((_cursor.isNull(_cursorIndexOfAngry) && _cursor.isNull(_cursorIndexOfSad) && _cursor.isNull(_cursorIndexOfWow) && _cursor.isNull(_cursorIndexOfHaha) && _cursor.isNull(_cursorIndexOfLove) && _cursor.isNull(_cursorIndexOfLikes))) {
              _tmpReactions = null;
            } else {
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
              // Reactions are rebuilt in likes-first order, and missing counters read as 0.
              _tmpReactions = new MessageEntity.Reactions(_tmpLikes,_tmpLove,_tmpHaha,_tmpWow,_tmpSad,_tmpAngry);
            }
            // Each row becomes one FullMessageView, added in cursor order, which keeps the highest
            // id first.
            _item = new FullMessageView(_tmpId,_tmpChatId,_tmpType,_tmpCreated,_tmpText,_tmpRead,_tmpSeen,_tmpSelf,_tmpDeleted,_tmpAuthor,_tmpAttachment,_tmpChatInfo,_tmpMembersInfo,_tmpPinnedStory,_tmpPinnedPost,_tmpReactions);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor does not release the statement. The statement has to stay usable
          // for the next emission.
          _cursor.close();
        }
      }

      // The pooled query object returns to Room's pool only when the Callable is garbage-collected
      // after the Flow is done with it. Releasing it sooner would let the pool hand the same
      // object to another query while this Flow could still run it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up one message by id, including a message flagged deleted, because this query has no
  // deleted filter. It returns null when no row has that id. It runs once, so the statement is
  // released in the finally block right after the cursor is closed.
  @Override
  public Object getMessageById(final long messageId, final Continuation<? super FullMessageView> p1) {
    // LIMIT 1 keeps at most one row, so the cursor read below never sees a second match even if
    // ids repeated in the view.
    final String _sql = "SELECT * FROM messages_view WHERE id=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, messageId);
    // CoroutinesRoom.execute is given this signal and cancels it when the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag runs the read outside a transaction. The Callable is invoked once, and its
    // result becomes the value of the suspend call.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FullMessageView>() {
      @Override
      public FullMessageView call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so a view that lacks any of these names makes the call
          // throw IllegalArgumentException instead of returning a partial message.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
          final int _cursorIndexOfIsSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "is_seen");
          final int _cursorIndexOfSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "self");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
          final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
          final int _cursorIndexOfAuthorAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "author_avatar");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_id");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_position");
          final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_channel");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_updated_at");
          final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_published_at");
          final int _cursorIndexOfHeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_headline");
          final int _cursorIndexOfOptionsShowAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_options_show_author");
          final int _cursorIndexOfOptionsShowComments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_options_show_comments");
          final int _cursorIndexOfOptionsShowReactions = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_options_show_reactions");
          final int _cursorIndexOfOptionsAllowSharing = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_options_allow_sharing");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_story_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_story_name");
          final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_story_published");
          final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_author_id");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_author_email");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_author_name");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_author_image");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_content");
          final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_comments");
          final int _cursorIndexOfCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_comments_count");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_locale");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_version");
          final int _cursorIndexOfPermissionsAllowToDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_permissions_allow_to_delete");
          final int _cursorIndexOfPermissionsAllowToUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_permissions_allow_to_update");
          final int _cursorIndexOfPinnedToNewsfeed = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_pinned_to_newsfeed");
          final int _cursorIndexOfPublished_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_published");
          final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_info_name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_info_description");
          final int _cursorIndexOfAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_info_accessType");
          final int _cursorIndexOfIds = CursorUtil.getColumnIndexOrThrow(_cursor, "members_info_ids");
          final int _cursorIndexOfNames = CursorUtil.getColumnIndexOrThrow(_cursor, "members_info_names");
          final int _cursorIndexOfId_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned_story_id");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned_story_channel_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned_story_title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned_story_subtitle");
          final int _cursorIndexOfId_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned_post_id");
          final int _cursorIndexOfId_1_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned_post_story_id");
          final int _cursorIndexOfChannelId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned_post_channel_id");
          final int _cursorIndexOfTitle_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned_post_title");
          final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned_post_type");
          final int _cursorIndexOfAngry = CursorUtil.getColumnIndexOrThrow(_cursor, "reactions_angry");
          final int _cursorIndexOfSad = CursorUtil.getColumnIndexOrThrow(_cursor, "reactions_sad");
          final int _cursorIndexOfWow = CursorUtil.getColumnIndexOrThrow(_cursor, "reactions_wow");
          final int _cursorIndexOfHaha = CursorUtil.getColumnIndexOrThrow(_cursor, "reactions_haha");
          final int _cursorIndexOfLove = CursorUtil.getColumnIndexOrThrow(_cursor, "reactions_love");
          final int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "reactions_likes");
          final FullMessageView _result;
          // moveToFirst returns false when the view has no row with this id, and the method then
          // returns null without touching the index variables.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpChatId;
            _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
            final MessageType _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            _tmpType = __messageTypeConverter.fromDb(_tmp);
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfCreated);
            final Date _tmpCreated;
            _tmpCreated = __dateConverter.from(_tmp_1);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final boolean _tmpRead;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpRead = _tmp_2 != 0;
            final boolean _tmpSeen;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsSeen);
            _tmpSeen = _tmp_3 != 0;
            final boolean _tmpSelf;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSelf);
            _tmpSelf = _tmp_4 != 0;
            final boolean _tmpDeleted;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfDeleted);
            // deleted can be true here, since this lookup does not exclude flagged rows. A caller
            // that only wants visible messages has to check the flag.
            _tmpDeleted = _tmp_5 != 0;
            final long _tmpId_1;
            _tmpId_1 = _cursor.getLong(_cursorIndexOfAuthorId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfAuthorName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfAuthorName);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAuthorAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAuthorAvatar);
            }
            final FullMessageView.Member _tmpAuthor;
            _tmpAuthor = new FullMessageView.Member(_tmpId_1,_tmpName,_tmpAvatar);
            final ItemEntity _tmpAttachment;
            // Same attachment test as the list readers: all 27 attachment columns NULL gives a
            // null attachment.
            if ((_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfChannel) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfPublishedAt) && _cursor.isNull(_cursorIndexOfHeadline) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfComments) && _cursor.isNull(_cursorIndexOfCommentsCount) && _cursor.isNull(_cursorIndexOfLocale) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfPinnedToNewsfeed) && _cursor.isNull(_cursorIndexOfPublished_1) && _cursor.isNull(_cursorIndexOfOptionsShowAuthor) && _cursor.isNull(_cursorIndexOfOptionsShowComments) && _cursor.isNull(_cursorIndexOfOptionsShowReactions) && _cursor.isNull(_cursorIndexOfOptionsAllowSharing) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfPublished) && _cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfPermissionsAllowToDelete) && _cursor.isNull(_cursorIndexOfPermissionsAllowToUpdate))) {
              _tmpAttachment = null;
            } else {
              final long _tmpId_2;
              _tmpId_2 = _cursor.getLong(_cursorIndexOfId_1);
              final Date _tmpCreatedAt;
              final long _tmp_6;
              _tmp_6 = _cursor.getLong(_cursorIndexOfCreatedAt);
              _tmpCreatedAt = __dateConverter.from(_tmp_6);
              final Date _tmpUpdatedAt;
              final long _tmp_7;
              _tmp_7 = _cursor.getLong(_cursorIndexOfUpdatedAt);
              _tmpUpdatedAt = __dateConverter.from(_tmp_7);
              final Date _tmpPublishedAt;
              final long _tmp_8;
              _tmp_8 = _cursor.getLong(_cursorIndexOfPublishedAt);
              _tmpPublishedAt = __dateConverter.from(_tmp_8);
              final String _tmpHeadline;
              if (_cursor.isNull(_cursorIndexOfHeadline)) {
                _tmpHeadline = null;
              } else {
                _tmpHeadline = _cursor.getString(_cursorIndexOfHeadline);
              }
              final PostTableContent _tmpContent;
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfContent)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfContent);
              }
              _tmpContent = __converter.from(_tmp_9);
              final List<PostTable.PostComment> _tmpComments;
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfComments)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfComments);
              }
              _tmpComments = __converter_1.from(_tmp_10);
              final int _tmpCommentsCount;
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
              final boolean _tmpPinnedToNewsfeed;
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfPinnedToNewsfeed);
              _tmpPinnedToNewsfeed = _tmp_11 != 0;
              final boolean _tmpPublished;
              final int _tmp_12;
              _tmp_12 = _cursor.getInt(_cursorIndexOfPublished_1);
              _tmpPublished = _tmp_12 != 0;
              final PostTable.Options _tmpOptions;
              final boolean _tmpShowAuthor;
              final int _tmp_13;
              _tmp_13 = _cursor.getInt(_cursorIndexOfOptionsShowAuthor);
              _tmpShowAuthor = _tmp_13 != 0;
              final boolean _tmpShowComments;
              final int _tmp_14;
              _tmp_14 = _cursor.getInt(_cursorIndexOfOptionsShowComments);
              _tmpShowComments = _tmp_14 != 0;
              final boolean _tmpShowReactions;
              final int _tmp_15;
              _tmp_15 = _cursor.getInt(_cursorIndexOfOptionsShowReactions);
              _tmpShowReactions = _tmp_15 != 0;
              final boolean _tmpAllowSharing;
              final int _tmp_16;
              _tmp_16 = _cursor.getInt(_cursorIndexOfOptionsAllowSharing);
              _tmpAllowSharing = _tmp_16 != 0;
              _tmpOptions = new PostTable.Options(_tmpShowAuthor,_tmpShowComments,_tmpShowReactions,_tmpAllowSharing);
              final PostTable.Story _tmpStory;
              final long _tmpId_3;
              _tmpId_3 = _cursor.getLong(_cursorIndexOfId_2);
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfName);
              }
              final boolean _tmpPublished_1;
              final int _tmp_17;
              _tmp_17 = _cursor.getInt(_cursorIndexOfPublished);
              _tmpPublished_1 = _tmp_17 != 0;
              _tmpStory = new PostTable.Story(_tmpId_3,_tmpName_1,_tmpPublished_1);
              final PostTable.Author _tmpAuthor_1;
              if ((_cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfImage))) {
                _tmpAuthor_1 = null;
              } else {
                final long _tmpId_4;
                _tmpId_4 = _cursor.getLong(_cursorIndexOfId_3);
                final String _tmpEmail;
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                  _tmpEmail = null;
                } else {
                  _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                }
                final String _tmpName_2;
                if (_cursor.isNull(_cursorIndexOfName_1)) {
                  _tmpName_2 = null;
                } else {
                  _tmpName_2 = _cursor.getString(_cursorIndexOfName_1);
                }
                final String _tmpImage;
                if (_cursor.isNull(_cursorIndexOfImage)) {
                  _tmpImage = null;
                } else {
                  _tmpImage = _cursor.getString(_cursorIndexOfImage);
                }
                _tmpAuthor_1 = new PostTable.Author(_tmpId_4,_tmpEmail,_tmpName_2,_tmpImage);
              }
              final PostTable.Permissions _tmpPermissions;
              final boolean _tmpAllowToDelete;
              final int _tmp_18;
              _tmp_18 = _cursor.getInt(_cursorIndexOfPermissionsAllowToDelete);
              _tmpAllowToDelete = _tmp_18 != 0;
              final boolean _tmpAllowToUpdate;
              final int _tmp_19;
              _tmp_19 = _cursor.getInt(_cursorIndexOfPermissionsAllowToUpdate);
              _tmpAllowToUpdate = _tmp_19 != 0;
              _tmpPermissions = new PostTable.Permissions(_tmpAllowToDelete,_tmpAllowToUpdate);
              // The attachment constructor receives the attachment's published flag last, and the
              // story's own flag is inside Story.
              _tmpAttachment = new ItemEntity(_tmpId_2,_tmpCreatedAt,_tmpUpdatedAt,_tmpPublishedAt,_tmpHeadline,_tmpOptions,_tmpStory,_tmpAuthor_1,_tmpContent,_tmpComments,_tmpCommentsCount,_tmpLocale,_tmpVersion,_tmpPermissions,_tmpPinnedToNewsfeed,_tmpPublished);
              _tmpAttachment.setPosition(_cursor.getInt(_cursorIndexOfPosition));
              _tmpAttachment.setChannel(_cursor.getLong(_cursorIndexOfChannel));
            }
            final MessageEntity.ChatInfo _tmpChatInfo;
            if ((_cursor.isNull(_cursorIndexOfName_2) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfAccessType))) {
              _tmpChatInfo = null;
            } else {
              final String _tmpName_3;
              if (_cursor.isNull(_cursorIndexOfName_2)) {
                _tmpName_3 = null;
              } else {
                _tmpName_3 = _cursor.getString(_cursorIndexOfName_2);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final ChatAccessType _tmpAccessType;
              if (_cursor.isNull(_cursorIndexOfAccessType)) {
                _tmpAccessType = null;
              } else {
                // A stored access type outside PublicRead, PublicWrite and Private makes this
                // lookup throw instead of returning the message.
                _tmpAccessType = __chatAccessTypeFromString(_cursor.getString(_cursorIndexOfAccessType));
              }
              _tmpChatInfo = new MessageEntity.ChatInfo(_tmpName_3,_tmpDescription,_tmpAccessType);
            }
            final MessageEntity.MembersInfo _tmpMembersInfo;
            if ((_cursor.isNull(_cursorIndexOfIds) && _cursor.isNull(_cursorIndexOfNames))) {
              _tmpMembersInfo = null;
            } else {
              final List<Long> _tmpIds;
              final String _tmp_20;
              if (_cursor.isNull(_cursorIndexOfIds)) {
                _tmp_20 = null;
              } else {
                _tmp_20 = _cursor.getString(_cursorIndexOfIds);
              }
              _tmpIds = __longListTypeConverter.fromDb(_tmp_20);
              final List<String> _tmpNames;
              final String _tmp_21;
              if (_cursor.isNull(_cursorIndexOfNames)) {
                _tmp_21 = null;
              } else {
                _tmp_21 = _cursor.getString(_cursorIndexOfNames);
              }
              _tmpNames = __stringListTypeConverter.fromDb(_tmp_21);
              _tmpMembersInfo = new MessageEntity.MembersInfo(_tmpIds,_tmpNames);
            }
            final MessageEntity.PinnedStory _tmpPinnedStory;
            if ((_cursor.isNull(_cursorIndexOfId_4) && _cursor.isNull(_cursorIndexOfChannelId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfSubtitle))) {
              _tmpPinnedStory = null;
            } else {
              final long _tmpId_5;
              _tmpId_5 = _cursor.getLong(_cursorIndexOfId_4);
              final long _tmpChannelId;
              _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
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
              _tmpPinnedStory = new MessageEntity.PinnedStory(_tmpId_5,_tmpChannelId,_tmpTitle,_tmpSubtitle);
            }
            final MessageEntity.PinnedPost _tmpPinnedPost;
            if ((_cursor.isNull(_cursorIndexOfId_5) && _cursor.isNull(_cursorIndexOfId_1_1) && _cursor.isNull(_cursorIndexOfChannelId_1) && _cursor.isNull(_cursorIndexOfTitle_1) && _cursor.isNull(_cursorIndexOfType_1))) {
              _tmpPinnedPost = null;
            } else {
              final long _tmpId_6;
              _tmpId_6 = _cursor.getLong(_cursorIndexOfId_5);
              final long _tmpStoryId;
              _tmpStoryId = _cursor.getLong(_cursorIndexOfId_1_1);
              final long _tmpChannelId_1;
              _tmpChannelId_1 = _cursor.getLong(_cursorIndexOfChannelId_1);
              final String _tmpTitle_1;
              if (_cursor.isNull(_cursorIndexOfTitle_1)) {
                _tmpTitle_1 = null;
              } else {
                _tmpTitle_1 = _cursor.getString(_cursorIndexOfTitle_1);
              }
              final PostType _tmpType_1;
              final String _tmp_22;
              if (_cursor.isNull(_cursorIndexOfType_1)) {
                _tmp_22 = null;
              } else {
                _tmp_22 = _cursor.getString(_cursorIndexOfType_1);
              }
              _tmpType_1 = __postTypeConverter.fromDb(_tmp_22);
              _tmpPinnedPost = new MessageEntity.PinnedPost(_tmpId_6,_tmpStoryId,_tmpChannelId_1,_tmpTitle_1,_tmpType_1);
            }
            final MessageEntity.Reactions _tmpReactions;
            // Reactions are null only when all six counters are NULL.
            if ((_cursor.isNull(_cursorIndexOfAngry) && _cursor.isNull(_cursorIndexOfSad) && _cursor.isNull(_cursorIndexOfWow) && _cursor.isNull(_cursorIndexOfHaha) && _cursor.isNull(_cursorIndexOfLove) && _cursor.isNull(_cursorIndexOfLikes))) {
              _tmpReactions = null;
            } else {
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
            }
            // The one row is mapped into the result, and the else branch covers the no-row case
            // with null.
            _result = new FullMessageView(_tmpId,_tmpChatId,_tmpType,_tmpCreated,_tmpText,_tmpRead,_tmpSeen,_tmpSelf,_tmpDeleted,_tmpAuthor,_tmpAttachment,_tmpChatInfo,_tmpMembersInfo,_tmpPinnedStory,_tmpPinnedPost,_tmpReactions);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed first, then the query object goes back to the pool. Both happen
          // whether mapping succeeded or threw, because the statement is used for this single call
          // only.
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  // Fetches the action row for one message and one action name, or null when there is none. When
  // several rows match, only the first one the cursor returns is mapped. It runs once and releases
  // its statement at the end, like getMessageById.
  @Override
  public Object getMessageAction(final long messageId, final String actionName,
      final Continuation<? super MessageActionEntity> p2) {
    // actionName is compared with the stored action text that the action converter's toDb wrote on
    // insert. A caller gets a match only by passing that same text form, compared exactly.
    final String _sql = "SELECT * FROM message_actions WHERE message_id=?  AND `action`=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, messageId);
    _argIndex = 2;
    // A null actionName binds SQL NULL. Since `action`=NULL is never true in SQL, the call then
    // returns null, even for rows whose action column is NULL.
    if (actionName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, actionName);
    }
    // The signal goes to CoroutinesRoom.execute, which cancels it if the calling coroutine is
    // cancelled before the read finishes.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MessageActionEntity>() {
      @Override
      public MessageActionEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // All five columns of message_actions are looked up by name, in the same order the
          // insertion adapter writes them.
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
          final int _cursorIndexOfTimetoken = CursorUtil.getColumnIndexOrThrow(_cursor, "timetoken");
          final MessageActionEntity _result;
          // An empty cursor yields null. A row yields one MessageActionEntity built from all five
          // columns.
          if (_cursor.moveToFirst()) {
            final long _tmpMessageId;
            _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId);
            final long _tmpUserId;
            _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
            final MessageActionEntity.Type _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            // Stored type text goes back through the same converter that wrote it, with null
            // passed for a NULL column.
            _tmpType = __type_Converter.fromDb(_tmp);
            final MessageActionEntity.Action _tmpAction;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAction)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAction);
            }
            // The action text likewise goes back through the action converter, which received the
            // matching toDb output on insert.
            _tmpAction = __action_Converter.fromDb(_tmp_1);
            final long _tmpTimetoken;
            // timetoken is read as a primitive long, and a NULL reads as 0.
            _tmpTimetoken = _cursor.getLong(_cursorIndexOfTimetoken);
            _result = new MessageActionEntity(_tmpMessageId,_tmpUserId,_tmpType,_tmpAction,_tmpTimetoken);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The statement is released right after the cursor is closed, because this query never
          // runs again.
          _statement.release();
        }
      }
    }, p2);
  }

  // Emits the number of unread incoming messages of one chat and emits again each time
  // messages_view changes. A row counts when is_read is 0, its type is 'message' or 'attachment',
  // and self is 0. For example, three such rows plus one of the user's own messages give 3.
  @Override
  public Flow<Integer> getUnreadMessagesFlow(final long chatId) {
    // GROUP BY chatId, with a single chatId in the filter, returns one row when something matches
    // and no row when nothing does. A chat with no unread messages therefore emits null, not 0.
    // The deleted flag is not part of this filter.
    final String _sql = "SELECT\n    count(*) as unread \nFROM \n    messages_view \nWHERE \n    is_read=0 \n    AND type IN ('message','attachment') \n    AND messages_view.self=0\n    AND chatId=?\nGROUP BY chatId ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    // The same statement is reused for every emission, so it is released in finalize rather than
    // in the finally block.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"messages_view"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // count(*) is never NULL, so this NULL check only guards the column read. The null
            // emission comes from the empty-cursor branch.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object goes back to the pool once the Callable is garbage-collected, not after
      // each count.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits a chat's newest undeleted message, or null when it has none, and emits again on each
  // messages_view change. Each emission runs the query and maps at most one row.
  @Override
  public Flow<FullMessageView> lastMessageFlow(final long chatId) {
    // The newest message is chosen by id alone. A message with a larger id but an earlier created
    // time still comes first.
    final String _sql = "SELECT * FROM messages_view WHERE chatId=? AND deleted = 0 ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, chatId);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"messages_view"}, new Callable<FullMessageView>() {
      @Override
      public FullMessageView call() throws Exception {
        // The cursor is opened fresh on every emission and closed in the finally block, while the
        // bound statement stays alive for the next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chatId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read");
          final int _cursorIndexOfIsSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "is_seen");
          final int _cursorIndexOfSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "self");
          final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
          final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
          final int _cursorIndexOfAuthorAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "author_avatar");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_id");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_position");
          final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_channel");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_updated_at");
          final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_published_at");
          final int _cursorIndexOfHeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_headline");
          final int _cursorIndexOfOptionsShowAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_options_show_author");
          final int _cursorIndexOfOptionsShowComments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_options_show_comments");
          final int _cursorIndexOfOptionsShowReactions = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_options_show_reactions");
          final int _cursorIndexOfOptionsAllowSharing = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_options_allow_sharing");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_story_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_story_name");
          final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_story_published");
          final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_author_id");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_author_email");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_author_name");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_author_image");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_content");
          final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_comments");
          final int _cursorIndexOfCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_comments_count");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_locale");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_version");
          final int _cursorIndexOfPermissionsAllowToDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_permissions_allow_to_delete");
          final int _cursorIndexOfPermissionsAllowToUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_permissions_allow_to_update");
          final int _cursorIndexOfPinnedToNewsfeed = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_pinned_to_newsfeed");
          final int _cursorIndexOfPublished_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "attachment_published");
          final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_info_name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_info_description");
          final int _cursorIndexOfAccessType = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_info_accessType");
          final int _cursorIndexOfIds = CursorUtil.getColumnIndexOrThrow(_cursor, "members_info_ids");
          final int _cursorIndexOfNames = CursorUtil.getColumnIndexOrThrow(_cursor, "members_info_names");
          final int _cursorIndexOfId_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned_story_id");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned_story_channel_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned_story_title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned_story_subtitle");
          final int _cursorIndexOfId_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned_post_id");
          final int _cursorIndexOfId_1_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned_post_story_id");
          final int _cursorIndexOfChannelId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned_post_channel_id");
          final int _cursorIndexOfTitle_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned_post_title");
          final int _cursorIndexOfType_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned_post_type");
          final int _cursorIndexOfAngry = CursorUtil.getColumnIndexOrThrow(_cursor, "reactions_angry");
          final int _cursorIndexOfSad = CursorUtil.getColumnIndexOrThrow(_cursor, "reactions_sad");
          final int _cursorIndexOfWow = CursorUtil.getColumnIndexOrThrow(_cursor, "reactions_wow");
          final int _cursorIndexOfHaha = CursorUtil.getColumnIndexOrThrow(_cursor, "reactions_haha");
          final int _cursorIndexOfLove = CursorUtil.getColumnIndexOrThrow(_cursor, "reactions_love");
          final int _cursorIndexOfLikes = CursorUtil.getColumnIndexOrThrow(_cursor, "reactions_likes");
          final FullMessageView _result;
          // An empty cursor, as for a chat whose messages are all flagged deleted, gives a null
          // emission.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpChatId;
            _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
            final MessageType _tmpType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfType);
            }
            _tmpType = __messageTypeConverter.fromDb(_tmp);
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfCreated);
            final Date _tmpCreated;
            _tmpCreated = __dateConverter.from(_tmp_1);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final boolean _tmpRead;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRead);
            _tmpRead = _tmp_2 != 0;
            final boolean _tmpSeen;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsSeen);
            _tmpSeen = _tmp_3 != 0;
            final boolean _tmpSelf;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSelf);
            _tmpSelf = _tmp_4 != 0;
            final boolean _tmpDeleted;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfDeleted);
            _tmpDeleted = _tmp_5 != 0;
            final long _tmpId_1;
            _tmpId_1 = _cursor.getLong(_cursorIndexOfAuthorId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfAuthorName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfAuthorName);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAuthorAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAuthorAvatar);
            }
            final FullMessageView.Member _tmpAuthor;
            _tmpAuthor = new FullMessageView.Member(_tmpId_1,_tmpName,_tmpAvatar);
            final ItemEntity _tmpAttachment;
            // The same 27-column all-NULL test as the other message readers decides whether the
            // last message has an attachment.
            if ((_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfChannel) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfPublishedAt) && _cursor.isNull(_cursorIndexOfHeadline) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfComments) && _cursor.isNull(_cursorIndexOfCommentsCount) && _cursor.isNull(_cursorIndexOfLocale) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfPinnedToNewsfeed) && _cursor.isNull(_cursorIndexOfPublished_1) && _cursor.isNull(_cursorIndexOfOptionsShowAuthor) && _cursor.isNull(_cursorIndexOfOptionsShowComments) && _cursor.isNull(_cursorIndexOfOptionsShowReactions) && _cursor.isNull(_cursorIndexOfOptionsAllowSharing) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfPublished) && _cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfPermissionsAllowToDelete) && _cursor.isNull(_cursorIndexOfPermissionsAllowToUpdate))) {
              _tmpAttachment = null;
            } else {
              final long _tmpId_2;
              _tmpId_2 = _cursor.getLong(_cursorIndexOfId_1);
              final Date _tmpCreatedAt;
              final long _tmp_6;
              _tmp_6 = _cursor.getLong(_cursorIndexOfCreatedAt);
              _tmpCreatedAt = __dateConverter.from(_tmp_6);
              final Date _tmpUpdatedAt;
              final long _tmp_7;
              _tmp_7 = _cursor.getLong(_cursorIndexOfUpdatedAt);
              _tmpUpdatedAt = __dateConverter.from(_tmp_7);
              final Date _tmpPublishedAt;
              final long _tmp_8;
              _tmp_8 = _cursor.getLong(_cursorIndexOfPublishedAt);
              _tmpPublishedAt = __dateConverter.from(_tmp_8);
              final String _tmpHeadline;
              if (_cursor.isNull(_cursorIndexOfHeadline)) {
                _tmpHeadline = null;
              } else {
                _tmpHeadline = _cursor.getString(_cursorIndexOfHeadline);
              }
              final PostTableContent _tmpContent;
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfContent)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfContent);
              }
              _tmpContent = __converter.from(_tmp_9);
              final List<PostTable.PostComment> _tmpComments;
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfComments)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfComments);
              }
              _tmpComments = __converter_1.from(_tmp_10);
              final int _tmpCommentsCount;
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
              final boolean _tmpPinnedToNewsfeed;
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfPinnedToNewsfeed);
              _tmpPinnedToNewsfeed = _tmp_11 != 0;
              final boolean _tmpPublished;
              final int _tmp_12;
              _tmp_12 = _cursor.getInt(_cursorIndexOfPublished_1);
              _tmpPublished = _tmp_12 != 0;
              final PostTable.Options _tmpOptions;
              final boolean _tmpShowAuthor;
              final int _tmp_13;
              _tmp_13 = _cursor.getInt(_cursorIndexOfOptionsShowAuthor);
              _tmpShowAuthor = _tmp_13 != 0;
              final boolean _tmpShowComments;
              final int _tmp_14;
              _tmp_14 = _cursor.getInt(_cursorIndexOfOptionsShowComments);
              _tmpShowComments = _tmp_14 != 0;
              final boolean _tmpShowReactions;
              final int _tmp_15;
              _tmp_15 = _cursor.getInt(_cursorIndexOfOptionsShowReactions);
              _tmpShowReactions = _tmp_15 != 0;
              final boolean _tmpAllowSharing;
              final int _tmp_16;
              _tmp_16 = _cursor.getInt(_cursorIndexOfOptionsAllowSharing);
              _tmpAllowSharing = _tmp_16 != 0;
              _tmpOptions = new PostTable.Options(_tmpShowAuthor,_tmpShowComments,_tmpShowReactions,_tmpAllowSharing);
              final PostTable.Story _tmpStory;
              final long _tmpId_3;
              _tmpId_3 = _cursor.getLong(_cursorIndexOfId_2);
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfName);
              }
              final boolean _tmpPublished_1;
              final int _tmp_17;
              _tmp_17 = _cursor.getInt(_cursorIndexOfPublished);
              _tmpPublished_1 = _tmp_17 != 0;
              _tmpStory = new PostTable.Story(_tmpId_3,_tmpName_1,_tmpPublished_1);
              final PostTable.Author _tmpAuthor_1;
              if ((_cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfImage))) {
                _tmpAuthor_1 = null;
              } else {
                final long _tmpId_4;
                _tmpId_4 = _cursor.getLong(_cursorIndexOfId_3);
                final String _tmpEmail;
                if (_cursor.isNull(_cursorIndexOfEmail)) {
                  _tmpEmail = null;
                } else {
                  _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                }
                final String _tmpName_2;
                if (_cursor.isNull(_cursorIndexOfName_1)) {
                  _tmpName_2 = null;
                } else {
                  _tmpName_2 = _cursor.getString(_cursorIndexOfName_1);
                }
                final String _tmpImage;
                if (_cursor.isNull(_cursorIndexOfImage)) {
                  _tmpImage = null;
                } else {
                  _tmpImage = _cursor.getString(_cursorIndexOfImage);
                }
                _tmpAuthor_1 = new PostTable.Author(_tmpId_4,_tmpEmail,_tmpName_2,_tmpImage);
              }
              final PostTable.Permissions _tmpPermissions;
              final boolean _tmpAllowToDelete;
              final int _tmp_18;
              _tmp_18 = _cursor.getInt(_cursorIndexOfPermissionsAllowToDelete);
              _tmpAllowToDelete = _tmp_18 != 0;
              final boolean _tmpAllowToUpdate;
              final int _tmp_19;
              _tmp_19 = _cursor.getInt(_cursorIndexOfPermissionsAllowToUpdate);
              _tmpAllowToUpdate = _tmp_19 != 0;
              _tmpPermissions = new PostTable.Permissions(_tmpAllowToDelete,_tmpAllowToUpdate);
              _tmpAttachment = new ItemEntity(_tmpId_2,_tmpCreatedAt,_tmpUpdatedAt,_tmpPublishedAt,_tmpHeadline,_tmpOptions,_tmpStory,_tmpAuthor_1,_tmpContent,_tmpComments,_tmpCommentsCount,_tmpLocale,_tmpVersion,_tmpPermissions,_tmpPinnedToNewsfeed,_tmpPublished);
              _tmpAttachment.setPosition(_cursor.getInt(_cursorIndexOfPosition));
              _tmpAttachment.setChannel(_cursor.getLong(_cursorIndexOfChannel));
            }
            final MessageEntity.ChatInfo _tmpChatInfo;
            if ((_cursor.isNull(_cursorIndexOfName_2) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfAccessType))) {
              _tmpChatInfo = null;
            } else {
              final String _tmpName_3;
              if (_cursor.isNull(_cursorIndexOfName_2)) {
                _tmpName_3 = null;
              } else {
                _tmpName_3 = _cursor.getString(_cursorIndexOfName_2);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final ChatAccessType _tmpAccessType;
              if (_cursor.isNull(_cursorIndexOfAccessType)) {
                _tmpAccessType = null;
              } else {
                // Unknown access type text throws here and ends this emission with the exception.
                _tmpAccessType = __chatAccessTypeFromString(_cursor.getString(_cursorIndexOfAccessType));
              }
              _tmpChatInfo = new MessageEntity.ChatInfo(_tmpName_3,_tmpDescription,_tmpAccessType);
            }
            final MessageEntity.MembersInfo _tmpMembersInfo;
            if ((_cursor.isNull(_cursorIndexOfIds) && _cursor.isNull(_cursorIndexOfNames))) {
              _tmpMembersInfo = null;
            } else {
              final List<Long> _tmpIds;
              final String _tmp_20;
              if (_cursor.isNull(_cursorIndexOfIds)) {
                _tmp_20 = null;
              } else {
                _tmp_20 = _cursor.getString(_cursorIndexOfIds);
              }
              _tmpIds = __longListTypeConverter.fromDb(_tmp_20);
              final List<String> _tmpNames;
              final String _tmp_21;
              if (_cursor.isNull(_cursorIndexOfNames)) {
                _tmp_21 = null;
              } else {
                _tmp_21 = _cursor.getString(_cursorIndexOfNames);
              }
              _tmpNames = __stringListTypeConverter.fromDb(_tmp_21);
              _tmpMembersInfo = new MessageEntity.MembersInfo(_tmpIds,_tmpNames);
            }
            final MessageEntity.PinnedStory _tmpPinnedStory;
            if ((_cursor.isNull(_cursorIndexOfId_4) && _cursor.isNull(_cursorIndexOfChannelId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfSubtitle))) {
              _tmpPinnedStory = null;
            } else {
              final long _tmpId_5;
              _tmpId_5 = _cursor.getLong(_cursorIndexOfId_4);
              final long _tmpChannelId;
              _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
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
              _tmpPinnedStory = new MessageEntity.PinnedStory(_tmpId_5,_tmpChannelId,_tmpTitle,_tmpSubtitle);
            }
            final MessageEntity.PinnedPost _tmpPinnedPost;
            if ((_cursor.isNull(_cursorIndexOfId_5) && _cursor.isNull(_cursorIndexOfId_1_1) && _cursor.isNull(_cursorIndexOfChannelId_1) && _cursor.isNull(_cursorIndexOfTitle_1) && _cursor.isNull(_cursorIndexOfType_1))) {
              _tmpPinnedPost = null;
            } else {
              final long _tmpId_6;
              _tmpId_6 = _cursor.getLong(_cursorIndexOfId_5);
              final long _tmpStoryId;
              _tmpStoryId = _cursor.getLong(_cursorIndexOfId_1_1);
              final long _tmpChannelId_1;
              _tmpChannelId_1 = _cursor.getLong(_cursorIndexOfChannelId_1);
              final String _tmpTitle_1;
              if (_cursor.isNull(_cursorIndexOfTitle_1)) {
                _tmpTitle_1 = null;
              } else {
                _tmpTitle_1 = _cursor.getString(_cursorIndexOfTitle_1);
              }
              final PostType _tmpType_1;
              final String _tmp_22;
              if (_cursor.isNull(_cursorIndexOfType_1)) {
                _tmp_22 = null;
              } else {
                _tmp_22 = _cursor.getString(_cursorIndexOfType_1);
              }
              _tmpType_1 = __postTypeConverter.fromDb(_tmp_22);
              _tmpPinnedPost = new MessageEntity.PinnedPost(_tmpId_6,_tmpStoryId,_tmpChannelId_1,_tmpTitle_1,_tmpType_1);
            }
            final MessageEntity.Reactions _tmpReactions;
            // Reactions are null only when all six counters are NULL, and missing counters
            // otherwise read as 0.
            if ((_cursor.isNull(_cursorIndexOfAngry) && _cursor.isNull(_cursorIndexOfSad) && _cursor.isNull(_cursorIndexOfWow) && _cursor.isNull(_cursorIndexOfHaha) && _cursor.isNull(_cursorIndexOfLove) && _cursor.isNull(_cursorIndexOfLikes))) {
              _tmpReactions = null;
            } else {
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
            }
            // The one row becomes the emitted FullMessageView.
            _result = new FullMessageView(_tmpId,_tmpChatId,_tmpType,_tmpCreated,_tmpText,_tmpRead,_tmpSeen,_tmpSelf,_tmpDeleted,_tmpAuthor,_tmpAttachment,_tmpChatInfo,_tmpMembersInfo,_tmpPinnedStory,_tmpPinnedPost,_tmpReactions);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releasing the query object waits for garbage collection of the Callable, since the Flow
      // may run the query again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits every row of chats_preview as a ChatPreview, holding the chat's own c_ columns plus a
  // last message rebuilt from the m_ columns. It emits again whenever Room reports chats_preview
  // changed. No argument is bound, and rows come in whatever order the view returns them, because
  // the query has no ORDER BY.
  @Override
  public Flow<List<ChatPreview>> chats() {
    // The SELECT lists all 74 columns explicitly, so their positions are fixed. The index
    // constants below are these positions, from m_id at 0 to c_story_id_pinned at 73, and must
    // change with any edit to this list.
    final String _sql = "SELECT `m_id`, `m_chatId`, `m_type`, `m_created`, `m_text`, `m_is_read`, `m_is_seen`, `m_self`, `m_deleted`, `m_author_id`, `m_author_name`, `m_author_avatar`, `m_attachment_id`, `m_attachment_position`, `m_attachment_channel`, `m_attachment_created_at`, `m_attachment_updated_at`, `m_attachment_published_at`, `m_attachment_headline`, `m_attachment_content`, `m_attachment_comments`, `m_attachment_comments_count`, `m_attachment_locale`, `m_attachment_version`, `m_attachment_pinned_to_newsfeed`, `m_attachment_published`, `m_attachment_options_show_author`, `m_attachment_options_show_comments`, `m_attachment_options_show_reactions`, `m_attachment_options_allow_sharing`, `m_attachment_story_id`, `m_attachment_story_name`, `m_attachment_story_published`, `m_attachment_author_id`, `m_attachment_author_email`, `m_attachment_author_name`, `m_attachment_author_image`, `m_attachment_permissions_allow_to_delete`, `m_attachment_permissions_allow_to_update`, `m_chat_info_name`, `m_chat_info_description`, `m_chat_info_accessType`, `m_members_info_ids`, `m_members_info_names`, `m_pinned_story_id`, `m_pinned_story_channel_id`, `m_pinned_story_title`, `m_pinned_story_subtitle`, `m_pinned_post_id`, `m_pinned_post_story_id`, `m_pinned_post_channel_id`, `m_pinned_post_title`, `m_pinned_post_type`, `m_reactions_likes`, `m_reactions_love`, `m_reactions_haha`, `m_reactions_wow`, `m_reactions_sad`, `m_reactions_angry`, `c_id`, `c_channel_id`, `c_name`, `c_description`, `c_type`, `c_access_type`, `c_permissions`, `c_created`, `c_updated`, `c_receive_push`, `c_image`, `c_unread`, `c_users_count`, `c_recipient_id`, `c_story_id_pinned` FROM chats_preview";
    // Zero bind arguments: the same query object serves every emission unchanged.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"chats_preview"}, new Callable<List<ChatPreview>>() {
      @Override
      public List<ChatPreview> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The indexes are positions in the SELECT list rather than name lookups. The cursor is
          // read by position, and a misplaced constant silently reads the wrong column instead of
          // throwing.
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfChatId = 1;
          final int _cursorIndexOfType = 2;
          final int _cursorIndexOfCreated = 3;
          final int _cursorIndexOfText = 4;
          final int _cursorIndexOfIsRead = 5;
          final int _cursorIndexOfIsSeen = 6;
          final int _cursorIndexOfSelf = 7;
          final int _cursorIndexOfDeleted = 8;
          final int _cursorIndexOfAuthorId = 9;
          final int _cursorIndexOfAuthorName = 10;
          final int _cursorIndexOfAuthorAvatar = 11;
          final int _cursorIndexOfId_1 = 12;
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
          final int _cursorIndexOfPinnedToNewsfeed = 24;
          // Here _cursorIndexOfPublished is m_attachment_published (25), and
          // _cursorIndexOfPublished_1 is m_attachment_story_published (32). This is the reverse of
          // the suffixes used in the messages_view methods.
          final int _cursorIndexOfPublished = 25;
          final int _cursorIndexOfOptionsShowAuthor = 26;
          final int _cursorIndexOfOptionsShowComments = 27;
          final int _cursorIndexOfOptionsShowReactions = 28;
          final int _cursorIndexOfOptionsAllowSharing = 29;
          final int _cursorIndexOfId_2 = 30;
          final int _cursorIndexOfName = 31;
          final int _cursorIndexOfPublished_1 = 32;
          final int _cursorIndexOfId_3 = 33;
          final int _cursorIndexOfEmail = 34;
          final int _cursorIndexOfName_1 = 35;
          final int _cursorIndexOfImage = 36;
          final int _cursorIndexOfPermissionsAllowToDelete = 37;
          final int _cursorIndexOfPermissionsAllowToUpdate = 38;
          final int _cursorIndexOfName_2 = 39;
          final int _cursorIndexOfDescription = 40;
          final int _cursorIndexOfAccessType = 41;
          final int _cursorIndexOfIds = 42;
          final int _cursorIndexOfNames = 43;
          final int _cursorIndexOfId_4 = 44;
          final int _cursorIndexOfChannelId = 45;
          final int _cursorIndexOfTitle = 46;
          final int _cursorIndexOfSubtitle = 47;
          final int _cursorIndexOfId_5 = 48;
          final int _cursorIndexOfId_1_1 = 49;
          final int _cursorIndexOfChannelId_1 = 50;
          final int _cursorIndexOfTitle_1 = 51;
          final int _cursorIndexOfType_1 = 52;
          // The six reaction constants run down from angry at 58 to likes at 53, because the
          // SELECT lists likes first and angry last. Each constant still points at its own named
          // column.
          final int _cursorIndexOfAngry = 58;
          final int _cursorIndexOfSad = 57;
          final int _cursorIndexOfWow = 56;
          final int _cursorIndexOfHaha = 55;
          final int _cursorIndexOfLove = 54;
          final int _cursorIndexOfLikes = 53;
          // _cursorIndexOfId_6 at 59 is the chat's c_id, while the last message's own id stays at
          // position 0. The c_ constants run up to 73 in SELECT order.
          final int _cursorIndexOfId_6 = 59;
          final int _cursorIndexOfChannelId_2 = 60;
          final int _cursorIndexOfName_3 = 61;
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
          final List<ChatPreview> _result = new ArrayList<ChatPreview>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ChatPreview _item;
            final long _tmpId;
            // The ChatPreview id comes from c_id. The message id, read later from position 0,
            // belongs only to the last message.
            _tmpId = _cursor.getLong(_cursorIndexOfId_6);
            final Long _tmpChannelId;
            // The channel id is kept as a nullable Long, so a NULL stays null instead of becoming
            // 0.
            if (_cursor.isNull(_cursorIndexOfChannelId_2)) {
              _tmpChannelId = null;
            } else {
              _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId_2);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName_3)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName_3);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription_1)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription_1);
            }
            final ChatType _tmpType;
            // c_type and c_access_type are read without a NULL check. For a NULL, getString
            // returns null and switching on a null String throws NullPointerException in the
            // helpers. Any other unrecognised text throws IllegalArgumentException, which ends the
            // emission.
            _tmpType = __chatTypeFromString(_cursor.getString(_cursorIndexOfType_2));
            final ChatAccessType _tmpAccessType;
            _tmpAccessType = __chatAccessTypeFromString(_cursor.getString(_cursorIndexOfAccessType_1));
            final ChatAccess _tmpPermissions;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPermissions);
            }
            // The permissions converter receives null when c_permissions is NULL.
            _tmpPermissions = __chatPermissionsConverter.fromDb(_tmp);
            final Date _tmpCreated;
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfCreated_1);
            // Created and updated times pass through the date converter, and a NULL reads as 0
            // first.
            _tmpCreated = __dateConverter.from(_tmp_1);
            final Date _tmpUpdated;
            final long _tmp_2;
            _tmp_2 = _cursor.getLong(_cursorIndexOfUpdated);
            _tmpUpdated = __dateConverter.from(_tmp_2);
            final boolean _tmpReceivePush;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfReceivePush);
            // A non-zero receive_push means true, and NULL or 0 means false.
            _tmpReceivePush = _tmp_3 != 0;
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage_1)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage_1);
            }
            // The unread count keeps NULL as a null Integer, unlike users count, which reads NULL
            // as 0.
            final Integer _tmpUnreadCount;
            if (_cursor.isNull(_cursorIndexOfUnread)) {
              _tmpUnreadCount = null;
            } else {
              _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnread);
            }
            final int _tmpUsersCount;
            // users_count is a primitive int, so a NULL becomes 0.
            _tmpUsersCount = _cursor.getInt(_cursorIndexOfUsersCount);
            final Long _tmpRecipientId;
            if (_cursor.isNull(_cursorIndexOfRecipientId)) {
              _tmpRecipientId = null;
            } else {
              // The recipient id keeps NULL as null, since ChatPreview takes it as a Long.
              _tmpRecipientId = _cursor.getLong(_cursorIndexOfRecipientId);
            }
            final long _tmpStoryIdPinned;
            // The pinned story id is a primitive long, so NULL reads as 0 and cannot be told apart
            // from an id of 0.
            _tmpStoryIdPinned = _cursor.getLong(_cursorIndexOfStoryIdPinned);
            final FullMessageView _tmpLastMessage;
            // The last message is null only when all 59 m_ columns are NULL, as for a preview row
            // with no message data. A single non-NULL m_ column builds a FullMessageView with 0,
            // false and null defaults for everything else.
            if ((_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfChatId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfText) && _cursor.isNull(_cursorIndexOfIsRead) && _cursor.isNull(_cursorIndexOfIsSeen) && _cursor.isNull(_cursorIndexOfSelf) && _cursor.isNull(_cursorIndexOfDeleted) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorAvatar) && _cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfChannel) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfPublishedAt) && _cursor.isNull(_cursorIndexOfHeadline) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfComments) && _cursor.isNull(_cursorIndexOfCommentsCount) && _cursor.isNull(_cursorIndexOfLocale) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfPinnedToNewsfeed) && _cursor.isNull(_cursorIndexOfPublished) && _cursor.isNull(_cursorIndexOfOptionsShowAuthor) && _cursor.isNull(_cursorIndexOfOptionsShowComments) && _cursor.isNull(_cursorIndexOfOptionsShowReactions) && _cursor.isNull(_cursorIndexOfOptionsAllowSharing) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfPublished_1) && _cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfPermissionsAllowToDelete) && _cursor.isNull(_cursorIndexOfPermissionsAllowToUpdate) && _cursor.isNull(_cursorIndexOfName_2) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfAccessType) && _cursor.isNull(_cursorIndexOfIds) && _cursor.isNull(_cursorIndexOfNames) && _cursor.isNull(_cursorIndexOfId_4) && _cursor.isNull(_cursorIndexOfChannelId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfSubtitle) && _cursor.isNull(_cursorIndexOfId_5) && _cursor.isNull(_cursorIndexOfId_1_1) && _cursor.isNull(_cursorIndexOfChannelId_1) && _cursor.isNull(_cursorIndexOfTitle_1) && _cursor.isNull(_cursorIndexOfType_1) && _cursor.isNull(_cursorIndexOfAngry) && _cursor.isNull(_cursorIndexOfSad) && _cursor.isNull(_cursorIndexOfWow) && _cursor.isNull(_cursorIndexOfHaha) && _cursor.isNull(_cursorIndexOfLove) && _cursor.isNull(_cursorIndexOfLikes))) {
              _tmpLastMessage = null;
            } else {
              final long _tmpId_1;
              // Inside the last message, the m_id value becomes the message id, separate from the
              // chat id already read from c_id.
              _tmpId_1 = _cursor.getLong(_cursorIndexOfId);
              final long _tmpChatId;
              _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
              final MessageType _tmpType_1;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfType);
              }
              // The message type text of the last message goes through the same message type
              // converter as in the messages_view readers.
              _tmpType_1 = __messageTypeConverter.fromDb(_tmp_4);
              final long _tmp_5;
              _tmp_5 = _cursor.getLong(_cursorIndexOfCreated);
              final Date _tmpCreated_1;
              _tmpCreated_1 = __dateConverter.from(_tmp_5);
              final String _tmpText;
              if (_cursor.isNull(_cursorIndexOfText)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(_cursorIndexOfText);
              }
              final boolean _tmpRead;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsRead);
              _tmpRead = _tmp_6 != 0;
              final boolean _tmpSeen;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsSeen);
              _tmpSeen = _tmp_7 != 0;
              final boolean _tmpSelf;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfSelf);
              _tmpSelf = _tmp_8 != 0;
              final boolean _tmpDeleted;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfDeleted);
              _tmpDeleted = _tmp_9 != 0;
              final long _tmpId_2;
              _tmpId_2 = _cursor.getLong(_cursorIndexOfAuthorId);
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfAuthorName)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfAuthorName);
              }
              final String _tmpAvatar;
              if (_cursor.isNull(_cursorIndexOfAuthorAvatar)) {
                _tmpAvatar = null;
              } else {
                _tmpAvatar = _cursor.getString(_cursorIndexOfAuthorAvatar);
              }
              final FullMessageView.Member _tmpAuthor;
              // The last message's author is built without its own NULL test, as in the other
              // readers.
              _tmpAuthor = new FullMessageView.Member(_tmpId_2,_tmpName_1,_tmpAvatar);
              final ItemEntity _tmpAttachment;
              // The attachment of the last message uses the same 27-column all-NULL test, with
              // positions in place of names.
              if ((_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfChannel) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfPublishedAt) && _cursor.isNull(_cursorIndexOfHeadline) && _cursor.isNull(_cursorIndexOfContent) && _cursor.isNull(_cursorIndexOfComments) && _cursor.isNull(_cursorIndexOfCommentsCount) && _cursor.isNull(_cursorIndexOfLocale) && _cursor.isNull(_cursorIndexOfVersion) && _cursor.isNull(_cursorIndexOfPinnedToNewsfeed) && _cursor.isNull(_cursorIndexOfPublished) && _cursor.isNull(_cursorIndexOfOptionsShowAuthor) && _cursor.isNull(_cursorIndexOfOptionsShowComments) && _cursor.isNull(_cursorIndexOfOptionsShowReactions) && _cursor.isNull(_cursorIndexOfOptionsAllowSharing) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfPublished_1) && _cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfPermissionsAllowToDelete) && _cursor.isNull(_cursorIndexOfPermissionsAllowToUpdate))) {
                _tmpAttachment = null;
              } else {
                final long _tmpId_3;
                _tmpId_3 = _cursor.getLong(_cursorIndexOfId_1);
                final Date _tmpCreatedAt;
                final long _tmp_10;
                _tmp_10 = _cursor.getLong(_cursorIndexOfCreatedAt);
                _tmpCreatedAt = __dateConverter.from(_tmp_10);
                final Date _tmpUpdatedAt;
                final long _tmp_11;
                _tmp_11 = _cursor.getLong(_cursorIndexOfUpdatedAt);
                _tmpUpdatedAt = __dateConverter.from(_tmp_11);
                final Date _tmpPublishedAt;
                final long _tmp_12;
                _tmp_12 = _cursor.getLong(_cursorIndexOfPublishedAt);
                _tmpPublishedAt = __dateConverter.from(_tmp_12);
                final String _tmpHeadline;
                if (_cursor.isNull(_cursorIndexOfHeadline)) {
                  _tmpHeadline = null;
                } else {
                  _tmpHeadline = _cursor.getString(_cursorIndexOfHeadline);
                }
                final PostTableContent _tmpContent;
                final String _tmp_13;
                if (_cursor.isNull(_cursorIndexOfContent)) {
                  _tmp_13 = null;
                } else {
                  _tmp_13 = _cursor.getString(_cursorIndexOfContent);
                }
                _tmpContent = __converter.from(_tmp_13);
                final List<PostTable.PostComment> _tmpComments;
                final String _tmp_14;
                if (_cursor.isNull(_cursorIndexOfComments)) {
                  _tmp_14 = null;
                } else {
                  _tmp_14 = _cursor.getString(_cursorIndexOfComments);
                }
                _tmpComments = __converter_1.from(_tmp_14);
                final int _tmpCommentsCount;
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
                final boolean _tmpPinnedToNewsfeed;
                final int _tmp_15;
                _tmp_15 = _cursor.getInt(_cursorIndexOfPinnedToNewsfeed);
                _tmpPinnedToNewsfeed = _tmp_15 != 0;
                final boolean _tmpPublished_1;
                final int _tmp_16;
                // _tmpPublished_1 reads position 25, m_attachment_published, and is passed last to
                // ItemEntity. The story's own flag is read into _tmpPublished_2 from position 32.
                _tmp_16 = _cursor.getInt(_cursorIndexOfPublished);
                _tmpPublished_1 = _tmp_16 != 0;
                final PostTable.Options _tmpOptions;
                final boolean _tmpShowAuthor;
                final int _tmp_17;
                _tmp_17 = _cursor.getInt(_cursorIndexOfOptionsShowAuthor);
                _tmpShowAuthor = _tmp_17 != 0;
                final boolean _tmpShowComments;
                final int _tmp_18;
                _tmp_18 = _cursor.getInt(_cursorIndexOfOptionsShowComments);
                _tmpShowComments = _tmp_18 != 0;
                final boolean _tmpShowReactions;
                final int _tmp_19;
                _tmp_19 = _cursor.getInt(_cursorIndexOfOptionsShowReactions);
                _tmpShowReactions = _tmp_19 != 0;
                final boolean _tmpAllowSharing;
                final int _tmp_20;
                _tmp_20 = _cursor.getInt(_cursorIndexOfOptionsAllowSharing);
                _tmpAllowSharing = _tmp_20 != 0;
                _tmpOptions = new PostTable.Options(_tmpShowAuthor,_tmpShowComments,_tmpShowReactions,_tmpAllowSharing);
                final PostTable.Story _tmpStory;
                final long _tmpId_4;
                _tmpId_4 = _cursor.getLong(_cursorIndexOfId_2);
                final String _tmpName_2;
                if (_cursor.isNull(_cursorIndexOfName)) {
                  _tmpName_2 = null;
                } else {
                  _tmpName_2 = _cursor.getString(_cursorIndexOfName);
                }
                final boolean _tmpPublished_2;
                final int _tmp_21;
                _tmp_21 = _cursor.getInt(_cursorIndexOfPublished_1);
                _tmpPublished_2 = _tmp_21 != 0;
                _tmpStory = new PostTable.Story(_tmpId_4,_tmpName_2,_tmpPublished_2);
                final PostTable.Author _tmpAuthor_1;
                if ((_cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfImage))) {
                  _tmpAuthor_1 = null;
                } else {
                  final long _tmpId_5;
                  _tmpId_5 = _cursor.getLong(_cursorIndexOfId_3);
                  final String _tmpEmail;
                  if (_cursor.isNull(_cursorIndexOfEmail)) {
                    _tmpEmail = null;
                  } else {
                    _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                  }
                  final String _tmpName_3;
                  if (_cursor.isNull(_cursorIndexOfName_1)) {
                    _tmpName_3 = null;
                  } else {
                    _tmpName_3 = _cursor.getString(_cursorIndexOfName_1);
                  }
                  final String _tmpImage_1;
                  if (_cursor.isNull(_cursorIndexOfImage)) {
                    _tmpImage_1 = null;
                  } else {
                    _tmpImage_1 = _cursor.getString(_cursorIndexOfImage);
                  }
                  _tmpAuthor_1 = new PostTable.Author(_tmpId_5,_tmpEmail,_tmpName_3,_tmpImage_1);
                }
                final PostTable.Permissions _tmpPermissions_1;
                final boolean _tmpAllowToDelete;
                final int _tmp_22;
                _tmp_22 = _cursor.getInt(_cursorIndexOfPermissionsAllowToDelete);
                _tmpAllowToDelete = _tmp_22 != 0;
                final boolean _tmpAllowToUpdate;
                final int _tmp_23;
                _tmp_23 = _cursor.getInt(_cursorIndexOfPermissionsAllowToUpdate);
                _tmpAllowToUpdate = _tmp_23 != 0;
                _tmpPermissions_1 = new PostTable.Permissions(_tmpAllowToDelete,_tmpAllowToUpdate);
                // Position and channel are set after construction from positions 13 and 14.
                _tmpAttachment = new ItemEntity(_tmpId_3,_tmpCreatedAt,_tmpUpdatedAt,_tmpPublishedAt,_tmpHeadline,_tmpOptions,_tmpStory,_tmpAuthor_1,_tmpContent,_tmpComments,_tmpCommentsCount,_tmpLocale,_tmpVersion,_tmpPermissions_1,_tmpPinnedToNewsfeed,_tmpPublished_1);
                _tmpAttachment.setPosition(_cursor.getInt(_cursorIndexOfPosition));
                _tmpAttachment.setChannel(_cursor.getLong(_cursorIndexOfChannel));
              }
              final MessageEntity.ChatInfo _tmpChatInfo;
              if ((_cursor.isNull(_cursorIndexOfName_2) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfAccessType))) {
                _tmpChatInfo = null;
              } else {
                final String _tmpName_4;
                if (_cursor.isNull(_cursorIndexOfName_2)) {
                  _tmpName_4 = null;
                } else {
                  _tmpName_4 = _cursor.getString(_cursorIndexOfName_2);
                }
                final String _tmpDescription_2;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                  _tmpDescription_2 = null;
                } else {
                  _tmpDescription_2 = _cursor.getString(_cursorIndexOfDescription);
                }
                final ChatAccessType _tmpAccessType_2;
                if (_cursor.isNull(_cursorIndexOfAccessType)) {
                  _tmpAccessType_2 = null;
                } else {
                  // The m_chat_info_accessType column is NULL-checked before conversion. The
                  // c_access_type column read earlier is not.
                  _tmpAccessType_2 = __chatAccessTypeFromString(_cursor.getString(_cursorIndexOfAccessType));
                }
                _tmpChatInfo = new MessageEntity.ChatInfo(_tmpName_4,_tmpDescription_2,_tmpAccessType_2);
              }
              final MessageEntity.MembersInfo _tmpMembersInfo;
              if ((_cursor.isNull(_cursorIndexOfIds) && _cursor.isNull(_cursorIndexOfNames))) {
                _tmpMembersInfo = null;
              } else {
                final List<Long> _tmpIds;
                final String _tmp_24;
                if (_cursor.isNull(_cursorIndexOfIds)) {
                  _tmp_24 = null;
                } else {
                  _tmp_24 = _cursor.getString(_cursorIndexOfIds);
                }
                _tmpIds = __longListTypeConverter.fromDb(_tmp_24);
                final List<String> _tmpNames;
                final String _tmp_25;
                if (_cursor.isNull(_cursorIndexOfNames)) {
                  _tmp_25 = null;
                } else {
                  _tmp_25 = _cursor.getString(_cursorIndexOfNames);
                }
                // Member ids and names come from positions 42 and 43 through the two list
                // converters.
                _tmpNames = __stringListTypeConverter.fromDb(_tmp_25);
                _tmpMembersInfo = new MessageEntity.MembersInfo(_tmpIds,_tmpNames);
              }
              final MessageEntity.PinnedStory _tmpPinnedStory;
              if ((_cursor.isNull(_cursorIndexOfId_4) && _cursor.isNull(_cursorIndexOfChannelId) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfSubtitle))) {
                _tmpPinnedStory = null;
              } else {
                final long _tmpId_6;
                _tmpId_6 = _cursor.getLong(_cursorIndexOfId_4);
                final long _tmpChannelId_3;
                _tmpChannelId_3 = _cursor.getLong(_cursorIndexOfChannelId);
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
                // The pinned story is built from positions 44 to 47 under the all-NULL rule.
                _tmpPinnedStory = new MessageEntity.PinnedStory(_tmpId_6,_tmpChannelId_3,_tmpTitle,_tmpSubtitle);
              }
              final MessageEntity.PinnedPost _tmpPinnedPost;
              if ((_cursor.isNull(_cursorIndexOfId_5) && _cursor.isNull(_cursorIndexOfId_1_1) && _cursor.isNull(_cursorIndexOfChannelId_1) && _cursor.isNull(_cursorIndexOfTitle_1) && _cursor.isNull(_cursorIndexOfType_1))) {
                _tmpPinnedPost = null;
              } else {
                final long _tmpId_7;
                _tmpId_7 = _cursor.getLong(_cursorIndexOfId_5);
                final long _tmpStoryId;
                _tmpStoryId = _cursor.getLong(_cursorIndexOfId_1_1);
                final long _tmpChannelId_4;
                _tmpChannelId_4 = _cursor.getLong(_cursorIndexOfChannelId_1);
                final String _tmpTitle_1;
                if (_cursor.isNull(_cursorIndexOfTitle_1)) {
                  _tmpTitle_1 = null;
                } else {
                  _tmpTitle_1 = _cursor.getString(_cursorIndexOfTitle_1);
                }
                final PostType _tmpType_2;
                final String _tmp_26;
                if (_cursor.isNull(_cursorIndexOfType_1)) {
                  _tmp_26 = null;
                } else {
                  _tmp_26 = _cursor.getString(_cursorIndexOfType_1);
                }
                // The post type of the pinned post comes from position 52 through the post type
                // converter.
                _tmpType_2 = __postTypeConverter.fromDb(_tmp_26);
                _tmpPinnedPost = new MessageEntity.PinnedPost(_tmpId_7,_tmpStoryId,_tmpChannelId_4,_tmpTitle_1,_tmpType_2);
              }
              final MessageEntity.Reactions _tmpReactions;
              if ((_cursor.isNull(_cursorIndexOfAngry) && _cursor.isNull(_cursorIndexOfSad) && _cursor.isNull(_cursorIndexOfWow) && _cursor.isNull(_cursorIndexOfHaha) && _cursor.isNull(_cursorIndexOfLove) && _cursor.isNull(_cursorIndexOfLikes))) {
                _tmpReactions = null;
              } else {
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
                // Reaction counts come from positions 53 to 58 and are passed in likes-first
                // order.
                _tmpReactions = new MessageEntity.Reactions(_tmpLikes,_tmpLove,_tmpHaha,_tmpWow,_tmpSad,_tmpAngry);
              }
              // The rebuilt last message carries its own chat id from m_chatId, which is read
              // separately from the preview's c_id.
              _tmpLastMessage = new FullMessageView(_tmpId_1,_tmpChatId,_tmpType_1,_tmpCreated_1,_tmpText,_tmpRead,_tmpSeen,_tmpSelf,_tmpDeleted,_tmpAuthor,_tmpAttachment,_tmpChatInfo,_tmpMembersInfo,_tmpPinnedStory,_tmpPinnedPost,_tmpReactions);
            }
            // Chat fields come first and the last message last. The preview's id, type, access
            // type and permissions all come from c_ columns, never from the message.
            _item = new ChatPreview(_tmpId,_tmpChannelId,_tmpName,_tmpDescription,_tmpType,_tmpAccessType,_tmpPermissions,_tmpCreated,_tmpUpdated,_tmpReceivePush,_tmpImage,_tmpUnreadCount,_tmpUsersCount,_tmpRecipientId,_tmpStoryIdPinned,_tmpLastMessage);
            _result.add(_item);
          }
          // A view with no rows emits an empty list.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared query object goes back to the pool when the Callable is garbage-collected after
      // the Flow stops.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Maps stored access type text to ChatAccessType by exact, case-sensitive match. For example,
  // "Private" gives Private, while "private" throws IllegalArgumentException with the offending
  // text in its message. A null argument throws NullPointerException from the switch itself, so
  // callers NULL-check first where they can.
  private ChatAccessType __chatAccessTypeFromString(String value) {
    switch(value) {
      case "PublicRead": {
        return ChatAccessType.PublicRead;
      }
      case "PublicWrite": {
        return ChatAccessType.PublicWrite;
      }
      case "Private": {
        return ChatAccessType.Private;
      }
      default: {
          throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
      }
    }
  }

  // Maps stored chat type text to ChatType, accepting exactly "Group" or "Direct". Any other text
  // throws IllegalArgumentException naming the value, and null throws NullPointerException from
  // the switch. Only chats() calls it, on c_type.
  private ChatType __chatTypeFromString(String value) {
    switch(value) {
      case "Group": {
        return ChatType.Group;
      }
      case "Direct": {
        return ChatType.Direct;
      }
      default: {
          throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
      }
    }
  }

  // Room asks for this list to learn which converter classes must be supplied when the database is
  // built. The list is empty because every converter used here is created with new in the fields
  // above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
