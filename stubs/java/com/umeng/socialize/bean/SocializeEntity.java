package com.umeng.socialize.bean;

/**
 * Stand-in for UMeng social's SocializeEntity: handed to SnsPostListener.onComplete; the app
 * reads nothing from it.
 */
public class SocializeEntity {
}
