/*
 * Shows one onboarding page whose picture, title and subtitle are all chosen by a single
 * zero-based page index passed in through the controller's arguments. The index is written into
 * the Bundle by the convenience constructor, read back by the `page` delegate, and mapped to
 * resources once the view is bound.
 */
package ru.pelvarex.russia.screen.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.BaseController
import ru.pelvarex.russia.arch.util.arguments
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.databinding.ControllerOnboardingPageBinding

class OnBoardingPageController(args: Bundle) : BaseController(args) {
    /**
     * Wraps the index in a Bundle under KEY_PAGE, the key the `page` delegate reads, so both
     * constructors yield the same arguments.
     */
    constructor(page: Int) : this(
        bundleOf(KEY_PAGE to page)
    )

    companion object {
        const val KEY_PAGE = "page"
    }

    private val page: Int by arguments(KEY_PAGE)

    /**
     * Built from the inflated layout through `bind`, so it is only usable once onCreateView has
     * returned a view.
     */
    private val binding: ControllerOnboardingPageBinding by viewBinding(ControllerOnboardingPageBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View =
        inflater.inflate(R.layout.controller_onboarding_page, container, false)

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        // Indices run 0 to 4; any other value matches no branch, and the image and both texts keep
        // whatever the layout defines.
        when (page) {
            // Glide.with(view) ties the image load to that view's lifecycle rather than to the
            // controller.
            0 -> Glide.with(binding.imageView)
                .load(R.drawable.tutorial_1)
                .into(binding.imageView)
            1 -> Glide.with(binding.imageView)
                .load(R.drawable.tutorial_2)
                .into(binding.imageView)
            2 -> Glide.with(binding.imageView)
                .load(R.drawable.tutorial_3)
                .into(binding.imageView)
            3 -> Glide.with(binding.imageView)
                .load(R.drawable.tutorial_4)
                .into(binding.imageView)
            4 -> Glide.with(binding.imageView)
                .load(R.drawable.tutorial_5)
                .into(binding.imageView)
        }

        // Resource numbers are one-based, so page 2 gets tutorial_3, tutorial3_title and
        // tutorial3_subtitle.
        when (page) {
            0 -> binding.titleTextView.setText(R.string.tutorial1_title)
            1 -> binding.titleTextView.setText(R.string.tutorial2_title)
            2 -> binding.titleTextView.setText(R.string.tutorial3_title)
            3 -> binding.titleTextView.setText(R.string.tutorial4_title)
            4 -> binding.titleTextView.setText(R.string.tutorial5_title)
        }

        when (page) {
            0 -> binding.subtitleTextView.setText(R.string.tutorial1_subtitle)
            1 -> binding.subtitleTextView.setText(R.string.tutorial2_subtitle)
            2 -> binding.subtitleTextView.setText(R.string.tutorial3_subtitle)
            3 -> binding.subtitleTextView.setText(R.string.tutorial4_subtitle)
            4 -> binding.subtitleTextView.setText(R.string.tutorial5_subtitle)
        }
    }
}
