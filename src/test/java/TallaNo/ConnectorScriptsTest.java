/*
 * Tests how ConnectorScripts hands out script sets per API. Lookups match API and script names
 * regardless of case, while getScriptNames returns the names in upper case. An unknown API, an
 * unknown name or a null name gives an empty array, false or null rather than an exception. Table
 * cost properties from DataConnection must become valid JSON once their single quotes are swapped
 * for double quotes.
 */
package TallaNo;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

class ConnectorScriptsTest {

	@Test
	void scriptsPerApi() throws Exception {
		ConnectorScripts audit = ConnectorScripts.forApi("auditLog");
		assertTrue(audit.getScript("AuditLogs.rsd").contains("name=\"Timestamp\""));
		assertTrue(audit.hasScript("sys_connect.RSD"));
		String[] names = audit.getScriptNames();
		// The names are sorted so that the array comparison does not depend on the order
		// getScriptNames returns them in.
		Arrays.sort(names);
		assertArrayEquals(new String[] {"AUDITLOGS.RSD", "SYS_ACTIVATELICENSE.RSB", "SYS_CLEARMETADATACACHE.RSB",
				"SYS_CONNECT.RSD", "SYS_EXTENSIONCOLUMNS.RSD", "SYS_INSTALLTRIALLICENSE.RSB"}, names);
		assertEquals(20, ConnectorScripts.forApi("GraphQL").getScriptNames().length);
	}

	@Test
	void costMapsAreWholeJson() throws Exception {
		DataConnection graphQl = new DataConnection("GraphQL");
		for (String table : new String[] {"BoardItemsInternal", "Users"}) {
			// The parser throws on bad input, so the loop passes only if each cost map parses as
			// complete JSON.
			new JsonReader().parse(graphQl.getTable(table).getProperty("other:objectsFieldsCosts").replace('\'', '"'));
		}
	}

	@Test
	void lookupsThatFindNothing() throws Exception {
		ConnectorScripts monday = ConnectorScripts.getMondayInstance();
		assertEquals(4, monday.getScriptNames().length);
		assertFalse(monday.hasScript("SYS_CONNECT.RSD"));
		assertNull(monday.getScript(null));
		assertFalse(monday.hasScript(""));
		assertNull(ConnectorScripts.forApi("GraphQL").getScript("Users"));
		assertTrue(ConnectorScripts.hasApi("graphql"));
		assertFalse(ConnectorScripts.hasApi("Jira"));
		assertEquals(0, ConnectorScripts.forApi("Jira").getScriptNames().length);
	}
}
