/*
 * Shows a bottom sheet that lists the user's automatic loyalty levels as rows of amount range and
 * discount, and shows how much is left to reach the next level. When the view is bound, touching
 * the background or the top line closes the screen, and edge-to-edge margins are applied to the
 * root. The user and level data are then read from UserPrefs, and each level is turned into a
 * LoyalityRow. The rows are added to sheetLayout in code, and one ConstraintSet stacks them
 * between topDivider and bottomDivider. Finally, the progress widget is filled from the current
 * and next levels.
 */
package ru.pelvarex.russia.screen.profile.howloyaltyworks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import kotlin.math.roundToInt
import ru.pelvarex.russia.R
import ru.pelvarex.russia.arch.BaseController
import ru.pelvarex.russia.arch.di.koin.controller.inject
import ru.pelvarex.russia.arch.util.dip
import ru.pelvarex.russia.arch.util.edgetoedge.Adjustment
import ru.pelvarex.russia.arch.util.edgetoedge.Edge
import ru.pelvarex.russia.arch.util.edgetoedge.EdgeToEdgeBuilder
import ru.pelvarex.russia.arch.util.formatAsCurrencyWithRub
import ru.pelvarex.russia.arch.viewBinding
import ru.pelvarex.russia.data.local.UserPrefs
import ru.pelvarex.russia.databinding.ControllerHowLoyaltyWorksBinding
import timber.log.Timber

/**
 * Контроллер "Как работает программа лояльности"
 */
class HowLoyaltyWorksController : BaseController() {

    /**
     * Bound lazily to the view inflated in onCreateView, so it is only usable once the view
     * exists.
     */
    private val binding by viewBinding(ControllerHowLoyaltyWorksBinding::bind)
    /**
     * Injected from Koin and read once in onViewBound to get the user, their levels and the money
     * they have spent.
     */
    private val userPrefs: UserPrefs by inject()

