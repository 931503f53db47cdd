// Stand-in for the Ainemo (Xiaoyu) video-meeting SDK (not served): model.PublishStartResponse, a
// vote result pushed by the meeting server. The app only stores it; no server sends one here.
package com.ainemo.sdk.model;

public class PublishStartResponse {
}
