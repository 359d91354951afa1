/*
 * Reads a menu database of manufacturers, cars, ECUs and their per-language labels through one
 * shared instance. getInstance builds a DatabaseOpenHelper on its first call, and open() then
 * fetches a readable SQLiteDatabase. Every query method uses that handle, so open() must run
 * before any query, or the database field is still null. The queries follow a hierarchy: top-level
 * manufacturers, child manufacturers through CMParentCMMapper, cars per manufacturer, then ECU
 * types and ECUs per car through CarEcuMapper. Each method runs a query, copies the matching rows
 * into model objects or strings, and closes its cursor before returning.
 */
package com.welbevia.mechanic.rayanActivation.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.Car;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.CarManufacturer;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.ClientInfo;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.ECU;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.ECUTypes;
import com.welbevia.mechanic.rayanActivation.db.DatabaseModel.TableString;
import com.welbevia.mechanic.rayanActivation.db.externalsqliteimporter.ExternalSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseAccess {
    /**
     * Null until open() is called; every query method dereferences it.
     */
    private SQLiteDatabase database;
    private ExternalSQLiteOpenHelper openHelper;
    /**
     * Process-wide singleton, set by whichever getInstance overload runs first and never reset, so
     * later calls ignore their arguments, including a different DBAddress.
     */
    private static DatabaseAccess instance;

    private DatabaseAccess(Context context) {

        // getExternalFilesDir(null) returns null when shared storage is unavailable, and getPath
        // then throws NullPointerException.
        String address = context.getExternalFilesDir(null).getPath();

        // The default database directory is <app external files dir>/rayanTemp/sys.
        this.openHelper = new DatabaseOpenHelper( context, address + "/rayanTemp/sys" );

    }
    private DatabaseAccess(Context context,String DBAddress) {

        this.openHelper = new DatabaseOpenHelper( context, DBAddress );

    }

    public static DatabaseAccess getInstance(Context context) {

        if (instance == null) {
            instance = new DatabaseAccess( context );
        }
        return instance;
    }

    /**
     * If the instance already exists, DBAddress is ignored and the existing helper's location is
     * kept.
     */
    public static DatabaseAccess getInstance(Context context,String DBAddress) {

        if (instance == null) {
            instance = new DatabaseAccess( context ,DBAddress);
        }
        return instance;
    }


    /**
     * Must be called before any query; each call replaces the handle with the helper's current
     * readable database.
     */
    public void open() {

        this.database = this.openHelper.getReadableDatabase();

    }
    /**
     * Closes the handle but keeps the reference, so isOpen() reports false afterwards and open()
     * must run again before any query.
     */
    public void close() {

        if (database != null) {
            this.database.close();
        }

    }
    /**
     * A handle that was never opened and one that was closed both report false.
     */
    public boolean isOpen() {

        if ( database != null ) {

            return database.isOpen();

        }
        return false;
    }
    public SQLiteDatabase getDatabase(){

        return database;

    }
    /**
     * Returns top-level manufacturers, meaning those with no CMParentCMMapper row whose Id equals
     * theirs, sorted by Order and excluding any ID in filteredIDs; filteredIDs must not be null
     * because it is joined and tested before querying.
     */
    public List<CarManufacturer> getCarManufacturers(List<Integer> filteredIDs) {

        List<CarManufacturer> carManufacturers = new ArrayList<>();

        String idList = TextUtils.join(",", filteredIDs);

        // For filteredIDs [3, 7] the middle clause becomes "AND CarManufacturer.ID NOT IN (3,7) ";
        // an empty list drops the clause, so every top-level manufacturer is returned. Order is
        // quoted because ORDER is an SQL keyword.
        String query = "SELECT * FROM CarManufacturer " +
                "WHERE (SELECT COUNT(*) FROM CMParentCMMapper WHERE CMParentCMMapper.Id = CarManufacturer.ID) = 0 " +
                (filteredIDs.isEmpty() ? "" : ("AND CarManufacturer.ID NOT IN (" + idList + ") ")) +
                "ORDER BY \"Order\"";

        Cursor cursor = database.rawQuery( query, null );

        while ( cursor.moveToNext() ) {

            long id = cursor.getLong( cursor.getColumnIndexOrThrow( "ID" ) );
            long order = cursor.getLong( cursor.getColumnIndexOrThrow( "Order" ) );

            CarManufacturer carManufacturer = new CarManufacturer( id, order );
            carManufacturers.add( carManufacturer );

        }
        cursor.close();
        return carManufacturers;

    }
    /**
     * Returns the first CarManufacturerString row for this manufacturer and language, or null when
     * none matches, so callers must check for null.
     */
    public TableString getCarManufactoerString( long manufacturerID ,long language ) {

        String query = "Select*FROM CarManufacturerString WHERE ManufacturerID = " + manufacturerID + " AND Language = " + language;

        Cursor cursor = database.rawQuery( query, null );
        TableString tableString = null;

        if ( cursor.moveToFirst() ) {

            long id = cursor.getLong( cursor.getColumnIndexOrThrow( "ID" ) );
            long language1 = cursor.getLong( cursor.getColumnIndexOrThrow( "Language" ) );
            String str = cursor.getString( cursor.getColumnIndexOrThrow( "String" ) );
            long manufacturerId = cursor.getLong( cursor.getColumnIndexOrThrow( "ManufacturerID" ) );

            tableString = new TableString( id, manufacturerId, language1, str );

        }
        cursor.close();
        return tableString;

    }

    /**
     * Rows come back in whatever order SQLite yields them, since there is no ORDER BY; the list is
     * empty when the manufacturer has no cars.
     */
    public List<Car> getCars( long manufacturerID ){

        List<Car> cars = new ArrayList<>();

        String query = "Select*FROM Car WHERE ManufacturerID = " + manufacturerID;

        Cursor cursor = database.rawQuery( query, null );

        while ( cursor.moveToNext() ){

            long id = cursor.getLong( cursor.getColumnIndexOrThrow( "ID" ) );
            long manufacturerId = cursor.getLong( cursor.getColumnIndexOrThrow( "ManufacturerID" ) );
            long order = cursor.getLong( cursor.getColumnIndexOrThrow( "Order" ) );

            Car car = new Car( id,manufacturerId,order );
            cars.add( car );

        }
        cursor.close();
        return cars;

    }
    /**
     * Returns the child manufacturers whose CMParentCMMapper row has ParentId equal to ID. Unlike
     * the top-level overload, there is no ORDER BY and no exclusion list.
     */
    public List<CarManufacturer> getCarManufacturers(long ID) {
        Log.d("MechTest","id ---- aa : " + ID );
        List<CarManufacturer> carManufacturers = new ArrayList<>();

        String query = "SELECT * FROM CarManufacturer WHERE ID IN " +
                "(SELECT Id FROM CMParentCMMapper WHERE CMParentCMMapper.ParentId = "+ID+")";

        Cursor cursor = database.rawQuery(query, null);
        Log.d("MechTest","id ---- bb : " + cursor.getPosition() );
        while (cursor.moveToNext()) {
            Log.d("MechTest","id ---- cc : " + cursor.getPosition() );
            long id = cursor.getLong( cursor.getColumnIndexOrThrow("ID"));
            Log.d("MechTest","id ---- dd : " + id );
            long order = cursor.getLong( cursor.getColumnIndexOrThrow( "Order" ) );

            CarManufacturer carManufacturer = new CarManufacturer(id, order);
            carManufacturers.add(carManufacturer);
        }
        cursor.close();
        return carManufacturers;
    }
    /**
     * Works in two queries: first it finds the Id of the first cable whose Description is exactly
     * 'Main Cable', then it counts CableEcuMapper rows that link that cable to ecuId.
     */
    public boolean isMainCable(int ecuId) {
        String queryMainCableId = "SELECT Id FROM Cables WHERE Description = 'Main Cable'";
        Cursor mainCableCursor = database.rawQuery(queryMainCableId, null);

        int mainCableId = -1;
        if (mainCableCursor.moveToFirst()) {
            mainCableId = mainCableCursor.getInt(mainCableCursor.getColumnIndexOrThrow("Id"));
        }
        mainCableCursor.close();

        // -1 means no cable row matched, so no mapping can exist and the second query is skipped.
        if (mainCableId == -1) {
            return false;
        }

        String query = "SELECT COUNT(*) AS count FROM CableEcuMapper WHERE CableId = ? AND EcuId = ?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(mainCableId), String.valueOf(ecuId)});

        boolean isMain = false;
        if (cursor.moveToFirst()) {
            int count = cursor.getInt(cursor.getColumnIndexOrThrow("count"));
            // Any count of at least 1 counts as mapped, so duplicate mapping rows still give true.
            isMain = count > 0;
        }
        cursor.close();
        return isMain;
    }
    /**
     * Same lookup pattern as the manufacturer label: the first CarString row for the car and
     * language, or null when absent.
     */
    public TableString getCarString( long carID ,long language ) {

        String query = "Select*FROM CarString WHERE CarID = " + carID + " AND Language = " + language;

        Cursor cursor = database.rawQuery( query, null );
        TableString tableString = null;

        if ( cursor.moveToFirst() ) {

            long id = cursor.getLong( cursor.getColumnIndexOrThrow( "ID" ) );
            long language1 = cursor.getLong( cursor.getColumnIndexOrThrow( "Language" ) );
            String str = cursor.getString( cursor.getColumnIndexOrThrow( "String" ) );
            long carId = cursor.getLong( cursor.getColumnIndexOrThrow( "CarID" ) );

            tableString = new TableString( id, carId, language1, str );

        }
        cursor.close();
        return tableString;

    }

    /**
     * Returns the distinct ECU types used by this car's ECUs, limited to the types listed in
     * filters and sorted by Order. A null or empty filters list returns an empty list, not every
     * type.
     */
    public List<ECUTypes> getEcuTypes( long carID, ArrayList<String> filters) {
        List<ECUTypes> ecuTypes = new ArrayList<>();

        if (filters == null || filters.isEmpty()) {
            return ecuTypes;
        }

        // Builds one placeholder per filter; with three filters this yields "?, ?, ?".
        StringBuilder placeholders = new StringBuilder();
        for (int i = 0; i < filters.size(); i++) {
            placeholders.append("?");
            if (i < filters.size() - 1) {
                placeholders.append(", ");
            }
        }

        // The first ? in the SQL text binds CarID, and the IN placeholders follow it; args must be
        // built in that same order.
        String sql = "SELECT DISTINCT * FROM ECUTypes " +
                "WHERE Id IN (SELECT DISTINCT Type FROM ECU " +
                " WHERE ID IN (SELECT EcuID FROM CarEcuMapper WHERE CarID = ?) " +
                " AND Type IN (" + placeholders + ")) " +
                "ORDER BY \"Order\"";

        // For carID 9 and filters ["2","5"], args is ["9","2","5"].
        String[] args = new String[filters.size() + 1];

        args[0] = String.valueOf(carID);

        for (int i = 0; i < filters.size(); i++) {
            args[i + 1] = filters.get(i);
        }

        Cursor cursor = database.rawQuery(sql, args);

        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndexOrThrow("Id"));
            int order = cursor.getInt(cursor.getColumnIndexOrThrow("Order"));

            ECUTypes ecuType = new ECUTypes(id, order);
            ecuTypes.add(ecuType);
        }

        cursor.close();
        return ecuTypes;
    }
    /**
     * Returns the first ECUTypeString row for the type and language, or null when none matches.
     */
    public TableString getECUTypeString(long typeId, long language ) {

        String query = "SELECT * FROM ECUTypeString WHERE EcuTypeId = " +typeId+" AND Language = "+language;

        Cursor cursor = database.rawQuery(query, null);
        TableString tableString = null;

        if (cursor.moveToFirst()) {

            long id = cursor.getLong( cursor.getColumnIndexOrThrow( "Id" ) );
            long ecuTypeId = cursor.getLong( cursor.getColumnIndexOrThrow( "EcuTypeId" ) );
            long language1 = cursor.getLong( cursor.getColumnIndexOrThrow( "Language" ) );
            String str = cursor.getString( cursor.getColumnIndexOrThrow( "String" ) );

            tableString = new TableString( id,ecuTypeId,language1,str);


        }
        cursor.close();
        return tableString;

    }
    /**
     * Returns the CarID of the first CarEcuMapper row for the ECU, or -1 when the ECU is unmapped.
     * An ECU mapped to several cars yields only whichever row SQLite returns first.
     */
    public long getCarIdByEcuId(long ecuId) {
        long carId = -1;
        String query = "SELECT CarID FROM CarEcuMapper WHERE EcuID = ?";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(ecuId)});
        if (cursor.moveToFirst()) {
            carId = cursor.getLong(0);
        }
        cursor.close();
        return carId;
    }
    /**
     * Resolves ECU to car to manufacturer in one join and takes only the first row. Returns -1
     * when the ECU has no car mapping.
     */
    public long getManufacturerIdByEcuId(long ecuId) {
        long manufacturerId = -1;

        String query = "SELECT Car.ManufacturerID FROM Car " +
                "JOIN CarEcuMapper ON Car.ID = CarEcuMapper.CarID " +
                "WHERE CarEcuMapper.EcuID = ?";

        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(ecuId)});

        if (cursor.moveToFirst()) {
            manufacturerId = cursor.getLong(0);
        }

        cursor.close();
        return manufacturerId;
    }

    /**
     * The LEFT JOIN keeps cars whose manufacturer has no parent mapping. CASE then picks the
     * parent when one exists and the car's own manufacturer otherwise. For example, manufacturer
     * 12 mapped to parent 4 gives 4, and an unmapped manufacturer 5 gives 5. Only one level of
     * parentage is followed, and -1 means the ECU is unmapped.
     */
    public long getRootManufacturerIdByEcuId(long ecuId) {
        long rootManufacturerId = -1;

        String query = "SELECT CASE " +
                "WHEN CM.ParentId IS NOT NULL THEN CM.ParentId " +
                "ELSE Car.ManufacturerID " +
                "END AS RootManufacturerId " +
                "FROM Car " +
                "JOIN CarEcuMapper ON Car.ID = CarEcuMapper.CarID " +
                "LEFT JOIN CMParentCMMapper CM ON CM.Id = Car.ManufacturerID " +
                "WHERE CarEcuMapper.EcuID = ?";

        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(ecuId)});

        if (cursor.moveToFirst()) {
            rootManufacturerId = cursor.getLong(0);
        }

        cursor.close();
        return rootManufacturerId;
    }
    /**
     * Returns this manufacturer's cars that have at least one ECU whose Type is in filters. A null
     * or empty filters list returns an empty list.
     */
    public List<Car> getFilteredCars(long manufacturerID, ArrayList<String> filters) {
        List<Car> cars = new ArrayList<>();

        if (filters == null || filters.isEmpty()) {
            return cars;
        }

        StringBuilder placeholders = new StringBuilder();
        for (int i = 0; i < filters.size(); i++) {
            placeholders.append("?");
            if (i < filters.size() - 1) {
                placeholders.append(", ");
            }
        }

        // DISTINCT collapses the one row per matching ECU that the joins produce, so a car with
        // two matching ECUs appears once.
        String sql = "SELECT DISTINCT Car.* FROM Car " +
                "JOIN CarEcuMapper ON Car.ID = CarEcuMapper.CarID " +
                "JOIN ECU ON CarEcuMapper.EcuID = ECU.ID " +
                "WHERE Car.ManufacturerID = ? " +
                "AND ECU.Type IN (" + placeholders + ") ";

        // args[0] binds ManufacturerID because that ? comes before the IN placeholders in the SQL
        // text.
        String[] args = new String[filters.size() + 1];

        args[0] = String.valueOf(manufacturerID);

        for (int i = 0; i < filters.size(); i++) {
            args[i + 1] = filters.get(i);
        }

        Cursor cursor = database.rawQuery(sql, args);

        while (cursor.moveToNext()) {
            long carId = cursor.getLong(cursor.getColumnIndexOrThrow("ID"));
            long carManufacturerId = cursor.getLong(cursor.getColumnIndexOrThrow("ManufacturerID"));
            long order = cursor.getLong(cursor.getColumnIndexOrThrow("Order"));

            Car car = new Car(carId, carManufacturerId, order);
            cars.add(car);
        }

        cursor.close();
        return cars;
    }

    /**
     * Returns this car's ECUs whose Type equals ecuType exactly. There is no ORDER BY, and the
     * list is empty when nothing matches.
     */
    public List<ECU> getEcus(long carId, long ecuType) {
        List<ECU> ecuList = new ArrayList<>();
        String sql = "SELECT * FROM ECU WHERE ID IN " +
                "(SELECT EcuID FROM CarEcuMapper WHERE CarID = ?) " +
                "AND Type = ? ";
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(carId), String.valueOf(ecuType)});
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndexOrThrow("ID"));
            int order = cursor.getInt(cursor.getColumnIndexOrThrow("Order"));
            int type = cursor.getInt(cursor.getColumnIndexOrThrow("Type"));
            ECU ecu = new ECU(id, order, type);
            ecuList.add(ecu);
        }
        cursor.close();
        return ecuList;
    }
    /**
     * Returns 0 when no ECU has this ID, so 0 cannot be told apart from a stored type of 0.
     */
    public int getEcuType(int ecuId){
        String query = "SELECT * FROM ECU WHERE ID = " + ecuId;

        Cursor cursor = database.rawQuery(query, null);

        int ecuType = 0;

        if (cursor.moveToFirst()) {
            ecuType = cursor.getInt( cursor.getColumnIndexOrThrow( "Type" ) );
        }

        cursor.close();
        return ecuType;

    }
    /**
     * Returns an empty string when no ECU has this ID.
     */
    public String getEcuPinState(int ecuId){

        String query = "SELECT * FROM ECU WHERE ID = " + ecuId;

        Cursor cursor = database.rawQuery(query, null);

        String pinState = "";

        if (cursor.moveToFirst()) {
            pinState = cursor.getString( cursor.getColumnIndexOrThrow( "PIN_State_Order" ) );
        }
        cursor.close();
        return pinState;

    }
    public TableString getECUString( int ecuID ,long language ) {


        // When no row matches, this placeholder (id -1, owner -1, language 1, empty text) is
        // returned instead of null, unlike the other label lookups.
        TableString tableString = new TableString( -1,-1,1,"" );

        String query = "Select*FROM ECUString WHERE ECUID = " + ecuID + " AND Language = " + language;

        Cursor cursor = database.rawQuery( query, null );


        if ( cursor.moveToFirst() ) {

            // Columns are read by position, which assumes ECUString's column order is ID,
            // Language, String, ECUID; reordering the table would swap the fields silently.
            long id = cursor.getLong( 0 );
            long language1 = cursor.getLong( 1 );
            String str = cursor.getString( 2 );
            long eCUID = cursor.getLong( 3 );

            tableString = new TableString( id, eCUID, language1, str );

        }
        cursor.close();
        return tableString;

    }
    /**
     * Reads only the first ClientInfo row and returns null when the table is empty.
     */
    public ClientInfo getDBVersion() {

        String query = "Select * FROM ClientInfo";
        Cursor cursor = database.rawQuery( query, null );
        ClientInfo clientInfo = null;

        if ( cursor.moveToFirst() ) {

            long id = cursor.getLong( cursor.getColumnIndexOrThrow( "ID" ) );
            String firstName = cursor.getString( cursor.getColumnIndexOrThrow( "FirstName" ) );
            String surName = cursor.getString( cursor.getColumnIndexOrThrow( "SurName" ) );
            long clientNo = cursor.getLong( cursor.getColumnIndexOrThrow( "ClientNo" ) );
            String salesDate = cursor.getString( cursor.getColumnIndexOrThrow( "SalesDate" ) );
            long language = cursor.getLong( cursor.getColumnIndexOrThrow( "Language" ) );
            String serialNo = cursor.getString( cursor.getColumnIndexOrThrow( "SerialNo" ) );
            String version = cursor.getString( cursor.getColumnIndexOrThrow( "Version" ) );

            clientInfo = new ClientInfo( id, firstName,surName,clientNo,salesDate,language,serialNo,version );

        }
        cursor.close();
        return clientInfo;

    }
    /**
     * Returns the text in column 4 of the first matching EcuAllString row, or an empty string when
     * none matches; columns 0 to 3 are read but not returned.
     */
    public String getECUAllString( long ecuId, int strid , long language ) {


        String query = "Select * FROM EcuAllString WHERE EcuId = " + ecuId  +" AND Language = "+language+" AND StringId = "+strid ;

        String str  = "";

        Cursor cursor = database.rawQuery( query, null );

        if ( cursor.moveToFirst() ) {

            long id = cursor.getLong( 0 );
            long eCUID = cursor.getLong( 1 );
            long language1 = cursor.getLong( 2 );
            long strId = cursor.getLong( 3 );
            str = cursor.getString( 4 );

        }
        cursor.close();
        return str;
    }

    /**
     * Looks a text up by StringId and Language and returns column 3 of the first match, or an
     * empty string when none matches.
     */
    public String getSystemString(int StringID , int language) {


        String query = "Select * FROM SystemString WHERE "
                + " Language = " + language
                + " AND StringId = " + StringID;


        String str = "";

        Cursor cursor = database.rawQuery(query, null);

        if (cursor.moveToFirst()) {

            long id = cursor.getLong(0);
            long strid = cursor.getLong(1);
            long langId = cursor.getLong(2);
            str = cursor.getString(3);

        }
        cursor.close();
        return str;

    }
    /**
     * Returns null when no row matches. The positional reads take column 1 as the text and column
     * 3 as the command id, so they depend on the table's column order.
     */
    public TableString getCommandString( long commandID ,long language ) {

        String query = "Select * FROM CommandString WHERE CommandID = " + commandID + " AND Language = " + language;

        Cursor cursor = database.rawQuery( query, null );
        TableString tableString = null;

        if ( cursor.moveToFirst() ) {

            long id = cursor.getLong( 0 );
            String name = cursor.getString( 1 );
            long language1 = cursor.getLong( 2 );
            long commandId = cursor.getLong( 3 );

            tableString = new TableString( id, commandId, language1, name );

        }
        cursor.close();
        return tableString;

    }

}
