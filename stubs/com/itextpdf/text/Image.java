// Stand-in for iText 5's com.itextpdf.text.Image (iText is AGPL): a PNG, JPEG or GIF read by
// OpenPDF's Image.
package com.itextpdf.text;

import java.io.IOException;

public class Image {
    final com.lowagie.text.Image image;

    private Image(com.lowagie.text.Image image) {
        this.image = image;
    }

    public static Image getInstance(byte[] imageBytes) throws IOException {
        return new Image(com.lowagie.text.Image.getInstance(imageBytes));
    }
}
