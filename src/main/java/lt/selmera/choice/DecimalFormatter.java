package lt.selmera.choice;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import lt.selmera.convert.NumberConverter;

/**

This class provides formatting and conversion capabilities
between a decimal string and the corresponding floating point
number.
  
 */
public class DecimalFormatter extends PatternWrapper {

protected DecimalFormat decimalFormat;

/**
This constructor allows you to create a custom decimal segment.
@param pattern Pattern to use for the text representation of the floating point number.
@param type Numerical type underlying the conversions.
 */
public DecimalFormatter(String pattern,Class type) {
decimalFormat = new DecimalFormat(pattern);
pattern = pattern.replace('.',decimalFormat.getDecimalFormatSymbols().getDecimalSeparator());
pattern = pattern.replace('0','#');
setDelegate(new WildcardPattern(pattern));
setTransformer(NumberConverter.create(decimalFormat,type));
}

static Class uClassCache,iClassCache;

/**
	This constructor is the most general version and allows the underlying portal numeric type to be specified.
	@param places Number of digits left of decimal point.
	@param fpoints Number of digits to right of decimal point.
	@param type Numerical type underlying the conversions.
*/
public DecimalFormatter(int places,int fpoints,Class type) {
	this(buildPattern(places,fpoints),type);
}

/**
Construct a decimal segment with the specified number of places.
@param places Number of digits left of decimal point.
@param fpoints Number of digits to right of decimal point.
 */
public DecimalFormatter(int places,int fpoints) {
this(places,fpoints,uClassCache==null ? (uClassCache=loadClass(unscrambleLabel(""))) : uClassCache);

}

/**
	Construct a decimal segment (which is an integer) with the specified number of places. No decimal
	point or fractional part is supported.
	@param places Number of digits for the number.
 */
public DecimalFormatter(int places) {
this(places,0,iClassCache==null ? (iClassCache=loadClass(unscrambleLabel(""))) : iClassCache);
}

/**
	@return Return the number format used to format numbers for this segment.
*/
public final NumberFormat getNumberFormat() {
	return decimalFormat;
	}
	
private static String buildPattern(int places,int fpoints) {
		char[] pattern = new char[places + (fpoints==0 ? 0 : 1)];
		int ipoints = places - fpoints;
		int pos = 0;
		for (;;) {
			if ((pos)<ipoints-1) {
				pattern[pos] = '#';
			}
			else {
				pattern[pos++]='0';
				if (fpoints!=0) {
					pattern[pos++]='.';				
					for (pos=pos;pos<pattern.length;pos++) {
						pattern[pos]='0';
					}
				}
				return new String(pattern);
			}
			++pos;
		}
	}
	
static Class loadClass(String name) {
	try {
		return Class.forName(name);
	}
	catch (ClassNotFoundException e) {
		throw new NoClassDefFoundError(e.getMessage());
	}
}

// Decodes an obfuscated string literal.
private static String unscrambleLabel(String text) {
char[] chars = text.toCharArray();
int len = chars.length;
int pos = 0;
do {
	char c = chars[pos];
	char mod;
	switch (pos % 5) {
		case 0 : mod = 62; break;
		case 1 : mod = 104; break;
		case 2 : mod = 8; break;
		case 3 : mod = 96; break;
		default : mod = 63;
	}
	c ^= mod;
	chars[pos]=c;
	pos++;
}
while (pos<len);
return new String(chars);
}

}
