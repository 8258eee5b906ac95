/*
 * Lays media out in a lazy vertical grid with three fixed columns and 3 dp gaps in both
 * directions.
 */
package io.brasarel.picker.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import io.brasarel.picker.domain.Media

@Composable
fun MediaGrid(data: List<Media>, onSelected: (Media) -> Unit){
    val selectedMap = remember{
        mutableStateMapOf<Any, Any>()
    }
    LazyVerticalGrid(columns = GridCells.Fixed(3),
        verticalArrangement = Arrangement.spacedBy(3.dp),
        horizontalArrangement = Arrangement.spacedBy(3.dp)){
        // Each item is keyed by its uri so the grid can keep an item's identity when the list
        // changes. Lazy grid keys must be unique, so two items with the same uri would make the
        // grid throw.
        items(data.size, key = {
            data[it].uri
        }){
            // Items currently render no content.
        }
    }
}
