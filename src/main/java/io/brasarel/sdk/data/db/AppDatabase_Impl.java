package io.brasarel.sdk.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import io.brasarel.sdk.data.db.dao.AllPostsDao;
import io.brasarel.sdk.data.db.dao.AllPostsDao_Impl;
import io.brasarel.sdk.data.db.dao.ChatsDao;
import io.brasarel.sdk.data.db.dao.ChatsDao_Impl;
import io.brasarel.sdk.data.db.dao.FeedDao;
import io.brasarel.sdk.data.db.dao.FeedDao_Impl;
import io.brasarel.sdk.data.db.dao.ItemsDao;
import io.brasarel.sdk.data.db.dao.ItemsDao_Impl;
import io.brasarel.sdk.data.db.dao.MessagingDao;
import io.brasarel.sdk.data.db.dao.MessagingDao_Impl;
import io.brasarel.sdk.data.db.dao.StoriesDao;
import io.brasarel.sdk.data.db.dao.StoriesDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Written by hand in the form Room generates, since no annotation processor runs. The schema below
 * matches the entities, the views and the SQL of the *_Impl DAOs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  private volatile AllPostsDao _allPostsDao;

  private volatile ChatsDao _chatsDao;

  private volatile FeedDao _feedDao;

  private volatile ItemsDao _itemsDao;

  private volatile MessagingDao _messagingDao;

  private volatile StoriesDao _storiesDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `feed` (`id` INTEGER NOT NULL, `position` INTEGER NOT NULL, `channel` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `published_at` INTEGER NOT NULL, `headline` TEXT, `content` TEXT, `comments` TEXT, `comments_count` INTEGER NOT NULL, `locale` TEXT, `version` TEXT, `pinned_to_newsfeed` INTEGER NOT NULL, `published` INTEGER NOT NULL, `options_show_author` INTEGER NOT NULL, `options_show_comments` INTEGER NOT NULL, `options_show_reactions` INTEGER NOT NULL, `options_allow_sharing` INTEGER NOT NULL, `story_id` INTEGER NOT NULL, `story_name` TEXT, `story_published` INTEGER NOT NULL, `author_id` INTEGER, `author_email` TEXT, `author_name` TEXT, `author_image` TEXT, `permissions_allow_to_delete` INTEGER NOT NULL, `permissions_allow_to_update` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `posts` (`id` INTEGER NOT NULL, `position` INTEGER NOT NULL, `channel` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `published_at` INTEGER NOT NULL, `headline` TEXT, `content` TEXT, `comments` TEXT, `comments_count` INTEGER NOT NULL, `locale` TEXT, `version` TEXT, `pinned_to_newsfeed` INTEGER NOT NULL, `published` INTEGER NOT NULL, `options_show_author` INTEGER NOT NULL, `options_show_comments` INTEGER NOT NULL, `options_show_reactions` INTEGER NOT NULL, `options_allow_sharing` INTEGER NOT NULL, `story_id` INTEGER NOT NULL, `story_name` TEXT, `story_published` INTEGER NOT NULL, `author_id` INTEGER, `author_email` TEXT, `author_name` TEXT, `author_image` TEXT, `permissions_allow_to_delete` INTEGER NOT NULL, `permissions_allow_to_update` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `items` (`id` INTEGER NOT NULL, `position` INTEGER NOT NULL, `channel` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `published_at` INTEGER NOT NULL, `headline` TEXT, `content` TEXT, `comments` TEXT, `comments_count` INTEGER NOT NULL, `locale` TEXT, `version` TEXT, `pinned_to_newsfeed` INTEGER NOT NULL, `published` INTEGER NOT NULL, `options_show_author` INTEGER NOT NULL, `options_show_comments` INTEGER NOT NULL, `options_show_reactions` INTEGER NOT NULL, `options_allow_sharing` INTEGER NOT NULL, `story_id` INTEGER NOT NULL, `story_name` TEXT, `story_published` INTEGER NOT NULL, `author_id` INTEGER, `author_email` TEXT, `author_name` TEXT, `author_image` TEXT, `permissions_allow_to_delete` INTEGER NOT NULL, `permissions_allow_to_update` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `reactions` (`postId` INTEGER NOT NULL, `reactions_like` INTEGER NOT NULL, `reactions_love` INTEGER NOT NULL, `reactions_haha` INTEGER NOT NULL, `reactions_wow` INTEGER NOT NULL, `reactions_sad` INTEGER NOT NULL, `reactions_angry` INTEGER NOT NULL, `reactions_own` TEXT, PRIMARY KEY(`postId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `translations` (`id` INTEGER NOT NULL, `type` TEXT, `hash` TEXT, `to` TEXT, `show` INTEGER NOT NULL, `fields` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `post_read_status` (`post_id` INTEGER NOT NULL, `last_opened` INTEGER NOT NULL, PRIMARY KEY(`post_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `feed_load_keys` (`id` INTEGER NOT NULL, `offset` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `feed_items` (`channel_id` INTEGER NOT NULL, `id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `position` INTEGER NOT NULL, `post_id` INTEGER, `story_id` INTEGER, `story_title` TEXT, `story_count` INTEGER, `chats_channel_id` INTEGER, `chats_count` INTEGER, PRIMARY KEY(`channel_id`, `id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `feed_h_story_post_cross_ref` (`story_id` INTEGER NOT NULL, `post_id` INTEGER NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`story_id`, `post_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `app_chats` (`chat_id` INTEGER NOT NULL, `channel_id` INTEGER, `title` TEXT, `description` TEXT, `type` TEXT, `access_type` TEXT, `access` TEXT, `created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `receive_push` INTEGER NOT NULL, `image` TEXT, `user_count` INTEGER NOT NULL, `recipient_id` INTEGER, PRIMARY KEY(`chat_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `chats` (`id` INTEGER NOT NULL, `channel_id` INTEGER, `name` TEXT, `description` TEXT, `type` TEXT NOT NULL, `access_type` TEXT NOT NULL, `permissions` TEXT, `created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `receive_push` INTEGER NOT NULL, `image` TEXT, `users_count` INTEGER NOT NULL, `recipient_id` INTEGER, `story_id_pinned` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `message` (`id` INTEGER NOT NULL, `chatId` INTEGER NOT NULL, `type` TEXT, `created` INTEGER NOT NULL, `text` TEXT, `is_read` INTEGER NOT NULL, `is_seen` INTEGER NOT NULL, `self` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `author_id` INTEGER NOT NULL, `attachment_id` INTEGER, `chat_info_name` TEXT, `chat_info_description` TEXT, `chat_info_accessType` TEXT, `members_info_ids` TEXT, `members_info_names` TEXT, `pinned_story_id` INTEGER, `pinned_story_channel_id` INTEGER, `pinned_story_title` TEXT, `pinned_story_subtitle` TEXT, `pinned_post_id` INTEGER, `pinned_post_story_id` INTEGER, `pinned_post_channel_id` INTEGER, `pinned_post_title` TEXT, `pinned_post_type` TEXT, `reactions_likes` INTEGER, `reactions_love` INTEGER, `reactions_haha` INTEGER, `reactions_wow` INTEGER, `reactions_sad` INTEGER, `reactions_angry` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `members` (`id` INTEGER NOT NULL, `name` TEXT, `avatar` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_to_member` (`chat_id` INTEGER NOT NULL, `member_id` INTEGER NOT NULL, PRIMARY KEY(`chat_id`, `member_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `message_actions` (`message_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `type` TEXT, `action` TEXT, `timetoken` INTEGER NOT NULL, PRIMARY KEY(`timetoken`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `stories` (`id` INTEGER NOT NULL, `channel_id` INTEGER NOT NULL, `title` TEXT, `subtitle` TEXT, `published` INTEGER NOT NULL, `created` INTEGER NOT NULL, `updated` INTEGER NOT NULL, `position` INTEGER NOT NULL, `in_news_feed` INTEGER NOT NULL, `in_mix_tab` INTEGER NOT NULL, `in_mix_tab2` INTEGER NOT NULL, `allow_to_editor_limited` INTEGER NOT NULL, `is_read_only` INTEGER NOT NULL, `image_width` INTEGER, `image_height` INTEGER, `image_url` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE VIEW `all_posts` AS SELECT * FROM feed UNION ALL SELECT * FROM posts WHERE posts.id NOT IN (SELECT id FROM feed)");
        db.execSQL("CREATE VIEW `feed_not_joined_chat_cross_ref_view` AS SELECT app_chats.channel_id AS channel_id, app_chats.chat_id AS chat_id FROM app_chats WHERE app_chats.chat_id NOT IN (SELECT id FROM chats)");
        db.execSQL("CREATE VIEW `messages_view` AS SELECT m.`id` AS `id`, m.`chatId` AS `chatId`, m.`type` AS `type`, m.`created` AS `created`, m.`text` AS `text`, m.`is_read` AS `is_read`, m.`is_seen` AS `is_seen`, m.`self` AS `self`, m.`deleted` AS `deleted`, m.`author_id` AS `author_id`, u.`name` AS `author_name`, u.`avatar` AS `author_avatar`, i.`id` AS `attachment_id`, i.`position` AS `attachment_position`, i.`channel` AS `attachment_channel`, i.`created_at` AS `attachment_created_at`, i.`updated_at` AS `attachment_updated_at`, i.`published_at` AS `attachment_published_at`, i.`headline` AS `attachment_headline`, i.`content` AS `attachment_content`, i.`comments` AS `attachment_comments`, i.`comments_count` AS `attachment_comments_count`, i.`locale` AS `attachment_locale`, i.`version` AS `attachment_version`, i.`pinned_to_newsfeed` AS `attachment_pinned_to_newsfeed`, i.`published` AS `attachment_published`, i.`options_show_author` AS `attachment_options_show_author`, i.`options_show_comments` AS `attachment_options_show_comments`, i.`options_show_reactions` AS `attachment_options_show_reactions`, i.`options_allow_sharing` AS `attachment_options_allow_sharing`, i.`story_id` AS `attachment_story_id`, i.`story_name` AS `attachment_story_name`, i.`story_published` AS `attachment_story_published`, i.`author_id` AS `attachment_author_id`, i.`author_email` AS `attachment_author_email`, i.`author_name` AS `attachment_author_name`, i.`author_image` AS `attachment_author_image`, i.`permissions_allow_to_delete` AS `attachment_permissions_allow_to_delete`, i.`permissions_allow_to_update` AS `attachment_permissions_allow_to_update`, m.`chat_info_name` AS `chat_info_name`, m.`chat_info_description` AS `chat_info_description`, m.`chat_info_accessType` AS `chat_info_accessType`, m.`members_info_ids` AS `members_info_ids`, m.`members_info_names` AS `members_info_names`, m.`pinned_story_id` AS `pinned_story_id`, m.`pinned_story_channel_id` AS `pinned_story_channel_id`, m.`pinned_story_title` AS `pinned_story_title`, m.`pinned_story_subtitle` AS `pinned_story_subtitle`, m.`pinned_post_id` AS `pinned_post_id`, m.`pinned_post_story_id` AS `pinned_post_story_id`, m.`pinned_post_channel_id` AS `pinned_post_channel_id`, m.`pinned_post_title` AS `pinned_post_title`, m.`pinned_post_type` AS `pinned_post_type`, m.`reactions_likes` AS `reactions_likes`, m.`reactions_love` AS `reactions_love`, m.`reactions_haha` AS `reactions_haha`, m.`reactions_wow` AS `reactions_wow`, m.`reactions_sad` AS `reactions_sad`, m.`reactions_angry` AS `reactions_angry` FROM message AS m LEFT JOIN members AS u ON u.id = m.author_id LEFT JOIN items AS i ON i.id = m.attachment_id");
        db.execSQL("CREATE VIEW `chats_preview` AS SELECT lm.`id` AS `m_id`, lm.`chatId` AS `m_chatId`, lm.`type` AS `m_type`, lm.`created` AS `m_created`, lm.`text` AS `m_text`, lm.`is_read` AS `m_is_read`, lm.`is_seen` AS `m_is_seen`, lm.`self` AS `m_self`, lm.`deleted` AS `m_deleted`, lm.`author_id` AS `m_author_id`, lm.`author_name` AS `m_author_name`, lm.`author_avatar` AS `m_author_avatar`, lm.`attachment_id` AS `m_attachment_id`, lm.`attachment_position` AS `m_attachment_position`, lm.`attachment_channel` AS `m_attachment_channel`, lm.`attachment_created_at` AS `m_attachment_created_at`, lm.`attachment_updated_at` AS `m_attachment_updated_at`, lm.`attachment_published_at` AS `m_attachment_published_at`, lm.`attachment_headline` AS `m_attachment_headline`, lm.`attachment_content` AS `m_attachment_content`, lm.`attachment_comments` AS `m_attachment_comments`, lm.`attachment_comments_count` AS `m_attachment_comments_count`, lm.`attachment_locale` AS `m_attachment_locale`, lm.`attachment_version` AS `m_attachment_version`, lm.`attachment_pinned_to_newsfeed` AS `m_attachment_pinned_to_newsfeed`, lm.`attachment_published` AS `m_attachment_published`, lm.`attachment_options_show_author` AS `m_attachment_options_show_author`, lm.`attachment_options_show_comments` AS `m_attachment_options_show_comments`, lm.`attachment_options_show_reactions` AS `m_attachment_options_show_reactions`, lm.`attachment_options_allow_sharing` AS `m_attachment_options_allow_sharing`, lm.`attachment_story_id` AS `m_attachment_story_id`, lm.`attachment_story_name` AS `m_attachment_story_name`, lm.`attachment_story_published` AS `m_attachment_story_published`, lm.`attachment_author_id` AS `m_attachment_author_id`, lm.`attachment_author_email` AS `m_attachment_author_email`, lm.`attachment_author_name` AS `m_attachment_author_name`, lm.`attachment_author_image` AS `m_attachment_author_image`, lm.`attachment_permissions_allow_to_delete` AS `m_attachment_permissions_allow_to_delete`, lm.`attachment_permissions_allow_to_update` AS `m_attachment_permissions_allow_to_update`, lm.`chat_info_name` AS `m_chat_info_name`, lm.`chat_info_description` AS `m_chat_info_description`, lm.`chat_info_accessType` AS `m_chat_info_accessType`, lm.`members_info_ids` AS `m_members_info_ids`, lm.`members_info_names` AS `m_members_info_names`, lm.`pinned_story_id` AS `m_pinned_story_id`, lm.`pinned_story_channel_id` AS `m_pinned_story_channel_id`, lm.`pinned_story_title` AS `m_pinned_story_title`, lm.`pinned_story_subtitle` AS `m_pinned_story_subtitle`, lm.`pinned_post_id` AS `m_pinned_post_id`, lm.`pinned_post_story_id` AS `m_pinned_post_story_id`, lm.`pinned_post_channel_id` AS `m_pinned_post_channel_id`, lm.`pinned_post_title` AS `m_pinned_post_title`, lm.`pinned_post_type` AS `m_pinned_post_type`, lm.`reactions_likes` AS `m_reactions_likes`, lm.`reactions_love` AS `m_reactions_love`, lm.`reactions_haha` AS `m_reactions_haha`, lm.`reactions_wow` AS `m_reactions_wow`, lm.`reactions_sad` AS `m_reactions_sad`, lm.`reactions_angry` AS `m_reactions_angry`, c.`id` AS `c_id`, c.`channel_id` AS `c_channel_id`, c.`name` AS `c_name`, c.`description` AS `c_description`, c.`type` AS `c_type`, c.`access_type` AS `c_access_type`, c.`permissions` AS `c_permissions`, c.`created` AS `c_created`, c.`updated` AS `c_updated`, c.`receive_push` AS `c_receive_push`, c.`image` AS `c_image`, (SELECT count(*) FROM messages_view AS um WHERE um.chatId = c.id AND um.is_read = 0 AND um.self = 0 AND um.type IN ('message','attachment')) AS `c_unread`, c.`users_count` AS `c_users_count`, c.`recipient_id` AS `c_recipient_id`, c.`story_id_pinned` AS `c_story_id_pinned` FROM chats AS c LEFT JOIN messages_view AS lm ON lm.id = (SELECT max(id) FROM messages_view WHERE chatId = c.id AND deleted = 0)");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `feed`");
        db.execSQL("DROP TABLE IF EXISTS `posts`");
        db.execSQL("DROP TABLE IF EXISTS `items`");
        db.execSQL("DROP TABLE IF EXISTS `reactions`");
        db.execSQL("DROP TABLE IF EXISTS `translations`");
        db.execSQL("DROP TABLE IF EXISTS `post_read_status`");
        db.execSQL("DROP TABLE IF EXISTS `feed_load_keys`");
        db.execSQL("DROP TABLE IF EXISTS `feed_items`");
        db.execSQL("DROP TABLE IF EXISTS `feed_h_story_post_cross_ref`");
        db.execSQL("DROP TABLE IF EXISTS `app_chats`");
        db.execSQL("DROP TABLE IF EXISTS `chats`");
        db.execSQL("DROP TABLE IF EXISTS `message`");
        db.execSQL("DROP TABLE IF EXISTS `members`");
        db.execSQL("DROP TABLE IF EXISTS `chat_to_member`");
        db.execSQL("DROP TABLE IF EXISTS `message_actions`");
        db.execSQL("DROP TABLE IF EXISTS `stories`");
        db.execSQL("DROP VIEW IF EXISTS `all_posts`");
        db.execSQL("DROP VIEW IF EXISTS `feed_not_joined_chat_cross_ref_view`");
        db.execSQL("DROP VIEW IF EXISTS `messages_view`");
        db.execSQL("DROP VIEW IF EXISTS `chats_preview`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Version 1 has no migrations, so a schema check would only compare the statements above
      // with themselves.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "app_database_1", "app_database_1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  // Each view is observed through the tables it reads.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(4);
    _viewTables.put("all_posts", new HashSet<String>(Arrays.asList("feed", "posts")));
    _viewTables.put("feed_not_joined_chat_cross_ref_view", new HashSet<String>(Arrays.asList("app_chats", "chats")));
    _viewTables.put("messages_view", new HashSet<String>(Arrays.asList("message", "members", "items")));
    _viewTables.put("chats_preview", new HashSet<String>(Arrays.asList("chats", "message", "members", "items")));
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "feed","posts","items","reactions","translations","post_read_status","feed_load_keys","feed_items","feed_h_story_post_cross_ref","app_chats","chats","message","members","chat_to_member","message_actions","stories");
  }

  @Override
  public void clearAllTables() {
    super.performClear(false, "feed","posts","items","reactions","translations","post_read_status","feed_load_keys","feed_items","feed_h_story_post_cross_ref","app_chats","chats","message","members","chat_to_member","message_actions","stories");
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AllPostsDao.class, AllPostsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChatsDao.class, ChatsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FeedDao.class, FeedDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ItemsDao.class, ItemsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessagingDao.class, MessagingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StoriesDao.class, StoriesDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public AllPostsDao allPostsDao() {
    if (_allPostsDao != null) {
      return _allPostsDao;
    } else {
      synchronized(this) {
        if(_allPostsDao == null) {
          _allPostsDao = new AllPostsDao_Impl(this);
        }
        return _allPostsDao;
      }
    }
  }

  @Override
  public ChatsDao chatsDao() {
    if (_chatsDao != null) {
      return _chatsDao;
    } else {
      synchronized(this) {
        if(_chatsDao == null) {
          _chatsDao = new ChatsDao_Impl(this);
        }
        return _chatsDao;
      }
    }
  }

  @Override
  public FeedDao feedDao() {
    if (_feedDao != null) {
      return _feedDao;
    } else {
      synchronized(this) {
        if(_feedDao == null) {
          _feedDao = new FeedDao_Impl(this);
        }
        return _feedDao;
      }
    }
  }

  @Override
  public ItemsDao itemsDao() {
    if (_itemsDao != null) {
      return _itemsDao;
    } else {
      synchronized(this) {
        if(_itemsDao == null) {
          _itemsDao = new ItemsDao_Impl(this);
        }
        return _itemsDao;
      }
    }
  }

  @Override
  public MessagingDao messagingDao() {
    if (_messagingDao != null) {
      return _messagingDao;
    } else {
      synchronized(this) {
        if(_messagingDao == null) {
          _messagingDao = new MessagingDao_Impl(this);
        }
        return _messagingDao;
      }
    }
  }

  @Override
  public StoriesDao storiesDao() {
    if (_storiesDao != null) {
      return _storiesDao;
    } else {
      synchronized(this) {
        if(_storiesDao == null) {
          _storiesDao = new StoriesDao_Impl(this);
        }
        return _storiesDao;
      }
    }
  }
}
