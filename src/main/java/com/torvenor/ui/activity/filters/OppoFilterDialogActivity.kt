/*
 * Shows a bottom-anchored filter dialog for opportunities. It restores a previous filter from the
 * JSON string in the "filter" extra and lets the user change each criterion through child picker
 * activities. Its result goes out on the default EventBus as an "opportunitiesfilter_apply" or
 * "opportunitiesfilter_reset" event, after which the dialog finishes. Selections live in six
 * LinkedHashMaps keyed by id: handleFilterData fills them from JSON, onActivityResult replaces
 * them with picker results, and the employeeSelected, asigneeSelected and selectOpportunitie*
 * methods render each map into its text field. Typed maps travel to and from pickers through
 * application.intentMap; employee maps go out through ConstantData.seletedHashMap and come back in
 * the "data" extra.
 */
package com.torvenor.ui.activity.filters

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import com.torvenor.databinding.ActivityOppoFilterDialogBinding
import com.torvenor.model.Employee
import com.torvenor.model.Types
import com.torvenor.ui.activity.FilterMultiSelectDialog
import com.torvenor.ui.activity.opportunity.ProjectTypeFilterMultiSelectDialog
import com.torvenor.ui.activity.opportunity.ScoreMultiSelectDialog
import com.torvenor.ui.popups.dialog_activity.SelectDirectory
import com.torvenor.utility.ConstantData
import com.torvenor.utility.DefaultEvent
import com.torvenor.utility.common.HashMapHandler
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds the working selection for one filter session. Nothing is sent to listeners until
 * applyFilter or resetFilter runs, so closing through ivClose discards every change made here.
 */
class OppoFilterDialogActivity : BaseDialogActivity() {
    /**
     * Inflated in onCreate. Every method reaches the views through !!, so none of them may run
     * before onCreate has set it.
     */
    var bindingFilter: ActivityOppoFilterDialogBinding? = null
    /**
     * Customer selection, keyed by user_id when restored from JSON and by
     * SelectDirectory.getUserId for picker results. Insertion order decides the order in which
     * names are joined in the customer label.
     */
    var employeeHashMap: LinkedHashMap<String, Employee> = LinkedHashMap()
    /**
     * Assignee selection, keyed like employeeHashMap. It is filled from the "assigned_to" JSON
     * keys or from the picker started with request code 201.
     */
    var assigneeHashMap: LinkedHashMap<String, Employee> = LinkedHashMap()
    /**
     * Referral-source selection keyed by type_id. onActivityResult can assign it from a nullable
     * cast of application.intentMap, and selectOpportunitieReferralSource dereferences it with !!,
     * so it must hold a map whenever that method runs.
     */
    var opportunitieReferralSourceHashMap: LinkedHashMap<String, Types>? = LinkedHashMap()
    /**
     * Score selection keyed by type_id, restored from "score"/"score_names" or replaced by the
     * picker started with request code 902.
     */
    var opportunitieScoreHashMap: LinkedHashMap<String, Types>? = LinkedHashMap()
    /**
     * Project-type selection keyed by type_id, restored from "project_type"/"project_type_names"
     * or replaced by the picker started with request code 901.
     */
    var opportunitieprojectStatusHashMap: LinkedHashMap<String, Types>? = LinkedHashMap()
    /**
     * Stage selection keyed by type_id, restored from "stage"/"stage_names" or replaced by the
     * picker started with request code 904.
     */
    var opportunitieStageHashMap: LinkedHashMap<String, Types>? = LinkedHashMap()

