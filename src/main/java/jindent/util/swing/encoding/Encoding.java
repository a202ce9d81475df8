/*
 * Holds a fixed catalogue of character encodings, each a pair of a charset name and a readable
 * description, built once into a static array when the class is initialized. Callers read the
 * whole catalogue through getEncodings or take its first entry through getDefaultEncoding, and
 * toString joins description and name into the label a list shows. Instances are compared by
 * identity, since equals is not overridden, so code that looks an entry up by value must hold one
 * of the array's own objects.
 */
package jindent.util.swing.encoding;

import java.io.Serializable;

public class Encoding implements Serializable
{
	/**
	 * Fixed serialization version; changing it makes previously serialized Encoding objects fail
	 * to deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 4618135789073466497L;
	/**
	 * Written only by the constructor and read only by toString in this class; it is kept exactly
	 * as given, with no check that the running platform supports it.
	 */
	private String charsetName;
	/**
	 * Human-readable label, also written only by the constructor; a null here prints as the word
	 * null in toString rather than failing.
	 */
	private String description;
	
	/**
	 * Shared catalogue, static so it is not part of any serialized Encoding, and a deserialized
	 * copy of an entry is a new object that is not identical to the entry it came from. Array
	 * order is the order a list built from it displays, and index 0 is the default, so inserting
	 * anything ahead of the first entry changes what getDefaultEncoding returns.
	 */
	private static Encoding[] encodings = new Encoding[] 
	{
		new Encoding("Cp1252" , "Windows Latin-1"),
		new Encoding("ISO8859_1" , "ISO 8859-1, Latin alphabet No. 1"),
		new Encoding("UTF8" , "Eight-bit Unicode Transformation Format"),
		new Encoding("ASCII" , "American Standard Code for Information Interchange"),
		
		new Encoding("Big5" , "Big5, Traditional Chinese"),
		new Encoding("Cp037" , "USA, Canada (Bilingual, French), Netherlands, Portugal, Brazil, Australia"),
		new Encoding("Cp273" , "IBM Austria, Germany"),
		new Encoding("Cp277" , "IBM Denmark, Norway"),
		new Encoding("Cp278" , "IBM Finland, Sweden"),
		new Encoding("Cp280" , "IBM Italy"),
		new Encoding("Cp284" , "IBM Catalan/Spain, Spanish Latin America"),
		new Encoding("Cp285" , "IBM United Kingdom, Ireland"),
		new Encoding("Cp297" , "IBM France"),
		new Encoding("Cp420" , "IBM Arabic"),
		new Encoding("Cp424" , "IBM Hebrew"),
		new Encoding("Cp437" , "MS-DOS United States, Australia, New Zealand, South Africa"),
		new Encoding("Cp500" , "EBCDIC 500V1"),
		new Encoding("Cp737" , "PC Greek"),
		new Encoding("Cp775" , "PC Baltic"),
		new Encoding("Cp838" , "IBM Thailand extended SBCS"),
		new Encoding("Cp850" , "MS-DOS Latin-1"),
		new Encoding("Cp852" , "MS-DOS Latin-2"),
		new Encoding("Cp855" , "IBM Cyrillic"),
		new Encoding("Cp856" , "IBM Hebrew"),
		new Encoding("Cp857" , "IBM Turkish"),
		new Encoding("Cp858" , "Variant of Cp850 with Euro character"),
		new Encoding("Cp860" , "MS-DOS Portuguese"),
		new Encoding("Cp861" , "MS-DOS Icelandic"),
		new Encoding("Cp862" , "PC Hebrew"),
		new Encoding("Cp863" , "MS-DOS Canadian French"),
		new Encoding("Cp864" , "PC Arabic"),
		new Encoding("Cp865" , "MS-DOS Nordic"),
		new Encoding("Cp866" , "MS-DOS Russian"),
		new Encoding("Cp868" , "MS-DOS Pakistan"),
		new Encoding("Cp869" , "IBM Modern Greek"),
		new Encoding("Cp870" , "IBM Multilingual Latin-2"),
		new Encoding("Cp871" , "IBM Iceland"),
		new Encoding("Cp874" , "IBM Thai"),
		new Encoding("Cp875" , "IBM Greek"),
		new Encoding("Cp918" , "IBM Pakistan (Urdu)"),
		new Encoding("Cp921" , "IBM Latvia, Lithuania (AIX, DOS)"),
		new Encoding("Cp922" , "IBM Estonia (AIX, DOS)"),
		new Encoding("Cp923" , "IBM Latin-9"),
		new Encoding("Cp930" , "Japanese Katakana-Kanji mixed with 4370 UDC, superset of 5026"),
		new Encoding("Cp933" , "Korean Mixed with 1880 UDC, superset of 5029"),
		new Encoding("Cp935" , "Simplified Chinese Host mixed with 1880 UDC, superset of 5031"),
		new Encoding("Cp937" , "Traditional Chinese Host miexed with 6204 UDC, superset of 5033"),
		new Encoding("Cp939" , "Japanese Latin Kanji mixed with 4370 UDC, superset of 5035"),
		new Encoding("Cp942" , "IBM OS/2 Japanese, superset of Cp932"),
		new Encoding("Cp942C" , "Variant of Cp942"),
		new Encoding("Cp943" , "IBM OS/2 Japanese, superset of Cp932 and Shift-JIS"),
		new Encoding("Cp943C" , "Variant of Cp943"),
		new Encoding("Cp948" , "OS/2 Chinese (Taiwan) superset of 938"),
		new Encoding("Cp949" , "PC Korean"),
		new Encoding("Cp949C" , "Variant of Cp949"),
		new Encoding("Cp950" , "PC Chinese (Hong Kong, Taiwan)"),
		new Encoding("Cp964" , "AIX Chinese (Taiwan)"),
		new Encoding("Cp970" , "AIX Korean"),
		new Encoding("Cp1006" , "IBM AIX Pakistan (Urdu)"),
		new Encoding("Cp1025" , "IBM Multilingual Cyrillic: Bulgaria, Bosnia, Herzegovinia, Macedonia (FYR)"),
		new Encoding("Cp1026" , "IBM Latin-5, Turkey"),
		new Encoding("Cp1046" , "IBM Arabic - Windows"),
		new Encoding("Cp1097" , "IBM Iran (Farsi)/Persian"),
		new Encoding("Cp1098" , "IBM Iran (Farsi)/Persian (PC)"),
		new Encoding("Cp1112" , "IBM Latvia, Lithuania"),
		new Encoding("Cp1122" , "IBM Estonia"),
		new Encoding("Cp1123" , "IBM Ukraine"),
		new Encoding("Cp1124" , "IBM AIX Ukraine"),
		new Encoding("Cp1140" , "Variant of Cp037 with Euro character"),
		new Encoding("Cp1141" , "Variant of Cp273 with Euro character"),
		new Encoding("Cp1142" , "Variant of Cp277 with Euro character"),
		new Encoding("Cp1143" , "Variant of Cp278 with Euro character"),
		new Encoding("Cp1144" , "Variant of Cp280 with Euro character"),
		new Encoding("Cp1145" , "Variant of Cp284 with Euro character"),
		new Encoding("Cp1146" , "Variant of Cp285 with Euro character"),
		new Encoding("Cp1147" , "Variant of Cp297 with Euro character"),
		new Encoding("Cp1148" , "Variant of Cp500 with Euro character"),
		new Encoding("Cp1149" , "Variant of Cp871 with Euro character"),
		new Encoding("Cp1250" , "Windows Eastern European"),
		new Encoding("Cp1251" , "Windows Cyrillic"),
		new Encoding("Cp1253" , "Windows Greek"),
		new Encoding("Cp1254" , "Windows Turkish"),
		new Encoding("Cp1255" , "Windows Hebrew"),
		new Encoding("Cp1256" , "Windows Arabic"),
		new Encoding("Cp1257" , "Windows Baltic"),
		new Encoding("Cp1258" , "Windows Vietnamese"),
		new Encoding("Cp1381" , "IBM OS/2, DOS People's Republic of China (PRC)"),
		new Encoding("Cp1383" , "IBM AIX People's Republic of China (PRC)"),
		new Encoding("Cp33722" , "IBM-eucJP - Japanese (superset of 5050)"),
		new Encoding("EUC_CN" , "GB2312, EUC encoding, Simplified Chinese"),
		new Encoding("EUC_JP" , "JIS X 0201, 0208, 0212, EUC encoding, Japanese"),
		new Encoding("EUC_KR" , "KS C 5601, EUC encoding, Korean"),
		new Encoding("EUC_TW" , "CNS11643 (Plane 1-3), EUC encoding, Traditional Chinese"),
		new Encoding("GBK" , "GBK, Simplified Chinese"),
		new Encoding("ISO2022CN" , "ISO 2022 CN, Chinese (conversion to Unicode only)"),
		new Encoding("ISO2022CN_CNS" , "CNS 11643 in ISO 2022 CN form, Traditional Chinese (conversion from Unicode only)"),
		new Encoding("ISO2022CN_GB" , "GB 2312 in ISO 2022 CN form, Simplified Chinese (conversion from Unicode only)"),
		new Encoding("ISO2022JP" , "JIS X 0201, 0208 in ISO 2022 form, Japanese"),
		new Encoding("ISO2022KR" , "ISO 2022 KR, Korean"),
		new Encoding("ISO8859_2" , "ISO 8859-2, Latin alphabet No. 2"),
		new Encoding("ISO8859_3" , "ISO 8859-3, Latin alphabet No. 3"),
		new Encoding("ISO8859_4" , "ISO 8859-4, Latin alphabet No. 4"),
		new Encoding("ISO8859_5" , "ISO 8859-5, Latin/Cyrillic alphabet"),
		new Encoding("ISO8859_6" , "ISO 8859-6, Latin/Arabic alphabet"),
		new Encoding("ISO8859_7" , "ISO 8859-7, Latin/Greek alphabet"),
		new Encoding("ISO8859_8" , "ISO 8859-8, Latin/Hebrew alphabet"),
		new Encoding("ISO8859_9" , "ISO 8859-9, Latin alphabet No. 5"),
		new Encoding("ISO8859_15_FDIS" , "ISO 8859-15, Latin alphabet No. 9"),
		new Encoding("JIS0201" , "JIS X 0201, Japanese"),
		new Encoding("JIS0208" , "JIS X 0208, Japanese"),
		new Encoding("JIS0212" , "JIS X 0212, Japanese"),
		new Encoding("JISAutoDetect" , "Detects and converts from Shift-JIS, EUC-JP, ISO 2022 JP (conversion to Unicode only)"),
		new Encoding("Johab" , "Johab, Korean"),
		new Encoding("KOI8_R" , "KOI8-R, Russian"),
		new Encoding("MS874" , "Windows Thai"),
		new Encoding("MS932" , "Windows Japanese"),
		new Encoding("MS936" , "Windows Simplified Chinese"),
		new Encoding("MS949" , "Windows Korean"),
		new Encoding("MS950" , "Windows Traditional Chinese"),
		new Encoding("MacArabic" , "Macintosh Arabic"),
		new Encoding("MacCentralEurope" , "Macintosh Latin-2"),
		new Encoding("MacCroatian" , "Macintosh Croatian"),
		new Encoding("MacCyrillic" , "Macintosh Cyrillic"),
		new Encoding("MacDingbat" , "Macintosh Dingbat"),
		new Encoding("MacGreek" , "Macintosh Greek"),
		new Encoding("MacHebrew" , "Macintosh Hebrew"),
		new Encoding("MacIceland" , "Macintosh Iceland"),
		new Encoding("MacRoman" , "Macintosh Roman"),
		new Encoding("MacRomania" , "Macintosh Romania"),
		new Encoding("MacSymbol" , "Macintosh Symbol"),
		new Encoding("MacThai" , "Macintosh Thai"),
		new Encoding("MacTurkish" , "Macintosh Turkish"),
		new Encoding("MacUkraine" , "Macintosh Ukraine"),
		new Encoding("SJIS" , "Shift-JIS, Japanese"),
		new Encoding("TIS620" , "TIS620, Thai"),
		new Encoding("UnicodeBig" , "Sixteen-bit Unicode Transformation Format, big-endian byte order, with byte-order mark"),
		new Encoding("UnicodeLittle" , "Sixteen-bit Unicode Transformation Format, little-endian byte order, with byte-order mark"),	
	};
	
	/**
	 * Stores both arguments without validation; null or empty values are accepted and only surface
	 * when toString builds its label.
	 */
	public Encoding(String charsetName , String description)
	{
		this.charsetName = charsetName;
		this.description = description;
	}
	
	/**
	 * Builds the label shown for the entry, description first and the name in parentheses; for the
	 * first catalogue entry this gives Windows Latin-1 (Cp1252).
	 */
	public String toString()
	{
		return description + " (" + charsetName + ")";
	}
	
	/**
	 * Returns the shared array itself, not a copy, so replacing an element through the result
	 * changes what every later caller and any list built afterwards sees.
	 */
	public static Encoding [] getEncodings()
	{
		return encodings;
	}
	
	/**
	 * Takes whatever sits at index 0 of the catalogue, currently the Cp1252 entry; the result is
	 * that same shared object, so it matches the corresponding list entry by identity.
	 */
	public static Encoding getDefaultEncoding()
	{
		return encodings[0];
	}

}
