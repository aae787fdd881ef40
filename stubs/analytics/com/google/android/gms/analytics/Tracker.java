// Stand-in for the analytics service's tracker (not served by any registry here): it records and sends nothing.
package com.google.android.gms.analytics;

public class Tracker {
}
