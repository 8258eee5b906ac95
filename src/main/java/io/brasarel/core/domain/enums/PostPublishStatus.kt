package io.brasarel.core.domain.enums

/** Where a user's post stands: out, kept back, or waiting for its publishing time. */
enum class PostPublishStatus(val rawValue: String) {
    Published("published"),
    Unpublished("unpublished"),
    Scheduled("scheduled"),
}
