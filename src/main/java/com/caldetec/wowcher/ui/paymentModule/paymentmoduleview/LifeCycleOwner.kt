/*
 * Drives a LifecycleRegistry by hand. Construction moves it to the started state. After that, stop
 * and start send ON_STOP and ON_START to switch it between the created and started states.
 */
package com.caldetec.wowcher.ui.paymentModule.paymentmoduleview

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

class LifeCycleOwner : LifecycleOwner {
    /**
     * Built on first access, which happens in the init block below.
     */
    private val mLifecycleRegistry by lazy {
        LifecycleRegistry(this)
    }

    override val lifecycle: Lifecycle
        get() = TODO("Not yet implemented")

    init {
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    fun stop() {
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }

    fun start() {
        mLifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }
}
