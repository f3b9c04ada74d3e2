package lt.selmera.swing;

class StyleStylesheetListener implements StylesheetListener {
	private final Style style;

	StyleStylesheetListener(Style style) {
		this.style = style;
	}

	public void stylesheetChanged(Stylesheet sheet) {
		style.fireStylesheetChanged();
	}

	/**
	 * The appended dot makes style "grid" match keys "grid" and "grid.x" but not "gridx". The
	 * original key is always forwarded as well.
	 */
	public void stylesheetKeyChanged(Stylesheet sheet, Stylesheet.Key key) {
		String tagFromKey = key.tag + ".";
		if (tagFromKey.startsWith(Style.getTag(style) + ".")) {
			tagFromKey = tagFromKey.substring(Style.getTag(style).length());
			Stylesheet.Key localkey = new Stylesheet.Key(tagFromKey, key.attribute);
			// The local key is announced only when the style reports that its cache changed.
			if (style.refreshStylesheetCacheKey(localkey))
				style.fireStylesheetKeyChanged(localkey);
		}
		style.fireStylesheetKeyChanged(key);
	}
}
