/*
 * Base of the response models: Jackson fills the status flag and message text from the JSON, and
 * BaseModel adds the payload.
 */
package com.calriza.api.Model.Base;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The status and messages that every backend response carries.
 */
public class BaseListModel implements Serializable {

    private static final long serialVersionUID = 4235417216730457610L;
    /**
     * A response without "status" leaves the field false, so a missing status reads as failure.
     */
    @JsonProperty("status")
    private boolean status;
    @JsonProperty("messages")
    private String messages;

    public boolean isStatus() {
        return status;
    }

    public String getMessages() {
        return messages;
    }
}
