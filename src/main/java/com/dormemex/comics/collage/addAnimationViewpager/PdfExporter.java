/*
 * Runs the PDF export with the document, images and trimmed name held by the validator that posted
 * it.
 */
package com.dormemex.comics.collage.addAnimationViewpager;

class PdfExporter implements Runnable {
    final PdfNameValidator validator;

    PdfExporter(PdfNameValidator validator) {
        this.validator = validator;
    }

    public void run() {
        validator.activity.exportPdf(validator.document, validator.nameInput.getText().toString().trim(), validator.images);
    }
}
