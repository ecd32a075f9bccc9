/*
 * Gives the fixed channel id as exactly four digits, left-padded with zeros, so "774" becomes
 * "0774".
 */
package com.lorrono.dddr.qingge.mi;

public class GameAnalysisHelper {
    private static final String CHANNEL_ID = "774";

    public static String GetChannelLastFourID() {
        String padded = "0000" + CHANNEL_ID;
        return padded.substring(padded.length() - 4);
    }
}
