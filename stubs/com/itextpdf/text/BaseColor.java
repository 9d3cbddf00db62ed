// Stand-in for com.itextpdf.text (served only under the AGPL, which this project does not take):
// the real PDF work is handed on to OpenPDF (com.github.librepdf:openpdf, package com.lowagie.text).
package com.itextpdf.text;

import java.awt.Color;

public class BaseColor extends Color {
    public static final BaseColor BLACK = new BaseColor(0, 0, 0);
    public static final BaseColor BLUE = new BaseColor(0, 0, 255);
    public static final BaseColor RED = new BaseColor(255, 0, 0);

    public BaseColor(int red, int green, int blue) {
        super(red, green, blue);
    }
}
