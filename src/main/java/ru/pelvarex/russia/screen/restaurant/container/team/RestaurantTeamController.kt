/*
 * Shows a restaurant's employees as a vertical list with dividers, taking the restaurant only from
 * the repository's cache and never loading it. The restaurant id travels in the args bundle, and
 * the repository and navigator are fetched lazily from scope on first use. When a view is bound,
 * the list is wired to TeamAdapter, and a tapped row hands the full employee list and the tapped
 * position to the navigator. The empty-state text and divider are shown only when the cached
 * restaurant has no employees.
 */
package ru.pelvarex.russia.screen.restaurant.container.team

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import kotlin.LazyThreadSafetyMode
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.BaseController
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.arch.util.arguments
import ru.pelvarex.russia.arch.view.SimpleDividerItemDecoration
import ru.pelvarex.russia.data.repository.RestaurantsRepository
import ru.pelvarex.russia.databinding.ControllerRestaurantTeamBinding

private const val KEY_RESTAURANT_ID = "restaurantId"

class RestaurantTeamController(args: Bundle) : BaseController(args) {

    /**
     * Packs the id into the bundle so that the Bundle constructor, which Conductor uses to
     * recreate controllers, can always recover it.
     */
    constructor(restaurantId: String) : this(bundleOf(KEY_RESTAURANT_ID to restaurantId))

    private val restaurantsRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scope.get<RestaurantsRepository>()
    }

    private val navigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { scope.get<ConductorNavigator>() }

    private val binding: ControllerRestaurantTeamBinding by viewBinding(ControllerRestaurantTeamBinding::bind)

    private val restaurantId: String by arguments(KEY_RESTAURANT_ID)

    /**
     * Created once per controller and reattached to each new view in onViewBound.
     */
    private val adapter by lazy { TeamAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?
    ): View = inflater.inflate(R.layout.controller_restaurant_team, container, false)

    override fun onViewBound(view: View) {
        super.onViewBound(view)

        binding.teamRecyclerView.adapter = adapter
        binding.teamRecyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.teamRecyclerView.addItemDecoration(SimpleDividerItemDecoration(view.context))

        // If the restaurant is not cached, binding stops here, so the list stays empty and the
        // empty-state views keep their layout visibility.
        val restaurant = restaurantsRepository.getCachedRestaurant(restaurantId) ?: return

        adapter.items = restaurant.employees
        // The list passed in is the adapter's current items, which here is restaurant.employees.
        adapter.itemClickListener = { items, position ->
            navigator.goToEmployeesList(
                restaurantId,
                items,
                position
            )
        }

        binding.emptyTextView.visibility =
            if (restaurant.employees.isNotEmpty()) View.GONE else View.VISIBLE
        binding.emptyDivider.visibility =
            if (restaurant.employees.isNotEmpty()) View.GONE else View.VISIBLE

    }
}
