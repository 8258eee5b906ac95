/*
 * Builds an elevated toolbar of fixed height with three slots: start, centered title and end. Two
 * composables are provided that can fill those slots: a clickable text button with optional icons,
 * and a bold centered title. CenteredToolbar only places each slot lambda in its own Box. It does
 * not inspect or style what the slot draws.
 */
package io.brasarel.editor.ui.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.brasarel.components.AppFonts
import io.brasarel.components.utils.onClick
import io.brasarel.editor.ui.R

@Composable
fun CenteredToolbar(
    title: @Composable (BoxScope.() -> Unit) = {},
    startContent: @Composable (BoxScope.() -> Unit) = {},
    endContent: @Composable (BoxScope.() -> Unit) = {}
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .height(42.dp),
        elevation = 4.dp
    ) {
        // The vertical padding leaves 34dp of the 42dp bar for the slot boxes, which fill that
        // height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The weights are 1:2:1 and are applied after the padding and the two 4dp spacers. For
            // example, on a 360dp bar, 360 - 32 - 8 leaves 320dp, split into 80, 160 and 80dp. The
            // title stays centered whatever width the side slots actually use.
            Box(
                modifier = Modifier.weight(1f).fillMaxHeight(),
                contentAlignment = Alignment.CenterStart
            ) { startContent() }
            Spacer(Modifier.width(4.dp))
            Box(
                modifier = Modifier.weight(2f).fillMaxHeight(),
                contentAlignment = Alignment.Center
            ) { title() }
            Spacer(Modifier.width(4.dp))
            Box(
                modifier = Modifier.weight(1f).fillMaxHeight(),
                contentAlignment = Alignment.CenterEnd
            ) { endContent() }
        }
    }
}

@Preview
@Composable
private fun CenteredToolbarPreview() {
    // With every slot empty, the preview shows only the elevated bar.
    CenteredToolbar(startContent = {}, title = {}, endContent = {})
}

/**
 * The whole row is the click target and fills the toolbar's height. The enabled flag is passed to
 * onClick and also switches the label and start-icon color between primary and gray.
 */
@Composable
fun ToolbarButton(
    @StringRes title: Int,
    @DrawableRes iconStart: Int? = null,
    @DrawableRes iconEnd: Int? = null,
    enabled: Boolean = true,
    onClick: () -> Unit,
) = Row(
    modifier = Modifier
        .fillMaxHeight()
        .onClick(24.dp, enabled, onClick),
    verticalAlignment = Alignment.CenterVertically
) {
    // The 2dp gap is added only together with an icon, so a button without icons has no stray
    // spacing.
    if (iconStart != null) {
        Image(
            painter = painterResource(iconStart),
            contentDescription = stringResource(title),
            modifier = Modifier.size(24.dp),
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(
                if (enabled) colorResource(R.color.editor_primary) else colorResource(R.color.editor_gray)
            )
        )
        Spacer(Modifier.width(2.dp))
    }
    Text(
        text = stringResource(title),
        style = TextStyle(
            color = if (enabled) colorResource(R.color.editor_primary) else colorResource(R.color.editor_gray),
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            fontFamily = AppFonts.text,
            textAlign = TextAlign.Center,
            lineHeight = 22.sp
        ),
    )
    // The end icon has no colorFilter, so it keeps its drawable colors whether or not the button
    // is enabled.
    if (iconEnd != null) {
        Spacer(Modifier.width(2.dp))
        Image(
            painter = painterResource(iconEnd),
            contentDescription = stringResource(title),
            modifier = Modifier.size(24.dp),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * The title is fixed to black, 18sp and weight 600. It is meant for the centered slot, whose 2:1:1
 * share of the width bounds how long it can be.
 */
@Composable
fun ToolbarTitle(@StringRes title: Int) {
    Text(
        text = stringResource(title),
        style = TextStyle(
            color = colorResource(R.color.black),
            fontSize = 18.sp,
            fontWeight = FontWeight.W600,
            fontFamily = AppFonts.text,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp
        ),
    )
}
