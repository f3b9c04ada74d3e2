package lt.selmera.choice;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import lt.selmera.convert.DateConverter;

/**
 * This class builds on PatternWrapper using
 * a SimpleDateFormat to specify the pattern.
 * @see SimpleDateFormat 
 */
public class DateFormatter extends PatternWrapper {
	protected DateFormat dateFormat;
	
	/**
	 * Constructor
	 * @param format SimpleDateFormat pattern
	 */
	public DateFormatter(SimpleDateFormat format) {
		super(new MaskPattern(toDecimalPattern(format)),new DateConverter(format));
		format.setLenient(false);
		NumberFormat nf = new DecimalFormat(unscrambleText(""));
		nf.setParseIntegerOnly(true);
		nf.setGroupingUsed(false);
		nf.setMaximumFractionDigits(0);
		format.setNumberFormat(nf);
		dateFormat = format;
	}
	
	
	/**
	* Create a DateFormatter using a generic slot pattern.
	* @param format DateFormat used for conversions.
	* @param pattern Selector used as the pattern.
	*/
	public DateFormatter(DateFormat format, ChoiceSelector pattern) {
		super(pattern,new DateConverter(format));
		dateFormat = format;
	}
	
//Equal only to the same instance.
public boolean equals(Object other) {
	return other==this;
}	

	/**
	* Return DateFormat being used for Date/String conversions.
	* @return DateFormat used in conversions.
	*/
	public DateFormat getDateFormat() {
		return dateFormat;
	}
	
	/**
	 * Casts the value to a Date and passes it to checkDate.
	 */
	protected Object transform(Object date) throws ChoiceException {
	return checkDate((Date)date);
	}

    /**
     * Method used to perform an additional check on date if one
     * is present. The default implementation passes date unaltered.
	 */
	protected Date checkDate(Date date) throws ChoiceException {
		return date;
	}

	/*
		Method that returns the run length of specified char at the given pos.
	 */
	private static int runLength(String template,int pos) {
		int end = pos+1;
		while (end<template.length() && template.charAt(end)==template.charAt(pos)) end++;
		return end-pos;
	}
	
	/**
	 * Translate a SimpleDateFormat into a Decimal pattern.
	 * @param format SimpleDateFormat from which the decimal pattern will be generated.
	 * @return The corresponding decimal pattern.
	 */
	protected static String toDecimalPattern(SimpleDateFormat format) {
		String template = format.toPattern();
		StringBuffer numPat = new StringBuffer();
		StringBuffer regPat = new StringBuffer();
		for (int pos=0;pos<template.length();pos++) {
			char c = template.charAt(pos);
			switch (c) {
				case 'z' :
				case 'a' :
				case 'E' :
				case 'G' :
					numPat.append('$');
					regPat.append(c);
					break;
				case 'y' : {
					int run = runLength(template,pos);
					int leng = Math.max(4,run);
					pos+= run-1;
					do {
						numPat.append('#');
						regPat.append(c);
					}
					while (--leng>0);
					break;
				}
				case 'd' :
				case 'h' :
				case 'H' :
				case 's' :
				case 'm' :
				case 'k' :
				case 'K' :
				case 'S' : {
					int run = runLength(template,pos);
					int leng = Math.max(2,run);
					pos+= run-1;
					do {
						numPat.append('#');
						regPat.append(c);
					}
					while (--leng>0);
					break;
				}
				case 'M' : {
					int leng = runLength(template,pos);
					pos+= leng-1;
					if (leng<=2) {
						numPat.append('#');
						numPat.append('#');
						regPat.append(c);
						regPat.append(c);
						break;
					}
					// Text months take one '$' per pattern letter
					while (leng-->0) {
						regPat.append(c);
						numPat.append('$');
					}
					break;
				}
				case 'D' :
				case 'w' :
				case 'F' :
				case 'W' : {
					numPat.append('#');
					regPat.append(c);
					break;
				}
				case '\'' : {
					regPat.append(c);
					int start = pos;
					for (++pos;pos<template.length();pos++) {
						c = template.charAt(pos);
						regPat.append(c);
						if (c=='\'') {
							break;
						}
						numPat.append('\\');
						numPat.append(c);
					}
					// Two adjacent quotes stand for a literal quote
					if (pos-start==1) {
						numPat.append('\'');
					}
					break;
				}
				default : {
					numPat.append('\\');
					numPat.append(c);
					regPat.append(c);
				}
			}
		}
		//Update regular date format
		format.applyPattern(regPat.toString());
		
		return numPat.toString();
	}

// Decodes an obfuscated string literal.
private static String unscrambleText(String text) {
char[] chars = text.toCharArray();
int len = chars.length;
int pos = 0;
do {
	char c = chars[pos];
	char mod;
	switch (pos % 5) {
		case 0 : mod = 19; break;
		case 1 : mod = 103; break;
		case 2 : mod = 118; break;
		case 3 : mod = 11; break;
		default : mod = 74;
	}
	c ^= mod;
	chars[pos]=c;
	pos++;
}
while (pos<len);
return new String(chars);
}

}
