/*
 * Holds the result of a login request: status and message strings, version and demo-data flags,
 * password-change details and a nested Data object. Most fields have a getter and setter pair.
 * Three fields, is_password_change_needed, last_login_offset and password_token, have getters
 * only. Outside the package they can be read but not written through this class.
 */
package com.torvenor.model;

import java.io.Serializable;

public class LoginUserData implements Serializable {
	String is_old_version = "";
	String success = "";
	String message = "";
	/**
	 * Unlike the string fields, data has no initializer, so it stays null until setData is called
	 * and callers of getData must handle null.
	 */
	Data data;
	String long_message = "";
	String suggestion_url = "";
	String short_message = "";
	String subscription_expire_message = "";
	String global_search_flag = "";
	String demo_mode_message = "";
	String need_copy_demo_data = "";
	/**
	 * Each platform has its own version string; nothing here compares either one with the version
	 * of the running app.
	 */
	String current_app_version_android = "";
	String current_app_version_ios = "";
	String is_password_change_needed = "";
	String last_login_offset = "";
	String password_token = "";

	public String getIs_old_version() {
		return is_old_version;
	}

	public void setIs_old_version(String is_old_version) {
		this.is_old_version = is_old_version;
	}

	/**
	 * Returns the same field as getIs_old_version, so the two methods always agree.
	 */
	public String is_old_version() {
		return is_old_version;
	}

	/**
	 * This field has no setter, so it keeps its empty-string default unless code in this package
	 * assigns the field directly.
	 */
	public String is_password_change_needed() {
		return is_password_change_needed;
	}

	/**
	 * Read-only like is_password_change_needed; the offset is returned as the stored text and is
	 * not parsed into a number here.
	 */
	public String getLast_login_offset() {
		return last_login_offset;
	}

	/**
	 * Returns the stored string unchanged. As with the other getter-only fields, only same-package
	 * code can set it.
	 */
	public String getPassword_token() {
		return password_token;
	}

	public String getCurrent_app_version_android() {
		return current_app_version_android;
	}

	public void setCurrent_app_version_android(String current_app_version_android) {
		this.current_app_version_android = current_app_version_android;
	}

	public String getCurrent_app_version_ios() {
		return current_app_version_ios;
	}

	public void setCurrent_app_version_ios(String current_app_version_ios) {
		this.current_app_version_ios = current_app_version_ios;
	}

	public String getNeed_copy_demo_data() {
		return need_copy_demo_data;
	}

	public void setNeed_copy_demo_data(String need_copy_demo_data) {
		this.need_copy_demo_data = need_copy_demo_data;
	}

	public String getSuggestion_url() {
		return suggestion_url;
	}

	public void setSuggestion_url(String suggestion_url) {
		this.suggestion_url = suggestion_url;
	}

	public String getSuccess() {
		return success;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public String getLong_message() {
		return long_message;
	}

	public void setLong_message(String long_message) {
		this.long_message = long_message;
	}

	public String getShort_message() {
		return short_message;
	}

	public void setShort_message(String short_message) {
		this.short_message = short_message;
	}

	public String getSubscription_expire_message() {
		return subscription_expire_message;
	}

	public void setSubscription_expire_message(String subscription_expire_message) {
		this.subscription_expire_message = subscription_expire_message;
	}

	public String getGlobal_search_flag() {
		return global_search_flag;
	}

	public void setGlobal_search_flag(String global_search_flag) {
		this.global_search_flag = global_search_flag;
	}

	public String getDemo_mode_message() {
		return demo_mode_message;
	}

	public void setDemo_mode_message(String demo_mode_message) {
		this.demo_mode_message = demo_mode_message;
	}
}
