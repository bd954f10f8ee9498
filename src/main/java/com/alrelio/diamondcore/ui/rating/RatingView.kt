/*
 * Shows one rating image that, when tapped, either hands the toggle to an external
 * TransitionListener or animates itself between two constraint layouts that reveal positive and
 * negative buttons. The init block inflates the closed layout and reads four drawable ids from the
 * RatingView styleable. onFinishInflate then loads both ConstraintSets, applies those ids to the
 * three images and wires the clicks. The opened flag records which ConstraintSet was last applied,
 * so toggleTransition alternates between them.
 */
package com.alrelio.diamondcore.ui.rating

import android.content.Context
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.util.AttributeSet
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.alrelio.diamondcore.R
import rating.RatingListener
import rating.TransitionListener

class RatingView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

  /**
   * Lazy lookups, because the children exist only once init has inflated rating_view_closed, so
   * the first access must come after that.
   */
  private val mViewGroup by lazy { findViewById<ConstraintLayout>(R.id.rating_view_group) }
  private val mNeutralRating by lazy { findViewById<ImageView>(R.id.rating_view_neutral_rating) }
  private val mPositiveButton by lazy { findViewById<ImageView>(R.id.rating_view_positive_button) }
  private val mNegativeButton by lazy { findViewById<ImageView>(R.id.rating_view_negative_button) }

  private val closedConstraints = ConstraintSet()
  private val openedConstraints = ConstraintSet()

  /**
   * Tracks only the locally applied layout, so it stays unchanged whenever a TransitionListener
   * handles the toggle.
   */
  private var opened = false
  /**
   * Drawable resource ids read from XML attributes, each 0 when its attribute is absent.
   */
  private var neutralButtonSrc = 0
  private var positiveButtonSrc = 0
  private var negativeButtonSrc = 0
  private var buttonsBackground = 0

  var transitionListener: TransitionListener? = null
  var ratingListener: RatingListener? = null

  val ratingButton: ImageView get() = mNeutralRating

  init {
    inflate(context, R.layout.rating_view_closed, this)

    context.theme.obtainStyledAttributes(attrs, R.styleable.RatingView, 0, 0).apply {
      try {
        neutralButtonSrc = getResourceId(R.styleable.RatingView_neutralButtonSrc, 0)
        positiveButtonSrc = getResourceId(R.styleable.RatingView_positiveButtonSrc, 0)
        negativeButtonSrc = getResourceId(R.styleable.RatingView_negativeButtonSrc, 0)
        buttonsBackground = getResourceId(R.styleable.RatingView_buttonsBackground, 0)
      } finally {
        // Recycling in finally returns the TypedArray even if one of the reads throws.
        recycle()
      }
    }
  }

  override fun onFinishInflate() {
    super.onFinishInflate()

    // Both sets are cloned from layout files rather than from the live view, so each state depends
    // only on its own layout resource.
    closedConstraints.clone(context, R.layout.rating_view_closed)
    openedConstraints.clone(context, R.layout.rating_view_opened)

    mNeutralRating.setImageResource(neutralButtonSrc)
    mPositiveButton.apply {
      setImageResource(positiveButtonSrc)
      setBackgroundResource(buttonsBackground)
    }
    mNegativeButton.apply {
      setImageResource(negativeButtonSrc)
      setBackgroundResource(buttonsBackground)
    }

    mNeutralRating.setOnClickListener { toggleTransition() }
    mPositiveButton.setOnClickListener {
      // The listener hears the choice first, and then the view collapses or passes the toggle to
      // transitionListener.
      ratingListener?.onPositiveRatingButtonSelected()
      toggleTransition()
    }
    mNegativeButton.setOnClickListener {
      ratingListener?.onNegativeRatingButtonSelected()
      toggleTransition()
    }
  }

  fun setRating(rating: Int) {
    // Only 0 and 1 map to drawables; any other value, for example 5, gives resource id 0, the same
    // value used when an XML attribute is missing.
    val resId = when (rating) {
      0 -> R.drawable.rating_bad
      1 -> R.drawable.rating_good
      else -> 0
    }
    mNeutralRating.setImageResource(resId)
  }

  fun toggleTransition() {
    // The run block executes whenever the left side is null, which includes the case where
    // transitionListener is null.
    transitionListener?.onTransitionToggle()
        ?: run {
          // Without a listener, the view animates between its closed and opened layouts
          val transitionSet = AutoTransition().apply {
            duration = 200L
          }

          // Example: with opened false, the first toggle applies openedConstraints and sets opened
          // to true, and the next toggle applies closedConstraints.
          val constraintSet = if (opened) closedConstraints else openedConstraints
          // beginDelayedTransition must come before applyTo so the 200 ms AutoTransition can
          // capture the layout before the constraints change.
          TransitionManager.beginDelayedTransition(this, transitionSet)
          constraintSet.applyTo(mViewGroup)

          opened = !opened
        }
  }

  companion object {
    const val DEFAULT_STYLE = 0
  }
}
