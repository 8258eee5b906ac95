package io.brasarel.sdk

import androidx.lifecycle.MutableLiveData

/** An empty MutableLiveData, its type taken from where it is kept. */
fun <T> mutableLiveData(): MutableLiveData<T> = MutableLiveData()
