/*
 * Connects a daily-log preview screen's view fields to the views of its layout, and later
 * disconnects them. Both constructors end in the two-argument one. It looks up each view by its
 * resource id inside a root view and writes it, cast to the given class, straight into the
 * activity's fields. unbind() releases the activity and sets those same fields back to null. The
 * constructor must run before the activity reads any of these fields, and unbind() may run only
 * once.
 */
package com.torvenor.daily_logs;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvenor.R;
import com.torvenor.attachment.AttachmentView;
import com.torvenor.attachment.AttachmentViewPreview;
import com.torvenor.common.EditCommonNotes;
import com.torvenor.custom_widget.CustomLanguageTabLayout;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.daily_logs.tab_fagments.CustomFieldLayout;

/**
 * Holds the activity between binding and unbinding. Through the Unbinder interface, a caller can
 * release every bound view with one unbind() call without knowing the field list.
 */
public class DailyLogsPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() treats a null value here as proof that it
   * already ran.
   */
  private DailyLogsPreviewActivity target;

  /**
   * Uses the window's decor view as the search root, so each id may sit anywhere in the activity's
   * window. The activity's content view must already be set, or the lookups below find nothing and
   * fail.
   */
  public DailyLogsPreviewActivity_ViewBinding(DailyLogsPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, so the same lookups can run against any view tree that holds these
   * ids. Each call below searches source for one id and assigns the view it finds. If the view is
   * absent or not of the given class, it throws an IllegalStateException naming the quoted field.
   * The first failing id stops the constructor, so target and the earlier fields are set while the
   * later ones are not.
   */
  public DailyLogsPreviewActivity_ViewBinding(DailyLogsPreviewActivity target, View source) {
    this.target = target;

    // Views outside the per-tab groups that follow: a message text, three action icons, the title
    // text and the tab layout.
    target.tv_no_access_msg = Utils.findRequiredViewAsType(source, R.id.tv_no_access_msg, "field 'tv_no_access_msg'", CustomTextView.class);
    target.iv_action_black = Utils.findRequiredViewAsType(source, R.id.iv_action_black, "field 'iv_action_black'", AppCompatImageView.class);
    target.iv_action_edit = Utils.findRequiredViewAsType(source, R.id.iv_action_edit, "field 'iv_action_edit'", AppCompatImageView.class);
    target.iv_action_action = Utils.findRequiredViewAsType(source, R.id.iv_action_action, "field 'iv_action_action'", AppCompatImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
    // Details tab group: its container, then project, site condition, dates and status, weather
    // list and notes, two note sections, yes/no rows, the incident list with its header, and the
    // attachment views with their check boxes. Wrappers (ll_) and the texts or lists inside them
    // are bound as separate fields.
    target.ll_dl_details_tab = Utils.findRequiredViewAsType(source, R.id.ll_dl_details_tab, "field 'll_dl_details_tab'", LinearLayout.class);
    target.tv_project = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", CustomTextView.class);
    target.tv_job_site_condition = Utils.findRequiredViewAsType(source, R.id.tv_job_site_condition, "field 'tv_job_site_condition'", CustomTextView.class);
    target.tv_arrival_date = Utils.findRequiredViewAsType(source, R.id.tv_arrival_date, "field 'tv_arrival_date'", CustomTextView.class);
    target.tv_arrival_time = Utils.findRequiredViewAsType(source, R.id.tv_arrival_time, "field 'tv_arrival_time'", CustomTextView.class);
    target.tv_departure_date = Utils.findRequiredViewAsType(source, R.id.tv_departure_date, "field 'tv_departure_date'", CustomTextView.class);
    target.tv_job_status = Utils.findRequiredViewAsType(source, R.id.tv_job_status, "field 'tv_job_status'", CustomTextView.class);
    target.rv_weather = Utils.findRequiredViewAsType(source, R.id.rv_weather, "field 'rv_weather'", RecyclerView.class);
    target.ll_weatherView = Utils.findRequiredViewAsType(source, R.id.ll_weatherView, "field 'll_weatherView'", LinearLayout.class);
    target.tv_weather_condition = Utils.findRequiredViewAsType(source, R.id.tv_weather_condition, "field 'tv_weather_condition'", CustomTextView.class);
    target.tv_weather_note = Utils.findRequiredViewAsType(source, R.id.tv_weather_note, "field 'tv_weather_note'", CustomTextView.class);
    target.ll_incident_section = Utils.findRequiredViewAsType(source, R.id.ll_incident_section, "field 'll_incident_section'", LinearLayout.class);
    target.ll_notes_section = Utils.findRequiredViewAsType(source, R.id.ll_notes_section, "field 'll_notes_section'", LinearLayout.class);
    target.tv_section_header = Utils.findRequiredViewAsType(source, R.id.tv_section_header, "field 'tv_section_header'", CustomTextView.class);
    target.tv_section_notes = Utils.findRequiredViewAsType(source, R.id.tv_section_notes, "field 'tv_section_notes'", CustomTextView.class);
    target.ll_notes_section2 = Utils.findRequiredViewAsType(source, R.id.ll_notes_section2, "field 'll_notes_section2'", LinearLayout.class);
    target.tv_section_header2 = Utils.findRequiredViewAsType(source, R.id.tv_section_header2, "field 'tv_section_header2'", CustomTextView.class);
    target.tv_section_notes2 = Utils.findRequiredViewAsType(source, R.id.tv_section_notes2, "field 'tv_section_notes2'", CustomTextView.class);
    target.ll_weather_delay_yes_no = Utils.findRequiredViewAsType(source, R.id.ll_weather_delay_yes_no, "field 'll_weather_delay_yes_no'", LinearLayout.class);
    target.tv_weather_delay_yes_no = Utils.findRequiredViewAsType(source, R.id.tv_weather_delay_yes_no, "field 'tv_weather_delay_yes_no'", CustomTextView.class);
    target.ll_schedule_delay_yes_no = Utils.findRequiredViewAsType(source, R.id.ll_schedule_delay_yes_no, "field 'll_schedule_delay_yes_no'", LinearLayout.class);
    target.tv_schedule_delay_yes_no = Utils.findRequiredViewAsType(source, R.id.tv_schedule_delay_yes_no, "field 'tv_schedule_delay_yes_no'", CustomTextView.class);
    target.ll_any_accident_yes_no = Utils.findRequiredViewAsType(source, R.id.ll_any_accident_yes_no, "field 'll_any_accident_yes_no'", LinearLayout.class);
    target.tv_accident_yes_no = Utils.findRequiredViewAsType(source, R.id.tv_accident_yes_no, "field 'tv_accident_yes_no'", CustomTextView.class);
    // The class argument has to agree with the view declared for this id in the layout, which is
    // checked at runtime, and with the activity field's type, which is checked at compile time.
    // Turning this ListView into a RecyclerView therefore means changing the layout, the field and
    // this argument together.
    target.incidentsandAccidentsList = Utils.findRequiredViewAsType(source, R.id.incidentsandAccidentsList, "field 'incidentsandAccidentsList'", ListView.class);
    target.layouthederAccident = Utils.findRequiredViewAsType(source, R.id.layouthederAccident, "field 'layouthederAccident'", LinearLayout.class);
    target.checkBoxJobsiteInspections = Utils.findRequiredViewAsType(source, R.id.checkBoxJobsiteInspections, "field 'checkBoxJobsiteInspections'", CheckBox.class);
    target.attachmentViewPreview = Utils.findRequiredViewAsType(source, R.id.attachmentViewPreview, "field 'attachmentViewPreview'", AttachmentViewPreview.class);
    target.associated_attachmentView = Utils.findRequiredViewAsType(source, R.id.associated_attachmentView, "field 'associated_attachmentView'", AttachmentView.class);
    target.ll_associated_attachments = Utils.findRequiredViewAsType(source, R.id.ll_associated_attachments, "field 'll_associated_attachments'", LinearLayout.class);
    target.cb_associated_attachment = Utils.findRequiredViewAsType(source, R.id.cb_associated_attachment, "field 'cb_associated_attachment'", CheckBox.class);
    // People tab group: employee and visitor rows, work notes, two time-card lists, the
    // subcontractor list, and the check boxes bound next to them.
    target.ll_dl_people_tab = Utils.findRequiredViewAsType(source, R.id.ll_dl_people_tab, "field 'll_dl_people_tab'", LinearLayout.class);
    target.ll_emp_on_site = Utils.findRequiredViewAsType(source, R.id.ll_emp_on_site, "field 'll_emp_on_site'", LinearLayout.class);
    target.tv_emp_on_site = Utils.findRequiredViewAsType(source, R.id.tv_emp_on_site, "field 'tv_emp_on_site'", CustomTextView.class);
    target.ll_visitor_onsite_yes_no = Utils.findRequiredViewAsType(source, R.id.ll_visitor_onsite_yes_no, "field 'll_visitor_onsite_yes_no'", LinearLayout.class);
    target.tv_any_visitors_yes_no = Utils.findRequiredViewAsType(source, R.id.tv_any_visitors_yes_no, "field 'tv_any_visitors_yes_no'", CustomTextView.class);
    target.ll_work_note = Utils.findRequiredViewAsType(source, R.id.ll_work_note, "field 'll_work_note'", LinearLayout.class);
    target.tv_work_notes = Utils.findRequiredViewAsType(source, R.id.tv_work_notes, "field 'tv_work_notes'", CustomTextView.class);
    target.ll_emp_time_card = Utils.findRequiredViewAsType(source, R.id.ll_emp_time_card, "field 'll_emp_time_card'", LinearLayout.class);
    target.cb_employees_clocked_in = Utils.findRequiredViewAsType(source, R.id.cb_employees_clocked_in, "field 'cb_employees_clocked_in'", CheckBox.class);
    target.timeCardList = Utils.findRequiredViewAsType(source, R.id.timeCardList, "field 'timeCardList'", ListView.class);
    target.ll_con_time_card = Utils.findRequiredViewAsType(source, R.id.ll_con_time_card, "field 'll_con_time_card'", LinearLayout.class);
    target.corTimeCardList = Utils.findRequiredViewAsType(source, R.id.corTimeCardList, "field 'corTimeCardList'", ListView.class);
    target.ll_subs_on_jobsite = Utils.findRequiredViewAsType(source, R.id.ll_subs_on_jobsite, "field 'll_subs_on_jobsite'", LinearLayout.class);
    target.cb_sub_on_site = Utils.findRequiredViewAsType(source, R.id.cb_sub_on_site, "field 'cb_sub_on_site'", CheckBox.class);
    target.rv_sub_on_site = Utils.findRequiredViewAsType(source, R.id.rv_sub_on_site, "field 'rv_sub_on_site'", RecyclerView.class);
    target.cb_disp_emp_onsite_pdf = Utils.findRequiredViewAsType(source, R.id.cb_disp_emp_onsite_pdf, "field 'cb_disp_emp_onsite_pdf'", CheckBox.class);
    // Notes tab group: the shared notes editor, plus project-note and jobsite-inspection lists,
    // with their two check boxes bound after both lists.
    target.ll_dl_notes_tab = Utils.findRequiredViewAsType(source, R.id.ll_dl_notes_tab, "field 'll_dl_notes_tab'", LinearLayout.class);
    target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
    target.ll_project_notes = Utils.findRequiredViewAsType(source, R.id.ll_project_notes, "field 'll_project_notes'", LinearLayout.class);
    target.projectnoteList = Utils.findRequiredViewAsType(source, R.id.projectnoteList, "field 'projectnoteList'", ListView.class);
    target.ll_jobsite_inspection = Utils.findRequiredViewAsType(source, R.id.ll_jobsite_inspection, "field 'll_jobsite_inspection'", LinearLayout.class);
    target.JobsiteInspectionsList = Utils.findRequiredViewAsType(source, R.id.JobsiteInspectionsList, "field 'JobsiteInspectionsList'", ListView.class);
    target.cb_project_notes = Utils.findRequiredViewAsType(source, R.id.cb_project_notes, "field 'cb_project_notes'", CheckBox.class);
    target.cb_jobsite_inspenction = Utils.findRequiredViewAsType(source, R.id.cb_jobsite_inspenction, "field 'cb_jobsite_inspenction'", CheckBox.class);
    // Material tab group: a notes text and two item lists, delivered and used, each inside its own
    // wrapper.
    target.ll_dl_mtl_tab = Utils.findRequiredViewAsType(source, R.id.ll_dl_mtl_tab, "field 'll_dl_mtl_tab'", LinearLayout.class);
    target.ll_material_notes = Utils.findRequiredViewAsType(source, R.id.ll_material_notes, "field 'll_material_notes'", LinearLayout.class);
    target.tv_material_notes = Utils.findRequiredViewAsType(source, R.id.tv_material_notes, "field 'tv_material_notes'", CustomTextView.class);
    target.ll_material_item_delivered = Utils.findRequiredViewAsType(source, R.id.ll_material_item_delivered, "field 'll_material_item_delivered'", LinearLayout.class);
    target.rv_material_item_delivered = Utils.findRequiredViewAsType(source, R.id.rv_material_item_delivered, "field 'rv_material_item_delivered'", RecyclerView.class);
    target.ll_material_item_used = Utils.findRequiredViewAsType(source, R.id.ll_material_item_used, "field 'll_material_item_used'", LinearLayout.class);
    target.rv_material_item_used = Utils.findRequiredViewAsType(source, R.id.rv_material_item_used, "field 'rv_material_item_used'", RecyclerView.class);
    // Equipment tab group, shaped like the material group, except that the notes text is bound
    // before its wrapper. Binding order only decides which missing id is reported first.
    target.ll_dl_equip_tab = Utils.findRequiredViewAsType(source, R.id.ll_dl_equip_tab, "field 'll_dl_equip_tab'", LinearLayout.class);
    target.tv_equip_notes = Utils.findRequiredViewAsType(source, R.id.tv_equip_notes, "field 'tv_equip_notes'", CustomTextView.class);
    target.ll_equip_notes = Utils.findRequiredViewAsType(source, R.id.ll_equip_notes, "field 'll_equip_notes'", LinearLayout.class);
    target.ll_equip_item_delivered = Utils.findRequiredViewAsType(source, R.id.ll_equip_item_delivered, "field 'll_equip_item_delivered'", LinearLayout.class);
    target.rv_equip_item_delivered = Utils.findRequiredViewAsType(source, R.id.rv_equip_item_delivered, "field 'rv_equip_item_delivered'", RecyclerView.class);
    target.ll_equip_item_used = Utils.findRequiredViewAsType(source, R.id.ll_equip_item_used, "field 'll_equip_item_used'", LinearLayout.class);
    target.rv_equip_item_used = Utils.findRequiredViewAsType(source, R.id.rv_equip_item_used, "field 'rv_equip_item_used'", RecyclerView.class);
    // Custom-field tab group, which holds a single CustomFieldLayout.
    target.ll_dl_custom_tab = Utils.findRequiredViewAsType(source, R.id.ll_dl_custom_tab, "field 'll_dl_custom_tab'", LinearLayout.class);
    target.customFieldsView = Utils.findRequiredViewAsType(source, R.id.customFieldsView, "field 'customFieldsView'", CustomFieldLayout.class);
    // Views bound after the tab groups: the scroll container, two created-by texts, and an
    // equipment-log list with its wrapper.
    target.ns_scrollView = Utils.findRequiredViewAsType(source, R.id.ns_scrollView, "field 'ns_scrollView'", NestedScrollView.class);
    target.tv_created_by_custom = Utils.findRequiredViewAsType(source, R.id.tv_created_by_custom, "field 'tv_created_by_custom'", CustomTextView.class);
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
    target.rv_equipment_logs = Utils.findRequiredViewAsType(source, R.id.rv_equipment_logs, "field 'rv_equipment_logs'", RecyclerView.class);
    target.ll_equipment_logs = Utils.findRequiredViewAsType(source, R.id.ll_equipment_logs, "field 'll_equipment_logs'", LinearLayout.class);
  }

  /**
   * Releases the activity, so this binding object holds no reference to it, then nulls every field
   * the constructor set. Afterwards, activity code that touches these fields sees null.
   */
  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is set to null below.
    DailyLogsPreviewActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes, so from here on this object keeps no reference to the
    // activity.
    this.target = null;

    // Nulls the same fields, 82 in all, in the same order the constructor bound them. A field
    // added to the constructor needs a matching line here, or the activity keeps that view after
    // unbinding.
    target.tv_no_access_msg = null;
    target.iv_action_black = null;
    target.iv_action_edit = null;
    target.iv_action_action = null;
    target.textTitle = null;
    target.bottom_tabs = null;
    target.ll_dl_details_tab = null;
    target.tv_project = null;
    target.tv_job_site_condition = null;
    target.tv_arrival_date = null;
    target.tv_arrival_time = null;
    target.tv_departure_date = null;
    target.tv_job_status = null;
    target.rv_weather = null;
    target.ll_weatherView = null;
    target.tv_weather_condition = null;
    target.tv_weather_note = null;
    target.ll_incident_section = null;
    target.ll_notes_section = null;
    target.tv_section_header = null;
    target.tv_section_notes = null;
    target.ll_notes_section2 = null;
    target.tv_section_header2 = null;
    target.tv_section_notes2 = null;
    target.ll_weather_delay_yes_no = null;
    target.tv_weather_delay_yes_no = null;
    target.ll_schedule_delay_yes_no = null;
    target.tv_schedule_delay_yes_no = null;
    target.ll_any_accident_yes_no = null;
    target.tv_accident_yes_no = null;
    target.incidentsandAccidentsList = null;
    target.layouthederAccident = null;
    target.checkBoxJobsiteInspections = null;
    target.attachmentViewPreview = null;
    target.associated_attachmentView = null;
    target.ll_associated_attachments = null;
    target.cb_associated_attachment = null;
    target.ll_dl_people_tab = null;
    target.ll_emp_on_site = null;
    target.tv_emp_on_site = null;
    target.ll_visitor_onsite_yes_no = null;
    target.tv_any_visitors_yes_no = null;
    target.ll_work_note = null;
    target.tv_work_notes = null;
    target.ll_emp_time_card = null;
    target.cb_employees_clocked_in = null;
    target.timeCardList = null;
    target.ll_con_time_card = null;
    target.corTimeCardList = null;
    target.ll_subs_on_jobsite = null;
    target.cb_sub_on_site = null;
    target.rv_sub_on_site = null;
    target.cb_disp_emp_onsite_pdf = null;
    target.ll_dl_notes_tab = null;
    target.editCommonNotes = null;
    target.ll_project_notes = null;
    target.projectnoteList = null;
    target.ll_jobsite_inspection = null;
    target.JobsiteInspectionsList = null;
    target.cb_project_notes = null;
    target.cb_jobsite_inspenction = null;
    target.ll_dl_mtl_tab = null;
    target.ll_material_notes = null;
    target.tv_material_notes = null;
    target.ll_material_item_delivered = null;
    target.rv_material_item_delivered = null;
    target.ll_material_item_used = null;
    target.rv_material_item_used = null;
    target.ll_dl_equip_tab = null;
    target.tv_equip_notes = null;
    target.ll_equip_notes = null;
    target.ll_equip_item_delivered = null;
    target.rv_equip_item_delivered = null;
    target.ll_equip_item_used = null;
    target.rv_equip_item_used = null;
    target.ll_dl_custom_tab = null;
    target.customFieldsView = null;
    target.ns_scrollView = null;
    target.tv_created_by_custom = null;
    target.tv_created_by = null;
    target.rv_equipment_logs = null;
    target.ll_equipment_logs = null;
  }
}
