/*
 * Shows the rating layout as a bottom-anchored dialog and exposes its later, never-rate and five
 * star views as public properties for callers to wire up. Seven single-method interfaces each take
 * the dialog itself as their argument, and the nested Builder holds one nullable listener per
 * button.
 */
package app.gallery.ui

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import gallery.photogallery.lockgallery.bestgallery.R

class RatingDialog(context: Context) : Dialog(context, R.style.CustomDialogBottonStyle) {

    lateinit var laterButton: Button
    lateinit var closeButton: TextView
    lateinit var star1: ImageButton
    lateinit var star2: ImageButton
    lateinit var star3: ImageButton
    lateinit var star4: ImageButton
    lateinit var star5: ImageButton

    init {
        // Views must be looked up after the layout is set; before it, findViewById finds nothing
        // and the non-null casts below would throw.
        setContentView(R.layout.dialog_rating)
        // window can be null, in which case setting the gravity is simply skipped.
        window?.setGravity(Gravity.BOTTOM)

        val content = findViewById<TextView>(R.id.tv_dialog_content)
        laterButton = findViewById<View>(R.id.bt_dialog_exit) as Button
        // closeButton holds the never-rate text view; the Builder pairs it with onCloseClick.
        closeButton = findViewById<View>(R.id.tv_dialog_never_rating) as TextView
        star1 = findViewById<View>(R.id.rating_stars_1) as ImageButton
        star2 = findViewById<View>(R.id.rating_stars_2) as ImageButton
        star3 = findViewById<View>(R.id.rating_stars_3) as ImageButton
        star4 = findViewById<View>(R.id.rating_stars_4) as ImageButton
        star5 = findViewById<View>(R.id.rating_stars_5) as ImageButton
    }

    interface OnStar1Listener {
        fun onClick(Dialog: RatingDialog)
    }
    interface OnStar2Listener {
        fun onClick(Dialog: RatingDialog)
    }
    interface OnStar3Listener {
        fun onClick(Dialog: RatingDialog)
    }
    interface OnStar4Listener {
        fun onClick(Dialog: RatingDialog)
    }
    interface OnStar5Listener {
        fun onClick(Dialog: RatingDialog)
    }
    interface OnNeverRatingListener {
        fun onClick(Dialog: RatingDialog)
    }
    interface OnExitListener {
        fun onClick(Dialog: RatingDialog)
    }

    class Builder(val context: Context) {
        @JvmField var onStar1Click: OnStar1Listener? = null
        @JvmField var onStar2Click: OnStar2Listener? = null
        @JvmField var onStar3Click: OnStar3Listener? = null
        @JvmField var onStar4Click: OnStar4Listener? = null
        @JvmField var onStar5Click: OnStar5Listener? = null
        @JvmField var onCloseClick: OnNeverRatingListener? = null
        @JvmField var onLaterClick: OnExitListener? = null
    }

}
