/*
 * Routes every screen change in a Conductor-based Android app: each method builds a controller and
 * pushes it as a RouterTransaction on either the activity's root router (appRouter) or the router
 * of the currently shown bottom tab (currentTabRouter). Both come from lateinit state, so
 * `activity` must be assigned before any call that reaches appRouter, and setTabRouter must have
 * run before methods that read currentTabRouter without an isInitialized check. Tab jumps pop the
 * root router to its root, expect a MainController there, select a bottom navigation item and then
 * act on whatever the tab router holds at that moment. Dialer and map navigation leave the app
 * through intents started from the router's activity, and handleNavigationParameter maps each
 * RoutingParameter subtype onto one of these methods.
 */
package ru.pelvarex.russia.arch

import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.net.toUri
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import com.bluelinelabs.conductor.changehandler.HorizontalChangeHandler
import com.bluelinelabs.conductor.changehandler.VerticalChangeHandler
import com.google.firebase.crashlytics.FirebaseCrashlytics
import ru.pelvarex.russia.MainActivity
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.bottomdialog.BottomDialogSettings
import ru.pelvarex.russia.arch.bottomdialog.bottomDialog
import ru.pelvarex.russia.arch.util.getLastController
import ru.pelvarex.russia.arch.util.getSimpleHashcode
import ru.pelvarex.russia.arch.util.hideKeyboard
import ru.pelvarex.russia.data.api.dto.OperationType
import ru.pelvarex.russia.data.local.UserPrefs
import ru.pelvarex.russia.data.model.EmployeeModel
import ru.pelvarex.russia.data.model.GeoPosition
import ru.pelvarex.russia.data.model.NewsItem
import ru.pelvarex.russia.notification.BirthdayRoutingParameter
import ru.pelvarex.russia.notification.CategoryRoutingParameter
import ru.pelvarex.russia.notification.ChatRoutingParameter
import ru.pelvarex.russia.notification.EventRoutingParameter
import ru.pelvarex.russia.notification.GiftRoutingParameter
import ru.pelvarex.russia.notification.NewsRoutingParameter
import ru.pelvarex.russia.notification.NoopRoutingParameter
import ru.pelvarex.russia.notification.OrderRoutingParameter
import ru.pelvarex.russia.notification.ProductRoutingParameter
import ru.pelvarex.russia.notification.ReserveRoutingParameter
import ru.pelvarex.russia.notification.RoutingParameter
import ru.pelvarex.russia.notification.TicketsRoutingParameter
import ru.pelvarex.russia.screen.auth.AuthMethod
import ru.pelvarex.russia.screen.auth.confirm.AlternateMethodsDialogController
import ru.pelvarex.russia.screen.auth.confirm.ConfirmCodeController
import ru.pelvarex.russia.screen.auth.login.LoginController
import ru.pelvarex.russia.screen.birthday.BirthdayController
import ru.pelvarex.russia.screen.bottomdialog.BottomDialogController
import ru.pelvarex.russia.screen.cart.CartController
import ru.pelvarex.russia.screen.cart.CheckoutModes
import ru.pelvarex.russia.screen.chat.ChatController
import ru.pelvarex.russia.screen.checkout.CheckoutController
import ru.pelvarex.russia.screen.debug.DebugController
import ru.pelvarex.russia.screen.discountcard.DiscountCardController
import ru.pelvarex.russia.screen.galery.PhotoGalleryController
import ru.pelvarex.russia.screen.galery.RestaurantToGalleryChangeHandler
import ru.pelvarex.russia.screen.history.details.OrderProductUiModel
import ru.pelvarex.russia.screen.history.details.OrderUiModel
import ru.pelvarex.russia.screen.history.details.buyformoney.BuyForMoneyDetailsController
import ru.pelvarex.russia.screen.history.details.buyforpoints.BuyForPointsDetailsController
import ru.pelvarex.russia.screen.history.details.receipt.ReceiptDetailsController
import ru.pelvarex.russia.screen.history.details.receipt.ReceiptDetailsPayload
import ru.pelvarex.russia.screen.history.details.reserve.ReservationDetailsControllerCompose
import ru.pelvarex.russia.screen.history.details.reserve.ReservationDetailsPayload
import ru.pelvarex.russia.screen.history.details.reserve.create
import ru.pelvarex.russia.screen.history.list.OperationUiModel
import ru.pelvarex.russia.screen.history.list.OperationsHistoryController
import ru.pelvarex.russia.screen.history.list.getReceiptDetailsPayload
import ru.pelvarex.russia.screen.history.list.getReservationDetailsPayload
import ru.pelvarex.russia.screen.history.maintab.OrdersMainTabController
import ru.pelvarex.russia.screen.history.ticketcode.TicketCodeController
import ru.pelvarex.russia.screen.main.MainController
import ru.pelvarex.russia.screen.menucategory.MenuCategoryController
import ru.pelvarex.russia.screen.newreservatiion.userinfo.ReservationUserInfoController
import ru.pelvarex.russia.screen.payment.PaymentController
import ru.pelvarex.russia.screen.photopicker.PhotoPickerController
import ru.pelvarex.russia.screen.products.list.ProductsListController
import ru.pelvarex.russia.screen.profile.delete.DeleteProfileController
import ru.pelvarex.russia.screen.profile.howloyaltyworks.HowLoyaltyWorksController
import ru.pelvarex.russia.screen.profile.loyalty.LoyaltySystemController
import ru.pelvarex.russia.screen.profile.userinfo.UserInfoController
import ru.pelvarex.russia.screen.promotions.data.EventItem
import ru.pelvarex.russia.screen.promotions.details.PromotionDetailsController
import ru.pelvarex.russia.screen.promotions.event.details.EventDetailsController
import ru.pelvarex.russia.screen.promotions.maintab.PromotionsMainTabController
import ru.pelvarex.russia.screen.promotions.maintab.events.unavailabledialog.TicketUnavailableDialogController
import ru.pelvarex.russia.screen.qrscan.ReceiptScannerController
import ru.pelvarex.russia.screen.qrscan.success.SuccessfulQrController
import ru.pelvarex.russia.screen.restaurant.container.RestaurantContainerController
import ru.pelvarex.russia.screen.restaurants.RestaurantsController
import ru.pelvarex.russia.screen.team.list.EmployeePagerController
import timber.log.Timber

