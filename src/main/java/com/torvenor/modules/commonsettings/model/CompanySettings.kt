/*
 * Holds one company's settings as a flat record that Gson fills from, or writes to, JSON with
 * snake_case keys. Each property is a nullable var that defaults to null, so a key missing from
 * the JSON leaves its property null, and any code reading a field must handle null. Numeric ids
 * and flags are typed as Int, or Long for cId. Coordinates, prices, logo sizes and dates stay as
 * String values exactly as sent, with no parsing here.
 */
package com.torvenor.modules.commonsettings.model

import com.google.gson.annotations.SerializedName

data class CompanySettings(
    var cId: Long? = null,

    @SerializedName("company_id") var companyId: Int? = null,
    @SerializedName("company_name") var companyName: String? = null,
    @SerializedName("zip_code") var zipCode: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("slogan") var slogan: String? = null,
    @SerializedName("image") var image: String? = null,
    @SerializedName("license") var license: String? = null,
    @SerializedName("tax_ein") var taxEin: String? = null,
    @SerializedName("street") var street: String? = null,
    @SerializedName("city") var city: String? = null,
    @SerializedName("state") var state: String? = null,
    @SerializedName("phone") var phone: String? = null,
    @SerializedName("fax") var fax: String? = null,
    @SerializedName("website") var website: String? = null,
    @SerializedName("date_added") var dateAdded: String? = null,
    @SerializedName("date_modified") var dateModified: String? = null,
    @SerializedName("module_group_id") var moduleGroupId: Int? = null,
    @SerializedName("company_employee") var companyEmployee: Int? = null,
    @SerializedName("company_note") var companyNote: String? = null,
    @SerializedName("logo_width") var logoWidth: String? = null,
    @SerializedName("logo_height") var logoHeight: String? = null,
    @SerializedName("copy_from_company") var copyFromCompany: Int? = null,
    @SerializedName("copy_s3_files") var copyS3Files: Int? = null,
    @SerializedName("organization_type") var organizationType: Int? = null,
    @SerializedName("phone_code") var phoneCode: String? = null,
    @SerializedName("phone_type") var phoneType: String? = null,
    @SerializedName("industry_code") var industryCode: String? = null,
    @SerializedName("industry_code_type") var industryCodeType: String? = null,
    @SerializedName("company_type") var companyType: String? = null,
    @SerializedName("company_primary_industry") var companyPrimaryIndustry: String? = null,
    @SerializedName("country") var country: String? = null,
    @SerializedName("header_logo") var headerLogo: String? = null,
    @SerializedName("angilead_entity_id") var angileadEntityId: Int? = null,
    @SerializedName("angilead_status") var angileadStatus: Int? = null,
    @SerializedName("zapier_token") var zapierToken: String? = null,
    @SerializedName("company_size") var companySize: Int? = null,
    @SerializedName("one_build_location") var oneBuildLocation: String? = null,
    @SerializedName("one_build_item_name") var oneBuildItemName: String? = null,
    @SerializedName("one_build_price") var oneBuildPrice: String? = null,
    @SerializedName("one_build_unit") var oneBuildUnit: String? = null,
    @SerializedName("one_build_description") var oneBuildDescription: String? = null,
    @SerializedName("one_build_photo") var oneBuildPhoto: String? = null,
    @SerializedName("one_build_cost_code") var oneBuildCostCode: String? = null,
    @SerializedName("pdf_template_color") var pdfTemplateColor: String? = null,
    @SerializedName("pdf_template_text_color") var pdfTemplateTextColor: String? = null,
    @SerializedName("one_build_state_county") var oneBuildStateCounty: String? = null,
    @SerializedName("one_build_lat") var oneBuildLat: String? = null,
    @SerializedName("one_build_lng") var oneBuildLng: String? = null,
    @SerializedName("one_build_import_cost_code") var oneBuildImportCostCode: String? = null,
    @SerializedName("is_active") var hasActive: Int? = null,
    @SerializedName("thumbtack_business_id") var thumbtackBusinessId: String? = null,
    @SerializedName("other_primary_industry") var otherPrimaryIndustry: String? = null,
    @SerializedName("chargebee_customer_id") var chargebeeCustomerId: String? = null
)
