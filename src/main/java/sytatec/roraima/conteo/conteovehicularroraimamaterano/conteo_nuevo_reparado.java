/*
 * Builds a new count header (road, evaluator, date and direction), writes it to the database and
 * opens MainActivity. Date handling matches the manual form: año/mes/dia hold today with a 1-based
 * month, the picker listener updates them and mostrarfecha renders day/month/year. siguiente reads
 * the next number from DBHelper.leerCorrelativo and stores the header as open. It then passes the
 * same values to MainActivity as extras and finishes this form.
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

public class conteo_nuevo_reparado extends AppCompatActivity {

    private EditText campofecha;
    private Button botonfecha;
    private Button botonsiguiente;
    private static final int TIPO_DIALOGO=0;
    private DatePickerDialog.OnDateSetListener oyenteSelectorFecha = null;
    private RadioGroup sentido;
    private int año;
    private int mes;
    private int dia;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conteo_nuevo_reparado);


        campofecha=findViewById(R.id.fecha);
        botonfecha=findViewById(R.id.botonfecha);
        botonsiguiente=findViewById(R.id.btncontinuar);


        final Calendar c = Calendar.getInstance();
        año=c.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based; +1 stores 1 to 12, and onCreateDialog subtracts it again for
        // the picker.
        mes=c.get(Calendar.MONTH)+1;
        dia=c.get(Calendar.DAY_OF_MONTH);

        // Must come after the three assignments above, or the field would show 0/0/0.
        mostrarfecha();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);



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

                // A stored mes of 3 opens the picker at month index 2, March.
                return new DatePickerDialog(this, oyenteSelectorFecha, año, mes - 1, dia);


        }
        return null;
    }

    public void mostrarcalendario(View v) {


        showDialog(TIPO_DIALOGO);
    }

    public void mostrarfecha(){



        campofecha.setText(dia + "/" + mes + "/" + año);


    }
    /**
     * Click handler; the direction is encoded twice, as text for the extras and as 1 or 2 for the
     * database row.
     */
    public void siguiente(View V){


        final EditText campovia = findViewById(R.id.txtVia);
        final EditText campoevaluador = findViewById(R.id.txtevaluador);
        final RadioButton radiobutton2=findViewById(R.id.RDosSentidos);
        // Stored as the header's open/closed value; "no" marks the count open, the state
        // Principal.modificacion looks for when closing.
        final String hayunaplanillatextocerrado="no";

        Intent i = new Intent(this, MainActivity.class);

        int sentido2= 0;
        String sentido="Un sentido";
        if(radiobutton2.isChecked()){

            sentido2=2;
            sentido="Dos sentidos";
        }else{
            sentido2=1;
            sentido="Un sentido";


        }

        i.putExtra("txtvia",campovia.getText().toString() );
        i.putExtra("txtevaluador",campoevaluador.getText().toString() );
        i.putExtra("txtfecha",campofecha.getText().toString() );
        i.putExtra("txtsentido",sentido );
        // MainActivity gets "no" here for a freshly created count; Principal.leer sends "si" when
        // resuming an open one.
        i.putExtra("hayunaplanillaactiva","no" );




        //Correlativo

        DBHelper db = new DBHelper(conteo_nuevo_reparado.this);
        TextView correlativo=findViewById(R.id.TvCorrelativo1);
        // Read once and reused for the label, the extra and the header row, so all three carry the
        // same number.
        String numerocorrelativo = db.leerCorrelativo();
        correlativo.setText(numerocorrelativo);

        i.putExtra("numerocorrelativo", correlativo.getText().toString());

        db.insertarTablaEncabezado(correlativo.getText().toString(), campovia.getText().toString(), campofecha.getText().toString(), sentido2, "123323", hayunaplanillatextocerrado, campoevaluador.getText().toString());
        db.cerrarDB();

        // LLamar a la pantalla de conteo
        startActivity(i);

            // Removes this form from the back stack, so leaving MainActivity does not return here.
            finish();

    }


}
