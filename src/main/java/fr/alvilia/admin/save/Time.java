package fr.alvilia.admin.save;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Time {

	// now, in epoch seconds
	public static long getUtime() {
		return System.currentTimeMillis() / 1000L;
	}

	// the date and time as text for messages
	public static String getNow(Date date) {
		return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(date);
	}
}
