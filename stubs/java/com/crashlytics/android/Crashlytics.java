/*
 * Stand-in for Crashlytics, the kit handed to Fabric: reports nothing.
 */
package com.crashlytics.android;

public class Crashlytics {
}
