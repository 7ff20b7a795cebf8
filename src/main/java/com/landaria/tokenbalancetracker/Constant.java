/*
 * Holds the API key for the balance query and the two date patterns used for stored timestamps.
 */
package com.landaria.tokenbalancetracker;

public class Constant {

    static String API_KEY = "YOUR_API_KEY";
    static String formatWithDate = "yyyy-MM-dd";
    static String formatWithDateTime = "yyyy-MM-dd HH-mm-ss";
}