/**
 * Holds no back stack of its own; the only injected dependency, userPrefs, is read just to resolve
 * order type titles in openBuyForMoneyDetailsController.
 */
class ConductorNavigator(
    private val userPrefs: UserPrefs,
) {

    /**
     * Reading this before setTabRouter throws UninitializedPropertyAccessException;
     * goToOrderDetailsResettingCheckout falls back to appRouter,
     * goToReservationDetailsWithOperations reports to Crashlytics and the news and event routing
     * branches return, but the other users access it directly.
     */
    private lateinit var currentTabRouter: Router

    /**
     * Re-read from the activity on every access, so assigning a new activity redirects all later
     * navigation to that activity's router; throws while activity is still unassigned.
     */
    private val appRouter: Router
        get() = activity.router

    /**
     * Assigned from outside; every navigation that touches appRouter depends on it being set
     * first.
     */
    lateinit var activity: MainActivity

    /**
     * Every later push that passes overriddenRouter = currentTabRouter lands on the router given
     * here, so the caller owning the visible tab must call this when the tab changes.
     */
    fun setTabRouter(router: Router) {
        Timber.e("setTabRouter $this, activity=${activity}")
        currentTabRouter = router
    }

    /**
     * setRoot discards the whole back stack; the "MainController" tag is what goToMenuFromCart
     * pops back to.
     */
    fun goToMainScreenRoot() {
        appRouter.setRoot(
            RouterTransaction.with(MainController()).tag("MainController")
        )
    }

    fun goToMainScreenRootAndEditProfile() {
        val controller = MainController()
        appRouter.setRoot(
            RouterTransaction.with(controller).tag("MainController")
        )
        // selectItem runs right after setRoot, before the next step reads currentTabRouter; if
        // setTabRouter has not been called by then, goToEditProfile throws on the lateinit access.
        controller.selectItem(R.id.miProfile)

        goToEditProfile()
    }

    fun goToConfirmCode(
        phone: String,
        token: String,
        tokenReceivedAtTimestamp: Long,
        isNewUser: Boolean,
        targetController: Controller? = null,
        authMethod: AuthMethod,
    ) {
        // No change handlers are set, so Conductor's defaults apply; targetController lets the
        // confirm screen hand its result back to the calling controller, and stays null when there
        // is none.
        val controller = ConfirmCodeController(phone, token, tokenReceivedAtTimestamp, isNewUser, authMethod)
        controller.targetController = targetController
        appRouter.pushController(
            RouterTransaction.with(controller)
        )
    }

    /**
     * Pushed on the tab router so the restaurant opens inside the current bottom tab, using the
     * shared overlap handlers.
     */
    fun goToRestaurant(restaurantId: String) {
        Timber.e("goToRestaurant $this, activity=${activity}")
        currentTabRouter.pushController(
            RouterTransaction.with(RestaurantContainerController(restaurantId))
                .pushChangeHandler(DEFAULT_PUSH_ANIMATION)
                .popChangeHandler(DEFAULT_POP_ANIMATION)
        )
    }

    fun goToProductsList(
        restaurantId: String,
        productIds: List<String>,
        position: Int,
    ) {
        // Pushed on the root router, so the product list covers the tab bar and slides vertically
        // both in and out.
        appRouter.pushController(
            RouterTransaction.with(ProductsListController(restaurantId, productIds, position))
                .pushChangeHandler(VerticalChangeHandler())
                .popChangeHandler(VerticalChangeHandler()))
    }

    fun goToPhotoGallery(
        images: List<String>,
        selectedItemPosition: Int,
    ) {

        // Uses a dedicated push transition while popping with a plain vertical slide.
        goToController(
            controller = PhotoGalleryController(images, selectedItemPosition),
            pushAnimation = RestaurantToGalleryChangeHandler(),
            popAnimation = VerticalChangeHandler()
        )
    }

    fun goToDiscountCard(restaurantId: String) {
        // FadeChangeHandler(300, false) keeps the previous view attached while the card fades in
        // over 300 ms; the pop fades out over 100 ms.
        goToController(
            controller = DiscountCardController(restaurantId),
            pushAnimation = FadeChangeHandler(300, false),
            popAnimation = FadeChangeHandler(100, false),
            overriddenRouter = currentTabRouter,
        )
    }

    fun goToEmployeesList(
        restaurantId: String,
        employees: List<EmployeeModel>,
        position: Int,
    ) {
        goToController(
            controller = EmployeePagerController(restaurantId, employees, position),
            pushAnimation = VerticalChangeHandler(),
            popAnimation = VerticalChangeHandler(),
        )
    }

    fun goToCheckout(checkoutMode: CheckoutModes) {
        goToController(
            controller = CheckoutController(checkoutMode)
        )
    }

    fun goToCall(phone: String) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // required; if the router has no activity, nothing is started.
        val intent = Intent(Intent.ACTION_DIAL, "tel:$phone".toUri()).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        appRouter.activity?.startActivity(intent)
    }

    /**
     * Returns silently when the router has no activity; otherwise picks the first of three targets
     * that applies.
     */
    fun goToRoute(geoPosition: GeoPosition, restaurantName: String) {
        val activity = appRouter.activity ?: return
        val packageManager = activity.packageManager
        val orgId = geoPosition.googlePlaceId

//        yandex navigation
        if (isYandexMapsInstalled() && orgId != null && orgId.all { it.isDigit() }) {
            val uri = "yandexmaps://maps.yandex.ru/?oid=$orgId".toUri()
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
            return
        }

//        map app navigation, falling back to the yandex web page
        val uri = geoPosition.let {
            "geo:0,0?q=${it.latitude},${it.longitude}($restaurantName)"
        }

        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = uri.toUri()
        // When no installed app handles the geo URI, the intent is retargeted to the Yandex Maps
        // web page for orgId, which a browser can open.
        if (intent.resolveActivity(packageManager) == null) {
            intent.data = "https://yandex.ru/maps/org/$orgId".toUri()
        }
        activity.startActivity(intent)
    }

    /**
     * getApplicationInfo throws NameNotFoundException for an absent package, mapped to false; a
     * missing activity also yields false because null != null is false.
     */
    private fun isYandexMapsInstalled() = try {
        val packageManager = appRouter.activity?.packageManager
        packageManager?.getApplicationInfo("ru.yandex.yandexmaps", 0) != null
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /**
     * Switches to the promotions tab on its news page first, so the details screen is pushed onto
     * that tab's router rather than the previously visible one.
     */
    fun goToPromotion(promotion: NewsItem) {
        goToPromotionsTab(PromotionsMainTabController.POSITION_NEWS)
        val controller = PromotionDetailsController(promotion.id)
        goToController(controller = controller, overriddenRouter = currentTabRouter)
    }

    /**
     * Opens the details on the root router, over the current tab, without changing tabs.
     */
    fun goToPromotionWithoutTab(promotion: NewsItem) {
        goToController(
            controller = PromotionDetailsController(promotion.id)
        )
    }

    /**
     * Same two-step flow as goToPromotion, targeting the events page.
     */
    fun goToEvent(event: EventItem, analyticsSource: String) {
        goToPromotionsTab(PromotionsMainTabController.POSITION_EVENTS)
        val controller = EventDetailsController(event, analyticsSource)
        goToController(controller = controller, overriddenRouter = currentTabRouter)
    }

    fun goToEventWithoutTab(event: EventItem, analyticsSource: String) {
        goToController(
            controller = EventDetailsController(event, analyticsSource)
        )
    }

    /**
     * The dialog's callback opens the login screen.
     */
    fun showAuthDialog(titleRes: Int) {
        showBottomDialog(bottomDialog {
            this.titleResId = titleRes
            subtitleResId = R.string.dialog_auth_subtitle
            primaryButtonResId = R.string.perform_auth
            secondaryButtonResId = R.string.cancel
            callback = {
                goToLogin()
            }
        })
    }

    fun showPhotoPicker(resultListener: Controller) {
        // Hides the keyboard before pushing so it does not stay open over the picker;
        // targetController is how the picker reaches resultListener with its result.
        resultListener.hideKeyboard()
        PhotoPickerController().apply {
            targetController = resultListener
        }.also { controller ->

            appRouter.pushController(
                RouterTransaction.with(controller)
                    .pushChangeHandler(FadeChangeHandler(100, false))
                    .popChangeHandler(FadeChangeHandler(100)))
        }
    }

    fun showBirthday() {
        appRouter.pushController(
            RouterTransaction.with(BirthdayController())
                .pushChangeHandler(FadeChangeHandler(100, false))
                .popChangeHandler(FadeChangeHandler(100))
        )
    }

    /**
     * Lambda overload: applies init to a fresh BottomDialogSettings and delegates to the settings
     * overload.
     */
    fun showBottomDialog(init: BottomDialogSettings.() -> Unit) {
        showBottomDialog(BottomDialogSettings().also {
            it.init()
        })
    }

    fun showBottomDialog(bottomDialogSettings: BottomDialogSettings) {
        // Zero-duration fades make the dialog appear and vanish instantly, and
        // removesFromViewOnPush = false keeps the screen beneath attached and visible behind it.
        appRouter.pushController(
            RouterTransaction.with(
                BottomDialogController(bottomDialogSettings.title, bottomDialogSettings.subTitle, bottomDialogSettings.primaryButtonText, bottomDialogSettings.secondaryButtonText, bottomDialogSettings.callback)
            )
                .pushChangeHandler(FadeChangeHandler(0, false))
                .popChangeHandler(FadeChangeHandler(0))
        )
    }

    /**
     * Uses the same instant, non-removing fade as the bottom dialog; callback receives the auth
     * method chosen in the dialog.
     */
    fun showAlternateAuthWaysDialog(prevMethod: AuthMethod, callback: (AuthMethod) -> Unit) {
        appRouter.pushController(
            RouterTransaction.with(
                AlternateMethodsDialogController(prevMethod, callback)
            )
                .pushChangeHandler(FadeChangeHandler(0, false))
                .popChangeHandler(FadeChangeHandler(0))
        )
    }

    fun goToCart() {
        // Compares simple class names of the root router's top controller; if a CartController is
        // already on top, nothing happens.
        val topController = appRouter.backstack.lastOrNull()?.controller
        if (topController?.javaClass?.simpleName == CartController::class.simpleName) return

        // Popping to root exposes MainController, which then selects the cart item; if the root is
        // something else, the cast yields null and no tab changes.
        appRouter.popToRoot()
        (appRouter.backstack.lastOrNull()?.controller as? MainController)?.selectItem(R.id.miCart)
    }

    fun goToMenuFromCart() {
        // Only works when a transaction tagged "MainController" is on the stack, as set by the two
        // goToMainScreenRoot methods.
        appRouter.popToTag("MainController")
    }

    fun goToEditProfile() {
        goToController(controller = UserInfoController(), overriddenRouter = currentTabRouter)
    }

    fun goToPayment(orderId: String, operationId: String) {
        goToController(controller = PaymentController(orderId, operationId))
    }

    /**
     * Returns a click action instead of navigating; nothing happens until the caller invokes it.
     * Branch order matters: a DELIVERY operation with a blank resultId matches no later branch and
     * yields null, while RESERVATION and RECEIPT_SCAN need no resultId.
     */
    fun goToOperationAction(operation: OperationUiModel): (() -> Unit)? = when {
        listOf(
            OperationType.DELIVERY,
            OperationType.DINNER_IN_RESTAURANT,
            OperationType.TAKEOUT_ORDER,
        ).contains(operation.type) && operation.resultId.isNotBlank() ->
            fun() { openBuyForMoneyDetailsController(operation) }
        operation.type == OperationType.WITHDRAWAL_POINTS && operation.resultId.isNotBlank() ->
            fun() { openBuyForPointsDetailsController(operation.id, operation.resultId) }
        operation.type == OperationType.RESERVATION ->
            fun() {
                Timber.tag("DEVDBG").e("openReservationDetails in ${getSimpleHashcode()}")
                openReservationDetails(operation.getReservationDetailsPayload())
            }

        operation.type == OperationType.RECEIPT_SCAN ->
            fun() { goToReceiptDetails(operation.getReceiptDetailsPayload()) }
        else -> null
    }

    /**
     * A null overriddenRouter means the root router; omitted animations fall back to the shared
     * overlap handlers.
     */
    private fun goToController(
        controller: Controller,
        pushAnimation: ControllerChangeHandler = DEFAULT_PUSH_ANIMATION,
        popAnimation: ControllerChangeHandler = DEFAULT_POP_ANIMATION,
        overriddenRouter: Router? = null,
    ) {
        (overriddenRouter ?: appRouter).pushController(
            RouterTransaction.with(controller)
                .pushChangeHandler(pushAnimation)
                .popChangeHandler(popAnimation)
        )
    }

    /**
     * Pops the root router to its root, discarding screens such as checkout and payment, and stops
     * if the root is not a MainController; backstack.last() throws on an empty stack.
     */
    fun goToOrderDetailsResettingCheckout(orderId: String, operationId: String) {
        appRouter.popToRoot()
        val mainController = appRouter.backstack.last().controller as? MainController ?: return
        mainController.selectItem(R.id.miReservation)

        // Falls back to the root router when no tab router was ever set, so the details still
        // open, just outside the tab.
        val router = if (::currentTabRouter.isInitialized) currentTabRouter else appRouter
        val controller = BuyForMoneyDetailsController(operationId, orderId)

        goToController(controller = controller, overriddenRouter = router)
    }

    fun goToBuyForPointsDetailsAfterBuy(operationId: String, orderId: String?) {
        appRouter.popToRoot()
        val mainController = appRouter.backstack.last().controller as? MainController ?: return
        mainController.selectItem(R.id.miReservation)

        // A null orderId returns here, after the tab has already been switched, so the user lands
        // on the orders tab without the details screen.
        val controller = BuyForPointsDetailsController(operationId, orderId ?: return)

        goToController(controller = controller, overriddenRouter = currentTabRouter)
    }

    fun goToReservationDetailsWithOperations(payload: ReservationDetailsPayload) {
        appRouter.popToRoot()
        val mainController = appRouter.backstack.last().controller as? MainController ?: return
        mainController.selectItem(R.id.miReservation)

        // Unlike goToOrderDetailsResettingCheckout there is no fallback router: without a tab
        // router the details are not shown and a non-fatal exception is recorded in Crashlytics
        // instead of crashing.
        if (::currentTabRouter.isInitialized) {
            val router = currentTabRouter
            val controller = ReservationDetailsControllerCompose(payload)

            goToController(controller = controller, overriddenRouter = router)
        } else {
            FirebaseCrashlytics.getInstance().recordException(IllegalArgumentException("currentTabRouter is not initialized"))
        }
    }

    fun goToChat() {
        // Prevents stacking a second chat screen when one is already on top of the root router.
        if (!isTopController(ChatController::class.java)) {
            goToController(
                controller = ChatController(),
            )
        }
    }

    private fun isTopController(clazz: Class<ChatController>): Boolean {
        // Compares exact classes, so a subclass of ChatController does not count; last() throws
        // NoSuchElementException if the back stack is empty.
        val topController = appRouter.backstack.last().controller
        val topControllerClass = topController.javaClass
        return topControllerClass == clazz
    }

    fun goToOperationsHistory() {
        goToController(controller = OperationsHistoryController())
    }

    fun openReceiptScanner() {
        goToController(controller = ReceiptScannerController())
    }

    fun goBack() {
        // Delegates to the root router, which lets the top controller or its child routers handle
        // back first; the returned Boolean is discarded.
        appRouter.handleBack()
    }

    fun goToCategory(restaurantId: String, categoryId: String) {
        // Pushed onto the tab router, so the category stays inside the current tab.
        goToController(
            controller = MenuCategoryController(restaurantId, categoryId),
            overriddenRouter = currentTabRouter
        )
    }

    fun goToRestaurantsTab() {
        // Same pattern as goToCart: skip if already showing, else pop to root and select the
        // restaurants item.
        val topController = appRouter.getLastController()
        if (topController?.javaClass?.simpleName == RestaurantsController::class.simpleName) return

        appRouter.popToRoot()
        (appRouter.backstack.lastOrNull()?.controller as? MainController)?.selectItem(R.id.miRestaurants)
    }

    fun goToReservationsTab(reserveId: String? = null) {
        val topController = appRouter.getLastController()
        if (topController?.javaClass?.simpleName == OrdersMainTabController::class.simpleName) return

        appRouter.popToRoot()
        // Set before selecting the tab so the value is already stored when the tab is shown;
        // passing null overwrites any earlier id. The early return above leaves the stored value
        // unchanged.
        OperationsHistoryController.pendingReservationIdToOpen = reserveId

        (appRouter.backstack.lastOrNull()?.controller as? MainController)
            ?.selectItem(R.id.miReservation)
    }

    /**
     * If the root router's top is already a PromotionsMainTabController, it returns without
     * calling setTab, so the requested page is not applied in that case.
     */
    private fun goToPromotionsTab(tab: Int) {
        val topController = appRouter.getLastController()
        if (topController?.javaClass?.simpleName == PromotionsMainTabController::class.simpleName) return

        appRouter.popToRoot()
        (appRouter.backstack.lastOrNull()?.controller as? MainController)
            ?.selectItem(R.id.miPromotions)
        (currentTabRouter.getLastController() as? PromotionsMainTabController)?.setTab(tab)
    }

    fun goToNewReservationTab() {
        // Acts only when the current tab shows a restaurant container; any other top controller
        // makes this a no-op.
        val topController = currentTabRouter.backstack.lastOrNull()?.controller
                as? RestaurantContainerController ?: return

        topController.switchToReserveTab()
    }

    fun goToReservationFormController(
        restaurantId: String,
        timestampUtcSeconds: Long,
        peopleCount: Int,
    ) {
        // timestampUtcSeconds is handed over as timestampUtc; the unit is the caller's
        // responsibility.
        goToController(
            controller = ReservationUserInfoController(
                restaurantId = restaurantId,
                timestampUtc = timestampUtcSeconds,
                peopleCount = peopleCount,
            ),
            overriddenRouter = currentTabRouter,
        )
    }

    fun goToQrSuccess(
        amountRub: Int,
        amountPoints: Int,
        tipUrl: String?,
        receiptId: String,
    ) {
        // Pushed on the root router with a 300 ms fade that keeps the previous screen attached and
        // a 100 ms fade on pop.
        goToController(
            controller = SuccessfulQrController(
                amountRub,
                amountPoints,
                tipUrl,
                receiptId,
            ),
            pushAnimation = FadeChangeHandler(300, false),
            popAnimation = FadeChangeHandler(100),
        )
    }

    fun handleNavigationParameter(parameter : RoutingParameter) {
        // Each RoutingParameter subtype is handled in exactly one branch; Gift and Birthday are
        // matched by equality rather than `is`, so they are compared as single instances.
        when (parameter) {
            is NoopRoutingParameter -> return
            is ChatRoutingParameter -> goToChat()
            is ReserveRoutingParameter ->
                goToReservationDetailsWithOperations(ReservationDetailsPayload.create(
                    operationId = parameter.operationId,
                    reserveId = parameter.reserveId,
                ))
            is OrderRoutingParameter -> goToOrderDetailsResettingCheckout(orderId = parameter.orderId, operationId = parameter.operationId)
            is NewsRoutingParameter -> {
                // Without a tab router the news branch returns silently, unlike the reserve
                // branch, which records the problem to Crashlytics.
                if (!::currentTabRouter.isInitialized) return
                goToPromotionsTab(PromotionsMainTabController.POSITION_NEWS)
                goToController(
                    controller = PromotionDetailsController(parameter.newsId),
                    overriddenRouter = currentTabRouter
                )
            }
            is EventRoutingParameter -> {
                if (!::currentTabRouter.isInitialized) return
                goToPromotionsTab(PromotionsMainTabController.POSITION_EVENTS)
                // "push" is passed as the analytics source, distinguishing this entry point from
                // in-app opens.
                goToController(
                    controller = EventDetailsController(parameter.eventId, "push"),
                    overriddenRouter = currentTabRouter
                )
            }
            is ProductRoutingParameter -> goToProductsList(parameter.restaurantId, listOf(parameter.productId), 0)
            is CategoryRoutingParameter -> goToCategory(parameter.restaurantId, parameter.categoryId)
            is TicketsRoutingParameter -> goToTickets()
            GiftRoutingParameter -> goToOrders()
            BirthdayRoutingParameter -> showBirthday()
        }
    }

    /**
     * Builds an OrderUiModel from the list item so the details screen has data to show on arrival;
     * operation.id becomes operationId and resultId becomes orderId.
     */
    fun openBuyForMoneyDetailsController(operation: OperationUiModel) {
        val orderId = operation.id
        val resultId = operation.resultId

        goToController(
            controller = BuyForMoneyDetailsController(
                operationId = orderId,
                orderId = resultId,
                model = OrderUiModel(
                    id = operation.resultId,
                    createdAt = operation.createdAt,
                    issueTime = operation.createdAt,
                    products = operation.products.map {
                        // List items carry no product id, so it is left empty, and price is
                        // widened to Double for the order model.
                        OrderProductUiModel(
                            id = "",
                            quantity = it.quantity,
                            price = it.price.toDouble(),
                            weight = it.weight,
                            name = it.name,
                            photo = it.photo
                        )
                    },
                    operationStatus = operation.status,
                    statusText = operation.statusText,
                    orderTypeTitle = userPrefs.orderTypes[operation.type.code] ?: operation.title,
                    orderNumber = operation.orderNumber ?: 0,
                    totalSumm = operation.moneyAmount,
                    summRaw = operation.moneyAmount,
                    restaurantId = operation.restaurantId,
                    restaurantName = operation.restaurantName,
                    deliveryCost = null,
                    deliveryIncludedInOrder = false,
                    deliveryAddress = "",
                    comment = operation.comment,
                    clientName = operation.clientName,
                    type = operation.type.code,
                    points = operation.pointsAmount
                ),
            ),
        )
    }

    fun goToReceiptDetails(receiptDetailsPayload: ReceiptDetailsPayload) {
        goToController(
            controller = ReceiptDetailsController(receiptDetailsPayload)
        )
    }

    fun openBuyForPointsDetailsController(operationId: String, orderId: String) {
        goToController(
            controller = BuyForPointsDetailsController(operationId, orderId)
        )
    }

    fun openReservationDetails(payload: ReservationDetailsPayload) {
        // Pushed onto the tab router, so reaching this before setTabRouter throws.
        goToController(
            controller = ReservationDetailsControllerCompose(payload),
            overriddenRouter = currentTabRouter,
        )
    }

    internal fun goToLogin() {
        // Pushed on the root router with a horizontal slide, covering the tab bar.
        appRouter.pushController(
            RouterTransaction.with(LoginController())
                .pushChangeHandler(HorizontalChangeHandler())
                .popChangeHandler(HorizontalChangeHandler())
        )
    }

    fun goToLoyaltySystem() {
        goToController(controller = LoyaltySystemController.create())
    }

    fun gotoHowLoyaltyWorksController() {
        // VerticalChangeHandler(false) keeps the previous screen attached underneath while this
        // slides in.
        goToController(
            controller = HowLoyaltyWorksController.create(),
            pushAnimation = VerticalChangeHandler(false),
            popAnimation = VerticalChangeHandler()
        )
    }

    fun goToDeleteProfile() {
        goToController(controller = DeleteProfileController.create())
    }

    fun showTicketCodeDialog(eventId: String) {

        // Shown like the QR success screen: 300 ms fade in over the current screen, 100 ms fade
        // out.
        goToController(
            controller = TicketCodeController(eventId),
            pushAnimation = FadeChangeHandler(300, false),
            popAnimation = FadeChangeHandler(100),
        )
    }

    fun goToTicketUnavailable(errorTitle: String, errorDescription: String) {
        // Instant, non-removing fades make this behave like the other dialogs on the root router.
        appRouter.pushController(
            RouterTransaction.with(TicketUnavailableDialogController(errorTitle, errorDescription))
                .pushChangeHandler(FadeChangeHandler(0, false))
                .popChangeHandler(FadeChangeHandler(0))
        )
    }

    fun goToTickets() {
        // If the current tab already shows the orders container, only its page changes to tickets
        // and nothing is popped.
        val topController = currentTabRouter.getLastController()
        if (topController?.javaClass?.simpleName == OrdersMainTabController::class.simpleName) {
            (topController as? OrdersMainTabController)?.setTab(OrdersMainTabController.POSITION_TICKETS)
            return
        }

        // Unlike goToOrders, the root router is popped only when something other than
        // MainController is on top, so an unchanged root stack is left as it is.
        if (appRouter.backstack.lastOrNull()?.controller !is MainController) {
            appRouter.popToRoot()
        }

        (appRouter.backstack.lastOrNull()?.controller as? MainController)
            ?.selectItem(R.id.miReservation)
        (currentTabRouter.getLastController() as? OrdersMainTabController)?.setTab(OrdersMainTabController.POSITION_TICKETS)
    }

    /**
     * Same as goToTickets but always pops to root and selects the history page.
     */
    fun goToOrders() {
        val topController = currentTabRouter.getLastController()
        if (topController?.javaClass?.simpleName == OrdersMainTabController::class.simpleName) {
            (topController as? OrdersMainTabController)?.setTab(OrdersMainTabController.POSITION_HISTORY)
            return
        }

        appRouter.popToRoot()
        (appRouter.backstack.lastOrNull()?.controller as? MainController)
            ?.selectItem(R.id.miReservation)
        (currentTabRouter.getLastController() as? OrdersMainTabController)?.setTab(OrdersMainTabController.POSITION_HISTORY)
    }

    fun goToDebug() {
        goToController(controller = DebugController())
    }

    companion object {
        /**
         * Single instances created once and reused by every transaction that relies on the
         * defaults in goToController and goToRestaurant.
         */
        private val DEFAULT_PUSH_ANIMATION =  OverlapHorizontalChangeHandler()
        private val DEFAULT_POP_ANIMATION = OverlapHorizontalChangeHandler()
    }
}
