/*
 * Plain holder for two x and two y float values; all are public and start at 0.
 */
package com.dormemex.cartooncomic.stripmaker.pojo;

public class CordinatesText {
    public float X0;
    public float X1;
    public float Y0;
    public float Y1;
}
