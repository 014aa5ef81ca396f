// Stand-in for the Jalnoza social sign-in SDK's com.jalnoza.android.engage.net.async.HttpResponseHeaders (see
// JREngage): only a parameter type of JREngageDelegate here; the stand-in calls no token URL.
package com.jalnoza.android.engage.net.async;

public class HttpResponseHeaders {
}
