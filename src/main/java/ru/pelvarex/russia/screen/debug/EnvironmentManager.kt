package ru.pelvarex.russia.screen.debug

import android.content.Context
import android.preference.PreferenceManager

import androidx.core.content.edit

/**
 * Список доступных окружений приложения: окружение разработчика
 * и прод.
 * */
object EnvironmentManager {

    private val environments: List<Environment> =
        listOf(
            // DEV значение для использования на разработке
            Environment(
                id = DEV_ENV_ID,
                apiUrl = "https://api.staging.service.example/api/",
            ),

            // ПРОД значение для запуска приложения на проде
            Environment(
                id = PROD_ENV_ID,
                apiUrl = "https://api.service.example/api/",
            ),
        )

    /**
     * Возвращает информацию об окружении приложения (окружение разработчика / тестов
     * или прод)
     *
     * @param context Контекст текущего приложения
     *
     * @return Информация об окружении, которое в данный момент используется в приложении
     * */
    fun getEnvironment(context: Context): Environment {
        // Always gives the prod entry; the stored selection and the context are not read here.
        // Throws if no entry has the prod id.
        return environments.first {
            it.isProd()
        }
    }

    /**
     * Устанавливает окружение приложения (окружение разработчика / тестов
     * или прод)
     *
     * @param environment Окружение приложения, которое нужно установить
     * */
    fun setEnvironment(context: Context, environment: Environment) {
        // commit = true writes at once and blocks, so the value is on disk before a following
        // restart.
        PreferenceManager.getDefaultSharedPreferences(context)
            .edit(commit = true) {
                putString(SELECTED_ENVIRONMENT_ID_KEY, environment.id)
            }
    }

    /**
     * Возвращает список доступных для выбора окружений.
     *
     * Если текущее окружение отсутствует в списке, оно добавляется в конец
     *
     * @return Список окружений
     * */
    fun getEnvironments(
        context: Context,
    ): List<Environment> {
        val environment = getEnvironment(context)
        // getEnvironment returns an entry from this list, so the same list comes back with nothing
        // appended.
        return if (environment in environments) environments else environments + environment
    }
}
