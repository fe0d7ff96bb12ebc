/*
 * Shows an in-app rating prompt as a Dialog built from LayoutDialogRatingBinding, styled and wired
 * only when a DrawableUtils is supplied. showRatingDialogWithSleep checks stored preferences and,
 * when the stored open count is a multiple of seven, posts showRatingDialog to the main thread
 * after a delay. The star listener restyles the dialog for each whole-star rating. The buttons
 * dismiss the dialog, send ratings 1–4 to feedback and 5 to the Play Store, and the
 * previously-rated button stores a flag that stops later delayed prompts.
 */
package com.jalnevex

import android.app.Activity
import android.app.Dialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.Window
import androidx.core.widget.ImageViewCompat
import com.ar.bn.R
import com.ar.bn.databinding.LayoutDialogRatingBinding
import com.zalnotor.utils.Utils.getBoolean
import com.zalnotor.utils.Utils.getInt
import com.zalnotor.utils.Utils.putAndGetInt
import com.zalnotor.utils.Utils.putBoolean
import com.bumptech.glide.Glide
import com.jalnevex.Utils.KEY_APP_OPEN_COUNT
import com.jalnevex.Utils.KEY_RATING_COUNT
import com.jalnevex.Utils.KEY_WILL_SHOW_RATING_DIALOG
import com.jalnevex.Utils.feedbackGmail
import com.jalnevex.Utils.gotoPlaystoreLink
import com.willy.ratingbar.BaseRatingBar

