/*
 * Hosts a Compose floating action button inside a classic FrameLayout, so view-based layouts and
 * XML can use it. A ComposeView child fills the frame, and a tap on the button calls performClick
 * on the frame, so a listener set with setOnClickListener on this view receives the tap.
 */
package io.brasarel.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.brasarel.components.R

class FabAddChatView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null
)
    : FrameLayout( context, attrs )
{

    // Receives the same AttributeSet as the frame itself.
    private val content = ComposeView( context, attrs )

    init {
        // Match-parent in both directions, so the frame's own size decides the area the button is
        // laid out in.
        addView( content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT )

        content.setContent {

            Box {

                // The padding modifier adds 8dp left and right and 16dp above and below the button
                // inside the Box.
                FloatingActionButton (
                    // forwards FAB clicks to this view's own click listener
                    onClick = this@FabAddChatView::performClick,

                    // todo margin with 80dp fron bottom edge for mid-device comfort
                    modifier = Modifier .padding( horizontal = 8.dp, vertical = 16.dp ),

                    backgroundColor = colorResource( R.color.brasarel_primary ),
                    content = {
                        Icon(
                            painter = painterResource(R.drawable.ic_create_chat),
                            contentDescription = "",
                            tint = colorResource( R.color.brasarel_teaser_text_primary )
                        )
                    },
                )

            }

        }

    }


}
