package com.dormemex.comics.collage.activity;

/**
 * Saves and shares the PDF using the name the listener checked.
 */
class RetrySaveRunnable implements Runnable {
    final PdfNameConfirmListener listener;

    RetrySaveRunnable(PdfNameConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Reads and trims the input again at run time, matching the name passed to pdfExists.
        listener.activity.savePdfAndShare(listener.document, listener.nameInput.getText().toString().trim(), listener.images);
    }
}
