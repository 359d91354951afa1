/*
 * Read-only query layer over the ECU SQLite database. One shared instance wraps an
 * EcuDatabaseOpenHelper, and open() stores a readable SQLiteDatabase in the database field. Every
 * query method runs rawQuery on that field, maps the rows into model objects and closes its cursor
 * before returning. Callers must call open() before any query, because the field stays null until
 * then. Manufacturers and commands form trees through the CMParentCMMapper and
 * CommandParentCommandMapper tables, and the command loaders run more queries for each row to
 * attach its children.
 */
package com.galtatec.spd.diag;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EcuDatabaseAccess {
    /**
     * Null until open() runs; every query method uses it directly with no null check.
     */
    private SQLiteDatabase database;
    /**
     * Set by both constructors; open() asks it for the database handle.
     */
    private ExternalSQLiteOpenHelper openHelper = null;
    /**
     * Shared instance. getInstance(Context) creates it once, while the two factories that take a
     * path replace it on every call.
     */
    private static EcuDatabaseAccess instance;


    private EcuDatabaseAccess(Context context) {
        // getExternalFilesDir returns null when external storage is unavailable, and then getPath
        // throws here.
        String path = (context.getExternalFilesDir(null).getPath());
        // Builds <external files dir>/rayanTemp/sys/RDM and gives it to the helper, which pairs it
        // with the name ECU.db.
        String filePath = path + File.separator + "rayanTemp" + File.separator + "sys" + File.separator + "RDM";
        openHelper = new EcuDatabaseOpenHelper(context, filePath);

    }

    private EcuDatabaseAccess(Context context, String filePath) {
        openHelper = new EcuDatabaseOpenHelper(context, filePath);
    }


    /**
     * Creates the instance lazily with the default path on the first call. Later calls return
     * whatever instance is stored and ignore the context, even if one of the path factories
     * created it.
     */
    public static EcuDatabaseAccess getInstance(Context context) {
        if (instance == null) {
            instance = new EcuDatabaseAccess(context);
        }
        return instance;
    }

    /**
     * Always builds a new instance for filePath and makes it the shared one, so later
     * getInstance(Context) calls return it. The earlier instance's handle is not closed here.
     */
    public static EcuDatabaseAccess getInstance(Context context, String filePath) {
        instance = new EcuDatabaseAccess(context, filePath);
        return instance;
    }

    /**
     * Behaves the same as getInstance(Context, String): it replaces the shared instance with one
     * for filePath.
     */
    public static EcuDatabaseAccess getInstanceForObdActivity(Context context, String filePath) {
        instance = new EcuDatabaseAccess(context, filePath);
        return instance;
    }

    /**
     * Closes any handle this instance already holds before asking the helper for a readable one,
     * so a repeated open() does not leave the earlier handle open through this field.
     */
    public void open() {
        if (database != null) {
            database.close();
        }

        database = openHelper.getReadableDatabase();
    }

    /**
     * Closes the handle but keeps the field set, so open() must run again before further queries.
     */
    public void close() {
        if (database != null) {
            database.close();
        }
    }

    /**
     * Returns null before the first open().
     */
    public SQLiteDatabase getDatabase() {
        return database;
    }

    //======================================================Obd2=====================================

    public List<CarManufacturer> getCarManufacturers() {
        // Lists only top-level manufacturers. A manufacturer whose ID appears as Id in
        // CMParentCMMapper is a child, so the zero-count test drops it. "Order" is quoted because
        // ORDER is an SQL keyword.
        List<CarManufacturer> carManufacturerList = new ArrayList<>();
        String cmd = "SELECT * FROM CarManufacturer WHERE (SELECT COUNT(*) FROM CMParentCMMapper " +
                "WHERE CMParentCMMapper.Id = CarManufacturer.ID) == 0 ORDER BY \"Order\"";

        Cursor cursor = database.rawQuery(cmd, null);

        while (cursor.moveToNext()) {
            long id = cursor.getLong(cursor.getColumnIndexOrThrow("ID"));
            long order = cursor.getLong(cursor.getColumnIndexOrThrow("Order"));

            carManufacturerList.add(new CarManufacturer(id, order));
        }
        cursor.close();
        return carManufacturerList;
    }

    /**
     * Lists the children of parentId: mapper rows with ParentId equal to parentId give the child
     * Ids. This query has no ORDER BY, unlike the top-level list, so rows come in SQLite's own
     * order.
     */
    public List<CarManufacturer> getCarManufacturers(long parentId) {
        List<CarManufacturer> carManufacturerList = new ArrayList();
        String cmd = "SELECT * FROM CarManufacturer WHERE ID IN" +
                " (SELECT Id FROM CMParentCMMapper WHERE CMParentCMMapper.ParentId = " + parentId + ")";

        Cursor cursor = database.rawQuery(cmd, null);

        while (cursor.moveToNext()) {
            long id = cursor.getLong(cursor.getColumnIndexOrThrow("ID"));
            long order = cursor.getLong(cursor.getColumnIndexOrThrow("Order"));

            carManufacturerList.add(new CarManufacturer(id, order));
        }
        cursor.close();
        return carManufacturerList;
    }

    /**
     * Takes the first row for this manufacturer and language, or returns null when none matches.
     * ManufacturerID fills the second slot of TableString.
     */
    public TableString getCarManufactoerString(long carManufacturerID, long langID) {
        String cmd = "Select*FROM CarManufacturerString WHERE ManufacturerID = " + carManufacturerID + " AND Language = " + langID;
        Cursor cursor = database.rawQuery(cmd, null);
        TableString carManufacturerString = null;

        if (cursor.moveToFirst()) {
            long id = cursor.getLong(cursor.getColumnIndexOrThrow("ID"));
            long language = cursor.getLong(cursor.getColumnIndexOrThrow("Language"));
            String str = cursor.getString(cursor.getColumnIndexOrThrow("String"));
            long manufacturerID = cursor.getLong(cursor.getColumnIndexOrThrow("ManufacturerID"));

            carManufacturerString = new TableString(id, manufacturerID, language, str);
        }
        cursor.close();
        return carManufacturerString;
    }


    /**
     * Lists all cars of one manufacturer, unsorted even though Order is read. Returns an empty
     * list when the manufacturer has none.
     */
    public List<Car> getCars(long manufacturerID) {
        List<Car> carList = new ArrayList<>();
        String cmd = "Select*FROM Car WHERE ManufacturerID = " + manufacturerID;
        Cursor cursor = database.rawQuery(cmd, null);

        while (cursor.moveToNext()) {
            long id = cursor.getLong(cursor.getColumnIndexOrThrow("ID"));
            long manufacturerId = cursor.getLong(cursor.getColumnIndexOrThrow("ManufacturerID"));
            long order = cursor.getLong(cursor.getColumnIndexOrThrow("Order"));

            carList.add(new Car(id, manufacturerId, order));
        }
        cursor.close();
        return carList;
    }


    /**
     * Looks up like getCarManufactoerString but by CarID. Returns null when no row matches.
     */
    public TableString getCarString(long carId, long langID) {
        String cmd = "Select*FROM CarString WHERE CarID = " + carId + " AND Language = " + langID;
        Cursor cursor = database.rawQuery(cmd, null);
        TableString carString = null;

        if (cursor.moveToFirst()) {
            long id = cursor.getLong(cursor.getColumnIndexOrThrow("ID"));
            long language = cursor.getLong(cursor.getColumnIndexOrThrow("Language"));
            String str = cursor.getString(cursor.getColumnIndexOrThrow("String"));
            long carID = cursor.getLong(cursor.getColumnIndexOrThrow("CarID"));

            carString = new TableString(id, carID, language, str);
        }
        cursor.close();
        return carString;
    }

    /**
     * The key column of this table is spelled Id, not ID, which getColumnIndexOrThrow needs
     * exactly. Returns null when no row matches.
     */
    public TableString getECUTypeString(long ecuTypeId, long langId) {
        String cmd = "SELECT * FROM ECUTypeString WHERE EcuTypeId = " + ecuTypeId + " AND Language = " + langId;
        Cursor cursor = database.rawQuery(cmd, null);
        TableString ecuTypeString = null;

        if (cursor.moveToFirst()) {
            long id = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
            long ecuTypeID = cursor.getLong(cursor.getColumnIndexOrThrow("EcuTypeId"));
            long language = cursor.getLong(cursor.getColumnIndexOrThrow("Language"));
            String str = cursor.getString(cursor.getColumnIndexOrThrow("String"));

            ecuTypeString = new TableString(id, ecuTypeID, language, str);
        }
        cursor.close();
        return ecuTypeString;
    }

    public List<ECUTypes> getEcuTypes(long carId) {
        List<ECUTypes> ecuTypesList = new ArrayList<>();
        // Finds the ECU types the car uses. CarEcuMapper gives the ECU IDs for carId, ECU.Type
        // gives their type ids, and the matching ECUTypes rows come back sorted by "Order".
        // Because IN is used, a type shared by several ECUs appears once.
        String cmd = "SELECT * FROM ECUTypes WHERE Id IN (SELECT DISTINCT Type FROM ECU  WHERE ID IN" +
                "(SELECT EcuID FROM CarEcuMapper WHERE CarID = " + carId + ")) ORDER BY \"Order\"";

        Cursor cursor = database.rawQuery(cmd, null);
        while (cursor.moveToNext()) {
            // Reads by position, so ECUTypes must list Id first and Order second.
            long id = cursor.getLong(0);
            long order = cursor.getLong(1);
            ecuTypesList.add(new ECUTypes(id, order));
        }
        cursor.close();
        return ecuTypesList;
    }

    /**
     * Reads columns by position: Strings holds ID, StringID, Language and String in that order.
     * The string id is narrowed to int.
     */
    public List<EcuStrings> getEcuStrings(int langId) {
        List<EcuStrings> ecuStringsList = new ArrayList<>();
        String cmd = "Select * FROM Strings WHERE Language = " + langId;
        Cursor cursor = database.rawQuery(cmd, null);

        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            long stringId = cursor.getLong(1);
            long language = cursor.getLong(2);
            String string = cursor.getString(3);

            // EcuStrings takes the language before the string id, the reverse of the column order
            // read above.
            ecuStringsList.add(new EcuStrings(id, language, (int) stringId, string));
        }

        cursor.close();
        return ecuStringsList;

    }

    /**
     * get command title
     */
    public String getCommandTitle(int id) {
        // Returns NameFa of the last matching row, or an empty string when no command has this ID.
        String cmd = "Select * FROM Commands WHERE ID = " + id;
        Cursor cursor = database.rawQuery(cmd, null);
        String nameFa = "";
        while (cursor.moveToNext()) {
            nameFa = cursor.getString(cursor.getColumnIndexOrThrow("NameFa"));
        }
        cursor.close();
        return nameFa;
    }


    /**
     * Returns 0 when no command has this ID.
     */
    public long getCommandType(int id) {
        String cmd = "Select * FROM Commands WHERE ID = " + id;
        Cursor cursor = database.rawQuery(cmd, null);
        long type = 0;
        while (cursor.moveToNext()) {
            type = cursor.getLong(cursor.getColumnIndexOrThrow("Type"));
        }
        cursor.close();
        // the command type is kept in the low four bits
        return type & 0x0F;
    }

    public List<Command> getSubCommands() {
        List<Command> commandList = new ArrayList<>();
        // Reads root rows of the Command table, which is not Commands. A row whose ID appears as
        // Id in CommandParentCommandMapper is a child and is excluded. For each row,
        // getSubCommands(id) and isSubCommand run further queries.
        String cmd = "SELECT * FROM Command WHERE (SELECT COUNT(*) FROM CommandParentCommandMapper WHERE " +
                "CommandParentCommandMapper.Id = Command.ID) == 0 ORDER BY \"Order\"";

        Cursor cursor = database.rawQuery(cmd, null);

        while (cursor.moveToNext()) {
            long id = cursor.getLong(cursor.getColumnIndexOrThrow("ID"));
            long ecuId = cursor.getLong(cursor.getColumnIndexOrThrow("EcuID"));
            long type = cursor.getLong(cursor.getColumnIndexOrThrow("Type"));
            String nameFa = cursor.getString(cursor.getColumnIndexOrThrow("NameFa"));
            String nameEng = cursor.getString(cursor.getColumnIndexOrThrow("NameEng"));
            long isFrequent = cursor.getLong(cursor.getColumnIndexOrThrow("IsFrequent"));
            long order = cursor.getLong(cursor.getColumnIndexOrThrow("Order"));

            commandList.add(new Command(id, nameFa, nameEng, type, isFrequent, order, getSubCommands(id), isSubCommand((int) id)));
        }
        cursor.close();
        return commandList;
    }

    /**
     * Returns the children of command id from CommandParentCommandMapper. For each child, the
     * title and the four-bit type are fetched from Commands, which costs two more queries per row.
     * A child with no Commands row gets an empty title and type 0.
     */
    public List<SubCommand> getSubCommands(long id) {
        List<SubCommand> subCommandList = new ArrayList<>();
        String cmd = "SELECT * FROM CommandParentCommandMapper WHERE  ParentID = " + id;
        Cursor cursor = database.rawQuery(cmd, null);

        while (cursor.moveToNext()) {
            long Id = cursor.getLong(cursor.getColumnIndexOrThrow("ID"));
            long parentId = cursor.getLong(cursor.getColumnIndexOrThrow("ParentID"));
            subCommandList.add(new SubCommand((int) Id, (int) parentId, getCommandTitle((int) Id)
                    , (int) getCommandType((int) Id)));
        }
        cursor.close();
        return subCommandList;
    }

    /**
     * get commands
     */
    public List<Command> getCommands() {
        List<Command> commandList = new ArrayList<>();
        // Lists every command in Commands sorted by "Order", each with its children and a flag
        // saying whether it is itself a child. Nested commands therefore also appear at the top
        // level of this list.
        String cmd = "SELECT * FROM  Commands ORDER BY \"Order\"";
        Cursor cursor = database.rawQuery(cmd, null);

        while (cursor.moveToNext()) {
            long id = cursor.getLong(cursor.getColumnIndexOrThrow("ID"));
            long type = cursor.getLong(cursor.getColumnIndexOrThrow("Type"));
            long isFrequent = cursor.getLong(cursor.getColumnIndexOrThrow("IsFrequent"));
            long order = cursor.getLong(cursor.getColumnIndexOrThrow("Order"));
            String nameFa = cursor.getString(cursor.getColumnIndexOrThrow("NameFa"));
            String nameEng = cursor.getString(cursor.getColumnIndexOrThrow("NameEng"));

            commandList.add(new Command(id, nameFa, nameEng, type, isFrequent, order, getSubCommands(id), isSubCommand((int) id)));
        }
        cursor.close();
        return commandList;
    }

    public boolean isSubCommand(int id) {
        // SELECT EXISTS always yields one row holding 1 or 0, so the result is true exactly when
        // this ID is listed as a child of some parent. The id is bound as a parameter instead of
        // being concatenated into the SQL.
        String query = "SELECT EXISTS (SELECT 1 FROM CommandParentCommandMapper WHERE ID = ?)";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(id)});
        boolean isParent = false;
        if (cursor.moveToFirst()) {
            isParent = cursor.getInt(0) == 1;
        }
        cursor.close();
        return isParent;
    }

    /**
     * get commands detail
     */
    public Command getCommandDetail(long id) {
        // Returns the first row for this ID with its children attached, or null when none exists.
        // The cursor is closed on both return paths.
        String cmd = "SELECT * FROM Commands WHERE ID = " + id + " ORDER BY \"Order\"";
        Cursor cursor = database.rawQuery(cmd, null);

        if (cursor.moveToFirst()) {
            long Id = cursor.getLong(cursor.getColumnIndexOrThrow("ID"));
            long type = cursor.getLong(cursor.getColumnIndexOrThrow("Type"));
            long isFrequent = cursor.getLong(cursor.getColumnIndexOrThrow("IsFrequent"));
            String nameFa = cursor.getString(cursor.getColumnIndexOrThrow("NameFa"));
            String nameEng = cursor.getString(cursor.getColumnIndexOrThrow("NameEng"));
            long order = cursor.getLong(cursor.getColumnIndexOrThrow("Order"));

            Command command = new Command(Id, nameFa, nameEng, type, isFrequent, order, getSubCommands(Id), isSubCommand((int) Id));
            cursor.close();
            return command;
        }
        cursor.close();
        return null;
    }

    public Command getCommand(long id) {
        // Matches on the low four bits of Type, not on ID: an argument of 3 matches Type 0x03 and
        // 0x13 alike. Returns the lowest-"Order" such command, or null.
        String cmd = "SELECT * FROM Commands WHERE (Type & 0xF)=" + id + " ORDER BY \"Order\"";
        Cursor cursor = database.rawQuery(cmd, null);
        if (cursor.moveToNext()) {
            long Id = cursor.getLong(cursor.getColumnIndexOrThrow("ID"));
            long type = cursor.getLong(cursor.getColumnIndexOrThrow("Type"));
            long isFrequent = cursor.getLong(cursor.getColumnIndexOrThrow("IsFrequent"));
            String nameFa = cursor.getString(cursor.getColumnIndexOrThrow("NameFa"));
            String nameEng = cursor.getString(cursor.getColumnIndexOrThrow("NameEng"));
            long order = cursor.getLong(cursor.getColumnIndexOrThrow("Order"));

            Command command = new Command(Id, nameFa, nameEng, type, isFrequent, order, getSubCommands(Id), isSubCommand((int) Id));
            cursor.close();
            return command;
        }
        cursor.close();
        return null;
    }

    public Command getCommand() {
        // Returns the first command by "Order", or null when the table is empty.
        String cmd = "SELECT * FROM Commands  ORDER BY \"Order\" ";
        Cursor cursor = database.rawQuery(cmd, null);
        if (cursor.moveToFirst()) {
            long Id = cursor.getLong(cursor.getColumnIndexOrThrow("ID"));
            long type = cursor.getLong(cursor.getColumnIndexOrThrow("Type"));
            long isFrequent = cursor.getLong(cursor.getColumnIndexOrThrow("IsFrequent"));
            String nameFa = cursor.getString(cursor.getColumnIndexOrThrow("NameFa"));
            String nameEng = cursor.getString(cursor.getColumnIndexOrThrow("NameEng"));
            long order = cursor.getLong(cursor.getColumnIndexOrThrow("Order"));

            Command command = new Command(Id, nameFa, nameEng, type, isFrequent, order, getSubCommands(Id), isSubCommand((int) Id));
            cursor.close();
            return command;
        }
        cursor.close();
        return null;
    }

    public TableString getCommandString(long id, long langID) {
        // The WHERE clause uses only id; langID just picks the column, 4 when langID is 1 and 3
        // otherwise. Column 3 also fills the second slot of TableString, and column 2 fills the
        // language slot.
        String cmd = "Select * FROM Commands WHERE ID = " + id;
        Cursor cursor = database.rawQuery(cmd, null);
        TableString commandTableString = null;
        if (cursor.moveToFirst()) {
            long commandID = cursor.getLong(0); //comandID
            String str = (langID == 1) ? cursor.getString(4) : cursor.getString(3);
            long language = cursor.getLong(2);
            long type = cursor.getLong(3);

            commandTableString = new TableString(commandID, type, language, str);
        }

        cursor.close();
        return commandTableString;
    }

    public TableString getVariableString(long variableID, long languageID) {
        // Reads columns by position, so the result depends on the table's column order. Returns
        // null when nothing matches.
        String cmd = "Select*FROM VariableString WHERE VariableID = " + variableID + " AND Language = " + languageID;
        Cursor cursor = database.rawQuery(cmd, null);
        TableString table = null;
        if (cursor.moveToFirst()) {
            long ID = cursor.getLong(0); //ID
            long language = cursor.getLong(1); //Language
            String str = cursor.getString(2); //String
            long variableId = cursor.getLong(3); //VariableID

            table = new TableString(ID, variableId, language, str);
        }

        cursor.close();
        return table;
    }

    public List<Variable> getVariables(long id) {
        List<Variable> variableList = new ArrayList<>();
        // Returns the variables of one command sorted by LocalIndex, or an empty list when it has
        // none.
        String cmd = "SELECT * FROM Variables WHERE CommandID = " + id + " ORDER BY LocalIndex";
        Cursor cursor = database.rawQuery(cmd, null);

        while (cursor.moveToNext()) {
            long ID = cursor.getLong(cursor.getColumnIndexOrThrow("ID"));
            long commandId = cursor.getLong(cursor.getColumnIndexOrThrow("CommandID"));
            String unit = cursor.getString(cursor.getColumnIndexOrThrow("Unit"));
            long stringId = cursor.getLong(cursor.getColumnIndexOrThrow("StringID"));
            long localIndex = cursor.getLong(cursor.getColumnIndexOrThrow("LocalIndex"));
            variableList.add(new Variable(ID, commandId, unit, stringId, localIndex));
        }
        cursor.close();
        return variableList;
    }


    public List<FaultCode> getFaultCodeStrings(long id, int langId) {
        List<FaultCode> faultCodeStringList = new ArrayList<>();
        // Returns the fault texts of one command in one language, sorted by ID, or an empty list.
        String cmd = "SELECT * FROM FaultStrings WHERE CommandID = " + id + " AND Language = " + langId
                + " ORDER BY \"ID\"";
        Cursor cursor = database.rawQuery(cmd, null);

        while (cursor.moveToNext()) {
            long Id = cursor.getLong(cursor.getColumnIndexOrThrow("ID"));
            long commandId = cursor.getLong(cursor.getColumnIndexOrThrow("CommandID"));
            int stringId = cursor.getInt(cursor.getColumnIndexOrThrow("StringID"));
            int language = cursor.getInt(cursor.getColumnIndexOrThrow("Language"));
            String str = cursor.getString(cursor.getColumnIndexOrThrow("String"));

            faultCodeStringList.add(new FaultCode(Id, commandId, stringId, language, str));
        }

        cursor.close();
        return faultCodeStringList;
    }

    public TableString getFaultCodeBLEString(long id, long langId) {
        // Keys on the row ID itself. The fourth column fills the second slot of TableString, and
        // the result is null when nothing matches.
        String cmd = "Select*FROM FaultCodeString WHERE ID = " + id + " AND Language = " + langId;
        Cursor cursor = database.rawQuery(cmd, null);
        TableString faultCodeString = null;
        if (cursor.moveToFirst()) {
            long ID = cursor.getLong(0); //ID
            String str = cursor.getString(1); //String
            long language = cursor.getLong(2); //Language
            long numbers = cursor.getLong(3); //numbers

            faultCodeString = new TableString(ID, numbers, language, str);
        }

        cursor.close();
        return faultCodeString;
    }

    public FaultStrings getFaultString(long commandId, long id, int languageId) {
        // Finds one fault text by command, string id and language. The first row wins if several
        // match, and the result is null if none does.
        String cmd = "Select * FROM EcuAllFaultString WHERE CommandId = " + commandId + " AND Language = " + languageId + " AND StringId = " + id;
        Cursor cursor = database.rawQuery(cmd, null);
        FaultStrings subjectString = null;
        if (cursor.moveToFirst()) {
            long Id = cursor.getLong(0); //Id
            long CommandId = cursor.getLong(1); //CommandId
            long StringId = cursor.getLong(2); //StringId
            int Language = cursor.getInt(3); //Language
            String Str = cursor.getString(4); //String

            subjectString = new FaultStrings(Id, CommandId, StringId, Language, Str);
        }
        cursor.close();
        return subjectString;
    }

    public EcuStringsDatamodel getECUString(long EcuId, long id, int languageId) {
        // Finds one ECU text by ECU, string id and language. Columns are read by name, and the
        // result is null when nothing matches.
        String cmd = "Select * FROM EcuAllString WHERE EcuId = " + EcuId + " AND Language = " + languageId + " AND StringId = " + id;
        Cursor cursor = database.rawQuery(cmd, null);
        EcuStringsDatamodel subjectString = null;
        if (cursor.moveToFirst()) {
            long Id = cursor.getLong(cursor.getColumnIndexOrThrow("Id")); //Id
            long ECUId = cursor.getLong(cursor.getColumnIndexOrThrow("EcuId")); //EcuId
            long stringId = cursor.getLong(cursor.getColumnIndexOrThrow("StringId")); //StringId
            int Language = cursor.getInt(cursor.getColumnIndexOrThrow("Language")); //Language
            String Str = cursor.getString(cursor.getColumnIndexOrThrow("String")); //String

            subjectString = new EcuStringsDatamodel(Id, ECUId, stringId, Language, Str);
        }
        cursor.close();
        return subjectString;
    }

    public String getEcuString(int langId, int strId) {
        // Returns the String of the last matching row, or an empty string.
        String cmd = "Select * FROM Strings WHERE Language = " + langId + " AND StringID = " + strId;
        Cursor cursor = database.rawQuery(cmd, null);
        String ecuStr = "";
        while (cursor.moveToNext()) {
            ecuStr = cursor.getString(cursor.getColumnIndexOrThrow("String"));
        }
        cursor.close();
        return ecuStr;
    }

    public ArrayList<Connection> getObdConnections() {
        // Reads only the first Connections row. Each nonzero line column becomes a Connection of
        // that type: CANH 6 and CANL 14 with zeros elsewhere give two entries. An empty table
        // yields null, not an empty list.
        String cmd = "SELECT * FROM Connections ";
        Cursor cursor = database.rawQuery(cmd, null);
        ArrayList<Connection> connections = new ArrayList<>();

        while (cursor.moveToNext()) {
            int canH = cursor.getInt(cursor.getColumnIndexOrThrow("CANH"));
            if (canH != 0)
                connections.add(new Connection(canH, ConnectionType.CANH));

            int canL = cursor.getInt(cursor.getColumnIndexOrThrow("CANL"));
            if (canL != 0)
                connections.add(new Connection(canL, ConnectionType.CANL));

            int kline = cursor.getInt(cursor.getColumnIndexOrThrow("K-Line"));
            if (kline != 0)
                connections.add(new Connection(kline, ConnectionType.KLINE));

            int lline = cursor.getInt(cursor.getColumnIndexOrThrow("L-line"));
            if (lline != 0)
                connections.add(new Connection(lline, ConnectionType.LLINE));

            cursor.close();
            return connections;
        }
        cursor.close();
        return null;
    }


    public String getEcuMessageString(int id) {
        // The language is fixed to 1 here. Returns column 3 of the first match, or an empty
        // string.
        String cmd = "Select * FROM Strings WHERE  Language = 1 AND StringID = " + id;
        Cursor cursor = database.rawQuery(cmd, null);

        String ecuStr = "";

        if (cursor.moveToFirst()) {
            ecuStr = cursor.getString(3); //String
        }


        cursor.close();
        return ecuStr;
    }




}
