/*
 * Declares integer codes for record kinds, plus one method through which an implementing class
 * reports its code.
 */
package com.torvenor.model;

/**
 * Interface fields are implicitly public, static and final, so each code is a compile-time
 * constant that can be used as a switch case label.
 */
public interface ModelType {
	int TIME_CARD_DATA = 0;
	int TODO_DATA = 1;
	int CHANGE_ORDER_DATA = 2;
	int NOTES_DATA = 3;
	int WO_DATA = 4;
	int SUBMITTAL_DATA = 5;
	int PROJECT_DATA = 6;
	int INVOICE_DATA = 7;
	int PUNCHLIST_DATA = 8;
	int PAYMENT_DATA = 9;
	int SERVICE_TICKET_DATA = 10;
	int SC_DATA = 11;
	int PO_DATA = 12;
	int Bill_DATA = 13;
	int ESTIMATE_DATA = 14;
	int DAILY_LOGS_DATA = 15;
	int CORRESPONDENCE_DATA = 16;
	int VEHICLE_DATA = 17;
	int WRITES_UPS_DATA = 18;
	int FORM_CHECKLIST_DATA = 19;
	int INSPECTION_DATA = 20;
	int INCIDENT_DATA = 21;
	int EQUIPMENT_DATA = 22;
	int SAFETY_MEETING_DATA = 23;
	int EXPENSE_DATA = 24;
	int EMPLOYEE_DATA = 25;
	int FILES_DATA = 26;
	int FOLDERS_DATA = 27;
	int CALENDER_DATA = 28;
	int PERMIT_DATA = 29;
	int IMAGE_SELECT_DATA = 30;
	int NOTIFICATION_DATA = 31;
	int MESSAGE_DATA = 32;
	int RECENT_ACTIVITY_DATA = 32;
	int WIDGET_TIME_CARD_DATA = 33;
	int DOCUMENT_WRITER = 34;
	int OVER_TIME = 35;
	int COST_ITEM_DATABASE = 36;
	int GROUP = 37;


	/**
	 * An implementing class returns one of the codes above; the interface itself does not check
	 * that the value it returns is one of them.
	 */
	int getModelType();
}
