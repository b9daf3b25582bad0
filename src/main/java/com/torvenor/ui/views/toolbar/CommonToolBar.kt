/*
 * Inflates a toolbar and reads optional XML attributes for the title, the button texts and two
 * flags. It then shows either the back and action icons (preview mode) or the cancel and save
 * texts. Every tap is forwarded to one ToolBarActionLister, which must be set through
 * setOnClickListener before the first tap. The text setters keep the raw string in each view's
 * tag, and onFinishInflate replaces each tagged text with the LanguageHelper lookup of that
 * string.
 */
package com.torvenor.ui.views.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.torvenor.R
import com.torvenor.utility.common.LanguageHelper
import com.torvenor.databinding.HeaderToolbarKTBinding

class CommonToolBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    val binding: HeaderToolbarKTBinding
    /**
     * Without XML attributes both flags stay true, so the bar opens in preview mode with its
     * actions shown.
     */
    var isPreviewMode: Boolean = true
    var isVisibleAction: Boolean = true
    /**
     * A tap before setOnClickListener has been called throws UninitializedPropertyAccessException.
     */
    private lateinit var toolBarActionLister: ToolBarActionLister
    var mContext: Context = context
    var languageHelper: LanguageHelper? = null


    init {
        // Passing true attaches the inflated layout as a child of this LinearLayout.
        binding = HeaderToolbarKTBinding.inflate(LayoutInflater.from(context),this, true)

        attrs?.let {
            val ta = context.obtainStyledAttributes(attrs,
                R.styleable.CommonToolBar
            )

            // title
            if (ta.hasValue(4)) {
                ta.getString(4)
                    ?.let { setToolBarTitle(it) }
            }
            // cancel text
            if (ta.hasValue(0)) {
                ta.getString(0)
                    ?.let { setCancelText(it) }
            }
            // save text
            if (ta.hasValue(3)) {
                ta.getString(3)
                    ?.let { setSaveText(it) }
            }

            isPreviewMode=ta.getBoolean(1, true)
            isVisibleAction=ta.getBoolean(2, true)


            // The TypedArray is released only after all values are read; it must not be used after
            // this call.
            ta.recycle()
        }

        binding.ktTvCancel.setOnClickListener {
            toolBarActionLister.onCancelClick()
        }
        binding.ktTvSave.setOnClickListener {
            toolBarActionLister.onSaveClick()
        }

        binding.ktTimecard.setOnClickListener {
            toolBarActionLister.onTimeCardClick()
        }
        binding.ivActionBlack.setOnClickListener { toolBarActionLister.onBackClick() }
        binding.ivActionEdit.setOnClickListener { toolBarActionLister.onEditClick() }
        binding.ivActionAction.setOnClickListener { toolBarActionLister.onMenuClick() }

        if (isPreviewMode){
            binding.ivActionBlack.visibility=VISIBLE
            binding.llActionButton.visibility=VISIBLE
            binding.ktTvCancel.visibility=GONE
            binding.ktTvSave.visibility=GONE
        }else{
            binding.ivActionBlack.visibility=GONE
            binding.llActionButton.visibility=GONE
            binding.ktTvCancel.visibility= VISIBLE
            binding.ktTvSave.visibility= VISIBLE
        }

        // This runs after the mode branch, so it has the final say over llActionButton. For
        // example, with preview true and action false the back icon shows but the action group
        // hides, while with preview false and action true the group reappears.
        if (!isVisibleAction){
            binding.llActionButton.visibility= GONE
        }else{
            binding.llActionButton.visibility= VISIBLE
        }


    }

    interface ToolBarActionLister {
        fun onCancelClick()
        fun onSaveClick()
        fun onBackClick()
        fun onEditClick()
        fun onMenuClick()
        fun onTimeCardClick()
    }

    fun setCancelText(cancelText: String) {
        binding.ktTvCancel.text = cancelText
        // The tag keeps the untranslated text so that onFinishInflate can look it up.
        binding.ktTvCancel.tag = cancelText
    }

    fun setSaveText(saveText: String) {
        binding.ktTvSave.text = saveText
        binding.ktTvSave.tag = saveText
    }

    fun setToolBarTitle(titleText: String) {
        binding.ktToolbarTitle.text = titleText
        binding.ktToolbarTitle.tag = titleText
    }

    /**
     * This overloads View.setOnClickListener with a different parameter type, so the view's own
     * click listener is not replaced.
     */
    fun setOnClickListener(listener: ToolBarActionLister) {
        this.toolBarActionLister = listener
    }

    /**
     * This runs only when the bar is inflated from XML, so it translates texts set from attributes
     * during init; setter calls made later are left as given.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // The helper is created here, so languageHelper stays null until inflation finishes; the
        // `!!` below cannot fail.
        languageHelper = LanguageHelper(context, javaClass)
        if (binding.ktToolbarTitle.tag is String) {
            binding.ktToolbarTitle.text =
                languageHelper!!.getStringFromString(binding.ktToolbarTitle.tag.toString())
        }
        if (binding.ktTvSave.tag is String) {
            binding.ktTvSave.text =
                languageHelper!!.getStringFromString(binding.ktTvSave.tag.toString())
        }
        if (binding.ktTvCancel.tag is String) {
            binding.ktTvCancel.text =
                languageHelper!!.getStringFromString(binding.ktTvCancel.tag.toString())
        }
    }


}
