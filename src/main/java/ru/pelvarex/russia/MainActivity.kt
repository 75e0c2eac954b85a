/*
 * Hosts the app's single Conductor router and picks its first screen from stored flags: a pending
 * forced update, then the tutorial, then login, and otherwise the main screen. Navigation
 * parameters from Branch sessions and notification intents are routed at once after the main
 * screen has been reached. Before that, they are parked in NavigationContainer until
 * onMainControllerBoarded takes them out. It also runs the Play in-app update flow and shows a
 * restart snackbar once a download is finished. The force-update, token-invalidation and
 * router-change listeners are attached and detached with the lifecycle, so they act only while the
 * activity is resumed or started.
 */
package ru.pelvarex.russia

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeHandler.ControllerChangeListener
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus.DOWNLOADED
import com.google.android.play.core.install.model.UpdateAvailability
import io.branch.referral.Branch
import io.branch.referral.Branch.BranchReferralInitListener
import io.branch.referral.BranchError
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.activityScope
import org.koin.core.scope.Scope
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.arch.inappreview.RequestReviewUseCase
import ru.pelvarex.russia.arch.util.getSimpleHashcode
import ru.pelvarex.russia.data.AuthEventsHandler
import ru.pelvarex.russia.data.local.UserPrefs
import ru.pelvarex.russia.notification.NavigationContainer
import ru.pelvarex.russia.notification.RoutingParameter
import ru.pelvarex.russia.notification.toNotificationModel
import ru.pelvarex.russia.screen.auth.login.LoginController
import ru.pelvarex.russia.screen.forceupdate.ForceUpdateController
import ru.pelvarex.russia.screen.main.MainController
import ru.pelvarex.russia.screen.onboarding.OnboardingPagerController
import timber.log.Timber

/**
 * Tags in-app update results so that onActivityResult can consume them before it forwards other
 * results to the router.
 */
private const val APP_UPDATE_REQUEST_CODE = 5232

class MainActivity : ComponentActivity(R.layout.activity_main), AndroidScopeComponent {

    private val authEventsHandler: AuthEventsHandler by inject()
    private val userPrefs: UserPrefs by inject()
    private val navigationContainer: NavigationContainer by inject()
    val navigator: ConductorNavigator by inject()
    private val forceUpdateChecker: ForceUpdateChecker by inject()

    /**
     * Assigned in onCreate; every later lifecycle method and listener uses it, so none of them may
     * run before that assignment.
     */
    lateinit var router: Router
    /**
     * Set by onMainControllerBoarded and never reset here; it decides whether an incoming
     * parameter is routed now or parked in navigationContainer.
     */
    private var mainControllerBoarded = false
    private var pendingForceUpdate = false
    /**
     * Separates the first Branch session start in onStart, which uses init, from later starts,
     * which use reInit.
     */
    private var didInitBranch = false

    /**
     * Registered as a field initializer because AndroidX requires launchers to be registered
     * before the activity is started; the permission result is ignored.
     */
    val pushPermissionsLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { }
    /**
     * Keeps the notification prompt to one request per activity instance, since onResume runs on
     * every return to the screen.
     */
    private var didAskPushPermissions = false

    /**
     * Only completed transitions matter: reaching MainController marks the main screen as boarded
     * and drains any parked parameter. It is added in onStart and removed in onStop.
     */
    private val routerChangeListener = object : ControllerChangeListener {
        override fun onChangeStarted(
            to: Controller?,
            from: Controller?,
            isPush: Boolean,
            container: ViewGroup,
            handler: ControllerChangeHandler,
        ) {
            // Do nothing
        }

        override fun onChangeCompleted(
            to: Controller?,
            from: Controller?,
            isPush: Boolean,
            container: ViewGroup,
            handler: ControllerChangeHandler,
        ) {
            if (to is MainController) {
                onMainControllerBoarded()
            }
        }

    }

    /**
     * Shows a toast that depends on isBanned, then replaces the whole back stack with
     * LoginController through setRoot, so back cannot return to screens that needed the old token.
     */
    private val tokenInvalidatedListener = object : AuthEventsHandler.TokenInvalidatedListener {
        override fun onInvalidated(isBanned: Boolean) {
            Timber.d("Токен инвалидирован - переход в LoginController()..")
            if (isBanned) {
                Toast.makeText(
                    this@MainActivity,
                    "Пользователь заблокирован",
                    Toast.LENGTH_LONG
                ).show()
            } else {
                Toast.makeText(
                    this@MainActivity,
                    "Время действия токена авторизации истекло. Возможно вы вошли с другого устройства?\nПожалуйста, авторизуйтесь еще раз",
                    Toast.LENGTH_LONG
                ).show()
            }
            router.setRoot(RouterTransaction.with(LoginController()))
        }

    }

