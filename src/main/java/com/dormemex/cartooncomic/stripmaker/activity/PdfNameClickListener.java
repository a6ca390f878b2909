package com.dormemex.cartooncomic.stripmaker.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.itextpdf.text.Document;

import java.util.ArrayList;

class PdfNameClickListener implements View.OnClickListener {
    final SelectionActivity selectionActivity;
    final AlertDialog dialog;
    final EditText nameInput;
    final Document document;
    final ArrayList<Bitmap> images;

    public PdfNameClickListener(final SelectionActivity selectionActivity, final AlertDialog dialog, final EditText nameInput, final Document document, final ArrayList<Bitmap> images) {
        this.selectionActivity = selectionActivity;
        this.dialog = dialog;
        this.nameInput = nameInput;
        this.document = document;
        this.images = images;
    }

    @Override
    public void onClick(final View view) {
        // A non-blank name is checked before the PDF is written.
        if (!this.nameInput.getText().toString().trim().equals("")) {
            // Check if pdf is already exists.
            if (selectionActivity.pdfExists(nameInput.getText().toString().trim())) {
                nameInput.setError("File name already exists!");
            } else{
                // The dialog closes only for a name it takes; otherwise it stays open and asks again.
                this.dialog.dismiss();
                // Posted on the main thread's looper, so the export runs on the UI thread after
                // 500 ms.
                new Handler().postDelayed(new PdfNameRetryRunnable(this), 500);
            }
        } else {
            nameInput.setError("File name can't be blank!");
        }
    }

}
