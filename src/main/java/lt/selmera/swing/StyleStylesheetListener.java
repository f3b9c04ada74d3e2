package lt.selmera.swing;

class StyleStylesheetListener implements StylesheetListener {
	private final Style style;

	StyleStylesheetListener(Style style) {
		this.style = style;
	}

	public void stylesheetChanged(Stylesheet sheet) {
		style.refreshStylesheetCache();
		style.fireStylesheetChanged();
	}

	/**
	 * The appended dot makes style "grid" match keys "grid" and "grid.x" but not "gridx"; their
	 * local keys are "" and "x". The original key, which the style's cache also holds, is always
	 * refreshed and forwarded as well.
	 */
	public void stylesheetKeyChanged(Stylesheet sheet, Stylesheet.Key key) {
		String tagFromKey = key.tag + ".";
		if (tagFromKey.startsWith(Style.getTag(style) + ".")) {
			tagFromKey = key.tag.substring(Math.min(key.tag.length(), Style.getTag(style).length() + 1));
			Stylesheet.Key localkey = new Stylesheet.Key(tagFromKey, key.attribute);
			// The local key is announced only when the style reports that its cache changed.
			if (style.refreshStylesheetCacheKey(localkey))
				style.fireStylesheetKeyChanged(localkey);
		}
		style.refreshStylesheetCacheKey(key);
		style.fireStylesheetKeyChanged(key);
	}
}
