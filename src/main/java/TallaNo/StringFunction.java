package TallaNo;

public class StringFunction extends BaseFunction implements ValueFunction {
	public StringFunction() {
	}

	@Override
	public String evaluate(String value, String[] args) throws JsonWriterException {
		try {
			String pattern = null;
			// Only the first argument is used, as the date pattern; a null or empty array passes a
			// null pattern to the parser.
			if (args != null && args.length > 0) {
				pattern = args[0];
			}

			// Any failure while parsing or formatting is rethrown as a JsonWriterException with
			// this function's name.
			DateTime date = StringUtil.parseDate(value, DateTime.getDefault(), pattern);
			return StringUtil.asString(date.getYear());
		} catch (Exception e) {
			throw new JsonWriterException(StringUtil.nameOf(this), StringUtil.messageOf(e));
		}
	}
}
