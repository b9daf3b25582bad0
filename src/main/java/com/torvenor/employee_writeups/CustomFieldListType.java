/*
 * Captures the generic type ArrayList<CustomField> so Gson can deserialize a JSON array of custom
 * fields.
 */
package com.torvenor.employee_writeups;

import com.torvenor.model.CustomField;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class CustomFieldListType extends TypeToken<ArrayList<CustomField>> {
}
