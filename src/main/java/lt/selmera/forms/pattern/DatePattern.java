package lt.selmera.forms.pattern;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import lt.selmera.forms.stringable.DateStringer;

/**
  * Allows textual string input for dates.  The dates which are allowed are
  * according to a SimpleDateFormat, which defines the date format.
  */
public class DatePattern extends ShadowPattern {
    public DatePattern(SimpleDateFormat f) {
        // buildPatternString also rewrites f's own pattern, so f parses the widened fields. For
        // example, "dd/MM/yy" gives the input mask "##\/##\/####", and f becomes "dd/MM/yyyy".
        super(new FixedPattern(buildPatternString(f)), new DateStringer(f));
        // Strict parsing rejects out-of-range fields, such as month 13, instead of rolling them
        // over.
        f.setLenient(false);
        // Number fields are parsed as whole numbers without grouping separators, so "1,2" is not
        // read as 12.
        NumberFormat nf = new DecimalFormat("##");
        nf.setParseIntegerOnly(true);
        nf.setGroupingUsed(false);
        nf.setMaximumFractionDigits(0);
        f.setNumberFormat(nf);
        format = f;
    }

    public DateFormat format() {
        return format;
    }

    /**
     * The caller supplies both the format and the pattern. Unlike the other constructor, this one
     * leaves fmt's leniency and number format untouched.
     */
    public DatePattern(DateFormat fmt, Pattern patt) {
        super(patt, new DateStringer(fmt));
        format = fmt;
    }

    protected DateFormat format;

    public boolean equals(Object o) {
        return (o == this);
    }

    protected Object validateValue(Object v) throws PatternException {
        // Values reaching here must be Dates.
        return validateDate((Date) v);
    }

    /**
      * Override to validate and possibly correct the date.
      * Must answer with a date.
      */
    protected Date validateDate(Date d) throws PatternException {
        return d;
    }

    // private:

    private static int runLength(String str, int index) {
        // Counts how many times the character at index repeats from there on; the result is always
        // at least 1. Example: ("yyyyMM", 0) gives 4. index must be within str.
        char c;
        int end;

        c = str.charAt(index);
        for (end = index + 1; end < str.length(); end++)
            if (c != str.charAt(end))
                break;
        return end - index;
    }

    /**
     * Turns a date format into an input mask and reapplies a normalized pattern to the format. '#'
     * marks a digit slot, '$' a text slot, and a backslash escapes a literal.
     */
    protected static String buildPatternString(SimpleDateFormat format) {
        String p = format.toPattern();
        StringBuffer mask = new StringBuffer();
        StringBuffer formatPattern = new StringBuffer();
        int pix = 0;
        char c;

        while (pix < p.length()) {
            c = p.charAt(pix);
            switch (c) {
                case '\'': //Stop interpreting /'-delimited quoted strings
                    // Quoted text is copied unchanged to the format. Each quoted character becomes
                    // an escaped literal in the mask. If the quote is never closed, the rest of
                    // the pattern is taken as quoted.
                    int origIx = pix;

                    formatPattern.append(c);
                    for (pix++; pix < p.length(); pix++) {
                        c = p.charAt(pix);
                        formatPattern.append(c);
                        if (c == '\'') {
                            break;
                        }
                        mask.append("\\" + c);
                    }
                    // A doubled quote ('') stands for one literal quote character in the mask.
                    if (pix - origIx == 1)
                        mask.append("'");
                    break;
                case 'y': //description of year
                    int len = runLength(p, pix);
                    pix += len - 1;
                    // Years always get at least four digit slots. "yy" becomes "yyyy", so
                    // two-digit input is not accepted.
                    len = Math.max(4, len);
                    while (len-- > 0) {
                        mask.append('#');
                        formatPattern.append(c);
                    }
                    break;
                case 'M': //description of month
                    len = runLength(p, pix);
                    pix += len - 1;
                    // "M" and "MM" both become "MM" with exactly two digit slots.
                    if (len <= 2) {
                        // numeric month, padded to two digits
                        mask.append('#');
                        mask.append('#');
                        formatPattern.append(c);
                        formatPattern.append(c);
                    } else {
                        // month name, entered as text
                        while (len-- > 0) {
                            formatPattern.append(c);
                            mask.append('$');
                        }
                    }
                    break;
                case 'd': //description of day number
                case 'h': //description of hour (12 hour clock)
                case 'K': //description of hour (0 hour clock)
                case 'H': //description of hour (24 hour clock)
                case 'k': //description of hour (24 hour clock)
                case 'm': //description of minute in the hour
                case 's': //description of seconds
                case 'S': //description of millsecond
                    len = runLength(p, pix);
                    pix += len - 1;
                    // Each of these fields gets at least two digit slots. "d" becomes "dd".
                    len = Math.max(2, len);
                    while (len-- > 0) {
                        mask.append('#');
                        formatPattern.append(c);
                    }
                    break;
                case 'a': //am/pm marker
                case 'E': //description of day in week
                case 'G': //description of the era
                case 'z': //description of timezones
                    // Text fields get one '$' slot per pattern letter, since repeated letters are
                    // handled one at a time.
                    mask.append('$');
                    formatPattern.append(c);
                    break;
                case 'D': //description of day in the year
                case 'F': //description of day of week in month
                case 'w': //description of week in the year
                case 'W': //description of week in the month
                    mask.append('#');
                    formatPattern.append(c);
                    break;
                default:
                    // everything else is forced to be treated as text.
                    mask.append('\\');
                    mask.append(c);
                    formatPattern.append(c);
            }
            pix++;
        }
        // Must run before the mask is returned, so the format and the mask agree on field widths.
        format.applyPattern(formatPattern.toString());
        return mask.toString();
    }
}
