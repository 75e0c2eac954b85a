/*
 * Gives Conductor controllers Koin scopes tied to their lifecycle. createControllerScope reuses or
 * creates a scope under the controller's scope id, links it to the parent controller's scope or
 * the activity's scope so unresolved lookups fall through upward, and declares the activity's
 * navigator in it. createScopeForCurrentLifecycle closes that scope when the owner is destroyed
 * and notifies the owner on close. inject and get resolve dependencies from the controller's scope
 * property.
 */
package ru.pelvarex.russia.arch.di.koin.controller

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bluelinelabs.conductor.Controller
import org.koin.android.ext.android.getKoin
import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.getScopeId
import org.koin.core.component.getScopeName
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.core.scope.ScopeCallback
import ru.pelvarex.russia.MainActivity
import ru.pelvarex.russia.arch.BaseController
import ru.pelvarex.russia.arch.ConductorNavigator

/**
 * Creation is deferred to first access, when parentController and activity are already set.
 */
fun BaseController.controllerScope(): Lazy<Scope> {
    return lazy { createControllerScope() }
}

fun BaseController.createControllerScope(): Scope {

    // Nested controllers chain to their parent's scope, while top-level ones chain to the
    // activity's scope; the MainActivity casts throw if the host activity is another type.
    return if (parentController is BaseController) {
        val parentController = parentController as BaseController
        // An existing scope with this id is reused rather than a second one being created under
        // the same id.
        val scope = parentController.getKoin().getScopeOrNull(getScopeId())
            ?: createScopeForCurrentLifecycle(owner = this)
        // Definitions not found in this scope are then looked up in the parent's scope.
        scope.linkTo(parentController.scope)
        val navigator = (activity as MainActivity).navigator
        // Makes the activity's navigator resolvable from this controller's scope
        scope.declare<ConductorNavigator>(navigator)
        scope

    } else {
        val activity = activity as MainActivity

        val scope = activity.getKoin().getScopeOrNull(getScopeId())
            ?: createScopeForCurrentLifecycle(owner = this)

        scope.linkTo(activity.scope)

        val navigator = activity.navigator
        scope.declare<ConductorNavigator>(navigator)
        scope
    }
}

fun Controller.createScopeForCurrentLifecycle(
    owner: LifecycleOwner
): Scope {
    val scope = getKoin().createScope(
        scopeId = getScopeId(),
        qualifier = getScopeName(),
        source = this
    )

    // The owner must implement AndroidScopeComponent, or this cast throws when the scope closes.
    scope.registerCallback(object : ScopeCallback {
        override fun onScopeClose(scope: Scope) {
            (owner as AndroidScopeComponent).onCloseScope()
        }
    })

    owner.registerScopeForLifecycle2(scope)
    return scope
}

fun LifecycleOwner.registerScopeForLifecycle2(scope: Scope) {
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            // Closing here also triggers the onScopeClose callback registered above.
            scope.close()
        }
    })
}

/**
 * KoinComponent controllers use their own Koin instance, and all others use the global context.
 */
fun Controller.getKoin(): Koin =
    if (this is KoinComponent) this.getKoin() else GlobalContext.get()

inline fun <reified T : Any> BaseController.inject(
    qualifier: Qualifier? = null,
    mode: LazyThreadSafetyMode = LazyThreadSafetyMode.SYNCHRONIZED,
    noinline parameters: (() -> ParametersHolder)? = null
): Lazy<T> = lazy(mode) {
    // Resolution happens on first read of the Lazy, not when the delegate is declared.
    scope.get<T>(qualifier, parameters)
}

inline fun <reified T : Any> BaseController.get(
    qualifier: Qualifier? = null,
    noinline parameters: (() -> ParametersHolder)? = null
): T {
    return scope.get(qualifier, parameters)
}
