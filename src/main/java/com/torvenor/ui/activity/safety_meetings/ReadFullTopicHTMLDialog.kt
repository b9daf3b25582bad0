/*
 * Shows a titled HTML topic full screen, taking the title and markup from the launching intent's
 * "title" and "html" extras, with a close button that behaves like back.
 */
package com.torvenor.ui.activity.safety_meetings

import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.torvenor.databinding.GropuTopicViewBinding

class ReadFullTopicHTMLDialog : AppCompatActivity() {
    private lateinit var binding: GropuTopicViewBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GropuTopicViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Runs after setContentView and stretches the window to fill the screen in both
        // directions.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
        binding.txttitle.text = intent.getStringExtra("title")
        binding.chMessage.setHTML(intent.getStringExtra("html"))
        binding.chMessage.setHeader(false)
        binding.closeButton.setOnClickListener {
            onBackPressed()
        }
    }
}
