package com.umeng.socialize.media;

/**
 * Stand-in for UMeng social's QZoneShareContent: the content of a QZone share; it only holds what
 * is set (see BaseShareContent).
 */
public class QZoneShareContent extends BaseShareContent {
}
