package lt.selmera.swing;

class StyleStylesheetListener implements StylesheetListener {

    private final Style style;

	StyleStylesheetListener(Style style) {
		this.style = style;
	}

	public void stylesheetChanged(Stylesheet stylesheet)
	{
		style.fireStylesheetChanged();
	}

	public void stylesheetKeyChanged(Stylesheet stylesheet, StyleKey key)
	{
		String pathKey = key.path + '.';
		if(pathKey.startsWith(Style.getTagOf(style) + "."))
		{
			String subKey = pathKey.substring(Style.getTagOf(style).length());
			StyleKey refresh = new StyleKey(subKey, key.property);

			if(style.refreshStylesheetCacheKey(refresh))
			{
				style.fireStylesheetKeyChanged(refresh);
			}
			
			style.fireStylesheetKeyChanged(key);
		}
		else
		{
			style.fireStylesheetKeyChanged(key);
		}
	}
}