class RatingDialog(
        val activity: Activity, private val drawableUtils: DrawableUtils?
) {
    /**
     * Holds the most recently created dialog so the next showRatingDialog call can dismiss it
     * first; nothing here resets it to null.
     */
    private var dialog: Dialog? = null

    fun showRatingDialogWithSleep() {
        // A missing flag reads as true, so the prompt stays enabled until the previously-rated
        // button stores false.
        if (!getBoolean(activity, KEY_WILL_SHOW_RATING_DIALOG, true)) {
            return
        }
        val openCount = getInt(activity, KEY_APP_OPEN_COUNT)
        val ratingCount = getInt(activity, KEY_RATING_COUNT)
        // The rating count goes up on every call that passes the flag check, even when the
        // open-count test below then returns.
        putAndGetInt(activity, KEY_RATING_COUNT, ratingCount + 1)
        // Only the open count decides the outcome: a stored count of 14 goes on to post the
        // prompt, 15 returns here.
        if (openCount % 7 != 0) return //return if openCount is not dividable by 7
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            try {
                showRatingDialog()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, 3000)
    }

    fun showRatingDialog() {
        showRatingDialog(true)
    }

    fun showRatingDialog(willShowPreviouslyRatedButton: Boolean) {
        // Closes any earlier prompt first; dismissDialog leaves it open if the activity is
        // finishing or destroyed.
        if (dialog != null) {
            dismissDialog(dialog!!)
        }
        // the listeners below act on this dialog, even if a later call replaces the field
        val currentDialog = Dialog(activity)
        dialog = currentDialog
        currentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        currentDialog.setCancelable(true)
        val binding = LayoutDialogRatingBinding.inflate(activity.layoutInflater)
        currentDialog.setContentView(binding.getRoot())
        // Styling, listeners and the final show() all sit inside this check, so with a null
        // DrawableUtils the dialog is created and stored but never shown.
        if (drawableUtils != null) {
            val primaryColor = Color.parseColor("#2C473C")
            val primarlyColorDark = Color.parseColor("#395d4f")
            val primaryDarkColor = Color.parseColor("#333333")
            val accentColor = Color.parseColor("#606060")
            val accent = Color.parseColor("#BB0000")
            binding.layoutRating.setBackgroundColor(Color.WHITE)
            binding.tvTitle.setTextColor(primaryColor)
            ImageViewCompat.setImageTintList(
                binding.ivRating,
                ColorStateList.valueOf(primaryColor)
            )
            binding.tvDetails.setTextColor(primaryDarkColor)
            binding.tvDetails.setText(Html.fromHtml(activity.resources.getString(R.string.rating_details)))
            val ratingBar = binding.ratingBar
            val ratingImg = drawableUtils.drawable(
                activity,
                R.drawable.ic_rating,
                primarlyColorDark
            )
            ratingBar.setEmptyDrawable(ratingImg!!)
            val ratingImgFilled = drawableUtils.drawable(
                activity,
                R.drawable.ic_rating_filled,
                primaryColor
            )
            ratingBar.setFilledDrawable(ratingImgFilled!!)
            ratingBar.setOnRatingChangeListener(object : BaseRatingBar.OnRatingChangeListener {

                override fun onRatingChange(baseRatingBar: BaseRatingBar?, rating: Float, fromUser: Boolean) {
                    // The rating is read back from the bar and truncated, so 4.5 stars counts as
                    // 4, giving "Good", a Feedback button and the 3–4 star tint.
                    val rate = ratingBar.getRating().toInt()
                    if (rate in 1..5) {
                        binding.ivRate.setVisibility(VISIBLE)
                        binding.tvRatingAction.setVisibility(VISIBLE)
                        var gifImageName = "1.gif"
                        when (rate) {
                            1 -> gifImageName = "1.gif"
                            2 -> gifImageName = "2.gif"
                            3 -> gifImageName = "3.gif"
                            4 -> gifImageName = "4.png"
                            5 -> gifImageName = "5.gif"
                        }
                        // Rating 1 gets padding of -20 on every side and the others 0; setting it
                        // on each change keeps a previous rating's padding from carrying over.
                        val imagePadding = if (rate == 1) -20 else 0
                        binding.ivRate.setPadding(imagePadding, imagePadding, imagePadding, imagePadding)
                        // The asset path is built from the chosen name, so rating 4 loads
                        // rate_4.png and the other ratings load rate_N.gif from images/rating in
                        // the assets.
                        Glide.with(activity).load(Uri.parse("file:///android_asset/images/rating/rate_$gifImageName")).into(binding.ivRate)
                        var textAction = "Very Bad"
                        when (rate) {
                            1 -> textAction = "Very Bad"
                            2 -> textAction = "Bad"
                            3 -> textAction = "Average"
                            4 -> textAction = "Good"
                            5 -> textAction = "Very Good"
                        }
                        binding.tvRatingAction.setText(textAction)
                        if (rate in 1..2) {
                            binding.tvRatingAction.setTextColor(accent)
                        } else if (rate == 3) {
                            binding.tvRatingAction.setTextColor(accentColor)
                        } else if (rate == 4) {
                            binding.tvRatingAction.setTextColor(primaryDarkColor)
                        } else if (rate == 5) {
                            binding.tvRatingAction.setTextColor(primarlyColorDark)
                        }
                        // Ratings 1 to 4 make the main button a feedback action and only 5 offers
                        // the Play Store, the same split the click handler uses.
                        binding.tvRate.setEnabled(true)
                        if (rate in 1..4) {
                            binding.tvRate.setText("Feedback")
                            binding.tvRate.setTextColor(primarlyColorDark)
                        } else {
                            binding.tvRate.setText("Rate on Play Store")
                            binding.tvRate.setTextColor(primaryColor)
                        }
                        // Filled stars are re-tinted by band: 1–2 use the warning tint, 3–4 a
                        // separate fixed tint, and 5 the tint set when the dialog was built.
                        if (rate in 1..2) {
                            val ratingImgFilled = drawableUtils.drawable(
                                activity,
                                R.drawable.ic_rating_filled,
                                accent
                            )
                            ratingBar.setFilledDrawable(ratingImgFilled!!)
                        } else if (rate in 3..4) {
                            val ratingImgFilled = drawableUtils.drawable(
                                activity,
                                R.drawable.ic_rating_filled,
                                Color.parseColor("#DA931A")
                            )
                            ratingBar.setFilledDrawable(ratingImgFilled!!)
                        } else if (rate == 5) {
                            val ratingImgFilled = drawableUtils.drawable(
                                activity,
                                R.drawable.ic_rating_filled,
                                primaryColor
                            )
                            ratingBar.setFilledDrawable(ratingImgFilled!!)
                        }
                        binding.tvRate.setVisibility(VISIBLE)
                    } else {
                        binding.ivRate.setVisibility(GONE)
                        binding.tvRatingAction.setVisibility(GONE)
                        binding.tvRate.setEnabled(false)
                        binding.tvRate.setText("Rate Now")
                        binding.tvRate.setTextColor(accentColor)
                        binding.tvRate.setVisibility(GONE)
                    }
                }
            })
            val normalColor = Color.parseColor("#D9DDD9")
            val pressedColor = Color.parseColor("#F5F5F5")
            // DrawableUtils returns a RippleDrawable on API 21 and above and a pressed/focused
            // state list below that.
            val rippleDrawable = drawableUtils.getAdaptiveRippleDrawable(normalColor, pressedColor)
            binding.tvRate.setBackground(rippleDrawable)
            binding.tvRate.setOnClickListener(View.OnClickListener {
                // This uses the captured currentDialog rather than the field, so it closes its own
                // dialog even if a later call has replaced the field.
                dismissDialog(currentDialog)
                val rate = binding.ratingBar.getRating().toInt()
                if (rate in 1..4) {
                    feedbackGmail(activity)
                } else {
                    gotoPlaystoreLink(activity, activity.packageName)
                }
            })

            if (willShowPreviouslyRatedButton) {
                binding.tvRatedPreviously.setVisibility(VISIBLE)
            } else {
                binding.tvRatedPreviously.setVisibility(GONE)
            }
            // Same two colours as the main button but in swapped roles, so the resting and pressed
            // shades are reversed.
            binding.tvRatedPreviously.setBackground(drawableUtils.getAdaptiveRippleDrawable(pressedColor, normalColor))
            binding.tvRatedPreviously.setTextColor(primarlyColorDark)
            binding.tvRateNow.setTextColor(primaryColor)
            binding.tvRatedPreviously.setOnClickListener {
                dismissDialog(currentDialog)
                // Storing false makes showRatingDialogWithSleep return at its first check from now
                // on; direct showRatingDialog calls are not affected.
                putBoolean(activity, KEY_WILL_SHOW_RATING_DIALOG, false)
            }

            // Goes straight to the Play Store without storing the flag, so the delayed prompt can
            // still appear later.
            binding.tvRateNow.setOnClickListener {
                dismissDialog(currentDialog)
                gotoPlaystoreLink(activity, activity.packageName)
            }

            currentDialog.show()
        }
    }

    private fun dismissDialog(dialog: Dialog) {
        // With a null, finishing or destroyed activity the dialog is left as it is instead of
        // being dismissed.
        if (!Utils.isActivityActive(activity)) {
            return
        }
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

}
