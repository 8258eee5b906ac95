/*
 * Stores and reads stories, posts and per-post reactions in a Room SQLite database, and exposes
 * them as one-shot reads, suspend calls and Flows that re-run when their tables change. Writes go
 * through insertion adapters that flatten nested objects (story image, post options, story,
 * author, permissions, reaction counts) into prefixed columns and store booleans as 1/0. Reads
 * rebuild those objects column by column, turning a group of all-null columns back into a null
 * object. Post reads also load three related tables keyed by post id in batched IN queries, then
 * join the results in memory into PostEntity values. Every statement and cursor is paired with a
 * release or close in a finally block.
 */
package io.brasarel.sdk.data.db.dao;

import android.database.Cursor;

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

import io.brasarel.sdk.data.db.BaseConverters;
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
import io.brasarel.sdk.data.db.tables.stories.StoryTable;
import io.brasarel.sdk.data.db.tables.stories.StoryTable.Image;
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

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

/**
 * Concrete DAO whose methods each run one SQL statement or query against the shared database, or
 * wrap a parent method in a transaction. Blocking methods (the save methods,
 * getStories(channelId), getTotalStoryItems) run on the calling thread. The suspend methods hand
 * their work to CoroutinesRoom and return through the continuation. The observe methods return
 * cold Flows that re-query whenever Room reports a change to the tables they name.
 */
@SuppressWarnings("unchecked")
public final class StoriesDao_Impl extends StoriesDao {
  /**
   * Shared by every adapter, prepared statement and query here, and the only handle used for
   * transactions, so every begin/end pair nests on the same connection.
   */
  private final RoomDatabase __db;

  /**
   * Writes stories with INSERT OR REPLACE, so saving a story whose key already exists overwrites
   * that row rather than failing.
   */
  private final EntityInsertionAdapter<StoryTable> __insertionAdapterOfStoryTable;

  /**
   * Writes posts with INSERT OR REPLACE; the nested options, story, author and permissions objects
   * are spread over prefixed columns of the same row.
   */
  private final EntityInsertionAdapter<PostTable> __insertionAdapterOfPostTable;

  /**
   * Writes one row of counts per post into the reactions table, replacing any row that conflicts
   * on a key.
   */
  private final EntityInsertionAdapter<ReactionsTable> __insertionAdapterOfReactionsTable;

  /**
   * Reusable compiled statement; callers must acquire it and release it afterwards so the next
   * caller can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllStories;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllPosts;

  /**
   * Binds the new count first and the post id second, matching the order of the placeholders in
   * its SQL.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateCommentsCount;

  /**
   * Adds one to a post's stored comment count in a single statement, reading the old value through
   * a subquery on the same row.
   */
  private final SharedSQLiteStatement __preparedStmtOfIncreateCommentsCount;

  /**
   * Turns Date values into longs for binding and back into Date when reading; used for story, post
   * and read-status timestamps.
   */
  private final BaseConverters.DateConverter __dateConverter = new BaseConverters.DateConverter();

  /**
   * Turns post content to and from a string column; a null string from the converter is bound as
   * SQL NULL.
   */
  private final PostTableContent.Converter __postContentConverter = new PostTableContent.Converter();

  private final PostComment.Converter __postCommentConverter = new PostComment.Converter();

  private final Reaction.Converter __reactionsConverter = new Reaction.Converter();

  /**
   * Type and Fields converters are only used when rebuilding translation rows, since this DAO
   * never writes translations.
   */
  private final Type.Converter __translationTypeConverter = new Type.Converter();

  private final Fields.Converter __translationFieldsConverter = new Fields.Converter();

