/*
 * Captures the generic type ArrayList<CustomField> in a Gson TypeToken subclass, so Gson can
 * deserialize JSON into a list of that element type.
 */
package com.torvenor.activity;

import com.torvenor.model.CustomField;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class CustomFieldTypeToken extends TypeToken<ArrayList<CustomField>> {
    final BaseActivity baseActivity;

    CustomFieldTypeToken(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }
}
