/*
 * Combines formatting and parsing into one serializable two-way conversion contract.
 */
package lt.selmera.convert;

import java.io.Serializable;

public interface Converter extends Formatter, Parser, Serializable {}
