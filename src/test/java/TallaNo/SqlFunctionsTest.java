/*
 * Runs the SQL function classes directly, checking results, null handling and the source name
 * carried by a FunctionException or JsonWriterException. Two tests depend on today's date through
 * LocalDate.now().
 */
package TallaNo;

import static org.junit.jupiter.api.Assertions.*;

import java.time.LocalDate;
import org.junit.jupiter.api.Test;

class SqlFunctionsTest {

	@Test
	void octetLengthCountsUtf8Bytes() throws Exception {
		OctetLengthFunction f = new OctetLengthFunction();
		// "hé" is 3 UTF-8 bytes because é takes two, and 1234 counts as the four characters of its
		// text.
		assertEquals(3, f.execute(null, new Object[] {"hé"}));
		assertEquals(4, f.execute(null, new Object[] {1234}));
		assertNull(f.execute(null, new Object[] {null}));
		// Two arguments or a null argument array both raise an error named after OCTET_LENGTH.
		FunctionException e = assertThrows(FunctionException.class, () -> f.execute(null, new Object[] {"a", "b"}));
		assertEquals("OCTET_LENGTH", e.getSource());
		assertThrows(FunctionException.class, () -> f.execute(null, null));
	}

	@Test
	void strToDateParsesInTheFormat() throws Exception {
		StrToDateFunction f = new StrToDateFunction();
		assertEquals("2024-03-05T14:30:00", f.execute(null, new Object[] {"05/03/2024 14:30", "dd/MM/yyyy HH:mm"}).toString());
		// A date-only format gives midnight.
		assertEquals("2024-03-05T00:00:00", f.execute(null, new Object[] {"2024-03-05", "yyyy-MM-dd"}).toString());
		assertNull(f.execute(null, new Object[] {"March", "yyyy-MM-dd"}));
		// An impossible date gives null rather than rolling over, while hour 24 on the next line
		// rolls to the following day, 2023-02-01.
		assertNull(f.execute(null, new Object[] {"2023-02-30", "yyyy-MM-dd"}));
		assertEquals("2023-02-01T00:00:00", f.execute(null, new Object[] {"2023-01-31 24:00", "yyyy-MM-dd HH:mm"}).toString());
		assertNull(f.execute(null, new Object[] {null, "yyyy"}));
	}

	@Test
	void cosineInRadians() throws Exception {
		CosFunction f = new CosFunction();
		assertEquals("1.0", f.compute(new String[] {"0"}));
		// Called through the ScalarFunction interface, the leading space is ignored and cos(pi)
		// prints as -1.0.
		assertEquals("-1.0", ((ScalarFunction) f).evaluate(new String[0], new String[] {" " + Math.PI}));
		assertThrows(FunctionException.class, () -> f.compute(new String[0]));
		FunctionException e = assertThrows(FunctionException.class, () -> f.compute(new String[] {"abc"}));
		assertEquals("COS", e.getSource());
	}

	@Test
	void fieldGivesTheOneBasedPosition() throws Exception {
		FieldFunction f = new FieldFunction();
		// Position is one-based and null entries still count, so "b" is third; the match is
		// case-sensitive and a miss gives -1, not 0.
		assertEquals("3", f.evaluate(new String[] {"a", null, "b"}, new String[] {"b"}));
		assertEquals("-1", f.evaluate(new String[] {"a"}, new String[] {"B"}));
		FunctionException e = assertThrows(FunctionException.class, () -> f.evaluate(new String[] {"a"}, new String[0]));
		assertEquals("FIELD", e.getSource());
	}

	@Test
	void conditionalStringTransformsByFlag() {
		ConditionalStringFunction f = new ConditionalStringFunction();
		// A flag equal to "true" in any case gives upper case; any other flag, or no flags, gives
		// lower case, and null input gives an empty string.
		assertEquals("ABC", f.evaluate("aBc", new String[] {"TRUE"}));
		assertEquals("abc", f.evaluate("aBc", new String[] {"no"}));
		assertEquals("abc", f.evaluate("aBc", null));
		assertEquals("", f.evaluate(null, new String[] {"true"}));
	}

	@Test
	void yearOfADate() throws Exception {
		StringFunction f = new StringFunction();
		assertEquals("2024", f.evaluate("2024-03-05", null));
		assertEquals("2021", f.evaluate("2021-12-31T23:00:00+02:00", new String[0]));
		assertEquals("1999", f.evaluate("05.03.1999", new String[] {"dd.MM.yyyy"}));
		// With no year in the pattern, the current year is filled in.
		assertEquals(Integer.toString(LocalDate.now().getYear()), f.evaluate("05.03", new String[] {"dd.MM"}));
		JsonWriterException e = assertThrows(JsonWriterException.class, () -> f.evaluate("yesterday", null));
		assertEquals("STRING", e.getSource());
		assertEquals("Invalid date: yesterday", e.getDetail());
	}

	@Test
	void dateRangesAreHalfOpen() {
		LocalDate today = LocalDate.now();
		TodayFunction t = new TodayFunction(new FunctionContext());
		NextYearFunction n = new NextYearFunction(new FunctionContext());
		assertEquals("TODAY", t.getName());
		assertEquals(LiteralType.DATETIME, t.getStart().getValue().getType());
		// Start and end are DATETIME literals one day apart, at midnight; NEXT_YEAR spans from 1
		// January of next year to 1 January of the year after.
		assertEquals(today + " 00:00:00", t.getStart().getText());
		assertEquals(today.plusDays(1) + " 00:00:00", t.getEnd().getText());
		assertEquals("NEXT_YEAR", n.getName());
		assertEquals((today.getYear() + 1) + "-01-01 00:00:00", n.getStart().getText());
		assertEquals((today.getYear() + 2) + "-01-01 00:00:00", n.getEnd().getText());
	}
}
