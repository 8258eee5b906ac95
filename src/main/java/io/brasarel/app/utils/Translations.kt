package io.brasarel.app.utils

import io.brasarel.sdk.data.db.tables.PostTable
import java.util.Locale

/** Whether the post is written in another language than the device's, so that it can be translated. */
val PostTable.isTranslationEnabled: Boolean
    get() = !locale.isNullOrBlank() && locale != Locale.getDefault().language
