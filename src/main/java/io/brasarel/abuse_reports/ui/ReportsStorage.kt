/*
 * Remembers which ids already have a report sent, kept separately for chats, comments, messages,
 * posts and users in an app-private SharedPreferences file. Each kind has its own key holding a
 * set of ids stored as decimal strings. The is...Sent methods parse that set back into longs and
 * test membership, and the save...Sent methods copy the set, add the id and commit it. An id saved
 * under one kind is never seen by another kind's check.
 */
package io.brasarel.abuse_reports.ui

import android.content.Context
import androidx.core.content.edit

class ReportsStorage(context: Context) {

    /**
     * The file name is the package name followed by ":abuse-reports", so each app gets its own
     * private file.
     */
    private val prefs = context.getSharedPreferences("${context.packageName}:abuse-reports", Context.MODE_PRIVATE)

    fun isChatReportSent(id: Long): Boolean {

        // A missing key yields an empty set and so false, and entries that do not parse as Long
        // are dropped. For example, with the stored set {"7","12"}, id 12 gives true and id 5
        // gives false.
        return prefs.getStringSet(CHATS, mutableSetOf())!!
                .mapNotNull { it.toLongOrNull() }.contains(id)

    }

    fun isCommentReportSent(id: Long): Boolean {

        return prefs.getStringSet(COMMENTS, mutableSetOf())!!
                .mapNotNull { it.toLongOrNull() }.contains(id)

    }

    fun isMessageReportSent(id: Long): Boolean {

        return prefs.getStringSet(MESSAGES, mutableSetOf())!!
                .mapNotNull { it.toLongOrNull() }.contains(id)

    }

    fun isPostReportSent(id: Long): Boolean {

        return prefs.getStringSet(POSTS, mutableSetOf())!!
                .mapNotNull { it.toLongOrNull() }.contains(id)

    }

    fun isUserReportSent(id: Long): Boolean {

        return prefs.getStringSet(USERS, mutableSetOf())!!
                .mapNotNull { it.toLongOrNull() }.contains(id)

    }

    fun saveChatReportSent(id: Long) {

        // commit = true writes synchronously, so the saved id is on disk before this method
        // returns and the call blocks its thread until then.
        prefs.edit(commit = true) {

            // The stored set is copied with toMutableSet before the add, since the instance
            // SharedPreferences returns must not be changed. Saving an id that is already present
            // leaves the set as it was.
            putStringSet(CHATS,
                    prefs.getStringSet(CHATS, mutableSetOf())!!
                            .toMutableSet().apply {

                                add(id.toString())

                            })

        }

    }

    fun saveCommentReportSent(id: Long) {

        prefs.edit(commit = true) {

            putStringSet(COMMENTS,
                    prefs.getStringSet(COMMENTS, mutableSetOf())!!
                            .toMutableSet().apply {

                                add(id.toString())

                            })

        }

    }

    fun saveMessageReportSent(id: Long) {

        prefs.edit(commit = true) {

            putStringSet(MESSAGES,
                    prefs.getStringSet(MESSAGES, mutableSetOf())!!
                            .toMutableSet().apply {

                                add(id.toString())

                            })

        }

    }

    fun savePostReportSent(id: Long) {

        prefs.edit(commit = true) {

            putStringSet(POSTS,
                    prefs.getStringSet(POSTS, mutableSetOf())!!
                            .toMutableSet().apply {

                                add(id.toString())

                            })

        }

    }

    fun saveUserReportSent(id: Long) {

        prefs.edit(commit = true) {

            putStringSet(USERS,
                    prefs.getStringSet(USERS, mutableSetOf())!!
                            .toMutableSet().apply {

                                add(id.toString())

                            })

        }

    }

    companion object {

        /**
         * These are the keys inside the preferences file, one per kind of reported item.
         */
        private const val CHATS = "chats"
        private const val COMMENTS = "comments"
        private const val MESSAGES = "messages"
        private const val POSTS = "posts"
        private const val USERS = "users"

    }

}
