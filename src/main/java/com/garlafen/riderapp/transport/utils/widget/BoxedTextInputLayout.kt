/*
 * A boxed text field composed of a label, an edit text and an error line inflated from one layout,
 * with optional right-hand icons, masked password input, a search mode with a clear icon and
 * drop-down option lists. The constructor inflates the layout, applies default typeface and save
 * settings, then applies XML attributes through the public setters, so the attributes override
 * those defaults. Typed text flows through text watchers, and in search mode it also drives the
 * right icon. Option picks from the drop-down are copied into the edit text and reported by index
 * to an optional listener. The view saves and restores the text and error itself.
 */
package com.garlafen.riderapp.transport.utils.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes

import com.garlafen.riderapp.transport.R
import com.garlafen.riderapp.transport.utils.hide
import com.garlafen.riderapp.transport.utils.show
import kotlinx.android.synthetic.main.view_text_input_layout.view.*

class BoxedTextInputLayout : LinearLayout {

    // Delegates to the three-argument constructor with no attributes and a default style of 0.
    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        0
    )

    // Kotlin runs the property initializers below before this body, even though they are declared
    // later. So setMandatory and the other setters called from here are not reset afterwards.
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {

        // The parent view saves state itself, because the edit text's own saving is switched off
        // in setupViews.
        this.isSaveEnabled = true

        val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing this as the root attaches the inflated children directly to this LinearLayout.
        inflater.inflate(R.layout.view_text_input_layout, this)

        // Must run before handleCustomStyle. On SDK levels below O the bold typeface set here is
        // replaced by Typeface.DEFAULT when setInputType runs from the attributes.
        setupViews()

        handleCustomStyle(context, attrs)
    }

    private var mandatory: Boolean = false
    private var searchModeState = false
    private var passwordVisibilityModeState = true
    private var autoCompleteSelectionListener: AutoCompleteOptionSelectionListener? = null
    private var textToMatchWith: String? = null

    private fun setupViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boxed_edit_text.typeface =
                resources.getFont(R.font.roboto_regular)
        } else {
            boxed_edit_text.typeface =
                Typeface.DEFAULT_BOLD
        }

        // With this off, the text survives configuration changes only through SavedState in
        // onSaveInstanceState and onRestoreInstanceState below.
        boxed_edit_text.isSaveEnabled = false
    }

    private fun handleCustomStyle(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.BoxedTextInputLayout,
            0,
            0
        )

        // -1 marks an unset attribute, so the right icon is only changed when a resource was
        // given.
        typedArray.getResourceId(
            R.styleable.BoxedTextInputLayout_rightIcon,
            -1
        )
            .let { if (it != -1) setIconRight(it) }

        // A missing label becomes an empty string, which setLabel turns into a hidden label.
        typedArray.getString(
            R.styleable.BoxedTextInputLayout_label
        )
            .orEmpty()
            .let { setLabel(it) }

        // Has to come after setLabel, because setMandatory appends to whatever label text is
        // already set.
        typedArray.getBoolean(
            R.styleable.BoxedTextInputLayout_mandatory,
            false
        )
            .let { setMandatory(it) }

        typedArray.getString(
            R.styleable.BoxedTextInputLayout_hint
        ).orEmpty()
            .let { setHintText(it) }

        typedArray.getInt(
            R.styleable.BoxedTextInputLayout_android_inputType,
            InputType.TYPE_CLASS_TEXT
        )
            .let { setInputType(it) }

        typedArray.getInt(
            R.styleable.BoxedTextInputLayout_android_inputType,
            InputType.TYPE_CLASS_TEXT
        )
            .let { setInputType(it) }

        // 0 is the default meaning no limit; setMaxLength ignores it.
        typedArray.getInt(
            R.styleable.BoxedTextInputLayout_android_maxLength,
            0
        )
            .let { setMaxLength(it) }

        typedArray.getInt(
            R.styleable.BoxedTextInputLayout_android_lines,
            0
        )
            .let { setLines(it) }

        // The default keeps the error line GONE unless the layout asks for another visibility.
        typedArray.getInt(
            R.styleable.BoxedTextInputLayout_errorVisibility,
            GONE
        )
            .let { setErrorViewVisibility(it) }

        // Releases the TypedArray once every attribute has been read.
        typedArray.recycle()
    }

    private fun setLines(lines: Int) {
        // 0, the default, gives a single line and leaves gravity alone. Any other count, for
        // example 4, sets four lines and aligns text to the start.
        if (lines == 0) {
            boxed_edit_text.setLines(1)
        } else {
            boxed_edit_text.setLines(lines)
            boxed_edit_text.gravity = Gravity.START
        }
    }

    fun setMandatory(mandatory: Boolean) {
        this.mandatory = mandatory
        // Appends a red asterisk to the current label text. Each call with true appends one more
        // asterisk, and false leaves the label unchanged.
        if (mandatory) {
            val styledText = SpannableStringBuilder().apply {
                append(tv_boxed_input_label.text)

                append(
                    "*",
                    ForegroundColorSpan(Color.RED),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            tv_boxed_input_label.text = styledText
        }
    }

    fun getText(): String {
        return boxed_edit_text.text.toString()
    }

    // The watcher is returned so the caller can later pass it to removeTextChangedListener.
    fun onTextChangedListener(action: (Editable?) -> Unit): TextWatcher {
        val textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // In search mode the right icon is updated before the caller's action sees the
                // text.
                if (searchModeState) searchModeProcessText(s)
                action(s)
            }
        }
        boxed_edit_text.addTextChangedListener(textWatcher)
        return textWatcher
    }

    override fun onSaveInstanceState(): Parcelable? {
        // Wraps the parent's state and adds the current text and error strings.
        return super.onSaveInstanceState().let {
            SavedState(it)
                .also { sv ->
                    sv.text = boxed_edit_text.text.toString()
                    sv.error = boxed_edit_text_error.text.toString()
                }
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        (state as SavedState).let {
            super.onRestoreInstanceState(it.superState)
            boxed_edit_text.setText(it.text ?: "")
            boxed_edit_text_error.text = it.error ?: ""
            // The error line is shown again only for non-blank errors. Otherwise it keeps the
            // visibility from construction.
            if (!it.error.isNullOrBlank()) setErrorViewVisibility(View.VISIBLE)
        }
    }

    // Empty text shows a search icon whose tap does nothing. Any text shows a close icon whose tap
    // clears the field, and that clearing triggers the watcher again and brings the search icon
    // back.
    private fun searchModeProcessText(editable: Editable?) {
        if (editable.isNullOrBlank()) {
            setIconRight(R.drawable.ic_search)
            setOnDrawableRightClickListener {}
        } else {
            setIconRight(R.drawable.ic_close)
            setOnDrawableRightClickListener {
                boxed_edit_text.setText("")
            }
        }
    }

    fun setError(error: String) {
        // Blank messages such as "  " count as no error: the text is cleared and the line is
        // hidden rather than left as empty space.
        if (error.isBlank()) {
            boxed_edit_text_error.text = ""
            setErrorViewVisibility(GONE)
        } else {
            boxed_edit_text_error.text = error
            setErrorViewVisibility(View.VISIBLE)
        }
    }

    fun setHintText(hintText: String) {
        boxed_edit_text.hint = hintText
    }

    fun setInputType(inputType: Int) {
        // The typeface is set again here after the input type is applied.
        boxed_edit_text.inputType = inputType
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boxed_edit_text.typeface =
                resources.getFont(R.font.roboto_regular)
        } else {
            boxed_edit_text.typeface =
                Typeface.DEFAULT
        }
    }

    fun setMaxLength(maxLength: Int) {
        // Replaces every existing input filter with a single length filter; 0 keeps the current
        // filters.
        if (maxLength != 0) boxed_edit_text.filters = arrayOf(InputFilter.LengthFilter(maxLength))
    }

    fun setIconRight(@DrawableRes icon: Int) {
        // Drawables are given as resource ids in the order left, top, right, bottom, and 0 means
        // none. This clears any left icon.
        this.boxed_edit_text.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            icon,
            0
        )
    }

    fun getTypeface(): Typeface {
        return this.boxed_edit_text.typeface
    }

    fun setTypeface(typeface: Typeface) {
        this.boxed_edit_text.typeface = typeface
    }

    /** @param leftIcon Icon for left of the boxed edit text, Right icon for right side of the boxed edit text
     */
    fun setIconLeftAndRight(leftIcon: Int, rightIcon: Int) {
        this.boxed_edit_text.setCompoundDrawablesWithIntrinsicBounds(
            leftIcon,
            0,
            rightIcon,
            0
        )
    }

    // An empty label hides the label view instead of showing an empty row.
    fun setLabel(labelText: String) {
        if (labelText.isEmpty()) {
            tv_boxed_input_label.hide()
        } else {
            tv_boxed_input_label.text = labelText
            tv_boxed_input_label.show()
        }
    }

    fun setOnDrawableRightClickListener(action: () -> Unit) {
        // A view holds one touch listener, so each call replaces the previous right-icon handler,
        // including the password toggle.
        boxed_edit_text.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // A touch counts as a tap on the right drawable when it lifts within the
                // drawable's width of the right edge. For example, with width 300 and icon width
                // 48, any x from 252 upward triggers the action.
                if (event.x >= boxed_edit_text.width - boxed_edit_text.compoundDrawables[2].bounds.width()
                ) {
                    action()
                    // Consuming the event stops the edit text from also handling the tap. Other
                    // touches return false and keep the normal behaviour.
                    return@setOnTouchListener true
                }
            }
            return@setOnTouchListener false
        }
    }

    fun setText(contents: String?) {
        // Null is shown as an empty field.
        boxed_edit_text.setText(contents ?: "")
    }

    // Switches the background drawable to match the enabled state as well.
    fun setStateEnabled(enabled: Boolean) {
        boxed_edit_text.isEnabled = enabled
        if (enabled) {
            boxed_edit_text.setBackgroundResource(R.drawable.text_input_layout_border)
        } else {
            boxed_edit_text.setBackgroundResource(R.drawable.text_input_layout_disabled_background)
        }
    }

    fun setSearchModeState(enabled: Boolean) {
        searchModeState = enabled
    }

    // Starting with the flag true makes the first toggle mask the input. After this call the text
    // is hidden and the visibility icon is shown.
    fun setPasswordModeOn() {
        passwordVisibilityModeState = true
        setOnDrawableRightClickListener {
            setupPasswordVisibility()
        }
        setupPasswordVisibility()
    }

    private fun setupPasswordVisibility() {
        // The flag says what the next toggle will do: true masks the text, false reveals it. Each
        // branch flips the flag for the following tap.
        if (passwordVisibilityModeState) {
            boxed_edit_text.transformationMethod =
                PasswordTransformationMethod()
            passwordVisibilityModeState = false
            setIconRight(R.drawable.ic_baseline_visibility)
        } else {
            boxed_edit_text.transformationMethod = null
            passwordVisibilityModeState = true
            setIconRight(R.drawable.ic_baseline_visibility_off)
        }
    }

    fun setOnMainViewClickListener(function: () -> Unit) {
        // Without focus the field brings up no keyboard or cursor, and taps go to the click
        // listener instead.
        boxed_edit_text.isFocusable = false
        boxed_edit_text.isClickable = true
        boxed_edit_text.setOnClickListener {
            function.invoke()
        }
    }

    fun setTextToMatchWith(textToMatchWith: String?) {
        this.textToMatchWith = textToMatchWith
    }

    fun setAutoCompleteOptions(list: List<String>) {
        val adapter =
            ArrayAdapter(context, R.layout.auto_complete_line_item, list)
        // The edit text stops taking focus, and a tap opens the auto-complete view's drop-down
        // instead.
        boxed_auto_complete_view.setAdapter(adapter)
        boxed_edit_text.isFocusable = false
        boxed_edit_text.isClickable = true
        boxed_edit_text.setOnClickListener {
            boxed_auto_complete_view.showDropDown()
            boxed_auto_complete_view.requestFocus()
        }
        // The chosen string is copied into the edit text, and the listener gets the position in
        // the given list.
        boxed_auto_complete_view.setOnItemClickListener { _, _, i, _ ->
            boxed_edit_text.setText(list[i])
            autoCompleteSelectionListener?.optionSelectedPosition(i)
        }
    }

    // Each pair holds a label and whether it can be chosen. Unavailable entries are drawn gray and
    // cannot be selected.
    fun setAutoCompleteOptionsWithState(list: List<Pair<String, Boolean>>) {
        val adapter =
            object : ArrayAdapter<String>(
                context,
                R.layout.auto_complete_line_item,
                list.map { it.first }
            ) {
                override fun getView(
                    position: Int,
                    convertView: View?,
                    parent: ViewGroup
                ): View {
                    return super.getView(position, convertView, parent)
                        .apply {
                            (this as TextView).setTextColor(
                                if (list[position].second) Color.BLACK else Color.GRAY
                            )
                        }
                }

                override fun isEnabled(position: Int): Boolean {
                    return list[position].second
                }

                // Returning false makes the list ask isEnabled for each row instead of treating
                // every row as selectable.
                override fun areAllItemsEnabled(): Boolean {
                    return false
                }
            }
        boxed_auto_complete_view.setAdapter(adapter)
        boxed_edit_text.isFocusable = false
        boxed_edit_text.isClickable = true
        boxed_edit_text.setOnClickListener {
            boxed_auto_complete_view.showDropDown()
            boxed_auto_complete_view.requestFocus()
        }
        // The position matches the original list, disabled entries included, because the adapter
        // keeps every entry in order.
        boxed_auto_complete_view.setOnItemClickListener { _, _, i, _ ->
            boxed_edit_text.setText(list[i].first)
            autoCompleteSelectionListener?.optionSelectedPosition(i)
        }
    }

    fun getTextToMatchWith(): String? {
        return textToMatchWith
    }

    fun setAutoCompleteOptionsSelectionListener(
        autoCompleteOptionSelectionListener: AutoCompleteOptionSelectionListener
    ) {
        autoCompleteSelectionListener = autoCompleteOptionSelectionListener
    }

    fun setErrorViewVisibility(visibility: Int) {
        boxed_edit_text_error.visibility = visibility
    }

    fun setEditTextFocusable(focusable: Boolean) {
        boxed_edit_text.isFocusable = focusable
    }

    fun addTextChangeListener(listener: TextWatcher) {
        boxed_edit_text.addTextChangedListener(listener)
    }

    // Holds the text and error strings along with the parent's saved state.
    internal class SavedState : BaseSavedState {
        var text: String? = null
        var error: String? = null

        constructor(superState: Parcelable?) : super(superState)

        /**
         * Reads the fields in the order writeToParcel writes them, text then error; changing one
         * order without the other mixes the values.
         */
        private constructor(parcel: Parcel) : super(parcel) {
            text = parcel.readString()
            error = parcel.readString()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeString(text)
            out.writeString(error)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState?> = object : Parcelable.Creator<SavedState?> {
                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(parcel)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
