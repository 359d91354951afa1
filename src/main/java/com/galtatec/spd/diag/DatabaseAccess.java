/*
 * Reads the diagnostic menu database through one shared instance. getInstance builds it around a
 * DatabaseOpenHelper, open() fetches the SQLiteDatabase handle, and each query method then runs
 * raw SQL on that handle and maps rows into model objects. List queries walk every row.
 * Single-record lookups read only the first matching row and return null when nothing matches, or
 * an empty string for getSystemString and getEcuMessageString. Typical navigation goes from
 * manufacturers to child manufacturers, cars, ECU types and ECUs, with a language-specific string
 * lookup for each level.
 */
package com.galtatec.spd.diag;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DatabaseAccess {

    /**
     * Null until open() runs; every query method uses it directly, so open() must come first.
     */
    private SQLiteDatabase database;
    private ExternalSQLiteOpenHelper openHelper;
    /**
     * Shared by both getInstance overloads; whichever call creates it first fixes the database
     * path for the rest of the process.
     */
    private static DatabaseAccess instance;


    private DatabaseAccess(Context context) {
        // The default database path is a rayanTemp entry under the app's external files directory,
        // passed to DatabaseOpenHelper as its path.
        String strUri = context.getExternalFilesDir(null).getPath() + File.separator + "rayanTemp";
        this.openHelper = new DatabaseOpenHelper(context, strUri);
    }

    private DatabaseAccess(Context context, String fileName) {
        this.openHelper = new DatabaseOpenHelper(context, fileName);
    }

    /**
     * Return a singleton instance of DatabaseAccess.
     *
     * @param context the Context
     * @return the instance of DabaseAccess
     */
    public static DatabaseAccess getInstance(Context context) {
        // Created lazily; once it exists, later calls return it and do not use their context.
        if (instance == null) {
            instance = new DatabaseAccess(context);

        }
        return instance;
    }

    public static DatabaseAccess getInstance(Context context, String fileName) {
        // If either overload already created the instance, fileName is ignored and the earlier
        // path stays in effect.
        if (instance == null) {
            instance = new DatabaseAccess(context, fileName);

        }
        return instance;
    }

    /**
     * Open the database connection.
     */
    public void open() {
        // Each call asks the helper again and replaces the stored handle.
        this.database = openHelper.getReadableDatabase();

    }

    /**
     * Close the database connection.
     */
    public void close() {
        // The null check lets close() be called before open() without an exception.
        if (database != null) {
            this.database.close();
        }
    }

    /**
     * Returns null before open(); lets callers run their own queries on the same handle.
     */
    public SQLiteDatabase getDatabase() {
        return database;
    }

    public List<CarManufacturer> getCarManufacturers() {
        List<CarManufacturer> list = new ArrayList<>();
        // Top-level manufacturers are those whose ID never appears as Id in CMParentCMMapper.
        // Example: a mapper row with Id 5 and ParentId 2 hides manufacturer 5 here and lists it
        // under getCarManufacturers(2). Order is quoted because ORDER is an SQL keyword.
        Cursor cursor = database.rawQuery("SELECT * FROM CarManufacturer WHERE (SELECT COUNT(*) FROM CMParentCMMapper WHERE CMParentCMMapper.Id = CarManufacturer.ID) == 0 ORDER BY \"Order\"", null);
        while (cursor.moveToNext()) {
            // getColumnIndexOrThrow throws IllegalArgumentException when a named column is
            // missing.
            long _ID = cursor.getLong(cursor.getColumnIndexOrThrow("ID"));
            long _Order = cursor.getLong(cursor.getColumnIndexOrThrow("Order"));

            list.add(new CarManufacturer(_ID, _Order));
        }
        cursor.close();
        return list;
    }

    public List<CarManufacturer> getCarManufacturers(long parentManufacturerId) {

        List<CarManufacturer> list = new ArrayList<>();
        // Returns child manufacturers whose mapper row names the given parent. Unlike the
        // top-level query there is no ORDER BY, so SQLite decides the row order.
        String whereClause = "SELECT * FROM CarManufacturer WHERE ID IN (" +
                "SELECT Id FROM CMParentCMMapper WHERE CMParentCMMapper.ParentId = " + parentManufacturerId +
                ")";
        Cursor cursor = database.rawQuery(whereClause, null);
        while (cursor.moveToNext()) {
            long _ID = cursor.getLong(cursor.getColumnIndexOrThrow("ID"));
            long _Order = cursor.getLong(cursor.getColumnIndexOrThrow("Order"));

            list.add(new CarManufacturer(_ID, _Order));
        }
        cursor.close();
        return list;
    }

    public TableString getCarManufactoerString(long ManufacturerID, long Language) {
        String whereClause = "Select*FROM CarManufacturerString WHERE ManufacturerID = " + ManufacturerID + " AND Language = " + Language;
        Cursor cursor = database.rawQuery(whereClause, null);
        TableString tableString = null;
        // Only the first matching row is read. TableString gets ID, ManufacturerID, Language and
        // String in that order, and null is returned when the manufacturer has no string in that
        // language.
        if (cursor.moveToFirst()) {
            long ID = cursor.getLong(cursor.getColumnIndexOrThrow("ID"));
            long languageId = cursor.getLong(cursor.getColumnIndexOrThrow("Language"));
            String string = cursor.getString(cursor.getColumnIndexOrThrow("String"));
            long typeId = cursor.getLong(cursor.getColumnIndexOrThrow("ManufacturerID"));
            tableString = new TableString(ID, typeId, languageId, string);
        }
        cursor.close();
        return tableString;
    }

    public List<Car> getCars(long ManufacturerID) {
        List<Car> list = new ArrayList<>();
        // Returns all cars of one manufacturer, unsorted; callers can sort on the Order value each
        // Car carries.
        String whereClause = "Select*FROM Car WHERE ManufacturerID = " + ManufacturerID;
        Cursor cursor = database.rawQuery(whereClause, null);
        while (cursor.moveToNext()) {
            long _ID = cursor.getLong(cursor.getColumnIndexOrThrow("ID"));
            long _ManufacturerID = cursor.getLong(cursor.getColumnIndexOrThrow("ManufacturerID"));
            long _Order = cursor.getLong(cursor.getColumnIndexOrThrow("Order"));
            list.add(new Car(_ID, _ManufacturerID, _Order));
        }
        cursor.close();
        return list;
    }

    public TableString getCarString(long CarID, long Language) {
        String whereClause = "Select*FROM CarString WHERE CarID = " + CarID + " AND Language = " + Language;
        Cursor cursor = database.rawQuery(whereClause, null);
        TableString tableString = null;
        // Same first-row rule as the manufacturer string, with CarID as the second TableString
        // argument.
        if (cursor.moveToFirst()) {
            long ID = cursor.getLong(cursor.getColumnIndexOrThrow("ID"));
            long languageId = cursor.getLong(cursor.getColumnIndexOrThrow("Language"));
            String string = cursor.getString(cursor.getColumnIndexOrThrow("String"));
            long typeId = cursor.getLong(cursor.getColumnIndexOrThrow("CarID"));
            tableString = new TableString(ID, typeId, languageId, string);
        }
        cursor.close();
        return tableString;
    }

    public TableString getECUTypeString(long EcuTypeId, long Language) {
        String query = "SELECT * FROM ECUTypeString WHERE EcuTypeId = " + EcuTypeId + " AND Language = " + Language;

        Cursor cursor = database.rawQuery(query, null);
        TableString tableString = null;
        // Columns are read by name and passed to TableString as Id, EcuTypeId, Language, String.
        if (cursor.moveToFirst()) {
            long ID = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
            long languageId = cursor.getLong(cursor.getColumnIndexOrThrow("EcuTypeId"));
            long ID2 = cursor.getLong(cursor.getColumnIndexOrThrow("Language"));
            String string = cursor.getString(cursor.getColumnIndexOrThrow("String"));
            tableString = new TableString(ID, languageId, ID2, string);
        }
        cursor.close();
        return tableString;
    }

    public List<ECUTypes> getEcuTypes(long CarID) {
        List<ECUTypes> list = new ArrayList<>();
        // CarEcuMapper yields the car's ECU ids, ECU yields their distinct Type values, and the
        // ECUTypes rows with those ids come back sorted by Order. Example: ECUs of types 1, 1 and
        // 4 on one car give two ECUTypes.
        String whereClause = "SELECT * FROM ECUTypes WHERE Id IN (SELECT DISTINCT Type FROM ECU  WHERE ID IN(SELECT EcuID FROM CarEcuMapper WHERE CarID = " + CarID + ")) ORDER BY \"Order\"";
        Cursor cursor = database.rawQuery(whereClause, null);
        while (cursor.moveToNext()) {
            // Read by position, so id must stay column 0 and Order column 1 in ECUTypes.
            long id = cursor.getLong(0);
            long _Order = cursor.getLong(1);
            list.add(new ECUTypes(id, _Order));
        }
        cursor.close();
        return list;
    }

    public TableString getECUString(long EcuID, long Language) {
        String whereClause = "Select*FROM ECUString WHERE ECUID = " + EcuID + " AND Language = " + Language;
        Cursor cursor = database.rawQuery(whereClause, null);
        TableString tableString = null;
        // Read by position: columns 0 to 3 go to TableString in the order 0, 3, 1, 2, so the
        // ECUString column layout must not change. The three-argument overload below queries
        // EcuAllString instead.
        if (cursor.moveToFirst()) {
            long ID = cursor.getLong(0);
            long languageId = cursor.getLong(1);
            String string = cursor.getString(2);
            long typeId = cursor.getLong(3);
            tableString = new TableString(ID, typeId, languageId, string);
        }
        cursor.close();
        return tableString;
    }

    public String getSystemString(int StringId, long Language) {
        String whereClause = "Select * FROM SystemString WHERE  Language = " + Language + " AND StringId = " + StringId;
        Cursor cursor = database.rawQuery(whereClause, null);
        // Starts empty, so a missing row yields an empty string rather than null; a match takes
        // its text from column 3.
        String tableString = "";
        if (cursor.moveToFirst()) {
            long ID = cursor.getLong(0);
            long languageId = cursor.getLong(1);
            long stringId = cursor.getLong(2);
            String string = cursor.getString(3);
            tableString = string;
        }
        cursor.close();
        return tableString;
    }

    public List<ECU> getEcus(long CarID, long Type) {
        List<ECU> list = new ArrayList<>();
        // Returns ECUs mapped to the car that have the given type, such as an id from getEcuTypes.
        // Columns 0 to 2 are read as ID, Order and Type.
        String whereClause = "SELECT * FROM ECU  WHERE ID IN(SELECT EcuID FROM CarEcuMapper WHERE CarID = " + CarID + ") AND Type = " + Type;
        Cursor cursor = database.rawQuery(whereClause, null);
        while (cursor.moveToNext()) {
            long ID = cursor.getLong(0);
            long _Order = cursor.getLong(1);
            long _Type = cursor.getLong(2);
            list.add(new ECU(ID, _Order, _Type));
        }
        cursor.close();
        return list;
    }

    public TableString getVariableString(long VariableID, long Language) {
        String whereClause = "Select*FROM VariableString WHERE VariableID = " + VariableID + " AND Language = " + Language;
        Cursor cursor = database.rawQuery(whereClause, null);
        TableString tableString = null;
        // Positional reads like getECUString: columns 0 to 3 go to TableString in the order 0, 3,
        // 1, 2.
        if (cursor.moveToFirst()) {
            long ID = cursor.getLong(0);

            long language = cursor.getLong(1);
            String string = cursor.getString(2);
            long variableId = cursor.getLong(3);
            tableString = new TableString(ID, variableId, language, string);
        }
        cursor.close();
        return tableString;
    }

    public TableString getFaultCodeString(long FaultCodeID, long Language) {
        String whereClause = "Select*FROM FaultCodeString WHERE FaultCodeID = " + FaultCodeID + " AND Language = " + Language;
        Cursor cursor = database.rawQuery(whereClause, null);
        TableString tableString = null;
        // Positional reads: columns 0 to 3 reach TableString in the order 0, 3, 2, 1, with column
        // 1 as the text.
        if (cursor.moveToFirst()) {

            long faultCodeId = cursor.getLong(0);
            String string = cursor.getString(1);
            long language = cursor.getLong(2);
            long ID = cursor.getLong(3);
            tableString = new TableString(faultCodeId, ID, language, string);
        }
        cursor.close();
        return tableString;
    }

    public TableString getFaultCodeBLEString(long ID, long Language) {
        // Same FaultCodeString table and column handling as getFaultCodeString, but the row is
        // matched on ID instead of FaultCodeID.
        String whereClause = "Select*FROM FaultCodeString WHERE ID = " + ID + " AND Language = " + Language;
        Cursor cursor = database.rawQuery(whereClause, null);
        TableString tableString = null;
        if (cursor.moveToFirst()) {

            long id = cursor.getLong(0);
            String string = cursor.getString(1);
            long language = cursor.getLong(2);
            long faultCodeId = cursor.getLong(3);
            tableString = new TableString(id, faultCodeId, language, string);
        }
        cursor.close();
        return tableString;
    }

    public FaultStrings getFaultString(long CommandId, long StringId, int Language) {
        // Matches on command, language and string id together. The five columns are read by
        // position into FaultStrings, and null is returned when no row matches.
        String whereClause = "Select * FROM EcuAllFaultString WHERE CommandId = " + CommandId + " AND Language = " + Language + " AND StringId = " + StringId;
        Cursor cursor = database.rawQuery(whereClause, null);
        FaultStrings faultStrings = null;
        if (cursor.moveToFirst()) {
            long id = cursor.getLong(0);
            long commandId = cursor.getLong(1);
            long stringId = cursor.getLong(2);
            int language = cursor.getInt(3);
            String string = cursor.getString(4);
            faultStrings = new FaultStrings(id, commandId, stringId, language, string);
        }
        cursor.close();
        return faultStrings;
    }

    public DatabaseEcuString getECUString(long EcuId, long StringId, int Language) {
        // Three-argument overload on EcuAllString, read by column name; Language is read with
        // getInt to fit DatabaseEcuString's int field.
        String whereClause = "Select * FROM EcuAllString WHERE EcuId = " + EcuId + " AND Language = " + Language + " AND StringId = " + StringId;
        Cursor cursor = database.rawQuery(whereClause, null);
        DatabaseEcuString ecuString = null;
        if (cursor.moveToFirst()) {
            long id = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
            long ecuId = cursor.getLong(cursor.getColumnIndexOrThrow("EcuId"));
            long stringId = cursor.getLong(cursor.getColumnIndexOrThrow("StringId"));
            int language = cursor.getInt(cursor.getColumnIndexOrThrow("Language"));
            String string = cursor.getString(cursor.getColumnIndexOrThrow("String"));
            ecuString = new DatabaseEcuString(id, ecuId, stringId, language, string);
        }
        cursor.close();
        return ecuString;
    }

    public ClientInfo getDBVersion() {
        // Only the first ClientInfo row is used. ClientNo and SalesDate map to the clientInfo and
        // saleDate values, and null comes back when the table is empty.
        String whereClause = "Select * FROM ClientInfo";
        Cursor cursor = database.rawQuery(whereClause, null);
        ClientInfo clientInfo = null;

        if (cursor.moveToFirst()) {
            long id = cursor.getLong(cursor.getColumnIndexOrThrow("ID"));
            String firstName = cursor.getString(cursor.getColumnIndexOrThrow("FirstName"));
            String surName = cursor.getString(cursor.getColumnIndexOrThrow("SurName"));
            long cInfo = cursor.getLong(cursor.getColumnIndexOrThrow("ClientNo"));
            String saleData = cursor.getString(cursor.getColumnIndexOrThrow("SalesDate"));
            long language = cursor.getLong(cursor.getColumnIndexOrThrow("Language"));
            String serialNo = cursor.getString(cursor.getColumnIndexOrThrow("SerialNo"));
            String version = cursor.getString(cursor.getColumnIndexOrThrow("Version"));
            clientInfo = new ClientInfo(id, firstName, surName, cInfo, saleData, language, serialNo, version);
        }
        cursor.close();
        return clientInfo;
    }

    public String getEcuMessageString(int StringID, long Language) {
        String whereClause = "Select * FROM Strings WHERE  Language = " + Language + " AND StringID = " + StringID;
        Cursor cursor = database.rawQuery(whereClause, null);

        // Like getSystemString but from the Strings table keyed by StringID: an empty string when
        // absent, otherwise column 3.
        String message = "";
        if (cursor.moveToFirst()) {
            message = cursor.getString(3);
        }
        cursor.close();
        return message;
    }
}
