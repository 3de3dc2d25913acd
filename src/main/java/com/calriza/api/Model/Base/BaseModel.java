package com.calriza.api.Model.Base;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A response whose "data" object is of type T.
 */
public class BaseModel<T> extends BaseListModel {

    private static final long serialVersionUID = -2316207127430262544L;
    @JsonProperty("data")
    private T data;

    public T getData() {
        return data;
    }
}
