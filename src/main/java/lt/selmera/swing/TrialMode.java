package lt.selmera.swing;

public interface TrialMode {
	  /**
	   * True if trial version, false if full version.
	   */
		boolean trialVersion = true;

}