  /**
   * Builds every adapter and shared statement once, up front. Each adapter's SQL names its columns
   * in a fixed order, and its bind method must fill placeholders 1..N in that same order, so
   * adding a column means changing both together.
   */
  public StoriesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStoryTable = new EntityInsertionAdapter<StoryTable>(__db) {
      @Override
      protected String createQuery() {
        // Sixteen columns; the last three come from the nested image and are written as NULL
        // together when the story has no image.
        return "INSERT OR REPLACE INTO `stories` (`id`,`channel_id`,`title`,`subtitle`,`published`,`created`,`updated`,`position`,`in_news_feed`,`in_mix_tab`,`in_mix_tab2`,`allow_to_editor_limited`,`is_read_only`,`image_width`,`image_height`,`image_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, StoryTable value) {
        // Ids and channel ids are bound as primitives, while title and subtitle may be null and
        // are bound as SQL NULL in that case.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getChannelId());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getSubtitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubtitle());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0; the readers treat any non-zero value as true, so a stored
        // 2 also reads back as true.
        _tmp = value.getPublished() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        // Created and updated dates are bound through the converter as longs, with no null branch,
        // so the converter alone decides what a missing date becomes.
        stmt.bindLong(6, __dateConverter.to(value.getCreated()));
        stmt.bindLong(7, __dateConverter.to(value.getUpdated()));
        stmt.bindLong(8, value.getPosition());
        final int _tmp_1;
        _tmp_1 = value.getIncludeInNewsFeed() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getIncludeInMixTab() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getIncludeInMixTab2() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getAllowAccessToEditorLimited() ? 1 : 0;
        stmt.bindLong(12, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isReadOnly() ? 1 : 0;
        stmt.bindLong(13, _tmp_5);
        // A null image clears all three image columns. On read, an image is rebuilt unless all
        // three are NULL, so an image with a null url but a width and height survives a round
        // trip.
        final Image _tmpImage = value.getImage();
        if (_tmpImage != null) {
          stmt.bindLong(14, _tmpImage.getWidth());
          stmt.bindLong(15, _tmpImage.getHeight());
          if (_tmpImage.getUrl() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpImage.getUrl());
          }
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
        }
      }
    };
    this.__insertionAdapterOfPostTable = new EntityInsertionAdapter<PostTable>(__db) {
      @Override
      protected String createQuery() {
        // Twenty-seven placeholders; positions 15 to 27 hold the flattened options, story, author
        // and permissions objects in that order.
        return "INSERT OR REPLACE INTO `posts` (`id`,`position`,`channel`,`created_at`,`updated_at`,`published_at`,`headline`,`content`,`comments`,`comments_count`,`locale`,`version`,`pinned_to_newsfeed`,`published`,`options_show_author`,`options_show_comments`,`options_show_reactions`,`options_allow_sharing`,`story_id`,`story_name`,`story_published`,`author_id`,`author_email`,`author_name`,`author_image`,`permissions_allow_to_delete`,`permissions_allow_to_update`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PostTable value) {
        // Position 2 is the post's ordering value, which observePosts later sorts on in ascending
        // order.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPosition());
        stmt.bindLong(3, value.getChannel());
        stmt.bindLong(4, __dateConverter.to(value.getCreatedAt()));
        stmt.bindLong(5, __dateConverter.to(value.getUpdatedAt()));
        stmt.bindLong(6, __dateConverter.to(value.getPublishedAt()));
        if (value.getHeadline() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHeadline());
        }
        // Content is serialised by its converter before binding; only a null result from the
        // converter produces NULL, not a null content object as such.
        final String _tmp = __postContentConverter.to(value.getContent());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        // The comments list is stored as a single string produced by its converter, separate from
        // the numeric comments_count in position 10.
        final String _tmp_1 = __postCommentConverter.to(value.getComments());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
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
        final int _tmp_2;
        _tmp_2 = value.isPinnedToTopOfNewsFeed() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getPublished() ? 1 : 0;
        stmt.bindLong(14, _tmp_3);
        // Options, story and permissions are dereferenced without a null check, so a post must
        // carry all three before it can be saved. Only the author is allowed to be null.
        final PostTable.Options _tmpOptions = value.getOptions();
        final int _tmp_4;
        _tmp_4 = _tmpOptions.getShowAuthor() ? 1 : 0;
        stmt.bindLong(15, _tmp_4);
        final int _tmp_5;
        _tmp_5 = _tmpOptions.getShowComments() ? 1 : 0;
        stmt.bindLong(16, _tmp_5);
        final int _tmp_6;
        _tmp_6 = _tmpOptions.getShowReactions() ? 1 : 0;
        stmt.bindLong(17, _tmp_6);
        final int _tmp_7;
        _tmp_7 = _tmpOptions.getAllowSharing() ? 1 : 0;
        stmt.bindLong(18, _tmp_7);
        // The story's id, name and published flag are copied into the post row, so later changes
        // to the stories table do not show up in stored posts.
        final PostTable.Story _tmpStory = value.getStory();
        stmt.bindLong(19, _tmpStory.getId());
        if (_tmpStory.getName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmpStory.getName());
        }
        final int _tmp_8;
        _tmp_8 = _tmpStory.getPublished() ? 1 : 0;
        stmt.bindLong(21, _tmp_8);
        // A missing author writes NULL to all four author columns, which the readers then turn
        // back into a null Author.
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
        // Both permission flags are stored as 1/0 in the last two positions, 26 and 27.
        final PostTable.Permissions _tmpPermissions = value.getPermissions();
        final int _tmp_9;
        _tmp_9 = _tmpPermissions.getAllowToDelete() ? 1 : 0;
        stmt.bindLong(26, _tmp_9);
        final int _tmp_10;
        _tmp_10 = _tmpPermissions.getAllowToUpdate() ? 1 : 0;
        stmt.bindLong(27, _tmp_10);
      }
    };
    this.__insertionAdapterOfReactionsTable = new EntityInsertionAdapter<ReactionsTable>(__db) {
      @Override
      protected String createQuery() {
        // Eight columns: the post id, six reaction counts, and the user's own reaction serialised
        // as text.
        return "INSERT OR REPLACE INTO `reactions` (`postId`,`reactions_like`,`reactions_love`,`reactions_haha`,`reactions_wow`,`reactions_sad`,`reactions_angry`,`reactions_own`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ReactionsTable value) {
        stmt.bindLong(1, value.getPostId());
        // The Reactions object is dereferenced directly, so each ReactionsTable must carry one;
        // each count is bound as a long.
        final Reactions _tmpReactions = value.getReactions();
        stmt.bindLong(2, _tmpReactions.getLike());
        stmt.bindLong(3, _tmpReactions.getLove());
        stmt.bindLong(4, _tmpReactions.getHaha());
        stmt.bindLong(5, _tmpReactions.getWow());
        stmt.bindLong(6, _tmpReactions.getSad());
        stmt.bindLong(7, _tmpReactions.getAngry());
        // The own reaction may convert to null, in which case position 8 is bound as NULL rather
        // than as a string.
        final String _tmp = __reactionsConverter.to(_tmpReactions.getOwn());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
      }
    };
    // Unconditional delete of every stories row; the posts table is handled by a separate
    // statement.
    this.__preparedStmtOfDeleteAllStories = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM stories";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllPosts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM posts";
        return _query;
      }
    };
    // Overwrites the stored count with the caller's value; no row changes when the id is not
    // found.
    this.__preparedStmtOfUpdateCommentsCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE posts SET comments_count=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfIncreateCommentsCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both placeholders take the same post id. For example, a post with comments_count 4
        // becomes 5; if no row has that id, the WHERE clause matches nothing and the subquery's
        // NULL is never written.
        final String _query = "UPDATE posts SET comments_count=(SELECT comments_count FROM posts WHERE id=? LIMIT 1) +1 where id=?";
        return _query;
      }
    };
  }

  /**
   * Suspends until the parent's clear logic has run inside a single coroutine transaction, so
   * every write it makes is committed together or rolled back together.
   */
  @Override
  @NotNull
  public Object clear(final boolean deleteStories,
      @NotNull final Continuation<? super Unit> p1) {
    // The flag is passed through unchanged; this override adds only the transaction around the
    // parent call.
    return RoomDatabaseKt.withTransaction(__db, (continuation) -> StoriesDao_Impl.super.clear(deleteStories, continuation), p1);
  }

  /**
   * Runs the shared DELETE on Room's write path. A failure inside the callable skips
   * setTransactionSuccessful, so endTransaction rolls the delete back.
   */
  @Override
  @NotNull
  public Object deleteAllStories(@NotNull final Continuation<? super Unit> p0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired before the transaction and released in the outer
        // finally, so it is returned even when the transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllStories.acquire();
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
          __preparedStmtOfDeleteAllStories.release(_stmt);
        }
      }
    }, p0);
  }

  /**
   * Same pattern as deleteAllStories but against posts. Related reactions, translations and
   * read-status rows are not touched by this statement.
   */
  @Override
  @NotNull
  public Object deleteAllPosts(@NotNull final Continuation<? super Unit> p0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllPosts.acquire();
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
          __preparedStmtOfDeleteAllPosts.release(_stmt);
        }
      }
    }, p0);
  }

  /**
   * Sets a post's count to an exact value. The binding happens outside the try block, before the
   * transaction starts.
   */
  @Override
  @NotNull
  public Object updateCommentsCount(final long postId, final int commentsCount,
      @NotNull final Continuation<? super Unit> p2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCommentsCount.acquire();
        // Placeholder 1 is the count and 2 is the post id, matching "comments_count=? WHERE id=?".
        // Swapping them would write the id into the count column.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, commentsCount);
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
          __preparedStmtOfUpdateCommentsCount.release(_stmt);
        }
      }
    }, p2);
  }

  /**
   * Increments a post's count by one in a single statement, so the caller does not need to read
   * the current value first.
   */
  @Override
  @NotNull
  public Object increateCommentsCount(final long postId,
      @NotNull final Continuation<? super Unit> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfIncreateCommentsCount.acquire();
        // Placeholder 1 feeds the subquery and placeholder 2 the outer WHERE; both must be the
        // same id so the value read and the value written belong to one row.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, postId);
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
          __preparedStmtOfIncreateCommentsCount.release(_stmt);
        }
      }
    }, p1);
  }

  /**
   * Returns every story across all channels, ordered by position ascending; the overload with a
   * channel id filters by channel.
   */
  @Override
  @NotNull
  public Object getStories(@NotNull final Continuation<? super List<StoryTable>> p0) {
    // The image columns are listed first, so they occupy cursor columns 0 to 2; the fixed indices
    // below depend on this exact select order.
    final String _sql = "SELECT `image_width`, `image_height`, `image_url`, `stories`.`id` AS `id`, `stories`.`channel_id` AS `channel_id`, `stories`.`title` AS `title`, `stories`.`subtitle` AS `subtitle`, `stories`.`published` AS `published`, `stories`.`created` AS `created`, `stories`.`updated` AS `updated`, `stories`.`position` AS `position`, `stories`.`in_news_feed` AS `in_news_feed`, `stories`.`in_mix_tab` AS `in_mix_tab`, `stories`.`in_mix_tab2` AS `in_mix_tab2`, `stories`.`allow_to_editor_limited` AS `allow_to_editor_limited`, `stories`.`is_read_only` AS `is_read_only` FROM stories ORDER BY stories.position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument means no transaction is opened. The cancellation signal lets a cancelled
    // coroutine abort the query.
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<StoryTable>>() {
      @Override
      public List<StoryTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are hard-coded rather than looked up by name because this query selects its
          // columns explicitly. Reordering the select list without updating these would read wrong
          // columns.
          final int _cursorIndexOfWidth = 0;
          final int _cursorIndexOfHeight = 1;
          final int _cursorIndexOfUrl = 2;
          final int _cursorIndexOfId = 3;
          final int _cursorIndexOfChannelId = 4;
          final int _cursorIndexOfTitle = 5;
          final int _cursorIndexOfSubtitle = 6;
          final int _cursorIndexOfPublished = 7;
          final int _cursorIndexOfCreated = 8;
          final int _cursorIndexOfUpdated = 9;
          final int _cursorIndexOfPosition = 10;
          final int _cursorIndexOfIncludeInNewsFeed = 11;
          final int _cursorIndexOfIncludeInMixTab = 12;
          final int _cursorIndexOfIncludeInMixTab2 = 13;
          final int _cursorIndexOfAllowAccessToEditorLimited = 14;
          final int _cursorIndexOfIsReadOnly = 15;
          // The cursor's row count is used as the starting list capacity; the list has one entry
          // per row, in cursor order.
          final List<StoryTable> _result = new ArrayList<StoryTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StoryTable _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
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
            final boolean _tmpPublished;
            // SQLite has no boolean type, so the stored 1/0 is read as an int and compared with
            // zero.
            _tmpPublished = _cursor.getInt(_cursorIndexOfPublished) != 0;
            final Date _tmpCreated;
            final long _tmp;
            _tmp = _cursor.getLong(_cursorIndexOfCreated);
            _tmpCreated = __dateConverter.from(_tmp);
            final Date _tmpUpdated;
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfUpdated);
            _tmpUpdated = __dateConverter.from(_tmp_1);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final boolean _tmpIncludeInNewsFeed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIncludeInNewsFeed);
            _tmpIncludeInNewsFeed = _tmp_2 != 0;
            final boolean _tmpIncludeInMixTab;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIncludeInMixTab);
            _tmpIncludeInMixTab = _tmp_3 != 0;
            final boolean _tmpIncludeInMixTab2;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIncludeInMixTab2);
            _tmpIncludeInMixTab2 = _tmp_4 != 0;
            final boolean _tmpAllowAccessToEditorLimited;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfAllowAccessToEditorLimited);
            _tmpAllowAccessToEditorLimited = _tmp_5 != 0;
            final boolean _tmpIsReadOnly;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsReadOnly);
            _tmpIsReadOnly = _tmp_6 != 0;
            final Image _tmpImage;
            // Image is null only when width, height and url are all NULL; if any one is set, an
            // Image is built from whatever values the row holds.
            if (((_cursor.isNull(_cursorIndexOfWidth)) && (_cursor.isNull(_cursorIndexOfHeight)) && (_cursor.isNull(_cursorIndexOfUrl)))) {
              _tmpImage = null;
            } else {
              final int _tmpWidth;
              _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
              final int _tmpHeight;
              _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
              final String _tmpUrl;
              if (_cursor.isNull(_cursorIndexOfUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              }
              _tmpImage = new Image(_tmpWidth,_tmpHeight,_tmpUrl);
            }
            // Argument order follows the StoryTable constructor, with the image last, not the
            // column order of the query.
            _item = new StoryTable(_tmpId,_tmpChannelId,_tmpTitle,_tmpSubtitle,_tmpPublished,_tmpCreated,_tmpUpdated,_tmpPosition,_tmpIncludeInNewsFeed,_tmpIncludeInMixTab,_tmpIncludeInMixTab2,_tmpAllowAccessToEditorLimited,_tmpIsReadOnly,_tmpImage);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The query object is released only after the cursor is closed, and here inside call(),
          // because this query runs once rather than on every table change.
          _cursor.close();
          _statement.release();
        }
      }
    }, p0);
  }

  /**
   * Loads one post plus its reactions, translation and read status. The result is null when no
   * post has the given id.
   */
  @Override
  @NotNull
  public Object getPost(final long postId, @NotNull final Continuation<? super PostEntity> p1) {
    final String _sql = "SELECT * FROM posts WHERE posts.id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, postId);
    // The true argument runs the callable in a write-capable context, which the explicit
    // transaction inside requires.
    return CoroutinesRoom.execute(__db, true, DBUtil.createCancellationSignal(), new Callable<PostEntity>() {
      @Override
      public PostEntity call() throws Exception {
        // The main query and the three relation queries run in one transaction, so they all see
        // the same database state.
        __db.beginTransaction();
        try {
          // The true argument allows DBUtil to copy the cursor's rows, since this cursor is walked
          // twice.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // SELECT * gives no fixed order, so each column is located by name; a missing column
            // throws instead of reading the wrong slot.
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
            // Suffixed names tell apart same-named fields of nested objects: _1 is the embedded
            // story, _2 the embedded author.
            final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "story_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "story_name");
            final int _cursorIndexOfPublished_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "story_published");
            final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "author_id");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "author_email");
            final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "author_image");
            final int _cursorIndexOfAllowToDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_allow_to_delete");
            final int _cursorIndexOfAllowToUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions_allow_to_update");
            // Each sparse array maps a post id to its related row. Keys are filled first with null
            // values; the fetch helpers then replace the nulls they find matches for.
            final LongSparseArray<ReactionsTable> _collectionReactions = new LongSparseArray<ReactionsTable>();
            final LongSparseArray<TranslationEntity> _collectionTranslations = new LongSparseArray<TranslationEntity>();
            final LongSparseArray<PostReadStatusTable> _collectionPostReadStatus = new LongSparseArray<PostReadStatusTable>();
            // The first pass only collects post ids. Duplicate ids collapse to one key, so each
            // related row is fetched only once.
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              _collectionReactions.put(_tmpKey, null);
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              _collectionTranslations.put(_tmpKey_1, null);
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              _collectionPostReadStatus.put(_tmpKey_2, null);
            }
            // Rewinds to before the first row, so that the second read of the cursor starts from
            // the top.
            _cursor.moveToPosition(-1);
            // The three helpers each issue their own IN query, so a post with n relations costs
            // three extra queries in total, not 3n.
            __fetchRelationshipreactionsAsioBrasarelSdkDataDbTablesReactionsTable(_collectionReactions);
            __fetchRelationshiptranslationsAsioBrasarelSdkDataDbTablesTranslationsTranslationEntity(_collectionTranslations);
            __fetchRelationshippostReadStatusAsioBrasarelSdkDataDbTablesPostReadStatusTable(_collectionPostReadStatus);
            final PostEntity _result;
            // Only the first row is used; posts.id is matched by equality, so at most one post is
            // expected.
            if (_cursor.moveToFirst()) {
              final PostTable _tmpPost;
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
              _tmpContent = __postContentConverter.from(_tmp_3);
              final List<PostComment> _tmpComments;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfComments)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfComments);
              }
              _tmpComments = __postCommentConverter.from(_tmp_4);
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
              _tmpPinnedToTopOfNewsFeed = _tmp_5 != 0;
              final boolean _tmpPublished;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfPublished);
              _tmpPublished = _tmp_6 != 0;
              final boolean _tmpOptions_showAuthor;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfShowAuthor);
              _tmpOptions_showAuthor = _tmp_7 != 0;
              final boolean _tmpOptions_showComments;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfShowComments);
              _tmpOptions_showComments = _tmp_8 != 0;
              final boolean _tmpOptions_showReactions;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfShowReactions);
              _tmpOptions_showReactions = _tmp_9 != 0;
              final boolean _tmpOptions_allowSharing;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfAllowSharing);
              _tmpOptions_allowSharing = _tmp_10 != 0;
              final Options _tmpOptions;
              _tmpOptions = new Options(_tmpOptions_showAuthor,_tmpOptions_showComments,_tmpOptions_showReactions,_tmpOptions_allowSharing);
              final Story _tmpStory;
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
              _tmpStory = new Story(_tmpId_1,_tmpName,_tmpPublished_1);
              final Author _tmpAuthor;
              // Author is null only when all four author columns are NULL, matching how the
              // insertion adapter writes a missing author.
              if (((_cursor.isNull(_cursorIndexOfId_2)) && (_cursor.isNull(_cursorIndexOfEmail)) && (_cursor.isNull(_cursorIndexOfName_1)) && (_cursor.isNull(_cursorIndexOfImage)))) {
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
                _tmpAuthor = new Author(_tmpId_2,_tmpEmail,_tmpName_1,_tmpImage);
              }
              final Permissions _tmpPermissions;
              final boolean _tmpAllowToDelete;
              final int _tmp_12;
              _tmp_12 = _cursor.getInt(_cursorIndexOfAllowToDelete);
              _tmpAllowToDelete = _tmp_12 != 0;
              final boolean _tmpAllowToUpdate;
              final int _tmp_13;
              _tmp_13 = _cursor.getInt(_cursorIndexOfAllowToUpdate);
              _tmpAllowToUpdate = _tmp_13 != 0;
              _tmpPermissions = new Permissions(_tmpAllowToDelete,_tmpAllowToUpdate);
              // The PostTable constructor takes its arguments in its own order (nested objects
              // before content), which differs from the column order, so the two must not be
              // matched by position.
              _tmpPost = new PostTable(_tmpId,_tmpPosition,_tmpChannel,_tmpCreatedAt,_tmpUpdatedAt,_tmpPublishedAt,_tmpHeadline,_tmpOptions,_tmpStory,_tmpAuthor,_tmpContent,_tmpComments,_tmpCommentsCount,_tmpLocale,_tmpVersion,_tmpPermissions,_tmpPinnedToTopOfNewsFeed,_tmpPublished);
              final ReactionsTable _tmpReactionsTable;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              // A post id with no matching related row still maps to null, so any of the three
              // relations in a PostEntity can be null.
              _tmpReactionsTable = _collectionReactions.get(_tmpKey_3);
              final TranslationEntity _tmpTranslation;
              final long _tmpKey_4;
              _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
              _tmpTranslation = _collectionTranslations.get(_tmpKey_4);
              final PostReadStatusTable _tmpPostReadStatusTable;
              final long _tmpKey_5;
              _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
              _tmpPostReadStatusTable = _collectionPostReadStatus.get(_tmpKey_5);
              _result = new PostEntity(_tmpPost,_tmpReactionsTable,_tmpTranslation,_tmpPostReadStatusTable);
            } else {
              // An empty cursor yields null, but the transaction is still marked successful below,
              // because nothing was written.
              _result = null;
            }
            // Marking success only after the result is built means an exception during mapping
            // ends the transaction without committing.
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
    }, p1);
  }

  /**
   * Inserts or replaces every story in one transaction, so a failure partway leaves none of the
   * list written.
   */
  @Override
  public void saveStories(@NotNull final List<StoryTable> stories) {
    // Refuses the call when it is made from inside a suspending transaction, because this blocking
    // method would otherwise run on the wrong connection.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes its INSERT OR REPLACE once per element; an empty list
      // writes nothing.
      __insertionAdapterOfStoryTable.insert(stories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Emits the channel's stories ordered by position, and emits again each time the stories table
   * is invalidated.
   */
  @Override
  @NotNull
  public Flow<List<StoryTable>> observeStories(final long channelId) {
    final String _sql = "SELECT * FROM stories WHERE stories.channel_id=? ORDER BY stories.position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, channelId);
    // Only the stories table is watched; changes to posts do not trigger a new emission here.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"stories"}, new Callable<List<StoryTable>>() {
      @Override
      public List<StoryTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfIncludeInNewsFeed = CursorUtil.getColumnIndexOrThrow(_cursor, "in_news_feed");
          final int _cursorIndexOfIncludeInMixTab = CursorUtil.getColumnIndexOrThrow(_cursor, "in_mix_tab");
          final int _cursorIndexOfIncludeInMixTab2 = CursorUtil.getColumnIndexOrThrow(_cursor, "in_mix_tab2");
          final int _cursorIndexOfAllowAccessToEditorLimited = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_to_editor_limited");
          final int _cursorIndexOfIsReadOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read_only");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "image_width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "image_height");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final List<StoryTable> _result = new ArrayList<StoryTable>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StoryTable _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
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
            final boolean _tmpPublished;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPublished);
            _tmpPublished = _tmp != 0;
            final Date _tmpCreated;
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfCreated);
            _tmpCreated = __dateConverter.from(_tmp_1);
            final Date _tmpUpdated;
            final long _tmp_2;
            _tmp_2 = _cursor.getLong(_cursorIndexOfUpdated);
            _tmpUpdated = __dateConverter.from(_tmp_2);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final boolean _tmpIncludeInNewsFeed;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIncludeInNewsFeed);
            _tmpIncludeInNewsFeed = _tmp_3 != 0;
            final boolean _tmpIncludeInMixTab;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIncludeInMixTab);
            _tmpIncludeInMixTab = _tmp_4 != 0;
            final boolean _tmpIncludeInMixTab2;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIncludeInMixTab2);
            _tmpIncludeInMixTab2 = _tmp_5 != 0;
            final boolean _tmpAllowAccessToEditorLimited;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfAllowAccessToEditorLimited);
            _tmpAllowAccessToEditorLimited = _tmp_6 != 0;
            final boolean _tmpIsReadOnly;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsReadOnly);
            _tmpIsReadOnly = _tmp_7 != 0;
            final Image _tmpImage;
            if (((_cursor.isNull(_cursorIndexOfWidth)) && (_cursor.isNull(_cursorIndexOfHeight)) && (_cursor.isNull(_cursorIndexOfUrl)))) {
              _tmpImage = null;
            } else {
              final int _tmpWidth;
              _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
              final int _tmpHeight;
              _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
              final String _tmpUrl;
              if (_cursor.isNull(_cursorIndexOfUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              }
              _tmpImage = new Image(_tmpWidth,_tmpHeight,_tmpUrl);
            }
            _item = new StoryTable(_tmpId,_tmpChannelId,_tmpTitle,_tmpSubtitle,_tmpPublished,_tmpCreated,_tmpUpdated,_tmpPosition,_tmpIncludeInNewsFeed,_tmpIncludeInMixTab,_tmpIncludeInMixTab2,_tmpAllowAccessToEditorLimited,_tmpIsReadOnly,_tmpImage);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every run, but the query object is kept because the flow calls
          // call() again on each change.
          _cursor.close();
        }
      }

      // The bound query is released only when the callable itself is garbage-collected, since
      // every re-run of the flow reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the single story matching both the channel and the story id, or null when it does not
   * exist, and re-emits on each change to stories.
   */
  @Override
  @NotNull
  public Flow<StoryTable> observeStory(final long channelId, final long storyId) {
    // LIMIT 1 plus moveToFirst means at most one row is mapped, even if several rows matched.
    final String _sql = "SELECT * FROM stories WHERE stories.channel_id=? AND stories.id=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, channelId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, storyId);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"stories"}, new Callable<StoryTable>() {
      @Override
      public StoryTable call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfIncludeInNewsFeed = CursorUtil.getColumnIndexOrThrow(_cursor, "in_news_feed");
          final int _cursorIndexOfIncludeInMixTab = CursorUtil.getColumnIndexOrThrow(_cursor, "in_mix_tab");
          final int _cursorIndexOfIncludeInMixTab2 = CursorUtil.getColumnIndexOrThrow(_cursor, "in_mix_tab2");
          final int _cursorIndexOfAllowAccessToEditorLimited = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_to_editor_limited");
          final int _cursorIndexOfIsReadOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read_only");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "image_width");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "image_height");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final StoryTable _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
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
            final boolean _tmpPublished;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfPublished);
            _tmpPublished = _tmp != 0;
            final Date _tmpCreated;
            final long _tmp_1;
            _tmp_1 = _cursor.getLong(_cursorIndexOfCreated);
            _tmpCreated = __dateConverter.from(_tmp_1);
            final Date _tmpUpdated;
            final long _tmp_2;
            _tmp_2 = _cursor.getLong(_cursorIndexOfUpdated);
            _tmpUpdated = __dateConverter.from(_tmp_2);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final boolean _tmpIncludeInNewsFeed;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIncludeInNewsFeed);
            _tmpIncludeInNewsFeed = _tmp_3 != 0;
            final boolean _tmpIncludeInMixTab;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIncludeInMixTab);
            _tmpIncludeInMixTab = _tmp_4 != 0;
            final boolean _tmpIncludeInMixTab2;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIncludeInMixTab2);
            _tmpIncludeInMixTab2 = _tmp_5 != 0;
            final boolean _tmpAllowAccessToEditorLimited;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfAllowAccessToEditorLimited);
            _tmpAllowAccessToEditorLimited = _tmp_6 != 0;
            final boolean _tmpIsReadOnly;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsReadOnly);
            _tmpIsReadOnly = _tmp_7 != 0;
            final Image _tmpImage;
            if (((_cursor.isNull(_cursorIndexOfWidth)) && (_cursor.isNull(_cursorIndexOfHeight)) && (_cursor.isNull(_cursorIndexOfUrl)))) {
              _tmpImage = null;
            } else {
              final int _tmpWidth;
              _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
              final int _tmpHeight;
              _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
              final String _tmpUrl;
              if (_cursor.isNull(_cursorIndexOfUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              }
              _tmpImage = new Image(_tmpWidth,_tmpHeight,_tmpUrl);
            }
            _result = new StoryTable(_tmpId,_tmpChannelId,_tmpTitle,_tmpSubtitle,_tmpPublished,_tmpCreated,_tmpUpdated,_tmpPosition,_tmpIncludeInNewsFeed,_tmpIncludeInMixTab,_tmpIncludeInMixTab2,_tmpAllowAccessToEditorLimited,_tmpIsReadOnly,_tmpImage);
          } else {
            // A missing story is emitted as null rather than ending the flow, so a collector sees
            // the story disappear.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking version of the channel query; it returns a fresh list, which is empty when the
   * channel has no stories.
   */
  @Override
  @NotNull
  public List<StoryTable> getStories(final long channelId) {
    final String _sql = "SELECT * FROM stories WHERE stories.channel_id=? ORDER BY stories.position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, channelId);
    // The check runs before the query so a misuse fails fast, before a cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfPublished = CursorUtil.getColumnIndexOrThrow(_cursor, "published");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfIncludeInNewsFeed = CursorUtil.getColumnIndexOrThrow(_cursor, "in_news_feed");
      final int _cursorIndexOfIncludeInMixTab = CursorUtil.getColumnIndexOrThrow(_cursor, "in_mix_tab");
      final int _cursorIndexOfIncludeInMixTab2 = CursorUtil.getColumnIndexOrThrow(_cursor, "in_mix_tab2");
      final int _cursorIndexOfAllowAccessToEditorLimited = CursorUtil.getColumnIndexOrThrow(_cursor, "allow_to_editor_limited");
      final int _cursorIndexOfIsReadOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "is_read_only");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "image_width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "image_height");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final List<StoryTable> _result = new ArrayList<StoryTable>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StoryTable _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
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
        final boolean _tmpPublished;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPublished);
        _tmpPublished = _tmp != 0;
        final Date _tmpCreated;
        final long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfCreated);
        _tmpCreated = __dateConverter.from(_tmp_1);
        final Date _tmpUpdated;
        final long _tmp_2;
        _tmp_2 = _cursor.getLong(_cursorIndexOfUpdated);
        _tmpUpdated = __dateConverter.from(_tmp_2);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final boolean _tmpIncludeInNewsFeed;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIncludeInNewsFeed);
        _tmpIncludeInNewsFeed = _tmp_3 != 0;
        final boolean _tmpIncludeInMixTab;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIncludeInMixTab);
        _tmpIncludeInMixTab = _tmp_4 != 0;
        final boolean _tmpIncludeInMixTab2;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIncludeInMixTab2);
        _tmpIncludeInMixTab2 = _tmp_5 != 0;
        final boolean _tmpAllowAccessToEditorLimited;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfAllowAccessToEditorLimited);
        _tmpAllowAccessToEditorLimited = _tmp_6 != 0;
        final boolean _tmpIsReadOnly;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsReadOnly);
        _tmpIsReadOnly = _tmp_7 != 0;
        final Image _tmpImage;
        if (((_cursor.isNull(_cursorIndexOfWidth)) && (_cursor.isNull(_cursorIndexOfHeight)) && (_cursor.isNull(_cursorIndexOfUrl)))) {
          _tmpImage = null;
        } else {
          final int _tmpWidth;
          _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
          final int _tmpHeight;
          _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          _tmpImage = new Image(_tmpWidth,_tmpHeight,_tmpUrl);
        }
        _item = new StoryTable(_tmpId,_tmpChannelId,_tmpTitle,_tmpSubtitle,_tmpPublished,_tmpCreated,_tmpUpdated,_tmpPosition,_tmpIncludeInNewsFeed,_tmpIncludeInMixTab,_tmpIncludeInMixTab2,_tmpAllowAccessToEditorLimited,_tmpIsReadOnly,_tmpImage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same transaction-wrapped batch insert as saveStories, applied to posts; saving a post with a
   * null options, story or permissions object throws inside the adapter and rolls back the whole
   * batch.
   */
  @Override
  public void savePosts(@NotNull final List<? extends PostTable> posts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPostTable.insert(posts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Batch insert of reaction rows; any row whose postId already exists is replaced with the new
   * counts and own reaction.
   */
  @Override
  public void saveReactions(@NotNull final List<ReactionsTable> reactions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReactionsTable.insert(reactions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the parent's logic inside one transaction, so stories, posts and reactions are committed
   * together or not at all.
   */
  @Override
  public void saveStoriesWithPosts(@NotNull final List<StoryTable> stories,
      @NotNull final List<? extends PostTable> posts,
      @NotNull final List<ReactionsTable> reactions) {
    // Unlike the direct save methods, this one has no assertNotSuspendingTransaction check before
    // it begins.
    __db.beginTransaction();
    try {
      super.saveStoriesWithPosts(stories, posts, reactions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same wrapping as saveStoriesWithPosts, for posts and reactions only.
   */
  @Override
  public void saveStoryItems(@NotNull final List<? extends PostTable> posts,
      @NotNull final List<ReactionsTable> reactions) {
    __db.beginTransaction();
    try {
      super.saveStoryItems(posts, reactions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Counts a story's posts within a channel; both ids must match, so a story id on its own is not
   * enough.
   */
  @Override
  public int getTotalStoryItems(final long channelId, final long storyId) {
    final String _sql = "SELECT count(*) FROM posts WHERE posts.channel=? AND posts.story_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, channelId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, storyId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // count(*) with no GROUP BY always returns one row; the zero fallback is only reached if the
      // cursor is empty.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Emits a story's posts with their relations, ordered by position ascending; an empty list is
   * emitted when the story has no posts.
   */
  @Override
  @NotNull
  public Flow<List<PostEntity>> observePosts(final long storyId) {
    final String _sql = "SELECT * FROM posts WHERE posts.story_id=? ORDER BY position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, storyId);
    // All four tables are watched, so a new reaction or read status re-runs the whole query even
    // when no post changed.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"reactions","translations","post_read_status","posts"}, new Callable<List<PostEntity>>() {
      @Override
      public List<PostEntity> call() throws Exception {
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
            final LongSparseArray<ReactionsTable> _collectionReactions = new LongSparseArray<ReactionsTable>();
            final LongSparseArray<TranslationEntity> _collectionTranslations = new LongSparseArray<TranslationEntity>();
            final LongSparseArray<PostReadStatusTable> _collectionPostReadStatus = new LongSparseArray<PostReadStatusTable>();
            while (_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              _collectionReactions.put(_tmpKey, null);
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              _collectionTranslations.put(_tmpKey_1, null);
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              _collectionPostReadStatus.put(_tmpKey_2, null);
            }
            // Rewinds so that the second loop, which builds the entities, visits every row again.
            _cursor.moveToPosition(-1);
            __fetchRelationshipreactionsAsioBrasarelSdkDataDbTablesReactionsTable(_collectionReactions);
            __fetchRelationshiptranslationsAsioBrasarelSdkDataDbTablesTranslationsTranslationEntity(_collectionTranslations);
            __fetchRelationshippostReadStatusAsioBrasarelSdkDataDbTablesPostReadStatusTable(_collectionPostReadStatus);
            // One PostEntity per cursor row, in the order of the query's position sort.
            final List<PostEntity> _result = new ArrayList<PostEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final PostEntity _item;
              final PostTable _tmpPost;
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
              _tmpContent = __postContentConverter.from(_tmp_3);
              final List<PostComment> _tmpComments;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfComments)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfComments);
              }
              _tmpComments = __postCommentConverter.from(_tmp_4);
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
              _tmpPinnedToTopOfNewsFeed = _tmp_5 != 0;
              final boolean _tmpPublished;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfPublished);
              _tmpPublished = _tmp_6 != 0;
              final boolean _tmpOptions_showAuthor;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfShowAuthor);
              _tmpOptions_showAuthor = _tmp_7 != 0;
              final boolean _tmpOptions_showComments;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfShowComments);
              _tmpOptions_showComments = _tmp_8 != 0;
              final boolean _tmpOptions_showReactions;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfShowReactions);
              _tmpOptions_showReactions = _tmp_9 != 0;
              final boolean _tmpOptions_allowSharing;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfAllowSharing);
              _tmpOptions_allowSharing = _tmp_10 != 0;
              final Options _tmpOptions;
              _tmpOptions = new Options(_tmpOptions_showAuthor,_tmpOptions_showComments,_tmpOptions_showReactions,_tmpOptions_allowSharing);
              final Story _tmpStory;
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
              _tmpStory = new Story(_tmpId_1,_tmpName,_tmpPublished_1);
              final Author _tmpAuthor;
              if (((_cursor.isNull(_cursorIndexOfId_2)) && (_cursor.isNull(_cursorIndexOfEmail)) && (_cursor.isNull(_cursorIndexOfName_1)) && (_cursor.isNull(_cursorIndexOfImage)))) {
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
                _tmpAuthor = new Author(_tmpId_2,_tmpEmail,_tmpName_1,_tmpImage);
              }
              final Permissions _tmpPermissions;
              final boolean _tmpAllowToDelete;
              final int _tmp_12;
              _tmp_12 = _cursor.getInt(_cursorIndexOfAllowToDelete);
              _tmpAllowToDelete = _tmp_12 != 0;
              final boolean _tmpAllowToUpdate;
              final int _tmp_13;
              _tmp_13 = _cursor.getInt(_cursorIndexOfAllowToUpdate);
              _tmpAllowToUpdate = _tmp_13 != 0;
              _tmpPermissions = new Permissions(_tmpAllowToDelete,_tmpAllowToUpdate);
              _tmpPost = new PostTable(_tmpId,_tmpPosition,_tmpChannel,_tmpCreatedAt,_tmpUpdatedAt,_tmpPublishedAt,_tmpHeadline,_tmpOptions,_tmpStory,_tmpAuthor,_tmpContent,_tmpComments,_tmpCommentsCount,_tmpLocale,_tmpVersion,_tmpPermissions,_tmpPinnedToTopOfNewsFeed,_tmpPublished);
              final ReactionsTable _tmpReactionsTable;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              _tmpReactionsTable = _collectionReactions.get(_tmpKey_3);
              final TranslationEntity _tmpTranslation;
              final long _tmpKey_4;
              _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
              _tmpTranslation = _collectionTranslations.get(_tmpKey_4);
              final PostReadStatusTable _tmpPostReadStatusTable;
              final long _tmpKey_5;
              _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
              _tmpPostReadStatusTable = _collectionPostReadStatus.get(_tmpKey_5);
              _item = new PostEntity(_tmpPost,_tmpReactionsTable,_tmpTranslation,_tmpPostReadStatusTable);
              _result.add(_item);
            }
            // Success is marked only after every row is mapped, as in getPost.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed here; the query object stays bound for later re-runs and
            // is released in finalize.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Releasing the query here, not in call(), keeps its bound story id valid for every
      // re-emission.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Replaces the null values in the map with the reaction row for each post id, matching on
   * reactions.postId; ids without a row keep their null.
   */
  private void __fetchRelationshipreactionsAsioBrasarelSdkDataDbTablesReactionsTable(
      @NotNull final LongSparseArray<ReactionsTable> _map) {
    // An empty map would produce "IN ()", so the method returns before building any SQL.
    if (_map.isEmpty()) {
      return;
    }
    // SQLite limits the number of bound parameters. Larger maps are split into chunks of at most
    // that size, and this method handles each chunk; for example, 2,100 keys with a limit of 999
    // become chunks of 999, 999 and 102.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshipreactionsAsioBrasarelSdkDataDbTablesReactionsTable(map);
        return Unit.INSTANCE;
      });
      return;
    }
    // The IN list gets one placeholder per key, so the SQL text changes with the map size and is
    // built fresh on every call.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `postId`,`reactions_like`,`reactions_love`,`reactions_haha`,`reactions_wow`,`reactions_sad`,`reactions_angry`,`reactions_own` FROM `reactions` WHERE `postId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the key count because the IN list is the only parameter.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the map's own order; their order does not matter, since results are
    // matched back by key rather than by position.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Looked up by name as a guard; if the key column is missing, the map is left with its
      // nulls.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "postId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed indices follow the explicit select list, with postId first.
      final int _cursorIndexOfPostId = 0;
      final int _cursorIndexOfReactionsLike = 1;
      final int _cursorIndexOfReactionsLove = 2;
      final int _cursorIndexOfReactionsHaha = 3;
      final int _cursorIndexOfReactionsWow = 4;
      final int _cursorIndexOfReactionsSad = 5;
      final int _cursorIndexOfReactionsAngry = 6;
      final int _cursorIndexOfReactionsOwn = 7;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows whose key is not in the map are skipped, so only requested posts receive a value.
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
          _tmpOwn = __reactionsConverter.from(_tmp);
          _tmpReactions = new Reactions(_tmpLike,_tmpLove,_tmpHaha,_tmpWow,_tmpSad,_tmpAngry,_tmpOwn);
          _item_1 = new ReactionsTable(_tmpPostId,_tmpReactions);
          // put overwrites, so if two rows shared one key the later row would win.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Same batching as the reactions helper, but it matches on translations.id, so each post's
   * translation is looked up by the post's own id.
   */
  private void __fetchRelationshiptranslationsAsioBrasarelSdkDataDbTablesTranslationsTranslationEntity(
      @NotNull final LongSparseArray<TranslationEntity> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshiptranslationsAsioBrasarelSdkDataDbTablesTranslationsTranslationEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The `to` column name is backtick-quoted here, as every column is in these select lists.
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
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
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
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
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
          // Type and fields are stored as strings and rebuilt through their converters; a NULL
          // column passes null to the converter.
          _tmpType = __translationTypeConverter.from(_tmp);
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
          _tmpShow = _tmp_1 != 0;
          final Fields _tmpFields;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfFields)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfFields);
          }
          _tmpFields = __translationFieldsConverter.from(_tmp_2);
          _item_1 = new TranslationEntity(_tmpId,_tmpType,_tmpHash,_tmpTo,_tmpShow,_tmpFields);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Fills each post id with its read status, matched on post_read_status.post_id; posts never
   * opened keep their null.
   */
  private void __fetchRelationshippostReadStatusAsioBrasarelSdkDataDbTablesPostReadStatusTable(
      @NotNull final LongSparseArray<PostReadStatusTable> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, (map) -> {
        __fetchRelationshippostReadStatusAsioBrasarelSdkDataDbTablesPostReadStatusTable(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Only two columns are selected, so the indices below are 0 for the key and 1 for the
    // timestamp.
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
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "post_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfPostId = 0;
      final int _cursorIndexOfLastOpened = 1;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final PostReadStatusTable _item_1;
          final long _tmpPostId;
          _tmpPostId = _cursor.getLong(_cursorIndexOfPostId);
          final Date _tmpLastOpened;
          final long _tmp;
          _tmp = _cursor.getLong(_cursorIndexOfLastOpened);
          // last_opened is read as a long with no null check and converted through the same
          // DateConverter used for post dates.
          _tmpLastOpened = __dateConverter.from(_tmp);
          _item_1 = new PostReadStatusTable(_tmpPostId,_tmpLastOpened);
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Returns an empty list because every converter this DAO uses is created as a field, not
   * supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
