package com.dormemex.cartooncomic.stripmaker.model;

/**
 * Gson model of one entry of "SingleStrip" (SingleStrip.json). The screens only count and
 * shuffle these entries and read none of their fields.
 */
public class SingleStrip {
}
