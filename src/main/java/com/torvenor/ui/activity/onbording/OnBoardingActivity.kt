package com.torvenor.ui.activity.onbording

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.torvenor.R
import com.torvenor.databinding.ActivityOnBoardingBinding
import com.torvenor.ui.activity.dashboard.MainActivity
import com.torvenor.ui.activity.onbording.fragments.AddContactsFragment
import com.torvenor.ui.activity.onbording.viewmodel.SharedStepsModel
import com.torvenor.ui.base.BaseActivity

/**
 * The first-run setup of a new company's main admin, opened after sign-in instead of the dashboard.
 * Its step asks for the team members and directory contacts to add (AddContactsFragment); the next
 * arrow saves them (the server also marks the setup finished) and opens the dashboard, passing on
 * the sign-in extras.
 */
class OnBoardingActivity : BaseActivity() {

    lateinit var binding: ActivityOnBoardingBinding
    val sharedViewModel: SharedStepsModel by lazy { ViewModelProvider(this)[SharedStepsModel::class.java] }
    private var contactsFragment: AddContactsFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnBoardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.rvSlider.visibility = View.GONE
        binding.vvSlider.visibility = View.GONE
        binding.incHeader.ivPrevious.visibility = View.GONE
        binding.incHeader.textTitle.text = getString(R.string.app_name)

        contactsFragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as? AddContactsFragment
        if (contactsFragment == null) {
            val fragment = AddContactsFragment()
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
            contactsFragment = fragment
        }
        binding.incHeader.ivNext.setOnClickListener {
            contactsFragment?.updateData { openDashboard() }
        }
    }

    private fun openDashboard() {
        val next = Intent(this, MainActivity::class.java)
        intent.extras?.let { next.putExtras(it) }
        // Without "LoggedIn" the dashboard loads the login data again, which no longer asks for the setup.
        next.removeExtra("LoggedIn")
        startActivity(next)
        finishAffinity()
    }
}
