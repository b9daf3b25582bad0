package com.torvenor.modules.offlinetimecard.model

import androidx.room.PrimaryKey

class OfflineDashboardModel(
    @PrimaryKey(
        autoGenerate = true
    )
    var oId: Long? = null,
    var admin_msg: String? = null,
    var corporate_note: String? = null,
    var weather_summary_flag: String? = null,
    var weather: String? = null,
    var weather_widget_show: String? = null,
    var corporate_note_widget_show: String? = null
) {}
