package com.oblalia.jsonfetchersdk;

public final class R {
    private R() {}
}
