/*
 * Stores and reads a channel feed in a Room database. Posts live in `feed` with their reactions,
 * translations and read status; composed-feed sections in `feed_items` point at a post, a story's
 * linked posts or a channel's promoted chats; a paging key sits in `feed_load_keys`. Writes go
 * through INSERT OR REPLACE adapters or shared UPDATE and DELETE statements, each inside its own
 * transaction on Room's coroutine executors. Reads gather keys in one cursor pass, load each
 * relation with a batched IN query into a LongSparseArray, then build results in a second pass,
 * nesting this for story items and their posts. Paged and Flow reads name the tables they watch,
 * so they reload when any of them changes.
 */
package io.brasarel.sdk.data.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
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
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.brasarel.sdk.data.db.BaseConverters;
import io.brasarel.sdk.data.db.dto.FeedSectionDto;
import io.brasarel.sdk.data.db.dto.HorizontalStoryItem;
import io.brasarel.sdk.data.db.dto.PostEntity;
import io.brasarel.sdk.data.db.tables.ChatTable;
import io.brasarel.sdk.data.db.tables.ChatTable.Access;
import io.brasarel.sdk.data.db.tables.ChatTable.AccessType;
import io.brasarel.sdk.data.db.tables.FeedHStoryPostCrossRef;
import io.brasarel.sdk.data.db.tables.FeedItemSectionEntity;
import io.brasarel.sdk.data.db.tables.FeedItemSectionEntity.PostSection;
import io.brasarel.sdk.data.db.tables.FeedItemSectionEntity.PromotedChatsSection;
import io.brasarel.sdk.data.db.tables.FeedItemSectionEntity.StorySection;
import io.brasarel.sdk.data.db.tables.FeedLoadKeys;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Every operation reaches the database through __db. Writes use the insertion adapters and shared
 * statements built in the constructor; reads use the converter fields to turn stored strings and
 * numbers back into objects. The relation fetches and the query methods share the same converter
 * instances, so a change in one converter's format affects every read and write that goes through
 * that field.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FeedDao_Impl extends FeedDao {
  // Database handle passed to every adapter and shared statement built in the constructor, and
  // queried directly by the read methods and the relation fetches.
  private final RoomDatabase __db;

  // Writes whole PostTable rows into `feed`, flattening the embedded options, story, author and
  // permissions into prefixed columns; savePosts is its only caller.
  private final EntityInsertionAdapter<PostTable> __insertionAdapterOfPostTableAsFeedPostsTable;

  // Writes one `reactions` row per post id; saveReactions is its only caller.
  private final EntityInsertionAdapter<ReactionsTable> __insertionAdapterOfReactionsTable;

  // Writes the paging key row into `feed_load_keys` for saveLoadKey; getLoadKey reads back only
  // the first row of that table.
  private final EntityInsertionAdapter<FeedLoadKeys> __insertionAdapterOfFeedLoadKeys;

  // Writes composed-feed sections into `feed_items` for saveFeedItems; getComposedFeed reads them
  // back page by page.
  private final EntityInsertionAdapter<FeedItemSectionEntity> __insertionAdapterOfFeedItemSectionEntity;

  // Writes story-to-post links with their position for saveHStoryPosts; the story relation fetch
  // reads them back by story id.
  private final EntityInsertionAdapter<FeedHStoryPostCrossRef> __insertionAdapterOfFeedHStoryPostCrossRef;

  // Writes translations for saveTranslations; the translations relation fetch reads them back by
  // matching the translation id to a post id.
  private final EntityInsertionAdapter<TranslationEntity> __insertionAdapterOfTranslationEntity;

  // Writes chats into `app_chats` for saveAppChats; the chats relation fetch reads them back
  // through the not-joined view.
  private final EntityInsertionAdapter<ChatTable> __insertionAdapterOfChatTable;

  // Turns Date values into the number stored in every date column written here (post created,
  // updated and published; chat created and updated) and back, and also decodes last_opened in
  // post_read_status.
  private final BaseConverters.DateConverter __dateConverter = new BaseConverters.DateConverter();

  // Turns a post's content to and from the single string held in the content column.
  private final PostTableContent.Converter __contentConverter = new PostTableContent.Converter();

  // Turns the list of post comments to and from the string held in the comments column.
  private final PostComment.Converter __commentConverter = new PostComment.Converter();

  // Turns the viewer's own reaction to and from the string held in reactions_own.
  private final Reaction.Converter __reactionConverter = new Reaction.Converter();

  // Used only when reading the translations type column back into its enum; the write side binds
  // the enum's name() directly instead.
  private final TranslationEntity.Type.Converter __typeConverter_1 = new TranslationEntity.Type.Converter();

  // Turns a translation's fields to and from the string held in the fields column, on both the
  // write and the read side.
  private final TranslationEntity.Fields.Converter __fieldsConverter = new TranslationEntity.Fields.Converter();

  // Rebuilds the chat type, access type and access enums from their stored strings when chats are
  // read.
  private final ChatTable.Converter __chatConverter = new ChatTable.Converter();

  // Shared statements are compiled once and lent out by acquire, then taken back by release, so
  // each use below releases in a finally. This one deletes every row of feed for __clearFeed.
  private final SharedSQLiteStatement __preparedStmtOf__clearFeed;

  // Deletes every row of feed_load_keys for __clearFeedKeys.
  private final SharedSQLiteStatement __preparedStmtOf__clearFeedKeys;

  // Sets one post's comment count to a given number for updateCommentsCount.
  private final SharedSQLiteStatement __preparedStmtOfUpdateCommentsCount;

  // Adds one to one post's comment count for increaseCommentsCount.
  private final SharedSQLiteStatement __preparedStmtOfIncreaseCommentsCount;

  // Deletes every composed-feed section, across all channels, for clearFeedItems.
  private final SharedSQLiteStatement __preparedStmtOfClearFeedItems;

  // Deletes the composed-feed sections that point at one post, for deletePost.
  private final SharedSQLiteStatement __preparedStmtOfDeletePost;

  // Builds every adapter and shared statement against the given database. No SQL is compiled here;
  // Room compiles each createQuery string on the first acquire.
  public FeedDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPostTableAsFeedPostsTable = new EntityInsertionAdapter<PostTable>(__db) {
      @Override
      protected String createQuery() {
        // The column list, the placeholders and the bind positions must stay in step: 27 names, 27
        // question marks, positions 1 to 27 in the same order. INSERT OR REPLACE means a post that
        // collides on a key removes the old row and writes the new one, so every column comes from
        // the new object.
        return "INSERT OR REPLACE INTO `feed` (`id`,`position`,`channel`,`created_at`,`updated_at`,`published_at`,`headline`,`content`,`comments`,`comments_count`,`locale`,`version`,`pinned_to_newsfeed`,`published`,`options_show_author`,`options_show_comments`,`options_show_reactions`,`options_allow_sharing`,`story_id`,`story_name`,`story_published`,`author_id`,`author_email`,`author_name`,`author_image`,`permissions_allow_to_delete`,`permissions_allow_to_update`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PostTable value) {
        // Id, position and channel are bound as plain numbers with no NULL branch.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getPosition());
        stmt.bindLong(3, value.getChannel());
        // Dates pass through the shared converter and are bound as numbers with no NULL branch;
        // the readers take all three date columns back with getLong and no isNull check.
        stmt.bindLong(4, __dateConverter.to(value.getCreatedAt()));
        stmt.bindLong(5, __dateConverter.to(value.getUpdatedAt()));
        stmt.bindLong(6, __dateConverter.to(value.getPublishedAt()));
        // Nullable strings bind NULL rather than an empty string, and the readers map NULL back to
        // null through isNull.
        if (value.getHeadline() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHeadline());
        }
        // Content is stored as the converter's string. A null from the converter becomes a NULL
        // column, and the readers hand a NULL column back to the converter as null.
        final String _tmp = __contentConverter.to(value.getContent());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        // Comments are stored the same way as content, through their own converter.
        final String _tmp_1 = __commentConverter.to(value.getComments());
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
        // Booleans are stored as 1 or 0; the readers accept any non-zero value as true.
        final int _tmp_2 = value.isPinnedToTopOfNewsFeed() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        final int _tmp_3 = value.getPublished() ? 1 : 0;
        stmt.bindLong(14, _tmp_3);
        // Options are used without a null check, so a PostTable must carry them; positions 15 to
        // 18 hold their four flags.
        final Options _tmpOptions = value.getOptions();
        final int _tmp_4 = _tmpOptions.getShowAuthor() ? 1 : 0;
        stmt.bindLong(15, _tmp_4);
        final int _tmp_5 = _tmpOptions.getShowComments() ? 1 : 0;
        stmt.bindLong(16, _tmp_5);
        final int _tmp_6 = _tmpOptions.getShowReactions() ? 1 : 0;
        stmt.bindLong(17, _tmp_6);
        final int _tmp_7 = _tmpOptions.getAllowSharing() ? 1 : 0;
        stmt.bindLong(18, _tmp_7);
        // The story is likewise required. Its id, name and published flag fill positions 19 to 21,
        // and only the name may be NULL.
        final Story _tmpStory = value.getStory();
        stmt.bindLong(19, _tmpStory.getId());
        if (_tmpStory.getName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmpStory.getName());
        }
        final int _tmp_8 = _tmpStory.getPublished() ? 1 : 0;
        stmt.bindLong(21, _tmp_8);
        // The author is optional. A present author always binds author_id, so its four columns are
        // never all NULL; an absent one writes four NULLs. The readers build an Author only when
        // at least one of those four columns is non-null, so the two cases come back apart.
        final Author _tmpAuthor = value.getAuthor();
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
        // Permissions are required like options; their two flags fill the last two positions.
        final Permissions _tmpPermissions = value.getPermissions();
        final int _tmp_9 = _tmpPermissions.getAllowToDelete() ? 1 : 0;
        stmt.bindLong(26, _tmp_9);
        final int _tmp_10 = _tmpPermissions.getAllowToUpdate() ? 1 : 0;
        stmt.bindLong(27, _tmp_10);
      }
    };
    this.__insertionAdapterOfReactionsTable = new EntityInsertionAdapter<ReactionsTable>(__db) {
      @Override
      protected String createQuery() {
        // One row per post: postId is the key the reactions relation fetch matches on, and the six
        // counts plus the own reaction follow in column order.
        return "INSERT OR REPLACE INTO `reactions` (`postId`,`reactions_like`,`reactions_love`,`reactions_haha`,`reactions_wow`,`reactions_sad`,`reactions_angry`,`reactions_own`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ReactionsTable value) {
        stmt.bindLong(1, value.getPostId());
        // The Reactions object is used without a null check, so a ReactionsTable must carry one.
        final Reactions _tmpReactions = value.getReactions();
        stmt.bindLong(2, _tmpReactions.getLike());
        stmt.bindLong(3, _tmpReactions.getLove());
        stmt.bindLong(4, _tmpReactions.getHaha());
        stmt.bindLong(5, _tmpReactions.getWow());
        stmt.bindLong(6, _tmpReactions.getSad());
        stmt.bindLong(7, _tmpReactions.getAngry());
        // Only the viewer's own reaction can be NULL; the six counts are always bound as numbers.
        final String _tmp = __reactionConverter.to(_tmpReactions.getOwn());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
      }
    };
    this.__insertionAdapterOfFeedLoadKeys = new EntityInsertionAdapter<FeedLoadKeys>(__db) {
      @Override
      protected String createQuery() {
        // Stores the id and offset used to resume feed loading; saving again under the same id
        // replaces the earlier offset.
        return "INSERT OR REPLACE INTO `feed_load_keys` (`id`,`offset`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FeedLoadKeys value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getOffset());
      }
    };
    // Writes one composed-feed section. Post, story and promoted-chats parts are bound
    // independently, and a missing part leaves all of its columns NULL. The read side relies on
    // that: a part is rebuilt only when at least one of its columns is non-null.
    // Enums are stored by constant name and dates as milliseconds, as the reads of app_chats take them back.
    this.__insertionAdapterOfChatTable = new EntityInsertionAdapter<ChatTable>(__db) {
      @Override
      protected String createQuery() {
        // Thirteen columns and thirteen placeholders, bound below in the same order.
        return "INSERT OR REPLACE INTO `app_chats` (`chat_id`,`channel_id`,`title`,`description`,`type`,`access_type`,`access`,`created`,`updated`,`receive_push`,`image`,`user_count`,`recipient_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ChatTable value) {
        // The nullable Long ids (channel and recipient) are unboxed only after their null check,
        // so a null never reaches bindLong.
        stmt.bindLong(1, value.getChatId());
        if (value.getChannelId() == null) stmt.bindNull(2); else stmt.bindLong(2, value.getChannelId());
        if (value.getTitle() == null) stmt.bindNull(3); else stmt.bindString(3, value.getTitle());
        if (value.getDescription() == null) stmt.bindNull(4); else stmt.bindString(4, value.getDescription());
        // On the read side, typeFromDb, accessTypeFromDb and accessFromDb receive these stored
        // strings, or null for a NULL column.
        if (value.getType() == null) stmt.bindNull(5); else stmt.bindString(5, value.getType().name());
        if (value.getAccessType() == null) stmt.bindNull(6); else stmt.bindString(6, value.getAccessType().name());
        if (value.getAccess() == null) stmt.bindNull(7); else stmt.bindString(7, value.getAccess().name());
        // Created and updated have no NULL branch, and the chat relation fetch reads them with
        // getLong only.
        stmt.bindLong(8, __dateConverter.to(value.getCreated()));
        stmt.bindLong(9, __dateConverter.to(value.getUpdated()));
        // receive_push is stored as 1 or 0 and user_count as a plain number; both are read back
        // without null checks.
        stmt.bindLong(10, value.getReceivePush() ? 1 : 0);
        if (value.getImage() == null) stmt.bindNull(11); else stmt.bindString(11, value.getImage());
        stmt.bindLong(12, value.getUserCount());
        if (value.getRecipientId() == null) stmt.bindNull(13); else stmt.bindLong(13, value.getRecipientId());
      }
    };
    // The translated fields are written as JSON that names their kind, as Fields.Converter reads them.
    this.__insertionAdapterOfTranslationEntity = new EntityInsertionAdapter<TranslationEntity>(__db) {
      @Override
      protected String createQuery() {
        // Six columns bound in order; id is the key that the translations relation fetch compares
        // against post ids.
        return "INSERT OR REPLACE INTO `translations` (`id`,`type`,`hash`,`to`,`show`,`fields`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TranslationEntity value) {
        stmt.bindLong(1, value.getId());
        // The type is stored as the enum's name and read back through __typeConverter_1, so that
        // converter has to accept what name() produces.
        if (value.getType() == null) stmt.bindNull(2); else stmt.bindString(2, value.getType().name());
        if (value.getHash() == null) stmt.bindNull(3); else stmt.bindString(3, value.getHash());
        if (value.getTo() == null) stmt.bindNull(4); else stmt.bindString(4, value.getTo());
        // show is stored as 1 or 0 and read back as true for any non-zero value.
        stmt.bindLong(5, value.getShow() ? 1 : 0);
        final String _tmp = __fieldsConverter.to(value.getFields());
        if (_tmp == null) stmt.bindNull(6); else stmt.bindString(6, _tmp);
      }
    };
    this.__insertionAdapterOfFeedHStoryPostCrossRef = new EntityInsertionAdapter<FeedHStoryPostCrossRef>(__db) {
      @Override
      protected String createQuery() {
        // Each row links a story to one post at a position; several rows with the same story id
        // form that story's list of posts.
        return "INSERT OR REPLACE INTO `feed_h_story_post_cross_ref` (`story_id`,`post_id`,`position`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FeedHStoryPostCrossRef value) {
        stmt.bindLong(1, value.getStoryId());
        stmt.bindLong(2, value.getPostId());
        stmt.bindLong(3, value.getPosition());
      }
    };
    this.__insertionAdapterOfFeedItemSectionEntity = new EntityInsertionAdapter<FeedItemSectionEntity>(__db) {
      @Override
      protected String createQuery() {
        // Ten columns: four section fields, then one post column, three story columns and two
        // promoted-chats columns, matching the bind positions below.
        return "INSERT OR REPLACE INTO `feed_items` (`channel_id`,`id`,`type`,`position`,`post_id`,`story_id`,`story_title`,`story_count`,`chats_channel_id`,`chats_count`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FeedItemSectionEntity value) {
        stmt.bindLong(1, value.getChannelId());
        stmt.bindLong(2, value.getId());
        // Type and position are plain numbers; getComposedFeed orders a channel's sections by
        // position.
        stmt.bindLong(3, value.getType());
        stmt.bindLong(4, value.getPosition());
        // Only the post id is stored for the post part; the PostEntity itself is loaded from feed
        // when sections are read.
        final PostSection _tmpPost = value.getPost();
        if (_tmpPost != null) {
          stmt.bindLong(5, _tmpPost.getId());
        } else {
          stmt.bindNull(5);
        }
        // A present story always binds story_id and story_count, so only its title can be NULL.
        final StorySection _tmpStory = value.getStory();
        if (_tmpStory != null) {
          stmt.bindLong(6, _tmpStory.getId());
          if (_tmpStory.getTitle() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpStory.getTitle());
          }
          stmt.bindLong(8, _tmpStory.getCount());
        } else {
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
        }
        // A present promoted-chats part binds both of its columns as numbers.
        final PromotedChatsSection _tmpChats = value.getChats();
        if (_tmpChats != null) {
          stmt.bindLong(9, _tmpChats.getChannelId());
          stmt.bindLong(10, _tmpChats.getCount());
        } else {
          stmt.bindNull(9);
          stmt.bindNull(10);
        }
      }
    };
    this.__preparedStmtOf__clearFeed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Touches only the feed table; reactions, translations, read status and sections keep
        // their rows.
        final String _query = "DELETE FROM feed";
        return _query;
      }
    };
    this.__preparedStmtOf__clearFeedKeys = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // After this runs, getLoadKey returns null until a new key is saved.
        final String _query = "DELETE FROM feed_load_keys";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCommentsCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is the new count and the second the post id; updateCommentsCount
        // binds them in that order.
        final String _query = "UPDATE feed SET comments_count=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfIncreaseCommentsCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery reads the post's current count and the UPDATE stores it plus one; both
        // placeholders take the same post id. A post with comments_count 4 becomes 5; with no
        // matching id the WHERE matches nothing and no row changes.
        final String _query = "UPDATE feed SET comments_count=(SELECT comments_count FROM feed WHERE id=? LIMIT 1) +1 where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearFeedItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names are not case-sensitive, so this clears feed_items.
        final String _query = "DELETE FROM FEED_ITEMS";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePost = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only section rows that point at the post; its row in feed and its reactions
        // stay.
        final String _query = "DELETE FROM feed_items WHERE post_id = ?";
        return _query;
      }
    };
  }

  /**
   * @param relationMap The relation map to fill in.
   */
  private void __fetchRelationshipappChatsAsioBrasarelSdkDataDbTablesChatTable(
      @NonNull final LongSparseArray<ArrayList<ChatTable>> relationMap) {
    // Fills each list in relationMap with the chats tied to that channel id through the
    // feed_not_joined_chat_cross_ref_view junction. The caller puts an empty list under every
    // channel it needs, so a channel with no chats keeps an empty list. An empty map needs no
    // query and returns at once.
    if (relationMap.isEmpty()) {
      return;
    }
    // SQLite caps bound parameters, so a larger key set is split by RelationUtil into chunks of at
    // most MAX_BIND_PARAMETER_CNT keys, each passed back into this method and merged into the map;
    // true marks the values as lists. With a cap of 999, 2,500 keys run as 999, 999 and 502.
    if (relationMap.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(relationMap, true, (map) -> {
        __fetchRelationshipappChatsAsioBrasarelSdkDataDbTablesChatTable(map);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The junction's channel_id is selected as the fourteenth column so each chat row can be filed
    // under the channel key it matched.
    _stringBuilder.append("SELECT `app_chats`.`chat_id` AS `chat_id`,`app_chats`.`channel_id` AS `channel_id`,`app_chats`.`title` AS `title`,`app_chats`.`description` AS `description`,`app_chats`.`type` AS `type`,`app_chats`.`access_type` AS `access_type`,`app_chats`.`access` AS `access`,`app_chats`.`created` AS `created`,`app_chats`.`updated` AS `updated`,`app_chats`.`receive_push` AS `receive_push`,`app_chats`.`image` AS `image`,`app_chats`.`user_count` AS `user_count`,`app_chats`.`recipient_id` AS `recipient_id`,_junction.`channel_id` FROM `feed_not_joined_chat_cross_ref_view` AS _junction INNER JOIN `app_chats` ON (_junction.`chat_id` = `app_chats`.`chat_id`) WHERE _junction.`channel_id` IN (");
    final int _inputSize = relationMap.size();
    // One placeholder per key: three keys give IN (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound at positions 1 to n in the map's ascending key order.
    for (int i = 0; i < relationMap.size(); i++) {
      final long _item = relationMap.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // maybeCopy is false and no cancellation signal is given; these rows are walked once.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // _junction.channel_id
      final int _itemKeyIndex = 13;
      // Fixed indices follow the SELECT list order, so a change to that list must be mirrored
      // here.
      final int _cursorIndexOfChatId = 0;
      final int _cursorIndexOfChannelId = 1;
      final int _cursorIndexOfTitle = 2;
      final int _cursorIndexOfDescription = 3;
      final int _cursorIndexOfType = 4;
      final int _cursorIndexOfAccessType = 5;
      final int _cursorIndexOfAccess = 6;
      final int _cursorIndexOfCreated = 7;
      final int _cursorIndexOfUpdated = 8;
      final int _cursorIndexOfReceivePush = 9;
      final int _cursorIndexOfImage = 10;
      final int _cursorIndexOfUserCount = 11;
      final int _cursorIndexOfRecipientId = 12;
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Rows for channel keys not in the map are skipped. A chat linked to several requested
        // channels comes back once per link and is added to each of those lists.
        final ArrayList<ChatTable> _tmpRelation = relationMap.get(_tmpKey);
        if (_tmpRelation != null) {
          final ChatTable _item_1;
          final long _tmpChatId;
          _tmpChatId = _cursor.getLong(_cursorIndexOfChatId);
          final Long _tmpChannelId;
          // getLong would read a NULL as 0, so the isNull check keeps a missing channel id null.
          if (_cursor.isNull(_cursorIndexOfChannelId)) {
            _tmpChannelId = null;
          } else {
            _tmpChannelId = _cursor.getLong(_cursorIndexOfChannelId);
          }
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final ChatTable.Type _tmpType;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfType);
          }
          // The raw string, possibly null, goes to the converter, which decides what a NULL column
          // becomes.
          _tmpType = __chatConverter.typeFromDb(_tmp);
          final AccessType _tmpAccessType;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfAccessType)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfAccessType);
          }
          _tmpAccessType = __chatConverter.accessTypeFromDb(_tmp_1);
          final Access _tmpAccess;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfAccess)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfAccess);
          }
          _tmpAccess = __chatConverter.accessFromDb(_tmp_2);
          final Date _tmpCreated;
          final long _tmp_3;
          // Dates are read with getLong only, matching the write side that never binds NULL for
          // them.
          _tmp_3 = _cursor.getLong(_cursorIndexOfCreated);
          _tmpCreated = __dateConverter.from(_tmp_3);
          final Date _tmpUpdated;
          final long _tmp_4;
          _tmp_4 = _cursor.getLong(_cursorIndexOfUpdated);
          _tmpUpdated = __dateConverter.from(_tmp_4);
          final boolean _tmpReceivePush;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfReceivePush);
          // Any non-zero value reads as true.
          _tmpReceivePush = _tmp_5 != 0;
          final String _tmpImage;
          if (_cursor.isNull(_cursorIndexOfImage)) {
            _tmpImage = null;
          } else {
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
          }
          final int _tmpUserCount;
          _tmpUserCount = _cursor.getInt(_cursorIndexOfUserCount);
          final Long _tmpRecipientId;
          if (_cursor.isNull(_cursorIndexOfRecipientId)) {
            _tmpRecipientId = null;
          } else {
            _tmpRecipientId = _cursor.getLong(_cursorIndexOfRecipientId);
          }
          // Arguments follow the column order, from chat id first to recipient id last.
          _item_1 = new ChatTable(_tmpChatId,_tmpChannelId,_tmpTitle,_tmpDescription,_tmpType,_tmpAccessType,_tmpAccess,_tmpCreated,_tmpUpdated,_tmpReceivePush,_tmpImage,_tmpUserCount,_tmpRecipientId);
          // Chats are appended, so each list keeps the cursor's row order; the query has no ORDER
          // BY.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed even when a converter throws.
      _cursor.close();
    }
  }

  /**
   * @param relationMap The relation map to fill in.
   */
  private void __fetchRelationshipfeedAsioBrasarelSdkDataDbDtoPostEntity(
      @NonNull final LongSparseArray<PostEntity> relationMap) {
    // Replaces each placeholder in relationMap with the PostEntity for that post id, built from
    // the feed row plus its reactions, translation and read status. A key with no feed row keeps
    // its null value, which the callers pass on as a missing post.
    if (relationMap.isEmpty()) {
      return;
    }
    // Chunked as in the chat fetch, but false marks single values rather than lists, so each key
    // ends with at most one PostEntity.
    if (relationMap.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(relationMap, false, (map) -> {
        __fetchRelationshipfeedAsioBrasarelSdkDataDbDtoPostEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The explicit column list puts id at index 0, which the fixed indices and the getLong(0) key
    // reads below depend on.
    _stringBuilder.append("SELECT `id`,`position`,`channel`,`created_at`,`updated_at`,`published_at`,`headline`,`content`,`comments`,`comments_count`,`locale`,`version`,`pinned_to_newsfeed`,`published`,`options_show_author`,`options_show_comments`,`options_show_reactions`,`options_allow_sharing`,`story_id`,`story_name`,`story_published`,`author_id`,`author_email`,`author_name`,`author_image`,`permissions_allow_to_delete`,`permissions_allow_to_update` FROM `feed` WHERE `id` IN (");
    final int _inputSize = relationMap.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < relationMap.size(); i++) {
      final long _item = relationMap.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // maybeCopy is true here, where the rows are walked twice; the fetches that walk their rows
    // once pass false.
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // feed.id
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      if (_cursorIndexOfId == -1) {
        return;
      }
      // One map per related table, all keyed by post id, because reactions, translations and read
      // status each match on the post's id.
      final LongSparseArray<ReactionsTable> _collectionreactions = new LongSparseArray<>();
      final LongSparseArray<TranslationEntity> _collectiontranslations = new LongSparseArray<>();
      final LongSparseArray<PostReadStatusTable> _collectionpostReadStatus = new LongSparseArray<>();
      // The first pass only gathers keys: each fetched post id goes into all three maps with a
      // null placeholder.
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(0);
        _collectionreactions.put(_tmpKey, null);
        final long _tmpKey_1;
        _tmpKey_1 = _cursor.getLong(0);
        _collectiontranslations.put(_tmpKey_1, null);
        final long _tmpKey_2;
        _tmpKey_2 = _cursor.getLong(0);
        _collectionpostReadStatus.put(_tmpKey_2, null);
      }
      // Rewinding to -1 lets the second loop start again at the first row with moveToNext.
      _cursor.moveToPosition(-1);
      // Each call runs its own IN query and fills its map; a post with no related row keeps null
      // for that relation.
      __fetchRelationshipreactionsAsioBrasarelSdkDataDbTablesReactionsTable(_collectionreactions);
      __fetchRelationshiptranslationsAsioBrasarelSdkDataDbTablesTranslationsTranslationEntity(_collectiontranslations);
      __fetchRelationshippostReadStatusAsioBrasarelSdkDataDbTablesPostReadStatusTable(_collectionpostReadStatus);
      final int _cursorIndexOfId_1 = 0;
      final int _cursorIndexOfPosition = 1;
      final int _cursorIndexOfChannel = 2;
      final int _cursorIndexOfCreatedAt = 3;
      final int _cursorIndexOfUpdatedAt = 4;
      final int _cursorIndexOfPublishedAt = 5;
      final int _cursorIndexOfHeadline = 6;
      final int _cursorIndexOfContent = 7;
      final int _cursorIndexOfComments = 8;
      final int _cursorIndexOfCommentsCount = 9;
      final int _cursorIndexOfLocale = 10;
      final int _cursorIndexOfVersion = 11;
      final int _cursorIndexOfPinnedToNewsFeed = 12;
      final int _cursorIndexOfPublished = 13;
      final int _cursorIndexOfShowAuthor = 14;
      final int _cursorIndexOfShowComments = 15;
      final int _cursorIndexOfShowReactions = 16;
      final int _cursorIndexOfAllowSharing = 17;
      // _cursorIndexOfId_2 is story_id and _cursorIndexOfId_3 is author_id; the suffixes only keep
      // the names apart.
      final int _cursorIndexOfId_2 = 18;
      final int _cursorIndexOfName = 19;
      final int _cursorIndexOfPublished_1 = 20;
      final int _cursorIndexOfId_3 = 21;
      final int _cursorIndexOfEmail = 22;
      final int _cursorIndexOfName_1 = 23;
      final int _cursorIndexOfImage = 24;
      final int _cursorIndexOfAllowToDelete = 25;
      final int _cursorIndexOfAllowToUpdate = 26;
      while(_cursor.moveToNext()) {
        final long _tmpKey_3;
        _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
        // Only ids present in the map are built; since the IN list came from the map, that is
        // every row here.
        if (relationMap.containsKey(_tmpKey_3)) {
          final PostEntity _item_1;
          final PostTable _tmpTable;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId_1);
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
          _tmpComments = __commentConverter.from(_tmp_4);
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
          _tmp_5 = _cursor.getInt(_cursorIndexOfPinnedToNewsFeed);
          _tmpPinnedToTopOfNewsFeed = _tmp_5 != 0;
          final boolean _tmpPublished;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfPublished);
          _tmpPublished = _tmp_6 != 0;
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
          final Options _tmpOptions;
          _tmpOptions = new Options(_tmpShowAuthor,_tmpShowComments,_tmpShowReactions,_tmpAllowSharing);
          final Story _tmpStory;
          final long _tmpId_1;
          _tmpId_1 = _cursor.getLong(_cursorIndexOfId_2);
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
          // The author is null only when all four author columns are NULL, the pattern the write
          // side uses for a missing author; otherwise author_id is read with getLong.
          if (! (_cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfImage))) {
            final long _tmpId_2;
            _tmpId_2 = _cursor.getLong(_cursorIndexOfId_3);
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
          } else {
            _tmpAuthor = null;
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
          // PostTable's constructor order differs from the column order: options, story and author
          // come before content and comments, and permissions before the two flags.
          _tmpTable = new PostTable(_tmpId,_tmpPosition,_tmpChannel,_tmpCreatedAt,_tmpUpdatedAt,_tmpPublishedAt,_tmpHeadline,_tmpOptions,_tmpStory,_tmpAuthor,_tmpContent,_tmpComments,_tmpCommentsCount,_tmpLocale,_tmpVersion,_tmpPermissions,_tmpPinnedToTopOfNewsFeed,_tmpPublished);
          final ReactionsTable _tmpReactionsTable;
          final long _tmpKey_4;
          // Column 0 is id, so the three lookups use this post's id; a missing related row gives
          // null.
          _tmpKey_4 = _cursor.getLong(0);
          _tmpReactionsTable = _collectionreactions.get(_tmpKey_4);
          final TranslationEntity _tmpTranslationEntity;
          final long _tmpKey_5;
          _tmpKey_5 = _cursor.getLong(0);
          _tmpTranslationEntity = _collectiontranslations.get(_tmpKey_5);
          final PostReadStatusTable _tmpPostReadStatusTable;
          final long _tmpKey_6;
          _tmpKey_6 = _cursor.getLong(0);
          _tmpPostReadStatusTable = _collectionpostReadStatus.get(_tmpKey_6);
          _item_1 = new PostEntity(_tmpTable,_tmpReactionsTable,_tmpTranslationEntity,_tmpPostReadStatusTable);
          // put overwrites the null placeholder for this key.
          relationMap.put(_tmpKey_3, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * @param relationMap The relation map to fill in.
   */
  private void __fetchRelationshipfeedHStoryPostCrossRefAsioBrasarelSdkDataDbDtoHorizontalStoryItem(
      @NonNull final LongSparseArray<ArrayList<HorizontalStoryItem>> relationMap) {
    // Fills each list in relationMap with the story's items, one HorizontalStoryItem per
    // cross-reference row, pairing the link with its post. The caller creates an empty list for
    // each story id, so a story with no links keeps an empty list.
    if (relationMap.isEmpty()) {
      return;
    }
    if (relationMap.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(relationMap, true, (map) -> {
        __fetchRelationshipfeedHStoryPostCrossRefAsioBrasarelSdkDataDbDtoHorizontalStoryItem(map);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // No ORDER BY: list order is whatever order SQLite returns, and each item keeps its own
    // position value from the row.
    _stringBuilder.append("SELECT `story_id`,`post_id`,`position` FROM `feed_h_story_post_cross_ref` WHERE `story_id` IN (");
    final int _inputSize = relationMap.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < relationMap.size(); i++) {
      final long _item = relationMap.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, true, null);
    try {
      // feed_h_story_post_cross_ref.story_id
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "story_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Posts are gathered by post_id (column 1) with null placeholders, then loaded in one nested
      // fetch that also loads their reactions, translations and read status.
      final LongSparseArray<PostEntity> _collectionPost = new LongSparseArray<>();
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(1);
        _collectionPost.put(_tmpKey, null);
      }
      _cursor.moveToPosition(-1);
      // The nested fetch uses its own query and cursor; rewinding lets the second loop here see
      // every row again.
      __fetchRelationshipfeedAsioBrasarelSdkDataDbDtoPostEntity(_collectionPost);
      final int _cursorIndexOfStoryId = 0;
      final int _cursorIndexOfPostId = 1;
      final int _cursorIndexOfOrderBy = 2;
      while(_cursor.moveToNext()) {
        // Rows for story ids not in the map are skipped.
        final ArrayList<HorizontalStoryItem> _tmpRelation = relationMap.get(_cursor.getLong(_itemKeyIndex));
        if (_tmpRelation != null) {
          final HorizontalStoryItem _item_1;
          final FeedHStoryPostCrossRef _tmpItem;
          final long _tmpStoryId;
          _tmpStoryId = _cursor.getLong(_cursorIndexOfStoryId);
          final long _tmpPostId;
          _tmpPostId = _cursor.getLong(_cursorIndexOfPostId);
          final int _tmpOrderBy;
          _tmpOrderBy = _cursor.getInt(_cursorIndexOfOrderBy);
          // The third column, position, is passed to the cross-reference as its order value.
          _tmpItem = new FeedHStoryPostCrossRef(_tmpStoryId,_tmpPostId,_tmpOrderBy);
          final PostEntity _tmpPost;
          final long _tmpKey_1;
          _tmpKey_1 = _cursor.getLong(1);
          // Null when the link names a post id that has no row in feed.
          _tmpPost = _collectionPost.get(_tmpKey_1);
          _item_1 = new HorizontalStoryItem(_tmpItem,_tmpPost);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * @param relationMap The relation map to fill in.
   */
  private void __fetchRelationshippostReadStatusAsioBrasarelSdkDataDbTablesPostReadStatusTable(
      @NonNull final LongSparseArray<PostReadStatusTable> relationMap) {
    // Replaces each placeholder with the post's read status by matching post_read_status.post_id
    // to the post id; a post with no status row keeps null.
    if (relationMap.isEmpty()) {
      return;
    }
    if (relationMap.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(relationMap, false, (map) -> {
        __fetchRelationshippostReadStatusAsioBrasarelSdkDataDbTablesPostReadStatusTable(map);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `post_id`,`last_opened` FROM `post_read_status` WHERE `post_id` IN (");
    final int _inputSize = relationMap.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < relationMap.size(); i++) {
      final long _item = relationMap.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // post_read_status.post_id
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndex(_cursor, "post_id");
      if (_cursorIndexOfPostId == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfLastOpened = 1;
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfPostId);
        if (relationMap.containsKey(_tmpKey)) {
          final PostReadStatusTable _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final Date _tmpLastOpened;
          final long _tmp;
          _tmp = _cursor.getLong(_cursorIndexOfLastOpened);
          // last_opened is read with getLong only and turned into a Date by the shared date
          // converter.
          _tmpLastOpened = __dateConverter.from(_tmp);
          _item_1 = new PostReadStatusTable(_tmpId,_tmpLastOpened);
          relationMap.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * @param relationMap The relation map to fill in.
   */
  private void __fetchRelationshipreactionsAsioBrasarelSdkDataDbTablesReactionsTable(
      @NonNull final LongSparseArray<ReactionsTable> relationMap) {
    // Replaces each placeholder with the post's reaction counts by matching reactions.postId; a
    // post with no reactions row keeps null.
    if (relationMap.isEmpty()) {
      return;
    }
    if (relationMap.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(relationMap, false, (map) -> {
        __fetchRelationshipreactionsAsioBrasarelSdkDataDbTablesReactionsTable(map);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `postId`,`reactions_like`,`reactions_love`,`reactions_haha`,`reactions_wow`,`reactions_sad`,`reactions_angry`,`reactions_own` FROM `reactions` WHERE `postId` IN (");
    final int _inputSize = relationMap.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < relationMap.size(); i++) {
      final long _item = relationMap.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // reactions.postId
      final int _cursorIndexOfPostId = CursorUtil.getColumnIndex(_cursor, "postId");
      if (_cursorIndexOfPostId == -1) {
        return;
      }
      final int _cursorIndexOfPostId_1 = 0;
      final int _cursorIndexOfReactionsLike = 1;
      final int _cursorIndexOfReactionsLove = 2;
      final int _cursorIndexOfReactionsHaha = 3;
      final int _cursorIndexOfReactionsWow = 4;
      final int _cursorIndexOfReactionsSad = 5;
      final int _cursorIndexOfReactionsAngry = 6;
      final int _cursorIndexOfReactionsOwn = 7;
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfPostId);
        if (relationMap.containsKey(_tmpKey)) {
          final ReactionsTable _item_1;
          final long _tmpPostId;
          _tmpPostId = _cursor.getLong(_cursorIndexOfPostId_1);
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
          // A NULL own reaction reaches the converter as null.
          _tmpOwn = __reactionConverter.from(_tmp);
          // Counts go to Reactions in column order: like, love, haha, wow, sad, angry, then the
          // own reaction.
          _tmpReactions = new Reactions(_tmpLike,_tmpLove,_tmpHaha,_tmpWow,_tmpSad,_tmpAngry,_tmpOwn);
          _item_1 = new ReactionsTable(_tmpPostId,_tmpReactions);
          relationMap.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * @param relationMap The relation map to fill in.
   */
  private void __fetchRelationshiptranslationsAsioBrasarelSdkDataDbTablesTranslationsTranslationEntity(
      @NonNull final LongSparseArray<TranslationEntity> relationMap) {
    // Replaces each placeholder with the translation whose id equals the post id; a post with no
    // translation keeps null.
    if (relationMap.isEmpty()) {
      return;
    }
    if (relationMap.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchLongSparseArray(relationMap, false, (map) -> {
        __fetchRelationshiptranslationsAsioBrasarelSdkDataDbTablesTranslationsTranslationEntity(map);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`type`,`hash`,`to`,`show`,`fields` FROM `translations` WHERE `id` IN (");
    final int _inputSize = relationMap.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < relationMap.size(); i++) {
      final long _item = relationMap.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // translations.id
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      if (_cursorIndexOfId == -1) {
        return;
      }
      final int _cursorIndexOfId_1 = 0;
      final int _cursorIndexOfType = 1;
      final int _cursorIndexOfHash = 2;
      final int _cursorIndexOfTo = 3;
      final int _cursorIndexOfShow = 4;
      final int _cursorIndexOfFields = 5;
      while(_cursor.moveToNext()) {
        final long _tmpKey;
        _tmpKey = _cursor.getLong(_cursorIndexOfId);
        if (relationMap.containsKey(_tmpKey)) {
          final TranslationEntity _item_1;
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId_1);
          final TranslationEntity.Type _tmpType;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfType);
          }
          // The stored type name, or null, goes to __typeConverter_1.
          _tmpType = __typeConverter_1.from(_tmp);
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
          // The fields string, or null, is decoded by the same converter that encoded it on write.
          _tmpFields = __fieldsConverter.from(_tmp_2);
          _item_1 = new TranslationEntity(_tmpId,_tmpType,_tmpHash,_tmpTo,_tmpShow,_tmpFields);
          relationMap.put(_tmpKey, _item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Returns no classes: the converters are created as fields of this class, so none has to be
  // supplied when the database is built.
  public static java.util.List<java.lang.Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // CoroutinesRoom.execute with true runs the callable on Room's transaction executor. Inside, the
  // statement is acquired, run within an explicit transaction and released whether or not it
  // fails.
  @Override
  public Object __clearFeed(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // acquire lends out the shared compiled statement, or builds a fresh one if another caller
        // holds it.
        final SupportSQLiteStatement _stmt = __preparedStmtOf__clearFeed.acquire();
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows is ignored; callers get Unit.
            _stmt.executeUpdateDelete();
            // Without this mark, the endTransaction in finally rolls the delete back, which is
            // what happens when executeUpdateDelete throws.
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // release returns the statement to its shared slot; without it, the next acquire would
          // have to build and compile a new one.
          __preparedStmtOf__clearFeed.release(_stmt);
        }
      }
    }, $completion);
  }

  // Clears the paging key table with the same acquire, transaction and release steps as
  // __clearFeed.
  @Override
  public Object __clearFeedKeys(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOf__clearFeedKeys.acquire();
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
          __preparedStmtOf__clearFeedKeys.release(_stmt);
        }
      }
    }, $completion);
  }

  // Runs FeedDao's own clear inside one suspending transaction, so everything it changes commits
  // together or rolls back together.
  @Override
  public Object clear(final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
      return super.clear(__cont);
    }, $completion);
  }

  // Removes every composed-feed section in every channel, with the same acquire, transaction and
  // release steps.
  @Override
  public Object clearFeedItems(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearFeedItems.acquire();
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
          __preparedStmtOfClearFeedItems.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes the feed_items sections for one post and returns how many rows went, 0 when none
  // pointed at it.
  @Override
  public Object deletePost(final long postId, final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePost.acquire();
        int _argIndex = 1;
        // Binding is done on the acquired statement before the try; the outer finally still
        // releases it.
        _stmt.bindLong(_argIndex, postId);
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of rows the DELETE removed, which becomes the
            // method's result.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeletePost.release(_stmt);
        }
      }
    }, $completion);
  }

  // Pages one channel's composed feed. LimitOffsetPagingSource runs the query with LIMIT and
  // OFFSET for each page and invalidates itself when any listed table changes; convertRows turns
  // each page's rows into FeedSectionDto objects with their posts, story items and chats loaded in
  // batches.
  @Override
  public PagingSource<Integer, FeedSectionDto> getComposedFeed(final long channelId) {
    // Ordered by position; the paging source slices this order with LIMIT and OFFSET.
    final String _sql = "SELECT * FROM feed_items WHERE channel_id=? ORDER BY position";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, channelId);
    // Every table read directly or through a relation is listed, including the view and app_chats,
    // so a change in any of them triggers a reload.
    return new LimitOffsetPagingSource<FeedSectionDto>(_statement, __db, "reactions","translations","post_read_status","feed","feed_h_story_post_cross_ref","feed_not_joined_chat_cross_ref_view","app_chats","feed_items") {
      @Override
      @NonNull
      protected List<FeedSectionDto> convertRows(@NonNull final Cursor _forwardCursor) {
        // The page is walked twice, a key pass and a build pass, so it is read through the cursor
        // from Cursors.rewindable, which must allow moveToPosition(-1).
        final Cursor cursor = io.brasarel.sdk.data.db.Cursors.rewindable(_forwardCursor);
        // SELECT * gives no fixed column order, so columns are found by name and a missing one
        // throws.
        final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(cursor, "channel_id");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
        final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(cursor, "position");
        final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(cursor, "post_id");
        final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(cursor, "story_id");
        final int _cursorIndexOfStoryTitle = CursorUtil.getColumnIndexOrThrow(cursor, "story_title");
        final int _cursorIndexOfStoryCount = CursorUtil.getColumnIndexOrThrow(cursor, "story_count");
        final int _cursorIndexOfPromotedChatsChannelId = CursorUtil.getColumnIndexOrThrow(cursor, "chats_channel_id");
        final int _cursorIndexOfPromotedChatsCount = CursorUtil.getColumnIndexOrThrow(cursor, "chats_count");
        // A post id maps to one PostEntity; story ids and chat channel ids map to lists.
        final LongSparseArray<PostEntity> _collectionpost = new LongSparseArray<PostEntity>();
        final LongSparseArray<ArrayList<HorizontalStoryItem>> _collectionstory = new LongSparseArray<ArrayList<HorizontalStoryItem>>();
        final LongSparseArray<ArrayList<ChatTable>> _collectionchats = new LongSparseArray<ArrayList<ChatTable>>();
        while(cursor.moveToNext()) {
          final Long _tmpKey;
          if (cursor.isNull(_cursorIndexOfPostId)) {
            _tmpKey = null;
          } else {
            _tmpKey = cursor.getLong(_cursorIndexOfPostId);
          }
          // Only non-null post ids are requested, so a section without a post adds nothing here.
          if (_tmpKey != null) {
            _collectionpost.put(_tmpKey, null);
          }
          final Long _tmpKey_1;
          if (cursor.isNull(_cursorIndexOfStoryId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = cursor.getLong(_cursorIndexOfStoryId);
          }
          if (_tmpKey_1 != null) {
            // containsKey keeps one list when several sections name the same story, so its items
            // are fetched once and every such section gets that same list.
            if (!_collectionstory.containsKey(_tmpKey_1)) {
              _collectionstory.put(_tmpKey_1, new ArrayList<HorizontalStoryItem>());
            }
          }
          final Long _tmpKey_2;
          if (cursor.isNull(_cursorIndexOfPromotedChatsChannelId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = cursor.getLong(_cursorIndexOfPromotedChatsChannelId);
          }
          if (_tmpKey_2 != null) {
            // Same rule for promoted chats, keyed by chats_channel_id.
            if (!_collectionchats.containsKey(_tmpKey_2)) {
              _collectionchats.put(_tmpKey_2, new ArrayList<ChatTable>());
            }
          }
        }
        // Rewind so the build pass starts again from the first row.
        cursor.moveToPosition(-1);
        // The three fetches are independent. The post fetch also loads reactions, translations and
        // read status, and the story fetch loads each item's post the same way.
        __fetchRelationshipfeedAsioBrasarelSdkDataDbDtoPostEntity(_collectionpost);
        __fetchRelationshipfeedHStoryPostCrossRefAsioBrasarelSdkDataDbDtoHorizontalStoryItem(_collectionstory);
        __fetchRelationshipappChatsAsioBrasarelSdkDataDbTablesChatTable(_collectionchats);
        final List<FeedSectionDto> _result = new ArrayList<FeedSectionDto>(cursor.getCount());
        while(cursor.moveToNext()) {
          final FeedSectionDto _item;
          final FeedItemSectionEntity _tmpItem;
          final long _tmpChannelId;
          _tmpChannelId = cursor.getLong(_cursorIndexOfChannelId);
          final long _tmpId;
          _tmpId = cursor.getLong(_cursorIndexOfId);
          final int _tmpType;
          _tmpType = cursor.getInt(_cursorIndexOfType);
          final int _tmpPosition;
          _tmpPosition = cursor.getInt(_cursorIndexOfPosition);
          final PostSection _tmpPost;
          // A PostSection exists exactly when post_id is non-null.
          if (! cursor.isNull(_cursorIndexOfPostId)) {
            final long _tmpId_1;
            _tmpId_1 = cursor.getLong(_cursorIndexOfPostId);
            _tmpPost = new PostSection(_tmpId_1);
          } else {
            _tmpPost = null;
          }
          final StorySection _tmpStory;
          // A StorySection is built when any of its three columns is non-null. With story_id NULL
          // but a title present, getLong reads the id as 0.
          if (! (cursor.isNull(_cursorIndexOfStoryId) && cursor.isNull(_cursorIndexOfStoryTitle) && cursor.isNull(_cursorIndexOfStoryCount))) {
            final long _tmpId_2;
            _tmpId_2 = cursor.getLong(_cursorIndexOfStoryId);
            final String _tmpTitle;
            if (cursor.isNull(_cursorIndexOfStoryTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = cursor.getString(_cursorIndexOfStoryTitle);
            }
            final int _tmpCount;
            _tmpCount = cursor.getInt(_cursorIndexOfStoryCount);
            _tmpStory = new StorySection(_tmpId_2,_tmpTitle,_tmpCount);
          } else {
            _tmpStory = null;
          }
          final PromotedChatsSection _tmpChats;
          // The promoted-chats part is built when either of its two columns is non-null, reading a
          // NULL one as 0.
          if (! (cursor.isNull(_cursorIndexOfPromotedChatsChannelId) && cursor.isNull(_cursorIndexOfPromotedChatsCount))) {
            final long _tmpChannelId_1;
            _tmpChannelId_1 = cursor.getLong(_cursorIndexOfPromotedChatsChannelId);
            final int _tmpCount_1;
            _tmpCount_1 = cursor.getInt(_cursorIndexOfPromotedChatsCount);
            _tmpChats = new PromotedChatsSection(_tmpChannelId_1,_tmpCount_1);
          } else {
            _tmpChats = null;
          }
          // The section entity keeps the raw parts; the loaded objects are attached to the DTO
          // separately below.
          _tmpItem = new FeedItemSectionEntity(_tmpChannelId,_tmpId,_tmpType,_tmpPosition,_tmpPost,_tmpStory,_tmpChats);
          final PostEntity _tmpPost_1;
          final Long _tmpKey_3;
          if (cursor.isNull(_cursorIndexOfPostId)) {
            _tmpKey_3 = null;
          } else {
            _tmpKey_3 = cursor.getLong(_cursorIndexOfPostId);
          }
          if (_tmpKey_3 != null) {
            // Null when the section has no post id or when feed has no row for it.
            _tmpPost_1 = _collectionpost.get(_tmpKey_3);
          } else {
            _tmpPost_1 = null;
          }
          final ArrayList<HorizontalStoryItem> _tmpStoryCollection;
          final Long _tmpKey_4;
          if (cursor.isNull(_cursorIndexOfStoryId)) {
            _tmpKey_4 = null;
          } else {
            _tmpKey_4 = cursor.getLong(_cursorIndexOfStoryId);
          }
          if (_tmpKey_4 != null) {
            // Each non-null story id got a list in the key pass, so this returns that list,
            // possibly empty.
            _tmpStoryCollection = _collectionstory.get(_tmpKey_4);
          } else {
            // A section without a story gets its own empty list, never null.
            _tmpStoryCollection = new ArrayList<HorizontalStoryItem>();
          }
          final ArrayList<ChatTable> _tmpChatsCollection;
          final Long _tmpKey_5;
          if (cursor.isNull(_cursorIndexOfPromotedChatsChannelId)) {
            _tmpKey_5 = null;
          } else {
            _tmpKey_5 = cursor.getLong(_cursorIndexOfPromotedChatsChannelId);
          }
          if (_tmpKey_5 != null) {
            _tmpChatsCollection = _collectionchats.get(_tmpKey_5);
          } else {
            // A section without promoted chats likewise gets its own empty list.
            _tmpChatsCollection = new ArrayList<ChatTable>();
          }
          // Each DTO carries the section, its post (possibly null), its story items and its chats.
          _item = new FeedSectionDto();
          _item.item = _tmpItem;
          _item.setPost(_tmpPost_1);
          _item.set_posts(_tmpStoryCollection);
          _item.setChats(_tmpChatsCollection);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  // Counts a channel's sections. count(*) always yields one row, so the null branches below only
  // matter if the cursor came back empty or NULL.
  @Override
  public Object getComposedFeedCount(final long channelId,
      final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT count(*) FROM feed_items WHERE channel_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, channelId);
    // The signal lets the query be cancelled when the calling coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a plain read, not run on the transaction executor.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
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
          // The statement serves a single call, so it is released right after the cursor closes.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Reads the paging key; LIMIT 1 takes only the first row, and an empty table gives null.
  @Override
  public Object getLoadKey(final Continuation<? super FeedLoadKeys> $completion) {
    final String _sql = "SELECT `feed_load_keys`.`id` AS `id`, `feed_load_keys`.`offset` AS `offset` FROM feed_load_keys LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FeedLoadKeys>() {
      @Override
      public FeedLoadKeys call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final FeedLoadKeys _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            // Columns are aliased to id and offset in that order, so indices 0 and 1 are fixed.
            _tmpId = _cursor.getLong(0);
            final int _tmpOffset;
            _tmpOffset = _cursor.getInt(1);
            _result = new FeedLoadKeys(_tmpId,_tmpOffset);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Loads one post with its reactions, translation and read status, or null when no feed row has
  // the id. The main query and the three relation queries run in one transaction so they all see
  // the same data.
  @Override
  public Object getPost(final long postId, final Continuation<? super PostEntity> $completion) {
    final String _sql = "SELECT * FROM feed WHERE feed.id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, postId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // true runs the callable on the transaction executor; the explicit begin and end below form
    // the transaction itself.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<PostEntity>() {
      @Override
      public PostEntity call() throws Exception {
        __db.beginTransaction();
        try {
          // maybeCopy is true because this cursor is walked twice.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // SELECT * gives no fixed column order, so each column is found by name and a missing
            // one throws.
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
            final LongSparseArray<ReactionsTable> _collectionreactions = new LongSparseArray<ReactionsTable>();
            final LongSparseArray<TranslationEntity> _collectiontranslations = new LongSparseArray<TranslationEntity>();
            final LongSparseArray<PostReadStatusTable> _collectionpostReadStatus = new LongSparseArray<PostReadStatusTable>();
            // Key pass: each returned id goes into all three maps; the id filter limits these rows
            // to the requested post.
            while(_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              _collectionreactions.put(_tmpKey, null);
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              _collectiontranslations.put(_tmpKey_1, null);
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              _collectionpostReadStatus.put(_tmpKey_2, null);
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipreactionsAsioBrasarelSdkDataDbTablesReactionsTable(_collectionreactions);
            __fetchRelationshiptranslationsAsioBrasarelSdkDataDbTablesTranslationsTranslationEntity(_collectiontranslations);
            __fetchRelationshippostReadStatusAsioBrasarelSdkDataDbTablesPostReadStatusTable(_collectionpostReadStatus);
            final PostEntity _result;
            // moveToFirst builds from the first row only; any further rows served for keys but are
            // not returned.
            if(_cursor.moveToFirst()) {
              final PostTable _tmpTable;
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
              _tmpComments = __commentConverter.from(_tmp_4);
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
              final Options _tmpOptions;
              _tmpOptions = new Options(_tmpShowAuthor,_tmpShowComments,_tmpShowReactions,_tmpAllowSharing);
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
              // Same all-NULL rule for the optional author as in the relation fetch.
              if (! (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfImage))) {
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
              } else {
                _tmpAuthor = null;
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
              _tmpTable = new PostTable(_tmpId,_tmpPosition,_tmpChannel,_tmpCreatedAt,_tmpUpdatedAt,_tmpPublishedAt,_tmpHeadline,_tmpOptions,_tmpStory,_tmpAuthor,_tmpContent,_tmpComments,_tmpCommentsCount,_tmpLocale,_tmpVersion,_tmpPermissions,_tmpPinnedToTopOfNewsFeed,_tmpPublished);
              final ReactionsTable _tmpReactionsTable;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              _tmpReactionsTable = _collectionreactions.get(_tmpKey_3);
              final TranslationEntity _tmpTranslationEntity;
              final long _tmpKey_4;
              _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
              _tmpTranslationEntity = _collectiontranslations.get(_tmpKey_4);
              final PostReadStatusTable _tmpPostReadStatusTable;
              final long _tmpKey_5;
              _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
              _tmpPostReadStatusTable = _collectionpostReadStatus.get(_tmpKey_5);
              _result = new PostEntity(_tmpTable,_tmpReactionsTable,_tmpTranslationEntity,_tmpPostReadStatusTable);
            } else {
              // No feed row for the id gives null, after the relation fetches have run on empty
              // maps and returned at once.
              _result = null;
            }
            // Marked successful only once the object is built; an exception before this ends the
            // transaction unmarked and reaches the caller.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // Released here because each getPost call acquires its own statement.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Emits one channel's posts in position order with their reactions, translations and read
  // status. createFlow reruns the callable whenever any of the four named tables changes, so each
  // emission is a fresh full read.
  @Override
  public Flow<List<PostEntity>> getPosts(final long channelId) {
    final String _sql = "SELECT * FROM feed WHERE feed.channel = ? ORDER BY feed.position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, channelId);
    // true runs every rerun on the transaction executor, matching the explicit transaction inside.
    return CoroutinesRoom.createFlow(__db, true, new String[] {"reactions","translations","post_read_status","feed"}, new Callable<List<PostEntity>>() {
      @Override
      public List<PostEntity> call() throws Exception {
        // The post query and its relation queries share one transaction per emission so they see
        // the same data.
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
            final LongSparseArray<ReactionsTable> _collectionreactions = new LongSparseArray<ReactionsTable>();
            final LongSparseArray<TranslationEntity> _collectiontranslations = new LongSparseArray<TranslationEntity>();
            final LongSparseArray<PostReadStatusTable> _collectionpostReadStatus = new LongSparseArray<PostReadStatusTable>();
            while(_cursor.moveToNext()) {
              final long _tmpKey;
              _tmpKey = _cursor.getLong(_cursorIndexOfId);
              _collectionreactions.put(_tmpKey, null);
              final long _tmpKey_1;
              _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
              _collectiontranslations.put(_tmpKey_1, null);
              final long _tmpKey_2;
              _tmpKey_2 = _cursor.getLong(_cursorIndexOfId);
              _collectionpostReadStatus.put(_tmpKey_2, null);
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipreactionsAsioBrasarelSdkDataDbTablesReactionsTable(_collectionreactions);
            __fetchRelationshiptranslationsAsioBrasarelSdkDataDbTablesTranslationsTranslationEntity(_collectiontranslations);
            __fetchRelationshippostReadStatusAsioBrasarelSdkDataDbTablesPostReadStatusTable(_collectionpostReadStatus);
            // The list is sized to the cursor's row count before the build pass.
            final List<PostEntity> _result = new ArrayList<PostEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final PostEntity _item;
              final PostTable _tmpTable;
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
              _tmpComments = __commentConverter.from(_tmp_4);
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
              final Options _tmpOptions;
              _tmpOptions = new Options(_tmpShowAuthor,_tmpShowComments,_tmpShowReactions,_tmpAllowSharing);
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
              if (! (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfImage))) {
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
              } else {
                _tmpAuthor = null;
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
              _tmpTable = new PostTable(_tmpId,_tmpPosition,_tmpChannel,_tmpCreatedAt,_tmpUpdatedAt,_tmpPublishedAt,_tmpHeadline,_tmpOptions,_tmpStory,_tmpAuthor,_tmpContent,_tmpComments,_tmpCommentsCount,_tmpLocale,_tmpVersion,_tmpPermissions,_tmpPinnedToTopOfNewsFeed,_tmpPublished);
              final ReactionsTable _tmpReactionsTable;
              final long _tmpKey_3;
              _tmpKey_3 = _cursor.getLong(_cursorIndexOfId);
              _tmpReactionsTable = _collectionreactions.get(_tmpKey_3);
              final TranslationEntity _tmpTranslationEntity;
              final long _tmpKey_4;
              _tmpKey_4 = _cursor.getLong(_cursorIndexOfId);
              _tmpTranslationEntity = _collectiontranslations.get(_tmpKey_4);
              final PostReadStatusTable _tmpPostReadStatusTable;
              final long _tmpKey_5;
              _tmpKey_5 = _cursor.getLong(_cursorIndexOfId);
              _tmpPostReadStatusTable = _collectionpostReadStatus.get(_tmpKey_5);
              _item = new PostEntity(_tmpTable,_tmpReactionsTable,_tmpTranslationEntity,_tmpPostReadStatusTable);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed here; the statement serves every rerun and is released in
            // finalize.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Releases the statement when the callable object is collected, since the flow can rerun the
      // callable any number of times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Adds one to a post's stored comment count in its own transaction; a post id with no row
  // changes nothing.
  @Override
  public Object increaseCommentsCount(final long postId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfIncreaseCommentsCount.acquire();
        int _argIndex = 1;
        // Both placeholders take the post id: the first for the subquery reading the current
        // count, the second for the row being updated.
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
          __preparedStmtOfIncreaseCommentsCount.release(_stmt);
        }
      }
    }, $completion);
  }

  // Runs FeedDao's own save for the given posts inside one suspending transaction, so everything
  // it writes lands together or not at all.
  @Override
  public Object save(final List<PostEntity> posts, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
      return super.save(posts, __cont);
    }, $completion);
  }

  // Inserts or replaces every link in one transaction; an empty list writes nothing.
  @Override
  public Object saveHStoryPosts(final List<FeedHStoryPostCrossRef> refs,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter binds and runs its INSERT once per element, reusing one statement, and
          // throws out of the transaction on the first failure.
          __insertionAdapterOfFeedHStoryPostCrossRef.insert(refs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts or replaces the chats in one transaction; a failure on any chat rolls back the whole
  // list.
  @Override
  public Object saveAppChats(final List<ChatTable> chats, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfChatTable.insert(chats);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts or replaces the translations in one transaction, with the same all-or-nothing rule.
  @Override
  public Object saveTranslations(final List<TranslationEntity> translations,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfTranslationEntity.insert(translations);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts or replaces composed-feed sections in one transaction; a section colliding with a
  // stored one on a key replaces it.
  @Override
  public Object saveFeedItems(final List<FeedItemSectionEntity> items,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFeedItemSectionEntity.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts or replaces the single paging key in its own transaction; saving under the same id
  // replaces the offset.
  @Override
  public Object saveLoadKey(final FeedLoadKeys key, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFeedLoadKeys.insert(key);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts or replaces the posts in one transaction; the wildcard type accepts a list of any
  // PostTable subtype.
  @Override
  public Object savePosts(final List<? extends PostTable> posts,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPostTableAsFeedPostsTable.insert(posts);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts or replaces reaction rows in one transaction, one row per post id.
  @Override
  public Object saveReactions(final List<ReactionsTable> reactions,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfReactionsTable.insert(reactions);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Counts every stored post across all channels; count() always yields one row, 0 for an empty
  // table.
  @Override
  public Object size(final Continuation<? super Integer> $completion) {
    final String _sql = "SELECT count() FROM feed ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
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
          _statement.release();
        }
      }
    }, $completion);
  }

  // Pages every stored post, across all channels, in position order, with each page's reactions,
  // translations and read status loaded in batches.
  @Override
  public PagingSource<Integer, PostEntity> source() {
    // The explicit column list fixes the indices used below, from 0 for id to 26 for
    // permissions_allow_to_update.
    final String _sql = "SELECT `id`, `position`, `channel`, `created_at`, `updated_at`, `published_at`, `headline`, `content`, `comments`, `comments_count`, `locale`, `version`, `pinned_to_newsfeed`, `published`, `options_show_author`, `options_show_comments`, `options_show_reactions`, `options_allow_sharing`, `story_id`, `story_name`, `story_published`, `author_id`, `author_email`, `author_name`, `author_image`, `permissions_allow_to_delete`, `permissions_allow_to_update` FROM feed ORDER BY feed.position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Listing the three related tables beside feed makes the source invalidate when reactions,
    // translations or read status change, not only posts.
    return new LimitOffsetPagingSource<PostEntity>(_statement, __db, "reactions","translations","post_read_status","feed") {
      @Override
      @NonNull
      protected List<PostEntity> convertRows(@NonNull final Cursor _forwardCursor) {
        // Read through the cursor from Cursors.rewindable because convertRows walks the page
        // twice.
        final Cursor cursor = io.brasarel.sdk.data.db.Cursors.rewindable(_forwardCursor);
        final LongSparseArray<ReactionsTable> _collectionreactions = new LongSparseArray<ReactionsTable>();
        final LongSparseArray<TranslationEntity> _collectiontranslations = new LongSparseArray<TranslationEntity>();
        final LongSparseArray<PostReadStatusTable> _collectionpostReadStatus = new LongSparseArray<PostReadStatusTable>();
        // Key pass over column 0, the post id, filling all three maps with null placeholders.
        while(cursor.moveToNext()) {
          final long _tmpKey;
          _tmpKey = cursor.getLong(0);
          _collectionreactions.put(_tmpKey, null);
          final long _tmpKey_1;
          _tmpKey_1 = cursor.getLong(0);
          _collectiontranslations.put(_tmpKey_1, null);
          final long _tmpKey_2;
          _tmpKey_2 = cursor.getLong(0);
          _collectionpostReadStatus.put(_tmpKey_2, null);
        }
        // Rewind so the build pass starts again from the first row.
        cursor.moveToPosition(-1);
        __fetchRelationshipreactionsAsioBrasarelSdkDataDbTablesReactionsTable(_collectionreactions);
        __fetchRelationshiptranslationsAsioBrasarelSdkDataDbTablesTranslationsTranslationEntity(_collectiontranslations);
        __fetchRelationshippostReadStatusAsioBrasarelSdkDataDbTablesPostReadStatusTable(_collectionpostReadStatus);
        final List<PostEntity> _result = new ArrayList<PostEntity>(cursor.getCount());
        while(cursor.moveToNext()) {
          final PostEntity _item;
          final PostTable _tmpTable;
          final long _tmpId;
          // Fixed indices from here on follow the SELECT list; reordering that list requires
          // renumbering every read below.
          _tmpId = cursor.getLong(0);
          final int _tmpPosition;
          _tmpPosition = cursor.getInt(1);
          final long _tmpChannel;
          _tmpChannel = cursor.getLong(2);
          final Date _tmpCreatedAt;
          final long _tmp;
          _tmp = cursor.getLong(3);
          _tmpCreatedAt = __dateConverter.from(_tmp);
          final Date _tmpUpdatedAt;
          final long _tmp_1;
          _tmp_1 = cursor.getLong(4);
          _tmpUpdatedAt = __dateConverter.from(_tmp_1);
          final Date _tmpPublishedAt;
          final long _tmp_2;
          _tmp_2 = cursor.getLong(5);
          _tmpPublishedAt = __dateConverter.from(_tmp_2);
          final String _tmpHeadline;
          if (cursor.isNull(6)) {
            _tmpHeadline = null;
          } else {
            _tmpHeadline = cursor.getString(6);
          }
          final PostTableContent _tmpContent;
          final String _tmp_3;
          if (cursor.isNull(7)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = cursor.getString(7);
          }
          _tmpContent = __contentConverter.from(_tmp_3);
          final List<PostComment> _tmpComments;
          final String _tmp_4;
          if (cursor.isNull(8)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = cursor.getString(8);
          }
          _tmpComments = __commentConverter.from(_tmp_4);
          final int _tmpCommentsCount;
          _tmpCommentsCount = cursor.getInt(9);
          final String _tmpLocale;
          if (cursor.isNull(10)) {
            _tmpLocale = null;
          } else {
            _tmpLocale = cursor.getString(10);
          }
          final String _tmpVersion;
          if (cursor.isNull(11)) {
            _tmpVersion = null;
          } else {
            _tmpVersion = cursor.getString(11);
          }
          final boolean _tmpPinnedToTopOfNewsFeed;
          final int _tmp_5;
          _tmp_5 = cursor.getInt(12);
          _tmpPinnedToTopOfNewsFeed = _tmp_5 != 0;
          final boolean _tmpPublished;
          final int _tmp_6;
          _tmp_6 = cursor.getInt(13);
          _tmpPublished = _tmp_6 != 0;
          final boolean _tmpShowAuthor;
          final int _tmp_7;
          _tmp_7 = cursor.getInt(14);
          _tmpShowAuthor = _tmp_7 != 0;
          final boolean _tmpShowComments;
          final int _tmp_8;
          _tmp_8 = cursor.getInt(15);
          _tmpShowComments = _tmp_8 != 0;
          final boolean _tmpShowReactions;
          final int _tmp_9;
          _tmp_9 = cursor.getInt(16);
          _tmpShowReactions = _tmp_9 != 0;
          final boolean _tmpAllowSharing;
          final int _tmp_10;
          _tmp_10 = cursor.getInt(17);
          _tmpAllowSharing = _tmp_10 != 0;
          final Options _tmpOptions;
          _tmpOptions = new Options(_tmpShowAuthor,_tmpShowComments,_tmpShowReactions,_tmpAllowSharing);
          final Story _tmpStory;
          final long _tmpId_1;
          _tmpId_1 = cursor.getLong(18);
          final String _tmpName;
          if (cursor.isNull(19)) {
            _tmpName = null;
          } else {
            _tmpName = cursor.getString(19);
          }
          final boolean _tmpPublished_1;
          final int _tmp_11;
          _tmp_11 = cursor.getInt(20);
          _tmpPublished_1 = _tmp_11 != 0;
          _tmpStory = new Story(_tmpId_1,_tmpName,_tmpPublished_1);
          final Author _tmpAuthor;
          // Columns 21 to 24 are the author's id, email, name and image; all four NULL means no
          // author.
          if (! (cursor.isNull(21) && cursor.isNull(22) && cursor.isNull(23) && cursor.isNull(24))) {
            final long _tmpId_2;
            _tmpId_2 = cursor.getLong(21);
            final String _tmpEmail;
            if (cursor.isNull(22)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = cursor.getString(22);
            }
            final String _tmpName_1;
            if (cursor.isNull(23)) {
              _tmpName_1 = null;
            } else {
              _tmpName_1 = cursor.getString(23);
            }
            final String _tmpImage;
            if (cursor.isNull(24)) {
              _tmpImage = null;
            } else {
              _tmpImage = cursor.getString(24);
            }
            _tmpAuthor = new Author(_tmpId_2,_tmpEmail,_tmpName_1,_tmpImage);
          } else {
            _tmpAuthor = null;
          }
          final Permissions _tmpPermissions;
          final boolean _tmpAllowToDelete;
          final int _tmp_12;
          _tmp_12 = cursor.getInt(25);
          _tmpAllowToDelete = _tmp_12 != 0;
          final boolean _tmpAllowToUpdate;
          final int _tmp_13;
          _tmp_13 = cursor.getInt(26);
          _tmpAllowToUpdate = _tmp_13 != 0;
          _tmpPermissions = new Permissions(_tmpAllowToDelete,_tmpAllowToUpdate);
          _tmpTable = new PostTable(_tmpId,_tmpPosition,_tmpChannel,_tmpCreatedAt,_tmpUpdatedAt,_tmpPublishedAt,_tmpHeadline,_tmpOptions,_tmpStory,_tmpAuthor,_tmpContent,_tmpComments,_tmpCommentsCount,_tmpLocale,_tmpVersion,_tmpPermissions,_tmpPinnedToTopOfNewsFeed,_tmpPublished);
          final ReactionsTable _tmpReactionsTable;
          final long _tmpKey_3;
          _tmpKey_3 = cursor.getLong(0);
          _tmpReactionsTable = _collectionreactions.get(_tmpKey_3);
          final TranslationEntity _tmpTranslationEntity;
          final long _tmpKey_4;
          _tmpKey_4 = cursor.getLong(0);
          _tmpTranslationEntity = _collectiontranslations.get(_tmpKey_4);
          final PostReadStatusTable _tmpPostReadStatusTable;
          final long _tmpKey_5;
          _tmpKey_5 = cursor.getLong(0);
          _tmpPostReadStatusTable = _collectionpostReadStatus.get(_tmpKey_5);
          _item = new PostEntity(_tmpTable,_tmpReactionsTable,_tmpTranslationEntity,_tmpPostReadStatusTable);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  // Sets a post's comment count to a given value in its own transaction; no row changes when the
  // id is unknown.
  @Override
  public Object updateCommentsCount(final long postId, final int count,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCommentsCount.acquire();
        int _argIndex = 1;
        // count is bound first and postId second, matching the SET and WHERE placeholders.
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
          __preparedStmtOfUpdateCommentsCount.release(_stmt);
        }
      }
    }, $completion);
  }
}
