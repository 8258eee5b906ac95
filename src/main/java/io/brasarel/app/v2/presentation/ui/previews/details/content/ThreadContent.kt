/*
 * Draws a thread bubble: a tinted drawable painted behind a column that holds a fixed title and
 * the thread text, whose font size shrinks as the text gets longer. The outer column scrolls
 * vertically, so long text can still be reached.
 */
package io.brasarel.app.v2.presentation.ui.previews.details.content

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.updateBounds
import io.kit.base.extentions.trimTo
import io.brasarel.app.R
import io.brasarel.components.AppFonts

@Composable
fun ThreadContent(
  text: String = "Consectetur elit elit exercitation cillum officia dolor consequat mollit nulla reprehenderit culpa amet minim.".trimTo(240)
) {
  
  // The drawable is loaded and tinted on every recomposition, since nothing is remembered; if
  // getDrawable returns null, the bubble simply has no background.
  val drawable = ContextCompat.getDrawable(LocalContext.current, R.drawable.thread_bg)
  val color = ContextCompat.getColor(LocalContext.current, R.color.thread_bubble)
  drawable?.setTint(color)
  
  // The length checks are strict: 30 characters gives 32sp, 31 gives 28sp, 150 gives 24sp, and 151
  // or more gives 18sp.
  val fontSize = when {
    text.length < 31 -> 32.sp
    text.length < 71 -> 28.sp
    text.length < 151 -> 24.sp
    else -> 18.sp
  }
  
  Column(
    Modifier
      .fillMaxWidth()
      .padding(16.dp)
      .verticalScroll(rememberScrollState())
  ) {
    Column(
      Modifier
        .fillMaxWidth()
        .drawBehind {
          // The bounds are reset from the current draw size on each pass, and drawBehind comes
          // before the padding, so the background stretches over the whole inner column, padding
          // included.
          drawable?.updateBounds(0, 0, size.width.toInt(), size.height.toInt())
          drawable?.draw(drawContext.canvas.nativeCanvas)
        }
        .padding(start = 20.dp, top = 12.dp, end = 20.dp, bottom = 22.dp)
    ) {
      Text(
        text = stringResource(id = R.string.thread_title),
        style = TextStyle(
          color = colorResource(id = R.color.brasarel_primary_contrast),
          fontSize = 14.sp,
          fontFamily = AppFonts.text
        )
      )
      
      Spacer(modifier = Modifier.height(8.dp))
      
      Text(
        text = text,
        style = TextStyle(
          color = colorResource(id = R.color.brasarel_primary_contrast),
          fontSize = fontSize,
          fontFamily = AppFonts.text
        )
      )
    }
  }
}
