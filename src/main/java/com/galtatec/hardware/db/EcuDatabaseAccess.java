/*
 * Reads ECU diagnostic data from SQLite files. It covers localized strings, commands and their
 * parent/child mapping, variables, fault strings and pin connections, and it can drop a table by
 * ECU id. One shared instance keeps two handles. Most queries use the main handle. The handle for
 * an address ending in RDM/56 is used only for the fixed fault-string lookup. Both handles are
 * assigned only in open, so open must run with the right address before any query. Open helpers
 * are cached per address in a static map, so reopening a file reuses its helper.
 */
package com.galtatec.hardware.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.galtatec.hardware.db.DatabaseModel.Command;
import com.galtatec.hardware.db.DatabaseModel.EcuStrings;
import com.galtatec.hardware.db.DatabaseModel.FaultCode;
import com.galtatec.hardware.db.DatabaseModel.FaultStrings;
import com.galtatec.hardware.db.DatabaseModel.SubCommand;
import com.galtatec.hardware.db.DatabaseModel.Variable;
import com.galtatec.hardware.db.externalsqliteimporter.ExternalSQLiteOpenHelper;
import com.galtatec.hardware.operations.db.EcuPinsConnectionResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EcuDatabaseAccess {

    /**
     * Main handle used by every query except getEcu56FaultCodeStrings; null until open is called
     * with an address not ending in RDM/56, and the only handle close acts on.
     */
    private SQLiteDatabase database;

    /**
     * Starts as the helper built by the Context constructor, then is replaced by the cached helper
     * each time open handles a non-56 address.
     */
    private ExternalSQLiteOpenHelper openHelper;

    /**
     * Cached helper for the RDM/56 file; assigned together with databaseEcu56 in open.
     */
    private ExternalSQLiteOpenHelper openEcu56Helper;

    /**
     * Handle read only by getEcu56FaultCodeStrings; stays null until open receives an address
     * ending in RDM/56.
     */
    private SQLiteDatabase databaseEcu56;

    /**
     * Shared by both getInstance overloads, so whichever overload runs first decides which
     * constructor builds the single instance.
     */
    private static EcuDatabaseAccess instance;

    private static Map<String, EcuDatabaseAccess> instances = new HashMap<>();

    /**
     * Static cache keyed by the exact address string, shared by every caller of open; nothing
     * shown removes entries, so each helper lives for the process.
     */
    private static final Map<String, EcuDatabaseOpenHelper> openHelperInstances = new HashMap<>();


    /**
     * Builds the path <external files dir>/rayanTemp/sys/RDM and a helper for it, but opens no
     * database, so database is still null afterward.
     */
    private EcuDatabaseAccess(Context context) {
        String path = context.getExternalFilesDir(null).getPath();
        String dbAddress = path + File.separator + "rayanTemp" + File.separator + "sys" + File.separator + "RDM";
        this.openHelper = new EcuDatabaseOpenHelper(context, dbAddress);
    }

    private EcuDatabaseAccess() {

    }


    /**
     * The context is used only when no instance exists yet; later calls return the existing
     * instance and ignore the argument.
     */
    public static EcuDatabaseAccess getInstance(Context context) {
        if (instance == null) {
            instance = new EcuDatabaseAccess(context);
        }
        return instance;
    }

    /**
     * Creates an instance with no helper at all; open must be called before any query method.
     */
    public static EcuDatabaseAccess getInstance() {
        if (instance == null) {
            instance = new EcuDatabaseAccess();
        }
        return instance;
    }

    /**
     * Picks the target handle by the address suffix. For example, ".../sys/RDM/56" fills
     * openEcu56Helper and databaseEcu56, while ".../sys/RDM/12" fills openHelper and database. A
     * later non-56 call points all main queries at the new file.
     */
    public void open(Context context, String dbAddress) {

        // A helper is created only the first time an address is seen, so repeated opens of one
        // file share a helper.
        if (!openHelperInstances.containsKey(dbAddress)) {
            EcuDatabaseOpenHelper newEcuDatabaseOpenHelper = new EcuDatabaseOpenHelper(context, dbAddress);
            openHelperInstances.put(dbAddress, newEcuDatabaseOpenHelper);
            Log.d("*MT* EcuDatabaseAccess", "Created new OpenHelper for DBAddress11: " + dbAddress);
        }

        EcuDatabaseOpenHelper ecuDatabaseOpenHelper = openHelperInstances.get(dbAddress);
        Log.d("*MT* EcuDatabaseAccess", "Created new OpenHelper for openHelperInstances: " + ecuDatabaseOpenHelper);
        Log.d("RdipModule", "EcuDatabase path " + dbAddress);

        // Matches only the literal suffix RDM/56. ".../RDM/156" does not match, because its last
        // six characters are "DM/156".
        if (dbAddress.endsWith("RDM" + File.separator + "56")) {
            Log.d("RdipModule", "open 56");

            Log.d("RdipModule", "open : dbAddress0 -> " + dbAddress);
            this.openEcu56Helper = openHelperInstances.get(dbAddress);
            this.databaseEcu56 = openEcu56Helper.getReadableDatabase();
        } else { // Handle other databases
            Log.d("RdipModule", "open : dbAddress1 -> " + dbAddress);
            this.openHelper = openHelperInstances.get(dbAddress);
            this.database = this.openHelper.getReadableDatabase();
        }

    }

    /**
     * Only the main handle is closed; the field keeps its reference, and databaseEcu56 is not
     * touched.
     */
    public void close() {
        if (this.database != null) {
            this.database.close();
        }
    }

    /**
     * Returns the main handle, which is null before open has set it.
     */
    public SQLiteDatabase getDatabase() {
        return database;
    }

    /**
     * Reads columns by position 0 to 3, so it relies on the Strings table column order rather than
     * on column names.
     */
    public List<EcuStrings> getEcuStrings(int language) {
        List<EcuStrings> allEcuStrings = new ArrayList<>();
        String query = "Select * FROM Strings WHERE Language = " + language;
        Cursor cursor = database.rawQuery(query, null);
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            long stringId = cursor.getLong(1);
            long language1 = cursor.getLong(2);
            String string = cursor.getString(3);

            EcuStrings ecuStrings = new EcuStrings(id, stringId, (int) language1, string);
            allEcuStrings.add(ecuStrings);
        }

        cursor.close();
        return allEcuStrings;
    }

    /**
     * If several rows match, the loop keeps the last row's String; with no match it returns "".
     */
    public String getEcuString(int language, int stringId) {
        String query = "Select * FROM Strings WHERE Language = " + language +" AND StringID = " + stringId;
        Cursor cursor = database.rawQuery(query, null);
        String string = "";
        while (cursor.moveToNext()) {
            string = cursor.getString(cursor.getColumnIndexOrThrow("String"));
        }
        cursor.close();
        return string;
    }

    /**
     * Each name is lowercased and trimmed for matching, and results carry the caller's original
     * spelling. For ["Speed ", "speed"], both normalize to "speed". The map keeps the later
     * original, so one key "speed" maps to "speed". A name that matches several variables yields
     * one entry per row, ordered by Variables.ID.
     */
    public List<Variable> getVariablesInfoByNames(List<String> variables) {
        List<Variable> localIds = new ArrayList<>();

        if (variables == null || variables.isEmpty()) {
            return localIds;
        }

        // Key is the normalized name and value the caller's spelling; null entries are skipped and
        // never reach the query.
        Map<String, String> variableMap = new HashMap<>();
        for (String variable : variables) {
            if (variable != null) {
                String processedVariable = variable.toLowerCase().trim();
                variableMap.put(processedVariable, variable);
            }
        }

        // Builds one placeholder per distinct key; three keys give "(?,?,?)", and the keys array
        // is bound in the same order.
        StringBuilder nameList = new StringBuilder("(");
        List<String> keys = new ArrayList<>(variableMap.keySet());
        for (int i = 0; i < keys.size(); i++) {
            nameList.append("?");
            if (i < keys.size() - 1) {
                nameList.append(",");
            }
        }
        nameList.append(")");
        String query = "SELECT Variables.CommandID, Variables.Unit, Variables.LocalIndex, Strings.String FROM " +
                "Variables INNER JOIN Strings ON Variables.StringID = Strings.StringID " +
                "WHERE LOWER(TRIM(Strings.String)) IN " + nameList.toString() + " ORDER BY Variables.ID ASC";

        Cursor cursor = database.rawQuery(query, keys.toArray(new String[0]));

        while (cursor.moveToNext()) {
            int commandId = cursor.getInt(cursor.getColumnIndexOrThrow("CommandID"));
            String unit = cursor.getString(cursor.getColumnIndexOrThrow("Unit"));
            int locailId = cursor.getInt(cursor.getColumnIndexOrThrow("LocalIndex"));
            String variable = cursor.getString(cursor.getColumnIndexOrThrow("String"));

            // The database string is normalized the same way as the keys, so "SPEED " from the
            // table finds the caller's "Speed ".
            String originalVariable = variableMap.get(variable.toLowerCase().trim());

            localIds.add(new Variable(commandId, unit, locailId, originalVariable));
        }

        cursor.close();
        return localIds;
    }

    /**
     * Returns the NameFa column of the matching command, or "" when the ID is absent.
     */
    public String getCommandTitle(int commandId) {
        String query = "Select * FROM Commands WHERE ID = " + commandId;
        Cursor cursor = database.rawQuery(query, null);
        String string = "";
        while (cursor.moveToNext()) {
            string = cursor.getString(cursor.getColumnIndexOrThrow("NameFa"));
        }
        cursor.close();
        return string;
    }

    /**
     * Same lookup as getCommandTitle, but it reads NameEng.
     */
    public String getCommandTitleEng(int commandId) {
        String query = "Select * FROM Commands WHERE ID = " + commandId;
        Cursor cursor = database.rawQuery(query, null);
        String string = "";
        while (cursor.moveToNext()) {
            string = cursor.getString(cursor.getColumnIndexOrThrow("NameEng"));
        }
        cursor.close();
        return string;
    }


    /**
     * Bound arguments plus LIMIT 1 make this a pure existence check; moveToFirst is true only if a
     * row came back.
     */
    public boolean isLocalIndexExists(int commandId, int localIndex) {
        String query = "SELECT 1 FROM Variables WHERE CommandID = ? AND LocalIndex = ? LIMIT 1";
        String[] selectionArgs = { String.valueOf(commandId), String.valueOf(localIndex) };
        Cursor cursor = database.rawQuery(query, selectionArgs);
        boolean exists = cursor.moveToFirst();
        cursor.close();
        return exists;
    }


    /**
     * For each mapping row it runs two more queries: the title and the masked type of the child.
     * The query count is therefore one plus twice the number of children.
     */
    public List<SubCommand> getSubCommands (long commandId) {
        List<SubCommand> subCommandList = new ArrayList<>();
        String query = "SELECT * FROM CommandParentCommandMapper WHERE  ParentID = " + commandId;
        Cursor cursor = database.rawQuery(query, null);
        while (cursor.moveToNext()) {
            int ID = cursor.getInt(cursor.getColumnIndexOrThrow("ID"));
            int ID_PARENT = cursor.getInt(cursor.getColumnIndexOrThrow("ParentID"));
            String nameFa = getCommandTitle(ID);
            int commandType = getCommandType(ID);
            SubCommand subCommand = new SubCommand(ID, ID_PARENT, nameFa, commandType);
            subCommandList.add(subCommand);
        }
        cursor.close();
        return subCommandList;
    }

    /**
     * SELECT EXISTS always returns exactly one row holding 0 or 1, so the false default only
     * stands if the cursor is unexpectedly empty.
     */
    public boolean isSubCommand(int ID) {
        String query = "SELECT EXISTS (SELECT 1 FROM CommandParentCommandMapper WHERE ID = ?)";
        Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(ID)});
        boolean exists = false;
        if (cursor.moveToFirst()) {
            exists = cursor.getInt(0) == 1;
        }
        cursor.close();
        return exists;
    }


    /**
     * Returns every command sorted by the Order column. Each row also triggers getSubCommands and
     * isSubCommand, so the cost grows with the command count.
     */
    public List<Command> getCommands(int type) {
        List<Command> commandList = new ArrayList<>();
        // Order is an SQL keyword, so the column name must be quoted.
        String command = "SELECT * FROM  Commands ORDER BY \"Order\"";
        Cursor cursor = database.rawQuery(command, null);
        while (cursor.moveToNext()) {
            int ID = cursor.getInt(cursor.getColumnIndexOrThrow("ID"));
            int Type = cursor.getInt(cursor.getColumnIndexOrThrow("Type"));
            int IsFrequent = cursor.getInt(cursor.getColumnIndexOrThrow("IsFrequent"));
            int Order = cursor.getInt(cursor.getColumnIndexOrThrow("Order"));
            String nameFa = cursor.getString(cursor.getColumnIndexOrThrow("NameFa"));
            String nameEng = cursor.getString(cursor.getColumnIndexOrThrow("NameEng"));
            Command commandObj = new Command(ID, nameFa, nameEng, Type, IsFrequent, Order, getSubCommands(ID), isSubCommand(ID));
            commandList.add(commandObj);
        }
        cursor.close();
        return commandList;
    }

    /**
     * Returns the first matching row as a Command, with its children and sub-command flag, or null
     * when the ID is absent; the cursor is closed on both paths.
     */
    public Command getCommandDetail(int commandId, int type) {
        Log.d("Eagle", "getCommandDetail: commandId-> " + commandId);
        String command = "SELECT * FROM Commands WHERE ID = " + commandId + " ORDER BY \"Order\"";
        Cursor cursor = database.rawQuery(command, null);
        if (cursor.moveToFirst()) {
            int ID = cursor.getInt(cursor.getColumnIndexOrThrow("ID"));
            int Type = cursor.getInt(cursor.getColumnIndexOrThrow("Type"));
            int IsFrequent = cursor.getInt(cursor.getColumnIndexOrThrow("IsFrequent"));
            String nameFa = cursor.getString(cursor.getColumnIndexOrThrow("NameFa"));
            String nameEng = cursor.getString(cursor.getColumnIndexOrThrow("NameEng"));
            int Order = cursor.getInt(cursor.getColumnIndexOrThrow("Order"));
            Command commandDetail = new Command(ID, nameFa, nameEng, Type, IsFrequent, Order, getSubCommands(ID), isSubCommand(ID));
            cursor.close();
            return commandDetail;
        }
        cursor.close();
        return null;
    }

    /**
     * A lang of 1 selects NameFa, 0 selects NameEng, and any other value gives "". A missing ID
     * gives null, so callers can tell an unknown command from an unknown language.
     */
    public String getCommandName(int commandId, int lang) {
        Log.d("Eagle", "getCommandDetail: commandId-> " + commandId);
        String command = "SELECT * FROM Commands WHERE ID = " + commandId + " ORDER BY \"Order\"";
        Cursor cursor = database.rawQuery(command, null);
        if (cursor.moveToFirst()) {
            String nameFa = cursor.getString(cursor.getColumnIndexOrThrow("NameFa"));
            String nameEng = cursor.getString(cursor.getColumnIndexOrThrow("NameEng"));
            cursor.close();
            if (lang == 1)
                return nameFa;
            else if (lang == 0)
                return nameEng;
            else
                return "";
        }
        cursor.close();

        return null;
    }

    /**
     * Only the low four bits of Type are returned. For example, a stored Type of 0x23 (35) yields
     * 3, and an absent ID yields -1.
     */
    public int getCommandType(int commandId) {
        String command = "SELECT * FROM Commands WHERE ID = " + commandId + " ORDER BY \"Order\"";
        Cursor cursor = database.rawQuery(command, null);
        int result = -1;
        if (cursor.moveToFirst()) {
            result = cursor.getInt(cursor.getColumnIndexOrThrow("Type")) & 0xF;
        }
        cursor.close();
        return result;
    }

    /**
     * Only a stored IsFrequent of exactly 1 counts; 2 or a missing row both give false.
     */
    public boolean isCommandFrequent(int commandId) {
        String command = "SELECT * FROM Commands WHERE ID = " + commandId + " ORDER BY \"Order\"";
        Cursor cursor = database.rawQuery(command, null);
        int result = 0;
        boolean frequent = false;
        if (cursor.moveToFirst()) {
            result = cursor.getInt(cursor.getColumnIndexOrThrow("IsFrequent"));
            Log.d("TAG", "commandId & frequent : " + commandId + " " + result);
            frequent = result == 1;
        }
        cursor.close();
        return frequent;
    }

    /**
     * Matches on the low four bits of Type and keeps the last row read, so it returns the matching
     * ID with the highest Order. For example, Type 3 matches both 0x03 and 0x13; with no match it
     * returns -1.
     */
    public int getCommandId(int Type) {
        Log.d("RdipModule", "getCommandId database path : " + database.getPath());
        String command = "SELECT * FROM Commands WHERE (Type & 0xF)=" + Type + " ORDER BY \"Order\"";
        Cursor cursor = database.rawQuery(command, null);
        int result = -1;
        while (cursor.moveToNext()) {
            result = cursor.getInt(cursor.getColumnIndexOrThrow("ID"));
        }
        cursor.close();
        return result;
    }

    /**
     * Returns the variables of one command for the given local indexes, in the requested order. A
     * null or empty list returns an empty list before any query runs.
     */
    public List<Variable> getVariables(long commandId, List<Integer> localIndexes) {

        List<Variable> variables = new ArrayList<>();

        if (localIndexes == null || localIndexes.isEmpty()) {
            return variables;
        }

        Log.e("TAG", "getVariables localIndexes.size : " + localIndexes.size());
        for (int i = 0; i < localIndexes.size(); i++) {
            Log.d("TAG", "getVariables commandId with  localIndex  : " + commandId + " " + String.valueOf(localIndexes.get(i)));
        }


        // Integers and the command id are appended directly into the SQL text rather than bound.
        StringBuilder query = new StringBuilder("SELECT * FROM Variables WHERE CommandID = ");
        query.append(commandId).append(" AND LocalIndex IN (");
        for (int i = 0; i < localIndexes.size(); i++) {
            query.append(localIndexes.get(i));
            if (i < localIndexes.size() - 1) {
                query.append(", ");
            }
        }

        // keep the rows in the order the local indexes were requested
        query.append(") ORDER BY CASE LocalIndex ");
        // For [7, 2, 5] this emits "WHEN 7 THEN 0 WHEN 2 THEN 1 WHEN 5 THEN 2", so rows with
        // LocalIndex 7 sort first. A repeated index takes its first position, because CASE uses
        // the first matching WHEN.
        for (int i = 0; i < localIndexes.size(); i++) {
            query.append("WHEN ").append(localIndexes.get(i)).append(" THEN ").append(i).append(" ");
        }
        query.append("END;");

        Cursor cursor = database.rawQuery(query.toString(), null);

        while (cursor.moveToNext()) {
            int variableID = cursor.getInt(cursor.getColumnIndexOrThrow("ID"));
            int commandID = cursor.getInt(cursor.getColumnIndexOrThrow("CommandID"));
            String unit = cursor.getString(cursor.getColumnIndexOrThrow("Unit"));
            int stringID = cursor.getInt(cursor.getColumnIndexOrThrow("StringID"));
            int locailId = cursor.getInt(cursor.getColumnIndexOrThrow("LocalIndex"));

            variables.add(new Variable(variableID, commandID, stringID, unit, locailId));
        }

        cursor.close();
        return variables;
    }

    /**
     * Lists every fault string of one command in one language, sorted by ID.
     */
    public List<FaultCode> getFaultCodeStrings(long commandId, int lang) {
        List<FaultCode> faultCodeList = new ArrayList<>();
        String query = "SELECT * FROM FaultStrings WHERE CommandID = " + commandId + " AND Language = " + lang + " ORDER BY \"ID\"";
        Cursor cursor = database.rawQuery(query, null);
        while (cursor.moveToNext()) {
            long ID = cursor.getLong(cursor.getColumnIndexOrThrow("ID"));
            long COMMAND_ID = cursor.getLong(cursor.getColumnIndexOrThrow("CommandID"));
            int stringID = cursor.getInt(cursor.getColumnIndexOrThrow("StringID"));
            int language = cursor.getInt(cursor.getColumnIndexOrThrow("Language"));
            String string = cursor.getString(cursor.getColumnIndexOrThrow("String"));
            FaultCode faultCodeString = new FaultCode(ID, COMMAND_ID, stringID, language, string);
            faultCodeList.add(faultCodeString);
        }

        cursor.close();
        return faultCodeList;
    }

    /**
     * Uses databaseEcu56, so open must already have seen an address ending in RDM/56. The command
     * ids are fixed in the query rather than taken as parameters.
     */
    public List<FaultCode> getEcu56FaultCodeStrings(int lang) {

        String query = "SELECT * FROM FaultStrings WHERE Language = " + lang +
                " AND CommandID IN (1072, 2230)";

        Cursor cursor = databaseEcu56.rawQuery(query, null);

        List<FaultCode> faultCodeList = new ArrayList<>();
        while (cursor.moveToNext()) {
            long ID = cursor.getLong(cursor.getColumnIndexOrThrow("ID"));
            long COMMAND_ID = cursor.getLong(cursor.getColumnIndexOrThrow("CommandID"));
            int stringID = cursor.getInt(cursor.getColumnIndexOrThrow("StringID"));
            int language = cursor.getInt(cursor.getColumnIndexOrThrow("Language"));
            String string = cursor.getString(cursor.getColumnIndexOrThrow("String"));
            FaultCode faultCodeString = new FaultCode(ID, COMMAND_ID, stringID, language, string);
            faultCodeList.add(faultCodeString);
        }

        cursor.close();
        return faultCodeList;
    }

    /**
     * faultCode is matched against the StringId column of EcuAllFaultString. Only the first row is
     * used, its columns are read by position, and the result is null when nothing matches.
     */
    public FaultStrings getFaultString(long commandId, long faultCode, int lang) {
        FaultStrings faultStringObject = null;
        String query = "Select * FROM EcuAllFaultString WHERE CommandId = " + commandId + " AND Language = " + lang + " AND StringId = " + faultCode;
        Cursor cursor = database.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            long ID = cursor.getLong(0);
            long COMMAND_ID = cursor.getLong(1);
            long STRING_ID = cursor.getLong(2);
            int language = cursor.getInt(3);
            String string = cursor.getString(4);
            faultStringObject = new FaultStrings(ID, COMMAND_ID, STRING_ID, language, string);
        }
        cursor.close();
        return faultStringObject;
    }

    /**
     * Like getEcuString, but it takes the first row and reads the String by position 3; it returns
     * "" when nothing matches.
     */
    public String getEcuMessageString(int stringId, long lang) {
        String query = "Select * FROM Strings WHERE  Language = " + lang + " AND StringID = " + stringId;
        Cursor cursor = database.rawQuery(query, null);
        String string = "";
        if (cursor.moveToFirst()) {
            string = cursor.getString(3);
        }
        cursor.close();
        return string;
    }

    /**
     * Uses only the first row of Connections; if the table is empty, all four pins stay 0.
     */
    public EcuPinsConnectionResponse getEcuConnections() {
        EcuPinsConnectionResponse ecuPinsConnection = new EcuPinsConnectionResponse();
        int canH, canL, kLine, lLine;
        canH = canL = kLine = lLine = 0;
        String query = "Select * FROM Connections";
        Cursor cursor = database.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            canH = cursor.getInt(cursor.getColumnIndexOrThrow("CANH"));
            canL = cursor.getInt(cursor.getColumnIndexOrThrow("CANL"));
            // Column names contain a hyphen and differ in case, so they must match the table
            // exactly, or getColumnIndexOrThrow throws.
            kLine = cursor.getInt(cursor.getColumnIndexOrThrow("K-Line"));
            lLine = cursor.getInt(cursor.getColumnIndexOrThrow("L-line"));
        }

        Log.e("TAG", "getEcuConnections : canH -> " + canH);
        Log.e("TAG", "getEcuConnections : canL -> " + canL);
        Log.e("TAG", "getEcuConnections : kLine -> " + kLine);
        Log.e("TAG", "getEcuConnections : lLine -> " + lLine);

        ecuPinsConnection.setCanH(canH);
        ecuPinsConnection.setCanL(canL);
        ecuPinsConnection.setkLine(kLine);
        ecuPinsConnection.setlLine(lLine);

        cursor.close();
        return ecuPinsConnection;
    }

    /**
     * Returns only the IDs, in the same Order sort that getCommands uses.
     */
    public List<Integer> getCommandIds() {
        final List<Integer> commandIdList = new ArrayList<>();
        String query = "SELECT * FROM  Commands ORDER BY \"Order\"";
        Cursor cursor = database.rawQuery(query, null);
        while (cursor.moveToNext()) {
            int id = cursor.getInt(cursor.getColumnIndexOrThrow("ID"));
            commandIdList.add(id);
        }
        cursor.close();
        return commandIdList;
    }

    /**
     * For ecuId 12 this runs DROP TABLE IF EXISTS "12ECU.db" on the main handle. The quotes are
     * needed because the name starts with a digit and contains a dot, and IF EXISTS turns a
     * missing table into a no-op.
     */
    public void deleteTable(int ecuId) {
        String tableName = ecuId + "ECU.db";
        Log.d("TAG", "deleteTable : " + tableName);
        String query = "DROP TABLE IF EXISTS \"" + tableName + "\"";
        database.execSQL(query);
    }
}
