/*
 * Shows the stories of the first upload target as options, marks the currently chosen story with a
 * check image, and on a tap stores the matching target and story as the upload target before
 * navigating back. State lives in the view model: uploadTargets supplies the list and uploadTarget
 * holds the selected pair.
 */
package io.brasarel.editor.ui.screens

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavController
import io.brasarel.editor.domain.models.TargetStory
import io.brasarel.editor.ui.PostEditorViewModel
import io.brasarel.editor.ui.R
import io.brasarel.editor.ui.components.CenteredToolbar
import io.brasarel.editor.ui.components.ToolbarButton
import io.brasarel.editor.ui.components.dialog.options.Option
import io.brasarel.editor.ui.components.dialog.options.OptionDialogSection
import io.brasarel.editor.ui.components.dialog.options.Section
import io.brasarel.editor.ui.components.utils.TextValue

@Composable
fun SelectMixScreen(
    navController: NavController,
    vm: PostEditorViewModel
) {
    // With an empty uploadTargets list, channel is null, so the section is built with no options.
    val channel = vm.uploadTargets.value.firstOrNull()
    val ownMixes = channel?.stories ?: listOf()
    // Captured once per composition; the check mark compares each option's id with this story's
    // id.
    val selectedMixTarget = vm.uploadTarget.value?.second
    val section = Section(
        TextValue.ResValue(R.string.editor_section_your_mixes),
        ownMixes.map { Option(it, TextValue.StringValue(it.title)) }
    )
    Log.d("SelectMixScreen", "SelectMixScreen() section: ${section.options}")
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF8F8F8))
    ) {
        CenteredToolbar(
            title = {}
        ) {
            // Leaves without touching uploadTarget, which only the option click writes.
            ToolbarButton(
                R.string.editor_action_done,
                onClick = { navController.popBackStack() }
            )
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(state = rememberScrollState())
        ) {
            OptionDialogSection(
                section,
                onClick = { mix: TargetStory ->
                    val uploadTarget = vm.uploadTargets.value.firstOrNull {
                        // The target is found by the tapped story's channelId rather than reused
                        // from channel; if none matches, the selection is left unchanged but the
                        // screen still pops back.
                        it.id == mix.channelId
                    }
                    if (uploadTarget != null)
                        vm.uploadTarget.value = Pair(uploadTarget, mix)
                    navController.popBackStack()
                },
                content = {
                    if (selectedMixTarget != null && it.id == selectedMixTarget.id)
                        Image(painterResource(R.drawable.ic_editor_option_checked), "")
                }
            )
        }
    }
}
