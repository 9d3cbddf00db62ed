/*
 * Shows every header row as a tappable list and copies the tapped entry's text into textView30.
 * The listaconteos button handler sends that text to CalculoWt18 as the "cadena" extra. A banner
 * ad is also loaded. Cargar must run after setContentView because it looks up the list view.
 */
package sytatec.roraima.conteo.conteovehicularroraimamaterano;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class ListaConteoRealizados extends AppCompatActivity {
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lista_conteo_realizados);
        Cargar();
        // Completion of initialization is ignored; the ad request below is made right away.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Reads all headers once into a string array; nothing here reloads the list when rows change
     * later.
     */
    public void Cargar() {
        DBHelper baseHelper = new DBHelper(this);
        SQLiteDatabase db = baseHelper.getReadableDatabase();

        if (db != null)
        {
            Cursor cursor = db.rawQuery("Select * from encabezado", null);

            // Sized from the row count so the loop fills every slot; an empty table gives an empty
            // list.
            String[] opciones = new String[cursor.getCount()];
            int i = 0;
            if (cursor.moveToFirst())
            {
                do
                {
                    // Column 1 of select * is num_conteo, following the table's declared column
                    // order.
                    opciones[i] = "Numero: " + cursor.getString(1) + "    Fecha: " +
                            cursor.getString(cursor.getColumnIndex("fecha")) +
                            "    Via: " +
                            cursor.getString(cursor.getColumnIndex("via"));
                    i++;
                }
                while (cursor.moveToNext());
            }
            cursor.close();
            // The labels are already copied into opciones, so the adapter needs no open database.
            db.close();

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,opciones);
            final ListView lista=findViewById(R.id.Lista);
            lista.setAdapter(adapter);
            lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                    TextView textview = findViewById(R.id.textView30);
                    // The appended space becomes part of the text listaconteos passes on.
                    textview.setText(lista.getItemAtPosition(position).toString()+" ");

                }
            });
        }
    }

    public void listaconteos(View view) {
        TextView textView = findViewById(R.id.textView30);
        Intent calcular = new Intent(this, CalculoWt18.class);
        // Sends whatever textView30 currently shows; if no item was tapped, that is the layout's
        // initial text.
        calcular.putExtra("cadena", textView.getText().toString());
        startActivity(calcular);

    }
}
