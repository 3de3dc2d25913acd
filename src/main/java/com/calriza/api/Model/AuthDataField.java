/*
 * Jackson JSON holder that wraps one AuthDataModel read from the "auth" key. Any other keys in the
 * input are skipped instead of failing deserialization.
 */
package com.calriza.api.Model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AuthDataField implements Serializable {

    private static final long serialVersionUID = 1005511685257803925L;
    @JsonProperty("auth")
    private AuthDataModel auth;

    public AuthDataModel getAuth() {
        return auth;
    }

    public void setAuth(AuthDataModel auth) {
        this.auth = auth;
    }
}
