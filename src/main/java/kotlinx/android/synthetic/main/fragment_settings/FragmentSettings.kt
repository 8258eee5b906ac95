package kotlinx.android.synthetic.main.fragment_settings

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import io.brasarel.app.R

// The views of layout fragment_settings, as the synthetic-view plugin gave them to a Fragment.
val Fragment.toolbar: Toolbar get() = requireView().findViewById(R.id.toolbar)
val Fragment.settingsList: RecyclerView get() = requireView().findViewById(R.id.settingsList)
