/*
 * Shows the shopping cart screen and forwards every user action to the presenter; the presenter
 * pushes back a CartScreenState, and renderState redraws the whole screen from it. Dependencies
 * are pulled from scope lazily and passed to the presenter the first time it is read. onViewBound
 * must set up the list and the tabs before any renderState call, because renderState selects tabs
 * through lateinit fields, which throw if they were never assigned. The adapter is created on the
 * first Data state and reused after that, even when the view is bound again.
 */
package ru.pelvarex.russia.screen.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import java.util.Locale
import ru.pelvarex.russia.R
import ru.pelvarex.russia.analytics.Analytics
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.arch.mvp.BaseMvpController
import ru.pelvarex.russia.arch.util.edgetoedge.Adjustment
import ru.pelvarex.russia.arch.util.edgetoedge.Edge
import ru.pelvarex.russia.arch.util.edgetoedge.EdgeToEdgeBuilder
import ru.pelvarex.russia.arch.util.hideKeyboard
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener
import ru.pelvarex.russia.arch.util.throwOrCrashlytics
import ru.pelvarex.russia.arch.view.SimpleDividerItemDecoration
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.data.local.UserPrefs
import ru.pelvarex.russia.data.model.getHoursOfWork
import ru.pelvarex.russia.data.model.isWorkingToday
import ru.pelvarex.russia.data.repository.CartRepository
import ru.pelvarex.russia.data.repository.CartState
import ru.pelvarex.russia.databinding.ControllerCartBinding

