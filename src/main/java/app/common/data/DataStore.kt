package app.common.data

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * One observable value shared by its readers and writers.
 */
open class DataStore<T> : MutableLiveData<T>() {
    fun observeData(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)

    fun observeChanges(owner: LifecycleOwner, observer: Observer<in T>) = observe(owner, observer)
}
