package io.brasarel.app.ui

import androidx.lifecycle.ViewModel
import io.brasarel.sdk.data.repo.ContentRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** A view model of a content screen, with the SDK's content repository. */
abstract class BaseContentViewModel : ViewModel(), KoinComponent {
    protected val repo: ContentRepository by inject()
}
