package com.calriza.freevpn.Util;

/**
 * Takes the place name out of a server's location, such as "New York." out of "01 - New York.".
 */
public class TextExtractor {

    /**
     * Keeps letters, spaces and dots, trimmed. Applying it twice gives the same text.
     */
    public static String extractExpextedText(String text) {
        return text.replaceAll("[^\\p{L} .]", "").trim();
    }
}
