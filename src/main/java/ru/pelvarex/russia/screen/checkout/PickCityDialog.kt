/*
 * Shows a full-screen list of delivery cities for one restaurant and hands the tapped city back to
 * the controller that opened it. The bundle passed at construction carries the restaurant and
 * current city ids, which the argument delegates read back. When the view is bound, the cities are
 * loaded from the repository into the adapter. The row matching the current city id is marked. A
 * tap notifies the target controller through OnCityChosenListener and then pops this dialog from
 * the router.
 */
package ru.pelvarex.russia.screen.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.Controller
import kotlinx.coroutines.isActive
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.BaseController
import ru.pelvarex.russia.arch.di.koin.controller.inject
import ru.pelvarex.russia.arch.util.arguments
import ru.pelvarex.russia.arch.util.edgetoedge.Adjustment
import ru.pelvarex.russia.arch.util.edgetoedge.Edge
import ru.pelvarex.russia.arch.util.edgetoedge.EdgeToEdgeBuilder
import ru.pelvarex.russia.arch.util.messageForUser
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.data.api.dto.order.DeliveryCitiesResponseDto
import ru.pelvarex.russia.databinding.ControllerPickDeliveryCityBinding
import ru.pelvarex.russia.databinding.ItemDeliveryCityBinding

class PickCityDialog : BaseController {

    interface OnCityChosenListener {

        fun onCityChosen(city: DeliveryCitiesResponseDto)
    }

    private val restaurantId: String by arguments("restaurant_id")

    internal val cityId: String? by arguments("city_id")

    private val deliveryRepository: DeliveryRepository by inject()

    private val binding: ControllerPickDeliveryCityBinding by viewBinding(
        ControllerPickDeliveryCityBinding::bind
    )

    /**
     * Built once per controller instance on first access, so it keeps its items across view
     * re-binds. If the target is null or does not implement the listener, the tap is ignored, but
     * the dialog still closes.
     */
    private val adapter by lazy {
        CitiesAdapter { item ->
            (targetController as? OnCityChosenListener)?.onCityChosen(item)
            router.popController(this@PickCityDialog)
        }.apply {
            selectedCityId = cityId
        }
    }

    /**
     * Packs the arguments into the bundle so the Bundle constructor below can rebuild the
     * controller with the same values. The secondary "city_id" entry may be null.
     */
    constructor(restaurantId: String, selectedCityId: String?, targetController: Controller) :
            this(bundle = bundleOf("restaurant_id" to restaurantId, "city_id" to selectedCityId)) {
        setTargetController(targetController)
    }

    constructor(bundle: Bundle) : super(bundle)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?
    ): View {
        return inflater.inflate(R.layout.controller_pick_delivery_city, container, false)
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        binding.btnBack.setThrottleOnClickListener {
            router.popController(this)
        }

        // Padding is applied at the top of the root and the bottom of the list, so the header
        // clears the status bar and the last rows clear the navigation bar. The content view is
        // force-unwrapped and throws if it is missing.
        val activity = checkNotNull(activity)
        val window = requireNotNull(activity.window) { "Activity's window must be not null" }
        EdgeToEdgeBuilder(activity.findViewById<View>(android.R.id.content)!!, window).apply {
            fit(binding.root) {
                adjustment = Adjustment.Padding

                Edge.Top
            }

            fit(binding.citiesRecyclerView) {
                adjustment = Adjustment.Padding

                Edge.Bottom
            }
        }.build()

        binding.citiesRecyclerView.adapter = adapter
        binding.citiesRecyclerView.layoutManager = LinearLayoutManager(view.context)

        // Catching Exception also catches cancellation. The isActive check makes a cancelled load
        // return silently instead of showing a toast.
        lifecycleScope.launchWhenCreated {
            try {
                val cities = deliveryRepository.getCities(restaurantId)
                adapter.items = cities
            } catch (e: Exception) {
                if (!isActive) return@launchWhenCreated
                showToast(e.messageForUser)
            }
        }
    }

    class CitiesAdapter(
        private val onItemClick: (DeliveryCitiesResponseDto) -> Unit,
    ) : RecyclerView.Adapter<CitiesAdapter.DeliveryCityViewHolder>() {

        var selectedCityId: String? = null

        /**
         * Each assignment replaces the whole list, and notifyDataSetChanged rebinds every visible
         * row.
         */
        var items: List<DeliveryCitiesResponseDto> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeliveryCityViewHolder {
            return DeliveryCityViewHolder(parent, onItemClick)
        }

        override fun onBindViewHolder(holder: DeliveryCityViewHolder, position: Int) {
            // Marks a row by id equality. For example, with selectedCityId "7" and item ids "3"
            // and "7", only the second row shows selectedView.
            holder.bind(items[position], items[position].id == selectedCityId)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        class DeliveryCityViewHolder(
            parent: ViewGroup,
            private val onItemClick: (DeliveryCitiesResponseDto) -> Unit
        ) : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_delivery_city, parent, false)
        ) {

            private val binding = ItemDeliveryCityBinding.bind(itemView)

            fun bind(item: DeliveryCitiesResponseDto, isSelected: Boolean) {
                binding.nameTextView.text = item.name
                binding.selectedView.isVisible = isSelected
                // The listener is set again on every bind, so a recycled holder reports its
                // current item rather than a stale one.
                binding.root.setThrottleOnClickListener {
                    onItemClick(item)
                }
            }
        }
    }
}

private const val KEY_RESTAURANT_ID = "restaurant_id"
private const val KEY_CITY_ID = "city_id"
