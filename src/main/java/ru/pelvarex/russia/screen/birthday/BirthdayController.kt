/*
 * Shows the user's birthday gifts for their current loyalty level in a bottom dialog over a
 * tappable shadow. When the view is bound, onViewBound pads the dialog for the bottom inset, fades
 * in the shadow and slides the dialog up. It then renders the cached user from UserPrefs at once,
 * fetches the profile, saves it and renders it again. Tapping the shadow or either button pops
 * this controller, and the reserve button also switches to the restaurants tab. The adapter lives
 * as long as the controller and is detached from each destroyed view.
 */
package ru.pelvarex.russia.screen.birthday

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ru.pelvarex.russia.arch.di.koin.controller.inject
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.BaseController
import ru.pelvarex.russia.arch.ConductorNavigator
import ru.pelvarex.russia.arch.util.edgetoedge.Adjustment
import ru.pelvarex.russia.arch.util.edgetoedge.Edge
import ru.pelvarex.russia.arch.util.edgetoedge.EdgeToEdgeBuilder
import ru.pelvarex.russia.arch.util.messageForUser
import ru.pelvarex.russia.arch.util.setThrottleOnClickListener
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.data.api.ApiService
import ru.pelvarex.russia.data.api.dto.User
import ru.pelvarex.russia.data.api.dto.toModel
import ru.pelvarex.russia.data.local.UserPrefs
import ru.pelvarex.russia.databinding.ControllerBirthdayBinding
import ru.pelvarex.russia.screen.profile.loyalty.DataFeatureItem
import ru.pelvarex.russia.screen.profile.loyalty.LoyalityFeaturesAdapter

class BirthdayController : BaseController() {

    private val binding by viewBinding(ControllerBirthdayBinding::bind)
    private val featuresAdapter = LoyalityFeaturesAdapter()
    private val userPrefs: UserPrefs by inject()
    private val apiService: ApiService by inject()
    private val navigator: ConductorNavigator by inject()

    override fun onDestroyView(view: View) {
        // The adapter is a controller field that outlives the view, so it is unset here to let the
        // RecyclerView release it.
        ControllerBirthdayBinding.bind(view).featuresRecyclerView.adapter = null
        super.onDestroyView(view)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        return inflater.inflate(R.layout.controller_birthday, container, false)
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        val activity = activity!!
        val window = requireNotNull(activity.window) { "Activity's window must be not null" }
        EdgeToEdgeBuilder(
            activity.findViewById<View>(android.R.id.content)!!,
            window
        ).apply {
            // Pads the dialog layout by the bottom edge inset so its buttons stay clear of the
            // system bar.
            fit(binding.bottomDialogLayout) {
                adjustment = Adjustment.Padding
                Edge.Bottom
            }
        }.build()

        binding.vShadow.setOnClickListener {
            router.popController(this@BirthdayController)
        }

        // Both animations return early if their view is already visible, so only a hidden shadow
        // or dialog is animated in.
        animateShadowVisibility(true)
        animateSlideUp(binding.bottomDialogLayout, false)

        binding.featuresRecyclerView.adapter = featuresAdapter
        binding.featuresRecyclerView.layoutManager = LinearLayoutManager(view.context)

        // Cached data is drawn first so the dialog has content while the request runs; if the
        // request fails, that content stays.
        lifecycleScope.launch {
            userPrefs.user?.let {
                renderData(it)
            }
            try {
                val user = apiService.getUserProfile()
                userPrefs.saveUser(user.toModel())
                renderData(user.toModel())
            } catch (e: Exception) {
                // lifecycleScope cancels this coroutine when the lifecycle ends, and the resulting
                // CancellationException is caught here, so isActive is false and no toast is
                // shown.
                if (isActive) {
                    showToast(e.messageForUser)
                }
            }
        }

        binding.btnReserveTable.setThrottleOnClickListener {
            // Pops this dialog before switching tabs.
            router.popController(this)
            navigator.goToRestaurantsTab()
        }
        binding.btnSecondWay.setThrottleOnClickListener {
            router.popController(this)
        }
    }

    /**
     * Returns without touching the views when there are no levels, no level id, or no level with
     * that id, so earlier content stays. Features are kept when they have no city or the user's
     * city and their category is "birthday". Example: user city 1 with features A(no city,
     * birthday), B(city 2, birthday) and C(no city, other) leaves only A. Null texts become empty
     * strings.
     */
    private fun renderData(user: User) {
        if (user.loyaltyLevels.isEmpty()) return
        val loyaltyLevelId = user.loyaltyLevelId ?: return

        val loyaltyLevel = user.loyaltyLevels.firstOrNull { it.id == loyaltyLevelId } ?: return

        binding.tvTitle.text = user.giftAlert?.title
        binding.tvSubTitle.text = user.giftAlert?.description
        binding.tvTakeOutGifs.text = user.giftAlert?.giftsTitle


        val featuresItems = loyaltyLevel.features.orEmpty()
            .filter { it.cityId == null || it.cityId == user.cityId }
            .filter { it.category == "birthday" }
            .map { feature ->
                DataFeatureItem(
                    title = feature.name ?: "",
                    description = feature.description ?: "",
                    logoUrl = feature.photoUrl ?: "",
                    isExpanded = false,
                    isEnabled = true
                )
            }

        featuresAdapter.items = featuresItems
    }

    /**
     * Not reversed, translationY runs from the view's height to 0 so the view rises from below.
     * reverse() plays it from 0 to the height instead. Either way the end handler puts
     * translationY back to 0 and sets the final visibility. The duration is the platform's short
     * animation time.
     */
    private fun animateSlideUp(view: View, reversed: Boolean) {
        if (reversed && view.visibility != View.VISIBLE) return
        if (!reversed && view.visibility == View.VISIBLE) return

        val animator = ObjectAnimator.ofFloat(view, "translationY", view.height.toFloat(), 0.0f)
        animator.interpolator = DecelerateInterpolator()
        animator.duration = view.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                if (!reversed) view.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                view.visibility = if (reversed) View.INVISIBLE else View.VISIBLE
                view.translationY = 0.0f
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        if (reversed) animator.reverse() else animator.start()
    }

    /**
     * Fades alpha from 0 to 1, or from 1 to 0 when hiding. The end handler skips all work once the
     * controller is destroyed or detached. Otherwise it puts alpha back to 1, so visibility alone
     * decides whether the shadow shows.
     */
    private fun animateShadowVisibility(visible: Boolean) {
        if (view == null) return
        val vShadow = binding.vShadow
        // Если уже нужное состояние — выходим
        if (vShadow.visibility == View.VISIBLE && visible) return
        if (vShadow.visibility != View.VISIBLE && !visible) return

        val animator = ObjectAnimator.ofFloat(vShadow, "alpha", 0f, 1f)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                if (visible) vShadow.visibility = View.VISIBLE
            }
            override fun onAnimationEnd(animation: Animator) {
                if (isDestroyed || !isAttached) return
                vShadow.visibility = if (!visible) View.INVISIBLE else View.VISIBLE
                vShadow.alpha = 1f
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        if (visible) animator.start() else animator.reverse()
    }
}
