/*
 * Holds screen width and usable height, written by the splash Activity.
 */
package com.zenlara.application;

public class CameraScreen {

    public static int CAMERA_WIDTH = 0, CAMERA_HEIGHT = 0;
}
