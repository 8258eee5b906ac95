/*
 * Provides Configuration.Web with two fixed domain tables. Each table is written as a JSON object
 * literal and parsed into ordered key/value string pairs.
 */
package io.brasarel.app

import com.google.gson.Gson
import com.google.gson.JsonObject
import io.brasarel.config.Configuration
import kotlin.Pair
import kotlin.text.isBlank

internal object Web: Configuration.Web {
    private val gson:Gson by lazy { Gson() }

    /**
     * A null, blank or literal "null" input gives an empty list. Otherwise the input is parsed as
     * one JSON object, and only entries whose value is a JSON string are kept, so numeric,
     * boolean, array or object values are skipped.
     */
    private fun read(string: String?): List<Pair<String,String>> {
        val json = string ?: return  emptyList()
        if(json.isBlank()) return emptyList()
        if (json == "null") return emptyList()
        return gson.fromJson(json,JsonObject::class.java)
                .let {
                    it.keySet().mapNotNull { key ->
                        if (it[key].isJsonPrimitive && it[key].asJsonPrimitive.isString)
                            key to it[key].asString
                        else null
                    }
                }
    }

    override fun getQUERY_DOMAINS(): List<Pair<String,String>> {
        // After parsing, this gives a single pair: ("portal.example", "app=1").
        return read("""{"portal.example":"app=1"}""".trimIndent())

    }

    override fun getREPLACE_DOMAINS(): List<Pair<String,String>> {
        return read("""{
            "http://site.portal.example/" : "http://site.portal.example/app"
            }""".trimIndent())
    }
}
