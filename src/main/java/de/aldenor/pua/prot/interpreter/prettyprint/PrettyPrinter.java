/*
 * Reformats a command line written in a rule language by breaking lines and indenting around a
 * fixed vocabulary of keywords, placeholders ("?" plus a number) and comments. The static block
 * fills the keyword sets once; prettyPrint then runs doTheFormatting on a new instance, which
 * loops over the remaining text. Each pass calls findKeyword, copies the text before the match,
 * writes the keyword with spacing and indentation, and cuts the consumed part off. findKeyword
 * leaves the match position in _keywordIdx, which findTextBefore and the cut read, so it must run
 * on the same string right before them.
 */
package de.aldenor.pua.prot.interpreter.prettyprint;

import java.util.HashSet;

/**
 * Klasse, die sich um den _ordentlichen_ Export von Argumenten kümmert
 *
 */
public class PrettyPrinter {
	
    // Schlüsselworte vor denen ein Zeilenumbruch gemacht wird
    private static HashSet<String> NEW_LINE_BEFORE = new HashSet<String>();
    // Schlüsselworte nach denen ein Zeilenumbruch gemacht wird
    private static HashSet<String> NEW_LINE_AFTER = new HashSet<String>();
    // Alle Schlüsselworte
    private static HashSet<String> ALL_KEYWORDS = new HashSet<String>();
    // Alle Kommentarschlüsselworte
    private static HashSet<String> ALL_COMMENT = new HashSet<String>();
    // Alle möglichen Trennzeichen
    private static HashSet<String> ALL_ESCAPES = new HashSet<String>();
    // Alle möglichen Zeilenendebezeichner
    private static HashSet<String> ALL_END_OF_LINE = new HashSet<String>();
    // Schlüsselworte, die einen Tabulatorenanstieg bewirken
    private static HashSet<String> TAB_PLUS = new HashSet<String>();
    // Schlüsselworte, die einen Tabulatorenabfall bewirken
    private static HashSet<String> TAB_MINUS = new HashSet<String>();
    // Schlüsselworte, die einen Tabulatorenlöschung bewirken
    private static HashSet<String> TAB_CLEAR = new HashSet<String>();
    /**
     * One indentation level, three spaces, written once per level of tabCount after a line break.
     */
    private static String          EMPTY_TAB = "   ";
    // Position des zuletzt von findKeyword gefundenen Keywords
    private int _keywordIdx;
    
