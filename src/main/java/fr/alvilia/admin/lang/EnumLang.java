package fr.alvilia.admin.lang;

/**
 * The languages a language file is shipped for.
 */
public enum EnumLang {
	en("lang/en.lang");

	private String file;

	private EnumLang(String file) {
		this.file = file;
	}

	public String getFile() {
		return file;
	}

	// the config's language setting; an unknown value gives English
	public static EnumLang byString(String name) {
		for (EnumLang lang : values()) {
			if (lang.name().equalsIgnoreCase(name))
				return lang;
		}
		return en;
	}
}
