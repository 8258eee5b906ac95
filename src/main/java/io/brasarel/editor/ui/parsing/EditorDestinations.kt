/*
 * Maps the editor's public EditorDirections contract to this module's navigation action and
 * registers that mapping in Koin.
 */
package io.brasarel.editor.ui.parsing

import android.os.Bundle
import androidx.navigation.NavDirections
import io.brasarel.editor.api.EditorDirections
import io.brasarel.editor.ui.R
import org.koin.dsl.module

/** The editor's route in the app's graph: the parsing content destination with its arguments. */
class EditorDestinations : EditorDirections {

    /**
     * Builds a fresh NavDirections on each call.
     */
    override fun newPost(mode: EditorDirections.Mode, args: EditorDirections.Args, publish: Boolean): NavDirections =
        object : NavDirections {
            override val actionId: Int = R.id.open_post_editor
            // The bundle holds mode, args and publish in the form
            // ParsingContentFragmentArgs.fromBundle reads back.
            override val arguments: Bundle = ParsingContentFragmentArgs(mode, args, publish).toBundle()
        }
}

val EditorDirectionsModule = module {
    // Koin keeps a single shared instance for the whole container.
    single<EditorDirections> { EditorDestinations() }
}