    // Befüllung
    static {
        ALL_END_OF_LINE.add("\n"); // Zeilenvorschub
        ALL_END_OF_LINE.add("\f"); // Seitenumbruch
        ALL_END_OF_LINE.add("\r"); // Wagenrücklauf
        ALL_ESCAPES.add("\t"); // Tabulator
        ALL_ESCAPES.addAll(ALL_END_OF_LINE);
        // DIE KOMMENTARE
        ALL_COMMENT.add("#REGEL#");
        // Adds runs of one to 100 '#' characters, so that findKeyword's longest-match rule takes a
        // whole run such as "###" as one comment keyword.
        for (int cIdx = 1; cIdx <= 100; cIdx++){
            StringBuffer cStr = new StringBuffer();
            for (int i = 1; i <= cIdx; i++){
                cStr.append("#");
            }
            ALL_COMMENT.add(cStr.toString());
        }
        NEW_LINE_BEFORE.add("#REGEL#");
        NEW_LINE_BEFORE.add("filter");
        NEW_LINE_BEFORE.add("spalten");
        NEW_LINE_BEFORE.add("standards");
        NEW_LINE_BEFORE.add("definitionen");
        NEW_LINE_BEFORE.add("aggregationsfunktion");
        NEW_LINE_BEFORE.add("alias");
        NEW_LINE_BEFORE.add("anwendung");
        NEW_LINE_BEFORE.add("attribut");
        NEW_LINE_BEFORE.add("attributgruppe");
        NEW_LINE_BEFORE.add("einschränkung");
        NEW_LINE_BEFORE.add("ende mit");
        NEW_LINE_BEFORE.add("filter");
        NEW_LINE_BEFORE.add("mit");
        NEW_LINE_BEFORE.add("nachfilter");
        NEW_LINE_BEFORE.add("protokollart");
        NEW_LINE_BEFORE.add("protokollzeitraum");
        NEW_LINE_BEFORE.add("pseudoobjekt");
        NEW_LINE_BEFORE.add("symbol");
        NEW_LINE_BEFORE.add("tempAttribut");
        NEW_LINE_BEFORE.add("verschmelzen");
        NEW_LINE_AFTER.add("spalten");
        NEW_LINE_AFTER.add("filter");
        NEW_LINE_AFTER.add("definitionen");
        NEW_LINE_AFTER.add("standards");
        // DIE STANDARDEN
        ALL_KEYWORDS.add("aenderungsprotokoll");
        ALL_KEYWORDS.add("änderungsprotokoll");
        ALL_KEYWORDS.add("zustandsprotokoll");
        ALL_KEYWORDS.add("?");
        ALL_KEYWORDS.add("abs");
        ALL_KEYWORDS.add("aggregation");
        ALL_KEYWORDS.add("als");
        ALL_KEYWORDS.add("div");
        ALL_KEYWORDS.add("exp");
        ALL_KEYWORDS.add("falsch");
        ALL_KEYWORDS.add("gesamt");
        ALL_KEYWORDS.add("intervall");
        ALL_KEYWORDS.add("istFehler");
        ALL_KEYWORDS.add("istZahl");
        ALL_KEYWORDS.add("istZustand");
        ALL_KEYWORDS.add("istLeer");
        ALL_KEYWORDS.add("istText");
        ALL_KEYWORDS.add("istWahrheitswert");
        ALL_KEYWORDS.add("liste");
        ALL_KEYWORDS.add("ln");
        ALL_KEYWORDS.add("max");
        ALL_KEYWORDS.add("modulo");
        ALL_KEYWORDS.add("nicht");
        ALL_KEYWORDS.add("objekt");
        ALL_KEYWORDS.add("oder");
        ALL_KEYWORDS.add("potenz");
        ALL_KEYWORDS.add("spalte");
        ALL_KEYWORDS.add("und");
        ALL_KEYWORDS.add("wahr");
        // The section, line-break and comment words are merged in because findKeyword searches
        // only ALL_KEYWORDS.
        ALL_KEYWORDS.addAll(NEW_LINE_BEFORE);
        ALL_KEYWORDS.addAll(NEW_LINE_AFTER);
        ALL_KEYWORDS.addAll(ALL_COMMENT);
        TAB_PLUS.add("spalten");
        TAB_PLUS.add("filter");
        TAB_PLUS.add("definitionen");
        TAB_PLUS.add("standards");
        TAB_PLUS.add("mit");
        TAB_MINUS.add("ende mit");
        TAB_CLEAR.add("spalten");
        TAB_CLEAR.add("filter");
        TAB_CLEAR.add("definitionen");
        TAB_CLEAR.add("standards");
    }
	
	/**
	 * Formatiert die Befehlszeile mit Zeilenumbrüchen und Einrückungen
	 * 
	 * @param inputString zu formatierende Befehlszeile
	 * @return formatierte Befehlszeile
	 */
	public static String prettyPrint(String inputString){
	    // A new instance per call keeps the _keywordIdx of separate calls apart; the static sets
	    // are only read after the static block.
	    PrettyPrinter pp = new PrettyPrinter();
	    return pp.doTheFormatting (inputString);
	}
	