    /**
     * Turns the Branch referring params into a RoutingParameter, which is routed at once if the
     * main screen is up and parked otherwise.
     */
    private val branchReferralInitListener = object : BranchReferralInitListener {
        override fun onInitFinished(referringParams: JSONObject?, error: BranchError?) {
            Timber.tag("Branch")
                .e("Branch init finished. referringParams = ${referringParams}, error=${error}")
            val parameter = RoutingParameter.fromBranch(referringParams)
            if (mainControllerBoarded) {
                navigator.handleNavigationParameter(parameter)
            } else {
                // Main screen is not shown yet, navigation is handled once it is
                navigationContainer.setParameter(parameter)
            }
        }
    }

    override val scope: Scope by activityScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before any navigation, because goToEditProfile further down in onCreate goes through
        // the navigator.
        navigator.activity = this

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility.addI(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }
        // On API 23 and above this clears the light-status-bar bit, and below API 23 it does
        // nothing.
        setIsLightStatusBar(false)

        // With a saved state, the router restores its back stack, so hasRootController is true and
        // the start-screen choice below is skipped after recreation.
        router = Conductor
            .attachRouter(
                this,
                findViewById<ViewGroup>(R.id.activityChangeHandlerFrameLayout)!!,
                savedInstanceState
            )
        if (!router.hasRootController()) {
            val showTutorial = !userPrefs.didShowTutorial()
            val forceAuth = !userPrefs.didOpenMainScreen()

            // The order of the branches sets the priority. Example: a user who has not seen the
            // tutorial but has a pending forced update gets ForceUpdateController, not onboarding.
            when {
                forceUpdateChecker.isPendingForceUpdate -> {
                    router.setRoot(RouterTransaction.with(ForceUpdateController()))
                }

                showTutorial -> router.setRoot(RouterTransaction.with(OnboardingPagerController()))

                forceAuth -> router.setRoot(RouterTransaction.with(LoginController()))

                else -> {
                    // Runs before MainController is set as root, so the boarded flag is already
                    // true and any parked parameter is handled at once.
                    onMainControllerBoarded()
                    router.setRoot(RouterTransaction.with(MainController()))
                    val user = userPrefs.getUser()
                    val hasUser = user != null
                    // needEdit is true for a null cityId or -1; for a null user it is also true,
                    // which is why hasUser guards the call. Example: cityId -1 opens profile
                    // editing on top of the main screen.
                    val needEdit = user?.cityId == null || user?.cityId == -1
                    if (hasUser && needEdit) {
                        navigator.goToEditProfile()
                    }
                }
            }
        }

        // Only intents with extras can carry a notification payload for handleIntent.
        if (intent.extras != null) {
            handleIntent(intent)
        }

