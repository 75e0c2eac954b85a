/*
 * Shows a full-screen list of delivery streets for one restaurant and city, filters it live by a
 * search field, and hands the tapped street back to the target controller. The arguments travel in
 * the args bundle and are read lazily through stringArgument delegates. After the view is bound, a
 * coroutine in lifecycleScope loads the streets. Every text change and the finished load go
 * through updateFilter, which pushes the filtered list into StreetsAdapter. A tap calls
 * OnStreetChosenListener on the target and then pops this controller.
 */
package ru.pelvarex.russia.screen.checkout

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.Controller
import kotlin.reflect.KProperty
import ru.pelvarex.russia.arch.di.koin.controller.inject
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.BaseController
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.arch.util.BundleExtractorDelegate
import ru.pelvarex.russia.arch.util.messageForUser
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener
import ru.pelvarex.russia.arch.util.edgetoedge.Adjustment
import ru.pelvarex.russia.arch.util.edgetoedge.Edge
import ru.pelvarex.russia.arch.util.edgetoedge.EdgeToEdgeBuilder
import ru.pelvarex.russia.data.api.dto.order.DeliveryStreetsResponseDto
import ru.pelvarex.russia.databinding.ControllerPickDeliveryStreetBinding
import ru.pelvarex.russia.databinding.ItemDeliveryStreetBinding

private const val KEY_RESTAURANT_ID = "restaurant_id"
private const val KEY_CITY_ID = "city_id"
private const val KEY_STREET_ID = "street_id"

