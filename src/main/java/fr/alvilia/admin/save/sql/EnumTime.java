/*
 * Pairs a one-character unit code with that unit's length in seconds, so a count of the unit times
 * its length gives seconds.
 */
package fr.alvilia.admin.save.sql;

public enum EnumTime {
	/**
	 * Time is in seconds; month counts 30 days (30 × 86400).
	 */
	seconds('s', 1), minutes('m', 60), hours('h', 3600), days('d', 86400), month('M', 2592000);
	
	private char type;
	/**
	 * Seconds in one unit, e.g. 3 hours gives 3 × 3600 = 10800 seconds.
	 */
	private int time;
	
	private EnumTime(char type, int time) {
		this.time = time;
		this.type = type;
	}
	
	public char getType() {
		return type;
	}
	
	public int getTime(){
		return time;
	}

}
