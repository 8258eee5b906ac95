package io.kit.base.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** An activity that shows the layout [getLayResId] names, then calls [onViewCreated]. */
abstract class BaseActivity : AppCompatActivity() {

    abstract fun getLayResId(): Int

    open fun onViewCreated() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayResId())
        onViewCreated()
    }

    /** The action bar's up arrow closes the screen. */
    fun setupBackButton() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
