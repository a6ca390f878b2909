// Stand-in for com.flask.colorpicker.OnColorSelectedListener (the colour picker library is not
// served).
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
