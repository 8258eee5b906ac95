/*
 * Maps posts between Room and SQLite: writes go to the feed and posts tables through one insertion
 * adapter and six reusable statements, and reads come from feed (a single PostTable) or all_posts
 * (PostEntity objects carrying reactions, translations and read status). Each suspend method hands
 * a Callable to CoroutinesRoom, which runs it on the database's executors and resumes the caller
 * with its result. Writes and multi-query reads wrap their work in beginTransaction,
 * setTransactionSuccessful and endTransaction on the shared RoomDatabase. PostEntity reads walk
 * the cursor twice: first to gather post ids into three LongSparseArray maps, which the private
 * relation helpers fill with batched IN queries, then to build each entity and look up its related
 * rows by id. The four public composite methods run the inherited AllPostsDao bodies inside
 * withTransaction, so whatever database calls those bodies make commit or roll back together.
 */
package io.brasarel.sdk.data.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.brasarel.sdk.data.db.BaseConverters.DateConverter;
import io.brasarel.sdk.data.db.dto.CommentCount;
import io.brasarel.sdk.data.db.dto.PostEntity;
import io.brasarel.sdk.data.db.tables.PostReadStatusTable;
import io.brasarel.sdk.data.db.tables.PostTable;
import io.brasarel.sdk.data.db.tables.PostTable.Author;
import io.brasarel.sdk.data.db.tables.PostTable.Options;
import io.brasarel.sdk.data.db.tables.PostTable.Permissions;
import io.brasarel.sdk.data.db.tables.PostTable.PostComment;
import io.brasarel.sdk.data.db.tables.PostTable.Story;
import io.brasarel.sdk.data.db.tables.PostTableContent;
import io.brasarel.sdk.data.db.tables.ReactionsTable;
import io.brasarel.sdk.data.db.tables.ReactionsTable.Reaction;
import io.brasarel.sdk.data.db.tables.ReactionsTable.Reactions;
import io.brasarel.sdk.data.db.tables.translations.TranslationEntity;
import io.brasarel.sdk.data.db.tables.translations.TranslationEntity.Fields;
import io.brasarel.sdk.data.db.tables.translations.TranslationEntity.Type;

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
 * Concrete DAO for AllPostsDao: every abstract query or write in the parent gets its SQL and its
 * cursor-to-object mapping here, and every field below is built once in the constructor and shared
 * by all calls on this instance.
 */
@SuppressWarnings("unchecked")
public final class AllPostsDao_Impl extends AllPostsDao {
  /**
   * Every statement, query, transaction and flow in this class runs against this one database, so
   * transactions opened by an outer withTransaction also cover the nested begin/end pairs inside
   * the helper methods.
   */
  private final RoomDatabase __db;

  /**
   * Turns a PostTable into one row of the feed table; its bind method fills the 27 placeholders in
   * the same order as the column list in its INSERT text.
   */
  private final EntityInsertionAdapter<PostTable> __insertionAdapterOfPostTable;

  /**
   * Reusable DELETE on feed by id; acquire and release must be paired around each use so the
   * compiled statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePostFromFeed;

  /**
   * Same shape as the feed delete, but against the posts table; the two tables are cleared
   * independently, one id at a time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletePostFromPosts;

  /**
   * Overwrites comments_count on the feed row with an absolute value, with the count bound first
   * and the id second.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFeedCommentCount;

  /**
   * Absolute comments_count overwrite for the posts table, with the same bind order as the feed
   * version.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePostCommentCount;

  /**
   * Adds a signed delta to comments_count inside SQL, so the new value is computed without first
   * reading the row.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFeedCommentCountBy;

  /**
   * Delta update for the posts table; a negative diff lowers the count, and a row whose id does
   * not match is left untouched.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePostCommentCountBy;

  /**
   * Shared by writes and reads: to() turns the three post dates into longs for binding, and from()
   * turns stored longs back into Date objects, including last_opened in the read-status helper.
   */
  private final DateConverter __dateConverter = new DateConverter();

  /**
   * Converts the post content object to and from the single text column content; a null string
   * read from the column is passed to from() as null.
   */
  private final PostTableContent.Converter __contentConverter = new PostTableContent.Converter();

  /**
   * Converts the list of embedded comments to and from the text column comments, which is separate
   * from the numeric comments_count column.
   */
  private final PostComment.Converter __commentsConverter = new PostComment.Converter();

  /**
   * Decodes the reactions_own text column into a Reaction; used only by the reactions relation
   * helper.
   */
  private final Reaction.Converter __reactionConverter = new Reaction.Converter();

  /**
   * Decodes the translations type column; used only by the translations relation helper.
   */
  private final Type.Converter __typeConverter = new Type.Converter();

  /**
   * Decodes the translations fields column into a Fields object; used only by the translations
   * relation helper.
   */
  private final Fields.Converter __fieldsConverter = new Fields.Converter();

