/*
 * Lets a ViewModelProvider create LanguageViewModel around the given DAO; any other requested
 * class throws.
 */
package com.torvenor.data.local

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torvenor.viewmodel.LanguageViewModel

/**
 * Builds LanguageViewModel with the database's LanguageDao.
 */
class LanguageFactory(private val languageDao: LanguageDao) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also true when modelClass is a supertype of LanguageViewModel, which the cast below
        // still satisfies.
        if (modelClass.isAssignableFrom(LanguageViewModel::class.java)) {
            return LanguageViewModel(languageDao) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
