/*
 * Runs a five-page onboarding flow. A ViewPager shows one child controller per page, and an
 * auto-advancing StoriesProgressView drives it: the bar's next and prev callbacks move the pager.
 * Touches on an overlay pause, rewind or skip the bar, and the bottom button advances pages until
 * the last one, then replaces the root with login. Binding the view also marks the tutorial as
 * shown and starts loading restaurants.
 */
package ru.pelvarex.russia.screen.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import com.bluelinelabs.conductor.viewpager.RouterPagerAdapter
import ru.pelvarex.russia.arch.di.koin.controller.inject
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.BaseController
import ru.pelvarex.russia.arch.util.edgetoedge.Adjustment
import ru.pelvarex.russia.arch.util.edgetoedge.Edge
import ru.pelvarex.russia.arch.util.edgetoedge.EdgeToEdgeBuilder
import ru.pelvarex.russia.arch.util.screenWidth
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.data.local.UserPrefs
import ru.pelvarex.russia.data.repository.RestaurantsRepository
import ru.pelvarex.russia.databinding.ControllerOnboardingPagerBinding
import ru.pelvarex.russia.screen.auth.login.LoginController
import ru.pelvarex.russia.widget.stories.StoriesProgressView

/**
 * Used both as the adapter's page count and as the bound for the next button's last-page check.
 */
private const val TOTAL_PAGES: Int = 5

/**
 * Onboarding pager controller
 * */
class OnboardingPagerController : BaseController() {

    class OnboardingPagerAdapter(
        host: Controller
    ) : RouterPagerAdapter(host) {
        /**
         * Each page gets its own child router whose root is an OnBoardingPageController built with
         * that page's position.
         */
        override fun configureRouter(router: Router, position: Int) {
            router.setRoot(RouterTransaction.with(OnBoardingPageController(position)))
        }

        override fun getCount() = TOTAL_PAGES

    }

    private val binding by viewBinding(ControllerOnboardingPagerBinding::bind)

    private val userPrefs: UserPrefs by inject()
        private val restaurantsRepository: RestaurantsRepository by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        return inflater.inflate(R.layout.controller_onboarding_pager, container, false)
    }

    override fun onViewBound(view: View) {
        binding.apply {
            super.onViewBound(view)
            val hostActivity = activity!!
            val hostWindow = requireNotNull(hostActivity.window) { "Activity's window must be not null" }
            // The bottom button layout takes the bottom inset as padding, and the progress bar
            // takes the top inset as margin; the Edge that ends each lambda picks which side.
            EdgeToEdgeBuilder(hostActivity.findViewById<View>(android.R.id.content)!!, hostWindow).apply {
                fit(bottomButtonLayout) {
                    adjustment = Adjustment.Padding
                    Edge.Bottom
                }
                fit(storiesProgressView) {
                    adjustment = Adjustment.Margin
                    Edge.Top
                }
                build()
            }
            val adapter = OnboardingPagerAdapter(this@OnboardingPagerController)
            viewPager.adapter = adapter
            storiesProgressView.setStoriesListener(object: StoriesProgressView.StoriesListener {
                // Advances the pager by one page unless it is already on the last page (index
                // count - 1), where it does nothing.
                override fun onNext() {
                    viewPager.currentItem.let {
                        if (adapter.count - 1 == it) return@let
                        viewPager.setCurrentItem(it + 1, true)
                    }
                }

                // Moves back one page, except on page 0, where nothing happens.
                override fun onPrev() {
                    viewPager.currentItem.let {
                        if (0 == it)return@let
                        viewPager.setCurrentItem(it - 1, true)
                    }
                }

                override fun onComplete() {
                }
            })
            // The segment count must equal the pager's page count so that segment indices line up
            // with page positions; each segment lasts 7000 ms.
            storiesProgressView.setStoriesCount(adapter.count)
            storiesProgressView.setStoryDuration(7000L)
            storiesProgressView.startStories()
            // Short tap on the left half goes back, on the right half skips; holding pauses the stories
            clickCatcherView.setOnTouchListener(object :View.OnTouchListener{
                // Time of the last ACTION_DOWN, used on release to tell a tap from a hold.
                private var downTimestamp: Long = 0

                override fun onTouch(v: View?, event: MotionEvent): Boolean {
                    // Gives up without handling the touch once the controller has no view.
                    val context = this@OnboardingPagerController.view?.context ?: return false
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // Every press pauses the bar, so a hold keeps the current page on
                            // screen.
                            storiesProgressView.pause()
                            downTimestamp = System.currentTimeMillis()
                        }
                        MotionEvent.ACTION_UP -> {
                            val now = System.currentTimeMillis()
                            // A release under 300 ms after the press counts as a tap. For example,
                            // 200 ms is a tap, while 500 ms is a hold and just resumes the bar.
                            if (now - downTimestamp < 300L) {
                                // A tap on the left half rebuilds the bar and restarts it at the
                                // previous page. The index is clamped at 0, so a tap on page 0
                                // restarts that page.
                                if (event.x < (context.screenWidth() / 2)) {
                                    storiesProgressView.setStoriesCount(adapter.count)
                                    storiesProgressView.setStoryDuration(7000L)
                                    val newItemPosition = (viewPager.currentItem - 1).coerceAtLeast(0)
                                    viewPager.setCurrentItem(newItemPosition)
                                    storiesProgressView.startStories(newItemPosition)
                                } else {
                                    // A tap on the right half ends the current segment early.
                                    storiesProgressView.skip()
                                }
                            } else {
                                storiesProgressView.resume()
                            }
                        }
                    }
                    return false
                }

            })
            // Runs each time the view is bound, not only on the first show.
            userPrefs.setShowedTutorial(true)
            restaurantsRepository.startLoadingRestaurants()

            viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageSelected(position: Int) {
                    // Position 4 is the last page, which shows the start label instead of
                    // continue.
                    if (position == 4) {
                        nextButton.setText(R.string.btn_start_work)
                    } else {
                        nextButton.setText(R.string.btn_continue)
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }
            })
            nextButton.setOnClickListener {

                // Before the last page, the button skips the bar's segment instead of setting the
                // pager directly. On the last page, login replaces the whole back stack.
                if (viewPager.currentItem < TOTAL_PAGES - 1) {
                    storiesProgressView.skip()
                    return@setOnClickListener
                }

                router.setRoot(RouterTransaction.with(LoginController()))
            }
        }
    }

    override fun onDestroyView(view: View) {
        // The progress view is destroyed before super, while the binding still refers to this
        // view.
        binding.storiesProgressView.destroy()
        super.onDestroyView(view)
    }
}
