/*
 * Checks PrettyPrinter.prettyPrint on scripts written on one line. Section keywords go to column 0
 * with their content indented three spaces, a mit block indents three more until "ende mit", and
 * bindings and # comments each get their own line.
 */
package de.aldenor.pua.prot.interpreter.prettyprint;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PrettyPrinterTest {

	/** Sektionen an Spalte 0, ihr Inhalt eine Ebene, mit-Blöcke eine weitere, Bindungen und Kommentare auf eigenen Zeilen. */
	@Test
	public void formatsOneLineScript() {
		assertEquals("spalten:\n"
				+ "   mit obj\n"
				+ "      attribut a\n"
				+ "   ende mit\n"
				+ "   attribut b\n"
				+ "filter:\n"
				+ "   einschränkung a > 1\n"
				+ "standards:\n"
				+ "   ?1 = x\n"
				+ "   # mein kommentar\n",
				PrettyPrinter.prettyPrint("spalten: mit obj attribut a ende mit attribut b filter: einschränkung a > 1 standards: ?1 = x # mein kommentar"));
		// Without a section keyword nothing is indented. The binding still ends its line, and this
		// result has no trailing newline.
		assertEquals("?1 = x\nattribut a", PrettyPrinter.prettyPrint("?1 = x attribut a"));
	}

	/** Ein Keyword im Inneren eines Worts wird übersprungen, ohne das Wort oder das folgende Keyword zu zerlegen. */
	@Test
	public void keywordInsideWordStaysInWord() {
		// "mittel" begins with "mit" but stays one word, and the real "mit obj" after it still
		// opens an indented block.
		assertEquals("spalten:\n   attribut mittel\n   mit obj\n      attribut a\n   ende mit",
				PrettyPrinter.prettyPrint("spalten: attribut mittel mit obj attribut a ende mit"));
	}
}
