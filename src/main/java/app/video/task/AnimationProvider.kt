package app.video.task

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Matrix
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import app.sticker.AutoSizeTextView
import app.sticker.AutofitTextView
import com.alvovan.adbanao.model.Animation
import com.adbanao.R

object AnimationProvider {
    /**
     * This is the length of every animator here. It also sets when the skew reset runs and when
     * the pulse in slideInAndPulseAnimators starts, so changing it shifts those too.
     */
    private const val DURATION = 1600L

    /**
     * The lint suppression covers the handler held in this process-wide object.
     */
    @SuppressLint("StaticFieldLeak")
    private val handler = Handler(Looper.getMainLooper())

    private val animations = ArrayList<Animation>()

    private var pendingRunnable: Runnable? = null

    /**
     * Builds the animators for one type without starting them. Each one gets DURATION, no repeat,
     * a decelerating interpolator and startDelay = delay. Every handled case also posts an
     * AnimationStartTask for the view after delay. That post happens even if the caller never
     * starts or keeps the returned list. CIRCLE_REVEAL and TYPEWRITER fall to the else branch and
     * return null without posting anything.
     */
    fun getAnimators(type: AnimationType, view: View, delay: Long): ArrayList<ObjectAnimator>? {
        return when (type) {
            AnimationType.BOUNCE -> {
                // Get the initial translationY (original position)
                val defaultTranslationY =
                    view.y - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)

                // Create the animator for bounce effect
                val animators = arrayListOf(
                    ObjectAnimator.ofFloat(
                        view,
                        "translationY",
                        defaultTranslationY,          // Start at the original position
                        defaultTranslationY,          // Stay at original position (bounce starts here)
                        defaultTranslationY - 50f,   // Bounce up
                        defaultTranslationY,          // Bounce down
                        defaultTranslationY - 25f,   // Smaller bounce up
                        defaultTranslationY,          // Smaller bounce down
                        defaultTranslationY           // Reset to default position
                    )
                )

                // Apply duration, repeat count, and delay to each animator
                for (anim in animators) {
                    setupAnimator(anim, DURATION, 0)
                    anim.startDelay = delay
                }

                // Delay the task
                postDelayedTask(view, delay)

                animators
            }

            AnimationType.BOUNCE_IN -> {
                // Create the animators for alpha, scaleX, and scaleY
                val animators = arrayListOf(
                    ObjectAnimator.ofFloat(view, "alpha", 0f, 1f, 1f, 1f),
                    ObjectAnimator.ofFloat(view, "scaleX", 0.3f, 1.05f, 0.9f, 1f),
                    ObjectAnimator.ofFloat(view, "scaleY", 0.3f, 1.05f, 0.9f, 1f)
                )

                // Apply duration, repeat count, and delay to each animator
                for (anim in animators) {
                    setupAnimator(anim, DURATION, 0)
                    anim.startDelay = delay
                }

                // Delay the task
                postDelayedTask(view, delay)

                animators
            }

            AnimationType.BOUNCE_IN_LEFT -> {

                // Create the animators for translationX and alpha
                val animators = arrayListOf(
                    ObjectAnimator.ofFloat(
                        view,
                        "translationX",
                        0f,
                        view.x + 30f,
                        view.x - 10f,
                        view.x - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)
                    ),
                    ObjectAnimator.ofFloat(view, "alpha", 0f, 1f, 1f, 1f)
                )

                // Apply duration, repeat count, and delay to each animator
                for (anim in animators) {
                    setupAnimator(anim, DURATION, 0)
                    anim.startDelay = delay
                }

                // Delay the task
                postDelayedTask(view, delay)

                animators
            }

