package TallaNo;

import java.text.ParsePosition;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoField;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAccessor;
import java.time.temporal.TemporalField;
import java.time.temporal.TemporalQuery;

/**
 * A date and time to the second, without a zone. DateTimeFormatter can format it.
 */
public class DateTime implements TemporalAccessor {
	private LocalDateTime value;

	/**
	 * Now, in the JVM's zone.
	 */
	public DateTime() {
		this(LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS));
	}

	/**
	 * The month is 1-based.
	 */
	public DateTime(int year, int month, int day, int hour, int minute, int second) {
		this(LocalDateTime.of(year, month, day, hour, minute, second));
	}

	private DateTime(LocalDateTime value) {
		this.value = value;
	}

	/**
	 * Today at 00:00.
	 */
	public static DateTime getDefault() {
		return new DateTime(LocalDate.now().atStartOfDay());
	}

	/**
	 * Reads yyyy-MM-dd, yyyy-MM-dd HH:mm[:ss[.f]] or ISO text with 'T' and an optional offset,
	 * which is converted to UTC.
	 */
	public static DateTime parse(String text) throws JsonWriterException {
		String s = text == null ? "" : text.trim().replace(' ', 'T');
		try {
			if (s.length() == 10) {
				return new DateTime(LocalDate.parse(s).atStartOfDay());
			}
			TemporalAccessor parsed = DateTimeFormatter.ISO_DATE_TIME.parse(s);
			if (parsed.isSupported(ChronoField.OFFSET_SECONDS)) {
				return new DateTime(OffsetDateTime.from(parsed).withOffsetSameInstant(ZoneOffset.UTC).toLocalDateTime());
			}
			return new DateTime(LocalDateTime.from(parsed).truncatedTo(ChronoUnit.SECONDS));
		} catch (DateTimeException e) {
			throw new JsonWriterException("DateTime", "Invalid date: " + text);
		}
	}

	/**
	 * Reads text in a java.time pattern; fields the pattern lacks come from today at 00:00.
	 */
	public static DateTime parse(String text, String pattern) throws JsonWriterException {
		return parse(text, pattern, getDefault());
	}

	/**
	 * Reads text in a java.time pattern; fields the pattern lacks come from defaults.
	 */
	static DateTime parse(String text, String pattern, DateTime defaults) throws JsonWriterException {
		try {
			DateTimeFormatter format = DateTimeFormatter.ofPattern(pattern);
			TemporalAccessor t = format.parse(text);
			TemporalAccessor read = format.parseUnresolved(text, new ParsePosition(0));
			if (t.isSupported(ChronoField.YEAR) && read.isSupported(ChronoField.MONTH_OF_YEAR)
					&& read.isSupported(ChronoField.DAY_OF_MONTH)) {
				// the resolver would move a day past the month's end to its last day: refuse it instead
				LocalDate.of(t.get(ChronoField.YEAR), (int) read.getLong(ChronoField.MONTH_OF_YEAR),
						(int) read.getLong(ChronoField.DAY_OF_MONTH));
			}
			return new DateTime(field(t, ChronoField.YEAR, defaults), field(t, ChronoField.MONTH_OF_YEAR, defaults),
					field(t, ChronoField.DAY_OF_MONTH, defaults), field(t, ChronoField.HOUR_OF_DAY, defaults),
					field(t, ChronoField.MINUTE_OF_HOUR, defaults), field(t, ChronoField.SECOND_OF_MINUTE, defaults));
		} catch (DateTimeException | IllegalArgumentException e) {
			throw new JsonWriterException("DateTime", "Invalid date: " + text);
		}
	}

	private static int field(TemporalAccessor parsed, ChronoField field, DateTime defaults) {
		return parsed.isSupported(field) ? parsed.get(field) : defaults.value.get(field);
	}

	public int getYear() {
		return value.getYear();
	}

	public int getMonth() {
		return value.getMonthValue();
	}

	/**
	 * The day of the month.
	 */
	public int getDay() {
		return value.getDayOfMonth();
	}

	public void addDays(int days) {
		value = value.plusDays(days);
	}

	public void addYears(int years) {
		value = value.plusYears(years);
	}

	@Override
	public boolean isSupported(TemporalField field) {
		return value.isSupported(field);
	}

	@Override
	public long getLong(TemporalField field) {
		return value.getLong(field);
	}

	@Override
	public <R> R query(TemporalQuery<R> query) {
		return value.query(query);
	}

	/**
	 * yyyy-MM-dd'T'HH:mm:ss
	 */
	@Override
	public String toString() {
		return value.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME);
	}
}