    /**
     * Order matters here: the binding must be inflated and set before setTitle, setValues and
     * handleFilterData run, because all three dereference bindingFilter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setGravity(Gravity.BOTTOM)
        bindingFilter = ActivityOppoFilterDialogBinding.inflate(layoutInflater)
        setContentView(bindingFilter!!.root)
        // Calls this class's own setTitle(String), which writes to tvTitle. The "title" extra is
        // joined with a space to the translated word "Filter".
        setTitle(intent.getStringExtra("title") + " " + languageHelper.getStringFromString("Filter"))
        // Runs before handleFilterData, which writes the spinner's selectedValue and the field
        // labels that this step sets up.
        setValues()
        try {
            // A failure to parse the "filter" extra, or an exception escaping handleFilterData, is
            // caught and printed. Any map not yet restored keeps the empty map from its field
            // declaration.
            val filterJsonObject = JSONObject(intent.getStringExtra("filter"))
            handleFilterData(filterJsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Loads the record-status spinner and wires every click handler. Each picker is started for a
     * result with its own request code, and onActivityResult uses that code to decide which map to
     * replace. One try covers all handlers, so an exception stops the wiring of every later
     * handler.
     */
    private fun setValues() {
        try {
            bindingFilter!!.tfRecordStatus.spinner.setItems(ConstantData.getRecordStatus())
            bindingFilter!!.tfRecordStatus.spinner.setShowHeader(false)
            bindingFilter!!.tfRecordStatus.spinner.setUseKey(true)
            // On each spinner choice the text field shows the chosen item's name after a bold
            // "Record Status:" prefix, built as HTML and rendered with Html.fromHtml.
            bindingFilter!!.tfRecordStatus.spinner.build { selected ->
                val recordString = "<b>Record Status:</b> " + selected.name
                bindingFilter!!.tfRecordStatus.setText(Html.fromHtml(recordString))
            }

            // Finishes without posting any event, so no filter change is reported.
            bindingFilter!!.ivClose.setOnClickListener { finish() }

            // The local val intent declared in this lambda shadows the activity's own intent for
            // the rest of the handler.
            bindingFilter!!.tfScore.setOnClickListener {
                // Places the current score map in application.intentMap before the launch, so the
                // picker can read the existing selection. The result comes back under the same key
                // with request code 902.
                application.intentMap["lead_oppo_quality"] = opportunitieScoreHashMap!!
                val intent = Intent(this, ScoreMultiSelectDialog::class.java)
                intent.putExtra("lead_oppo_quality", "lead_oppo_quality")
                startActivityForResult(intent, 902)
            }
            bindingFilter!!.tfCustomer.setOnClickListener {
                // Employee pickers receive the current selection through
                // ConstantData.seletedHashMap rather than intentMap. onActivityResult empties that
                // shared map again once the result is read.
                ConstantData.seletedHashMap = employeeHashMap
                val intent = Intent(this, SelectDirectory::class.java)
                intent.putExtra("selectedSpiner", "estimentsLead+Cust+multi")
                intent.putExtra("isEdit", true)
                startActivityForResult(intent, 200)
            }
            bindingFilter!!.tfAssignedTo.setOnClickListener {
                // Same hand-off as the customer picker, but with the assignee map and request code
                // 201, so onActivityResult can tell the two SelectDirectory results apart.
                ConstantData.seletedHashMap = assigneeHashMap
                val intent = Intent(this, SelectDirectory::class.java)
                intent.putExtra("selectedSpiner", "workOrder_assigned")
                intent.putExtra("isEdit", true)
                startActivityForResult(intent, 201)
            }
            bindingFilter!!.tfRefSource.setOnClickListener {
                // The referral-source picker reads its starting selection from intentMap under
                // "opportunity_referral_source". Its result is read back from the same key for
                // request code 903.
                application.intentMap["opportunity_referral_source"] =
                    opportunitieReferralSourceHashMap!!
                startActivityForResult(
                    Intent(this, FilterMultiSelectDialog::class.java)
                        .putExtra("screen", "opportunity_referral_source")
                        .putExtra("status_key", "lead_referral_source"), 903
                )
            }
            bindingFilter!!.tfStage.setOnClickListener {
                application.intentMap["opportunity_lead_stage"] = opportunitieStageHashMap!!
                // No local named intent exists in this lambda, so intent here is the activity's
                // own launch intent. Its "module_id" extra is passed on to the stage picker.
                startActivityForResult(
                    Intent(this, FilterMultiSelectDialog::class.java)
                        .putExtra("screen", "opportunity_lead_stage")
                        .putExtra("module_id", intent.getStringExtra("module_id"))
                        .putExtra("status_key", "opportunity_stage"), 904
                )
            }
            bindingFilter!!.tfProjectType.setOnClickListener {
                // The project-type picker shares its selection under "lead_oppo_type" and reports
                // back with request code 901.
                application.intentMap["lead_oppo_type"] = opportunitieprojectStatusHashMap!!
                val intent = Intent(this, ProjectTypeFilterMultiSelectDialog::class.java)
                intent.putExtra("lead_oppo_type", "lead_oppo_type")
                startActivityForResult(intent, 901)
            }
            // Forwards taps on the text field to its spinner, so the field itself opens the status
            // list.
            bindingFilter!!.tfRecordStatus.setOnClickListener { bindingFilter!!.tfRecordStatus.spinner.performClick() }
            bindingFilter!!.inBtn.btnApply.setOnClickListener { applyFilter() }
            bindingFilter!!.inBtn.btnReset.setOnClickListener { resetFilter() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Hides the title view when checkIsEmpty reports the text empty; otherwise it sets the text
     * and makes the view visible.
     */
    fun setTitle(title: String) {
        if (checkIsEmpty(title)) {
            bindingFilter!!.tvTitle.visibility = View.GONE
        } else {
            bindingFilter!!.tvTitle.text = title
            bindingFilter!!.tvTitle.visibility = View.VISIBLE
        }
    }

    /**
     * Replaces every map with a new empty one and refreshes all six labels. It then sets the
     * status spinner to "0", the same value handleFilterData uses when "status" is missing, posts
     * the reset event and finishes.
     */
    fun resetFilter() {
        try {
            employeeHashMap = LinkedHashMap()
            assigneeHashMap = LinkedHashMap()
            opportunitieReferralSourceHashMap = LinkedHashMap()
            opportunitieScoreHashMap = LinkedHashMap()
            opportunitieprojectStatusHashMap = LinkedHashMap()
            opportunitieStageHashMap = LinkedHashMap()
            asigneeSelected()
            employeeSelected()
            selectOpportunitieReferralSource()
            selectOpportunitieScop()
            selectOpportunitieStage()
            selectOpportunitieprojectStatusList()
            bindingFilter!!.tfRecordStatus.spinner.selectedValue = "0"

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Sits outside the try, so the reset event is still posted and the dialog still closes if
        // refreshing a label throws.
        EventBus.getDefault().post(DefaultEvent("opportunitiesfilter_reset", ""))
        finish()
    }

    // Comma separated ids and names are split (trailing empty parts dropped) and trimmed.
    private fun handleFilterData(filterJsonObject: JSONObject) {
        // A missing "status" key lands in the catch and selects "0". An empty value selects "all",
        // and any other value is used as given. applyFilter turns "all" back into "", so an empty
        // status survives a round trip: "" becomes "all", then "".
        try {
            bindingFilter!!.tfRecordStatus.spinner.selectedValue =
                if (checkIsEmpty(filterJsonObject.getString("status"))) "all" else filterJsonObject.getString(
                    "status"
                )
        } catch (e: JSONException) {
            e.printStackTrace()
            bindingFilter!!.tfRecordStatus.spinner.selectedValue = "0"
        }

        try {
            // Each criterion has its own try, so a missing or bad key for one still lets the
            // others be restored. The map is reset first, so a failure leaves it empty and skips
            // the label refresh at the end of the block.
            opportunitieScoreHashMap = LinkedHashMap()
            val scoreIds = filterJsonObject.getString("score")
            // A value without a comma becomes a one-element array. An empty string therefore
            // yields [""], which trims to "" and is later skipped. With a comma, "3,5," splits to
            // ["3","5",""], and dropLastWhile leaves ["3","5"].
            val IDS = if (!scoreIds.contains(",")) arrayOf(scoreIds)
            else scoreIds.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // Names are optional. If reading "score_names" fails, NAMES is null and every entry
            // keeps the name Types() gives it.
            val NAMES = try {
                val scoreNames = filterJsonObject.getString("score_names")
                if (!scoreNames.contains(",")) arrayOf(scoreNames)
                else scoreNames.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            // IDS and NAMES are paired by position, and only IDS decides how many entries are
            // built.
            for (i in IDS.indices) {
                val userName = Types()

                val id = IDS[i]
                // This loop trims characters with code 32 or less from both ends. startI walks
                // right until it meets a non-blank character, then endI walks left. For " 12 ",
                // startI stops at 1 and endI drops from 3 to 2, giving "12". An all-blank id ends
                // with startI = endI + 1 and yields "".
                var startI = 0
                var endI = id.length - 1
                var found = false
                while (startI <= endI) {
                    val startCharMatch = id[if (!found) startI else endI].code <= 32
                    if (!found) {
                        if (!startCharMatch) {
                            found = true
                        } else startI++
                    } else {
                        if (!startCharMatch) {
                            break
                        } else endI--
                    }
                }
                userName.type_id = id.subSequence(startI, endI + 1).toString()

                NAMES?.let {
                    try {
                        // If NAMES is shorter than IDS, indexing throws. The catch only skips the
                        // name, so the entry is still added with its id.
                        val name = NAMES[i]
                        startI = 0

                        endI = name.length - 1
                        found = false
                        while (startI <= endI) {
                            val startCharMatch =
                                name[if (!found) startI else endI].code <= 32

                            if (!found) {
                                if (!startCharMatch) {
                                    found = true
                                } else startI++
                            } else {
                                if (!startCharMatch) {
                                    break
                                } else endI--
                            }
                        }

                        userName.name = name.subSequence(startI, endI + 1).toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Blank ids are dropped. A repeated id replaces the earlier entry's value but
                // keeps that entry's original position in the LinkedHashMap.
                if (userName.type_id.isNotEmpty()) {
                    opportunitieScoreHashMap?.put(userName.type_id, userName)
                }
            }
            // Renders the restored score selection into tfScore; it only runs when every step
            // above succeeded.
            selectOpportunitieScop()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            employeeHashMap = LinkedHashMap()
            // Customer ids fill user_id and customer names fill display_name, the two fields that
            // employeeSelected and the employee map rely on.
            val customerIds = filterJsonObject.getString("customer")
            val IDS = if (!customerIds.contains(",")) arrayOf(customerIds)
            else customerIds.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val NAMES = try {
                val customerNames = filterJsonObject.getString("customer_names")
                if (!customerNames.contains(",")) arrayOf(customerNames)
                else customerNames.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            for (i in IDS.indices) {
                val userName = Employee()

                val id = IDS[i]
                var startI = 0
                var endI = id.length - 1
                var found = false
                while (startI <= endI) {
                    val startCharMatch = id[if (!found) startI else endI].code <= 32
                    if (!found) {
                        if (!startCharMatch) {
                            found = true
                        } else startI++
                    } else {
                        if (!startCharMatch) {
                            break
                        } else endI--
                    }
                }
                // The trimmed id becomes both the Employee's user_id and, below, its key in
                // employeeHashMap.
                userName.user_id = id.subSequence(startI, endI + 1).toString()

                NAMES?.let {
                    try {
                        val name = NAMES[i]
                        startI = 0

                        endI = name.length - 1
                        found = false
                        while (startI <= endI) {
                            val startCharMatch =
                                name[if (!found) startI else endI].code <= 32

                            if (!found) {
                                if (!startCharMatch) {
                                    found = true
                                } else startI++
                            } else {
                                if (!startCharMatch) {
                                    break
                                } else endI--
                            }
                        }

                        // display_name is what employeeSelected joins into the customer label when
                        // one or two customers are chosen.
                        userName.display_name = name.subSequence(startI, endI + 1).toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                if (userName.user_id.isNotEmpty()) {
                    employeeHashMap[userName.user_id] = userName
                }
            }
            // Refreshes tfCustomer from the restored map.
            employeeSelected()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            assigneeHashMap = LinkedHashMap()
            // Parsed the same way as customers, filling assigneeHashMap from "assigned_to" and
            // "assigned_to_names".
            val assignedIds = filterJsonObject.getString("assigned_to")
            val IDS = if (!assignedIds.contains(",")) arrayOf(assignedIds)
            else assignedIds.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val NAMES = try {
                val assignedNames = filterJsonObject.getString("assigned_to_names")
                if (!assignedNames.contains(",")) arrayOf(assignedNames)
                else assignedNames.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            for (i in IDS.indices) {
                val customer = Employee()

                val id = IDS[i]
                var startI = 0
                var endI = id.length - 1
                var found = false
                while (startI <= endI) {
                    val startCharMatch = id[if (!found) startI else endI].code <= 32
                    if (!found) {
                        if (!startCharMatch) {
                            found = true
                        } else startI++
                    } else {
                        if (!startCharMatch) {
                            break
                        } else endI--
                    }
                }
                customer.user_id = id.subSequence(startI, endI + 1).toString()

                NAMES?.let {
                    try {
                        // An index past the end of NAMES throws here, and the catch keeps the
                        // assignee without a display_name.
                        val name = NAMES[i]
                        startI = 0
                        endI = name.length - 1
                        found = false
                        while (startI <= endI) {
                            val startCharMatch =
                                name[if (!found) startI else endI].code <= 32

                            if (!found) {
                                if (!startCharMatch) {
                                    found = true
                                } else startI++
                            } else {
                                if (!startCharMatch) {
                                    break
                                } else endI--
                            }
                        }

                        customer.display_name = name.subSequence(startI, endI + 1).toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                if (customer.user_id.isNotEmpty()) {
                    assigneeHashMap[customer.user_id] = customer
                }
            }
            // Refreshes tfAssignedTo from the restored map.
            asigneeSelected()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            opportunitieReferralSourceHashMap = LinkedHashMap()
            // Referral sources are read from "referral_source" and "referral_source_names" into
            // Types entries.
            val referralIds = filterJsonObject.getString("referral_source")
            val IDS = if (!referralIds.contains(",")) arrayOf(referralIds)
            else referralIds.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            val NAMES = try {
                val referralNames = filterJsonObject.getString("referral_source_names")
                if (!referralNames.contains(",")) arrayOf(referralNames)
                else referralNames.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            for (i in IDS.indices) {
                val employee = Types()

                val id = IDS[i]
                var startI = 0
                var endI = id.length - 1
                var found = false
                while (startI <= endI) {
                    val startCharMatch = id[if (!found) startI else endI].code <= 32
                    if (!found) {
                        if (!startCharMatch) {
                            found = true
                        } else startI++
                    } else {
                        if (!startCharMatch) {
                            break
                        } else endI--
                    }
                }
                // type_id and key both receive the trimmed id. The map is keyed by type_id, while
                // applyFilter writes referral source, stage and project type with getTypeKeys but
                // score with getTypeIds, and only these three sections fill key.
                employee.type_id = id.subSequence(startI, endI + 1).toString()
                employee.key = id.subSequence(startI, endI + 1).toString()

                NAMES?.let {
                    try {
                        val name = NAMES[i]
                        startI = 0
                        endI = name.length - 1
                        found = false
                        while (startI <= endI) {
                            val startCharMatch =
                                name[if (!found) startI else endI].code <= 32

                            if (!found) {
                                if (!startCharMatch) {
                                    found = true
                                } else startI++
                            } else {
                                if (!startCharMatch) {
                                    break
                                } else endI--
                            }
                        }

                        employee.name = name.subSequence(startI, endI + 1).toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                if (employee.type_id.isNotEmpty()) {
                    opportunitieReferralSourceHashMap!![employee.type_id] = employee
                }
            }
            // Refreshes tfRefSource from the restored map.
            selectOpportunitieReferralSource()

        } catch (e: Exception) {
            e.printStackTrace()
        }


        try {
            opportunitieStageHashMap = LinkedHashMap()
            // Stages are read from "stage" and "stage_names", again setting both type_id and key.
            val stageIds = filterJsonObject.getString("stage")
            val IDS = if (!stageIds.contains(",")) arrayOf(stageIds)
            else stageIds.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val NAMES = try {
                val stageNames = filterJsonObject.getString("stage_names")
                if (!stageNames.contains(",")) arrayOf(stageNames)
                else stageNames.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            } catch (e: Exception) {
                e.printStackTrace()
                null
            }


            for (i in IDS.indices) {
                val employee = Types()

                val id = IDS[i]
                var startI = 0
                var endI = id.length - 1
                var found = false
                while (startI <= endI) {
                    val startCharMatch = id[if (!found) startI else endI].code <= 32
                    if (!found) {
                        if (!startCharMatch) {
                            found = true
                        } else startI++
                    } else {
                        if (!startCharMatch) {
                            break
                        } else endI--
                    }
                }
                employee.type_id = id.subSequence(startI, endI + 1).toString()
                employee.key = id.subSequence(startI, endI + 1).toString()

                // Here only the lookup is guarded. A null NAMES or a too-short array gives a null
                // name, and the trim below is skipped entirely.
                val name = try {
                    NAMES?.get(i)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                name?.let {

                    startI = 0
                    endI = name.length - 1
                    found = false
                    while (startI <= endI) {
                        val startCharMatch =
                            name[if (!found) startI else endI].code <= 32

                        if (!found) {
                            if (!startCharMatch) {
                                found = true
                            } else startI++
                        } else {
                            if (!startCharMatch) {
                                break
                            } else endI--
                        }
                    }

                    employee.name = name.subSequence(startI, endI + 1).toString()
                }
                if (employee.type_id.isNotEmpty()) {
                    opportunitieStageHashMap!![employee.type_id] = employee
                }


            }
            // Refreshes tfStage from the restored map.
            selectOpportunitieStage()

        } catch (e: Exception) {
            e.printStackTrace()

        }


        try {
            opportunitieprojectStatusHashMap = LinkedHashMap()
            // Project types are read from "project_type" and "project_type_names", setting both
            // type_id and key.
            val projectTypeIds = filterJsonObject.getString("project_type")
            val IDS = if (!projectTypeIds.contains(",")) arrayOf(projectTypeIds)
            else projectTypeIds.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val NAMES = try {
                val projectTypeNames = filterJsonObject.getString("project_type_names")
                if (!projectTypeNames.contains(",")) arrayOf(projectTypeNames)
                else projectTypeNames.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            } catch (e: Exception) {
                e.printStackTrace()
                null
            }


            for (i in IDS.indices) {
                val employee = Types()
                // The name is looked up before the id is trimmed. The two steps do not depend on
                // each other, so the order has no effect on the result.
                val name = try {
                    NAMES?.get(i)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }

                val id = IDS[i]
                var startI = 0
                var endI = id.length - 1
                var found = false
                while (startI <= endI) {
                    val startCharMatch = id[if (!found) startI else endI].code <= 32
                    if (!found) {
                        if (!startCharMatch) {
                            found = true
                        } else startI++
                    } else {
                        if (!startCharMatch) {
                            break
                        } else endI--
                    }
                }

                employee.type_id = id.subSequence(startI, endI + 1).toString()
                employee.key = id.subSequence(startI, endI + 1).toString()

                name?.let {

                    startI = 0
                    endI = name.length - 1
                    found = false
                    while (startI <= endI) {
                        val startCharMatch =
                            name[if (!found) startI else endI].code <= 32

                        if (!found) {
                            if (!startCharMatch) {
                                found = true
                            } else startI++
                        } else {
                            if (!startCharMatch) {
                                break
                            } else endI--
                        }
                    }

                    employee.name = name.subSequence(
                        startI,
                        endI + 1
                    ).toString()
                }
                if (employee.type_id.isNotEmpty()) {
                    opportunitieprojectStatusHashMap?.set(employee.type_id, employee)
                }
            }
            // Refreshes tfProjectType from the restored map.
            selectOpportunitieprojectStatusList()
        } catch (e: Exception) {
            e.printStackTrace()

        }

    }

    /**
     * Converts each map through HashMapHandler into an id string and a names string. It writes
     * them under the same keys handleFilterData reads, so the posted JSON has the shape expected
     * by the "filter" extra.
     */
    fun applyFilter() {
        val customerIds: String = HashMapHandler.getUserIds(employeeHashMap)
        val customerNames: String = HashMapHandler.getUserNames(employeeHashMap)
        val assignee_to_ids: String = HashMapHandler.getUserIds(assigneeHashMap)
        val assignee_to_names: String = HashMapHandler.getUserNames(assigneeHashMap)
        // Score is written from type ids, whereas stage, project type and referral source use type
        // keys, matching which fields handleFilterData fills for each.
        val score: String = HashMapHandler.getTypeIds(opportunitieScoreHashMap)
        val score_names: String = HashMapHandler.getTypeNames(opportunitieScoreHashMap)
        val stage: String = HashMapHandler.getTypeKeys(opportunitieStageHashMap)
        val stage_names: String = HashMapHandler.getTypeNames(opportunitieStageHashMap)
        val project_type: String = HashMapHandler.getTypeKeys(opportunitieprojectStatusHashMap)
        val project_type_names: String = HashMapHandler.getTypeNames(opportunitieprojectStatusHashMap)

            val referral_source: String = HashMapHandler.getTypeKeys(opportunitieReferralSourceHashMap)
            val referral_source_names: String =
                HashMapHandler.getTypeNames(opportunitieReferralSourceHashMap)
        var tfStatus = bindingFilter!!.tfRecordStatus.spinner.selectedValue
        // "all" (any case) is sent as an empty status.
        if (tfStatus.equals("all", true)) {
            tfStatus = ""
        }

        val filterItem = ArrayList<Any>()
        val jsonObject = JSONObject()
        try {



            jsonObject.put("referral_source", referral_source)
            jsonObject.put("project_type", project_type)
            jsonObject.put("status", tfStatus)
            jsonObject.put("stage", stage)
            jsonObject.put("score", score)
            jsonObject.put("customer", customerIds)
            jsonObject.put("assigned_to", assignee_to_ids)
            jsonObject.put("referral_source_names", referral_source_names)
            jsonObject.put("project_type_names", project_type_names)
            jsonObject.put("stage_names", stage_names)
            jsonObject.put("score_names", score_names)
            jsonObject.put("customer_names", customerNames)
            jsonObject.put("assigned_to_names", assignee_to_names)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Posts the filter as a JSON string and closes. If a put throws, the error is only
        // printed, and whatever was added before it is still sent.
        EventBus.getDefault().post(DefaultEvent("opportunitiesfilter_apply", jsonObject.toString()))
        finish()

    }

    /**
     * Only result code 10 is acted on. Any other result, including a cancel, leaves the current
     * selection unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The employee picker returns an ArrayList<Employee> in the "data" extra. The map is
            // replaced rather than merged, so a null or empty list clears the customer filter.
            200 -> if (resultCode == 10) {
                if (data != null) {
                    if (data.hasExtra("data")) {
                        employeeHashMap = LinkedHashMap()
                        val list = data.getSerializableExtra("data") as ArrayList<Employee>?
                        if (list != null && !list.isEmpty()) {
                            for (i in list.indices) {
                                // Entries are keyed by SelectDirectory.getUserId, and both that id
                                // and the list element are asserted non-null.
                                employeeHashMap[SelectDirectory.getUserId(list[i])!!] = list[i]!!
                            }
                        }
                        // Empties the shared selection once the result has been read, then
                        // refreshes the customer label.
                        ConstantData.seletedHashMap = LinkedHashMap()
                        employeeSelected()
                    }
                }
            }

            // Same handling as request 200, but for the assignee picker and assigneeHashMap.
            201 -> if (resultCode == 10) {
                if (data != null) {
                    if (data.hasExtra("data")) {
                        assigneeHashMap = LinkedHashMap()
                        val list = data.getSerializableExtra("data") as ArrayList<Employee>?
                        if (list != null && !list.isEmpty()) {
                            for (i in list.indices) {
                                assigneeHashMap[SelectDirectory.getUserId(list[i])!!] = list[i]!!
                            }
                        }
                        ConstantData.seletedHashMap = LinkedHashMap()
                        asigneeSelected()
                    }
                }
            }

            // Typed pickers hand their selection back through the intentMap key they were given.
            // If the key is absent, the old map stays. Otherwise the cast value replaces the field
            // directly and the label is redrawn.
            903 -> if (resultCode == 10) {
                if (application.intentMap.containsKey("opportunity_referral_source")) {
                    opportunitieReferralSourceHashMap =
                        application.intentMap["opportunity_referral_source"] as LinkedHashMap<String, Types>?
                    selectOpportunitieReferralSource()
                }
            }

            // The score result is read from "lead_oppo_quality", the key filled before the score
            // picker was started.
            902 -> if (resultCode == 10) {
                if (application.intentMap.containsKey("lead_oppo_quality")) {
                    opportunitieScoreHashMap =
                        application.intentMap["lead_oppo_quality"] as LinkedHashMap<String, Types>?
                    selectOpportunitieScop()
                }
            }

            // The stage result is read from "opportunity_lead_stage".
            904 -> if (resultCode == 10) {
                if (application.intentMap.containsKey("opportunity_lead_stage")) {
                    opportunitieStageHashMap =
                        application.intentMap["opportunity_lead_stage"] as LinkedHashMap<String, Types>?
                    selectOpportunitieStage()
                }
            }

            // The project-type result is read from "lead_oppo_type".
            901 -> if (resultCode == 10) {

                if (application.intentMap.containsKey("lead_oppo_type")) {
                    opportunitieprojectStatusHashMap =
                        application.intentMap["lead_oppo_type"] as LinkedHashMap<String, Types>?
                    selectOpportunitieprojectStatusList()
                }

            }
        }


    }


    /**
     * One or two customers are listed by display_name, joined with ", ". Three or more show only
     * the count followed by getSelectedText(). An empty map resets the field to the plain
     * translated label. For example, entries A and B give label + ": A, B", and five entries give
     * label + ": 5" + getSelectedText().
     */
    fun employeeSelected() {
        if (employeeHashMap.isNotEmpty()) {
            if (employeeHashMap.size > 2) {
                val recordString =
                    (getBoldTranslated("Customer") + ": " + employeeHashMap.size + getSelectedText())
                bindingFilter!!.tfCustomer.setText(Html.fromHtml(recordString))
            } else {
                var selected = StringBuilder()
                for (key in employeeHashMap.keys) {
                    val name = employeeHashMap[key]
                    if (name != null) {
                        // While the builder is still empty, each name replaces it, so the first
                        // non-empty name starts the list without a leading comma.
                        if (selected.toString().equals("", ignoreCase = true)) selected =
                            StringBuilder(name.display_name)
                        else selected.append(", ").append(
                            name.display_name
                        )
                    }
                }
                val fullText_ = getBoldTranslated("Customer") + ": " + selected
                bindingFilter!!.tfCustomer.setText(Html.fromHtml(fullText_))
            }
        } else {
            bindingFilter!!.tfCustomer.setText(getTranslated("Customer"))
        }
    }

    /**
     * Renders assigneeHashMap into tfAssignedTo with the same one-or-two-names versus count rule
     * as employeeSelected.
     */
    fun asigneeSelected() {
        if (assigneeHashMap.isNotEmpty()) {
            if (assigneeHashMap.size > 2) {
                val recordString =
                    getBoldTranslated("Assigned To") + ": " + assigneeHashMap.size + getSelectedText()
                bindingFilter!!.tfAssignedTo.setText(Html.fromHtml(recordString))
            } else {
                var selected = StringBuilder()
                for (key in assigneeHashMap.keys) {
                    val name: Employee? = assigneeHashMap[key]
                    if (name != null) {
                        if (selected.toString().equals("", ignoreCase = true)) selected =
                            StringBuilder(name.display_name)
                        else selected.append(", ").append(
                            name.display_name
                        )
                    }
                }
                val fullText_ = getBoldTranslated("Assigned To") + ": " + selected
                bindingFilter!!.tfAssignedTo.setText(Html.fromHtml(fullText_))
            }
        } else {
            bindingFilter!!.tfAssignedTo.setText(getTranslated("Assigned To"))
        }
    }

    /**
     * Uses the same rule as employeeSelected but joins Types.name. The map is dereferenced with
     * !!, so it must be non-null whenever this runs.
     */
    fun selectOpportunitieScop() {
        if (opportunitieScoreHashMap!!.isNotEmpty()) {
            if (opportunitieScoreHashMap!!.size > 2) {
                val recordString =
                    getBoldTranslated("Score") + ": " + opportunitieScoreHashMap!!.size + getSelectedText()
                bindingFilter!!.tfScore.setText(Html.fromHtml(recordString))
            } else {
                var selected = StringBuilder()
                for (key in opportunitieScoreHashMap!!.keys) {
                    val name = opportunitieScoreHashMap!![key]
                    if (name != null) {
                        if (selected.toString().equals("", ignoreCase = true)) selected =
                            StringBuilder(name.name)
                        else selected.append(", ").append(name.name)
                    }
                }
                val fullText_ = getBoldTranslated("Score") + ": " + selected
                bindingFilter!!.tfScore.setText(Html.fromHtml(fullText_))
            }
        } else {
            bindingFilter!!.tfScore.setText(getTranslated("Score"))
        }
    }

    /**
     * Renders the referral-source map into tfRefSource; three or more entries show a count instead
     * of names.
     */
    fun selectOpportunitieReferralSource() {
        if (opportunitieReferralSourceHashMap!!.isNotEmpty()) {
            if (opportunitieReferralSourceHashMap!!.size > 2) {
                val recordString =
                    getBoldTranslated("Referral Source") + ": " + opportunitieReferralSourceHashMap!!.size + getSelectedText()
                bindingFilter!!.tfRefSource.setText(Html.fromHtml(recordString))
            } else {
                var selected = StringBuilder()
                for (key in opportunitieReferralSourceHashMap!!.keys) {
                    val name = opportunitieReferralSourceHashMap!![key]
                    if (name != null) {
                        if (selected.toString().equals("", ignoreCase = true)) selected =
                            StringBuilder(name.name)
                        else selected.append(", ").append(name.name)
                    }
                }
                val fullText_ = getBoldTranslated("Referral Source") + ": " + selected
                bindingFilter!!.tfRefSource.setText(Html.fromHtml(fullText_))
            }
        } else {
            bindingFilter!!.tfRefSource.setText(getTranslated("Referral Source"))
        }
    }

    /**
     * Renders the project-type map into tfProjectType with the same count threshold of more than
     * two.
     */
    fun selectOpportunitieprojectStatusList() {
        if (opportunitieprojectStatusHashMap!!.isNotEmpty()) {
            if (opportunitieprojectStatusHashMap!!.size > 2) {
                val recordString =
                    getBoldTranslated("Project Type") + ": " + opportunitieprojectStatusHashMap!!.size + getSelectedText()
                bindingFilter!!.tfProjectType.setText(Html.fromHtml(recordString))
            } else {
                var selected = StringBuilder()
                for (key in opportunitieprojectStatusHashMap!!.keys) {
                    val name = opportunitieprojectStatusHashMap!![key]
                    if (name != null) {
                        if (selected.toString().equals("", ignoreCase = true)) selected =
                            StringBuilder(name.name)
                        else selected.append(", ").append(name.name)
                    }
                }
                val fullText_ = getBoldTranslated("Project Type") + ": " + selected
                bindingFilter!!.tfProjectType.setText(Html.fromHtml(fullText_))
            }
        } else {
            bindingFilter!!.tfProjectType.setText(getTranslated("Project Type"))
        }
    }

    /**
     * Renders the stage map into tfStage; an empty map restores the plain "Stage" label.
     */
    fun selectOpportunitieStage() {
        if (opportunitieStageHashMap!!.isNotEmpty()) {
            if (opportunitieStageHashMap!!.size > 2) {
                val recordString =
                    getBoldTranslated("Stage") + ": " + opportunitieStageHashMap!!.size + getSelectedText()
                bindingFilter!!.tfStage.setText(Html.fromHtml(recordString))
            } else {
                var selected = StringBuilder()
                for (key in opportunitieStageHashMap!!.keys) {
                    val name = opportunitieStageHashMap!![key]
                    if (name != null) {
                        if (selected.toString().equals("", ignoreCase = true)) selected =
                            StringBuilder(name.name)
                        else selected.append(", ").append(name.name)
                    }
                }
                val fullText_ = getBoldTranslated("Stage") + ": " + selected
                bindingFilter!!.tfStage.setText(Html.fromHtml(fullText_))
            }
        } else {
            bindingFilter!!.tfStage.setText(getTranslated("Stage"))
        }
    }

    /**
     * Hides the soft keyboard whenever the dialog is paused, which includes the moment a picker
     * activity is started on top of it.
     */
    override fun onPause() {
        super.onPause()
        hideSoftKeyboardRunnable(this)
    }
}
