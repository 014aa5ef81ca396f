// Stand-in for the Jalnoza social sign-in SDK's com.jalnoza.android.engage.types.JRDictionary (see JREngage): the
// sign-in's answer, a map ("token" -> the token for the API).
package com.jalnoza.android.engage.types;

import java.util.HashMap;

public class JRDictionary extends HashMap<String, Object> {
}
