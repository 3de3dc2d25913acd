/*
 * Payload of the server-list response: Jackson maps its "servers" array to ServerModel objects and
 * skips unknown fields.
 */
package com.calriza.api.Model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ServersDataField implements Serializable {

    private static final long serialVersionUID = -6212164370373816153L;
    @JsonProperty("servers")
    private List<ServerModel> servers;

    /**
     * Null if the JSON has no "servers" array.
     */
    public List<ServerModel> getServers() {
        return servers;
    }
}
