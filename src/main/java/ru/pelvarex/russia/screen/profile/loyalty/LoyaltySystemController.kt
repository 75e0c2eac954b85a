/*
 * Shows the saved user's loyalty levels as swipeable pages, with the shown level's discounts and
 * features below them. On each view bind it reads the user from UserPrefs, drops manual levels and
 * builds one LoyaltyPageItem per remaining level, using the following level for thresholds. A
 * page-change callback then fills the discount and cashback texts, colours and features list for
 * the level at the selected position. Pages and the callback both index the same filtered list, so
 * their positions match. The features adapter is a field that outlives each view, so it is
 * attached in onViewBound and detached in onDestroyView.
 */
package ru.pelvarex.russia.screen.profile.loyalty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import ru.pelvarex.russia.arch.di.koin.controller.inject
import timber.log.Timber
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.BaseController
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.arch.util.edgetoedge.Adjustment
import ru.pelvarex.russia.arch.util.edgetoedge.Edge
import ru.pelvarex.russia.arch.util.edgetoedge.EdgeToEdgeBuilder
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.data.local.UserPrefs
import ru.pelvarex.russia.databinding.ControllerLoyaltySystemBinding

class LoyaltySystemController : BaseController() {

    companion object {
        fun create() = LoyaltySystemController()
    }

    private val binding by viewBinding(ControllerLoyaltySystemBinding::bind)

    private val userPrefs: UserPrefs by inject()

    private val navigator: ConductorNavigator by inject()

    private val featuresAdapter = LoyalityFeaturesAdapter()

    override fun onDestroyView(view: View) {
        // Binds the passed view directly and unhooks the adapter, so the RecyclerView of a
        // destroyed view is no longer attached to the long-lived featuresAdapter.
        ControllerLoyaltySystemBinding.bind(view).featuresRecyclerView.adapter = null
        super.onDestroyView(view)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup,
        savedViewState: Bundle?
    ): View = inflater.inflate(R.layout.controller_loyalty_system, container, false)

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        binding.btnBack.setThrottleOnClickListener { navigator.goBack() }

        val window = activity!!.window ?: throw IllegalArgumentException("Activity's window must be not null")
        // The toolbar gets a top margin and the root a bottom inset, so content stays clear of the
        // system bars.
        EdgeToEdgeBuilder(activity!!.findViewById<View>(android.R.id.content)!!, window).apply {
            fit(binding.toolbarLayout) {
                adjustment = Adjustment.Margin
                Edge.TopArc
            }
            fit(binding.root) { Edge.Bottom }
            build()
        }

        binding.featuresRecyclerView.adapter = featuresAdapter
        binding.featuresRecyclerView.layoutManager = LinearLayoutManager(view.context)

