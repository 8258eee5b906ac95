package io.kit.base.android

import android.os.Bundle

/** The bundle's entries as a map. */
@Suppress("DEPRECATION")
val Bundle.map: Map<String, Any?>
    get() = keySet().associateWith { get(it) }

/** The bundle's entries as text. */
val Bundle.stringMap: Map<String, String?>
    get() = map.mapValues { it.value?.toString() }
