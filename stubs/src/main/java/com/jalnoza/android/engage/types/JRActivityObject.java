// Stand-in for the Jalnoza social sign-in SDK's com.jalnoza.android.engage.types.JRActivityObject (see JREngage):
// only a parameter type of JREngageDelegate here; the stand-in publishes nothing.
package com.jalnoza.android.engage.types;

public class JRActivityObject {
}
