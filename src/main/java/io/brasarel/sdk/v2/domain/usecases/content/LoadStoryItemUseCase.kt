package io.brasarel.sdk.v2.domain.usecases.content

/**
 * Loads one item of a story. MainActivity holds one from Koin; nothing calls it yet, so it has no members.
 */
class LoadStoryItemUseCase
