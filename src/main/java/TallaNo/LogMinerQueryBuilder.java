/*
 * Builds an Oracle LogMiner query that returns, for each key of one table, only its latest change
 * after a given SCN. subQuery1 lists every insert, update and delete of the segment, with each
 * sysColumn mined from the change and a delete flag. subQuery2 numbers each key's changes newest
 * first and keeps number 1, and the right join pairs each surviving key with its own change row.
 * The where clause is appended twice, so the query has two '?' placeholders, one per subquery.
 */
package TallaNo;

import java.util.ArrayList;

class LogMinerQueryBuilder extends ChangeQueryBuilder
{
	public LogMinerQueryBuilder(SyncDatabase db) {
		super(db);
	}

	@Override
	public String buildQuery(String table, String schema, ArrayList<String> sysColumns, KeyColumn[] uniqueIdentifiers, ColumnInfo[] columns) throws Exception {
		// The table argument fills SEG_OWNER and schema fills SEG_NAME, the same order as in the
		// table.schema.column references given to MINE_VALUE; only changes strictly after the
		// bound SCN qualify.
		String whereClause = " FROM V$LOGMNR_CONTENTS WHERE SEG_OWNER = '{0}' AND SEG_NAME = '{1}' AND OPERATION IN ('DELETE','INSERT','UPDATE') AND " + LogMinerQueryBuilder.SCN_COLUMN + " > ?";
		StringBuilder query = new StringBuilder();

		// SCN_COLUMN and the delete flag need no prefix, since subQuery2 renames its SCN to
		// LAST_SCN and has no delete flag.
		query.append("SELECT ").append(LogMinerQueryBuilder.SCN_COLUMN).append(", ");
		query.append("_cdatasync_deleted").append(", ");

		// subQuery2 carries the keys too, so the columns are read from subQuery1.
		for(int i = 0; i < sysColumns.size(); ++i) {
			query.append("subQuery1.").append(sysColumns.get(i));
			if (i != sysColumns.size() - 1) {
				query.append(", ");
			}
		}

		query.append(" FROM (");
		query.append("SELECT ").append(LogMinerQueryBuilder.SCN_COLUMN);
		// Deleted rows are flagged 1 and others 0; SEQUENCE# is selected so the join can single
		// out one change.
		query.append(", CASE WHEN OPERATION = 'DELETE' THEN 1 ELSE 0 END AS ").append("_cdatasync_deleted").append(", ");
		query.append("SEQUENCE#, ");

		for(int i = 0; i < sysColumns.size(); ++i) {
			String sysColumn = sysColumns.get(i);
			ColumnInfo column = findColumn(columns, sysColumn);
			// A sysColumn without an entry in columns is mined as text.
			boolean isTimeZone = column != null && isTimeZoneType(column.getProperty("SystemDataType"));
			// Date and timestamp columns are converted from the mined text: time zone types use
			// TO_TIMESTAMP_TZ with nine fractional digits and the region, others use TO_TIMESTAMP
			// with six.
			if (column != null && (column.getSqlType() == java.sql.Types.TIMESTAMP || column.getSqlType() == java.sql.Types.DATE)) {
				if (isTimeZone) {
					// A delete's values are read from UNDO_VALUE, which holds the row as it was;
					// inserts and updates read REDO_VALUE, the row as written.
					query.append("CASE WHEN OPERATION = 'DELETE' THEN TO_TIMESTAMP_TZ(DBMS_LOGMNR.MINE_VALUE(UNDO_VALUE, ");
					query.append("'").append(table.toUpperCase()).append(".").append(schema.toUpperCase()).append(".").append(sysColumn).append("') ").append(", 'DD-MON-RR HH.MI.SS.FF9 AM TZR')");
				} else {
					query.append("CASE WHEN OPERATION = 'DELETE' THEN TO_TIMESTAMP(DBMS_LOGMNR.MINE_VALUE(UNDO_VALUE, ");
					query.append("'").append(table).append(".").append(schema).append(".").append(sysColumn).append("') ").append(", 'DD-MON-RR HH.MI.SS.FF6 AM')");
				}
				if (isTimeZone) {
					query.append("ELSE TO_TIMESTAMP_TZ(DBMS_LOGMNR.MINE_VALUE(REDO_VALUE, ");
					query.append("'").append(table.toUpperCase()).append(".").append(schema.toUpperCase()).append(".").append(sysColumn).append("') ").append(", 'DD-MON-RR HH.MI.SS.FF9 AM TZR')");
				} else {
					query.append("ELSE TO_TIMESTAMP(DBMS_LOGMNR.MINE_VALUE(REDO_VALUE, ");
					query.append("'").append(table).append(".").append(schema).append(".").append(sysColumn).append("') ").append(", 'DD-MON-RR HH.MI.SS.FF6 AM')");
				}
				query.append("END AS ").append(sysColumns.get(i));
			} else {
				query.append("CASE WHEN OPERATION = 'DELETE' THEN DBMS_LOGMNR.MINE_VALUE(UNDO_VALUE, ");
				query.append("'").append(table).append(".").append(schema).append(".").append(sysColumn).append("') ");
				query.append("ELSE DBMS_LOGMNR.MINE_VALUE(REDO_VALUE, ");
				query.append("'").append(table).append(".").append(schema).append(".").append(sysColumn).append("') ");
				query.append("END AS ").append(sysColumns.get(i));
			}

			if (i != sysColumns.size() - 1) {
				query.append(", ");
			}
		}

		// Fills {0} and {1}; the rest of the clause, including the '?', is kept as is.
		query.append(StringUtil.format(whereClause, new String[]{table, schema}));
		query.append(") subQuery1 ");
		// The key columns, which are among the sysColumns of subQuery1, are carried through
		// subQuery2 so that the join pairs each key's latest change with that key's row.
		StringBuilder keys = new StringBuilder();
		for (KeyColumn key : uniqueIdentifiers) {
			keys.append(", ").append(key.getName());
		}
		// The right join keeps every row of subQuery2, one per key.
		query.append("RIGHT JOIN (");
		query.append("SELECT ").append(LogMinerQueryBuilder.SCN_COLUMN).append(" AS LAST_SCN, SEQUENCE# AS LAST_SEQUENCE").append(keys).append(" FROM (");
		query.append("SELECT ").append(LogMinerQueryBuilder.SCN_COLUMN).append(", SEQUENCE#").append(keys).append(", ROW_NUMBER() OVER(PARTITION BY ");

		int i;
		for(i = 0; i < uniqueIdentifiers.length; ++i) {
			query.append(uniqueIdentifiers[i].getName());
			if (i != uniqueIdentifiers.length - 1) {
				query.append(",");
			}
		}

		// ROW_NUMBER restarts for each key and counts down from the highest SCN, with SEQUENCE#
		// breaking ties; a key changed at SCN 100 and again at SCN 105 gets 1 for the 105 change,
		// so only that row passes _INDEX = 1.
		query.append(" ORDER BY ").append(LogMinerQueryBuilder.SCN_COLUMN).append(" desc, SEQUENCE# desc) AS _INDEX FROM (");
		query.append("SELECT ").append(LogMinerQueryBuilder.SCN_COLUMN).append(", SEQUENCE#, ");

		// Keys are mined with the same conversions as in subQuery1, so the join compares values of
		// the same form.
		for(i = 0; i < uniqueIdentifiers.length; ++i) {
			ColumnInfo column = findColumn(columns, uniqueIdentifiers[i].getName());
			boolean isTimeZone = column != null && isTimeZoneType(column.getProperty("SystemDataType"));
			if (column != null && (column.getSqlType() == java.sql.Types.TIMESTAMP || column.getSqlType() == java.sql.Types.DATE)) {
				if (isTimeZone) {
					query.append("CASE WHEN OPERATION = 'DELETE' THEN TO_TIMESTAMP_TZ(DBMS_LOGMNR.MINE_VALUE(UNDO_VALUE, ");
					query.append("'").append(table).append(".").append(schema).append(".").append(uniqueIdentifiers[i].getName()).append("') ").append(", 'DD-MON-RR HH.MI.SS.FF9 AM TZR')");
				} else {
					query.append("CASE WHEN OPERATION = 'DELETE' THEN TO_TIMESTAMP(DBMS_LOGMNR.MINE_VALUE(UNDO_VALUE, ");
					query.append("'").append(table).append(".").append(schema).append(".").append(uniqueIdentifiers[i].getName()).append("') ").append(", 'DD-MON-RR HH.MI.SS.FF6 AM')");
				}
				if (isTimeZone) {
					query.append("ELSE TO_TIMESTAMP_TZ(DBMS_LOGMNR.MINE_VALUE(REDO_VALUE, ");
					query.append("'").append(table).append(".").append(schema).append(".").append(uniqueIdentifiers[i].getName()).append("') ").append(", 'DD-MON-RR HH.MI.SS.FF9 AM TZR')");
				} else {
					query.append("ELSE TO_TIMESTAMP(DBMS_LOGMNR.MINE_VALUE(REDO_VALUE, ");
					query.append("'").append(table).append(".").append(schema).append(".").append(uniqueIdentifiers[i].getName()).append("') ").append(", 'DD-MON-RR HH.MI.SS.FF6 AM')");
				}
				query.append("END AS ").append(uniqueIdentifiers[i].getName());
			} else {
				query.append("CASE WHEN OPERATION = 'DELETE' THEN DBMS_LOGMNR.MINE_VALUE(UNDO_VALUE, ");
				query.append("'").append(table).append(".").append(schema).append(".").append(uniqueIdentifiers[i].getName()).append("') ");
				query.append("ELSE DBMS_LOGMNR.MINE_VALUE(REDO_VALUE, ");
				query.append("'").append(table).append(".").append(schema).append(".").append(uniqueIdentifiers[i].getName()).append("') ");
				query.append("END AS ").append(uniqueIdentifiers[i].getName());
			}

			if (i != uniqueIdentifiers.length - 1) {
				query.append(", ");
			}
		}

		query.append(StringUtil.format(whereClause, new String[]{table, schema}));
		// The filter on _INDEX sits one level out because a window function's result cannot be
		// tested in the WHERE of the query that computes it.
		query.append(")) WHERE _INDEX = 1");
		// Joining on SCN and SEQUENCE# tells apart several changes recorded under one SCN, and
		// the keys tell apart the rows that one statement changed under the same two.
		query.append(") subQuery2 ON subQuery1.").append(LogMinerQueryBuilder.SCN_COLUMN).append("  = subQuery2.LAST_SCN");
		query.append(" AND subQuery1.SEQUENCE# = subQuery2.LAST_SEQUENCE");
		for (KeyColumn key : uniqueIdentifiers) {
			query.append(" AND subQuery1.").append(key.getName()).append(" = subQuery2.").append(key.getName());
		}
		return query.toString();
	}
}
