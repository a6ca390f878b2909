/*
 * Runs the PDF export after the name dialog has closed. It reads the name again from the
 * listener's input, trims it, and passes it along with the listener's document and page bitmaps.
 */
package com.dormemex.cartooncomic.stripmaker.activity;

class PdfNameRetryRunnable implements Runnable {

    final PdfNameClickListener pdfNameClickListener;

    PdfNameRetryRunnable(PdfNameClickListener listener) {
        pdfNameClickListener = listener;
    }

    @Override
    public void run() {
        pdfNameClickListener.selectionActivity.exportPdfAndShare(pdfNameClickListener.document, pdfNameClickListener.nameInput.getText().toString().trim(), pdfNameClickListener.images);
    }
}
