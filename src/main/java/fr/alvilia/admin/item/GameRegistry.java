/*
 * Static shared list of Items: register appends from package code; list() returns the live list.
 */
package fr.alvilia.admin.item;

import java.util.ArrayList;
import java.util.List;

public class GameRegistry {

	
	private static List<Items> list = new ArrayList<>();
	
	protected static void register(Items item){
		
		list.add(item);
	}
	
	public static List<Items> list(){
		
		return list;
	}
}