    /**
     * Passes attachToRoot = false, leaving the host container to attach the view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup, savedViewState: Bundle?): View {
        return inflater.inflate(R.layout.controller_how_loyalty_works, container, false)
    }

    /**
     * The listeners and edge-to-edge setup come before the early returns below, so closing the
     * sheet and insets still work when there is no level data to show.
     */
    override fun onViewBound(view: View) {
        super.onViewBound(view)

        // a touch outside the sheet closes the screen
        binding.background.setOnTouchListener { _, _ ->
            binding.background.setOnTouchListener(null)
            // The listener removes itself first, so later events of the same gesture cannot call
            // handleBack a second time; the result of handleBack is returned as the "consumed"
            // flag.
            router.handleBack()
        }

        binding.topLine.setOnTouchListener { _, _ ->
            binding.topLine.setOnTouchListener(null)
            // Same self-removing close behaviour as the background, for touches on the top line.
            router.handleBack()
        }

        // Throws if the controller is not attached to an activity; the activity's content view and
        // window are needed to build the inset handling.
        val hostActivity = activity!!
        val edgeToEdgeBuilder = requireNotNull(hostActivity.window) { "Activity's window must be not null" }
            .let { window ->
                val content = hostActivity.findViewById<View>(android.R.id.content)!!
                EdgeToEdgeBuilder(content, window)
            }

        // Two fit calls on the same root add margin adjustments for the TopArc and Bottom edges;
        // nothing takes effect until build() is called.
        edgeToEdgeBuilder.fit(binding.root) {
            adjustment = Adjustment.Margin
            Edge.TopArc
        }
        edgeToEdgeBuilder.fit(binding.root) {
            adjustment = Adjustment.Margin
            Edge.Bottom
        }
        edgeToEdgeBuilder.build()

        // Each return leaves only the static layout visible: no user, no non-manual levels, no
        // current level id, or a current id that is not among the non-manual levels.
        val userInfo = userPrefs.user ?: return
        val userLoyaltyLevels = userInfo.loyaltyLevels.filter {
            !it.isManual
        }.ifEmpty { null } ?: return
        val loyaltyLevelId = userInfo.loyaltyLevelId ?: return
        val currentLoyaltyLevel = userLoyaltyLevels.firstOrNull { loyaltyLevel ->
            loyaltyLevel.id == loyaltyLevelId
        } ?: return
        // The index order of the filtered list defines level order. For example, with 3 levels and
        // the current level at index 2, index 3 exceeds lastIndex, so there is no next level.
        val currentLoyaltyLevelIndex = userLoyaltyLevels.indexOf(currentLoyaltyLevel)
        val nextLoyaltyLevelIndex = (currentLoyaltyLevelIndex + 1)
            .takeIf { it <= userLoyaltyLevels.lastIndex }
        val nextLoyaltyLevel = nextLoyaltyLevelIndex?.let { userLoyaltyLevels[it] }
        val rows = userLoyaltyLevels.map { loyalityLevel ->
            val min = loyalityLevel.min?.roundToInt() ?: 0
            val max = loyalityLevel.max?.roundToInt() ?: -1

            val leftPart = if (max <= 0) {
                "От ${min.formatAsCurrencyWithRub()}"
            } else {
                "От $min до ${max.formatAsCurrencyWithRub()}"
            }

            // The colour is chosen per level relative to the current one. With levels A, B, C, D
            // and current B: A is disabled, B is green, C is the accent colour and D is white.
            LoyalityRow(
                leftPart,
                loyalityLevel.formattedDiscount,
                colorRes = when {
                    loyalityLevel.id == currentLoyaltyLevel.id ->
                        R.color.green_success

                    userLoyaltyLevels.indexOf(loyalityLevel) < userLoyaltyLevels.indexOf(currentLoyaltyLevel) ->
                        R.color.primary_button_text_disabled

                    nextLoyaltyLevel != null && loyalityLevel.id == nextLoyaltyLevel.id ->
                        R.color.chester_main_accent

                    else ->
                        R.color.white
                }
            )
        }

        // Cloning first captures the constraints of the views already in sheetLayout, so applyTo
        // keeps them while adding the new rows' constraints.
        val constraintSet = ConstraintSet().also { constraintSet ->
            constraintSet.clone(binding.sheetLayout)
            // This is the anchor for the next row's top. It starts at topDivider and moves to each
            // separator, chaining the rows vertically.
            var topMarginConstrainedTo = R.id.topDivider
            rows.forEachIndexed { index, row ->
                val leftTextView = TextView(view.context).also { textView ->
                    TextViewCompat.setTextAppearance(
                        textView,
                        R.style.UIKit_TextAppearance_SemiBold16
                    )
                    val color = ContextCompat.getColor(view.context, row.colorRes)
                    textView.setTextColor(color)
                    textView.id = View.generateViewId()
                    textView.text = row.leftPart

                    // Index 0 puts the view at the front of the child list, which draws it beneath
                    // the existing children.
                    binding.sheetLayout.addView(textView, 0)
                    constraintSet.connect(
                        textView.id,
                        ConstraintSet.TOP,
                        topMarginConstrainedTo,
                        ConstraintSet.BOTTOM,
                        view.context.dip(8)
                    )
                    constraintSet.constrainHeight(textView.id, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                    constraintSet.connect(
                        textView.id,
                        ConstraintSet.START,
                        ConstraintLayout.LayoutParams.PARENT_ID,
                        ConstraintSet.START,
                        view.context.dip(16)
                    )

                    // The current row is recognised by its green colour, so changing the colour
                    // mapping above also moves the check mark.
                    if (row.colorRes == R.color.green_success) { // добавление галочки
                        val imageView = ImageView(view.context).also { imageView ->
                            imageView.id = View.generateViewId()
                            imageView.setImageResource(R.drawable.ic_check_circle_24dp)
                        }

                        binding.sheetLayout.addView(imageView, 0)
                        // Sitting to the right of the left text, with top and bottom tied to that
                        // text, centres the 24dp icon vertically on it.
                        constraintSet.connect(
                            imageView.id,
                            ConstraintSet.START,
                            textView.id,
                            ConstraintSet.END
                        )
                        constraintSet.connect(
                            imageView.id,
                            ConstraintSet.TOP,
                            textView.id,
                            ConstraintSet.TOP
                        )
                        constraintSet.connect(
                            imageView.id,
                            ConstraintSet.BOTTOM,
                            textView.id,
                            ConstraintSet.BOTTOM
                        )
                        constraintSet.setMargin(imageView.id, ConstraintSet.START, view.dip(8))
                        constraintSet.constrainWidth(imageView.id, view.dip(24))
                        constraintSet.constrainHeight(imageView.id, view.dip(24))
                    }
                }

                // Shares the same top anchor as the left text, so both texts of a row start on one
                // line, with the discount aligned to the parent's end.
                val rightTextView = TextView(view.context).also { textView ->
                    TextViewCompat.setTextAppearance(
                        textView,
                        R.style.UIKit_TextAppearance_SemiBold16
                    )
                    val color = ContextCompat.getColor(view.context, row.colorRes)
                    textView.setTextColor(color)
                    textView.id = View.generateViewId()
                    textView.text = row.rightPart

                    binding.sheetLayout.addView(textView, 0)
                    constraintSet.connect(
                        textView.id,
                        ConstraintSet.TOP,
                        topMarginConstrainedTo,
                        ConstraintSet.BOTTOM,
                        view.context.dip(8)
                    )
                    constraintSet.constrainHeight(textView.id, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                    constraintSet.connect(
                        textView.id,
                        ConstraintSet.END,
                        ConstraintLayout.LayoutParams.PARENT_ID,
                        ConstraintSet.END,
                        view.context.dip(16)
                    )
                }

                // Separators go only between rows. For 4 rows, 3 lines are added, and the last row
                // anchors bottomDivider instead.
                if (index < rows.lastIndex) { // добавление линии-разделителя
                    val lineView = View(view.context).also { lineView ->
                        lineView.id = View.generateViewId()
                        // Appended at the end of the child list and sized 1dp high, matching the
                        // height constraint set on the next line.
                        binding.sheetLayout.addView(lineView, ViewGroup.LayoutParams.MATCH_PARENT, view.context.dip(1))
                        constraintSet.constrainHeight(lineView.id, view.context.dip(1))
                        lineView.setBackgroundColor(
                            ContextCompat.getColor(
                                view.context,
                                R.color.chester_divider_color
                            )
                        )
                        // The separator hangs under the left text only, with an 8dp top margin,
                        // and the next row is placed 8dp below it.
                        constraintSet.connect(
                            lineView.id,
                            ConstraintSet.TOP,
                            leftTextView.id,
                            ConstraintSet.BOTTOM
                        )

                        constraintSet.connect(lineView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                        constraintSet.connect(lineView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                        constraintSet.setMargin(lineView.id, ConstraintSet.START, view.context.dip(16))
                        constraintSet.setMargin(lineView.id, ConstraintSet.END, view.context.dip(16))
                        constraintSet.setMargin(lineView.id, ConstraintSet.TOP, view.context.dip(8))
                    }
                    topMarginConstrainedTo = lineView.id
                } else {
                    // rows is never empty here, because of the ifEmpty return, so bottomDivider
                    // always gets a new top anchor below the last row.
                    constraintSet.connect(
                        binding.bottomDivider.id,
                        ConstraintSet.TOP,
                        leftTextView.id,
                        ConstraintSet.BOTTOM,
                    )
                }

            }
        }

        // Applies every connection, size and margin collected above in one pass after all views
        // have been added.
        constraintSet.applyTo(binding.sheetLayout)

        // With no next level the minuend is 0. For example, spending 3000 gives -3000, which hides
        // the block, while spending 0 shows 0. With a next-level min of 5000 and 3000 spent, 2000
        // is shown.
        val rubToNextLoyaltyLevel = (nextLoyaltyLevel?.min?.toInt() ?: 0) - userInfo.moneySpent
        if (rubToNextLoyaltyLevel < 0) {
            binding.leftTitleTextView.isVisible = false
            binding.leftValueTextView.isVisible = false
            binding.discountProgressWidget.isVisible = false
        } else {
            binding.leftTitleTextView.isVisible = true
            binding.leftValueTextView.isVisible = true
            binding.discountProgressWidget.isVisible = true
            val rubToNextLoyaltyLevelText = rubToNextLoyaltyLevel.formatAsCurrencyWithRub()
            binding.leftValueTextView.text = rubToNextLoyaltyLevelText

            binding.discountProgressWidget.setPrevDiscountPercent(currentLoyaltyLevel.discount?.toInt() ?: 0)
            val nextDiscountPercent = nextLoyaltyLevel?.discount?.toInt() ?: 0
            binding.discountProgressWidget.setMaxDiscount(nextDiscountPercent)
            binding.discountProgressWidget.setSpent(userInfo.moneySpent)
            binding.discountProgressWidget.setMaxAmount(currentLoyaltyLevel.max?.roundToInt() ?: 0)
            // The divisor falls back to 1 when max is missing or not positive, which avoids
            // dividing by zero. For example, 3000 spent with max 5000 gives 60.
            val moneySpentPercent = userInfo.moneySpent * 100 /
                    (currentLoyaltyLevel.max?.toInt()?.takeIf { it > 0 } ?: 1)
            binding.discountProgressWidget.setProgress(moneySpentPercent)
        }
        // Logs the number of children in sheetLayout once all rows have been added.
        Timber.tag("DEVDBG").e("Done adding items ${binding.sheetLayout.childCount}")
    }

    companion object {
        /**
         * Factory that returns a new controller; all data is read from UserPrefs, so no arguments
         * are passed.
         */
        fun create(): HowLoyaltyWorksController {
            return HowLoyaltyWorksController()
        }
    }
}
