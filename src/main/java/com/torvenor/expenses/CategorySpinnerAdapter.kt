/*
 * Supplies expense-category rows for a spinner: ArrayAdapter inflates the
 * category_spinner_textview layout for each row, and the row's text is then replaced with the name
 * at the same position in the fragment's categoryArrayList.
 */
package com.torvenor.expenses

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.torvenor.R
import com.torvenor.model.TypeData

class CategorySpinnerAdapter(private val fragment: DetailsExpenseFragment?, activity: EditExpenseActivity, listt:ArrayList<TypeData>? ) :
    ArrayAdapter<TypeData>(activity, R.layout.category_spinner_textview, listt!!) {


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val v: View = super.getView(position, convertView, parent)
        (v as TextView).text = fragment!!.categoryArrayList!![position].name
        return v
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val v: View = super.getDropDownView(position, convertView, parent)
        (v as TextView).text = fragment!!.categoryArrayList!![position].name
        // Drop-down rows use the same name lookup but are forced to a normal typeface, whatever
        // style the layout gives them.
        v.setTypeface(null, Typeface.NORMAL)
        return v
    }

    override fun isEnabled(position: Int): Boolean {
        return true
    }
}
