package ru.pelvarex.russia.arch.di.koin.controller

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import ru.pelvarex.russia.MainActivity
import ru.pelvarex.russia.arch.BaseController

// Koin ViewModel resolution for controllers, using the controller's own scope

inline fun <reified T : ViewModel> BaseController.viewModel(
    qualifier: Qualifier? = null,
    noinline ownerProducer: () -> ViewModelStoreOwner = { (activity as MainActivity) },
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline parameters: (() -> ParametersHolder)? = null,
): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) {
        // Because this runs inside the lazy block, the owner is produced on the first read of the
        // delegated property, not when the controller is built; with LazyThreadSafetyMode.NONE
        // that first read is not synchronized across threads.
        val owner: ViewModelStoreOwner = ownerProducer()
        val viewModelStoreOwner: ViewModelStoreOwner = owner
        // Without an extras producer, empty extras are passed.
        val args: CreationExtras = extrasProducer?.invoke() ?: CreationExtras.Empty
        // Keyed by the controller's instanceId (kept across re-creation), so each controller gets
        // its own instance in the owner's store, built with its own parameters.
        resolveViewModel(
            T::class,
            viewModelStoreOwner.viewModelStore,
            instanceId,
            args,
            qualifier,
            scope,
            parameters
        )
    }

/**
 * This is the eager counterpart of viewModel, with a default owner of ComponentActivity rather
 * than MainActivity; each call resolves again instead of caching in a Lazy.
 */
inline fun <reified T : ViewModel> BaseController.getViewModel(
    qualifier: Qualifier? = null,
    noinline ownerProducer: () -> ViewModelStoreOwner = {
        (activity as ComponentActivity)
    },
    noinline extrasProducer: (() -> CreationExtras)? = null,
    noinline parameters: (() -> ParametersHolder)? = null,
): T {
    // The owner is produced at call time, so with the default producer the controller's activity
    // must already be set.
    val owner: ViewModelStoreOwner = ownerProducer()
    val viewModelStoreOwner: ViewModelStoreOwner = owner
    val args: CreationExtras = extrasProducer?.invoke() ?: CreationExtras.Empty
    // The key, scope and qualifier match viewModel's, so equal inputs reach the same store entry.
    return resolveViewModel(
        T::class,
        viewModelStoreOwner.viewModelStore,
        instanceId,
        args,
        qualifier,
        scope,
        parameters
    )
}
