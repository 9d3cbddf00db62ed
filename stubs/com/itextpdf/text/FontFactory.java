// Stand-in for com.itextpdf.text (served only under the AGPL, which this project does not take):
// the real PDF work is handed on to OpenPDF (com.github.librepdf:openpdf, package com.lowagie.text).
package com.itextpdf.text;

public class FontFactory {
    public static Font getFont(String fontname, float size, int style, BaseColor color) {
        return new Font(com.lowagie.text.FontFactory.getFont(fontname, size, style, color));
    }
}
