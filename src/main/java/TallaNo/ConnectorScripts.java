/*
 * Holds fixed script texts, each an XML document, in one Hashtable per API key and hands out
 * per-connector views of them. Static initializers run in textual order: the first creates the
 * outer map, and each later block registers a new inner table under MONDAY, AUDITLOG or GRAPHQL
 * and fills it with upper-cased script names such as USERS.RSD. forApi upper-cases its argument,
 * builds an instance and points it at the matching inner table; for an unknown key it leaves an
 * empty table in place. getScript, hasScript and getScriptNames then read only that table, and
 * each upper-cases names with Locale.ROOT before matching.
 */
package TallaNo;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

/**
 * Contains the metadata scripts for the schemas.
 *
 */

public class ConnectorScripts {
    // All the scripts for all the APIs
    private static Hashtable<String, Hashtable<String, String>> schemasByApi;
    // Scripts for a particular connection
    private Hashtable<String, String> scripts;

    static {
        // Static initializers run in the order they appear, so this block must stay above the
        // three blocks further down that call schemasByApi.put. If it were moved below them, the
        // first put would run on a null map, and class loading would fail with an
        // ExceptionInInitializerError wrapping a NullPointerException. The outer map is keyed by
        // upper-cased API name, and each value is a separate table mapping script name to script
        // text.
        schemasByApi = new Hashtable<String, Hashtable<String, String>>();
    }

    /**
     * Retrieves the script
     *
     * @param name the name of the script
     * @return the script text
     */
    public String getScript(String name) {
        // The scripts table read here is never null. The constructor sets an empty Hashtable, and
        // forApi replaces it only with a table it found registered. An instance for an unknown API
        // therefore finds nothing and returns null instead of throwing.
        String script = null;
        // The null check comes before length() is called, so getScript(null) and getScript("")
        // both return null without touching the table.
        if (name != null && name.length() > 0) {
            name = name.toUpperCase(Locale.ROOT);
            // A Hashtable never stores null values, so a key that is present always yields a
            // non-null script. That lets hasScript treat a null result as absence.
            if (scripts.containsKey(name)) {
                script = scripts.get(name);
            }
        }

        return script;
    }

    /**
     * Checks whether the connection has the named script available.
     *
     * @param name the name of the script
     * @return <i>true</i> if the script is found; <i>false</i> otherwise.
     */
    public boolean hasScript(String name) {
        // Works entirely through getScript's null result. hasScript(null), hasScript("") and an
        // unknown name are all false rather than an exception. Because the same upper-casing
        // applies, hasScript("Boards.rsd") is true on a GRAPHQL instance and false on an AUDITLOG
        // instance.
        return getScript(name) != null;
    }

    /**
     * Retrieves all the script names.
     *
     * @return an array containing all the script names.
     */
    public String[] getScriptNames() {
        // The enumeration yields keys in whatever order the Hashtable's buckets give, not
        // insertion or alphabetical order. Callers that show or compare names need to sort the
        // returned array themselves.
        Enumeration<String> keys = scripts.keys();
        // The array is sized from size() before the keys are walked, and the two agree because
        // nothing in this class adds or removes entries after the static blocks finish. An
        // instance for an unknown API holds an empty table and gets a zero-length array, never
        // null.
        String[] names = new String[scripts.size()];
        int i = 0;
        while (keys.hasMoreElements()) {
            String key = keys.nextElement();
            // Each key goes into the next slot. For an AUDITLOG instance that fills six slots:
            // AUDITLOGS.RSD, SYS_CONNECT.RSD and the four SYS_ license, cache and extension-column
            // scripts, in enumeration order.
            names[i++] = key;
        }

        return names;
    }

    /**
     * Private, so instances come only from forApi and getMondayInstance. The empty table set here
     * is what an instance keeps when forApi finds no registered API. getScript then returns null
     * and getScriptNames returns an empty array instead of failing.
     */
    private ConnectorScripts() {
        scripts = new Hashtable<String, String>();
    }

    /**
     * Gets the scripts for the Monday connector.
     *
     * @return ConnectorScripts instance
     */
    public static ConnectorScripts getMondayInstance()
            throws JsonWriterException {
        // forApi upper-cases "Monday" to the key registered by the block that calls
        // "Monday".toUpperCase(Locale.ROOT). That table holds only the four SYS_ entries, so a
        // lookup such as "USERS.RSD" returns null on this instance.
        return forApi("Monday");
    }

    /**
     * Reports whether forApi would attach a registered table, using the same upper-casing forApi
     * applies. "graphql", "AuditLog" and "Monday" all return true, and any other name returns
     * false. A null api throws NullPointerException at the toUpperCase call, since no null check
     * comes before it.
     */
    public static boolean hasApi(String api) {
        api = api.toUpperCase(Locale.ROOT);

        return schemasByApi.containsKey(api);
    }

    /**
     * Always returns a new instance and never fails for an unregistered name. "GraphQL" becomes
     * "GRAPHQL" and gets the twenty-entry table, while an unknown name gets an instance whose
     * table is empty. Callers that must tell the two cases apart call hasApi first. A null api
     * throws NullPointerException from toUpperCase.
     */
    public static ConnectorScripts forApi(String api)
            throws JsonWriterException {
        api = api.toUpperCase(Locale.ROOT);

        ConnectorScripts instance = new ConnectorScripts();

        // The registered table is assigned by reference, so every instance for the same API reads
        // the one Hashtable filled by the static blocks below. When the key is absent, the
        // containsKey check keeps the constructor's empty table in place.
        if (schemasByApi.containsKey(api))
            instance.scripts = schemasByApi.get(api);

        return instance;
    }

