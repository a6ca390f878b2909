// Stand-in for iText 5's com.itextpdf.text.Rectangle (iText is AGPL): a page size, handed on to
// OpenPDF's Rectangle.
package com.itextpdf.text;

public class Rectangle {
    final com.lowagie.text.Rectangle rectangle;

    public Rectangle(float llx, float lly, float urx, float ury) {
        rectangle = new com.lowagie.text.Rectangle(llx, lly, urx, ury);
    }

    public void setBackgroundColor(BaseColor color) {
        rectangle.setBackgroundColor(color.color);
    }
}
