/*
 * Renders one titled group of dialog options: an outer padded column holds the section title above
 * a rounded, filled card, and each option in the section becomes a TextOptionCell inside that
 * card. The click callback and per-row content are handed unchanged to every cell, so the caller
 * keeps any selection state. Two previews exercise it with pair values and with plain string
 * values.
 */
package io.brasarel.editor.ui.components.dialog.options

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.brasarel.components.Colors
import io.brasarel.editor.ui.components.utils.TextValue.StringValue
import io.brasarel.editor.ui.components.utils.draw

/**
 * T is bounded by Any, so option values are non-null; content defaults to an empty row body, which
 * lets callers omit it when cells need no extra trailing content.
 */
@Composable
fun <T: Any> OptionDialogSection(
    section: Section<T>,
    onClick: (T) -> Unit,
    content: @Composable RowScope.(item: T) -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
    ) {

        // The title is resolved through value() during composition, and its side and bottom
        // padding offsets it from the card below.
        Text(
            text = section.title.value(),
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
        )

        // The background is painted with the 14.dp shape first, then the same shape clips the
        // children, so cell backgrounds or click feedback cannot spill past the rounded corners.
        Column(
            modifier = Modifier
                .background(Colors.primaryBackground, shape = RoundedCornerShape(14.dp))
                .clip(RoundedCornerShape(14.dp))
        ) {
            // The label lambda builds one cell for the option it receives and forwards onClick and
            // content to it.
            section.options.draw(
                label = {
                    TextOptionCell(
                        option = it,
                        onClick = onClick,
                        content = content
                    )
                },
                divider = {

                }
            )
        }
    }
}

/**
 * Uses Pair<String, Boolean> as T, with true only on option_b, and an empty content lambda.
 */
@Preview
@Composable
private fun SelectOptionDialogSectionPreview() {
    OptionDialogSection(
        section = Section(
            title = StringValue("Section A"),
            options = listOf(
                Option(
                    value = "option_a" to false,
                    label = StringValue("Option A")
                ),
                Option(
                    value = "option_b" to true,
                    label = StringValue("Option B")
                ),
                Option(
                    value = "option_c" to false,
                    label = StringValue("Option C")
                ),
                Option(
                    value = "option_d" to false,
                    label = StringValue("Option D")
                ),
                Option(
                    value = "option_e" to false,
                    label = StringValue("Option E")
                )
            )
        ),
        onClick = {},
        content = {

        }
    )
}

/**
 * Uses String as T and omits content, so the default empty lambda applies.
 */
@Preview
@Composable
private fun TextOptionDialogSectionPreview() {
    OptionDialogSection(
        section = Section(
            title = StringValue("Section A"),
            options = listOf(
                Option(
                    value = "option_a",
                    label = StringValue("Option A")
                ),
                Option(
                    value = "option_b",
                    label = StringValue("Option B")
                ),
                Option(
                    value = "option_c",
                    label = StringValue("Option C")
                ),
                Option(
                    value = "option_d",
                    label = StringValue("Option D")
                ),
                Option(
                    value = "option_e",
                    label = StringValue("Option E")
                )
            )
        ),
        onClick = {},
    )
}
