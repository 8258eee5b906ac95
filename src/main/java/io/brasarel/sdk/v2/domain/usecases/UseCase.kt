package io.brasarel.sdk.v2.domain.usecases

/** A use case that takes [P] and gives [R]. */
abstract class UseCase<R, P> {
    abstract suspend operator fun invoke(params: P): R
}
