/*
 * Declares a RecyclerView adapter whose rows are ProfileItem holders, which RecyclerView creates,
 * binds by position and counts through the three overrides below.
 */
package io.brasarel.profile.ui

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class ProfileAdapter : RecyclerView.Adapter<ProfileItem>() {
    override fun getItemCount(): Int {
        TODO("Not yet implemented")
    }

    override fun onBindViewHolder(holder: ProfileItem, position: Int) {
        TODO("Not yet implemented")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileItem {
        TODO("Not yet implemented")
    }
}
