// Stand-in for the Ainemo (Xiaoyu) video-meeting SDK (not served): otf.ResolutionRatio.
package com.ainemo.sdk.otf;

public enum ResolutionRatio {
    RESO_360P_NORMAL
}
