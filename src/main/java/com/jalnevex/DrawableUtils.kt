package com.jalnevex

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Build
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import java.util.Arrays

/**
 * Drawable builders used by RatingDialog. With a zero border width no stroke is drawn, and with a
 * zero corner radius the corners stay square.
 */
class DrawableUtils {

        fun getAdaptiveRippleDrawable(normalColor: Int, pressedColor: Int): Drawable {
            // Zero corner radius and zero border width give a plain rectangle with no stroke.
            return getAdaptiveRippleDrawable(normalColor, pressedColor, 0, 0, 0)
        }

        fun getAdaptiveRippleDrawable(
            normalColor: Int, pressedColor: Int,
            cornerRadius: Int, borderColor: Int, borderWidth: Int
        ): Drawable {

            // RippleDrawable needs API 21. Older devices get a state list that swaps between two
            // solid shapes instead.
            if (isLollipop()) {
                // The mask uses the same corner radius as the content, so the ripple stays inside
                // the rounded shape.
                return RippleDrawable(
                    getPressedColorSelector(normalColor, pressedColor),
                    getDrawable(normalColor, cornerRadius, borderColor, borderWidth),
                    getRippleMask(normalColor, cornerRadius)
                )
            } else {
                // The argument order here is border color, border width, corner radius, matching
                // getStateListDrawable rather than this method.
                return getStateListDrawable(normalColor, pressedColor, borderColor, borderWidth, cornerRadius)
            }
        }


        private fun getStateListDrawable(normalColor: Int, pressedColor: Int, borderColor: Int, borderWidth: Int, cornerRadius: Int): StateListDrawable {
            val stateListDrawable = StateListDrawable()
            val drawable = getDrawable(
                normalColor, cornerRadius,
                borderColor, borderWidth
            )

            val pressedDrawable = getDrawable(
                pressedColor, cornerRadius,
                borderColor, borderWidth
            )

            // StateListDrawable uses the first entry that matches. The empty catch-all state must
            // stay last, or it would hide the pressed and focused entries.
            stateListDrawable.addState(intArrayOf(android.R.attr.state_focused), pressedDrawable)
            stateListDrawable.addState(intArrayOf(android.R.attr.state_pressed), pressedDrawable)
            stateListDrawable.addState(intArrayOf(), drawable)
            return stateListDrawable
        }


        /**
         * Create ripple pressed state color selector.
         *
         * @param normalColor normal color
         * @param pressedColor pressed color
         * @return ripple color selector
         * @see ColorStateList
         */
        fun getPressedColorSelector(normalColor: Int, pressedColor: Int): ColorStateList {
            // The colors are parallel to the state sets. As in the state list, the empty default
            // set must stay last.
            return ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_focused),
                    intArrayOf(android.R.attr.state_pressed),
                    intArrayOf()
                ), intArrayOf(pressedColor, pressedColor, normalColor)
            )
        }

        /**
         * Generate drawable with specified `backgroundColor`, `cornerRadius`,
         * `borderWidth` and `borderColor`.
         *
         * @param backgroundColor background color
         * @param cornerRadius corner radius
         * @param borderColor border color
         * @param borderWidth border width
         * @return drawable instance
         */
        fun getDrawable(backgroundColor: Int, cornerRadius: Int, borderColor: Int = 0, borderWidth: Int = 0): GradientDrawable {
            // Defaults of zero for the border mean no stroke is drawn.
            return getDrawable(backgroundColor, cornerRadius.toFloat(), borderColor, borderWidth)
        }

        /**
         * Generate drawable with uniform corner `cornerRadius` with specified background `backgroundColor`, `cornerRadius`,
         * `borderWidth` and `borderColor`.
         *
         * @param backgroundColor background color
         * @param cornerRadius corner radius
         * @param borderColor border color
         * @param borderWidth border width
         * @return drawable instance
         */
        fun getDrawable(backgroundColor: Int, cornerRadius: Float, borderColor: Int, borderWidth: Int): GradientDrawable {
            // The array holds eight values: an x and a y radius for each of the four corners. For
            // example, 12f fills all eight with 12f.
            val radii = FloatArray(8)
            Arrays.fill(radii, cornerRadius)
            return getDrawable(backgroundColor, radii, borderColor, borderWidth)
        }

        /**
         * Generate drawable with given corner `cornerRadius[8]` array with specified background `backgroundColor`, `cornerRadius`,
         * `borderWidth` and `borderColor`.
         *
         * @param backgroundColor background color
         * @param cornerRadius corner radius
         * @param borderColor border color
         * @param borderWidth border width
         * @return drawable instance
         */
        fun getDrawable(backgroundColor: Int, cornerRadius: FloatArray, borderColor: Int = 0, borderWidth: Int = 0): GradientDrawable {
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.setColor(backgroundColor)
            drawable.cornerRadii = cornerRadius
            // At 0 no stroke is set and borderColor is ignored.
            if (borderWidth != 0) {
                drawable.setStroke(borderWidth, borderColor)
            }
            return drawable
        }

        /**
         * This method create ripple drawable mask for [RippleDrawable].
         *
         * @param normalColor normal color
         * @param cornerRadius corner radius
         * @return ripple drawable mask
         * @see ShapeDrawable
         *
         * @see RoundRectShape
         */
        private fun getRippleMask(normalColor: Int, cornerRadius: Int): Drawable {
            // The null inset and inner radii give a solid rounded rectangle covering the whole
            // area.
            val outerRadii = FloatArray(8)
            Arrays.fill(outerRadii, cornerRadius.toFloat())
            val r = RoundRectShape(
                outerRadii, null,
                null
            )
            val shapeDrawable = ShapeDrawable(r)
            shapeDrawable.paint.color = normalColor
            return shapeDrawable
        }

        fun isLollipop(): Boolean {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
        }

        /**
         * Returns null when context is null. AppCompatResources also loads vector resources on
         * older API levels.
         */
        fun drawable(context: Context?, drawableRes: Int, imageColor: Int): Drawable? {
            return if (context != null)
                drawable(
                    AppCompatResources.getDrawable(context, drawableRes), imageColor
                )
            else null
        }

        /**
         * Applying tint color on image drawable like: a icon, or an image.
         * [DrawableCompat] has lower api level support.
         *
         * @param drawable input drawable instance
         * @param imageColor image color for tint
         * @return tinted drawable instance
         * @see DrawableCompat
         */
        fun drawable(drawable: Drawable?, imageColor: Int): Drawable? {
            // Null in gives null out. The wrapped drawable is returned, not the argument, so
            // tinting works through DrawableCompat on all supported API levels.
            var drawable = drawable
            if (drawable != null) {
                drawable = DrawableCompat.wrap(drawable)
            }
            if (drawable != null) {
                DrawableCompat.setTint(drawable, imageColor)
            }
            return drawable
        }
    }
