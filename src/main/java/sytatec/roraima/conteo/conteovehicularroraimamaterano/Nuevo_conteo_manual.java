/*
 * Collects the header of a manual vehicle count (road, evaluator, date and whether one or two
 * directions are counted) and hands it to conteo_manual as Intent extras. The date starts at today
 * and lives in año/mes/dia with a 1-based month. The picker listener overwrites those fields and
 * calls mostrarfecha, and onCreateDialog opens the picker from the same fields. The correlativo
 * shown comes from DBHelper.leerCorrelativomanual and is read again on submit. Nothing is written
 * to the database here.
 */
package sytatec.roraima.conteo.conteovehicularroraimamaterano;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Calendar;

public class Nuevo_conteo_manual extends AppCompatActivity {

    private EditText campofecha;
    private Button botonfecha;
    private Button botonsiguiente;
    /**
     * Id passed to showDialog and matched in onCreateDialog; the two must stay equal for the
     * picker to appear.
     */
    private static final int TIPO_DIALOGO=0;
    private DatePickerDialog.OnDateSetListener oyenteSelectorFecha = null;

    private RadioGroup sentido;
    /**
     * Shared by the picker listener, mostrarfecha and onCreateDialog; mes holds 1 to 12, not
     * Calendar's 0 to 11.
     */
    private int año;
    private int mes;
    private int dia;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nuevo_conteo_manual);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        campofecha=findViewById(R.id.fecha2);
        botonfecha=findViewById(R.id.botonfecha2);
        botonsiguiente=findViewById(R.id.btncontinuar2);


        final Calendar c = Calendar.getInstance();
        TextView correlativo=findViewById(R.id.TvCorrelativo2);

        año=c.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so +1 makes January 1; onCreateDialog subtracts it back.
        mes=c.get(Calendar.MONTH)+1;
        dia=c.get(Calendar.DAY_OF_MONTH);

        // Must come after the three assignments above, or the field would show 0/0/0 from the int
        // defaults.
        mostrarfecha();
        //Correlativo

        DBHelper db = new DBHelper(Nuevo_conteo_manual.this);
        String numerocorrelativo = db.leerCorrelativomanual();
        correlativo.setText(numerocorrelativo);




        oyenteSelectorFecha = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                año=year;
                // El selector entrega el mes desde 0
                mes=month+1;
                dia=dayOfMonth;

                mostrarfecha();


            }
        };






    }


    @Override
    protected Dialog onCreateDialog(int id) {

        switch(id) {

            case TIPO_DIALOGO:

                // The picker takes a 0-based month, hence mes - 1: a stored mes of 3 opens the
                // picker at index 2, March.
                return new DatePickerDialog(this, oyenteSelectorFecha, año, mes - 1, dia);


        }
        return null;
    }

    /**
     * Click handler wired from the layout; showDialog builds the dialog through onCreateDialog, by
     * which time onCreate has set the listener.
     */
    public void mostrarcalendario(View v) {
        showDialog(TIPO_DIALOGO);
    }

        public void mostrarfecha(){



            // No zero padding: day 5 and mes 3 render as "5/3/" plus the year, and this exact text
            // is what gets sent as txtfecha.
            campofecha.setText(dia + "/" + mes + "/" + año);


        }




    public void siguiente2(View V){


        final EditText campovia = findViewById(R.id.txtVia2);
        final EditText campoevaluador = findViewById(R.id.txtevaluador2);
        final RadioButton radiobutton2=findViewById(R.id.RDosSentidos2);


        Intent i = new Intent(this, conteo_manual.class);


        String sentido="Un sentido";
        // Only the two-directions button is checked, so any other state, including nothing
        // selected, counts as one direction.
        if(radiobutton2.isChecked()){

            sentido="Dos sentidos";
        }else{
            sentido="Un sentido";


        }

        i.putExtra("txtvia",campovia.getText().toString() );
        i.putExtra("txtevaluador",campoevaluador.getText().toString() );
        i.putExtra("txtfecha",campofecha.getText().toString() );
        i.putExtra("txtsentido",sentido );




        //Correlativo

        DBHelper db = new DBHelper(Nuevo_conteo_manual.this);
        TextView correlativo=findViewById(R.id.TvCorrelativo2);
        // Read again at submit rather than reused from onCreate, so the number sent matches the
        // database at the moment of leaving; conteo_manual parses this text as an integer.
        String numerocorrelativo = db.leerCorrelativomanual();
        correlativo.setText(numerocorrelativo);

        i.putExtra("numerocorrelativo", correlativo.getText().toString());

        startActivity(i);


    }

}
