package com.brimenex.powski;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Replaces Robolectric's ShadowTabHost so the real TabHost (indicators in the TabWidget) runs. */
@Implements(TabHost.class)
public class RealTabHostShadow extends ShadowViewGroup {

    /** Replaces Robolectric's ShadowTabSpec likewise. */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpecShadow {
    }
}
