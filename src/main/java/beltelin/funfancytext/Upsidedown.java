/*
 * Builds a lookup from lowercase letters, digits and some punctuation to look-alike characters,
 * used by Utils.flipVertical. The map is static and filled by the constructor, so it is empty
 * until the first instance exists; later instances re-put the same entries and leave it unchanged.
 */
package beltelin.funfancytext;

import java.util.HashMap;

public class Upsidedown {

	static HashMap<Character, Character> revhash = new HashMap<Character, Character>();
	public Upsidedown(){
	    revhash.put('a', '\u0250');
	    revhash.put('b', 'q');
	    revhash.put('c', '\u0254');
	    revhash.put('d', 'p');
	    revhash.put('e', '\u04D9');
	    revhash.put('f', '\u025F');
	    revhash.put('g', '\u0253');
	    revhash.put('h', '\u0265');
	    revhash.put('i', '!');
	    revhash.put('j', '\u027E');
	    revhash.put('k', '\u029E');
	    // Some characters, such as l, o, s, x and z, map to themselves and so stay as they are
	    // when flipped.
	    revhash.put('l', 'l');
	    revhash.put('m', '\u026F');
	    revhash.put('n', 'u');
	    revhash.put('o', 'o');
	    revhash.put('p', 'd');
	    revhash.put('q', 'b');
	    revhash.put('r', '\u0279');
	    revhash.put('s', 's');
	    revhash.put('t', '\u0287');
	    revhash.put('u', 'n');
	    revhash.put('v', '\u028C');
	    revhash.put('w', '\u028D');
	    revhash.put('x', 'x');
	    revhash.put('y', '\u028E');
	    revhash.put('z', 'z');
	    revhash.put('.', '\u02D9');
	    revhash.put('[', ']');
	    revhash.put('(', ')');
	    revhash.put(']', '[');
	    revhash.put(')', '(');
	    revhash.put('{', '}');
	    revhash.put('}', '{');
	    revhash.put('?', '\u00BF');
	    revhash.put('!', 'i');
	    revhash.put('<', '>');
	    revhash.put('>', '<');
	    // Both '_' and '1' map to the same character, so swapping keys and values cannot reverse
	    // this table.
	    revhash.put('_', '\u21C2');
	    revhash.put(';', '\u061B');
	    revhash.put('1', '\u21C2');
	    revhash.put('2', '\u1105');
	    revhash.put('3', '\u1110');
	    revhash.put('4', '\u3123');
	    revhash.put('5', '5');
	    revhash.put('6', '9');
	    revhash.put('7', '\u3125');
	    revhash.put('8', '8');
	    revhash.put('9', '6');
	   
	}
	/**
	 * Returns the shared static map itself, not a copy.
	 */
	public HashMap<Character,Character> getfont(){
	  return revhash;
	}                    
	
}