class PickStreetDialog(
    bundle: Bundle
) : BaseController(bundle) {

    /**
     * Convenience constructor for callers. It packs the three ids into the bundle so the primary
     * constructor can rebuild the dialog from it, and it records the controller that will receive
     * the chosen street.
     */
    constructor(
        restaurantId: String,
        cityId: String,
        streetId: String,
        targetController: Controller
    ) : this(
        bundleOf(
            ARG_RESTAURANT_ID to restaurantId,
            ARG_CITY_ID to cityId,
            ARG_STREET_ID to streetId
        )
    ) {
        this.targetController = targetController
    }

    /**
     * The target controller implements this to receive the pick. If the target does not implement
     * it, the dialog still closes but no one is told which street was chosen.
     */
    interface OnStreetChosenListener {
        fun onStreetChosen(street: DeliveryStreetsResponseDto)
    }

    private val restaurantId: String by stringArgument(ARG_RESTAURANT_ID)

    private val cityId: String by stringArgument(ARG_CITY_ID)

    /**
     * Unlike the other two ids this is internal. It only marks the current street in the list and
     * plays no part in filtering.
     */
    internal val streetId: String by stringArgument(ARG_STREET_ID)

    private val deliveryRepository: DeliveryRepository by inject()

    /**
     * Holds the full list from the repository and stays empty until the load finishes. query keeps
     * the last search text, so the loaded list can be filtered by whatever the user typed while
     * waiting.
     */
    private var streets: List<DeliveryStreetsResponseDto> = emptyList()
    private var query: String = ""

    private val binding: ControllerPickDeliveryStreetBinding by viewBinding(ControllerPickDeliveryStreetBinding::bind)
    /**
     * The adapter is built on first access in onViewBound, so selectedStreetId is copied from the
     * arguments only once.
     */
    private val adapter: StreetsAdapter by lazy {
        StreetsAdapter(
            onItemClick = { item ->
                (targetController as? OnStreetChosenListener)?.onStreetChosen(item)
                router.popController(this)
            }
        ).apply { this.selectedStreetId = streetId }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?
    ): View = inflater.inflate(R.layout.controller_pick_delivery_street, container, false)

    override fun onViewBound(view: View) {
        super.onViewBound(view)

        binding.btnBack.setThrottleOnClickListener { router.popController(this) }

        // These lines need an attached activity. If it or its window is missing, the !! and
        // requireNotNull throw instead of skipping the inset setup.
        val currentActivity = activity!!
        val window = requireNotNull(currentActivity.window) { "Activity's window must be not null" }
        // The root gets top padding and the list gets bottom padding, so the header and the last
        // rows are adjusted separately.
        EdgeToEdgeBuilder(currentActivity.findViewById<View>(android.R.id.content)!!, window).apply {
            binding.root.fit {
                adjustment = Adjustment.Padding
                Edge.Top
            }
            binding.streetsRecyclerView.fit {
                adjustment = Adjustment.Padding
                Edge.Bottom
            }
        }.build()

        binding.streetsRecyclerView.adapter = adapter
        binding.streetsRecyclerView.layoutManager = LinearLayoutManager(view.context)

        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Fires on every keystroke. Before the load ends it filters the empty list, which
            // loses nothing because the query is stored for later.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateFilter(s?.toString().orEmpty())
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Any exception from getStreets is shown as a toast. streets then stays empty, so the list
        // shows no rows.
        lifecycleScope.launchWhenCreated {
            try {
                streets = deliveryRepository.getStreets(restaurantId, cityId)
                updateFilter(query)
            } catch (exception: Exception) {
                showToast(exception.messageForUser)
            }
        }
    }

    /**
     * Matches a case-insensitive substring of the street name. For example, query "len" keeps both
     * "Lenina" and "LENSKAYA". An empty query keeps every street, since any name contains "".
     */
    private fun updateFilter(query: String) {
        this.query = query
        adapter.items = streets.filter { it.name.contains(query, ignoreCase = true) }
    }

    class StreetsAdapter(
        private val onItemClick: (DeliveryStreetsResponseDto) -> Unit
    ) : RecyclerView.Adapter<StreetsAdapter.DeliveryStreetViewHolder>() {

        var items: List<DeliveryStreetsResponseDto> = emptyList()
            set(value) {
                field = value
                // Each assignment redraws the whole list, so every keystroke rebinds all visible
                // rows.
                notifyDataSetChanged()
            }
        var selectedStreetId: String = ""

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): DeliveryStreetViewHolder = DeliveryStreetViewHolder(parent, onItemClick)

        /**
         * A row is marked when its id equals selectedStreetId, the id passed in when the dialog
         * was opened.
         */
        override fun onBindViewHolder(
            holder: DeliveryStreetViewHolder,
            position: Int
        ) = holder.bind(items[position], items[position].id == selectedStreetId)

        override fun getItemCount(): Int = items.size

        class DeliveryStreetViewHolder(
            parent: ViewGroup,
            private val onItemClick: (DeliveryStreetsResponseDto) -> Unit
        ) : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_delivery_street,
                parent,
                false
            )
        ) {
            private val binding: ItemDeliveryStreetBinding = ItemDeliveryStreetBinding.bind(itemView)

            fun bind(item: DeliveryStreetsResponseDto, isSelected: Boolean) {
                binding.nameTextView.text = item.name
                binding.selectedView.isVisible = isSelected
                // The listener is replaced on every bind, so a recycled row always reports the
                // item it currently shows.
                binding.root.setThrottleOnClickListener {
                    onItemClick(item)
                }
            }
        }
    }

    companion object {
        private const val ARG_RESTAURANT_ID = "restaurant_id"
        private const val ARG_CITY_ID = "city_id"
        private const val ARG_STREET_ID = "street_id"

        // Reads a required String value from the controller's args bundle.
        private fun stringArgument(key: String) =
            BundleExtractorDelegate { thisRef: Controller, _: KProperty<*> ->
                val value = thisRef.args.get(key)
                // A missing key passes this check and reaches the cast below. There a null value
                // also fails, because the property type is a non-null String.
                if (value != null && value !is String) {
                    throw ClassCastException("Property for $key has different class type")
                }
                value as String
            }
    }
}