            AnimationType.BOUNCE_IN_RIGHT -> {
                // Get the parent view to determine the screen width
                val parentView = view.parent as ViewGroup  // The parent ViewGroup
                val parentWidth = parentView.width  // Get the width of the parent

                // Create the animators for translationX and alpha
                val animators = arrayListOf(
                    ObjectAnimator.ofFloat(
                        view,
                        "translationX",
                        parentWidth.toFloat(),  // From right off-screen
                        view.x - 30f,  // Slight overshoot
                        view.x + 10f,  // Bounce back in
                        view.x - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) -
                                ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)  // To the final position
                    ),
                    ObjectAnimator.ofFloat(view, "alpha", 0f, 1f, 1f, 1f)              // Fade in motion
                )

                // Apply duration, repeat count, and delay to each animator
                for (anim in animators) {
                    setupAnimator(anim, DURATION, 0)
                    anim.startDelay = delay
                }

                // Delay the task
                postDelayedTask(view, delay)

                animators
            }

            AnimationType.BOUNCE_IN_UP -> {
                // Calculate the final translationY position and the start at the parent's bottom
                val finalTranslationY =
                    view.y - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0) // The target Y position
                // With parentHeight = 1000, y = 300 and a 40 px top margin, translationY runs
                // 1000, 230, 270, 280, 260. Each of the four steps takes 400 ms.
                val parentHeight = (view.parent as ViewGroup).height

                // Create the animators for translationY and alpha
                val animators = arrayListOf(
                    ObjectAnimator.ofFloat(
                        view,
                        "translationY",
                        parentHeight.toFloat(),
                        finalTranslationY - 30f,
                        finalTranslationY + 10f,
                        finalTranslationY + 20f,
                        finalTranslationY
                    ),
                    ObjectAnimator.ofFloat(view, "alpha", 0f, 1f, 1f, 1f)
                )

                // Apply duration, repeat count, and delay to each animator
                for (anim in animators) {
                    setupAnimator(anim, DURATION, 0)
                    anim.startDelay = delay
                }

                // Delay the task
                postDelayedTask(view, delay)

                animators  // Return the animators for later start
            }

            AnimationType.BOUNCE_IN_DOWN -> {
                // Start above the parent and bounce into the final position
                val parentHeight = (view.parent as ViewGroup).height
                val finalTranslationY =
                    view.y - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)

                // Create the animators for translationY and alpha
                val animators = arrayListOf(
                    ObjectAnimator.ofFloat(
                        view,
                        "alpha",
                        0f,
                        1f,
                        1f,
                        1f
                    ),
                    ObjectAnimator.ofFloat(
                        view,
                        "translationY",
                        -parentHeight.toFloat(), // Start above the parent
                        finalTranslationY + 30,
                        finalTranslationY - 10f,
                        finalTranslationY + 20,
                        finalTranslationY   // Final position after bounce effect
                    ),
                )

                // Apply duration, repeat count, and delay to each animator
                for (anim in animators) {
                    setupAnimator(anim, DURATION, 0)
                    anim.startDelay = delay
                }

                // Delay the task
                postDelayedTask(view, delay)

                animators  // Return the animators for later start
            }

            AnimationType.FLASH -> {
                // Create the animators for alpha
                val animators = arrayListOf(
                    ObjectAnimator.ofFloat(view, "alpha", 1f, 0f, 1f, 0f, 1f)
                )

                // Apply duration, repeat count, and delay to each animator
                for (anim in animators) {
                    setupAnimator(anim, DURATION, 0)
                    anim.startDelay = delay
                }

                // Delay the task
                postDelayedTask(view, delay)

                animators  // Return the animators for later start
            }

            AnimationType.PULSE -> {
                // Create the animators for scaleX and scaleY
                val animators = arrayListOf(
                    ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1.0f),
                    ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.1f, 1f),
                )

                // Apply duration, repeat count, and delay to each animator
                for (anim in animators) {
                    // A repeat count of 2 plays the pulse three times. That is 3 × 1600 = 4800 ms
                    // after delay, while the start task is still posted at delay.
                    setupAnimator(anim, DURATION, 2)
                    anim.startDelay = delay
                }

                // Delay the task
                postDelayedTask(view, delay)

                animators  // Return the animators for later start
            }

            AnimationType.FADE_IN -> {
                // Create the animators for alpha (fade in)
                val animators = arrayListOf(
                    ObjectAnimator.ofFloat(
                        view,
                        "alpha",
                        0f,
                        1f
                    )
                )

                // Apply duration, repeat count, and delay to each animator
                for (anim in animators) {
                    setupAnimator(anim, DURATION, 0)
                    anim.startDelay = delay
                }

                // Delay the task
                postDelayedTask(view, delay)

                animators  // Return the animators for later start
            }

            AnimationType.FADE_IN_LEFT -> {
                // Final translationX without the margins
                val defaultTranslationX =
                    view.x - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)

                // Create the animators for alpha (fade in) and translationX (slide in from left)
                val animators = arrayListOf(
                    ObjectAnimator.ofFloat(
                        view,
                        "alpha",
                        0f,
                        1f
                    ),
                    ObjectAnimator.ofFloat(
                        view,
                        "translationX",
                        defaultTranslationX - 100f,  // Start 100px to the left
                        defaultTranslationX
                    )
                )

                // Apply duration, repeat count, and delay to each animator
                for (anim in animators) {
                    setupAnimator(anim, DURATION, 0)
                    anim.startDelay = delay
                }

                // Delay the task
                postDelayedTask(view, delay)

                animators  // Return the animators for later start
            }

            AnimationType.FADE_IN_RIGHT -> {
                // Final translationX without the margins
                val defaultTranslationX =
                    view.x - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)

                // Create the animators for alpha (fade in) and translationX (slide in from right)
                val animators = arrayListOf(
                    ObjectAnimator.ofFloat(
                        view,
                        "alpha",
                        0f,
                        1f
                    ),
                    ObjectAnimator.ofFloat(
                        view,
                        "translationX",
                        defaultTranslationX + 100,  // Start 100px to the right
                        defaultTranslationX
                    )
                )

                // Apply duration, repeat count, and delay to each animator
                for (anim in animators) {
                    setupAnimator(anim, DURATION, 0)
                    anim.startDelay = delay
                }

                // Delay the task
                postDelayedTask(view, delay)

                animators  // Return the animators for later start
            }

            AnimationType.FADE_IN_UP -> {
                // Final translationY without the margins
                val defaultTranslationY =
                    view.y - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)

                // Create the animators for alpha (fade in) and translationY (slide up)
                val animators = arrayListOf(
                    ObjectAnimator.ofFloat(
                        view,
                        "alpha",
                        0f,
                        1f
                    ),
                    ObjectAnimator.ofFloat(
                        view,
                        "translationY",
                        defaultTranslationY + 100,  // Start 100px below
                        defaultTranslationY
                    )
                )

                // Apply duration, repeat count, and delay to each animator
                for (anim in animators) {
                    setupAnimator(anim, DURATION, 0)
                    anim.startDelay = delay
                }

                // Delay the task
                postDelayedTask(view, delay)

                animators  // Return the animators for later start
            }

            AnimationType.FADE_IN_DOWN -> {
                // Final translationY without the margins
                val defaultTranslationY =
                    view.y - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)

                // Create the animators for alpha (fade in) and translationY (slide down)
                val animators = arrayListOf(
                    ObjectAnimator.ofFloat(
                        view,
                        "alpha",
                        0f,
                        1f
                    ),
                    ObjectAnimator.ofFloat(
                        view,
                        "translationY",
                        defaultTranslationY - 100f,  // Start 100px above
                        defaultTranslationY
                    )
                )

                // Apply duration, repeat count, and delay to each animator
                for (anim in animators) {
                    setupAnimator(anim, DURATION, 0)
                    anim.startDelay = delay
                }

                // Delay the task
                postDelayedTask(view, delay)

                animators  // Return the animators for later start
            }

            AnimationType.RUBBER_BAND -> {
                // Create the animators for scaleX and scaleY
                val animators = arrayListOf(
                    ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.25f, 0.75f, 1.15f, 1f),
                    ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.75f, 1.25f, 0.85f, 1f)
                )

                // Apply duration, repeat count, and delay to each animator
                for (anim in animators) {
                    setupAnimator(anim, DURATION, 0)
                    anim.startDelay = delay
                }

                // Delay the task
                postDelayedTask(view, delay)

                animators  // Return the animators for later start
            }

            AnimationType.ZOOM_IN -> {
                // Create the animators for scaleX, scaleY and alpha
                val animators = arrayListOf(
                    ObjectAnimator.ofFloat(view, "scaleX", 0.45f, 1f),
                    ObjectAnimator.ofFloat(view, "scaleY", 0.45f, 1f),
                    ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
                )

                // Apply duration, repeat count, and delay to each animator
                for (anim in animators) {
                    setupAnimator(anim, DURATION, 0)
                    anim.startDelay = delay
                }

                // Delay the task
                postDelayedTask(view, delay)

                animators  // Return the animators for later start
            }

            AnimationType.ZOOM_IN_LEFT -> {
                // Create the animators for scaleX and scaleY (zoom effect with translationX adjustment)
                val animators = arrayListOf(
                    ObjectAnimator.ofFloat(view, "scaleX", 0.1f, 0.475f, 1f),
                    ObjectAnimator.ofFloat(view, "scaleY", 0.1f, 0.475f, 1f),
                    ObjectAnimator.ofFloat(
                        view, "translationX", 0f, view.x + 48f, view.x - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)
                    ),
                    ObjectAnimator.ofFloat(
                        view, "alpha", 0f, 1f, 1f
                    ),
                )

                // Apply duration, repeat count, and delay to each animator
                for (anim in animators) {
                    setupAnimator(anim, DURATION, 0)
                    anim.startDelay = delay
                }

                // Delay the task
                postDelayedTask(view, delay)

                animators  // Return the animators for later start
            }

            AnimationType.ZOOM_IN_RIGHT -> {
                // Get the container view to start from its right edge
                val containerView = view.parent as ViewGroup  // The parent container view

                // Create the animators for scaleX and scaleY (zoom effect with translationX adjustment)
                val animators = arrayListOf(
                    ObjectAnimator.ofFloat(view, "scaleX", 0.1f, 0.475f, 1f),
                    ObjectAnimator.ofFloat(view, "scaleY", 0.1f, 0.475f, 1f),
                    ObjectAnimator.ofFloat(
                        view, "translationX", containerView.width.toFloat(),
                        view.x - 48f,
                        view.x - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)
                    ),
                    ObjectAnimator.ofFloat(
                        view, "alpha", 0f, 1f, 1f
                    )
                )

                // Apply duration, repeat count, and delay to each animator
                for (anim in animators) {
                    setupAnimator(anim, DURATION, 0)
                    anim.startDelay = delay
                }

                // Delay the task
                postDelayedTask(view, delay)

                animators  // Return the animators for later start
            }

            AnimationType.ZOOM_IN_DOWN -> {
                // Calculate the final translationY position
                val finalTranslationY = view.y - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) -
                        ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)

                // Create the animators for scale and translationY
                val animators = arrayListOf(
                    ObjectAnimator.ofFloat(view, "scaleX", 0.1f, 0.475f, 1f),
                    ObjectAnimator.ofFloat(view, "scaleY", 0.1f, 0.475f, 1f),
                    ObjectAnimator.ofFloat(
                        view, "translationY", 0f,
                        finalTranslationY + 60f, // Bounce effect
                        finalTranslationY
                    ),
                    ObjectAnimator.ofFloat(
                        view, "alpha", 0f, 1f, 1f
                    )
                )

                // Apply duration, repeat count, and delay to each animator
                for (anim in animators) {
                    setupAnimator(anim, DURATION, 0)
                    anim.startDelay = delay
                }

                // Delay the task
                postDelayedTask(view, delay)

                animators  // Return the animators for later start
            }

            AnimationType.ZOOM_IN_UP -> {
                // Calculate the initial and final translationY positions
                val containerView = view.parent as ViewGroup  // The parent container view
                val finalTranslationY = view.y - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) -
                        ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)

                // Create the animators for scale and translationY
                val animators = arrayListOf(
                    ObjectAnimator.ofFloat(
                        view,
                        "alpha",
                        0f,
                        1f,
                        1f
                    ),
                    ObjectAnimator.ofFloat(
                        view,
                        "scaleX",
                        0.1f,
                        0.475f,
                        1f
                    ),
                    ObjectAnimator.ofFloat(
                        view,
                        "scaleY",
                        0.1f,
                        0.475f,
                        1f
                    ),
                    ObjectAnimator.ofFloat(
                        view,
                        "translationY",
                        containerView.height.toFloat(),  // Start at the bottom of the parent
                        finalTranslationY - 60f, // Bounce effect
                        finalTranslationY
                    )
                )

                // Apply duration, repeat count, and delay to each animator
                for (anim in animators) {
                    setupAnimator(anim, DURATION, 0)
                    anim.startDelay = delay
                }

                // Delay the task
                postDelayedTask(view, delay)

                animators  // Return the animators for later start
            }

            AnimationType.SHAKE -> {
                val interpolatorDecrease = FloatArray(10)
                // The shake base is view.x minus both margins. With x = 120 and margins 20/10 the
                // base is 90, and the path is 90, 115, 65, 115, 65, 105, 75, 96, 84, 90. The ten
                // keyframes are spread evenly, about 178 ms apart.
                interpolatorDecrease[0] = view.x - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) -
                        ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)  // Starting position
                interpolatorDecrease[1] = interpolatorDecrease[0] + 25f  // First movement to the right
                interpolatorDecrease[2] = interpolatorDecrease[0] - 25f  // First movement to the left
                interpolatorDecrease[3] = interpolatorDecrease[1]        // Second movement to the right
                interpolatorDecrease[4] = interpolatorDecrease[2]        // Second movement to the left
                interpolatorDecrease[5] = interpolatorDecrease[0] + 15f  // Decreasing amplitude
                interpolatorDecrease[6] = interpolatorDecrease[0] - 15f  // Smaller left movement
                interpolatorDecrease[7] = interpolatorDecrease[0] + 6f   // Smallest right movement
                interpolatorDecrease[8] = interpolatorDecrease[0] - 6f   // Smallest left movement
                interpolatorDecrease[9] = interpolatorDecrease[0]        // Return to original position

                val animators = arrayListOf(
                    ObjectAnimator.ofFloat(view, "translationX", *interpolatorDecrease)
                )

                // Apply duration, repeat count, and delay to each animator
                for (anim in animators) {
                    setupAnimator(anim, DURATION, 0)
                    anim.startDelay = delay
                }

                // Delay the task
                postDelayedTask(view, delay)

                animators  // Return the animators for later start
            }

            AnimationType.STAND_UP -> {
                // The pivot is the bottom-centre inside the padding. The halving is integer
                // division: width 201 with padding 10/10 gives 181 / 2 = 90, plus 10 = 100. Before
                // layout both the width and the height are 0.
                val centerX =
                    (view.width - view.paddingLeft - view.paddingRight) / 2 + view.paddingLeft.toFloat()
                val bottomY = (view.height - view.paddingBottom).toFloat()

                // Step 1: Set the pivot to the center of the bottom edge of the view once
                val animators = arrayListOf(
                    ObjectAnimator.ofFloat(view, "pivotX", centerX, centerX, centerX, centerX, centerX),  // Pivot X stays at the center bottom
                    ObjectAnimator.ofFloat(view, "pivotY", bottomY, bottomY, bottomY, bottomY, bottomY),  // Pivot Y stays at the bottom
                    ObjectAnimator.ofFloat(view, "rotationX", 55f, -30f, 15f, -15f, 0f)  // Rotate with interpolation
                )

                // Apply duration, repeat count, and delay to each animator
                for (anim in animators) {
                    setupAnimator(anim, DURATION, 0)
                    anim.startDelay = delay
                }

                // Delay the task
                postDelayedTask(view, delay)

                animators  // Return the animators for later start
            }

            AnimationType.SWING -> {
                // Create the animator for rotation
                val animators = arrayListOf(
                    ObjectAnimator.ofFloat(view, "rotation", 0f, 10f, -10f, 6f, -6f, 3f, -3f, 0f)
                )

                // Apply duration, repeat count, and delay to each animator
                for (anim in animators) {
                    setupAnimator(anim, DURATION, 0)
                    anim.startDelay = delay
                }

                // Delay the task
                postDelayedTask(view, delay)

                animators  // Return the animators for later start
            }

            AnimationType.WOBBLE -> {
                // Despite its name, this is the margin-adjusted x position, not a padding.
                val paddingX = view.x - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) -
                        ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)  // Default position

                // Create animators for translationX
                val animators = arrayListOf(
                    ObjectAnimator.ofFloat(
                        view, "translationX",
                        paddingX, paddingX - 50f, paddingX + 40f, paddingX - 30f, paddingX + 20f,
                        paddingX - 10f, paddingX + 5f, paddingX, paddingX
                    ),
                    ObjectAnimator.ofFloat(
                        view, "rotation",
                        0f, -5f, 3f, -3f, 2f, -1f, 0f, 0f, 0f  // Matches the translationX phases
                    )
                )

                // Apply duration, repeat count, and delay to each animator
                for (anim in animators) {
                    setupAnimator(anim, DURATION, 0)
                    anim.startDelay = delay
                }

                // Delay the task
                postDelayedTask(view, delay)

                animators  // Return the animators for later start
            }

            AnimationType.TADA -> jelloAnimators(view, delay)

            AnimationType.WAVE -> swingAnimators(view, delay)

            AnimationType.ROLL_IN -> rollInAnimators(view, delay)

            AnimationType.FLIP_IN_Y -> {
                // Create the animators for rotationY and alpha
                val animators = arrayListOf(
                    ObjectAnimator.ofFloat(view, "rotationY", 90f, -15f, 15f, 0f),
                    ObjectAnimator.ofFloat(view, "alpha", 0.25f, 0.5f, 0.75f, 1f)
                )

                // Apply duration, repeat count, and delay to each animator
                for (anim in animators) {
                    setupAnimator(anim, DURATION, 0)
                    anim.startDelay = delay
                }

                // Delay the task
                postDelayedTask(view, delay)

                animators  // Return the animators for later start
            }

            AnimationType.FLIP_IN_X -> {
                // Create the animators for rotationX and alpha
                val animators = arrayListOf(
                    ObjectAnimator.ofFloat(view, "rotationX", 90f, -15f, 15f, 0f),
                    ObjectAnimator.ofFloat(view, "alpha", 0.25f, 0.5f, 0.75f, 1f)
                )

                // Apply duration, repeat count, and delay to each animator
                for (anim in animators) {
                    setupAnimator(anim, DURATION, 0)
                    anim.startDelay = delay
                }

                // Delay the task
                postDelayedTask(view, delay)

                animators  // Return the animators for later start
            }

            AnimationType.ROTATE_IN -> {
                // Create the animators for rotation and alpha
                val animators = arrayListOf(
                    ObjectAnimator.ofFloat(view, "rotation", -200f, 0f),
                    ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
                )

                // Apply duration, repeat count, and delay to each animator
                for (anim in animators) {
                    setupAnimator(anim, DURATION, 0)
                    anim.startDelay = delay
                }

                // Delay the task
                postDelayedTask(view, delay)

                animators  // Return the animators for later start
            }

            AnimationType.ROTATE_LEFT_DOWN -> {
                // Set the pivot to the bottom-left corner of the view once
                val pivotX = view.paddingLeft.toFloat()
                val pivotY = (view.height - view.paddingBottom).toFloat()

                // Create the animators for rotation, alpha, pivotX, and pivotY
                val animators = arrayListOf(
                    ObjectAnimator.ofFloat(view, "rotation", -90f, 0f),
                    ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
                    ObjectAnimator.ofFloat(view, "pivotX", pivotX, pivotX),  // Pivot X stays at the left edge
                    ObjectAnimator.ofFloat(view, "pivotY", pivotY, pivotY)   // Pivot Y stays at the bottom
                )

                // Apply duration, repeat count, and delay to each animator
                for (anim in animators) {
                    setupAnimator(anim, DURATION, 0)
                    anim.startDelay = delay
                }

                // Delay the task
                postDelayedTask(view, delay)

                animators  // Return the animators for later start
            }

            AnimationType.ROTATE_LEFT_UP -> {
                // Set the pivot to the bottom-left corner of the view once
                val pivotX = view.paddingLeft.toFloat()
                val pivotY = (view.height - view.paddingBottom).toFloat()

                // Create the animators for rotation, alpha, pivotX, and pivotY
                val animators = arrayListOf(
                    ObjectAnimator.ofFloat(view, "rotation", 90f, 0f),
                    ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
                    ObjectAnimator.ofFloat(view, "pivotX", pivotX, pivotX),  // Pivot X stays at the left edge
                    ObjectAnimator.ofFloat(view, "pivotY", pivotY, pivotY)   // Pivot Y stays at the bottom
                )

                // Apply duration, repeat count, and delay to each animator
                for (anim in animators) {
                    setupAnimator(anim, DURATION, 0)
                    anim.startDelay = delay
                }

                // Delay the task
                postDelayedTask(view, delay)

                animators  // Return the animators for later start
            }

            AnimationType.ROTATE_RIGHT_DOWN -> {
                // Set the pivot to the bottom-right corner of the view once
                val pivotX = (view.width - view.paddingRight).toFloat()
                val pivotY = (view.height - view.paddingBottom).toFloat()

                // Create the animators for rotation, alpha, pivotX, and pivotY
                val animators = arrayListOf(
                    ObjectAnimator.ofFloat(view, "rotation", 90f, 0f),
                    ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
                    ObjectAnimator.ofFloat(view, "pivotX", pivotX, pivotX),  // Pivot X stays at the right edge
                    ObjectAnimator.ofFloat(view, "pivotY", pivotY, pivotY)   // Pivot Y stays at the bottom
                )

                // Apply duration, repeat count, and delay to each animator
                for (anim in animators) {
                    setupAnimator(anim, DURATION, 0)
                    anim.startDelay = delay
                }

                // Delay the task
                postDelayedTask(view, delay)

                animators  // Return the animators for later start
            }

            AnimationType.ROTATE_RIGHT_UP -> {
                // Set the pivot to the bottom-right corner of the view once
                val pivotX = (view.width - view.paddingRight).toFloat()
                val pivotY = (view.height - view.paddingBottom).toFloat()

                // Create the animators for rotation, alpha, pivotX, and pivotY
                val animators = arrayListOf(
                    ObjectAnimator.ofFloat(view, "rotation", -90f, 0f),
                    ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
                    ObjectAnimator.ofFloat(view, "pivotX", pivotX, pivotX),  // Pivot X stays at the right edge
                    ObjectAnimator.ofFloat(view, "pivotY", pivotY, pivotY)   // Pivot Y stays at the bottom
                )

                // Apply duration, repeat count, and delay to each animator
                for (anim in animators) {
                    setupAnimator(anim, DURATION, 0)
                    anim.startDelay = delay
                }

                // Delay the task
                postDelayedTask(view, delay)

                animators  // Return the animators for later start
            }

            AnimationType.SLIDE_IN_DOWN -> {
                // Create the animators for translationY, sliding down from 400px above
                val animators = arrayListOf(
                    ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
                    ObjectAnimator.ofFloat(
                        view, "translationY",
                        view.y - 400, view.y - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
                    )
                )

                // Apply duration, repeat count, and delay to each animator
                for (anim in animators) {
                    setupAnimator(anim, DURATION, 0)
                    anim.startDelay = delay
                }

                // Delay the task
                postDelayedTask(view, delay)

                animators  // Return the animators for later start
            }

            AnimationType.SLIDE_IN_LEFT -> {
                // Create the animators for translationX from the left edge
                val animators = arrayListOf(
                    ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
                    ObjectAnimator.ofFloat(
                        view, "translationX", 0f,
                        view.x - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)
                    )
                )

                // Apply duration, repeat count, and delay to each animator
                for (anim in animators) {
                    setupAnimator(anim, DURATION, 0)
                    anim.startDelay = delay
                }

                // Delay the task
                postDelayedTask(view, delay)

                animators  // Return the animators for later start
            }

            AnimationType.SLIDE_IN_RIGHT -> {
                // Get the parent view to determine the screen width
                val parentView = view.parent as ViewGroup  // The parent ViewGroup
                val parentWidth = parentView.width  // Get the width of the parent

                // Create the animators for translationX and alpha
                val animators = arrayListOf(
                    ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
                    ObjectAnimator.ofFloat(
                        view, "translationX",
                        parentWidth.toFloat(),  // From right off-screen
                        view.x - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)
                    )
                )

                // Apply duration, repeat count, and delay to each animator
                for (anim in animators) {
                    setupAnimator(anim, DURATION, 0)
                    anim.startDelay = delay
                }

                // Delay the task
                postDelayedTask(view, delay)

                animators
            }

            AnimationType.SLIDE_IN_UP -> {
                // Get the parent view to determine the screen height
                val parentView = view.parent as ViewGroup  // The parent ViewGroup
                // Create the animators for translationY and alpha
                val animators = arrayListOf(
                    ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
                    ObjectAnimator.ofFloat(
                        view, "translationY",
                        parentView.height.toFloat(),  // From bottom off-screen
                        view.y - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
                    )
                )

                // Apply duration, repeat count, and delay to each animator
                for (anim in animators) {
                    setupAnimator(anim, DURATION, 0)
                    anim.startDelay = delay
                }

                // Delay the task
                postDelayedTask(view, delay)

                animators
            }

            AnimationType.SLIDE_ZOOM -> slideInAndPulseAnimators(view, delay)

            AnimationType.FLIP -> {
                val animators = arrayListOf(
                    ObjectAnimator.ofFloat(view, "scaleX", 1.5f, 1f),
                    ObjectAnimator.ofFloat(view, "rotationY", 90f, 0f),
                    ObjectAnimator.ofFloat(view, "rotationX", 90f, 0f),
                    ObjectAnimator.ofFloat(view, "alpha", 0.25f, 0.5f, 0.75f, 1.0f)
                )

                // Apply duration, repeat count, and delay to each animator
                for (anim in animators) {
                    setupAnimator(anim, DURATION, 0)
                    anim.startDelay = delay
                }

                // Delay the task
                postDelayedTask(view, delay)

                animators
            }

            AnimationType.SLIDE_TILT -> skewSlideAnimators(view, delay)

            AnimationType.LANDING -> fadeZoomInAnimators(view, delay)

            AnimationType.ZOOM_LARGE -> zoomInAnimators(view, delay)

            else -> {
                // Types without their own case (CIRCLE_REVEAL, TYPEWRITER) return null here, and
                // no start task is posted for them.
                null
            }
        }
    }

    fun buildAnimationList(): ArrayList<Animation> {
        // This clears and refills the same shared list, so any list returned earlier changes too.
        // Entries come back in insertion order.
        animations.clear()

        animations.add(Animation("FlipInX", R.drawable.ic_anim_flipx, AnimationType.FLIP_IN_X))
        animations.add(Animation("FlipInY", R.drawable.ic_anim_flipy, AnimationType.FLIP_IN_Y))
        animations.add(Animation("Wobble", R.drawable.ic_anim_wobble, AnimationType.WOBBLE))
        animations.add(Animation("RollIn", R.drawable.ic_anim_rollin, AnimationType.ROLL_IN))
        animations.add(Animation("LargeZoom", R.drawable.ic_anim_large_zoom, AnimationType.ZOOM_LARGE, true))

        animations.add(Animation("RotateLeftUp", R.drawable.ic_anim_rotate_left_up, AnimationType.ROTATE_LEFT_UP))
        animations.add(Animation("RotateLeftDown", R.drawable.ic_anim_rotate_left_down, AnimationType.ROTATE_LEFT_DOWN))
        animations.add(Animation("RubberBand", R.drawable.ic_anim_rubberband, AnimationType.RUBBER_BAND))
        animations.add(Animation("Flip", R.drawable.ic_anim_flip, AnimationType.FLIP, true))
        animations.add(Animation("ZoomInUp", R.drawable.ic_anim_zoom_in_up, AnimationType.ZOOM_IN_UP))
        animations.add(Animation("ZoomInDown", R.drawable.ic_anim_zoom_in_down, AnimationType.ZOOM_IN_DOWN))
        animations.add(Animation("SlideInDown", R.drawable.ic_anim_slidedown, AnimationType.SLIDE_IN_DOWN))
        animations.add(Animation("SlideInUp", R.drawable.ic_anim_slideup, AnimationType.SLIDE_IN_UP))
        animations.add(Animation("StandUp", R.drawable.ic_anim_standup, AnimationType.STAND_UP))
        animations.add(Animation("Wave", R.drawable.ic_anim_wave, AnimationType.WAVE))
        animations.add(Animation("SlideZoom", R.drawable.ic_anim_slide_zoom, AnimationType.SLIDE_ZOOM,true, false))

        animations.add(Animation("ZoomInRight", R.drawable.ic_anim_zoom_right, AnimationType.ZOOM_IN_RIGHT))
        animations.add(Animation("ZoomInLeft", R.drawable.ic_anim_zoom_left, AnimationType.ZOOM_IN_LEFT))
        animations.add(Animation("FadeInRight", R.drawable.ic_anim_fade_in_right, AnimationType.FADE_IN_RIGHT))
        animations.add(Animation("FadeInLeft", R.drawable.ic_anim_fade_in_down, AnimationType.FADE_IN_LEFT))
        animations.add(Animation("SlideTilt", R.drawable.ic_anim_slide_tilt, AnimationType.SLIDE_TILT, true))
        animations.add(Animation("RotateRightUp", R.drawable.ic_anim_rotate_right_up, AnimationType.ROTATE_RIGHT_UP))
        animations.add(Animation("RotateRightDown", R.drawable.ic_anim_rotate_right_down, AnimationType.ROTATE_RIGHT_DOWN))
        animations.add(Animation("BounceIn", R.drawable.ic_anim_bounce_in, AnimationType.BOUNCE_IN))
        animations.add(Animation("BounceInLeft", R.drawable.ic_anim_bouncein_left, AnimationType.BOUNCE_IN_LEFT))
        animations.add(Animation("Tada", R.drawable.ic_anim_tada, AnimationType.TADA))
        animations.add(Animation("BounceInRight", R.drawable.ic_anim_bouncein_reight, AnimationType.BOUNCE_IN_RIGHT))
        animations.add(Animation("BounceInUp", R.drawable.ic_anim_bounce_up, AnimationType.BOUNCE_IN_UP))
        animations.add(Animation("BounceInDown", R.drawable.ic_anim_bounce_down, AnimationType.BOUNCE_IN_DOWN))
        animations.add(Animation("RotateIn", R.drawable.ic_anim_rotate_in, AnimationType.ROTATE_IN))
        animations.add(Animation("Pulse", R.drawable.ic_anim_pulse, AnimationType.PULSE))
        animations.add(Animation("FadeInUp", R.drawable.ic_anim_fade_in_up, AnimationType.FADE_IN_UP))
        animations.add(Animation("FadeInDown", R.drawable.ic_anim_fade_in_down, AnimationType.FADE_IN_DOWN))
        animations.add(Animation("Flash", R.drawable.ic_anim_flash, AnimationType.FLASH))
        animations.add(Animation("Bounce", R.drawable.ic_anim_bounce, AnimationType.BOUNCE))


        return animations
    }

    fun zoomInAnimators(view: View, delay: Long): ArrayList<ObjectAnimator> {
        // Create the animators for scaleX and scaleY
        val animators = arrayListOf(
            ObjectAnimator.ofFloat(view, "scaleX", 20f, 1f),
            ObjectAnimator.ofFloat(view, "scaleY", 20f, 1f),
            ObjectAnimator.ofFloat(view, "alpha", 1f, 1f)
        )

        // Apply duration, repeat count, and delay to each animator
        for (anim in animators) {
            setupAnimator(anim, DURATION, 0)
            anim.startDelay = delay
        }

        // Delay the task
        postDelayedTask(view, delay)

        return animators
    }

    fun rotateFlipAnimators(view: View, delay: Long): ArrayList<ObjectAnimator> {
        // These values match the FLIP case in getAnimators, so both need to change together to
        // stay the same.
        val animators = arrayListOf(
            ObjectAnimator.ofFloat(view, "scaleX", 1.5f, 1f),
            ObjectAnimator.ofFloat(view, "rotationY", 90f, 0f),
            ObjectAnimator.ofFloat(view, "rotationX", 90f, 0f),
            ObjectAnimator.ofFloat(view, "alpha", 0.25f, 0.5f, 0.75f, 1.0f)
        )

        // Apply duration, repeat count, and delay to each animator
        for (anim in animators) {
            setupAnimator(anim, DURATION, 0)
            anim.startDelay = delay
        }

        // Delay the task
        postDelayedTask(view, delay)

        return animators
    }

    fun flipInXAnimators(view: View, delay: Long): ArrayList<ObjectAnimator> {
        // Create the animators for rotationX and alpha
        val animators = arrayListOf(
            ObjectAnimator.ofFloat(view, "rotationX", 90f, -15f, 15f, 0f),
            ObjectAnimator.ofFloat(view, "alpha", 0.25f, 0.5f, 0.75f, 1f)
        )

        // Apply duration, repeat count, and delay to each animator
        for (anim in animators) {
            setupAnimator(anim, DURATION, 0)
            anim.startDelay = delay
        }

        // Delay the task
        postDelayedTask(view, delay)

        return animators
    }

    fun flipInYAnimators(view: View, delay: Long): ArrayList<ObjectAnimator> {
        // Create the animators for rotationY and alpha
        val animators = arrayListOf(
            ObjectAnimator.ofFloat(view, "rotationY", 90f, -15f, 15f, 0f),
            ObjectAnimator.ofFloat(view, "alpha", 0.25f, 0.5f, 0.75f, 1f)
        )

        // Apply duration, repeat count, and delay to each animator
        for (anim in animators) {
            setupAnimator(anim, DURATION, 0)
            anim.startDelay = delay
        }

        // Delay the task
        postDelayedTask(view, delay)

        return animators
    }

    /**
     * This is used for LANDING: the view shrinks from 1.5x to 1x while fading in.
     */
    fun fadeZoomInAnimators(view: View, delay: Long): ArrayList<ObjectAnimator> {
        // Create the animators for scale and alpha
        val animators = arrayListOf(
            ObjectAnimator.ofFloat(view, "scaleX", 1.5f, 1f),
            ObjectAnimator.ofFloat(view, "scaleY", 1.5f, 1f),
            ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        )

        // Apply duration, repeat count, and delay to each animator
        for (anim in animators) {
            setupAnimator(anim, DURATION, 0)
            anim.startDelay = delay
        }

        // Delay the task
        postDelayedTask(view, delay)

        return animators
    }

    /**
     * Picks one entrance animation for the view based on the given animation's type. It appends
     * those animators to a new list, which is never null. Each getAnimators call also posts its
     * AnimationStartTask.
     */
    fun collectAnimators(
        animation: Animation,
        view: View,
        delay: Long,
        isReverse: Boolean
    ): ArrayList<ObjectAnimator> {
        val animatorList = ArrayList<ObjectAnimator>()

        // Both values come from casting view.parent up front. This throws for a view without a
        // ViewGroup parent, whatever branch is taken later. Before layout both sizes are 0.
        val parentHeight = (view.parent as ViewGroup).height
        val parentWidth = (view.parent as ViewGroup).width
        val parentCenterHeight = parentHeight / 2
        val parentCenterWidth = parentWidth / 2

        // The branches test substrings of the enum name in this order, and the first match wins.
        // ROTATE_LEFT_UP and BOUNCE_IN_LEFT take the LEFT branch. STAND_UP and BOUNCE_IN_UP
        // take the UP/DOWN branch. ZOOM_LARGE and SLIDE_ZOOM are caught before the ZOOM branch.
        // Renaming an enum entry or reordering these checks changes which entrance a type gets.
        if (animation.animationType.toString().contains("LEFT")
        ) {
            // A null result is skipped by the let, so collectAnimators returns an empty list
            // rather than null when nothing applies.
            getAnimators(AnimationType.SLIDE_IN_LEFT, view, delay)?.let { animators ->
                animatorList.addAll(animators)
            }
        } else if (
            animation.animationType.toString().contains("RIGHT")
        ) {
            getAnimators(AnimationType.SLIDE_IN_RIGHT, view, delay)?.let { animators ->
                animatorList.addAll(animators)
            }
        } else if (
            animation.animationType.toString().contains("UP") ||
            animation.animationType.toString().contains("DOWN")
        ) {
            // The parent's centre line uses integer division. With a height of 1001 it is 500, and
            // a view at y = 500 still takes the slide-down entrance from above.
            if (view.y <= parentCenterHeight) {
                getAnimators(AnimationType.SLIDE_IN_DOWN, view, delay)?.let { animators ->
                    animatorList.addAll(animators)
                }
            } else {
                getAnimators(AnimationType.SLIDE_IN_UP, view, delay)?.let { animators ->
                    animatorList.addAll(animators)
                }
            }
        }  else if (
        animation.animationType.toString().contains("BOUNCE") ||
        animation.animationType.toString().contains("SHAKE") ||
        animation.animationType.toString().contains("TADA")) {
            getAnimators(AnimationType.FLIP_IN_Y, view, delay)?.let { animators ->
                animatorList.addAll(animators)
            }
        } else if (animation.animationType.toString().contains("WAVE") ||
            animation.animationType.toString().contains("ROLL_IN")
            ) {
            getAnimators(AnimationType.ZOOM_IN, view, delay)?.let { animators ->
                animatorList.addAll(animators)
            }
        }

        else if (animation.animationType.toString().contains("ROTATE")) {
            getAnimators(AnimationType.ZOOM_IN_RIGHT, view, delay)?.let { animators ->
                animatorList.addAll(animators)
            }
        } else if (animation.animationType == AnimationType.CIRCLE_REVEAL) {
            getAnimators(AnimationType.TADA, view, delay)?.let { animators ->
                animatorList.addAll(animators)
            }
        } else if (animation.animationType.toString().contains("FLIP") ||
            animation.animationType.toString().contains("SLIDE")) {
            // isReverse is read only in this branch. It picks a fade from the left for names
            // containing "X"; otherwise it picks a vertical fade based on the view's half of the
            // parent.
            if (isReverse) {
                // This is a plain substring test on the name. FLIP_IN_X matches; FLIP_IN_Y, FLIP,
                // SLIDE_ZOOM and SLIDE_TILT do not.
                if (animation.animationType.toString().contains("X")) {
                    getAnimators(AnimationType.FADE_IN_LEFT, view, delay)?.let { animators ->
                        animatorList.addAll(animators)
                    }
                } else {
                    if (view.y <= parentCenterHeight) {
                        getAnimators(AnimationType.FADE_IN_DOWN, view, delay)?.let { animators ->
                            animatorList.addAll(animators)
                        }
                    } else {
                        getAnimators(AnimationType.FADE_IN_UP, view, delay)?.let { animators ->
                            animatorList.addAll(animators)
                        }
                    }
                }
            } else {
                getAnimators(AnimationType.ROTATE_RIGHT_UP, view, delay)?.let { animators ->
                    animatorList.addAll(animators)
                }
            }
        } else if (animation.animationType.toString().contains("PULSE") ||
            animation.animationType.toString().contains("STAND")) {
            getAnimators(AnimationType.PULSE, view, delay)?.let { animators ->
                animatorList.addAll(animators)
            }
        }

        else if (animation.animationType.toString().contains("LARGE")) {
            getAnimators(AnimationType.BOUNCE, view, delay)?.let { animators ->
                animatorList.addAll(animators)
            }
        } else if (animation.animationType.toString().contains("ZOOM")) {
            getAnimators(AnimationType.ROTATE_LEFT_UP, view, delay)?.let { animators ->
                animatorList.addAll(animators)
            }
        } else if (animation.animationType == AnimationType.TYPEWRITER) {
            // This uses a fixed 900 ms start delay, so the delay argument does not affect
            // TYPEWRITER.
            getAnimators(AnimationType.RUBBER_BAND, view, 900L)?.let { animators ->
                animatorList.addAll(animators)
            }
        }
        else {
            // Used for Everything Else
            getAnimators(AnimationType.FADE_IN, view, delay)?.let { animators ->
                animatorList.addAll(animators)
            }
        }

        return animatorList
    }

    /**
     * This is a roll from the left: the view fades in, slides to its margin-adjusted x and turns
     * from -120° to 0°. It needs a ViewGroup parent.
     */
    fun rollInAnimators(view: View, delay: Long): ArrayList<ObjectAnimator> {
        // Get the parent view to get the parent's width
        val parentView = view.parent as ViewGroup  // The parent ViewGroup

        // This logs the view's measurements at error level on every call.
        Log.e("AnimationProvider", "translationX ${view.width} ${view.paddingLeft} ${view.paddingLeft} ${parentView.width} ${view.x} ${(view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0} ${(view.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0}")

        // The offset comes from the parent's width minus the view's own padding. With a parent
        // width of 1080 and padding 16 + 16, the view starts at translationX = -1048.
        val finalOffset = -(parentView.width - view.paddingLeft - view.paddingRight).toFloat()

        // Create the animators for translationX and rotation
        val animators = arrayListOf(
            ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
            ObjectAnimator.ofFloat(view, "translationX", finalOffset, view.x - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)),
            ObjectAnimator.ofFloat(view, "rotation", -120f, 0f),
        )

        // Apply duration, repeat count, and delay to each animator
        for (anim in animators) {
            setupAnimator(anim, DURATION, 0)
            anim.startDelay = delay
        }

        // Delay the task
        postDelayedTask(view, delay)

        return animators
    }

    fun rotateInAnimators(view: View, delay: Long): ArrayList<ObjectAnimator> {
        // Create the animators for rotation and alpha
        val animators = arrayListOf(
            ObjectAnimator.ofFloat(view, "rotation", -200f, 0f),
            ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        )

        // Apply duration, repeat count, and delay to each animator
        for (anim in animators) {
            setupAnimator(anim, DURATION, 0)
            anim.startDelay = delay
        }

        // Delay the task
        postDelayedTask(view, delay)

        return animators
    }

    fun rotateLeftAnimators(
        view: View,
        delay: Long
    ): ArrayList<ObjectAnimator> {
        // Set the pivot to the bottom-left corner of the view once
        val pivotX = view.paddingLeft.toFloat()
        val pivotY = (view.height - view.paddingBottom).toFloat()

        // Create the animators for rotation, alpha, pivotX, and pivotY
        val animators = arrayListOf(
            ObjectAnimator.ofFloat(view, "rotation", -90f, 0f),
            ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
            ObjectAnimator.ofFloat(view, "pivotX", pivotX, pivotX),  // Pivot X stays at the left edge
            ObjectAnimator.ofFloat(view, "pivotY", pivotY, pivotY)   // Pivot Y stays at the bottom
        )

        // Apply duration, repeat count, and delay to each animator
        for (anim in animators) {
            setupAnimator(anim, DURATION, 0)
            anim.startDelay = delay
        }

        // Delay the task
        postDelayedTask(view, delay)

        return animators
    }

    fun rotateRightAnimators(
        view: View,
        delay: Long
    ): ArrayList<ObjectAnimator> {
        // Set the pivot to the bottom-left corner of the view once
        val pivotX = view.paddingLeft.toFloat()
        val pivotY = (view.height - view.paddingBottom).toFloat()

        // Create the animators for rotation, alpha, pivotX, and pivotY
        val animators = arrayListOf(
            ObjectAnimator.ofFloat(view, "rotation", 90f, 0f),
            ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
            ObjectAnimator.ofFloat(view, "pivotX", pivotX, pivotX),  // Pivot X stays at the left edge
            ObjectAnimator.ofFloat(view, "pivotY", pivotY, pivotY)   // Pivot Y stays at the bottom
        )

        // Apply duration, repeat count, and delay to each animator
        for (anim in animators) {
            setupAnimator(anim, DURATION, 0)
            anim.startDelay = delay
        }

        // Delay the task
        postDelayedTask(view, delay)

        return animators
    }

    fun rotateRightPivotAnimators(
        view: View,
        delay: Long
    ): ArrayList<ObjectAnimator> {
        // Set the pivot to the bottom-right corner of the view once
        val pivotX = (view.width - view.paddingRight).toFloat()
        val pivotY = (view.height - view.paddingBottom).toFloat()

        // Create the animators for rotation, alpha, pivotX, and pivotY
        val animators = arrayListOf(
            ObjectAnimator.ofFloat(view, "rotation", 90f, 0f),
            ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
            ObjectAnimator.ofFloat(view, "pivotX", pivotX, pivotX),  // Pivot X stays at the right edge
            ObjectAnimator.ofFloat(view, "pivotY", pivotY, pivotY)   // Pivot Y stays at the bottom
        )

        // Apply duration, repeat count, and delay to each animator
        for (anim in animators) {
            setupAnimator(anim, DURATION, 0)
            anim.startDelay = delay
        }

        // Delay the task
        postDelayedTask(view, delay)

        return animators
    }

    fun rotateLeftPivotAnimators(
        view: View,
        delay: Long
    ): ArrayList<ObjectAnimator> {
        // Set the pivot to the bottom-right corner of the view once
        val pivotX = (view.width - view.paddingRight).toFloat()
        val pivotY = (view.height - view.paddingBottom).toFloat()

        // Create the animators for rotation, alpha, pivotX, and pivotY
        val animators = arrayListOf(
            ObjectAnimator.ofFloat(view, "rotation", -90f, 0f),
            ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
            ObjectAnimator.ofFloat(view, "pivotX", pivotX, pivotX),  // Pivot X stays at the right edge
            ObjectAnimator.ofFloat(view, "pivotY", pivotY, pivotY)   // Pivot Y stays at the bottom
        )

        // Apply duration, repeat count, and delay to each animator
        for (anim in animators) {
            setupAnimator(anim, DURATION, 0)
            anim.startDelay = delay
        }

        // Delay the task
        postDelayedTask(view, delay)

        return animators
    }

    fun slideInDownAnimators(view: View, delay: Long): ArrayList<ObjectAnimator> {
        // Create the animators for translationY, sliding down from 400px above
        val animators = arrayListOf(
            ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
            ObjectAnimator.ofFloat(
                view, "translationY",
                view.y - 400, view.y - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
            )
        )

        // Apply duration, repeat count, and delay to each animator
        for (anim in animators) {
            setupAnimator(anim, DURATION, 0)
            anim.startDelay = delay
        }

        // Delay the task
        postDelayedTask(view, delay)

        return animators
    }

    fun slideXAnimators(view: View, delay: Long): ArrayList<ObjectAnimator> {
        val animators = arrayListOf(
            ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
            ObjectAnimator.ofFloat(
                view, "translationX", 0f,
                view.x - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)
            )
        )

        // Apply duration, repeat count, and delay to each animator
        for (anim in animators) {
            setupAnimator(anim, DURATION, 0)
            anim.startDelay = delay
        }

        // Delay the task
        postDelayedTask(view, delay)

        return animators
    }

    fun slideInRightAnimators(view: View, delay: Long): ArrayList<ObjectAnimator> {
        // Get the parent view to determine the screen width
        val parentView = view.parent as ViewGroup  // The parent ViewGroup
        val parentWidth = parentView.width  // Get the width of the parent

        // Create the animators for translationX and alpha
        val animators = arrayListOf(
            ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
            ObjectAnimator.ofFloat(
                view, "translationX",
                parentWidth.toFloat(),  // From right off-screen

                view.x - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)
            )
        )

        // Apply duration, repeat count, and delay to each animator
        for (anim in animators) {
            setupAnimator(anim, DURATION, 0)
            anim.startDelay = delay
        }

        // Delay the task
        postDelayedTask(view, delay)

        return animators
    }

    fun slideInUpAnimators(view: View, delay: Long): ArrayList<ObjectAnimator> {
        // Get the parent view to determine the screen height
        val parentView = view.parent as ViewGroup  // The parent ViewGroup
        // Create the animators for translationY and alpha
        val animators = arrayListOf(
            ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
            ObjectAnimator.ofFloat(
                view, "translationY",
                parentView.height.toFloat(),  // From bottom off-screen
                view.y - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
            )
        )

        // Apply duration, repeat count, and delay to each animator
        for (anim in animators) {
            setupAnimator(anim, DURATION, 0)
            anim.startDelay = delay
        }

        // Delay the task
        postDelayedTask(view, delay)

        return animators
    }

    fun skewSlideAnimators(view: View, delay: Long): ArrayList<ObjectAnimator> {
        // Get the parent view to determine the screen width
        val parentView = view.parent as ViewGroup  // The parent ViewGroup
        // Apply skew to the text
        val matrix = Matrix()
        // The skew matrix is applied right away, before startDelay elapses. The view therefore
        // shows skewed for the whole delay as well as during the slide.
        matrix.setSkew(0.2f, 0.14f)

        // Only AutoSizeTextView gets animationMatrix and only ImageView gets imageMatrix. Any
        // other view slides without skew.
        if (view is AutoSizeTextView) {
            view.animationMatrix = matrix
        }

        if (view is ImageView) {
            view.imageMatrix = matrix
        }

        // The slide starts 2 px short of a full parent width to the left and stretches vertically
        // from 2x back to 1x.
        val animators = arrayListOf(
            ObjectAnimator.ofFloat(view, "scaleY", 2f, 1.0f),
            ObjectAnimator.ofFloat(
                view, "translationX",
                0f - parentView.width + 2,        // from
                view.x - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)    // to
            )
        )

        // Apply duration, repeat count, and delay to each animator
        for (anim in animators) {
            setupAnimator(anim, DURATION, 0)
            anim.startDelay = delay
        }

        // Delay the task
        Handler().postDelayed(
            ResetViewMatrixTask(view),
            DURATION + delay + 100
        )

        // Delay the task
        postDelayedTask(view, delay)

        return animators
    }

    fun jelloAnimators(view: View, delay: Long): ArrayList<ObjectAnimator> {
        // Create the animators for scaleX, scaleY and rotation
        val animators = arrayListOf(
            ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 0.9f, 0.9f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.0f),
            ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 0.9f, 0.9f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.1f, 1.0f),
            ObjectAnimator.ofFloat(view, "rotation", 0.0f, -3.0f, -3.0f, 3.0f, -3.0f, 3.0f, -3.0f, 3.0f, -3.0f, 0.0f)
        )

        // Apply duration, repeat count, and delay to each animator
        for (anim in animators) {
            setupAnimator(anim, DURATION, 0)
            anim.startDelay = delay
        }

        // Delay the task
        postDelayedTask(view, delay)

        return animators
    }

    /**
     * This does nothing for views that are not AutofitTextView, including no AnimationStartTask
     * post.
     */
    fun typeText(view: View, delay: Long) {
        if (view is AutofitTextView) {
            var si = 0

            val autofitTextView = (view as AutofitTextView)
            var text = autofitTextView.text.toString()
            // The typed text always ends with an extra "." that the original text did not have.
            text += "."

            // These sizes are read before setText and written back after it, so the placeholder
            // text is laid out with the same size limits as the original.
            val autofitStartSize = autofitTextView.startSize
            val autofitMinSize = autofitTextView.minSize

            val txt = text.toCharArray()
            val hiddenTxt = text.toCharArray()

            // The three caches are cleared before the placeholder text is set.
            autofitTextView.layoutCache = null
            autofitTextView.lineCache = null
            autofitTextView.drawCache = null

            val stringBuilder = StringBuilder()

            // Replace every non-space character with a tab before typing starts
            for (i in hiddenTxt.indices) {
                // Only ' ' is kept as-is. Other whitespace such as '\n' also becomes a tab, so the
                // placeholder is the same length as the text but keeps only spaces.
                hiddenTxt[i] = if (hiddenTxt[i] != ' ') 9.toChar() else ' '
            }
            autofitTextView.setText(String(hiddenTxt))
            autofitTextView.startSize = autofitStartSize
            autofitTextView.minSize = autofitMinSize

            // The no-argument Handler uses the calling thread's Looper, so typing must start on a
            // thread that has one, such as the UI thread.
            val h = Handler()
            // Reveal one character at a time; whitespace is added without a pause
            val runnable = object : Runnable {
                override fun run() {
                    // The runnable stops re-posting itself once every character has been appended.
                    if (si < txt.size) {
                        stringBuilder.append(txt[si])
                        autofitTextView.text = stringBuilder.toString()

                        if (txt[si].isWhitespace()) {
                            ++si
                            h.postDelayed(this, 0)
                        } else {
                            ++si
                            // Visible characters are 60 ms apart. "Hi there" becomes "Hi there."
                            // (9 chars, one space), so typing takes about 8 × 60 = 480 ms after
                            // delay.
                            h.postDelayed(this, 60)
                        }
                    }
                }
            }

            h.postDelayed(runnable, delay)

            // This is posted with the same delay as the first character, so the start task and the
            // typing begin together.
            postDelayedTask(view, delay)
        }
    }

    fun swingAnimators(view: View, delay: Long): ArrayList<ObjectAnimator> {
        // The pivot is the bottom-centre, halved with integer division as in STAND_UP. This is
        // used for WAVE.
        val centerX =
            (view.width - view.paddingLeft - view.paddingRight) / 2 + view.paddingLeft.toFloat()  // Center of the view
        val bottomY = (view.height - view.paddingBottom).toFloat()  // Bottom of the view's pivot point

        // Step 1: Set the pivot to the center of the bottom edge of the view once
        val animators = arrayListOf(
            ObjectAnimator.ofFloat(
                view,
                "rotation",
                12f,
                -12f,
                3f,
                -3f,
                0f
            ),  // Clockwise then counter-clockwise
            ObjectAnimator.ofFloat(
                view,
                "pivotX",
                centerX,
                centerX,
                centerX,
                centerX,
                centerX
            ),  // Pivot X stays at the center bottom
            ObjectAnimator.ofFloat(
                view,
                "pivotY",
                bottomY,
                bottomY,
                bottomY,
                bottomY,
                bottomY
            )  // Pivot Y stays at the bottom
        )

        // Apply duration, repeat count, and delay to each animator
        for (anim in animators) {
            setupAnimator(anim, DURATION, 0)
            anim.startDelay = delay
        }

        // Delay the task
        postDelayedTask(view, delay)

        return animators  // Return the animators for later start
    }

    /**
     * This is a diagonal entrance followed by a pulse. translationX starts one parent width to the
     * left and translationY starts one parent height below, both ending at the margin-adjusted
     * position. The slide animators are set up inline with the same values setupAnimator would
     * apply.
     */
    fun slideInAndPulseAnimators(view: View, delay: Long): ArrayList<ObjectAnimator> {
        // Get the parent view to determine the screen width
        val parentView = view.parent as ViewGroup  // The parent ViewGroup

        val animationDuration = DURATION

        // Create the animators for translationX and translationY
        val animators = arrayListOf(
            ObjectAnimator.ofFloat(
                view,
                "translationX",
                0f - parentView.width,
                view.x - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)
            ),
            ObjectAnimator.ofFloat(
                view,
                "translationY",
                parentView.height.toFloat(),
                view.y - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) - ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
            )
        )

        // Apply duration, repeat count, and delay to each animator
        for (anim in animators) {
            anim.apply {
                // These match setupAnimator's settings and are set inline here instead.
                duration = animationDuration  // Duration for the slide-in
                repeatCount = 0  // No repetition for slide-in
                interpolator = DecelerateInterpolator()
                startDelay = delay
            }
        }

        postDelayedTask(view, delay)

        // Start the pulse right after the slide-in
        val delayBeforePulseAndSlow = delay + animationDuration + 10

        // Step 2: Pulse - Scale up and down
        val pulseAnimators = arrayListOf(
            ObjectAnimator.ofFloat(view, "scaleX", 1.1f, 1.2f, 1.0f),  // Scale up
            ObjectAnimator.ofFloat(view, "scaleY", 1.1f, 1.2f, 1.0f)   // Scale up
        )

        // Apply duration, repeat count, and delay to each animator
        for (anim in pulseAnimators) {
            setupAnimator(anim, animationDuration, 0)
            anim.startDelay = delayBeforePulseAndSlow
        }

        // Now start the animations
        val animatorSet = AnimatorSet().apply {
            // Step 3: Trigger after the slide-in with a delay
            this.setupStartValues()
            playTogether(*pulseAnimators.toTypedArray())  // Pulse animation
            start()  // Start them after the delay
        }

        return animators  // Return the animators for later start
    }

    /**
     * pendingRunnable holds only the latest task. Earlier posts remain queued on handler and still
     * run. The task runs on the main thread after delay, measured from this call, not from when
     * the animators start.
     */
    fun postDelayedTask(view: View, delay: Long) {
        pendingRunnable = ShowViewTask(view)
        handler.postDelayed(pendingRunnable!!, delay)
    }

    // Duration, repeat count and decelerating interpolator shared by the animators
    private fun setupAnimator(animator: ObjectAnimator, duration: Long, repeatCount: Int) {
        // A repeat count of 0 plays once. The decelerating interpolator covers the whole animator,
        // not each keyframe step, so multi-keyframe motions slow toward their last keyframes.
        animator.duration = duration
        animator.repeatCount = repeatCount
        animator.interpolator = DecelerateInterpolator()
    }

    /**
     * collectAnimators matches on these names as text ("LEFT", "UP", "FLIP", "ZOOM" and so on).
     * Renaming or adding an entry can move it into a different branch there.
     */
    enum class AnimationType {
        BOUNCE,
        BOUNCE_IN,
        BOUNCE_IN_LEFT,
        BOUNCE_IN_RIGHT,
        BOUNCE_IN_UP,
        BOUNCE_IN_DOWN,
        FLASH,
        PULSE,
        FADE_IN,
        FADE_IN_LEFT,
        FADE_IN_RIGHT,
        FADE_IN_UP,
        FADE_IN_DOWN,
        RUBBER_BAND,
        ZOOM_IN,
        ZOOM_IN_LEFT,
        ZOOM_IN_RIGHT,
        ZOOM_IN_DOWN,
        ZOOM_IN_UP,
        SHAKE,
        STAND_UP,
        SWING,
        WOBBLE,
        TADA,
        WAVE,
        ROLL_IN,
        FLIP_IN_Y,
        FLIP_IN_X,
        ROTATE_IN,
        ROTATE_LEFT_DOWN,
        ROTATE_LEFT_UP,
        ROTATE_RIGHT_DOWN,
        ROTATE_RIGHT_UP,
        SLIDE_IN_LEFT,
        SLIDE_IN_RIGHT,
        SLIDE_IN_UP,
        SLIDE_IN_DOWN,
        LANDING,
        CIRCLE_REVEAL,
        ZOOM_LARGE,
        FLIP,
        SLIDE_ZOOM,
        SLIDE_TILT,
        TYPEWRITER
    }
}
