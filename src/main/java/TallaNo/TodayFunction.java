/*
 * Supplies the TODAY range as two datetime literals: midnight at the start of the current day, and
 * midnight at the start of the next day. Both are built by keeping only year, month and day.
 */
package TallaNo;

class TodayFunction extends DateRangeFunction {
	public TodayFunction(FunctionContext db){
		super(db);
	}
	@Override
	public String getName(){
		return "TODAY";
	}
	@Override
	public Literal getStart(){
		DateTime ts=new DateTime();
		DateTime newts=new DateTime(ts.getYear(),ts.getMonth(),ts.getDay(),0,0,0);
		return new Literal(LiteralType.DATETIME,Converter.getDateTimeFormatter().format(newts));
	}
	@Override
	public Literal getEnd(){
		DateTime ts=new DateTime();
		ts.addDays(1);
		DateTime newts=new DateTime(ts.getYear(),ts.getMonth(),ts.getDay(),0,0,0);
		return new Literal(LiteralType.DATETIME,Converter.getDateTimeFormatter().format(newts));
	}
}
