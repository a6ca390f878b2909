// Stand-in for com.flask.colorpicker.builder.ColorPickerClickListener (the colour picker library
// is not served).
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
