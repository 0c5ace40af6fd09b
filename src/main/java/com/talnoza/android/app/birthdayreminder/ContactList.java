/*
 * Holds contacts in an ArrayList and reorders that list in place with one of five static
 * comparators: name, approximate birthday position, zodiac, days until the next birthday, or age
 * in years. Callers add contacts, call a sortBy method, then read the order by iterating or
 * through getContacts. getContacts returns the same list, so changes made through either one
 * affect the other.
 */
package com.talnoza.android.app.birthdayreminder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public class ContactList implements Iterable<Contact>{
	private ArrayList<Contact> contacts = new ArrayList<Contact>();
	private static Comparator<Contact> name = new Comparator<Contact>() {
        public int compare(Contact o1, Contact o2) {
            return o1.getName().compareTo(o2.getName());
        }
    }; 
    /**
     * Builds a key from months and days of age, counting each month as 30 days. For ageInMonths 3
     * and ageInDays 10 the key is (12 - 3) * 30 + (30 - 10) = 290. Keys sort ascending, so larger
     * ages in months and days come first.
     */
    private static Comparator<Contact> birthday = new Comparator<Contact>() {
        public int compare(Contact o1, Contact o2) {
        	//Very approximate date comparison
        	int d1 = ((12 - o1.getBirthDate().getAgeInMonths()) * 30) + (30 - o1.getBirthDate().getAgeInDays());
        	int d2 = ((12 - o2.getBirthDate().getAgeInMonths()) * 30) + (30 - o2.getBirthDate().getAgeInDays());
            return d1 - d2; // Ascending
        }
    };
    private static Comparator<Contact> zodiac = new Comparator<Contact>() {
        public int compare(Contact o1, Contact o2) {
            return o1.getBirthDate().getZodiac().compareTo(o2.getBirthDate().getZodiac());
        }
    };
    /**
     * Orders ascending by days until the next birthday, so the nearest birthday comes first.
     */
    private static Comparator<Contact> daysUntil = new Comparator<Contact>() {
        public int compare(Contact o1, Contact o2) {
            return o1.getBirthDate().getDaysUntil() - o2.getBirthDate().getDaysUntil();
        }
    };
    private static Comparator<Contact> age = new Comparator<Contact>() {
        public int compare(Contact o1, Contact o2) {
            return Integer.valueOf(o1.getBirthDate().getAgeInYears())
                          .compareTo(
                          Integer.valueOf(o2.getBirthDate().getAgeInYears())); 
        }
    };
	
    public final void addContact(Contact contact) {
    	contacts.add(contact);
    }
    
    public final int size() {
		return (contacts != null) ? contacts.size() : 0;
    }
    
    public final ArrayList<Contact> getContacts() {
    	return contacts;
    }
   
	@Override
	public final Iterator<Contact> iterator() {
		return contacts.iterator();
	}
	
	/**
	 * Collections.sort is stable, so contacts with equal keys keep the order left by the previous
	 * sort.
	 */
	public final void sortByBirthday() {
		Collections.sort(contacts, birthday);
	}
	
	public final void sortByName() {
		Collections.sort(contacts, name);
	}
	
	public final void sortByDaysUntil() {
		Collections.sort(contacts, daysUntil);
	}
	
	public final void sortByZodiac() {
		Collections.sort(contacts, zodiac);
	}
	
	public final void sortByAge() {
		Collections.sort(contacts, age);
	}

}
