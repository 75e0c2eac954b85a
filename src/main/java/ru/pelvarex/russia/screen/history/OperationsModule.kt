/*
 * Declares a Koin module that builds the reservation-details view model on request.
 */
package ru.pelvarex.russia.screen.history

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.pelvarex.russia.arch.di.koin.InjectionModule
import ru.pelvarex.russia.screen.history.details.reserve.ReservationDetailsPayload
import ru.pelvarex.russia.screen.history.details.reserve.ReservationDetailsViewModel

object OperationsModule : InjectionModule {
    override fun create() = module {
        // The payload must be passed as a parameter when injecting; the other two arguments are
        // resolved from the Koin graph.
        viewModel { (payload: ReservationDetailsPayload) ->
            ReservationDetailsViewModel(
                payload,
                get(),
                get()
            )
        }
    }
}
