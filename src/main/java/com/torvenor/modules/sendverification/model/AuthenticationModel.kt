package com.torvenor.modules.sendverification.model

//For Select Login Type
data class AuthenticationModel(var title:String="Send verification code to (select one)",
                val type:Int=0,//0 For send on Email and 1 for send on Phone
                val type_label:String="",
                val type_value:String="",
                val isChecked:Boolean=false,)
