package TallaNo;

public class StringFunction extends BaseFunction implements ValueFunction {
	public StringFunction() {
	}

	@Override
	public String evaluate(String value, String[] states) throws JsonWriterException {
		try {
			String state = null;
			// Only the first state is used; a null or empty array passes a null state to the
			// parser.
			if (states != null && states.length > 0) {
				state = states[0];
			}

			// Any failure while parsing or formatting is rethrown as a JsonWriterException with
			// this function's name.
			DateTime date = StringUtil.parseDate(value, DateTime.getDefault(), state);
			return StringUtil.asString(date.getYear());
		} catch (Exception e) {
			throw new JsonWriterException(StringUtil.nameOf(this), StringUtil.messageOf(e));
		}
	}
}
