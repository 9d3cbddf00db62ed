package sytatec.roraima.conteo.conteovehicularroraimamaterano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.database.Cursor;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Taps and typing on the app's screens, as a user does them. */
final class Ui {
    private Ui() {
    }

    /** Taps the view whose text is exactly the given one. */
    static void tap(Activity a, String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(v -> !text.equals(((TextView) v).getText().toString()));
        assertEquals(text, 1, found.size());
        found.get(0).performClick();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Presses + (1) or - (2) on the row of a vehicle class in the counting screen. */
    static void press(Activity a, int totalId, int button, int times) {
        ViewGroup row = (ViewGroup) a.findViewById(totalId).getParent();
        for (int i = 0; i < times; i++) {
            assertTrue(row.getChildAt(button).performClick());
        }
    }

    /** Starts the screen that the given one opened last. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(screen, i).setup().get();
    }

    /** Today's date as the new-count forms show it, d/m/yyyy. */
    static String today() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.DAY_OF_MONTH) + "/" + (c.get(Calendar.MONTH) + 1) + "/" + c.get(Calendar.YEAR);
    }

    static Principal start() {
        return Robolectric.buildActivity(Principal.class).setup().get();
    }

    /** Stores a manual count through Principal, Nuevo_conteo_manual and conteo_manual. */
    static void saveManual(String via, String sentido, Object... idAndValue) {
        Principal p = start();
        tap(p, "Cargar conteo manual");
        Nuevo_conteo_manual form = next(p, Nuevo_conteo_manual.class);
        type(form, R.id.txtVia2, via);
        type(form, R.id.txtevaluador2, "Ana");
        tap(form, sentido);
        tap(form, "Continuar");
        conteo_manual sheet = next(form, conteo_manual.class);
        for (int i = 0; i < idAndValue.length; i += 2) {
            type(sheet, (Integer) idAndValue[i], (String) idAndValue[i + 1]);
        }
        tap(sheet, "Guardar");
    }

    /** The rows of a query on conteo.sqlite, each as its columns joined by '|'. */
    static List<String> rows(String sql) {
        List<String> out = new ArrayList<>();
        try (Cursor c = new DBHelper(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, null)) {
            while (c.moveToNext()) {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < c.getColumnCount(); i++) {
                    row.append(i == 0 ? "" : "|").append(c.getString(i));
                }
                out.add(row.toString());
            }
        }
        return out;
    }
}
