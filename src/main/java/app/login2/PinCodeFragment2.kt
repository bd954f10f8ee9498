/*
 * Abstract base for PIN entry screens, where each child of pinCodeContainer is an EditText holding
 * one digit. onViewCreated sets the title and description and wires every field with
 * clear-on-focus behavior, masking, keyboard suppression, a backspace listener and a
 * PinCodeWatcher. The watchers assemble pinCode from all fields and call the subclass's submitPin
 * once the last field is filled. onActivityReady resets all fields and focuses the first one.
 */
package app.login2

import android.graphics.Rect
import android.os.Bundle
import android.text.method.TransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.children
import app.resources4.LayoutIds
import app.resources4.ViewIds

abstract class PinCodeFragment2 : ChildHostFragment(LayoutIds.pin_code_fragment) {

    /**
     * Children are cast to EditText throughout, so the container must hold only EditText views.
     * These lazy lookups call requireView and fail if read before the view exists.
     */
    val pinCodeContainer by lazy {
        requireView().findViewById<LinearLayout>(ViewIds.parentalCodeContainer)
    }
    protected val titleTextView by lazy {
        requireView().findViewById<TextView>(ViewIds.titleTextView)
    }
    protected val descriptionTextView by lazy {
        requireView().findViewById<TextView>(ViewIds.descriptionTextView)
    }
    val errorTextView by lazy {
        requireView().findViewById<TextView>(ViewIds.errorTextView)
    }
    /**
     * Holds the concatenated text of all fields and is rewritten by PinCodeWatcher after each
     * accepted entry; subclasses may override it.
     */
    open var pinCode = ""
    abstract val titleText: String
    abstract val descriptionText: String

    abstract fun submitPin(pinCode: String)

    /**
     * PIN screens supply no progress bar.
     */
    final override fun getProgressBar(): ProgressBar? = null

    final override fun onActivityReady() {
        clearPinFields(pinCodeContainer)
        pinCodeContainer.getChildAt(0).requestFocus()
    }

    /**
     * Empties and unfocuses each field, then focuses the first child. Because CLEAR_ON_FOCUS is
     * attached, that focus change also clears the first field.
     */
    fun clearPinFields(layout: LinearLayout) {
        for (child in layout.children) {
            val editText = child as EditText
            editText.setText("")
            editText.clearFocus()
        }
        layout.getChildAt(0).requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleTextView.text = titleText
        descriptionTextView.text = descriptionText
        pinCodeContainer.requestFocus()

        // Each listener gets the field's position. PinCodeWatcher moves focus to index + 1, so
        // with four children, indexes 0 to 2 advance and index 3 submits.
        for (index in 0 until pinCodeContainer.childCount) {
            val editText = pinCodeContainer.getChildAt(index) as EditText
            // Refocusing a field empties it, so the next digit typed replaces the old one.
            editText.onFocusChangeListener = FocusListener.CLEAR_ON_FOCUS
            editText.transformationMethod = MaskTransformation()
            // Focus alone does not bring up the keyboard.
            editText.showSoftInputOnFocus = false
            editText.setOnKeyListener(PinCodeBackspaceListener(index, editText, pinCodeContainer))
            editText.addTextChangedListener(
                PinCodeWatcher(
                    index,
                    this,
                    pinCodeContainer,
                    editText
                )
            )
        }
    }

    // Shows every entered digit as '*'
    inner class MaskTransformation : TransformationMethod {

        override fun getTransformation(source: CharSequence, view: View): CharSequence {
            return MaskedCharSequence(source)
        }

        override fun onFocusChanged(view: View?, sequence: CharSequence?, hasFocus: Boolean, dir: Int, rect: Rect?) {
        }

        /**
         * Reports the real length but returns '*' for every index, so the field shows how many
         * digits were entered without showing the digits themselves.
         */
        inner class MaskedCharSequence(private val source: CharSequence) : CharSequence {

            override fun get(index: Int): Char = '*'
            override fun subSequence(start: Int, end: Int): CharSequence = source.subSequence(start, end)
            override val length: Int
                get() = source.length

        }
    }

    companion object {
        /**
         * FocusListener also treats this value as its clear-on-focus mode.
         */
        const val DEFAULT_FLAG = 0
    }
}
