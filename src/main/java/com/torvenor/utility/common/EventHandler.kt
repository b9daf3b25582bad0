/*
 * Posts events to the default EventBus, each wrapped in a DefaultEvent holding a string key and a
 * payload. The time card and employee-map events use fixed keys, while selectedProject passes on
 * whatever key the caller gives.
 */
package com.torvenor.utility.common

import com.torvenor.model.Employee
import com.torvenor.model.ProjectData
import com.torvenor.model.TimeCardData
import com.torvenor.utility.DefaultEvent
import org.greenrobot.eventbus.EventBus

class EventHandler {
    companion object{
        fun updateDashboardTimeCard(data: TimeCardData?){
            EventBus.getDefault().post(DefaultEvent("UPDATE_DASHBOARD_TIMECARD",data));
        }

        fun selectedEmployee(selectedEmpMap : LinkedHashMap<String,Employee>){
            EventBus.getDefault().post(DefaultEvent("SELECTED_EMPLOYEE",selectedEmpMap));
        }

        fun selectedProject(key : String, data: ProjectData){
            EventBus.getDefault().post(DefaultEvent(key,data));
        }
    }
}