class CartController : BaseMvpController<CartContract.View, CartContract.Presenter>(Bundle.EMPTY),
    CartContract.View {

    /**
     * Each dependency is resolved from scope on first read, which in practice happens when the
     * presenter is built.
     */
    private val cartRepository: CartRepository by lazy { scope.get() }
    private val userPrefs: UserPrefs by lazy { scope.get() }
    private val navigator: ConductorNavigator by lazy { scope.get() }
    private val analytics: Analytics by lazy { scope.get() }

    private val binding by viewBinding(ControllerCartBinding::bind)

    /**
     * Built once per controller, so all later view bindings talk to the same presenter instance.
     */
    override val presenter: CartContract.Presenter by lazy {
        CartPresenter(cartRepository, userPrefs, navigator, analytics)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        // attachToRoot is false so inflate returns the layout root rather than the container.
        return inflater.inflate(
            R.layout.controller_cart,
            container,
            false
        )
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        hideKeyboard()

        // Throws if the controller is not attached to an activity; a null window fails the require
        // with an IllegalArgumentException.
        val activity = activity!!
        val window = activity.window
        require(window != null) { "Activity's window must be not null" }
        // The title is fitted to the top edge with the builder's default adjustment, while the
        // clear button is moved by margin instead; build applies both.
        EdgeToEdgeBuilder(
            view = activity.findViewById(android.R.id.content)!!,
            window = window,
        ).apply {
            fit(binding.tvToolbarTitle) { Edge.Top }
            fit(binding.btnClearCart) {
                adjustment = Adjustment.Margin
                Edge.Top
            }
            build()
        }

        with(binding) {
            btnClearCart.setThrottleOnClickListener {
                presenter.processClearCartClick()
            }
        }
        setupProductsList()
        setupTabs()
        binding.vCartTotals.setOnMakeOrderButtonListener {
            presenter.processMakeOrderClick()
        }
    }

    override fun renderState(state: CartScreenState) {
        val cartState = state.cartState
        // The empty state hides all cart content and shows the empty view; vLoading and
        // groupCartContent are left as they were.
        if (cartState is CartState.EMPTY) {

            with(binding) {
                restaurantNameTextView.isVisible = false // Название ресторана
                groupCartEmpty.isVisible = true // Пустой вид
                vCartTotals.isVisible = false // Итоги заказа
                tabLayoutOrderType.isVisible = false // Переключатель способа оформления
                tabLayoutOrderTypeDivider.isVisible = false
                tabLayoutOrderType.isVisible = false // Переключатель способа оформления
                tabLayoutOrderTypeDivider.isVisible = false
                btnClearCart.isVisible = false // Кнопка очистки корзины
                rvCart.isVisible = false
                lunchDescription.isVisible = false // Описание лэнча
            }

        } else {
            binding.rvCart.isVisible = true
            when (cartState) {
                is CartState.Data -> {
                    // Indices follow the add order in setupTabs: 0 is delivery, 1 is pickup and 2
                    // is lunch. Pickup is never hidden here. A null flag counts as false, and only
                    // the tab view is hidden, not the tab itself.
                    binding.tabLayoutOrderType.getTabAt(0)?.view?.isVisible = cartState.restaurant.hasDelivery == true
                    binding.tabLayoutOrderType.getTabAt(2)?.view?.isVisible = cartState.restaurant.hasLunch == true

                    // A newly bound RecyclerView has no adapter, so the existing adapter is
                    // attached again; the inequality check avoids resetting it on every render.
                    if (!::cartAdapter.isInitialized) setupCartAdapter()
                    if (binding.rvCart.adapter != cartAdapter) binding.rvCart.adapter = cartAdapter

                    with(binding) {
                        binding.restaurantNameTextView.text = cartState.restaurant.title // Название ресторана
                        binding.restaurantNameTextView.isVisible = true
                        val isWorkingToday = cartState.restaurant.lunchSchedule.isWorkingToday()
                        val (localTimeFrom, localTimeTo) = cartState.restaurant.lunchSchedule.getHoursOfWork()

                        // The lunch hint appears only in LUNCH mode on a day the lunch schedule
                        // marks as working, for example "Доступен с 12:00 до 16:00".
                        if (cartState.checkoutMode == CheckoutModes.LUNCH && isWorkingToday) {

                            lunchDescription.isVisible = true // Описание лэнча
                            lunchDescriptionText.text =
                                "Доступен с $localTimeFrom до $localTimeTo, забронируем вам стол"
                        } else {
                            lunchDescription.isVisible = false // Описание лэнча
                        }

                        // Falls back to a string resource when the restaurant has no title of its
                        // own.
                        val basketOffersTitle =
                            cartState.restaurant.basketAdditionalOfferTitle ?: requireContext().getString(
                                R.string.maybe_you_will_want_to_try
                            )
                        val baseItems = cartState.cartItemsWithDiscounts.map { CartAdapter.CartUiItem.Product(it) }
                        // Specials become one trailing item, added only when the list is non-null
                        // and non-empty; three products plus two specials give four rows: three
                        // Product items and one SpecialList.
                        val specialItems =
                            state.filteredSpecialProducts?.takeIf { it.isNotEmpty() }
                                ?.let { list -> listOf(CartAdapter.CartUiItem.SpecialList(list, basketOffersTitle)) }
                                ?: emptyList()
                        cartAdapter.submitList(baseItems + specialItems)

                        groupCartEmpty.isVisible = false // Пустой вид
                        vCartTotals.isVisible = true // Итоги заказа
                        tabLayoutOrderType.isVisible = true // Переключатель способа оформления
                        tabLayoutOrderTypeDivider.isVisible = true

                        vCartTotals.setModel(cartState.totals)
                        btnClearCart.isVisible = true // Кнопка очистки корзины
                        groupCartContent.isVisible = true

                        // Both flags were set to true just above, so the totals stay visible here.
                        vCartTotals.isVisible = vCartTotals.isVisible && groupCartContent.isVisible
                        vLoading.isVisible = false // Состояние загрузки

                        tabLayoutOrderType.isVisible = true // Переключатель способа оформления
                        tabLayoutOrderTypeDivider.isVisible = true

                        // Selecting a tab that is not yet selected fires onTabSelected, which
                        // sends the mode back to the presenter; the isSelected checks skip the
                        // call when the tab already matches the state. Other modes leave the tabs
                        // as they are.
                        when (cartState.checkoutMode) {
                            CheckoutModes.DELIVERY -> {
                                if (!tabDelivery.isSelected) tabDelivery.select()
                            }

                            CheckoutModes.TAKEOUT -> {
                                if (!tabPickup.isSelected) tabPickup.select()
                            }

                            CheckoutModes.LUNCH -> {
                                if (!tabLunch.isSelected) tabLunch.select()
                            }

                            else -> Unit
                        }
                    }
                }

                else -> {
                    // Неизвестное состояние корзины
                    IllegalArgumentException("New cart state?").throwOrCrashlytics()
                }
            }
        }
    }

    /**
     * Runs once per view binding; calling addItemDecoration again on the same RecyclerView would
     * add a second divider.
     */
    private fun setupProductsList() {
        binding.rvCart.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.rvCart.addItemDecoration(
            SimpleDividerItemDecoration(
                requireContext(),
                R.drawable.divider_horizontal_transparent_white
            )
        )
    }

    private lateinit var cartAdapter: CartAdapter
    /**
     * Each listener forwards the adapter's callback to the presenter unchanged.
     */
    private fun setupCartAdapter() {
        cartAdapter = CartAdapter()
        cartAdapter.countChangedListener = { uiItem, newCount ->
            presenter.onItemCountChange(uiItem, newCount)
        }
        cartAdapter.itemRemovedListener = { uiItem ->
            presenter.onItemRemoved(uiItem)
        }
        cartAdapter.productClickListener = { product ->
            presenter.goToProduct(product)
        }
    }

    lateinit var tabDelivery: TabLayout.Tab
    lateinit var tabPickup: TabLayout.Tab
    lateinit var tabLunch: TabLayout.Tab
    /**
     * The add order sets the tab indices that renderState uses to hide delivery and lunch. Tab
     * labels are uppercased with the default locale.
     */
    private fun setupTabs() {
        tabDelivery =
            binding.tabLayoutOrderType.newTab().setText("Доставка".uppercase(Locale.getDefault()))
        tabPickup =
            binding.tabLayoutOrderType.newTab().setText("Самовывоз".uppercase(Locale.getDefault()))
        tabLunch =
            binding.tabLayoutOrderType.newTab().setText("Ланч в ресторане".uppercase(Locale.getDefault()))
        binding.tabLayoutOrderType.addTab(tabDelivery)
        binding.tabLayoutOrderType.addTab(tabPickup)
        binding.tabLayoutOrderType.addTab(tabLunch)
        // Because the listener is attached after the tabs are added, the automatic selection of
        // the first added tab reaches no listener.
        binding.tabLayoutOrderType.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The tab is matched against the three stored tabs; any other tab returns without
                // notifying the presenter.
                val checkoutMode = when (tab) {
                    tabPickup -> CheckoutModes.TAKEOUT
                    tabDelivery -> CheckoutModes.DELIVERY
                    tabLunch -> CheckoutModes.LUNCH
                    else -> null
                } ?: return
                presenter.processCheckoutModeSelected(checkoutMode)
            }

            // Reselecting or leaving a tab is ignored; only a new selection changes the checkout
            // mode.
            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })
    }
}
