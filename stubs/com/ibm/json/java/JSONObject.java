/*
 * Stand-in for the JSONObject class that the server supplies to adapters at run time.
 * It is here only so that the interfaces that name it compile; no member of it is called.
 */
package com.ibm.json.java;

import java.util.HashMap;

public class JSONObject extends HashMap<String, Object> {
}
