/*
 * Covers the live count. Principal's start button either opens the new-count form, which stores an
 * open header (conteo_cerrado "no") and moves on to MainActivity, or goes straight back to the
 * open count. MainActivity's plus and minus buttons keep one conteos row per vehicle class holding
 * its running total. Principal's close button marks the open header closed, so the next new count
 * takes the following number; the last test reads these numbering rules from DBHelper directly.
 */
package sytatec.roraima.conteo.conteovehicularroraimamaterano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConteoVivoTest {
    /**
     * Used as child indexes inside a vehicle row by Ui.press, so a layout that reorders a row's
     * children breaks every press.
     */
    private static final int PLUS = 1;
    private static final int MINUS = 2;

    /** Principal's leer with no open count, then the new-count form's Continue. */
    private static MainActivity openNewCount(String via) {
        Principal p = Ui.start();
        Ui.tap(p, "Iniciar o continuar conteo");
        // This toast shows the start button found no open count and chose the new-count form.
        assertEquals("No hay conteo abierto, crear uno", ShadowToast.getTextOfLatestToast());
        conteo_nuevo_reparado form = Ui.next(p, conteo_nuevo_reparado.class);
        Ui.type(form, R.id.txtVia, via);
        Ui.type(form, R.id.txtevaluador, "Ana");
        Ui.tap(form, "Dos sentidos");
        Ui.tap(form, "Continuar");
        assertTrue(form.isFinishing());
        return Ui.next(form, MainActivity.class);
    }

    @Test
    public void newCountFormStoresOpenHeaderAndOpensCounting() {
        Principal p = Ui.start();
        Ui.tap(p, "Iniciar o continuar conteo");
        conteo_nuevo_reparado form = Ui.next(p, conteo_nuevo_reparado.class);
        assertEquals(Ui.today(), Ui.text(form, R.id.fecha));
        Ui.tap(form, "Cambiar fecha");
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based here, so (2026, 2, 5) is 5 March, shown unpadded as "5/3/2026".
        picker.updateDate(2026, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs pending main-thread work from the button click before the date label is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5/3/2026", Ui.text(form, R.id.fecha));
        Ui.type(form, R.id.txtVia, "Ruta 9");
        Ui.type(form, R.id.txtevaluador, "Ana");
        Ui.tap(form, "Dos sentidos");
        Ui.tap(form, "Continuar");

        // The header keeps the picked date, sentido 2 and stays open ("no").
        assertEquals(Arrays.asList("1|Ruta 9|Ana|5/3/2026|2|no"),
                Ui.rows("SELECT num_conteo,via,evaluador,fecha,sentido,conteo_cerrado FROM encabezado"));
        MainActivity m = Ui.next(form, MainActivity.class);
        assertEquals("Fecha: 5/3/2026   Numero conteo: 1", Ui.text(m, R.id.lblfecha));
        // The via label ends with two spaces.
        assertEquals("Direccion Via 2: Ruta 9  ", Ui.text(m, R.id.lblVia));
        assertEquals("Sentido: Dos sentidos", Ui.text(m, R.id.lblsentidos));
    }

    @Test
    public void countingStoresRunningTotalsStopsAtZeroAndResumes() {
        MainActivity m = openNewCount("Ruta 9");
        Ui.press(m, R.id.totalliviano, PLUS, 3);
        Ui.press(m, R.id.totalliviano, MINUS, 1);
        Ui.press(m, R.id.total2s1, PLUS, 2);
        Ui.press(m, R.id.totaltresejesbus, PLUS, 1);
        // One up then two down leaves 0, not -1: the total stops at zero.
        Ui.press(m, R.id.totaltresejesbus, MINUS, 2);
        assertEquals("2 Vehiculos", Ui.text(m, R.id.totalliviano));
        assertEquals("2 Camiones", Ui.text(m, R.id.total2s1));
        assertEquals("0 Buses", Ui.text(m, R.id.totaltresejesbus));
        // The bus row is stored even at 0; ordered by _id, the rows follow the order each class
        // was first pressed.
        assertEquals(Arrays.asList("livianos|livianos|2", "2S1|2S1|2", "O3Ebus|O3E|0"),
                Ui.rows("SELECT tipo_vehiculo,cod_vehiculo,cantidad FROM conteos WHERE num_conteo=1 ORDER BY _id"));

        // Back on the start screen, leer finds the open count and the totals come back.
        Principal p = Ui.start();
        Ui.tap(p, "Iniciar o continuar conteo");
        assertEquals("Conteo abierto", ShadowToast.getTextOfLatestToast());
        MainActivity resumed = Ui.next(p, MainActivity.class);
        assertEquals("Fecha: " + Ui.rows("SELECT fecha FROM encabezado").get(0) + "   Numero conteo: 1",
                Ui.text(resumed, R.id.lblfecha));
        // On resume the stored 2 is shown as "Ambos", not as the form's "Dos sentidos".
        assertEquals("Sentido:  Ambos", Ui.text(resumed, R.id.lblsentidos));
        assertEquals("2 Vehiculos", Ui.text(resumed, R.id.totalliviano));
        assertEquals("2 Camiones", Ui.text(resumed, R.id.total2s1));
        Ui.press(resumed, R.id.totalliviano, PLUS, 1);
        Ui.press(resumed, R.id.total2s1, MINUS, 1);
        // Totals continue from the stored values, 2 + 1 = 3 and 2 - 1 = 1, and no new rows are
        // added.
        assertEquals(Arrays.asList("livianos|3", "2S1|1", "O3Ebus|0"),
                Ui.rows("SELECT tipo_vehiculo,cantidad FROM conteos ORDER BY _id"));
    }

    @Test
    public void closingTheOpenCountAndNumberingTheNext() {
        Principal p = Ui.start();
        Ui.tap(p, "Cerrar conteo abierto");
        // With nothing open, closing only shows this toast.
        assertEquals("no existe conteo abierto", ShadowToast.getTextOfLatestToast());

        openNewCount("Ruta 9");
        Ui.tap(p, "Cerrar conteo abierto");
        assertEquals("se cerro la planilla de conteo activa", ShadowToast.getTextOfLatestToast());
        // The header is now closed, so a second close finds nothing open.
        assertEquals(Arrays.asList("1|si"), Ui.rows("SELECT num_conteo,conteo_cerrado FROM encabezado"));
        Ui.tap(p, "Cerrar conteo abierto");
        assertEquals("no existe conteo abierto", ShadowToast.getTextOfLatestToast());

        MainActivity second = openNewCount("Ruta 10");
        // No count is open, so the next one takes the last number plus one: 2.
        assertEquals("Fecha: " + Ui.rows("SELECT fecha FROM encabezado").get(0) + "   Numero conteo: 2",
                Ui.text(second, R.id.lblfecha));
    }

    @Test
    public void countNumberReusesTheOpenOneElseLastPlusOneElseOne() {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        // With no headers both the live and the manual number start at 1.
        assertEquals("1", db.leerCorrelativo());
        assertEquals("1", db.leerCorrelativomanual());
        db.insertarTablaEncabezado("7", "Ruta 1", "1/1/2026", 1, "000000", "si", "Ana");
        // A closed header numbered 7 gives the live form 8.
        assertEquals("8", db.leerCorrelativo());
        db.insertarTablaEncabezado("8", "Ruta 2", "2/1/2026", 2, "123323", "no", "Ana");
        // The open header 8 is reused by the live form, while the manual form moves past it to 9.
        assertEquals("8", db.leerCorrelativo());
        assertEquals("9", db.leerCorrelativomanual());
    }
}
