/*
 * Checks that a manual count, entered through Principal, the header form and the sheet, is saved
 * already closed. Saving writes one encabezado row with conteo_cerrado "si" and the direction as 1
 * or 2, plus one conteos row for each filled field. A second test checks the number the manual
 * form assigns while a live count is still open.
 */
package sytatec.roraima.conteo.conteovehicularroraimamaterano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConteoManualTest {

    @Test
    public void manualSheetStoresClosedHeaderAndOneRowPerFilledField() {
        Principal p = Ui.start();
        Ui.tap(p, "Cargar conteo manual");
        Nuevo_conteo_manual form = Ui.next(p, Nuevo_conteo_manual.class);
        String fecha = Ui.today();
        // On an empty database the first count is numbered 1; the sheet repeats that number with a
        // leading space.
        assertEquals("1", Ui.text(form, R.id.TvCorrelativo2));
        assertEquals(fecha, Ui.text(form, R.id.fecha2));
        Ui.type(form, R.id.txtVia2, "Ruta 5");
        Ui.type(form, R.id.txtevaluador2, "Luis");
        Ui.tap(form, "Dos sentidos");
        Ui.tap(form, "Continuar");

        conteo_manual sheet = Ui.next(form, conteo_manual.class);
        assertEquals("Ruta 5", Ui.text(sheet, R.id.lblVia2));
        assertEquals("Luis", Ui.text(sheet, R.id.lblevaluador2));
        assertEquals("Dos sentidos", Ui.text(sheet, R.id.lblsentidos2));
        assertEquals(" 1", Ui.text(sheet, R.id.txtcorrelativo2));
        Ui.type(sheet, R.id.txtliviano, "70");
        Ui.type(sheet, R.id.txt2rd1, "20");
        Ui.type(sheet, R.id.txt2s1, "10");
        Ui.tap(sheet, "Guardar");

        assertEquals("Plantilla de conteo guardada con exito", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isFinishing());
        // "Dos sentidos" is stored as sentido 2 and the header is closed ("si") at once.
        assertEquals(Arrays.asList("1|Ruta 5|Luis|" + fecha + "|2|si"),
                Ui.rows("SELECT num_conteo,via,evaluador,fecha,sentido,conteo_cerrado FROM encabezado"));
        // Only the three filled fields make rows; the 2RD field stores tipo 2RDbus with cod 2RD,
        // while livianos and 2S1 use one name for both.
        assertEquals(Arrays.asList("1|livianos|livianos|70", "1|2RDbus|2RD|20", "1|2S1|2S1|10"),
                Ui.rows("SELECT num_conteo,tipo_vehiculo,cod_vehiculo,cantidad FROM conteos ORDER BY _id"));
    }

    @Test
    public void oneDirectionNumbersAfterAnOpenLiveCount() {
        // An open live count numbered 4 already exists; the manual count takes 5, one past it, and
        // leaves that header open.
        new DBHelper(RuntimeEnvironment.getApplication())
                .insertarTablaEncabezado("4", "Ruta 1", "1/1/2026", 2, "123323", "no", "Ana");
        Ui.saveManual("Ruta 6", "Un sentido", R.id.txt3r4, "3");

        assertEquals(Arrays.asList("4|2|no", "5|1|si"),
                Ui.rows("SELECT num_conteo,sentido,conteo_cerrado FROM encabezado ORDER BY _id"));
        assertEquals(Arrays.asList("5|3R4|3R4|3"),
                Ui.rows("SELECT num_conteo,tipo_vehiculo,cod_vehiculo,cantidad FROM conteos"));
    }
}
