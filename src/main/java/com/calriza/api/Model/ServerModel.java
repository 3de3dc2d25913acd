/*
 * A server entry that Jackson fills from the "id", "location" and "allow_free" keys and skips
 * unknown keys. It also has selection fields with no JSON name mapping, which hold screen state
 * set through setters.
 */
package com.calriza.api.Model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ServerModel implements Serializable {

    private static final long serialVersionUID = -3613124529341345722L;
    @JsonProperty("id")
    private int id;
    @JsonProperty("location")
    private String location;
    /**
     * Not annotated, so it starts as false on each server object Jackson creates, until
     * setSelectedStatus changes it.
     */
    private boolean selectedStatus;
    private int selectedSide;
    /**
     * The Java name keeps the underscore of the JSON key, so the accessors are isAllow_free and
     * setAllow_free.
     */
    @JsonProperty("allow_free")
    private boolean allow_free;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public boolean isSelectedStatus() {
        return selectedStatus;
    }

    public void setSelectedStatus(boolean selectedStatus) {
        this.selectedStatus = selectedStatus;
    }

    public boolean isAllow_free() {
        return allow_free;
    }

    public void setAllow_free(boolean allow_free) {
        this.allow_free = allow_free;
    }
}
