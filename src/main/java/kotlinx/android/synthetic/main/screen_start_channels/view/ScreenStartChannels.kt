package kotlinx.android.synthetic.main.screen_start_channels.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.brasarel.app.R

/** The views of layout screen_start_channels, as the synthetic accessors of older Kotlin gave them. */
val View.channelsRecyclerRv: RecyclerView get() = findViewById(R.id.channelsRecyclerRv)
