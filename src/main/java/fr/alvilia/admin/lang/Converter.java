package fr.alvilia.admin.lang;

import fr.alvilia.admin.Main;

public class Converter {

	// the key's entry in the loaded language file: part 0 the key, parts 1.. the texts
	public static String[] getStringByReference(String key) {
		return Main.INSTANCE.langFileLoader.getEntry(key);
	}
}
