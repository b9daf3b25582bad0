package com.torvenor.ui.activity.filters

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.View
import com.torvenor.databinding.ActivityNotesFilterDialogBinding
import com.torvenor.model.ProjectData
import com.torvenor.ui.activity.projects.ProjectMultiSelectDialog
import com.torvenor.utility.ConstantData
import com.torvenor.utility.DefaultEvent
import com.torvenor.utility.common.HashMapHandler
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Bottom-anchored notes filter dialog. It restores a project selection from the JSON "filter"
 * extra, lets the user change it through the project picker, and reports Apply or Reset through
 * EventBus events instead of an activity result.
 */
class NotesFilterDialogActivity : BaseDialogActivity() {
    lateinit var binding: ActivityNotesFilterDialogBinding


    /**
     * Selected projects keyed by id. The LinkedHashMap keeps insertion order, so the label and the
     * posted lists follow the order in which projects were restored or picked.
     */
    var projectHashMap = LinkedHashMap<String, ProjectData>()
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setGravity(Gravity.BOTTOM)
        binding = ActivityNotesFilterDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setTitle(intent.getStringExtra("title") + " " + languageHelper.getStringFromString("Filter"))
        // Listeners are attached before parsing, so the buttons still work when the "filter" extra
        // is missing or malformed and parsing throws.
        setValues()

        try {
            // If the extra is null or not valid JSON, this constructor throws, and the catch
            // leaves the selection empty.
            val inputObject = JSONObject(intent.getStringExtra("filter"))

            handleNotesFilterData(inputObject)
        }  catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun setTitle(title: String) {
        if (checkIsEmpty(title)) {
            binding.tvTitle.visibility = View.GONE
        } else {
            binding.tvTitle.text = title
            binding.tvTitle.visibility = View.VISIBLE
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 50 matches the picker launched from tfProject. Result code 10 counts as a
        // confirmed choice, and any other result keeps the current selection.
        if (requestCode == 50) {
            if (resultCode == 10) {
                // The picker returns its choice through the shared ConstantData map. The shared
                // field then gets a fresh map, while this dialog keeps the returned instance.
                projectHashMap = ConstantData.seletedProjectMap
                ConstantData.seletedProjectMap = LinkedHashMap<String, ProjectData>()
                projectSelected()
            }
        }
    }

    private fun setValues() {
        try {
            binding.tfProject.setOnClickListener {
                // The current map instance itself is handed to the picker, so the picker starts
                // with the existing selection.
                ConstantData.seletedProjectMap = projectHashMap;
                val intent = Intent(this, ProjectMultiSelectDialog::class.java)
                intent.putExtra("whichScreen", "")
                startActivityForResult(intent, 50)
            }

            binding.inBtn.btnApply.setOnClickListener {
                applyFilter()
            }

            binding.inBtn.btnReset.setOnClickListener {
                resetFilter()
            }

            binding.ivClose.setOnClickListener {
                finish()
            }
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun applyFilter(){
        // Ids and names come from the same map in the same order. handleNotesFilterData later
        // pairs them back up by position.
        val project_names = HashMapHandler.getProjectIds(projectHashMap)
        val project_name = HashMapHandler.getProjectNames(projectHashMap)

        val objData = JSONObject()
        try {
            objData.put("project", project_names)
            objData.put("project_names", project_name)
            objData.put("status", "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The event is posted even if a put above failed. It then carries only the keys that were
        // added.
        EventBus.getDefault().post(DefaultEvent("notesfilter_apply", objData.toString()))

        finish()
    }


    private fun handleNotesFilterData(filter: JSONObject) {
        try {
            projectHashMap = LinkedHashMap()
            // getString throws when "project" is absent. The outer catch then aborts the whole
            // restore.
            val projects = filter.getString("project")
            val project_ids = if (projects.contains(",")) {
                // For example, "12, 7," splits into "12", " 7" and "". dropLastWhile removes the
                // trailing empty piece, and the two ids are trimmed below.
                projects.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            } else {
                arrayOf(projects)
            }
            // Names are optional; ids are still restored when they are missing
            var project_names_array: Array<String>? = null
            try {
                val project_names = filter.getString("project_names")
                project_names_array = if (project_names.contains(",")) {
                    project_names.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                } else {
                    arrayOf(project_names)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Names are matched to ids by index. If there are fewer names than ids, the index
            // error is caught for that project, which is still added without a name.
            for(i in project_ids.indices)
            {
                val projectData = ProjectData()
                projectData.id = project_ids[i].trim { it <= ' ' }
                if (project_names_array != null) {
                    try {
                        projectData.project_name = project_names_array[i].trim { it <= ' ' }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Ids that checkIdIsEmpty rejects are skipped, such as the single empty piece from
                // an empty "project" string. A repeated id overwrites the earlier entry but keeps
                // its first position.
                if (!checkIdIsEmpty(projectData.id)) {
                    projectHashMap[projectData.id] = projectData
                }
            }

            projectSelected()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun projectSelected(){
        // Labels by count: zero shows the plain translated word, one or two list the names, and
        // three or more show the count followed by getSelectedText().
        if (projectHashMap.size != 0) {

            if (projectHashMap.size <= 2) {
                var selPro = StringBuilder()
                val set: Set<String> = projectHashMap.keys
                val iterator: Iterator<String> = set.iterator()
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    val projectData: ProjectData? = projectHashMap[key]
                    if (projectData != null) {

                        // The first name starts the builder, and each later non-empty name is
                        // appended after ", ". For example, "Alpha" and "Beta" give "Alpha, Beta".
                        if (selPro.toString().equals("", ignoreCase = true)) {
                            selPro = StringBuilder(projectData.project_name)
                        } else {
                            if (!checkIsEmpty(projectData.project_name)) selPro.append(", ")
                                .append(projectData.project_name)
                        }

                    }
                }
                val labelText: String = getBoldTranslated("Projects") + ": " + selPro
                // The label is parsed as HTML so that the markup from getBoldTranslated is
                // rendered.
                binding.tvProject.text = Html.fromHtml(labelText)
            } else {
                val labelText: String =
                    getBoldTranslated("Projects") + ": " + projectHashMap.size + getSelectedText()
                binding.tvProject.text = Html.fromHtml(labelText)
            }
        } else {
            binding.tvProject.text = getTranslated("Projects")
        }
    }

    fun resetFilter() {
        // Reset leaves projectHashMap untouched. It only tells listeners to reset, then closes the
        // dialog.
        EventBus.getDefault().post(DefaultEvent("notesfilter_reset", ""))
        finish()
    }

    private fun resetNotesFilter() {
        try {
            projectHashMap = LinkedHashMap()
            projectSelected()
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onPause() {
        super.onPause()
        hideSoftKeyboardRunnable(this)
    }
}
