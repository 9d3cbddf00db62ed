/*
 * Keeps the app's SQLite store for vehicle counts in three tables: session headers (encabezado),
 * per-vehicle-type tallies (conteos), and an axle reference table (ejes) that is seeded with
 * thirteen fixed rows only when the file is first created. Callers start a session with
 * insertarTablaEncabezado and record tallies with InsertConteo, which overwrites the quantity for
 * a repeated session and type. They get the session number from leerCorrelativo or
 * leerCorrelativomanual. A session counts as open while its conteo_cerrado text is exactly 'no',
 * and leerEncabezado and leerCorrelativo both depend on that value.
 */
package sytatec.roraima.conteo.conteovehicularroraimamaterano;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper
{
    //parametros estaticos (nombre de la BD y nombre de la tabla de encabezado)
    public static final String DB_NAME = "conteo.sqlite";
    public static final String TABLE_NAME ="encabezado";

    //nombre de las columnas de la tabla encabezado
    public static final String CN_ID ="_id";
    public static final String CN_NUM_CONTEO ="num_conteo";
    public static final String CN_EVALUADOR ="evaluador";
    public static final String CN_VIA ="via";
    public static final String CN_FECHA ="fecha";
    public static final String CN_SENTIDO ="sentido";
    public static final String CN_HORA ="hora";
    /**
     * Stored as text; queries here treat a header as open only when it equals exactly 'no', so any
     * other value, null included, counts as closed.
     */
    public static final String CN_CONTEO_CERRADO ="conteo_cerrado";


    //variable version de la BD
    private static final int DB_SCHEME_VERSION = 1;

    public DBHelper(Context context) {
        // The constructor does not open the file; SQLiteOpenHelper creates it and runs onCreate on
        // the first getReadableDatabase or getWritableDatabase call.
        super(context, DB_NAME, null, DB_SCHEME_VERSION);
    }

    @Override //crea las tablas y carga los datos de los ejes (solo se ejecuta al crear la BD)
    public void onCreate(SQLiteDatabase db)
    {

        // sentido and hora get integer affinity, so numeric-looking text written to them is stored
        // as an integer while other text stays text.
        String query = "create table " + TABLE_NAME + " (_id integer primary key autoincrement," + // AUTOINCREMENT hace que se vaya sumando 1, PRIMARY KEY es para que sea unico
                CN_NUM_CONTEO + " text," +
                CN_EVALUADOR + " text,"+
                CN_VIA+" text,"+
                CN_FECHA+" text,"+
                CN_SENTIDO+" integer,"+
                CN_HORA+" integer,"+
                CN_CONTEO_CERRADO+" text);";
        db.execSQL(query);



        // One row per vehicle configuration code, with seven per-axle columns eje1 to eje7 (unused
        // positions hold 0.00) plus group and factor columns; filled by the inserts below.
        query="create table ejes ("+
                "_id integer primary key autoincrement,"+
                "codigo text,"+
                "nombre text,"+
                "numero_ejes integer,"+
                "carga double,"+
                "eje1 double,"+
                "eje2 double,"+
                "eje3 double,"+
                "eje4 double,"+
                "eje5 double,"+
                "eje6 double,"+
                "eje7 double,"+
                "ejessimple double,"+
                " ejesdobles double,"+
                "ejestriples double,"+
                "factordano double);";
        db.execSQL(query);

        // InsertConteo keeps one row per num_conteo and tipo_vehiculo, but the table has no unique
        // constraint on that pair; the rule lives only in that method.
        query="create table conteos ("+
                "_id integer primary key autoincrement,"+
                "num_conteo integer,"+
                "tipo_vehiculo text,"+
                "cod_vehiculo text,"+
                "cantidad int,"+
                "hora text);";

        db.execSQL(query);


        // Values are passed as strings and SQLite affinity converts numeric-looking text, so "2"
        // in numero_ejes is stored as 2 and "19.00" in carga as 19.0. Since this runs only in
        // onCreate, editing these rows affects new installs only; existing databases keep their
        // rows because onUpgrade does nothing.
        ContentValues regInsert=new ContentValues();
        regInsert.put("codigo","2RD");
        regInsert.put("nombre","Dos ejes bus");
        regInsert.put("numero_ejes","2");
        regInsert.put("carga","19.00");
        regInsert.put("eje1","0.31");
        regInsert.put("eje2","0.69");
        regInsert.put("eje3","0.00");
        regInsert.put("eje4","0.00");
        regInsert.put("eje5","0.00");
        regInsert.put("eje6","0.00");
        regInsert.put("eje7","0.00");
        regInsert.put("ejessimple","2.00");
        regInsert.put("ejesdobles","0.00");
        regInsert.put("ejestriples","0.00");
        regInsert.put("factordano","7.16");

        db.insert("ejes",null,regInsert);






        // Cleared before each row so no key carries over from the previous one; each row here sets
        // all fifteen columns anyway.
        regInsert.clear();
        regInsert.put("codigo","O3E");
        regInsert.put("nombre","tres ejes bus");
        regInsert.put("numero_ejes","3");
        regInsert.put("carga","26.00");
        regInsert.put("eje1","0.24");
        regInsert.put("eje2","0.38");
        regInsert.put("eje3","0.38");
        regInsert.put("eje4","0.00");
        regInsert.put("eje5","0.00");
        regInsert.put("eje6","0.00");
        regInsert.put("eje7","0.00");
        regInsert.put("ejessimple","1.00");
        regInsert.put("ejesdobles","2.00");
        regInsert.put("ejestriples","0.00");
        regInsert.put("factordano","4.35");

        db.insert("ejes",null,regInsert);



        regInsert.clear();
        regInsert.put("codigo","2S1");
        // From this row on nombre is a single space, so the column is non-null but blank.
        regInsert.put("nombre"," ");
        regInsert.put("numero_ejes","3");
        regInsert.put("carga","32.00");
        regInsert.put("eje1","0.11");
        regInsert.put("eje2","0.31");
        regInsert.put("eje3","0.58");
        regInsert.put("eje4","0.00");
        regInsert.put("eje5","0.00");
        regInsert.put("eje6","0.00");
        regInsert.put("eje7","0.00");
        regInsert.put("ejessimple","2.00");
        regInsert.put("ejesdobles","1.00");
        regInsert.put("ejestriples","0.00");
        regInsert.put("factordano","28.46");

        db.insert("ejes",null,regInsert);

        regInsert.clear();
        regInsert.put("codigo","2S2");
        regInsert.put("nombre"," ");
        regInsert.put("numero_ejes","4");
        regInsert.put("carga","39.00");
        regInsert.put("eje1","0.11");
        regInsert.put("eje2","0.31");
        regInsert.put("eje3","0.30");
        regInsert.put("eje4","0.28");
        regInsert.put("eje5","0.00");
        regInsert.put("eje6","0.00");
        regInsert.put("eje7","0.00");
        regInsert.put("ejessimple","2.00");
        regInsert.put("ejesdobles","0.00");
        regInsert.put("ejestriples","1.00");
        regInsert.put("factordano","11.01");

        db.insert("ejes",null,regInsert);


        regInsert.clear();
        regInsert.put("codigo","2S3");
        regInsert.put("nombre"," ");
        regInsert.put("numero_ejes","5");
        regInsert.put("carga","48.00");
        regInsert.put("eje1","0.12");
        regInsert.put("eje2","0.34");
        regInsert.put("eje3","0.18");
        regInsert.put("eje4","0.18");
        regInsert.put("eje5","0.18");
        regInsert.put("eje6","0.00");
        regInsert.put("eje7","0.00");
        regInsert.put("ejessimple","1.00");
        regInsert.put("ejesdobles","1.00");
        regInsert.put("ejestriples","1.00");
        regInsert.put("factordano","17.92");

        db.insert("ejes",null,regInsert);



        regInsert.clear();
        regInsert.put("codigo","3S1");
        regInsert.put("nombre"," ");
        regInsert.put("numero_ejes","4");
        regInsert.put("carga","39.00");
        regInsert.put("eje1","0.15");
        regInsert.put("eje2","0.26");
        regInsert.put("eje3","0.26");
        regInsert.put("eje4","0.33");
        regInsert.put("eje5","0.00");
        regInsert.put("eje6","0.00");
        regInsert.put("eje7","0.00");
        regInsert.put("ejessimple","1.00");
        regInsert.put("ejesdobles","1.00");
        regInsert.put("ejestriples","1.00");
        regInsert.put("factordano","10.63");

        db.insert("ejes",null,regInsert);


        regInsert.clear();
        regInsert.put("codigo","3S2");
        regInsert.put("nombre"," ");
        regInsert.put("numero_ejes","5");
        regInsert.put("carga","48.00");
        regInsert.put("eje1","0.12");
        regInsert.put("eje2","0.17");
        regInsert.put("eje3","0.17");
        regInsert.put("eje4","0.28");
        regInsert.put("eje5","0.26");
        regInsert.put("eje6","0.00");
        regInsert.put("eje7","0.00");
        regInsert.put("ejessimple","1.00");
        regInsert.put("ejesdobles","2.00");
        regInsert.put("ejestriples","0.00");
        regInsert.put("factordano","12.77");
        db.insert("ejes",null,regInsert);

        regInsert.clear();
        regInsert.put("codigo","3S3");
        regInsert.put("nombre"," ");
        regInsert.put("numero_ejes","6");
        regInsert.put("carga","48.00");
        regInsert.put("eje1","0.13");
        regInsert.put("eje2","0.18");
        regInsert.put("eje3","0.18");
        regInsert.put("eje4","0.17");
        regInsert.put("eje5","0.17");
        regInsert.put("eje6","0.17");
        regInsert.put("eje7","0.00");
        regInsert.put("ejessimple","1.00");
        regInsert.put("ejesdobles","1.00");
        regInsert.put("ejestriples","1.00");
        regInsert.put("factordano","4.18");
        db.insert("ejes",null,regInsert);

        // This row and the 2R3 row below carry identical numeric values; only codigo differs.
        regInsert.clear();
        regInsert.put("codigo","2R2");
        regInsert.put("nombre"," ");
        regInsert.put("numero_ejes","5");
        regInsert.put("carga","48.00");
        regInsert.put("eje1","0.09");
        regInsert.put("eje2","0.15");
        regInsert.put("eje3","0.15");
        regInsert.put("eje4","0.23");
        regInsert.put("eje5","0.19");
        regInsert.put("eje6","0.19");
        regInsert.put("eje7","0.00");
        regInsert.put("ejessimple","2.00");
        regInsert.put("ejesdobles","2.00");
        regInsert.put("ejestriples","0.00");
        regInsert.put("factordano","12.06");

        db.insert("ejes",null,regInsert);


        regInsert.clear();
        regInsert.put("codigo","2R3");
        regInsert.put("nombre"," ");
        regInsert.put("numero_ejes","5");
        regInsert.put("carga","48.00");
        regInsert.put("eje1","0.09");
        regInsert.put("eje2","0.15");
        regInsert.put("eje3","0.15");
        regInsert.put("eje4","0.23");
        regInsert.put("eje5","0.19");
        regInsert.put("eje6","0.19");
        regInsert.put("eje7","0.00");
        regInsert.put("ejessimple","2.00");
        regInsert.put("ejesdobles","2.00");
        regInsert.put("ejestriples","0.00");
        regInsert.put("factordano","12.06");
        db.insert("ejes",null,regInsert);

        regInsert.clear();
        regInsert.put("codigo","3R2");
        regInsert.put("nombre"," ");
        regInsert.put("numero_ejes","5");
        regInsert.put("carga","48.00");
        regInsert.put("eje1","0.13");
        regInsert.put("eje2","0.20");
        regInsert.put("eje3","0.20");
        regInsert.put("eje4","0.20");
        regInsert.put("eje5","0.27");
        regInsert.put("eje6","0.00");
        regInsert.put("eje7","0.00");
        regInsert.put("ejessimple","3.00");
        regInsert.put("ejesdobles","1.00");
        regInsert.put("ejestriples","0.00");
        regInsert.put("factordano","12.09");
        db.insert("ejes",null,regInsert);

        regInsert.clear();
        regInsert.put("codigo","3R3");
        regInsert.put("nombre"," ");
        regInsert.put("numero_ejes","6");
        regInsert.put("carga","48.00");
        regInsert.put("eje1","0.09");
        regInsert.put("eje2","0.15");
        regInsert.put("eje3","0.15");
        regInsert.put("eje4","0.23");
        regInsert.put("eje5","0.19");
        regInsert.put("eje6","0.19");
        regInsert.put("eje7","0.00");
        regInsert.put("ejessimple","2.00");
        regInsert.put("ejesdobles","2.00");
        regInsert.put("ejestriples","0.00");
        regInsert.put("factordano","7.05");
        db.insert("ejes",null,regInsert);

        regInsert.clear();
        regInsert.put("codigo","3R4");
        regInsert.put("nombre"," ");
        regInsert.put("numero_ejes","7");
        regInsert.put("carga","48.00");
        regInsert.put("eje1","0.10");
        regInsert.put("eje2","0.15");
        regInsert.put("eje3","0.15");
        regInsert.put("eje4","0.15");
        regInsert.put("eje5","0.15");
        regInsert.put("eje6","0.15");
        regInsert.put("eje7","0.15");
        regInsert.put("ejessimple","1.00");
        regInsert.put("ejesdobles","3.00");
        regInsert.put("ejestriples","0.00");
        regInsert.put("factordano","3.29");
        db.insert("ejes",null,regInsert);



    }

    /**
     * Adds one header row with an autoincremented _id. num_conteo is stored as given and later
     * parsed with Integer.parseInt by the numbering methods, and passing conteo_cerrado 'no' marks
     * the session open.
     */
    public void insertarTablaEncabezado(String num_conteo, String via, String fecha,Integer sentido,String hora,String conteo_cerrado,String evaluador)
    {


        // The helper caches this connection, so it is not closed here; cerrarDB closes it.
        SQLiteDatabase db = getWritableDatabase();

        ContentValues regInsert=new ContentValues();
        regInsert.put("num_conteo",num_conteo);
        regInsert.put("via",via);
        regInsert.put("fecha",fecha);
        regInsert.put("sentido",sentido);
        // hora arrives as a String into an integer-declared column: "14" is stored as 14, while
        // "14:30" stays text.
        regInsert.put("hora",hora);
        regInsert.put("conteo_cerrado",conteo_cerrado);
        regInsert.put("evaluador",evaluador);


        db.insert("encabezado",null,regInsert);
    }

    /**
     * Sets the tally for one vehicle type in a session, replacing any earlier value rather than
     * adding to it. Example: (3, "bus", "2RD", 5, "08:00") inserts a row; a later call with (3,
     * "bus", "2RD", 7, "09:00") sets cantidad to 7 and leaves cod_vehiculo and hora as first
     * written.
     */
    public void InsertConteo(Integer num_conteo, String tipo_vehiculo, String cod_vehiculo, Integer cantidad, String hora)
    {
        // num_conteo is bound as text; SQLite applies the column's integer affinity to it in the
        // comparison, so "3" matches the stored 3.
        String cadena = "SELECT _id,num_conteo FROM  conteos WHERE num_conteo=? and tipo_vehiculo=?";
        Cursor cursorconteo = getReadableDatabase().rawQuery(cadena,
                new String[]{String.valueOf(num_conteo), String.valueOf(tipo_vehiculo)});

        ContentValues regInsert=new ContentValues();
        regInsert.put("num_conteo",num_conteo);
        regInsert.put("tipo_vehiculo",tipo_vehiculo);
        regInsert.put("cod_vehiculo",cod_vehiculo);
        regInsert.put("cantidad",cantidad);
        regInsert.put("hora",hora);

        if(cursorconteo.moveToFirst()){
            cadena = "UPDATE conteos SET " +
                    "cantidad=?"+

                    " WHERE " +
                    "num_conteo=? and tipo_vehiculo=?";
            // Only cantidad is rewritten, and every row matching the pair gets the new value.
            getWritableDatabase().execSQL(cadena,
                    new Object[]{cantidad, String.valueOf(num_conteo), String.valueOf(tipo_vehiculo)});
        }else {

            getWritableDatabase().insert("conteos", null, regInsert);
        }
        cursorconteo.close();



    }

    /**
     * While DB_SCHEME_VERSION stays 1 this is never called; raising the version would leave the
     * existing tables and seed rows as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
    /**
     * Opens the database, creating it and running onCreate on first use; the handle is dropped
     * because the helper keeps it cached.
     */
    public void abrirDB(){
         this.getWritableDatabase();
     }

    /**
     * Closes the helper's cached database; a later read or write through this helper reopens it.
     */
    public void cerrarDB(){
        this.close();
    }

    /**
     * Returns "no" when some header has conteo_cerrado = 'no', otherwise "si".
     */
    public String leerEncabezado()
    {
        // Only nombres[7], the conteo_cerrado column name, is used.
        String[] nombres = {"_id", "num_conteo","evaluador","via","fecha","sentido","hora","conteo_cerrado"};
        String cadena;
        String enc="si";
        // The filter fixes the value, so the method only detects whether any open header exists;
        // no other column is read.
        cadena = "SELECT conteo_cerrado FROM " +
                "encabezado"+
                " WHERE " +
                "conteo_cerrado = '" +"no"+"'";

        Cursor Tabla1= getReadableDatabase().rawQuery(cadena,null);
        // The result has the single column conteo_cerrado, so this index is 0.
        int lugarCerrado= Tabla1.getColumnIndex(nombres[7]);


        if (Tabla1.moveToFirst()){

            enc=Tabla1.getString(lugarCerrado);

        }
        Tabla1.close();
        return(enc);
    }
    /**
     * Returns the number of the open session if one exists. Otherwise it returns one more than the
     * last header's number, or "1" when the table is empty.
     */
    public String  leerCorrelativo()
    {
        String cadena;
        String correl="";
        // With several open headers only the first row returned is used, since there is no ORDER
        // BY.
        cadena = "SELECT _id,num_conteo FROM  encabezado WHERE conteo_cerrado='no'";

        Cursor Tabla1= getReadableDatabase().rawQuery(cadena,null);
        if (   Tabla1.moveToFirst())
        {
            // Parsing and reformatting normalises the text, e.g. "007" becomes "7"; null or
            // non-numeric text throws NumberFormatException.
            correl=String.valueOf(Integer.parseInt(Tabla1.getString(Tabla1.getColumnIndex("num_conteo"))));
        }
        else

        {
            // Without ORDER BY, "last" means the last row SQLite returns, not necessarily the
            // highest num_conteo. Example: a last value of "4" gives "5".
            Cursor cursor =getReadableDatabase().rawQuery("SELECT num_conteo FROM encabezado",null);

            if(cursor.moveToLast())
            {
             correl = String.valueOf(Integer.parseInt(cursor.getString(cursor.getColumnIndex("num_conteo")))+1);

            }
            else
            {
                correl ="1";
            }
            cursor.close();




        }
        Tabla1.close();





        return(correl);
    }


    /**
     * Applies the closed-session rule of leerCorrelativo even when a session is open. If the open
     * session 4 is the last row, this returns "5" where leerCorrelativo returns "4".
     */
    public String  leerCorrelativomanual()
    {

        String correl="";



        Cursor cursor =getReadableDatabase().rawQuery("SELECT num_conteo FROM encabezado",null);

        if(cursor.moveToLast())
        {
            correl = String.valueOf(Integer.parseInt(cursor.getString(cursor.getColumnIndex("num_conteo")))+1);

        }
        else
        {
            correl ="1";
        }
        cursor.close();





        return(correl);
    }
}
