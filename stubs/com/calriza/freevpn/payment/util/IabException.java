package com.calriza.freevpn.payment.util;

/**
 * Stand-in for the in-app billing helper's failure.
 */
public class IabException extends Exception {
}
