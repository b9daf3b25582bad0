/*
 * Looks up each widget of the daily log preview screen by resource ID, stores it in a field of the
 * activity, and clears all those fields again on demand. A constructor runs once, when the
 * activity binds its layout. Each assignment resolves one ID under the given root view and casts
 * it to the field's declared type. The instance keeps only the target activity. unbind drops that
 * reference, then nulls the same fields the constructor set, so a binding can be undone exactly
 * once. After unbinding, the activity's view fields read null until a new binding is made.
 */
package com.torvenor.ui.activity.daily_logs;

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
import com.torvenor.ui.views.CustomFieldLayout;
import com.torvenor.ui.views.EditCommonNotes;
import com.torvenor.ui.views.attachment.AttachmentView;
import com.torvenor.ui.views.attachment.AttachmentViewPreview;
import com.torvenor.ui.views.custom_widget.CustomLanguageTabLayout;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;

/**
 * Implements the Unbinder contract, so a caller holding the result only as an Unbinder can release
 * the views without knowing the activity type.
 */
public class DailyLogsPreviewActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are written. It is non-null from construction until unbind, and its
   * null state is what marks the binding as already cleared.
   */
  private DailyLogsPreviewActivity target;

  /**
   * Convenience constructor for binding from inside the activity itself. It looks views up under
   * the window's decor view, which holds the whole window hierarchy, so setContentView must have
   * run first or the required IDs will not be found.
   */
  public DailyLogsPreviewActivity_ViewBinding(DailyLogsPreviewActivity target) {
    // getDecorView installs a decor if the window has none yet, so the root passed on is not null;
    // an empty decor still fails on the first required lookup.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the same lookups can run against a hierarchy other than the window,
   * as long as every ID below appears somewhere beneath that root.
   */
  public DailyLogsPreviewActivity_ViewBinding(DailyLogsPreviewActivity target, View source) {
    // The target is stored before any lookup. If a lookup throws partway through, the fields
    // already assigned stay set on the activity, while this half-built binding never reaches the
    // caller.
    this.target = target;

    // Each call finds the view with the given ID under source and casts it to the class argument.
    // A missing view, or a view of another type, raises IllegalStateException, and the quoted text
    // names the field in that message. No lookup here is optional, so the layout must contain
    // every one of these IDs.
    target.tv_no_access_msg = Utils.findRequiredViewAsType(source, R.id.tv_no_access_msg, "field 'tv_no_access_msg'", CustomTextView.class);
    target.iv_action_black = Utils.findRequiredViewAsType(source, R.id.iv_action_black, "field 'iv_action_black'", AppCompatImageView.class);
    target.iv_action_edit = Utils.findRequiredViewAsType(source, R.id.iv_action_edit, "field 'iv_action_edit'", AppCompatImageView.class);
    target.iv_action_action = Utils.findRequiredViewAsType(source, R.id.iv_action_action, "field 'iv_action_action'", AppCompatImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'textTitle'", CustomTextView.class);
    // Bound as the project's own tab layout type rather than a platform tab class, so the layout
    // element with this ID must be that custom view or the cast fails.
    target.bottom_tabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottom_tabs'", CustomLanguageTabLayout.class);
    target.ll_dl_details_tab = Utils.findRequiredViewAsType(source, R.id.ll_dl_details_tab, "field 'll_dl_details_tab'", LinearLayout.class);
    target.tv_project = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tv_project'", CustomTextView.class);
    target.tv_job_site_condition = Utils.findRequiredViewAsType(source, R.id.tv_job_site_condition, "field 'tv_job_site_condition'", CustomTextView.class);
    target.tv_arrival_date = Utils.findRequiredViewAsType(source, R.id.tv_arrival_date, "field 'tv_arrival_date'", CustomTextView.class);
    target.tv_arrival_time = Utils.findRequiredViewAsType(source, R.id.tv_arrival_time, "field 'tv_arrival_time'", CustomTextView.class);
    target.tv_departure_date = Utils.findRequiredViewAsType(source, R.id.tv_departure_date, "field 'tv_departure_date'", CustomTextView.class);
    target.tv_job_status = Utils.findRequiredViewAsType(source, R.id.tv_job_status, "field 'tv_job_status'", CustomTextView.class);
    // The weather, notes and section views come in a plain set and a 2-suffixed set. Each member
    // of a pair is looked up by its own ID, so both copies must exist in the layout.
    target.rv_weather = Utils.findRequiredViewAsType(source, R.id.rv_weather, "field 'rv_weather'", RecyclerView.class);
    target.rv_weather2 = Utils.findRequiredViewAsType(source, R.id.rv_weather2, "field 'rv_weather2'", RecyclerView.class);
    target.ll_weatherView = Utils.findRequiredViewAsType(source, R.id.ll_weatherView, "field 'll_weatherView'", LinearLayout.class);
    target.ll_weatherView2 = Utils.findRequiredViewAsType(source, R.id.ll_weatherView2, "field 'll_weatherView2'", LinearLayout.class);
    target.tv_weather_condition = Utils.findRequiredViewAsType(source, R.id.tv_weather_condition, "field 'tv_weather_condition'", CustomTextView.class);
    target.tv_weather_condition2 = Utils.findRequiredViewAsType(source, R.id.tv_weather_condition2, "field 'tv_weather_condition2'", CustomTextView.class);
    target.tv_weather_note = Utils.findRequiredViewAsType(source, R.id.tv_weather_note, "field 'tv_weather_note'", CustomTextView.class);
    target.tv_weather_note2 = Utils.findRequiredViewAsType(source, R.id.tv_weather_note2, "field 'tv_weather_note2'", CustomTextView.class);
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
    // ListView targets such as this one only get the view reference here. The binding attaches no
    // adapter or listener, so the activity supplies those after binding.
    target.incidentsandAccidentsList = Utils.findRequiredViewAsType(source, R.id.incidentsandAccidentsList, "field 'incidentsandAccidentsList'", ListView.class);
    target.layouthederAccident = Utils.findRequiredViewAsType(source, R.id.layouthederAccident, "field 'layouthederAccident'", LinearLayout.class);
    target.checkBoxJobsiteInspections = Utils.findRequiredViewAsType(source, R.id.checkBoxJobsiteInspections, "field 'checkBoxJobsiteInspections'", CheckBox.class);
    // The two attachment fields use different classes, AttachmentViewPreview and AttachmentView,
    // and each ID must map to the matching class in the layout.
    target.attachmentViewPreview = Utils.findRequiredViewAsType(source, R.id.attachmentViewPreview, "field 'attachmentViewPreview'", AttachmentViewPreview.class);
    target.associated_attachmentView = Utils.findRequiredViewAsType(source, R.id.associated_attachmentView, "field 'associated_attachmentView'", AttachmentView.class);
    target.ll_associated_attachments = Utils.findRequiredViewAsType(source, R.id.ll_associated_attachments, "field 'll_associated_attachments'", LinearLayout.class);
    target.cb_associated_attachment = Utils.findRequiredViewAsType(source, R.id.cb_associated_attachment, "field 'cb_associated_attachment'", CheckBox.class);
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
    target.ll_dl_notes_tab = Utils.findRequiredViewAsType(source, R.id.ll_dl_notes_tab, "field 'll_dl_notes_tab'", LinearLayout.class);
    // editCommonNotes is bound as a project view class. The binding only stores the reference and
    // sets no content on it.
    target.editCommonNotes = Utils.findRequiredViewAsType(source, R.id.editCommonNotes, "field 'editCommonNotes'", EditCommonNotes.class);
    target.ll_project_notes = Utils.findRequiredViewAsType(source, R.id.ll_project_notes, "field 'll_project_notes'", LinearLayout.class);
    target.projectnoteList = Utils.findRequiredViewAsType(source, R.id.projectnoteList, "field 'projectnoteList'", ListView.class);
    target.ll_jobsite_inspection = Utils.findRequiredViewAsType(source, R.id.ll_jobsite_inspection, "field 'll_jobsite_inspection'", LinearLayout.class);
    target.JobsiteInspectionsList = Utils.findRequiredViewAsType(source, R.id.JobsiteInspectionsList, "field 'JobsiteInspectionsList'", ListView.class);
    target.cb_project_notes = Utils.findRequiredViewAsType(source, R.id.cb_project_notes, "field 'cb_project_notes'", CheckBox.class);
    target.cb_jobsite_inspenction = Utils.findRequiredViewAsType(source, R.id.cb_jobsite_inspenction, "field 'cb_jobsite_inspenction'", CheckBox.class);
    target.ll_dl_mtl_tab = Utils.findRequiredViewAsType(source, R.id.ll_dl_mtl_tab, "field 'll_dl_mtl_tab'", LinearLayout.class);
    target.ll_material_notes = Utils.findRequiredViewAsType(source, R.id.ll_material_notes, "field 'll_material_notes'", LinearLayout.class);
    target.tv_material_notes = Utils.findRequiredViewAsType(source, R.id.tv_material_notes, "field 'tv_material_notes'", CustomTextView.class);
    target.ll_material_item_delivered = Utils.findRequiredViewAsType(source, R.id.ll_material_item_delivered, "field 'll_material_item_delivered'", LinearLayout.class);
    target.rv_material_item_delivered = Utils.findRequiredViewAsType(source, R.id.rv_material_item_delivered, "field 'rv_material_item_delivered'", RecyclerView.class);
    target.ll_material_item_used = Utils.findRequiredViewAsType(source, R.id.ll_material_item_used, "field 'll_material_item_used'", LinearLayout.class);
    target.rv_material_item_used = Utils.findRequiredViewAsType(source, R.id.rv_material_item_used, "field 'rv_material_item_used'", RecyclerView.class);
    target.ll_dl_equip_tab = Utils.findRequiredViewAsType(source, R.id.ll_dl_equip_tab, "field 'll_dl_equip_tab'", LinearLayout.class);
    target.tv_equip_notes = Utils.findRequiredViewAsType(source, R.id.tv_equip_notes, "field 'tv_equip_notes'", CustomTextView.class);
    target.ll_equip_notes = Utils.findRequiredViewAsType(source, R.id.ll_equip_notes, "field 'll_equip_notes'", LinearLayout.class);
    target.ll_equip_item_delivered = Utils.findRequiredViewAsType(source, R.id.ll_equip_item_delivered, "field 'll_equip_item_delivered'", LinearLayout.class);
    target.rv_equip_item_delivered = Utils.findRequiredViewAsType(source, R.id.rv_equip_item_delivered, "field 'rv_equip_item_delivered'", RecyclerView.class);
    target.ll_equip_item_used = Utils.findRequiredViewAsType(source, R.id.ll_equip_item_used, "field 'll_equip_item_used'", LinearLayout.class);
    // ll_project sits between the two equipment-used lookups. Each lookup is independent of the
    // others, so the order of these assignments only decides which missing ID is reported first.
    target.ll_project = Utils.findRequiredViewAsType(source, R.id.ll_project, "field 'll_project'", LinearLayout.class);
    target.rv_equip_item_used = Utils.findRequiredViewAsType(source, R.id.rv_equip_item_used, "field 'rv_equip_item_used'", RecyclerView.class);
    target.ll_dl_custom_tab = Utils.findRequiredViewAsType(source, R.id.ll_dl_custom_tab, "field 'll_dl_custom_tab'", LinearLayout.class);
    target.customFieldsView = Utils.findRequiredViewAsType(source, R.id.customFieldsView, "field 'customFieldsView'", CustomFieldLayout.class);
    // The nested scroll container is bound like any other view, and no scroll listener is set
    // here.
    target.ns_scrollView = Utils.findRequiredViewAsType(source, R.id.ns_scrollView, "field 'ns_scrollView'", NestedScrollView.class);
    target.tv_created_by_custom = Utils.findRequiredViewAsType(source, R.id.tv_created_by_custom, "field 'tv_created_by_custom'", CustomTextView.class);
    target.tv_created_by = Utils.findRequiredViewAsType(source, R.id.tv_created_by, "field 'tv_created_by'", CustomTextView.class);
    target.rv_equipment_logs = Utils.findRequiredViewAsType(source, R.id.rv_equipment_logs, "field 'rv_equipment_logs'", RecyclerView.class);
    target.ll_equipment_logs = Utils.findRequiredViewAsType(source, R.id.ll_equipment_logs, "field 'll_equipment_logs'", LinearLayout.class);
    target.ivRedirectProject = Utils.findRequiredViewAsType(source, R.id.ivRedirectProject, "field 'ivRedirectProject'", AppCompatImageView.class);
    // The last lookup uses LanguageTextView instead of CustomTextView. Reaching this line means
    // every required ID above was found and cast, so the activity is fully bound.
    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", LanguageTextView.class);
  }

  /**
   * Releases the binding and may be called once per instance. It does not remove or change the
   * views; it only drops the activity's references to them.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first while the nulling below still reaches
    // the activity.
    DailyLogsPreviewActivity target = this.target;
    // A second call finds the field already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the writes marks this instance as spent, and from then on it holds
    // no reference to the activity.
    this.target = null;

    // Nulls the same fields, in the same order, that the constructor assigned. Any activity code
    // that runs after unbind sees null in these fields and must check before use. A field added to
    // the constructor needs a matching line here, or it keeps its view after unbind.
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
    target.rv_weather2 = null;
    target.ll_weatherView = null;
    target.ll_weatherView2 = null;
    target.tv_weather_condition = null;
    target.tv_weather_condition2 = null;
    target.tv_weather_note = null;
    target.tv_weather_note2 = null;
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
    target.ll_project = null;
    target.rv_equip_item_used = null;
    target.ll_dl_custom_tab = null;
    target.customFieldsView = null;
    target.ns_scrollView = null;
    target.tv_created_by_custom = null;
    target.tv_created_by = null;
    target.rv_equipment_logs = null;
    target.ll_equipment_logs = null;
    target.ivRedirectProject = null;
    // Last field cleared; after this the activity holds no reference to any view bound above.
    target.tv_label = null;
  }
}