        // Any missing user, level list, level id or unknown current level ends setup here, leaving
        // the pager and features list empty.
        val user = userPrefs.user ?: return
        val loyaltyLevels = user.loyaltyLevels?.takeIf { it.isNotEmpty() } ?: return
        val levelId = user.loyaltyLevelId ?: return
        val initialLevel = loyaltyLevels.firstOrNull { it.id == levelId } ?: return
        // Only isManual == true is excluded; levels whose flag is null stay as pages.
        val withOutManual = loyaltyLevels.filterNot { it.isManual == true }
        withOutManual.forEach {
            Timber.tag("LOYALTYDBG").e(it.toString())
        }
        Timber.tag("LOYALTYDBG").e("moneySpent: ${user.moneySpent}")
        val pages = withOutManual.mapIndexed { index, loyaltyDto ->
            val nextLevel = withOutManual.getOrNull(index + 1)
            // True when spending already reaches the next level's minimum, so this page is behind
            // the user; on the last level the Int.MAX_VALUE fallback keeps it false. Example with
            // minimums 0, 10000, 30000 and 15000 spent: page 0 is past (progress 100, userSpend
            // 0), page 1 is reached (progress 15000*100/30000 = 50), page 2 is neither (progress
            // -1, userSpend 15000).
            val isLastNotReachedLevel = user.moneySpent >= (nextLevel?.min?.toInt() ?: Int.MAX_VALUE)
            // A level without a minimum falls back to Int.MAX_VALUE and so never counts as
            // reached.
            val isReachedLevel = user.moneySpent >= (loyaltyDto.min?.toInt() ?: Int.MAX_VALUE)
            LoyaltyPageItem(
                name = loyaltyDto.name ?: "",
                leftUntilThisLevel = loyaltyDto.sumLeftToLevel ?: -1,
                leftUntilNextLevel = nextLevel?.sumLeftToLevel ?: -1,
                currentDiscountPercent = loyaltyDto.discount?.toInt() ?: 0,
                nextDiscountPercent = nextLevel?.discount?.toInt() ?: -1,
                currentMin = loyaltyDto.min?.toInt() ?: 0,
                nextLevelMin = nextLevel?.min?.toInt() ?: -1,

                isReached = isReachedLevel,
                isPast = isLastNotReachedLevel,
                progress = when {
                    isLastNotReachedLevel -> 100
                    // On the reached last level the divisor falls back to Int.MAX_VALUE, so
                    // progress comes out as 0 for any realistic spend.
                    isReachedLevel -> user.moneySpent * 100 / (nextLevel?.min?.toInt() ?: Int.MAX_VALUE)
                    else -> -1
                },
                userSpend = if (isLastNotReachedLevel) loyaltyDto.min?.toInt() ?: 0 else user.moneySpent,
                isLast = nextLevel == null
            )
        }
        binding.viewPager.adapter = LoyaltyPagesAdapter().apply {
            items = pages
        }
        binding.indicatorTabLayout.let {
            // The empty configure block leaves the tabs without text, so they only show one
            // indicator per page.
            TabLayoutMediator(it, binding.viewPager) { _, _ -> }.attach()
        }
        binding.viewPager.apply {
            val onPageChange = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Position maps straight into withOutManual because pages were built from that
                    // list in the same order.
                    val pageDto = withOutManual[position]
                    val isSelectedLevel = user.loyaltyLevelId == pageDto.id
                    binding.menuDiscountValueTextView.text = pageDto.formattedDiscount
                    binding.cashBackCheckueValueTextView.text = pageDto.formattedChequeCourse
                    binding.cashBackOrderValueTextView.text = pageDto.formattedOrderCourse

                    val menuDiscountViews = listOf(
                        binding.commonMenuDiscountTitleTextView,
                        binding.menuDiscountValueTextView,
                        binding.chequeCashbackTitleTextView,
                        binding.cashBackCheckueValueTextView,
                        binding.orderCashbackTitleTextView,
                        binding.cashBackOrderValueTextView,
                    )
                    val menuDiscountSubtitleViews = listOf(
                        binding.commonMenuDiscountSubtitleTextView,
                        binding.chequeCashbackSubtitleTextView,
                        binding.orderCashbackSubtitleTextView,

                    )

                    // Only the user's own level is shown in normal colours; any other level greys
                    // out titles, values and subtitles alike.
                    if (!isSelectedLevel) {
                        (menuDiscountViews + menuDiscountSubtitleViews).forEach {
                            it.setTextColor(ContextCompat.getColor(view.context, R.color.primary_button_text_disabled))
                        }
                    } else {
                        menuDiscountViews.forEach {
                            it.setTextColor(ContextCompat.getColor(view.context, R.color.white))
                        }
                        menuDiscountSubtitleViews.forEach {
                            it.setTextColor(ContextCompat.getColor(view.context, R.color.chester_main_secondary_text2))
                        }
                    }

                    // Features are kept when they have no city or match the user's city, then
                    // grouped by category title in order of first appearance; each group gives a
                    // header row followed by its feature rows, groups with a null title are
                    // dropped, and null features give an empty list.
                    featuresAdapter.items = (
                        pageDto.features?.filter {
                            it.cityId == null || it.cityId == user.cityId
                        }?.groupBy {
                            it.categoryTitle
                        }?.flatMap { (categoryName, categoryDto) ->
                            if (categoryName == null) return@flatMap emptyList<FeatureItem>()
                            listOf(
                                CategoryFeatureItem(
                                    categoryName,
                                    isSelectedLevel
                                )
                            ) + categoryDto.map {
                                DataFeatureItem(
                                    it.name ?: "",
                                    it.description ?: "",
                                    it.photoUrl ?: "",
                                    false,
                                    isSelectedLevel
                                )
                            }
                        } ?: listOf()
                    )
                }
            }
            registerOnPageChangeCallback(onPageChange)
            // Jumps without animation to the user's current level.
            setCurrentItem(withOutManual.indexOf(initialLevel), false)
            // The pager selects its first page only during its first layout, after the features
            // list was measured empty, and the list would keep no rows: a page is filled now.
            if (withOutManual.isNotEmpty()) onPageChange.onPageSelected(currentItem)
        }

        // Throttled so rapid taps don't open the explanation screen more than once.
        binding.howItWorksButton.setThrottleOnClickListener {
            navigator.gotoHowLoyaltyWorksController()
        }
    }
}