	/**
	 * Builds the output in rebuild while workStr shrinks from the front; tabCount is the current
	 * indentation depth and lastOne ends the loop once findKeyword returns "" because no keyword
	 * is left.
	 */
	private String doTheFormatting(String inputString){
	    int tabCount = 0;
	    StringBuffer rebuild = new StringBuffer();
	    boolean lastOne = false;
	    String workStr  = inputString;
	    while (!lastOne){
	        String cKeyword = this.findKeyword(workStr);
	        if ("".equals(cKeyword)){
	            lastOne = true;
	        }else{
	            String cPreStr = this.findTextBefore(workStr, cKeyword);
	            if (cPreStr.trim().length() > 0){
	                if (rebuild.length() > 0){
	                    // The last output character decides the separator: after a "?" written
	                    // without digits the text is glued on, after a line break it gets
	                    // indentation, otherwise one space.
	                    String cLastAppend = rebuild.substring(rebuild.length() - 1, rebuild.length());
	                    if ("?".equals(cLastAppend)){
	                        // kein tabulator
	                    }else if ("\n".equals(cLastAppend)){
	                        for (int tabInserter = 1; tabInserter <= tabCount; tabInserter++){
	                            rebuild.append(EMPTY_TAB);
	                        }
	                    }else{
	                        rebuild.append(" ");
	                    }
	                }
	                rebuild.append(cPreStr.trim());
	            }
	            if (rebuild.length() > 0){
	                String cLastAppend = rebuild.substring(rebuild.length() - 1, rebuild.length());
    	            // Section keywords and comments start a new line, unless the output already
    	            // ends with a line break, which prevents empty lines.
    	            if (this.NEW_LINE_BEFORE.contains(cKeyword) && (!"\n".equals(cLastAppend))){
    	                rebuild.append("\n"); 
    	            }else if (this.ALL_COMMENT.contains(cKeyword) && (!"\n".equals(cLastAppend))){
	                   rebuild.append("\n");
    	            }
	            }
	            // kwPos is the same index findKeyword found, because "?" is accepted without the
	            // word-boundary check.
	            if ("?".equals(cKeyword)){
	                // wir suchen den letzten Zeichencontainer (Leerzeichen, Tabulator)
	                int kwPos = workStr.indexOf(cKeyword);
	                String preEscape = "";
	                if (kwPos > 0){
	                    String preEscapeStr = workStr.substring(kwPos - 1, kwPos);
	                    // A single space is kept before "?" when the input had a space, tab or
	                    // line end right before it; otherwise the "?" is glued to the preceding
	                    // text.
	                    preEscape = kwPos == 0 ? "" : (preEscapeStr.equals(" ") || this.ALL_ESCAPES.contains(preEscapeStr)) ? " " : "";
	                }
	                // The text before "?" was already written above, so workStr now starts with
	                // the "?".
	                workStr = workStr.substring(kwPos);
	                int limit = findLowestEscapeOrEmptyIdx(workStr);
	                int eqIdx = workStr.indexOf("=");
	                // The number ends at the first whitespace or at "=", whichever comes first.
	                // Example "?12=abc def": limit 7, eqIdx 3, so maxIdx 3 and catchNumberStr
	                // "12"; for "?12 = abc", limit 3 wins over eqIdx 4.
	                int maxIdx = 1;
	                if (limit > 1){
	                    maxIdx = limit;
	                    if ((eqIdx > 1) && (eqIdx < limit)){
	                        maxIdx = eqIdx;
	                    }
	                }else if (eqIdx > 1){
	                    maxIdx = eqIdx;
	                }
	                // With "?" alone or followed by whitespace, maxIdx is 1 and catchNumberStr is
	                // "", which fails the parse below.
	                String catchNumberStr = workStr.substring(1, maxIdx);
	                try{
	                    // nur Prüfung, ob hinter dem '?' eine Zahl steht
	                    Integer.parseInt(catchNumberStr);
	                    workStr = workStr.substring(maxIdx);
	                    workStr = workStr.trim();
	                    String pre4Gleich = workStr.length() > 0 ? workStr.substring(0, 1) : "";
	                    // "?n = value" is a definition: it goes on its own indented line as "?n =
	                    // value", the value ending at the first whitespace.
	                    if ("=".equals(pre4Gleich)){
	                        // At the start of the output there is nothing to break.
	                        String lastChar = rebuild.length() > 0 ? rebuild.substring(rebuild.length() - 1, rebuild.length()) : "\n";
	                        if (!"\n".equals(lastChar)){
	                            rebuild.append("\n");
	                        }
	                        for (int tabInserter = 1; tabInserter <= tabCount; tabInserter++){
	                            rebuild.append(EMPTY_TAB);
	                        }
	                        rebuild.append(cKeyword).append(catchNumberStr).append(" = ");
	                        workStr = workStr.substring(1);
	                        workStr = workStr.trim();
	                        int lowest = findLowestEscapeOrEmptyIdx(workStr);
	                        String defStr = workStr.substring(0, lowest);
	                        defStr = defStr.trim();
	                        rebuild.append(defStr);
	                        String nextKw = this.findKeyword(workStr);
	                        // The line break is left out when the next keyword is a comment,
	                        // because the comment branch breaks the line itself.
	                        if (!nextKw.startsWith("#")){
	                            rebuild.append("\n");
	                        }
	                        // Cutting by defStr's length works because workStr was trimmed and
	                        // defStr ends before the first whitespace; with nothing after "=",
	                        // defStr is "" and nothing is cut.
	                        workStr = workStr.substring(defStr.length());
	                        workStr = workStr.trim();
	                    }else{
	                        // Without "=" the "?n" is a reference and stays inline; workStr was
	                        // already cut behind the number above.
	                        rebuild.append(preEscape).append(cKeyword).append(catchNumberStr);
	                    }
	                }catch (Exception ex){
	                    // workStr is cut behind the text taken as the number so that the loop
	                    // moves past this "?".
	                    rebuild.append(preEscape).append(cKeyword).append(catchNumberStr);
	                    workStr = workStr.substring(maxIdx);
	                    workStr = workStr.trim();
	                }
	            }else{
	                // Clearing happens before the keyword is written, so section words start at
	                // column 0, and "ende mit" lowers the depth first so it lines up with its
	                // "mit". An unmatched "ende mit" can make tabCount negative, which writes no
	                // indentation.
	                if (TAB_CLEAR.contains(cKeyword)){
	                    tabCount = 0;
	                }else if (TAB_MINUS.contains(cKeyword)){
	                    tabCount--;
	                }
	                if (rebuild.length() > 0){
	                    String lastChar = rebuild.substring(rebuild.length() - 1, rebuild.length());
	                    if ("\n".equals(lastChar)){
	                        for (int tabInserter = 1; tabInserter <= tabCount; tabInserter++){
	                            rebuild.append(EMPTY_TAB);
	                        }
	                    }else{
	                        rebuild.append(" ");
	                    }
	                }
	                rebuild.append(cKeyword);
	                // The increase comes after writing, so only the lines following "spalten",
	                // "filter", "definitionen", "standards" or "mit" are indented one level
	                // deeper.
	                if (TAB_PLUS.contains(cKeyword)){
	                    tabCount++;
	                }
	                // The cut uses the position stored by findKeyword, not the first occurrence,
	                // so a keyword skipped inside a longer word is not removed by mistake.
	                workStr = workStr.substring(_keywordIdx + cKeyword.length());
		            if (this.NEW_LINE_AFTER.contains(cKeyword)){
		                // The section keyword is written with its own ':' and line break. The
		                // input's own ':' right after the keyword is dropped; without one, nothing is.
		                rebuild.append(":\n");
		                if (workStr.trim().startsWith(":")){
		                    workStr = workStr.substring(workStr.indexOf(":")+1);
		                }
		            }
	            }
	            if (this.ALL_COMMENT.contains(cKeyword)){
	                // Spezialbehandlung für Kommentare
	                int limit = this.findLowestEOLIdx(workStr);
	                String commentStr = workStr.substring(0, limit);
	                rebuild.append(" ").append(commentStr.trim()).append("\n");
	                workStr = workStr.substring(limit).trim();
	            }
	        }
	    }
	    // Text after the last keyword is appended with a space, or with indentation when the
	    // output ends with a line break.
	    if (workStr.trim().length() > 0){
	        if (rebuild.length() > 0){
	            String lastChar = rebuild.substring(rebuild.length() - 1, rebuild.length());
	            if (!"\n".equals(lastChar)){
	                rebuild.append(" ");
	            }else{
	                for (int tabInserter = 1; tabInserter <= tabCount; tabInserter++){
	                    rebuild.append(EMPTY_TAB);
	                }
	            }
	        }
	        rebuild.append(workStr.trim());
	    }
	    return rebuild.toString();
	}
	
