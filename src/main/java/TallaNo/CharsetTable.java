/*
 * Serves the character set table of the information schema from a fixed in-memory list. fetch
 * turns each entry of the static array into one result row, in array order, and returns them as a
 * list-backed cursor with the table's columns; nothing is queried, so every fetch yields the same
 * 41 rows.
 */
package TallaNo;

import java.util.ArrayList;

/**
 * Information schema table about character sets. Its rows come from static data only.
 */
final class CharsetTable extends SystemTable {
	/**
	 * Each entry holds four values in fixed positions: character set name, default collation name,
	 * description and maximum length as an Integer. buildCharsetRow reads them by index, so adding
	 * a column means extending every entry.
	 */
	private static Object[][] charsetRows={{"big5","big5_chinese_ci","Big5 Traditional Chinese",Integer.valueOf(2)},
		{"dec8","dec8_swedish_ci","DEC West European",Integer.valueOf(1)},
		{"cp850","cp850_general_ci","DOS West European",Integer.valueOf(1)},
		{"hp8","hp8_english_ci","HP West European",Integer.valueOf(1)},
		{"koi8r","koi8r_general_ci","KOI8-R Relcom Russian",Integer.valueOf(1)},
		{"latin1","latin1_swedish_ci","cp1252 West European",Integer.valueOf(1)},
		{"latin2","latin2_general_ci","ISO 8859-2 Central European",Integer.valueOf(1)},
		{"swe7","swe7_swedish_ci","7bit Swedish",Integer.valueOf(1)},
		{"ascii","ascii_general_ci","US ASCII",Integer.valueOf(1)},
		{"ujis","ujis_japanese_ci","EUC-JP Japanese",Integer.valueOf(3)},
		{"sjis","sjis_japanese_ci","Shift-JIS Japanese",Integer.valueOf(2)},
		{"hebrew","hebrew_general_ci","ISO 8859-8 Hebrew",Integer.valueOf(1)},
		{"tis620","tis620_thai_ci","TIS620 Thai",Integer.valueOf(1)},
		{"euckr","euckr_korean_ci","EUC-KR Korean",Integer.valueOf(2)},
		{"koi8u","koi8u_general_ci","KOI8-U Ukrainian",Integer.valueOf(1)},
		{"gb2312","gb2312_chinese_ci","GB2312 Simplified Chinese",Integer.valueOf(2)},
		{"greek","greek_general_ci","ISO 8859-7 Greek",Integer.valueOf(1)},
		{"cp1250","cp1250_general_ci","Windows Central European",Integer.valueOf(1)},
		{"gbk","gbk_chinese_ci","GBK Simplified Chinese",Integer.valueOf(2)},
		{"latin5","latin5_turkish_ci","ISO 8859-9 Turkish",Integer.valueOf(1)},
		{"armscii8","armscii8_general_ci","ARMSCII-8 Armenian",Integer.valueOf(1)},
		{"utf8","utf8_general_ci","UTF-8 Unicode",Integer.valueOf(3)},
		{"ucs2","ucs2_general_ci","UCS-2 Unicode",Integer.valueOf(2)},
		{"cp866","cp866_general_ci","DOS Russian",Integer.valueOf(1)},
		{"keybcs2","keybcs2_general_ci","DOS Kamenicky Czech-Slovak",Integer.valueOf(1)},
		{"macce","macce_general_ci","Mac Central European",Integer.valueOf(1)},
		{"macroman","macroman_general_ci","Mac West European",Integer.valueOf(1)},
		{"cp852","cp852_general_ci","DOS Central European",Integer.valueOf(1)},
		{"latin7","latin7_general_ci","ISO 8859-13 Baltic",Integer.valueOf(1)},
		{"utf8mb4","utf8mb4_general_ci","UTF-8 Unicode",Integer.valueOf(4)},
		{"cp1251","cp1251_general_ci","Windows Cyrillic",Integer.valueOf(1)},
		{"utf16","utf16_general_ci","UTF-16 Unicode",Integer.valueOf(4)},
		{"utf16le","utf16le_general_ci","UTF-16LE Unicode",Integer.valueOf(4)},
		{"cp1256","cp1256_general_ci","Windows Arabic",Integer.valueOf(1)},
		{"cp1257","cp1257_general_ci","Windows Baltic",Integer.valueOf(1)},
		{"utf32","utf32_general_ci","UTF-32 Unicode",Integer.valueOf(4)},
		{"binary","binary","Binary pseudo charset",Integer.valueOf(1)},
		{"geostd8","geostd8_general_ci","GEOSTD8 Georgian",Integer.valueOf(1)},
		{"cp932","cp932_japanese_ci","SJIS for Windows Japanese",Integer.valueOf(2)},
		{"eucjpms","eucjpms_japanese_ci","UJIS for Windows Japanese",Integer.valueOf(3)},
		{"gb18030","gb18030_chinese_ci","China National Standard GB18030",Integer.valueOf(4)}};

	/**
	 * Creates the table with its columns.
	 */
	public CharsetTable(ColumnInfo[] columns) {
		// The columns passed here are the ones fetch hands to the cursor with each result.
		super(null, columns);
	}

	/**
	 * Builds one row per character set.
	 */
	public ResultCursor fetch() throws Exception {
		// A fresh list per call, so each cursor owns its rows.
		ArrayList<ResultRow> list = new ArrayList<ResultRow>();

		for (int index = 0; index < charsetRows.length; index++) {
			list.add(buildCharsetRow(charsetRows[index]));
		}

		// The rows reach the cursor in the order of charsetRows, from big5 to gb18030.
		return new RowListResult(this.table, list,this.columns);
	}

	private ResultRow buildCharsetRow(Object[] value) throws JsonWriterException {
		// Positions 0 to 2 are cast to String and set directly; the Integer at position 3 becomes
		// text by concatenation, so 4 becomes "4". A non-String in the first three positions
		// throws ClassCastException.
		ResultRow result = RowFactory.create();
		result.set("CHARACTER_SET_NAME", (String)value[0]);
		result.set("DEFAULT_COLLATE_NAME", (String)value[1]);
		result.set("DESCRIPTION", (String)value[2]);
		result.set("MAXLEN", value[3] + "");
		return result;
	}
}
