package com.norvelio.evobrowser;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** Lets the framework's TabHost.TabSpec run, as RealTabHostShadow does for TabHost. */
@Implements(TabHost.TabSpec.class)
public class RealTabSpecShadow {
}
