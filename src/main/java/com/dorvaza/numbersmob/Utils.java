package com.dorvaza.numbersmob;

/**
 * The backend's address, which MainActivity sets from the "keys" library, and the paths of its
 * endpoints, which are appended to it.
 */
public class Utils {
    public static String HOST_URL = "";
    public static final String country_API = "country_list";
    public static final String city_API = "city_list";
    public static final String girls_API = "girls_list";
}
