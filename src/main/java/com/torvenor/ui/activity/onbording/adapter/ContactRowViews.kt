/*
 * Builds one input row entirely in code and ties its fields to whichever AddContactViewModel was
 * bound last. The adapters create one instance per view holder and call bind for each position.
 * Text watchers, the check box listener and the spinner listener all write through the model
 * field. bind clears that field while it fills the fields and sets it again at the end, so a
 * recycled row never copies the new row's values into the row it showed before.
 */
package com.torvenor.ui.activity.onbording.adapter

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import com.torvenor.model.Types
import com.torvenor.ui.activity.onbording.viewmodel.AddContactViewModel

/**
 * One editable row of the onboarding contact lists: first name, last name, e-mail, a type or role
 * chooser ("Select" first, then the given types) and, for team rows, an app-access check box.
 * Everything typed goes straight into the row's AddContactViewModel.
 */
internal class ContactRowViews(context: Context, withAccess: Boolean) {

    val root = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The padding is 8 dp turned into pixels, so a screen density of 2.0 gives 16 px on each
        // side.
        val pad = (8 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
    }
    private val firstName = EditText(context).apply { hint = "First Name" }
    private val lastName = EditText(context).apply { hint = "Last Name" }
    private val email = EditText(context).apply {
        hint = "Email"
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    }
    private val type = Spinner(context)
    /**
     * Only team rows get the check box. Contact rows keep it null, so every access?. call below is
     * skipped for them.
     */
    private val access: CheckBox? = if (withAccess) CheckBox(context).apply { text = "App Access" } else null
    /**
     * This is the row being edited. It is null while bind copies values into the fields, so the
     * listeners write nothing during that time.
     */
    private var model: AddContactViewModel? = null

    init {
        root.addView(firstName)
        root.addView(lastName)
        root.addView(email)
        root.addView(type)
        access?.let { root.addView(it) }
        // Each watcher stores the trimmed text, so typing "  Ann " saves "Ann".
        firstName.addTextChangedListener(watch { model?.firstName = it })
        lastName.addTextChangedListener(watch { model?.lastName = it })
        email.addTextChangedListener(watch { model?.email = it })
        // Access is stored as the string "1" or "0", the same form the model's default "1" uses.
        access?.setOnCheckedChangeListener { _, checked -> model?.user_app_access = if (checked) "1" else "0" }
    }

    fun bind(row: AddContactViewModel, types: List<Types>) {
        // Clearing the model first keeps setText and isChecked below from firing listeners into
        // the previously bound model.
        model = null
        firstName.setText(row.firstName)
        lastName.setText(row.lastName)
        email.setText(row.email)
        access?.isChecked = row.user_app_access == "1"
        // Entry 0 is "Select" and entry i+1 is types[i]. A type with a null name shows as an empty
        // entry.
        val names = listOf("Select") + types.map { it.name ?: "" }
        type.adapter = ArrayAdapter(root.context, android.R.layout.simple_spinner_dropdown_item, names)
        // Finds the row's type by type_id and shifts the index by one to skip "Select". For
        // example, a match at index 2 selects entry 3, and no match selects "Select".
        type.setSelection(types.indexOfFirst { it.type_id == row.type.type_id }.let { if (it < 0) 0 else it + 1 })
        type.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Undoes the shift: position 0 stores an empty Types, and position 3 stores
                // types[2].
                model?.type = if (position == 0) Types() else types[position - 1]
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Only from here on do edits reach this row's model.
        model = row
    }

    private fun watch(onText: (String) -> Unit) = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // Null text is stored as "".
            onText(s?.toString()?.trim() ?: "")
        }
    }
}