	   /**
     * Liefert die Position des ersten Leer- oder Trennzeichens, 
     * bzw. die Länge der Zeichenkette, falls keines vorkommt
     * 
     * @param inputStr zu durchsuchende Zeichenkette
     * @return Position des ersten Leer- oder Trennzeichens
     */
    private int findLowestEscapeOrEmptyIdx(String inputStr){
        // Starts at the length so that a string without whitespace counts as one word; since the
        // minimum is taken, the HashSet's iteration order does not matter.
        int posIdx = inputStr.length();
        for (String currWS : this.ALL_ESCAPES){
            int currPos = inputStr.indexOf(currWS);
            if ((currPos > -1) && (currPos < posIdx)){
                posIdx = currPos;
            }
        }
        int currPos = inputStr.indexOf(" ");
        if ((currPos > -1) && (currPos < posIdx)){
            posIdx = currPos;
        }
        return posIdx;
    }
    
    /**
     * Same search as findLowestEscapeOrEmptyIdx but only over line-end characters, so tabs and
     * spaces stay inside a comment.
     */
    private int findLowestEOLIdx(String inputStr){
        int posIdx = inputStr.length();
        for (String currWS : this.ALL_END_OF_LINE){
            int currPos = inputStr.indexOf(currWS);
            if ((currPos > -1) && (currPos < posIdx)){
                posIdx = currPos;
            }
        }
        return posIdx;
    }
    
