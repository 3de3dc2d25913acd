/*
 * Serializable Jackson model whose only state is the string from the JSON "message" key. In Java
 * it is exposed under the longer name paymentResponseMessage.
 */
package com.calriza.api.Model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class PaymentResponseModel implements Serializable {

    private static final long serialVersionUID = 3013343378913077132L;

    @JsonProperty("message")
    private String paymentResponseMessage;

    public String getPaymentResponseMessage() {
        return paymentResponseMessage;
    }

    public void setPaymentResponseMessage(String paymentResponseMessage) {
        this.paymentResponseMessage = paymentResponseMessage;
    }
}
