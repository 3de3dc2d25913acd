/*
 * Response model that extends BaseListModel with one field, filled by Jackson from the "data" key.
 * Its inner "auth" object carries the AuthDataModel.
 */
package com.calriza.api.Model.Base;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calriza.api.Model.AuthDataField;

public class AuthData extends BaseListModel {

    private static final long serialVersionUID = -1451454082725090673L;
    @JsonProperty("data")
    private AuthDataField data;

    public AuthDataField getData() {
        return data;
    }

    public void setData(AuthDataField data) {
        this.data = data;
    }
}
