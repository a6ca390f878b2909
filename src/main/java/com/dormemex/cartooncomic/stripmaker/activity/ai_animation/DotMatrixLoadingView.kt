/*
 * Draws a 10 by 16 grid of white dots whose opacity pulses in a diagonal wave. A ValueAnimator,
 * started from init, moves animationProgress from 0 to 1 and back every 1500 ms and invalidates
 * the view each frame. onDraw turns that progress plus each dot's position into an alpha. The
 * animator is cancelled when the view leaves the window.
 */
package com.dormemex.cartooncomic.stripmaker.activity.ai_animation

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

class DotMatrixLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }

    private val columns = 10
    private val rows = 16
    private var animationProgress = 0f
    /**
     * Fixed radius in pixels; dots never change size, only their alpha.
     */
    private val maxRadius = 4.5f

    private var animator: ValueAnimator? = null

    init {
        startAnimation()
    }

    private fun startAnimation() {
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1500
            // REVERSE makes progress run 0→1→0, so the wave sweeps back and forth instead of
            // jumping back to its start.
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
            interpolator = LinearInterpolator()
            addUpdateListener { valueAnimator ->
                animationProgress = valueAnimator.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val cellWidth = width.toFloat() / columns
        val cellHeight = height.toFloat() / rows

        for (i in 0 until columns) {
            for (j in 0 until rows) {
                // Calculate phase offset based on position for a wave effect
                val phaseOffset = (i + j) * 0.05f
                // Dots further along the diagonal lead in phase by 0.05 per step. For example, at
                // i=3, j=4 and progress 0.8, the phase is 1.15 % 1 = 0.15.
                val currentPhase = (animationProgress + phaseOffset) % 1f

                // Opacity rises and falls linearly over each cycle (0 -> 1 -> 0 after scaling)
                var opacityFactor = currentPhase
                if (opacityFactor > 0.5f) {
                    opacityFactor = 1f - opacityFactor
                }
                
                // Multiply by 2 for full opacity at peak, clamped so dots never fully disappear
                val targetAlpha = (opacityFactor * 2f * 255f).toInt().coerceIn(50, 255)

                // The single shared paint is reused for every dot, so its alpha must be set before
                // each draw.
                paint.alpha = targetAlpha

                val cx = i * cellWidth + cellWidth / 2f
                val cy = j * cellHeight + cellHeight / 2f
                canvas.drawCircle(cx, cy, maxRadius, paint)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the update callbacks so the detached view is no longer invalidated.
        animator?.cancel()
    }
}
