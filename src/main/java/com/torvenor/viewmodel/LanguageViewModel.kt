package com.torvenor.viewmodel

import androidx.lifecycle.ViewModel
import com.torvenor.data.local.LanguageDao
import com.torvenor.model.Language
import com.torvenor.common.subscribeOnBackground

class LanguageViewModel(val languageDao: LanguageDao) : ViewModel() {

    /**
     * Insert language to local database
     */
    fun addLanguage(language: ArrayList<Language>, callBack: () -> Unit) {
        // callBack runs only after the insert returns, on the same thread subscribeOnBackground
        // uses.
        subscribeOnBackground {
            languageDao.insert(language)
            callBack.invoke()
        }
    }

    /**
     * fetch language using language code
     */
    fun getAllLanguage(code: String, callBack: (LinkedHashMap<String, String>) -> Unit) {
        subscribeOnBackground {
            val i = languageDao.getLanguages(code)
            // LinkedHashMap keeps the DAO's row order; a repeated lanKey keeps its first position
            // but takes the later value.
            var map = LinkedHashMap<String, String>()
            i.forEach {
                map.put(it.lanKey.toString(), it.lanValue.toString())
            }

            callBack.invoke(map)
        }
    }

    fun isLanguageAvailableForCode(code: String, callBack: (Boolean) -> Unit) {
        subscribeOnBackground {
            val count = languageDao.getCount(code)
            val isAvailable = count > 0
            callBack(isAvailable)
        }
    }

    fun deleteLanguageByCode(code: String, callback:() -> Unit){
        subscribeOnBackground {
            languageDao.deleteByCode(code)
            callback.invoke()
        }
    }
}
