/*
 * Checks the PDF name typed into the export dialog when OK is tapped. A blank name or one already
 * in use sets an error on the field. An accepted name dismisses the dialog and posts a
 * PdfExporter, which reads the name, document and images from this object's fields.
 */
package com.dormemex.comics.collage.addAnimationViewpager;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.itextpdf.text.Document;

import java.util.ArrayList;

class PdfNameValidator implements View.OnClickListener {
    final AlertDialog dialog;
    final EditText nameInput;
    final Document document;
    final ArrayList images;
    final SelectionwithAnimation_Activity activity;

    PdfNameValidator(SelectionwithAnimation_Activity activity, AlertDialog dialog, EditText nameInput, Document document, ArrayList images) {
        this.activity = activity;
        this.dialog = dialog;
        this.nameInput = nameInput;
        this.document = document;
        this.images = images;
    }

    public void onClick(View v) {
        // The dialog stays open on an error, so the user sees it and can change the name.
        if (nameInput.getText().toString().trim().equals("")) {
            this.nameInput.setError("File name can't be blank!");
            return;
        }
        if (!activity.pdfExists(nameInput.getText().toString().trim())) {
            this.dialog.dismiss();
            // The export runs 500 ms later on this thread's looper, after the dialog has been
            // dismissed.
            new Handler().postDelayed(new PdfExporter(this), 500);
        } else {
            this.nameInput.setError("File name already exists!");
        }
    }


}
