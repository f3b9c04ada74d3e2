/*
 * Adds an inclusive range check to DecimalPattern. Each constructor stores a lower and upper
 * bound, boxing primitive ones, and passes the lower bound's class on as the number type to parse.
 * validateValue then rejects any parsed value outside the bounds.
 */
package lt.selmera.forms.pattern;

/**
  * Just like a decimal pattern but imposes a range within which input
  * is allowed.
  */
public class DecimalBoundedPattern extends DecimalPattern {
    public DecimalBoundedPattern(String pattern, Number lowerbound, Number upperbound) {
        // The lower bound's runtime class decides which Number type the stringer produces, so both
        // bounds should share the class of the wanted values.
        super(pattern, lowerbound.getClass());
        min = lowerbound;
        max = upperbound;
    }

    public DecimalBoundedPattern(int wholeDigits, int decimalDigits, Number lowerbound, Number upperbound) {
        super(wholeDigits, decimalDigits, lowerbound.getClass());
        min = lowerbound;
        max = upperbound;
    }

    public DecimalBoundedPattern(int wholeDigits, int decimalDigits, double lowerbound, double upperbound) {
        this(wholeDigits, decimalDigits, new Double(lowerbound), new Double(upperbound));
    }

    public DecimalBoundedPattern(int wholeDigits, int decimalDigits, float lowerbound, float upperbound) {
        this(wholeDigits, decimalDigits, new Float(lowerbound), new Float(upperbound));
    }

    /**
     * Whole numbers only, with zero decimals; boxing the bounds as Integer makes the parsed values
     * Integers too.
     */
    public DecimalBoundedPattern(int digits, int lowerbound, int upperbound) {
        this(digits, 0, new Integer(lowerbound), new Integer(upperbound));
    }

    public DecimalBoundedPattern(int digits, long lowerbound, long upperbound) {
        this(digits, 0, new Long(lowerbound), new Long(upperbound));
    }

    protected Number min, max;

    /**
     * Override to check upper and lower bounds
     */
    protected Object validateValue(Object v) throws PatternException {
        Number d = (Number) v;

        // Long and Integer values are compared as long so large whole numbers keep full precision;
        // every other Number type is compared as double. Example: with min 1 and max 10, both 1
        // and 10 pass and 11 throws.
        if ((d instanceof Long) || (d instanceof Integer)) {
            if ((d.longValue() < min.longValue()) || (d.longValue() > max.longValue())) {
                // The message shows the bounds, although the check itself accepts values equal to
                // either bound.
                throw new PatternException(min.longValue() + " < x < " + max.longValue());
            }
        }
        else {
            if ((d.doubleValue() < min.doubleValue()) || (d.doubleValue() > max.doubleValue())) {
                throw new PatternException(min.doubleValue() + " < x < " + max.doubleValue());
            }
        }
        return v;
    }
}
