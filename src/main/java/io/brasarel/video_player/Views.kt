package io.brasarel.video_player

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.ViewGroup

/** The activity this context is or wraps, or null when it belongs to none. */
val Context.activity: Activity?
    get() = this as? Activity ?: (this as? ContextWrapper)?.baseContext?.activity

/** The view that holds the activity's content. */
val Activity.root: ViewGroup?
    get() = findViewById(android.R.id.content)
