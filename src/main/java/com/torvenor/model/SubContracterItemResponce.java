/*
 * Carries one subcontract record together with the reply's message and success strings; data has
 * no initializer, so getData returns null when no record was filled in.
 */
package com.torvenor.model;

import java.io.Serializable;

public class SubContracterItemResponce implements Serializable {
    SubContracteFragmentData data;
    String message = "";
    String success = "";

    public SubContracteFragmentData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getSuccess() {
        return success;
    }
}