    static {
        Hashtable<String, String> schema = null;

        // Each static block declares its own local and creates a new Hashtable. The SYS_ scripts
        // repeated in every block therefore land in separate tables, and a put in one block never
        // replaces an entry made by another.
        schema = new Hashtable<String, String>();
        // The key is upper-cased with the same toUpperCase(Locale.ROOT) that hasApi and forApi
        // apply to their input. The stored key is therefore the exact string those methods look
        // up.
        schemasByApi.put("Monday".toUpperCase(Locale.ROOT), schema);

        // The text of this entry, and of the three SYS_ entries below it, matches the SYS_ entries
        // of the two later blocks character for character. A change to one copy has to be repeated
        // in all three blocks, or a MONDAY, AUDITLOG and GRAPHQL instance will return different
        // strings for the same name.
        schema.put("SYS_ACTIVATELICENSE.RSB",
                "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                        + "  <rsb:info title=\"SYS_ACTIVATELICENSE\" description=\"\" other:ishidden=\"true\">"
                        + "    <input name=\"ProductKey\"   required =\"true\"     desc=\"The product key to be activated.\"/>"
                        + "    <input name=\"FileLocation\" required =\"true\"     desc=\"The location to store the license file.\"/>"
                        + "  </rsb:info>"
                        + "  <rsb:push op=\"coreInstallLicense\"/>"
                        + "</rsb:script>");

        // The values attribute lists every accepted CacheType as one comma-separated string:
        // All,Tables,Views,TableColumns,Procedures,ProcedureParameters. Neither input here carries
        // required, unlike the inputs of the two license scripts in this block.
        schema.put("SYS_CLEARMETADATACACHE.RSB",
                "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                        + "  <rsb:info title=\"SYS_CLEARMETADATACACHE\" description=\"\" other:ishidden=\"true\">"
                        + "    <input name=\"CacheType\" desc=\"The cache type.\" values=\"All,Tables,Views,TableColumns,Procedures,ProcedureParameters\" />"
                        + "    <input name=\"Name\" desc=\"The table or procedure name.\"/>"
                        + "  </rsb:info>"
                        + "  <rsb:push op=\"coreClearMetadataCache\"/>"
                        + "</rsb:script>");

        // Pushes the same coreInstallLicense op as SYS_ACTIVATELICENSE.RSB above. The two scripts
        // differ in their title and inputs: three required inputs here against two there.
        schema.put("SYS_INSTALLTRIALLICENSE.RSB",
                "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                        + "  <rsb:info title=\"SYS_INSTALLTRIALLICENSE\" description=\"\" other:ishidden=\"true\">"
                        + "    <input name=\"Name\"         required =\"true\"     desc=\"The user name.\"/>"
                        + "    <input name=\"Email\"        required =\"true\"     desc=\"The user email address.\"/>"
                        + "    <input name=\"FileLocation\" required =\"true\"     desc=\"The location to store the license file.\"/>"
                        + "  </rsb:info>"
                        + "  <rsb:push op=\"coreInstallLicense\"/>"
                        + "</rsb:script>");

        // Unlike the three .RSB scripts, this .RSD script declares an attr element instead of
        // input elements and has no push element. The whole document is a concatenation of string
        // literals, so it is a compile-time constant and needs no StringBuilder.
        schema.put("SYS_EXTENSIONCOLUMNS.RSD",
                "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                        + "  <rsb:info title=\"sys_extensionColumns\" description=\"A list of extension columns\" other:isinternal=\"true\">"
                        + "    <attr name=\"NextPageToken\" xs:type=\"string\" columnsize=\"255\" description=\"The token of the next page data.\" other:extension=\"api_call\" />"
                        + "  </rsb:info>" + "</rsb:script>");

    }
    static {
        Hashtable<String, String> schema;

        schema = new Hashtable<String, String>();
        // The AUDITLOG key is written already in upper case, so it matches what hasApi and forApi
        // look up without a toUpperCase call. Written in mixed case, it could never be found,
        // because both methods upper-case their input before the lookup.
        schemasByApi.put("AUDITLOG", schema);

        // Long scripts are built piece by piece in a StringBuilder. toString copies the contents
        // into a new String, so the value stored in the table is unaffected by anything later done
        // to the builder.
        StringBuilder tmp = new StringBuilder();
        // The root element declares the api, xs and other prefixes, and every attr below uses
        // xs:type and other: attributes that rely on these declarations.
        tmp.append(
                "<api:script xmlns:api=\"http://apiscript.com/ns?v1\" xmlns:xs=\"http://www.cdata.com/ns/rsbscript/2\" xmlns:other=\"http://apiscript.com/ns?v1\">");
        // The info element carries a single other:xpath value of /json/data/. It does not use the
        // possiblepaths, paginationobjects and objectsFieldsCosts attributes that the GRAPHQL
        // block's table scripts carry.
        tmp.append(
                "   <api:info title=\"AuditLogs\" description=\"The board audit log events.\" other:xpath=\"/json/data/\">");
        // Timestamp is the only attr in this script with a filtername, and its value lists two
        // names, start_time and end_time. Its supportedOperators list holds the five comparisons
        // >, <, >=, <= and =.
        tmp.append("    <attr   name=\"Timestamp\"          xs:type=\"datetime\"   ");
        tmp.append(
                "description=\"The timestamp of the event\"                         other:filterable=\"true\"   other:internalname=\"timestamp\"          ");
        // The long run of spaces before /> becomes part of the stored text. XML ignores whitespace
        // between attributes and before a tag's end, so these runs can be trimmed or widened
        // without changing the parsed script.
        tmp.append(
                " other:supportedOperators=\">,<,>=,<=,=\"   other:filtername=\"start_time,end_time\"                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                               />");
        // AccountId has no filterable flag. Of the attrs in this script, only Timestamp, UserId,
        // Event and IpAddress carry other:filterable="true".
        tmp.append("     <attr   name=\"AccountId\"          xs:type=\"string\"     ");
        tmp.append(
                "description=\"The account ID that initiated the event.\"                                   other:internalname=\"account_id\"                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        />");
        tmp.append("     <attr   name=\"UserId\"             xs:type=\"integer\"    ");
        tmp.append(
                "description=\"The user ID of the user who initiated the event.\"   other:filterable=\"true\"   other:internalname=\"user_id\"                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                           />");
        tmp.append("     <attr   name=\"Event\"              xs:type=\"string\"     ");
        // Event's supportedOperators are = and IN, a narrower set than Timestamp's comparisons.
        // The values attribute appended next belongs to this same element.
        tmp.append(
                "description=\"The action that took place.\"                        other:filterable=\"true\"   other:internalname=\"event\"               other:supportedOperators=\"=,IN\"                                                   ");
        // The values attribute is one comma-separated string. Adding or removing an event name
        // means editing between the commas inside this literal and keeping the surrounding quotes
        // and the closing /> intact.
        tmp.append(
                "values=\"export-board-activity-log,export-account-data,download-attachment,export-board,export-dashboard,export-content-directory,login,forgot-password,logout,failed-login,user-reactivated,user-deactivated,user-details-deleted,user-invite,cancel-user-invite,user-role-change,delete-board,delete-workspace,create-team,delete-team,security-settings-change,board-broadcast-enabled,add-user-to-team,remove-user-from-team,add-user-to-product,remove-user-from-product,add-team-to-product,remove-team-from-product,api-complexity-breach-over-time\"   />");
        // Slug has neither internalname nor filterable, and its element is not closed on this
        // line. The next two appends add only spaces, and the separate /> append closes the tag.
        tmp.append("     <attr   name=\"Slug\"               xs:type=\"string\"     ");
        tmp.append("description=\"The slug of the event that took place.\" ");
        tmp.append(
                "                                                                                                                                                                                                                                                                                                                ");
        tmp.append(
                "                                                                                                                                                                                                                                                                                                                ");
        // Closes the Slug element. Without this append the attr tag stays open and swallows the
        // IpAddress element that follows, leaving the stored script malformed XML.
        tmp.append("/>");
        // IpAddress is the last filterable attr. Every attr after it in this script carries only a
        // type, a description and an internalname.
        tmp.append("     <attr   name=\"IpAddress\"          xs:type=\"string\"     ");
        tmp.append(
                "description=\"The IP Address recorded for this event.\"            other:filterable=\"true\"   other:internalname=\"ip_address\"                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                         />");
        tmp.append("     <attr   name=\"UserAgent\"          xs:type=\"string\"     ");
        tmp.append(
                "description=\"The User Agent of the event.\"                                                 other:internalname=\"user_agent\"                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                     ");
        // Closes the UserAgent element, whose attributes end in the previous append. Both pieces
        // are needed for the tag to be complete.
        tmp.append("                                    />");
        tmp.append("     <attr   name=\"ClientName\"         xs:type=\"string\"     ");
        tmp.append(
                "description=\"Name of the software client.\"                                                 other:internalname=\"client_name\"                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        />");
        tmp.append("     <attr   name=\"ClientVersion\"      xs:type=\"string\"     ");
        tmp.append(
                "description=\"Version of the software client.\"                                              other:internalname=\"client_version\"                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                     />");
        tmp.append("     <attr   name=\"OsName\"             xs:type=\"string\"     ");
        tmp.append(
                "description=\"Name of the operating system.\"                                                other:internalname=\"os_name\"                                                                                                                                                                                    ");
        // Closes OsName, whose attributes are spread over the previous append. As with UserAgent,
        // the split only affects the source layout, not the stored text.
        tmp.append(
                "                                                                                                                                                                                                                                                                />");
        tmp.append("     <attr   name=\"OsVersion\"          xs:type=\"string\"     ");
        tmp.append(
                "description=\"Version of the operating system.\"                                             other:internalname=\"os_version\"                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                         />");
        tmp.append("     <attr   name=\"DeviceName\"         xs:type=\"string\"     ");
        tmp.append(
                "description=\"The name of the device.\"                                                      other:internalname=\"device_name\"                                                                                                                                                                                                                                                                                                                                                                                                                                       ");
        // Closes DeviceName. The spaces before /> are kept in the stored text but are
        // insignificant to XML.
        tmp.append(
                "                                                                  />");
        tmp.append("     <attr   name=\"DeviceType\"         xs:type=\"string\"     ");
        tmp.append(
                "description=\"The type of the device.\"                                                      other:internalname=\"device_type\"                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        />");
        tmp.append("     <attr   name=\"ActivityMetadata\"   xs:type=\"string\"     ");
        // The trailing space after /> stays in the stored string, between this element and the
        // closing info tag, where XML ignores it.
        tmp.append(
                "description=\"Additional activity metadata for the event\"                                   other:internalname=\"activity_metadata\"                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                  /> ");
        tmp.append("  </api:info>");
        tmp.append("   <api:script method=\"GET\">");
        // The GRAPHQL block's table scripts, ACTIVITYLOGS.RSD through USERS.RSD, all push
        // mondayadoSelect. This script instead pushes its own mondayadoGetAuditLogs op inside a
        // GET script element.
        tmp.append("     <api:push op=\"mondayadoGetAuditLogs\" />");
        tmp.append("   </api:script>");
        // These closing tags must match the api:info and api:script elements opened at the start
        // of the builder. Otherwise the stored text is not well-formed.
        tmp.append(" </api:script>");

        // Stored under AUDITLOGS.RSD, with an S, while the API key is AUDITLOG.
        // getScript("auditlogs.rsd") on a forApi("auditlog") instance finds it, but
        // getScript("auditlog.rsd") returns null.
        schema.put("AUDITLOGS.RSD", tmp.toString());
        tmp.setLength(0);

        // SYS_CONNECT.RSD is registered with identical text under AUDITLOG and GRAPHQL, but not
        // under MONDAY. It pushes mondayadoTestConnection rather than one of the core ops used by
        // the SYS_ scripts.
        schema.put("SYS_CONNECT.RSD",
                "<rsb:script xmlns:rsb=\"http://www/rssbus/com/ns/rsbscript/2\">"
                        + "   <rsb:info title=\"Sys_Connect\" description=\"This is a system table that allows you to test a connection.\">"
                        + "   </rsb:info>"
                        + "   <rsb:push op=\"mondayadoTestConnection\" />"
                        + " </rsb:script>");

        // These four SYS_ puts repeat the first block's texts exactly. This block owns a separate
        // Hashtable, so they add entries to the AUDITLOG table rather than replacing the MONDAY
        // ones.
        schema.put("SYS_ACTIVATELICENSE.RSB",
                "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                        + "  <rsb:info title=\"SYS_ACTIVATELICENSE\" description=\"\" other:ishidden=\"true\">"
                        + "    <input name=\"ProductKey\"   required =\"true\"     desc=\"The product key to be activated.\"/>"
                        + "    <input name=\"FileLocation\" required =\"true\"     desc=\"The location to store the license file.\"/>"
                        + "  </rsb:info>"
                        + "  <rsb:push op=\"coreInstallLicense\"/>"
                        + "</rsb:script>");

        schema.put("SYS_CLEARMETADATACACHE.RSB",
                "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                        + "  <rsb:info title=\"SYS_CLEARMETADATACACHE\" description=\"\" other:ishidden=\"true\">"
                        + "    <input name=\"CacheType\" desc=\"The cache type.\" values=\"All,Tables,Views,TableColumns,Procedures,ProcedureParameters\" />"
                        + "    <input name=\"Name\" desc=\"The table or procedure name.\"/>"
                        + "  </rsb:info>"
                        + "  <rsb:push op=\"coreClearMetadataCache\"/>"
                        + "</rsb:script>");

        schema.put("SYS_INSTALLTRIALLICENSE.RSB",
                "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                        + "  <rsb:info title=\"SYS_INSTALLTRIALLICENSE\" description=\"\" other:ishidden=\"true\">"
                        + "    <input name=\"Name\"         required =\"true\"     desc=\"The user name.\"/>"
                        + "    <input name=\"Email\"        required =\"true\"     desc=\"The user email address.\"/>"
                        + "    <input name=\"FileLocation\" required =\"true\"     desc=\"The location to store the license file.\"/>"
                        + "  </rsb:info>"
                        + "  <rsb:push op=\"coreInstallLicense\"/>"
                        + "</rsb:script>");

        schema.put("SYS_EXTENSIONCOLUMNS.RSD",
                "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                        + "  <rsb:info title=\"sys_extensionColumns\" description=\"A list of extension columns\" other:isinternal=\"true\">"
                        + "    <attr name=\"NextPageToken\" xs:type=\"string\" columnsize=\"255\" description=\"The token of the next page data.\" other:extension=\"api_call\" />"
                        + "  </rsb:info>" + "</rsb:script>");

    }
    static {
        Hashtable<String, String> schema;

        schema = new Hashtable<String, String>();
        // GRAPHQL is also an upper-case literal, so it matches the lookup key directly. This block
        // fills the largest table with twenty entries: thirteen table scripts, SYS_CONNECT.RSD,
        // two OAuth scripts and the four SYS_ scripts.
        schemasByApi.put("GRAPHQL", schema);

        // One builder serves every multi-part script in this block. Each script is stored with
        // toString, then setLength(0) empties the builder, so the next script starts without
        // leftover text from the one before.
        StringBuilder tmp = new StringBuilder();
        tmp.append(
                "<api:script xmlns:api=\"http://apiscript.com/ns?v1\" xmlns:xs=\"http://www.cdata.com/ns/rsbscript/2\" xmlns:other=\"http://apiscript.com/ns?v1\">");
        // paginationobjects has one entry per nested object, here boards and activity_logs. Each
        // entry sets limit as pageSizeArgumentName, page as offsetArgumentName, '1' as the
        // default, Offset as paginationType and False for isConnection. The same five-key pattern
        // recurs in most scripts below, so a change to paging arguments has to be copied into each
        // one.
        tmp.append(
                "   <api:info title=\"ActivityLogs\" description=\"The board log events.\" other:paginationobjects=\"{'boards':{'pageSizeArgumentName':'limit','offsetArgumentName':'page','offsetArgumentDefaultValue':'1','paginationType':'Offset','isConnection':'False'},'activity_logs':{'pageSizeArgumentName':'limit','offsetArgumentName':'page','offsetArgumentDefaultValue':'1','paginationType':'Offset','isConnection':'False'}}\" other:possiblepaths=\"{'path':'/boards/activity_logs'}\" other:objectsFieldsCosts=\"{'boards':{'cost':'10','multiplier':'pageSize','activity_logs':{'cost':'10','multiplier':'pageSize'}}}\">");
        tmp.append(
                "    <attr   name=\"Id\"          key=\"true\"   xs:type=\"string\"     other:relativepath=\"id\"           description=\"The ID of the activity log event.\"                                                                                                                                                                      />");
        // Id and BoardId both read relativepath id. BoardId alone carries other:depth="1", the ids
        // filter with = and IN, and the [Int] argument type.
        tmp.append(
                "     <attr   name=\"BoardId\"                  xs:type=\"long\"       other:relativepath=\"id\"           description=\"The unique identifier of the board.\"                         other:argumentType=\"[Int]\"             other:filter=\"ids:=,IN\"                                  references=\"Boards.id\"   other:depth=\"1\"   />");
        tmp.append(
                "     <attr   name=\"AccountId\"                xs:type=\"string\"     other:relativepath=\"account_id\"   description=\"The account ID that initiated the event.\"                                                                                                                                                               />");
        // UserId's tag continues in the next append, which adds references="Users.Id" and the
        // closing />. Its filter name user_ids pairs with the = and IN operators.
        tmp.append(
                "     <attr   name=\"UserId\"                   xs:type=\"int\"        other:relativepath=\"user_id\"      description=\"The user ID of the user who initiated the event.\"            other:argumentType=\"[Int]\"             other:filter=\"user_ids:=,IN\"                       ");
        tmp.append("         references=\"Users.Id\"                      />");

        // CreatedAt's filter value holds two name:operators pairs separated by a semicolon: from
        // with > and >=, and to with < and <=. Other attrs use a single name:operators pair.
        tmp.append(
                "    <attr   name=\"CreatedAt\"                xs:type=\"datetime\"   other:relativepath=\"created_at\"   description=\"The time of the event.\"                                      other:argumentType=\"ISO8601DateTime\"   other:filter=\"from:>,>=;to:<,<=\"                                                                    />");
        tmp.append(
                "     <attr   name=\"Data\"                     xs:type=\"string\"     other:relativepath=\"data\"         description=\"The item's column values in string form.\"                                                                                                                                                               />");
        tmp.append(
                "     <attr   name=\"Entity\"                   xs:type=\"string\"     other:relativepath=\"entity\"       description=\"The entity of the event that was changed (pulse / board).\"                                                                                                                                              />");
        tmp.append(
                "     <attr   name=\"Event\"                    xs:type=\"string\"     other:relativepath=\"event\"        description=\"The action that took place.\"                                                                                                                                                                            />");
        // ColumnId, GroupId and ItemId read plural relative paths: column_ids, group_ids and
        // item_ids. Each carries other:mirror="true", and they are the only mirrored attrs in this
        // script.
        tmp.append(
                "     <attr   name=\"ColumnId\"                 xs:type=\"string\"     other:relativepath=\"column_ids\"   description=\"Column id to filter.\"                                        other:argumentType=\"[String]\"          other:filter=\"column_ids:=,IN\"     other:mirror=\"true\"                                              />");
        tmp.append(
                "     <attr   name=\"GroupId\"                  xs:type=\"string\"     other:relativepath=\"group_ids\"    description=\"Group id to filter.\"                                         other:argumentType=\"[String]\"          other:filter=\"group_ids:=,IN\"      other:mirror=\"true\"                                        ");
        // Closes GroupId, whose attributes end in the previous append.
        tmp.append("       />");
        tmp.append(
                "     <attr   name=\"ItemId\"                   xs:type=\"long\"       other:relativepath=\"item_ids\"     description=\"Item id to filter.\"                                          other:argumentType=\"[Int]\"             other:filter=\"item_ids:=,IN\"       other:mirror=\"true\"                                              />");
        tmp.append("   </api:info>");
        tmp.append("   <api:script method=\"GET\">");
        tmp.append("     <api:push op=\"mondayadoSelect\" />");
        tmp.append("   </api:script>");
        tmp.append(" </api:script>");

        // A GRAPHQL instance finds this text with getScript("ActivityLogs.rsd"), because the name
        // becomes ACTIVITYLOGS.RSD before lookup.
        schema.put("ACTIVITYLOGS.RSD", tmp.toString());
        tmp.setLength(0);

        tmp.append(
                "<api:script xmlns:api=\"http://apiscript.com/ns?v1\" xmlns:xs=\"http://www.cdata.com/ns/rsbscript/2\" xmlns:other=\"http://apiscript.com/ns?v1\">");
        // Assets has possiblepaths but neither paginationobjects nor objectsFieldsCosts, unlike
        // ActivityLogs above.
        tmp.append(
                "   <api:info title=\"Assets\" description=\"Get a collection of assets by ids.\" other:possiblepaths=\"{'path':'/assets'}\">");
        // Id's argumentType is [Int]! with a trailing exclamation mark. The Id attrs of Boards,
        // Items, Tags, Teams and Users use plain [Int].
        tmp.append(
                "    <attr   name=\"Id\"                 key=\"true\"   xs:type=\"int\"        description=\"The file's unique identifier.\"                                             other:relativepath=\"id\"                  other:filter=\"ids:=,IN\"   other:depth=\"1\"   other:argumentType=\"[Int]!\"                           />");
        tmp.append(
                "     <attr   name=\"Name\"                            xs:type=\"string\"     description=\"The file's name.\"                                                          other:relativepath=\"name\"                                                                                                                  />");
        tmp.append(
                "     <attr   name=\"CreatedAt\"                       xs:type=\"datetime\"   description=\"The file's creation date.\"                                                 other:relativepath=\"created_at\"                                                                                                            />");
        tmp.append(
                "     <attr   name=\"FileExtension\"                   xs:type=\"string\"     description=\"The file's extension.\"                                                     other:relativepath=\"file_extension\"                                                                                                        />");
        tmp.append(
                "     <attr   name=\"FileSize\"                        xs:type=\"int\"        description=\"The file's size in bytes.\"                                                 other:relativepath=\"file_size\"                                                                                                             />");
        // The literal breaks inside the attribute name other:relativepath. Appends only
        // concatenate, so the stored text reads other:relativepath="original_geometry" unbroken,
        // and the two halves must be edited together.
        tmp.append(
                "     <attr   name=\"OriginalGeometry\"                xs:type=\"string\"     description=\"The original geometry of the asset.\"                                       other:r");
        tmp.append("elativepath=\"original_geometry\"                                                                                                     />");
        tmp.append(
                "     <attr   name=\"PublicUrl\"                       xs:type=\"string\"     description=\"The public url to the asset, valid for 1 hour.\"                            other:relativepath=\"public_url\"                                                                                                            />");
        // UploadedById reads the nested path uploaded_by/id. Nested fields are written with
        // slashes throughout these scripts, as in top_group/id and account/plan/tier.
        tmp.append(
                "     <attr   name=\"UploadedById\"                    xs:type=\"int\"        description=\"The user's unique identifier.\"                                             other:relativepath=\"uploaded_by/id\"                                                                                references=\"Users.Id\"   />");
        tmp.append(
                "     <attr   name=\"Url\"                             xs:type=\"string\"     description=\"The url to view the asset.\"                                                other:relativepath=\"url\"                                                                                                                   />");
        tmp.append(
                "     <attr   name=\"UrlThumbnail\"                    xs:type=\"string\"     description=\"The url to view the asset in thumbnail mode. Only available for images.\"   other:relativepath=\"url_thumbnail\"                                                                                                         />");
        tmp.append("   </api:info>");
        tmp.append("   <api:script method=\"GET\">");
        tmp.append("     <api:push op=\"mondayadoSelect\" />");
        tmp.append("   </api:script>");
        tmp.append(" </api:script>");

        schema.put("ASSETS.RSD", tmp.toString());
        tmp.setLength(0);

        // Written as a single concatenated literal while the builder is empty, since it was
        // cleared just before and is not touched here. This info element carries
        // other:ishidden="true", and its objectsFieldsCosts nests items under boards.
        schema.put("BOARDITEMSINTERNAL.RSD",
                "<api:script xmlns:api=\"http://apiscript.com/ns?v1\" xmlns:xs=\"http://www.cdata.com/ns/rsbscript/2\" xmlns:other=\"http://apiscript.com/ns?v1\">"
                        + "   <api:info title=\"BoardItemsInternal\" other:ishidden=\"true\" description=\"Get a collection of board and item IDs. This view is for internal usage only.\" other:possiblepaths=\"{'path':'/boards/items'}\" other:paginationobjects=\"{'items':{'pageSizeArgumentName':'limit','offsetArgumentName':'page','offsetArgumentDefaultValue':'1','paginationType':'Offset','isConnection':'False'}}\" other:objectsFieldsCosts=\"{'boards':{'cost':'10','items':{'cost':'10','multiplier':'pageSize'}}}\">"
                        + "    <attr   name=\"BoardId\"   key=\"true\"   xs:type=\"long\"   description=\"The unique identifier of the board.\"   other:relativepath=\"id\"   other:depth=\"1\"   other:filter=\"ids:=\"   other:argumentType=\"[Int]\"   />"
                        + "     <attr   name=\"ItemId\"    key=\"true\"   xs:type=\"long\"   description=\"The item's unique identifier.\"         other:relativepath=\"id\"                                                                         />"
                        + "   </api:info>" + "   <api:script method=\"GET\">"
                        + "     <api:push op=\"mondayadoSelect\" />"
                        + "   </api:script>" + " </api:script>");

        tmp.append(
                "<api:script xmlns:api=\"http://apiscript.com/ns?v1\" xmlns:xs=\"http://www.cdata.com/ns/rsbscript/2\" xmlns:other=\"http://apiscript.com/ns?v1\">");
        // objectsFieldsCosts nests a cost, and in most cases a multiplier, per field under boards.
        // items_count has cost '5000' and no multiplier, tags has multiplier '1000', and top_group
        // and workspace have multiplier '1'. The braces and single quotes must stay balanced,
        // because the whole value is one attribute string.
        tmp.append(
                "   <api:info title=\"Boards\" description=\"Get a collection of boards.\" other:possiblepaths=\"{'path':'/boards'}\" other:paginationobjects=\"{'boards':{'pageSizeArgumentName':'limit','offsetArgumentName':'page','offsetArgumentDefaultValue':'1','paginationType':'Offset','isConnection':'False'}}\" other:objectsFieldsCosts=\"{'boards':{'cost':'10','multiplier':'pageSize','items_count':{'cost':'5000'},'tags':{'cost':'10','multiplier':'1000'},'top_group':{'cost':'1','multiplier':'1'},'workspace':{'cost':'10','multiplier':'1'}}}\">");
        tmp.append(
                "    <attr   name=\"Id\"                     key=\"true\"   xs:type=\"long\"       description=\"The unique identifier of the board.\"                                       other:relativepath=\"id\"                      other:filter=\"ids:=,IN\"       other:argumentType=\"[Int]\"                               />");
        // TopGroupId references Groups.Id, and GROUPS.RSD in this same table declares an Id attr
        // with key="true".
        tmp.append(
                "     <attr   name=\"TopGroupId\"                          xs:type=\"string\"     description=\"The group's unique identifier.\"                                            other:relativepath=\"top_group/id\"                                                                           references=\"Groups.Id\"  />");
        tmp.append(
                "     <attr   name=\"Name\"                                xs:type=\"string\"     description=\"The board's name.\"                                                         other:relativepath=\"name\"                                                                                                           />");
        tmp.append(
                "     <attr   name=\"ItemsCount\"                          xs:type=\"int\"        description=\"The number of items on the board.\"                                         other:relativepath=\"items_count\"                                                                                                    />");
        // The attribute name description is split as descri and ption across two appends.
        // Concatenation rejoins it, so the stored attribute name is whole.
        tmp.append(
                "     <attr   name=\"Description\"                         xs:type=\"string\"     descri");
        tmp.append("ption=\"The board's description.\"                                                  other:relativepath=\"description\"                                                                                                    />");
        tmp.append(
                "     <attr   name=\"UpdatedAt\"                           xs:type=\"datetime\"   description=\"The last time the board was updated at.\"                                   other:relativepath=\"updated_at\"                                                                                                     />");
        // Apart from Id, BoardKind and State are the only Boards attrs with a filter. Both allow =
        // alone and use the argument types BoardKind and State.
        tmp.append(
                "     <attr   name=\"BoardKind\"                           xs:type=\"string\"     description=\"The board's kind (public / private / share).\"                              other:relativepath=\"board_kind\"              other:filter=\"board_kind:=\"   other:argumentType=\"BoardKind\"                           />");
        tmp.append(
                "     <attr   name=\"BoardFolderId\"                       xs:type=\"int\"        description=\"The board's folder unique identifier.\"                                     other:relativepath=\"board_folder_id\"                                                                                                />");
        tmp.append(
                "     <attr   name=\"Communication\"                       xs:type=\"string\"     description=\"Get the board communication value - typically meeting ID.\"                 other:relativepath=\"communication\"                                                                                                  />");
        tmp.append(
                "     <attr   name=\"Permissions\"                         xs:type=\"string\"     description=\"The board's permissions.\"                                                  other:relativepath=\"permissions\"                                                                                                    />");
        tmp.append(
                "     <attr   name=\"Pos\"                                 xs:type=\"string\"     description=\"The board's position.\"                                                     other:relativepath=\"pos\"                                            ");
        // Closes the Pos element, whose attributes end in the previous append.
        tmp.append(
                "                                                                />");
        // TagsIds reads the single path tags/id for a list of tags, which the description calls
        // comma separated.
        tmp.append(
                "     <attr   name=\"TagsIds\"                             xs:type=\"string\"     description=\"A comma separated list of the tags' unique identifiers.\"                   other:relativepath=\"tags/id\"                                                                                                        />");
        tmp.append(
                "     <attr   name=\"State\"                               xs:type=\"string\"     description=\"The board's state (all / active / archived / deleted).\"                    other:relativepath=\"state\"                   other:filter=\"state:=\"        other:argumentType=\"State\"                               />");
        tmp.append(
                "     <attr   name=\"WorkspaceId\"                         xs:type=\"int\"        description=\"The board's workspace unique identifier (null for main workspace).\"        other:relativepath=\"workspace/id\"                                                                                                   />");
        tmp.append(
                "     <attr   name=\"WorkspaceName\"                       xs:type=\"string\"     description=\"The board's workspace name.\"                                               other:relativepath=\"workspace/name\"                                                                                                 />");
        tmp.append(
                "     <attr   name=\"WorkspaceKind\"                       xs:type=\"string\"     description=\"Will return Open for Open Workspaces, and Closed for Closed Workspaces.\"   other:relativepath=\"workspace/kind\"                                                                                                 />");
        tmp.append(
                "     <attr   name=\"WorkspaceDescription\"                xs:type=\"string\"     description=\"The board's workspace description.\"                                        other:relativepath=\"workspace/description\"                                                                                          />");
        tmp.append("   </api:info>");
        tmp.append("   <api:script method=\"GET\">");
        tmp.append("     <api:push op=\"mondayadoSelect\" />");
        // The closing tag of the GET script element is split into "<" and "/api:script>". Only the
        // two appends together produce it, and dropping either leaves the document unbalanced.
        tmp.append("   <");
        tmp.append("/api:script>");
        tmp.append(" </api:script>");

        // BOARDS.RSD holds the Boards table that the references values Boards.Id and Boards.id in
        // other scripts of this block name.
        schema.put("BOARDS.RSD", tmp.toString());
        tmp.setLength(0);

        // Another single-literal script. Its Type attr uses argumentType String without brackets
        // and a filter that allows only =, while BoardId takes the list-typed [Int] with = and IN.
        schema.put("BOARDVIEWS.RSD",
                "<api:script xmlns:api=\"http://apiscript.com/ns?v1\" xmlns:xs=\"http://www.cdata.com/ns/rsbscript/2\" xmlns:other=\"http://apiscript.com/ns?v1\">"
                        + "   <api:info title=\"BoardViews\" description=\"The board's views.\" other:paginationobjects=\"{'boards':{'pageSizeArgumentName':'limit','offsetArgumentName':'page','offsetArgumentDefaultValue':'1','paginationType':'Offset','isConnection':'False'}}\" other:possiblepaths=\"{'path':'/boards/views'}\" other:objectsFieldsCosts=\"{'boards':{'cost':'10','multiplier':'pageSize','views':{'cost':'10','multiplier':'1000'}}}\">"
                        + "    <attr   name=\"Id\"         xs:type=\"string\"   key=\"true\"   description=\"The view's unique identifier.\"           other:relativepath=\"id\"                                                                                                               />"
                        + "     <attr   name=\"BoardId\"    xs:type=\"long\"                  description=\"The unique identifier of the board.\"     other:relativepath=\"id\"             other:argumentType=\"[Int]\"    other:filter=\"ids:=,IN\"   references=\"Boards.Id\"  other:depth=\"1\"   />"
                        + "     <attr   name=\"Name\"       xs:type=\"string\"                description=\"The view's name.\"                        other:relativepath=\"name\"                                                                                                             />"
                        + "     <attr   name=\"Settings\"   xs:type=\"string\"                description=\"The view's settings in a string form.\"   other:relativepath=\"settings_str\"                                                                                                     />"
                        + "     <attr   name=\"Type\"       xs:type=\"string\"                description=\"The view's type.\"                        other:relativepath=\"type\"           other:argumentType=\"String\"   other:filter=\"type:=\"                                               />"
                        + "   </api:info>" + "   <api:script method=\"GET\">"
                        + "     <api:push op=\"mondayadoSelect\" />"
                        + "   </api:script>" + " </api:script>");

        tmp.append(
                "<api:script xmlns:api=\"http://apiscript.com/ns?v1\" xmlns:xs=\"http://www.cdata.com/ns/rsbscript/2\" xmlns:other=\"http://apiscript.com/ns?v1\">");
        // objectsFieldsCosts gives columns a cost and a multiplier of '1'. The views, groups and
        // tags entries under boards use a multiplier of '1000'.
        tmp.append(
                "   <api:info title=\"Columns\" description=\"The board's visible columns.\" other:paginationobjects=\"{'boards':{'pageSizeArgumentName':'limit','offsetArgumentName':'page','offsetArgumentDefaultValue':'1','paginationType':'Offset','isConnection':'False'}}\" other:possiblepaths=\"{'path':'/boards/columns'}\" other:objectsFieldsCosts=\"{'boards':{'cost':'10','multiplier':'pageSize','columns':{'cost':'1','multiplier':'1'}}}\">");
        tmp.append(
                "    <attr   name=\"Id\"         key=\"true\"   xs:type=\"string\"   description=\"The column's identifier, unique only to its board.\"   other:relativepath=\"id\"             other:filter=\"ids:=,IN\"   other:argumentType=\"[String]\"                                              />");
        // Id and BoardId both carry key="true", as in GROUPS.RSD. They share the ids filter name
        // but differ in argument type: [String] for the column and [Int] for the board.
        tmp.append(
                "     <attr   name=\"BoardId\"    key=\"true\"   xs:type=\"long\"     description=\"The unique identifier of the board.\"                  other:relativepath=\"id\"             other:filter=\"ids:=,IN\"   other:argumentType=\"[Int]\"      other:depth=\"1\"   references=\"Boards.id\"   />");
        tmp.append(
                "     <attr   name=\"Archived\"                xs:type=\"bool\"     description=\"Whether or not the column is archived.\"               other:relativepath=\"archived\"                                                                                                            />");
        tmp.append(
                "     <attr   name=\"Settings\"                xs:type=\"string\"   description=\"The column's settings in a string form.\"              other:relativepath=\"settings_str\"                                                                                                        />");
        tmp.append(
                "     <attr   name=\"Title\"                   xs:type=\"string\"   description=\"The column's title.\"                                  other:relativepath=\"title\"                                                                                                               />");
        tmp.append("     <attr   name=\"Type\"  ");
        // Completes the Type element begun in the previous append, which ends right after the name
        // attribute.
        tmp.append(
                "                  xs:type=\"string\"   description=\"The column's type.\"                                   other:relativepath=\"type\"                                                                                                                />");
        tmp.append(
                "     <attr   name=\"Width\"                   xs:type=\"int\"      description=\"The column's width.\"                                  other:relativepath=\"width\"                                                                                                               />");
        tmp.append("   </api:info>");
        tmp.append("   <api:script method=\"GET\">");
        tmp.append("     <api:push op=\"mondayadoSelect\" />");
        tmp.append("   </api:script>");
        tmp.append(" </api:script>");

        schema.put("COLUMNS.RSD", tmp.toString());
        tmp.setLength(0);

        tmp.append(
                "<api:script xmlns:api=\"http://apiscript.com/ns?v1\" xmlns:xs=\"http://www.cdata.com/ns/rsbscript/2\" xmlns:other=\"http://apiscript.com/ns?v1\">");
        // ColumnValues pages over items, not boards, and its possiblepaths is
        // /items/column_values.
        tmp.append(
                "   <api:info title=\"ColumnValues\" description=\"The item's column values.\" other:paginationobjects=\"{'items':{'pageSizeArgumentName':'limit','offsetArgumentName':'page','offsetArgumentDefaultValue':'1','paginationType':'Offset','isConnection':'False'}}\" other:possiblepaths=\"{'path':'/items/column_values'}\" other:objectsFieldsCosts=\"{'items':{'cost':'10','multiplier':'pageSize','column_values':{'cost':'10','multiplier':'1'}}}\">");
        tmp.append(
                "    <attr   name=\"Id\"               key=\"true\"   xs:type=\"string\"   description=\"The column's unique identifier.\"              other:relativepath=\"id\"                other:filter=\"ids:=,IN\"   other:argumentType=\"[String]\"                                             />");
        // In this script ItemId, not a BoardId, carries the depth and a references value, here
        // Items.Id.
        tmp.append(
                "     <attr   name=\"ItemId\"           key=\"true\"   xs:type=\"long\"     description=\"The item's unique identifier.\"                other:relativepath=\"id\"                other:filter=\"ids:=,IN\"   other:argumentType=\"[Int]\"      other:depth=\"1\"   references=\"Items.Id\"   />");
        tmp.append(
                "     <attr   name=\"AdditionalInfo\"                xs:type=\"string\"   description=\"The column value's additional information.\"   other:relativepath=\"additional_info\"                                                                                                       />");
        tmp.append(
                "     <attr   name=\"Text\"                          xs:type=\"string\"   description=\"The column's textual value in string form.\"   other:relativepath=\"text\"                                                                                                                  />");
        tmp.append(
                "     <attr   name=\"Title\"                         xs:type=\"string\"   description=\"The column's title.\"                          other:relativepath=\"title\"                                                                                                                 />");
        tmp.append(
                "     <attr   name=\"Type\"                          xs:type=\"string\"   description=\"The column's type.\"                           other:relativepath=\"type\"                                                                                                                  />");
        tmp.append(
                "     <attr   name=\"Value\"                         xs:type=\"string\"   description=\"The column's value in json format.\"           other:relativepath=\"value\"                                                                                                                 />");
        tmp.append("   </api:info>");
        tmp.append("   <api:script method=\"GET\">");
        tmp.append("     <api:push op=\"mondayadoSelect\" />");
        tmp.append("   </api:script>");
        tmp.append(" </api:script>");

        schema.put("COLUMNVALUES.RSD", tmp.toString());
        tmp.setLength(0);

        tmp.append(
                "<api:script xmlns:api=\"http://apiscript.com/ns?v1\" xmlns:xs=\"http://www.cdata.com/ns/rsbscript/2\" xmlns:other=\"http://apiscript.com/ns?v1\">");
        tmp.append(
                "   <api:info title=\"Groups\" description=\"The board's visible groups.\" other:paginationobjects=\"{'boards':{'pageSizeArgumentName':'limit','offsetArgumentName':'page','offsetArgumentDefaultValue':'1','paginationType':'Offset','isConnection':'False'}}\" other:possiblepaths=\"{'path':'/boards/groups'}\" other:objectsFieldsCosts=\"{'boards':{'cost':'10','multiplier':'pageSize','groups':{'cost':'10','multiplier':'1000'}}}\">");
        tmp.append(
                "    <attr   name=\"Id\"         key=\"true\"   xs:type=\"string\"   description=\"The group's unique identifier.\"          other:relativepath=\"id\"         other:filter=\"ids:=,IN\"   other:argumentType=\"[String]\"                                              />");
        tmp.append(
                "     <attr   name=\"BoardId\"    key=\"true\"   xs:type=\"long\"     description=\"The unique identifier of the board.\"     other:relativepath=\"id\"         other:filter=\"ids:=,IN\"   other:argumentType=\"[Int]\"      other:depth=\"1\"   references=\"Boards.Id\"   />");
        tmp.append(
                "     <attr   name=\"Archived\"                xs:type=\"bool\"     description=\"Whether or not the group is archived.\"   other:relativepath=\"archived\"                                                                                                        />");
        tmp.append(
                "     <attr   name=\"Color\"                   xs:type=\"string\"   description=\"The group's color.\"                      other:relativepath=\"color\"                                                                                                           />");
        tmp.append(
                "     <attr   name=\"Deleted\"                 xs:type=\"bool\"     description=\"Whether or not the group is deleted.\"    other:relativepath=\"deleted\"                                                                                                         />");
        tmp.append(
                "     <attr   name=\"Position\"                xs:type=\"string\"   description=\"The group's position in the boar");
        // The description text breaks inside the last word. The stored value reads "The group's
        // position in the board." as one sentence.
        tmp.append("d.\"      other:relativepath=\"position\"                                                                                                        />");
        tmp.append(
                "     <attr   name=\"Title\"                   xs:type=\"string\"   description=\"The group's title.\"                      other:relativepath=\"title\"                                                                                                           />");
        tmp.append("   </api:info>");
        tmp.append("   <api:script method=\"GET\">");
        tmp.append("     <api:push op=\"mondayadoSelect\" />");
        tmp.append("   </api:script>");
        tmp.append(" </api:script>");

        schema.put("GROUPS.RSD", tmp.toString());
        tmp.setLength(0);

        tmp.append(
                "<api:script xmlns:api=\"http://apiscript.com/ns?v1\" xmlns:xs=\"http://www.cdata.com/ns/rsbscript/2\" xmlns:other=\"http://apiscript.com/ns?v1\">");
        // Items declares three pagination objects and two paths. The default is /items, and
        // /items_by_multiple_column_values is nested under BoardId, ColumnId and ColumnValue.
        // Those three names match the attrs below that carry isPathFilter="true". ColumnType also
        // carries isPathFilter but is not part of that nesting.
        tmp.append(
                "   <api:info title=\"Items\" description=\"Get a collection of items.\" other:paginationobjects=\"{'items':{'pageSizeArgumentName':'limit','offsetArgumentName':'page','offsetArgumentDefaultValue':'1','paginationType':'Offset','isConnection':'False'},'items_by_column_values':{'pageSizeArgumentName':'limit','offsetArgumentName':'page','offsetArgumentDefaultValue':'1','paginationType':'Offset','isConnection':'False'},'items_by_multiple_column_values':{'pageSizeArgumentName':'limit','offsetArgumentName':'page','offsetArgumentDefaultValue':'1','paginationType':'Offset','isConnection':'False'}}\" other:possiblepaths=\"{'path':'/items','BoardId':{'ColumnId':{'ColumnValue':{'path':'/items_by_multiple_column_values'}}}}\" other:objectsFieldsCosts=\"{'items':{'cost':'10','multiplier':'pageSize','board':{'cost':'10','multiplier':'1'},'group':{'cost':'10','multiplier':'1'},'assets':{'cost':'10','multiplier':'1000'}},'items_by_multiple_column_values':{'cost':'100000','multiplier':'1','board':{'cost':'10','multiplier':'1'},'group':{'cost':'10','multiplier':'1'},'assets':{'cost':'10','multiplier':'1000'}}}\">");
        tmp.append(
                "    <attr   name=\"Id\"            key=\"true\"   xs:type=\"long\"       description=\"The item's unique identifier.\"                                                   other:relativepath=\"id\"           other:filter=\"ids:=,IN\"             other:argumentType=\"[Int]\"                                                                                                                  />");
        // BoardId uses Int! with a single board_id filter allowing only =, unlike the list-typed
        // [Int] board filters in other scripts. Its tag closes in the next append.
        tmp.append(
                "     <attr   name=\"BoardId\"                    xs:type=\"long\"       description=\"The unique identifier of the board.\"                                             other:relativepath=\"board/id\"     other:filter=\"board_id:=\"           other:argumentType=\"Int!\"        other:isPathFilter=\"true\"   references=\"Boards.Id\"                          ");
        tmp.append(
                "                               />");
        tmp.append(
                "     <attr   name=\"CreatorId\"                  xs:type=\"string\"     description=\"The unique identifier of the item creator.\"                                      other:relativepath=\"creator_id\"                                                                                                    references=\"Users.Id\"                                                          />");
        tmp.append(
                "     <attr   name=\"GroupId\"                    xs:type=\"string\"     description=\"The group's unique identifier.\"                                                  other:relativepath=\"group/id\"                                                                                                      references=\"Groups.Id\"                                                         />");
        // CreatedAt carries other:orderBy="newest_first", as does CreatedAt in USERS.RSD. No other
        // attr in this table has an orderBy.
        tmp.append(
                "     <attr   name=\"CreatedAt\"                  xs:type=\"datetime\"   description=\"The item's create date.\"                                                         other:relativepath=\"created_at\"                                                                                                                                                    other:orderBy=\"newest_first\"   />");
        tmp.append(
                "     <attr   name=\"Name\"                       xs:type=\"string\"     description=\"The item's name.\"                                                                other:relativepath=\"name\"                                                                                                                                                                                         />");
        tmp.append(
                "     <attr   name=\"Email\"                      xs:type=\"string\"     description=\"The item's email.\"                                                               other:relativepath=\"email\"                                                                                                                                                                                        />");
        // The attribute name xs:type is split after xs. The stored text joins it back into
        // xs:type="string".
        tmp.append(
                "     <attr   name=\"State\"                      xs");
        tmp.append(
                ":type=\"string\"     description=\"The item's state (all / active / archived / deleted).\"                           other:relativepath=\"state\"                                                                                                                                                                                        />");
        tmp.append(
                "     <attr   name=\"UpdatedAt\"                  xs:type=\"datetime\"   description=\"The item's last update date.\"                                                    other:relativepath=\"updated_at\"                                                                                                                                                                                   />");
        tmp.append(
                "     <attr   name=\"AssetsIds\"                  xs:type=\"string\"     description=\"A comma separated list of the items' assets/files unique identifiers.\"           other:relativepath=\"assets/id\"                                                                                                                                                                                    />");
        // ColumnId has no relativepath, and ColumnValue and ColumnType below lack one too. All
        // three carry mirror="true" and isPathFilter="true".
        tmp.append(
                "     <attr   name=\"ColumnId\"                   xs:type=\"string\"     description=\"The column's unique identifier.\"                                                                                   other:filter=\"column_id:=\"          other:argumentType=\"String!\"     other:isPathFilter=\"true\"   references=\"Columns.Id\"   other:mirror=\"true\"                                  />");
        // ColumnValue's filter accepts = and IN with the argument type [String]!, the only list
        // type in this script with a trailing exclamation mark.
        tmp.append(
                "     <attr   name=\"ColumnValue\"                xs:type=\"string\"     description=\"The column values to search items by. You can use text values for the search.\"                                     other:filter=\"column_values:=,IN\"   other:argumentType=\"[String]!\"   other:isPathFilter=\"true\"                             other:mirror=\"true\"                                  />");
        tmp.append(
                "     <attr   name=\"ColumnType\"                 xs:type=\"string\"     description=\"The column type.\"                       ");
        // Completes ColumnType, whose name, type and description end in the previous append.
        tmp.append(
                "                                                                           other:filter=\"column_type:=\"        other:argumentType=\"String\"      other:isPathFilter=\"true\"                             other:mirror=\"true\"                                  />");
        tmp.append("   </api:info>");
        tmp.append("   <api:script method=\"GET\">");
        tmp.append("     <api:push op=\"mondayadoSelect\" />");
        tmp.append("   </api:script>");
        tmp.append(" </api:script>");

        schema.put("ITEMS.RSD", tmp.toString());
        tmp.setLength(0);

        // Same SYS_CONNECT.RSD text as in the AUDITLOG block. This is the GRAPHQL table, so the
        // put adds a new entry here.
        schema.put("SYS_CONNECT.RSD",
                "<rsb:script xmlns:rsb=\"http://www/rssbus/com/ns/rsbscript/2\">"
                        + "   <rsb:info title=\"Sys_Connect\" description=\"This is a system table that allows you to test a connection.\">"
                        + "   </rsb:info>"
                        + "   <rsb:push op=\"mondayadoTestConnection\" />"
                        + " </rsb:script>");

        // possiblepaths gives /tags by default and /boards/tags under an isPrivate key. The
        // IsPrivate attr declared below has no relativepath and carries default="false",
        // skipArgument and isPathFilter.
        schema.put("TAGS.RSD",
                "<api:script xmlns:api=\"http://apiscript.com/ns?v1\" xmlns:xs=\"http://www.cdata.com/ns/rsbscript/2\" xmlns:other=\"http://apiscript.com/ns?v1\">"
                        + "   <api:info title=\"Tags\" description=\"Get a collection of tags.\" other:possiblepaths=\"{'path':'/tags','isPrivate':{'path':'/boards/tags'}}\" other:paginationobjects=\"{'boards':{'pageSizeArgumentName':'limit','offsetArgumentName':'page','offsetArgumentDefaultValue':'1','paginationType':'Offset','isConnection':'False'}}\" other:objectsFieldsCosts=\"{'boards':{'cost':'10','multiplier':'pageSize','tags':{'cost':'10','multiplier':'1000'}},'tags':{'cost':'1','multiplier':'1'}}\">"
                        + "    <attr   name=\"Id\"          xs:type=\"int\"      key=\"true\"   description=\"The tag's unique identifier.\"         other:relativepath=\"id\"      other:filter=\"ids:=,IN\"      other:argumentType=\"[Int]\"                                                                                                   />"
                        + "     <attr   name=\"Color\"       xs:type=\"string\"                description=\"The tag's color.\"                     other:relativepath=\"color\"                                                                                                                                                             />"
                        + "     <attr   name=\"Name\"        xs:type=\"string\"                description=\"The tag's name.\"                      other:relativepath=\"name\"                                                                                                                                                              />"
                        + "     <attr   name=\"IsPrivate\"   xs:type=\"bool\"                  description=\"Whether or not the tag is private.\"                                other:filter=\"IsPrivate:=\"                                other:mirror=\"true\"   other:skipArgument=\"true\"   other:isPathFilter=\"true\"   default=\"false\"   />"
                        + "   </api:info>" + "   <api:script method=\"GET\">"
                        + "     <api:push op=\"mondayadoSelect\" />"
                        + "   </api:script>" + " </api:script>");

        // Teams has possiblepaths and objectsFieldsCosts but no paginationobjects. Its teams cost
        // uses a multiplier of '1000' rather than pageSize.
        schema.put("TEAMS.RSD",
                "<api:script xmlns:api=\"http://apiscript.com/ns?v1\" xmlns:xs=\"http://www.cdata.com/ns/rsbscript/2\" xmlns:other=\"http://apiscript.com/ns?v1\">"
                        + "   <api:info title=\"Teams\" description=\"Get a collection of teams.\" other:possiblepaths=\"{'path':'/teams'}\" other:objectsFieldsCosts=\"{'teams':{'cost':'10','multiplier':'1000'}}\">"
                        + "    <attr   name=\"Id\"           xs:type=\"int\"      key=\"true\"   description=\"The team's unique identifier.\"                                                    other:relativepath=\"id\"            other:filter=\"ids:=,IN\"   other:argumentType=\"[Int]\"                           />"
                        + "     <attr   name=\"Name\"         xs:type=\"string\"                description=\"The team's name.\"                                                                 other:relativepath=\"name\"                                                                                         />"
                        + "     <attr   name=\"PictureUrl\"   xs:type=\"string\"                description=\"The team's picture url.\"                                                          other:relativepath=\"picture_url\"                                                                                  />"
                        + "   </api:info>" + "  <api:script method=\"GET\">"
                        + "     <api:push op=\"mondayadoSelect\" />"
                        + "   </api:script>" + " </api:script>");

        tmp.append(
                "<api:script xmlns:api=\"http://apiscript.com/ns?v1\" xmlns:xs=\"http://www.cdata.com/ns/rsbscript/2\" xmlns:other=\"http://apiscript.com/ns?v1\">");
        // Updates pages on the updates object. In objectsFieldsCosts, the nested replies field has
        // cost '7' and multiplier '1'.
        tmp.append(
                "   <api:info title=\"Updates\" description=\"Get a collection of updates.\" other:paginationobjects=\"{'updates':{'pageSizeArgumentName':'limit','offsetArgumentName':'page','offsetArgumentDefaultValue':'1','paginationType':'Offset','isConnection':'False'}}\" other:possiblepaths=\"{'path':'/updates'}\" other:objectsFieldsCosts=\"{'updates':{'cost':'10','multiplier':'pageSize','replies':{'cost':'7','multiplier':'1'}}}\">");
        tmp.append(
                "    <attr   name=\"Id\"          key=\"true\"   xs:type=\"string\"     description=\"The update's unique identifier.\"                                           other:relativepath=\"id\"                                                                                                                                                                                 />");
        tmp.append(
                "     <attr   name=\"Body\"                     xs:type=\"string\"     description=\"The update's html formatted body.\"                                         other:relativepath=\"body\"                                                                                                                                                                               />");
        tmp.append(
                "     <attr   name=\"CreatedAt\"                xs:type=\"datetime\"   description=\"The update's creation date.\"                                               other:relativepath=\"created_at\"                                                                                                                                                                         />");
        tmp.append(
                "     <attr   name=\"CreatorId\"                xs:type=\"string\"     description=\"The unique identifier of the update creator.\"                              other:relativepath=\"creator_id\"   references=\"Users.Id\"                                                                                                                         ");
        // Closes CreatorId, whose references value ends the previous append.
        tmp.append(
                "                        />");
        tmp.append(
                "     <attr   name=\"ItemId\"                   xs:type=\"string\"     description=\"The update's item ID.\"                                                     other:relativepath=\"item_id\"                                                                                                                                                                            />");
        tmp.append(
                "     <attr   name=\"TextBody\"                 xs:type=\"string\"     description=\"The update's text body.\"                                                   other:relativepath=\"text_body\"                                                                                                                                                                          />");
        tmp.append(
                "     <attr   name=\"UpdatedAt\"                xs:type=\"date\"       description=\"The update's last edit date.\"                                              other:relativepath=\"updated_at\"                                                                                                                                                                         />");
        tmp.append(
                "     <attr   name=\"AssetsIds\"                xs:type=\"string\"     description=\"A comma separated list of the update's assets/files unique identifiers.\"   other:relativepath=\"assets/id\"                                                                                                                                                                          />");
        // Each \\\\r\\\\n in the Java source becomes two backslashes followed by r, then two
        // backslashes followed by n, in the stored text. The fragment value therefore contains
        // those characters and no real line breaks.
        tmp.append(
                "     <attr   name=\"Replies\"                  xs:type=\"string\"     description=\"The update's replies.\"                                                     other:relativepath=\"replies\"                              other:fragment=\"fragment UpdateReplies on Reply {  id \\\\r\\\\n creator_id \\\\r\\\\n created_at \\\\r\\\\n text_body \\\\r\\\\n updated_at \\\\r\\\\n body }\"   />");
        tmp.append("   </api:info>");
        tmp.append("   <api:script method=\"GET\">");
        tmp.append("     <api:push op=\"mondayadoSelect\" />");
        tmp.append("   </api:script>");
        tmp.append(" </api:script>");

        schema.put("UPDATES.RSD", tmp.toString());
        tmp.setLength(0);

        tmp.append(
                "<api:script xmlns:api=\"http://apiscript.com/ns?v1\" xmlns:xs=\"http://www.cdata.com/ns/rsbscript/2\" xmlns:other=\"http://apiscript.com/ns?v1\">");
        // possiblepaths uses /users by default and /teams/users under TeamsIds. This
        // paginationobjects entry is the only one that also sets pageSizeArgumentType and
        // offsetArgumentType, both to Int.
        tmp.append(
                "   <api:info title=\"Users\" description=\"Get a collection of users.\" other:possiblepaths=\"{'path':'/users', 'TeamsIds':{'path':'/teams/users'}}\" other:paginationobjects=\"{'users':{'pageSizeArgumentName':'limit','pageSizeArgumentType':'Int','offsetArgumentName':'page','offsetArgumentType':'Int','offsetArgumentDefaultValue':'1','paginationType':'Offset','isConnection':'False'}}\" other:objectsFieldsCosts=\"{'users':{'cost':'10','multiplier':'pageSize','account':{'cost':'10','multiplier':'1','plan':{'cost':'10','multiplier':'1'}},'teams':{'cost':'10','multiplier':'1000'}},'teams':{'cost':'10','users':{'cost':'10','multiplier':'pageSize','account':{'cost':'10','multiplier':'1','plan':{'cost':'10','multiplier':'1'}}}}}\">");
        // Id places key="true" after its relativepath, unlike other scripts. XML gives attribute
        // order no meaning, so the stored element is equivalent either way.
        tmp.append(
                "    <attr   name=\"Id\"                            xs:type=\"int\"        description=\"The user's unique identifier.\"                                   other:relativepath=\"id\"                               key=\"true\"   other:filter=\"ids:=,IN\"      other:argumentType=\"[Int]\"                                                             />");
        // TeamsIds uses the same ids filter name, operators and [Int] type as Id, and references
        // Teams.Id from TEAMS.RSD.
        tmp.append(
                "     <attr   name=\"TeamsIds\"                      xs:type=\"string\"     description=\"A list of teams unique identifiers to which the user belongs.\"   other:relativepath=\"teams/id\"                                      other:filter=\"ids:=,IN\"      other:argumentType=\"[Int]\"                                     references=\"Teams.Id\"   />");
        tmp.append(
                "     <attr   name=\"Name\"                          xs:type=\"string\"     description=\"The user's name.\"                                                other:relativepath=\"name\"                                                                                                                                                              />");
        tmp.append(
                "     <attr   name=\"Phone\"                         xs:type=\"string\"     description=");
        // Continues the Phone element. The previous append ends right after description=, so this
        // one must begin with the opening quote.
        tmp.append(
                "\"The user's phone number.\"                                        other:relativepath=\"phone\"                                                                                                                                                             />");
        tmp.append(
                "     <attr   name=\"Birthday\"                      xs:type=\"date\"       description=\"The user's birthday.\"                                            other:relativepath=\"birthday\"                                                                                                                                                          />");
        tmp.append(
                "     <attr   name=\"CountryCode\"                   xs:type=\"string\"     description=\"The user's country code.\"                                        other:relativepath=\"country_code\"                                                                                                                                                      />");
        tmp.append(
                "     <attr   name=\"CreatedAt\"                     xs:type=\"datetime\"   description=\"The user's creation date.\"                                       other:relativepath=\"created_at\"                                                                                                 other:orderBy=\"newest_first\"                           />");
        tmp.append(
                "     <attr   name=\"Email\"                         xs:type=\"string\"     description=\"The user's email.\"                                               other:relativepath=\"email\"                                         other:filter=\"emails:=,IN\"   other:argumentType=\"[String]\"                                                          />");
        tmp.append(
                "     <attr   name=\"Enabled\"                       xs:type=\"bool\"       description=\"Whether or not the user is enabled.\"                             other:relativepath=\"enabled\"                                                                                                                                                           />");
        tmp.append(
                "     <attr   name=\"IsAdmin\" ");
        // Completes IsAdmin, whose name attribute alone sits in the previous append.
        tmp.append(
                "                      xs:type=\"bool\"       description=\"Whether or not the user is an account admin.\"                    other:relativepath=\"is_admin\"                                                                                                                                                          />");
        // IsGuest and IsPending both filter through the same kind argument of type UserKind,
        // allowing = only.
        tmp.append(
                "    <attr   name=\"IsGuest\"                       xs:type=\"bool\"       description=\"Whether or not the user is a guest.\"                             other:relativepath=\"is_guest\"                                      other:filter=\"kind:=\"        other:argumentType=\"UserKind\"                                                          />");
        tmp.append(
                "     <attr   name=\"IsPending\"                     xs:type=\"bool\"       description=\"Whether or not the user is a pending user\"                       other:relativepath=\"is_pending\"                                    other:filter=\"kind:=\"        other:argumentType=\"UserKind\"                                                          />");
        tmp.append(
                "     <attr   name=\"IsVerified\"                    xs:type=\"bool\"       description=\"Whether or not the user verified their email.\"                   other:relativepath=\"is_verified\"                                                                                                                                                       />");
        tmp.append(
                "     <attr   name=\"IsViewOnly\"                    xs:type=\"bool\"       description=\"Whether or not the user is a view only user.\"                    other:relativepath=\"is_view_only\"                                                                                                                                                      />");
        tmp.append(
                "     <attr   name=\"JoinDate\"                      xs:type=\"date\"       description=\"The date the user joined the account.\"                           other:relativepath=\"join_date\"                                                                                                                              ");
        // Closes JoinDate, whose attributes end in the previous append.
        tmp.append(
                "                           />");
        tmp.append(
                "     <attr   name=\"Location\"                      xs:type=\"string\"     description=\"The user's location.\"                                            other:relativepath=\"location\"                                                                                                                                                          />");
        tmp.append(
                "     <attr   name=\"MobilePhone\"                   xs:type=\"string\"     description=\"The user's mobile phone number.\"                                 other:relativepath=\"mobile_phone\"                                                                                                                                                      />");
        tmp.append(
                "     <attr   name=\"PhotoOriginal\"                 xs:type=\"string\"     description=\"The user's photo in the original size.\"                          other:relativepath=\"photo_original\"                                                                                                                                                    />");
        tmp.append(
                "     <attr   name=\"PhotoSmall\"                    xs:type=\"string\"     description=\"The user's photo in small size (150x150).\"                       other:relativepath=\"photo_small\"                                                                                                                                                       />");
        tmp.append(
                "     <attr   name=\"PhotoThumb\"                    xs:type=\"string\"     description=\"The user's photo in thumbnail size (100x100).\"                   other:relativepath=\"photo_thumb\"                                                                                                                                                       />");
        tmp.append(
                "     <attr   name=\"PhotoThumbSmall\"               xs:type=\"string\"     description=\"The user's photo in small thumbnail size (50x50).\"               other:relativepath=\"photo_thumb_small\"                                                                  ");
        // Closes PhotoThumbSmall. The spaces before /> are stored but carry no meaning in XML.
        tmp.append(
                "                                                                               />");
        tmp.append(
                "     <attr   name=\"PhotoTiny\"                     xs:type=\"string\"     description=\"The user's photo in tiny size (30x30).\"                          other:relativepath=\"photo_tiny\"                                                                                                                                                        />");
        tmp.append(
                "     <attr   name=\"TimeZoneIdentifier\"            xs:type=\"string\"     description=\"The user's timezone identifier.\"                                 other:relativepath=\"time_zone_identifier\"                                                                                                                                              />");
        tmp.append(
                "     <attr   name=\"Title\"                         xs:type=\"string\"     description=\"The user's title.\"                                               other:relativepath=\"title\"                                                                                                                                                             />");
        tmp.append(
                "     <attr   name=\"Url\"                           xs:type=\"string\"     description=\"The user's profile url.\"                                         other:relativepath=\"url\"                                                                                                                                                               />");
        tmp.append(
                "     <attr   name=\"UtcHoursDiff\"                  xs:type=\"int\"        description=\"The user's utc hours difference.\"                                other:relativepath=\"utc_hours_diff\"                                                                                                                                                    />");
        tmp.append(
                "     <attr   name=\"AccountFirstDayOfTheWeek\"      xs:type=\"string\"     description=\"The first day of the week for the account (sunday / monday)\"     other:relativepath=\"account/first_day_of_the_week\"  ");
        // Closes AccountFirstDayOfTheWeek, whose relativepath ends the previous append.
        tmp.append(
                "                                                                                                                                   />");
        tmp.append(
                "     <attr   name=\"AccountId\"                     xs:type=\"int\"        description=\"The account's unique identifier.\"                                other:relativepath=\"account/id\"                                                                                                                                                        />");
        tmp.append(
                "     <attr   name=\"AccountLogo\"                   xs:type=\"string\"     description=\"The account's logo.\"                                             other:relativepath=\"account/logo\"                                                                                                                                                      />");
        tmp.append(
                "     <attr   name=\"AccountName\"                   xs:type=\"string\"     description=\"The account's name.\"                                             other:relativepath=\"account/name\"                                                                                                                                                      />");
        tmp.append(
                "     <attr   name=\"AccountPlanMaxUsers\"           xs:type=\"int\"        description=\"The maximum users allowed in the plan.\"                          other:relativepath=\"account/plan/max_users\"                                                                                                                                            />");
        tmp.append(
                "     <attr   name=\"AccountPlanPeriod\"             xs:type=\"string\"     description=\"The plan's time period.\"                                         other:relativepath=\"account/plan/period\"                                                                                                                                               />");
        tmp.append(
                "     <attr   name=\"AccountPlanTier\"               xs:type=\"string\"     description=\"The plan's tier.\"                                                ot");
        // other:relativepath is broken after ot. Concatenation gives
        // other:relativepath="account/plan/tier" in the stored text.
        tmp.append(
                "her:relativepath=\"account/plan/tier\"                                                                                                                                                 />");
        tmp.append(
                "     <attr   name=\"AccountPlanVersion\"            xs:type=\"int\"        description=\"The plan's version.\"                                             other:relativepath=\"account/plan/version\"                                                                                                                                              />");
        tmp.append(
                "     <attr   name=\"AccountShowTimelineWeekends\"   xs:type=\"bool\"       description=\"Whether or not to show weekends in the timeline.\"                other:relativepath=\"account/show_timeline_weekends\"                                                                                                                                    />");
        tmp.append(
                "     <attr   name=\"AccountSlug\"                   xs:type=\"string\"     description=\"The account's slug.\"                                             other:relativepath=\"account/slug\"                                                                                                                                                      />");
        tmp.append(
                "     <attr   name=\"AccountTier\"                   xs:type=\"string\"     description=\"The account's tier.\"                                             other:relativepath=\"account/tier\"                                                                                                                                                      />");
        tmp.append("   </api:info>");
        tmp.append("   <api:script method=\"GET\">");
        tmp.append("     <api:push op=\"mondayadoSelect\" />");
        tmp.append("   </api:script>");
        tmp.append(" </api:script>");

        // USERS.RSD holds the Users table that Users.Id references name across this block, in
        // ActivityLogs, Assets, Items and Updates.
        schema.put("USERS.RSD", tmp.toString());
        tmp.setLength(0);

        // Both OAuth scripts push mondayadoOAuth. They differ in the operationName value set just
        // before the push: GetOAuthAccessToken here and GetOAuthAuthorizationURL in the next
        // script. The Scope default is the same eight-permission string in both, so a change to
        // one should be copied to the other.
        schema.put("GETOAUTHACCESSTOKEN.RSB",
                "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                        + "   <rsb:info title=\"GetOAuthAccessToken\" description=\"Gets the OAuth access token from GitHub.\">"
                        + "     <input   name=\"AuthMode\"            desc=\"The type of authentication mode to use. The allowed values are APP, WEB. \"                                                                                                                                                                                                                                                                                                                                                                                                            />"
                        + "     <input   name=\"Verifier\"            desc=\"The verifier token returned by GitHub after using the URL obtained with GetOAuthAuthorizationURL. Required for only the Web AuthMode.\"                                                                                                                                                                                                                                                                                                                                                /> "
                        + "    <input   name=\"Scope\"               desc=\"The scope or permissions you are requesting.\"                                                                                                                                                                                                                                                                                                                           default=\"boards:read workspaces:read users:read account:read updates:read assets:read tags:read teams:read\"   />"
                        + "     <input   name=\"CallbackUrl\"         desc=\"The URL the user will be redirected to after authorizing your application.\"                                                                                                                                                                                                                                                                                                                                                                                                           />"
                        + "     <input   name=\"State\"               desc=\"This field indicates any state that may be useful to your application upon receipt of the response. Your application receives the same value it sent, as this parameter makes a round-trip to GitHub authorization server and back. Uses include redirecting the user to the correct resource in your site, using nonces, and mitigating cross-site request forgery.\"                                                                                                                 />"
                        + "     <output  name=\"OAuthAccessToken\"    desc=\"The authentication token returned from GitHub.\"                                                                                                                                                                                                                                                                                                                                                                                                                                       />"
                        + "    <output  name=\"OAuthRefreshToken\"   desc=\"A token that may be used to obtain a new access token.\"                                                                                                                                                                                                                                                                                                                                                                                                                               />"
                        + "     <output  name=\"ExpiresIn\"           desc=\"The remaining lifetime for the access token in seconds.\"                                                                                                                                                                                                                                                                                                                                                                                                                              />"
                        + "   </rsb:info>"
                        + "   <rsb:set attr=\"operationName\" value=\"GetOAuthAccessToken\" />"
                        + "   <rsb:push op=\"mondayadoOAuth\" />" + " </rsb:script>");

        // Declares a single output, URL, while the access-token script declares three:
        // OAuthAccessToken, OAuthRefreshToken and ExpiresIn. No input in either OAuth script is
        // marked required.
        schema.put("GETOAUTHAUTHORIZATIONURL.RSB",
                "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                        + "   <rsb:info title=\"GetOAuthAuthorizationURL\" description=\"Gets the GitHub authorization URL. Access the URL returned in the output in a Web browser. This requests the access token that can be used as part of the connection string to GitHub.\">"
                        + "     <input   name=\"CallbackUrl\"   desc=\"The URL that GitHub will return to after the user has authorized your app.\"                                                                                                                                                                                                                                                                                                                                                                                                           />"
                        + "     <input   name=\"Scope\"         desc=\"The scope or permissions you are requesting.\"                                                                                                                                                                                                                                                                                                                           default=\"boards:read workspaces:read users:read account:read updates:read assets:read tags:read teams:read\"   />"
                        + "     <input   name=\"State\"         desc=\"This field indicates any state that may be useful to your application upon receipt of the response. Your application receives the same value it sent, as this parameter makes a round-trip to GitHub authorization server and back. Uses include redirecting the user to the correct resource in your site, using nonces, and mitigating cross-site request forgery.\"                                                                                                                 />"
                        + "     <output  name=\"URL\"           desc=\"The URL to be entered into a Web browser to obtain the verifier token and authorize the data provider with.\"                                                                                                                                                                                                                                                                                                                                                                          />"
                        + "   </rsb:info>"
                        + "   <rsb:set attr=\"operationName\" value=\"GetOAuthAuthorizationURL\" />"
                        + "   <rsb:push op=\"mondayadoOAuth\" />" + " </rsb:script>");

        // From here to the end, the four SYS_ entries repeat the first block's text.
        // getScript("sys_clearmetadatacache.rsb") therefore returns the same string from a
        // GRAPHQL, AUDITLOG or MONDAY instance.
        schema.put("SYS_ACTIVATELICENSE.RSB",
                "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                        + "  <rsb:info title=\"SYS_ACTIVATELICENSE\" description=\"\" other:ishidden=\"true\">"
                        + "    <input name=\"ProductKey\"   required =\"true\"     desc=\"The product key to be activated.\"/>"
                        + "    <input name=\"FileLocation\" required =\"true\"     desc=\"The location to store the license file.\"/>"
                        + "  </rsb:info>"
                        + "  <rsb:push op=\"coreInstallLicense\"/>"
                        + "</rsb:script>");

        schema.put("SYS_CLEARMETADATACACHE.RSB",
                "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                        + "  <rsb:info title=\"SYS_CLEARMETADATACACHE\" description=\"\" other:ishidden=\"true\">"
                        + "    <input name=\"CacheType\" desc=\"The cache type.\" values=\"All,Tables,Views,TableColumns,Procedures,ProcedureParameters\" />"
                        + "    <input name=\"Name\" desc=\"The table or procedure name.\"/>"
                        + "  </rsb:info>"
                        + "  <rsb:push op=\"coreClearMetadataCache\"/>"
                        + "</rsb:script>");

        schema.put("SYS_INSTALLTRIALLICENSE.RSB",
                "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                        + "  <rsb:info title=\"SYS_INSTALLTRIALLICENSE\" description=\"\" other:ishidden=\"true\">"
                        + "    <input name=\"Name\"         required =\"true\"     desc=\"The user name.\"/>"
                        + "    <input name=\"Email\"        required =\"true\"     desc=\"The user email address.\"/>"
                        + "    <input name=\"FileLocation\" required =\"true\"     desc=\"The location to store the license file.\"/>"
                        + "  </rsb:info>"
                        + "  <rsb:push op=\"coreInstallLicense\"/>"
                        + "</rsb:script>");

        // The last put of the last static block. Nothing in the class adds to the tables
        // afterwards, so getScriptNames on a GRAPHQL instance returns these twenty names, in the
        // Hashtable's own order.
        schema.put("SYS_EXTENSIONCOLUMNS.RSD",
                "<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">"
                        + "  <rsb:info title=\"sys_extensionColumns\" description=\"A list of extension columns\" other:isinternal=\"true\">"
                        + "    <attr name=\"NextPageToken\" xs:type=\"string\" columnsize=\"255\" description=\"The token of the next page data.\" other:extension=\"api_call\" />"
                        + "  </rsb:info>" + "</rsb:script>");

    }
}
