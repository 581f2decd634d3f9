package com.selvavan.kopfrechner2.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<in T>) {
    observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(value: T) {
            // The caller's observer runs first. Then the wrapper itself, not observer, is handed
            // to removeObserver.
            observer.onChanged(value)
            removeObserver(this)
        }
    })
}