  /**
   * Builds the insertion adapter and the six shared statements; each only supplies SQL text here,
   * and the statement is compiled when it is first acquired.
   */
  public AllPostsDao_Impl(RoomDatabase __db) {
    super();
    this.__db = __db;
    this.__insertionAdapterOfPostTable = new EntityInsertionAdapter<PostTable>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means that a row clashing with an existing row on a unique key, such
        // as a post already stored under the same id, is deleted and the new row written in its
        // place, so this serves both insert and update.
        return "INSERT OR REPLACE INTO `feed` (`id`,`position`,`channel`,`created_at`,`updated_at`,`published_at`,`headline`,`content`,`comments`,`comments_count`,`locale`,`version`,`pinned_to_newsfeed`,`published`,`options_show_author`,`options_show_comments`,`options_show_reactions`,`options_allow_sharing`,`story_id`,`story_name`,`story_published`,`author_id`,`author_email`,`author_name`,`author_image`,`permissions_allow_to_delete`,`permissions_allow_to_update`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PostTable value) {
        // Placeholder indices are 1-based and must follow the column order in createQuery exactly;
        // for example index 7 is headline and index 10 is comments_count, so reordering either
        // list silently puts values into the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPosition());
        stmt.bindLong(3, value.getChannel());
        // The three dates are bound through the date converter as longs; the read paths use the
        // same converter's from() on these columns, so both directions must agree on the encoding.
        stmt.bindLong(4, __dateConverter.to(value.getCreatedAt()));
        stmt.bindLong(5, __dateConverter.to(value.getUpdatedAt()));
        stmt.bindLong(6, __dateConverter.to(value.getPublishedAt()));
        // Nullable strings go through bindNull because bindString does not accept a null value;
        // the read paths map SQL NULL back to null with isNull checks.
        if (value.getHeadline() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHeadline());
        }
        // A null result from the content converter is stored as SQL NULL, and on read that NULL is
        // handed back to the converter's from() as null.
        final String _tmp = __contentConverter.to(value.getContent());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        final String _tmp_1 = __commentsConverter.to(value.getComments());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
        // The stored count is the plain integer on the object; the comment list bound just above
        // does not change it.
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
        // Booleans are stored as 1 or 0; the read paths treat any nonzero value as true, so a
        // stored 1 reads back as true and 0 as false.
        final int _tmp_2 = value.isPinnedToTopOfNewsFeed() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        final int _tmp_3 = value.getPublished() ? 1 : 0;
        stmt.bindLong(14, _tmp_3);
        // Options is used without a null check, so a PostTable with null options throws
        // NullPointerException here; the four flags become columns 15 to 18.
        final PostTable.Options _tmpOptions = value.getOptions();
        final int _tmp_4 = _tmpOptions.getShowAuthor() ? 1 : 0;
        stmt.bindLong(15, _tmp_4);
        final int _tmp_5 = _tmpOptions.getShowComments() ? 1 : 0;
        stmt.bindLong(16, _tmp_5);
        final int _tmp_6 = _tmpOptions.getShowReactions() ? 1 : 0;
        stmt.bindLong(17, _tmp_6);
        final int _tmp_7 = _tmpOptions.getAllowSharing() ? 1 : 0;
        stmt.bindLong(18, _tmp_7);
        // Story is also read without a null check and must be non-null; its id, name and published
        // flag fill columns 19 to 21.
        final PostTable.Story _tmpStory = value.getStory();
        stmt.bindLong(19, _tmpStory.getId());
        if (_tmpStory.getName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmpStory.getName());
        }
        final int _tmp_8 = _tmpStory.getPublished() ? 1 : 0;
        stmt.bindLong(21, _tmp_8);
        // Author is the one optional embedded object: when it is null all four author columns
        // become NULL, and the read paths turn an all-NULL author group back into a null Author.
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
        // Permissions must be non-null like options and story; its two flags fill the last two
        // placeholders, 26 and 27.
        final PostTable.Permissions _tmpPermissions = value.getPermissions();
        final int _tmp_9 = _tmpPermissions.getAllowToDelete() ? 1 : 0;
        stmt.bindLong(26, _tmp_9);
        final int _tmp_10 = _tmpPermissions.getAllowToUpdate() ? 1 : 0;
        stmt.bindLong(27, _tmp_10);
      }
    };
    // Shared statements only return SQL text from createQuery; the id is bound per call in the
    // method that acquires the statement.
    this.__preparedStmtOfDeletePostFromFeed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE  FROM feed where feed.id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePostFromPosts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM posts where posts.id=?";
        return _query;
      }
    };
    // Example: with count 12 and postId 40, the feed row with id 40 ends up with comments_count 12
    // whatever it held before; with no row 40 nothing changes.
    this.__preparedStmtOfUpdateFeedCommentCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE feed SET comments_count=? where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePostCommentCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE posts SET comments_count=? where id=?";
        return _query;
      }
    };
    // Example: a row holding 5 with diff -2 becomes 3, and with diff 1 it becomes 6; the addition
    // happens in SQLite, so concurrent increments inside transactions do not lose updates through
    // a read-then-write gap.
    this.__preparedStmtOfUpdateFeedCommentCountBy = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE feed SET comments_count=comments_count+? where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePostCommentCountBy = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE posts SET comments_count=comments_count+? where id=?";
        return _query;
      }
    };
  }

  /**
   * Writes one PostTable to feed through the insert-or-replace adapter inside its own transaction;
   * the true flag asks CoroutinesRoom to run it as a transactional write.
   */
  @Override
  public Object _updatePostFromFeed(final PostTable value, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful must come before endTransaction for the insert to commit; if
        // insert throws, the finally block still ends the transaction and the write is rolled
        // back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPostTable.insert(value);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  /**
   * Deletes the feed row with the given id; an id with no row deletes nothing and raises no error.
   */
  @Override
  public Object _deletePostFromFeed(final long postId, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired and its single placeholder bound before the transaction
        // begins; the outer finally gives it back whether the delete succeeds or throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePostFromFeed.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, postId);
        try {
          // The inner try ends the transaction and the outer try releases the statement, so a
          // failure in executeUpdateDelete still leaves both the database and the shared statement
          // reusable.
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeletePostFromFeed.release(_stmt);
        }
      }
    }, arg1);
  }

  /**
   * Same flow as the feed delete, but removes the row with this id from the posts table.
   */
  @Override
  public Object _deletePostFromPosts(final long postId, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePostFromPosts.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, postId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeletePostFromPosts.release(_stmt);
        }
      }
    }, arg1);
  }

  /**
   * Sets the feed row's comment count to an absolute value; count is bound to placeholder 1 and
   * postId to placeholder 2, matching the SET-then-WHERE order of the SQL.
   */
  @Override
  public Object _updateFeedCommentCount(final long postId, final int count,
      final Continuation<? super Unit> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFeedCommentCount.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, count);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, postId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateFeedCommentCount.release(_stmt);
        }
      }
    }, arg2);
  }

  /**
   * Absolute comment-count write for the posts table, with the same bind order and transaction
   * handling as the feed version.
   */
  @Override
  public Object _updatePostCommentCount(final long postId, final int count,
      final Continuation<? super Unit> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePostCommentCount.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, count);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, postId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdatePostCommentCount.release(_stmt);
        }
      }
    }, arg2);
  }

  /**
   * Adds diff to the feed row's count; diff is bound as a long, so a negative int subtracts from
   * the count.
   */
  @Override
  public Object _updateFeedCommentCountBy(final long postId, final int diff,
      final Continuation<? super Unit> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFeedCommentCountBy.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, diff);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, postId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateFeedCommentCountBy.release(_stmt);
        }
      }
    }, arg2);
  }

  /**
   * Adds diff to the posts row's comment count; the two tables are adjusted by separate calls and
   * do not update each other.
   */
  @Override
  public Object _updatePostCommentCountBy(final long postId, final int diff,
      final Continuation<? super Unit> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePostCommentCountBy.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, diff);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, postId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdatePostCommentCountBy.release(_stmt);
        }
      }
    }, arg2);
  }

  /**
   * Reads one post straight from feed into a PostTable without reactions, translations or read
   * status; the result is null when no row has that id.
   */
  @Override
  public Object _getPostFromFeed(final long postId, final Continuation<? super PostTable> arg1) {
    final String _sql = "SELECT * FROM feed WHERE id=?";
    // The query object is taken with room for one bind argument and must be released after use,
    // which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, postId);
    // The signal is handed to CoroutinesRoom, so cancelling the calling coroutine can cancel the
    // running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag marks this as a plain read, not run as a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PostTable>() {
      @Override
      public PostTable call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name because the query uses SELECT *; a missing column throws
          // here instead of mapping wrong data.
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
          final int _cursorIndexOfPinnedToNewsfeed = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned_to_newsfeed");
          final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
          final int _cursorIndexOfOptionsShowAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "options_show_author");
          final int _cursorIndexOfOptionsShowComments = CursorUtil.getColumnIndexOrThrow(_cursor, "options_show_comments");
          final int _cursorIndexOfOptionsShowReactions = CursorUtil.getColumnIndexOrThrow(_cursor, "options_show_reactions");
          final int _cursorIndexOfOptionsAllowSharing = CursorUtil.getColumnIndexOrThrow(_cursor, "options_allow_sharing");
          final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "story_id");
          final int _cursorIndexOfStoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "story_name");
          final int _cursorIndexOfStoryPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "story_published");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
          final int _cursorIndexOfAuthorEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "author_email");
          final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
          final int _cursorIndexOfAuthorImage = CursorUtil.getColumnIndexOrThrow(_cursor, "author_image");
          final int _cursorIndexOfPermissionsAllowToDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_allow_to_delete");
          final int _cursorIndexOfPermissionsAllowToUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_allow_to_update");
          final PostTable _result;
          // moveToFirst returns false for an empty result, which makes the method return null; if
          // several rows matched, only the first would be read.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final long _tmpChannel;
            _tmpChannel = _cursor.getLong(_cursorIndexOfChannel);
            final Date _tmpCreatedAt;
            final long _tmp;
            // Dates are read with getLong and decoded by the same converter that encoded them
            // during the insert.
            _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            _tmpCreatedAt = __dateConverter.from(_tmp);
            final Date _tmpUpdatedAt;
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _tmpUpdatedAt = __dateConverter.from(_tmp_1);
            final Date _tmpPublishedAt;
            final long _tmp_2;
            _tmp_2 = _cursor.getLong(_cursorIndexOfPublishedAt);
            _tmpPublishedAt = __dateConverter.from(_tmp_2);
            final String _tmpHeadline;
            if (_cursor.isNull(_cursorIndexOfHeadline)) {
              _tmpHeadline = null;
            } else {
              _tmpHeadline = _cursor.getString(_cursorIndexOfHeadline);
            }
            final PostTableContent _tmpContent;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfContent);
            }
            // from() receives the raw string or null, so how a missing content column is
            // represented is decided by the converter, not here.
            _tmpContent = __contentConverter.from(_tmp_3);
            final List<PostComment> _tmpComments;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfComments)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfComments);
            }
            _tmpComments = __commentsConverter.from(_tmp_4);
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
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfPinnedToNewsfeed);
            // Example: a stored 1 gives true and 0 gives false; any other nonzero value also gives
            // true.
            _tmpPinnedToNewsfeed = _tmp_5 != 0;
            final boolean _tmpPublished;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfPublished);
            _tmpPublished = _tmp_6 != 0;
            final Options _tmpOptions;
            final boolean _tmpShowAuthor;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfOptionsShowAuthor);
            _tmpShowAuthor = _tmp_7 != 0;
            final boolean _tmpShowComments;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfOptionsShowComments);
            _tmpShowComments = _tmp_8 != 0;
            final boolean _tmpShowReactions;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfOptionsShowReactions);
            _tmpShowReactions = _tmp_9 != 0;
            final boolean _tmpAllowSharing;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfOptionsAllowSharing);
            _tmpAllowSharing = _tmp_10 != 0;
            // Options, Story, Author and Permissions are rebuilt from their flattened column
            // groups before the PostTable is constructed.
            _tmpOptions = new Options(_tmpShowAuthor,_tmpShowComments,_tmpShowReactions,_tmpAllowSharing);
            final Story _tmpStory;
            final long _tmpId_1;
            _tmpId_1 = _cursor.getLong(_cursorIndexOfStoryId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfStoryName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfStoryName);
            }
            final boolean _tmpPublished_1;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfStoryPublished);
            _tmpPublished_1 = _tmp_11 != 0;
            _tmpStory = new Story(_tmpId_1,_tmpName,_tmpPublished_1);
            final Author _tmpAuthor;
            // The embedded author is absent only when all of its columns are null.
            if (!(_cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorEmail) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorImage))) {
              // If author_id is NULL while another author column is not, an Author is still built
              // and getLong yields 0 for its id, which is how Android's SQLite cursor reads a NULL
              // as a long.
              final long _tmpId_2;
              _tmpId_2 = _cursor.getLong(_cursorIndexOfAuthorId);
              final String _tmpEmail;
              if (_cursor.isNull(_cursorIndexOfAuthorEmail)) {
                _tmpEmail = null;
              } else {
                _tmpEmail = _cursor.getString(_cursorIndexOfAuthorEmail);
              }
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfAuthorName)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfAuthorName);
              }
              final String _tmpImage;
              if (_cursor.isNull(_cursorIndexOfAuthorImage)) {
                _tmpImage = null;
              } else {
                _tmpImage = _cursor.getString(_cursorIndexOfAuthorImage);
              }
              _tmpAuthor = new Author(_tmpId_2,_tmpEmail,_tmpName_1,_tmpImage);
            } else {
              _tmpAuthor = null;
            }
            final Permissions _tmpPermissions;
            final boolean _tmpAllowToDelete;
            final int _tmp_12;
            _tmp_12 = _cursor.getInt(_cursorIndexOfPermissionsAllowToDelete);
            _tmpAllowToDelete = _tmp_12 != 0;
            final boolean _tmpAllowToUpdate;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfPermissionsAllowToUpdate);
            _tmpAllowToUpdate = _tmp_13 != 0;
            _tmpPermissions = new Permissions(_tmpAllowToDelete,_tmpAllowToUpdate);
            // The constructor's argument order differs from the column order (options, story and
            // author come before content), so this call is matched by position against the
            // PostTable constructor, not the SELECT.
            _result = new PostTable(_tmpId,_tmpPosition,_tmpChannel,_tmpCreatedAt,_tmpUpdatedAt,_tmpPublishedAt,_tmpHeadline,_tmpOptions,_tmpStory,_tmpAuthor,_tmpContent,_tmpComments,_tmpCommentsCount,_tmpLocale,_tmpVersion,_tmpPermissions,_tmpPinnedToNewsfeed,_tmpPublished);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query released in finally, so both happen even when a
          // column lookup or converter throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  /**
   * Emits the id and comment count of every all_posts row as a list, re-emitting after changes to
   * that table.
   */
  @Override
  public Flow<List<CommentCount>> getCommentsCountFlow() {
    final String _sql = "SELECT id,comments_count FROM all_posts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The flow re-runs the query whenever a write invalidates all_posts; writes that change only
    // feed or posts trigger it only if Room counts them as invalidating all_posts.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"all_posts"}, new Callable<List<CommentCount>>() {
      @Override
      public List<CommentCount> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Fixed indices 0 and 1 are valid because the SELECT names exactly id then
          // comments_count, in that order.
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfCommentsCount = 1;
          // The list is presized to the row count; an empty table yields an empty list, not null.
          final List<CommentCount> _result = new ArrayList<CommentCount>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CommentCount _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final int _tmpCommentsCount;
            _tmpCommentsCount = _cursor.getInt(_cursorIndexOfCommentsCount);
            // Each row becomes one CommentCount in cursor order; no sorting is applied here.
            _item = new CommentCount(_tmpId,_tmpCommentsCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query object is released in finalize instead of after each run because the flow may
      // re-run it many times; it is given back only once the callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Loads one post from all_posts along with its reactions, translations and read status, or
   * returns null when no row has that id.
   */
  @Override
  public Object getPost(final long id, final Continuation<? super PostEntity> arg1) {
    final String _sql = "SELECT * FROM all_posts WHERE id=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The true flag runs the callable as a transaction, which this method needs because it issues
    // four queries that must see the same data.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<PostEntity>() {
      @Override
      public PostEntity call() throws Exception {
        // The main row and the three relation queries all run inside this transaction, so a write
        // cannot land between them and leave the entity mixing old and new rows.
        __db.beginTransaction();
        try {
          // The cursor is read twice (once to gather ids, once to build the result), which is why
          // it is rewound with moveToPosition before the second pass.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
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
            final int _cursorIndexOfPinnedToNewsfeed = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned_to_newsfeed");
            final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
            final int _cursorIndexOfOptionsShowAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "options_show_author");
            final int _cursorIndexOfOptionsShowComments = CursorUtil.getColumnIndexOrThrow(_cursor, "options_show_comments");
            final int _cursorIndexOfOptionsShowReactions = CursorUtil.getColumnIndexOrThrow(_cursor, "options_show_reactions");
            final int _cursorIndexOfOptionsAllowSharing = CursorUtil.getColumnIndexOrThrow(_cursor, "options_allow_sharing");
            final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "story_id");
            final int _cursorIndexOfStoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "story_name");
            final int _cursorIndexOfStoryPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "story_published");
            final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
            final int _cursorIndexOfAuthorEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "author_email");
            final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
            final int _cursorIndexOfAuthorImage = CursorUtil.getColumnIndexOrThrow(_cursor, "author_image");
            final int _cursorIndexOfPermissionsAllowToDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_allow_to_delete");
            final int _cursorIndexOfPermissionsAllowToUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_allow_to_update");
            // Each map is keyed by post id; the relation helpers replace the null placeholder
            // values with the matching related row.
            final LongSparseArray<ReactionsTable> _collectionindexReactions = new LongSparseArray<ReactionsTable>();
            final LongSparseArray<TranslationEntity> _collectionindexTranslations = new LongSparseArray<TranslationEntity>();
            final LongSparseArray<PostReadStatusTable> _collectionindexReadState = new LongSparseArray<PostReadStatusTable>();
            // First pass: every row's id is put into all three maps with a null value, and
            // duplicate ids collapse to one key; with LIMIT 1 there is at most one.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              _collectionindexReactions.put(_tmpKey, null);
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              _collectionindexTranslations.put(_tmpKey_1, null);
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              _collectionindexReadState.put(_tmpKey_2, null);
            }
            // Rewinds to before the first row so that moveToFirst and moveToNext start the second
            // pass from the top.
            _cursor.moveToPosition(-1);
            // The three helpers fill the maps in place; ids with no related row keep their null
            // value.
            __fetchRelationshipreactionsAsiotchopSdkDataDbTablesReactionsTable(_collectionindexReactions);
            __fetchRelationshiptranslationsAsiotchopSdkDataDbTablesTranslationsTranslationEntity(_collectionindexTranslations);
            __fetchRelationshippostreadstatusAsiotchopSdkDataDbTablesPostReadStatusTable(_collectionindexReadState);
            final PostEntity _result;
            // Second pass: an empty result skips the whole block and returns null, after the
            // relation helpers have already returned early on their empty maps.
            if(_cursor.moveToFirst()) {
              final PostTable _tmpFeedPost;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final int _tmpPosition;
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
              final long _tmpChannel;
              _tmpChannel = _cursor.getLong(_cursorIndexOfChannel);
              final Date _tmpCreatedAt;
              final long _tmp;
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
              _tmpCreatedAt = __dateConverter.from(_tmp);
              final Date _tmpUpdatedAt;
              final long _tmp_1;
              _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
              _tmpUpdatedAt = __dateConverter.from(_tmp_1);
              final Date _tmpPublishedAt;
              final long _tmp_2;
              _tmp_2 = _cursor.getLong(_cursorIndexOfPublishedAt);
              _tmpPublishedAt = __dateConverter.from(_tmp_2);
              final String _tmpHeadline;
              if (_cursor.isNull(_cursorIndexOfHeadline)) {
                _tmpHeadline = null;
              } else {
                _tmpHeadline = _cursor.getString(_cursorIndexOfHeadline);
              }
              final PostTableContent _tmpContent;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfContent)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfContent);
              }
              _tmpContent = __contentConverter.from(_tmp_3);
              final List<PostComment> _tmpComments;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfComments)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfComments);
              }
              _tmpComments = __commentsConverter.from(_tmp_4);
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
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfPinnedToNewsfeed);
              _tmpPinnedToNewsfeed = _tmp_5 != 0;
              final boolean _tmpPublished;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfPublished);
              _tmpPublished = _tmp_6 != 0;
              final Options _tmpOptions;
              final boolean _tmpShowAuthor;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfOptionsShowAuthor);
              _tmpShowAuthor = _tmp_7 != 0;
              final boolean _tmpShowComments;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfOptionsShowComments);
              _tmpShowComments = _tmp_8 != 0;
              final boolean _tmpShowReactions;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfOptionsShowReactions);
              _tmpShowReactions = _tmp_9 != 0;
              final boolean _tmpAllowSharing;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfOptionsAllowSharing);
              _tmpAllowSharing = _tmp_10 != 0;
              _tmpOptions = new Options(_tmpShowAuthor,_tmpShowComments,_tmpShowReactions,_tmpAllowSharing);
              final Story _tmpStory;
              final long _tmpId_1;
              _tmpId_1 = _cursor.getLong(_cursorIndexOfStoryId);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfStoryName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfStoryName);
              }
              final boolean _tmpPublished_1;
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfStoryPublished);
              _tmpPublished_1 = _tmp_11 != 0;
              _tmpStory = new Story(_tmpId_1,_tmpName,_tmpPublished_1);
              final Author _tmpAuthor;
              if (!(_cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorEmail) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorImage))) {
                final long _tmpId_2;
                _tmpId_2 = _cursor.getLong(_cursorIndexOfAuthorId);
                final String _tmpEmail;
                if (_cursor.isNull(_cursorIndexOfAuthorEmail)) {
                  _tmpEmail = null;
                } else {
                  _tmpEmail = _cursor.getString(_cursorIndexOfAuthorEmail);
                }
                final String _tmpName_1;
                if (_cursor.isNull(_cursorIndexOfAuthorName)) {
                  _tmpName_1 = null;
                } else {
                  _tmpName_1 = _cursor.getString(_cursorIndexOfAuthorName);
                }
                final String _tmpImage;
                if (_cursor.isNull(_cursorIndexOfAuthorImage)) {
                  _tmpImage = null;
                } else {
                  _tmpImage = _cursor.getString(_cursorIndexOfAuthorImage);
                }
                _tmpAuthor = new Author(_tmpId_2,_tmpEmail,_tmpName_1,_tmpImage);
              } else {
                _tmpAuthor = null;
              }
              final Permissions _tmpPermissions;
              final boolean _tmpAllowToDelete;
              final int _tmp_12;
              _tmp_12 = _cursor.getInt(_cursorIndexOfPermissionsAllowToDelete);
              _tmpAllowToDelete = _tmp_12 != 0;
              final boolean _tmpAllowToUpdate;
              final int _tmp_13;
              _tmp_13 = _cursor.getInt(_cursorIndexOfPermissionsAllowToUpdate);
              _tmpAllowToUpdate = _tmp_13 != 0;
              _tmpPermissions = new Permissions(_tmpAllowToDelete,_tmpAllowToUpdate);
              // The post part is assembled exactly as in the feed read above, except that its
              // source is all_posts.
              _tmpFeedPost = new PostTable(_tmpId,_tmpPosition,_tmpChannel,_tmpCreatedAt,_tmpUpdatedAt,_tmpPublishedAt,_tmpHeadline,_tmpOptions,_tmpStory,_tmpAuthor,_tmpContent,_tmpComments,_tmpCommentsCount,_tmpLocale,_tmpVersion,_tmpPermissions,_tmpPinnedToNewsfeed,_tmpPublished);
              final ReactionsTable _tmpReactionTable;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              // get() returns the row the helper stored for this id, or null when the reactions
              // table has no row for it, so PostEntity must accept a null reactions part.
              _tmpReactionTable = _collectionindexReactions.get(_tmpKey_3);
              final TranslationEntity _tmpTranslationsEntity;
              final long _tmpKey_4;
              _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
              // The translation lookup uses the post id as the key, because the translations
              // helper matches on the translations table's id column.
              _tmpTranslationsEntity = _collectionindexTranslations.get(_tmpKey_4);
              final PostReadStatusTable _tmpReadStatus;
              final long _tmpKey_5;
              _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
              _tmpReadStatus = _collectionindexReadState.get(_tmpKey_5);
              // A PostEntity combines the post with the three related parts, each of which may be
              // null.
              _result = new PostEntity(_tmpFeedPost,_tmpReactionTable,_tmpTranslationsEntity,_tmpReadStatus);
            } else {
              _result = null;
            }
            // Marks success only after every read and mapping step; an exception before this rolls
            // the read transaction back.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // Here the query object is released right after one use, unlike observePost, whose
            // statement is reused across runs.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  /**
   * Observes one post from all_posts with the same mapping as getPost, emitting a fresh PostEntity
   * or null each time any of the four named tables changes.
   */
  @Override
  public Flow<PostEntity> observePost(final long id) {
    final String _sql = "SELECT * FROM all_posts WHERE id=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The table list includes the three related tables, so a new reaction, translation or read
    // status re-emits the post even when all_posts itself is unchanged.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"reactions","translations","post_read_status","all_posts"}, new Callable<PostEntity>() {
      @Override
      public PostEntity call() throws Exception {
        // Each run opens its own transaction so the main row and the three relation queries read a
        // consistent snapshot.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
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
            final int _cursorIndexOfPinnedToNewsfeed = CursorUtil.getColumnIndexOrThrow(_cursor, "pinned_to_newsfeed");
            final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
            final int _cursorIndexOfOptionsShowAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "options_show_author");
            final int _cursorIndexOfOptionsShowComments = CursorUtil.getColumnIndexOrThrow(_cursor, "options_show_comments");
            final int _cursorIndexOfOptionsShowReactions = CursorUtil.getColumnIndexOrThrow(_cursor, "options_show_reactions");
            final int _cursorIndexOfOptionsAllowSharing = CursorUtil.getColumnIndexOrThrow(_cursor, "options_allow_sharing");
            final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "story_id");
            final int _cursorIndexOfStoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "story_name");
            final int _cursorIndexOfStoryPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "story_published");
            final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
            final int _cursorIndexOfAuthorEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "author_email");
            final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
            final int _cursorIndexOfAuthorImage = CursorUtil.getColumnIndexOrThrow(_cursor, "author_image");
            final int _cursorIndexOfPermissionsAllowToDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_allow_to_delete");
            final int _cursorIndexOfPermissionsAllowToUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_allow_to_update");
            final LongSparseArray<ReactionsTable> _collectionindexReactions = new LongSparseArray<ReactionsTable>();
            final LongSparseArray<TranslationEntity> _collectionindexTranslations = new LongSparseArray<TranslationEntity>();
            final LongSparseArray<PostReadStatusTable> _collectionindexReadState = new LongSparseArray<PostReadStatusTable>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              _collectionindexReactions.put(_tmpKey, null);
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              _collectionindexTranslations.put(_tmpKey_1, null);
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              _collectionindexReadState.put(_tmpKey_2, null);
            }
            // As in getPost, the rewind is required before the second pass; without it moveToFirst
            // would still work, but the key pass would have left the cursor after the last row.
            _cursor.moveToPosition(-1);
            __fetchRelationshipreactionsAsiotchopSdkDataDbTablesReactionsTable(_collectionindexReactions);
            __fetchRelationshiptranslationsAsiotchopSdkDataDbTablesTranslationsTranslationEntity(_collectionindexTranslations);
            __fetchRelationshippostreadstatusAsiotchopSdkDataDbTablesPostReadStatusTable(_collectionindexReadState);
            final PostEntity _result;
            if(_cursor.moveToFirst()) {
              final PostTable _tmpFeedPost;
              final long _tmpId;
              _tmpId = _cursor.getLong(_cursorIndexOfId);
              final int _tmpPosition;
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
              final long _tmpChannel;
              _tmpChannel = _cursor.getLong(_cursorIndexOfChannel);
              final Date _tmpCreatedAt;
              final long _tmp;
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
              _tmpCreatedAt = __dateConverter.from(_tmp);
              final Date _tmpUpdatedAt;
              final long _tmp_1;
              _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
              _tmpUpdatedAt = __dateConverter.from(_tmp_1);
              final Date _tmpPublishedAt;
              final long _tmp_2;
              _tmp_2 = _cursor.getLong(_cursorIndexOfPublishedAt);
              _tmpPublishedAt = __dateConverter.from(_tmp_2);
              final String _tmpHeadline;
              if (_cursor.isNull(_cursorIndexOfHeadline)) {
                _tmpHeadline = null;
              } else {
                _tmpHeadline = _cursor.getString(_cursorIndexOfHeadline);
              }
              final PostTableContent _tmpContent;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfContent)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfContent);
              }
              _tmpContent = __contentConverter.from(_tmp_3);
              final List<PostComment> _tmpComments;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfComments)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfComments);
              }
              _tmpComments = __commentsConverter.from(_tmp_4);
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
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfPinnedToNewsfeed);
              _tmpPinnedToNewsfeed = _tmp_5 != 0;
              final boolean _tmpPublished;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfPublished);
              _tmpPublished = _tmp_6 != 0;
              final Options _tmpOptions;
              final boolean _tmpShowAuthor;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfOptionsShowAuthor);
              _tmpShowAuthor = _tmp_7 != 0;
              final boolean _tmpShowComments;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfOptionsShowComments);
              _tmpShowComments = _tmp_8 != 0;
              final boolean _tmpShowReactions;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfOptionsShowReactions);
              _tmpShowReactions = _tmp_9 != 0;
              final boolean _tmpAllowSharing;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfOptionsAllowSharing);
              _tmpAllowSharing = _tmp_10 != 0;
              _tmpOptions = new Options(_tmpShowAuthor,_tmpShowComments,_tmpShowReactions,_tmpAllowSharing);
              final Story _tmpStory;
              final long _tmpId_1;
              _tmpId_1 = _cursor.getLong(_cursorIndexOfStoryId);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfStoryName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfStoryName);
              }
              final boolean _tmpPublished_1;
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfStoryPublished);
              _tmpPublished_1 = _tmp_11 != 0;
              _tmpStory = new Story(_tmpId_1,_tmpName,_tmpPublished_1);
              final Author _tmpAuthor;
              if (!(_cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorEmail) && _cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorImage))) {
                final long _tmpId_2;
                _tmpId_2 = _cursor.getLong(_cursorIndexOfAuthorId);
                final String _tmpEmail;
                if (_cursor.isNull(_cursorIndexOfAuthorEmail)) {
                  _tmpEmail = null;
                } else {
                  _tmpEmail = _cursor.getString(_cursorIndexOfAuthorEmail);
                }
                final String _tmpName_1;
                if (_cursor.isNull(_cursorIndexOfAuthorName)) {
                  _tmpName_1 = null;
                } else {
                  _tmpName_1 = _cursor.getString(_cursorIndexOfAuthorName);
                }
                final String _tmpImage;
                if (_cursor.isNull(_cursorIndexOfAuthorImage)) {
                  _tmpImage = null;
                } else {
                  _tmpImage = _cursor.getString(_cursorIndexOfAuthorImage);
                }
                _tmpAuthor = new Author(_tmpId_2,_tmpEmail,_tmpName_1,_tmpImage);
              } else {
                _tmpAuthor = null;
              }
              final Permissions _tmpPermissions;
              final boolean _tmpAllowToDelete;
              final int _tmp_12;
              _tmp_12 = _cursor.getInt(_cursorIndexOfPermissionsAllowToDelete);
              _tmpAllowToDelete = _tmp_12 != 0;
              final boolean _tmpAllowToUpdate;
              final int _tmp_13;
              _tmp_13 = _cursor.getInt(_cursorIndexOfPermissionsAllowToUpdate);
              _tmpAllowToUpdate = _tmp_13 != 0;
              _tmpPermissions = new Permissions(_tmpAllowToDelete,_tmpAllowToUpdate);
              _tmpFeedPost = new PostTable(_tmpId,_tmpPosition,_tmpChannel,_tmpCreatedAt,_tmpUpdatedAt,_tmpPublishedAt,_tmpHeadline,_tmpOptions,_tmpStory,_tmpAuthor,_tmpContent,_tmpComments,_tmpCommentsCount,_tmpLocale,_tmpVersion,_tmpPermissions,_tmpPinnedToNewsfeed,_tmpPublished);
              final ReactionsTable _tmpReactionTable;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              _tmpReactionTable = _collectionindexReactions.get(_tmpKey_3);
              final TranslationEntity _tmpTranslationsEntity;
              final long _tmpKey_4;
              _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
              _tmpTranslationsEntity = _collectionindexTranslations.get(_tmpKey_4);
              final PostReadStatusTable _tmpReadStatus;
              final long _tmpKey_5;
              _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
              _tmpReadStatus = _collectionindexReadState.get(_tmpKey_5);
              _result = new PostEntity(_tmpFeedPost,_tmpReactionTable,_tmpTranslationsEntity,_tmpReadStatus);
            } else {
              _result = null;
            }
            // A null result is still committed as a successful read, so a missing post emits null
            // and does not end the flow with an error.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed here; the bound query object must outlive this run because
            // the flow re-executes it and releases it in finalize.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking counterpart that returns every all_posts row as a PostEntity with its related rows
   * attached; it runs on the calling thread.
   */
  @Override
  public List<PostEntity> all() {
    // Columns are listed explicitly, so the mapping below reads them by fixed index: 0 is id, 21
    // to 24 are the author group, and 26 is the last permission flag.
    final String _sql = "SELECT `id`, `position`, `channel`, `created_at`, `updated_at`, `published_at`, `headline`, `content`, `comments`, `comments_count`, `locale`, `version`, `pinned_to_newsfeed`, `published`, `options_show_author`, `options_show_comments`, `options_show_reactions`, `options_allow_sharing`, `story_id`, `story_name`, `story_published`, `author_id`, `author_email`, `author_name`, `author_image`, `permissions_allow_to_delete`, `permissions_allow_to_update` FROM all_posts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if called from inside a suspending transaction on this thread, because a blocking
    // transaction there could deadlock with the suspending one.
    __db.assertNotSuspendingTransaction();
    // The list query and the three relation queries share this transaction, so the posts and their
    // related rows come from one snapshot.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final LongSparseArray<ReactionsTable> _collectionindexReactions = new LongSparseArray<ReactionsTable>();
        final LongSparseArray<TranslationEntity> _collectionindexTranslations = new LongSparseArray<TranslationEntity>();
        final LongSparseArray<PostReadStatusTable> _collectionindexReadState = new LongSparseArray<PostReadStatusTable>();
        // Column 0 is id; every row's id goes into all three maps before any relation query runs,
        // so each helper issues one batched query instead of one per post.
        while (_cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = _cursor.getLong(0);
          _collectionindexReactions.put(_tmpKey, null);
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(0);
          _collectionindexTranslations.put(_tmpKey_1, null);
          final long _tmpKey_2;
          _tmpKey_2 = _cursor.getLong(0);
          _collectionindexReadState.put(_tmpKey_2, null);
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipreactionsAsiotchopSdkDataDbTablesReactionsTable(_collectionindexReactions);
        __fetchRelationshiptranslationsAsiotchopSdkDataDbTablesTranslationsTranslationEntity(_collectionindexTranslations);
        __fetchRelationshippostreadstatusAsiotchopSdkDataDbTablesPostReadStatusTable(_collectionindexReadState);
        // Presized to the cursor's row count; an empty table gives an empty list, not null.
        final List<PostEntity> _result = new ArrayList<PostEntity>(_cursor.getCount());
        // The loop starts from the rewound position, so every row, including the first, is mapped.
        while (_cursor.moveToNext()) {
          final PostEntity _item;
          final PostTable _tmpFeedPost;
          final long _tmpId;
          _tmpId = _cursor.getLong(0);
          final int _tmpPosition;
          _tmpPosition = _cursor.getInt(1);
          final long _tmpChannel;
          _tmpChannel = _cursor.getLong(2);
          final Date _tmpCreatedAt;
          final long _tmp;
          _tmp = _cursor.getLong(3);
          _tmpCreatedAt = __dateConverter.from(_tmp);
          final Date _tmpUpdatedAt;
          final long _tmp_1;
          _tmp_1 = _cursor.getLong(4);
          _tmpUpdatedAt = __dateConverter.from(_tmp_1);
          final Date _tmpPublishedAt;
          final long _tmp_2;
          _tmp_2 = _cursor.getLong(5);
          _tmpPublishedAt = __dateConverter.from(_tmp_2);
          final String _tmpHeadline;
          if (_cursor.isNull(6)) {
            _tmpHeadline = null;
          } else {
            _tmpHeadline = _cursor.getString(6);
          }
          final PostTableContent _tmpContent;
          final String _tmp_3;
          if (_cursor.isNull(7)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(7);
          }
          _tmpContent = __contentConverter.from(_tmp_3);
          final List<PostComment> _tmpComments;
          final String _tmp_4;
          if (_cursor.isNull(8)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(8);
          }
          _tmpComments = __commentsConverter.from(_tmp_4);
          final int _tmpCommentsCount;
          _tmpCommentsCount = _cursor.getInt(9);
          final String _tmpLocale;
          if (_cursor.isNull(10)) {
            _tmpLocale = null;
          } else {
            _tmpLocale = _cursor.getString(10);
          }
          final String _tmpVersion;
          if (_cursor.isNull(11)) {
            _tmpVersion = null;
          } else {
            _tmpVersion = _cursor.getString(11);
          }
          final boolean _tmpPinnedToNewsfeed;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(12);
          _tmpPinnedToNewsfeed = _tmp_5 != 0;
          final boolean _tmpPublished;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(13);
          _tmpPublished = _tmp_6 != 0;
          final Options _tmpOptions;
          final boolean _tmpShowAuthor;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(14);
          _tmpShowAuthor = _tmp_7 != 0;
          final boolean _tmpShowComments;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(15);
          _tmpShowComments = _tmp_8 != 0;
          final boolean _tmpShowReactions;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(16);
          _tmpShowReactions = _tmp_9 != 0;
          final boolean _tmpAllowSharing;
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(17);
          _tmpAllowSharing = _tmp_10 != 0;
          _tmpOptions = new Options(_tmpShowAuthor,_tmpShowComments,_tmpShowReactions,_tmpAllowSharing);
          final Story _tmpStory;
          final long _tmpId_1;
          _tmpId_1 = _cursor.getLong(18);
          final String _tmpName;
          if (_cursor.isNull(19)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(19);
          }
          final boolean _tmpPublished_1;
          final int _tmp_11;
          _tmp_11 = _cursor.getInt(20);
          _tmpPublished_1 = _tmp_11 != 0;
          _tmpStory = new Story(_tmpId_1,_tmpName,_tmpPublished_1);
          final Author _tmpAuthor;
          // The author is null only when columns 21 to 24 are all NULL, the same rule the
          // named-column readers use.
          if (!(_cursor.isNull(21) && _cursor.isNull(22) && _cursor.isNull(23) && _cursor.isNull(24))) {
            final long _tmpId_2;
            _tmpId_2 = _cursor.getLong(21);
            final String _tmpEmail;
            if (_cursor.isNull(22)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(22);
            }
            final String _tmpName_1;
            if (_cursor.isNull(23)) {
              _tmpName_1 = null;
            } else {
              _tmpName_1 = _cursor.getString(23);
            }
            final String _tmpImage;
            if (_cursor.isNull(24)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(24);
            }
            _tmpAuthor = new Author(_tmpId_2,_tmpEmail,_tmpName_1,_tmpImage);
          } else {
            _tmpAuthor = null;
          }
          final Permissions _tmpPermissions;
          final boolean _tmpAllowToDelete;
          final int _tmp_12;
          _tmp_12 = _cursor.getInt(25);
          _tmpAllowToDelete = _tmp_12 != 0;
          final boolean _tmpAllowToUpdate;
          final int _tmp_13;
          _tmp_13 = _cursor.getInt(26);
          _tmpAllowToUpdate = _tmp_13 != 0;
          _tmpPermissions = new Permissions(_tmpAllowToDelete,_tmpAllowToUpdate);
          _tmpFeedPost = new PostTable(_tmpId,_tmpPosition,_tmpChannel,_tmpCreatedAt,_tmpUpdatedAt,_tmpPublishedAt,_tmpHeadline,_tmpOptions,_tmpStory,_tmpAuthor,_tmpContent,_tmpComments,_tmpCommentsCount,_tmpLocale,_tmpVersion,_tmpPermissions,_tmpPinnedToNewsfeed,_tmpPublished);
          final ReactionsTable _tmpReactionTable;
          final long _tmpKey_3;
          // Related rows are matched by the post id in column 0; two rows with the same id would
          // get the same related objects.
          _tmpKey_3 = _cursor.getLong(0);
          _tmpReactionTable = _collectionindexReactions.get(_tmpKey_3);
          final TranslationEntity _tmpTranslationsEntity;
          final long _tmpKey_4;
          _tmpKey_4 = _cursor.getLong(0);
          _tmpTranslationsEntity = _collectionindexTranslations.get(_tmpKey_4);
          final PostReadStatusTable _tmpReadStatus;
          final long _tmpKey_5;
          _tmpKey_5 = _cursor.getLong(0);
          _tmpReadStatus = _collectionindexReadState.get(_tmpKey_5);
          _item = new PostEntity(_tmpFeedPost,_tmpReactionTable,_tmpTranslationsEntity,_tmpReadStatus);
          _result.add(_item);
        }
        // Commits the read transaction only after the whole list is built, so a failure in any row
        // rolls back and returns nothing.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the inherited deletePost body inside withTransaction, which commits when the body
   * completes and rolls back if it throws, so every database call it makes on this DAO lands or
   * fails as a unit.
   */
  @Override
  public Object deletePost(final long postId, final Continuation<? super Unit> arg1) {
    return RoomDatabaseKt.withTransaction(__db,
        (__cont) -> AllPostsDao_Impl.super.deletePost(postId, __cont), arg1);
  }

  /**
   * Wraps the inherited absolute count update in one transaction; the helper methods it may call
   * open nested transactions that join this outer one.
   */
  @Override
  public Object updateCommentCount(final long postId, final int count,
      final Continuation<? super Unit> arg2) {
    return RoomDatabaseKt.withTransaction(__db,
        (__cont) -> AllPostsDao_Impl.super.updateCommentCount(postId, count, __cont), arg2);
  }

  /**
   * Wraps the inherited delta update in one transaction, so any writes it makes to feed and posts
   * cannot be seen half done by other transactions.
   */
  @Override
  public Object updateCommentCountBy(final long postId, final int diff,
      final Continuation<? super Unit> arg2) {
    return RoomDatabaseKt.withTransaction(__db,
        (__cont) -> AllPostsDao_Impl.super.updateCommentCountBy(postId, diff, __cont), arg2);
  }

  /**
   * Runs the inherited updatePost body, which receives the caller's update function, inside one
   * transaction, so any read it makes and the write that follows cannot be interleaved with
   * another writer.
   */
  @Override
  public Object updatePost(final long postId, final Function1<? super PostTable, ? extends PostTable> update,
      final Continuation<? super Unit> arg2) {
    return RoomDatabaseKt.withTransaction(__db,
        (__cont) -> AllPostsDao_Impl.super.updatePost(postId, update, __cont), arg2);
  }

  /**
   * Fills the map with ReactionsTable rows whose postId matches a key; keys without a matching row
   * keep their null value.
   */
  private void __fetchRelationshipreactionsAsiotchopSdkDataDbTablesReactionsTable(
      final LongSparseArray<ReactionsTable> _map) {
    // Nothing to query for an empty map, which also avoids building an IN clause with no
    // placeholders.
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in chunks.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The library splits the map into chunks under the limit, calls this method on each chunk
      // and copies the filled values back into the original map.
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipreactionsAsiotchopSdkDataDbTablesReactionsTable(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list is completed below with one placeholder per key, so the query text depends on
    // how many posts are being loaded.
    _stringBuilder.append("SELECT `postId`,`reactions_like`,`reactions_love`,`reactions_haha`,`reactions_wow`,`reactions_sad`,`reactions_angry`,`reactions_own` FROM `reactions` WHERE `postId` IN (");
    final int _inputSize = _map.size();
    // Example: a map holding keys 4, 9 and 17 yields IN (?,?,?), bound to 4, 9 and 17 at indices
    // 1, 2 and 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // The argument count equals the number of keys because the IN list is the query's only bound
    // input.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // keyAt walks the keys in ascending order, and each key takes the next placeholder index
    // starting from 1.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Runs without a transaction of its own; the callers wrap this helper in theirs.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing when the column is absent, and in that case
      // the map is left with its null placeholders.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "postId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // The remaining columns are read by fixed position, which matches the order in the SELECT
      // built above.
      final int _cursorIndexOfPostId = 0;
      final int _cursorIndexOfReactionsLike = 1;
      final int _cursorIndexOfReactionsLove = 2;
      final int _cursorIndexOfReactionsHaha = 3;
      final int _cursorIndexOfReactionsWow = 4;
      final int _cursorIndexOfReactionsSad = 5;
      final int _cursorIndexOfReactionsAngry = 6;
      final int _cursorIndexOfReactionsOwn = 7;
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows whose key is not in the map are skipped, so the helper only ever fills keys the
        // caller asked for.
        if (_map.containsKey(_tmpKey)) {
          final ReactionsTable _item_1;
          final long _tmpPostId;
          _tmpPostId = _cursor.getLong(_cursorIndexOfPostId);
          final Reactions _tmpReactions;
          final int _tmpLike;
          _tmpLike = _cursor.getInt(_cursorIndexOfReactionsLike);
          final int _tmpLove;
          _tmpLove = _cursor.getInt(_cursorIndexOfReactionsLove);
          final int _tmpHaha;
          _tmpHaha = _cursor.getInt(_cursorIndexOfReactionsHaha);
          final int _tmpWow;
          _tmpWow = _cursor.getInt(_cursorIndexOfReactionsWow);
          final int _tmpSad;
          _tmpSad = _cursor.getInt(_cursorIndexOfReactionsSad);
          final int _tmpAngry;
          _tmpAngry = _cursor.getInt(_cursorIndexOfReactionsAngry);
          final Reaction _tmpOwn;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfReactionsOwn)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfReactionsOwn);
          }
          // The own reaction is decoded from nullable text; a NULL column reaches the converter as
          // null.
          _tmpOwn = __reactionConverter.from(_tmp);
          _tmpReactions = new Reactions(_tmpLike,_tmpLove,_tmpHaha,_tmpWow,_tmpSad,_tmpAngry,_tmpOwn);
          _item_1 = new ReactionsTable(_tmpPostId,_tmpReactions);
          // put replaces the null placeholder; if two rows shared one postId, the later row would
          // win.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills the map with TranslationEntity rows whose id matches a post id; posts with no
   * translation keep a null value.
   */
  private void __fetchRelationshiptranslationsAsiotchopSdkDataDbTablesTranslationsTranslationEntity(
      final LongSparseArray<TranslationEntity> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in chunks.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshiptranslationsAsiotchopSdkDataDbTablesTranslationsTranslationEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // to and show are quoted with backticks because they appear as column names in the SQL; the IN
    // list is built exactly as in the reactions helper.
    _stringBuilder.append("SELECT `id`,`type`,`hash`,`to`,`show`,`fields` FROM `translations` WHERE `id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key is read from the id column, so a translation attaches to the post whose id equals
      // the translation's id.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfType = 1;
      final int _cursorIndexOfHash = 2;
      final int _cursorIndexOfTo = 3;
      final int _cursorIndexOfShow = 4;
      final int _cursorIndexOfFields = 5;
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final TranslationEntity _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final Type _tmpType;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfType);
          }
          // type and fields go through their converters; hash and to are plain nullable strings.
          _tmpType = __typeConverter.from(_tmp);
          final String _tmpHash;
          if (_cursor.isNull(_cursorIndexOfHash)) {
            _tmpHash = null;
          } else {
            _tmpHash = _cursor.getString(_cursorIndexOfHash);
          }
          final String _tmpTo;
          if (_cursor.isNull(_cursorIndexOfTo)) {
            _tmpTo = null;
          } else {
            _tmpTo = _cursor.getString(_cursorIndexOfTo);
          }
          final boolean _tmpShow;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfShow);
          // show is stored as an integer, and any nonzero value reads as true.
          _tmpShow = _tmp_1 != 0;
          final Fields _tmpFields;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfFields)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfFields);
          }
          _tmpFields = __fieldsConverter.from(_tmp_2);
          _item_1 = new TranslationEntity(_tmpId,_tmpType,_tmpHash,_tmpTo,_tmpShow,_tmpFields);
          // A later row with the same id overwrites an earlier one, so at most one translation per
          // post reaches the result.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills the map with the read status row for each post id; a post that has no status row keeps
   * null.
   */
  private void __fetchRelationshippostreadstatusAsiotchopSdkDataDbTablesPostReadStatusTable(
      final LongSparseArray<PostReadStatusTable> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch in chunks.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshippostreadstatusAsiotchopSdkDataDbTablesPostReadStatusTable(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Only post_id and last_opened are selected, and they are read below at the fixed indices 0
    // and 1.
    _stringBuilder.append("SELECT `post_id`,`last_opened` FROM `post_read_status` WHERE `post_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // The key column here is post_id, unlike the translations helper, which matches on id.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "post_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfPostId = 0;
      final int _cursorIndexOfLastOpened = 1;
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final PostReadStatusTable _item_1;
          final long _tmpPostId;
          _tmpPostId = _cursor.getLong(_cursorIndexOfPostId);
          final Date _tmpLastOpened;
          final long _tmp;
          _tmp = _cursor.getLong(_cursorIndexOfLastOpened);
          // last_opened is decoded with the same date converter used for the post dates.
          _tmpLastOpened = __dateConverter.from(_tmp);
          _item_1 = new PostReadStatusTable(_tmpPostId,_tmpLastOpened);
          // Replaces the null placeholder for this post; a duplicate post_id row would overwrite
          // the earlier one.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns no converter classes, since each converter this DAO uses is created directly as a
   * field of the class instead of being supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