        // When an update is available, the update type is IMMEDIATE if a forced update is pending
        // and FLEXIBLE otherwise; a failed lookup is ignored.
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfoTask = appUpdateManager.getAppUpdateInfo()
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    if (forceUpdateChecker.isPendingForceUpdate) AppUpdateType.IMMEDIATE else AppUpdateType.FLEXIBLE,
                    this,
                    APP_UPDATE_REQUEST_CODE
                )
            }
        }.addOnFailureListener {
        }

        // Kept for onResume, for the restart snackbar and for registering the install listener
        // after the user accepts the flow.
        this.appUpdateManager = appUpdateManager
    }

    override fun onStart() {
        super.onStart()
        Timber.tag("DEVDBG").e("${getSimpleHashcode()}::onStart()")
        // Each listener added here is removed in onStop, so none of them fires while the activity
        // is stopped.
        router.addChangeListener(routerChangeListener)
        authEventsHandler.addTokenInvalidatedListener(tokenInvalidatedListener)
        // A Branch session is started only when the intent lacks FLAG_ACTIVITY_BROUGHT_TO_FRONT.
        if ((intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) == 0) {
            Timber.tag("Branch").e("init branch in onStart()... ${intent}")
            val builder = Branch.sessionBuilder(this)
                .withCallback(branchReferralInitListener)
                .withData(intent?.data)
            // On later starts, the branch_force_new_session extra and reInit make Branch open a
            // new session for the current intent instead of reusing the first one.
            if (!didInitBranch) {
                didInitBranch = true
                builder.init()
            } else {
                intent?.putExtra("branch_force_new_session", true)
                builder.reInit()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The listener is only set between onResume and onPause, so checkForceUpdate switches
        // screens only while the activity is resumed. Otherwise the checker just records a pending
        // update, which onCreate reads. Setting the listener does not run the check again.
        forceUpdateChecker.onForceUpdateListener = {
            Timber.tag("ForceUpdate").e("onForceUpdateListener triggered")
            pendingForceUpdate = true
            router.setRoot(RouterTransaction.with(ForceUpdateController()))
        }

        // On every resume, this checks whether a flexible update has already been downloaded, for
        // example while the app was in the background, and offers the restart.
        appUpdateManager
            ?.getAppUpdateInfo()
            ?.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.installStatus() == DOWNLOADED) {
                    popupSnackbarForCompleteUpdate()
                }
            }

        // POST_NOTIFICATIONS is a runtime permission only from API 33; below that the prompt is
        // skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.POST_NOTIFICATIONS
                ) ==
                PackageManager.PERMISSION_GRANTED
            ) {
                // Already granted, nothing to ask
            } else if (!didAskPushPermissions) {
                didAskPushPermissions = true
                pushPermissionsLauncher.launch(
                    android.Manifest.permission.POST_NOTIFICATIONS
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        forceUpdateChecker.onForceUpdateListener = null
    }

    override fun onStop() {
        router.removeChangeListener(routerChangeListener)
        authEventsHandler.removeTokenInvalidatedListener(tokenInvalidatedListener)
        super.onStop()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that the next onStart reads the flags and data of the new
        // intent.
        setIntent(intent)
        // Branch init for new intent
        intent?.let {
            Timber.tag("Branch").e("init branch from onNEwIntent $intent")
            it.putExtra("branch_force_new_session", true)
            Branch.sessionBuilder(this)
                .withCallback(branchReferralInitListener)
                .reInit()
        }
        // Routes the notification payload of the new intent, if there is one, just as onCreate
        // does for the launch intent.
        intent?.let { handleIntent(it) }
    }

    private var appUpdateManager: AppUpdateManager? = null

    /**
     * Registered only after the user accepts the update flow. It unregisters itself on DOWNLOADED
     * so that it shows the snackbar once; onResume can still show it again later.
     */
    private val appUpdateListener: InstallStateUpdatedListener = InstallStateUpdatedListener { state: InstallState ->
        if (state.installStatus() == DOWNLOADED) {
            appUpdateManager?.unregisterListener(this@MainActivity.appUpdateListener)
            popupSnackbarForCompleteUpdate()
        }
    }

    /**
     * The snackbar stays until it is acted on. Its action calls completeUpdate, which installs the
     * downloaded update and restarts the app.
     */
    private fun popupSnackbarForCompleteUpdate() {
        Snackbar.make(
            findViewById<View>(R.id.rootLayout)!!,
            "Обновление скачано",
            Snackbar.LENGTH_INDEFINITE
        ).apply {
            setAction("Перезапустить") {
                appUpdateManager?.completeUpdate()
            }
            show()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // APP_UPDATE_REQUEST_CODE is passed to startUpdateFlowForResult in onCreate; results with it
        // belong to the in-app update flow and are consumed here, so they never reach the router.
        if (requestCode == APP_UPDATE_REQUEST_CODE) {
            // RESULT_OK starts listening for the download, and a failed update shows a toast. Any
            // other code, such as a cancellation, is dropped without notice but is still consumed
            // by the return.
            when (resultCode) {
                Activity.RESULT_OK -> {
                    appUpdateManager?.registerListener(appUpdateListener)
                }

                ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                    Toast.makeText(this, "Ошибка скачивания обновления", Toast.LENGTH_LONG).show()
                }
            }
            return
        }

        // Results that do not belong to the update flow go to the router, which passes them on to
        // its controllers.
        router.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Called from onCreate and from the router change listener. The persisted didOpenMainScreen
     * flag makes later cold starts skip login, and at most one parked parameter is taken and
     * routed per call.
     */
    fun onMainControllerBoarded() {
        mainControllerBoarded = true
        userPrefs.setDidOpenMainScreen(true)

        if (navigationContainer.containsParameter()) {
            navigator.handleNavigationParameter(navigationContainer.popParameter())
        }
    }

    /**
     * Does nothing for a null intent or when toNotificationModel returns null.
     */
    private fun handleIntent(intent: Intent?) {
        intent?.toNotificationModel()?.let {
            val parameter = RoutingParameter.fromNotificationModel(it)
            if (mainControllerBoarded) {
                navigator.handleNavigationParameter(parameter)
            } else {
                // Main screen is not shown yet, navigation is handled once it is
                navigationContainer.setParameter(parameter)
            }
        }
    }

    /**
     * Sets or clears only the light-status-bar bit and keeps the other visibility flags; below API
     * 23 it returns without change.
     */
    fun setIsLightStatusBar(isLight: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        if (isLight) {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility and (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv())
        }
    }

    /**
     * Bitwise or of the receiver with flag, so it adds the bit without clearing any others.
     */
    private fun Int.addI(flag: Int) = or(flag)

    /**
     * The router pops its own back stack first; the default handling, which finishes the activity,
     * runs only when the router has nothing left to pop.
     */
    override fun onBackPressed() {
        if (!router.handleBack()) {
            super.onBackPressed()
        }
    }

    companion object {
        /**
         * NEW_TASK together with CLEAR_TASK discards the current task and starts a fresh
         * MainActivity as its root. NEW_TASK also makes the call valid from a context that is not
         * an activity.
         */
        fun startClearingTask(context: Context) {
            context.startActivity(
                Intent(context, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }

    private val requestReviewUseCase: RequestReviewUseCase by inject()

    /**
     * Hands this activity to the injected use case, which shows the review request.
     */
    fun requestReview() {
        requestReviewUseCase.show(this)
    }
}
