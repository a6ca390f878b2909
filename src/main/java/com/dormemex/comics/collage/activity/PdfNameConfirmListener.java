package com.dormemex.comics.collage.activity;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.c_2;

import com.itextpdf.text.Document;

import java.util.ArrayList;

/**
 * Handles the PDF dialog's OK button: rejects a blank or existing name, otherwise saves and shares
 * the PDF after a short delay.
 */
class PdfNameConfirmListener implements View.OnClickListener {
    final SelectionActivity activity;
    final c_2 dialog;
    final EditText nameInput;
    final Document document;
    final ArrayList images;

    PdfNameConfirmListener(SelectionActivity activity, c_2 dialog, EditText nameInput, Document document, ArrayList images) {
        this.activity = activity;
        this.dialog = dialog;
        this.nameInput = nameInput;
        this.document = document;
        this.images = images;
    }

    @Override
    public void onClick(View v) {
        // A name of only spaces counts as blank, because it is trimmed first. The dialog stays open
        // on an error, so the user sees it and can change the name.
        if (nameInput.getText().toString().trim().equals("")) {
            nameInput.setError("File name can't be blank!");
        } else {
            boolean fileExist = activity.pdfExists(nameInput.getText().toString().trim());
            if (!fileExist) {
                dialog.dismiss();
                // The save starts 500 ms later, on the UI thread.
                new Handler().postDelayed(
                        new RetrySaveRunnable(this),
                        500
                );
            } else {
                nameInput.setError("File name already exists!");
            }
        }
    }
}
