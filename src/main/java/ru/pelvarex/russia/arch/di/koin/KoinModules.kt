/*
 * Builds the Koin graph from one app-wide module of singletons plus the operations and restaurants
 * modules. Koin resolves each get() by type when a definition is first requested, so the order of
 * lines here does not matter. Every type asked for must still be defined in one of the listed
 * modules. The network path runs from UserPrefs to the OkHttpClient with its header and token
 * interceptors, then to the main Retrofit, then to ApiService and ImagesApiService. Branch gets a
 * separate Retrofit.
 */
package ru.pelvarex.russia.arch.di.koin

import androidx.room.Room
import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import ru.pelvarex.russia.FlipperInitializer.bindFlipper
import ru.pelvarex.russia.ForceUpdateChecker
import ru.pelvarex.russia.analytics.Analytics
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.arch.inappreview.RequestReviewUseCase
import ru.pelvarex.russia.data.AuthEventsHandler
import ru.pelvarex.russia.data.JsonFileCache
import ru.pelvarex.russia.data.LikesRepository
import ru.pelvarex.russia.data.PerSessionManager
import ru.pelvarex.russia.data.SessionProvider
import ru.pelvarex.russia.data.api.ApiService
import ru.pelvarex.russia.data.api.HeadersInterceptor
import ru.pelvarex.russia.data.api.ImagesApiService
import ru.pelvarex.russia.data.api.TokenInvalidatedInterceptor
import ru.pelvarex.russia.data.branch.BranchApiService
import ru.pelvarex.russia.data.local.UserPrefs
import ru.pelvarex.russia.data.local.db.TtrDb
import ru.pelvarex.russia.data.local.db.cart.ChatLocalRepository
import ru.pelvarex.russia.data.repository.CartRepository
import ru.pelvarex.russia.data.repository.PromotionsRepository
import ru.pelvarex.russia.data.repository.RestaurantsRepository
import ru.pelvarex.russia.notification.NavigationContainer
import ru.pelvarex.russia.notification.TokenSender
import ru.pelvarex.russia.screen.cart.CartPricesInteractor
import ru.pelvarex.russia.screen.chat.ChatRepository
import ru.pelvarex.russia.screen.checkout.DeliveryRepository
import ru.pelvarex.russia.screen.debug.EnvironmentManager
import ru.pelvarex.russia.screen.history.OperationsModule
import ru.pelvarex.russia.screen.history.details.FetchOrderUseCase
import ru.pelvarex.russia.screen.history.list.OperationsRepository
import ru.pelvarex.russia.screen.profile.ProfileViewModel
import ru.pelvarex.russia.screen.profile.UploadAvatarUseCase
import ru.pelvarex.russia.screen.promotions.data.EventsInteractor
import ru.pelvarex.russia.screen.promotions.maintab.FilterCityContainer
import ru.pelvarex.russia.screen.restaurants.LocationInteractor
import ru.pelvarex.russia.screen.restaurants.MainScreenDataLoader
import ru.pelvarex.russia.screen.restaurants.RestaurantsModule

/**
 * This is the default Branch host; the branch.url system property takes precedence over it.
 */
private const val BRANCH_API_URL = "https://api2.branch.io/"

/**
 * The whole Koin graph of the app: the app module plus the screens' own modules.
 */
object KoinModules {

    /**
     * The screen modules can get() definitions from appModule, because Koin resolves across all
     * loaded modules.
     */
    fun create(): List<Module> = listOf(appModule(), OperationsModule.create(), RestaurantsModule.create())

    /**
     * Each single is created on first request and then shared for the app's lifetime.
     * ProfileViewModel is the only per-owner definition in this module.
     */
    private fun appModule() = module {
        single { Gson() }
        single { UserPrefs(androidContext(), get()) }
        single { SessionProvider(get()) }
        single { AuthEventsHandler(get()) }
        single { ForceUpdateChecker(get()) }
        single { RequestReviewUseCase(get()) }
        single { NavigationContainer() }
        single { FilterCityContainer() }
        single { Analytics(androidContext()) }
        single { ConductorNavigator(get()) }

        // The system property api.url points the app at another backend (e.g. one on this machine).
        single {
            // The token is handed over as a lambda over userPrefs rather than as a value, so it
            // can be read at request time instead of being fixed when the client is built.
            val userPrefs: UserPrefs = get()
            // OkHttp runs application interceptors in the order they are added. So the headers are
            // set before TokenInvalidatedInterceptor sees the request, and it sees the response
            // first.
            OkHttpClient.Builder()
                .addInterceptor(HeadersInterceptor { userPrefs.accessToken })
                .addInterceptor(TokenInvalidatedInterceptor(get(), get(), get()))
                .bindFlipper()
                .build()
        }
        // The api.url property wins over the chosen environment. Retrofit rejects a base URL whose
        // path does not end in '/'.
        single {
            Retrofit.Builder()
                .baseUrl(System.getProperty("api.url") ?: EnvironmentManager.getEnvironment(androidContext()).apiUrl)
                .client(get())
                .addConverterFactory(GsonConverterFactory.create(get()))
                .build()
        }
        // Both services share the main Retrofit, so they use the same client, base URL and Gson.
        single { get<Retrofit>().create(ApiService::class.java) }
        single { get<Retrofit>().create(ImagesApiService::class.java) }
        // No client is passed, so Branch calls go through Retrofit's own default OkHttp client,
        // without the app's headers or token interceptor.
        single {
            Retrofit.Builder().baseUrl(System.getProperty("branch.url") ?: BRANCH_API_URL)
                .addConverterFactory(GsonConverterFactory.create(get()))
                .build()
                .create(BranchApiService::class.java)
        }

        // No migrations are added, so Room needs one before TtrDb's version can change.
        single { Room.databaseBuilder(androidContext(), TtrDb::class.java, "ttr.db").build() }
        single { ChatLocalRepository(get()) }

        single { JsonFileCache(androidContext(), get()) }
        // Each get() takes its type from the constructor parameter at that position, so the number
        // of get() calls must match the constructor.
        single { RestaurantsRepository(get(), get(), get(), get(), get()) }
        single { CartPricesInteractor(get()) }
        single { CartRepository(get(), get(), get(), get(), get()) }
        single { DeliveryRepository(get()) }
        single { PromotionsRepository(get(), get()) }
        single { LikesRepository(get(), get(), get()) }
        single { ChatRepository(get(), get(), get(), get(), androidContext()) }
        single { OperationsRepository(get(), get(), get()) }
        single { EventsInteractor(get(), get(), get(), get()) }
        single { MainScreenDataLoader(get(), get(), get(), get(), get()) }
        single { LocationInteractor(androidContext()) }
        single { FetchOrderUseCase(get(), get(), get()) }
        single { UploadAvatarUseCase(androidContext(), get(), get(), get()) }
        single { TokenSender(get(), get()) }
        single { PerSessionManager(get(), get(), androidContext(), get(), get(), get(), get(), get(), get()) }

        // A viewModel definition gives each owner its own ProfileViewModel, kept across
        // configuration changes, unlike the singles above.
        viewModel { ProfileViewModel(get(), get(), get(), get(), get(), get()) }
    }
}
