/*
 * Builds the post draft editor screen and connects a PostEditorViewModel to file pickers, dialogs,
 * two toolbars and the block list. Toolbar add actions go through onFieldAdded: media fields open
 * a picker whose result is passed to the view model, and text fields are added to the draft
 * directly. The latest value of uiEvents is collected as state. It either ends the screen through
 * onBack, shows the success dialog, or is passed to BlockList as a focus request. The editor mode
 * decides which top toolbar is drawn.
 */
package io.brasarel.editor.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import io.brasarel.editor.api.EditorDirections
import io.brasarel.editor.ui.content.BlockList
import io.brasarel.editor.ui.content.DraftField
import io.brasarel.editor.ui.content.DraftToolbar
import io.brasarel.editor.ui.screens.DialogToolbar
import io.brasarel.editor.ui.screens.selectTargetDialog
import io.brasarel.editor.ui.screens.schedulingOptionsDialog
import io.brasarel.editor.ui.screens.uploadResultDialog
import io.brasarel.editor.ui.utils.pickAudioAttachment
import io.brasarel.editor.ui.utils.pickImagesAttachment
import io.brasarel.editor.ui.utils.pickPdfAttachment
import io.brasarel.editor.ui.utils.pickVideoAttachment

/**
 * onBack gets the posted flag from an Exit event, and false from the cancel and exit toolbar
 * actions.
 */
@Composable
fun PostDraftEditorScreen(
    navController: NavController,
    vm: PostEditorViewModel = viewModel(),
    onBack: (posted: Boolean) -> Unit = {}
) {
    val uploadTargets = vm.uploadTargets

    // Each picker returns a launcher that onFieldAdded calls later, and its callback hands the
    // picked result to the matching view model add method.
    val pickImages = pickImagesAttachment {
        vm.addImages(it)
    }
    val pickVideo = pickVideoAttachment {
        vm.addVideo(it)
    }
    val pickAudio = pickAudioAttachment {
        vm.addAudio(it)
    }
    val pickPdf = pickPdfAttachment {
        vm.addPdf(it)
    }

    // Calling editSchedule(true) opens the scheduling dialog, which is bound to vm.publishNow.
    val editSchedule = schedulingOptionsDialog(vm.publishNow)
    // Media choices open a picker and AddSchedule opens the scheduling dialog. Headline,
    // subheading and source blocks go straight to the view model, and any other field is ignored.
    val onFieldAdded: (DraftField) -> Unit = {
        when (it) {
            DraftField.AddImage -> pickImages()
            DraftField.AddVideo -> pickVideo()
            DraftField.AddAudio -> pickAudio()
            DraftField.AddPdf -> pickPdf()
            DraftField.AddSchedule -> editSchedule(true)
            DraftField.AddHeadline -> vm.addHeadline()
            DraftField.AddSubheading -> vm.addSubHeadline()
            DraftField.AddSource -> vm.addSource()

            else -> {} // Nothing to do
        }
    }

    // The pair holds a composable to render and a visibility setter, so SuccessDialog() must stay
    // in the composition for showSuccessDialog(true) to have any effect.
    val (SuccessDialog, showSuccessDialog) = uploadResultDialog()
    SuccessDialog()

    // The choice is stored as a channel-target pair, and the toolbar title later reads the
    // target's title from it.
    val selectExtTarget = selectTargetDialog(uploadTargets, vm.uploadTarget) { ch, t ->
        vm.uploadTarget.value = ch to t
    }

    val uiEvent by vm.uiEvents.collectAsState()

    // The effect reruns only when the event value changes. Events other than Exit and
    // ShowSuccessPopup, such as focus requests, are left to BlockList.
    LaunchedEffect(uiEvent) {
        (uiEvent).let {
            when (it) {
                is PostEditorEvent.Exit -> {
                    onBack(it.posted)
                }
                is PostEditorEvent.ShowSuccessPopup -> {
                    showSuccessDialog(true)
                }
                else -> {
                    // NO-OP
                }
            }
        }
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Extension mode gets a dialog toolbar with only a cancel action, while the other modes
        // get EditorToolbar with back hidden in Edit mode.
        if (vm.mode is EditorDirections.Mode.Extension) {
            DialogToolbar(
                title = stringResource(R.string.app_name),
                cancelAction = Triple(stringResource(R.string.editor_actions_popup_cancel), true) {
                    onBack(false)
                },
                null
            )
        } else {
            // With no target selected, the title falls back to an empty string.
            val title = vm.uploadTarget.value?.second?.title ?: ""
            EditorToolbar(
                toName = title,
                showBack = vm.mode !is EditorDirections.Mode.Edit,
                targetSelector = {
                    navController.navigate("select-mix")
                },
                exitAction = {
                    onBack(false)
                }
            )
        }
        // A weight of 1 makes the list fill the height between the toolbars. The request is null
        // unless the current event is a FocusRequest.
        BlockList(
            modifier = Modifier
                .weight(1.0f)
                .background(colorResource(R.color.editor_background_white)),
            vm.draft,
            navController,
            request = uiEvent as? PostEditorEvent.FocusRequest
        )
        // Publishing and target changes are sent back to the view model and to the target dialog.
        DraftToolbar(
            availableActions = vm.options.value,
            actionable = vm.canPublish,
            isWorking = vm.isPublishing,
            extUploadTarget = vm.uploadTarget.value,
            isExtension = vm.mode is EditorDirections.Mode.Extension,
            publishNow = vm.publishNow.value,
            onAdd = onFieldAdded,
            onChangeTarget = {
                selectExtTarget(true)
            },
            onPublish = {
                vm.publish()
            }
        )
    }
}
