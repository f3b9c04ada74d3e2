package lt.selmera.choice;

public class RangeNumberFormatter extends DecimalFormatter {

protected Number minimum, maximum;

/**
This constructor allows you to create a custom decimal segment. You must also specify the numeric
type to be used in the underlying choices of this pattern.
@param pattern Pattern to use for the text representation of the floating point number.
@param minimum Minimum number in the range of the portal. The type of this number determines the underlying portal type.
@param maximum Maximum number in the range of the portal. The type of this number determines the underlying portal type.
 */
public RangeNumberFormatter(String pattern,Number minimum,Number maximum) {
super(pattern,minimum.getClass());
this.minimum = minimum;
this.maximum = maximum;
}

/**
	This constructor is the most general version (numeric types) and allows the subportal 
	to be specified by the minimum and maximum object reference types.
	@param places Number of digits left of decimal point.
	@param fpoints Number of digits to right of decimal point.
	@param minimum Minimum number in the range of the portal. The type of this number determines the underlying portal type.
	@param maximum Maximum number in the range of the portal. The type of this number determines the underlying portal type.
*/
public RangeNumberFormatter(int places,int fpoints,Number minimum,Number maximum) {
super(places,fpoints,minimum.getClass());
this.minimum = minimum;
this.maximum = maximum;
}

/**
	This constructor is similar to the precedeing one but restricts the input to double-width floating
	point numbers.
	@param places Number of digits left of decimal point.
	@param fpoints Number of digits to right of decimal point.
	@param minimum Minimum double-width number that may be accepted.
	@param maximum Maximum double-width number that may be accepted.
*/
public RangeNumberFormatter(int places,int fpoints,double minimum,double maximum) {
this(places,fpoints,new Double(minimum),new Double(maximum));
}

/**
	This constructor is similar to the precedeing one but restricts the input to single-width floating
	point numbers.
	@param places Number of digits left of decimal point.
	@param fpoints Number of digits to right of decimal point.
	@param minimum Minimum single-width number that may be accepted.
	@param maximum Maximum single-width number that may be accepted.
*/
public RangeNumberFormatter(int places,int fpoints,float minimum,float maximum) {
this(places,fpoints,new Float(minimum),new Float(maximum));
}

/**
	This constructor is similar to the precedeing one but restricts the input to integers.
	@param places Number of digits left of decimal point.
	@param minimum Minimum integer that may be accepted.
	@param maximum Maximum integer that may be accepted.
*/
public RangeNumberFormatter(int places,int minimum,int maximum) {
this(places,0,new Integer(minimum),new Integer(maximum));
}

/**
	This constructor is similar to the precedeing one but restricts the input to long integers.
	@param places Number of digits left of decimal point.
	@param minimum Minimum integer that may be accepted.
	@param maximum Maximum integer that may be accepted.
*/
public RangeNumberFormatter(int places,long minimum,long maximum) {
this(places,0,new Long(minimum),new Long(maximum));
}


protected Object transform(Object obj) throws ChoiceException {
Number num = (Number)obj;
if (num instanceof Long || num instanceof Integer) {
	if (num.longValue()<minimum.longValue() || num.longValue()>maximum.longValue())
		throw new ChoiceException(minimum.longValue()+unscrambleRangeMessage("")+maximum.longValue());
	return num;
}
if (num.doubleValue()<minimum.doubleValue() || num.doubleValue()>maximum.doubleValue())
throw new ChoiceException(minimum.doubleValue()+unscrambleRangeMessage("")+maximum.doubleValue());
return num;
}

// Decodes an obfuscated string literal.
private static String unscrambleRangeMessage(String text) {
char[] chars = text.toCharArray();
int len = chars.length;
int pos = 0;
do {
	char c = chars[pos];
	char mod;
	switch (pos % 5) {
		case 0 : mod = 63; break;
		case 1 : mod = 83; break;
		case 2 : mod = 4; break;
		case 3 : mod = 26; break;
		default : mod = 67;
	}
	c ^= mod;
	chars[pos]=c;
	pos++;
}
while (pos<len);
return new String(chars);
}

}
