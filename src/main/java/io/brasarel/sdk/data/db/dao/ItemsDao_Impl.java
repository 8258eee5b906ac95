/*
 * Stores and reads news items through Room's SQLite layer, and lists attachment references from
 * the message table. save writes a batch of PostTable objects in one transaction. getById reads
 * one row back into an ItemEntity. The nested Options, Story, Author and Permissions values are
 * stored as prefixed columns of the same items row and rebuilt on read. Dates, content and the
 * comment list pass through the shared converter fields in both directions. Each public data
 * method is a Kotlin suspend function: it takes a Continuation, returns Object and runs its work
 * through CoroutinesRoom.execute.
 */
package io.brasarel.sdk.data.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.brasarel.sdk.data.db.BaseConverters;
import io.brasarel.sdk.data.db.dto.AttachmentId;
import io.brasarel.sdk.data.db.tables.ItemEntity;
import io.brasarel.sdk.data.db.tables.PostTable;
import io.brasarel.sdk.data.db.tables.PostTableContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements ItemsDao over one RoomDatabase. The constructor builds the insertion adapter once,
 * and every later call reuses it and the converter fields.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ItemsDao_Impl implements ItemsDao {
  // Every query, transaction and insert in this class goes through this database, including the
  // insertion adapter.
  private final RoomDatabase __db;

  // Writes PostTable values into the items table. getById reads the same columns back as an
  // ItemEntity.
  private final EntityInsertionAdapter<PostTable> __insertionAdapterOfPostTableAsItemEntity;

  // Turns Date values into the long stored in the created_at, updated_at and published_at columns,
  // and turns those longs back into Dates on read.
  private final BaseConverters.DateConverter __dateConverter = new BaseConverters.DateConverter();

  // Serializes PostTableContent to the string in the content column and parses it back. A null
  // string from it is stored as SQL NULL.
  private final PostTableContent.Converter __converter = new PostTableContent.Converter();

  // Serializes the list of PostComment values to the string in the comments column and parses it
  // back in getById.
  private final PostTable.PostComment.Converter __converter_1 = new PostTable.PostComment.Converter();

  public ItemsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPostTableAsItemEntity = new EntityInsertionAdapter<PostTable>(__db) {
      @Override
      protected String createQuery() {
        // On a uniqueness or primary key conflict, INSERT OR REPLACE deletes the old row and
        // writes the new one instead of failing. The 27 placeholders match the 27 listed columns
        // in order, so the bind indices below must follow this list exactly.
        return "INSERT OR REPLACE INTO `items` (`id`,`position`,`channel`,`created_at`,`updated_at`,`published_at`,`headline`,`content`,`comments`,`comments_count`,`locale`,`version`,`pinned_to_newsfeed`,`published`,`options_show_author`,`options_show_comments`,`options_show_reactions`,`options_allow_sharing`,`story_id`,`story_name`,`story_published`,`author_id`,`author_email`,`author_name`,`author_image`,`permissions_allow_to_delete`,`permissions_allow_to_update`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PostTable value) {
        // Bind indices are 1-based and follow the column order of the insert statement. Primitive
        // getters are bound directly with no null handling.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPosition());
        stmt.bindLong(3, value.getChannel());
        // Each date goes through the converter to a long before binding, so created_at, updated_at
        // and published_at hold numbers, not text.
        stmt.bindLong(4, __dateConverter.to(value.getCreatedAt()));
        stmt.bindLong(5, __dateConverter.to(value.getUpdatedAt()));
        stmt.bindLong(6, __dateConverter.to(value.getPublishedAt()));
        // Nullable strings are bound as an explicit NULL instead of passing null to bindString.
        // The same pattern repeats for locale, version, story name and the author strings.
        if (value.getHeadline() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHeadline());
        }
        // Content is serialized to a string first. If the converter yields null, the column gets
        // NULL, and on read the converter receives that null back.
        final String _tmp_3 = __converter.to(value.getContent());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_3);
        }
        final String _tmp_4 = __converter_1.to(value.getComments());
        if (_tmp_4 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_4);
        }
        stmt.bindLong(10, value.getCommentsCount());
        if (value.getLocale() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLocale());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getVersion());
        }
        // Booleans are stored as integers 1 or 0. getById treats any nonzero value as true.
        final int _tmp_5 = value.isPinnedToTopOfNewsFeed() ? 1 : 0;
        stmt.bindLong(13, _tmp_5);
        final int _tmp_6 = value.getPublished() ? 1 : 0;
        stmt.bindLong(14, _tmp_6);
        // Options is read without a null check, so it must be non-null here. Its four flags become
        // columns 15 to 18.
        final PostTable.Options _tmpOptions = value.getOptions();
        final int _tmp_7 = _tmpOptions.getShowAuthor() ? 1 : 0;
        stmt.bindLong(15, _tmp_7);
        final int _tmp_8 = _tmpOptions.getShowComments() ? 1 : 0;
        stmt.bindLong(16, _tmp_8);
        final int _tmp_9 = _tmpOptions.getShowReactions() ? 1 : 0;
        stmt.bindLong(17, _tmp_9);
        final int _tmp_10 = _tmpOptions.getAllowSharing() ? 1 : 0;
        stmt.bindLong(18, _tmp_10);
        // Story is flattened into story_id, story_name and story_published, columns 19 to 21. Like
        // Options, it is dereferenced without a null check.
        final PostTable.Story _tmpStory = value.getStory();
        stmt.bindLong(19, _tmpStory.getId());
        if (_tmpStory.getName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmpStory.getName());
        }
        final int _tmp_11 = _tmpStory.getPublished() ? 1 : 0;
        stmt.bindLong(21, _tmp_11);
        // Author is optional. When it is null, all four author columns get NULL, and getById maps
        // that all-NULL case back to a null author.
        final PostTable.Author _tmpAuthor = value.getAuthor();
        if (_tmpAuthor != null) {
          stmt.bindLong(22, _tmpAuthor.getId());
          if (_tmpAuthor.getEmail() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpAuthor.getEmail());
          }
          if (_tmpAuthor.getName() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpAuthor.getName());
          }
          if (_tmpAuthor.getImage() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpAuthor.getImage());
          }
        } else {
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
        }
        // Permissions becomes the two permissions_* integer columns, 26 and 27. It is dereferenced
        // directly, so it must be present.
        final PostTable.Permissions _tmpPermissions = value.getPermissions();
        final int _tmp_12 = _tmpPermissions.getAllowToDelete() ? 1 : 0;
        stmt.bindLong(26, _tmp_12);
        final int _tmp_13 = _tmpPermissions.getAllowToUpdate() ? 1 : 0;
        stmt.bindLong(27, _tmp_13);
      }
    };
  }

  // The true flag marks this as a transactional write for CoroutinesRoom. The whole batch lands in
  // one transaction, so either all items are stored or none are. An empty list inserts nothing and
  // commits an empty transaction.
  @Override
  public Object save(final List<? extends PostTable> items,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful is reached only after every insert has succeeded. If insert
        // throws, the finally block ends the transaction without it, and the batch rolls back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPostTableAsItemEntity.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Suspends and returns the ItemEntity whose id matches, or null when no row matches.
  @Override
  public Object getById(final long id, final Continuation<? super ItemEntity> continuation) {
    final String _sql = "SELECT * FROM items WHERE items.id=?";
    // The statement is taken from Room's pool with one argument slot and must be released after
    // use, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The signal lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ItemEntity>() {
      @Override
      public ItemEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name before reading any row.
          // getColumnIndexOrThrow fails if a column is missing from the result.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "channel");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "published_at");
          final int _cursorIndexOfHeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "headline");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "comments");
          final int _cursorIndexOfCommentsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comments_count");
          final int _cursorIndexOfLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "locale");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfPinnedToTopOfNewsFeed = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned_to_newsfeed");
          final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
          final int _cursorIndexOfShowAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "options_show_author");
          final int _cursorIndexOfShowComments = CursorUtil.getColumnIndexOrThrow(_cursor, "options_show_comments");
          final int _cursorIndexOfShowReactions = CursorUtil.getColumnIndexOrThrow(_cursor, "options_show_reactions");
          final int _cursorIndexOfAllowSharing = CursorUtil.getColumnIndexOrThrow(_cursor, "options_allow_sharing");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "story_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "story_name");
          final int _cursorIndexOfPublished_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "story_published");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "author_email");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "author_image");
          final int _cursorIndexOfAllowToDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_allow_to_delete");
          final int _cursorIndexOfAllowToUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_allow_to_update");
          final ItemEntity _result;
          // Only the first row is read. When the cursor is empty, the result is null instead of an
          // exception.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmp;
            // Dates are read as raw longs and converted back through the same converter that wrote
            // them.
            _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            final Date _tmpCreatedAt;
            _tmpCreatedAt = __dateConverter.from(_tmp);
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final Date _tmpUpdatedAt;
            _tmpUpdatedAt = __dateConverter.from(_tmp_1);
            final long _tmp_2;
            _tmp_2 = _cursor.getLong(_cursorIndexOfPublishedAt);
            final Date _tmpPublishedAt;
            _tmpPublishedAt = __dateConverter.from(_tmp_2);
            final String _tmpHeadline;
            if (_cursor.isNull(_cursorIndexOfHeadline)) {
              _tmpHeadline = null;
            } else {
              _tmpHeadline = _cursor.getString(_cursorIndexOfHeadline);
            }
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfContent);
            }
            final PostTableContent _tmpContent;
            // The content string, possibly null, goes back through the converter to rebuild
            // PostTableContent.
            _tmpContent = __converter.from(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfComments)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfComments);
            }
            final List<PostTable.PostComment> _tmpComments;
            _tmpComments = __converter_1.from(_tmp_4);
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
            final boolean _tmpPinnedToTopOfNewsFeed;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPinnedToTopOfNewsFeed);
            // Any nonzero integer reads as true: 1 becomes true and 0 becomes false. This mirrors
            // the 1/0 encoding used when binding.
            _tmpPinnedToTopOfNewsFeed = _tmp_5 != 0;
            final boolean _tmpPublished;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfPublished);
            _tmpPublished = _tmp_6 != 0;
            final PostTable.Options _tmpOptions;
            final boolean _tmpShowAuthor;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfShowAuthor);
            _tmpShowAuthor = _tmp_7 != 0;
            final boolean _tmpShowComments;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfShowComments);
            _tmpShowComments = _tmp_8 != 0;
            final boolean _tmpShowReactions;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfShowReactions);
            _tmpShowReactions = _tmp_9 != 0;
            final boolean _tmpAllowSharing;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfAllowSharing);
            _tmpAllowSharing = _tmp_10 != 0;
            // The four options_* columns are regrouped into one Options object, in the argument
            // order the constructor takes.
            _tmpOptions = new PostTable.Options(_tmpShowAuthor,_tmpShowComments,_tmpShowReactions,_tmpAllowSharing);
            final PostTable.Story _tmpStory;
            final long _tmpId_1;
            _tmpId_1 = _cursor.getLong(_cursorIndexOfId_1);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final boolean _tmpPublished_1;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfPublished_1);
            _tmpPublished_1 = _tmp_11 != 0;
            // Story is always rebuilt, even when its columns are NULL, because only Author has an
            // absent case.
            _tmpStory = new PostTable.Story(_tmpId_1,_tmpName,_tmpPublished_1);
            final PostTable.Author _tmpAuthor;
            final boolean _tmp_12;
            _tmp_12 = _cursor.isNull(_cursorIndexOfId_2);
            final boolean _tmp_13;
            _tmp_13 = _cursor.isNull(_cursorIndexOfEmail);
            final boolean _tmp_14;
            _tmp_14 = _cursor.isNull(_cursorIndexOfName_1);
            final boolean _tmp_15;
            _tmp_15 = _cursor.isNull(_cursorIndexOfImage);
            // Author becomes null only when all four author columns are NULL. If author_id is set
            // but author_email is NULL, for example, an Author is built with a null email.
            if (_tmp_12 && _tmp_13 && _tmp_14 && _tmp_15) {
              _tmpAuthor = null;
            } else {
              final long _tmpId_2;
              _tmpId_2 = _cursor.getLong(_cursorIndexOfId_2);
              final String _tmpEmail;
              if (_cursor.isNull(_cursorIndexOfEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
              }
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfName_1)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
              }
              final String _tmpImage;
              if (_cursor.isNull(_cursorIndexOfImage)) {
                _tmpImage = null;
              } else {
                _tmpImage = _cursor.getString(_cursorIndexOfImage);
              }
              _tmpAuthor = new PostTable.Author(_tmpId_2,_tmpEmail,_tmpName_1,_tmpImage);
            }
            final PostTable.Permissions _tmpPermissions;
            final boolean _tmpAllowToDelete;
            final int _tmp_16;
            _tmp_16 = _cursor.getInt(_cursorIndexOfAllowToDelete);
            _tmpAllowToDelete = _tmp_16 != 0;
            final boolean _tmpAllowToUpdate;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(_cursorIndexOfAllowToUpdate);
            _tmpAllowToUpdate = _tmp_17 != 0;
            // The two permission columns are regrouped into a Permissions object, the inverse of
            // columns 26 and 27 in bind.
            _tmpPermissions = new PostTable.Permissions(_tmpAllowToDelete,_tmpAllowToUpdate);
            // position and channel are not constructor arguments, so they are set on the built
            // entity afterwards.
            _result = new ItemEntity(_tmpId,_tmpCreatedAt,_tmpUpdatedAt,_tmpPublishedAt,_tmpHeadline,_tmpOptions,_tmpStory,_tmpAuthor,_tmpContent,_tmpComments,_tmpCommentsCount,_tmpLocale,_tmpVersion,_tmpPermissions,_tmpPinnedToTopOfNewsFeed,_tmpPublished);
            _result.setPosition(_cursor.getInt(_cursorIndexOfPosition));
            final long _tmpChannel;
            _tmpChannel = _cursor.getLong(_cursorIndexOfChannel);
            _result.setChannel(_tmpChannel);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled statement released even if mapping a column
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Reads the message table, not items, and returns one AttachmentId per row whose attachment_id
  // is not NULL. With no such rows it returns an empty list.
  @Override
  public Object getMissingAttachments(
      final Continuation<? super List<AttachmentId>> continuation) {
    final String _sql = "SELECT chatId, attachment_id FROM message WHERE attachment_id IS NOT NULL";
    // Zero argument slots, because the query has no placeholders. The statement is still released
    // in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<AttachmentId>>() {
      @Override
      public List<AttachmentId> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is presized to the cursor's row count, so adding rows does not grow it.
          final List<AttachmentId> _result = new ArrayList<AttachmentId>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final long _tmpChatId;
            // Columns are read by position, 0 for chatId and 1 for attachment_id, following the
            // SELECT order. Reordering the SELECT would swap the values.
            _tmpChatId = _cursor.getLong(0);
            final long _tmpAttachmentId;
            _tmpAttachmentId = _cursor.getLong(1);
            _result.add(new AttachmentId(_tmpChatId,_tmpAttachmentId));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns an empty list because every converter this class uses is created directly as a field
  // above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
