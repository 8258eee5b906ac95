package io.brasarel.editor.domain.use_cases

import io.brasarel.editor.domain.models.Movie
import io.brasarel.editor.domain.models.Record

/** Reads a picked video's name, size and duration from its content URI. */
interface GetMovieFromUri {
    suspend operator fun invoke(uri: String?): Movie?
}

/** Reads a picked audio file's name, size and duration from its content URI. */
interface GetRecordFromUri {
    suspend operator fun invoke(uri: String?): Record?
}
