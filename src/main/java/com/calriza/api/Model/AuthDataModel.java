package com.calriza.api.Model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Access to one server: where its config file is, and the credentials issued for this device.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AuthDataModel implements Serializable {

    private static final long serialVersionUID = 7407342566185322815L;
    @JsonProperty("config_file")
    private String configFile;
    @JsonProperty("username")
    private String username;
    @JsonProperty("password")
    private String password;

    public String getConfigFile() {
        return configFile;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
