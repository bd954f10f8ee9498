/*
 * Base for a transparent, untitled dialog that collects a PIN through a row of EditText boxes.
 * Subclasses supply the title, the description, an optional image URL and an optional rating, and
 * they receive the PIN through onPinEntered. onViewCreated gives every box a clear-on-focus
 * listener, a masking transformation, a backspace key listener and a text watcher that knows the
 * box's index. onResume empties all the boxes and focuses the first one.
 */
package app.login2

import android.app.Dialog
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.TransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import app.resources4.LayoutIds
import app.resources4.ViewIds
import data.image.ImageUrlProvider

abstract class PinCodeBaseFragment : DialogFragment() {

    /**
     * These lazy lookups call requireView(), so they must not be read before onCreateView has
     * returned a view; each is found once and then cached.
     */
    protected val pinCodeContainer: LinearLayout by lazy { requireView().findViewById(ViewIds.parentalCodeContainer) }

    private val titleTextView: TextView by lazy { requireView().findViewById(ViewIds.titleTextView) }

    private val descriptionTextView: TextView by lazy { requireView().findViewById(ViewIds.descriptionTextView) }

    val errorTextView: TextView by lazy { requireView().findViewById(ViewIds.errorTextView) }

    private val contentImageView: ImageView by lazy { requireView().findViewById(ViewIds.imageViewPinCodeBaseFragment) }

    private val parentalRatingTextView: TextView by lazy { requireView().findViewById(ViewIds.text_view_parental_control_rating) }

    abstract fun onPinEntered(pin: String)

    abstract fun getTitle(): String

    abstract fun getDescription(): String

    abstract fun getImageUrl(): String?

    abstract fun getParentalRating(): Int?

    var pinCode: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(LayoutIds.pin_code_dialog_fragment, container, false)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        // Keeps the soft keyboard hidden when the dialog opens; each box also turns off soft input
        // on focus.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        dialog.apply {
            // requestWindowFeature has to run before the dialog's content is set, which is why it
            // is done while the dialog is being created.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return dialog
    }

    /**
     * Every child of the container must be an EditText or the cast fails, and the container needs
     * at least one child for the final focus request.
     */
    protected fun clearPinFields(container: LinearLayout) {
        for (i in container.children) {
            (i as EditText).run {
                setText("")
                clearFocus()
            }
        }
        container.getChildAt(DEFAULT_FOCUS_INDEX).requestFocus()
    }

    override fun onResume() {
        super.onResume()
        clearPinFields(pinCodeContainer)
        pinCodeContainer.getChildAt(DEFAULT_FOCUS_INDEX).requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        titleTextView.text = getTitle()
        descriptionTextView.text = getDescription()

        // getImageUrl is read twice, so a subclass should return the same value both times; the
        // image view is shown whenever a URL exists, even if no load was started for lack of a
        // context.
        if (getImageUrl() != null) {
            if (context != null) {
                ImageUrlProvider.companion.getInstance()
                    .requestManager
                    .load(getImageUrl())
                    .into(contentImageView)
            }
            contentImageView.visibility = View.VISIBLE
        } else {
            contentImageView.visibility = View.GONE
        }

        getParentalRating()?.run {
            // A rating of 16 is shown as "-16".
            parentalRatingTextView.text = "-${this}"
            parentalRatingTextView.visibility = View.VISIBLE
        } ?: run {
            parentalRatingTextView.visibility = View.GONE
        }

        // The container label lets the nested run blocks reach the LinearLayout while the receiver
        // is an EditText.
        pinCodeContainer.run container@{
            requestFocus()
            // Each box's key listener and watcher receive its index, the box itself and the
            // container, which ties them to the box's position in the row.
            for (index in 0 until this@container.childCount) {
                (getChildAt(index) as EditText).run {

                    // The shared listener empties a box whenever it gains focus, so returning to a
                    // box discards its digit.
                    onFocusChangeListener = ClearOnFocusListener.CLEAR_ON_FOCUS

                    // Only the display is masked; the EditText's text still holds the real digits.
                    transformationMethod = MaskingTransformation()

                    // Stops the keyboard from opening on focus, matching the hidden soft-input
                    // mode set in onCreateDialog.
                    showSoftInputOnFocus = false

                    setOnKeyListener(BackspaceKeyListener(index, this, this@container))

                    addTextChangedListener(PinDialogWatcher(index, this@PinCodeBaseFragment, this@container, this))
                }
            }
        }
    }

    /*****************************************************************************************
     * INNER CLASSES
     ****************************************************************************************/

    inner class MaskingTransformation : TransformationMethod {
        /**
         * The masked sequence keeps the source length, so the box shows one asterisk per entered
         * character.
         */
        override fun getTransformation(source: CharSequence, view: View) = MaskedCharSequence(source)
        override fun onFocusChanged(
            view: View?,
            sourceText: CharSequence?,
            focused: Boolean,
            direction: Int,
            previouslyFocusedRect: Rect?
        ) {
        }

        inner class MaskedCharSequence(val source: CharSequence) : CharSequence {
            override val length: Int
                get() = source.length

            /**
             * Every position reads as '*' whatever the source character is; for example, "1234" is
             * shown as "****".
             */
            override fun get(index: Int): Char = '*'

            /**
             * subSequence delegates to the source, so it yields the real characters rather than
             * asterisks.
             */
            override fun subSequence(startIndex: Int, endIndex: Int): CharSequence = source.subSequence(startIndex, endIndex)
        }
    }


    /*****************************************************************************************
     * COMPANION
     ****************************************************************************************/
    companion object {
        /**
         * Index of the box that takes focus after clearing: the first box in the row.
         */
        const val DEFAULT_FOCUS_INDEX = 0
    }
}
