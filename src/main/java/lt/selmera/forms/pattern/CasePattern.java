/*
 * Abstract base for patterns whose input is a choice among cases: it wraps an inner pattern
 * through ShadowPattern, and its value type asks subclasses for the cases and whether the value is
 * acceptable.
 */
package lt.selmera.forms.pattern;

public abstract class CasePattern extends ShadowPattern {
    public Pattern valuePattern() {
        return pattern;
    }

    abstract public Pattern.Value buildValue(Pattern.Value value);
    // protocol:

    public CasePattern(Pattern p) {
        super(p);
    }

    /**
     * Identity only, so two distinct case patterns never compare equal.
     */
    public boolean equals(Object o) {
        return (o == this);
    }

    public abstract static class CaseValue extends ShadowPattern.ShadowValue {
        abstract public CaseList.Case[] cases();

        public String description() {
            return null;
        }

        abstract public boolean isAcceptable();

        // private:

        private final CasePattern casePattern;

        public CaseValue(CasePattern p, Pattern.Value v) {
            super(p, v);
            casePattern = p;
        }
    }
}
