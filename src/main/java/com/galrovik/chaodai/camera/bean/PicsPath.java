/*
 * An empty class with no fields or methods, so its instances carry no data.
 */
package com.galrovik.chaodai.camera.bean;

public class PicsPath {
}