    /**
     * Liefert den Text vor dem ersten Vorkommen des Keywords
     * 
     * @param workStr zu durchsuchende Zeichenkette
     * @param cKeyword Keyword
     * @return Text vor dem Keyword
     */
    private String findTextBefore(String workStr, String cKeyword){
        // The keyword stands where findKeyword last found it in workStr, which skips matches
        // inside longer words such as "mit" in "mittel".
        return workStr.substring(0, _keywordIdx);
    }
    
    /**
     * Returns the earliest keyword that stands as a whole word and sets _keywordIdx to its
     * position in inputStr; returns "" when none is left. Rejected matches are cut off and the
     * search repeats on the rest, with skipped holding the cut length.
     */
    private String findKeyword (String inputStr){
        boolean keywordFound = false;
        int posIdx;
        String retVal = "";
        int skipped = 0;
        while (!keywordFound){
            posIdx = inputStr.length();
            retVal = "";
            // PRÜFEN, OB DIES EINES DER KEYWORDS IST
            for (String currKeyword : this.ALL_KEYWORDS){
                int currPosIdx = inputStr.indexOf(currKeyword);
                if ((currPosIdx > -1) && (currPosIdx < posIdx)){
                    posIdx = currPosIdx;
                    retVal = currKeyword;
                }else if ((currPosIdx > -1) && (currPosIdx == posIdx) && (currKeyword.length() > retVal.length())){
                    retVal = currKeyword;
                }
            }
            // posIdx counts from the shortened string, so adding skipped gives the position in the
            // string the caller passed. With no match it equals that string's length.
            _keywordIdx = skipped + posIdx;
            // Comment runs and "?" may stand inside a word, e.g. the "?" in "x?1", so they are
            // accepted at once.
            if (retVal.startsWith("#") || ("?".equals(retVal))){
                // also unbedingt keine Wortuntersuchung
                keywordFound = true;
            }else{
                // PRÜFEN; OB VOR UND NACH DEM KEYWORD EIN ' ' STEHT
                boolean spaceBefore = false;
                if (posIdx > 0){
                    String preChar = inputStr.substring(posIdx - 1, posIdx);
                    if (" ".equals(preChar)){
                        spaceBefore = true;
                    }else{
                        for (String currStr : this.ALL_ESCAPES){
                            if (currStr.equals(preChar)){
                                spaceBefore = true;
                            }
                        }
                    }
                }else{
                    // A match at the start counts as preceded by whitespace, whether at the start
                    // of the input or right after a cut.
                    spaceBefore = true;
                }
                boolean spaceBehind = false;
                if ((posIdx + retVal.length() + 1) <= inputStr.length()){
                    String behindChar = inputStr.substring(posIdx + retVal.length(), posIdx + retVal.length() + 1);
                    // A word keyword may be followed by a space, ':', '(', a tab, a line end, or
                    // the end of the text.
                    if ((" ".equals(behindChar)) || (":".equals(behindChar)) || ("(".equals(behindChar))){
                        spaceBehind = true;
                    }else{
                        for (String currStr : this.ALL_ESCAPES){
                            if (currStr.equals(behindChar)){
                                spaceBehind = true;
                            }
                        }
                    }
                }else{
                    spaceBehind = true;
                }
                if (spaceBefore && spaceBehind){
                    keywordFound = true;
                }else{
                    // Keyword trifft einfach kein Keyword
                    skipped += posIdx + retVal.length();
                    inputStr = inputStr.substring(posIdx + retVal.length());
                }
            }
        }
        return retVal;
    }
}
