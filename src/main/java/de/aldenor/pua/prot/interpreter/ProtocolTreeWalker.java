/*
 * Walks the tree built from a protocol script and turns its nodes into calls on a set of semantics
 * objects that collect columns, filters, defaults and definitions. skript dispatches the four
 * top-level sections, and each section rule walks its block of entries. Every rule takes the
 * current node, consumes that node's subtree and leaves the next sibling in _retTree, where its
 * caller continues. Mit nodes push a qualification before their nested block and pop it
 * afterwards, so every semantics call inside that block sees the qualification. Expression rules
 * build ExpressionTree and ExpressionLeaf values recursively, and every semantics call is guarded
 * by inputState.guessing == 0 so that trial matches for the minus operator change no state.
 */
package de.aldenor.pua.prot.interpreter;

import antlr.MismatchedTokenException;
import antlr.NoViableAltException;
import antlr.RecognitionException;
import antlr.TreeParser;
import antlr.collections.AST;
import antlr.collections.impl.BitSet;

import de.aldenor.pua.prot.interpreter.semantics.AggregationSemantics;
import de.aldenor.pua.prot.interpreter.semantics.AttributeGroupSemantics;
import de.aldenor.pua.prot.interpreter.semantics.AttributeSemantics;
import de.aldenor.pua.prot.interpreter.semantics.ExpressionSemantics;
import de.aldenor.pua.prot.interpreter.semantics.MiscellaneousSemantics;
import de.aldenor.pua.prot.interpreter.semantics.RealAttributeSemantics;
import de.aldenor.pua.prot.interpreter.semantics.ScopeSemantics;
import de.aldenor.pua.prot.interpreter.semantics.Semantics;
import de.aldenor.pua.prot.interpreter.semantics.TempAttributeSemantics;
import de.aldenor.pua.prot.util.ExpressionLeaf;
import de.aldenor.pua.prot.util.ExpressionTree;
import de.aldenor.pua.prot.util.ProcessingInformation;
import de.aldenor.pua.prot.util.attributes.DurationAttributeDescription;
import de.aldenor.sys.funclib.losb.datk.NoChangeMarker;
import de.aldenor.sys.funclib.losb.datk.ProtocolType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Implementing ProtocolTokensTokenTypes brings into scope the token type constants that every
 * switch and match here uses without qualification.
 */
public class ProtocolTreeWalker extends TreeParser       implements ProtocolTokensTokenTypes
 {
	
	/**
	 * Root semantics object. The constructor fetches its parts once and stores them in the fields
	 * below, and the rule actions call those fields directly.
	 */
	private Semantics _semantics;

	private AggregationSemantics _aggregationSemantics;

	private AttributeGroupSemantics _attributeGroupSemantics;

	private AttributeSemantics _attributeSemantics;

	private ExpressionSemantics _expressionSemantics;

	private MiscellaneousSemantics _miscSemantics;

	private RealAttributeSemantics _realAttributeSemantics;

	private ScopeSemantics _scopeSemantics;

	private TempAttributeSemantics _tempAttributeSemantics;

	private boolean _noFreeAspects = false;



	/**
	 * Looks up each part of the semantics once, so the rule methods can call them directly. Like
	 * the no-argument constructor, this one sets tokenNames, which error messages need.
	 */
	public ProtocolTreeWalker(Semantics semantics) {
		this();
		_semantics = semantics;

		_aggregationSemantics = _semantics
				.getAggregationSemantics();

		_attributeGroupSemantics = _semantics
				.getAttributeGroupSemantics();

		_attributeSemantics = _semantics
				.getAttributeSemantics();

		_expressionSemantics = _semantics
				.getExpressionSemantics();

		_miscSemantics = _semantics
				.getMiscSemantics();

		_realAttributeSemantics = _semantics
				.getRealAttributeSemantics();

		_scopeSemantics = _semantics
				.getScopeSemantics();

		_tempAttributeSemantics = _semantics
				.getTempAttributeSemantics();
	}
/**
 * Leaves all semantics fields null. Any rule action that runs while inputState.guessing is 0 would
 * then throw a NullPointerException, so a walk that reaches actions needs the Semantics
 * constructor.
 */
public ProtocolTreeWalker() {
	tokenNames = _tokenNames;
}

	/**
	 * Entry rule. It consumes a run of top-level sibling sections in any order and any number,
	 * including none or the same section twice. It stops at the first node of another type, and
	 * that node becomes _retTree. Example: the siblings Spalten, Filter, Spalten and then an Ende
	 * node are walked as three sections, and _retTree ends at Ende.
	 */
	public final void skript(AST _t) throws RecognitionException {
		
		{
			_loop227:
			do {
				// Replacing null with ASTNULL lets getType be called at the end of a sibling list.
				// ASTNULL has the type NULL_TREE_LOOKAHEAD, which matches no case here, so the
				// loop ends.
				if (_t==null) _t=ASTNULL;
				switch ( _t.getType()) {
				case Spalten:
				{
					spaltenDefinition(_t);
					_t = _retTree;
					break;
				}
				case Filter:
				{
					filterDefinition(_t);
					_t = _retTree;
					break;
				}
				case Standards:
				{
					standardsListe(_t);
					_t = _retTree;
					break;
				}
				case Definitionen:
				{
					definitionenListe(_t);
					_t = _retTree;
					break;
				}
				default:
				{
					break _loop227;
				}
				}
			} while (true);
		}
		_retTree = _t;
	}
	
	/**
	 * Follows the subtree pattern used by every rule that has a root node. It remembers the root
	 * and checks its type with match, which throws MismatchedTokenException on a wrong type. It
	 * then walks the children from the first child, returns to the remembered root and steps to
	 * its sibling. Returning to the root makes the caller continue after the whole subtree,
	 * however many children were consumed.
	 */
	public final void spaltenDefinition(AST _t) throws RecognitionException {
		
		{
			
			AST __t230 = _t;
			match(_t,Spalten);
			_t = _t.getFirstChild();
			spaltenMitBlock(_t);
			_t = _retTree;
			
			_t = __t230;
			_t = _t.getNextSibling();
		}
		_retTree = _t;
	}
	
	/**
	 * Same root, children and sibling walk as spaltenDefinition, for a Filter node whose children
	 * go to filterMitBlock.
	 */
	public final void filterDefinition(AST _t) throws RecognitionException {
		
		{
			
			AST __t261 = _t;
			match(_t,Filter);
			_t = _t.getFirstChild();
			filterMitBlock(_t);
			_t = _retTree;
			
			_t = __t261;
			_t = _t.getNextSibling();
		}
		_retTree = _t;
	}
	
	/**
	 * Same walk for a Standards node; its children go to standardsMitBlock.
	 */
	public final void standardsListe(AST _t) throws RecognitionException {
		
		{
			
			AST __t297 = _t;
			match(_t,Standards);
			_t = _t.getFirstChild();
			standardsMitBlock(_t);
			_t = _retTree;
			
			_t = __t297;
			_t = _t.getNextSibling();
		}
		_retTree = _t;
	}
	
	/**
	 * Same walk for a Definitionen node; its children go to definitionenMitBlock.
	 */
	public final void definitionenListe(AST _t) throws RecognitionException {
		
		{
			
			AST __t324 = _t;
			match(_t,Definitionen);
			_t = _t.getFirstChild();
			definitionenMitBlock(_t);
			_t = _retTree;
			
			_t = __t324;
			_t = _t.getNextSibling();
		}
		_retTree = _t;
	}
	
	/**
	 * Walks the column entries of a Spalten node or of a nested Mit node, in any order. Attribut
	 * and Zeitdauer both go to attributSpalte, which tells the two apart. The loop stops at the
	 * first node of another type and returns it in _retTree, and the caller then resumes at the
	 * sibling of its own root.
	 */
	public final void spaltenMitBlock(AST _t) throws RecognitionException {
		
		{
			_loop233:
			do {
				if (_t==null) _t=ASTNULL;
				switch ( _t.getType()) {
				case Mit:
				{
					mitKonstruktSpalte(_t);
					_t = _retTree;
					break;
				}
				case Attribut:
				case Zeitdauer:
				{
					attributSpalte(_t);
					_t = _retTree;
					break;
				}
				case TempAttribut:
				{
					tempAttributSpalte(_t);
					_t = _retTree;
					break;
				}
				case Attributgruppe:
				{
					attributgruppenSpalte(_t);
					_t = _retTree;
					break;
				}
				default:
				{
					break _loop233;
				}
				}
			} while (true);
		}
		_retTree = _t;
	}
	
	/**
	 * Opens a scope for the nested column entries. The first child is the qualification, which
	 * qualifizierung reads into a list of names. The node and the list are pushed on
	 * _scopeSemantics before spaltenMitBlock walks the remaining children, and they are popped
	 * afterwards. Because the push and pop bracket the nested walk, entries inside this Mit node
	 * see the qualification and entries after it do not. A nested Mit node pushes again on top of
	 * this one.
	 */
	public final void mitKonstruktSpalte(AST _t) throws RecognitionException {
		
		AST P = null;
		List<String> p;
		
		{
			
			AST __t235 = _t;
			match(_t,Mit);
			_t = _t.getFirstChild();
			// P is the qualification node that is handed to push together with the names read from
			// it.
			P = (_t == ASTNULL) ? null : _t;
			
			p = qualifizierung(_t);
			_t = _retTree;
			
			if (inputState.guessing == 0) {
				
				_scopeSemantics.push(P,p);
				
			}
			spaltenMitBlock(_t);
			_t = _retTree;
			
			if (inputState.guessing == 0) {
				
				_scopeSemantics.pop();
				
			}
			
			_t = __t235;
			_t = _t.getNextSibling();
		}
		_retTree = _t;
	}
	
	/**
	 * Handles a column entry in either of two forms. Attribut has an optional no-fill marker, an
	 * attribute path of aspect names joined by Doppelpunkt and an optional Als title. It goes to
	 * addRealAttribute with the first node of the path, the names, the title or null, and a flag
	 * that is true when no marker was present. Zeitdauer has only an optional title, which is
	 * passed with the node to addDurationAttribute. Example: Attribut(Name A, Doppelpunkt, Name B,
	 * Als "Titel") gives the names [A, B], the title Titel and the flag true.
	 */
	public final void attributSpalte(AST _t) throws RecognitionException {
		
		AST z = null;
		ArrayList<String> attributNodes = new ArrayList<String>();
		
		String as = null;
		String nichtAuffuellen = null;
		
		
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType()) {
		case Attribut:
		{
			
			AST __t238 = _t;
			match(_t,Attribut);
			_t = _t.getFirstChild();
			{
				if (_t==null) _t=ASTNULL;
				switch ( _t.getType()) {
				case NichtAuffuellenA:
				case NichtAuffuellenB:
				{
					nichtAuffuellen(_t);
					_t = _retTree;
					// Only null versus non-null matters here; the string value itself is never
					// read.
					nichtAuffuellen = "1";
					break;
				}
				case Name:
				case NameMitKlammern:
				case Fragezeichen:
				{
					// An aspect name follows directly, so no marker is present and the flag stays
					// null.
					break;
				}
				default:
				{
					throw new NoViableAltException(_t);
				}
				}
			}
			
			// The first node of the path is captured before attributAngabe advances _t, so that
			// node can be passed to addRealAttribute together with the names.
			AST attributAngabeNode = (_t == ASTNULL) ? null : _t;
			attributAngabe(_t,attributNodes);
			_t = _retTree;
			{
				if (_t==null) _t=ASTNULL;
				switch ( _t.getType()) {
				case Als:
				{
					as = alsDefinition(_t);
					_t = _retTree;
					break;
				}
				// NULL_TREE_LOOKAHEAD means there is no further child, which makes the title
				// optional.
				case NULL_TREE_LOOKAHEAD:
				{
					break;
				}
				default:
				{
					throw new NoViableAltException(_t);
				}
				}
			}
			
			_t = __t238;
			_t = _t.getNextSibling();
			// The action runs after the cursor has moved past the Attribut node, so it receives
			// everything collected from that node's children.
			if (inputState.guessing == 0) {
				
				_realAttributeSemantics.addRealAttribute(attributAngabeNode,attributNodes,as,nichtAuffuellen == null);
				
			}
			break;
		}
		case Zeitdauer:
		{
			
			AST __t239 = _t;
			// z keeps the Zeitdauer node itself, which addDurationAttribute receives along with
			// the title.
			z = _t==ASTNULL ? null : _t;
			match(_t,Zeitdauer);
			_t = _t.getFirstChild();
			{
				if (_t==null) _t=ASTNULL;
				switch ( _t.getType()) {
				case Als:
				{
					as = alsDefinition(_t);
					_t = _retTree;
					break;
				}
				case NULL_TREE_LOOKAHEAD:
				{
					break;
				}
				default:
				{
					throw new NoViableAltException(_t);
				}
				}
			}
			
			_t = __t239;
			_t = _t.getNextSibling();
			
			if (inputState.guessing == 0) {
				_miscSemantics.addDurationAttribute(z,as);
			}
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		_retTree = _t;
	}
	
	/**
	 * Reads a TempAttribut column. The first child must be a Name, optionally followed by an Als
	 * title. The rule registers a placeholder under the name's text with the title, or with null
	 * when there is no title.
	 */
	public final void tempAttributSpalte(AST _t) throws RecognitionException {
		
		AST a = null;
		String as = null;
		
		{
			
			AST __t252 = _t;
			match(_t,TempAttribut);
			_t = _t.getFirstChild();
			// a is taken without the ASTNULL check because match on the next line rejects anything
			// other than a Name before a is used.
			a = _t;
			match(_t,Name);
			_t = _t.getNextSibling();
			{
				if (_t==null) _t=ASTNULL;
				switch ( _t.getType()) {
				case Als:
				{
					as = alsDefinition(_t);
					_t = _retTree;
					break;
				}
				case NULL_TREE_LOOKAHEAD:
				{
					break;
				}
				default:
				{
					throw new NoViableAltException(_t);
				}
				}
			}
			
			_t = __t252;
			_t = _t.getNextSibling();
			
			if (inputState.guessing == 0) {
				_tempAttributeSemantics.addTempAttributePlaceholder(a.getText(),as);
			}
		}
		_retTree = _t;
	}
	
	/**
	 * Reads an attribute group column: an optional no-fill marker, one or more aspect names
	 * collected into aspekte, and an optional Als title. Unlike in attributSpalte, the names are
	 * plain siblings with no Doppelpunkt between them. The group node, the names, the title and a
	 * flag that is true when no marker was present go to addAttributeGroup. Example:
	 * Attributgruppe(Name G1, Name G2) gives [G1, G2], a null title and the flag true.
	 */
	public final void attributgruppenSpalte(AST _t) throws RecognitionException {
		
		AST ATTRGR = null;
		ArrayList<String> aspekte = new ArrayList<String>();
		String as = null;
		String nichtAuffuellen = null;
		
		{
			
			AST __t255 = _t;
			ATTRGR = _t==ASTNULL ? null : _t;
			match(_t,Attributgruppe);
			_t = _t.getFirstChild();
			{
				if (_t==null) _t=ASTNULL;
				switch ( _t.getType()) {
				case NichtAuffuellenA:
				case NichtAuffuellenB:
				{
					nichtAuffuellen(_t);
					_t = _retTree;
					nichtAuffuellen = "1";
					break;
				}
				case Name:
				case NameMitKlammern:
				case Fragezeichen:
				{
					break;
				}
				default:
				{
					throw new NoViableAltException(_t);
				}
				}
			}
			
			// _cnt258 counts the matched names. If the first child after the marker is not a name,
			// the loop throws NoViableAltException, so at least one aspect is required.
			int _cnt258=0;
			{
				_loop258:
				do {
					if (_t==null) _t=ASTNULL;
					// The range covers Name, NameMitKlammern and Fragezeichen, the three types
					// that aspektName accepts; they are adjacent in _tokenNames.
					if (((_t.getType() >= Name && _t.getType() <= Fragezeichen))) {
						aspektName(_t,aspekte);
						_t = _retTree;
					}
					else {
						if ( _cnt258>=1 ) { break _loop258; } else {throw new NoViableAltException(_t);}
					}
					
					_cnt258++;
				} while (true);
			}
			{
				if (_t==null) _t=ASTNULL;
				switch ( _t.getType()) {
				case Als:
				{
					as = alsDefinition(_t);
					_t = _retTree;
					break;
				}
				case NULL_TREE_LOOKAHEAD:
				{
					break;
				}
				default:
				{
					throw new NoViableAltException(_t);
				}
				}
			}
			
			_t = __t255;
			_t = _t.getNextSibling();
			
			if (inputState.guessing == 0) {
				_attributeGroupSemantics.addAttributeGroup(ATTRGR,aspekte,as,nichtAuffuellen == null);
			}
		}
		_retTree = _t;
	}
	
	/**
	 * Reads a qualification rooted at a Name node into a list of one to three strings. The list
	 * holds the root's text, then an optional second Name child, then an optional aspect name that
	 * is allowed only after that second name. A Fragezeichen in the last position is resolved
	 * through the binding. Example: Name A with the children Name B and Name C returns [A, B, C],
	 * and a Name with no children returns [A]. A first child that is not a Name, or a second child
	 * that is not an aspect, throws NoViableAltException.
	 */
	public final List<String>  qualifizierung(AST _t) throws RecognitionException {
		List<String> p = new ArrayList<String>();
		
		AST objName = null;
		
		AST __t237 = _t;
		objName = _t==ASTNULL ? null : _t;
		match(_t,Name);
		_t = _t.getFirstChild();
		
		// During a trial match the adds are skipped and the list stays empty; the callers only use
		// it when guessing is 0.
		if (inputState.guessing == 0) {
			
			p.add(objName.getText());
			
		}
		{
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case NULL_TREE_LOOKAHEAD:
			{
				break;
			}
			case Name:
			{
				AST secondName = (_t == ASTNULL) ? null : _t;
				match(_t,Name);
				_t = _t.getNextSibling();
				if (inputState.guessing == 0) {
					
					p.add(secondName.getText());
					
				}
				{
					if (_t==null) _t=ASTNULL;
					switch ( _t.getType()) {
					case NULL_TREE_LOOKAHEAD:
					{
						break;
					}
					case Name:
					case NameMitKlammern:
					case Fragezeichen:
					{
						aspektName(_t,p);
						_t = _retTree;
						break;
					}
					default:
					{
						throw new NoViableAltException(_t);
					}
					}
				}
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
		}
		
		_t = __t237;
		_t = _t.getNextSibling();
		_retTree = _t;
		return p;
	}
	
	/**
	 * Consumes one node and appends one aspect name to v. Name and NameMitKlammern add their own
	 * text. A Fragezeichen node must have a GanzZahl child, and the lookup key is the node's text
	 * followed by the number's text, so the texts ? and 2 give the key ?2; the result of
	 * getBinding is added.
	 */
	public final void aspektName(AST _t,
		List  v
	) throws RecognitionException {
		
		AST a1 = null;
		AST a2 = null;
		AST o = null;
		AST z = null;
		if ( v==null ) v = new ArrayList<String>();
		
		{
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case Name:
			case NameMitKlammern:
			{
				{
					if (_t==null) _t=ASTNULL;
					switch ( _t.getType()) {
					case Name:
					{
						a1 = (_t == ASTNULL) ? null : _t;
						match(_t,Name);
						_t = _t.getNextSibling();
						break;
					}
					case NameMitKlammern:
					{
						a2 = (_t == ASTNULL) ? null : _t;
						match(_t,NameMitKlammern);
						_t = _t.getNextSibling();
						break;
					}
					default:
					{
						throw new NoViableAltException(_t);
					}
					}
				}
				if (inputState.guessing == 0) {
					
					// The switch above sets exactly one of a1 and a2, so whichever is not null
					// supplies the text.
					v.add(a1!=null?a1.getText():a2.getText());
					
				}
				break;
			}
			case Fragezeichen:
			{
				
				AST __t243 = _t;
				o = _t==ASTNULL ? null : _t;
				match(_t,Fragezeichen);
				_t = _t.getFirstChild();
				// z is assigned before match checks it, so a missing or wrong child throws there,
				// before z is read.
				z = _t;
				match(_t,GanzZahl);
				_t = _t.getNextSibling();
				
				_t = __t243;
				_t = _t.getNextSibling();
				
				if (inputState.guessing == 0) {
					
					// Platzhalter wie "?1" über die Bindung auflösen
					String aspekt = _miscSemantics.getBinding(o.getText()+z.getText());
					
					v.add(aspekt);
					
				}
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
		}
		_retTree = _t;
	}
	
	/**
	 * Consumes a single no-fill marker in either spelling; the callers only record whether the
	 * marker was present.
	 */
	public final void nichtAuffuellen(AST _t) throws RecognitionException {
		
		{
			if (_t==null) _t=ASTNULL;
			switch ( _t.getType()) {
			case NichtAuffuellenA:
			{
				match(_t,NichtAuffuellenA);
				_t = _t.getNextSibling();
				break;
			}
			case NichtAuffuellenB:
			{
				match(_t,NichtAuffuellenB);
				_t = _t.getNextSibling();
				break;
			}
			default:
			{
				throw new NoViableAltException(_t);
			}
			}
		}
		_retTree = _t;
	}
	
	/**
	 * Collects an attribute path: one aspect name, then any number of Doppelpunkt and aspect-name
	 * pairs, all appended to v in order. Example: X, Doppelpunkt, Y, Doppelpunkt, Z appends [X, Y,
	 * Z]. A Doppelpunkt that is not followed by an aspect name throws NoViableAltException from
	 * aspektName.
	 */
	public final void attributAngabe(AST _t,
		List  v
	) throws RecognitionException {
		
		aspektName(_t,v);
		_t = _retTree;
		{
			_loop248:
			do {
				if (_t==null) _t=ASTNULL;
				if ((_t.getType()==Doppelpunkt)) {
					match(_t,Doppelpunkt);
					_t = _t.getNextSibling();
					aspektName(_t,v);
					_t = _retTree;
				}
				else {
					break _loop248;
				}
				
			} while (true);
		}
		_retTree = _t;
	}
	
	/**
	 * Returns the title of an Als node, whose first child must be a Zeichenkette. The first and
	 * last characters are cut off, so the quoted text "Umsatz" becomes Umsatz. The text needs at
	 * least two characters, or substring throws StringIndexOutOfBoundsException. During a trial
	 * match the rule returns null.
	 */
	public final String  alsDefinition(AST _t) throws RecognitionException {
		String as = null;
		
		AST z = null;
		
		{
			
			AST __t247 = _t;
			match(_t,Als);
			_t = _t.getFirstChild();
			z = _t;
			match(_t,Zeichenkette);
			_t = _t.getNextSibling();
			
			_t = __t247;
			_t = _t.getNextSibling();
			
			if (inputState.guessing == 0) {
				
				as = z.getText().substring(1,z.getText().length()-1);
				
			}
		}
		_retTree = _t;
		return as;
	}
	
	/**
	 * Walks the filter entries of a Filter node or of a nested Mit node in any order, ending at
	 * the first node of another type. Zeitdauer and Aggregation both go to aggregationsBlock, and
	 * both constraint spellings go to einschraenkungsAnweisung.
	 */
	public final void filterMitBlock(AST _t) throws RecognitionException {
		
		{
			_loop270:
			do {
				if (_t==null) _t=ASTNULL;
				switch ( _t.getType()) {
				case Mit:
				{
					mitKonstruktFilter(_t);
					_t = _retTree;
					break;
				}
				case Zeitdauer:
				case Aggregation:
				{
					aggregationsBlock(_t);
					_t = _retTree;
					break;
				}
				case Einschraenkung:
				case EinschraenkungUml:
				{
					einschraenkungsAnweisung(_t);
					_t = _retTree;
					break;
				}
				case Anwendung:
				{
					anwendungsAnweisung(_t);
					_t = _retTree;
					break;
				}
				case Nachfilter:
				{
					nachFilterAnweisung(_t);
					_t = _retTree;
					break;
				}
				default:
				{
					break _loop270;
				}
				}
			} while (true);
		}
		_retTree = _t;
	}
	
	/**
	 * Uses the same push, walk and pop bracket as mitKonstruktSpalte, here around a nested filter
	 * block.
	 */
	public final void mitKonstruktFilter(AST _t) throws RecognitionException {
		
		AST P = null;
		List<String> p;
		
		{
			
			AST __t266 = _t;
			match(_t,Mit);
			_t = _t.getFirstChild();
			P = (_t == ASTNULL) ? null : _t;
			
			p = qualifizierung(_t);
			_t = _retTree;
			
			if (inputState.guessing == 0) {
				
				_scopeSemantics.push(P,p);
				
			}
			filterMitBlock(_t);
			_t = _retTree;
			
			if (inputState.guessing == 0) {
				
				_scopeSemantics.pop();
				
			}
			
			_t = __t266;
			_t = _t.getNextSibling();
		}
		_retTree = _t;
	}
	
	/**
	 * Registers an aggregation in either of two forms. Zeitdauer holds only aggregate names
	 * separated by Komma. Aggregation holds an optional no-fill marker, one or more attribute
	 * names, a Doppelpunkt and then aggregate names separated by Komma. Example: Aggregation(Name
	 * X, Name Y, Doppelpunkt, Name S, Komma, Name N) gives the attribute names [X, Y] and the
	 * aggregate names [S, N].
	 */
	public final void aggregationsBlock(AST _t) throws RecognitionException {
		
		AST a1 = null;
		AST a2 = null;
		AST nichtAuffuellenNode_in = null;
		AST nichtAuffuellen = null;
		ArrayList<String> attributAngaben = new ArrayList<String>();
		ArrayList<String> aggrAngaben = new ArrayList<String>();
		
		
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType()) {
		case Zeitdauer:
		{
			
			AST __t272 = _t;
			a1 = _t==ASTNULL ? null : _t;
			match(_t,Zeitdauer);
			_t = _t.getFirstChild();
			// At least one aggregate name is required; each further name must be preceded by a
			// Komma node.
			aspektName(_t,aggrAngaben);
			_t = _retTree;
			{
				_loop275:
				do {
					if (_t==null) _t=ASTNULL;
					if ((_t.getType()==Komma)) {
						match(_t,Komma);
						_t = _t.getNextSibling();
						aspektName(_t,aggrAngaben);
						_t = _retTree;
					}
					else {
						break _loop275;
					}
					
				} while (true);
			}
			
			_t = __t272;
			_t = _t.getNextSibling();
			if (inputState.guessing == 0) {
				
				_aggregationSemantics.addAggregationForDuration(a1,aggrAngaben);
				
			}
			break;
		}
		case Aggregation:
		{
			
			AST __t276 = _t;
			a2 = _t==ASTNULL ? null : _t;
			match(_t,Aggregation);
			_t = _t.getFirstChild();
			{
				if (_t==null) _t=ASTNULL;
				switch ( _t.getType()) {
				case NichtAuffuellenA:
				case NichtAuffuellenB:
				{
					nichtAuffuellenNode_in = (_t == ASTNULL) ? null : _t;
					nichtAuffuellen(_t);
					_t = _retTree;
					nichtAuffuellen = nichtAuffuellenNode_in;
					break;
				}
				case Name:
				case NameMitKlammern:
				case Fragezeichen:
				{
					break;
				}
				default:
				{
					throw new NoViableAltException(_t);
				}
				}
			}
			
			// The attribute names come first, one or more of them. The loop stops at the
			// Doppelpunkt because its type lies outside the name range, and the match below then
			// requires that Doppelpunkt.
			int _cnt280=0;
			{
				_loop280:
				do {
					if (_t==null) _t=ASTNULL;
					if (((_t.getType() >= Name && _t.getType() <= Fragezeichen))) {
						aspektName(_t,attributAngaben);
						_t = _retTree;
					}
					else {
						if ( _cnt280>=1 ) { break _loop280; } else {throw new NoViableAltException(_t);}
					}
					
					_cnt280++;
				} while (true);
			}
			match(_t,Doppelpunkt);
			_t = _t.getNextSibling();
			aspektName(_t,aggrAngaben);
			_t = _retTree;
			{
				_loop283:
				do {
					if (_t==null) _t=ASTNULL;
					if ((_t.getType()==Komma)) {
						match(_t,Komma);
						_t = _t.getNextSibling();
						aspektName(_t,aggrAngaben);
						_t = _retTree;
					}
					else {
						break _loop283;
					}
					
				} while (true);
			}
			
			_t = __t276;
			_t = _t.getNextSibling();
			if (inputState.guessing == 0) {
				
				// The flag is true when no no-fill marker was found; the marker node itself is
				// only tested against null.
				_aggregationSemantics.addAggregation(a2,attributAngaben,aggrAngaben,nichtAuffuellen == null);
				
			}
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		_retTree = _t;
	}
	
	/**
	 * Sets the filter constraint from an Einschraenkung or an EinschraenkungUml node, which are
	 * handled identically. An optional leading Verschmelzen child sets hat_verschmelzen_optionen.
	 * The long list of other types only admits the start of an expression, which ausdruck then
	 * reads. Example: Einschraenkung(Verschmelzen, Gleich(...)) calls setConstraint with the
	 * comparison tree and true.
	 */
	public final void einschraenkungsAnweisung(AST _t) throws RecognitionException {
		
		ExpressionTree e = null;
		boolean hat_verschmelzen_optionen = false;
		
		
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType()) {
		case Einschraenkung:
		{
			
			AST __t285 = _t;
			match(_t,Einschraenkung);
			_t = _t.getFirstChild();
			{
				if (_t==null) _t=ASTNULL;
				switch ( _t.getType()) {
				case Verschmelzen:
				{
					match(_t,Verschmelzen);
					_t = _t.getNextSibling();
					if (inputState.guessing == 0) {
						hat_verschmelzen_optionen = true;
					}
					break;
				}
				case Name:
				case NameMitKlammern:
				case Fragezeichen:
				case GanzZahl:
				case Zeitdauer:
				case Zeichenkette:
				case Minus:
				case Gleich:
				case Oder:
				case Und:
				case Ungleich:
				case Kleiner:
				case Groesser:
				case KleinerGleich:
				case GroesserGleich:
				case Plus:
				case Ampersand:
				case Mal:
				case Dividiert:
				case Div:
				case Modulo:
				case Nicht:
				case KommaZahl:
				case EckigeKlammerAuf:
				case Potenz:
				case Exp:
				case Ln:
				case Min:
				case Max:
				case Abs:
				case IstFehler:
				case IstZahl:
				case IstZustand:
				case IstLeer:
				case IstText:
				case IstWahrheitswert:
				case Falsch:
				case Wahr:
				case NichtAuffuellenA:
				case NichtAuffuellenB:
				{
					break;
				}
				default:
				{
					throw new NoViableAltException(_t);
				}
				}
			}
			// Alias resolution is off here, unlike in tempAttributDefinition. The flag is handed
			// down to every attribute that the expression contains.
			e = ausdruck(_t,false);
			_t = _retTree;
			
			_t = __t285;
			_t = _t.getNextSibling();
			if (inputState.guessing == 0) {
				
				_miscSemantics.setConstraint(e,hat_verschmelzen_optionen);
				
			}
			break;
		}
		case EinschraenkungUml:
		{
			
			AST __t287 = _t;
			match(_t,EinschraenkungUml);
			_t = _t.getFirstChild();
			{
				if (_t==null) _t=ASTNULL;
				switch ( _t.getType()) {
				case Verschmelzen:
				{
					match(_t,Verschmelzen);
					_t = _t.getNextSibling();
					if (inputState.guessing == 0) {
						hat_verschmelzen_optionen = true;
					}
					break;
				}
				case Name:
				case NameMitKlammern:
				case Fragezeichen:
				case GanzZahl:
				case Zeitdauer:
				case Zeichenkette:
				case Minus:
				case Gleich:
				case Oder:
				case Und:
				case Ungleich:
				case Kleiner:
				case Groesser:
				case KleinerGleich:
				case GroesserGleich:
				case Plus:
				case Ampersand:
				case Mal:
				case Dividiert:
				case Div:
				case Modulo:
				case Nicht:
				case KommaZahl:
				case EckigeKlammerAuf:
				case Potenz:
				case Exp:
				case Ln:
				case Min:
				case Max:
				case Abs:
				case IstFehler:
				case IstZahl:
				case IstZustand:
				case IstLeer:
				case IstText:
				case IstWahrheitswert:
				case Falsch:
				case Wahr:
				case NichtAuffuellenA:
				case NichtAuffuellenB:
				{
					break;
				}
				default:
				{
					throw new NoViableAltException(_t);
				}
				}
			}
			e = ausdruck(_t,false);
			_t = _retTree;
			
			_t = __t287;
			_t = _t.getNextSibling();
			if (inputState.guessing == 0) {
				
				_miscSemantics.setConstraint(e,hat_verschmelzen_optionen);
				
			}
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		_retTree = _t;
	}
	
	/**
	 * Collects one or more application kinds from the children of an Anwendung node into a
	 * HashSet, so repeated kinds collapse and their order is lost. The set is then passed to
	 * setOrder. A child of another type ends the loop, or throws NoViableAltException if it is the
	 * first child.
	 */
	public final void anwendungsAnweisung(AST _t) throws RecognitionException {
		
		HashSet<ProcessingInformation.ApplyAggregation> order = new HashSet<ProcessingInformation.ApplyAggregation>();
		ProcessingInformation.ApplyAggregation o = null;
		
		{
			
			AST __t283 = _t;
			match(_t,Anwendung);
			_t = _t.getFirstChild();
			{
				int _cnt285=0;
				_loop285:
				do {
					if (_t==null) _t=ASTNULL;
					// The three types tested here are exactly those that anwendungsArt accepts.
					if ((_t.getType()==Gesamt || _t.getType()==Intervall || _t.getType()==Liste)) {
						o = anwendungsArt(_t);
						_t = _retTree;
						if (inputState.guessing == 0) {
							
							order.add(o);
							
						}
					}
					else {
						if ( _cnt285>=1 ) { break _loop285; } else {throw new NoViableAltException(_t);}
					}
					
					_cnt285++;
				} while (true);
			}
			
			_t = __t283;
			_t = _t.getNextSibling();
			if (inputState.guessing == 0) {
				
				// setOrder is called once for each Anwendung node, with the whole set.
				_aggregationSemantics.setOrder(order);
				
			}
		}
		_retTree = _t;
	}
	
	/**
	 * Passes the Zeichenkette child of a Nachfilter node to setPostFilter, together with its text
	 * minus the first and last character; that text needs at least two characters.
	 */
	public final void nachFilterAnweisung(AST _t) throws RecognitionException {
		
		AST z = null;
		
		{
			
			AST __t295 = _t;
			match(_t,Nachfilter);
			_t = _t.getFirstChild();
			z = _t;
			match(_t,Zeichenkette);
			_t = _t.getNextSibling();
			
			_t = __t295;
			_t = _t.getNextSibling();
			
			if (inputState.guessing == 0) {
				
				_miscSemantics.setPostFilter(z,z.getText().substring(1,z.getText().length()-1));
				
			}
		}
		_retTree = _t;
	}
	
	/**
	 * Builds an ExpressionTree from one expression node. Leaves and function calls are delegated
	 * to erweiterterAusdruck. Each operator node holds its operands as children, read left then
	 * right by recursive calls, and becomes a tree with the matching operation. Example:
	 * Plus(GanzZahl 1, Mal(GanzZahl 2, GanzZahl 3)) yields add, with a leaf for 1 on the left and
	 * a mult tree of 2 and 3 on the right. mitAliasAufloesung is passed unchanged through every
	 * recursion.
	 */
	public final ExpressionTree  ausdruck(AST _t,
		boolean mitAliasAufloesung
	) throws RecognitionException {
		// For operators this fresh tree is filled and returned; for leaves it is replaced by the
		// leaf. During a trial match it is returned empty.
		ExpressionTree e = new ExpressionTree();
		
		AST ganzZahl = null;
		AST kommaZahl = null;
		
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType()) {
		case Name:
		case NameMitKlammern:
		case Fragezeichen:
		case GanzZahl:
		case Zeitdauer:
		case Zeichenkette:
		case KommaZahl:
		case EckigeKlammerAuf:
		case Potenz:
		case Exp:
		case Ln:
		case Min:
		case Max:
		case Abs:
		case IstFehler:
		case IstZahl:
		case IstZustand:
		case IstLeer:
		case IstText:
		case IstWahrheitswert:
		case Falsch:
		case Wahr:
		case NichtAuffuellenA:
		case NichtAuffuellenB:
		{
			ExpressionTree e2 = erweiterterAusdruck(_t,mitAliasAufloesung);
			_t = _retTree;
			if (inputState.guessing == 0) {
				e = e2;
			}
			break;
		}
		case Gleich:
		{
			
			AST __t344 = _t;
			match(_t,Gleich);
			_t = _t.getFirstChild();
			ExpressionTree e1 = ausdruck(_t,mitAliasAufloesung);
			_t = _retTree;
			// The second operand starts at the sibling that the first call left in _retTree, so
			// the operand order follows the child order.
			ExpressionTree e2 = ausdruck(_t,mitAliasAufloesung);
			_t = _retTree;
			
			_t = __t344;
			_t = _t.getNextSibling();
			if (inputState.guessing == 0) {
				
				e.operation = ExpressionTree.Operation.equal;
				e.left = e1;
				e.right = e2;
				
			}
			break;
		}
		case Oder:
		{
			
			AST __t345 = _t;
			match(_t,Oder);
			_t = _t.getFirstChild();
			ExpressionTree e1 = ausdruck(_t,mitAliasAufloesung);
			_t = _retTree;
			ExpressionTree e2 = ausdruck(_t,mitAliasAufloesung);
			_t = _retTree;
			
			_t = __t345;
			_t = _t.getNextSibling();
			if (inputState.guessing == 0) {
				
				e.operation = ExpressionTree.Operation.or;
				e.left = e1;
				e.right = e2;
				
			}
			break;
		}
		case Und:
		{
			
			AST __t346 = _t;
			match(_t,Und);
			_t = _t.getFirstChild();
			ExpressionTree e1 = ausdruck(_t,mitAliasAufloesung);
			_t = _retTree;
			ExpressionTree e2 = ausdruck(_t,mitAliasAufloesung);
			_t = _retTree;
			
			_t = __t346;
			_t = _t.getNextSibling();
			if (inputState.guessing == 0) {
				
				e.operation = ExpressionTree.Operation.and;
				e.left = e1;
				e.right = e2;
				
			}
			break;
		}
		case Ungleich:
		{
			
			AST __t347 = _t;
			match(_t,Ungleich);
			_t = _t.getFirstChild();
			ExpressionTree e1 = ausdruck(_t,mitAliasAufloesung);
			_t = _retTree;
			ExpressionTree e2 = ausdruck(_t,mitAliasAufloesung);
			_t = _retTree;
			
			_t = __t347;
			_t = _t.getNextSibling();
			if (inputState.guessing == 0) {
				
				e.operation = ExpressionTree.Operation.notEqual;
				e.left = e1;
				e.right = e2;
				
			}
			break;
		}
		case Kleiner:
		{
			
			AST __t348 = _t;
			match(_t,Kleiner);
			_t = _t.getFirstChild();
			ExpressionTree e1 = ausdruck(_t,mitAliasAufloesung);
			_t = _retTree;
			ExpressionTree e2 = ausdruck(_t,mitAliasAufloesung);
			_t = _retTree;
			
			_t = __t348;
			_t = _t.getNextSibling();
			if (inputState.guessing == 0) {
				
				e.operation = ExpressionTree.Operation.less;
				e.left = e1;
				e.right = e2;
				
			}
			break;
		}
		case Groesser:
		{
			
			AST __t349 = _t;
			match(_t,Groesser);
			_t = _t.getFirstChild();
			ExpressionTree e1 = ausdruck(_t,mitAliasAufloesung);
			_t = _retTree;
			ExpressionTree e2 = ausdruck(_t,mitAliasAufloesung);
			_t = _retTree;
			
			_t = __t349;
			_t = _t.getNextSibling();
			if (inputState.guessing == 0) {
				
				e.operation = ExpressionTree.Operation.greater;
				e.left = e1;
				e.right = e2;
				
			}
			break;
		}
		case KleinerGleich:
		{
			
			AST __t350 = _t;
			match(_t,KleinerGleich);
			_t = _t.getFirstChild();
			ExpressionTree e1 = ausdruck(_t,mitAliasAufloesung);
			_t = _retTree;
			ExpressionTree e2 = ausdruck(_t,mitAliasAufloesung);
			_t = _retTree;
			
			_t = __t350;
			_t = _t.getNextSibling();
			if (inputState.guessing == 0) {
				
				e.operation = ExpressionTree.Operation.lessEqual;
				e.left = e1;
				e.right = e2;
				
			}
			break;
		}
		case GroesserGleich:
		{
			
			AST __t351 = _t;
			match(_t,GroesserGleich);
			_t = _t.getFirstChild();
			ExpressionTree e1 = ausdruck(_t,mitAliasAufloesung);
			_t = _retTree;
			ExpressionTree e2 = ausdruck(_t,mitAliasAufloesung);
			_t = _retTree;
			
			_t = __t351;
			_t = _t.getNextSibling();
			if (inputState.guessing == 0) {
				
				e.operation = ExpressionTree.Operation.greaterEqual;
				e.left = e1;
				e.right = e2;
				
			}
			break;
		}
		case Plus:
		{
			
			AST __t352 = _t;
			match(_t,Plus);
			_t = _t.getFirstChild();
			ExpressionTree e1 = ausdruck(_t,mitAliasAufloesung);
			_t = _retTree;
			ExpressionTree e2 = ausdruck(_t,mitAliasAufloesung);
			_t = _retTree;
			
			_t = __t352;
			_t = _t.getNextSibling();
			if (inputState.guessing == 0) {
				
				e.operation = ExpressionTree.Operation.add;
				e.left = e1;
				e.right = e2;
				
			}
			break;
		}
		case Ampersand:
		{
			
			AST __t353 = _t;
			match(_t,Ampersand);
			_t = _t.getFirstChild();
			ExpressionTree e1 = ausdruck(_t,mitAliasAufloesung);
			_t = _retTree;
			ExpressionTree e2 = ausdruck(_t,mitAliasAufloesung);
			_t = _retTree;
			
			_t = __t353;
			_t = _t.getNextSibling();
			if (inputState.guessing == 0) {
				
				e.operation = ExpressionTree.Operation.conc;
				e.left = e1;
				e.right = e2;
				
			}
			break;
		}
		case Mal:
		{
			
			AST __t354 = _t;
			match(_t,Mal);
			_t = _t.getFirstChild();
			ExpressionTree e1 = ausdruck(_t,mitAliasAufloesung);
			_t = _retTree;
			ExpressionTree e2 = ausdruck(_t,mitAliasAufloesung);
			_t = _retTree;
			
			_t = __t354;
			_t = _t.getNextSibling();
			if (inputState.guessing == 0) {
				
				e.operation = ExpressionTree.Operation.mult;
				e.left = e1;
				e.right = e2;
				
			}
			break;
		}
		case Dividiert:
		{
			
			AST __t355 = _t;
			match(_t,Dividiert);
			_t = _t.getFirstChild();
			ExpressionTree e1 = ausdruck(_t,mitAliasAufloesung);
			_t = _retTree;
			ExpressionTree e2 = ausdruck(_t,mitAliasAufloesung);
			_t = _retTree;
			
			_t = __t355;
			_t = _t.getNextSibling();
			if (inputState.guessing == 0) {
				
				e.operation = ExpressionTree.Operation.div;
				e.left = e1;
				e.right = e2;
				
			}
			break;
		}
		case Div:
		{
			
			AST __t356 = _t;
			match(_t,Div);
			_t = _t.getFirstChild();
			ExpressionTree e1 = ausdruck(_t,mitAliasAufloesung);
			_t = _retTree;
			ExpressionTree e2 = ausdruck(_t,mitAliasAufloesung);
			_t = _retTree;
			
			_t = __t356;
			_t = _t.getNextSibling();
			if (inputState.guessing == 0) {
				
				e.operation = ExpressionTree.Operation.divInt;
				e.left = e1;
				e.right = e2;
				
			}
			break;
		}
		case Modulo:
		{
			
			AST __t357 = _t;
			match(_t,Modulo);
			_t = _t.getFirstChild();
			ExpressionTree e1 = ausdruck(_t,mitAliasAufloesung);
			_t = _retTree;
			ExpressionTree e2 = ausdruck(_t,mitAliasAufloesung);
			_t = _retTree;
			
			_t = __t357;
			_t = _t.getNextSibling();
			if (inputState.guessing == 0) {
				
				e.operation = ExpressionTree.Operation.modulo;
				e.left = e1;
				e.right = e2;
				
			}
			break;
		}
		case Nicht:
		{
			
			AST __t358 = _t;
			match(_t,Nicht);
			_t = _t.getFirstChild();
			ExpressionTree e1 = ausdruck(_t,mitAliasAufloesung);
			_t = _retTree;
			
			_t = __t358;
			_t = _t.getNextSibling();
			if (inputState.guessing == 0) {
				
				// Nicht has a single operand, so right stays unset.
				e.operation = ExpressionTree.Operation.not;
				e.left = e1;
				
			}
			break;
		}
		case Minus:
		{
			{
				// Minus: binäre Subtraktion, negative Zahl oder Negation, per Vorausprüfung unterschieden
				boolean synPredMatched327 = false;
				if (_t==null) _t=ASTNULL;
				// Each alternative is tried in guessing mode. guessing is raised so that no action
				// runs, a failure is caught as a RecognitionException, and _t is reset to the
				// Minus node either way. The order decides the result: two operands give a
				// subtraction, a lone GanzZahl a negative long, a lone KommaZahl a negative
				// double, and anything else a negation. Example: Minus(GanzZahl 5) fails the first
				// trial because there is no second operand, then matches the second trial and
				// gives a long leaf built from the text -5.
				if (((_t.getType()==Minus))) {
					AST __t327 = _t;
					synPredMatched327 = true;
					inputState.guessing++;
					try {
						{
							AST __t326 = _t;
							match(_t,Minus);
							_t = _t.getFirstChild();
							ausdruck(_t,mitAliasAufloesung);
							_t = _retTree;
							ausdruck(_t,mitAliasAufloesung);
							_t = _retTree;
							
							_t = __t326;
							_t = _t.getNextSibling();
						}
					}
					catch (RecognitionException pe) {
						synPredMatched327 = false;
					}
					_t = __t327;
					// guessing is decremented on both outcomes, which keeps nested trials
					// balanced.
					inputState.guessing--;
				}
				if ( synPredMatched327 ) {
					{
						
						AST __t329 = _t;
						match(_t,Minus);
						_t = _t.getFirstChild();
						ExpressionTree e1 = ausdruck(_t,mitAliasAufloesung);
						_t = _retTree;
						ExpressionTree e2 = ausdruck(_t,mitAliasAufloesung);
						_t = _retTree;
						
						_t = __t329;
						_t = _t.getNextSibling();
						if (inputState.guessing == 0) {
							
							e.operation = ExpressionTree.Operation.subtract;
							e.left = e1;
							e.right = e2;
							
						}
					}
				}
				else {
					boolean synPredMatched336 = false;
					if (_t==null) _t=ASTNULL;
					if (((_t.getType()==Minus))) {
						AST __t336 = _t;
						synPredMatched336 = true;
						inputState.guessing++;
						try {
							{
								AST __t335 = _t;
								match(_t,Minus);
								_t = _t.getFirstChild();
								{
									match(_t,GanzZahl);
									_t = _t.getNextSibling();
								}
								
								_t = __t335;
								_t = _t.getNextSibling();
							}
						}
						catch (RecognitionException pe) {
							synPredMatched336 = false;
						}
						_t = __t336;
						inputState.guessing--;
					}
					if ( synPredMatched336 ) {
						{
							
							AST __t338 = _t;
							match(_t,Minus);
							_t = _t.getFirstChild();
							ganzZahl = (_t == ASTNULL) ? null : _t;
							match(_t,GanzZahl);
							_t = _t.getNextSibling();
							
							_t = __t338;
							_t = _t.getNextSibling();
							if (inputState.guessing == 0) {
								
								// The minus sign is prefixed to the digits, so the leaf is built
								// from negative text; the node is passed as well.
								e = ExpressionLeaf.createLongLeaf(ganzZahl,"-"+ganzZahl.getText());
								
							}
						}
					}
					else {
						boolean synPredMatched340 = false;
						if (_t==null) _t=ASTNULL;
						if (((_t.getType()==Minus))) {
							AST __t340 = _t;
							synPredMatched340 = true;
							inputState.guessing++;
							try {
								{
									AST __t339 = _t;
									match(_t,Minus);
									_t = _t.getFirstChild();
									{
										match(_t,KommaZahl);
										_t = _t.getNextSibling();
									}
									
									_t = __t339;
									_t = _t.getNextSibling();
								}
							}
							catch (RecognitionException pe) {
								synPredMatched340 = false;
							}
							_t = __t340;
							inputState.guessing--;
						}
						if ( synPredMatched340 ) {
							{
								
								AST __t342 = _t;
								match(_t,Minus);
								_t = _t.getFirstChild();
								kommaZahl = (_t == ASTNULL) ? null : _t;
								match(_t,KommaZahl);
								_t = _t.getNextSibling();
								
								_t = __t342;
								_t = _t.getNextSibling();
								if (inputState.guessing == 0) {
									
									e = ExpressionLeaf.createDoubleLeaf(kommaZahl,"-"+kommaZahl.getText());
									
								}
							}
						}
						else if ((_t.getType()==Minus)) {
							{
								
								AST __t343 = _t;
								match(_t,Minus);
								_t = _t.getFirstChild();
								ExpressionTree e1 = ausdruck(_t,mitAliasAufloesung);
								_t = _retTree;
								
								_t = __t343;
								_t = _t.getNextSibling();
								if (inputState.guessing == 0) {
									
									e.operation = ExpressionTree.Operation.neg;
									e.left = e1;
									
								}
							}
						}
						else {
							throw new NoViableAltException(_t);
						}
						
					}
				}
				break;
			}
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		_retTree = _t;
		return e;
	}
	
	/**
	 * Maps one application node to an ApplyAggregation value. Gesamt and Intervall start with
	 * their column variant and switch to the object variant only when their child is Objekt; a
	 * Spalte child or no child keeps the column variant. Liste ignores its children and yields
	 * LISTE. Example: Intervall(Objekt) returns INTERVALL_OBJEKT.
	 */
	public final ProcessingInformation.ApplyAggregation  anwendungsArt(AST _t) throws RecognitionException {
		// LISTE is also what a trial match returns, since every assignment below is skipped while
		// guessing.
		ProcessingInformation.ApplyAggregation result = ProcessingInformation.ApplyAggregation.LISTE;
		
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType()) {
		case Gesamt:
		{
			
			AST __t288 = _t;
			match(_t,Gesamt);
			_t = _t.getFirstChild();
			
			if (inputState.guessing == 0) {
				
				result = ProcessingInformation.ApplyAggregation.GESAMT_SPALTE;
				
			}
			{
				if (_t==null) _t=ASTNULL;
				switch ( _t.getType()) {
				case Spalte:
				{
					match(_t,Spalte);
					_t = _t.getNextSibling();
					break;
				}
				case Objekt:
				{
					match(_t,Objekt);
					_t = _t.getNextSibling();
					
					if (inputState.guessing == 0) {
						
						result = ProcessingInformation.ApplyAggregation.GESAMT_OBJEKT;
						
					}
					break;
				}
				case NULL_TREE_LOOKAHEAD:
				{
					break;
				}
				default:
				{
					throw new NoViableAltException(_t);
				}
				}
			}
			
			_t = __t288;
			_t = _t.getNextSibling();
			break;
		}
		case Intervall:
		{
			
			AST __t291 = _t;
			match(_t,Intervall);
			_t = _t.getFirstChild();
			
			if (inputState.guessing == 0) {
				
				result = ProcessingInformation.ApplyAggregation.INTERVALL_SPALTE;
				
			}
			{
				if (_t==null) _t=ASTNULL;
				switch ( _t.getType()) {
				case Spalte:
				{
					match(_t,Spalte);
					_t = _t.getNextSibling();
					break;
				}
				case Objekt:
				{
					match(_t,Objekt);
					_t = _t.getNextSibling();
					
					if (inputState.guessing == 0) {
						
						result = ProcessingInformation.ApplyAggregation.INTERVALL_OBJEKT;
						
					}
					break;
				}
				case NULL_TREE_LOOKAHEAD:
				{
					break;
				}
				default:
				{
					throw new NoViableAltException(_t);
				}
				}
			}
			
			_t = __t291;
			_t = _t.getNextSibling();
			break;
		}
		case Liste:
		{
			
			AST __t294 = _t;
			match(_t,Liste);
			_t = _t.getFirstChild();
			{
				// beliebige Kindknoten überspringen
				_loop296:
				do {
					if (_t==null) _t=ASTNULL;
					// The range from Spalten to NichtAuffuellenB spans every named type after
					// NULL_TREE_LOOKAHEAD in _tokenNames, so any real child is skipped without
					// being checked.
					if (((_t.getType() >= Spalten && _t.getType() <= NichtAuffuellenB))) {
						if ( _t==null ) throw new MismatchedTokenException();
						_t = _t.getNextSibling();
					}
					else {
						break _loop296;
					}
					
				} while (true);
			}
			
			if (inputState.guessing == 0) {
				
				result = ProcessingInformation.ApplyAggregation.LISTE;
				
			}
			
			_t = __t294;
			_t = _t.getNextSibling();
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		_retTree = _t;
		return result;
	}
	
	/**
	 * Walks the default-settings entries in any order until a node of an unknown type. In this
	 * block a Name node is an object definition and a Fragezeichen node a default binding, whereas
	 * in expressions both start aspect names.
	 */
	public final void standardsMitBlock(AST _t) throws RecognitionException {
		
		{
			_loop300:
			do {
				if (_t==null) _t=ASTNULL;
				switch ( _t.getType()) {
				case Mit:
				{
					mitKonstruktObjekte(_t);
					_t = _retTree;
					break;
				}
				case Protokollzeitraum:
				{
					protokollzeitraumDefinition(_t);
					_t = _retTree;
					break;
				}
				case Protokollart:
				{
					protokollartDefinition(_t);
					_t = _retTree;
					break;
				}
				case UnveraendertKennungA:
				case UnveraendertKennungB:
				{
					unveraendertKennungDefinition(_t);
					_t = _retTree;
					break;
				}
				case Pseudoobjekt:
				{
					pseudoObjektDefinition(_t);
					_t = _retTree;
					break;
				}
				case Name:
				{
					objektDefinition(_t);
					_t = _retTree;
					break;
				}
				case Fragezeichen:
				{
					standardbindungDefinition(_t);
					_t = _retTree;
					break;
				}
				default:
				{
					break _loop300;
				}
				}
			} while (true);
		}
		_retTree = _t;
	}
	
	/**
	 * Uses the same push, walk and pop bracket as mitKonstruktSpalte, here around a nested
	 * defaults block.
	 */
	public final void mitKonstruktObjekte(AST _t) throws RecognitionException {
		
		AST P = null;
		List<String> p;
		
		{
			
			AST __t302 = _t;
			match(_t,Mit);
			_t = _t.getFirstChild();
			P = (_t == ASTNULL) ? null : _t;
			
			p = qualifizierung(_t);
			_t = _retTree;
			
			if (inputState.guessing == 0) {
				
				_scopeSemantics.push(P,p);
				
			}
			standardsMitBlock(_t);
			_t = _retTree;
			
			if (inputState.guessing == 0) {
				
				_scopeSemantics.pop();
				
			}
			
			_t = __t302;
			_t = _t.getNextSibling();
		}
		_retTree = _t;
	}
	
	/**
	 * Skips any number of leading Name children, stops at the first child of another type and
	 * moves past the node; no semantics is called.
	 */
	public final void objektDefinition(AST _t) throws RecognitionException {
		
		{
			
			AST __t304 = _t;
			match(_t,Name);
			_t = _t.getFirstChild();
			{
				_loop306:
				do {
					if (_t==null) _t=ASTNULL;
					if ((_t.getType()==Name)) {
						match(_t,Name);
						_t = _t.getNextSibling();
					}
					else {
						break _loop306;
					}
					
				} while (true);
			}
			
			_t = __t304;
			_t = _t.getNextSibling();
		}
		_retTree = _t;
	}
	
	/**
	 * Requires a Fragezeichen node whose first two children are a GanzZahl and a Name, in that
	 * order, and moves past it without a semantics call.
	 */
	public final void standardbindungDefinition(AST _t) throws RecognitionException {
		
		{
			
			AST __t318 = _t;
			match(_t,Fragezeichen);
			_t = _t.getFirstChild();
			match(_t,GanzZahl);
			_t = _t.getNextSibling();
			match(_t,Name);
			_t = _t.getNextSibling();
			
			_t = __t318;
			_t = _t.getNextSibling();
		}
		_retTree = _t;
	}
	
	/**
	 * Requires a Pseudoobjekt node with at least one child, skips every child of any named type
	 * and calls no semantics.
	 */
	public final void pseudoObjektDefinition(AST _t) throws RecognitionException {
		
		{
			
			AST __t320 = _t;
			match(_t,Pseudoobjekt);
			_t = _t.getFirstChild();
			{
				// mindestens einen beliebigen Kindknoten überspringen
				int _cnt322=0;
				_loop322:
				do {
					if (_t==null) _t=ASTNULL;
					if (((_t.getType() >= Spalten && _t.getType() <= NichtAuffuellenB))) {
						if ( _t==null ) throw new MismatchedTokenException();
						_t = _t.getNextSibling();
					}
					else {
						if ( _cnt322>=1 ) { break _loop322; } else {throw new NoViableAltException(_t);}
					}
					
					_cnt322++;
				} while (true);
			}
			
			_t = __t320;
			_t = _t.getNextSibling();
		}
		_retTree = _t;
	}
	
	/**
	 * Requires the children Datum, Zeit, Datum, Zeit in exactly this order and moves past the node
	 * without reading their values.
	 */
	public final void protokollzeitraumDefinition(AST _t) throws RecognitionException {
		
		{
			
			AST __t308 = _t;
			match(_t,Protokollzeitraum);
			_t = _t.getFirstChild();
			match(_t,Datum);
			_t = _t.getNextSibling();
			match(_t,Zeit);
			_t = _t.getNextSibling();
			match(_t,Datum);
			_t = _t.getNextSibling();
			match(_t,Zeit);
			_t = _t.getNextSibling();
			
			_t = __t308;
			_t = _t.getNextSibling();
		}
		_retTree = _t;
	}
	
	/**
	 * Sets the protocol type from the first child. Aenderungsprotokoll and AenderungsprotokollUml
	 * give DeltaProtocol, Zustandsprotokoll gives StatusProtocol and Ereignisprotokoll gives
	 * EventProtocol; any other child throws NoViableAltException. If several Protokollart nodes
	 * appear, each one calls setProtocolType in walk order.
	 */
	public final void protokollartDefinition(AST _t) throws RecognitionException {
		
		{
			
			AST __t310 = _t;
			match(_t,Protokollart);
			_t = _t.getFirstChild();
			{
				if (_t==null) _t=ASTNULL;
				switch ( _t.getType()) {
				case Aenderungsprotokoll:
				{
					match(_t,Aenderungsprotokoll);
					_t = _t.getNextSibling();
					if (inputState.guessing == 0) {
						_miscSemantics.setProtocolType(ProtocolType.DeltaProtocol);
					}
					break;
				}
				case AenderungsprotokollUml:
				{
					match(_t,AenderungsprotokollUml);
					_t = _t.getNextSibling();
					if (inputState.guessing == 0) {
						_miscSemantics.setProtocolType(ProtocolType.DeltaProtocol);
					}
					break;
				}
				case Zustandsprotokoll:
				{
					match(_t,Zustandsprotokoll);
					_t = _t.getNextSibling();
					if (inputState.guessing == 0) {
						_miscSemantics.setProtocolType(ProtocolType.StatusProtocol);
					}
					break;
				}
				case Ereignisprotokoll:
				{
					match(_t,Ereignisprotokoll);
					_t = _t.getNextSibling();
					if (inputState.guessing == 0) {
						_miscSemantics.setProtocolType(ProtocolType.EventProtocol);
					}
					break;
				}
				default:
				{
					throw new NoViableAltException(_t);
				}
				}
			}
			
			_t = __t310;
			_t = _t.getNextSibling();
		}
		_retTree = _t;
	}
	
	/**
	 * Both node spellings take the same children: Pro, then either Zeile, which passes
	 * NoChangeMarker.Row to setNoChangeMarker, or Zelle, which passes NoChangeMarker.Cell.
	 */
	public final void unveraendertKennungDefinition(AST _t) throws RecognitionException {
		
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType()) {
		case UnveraendertKennungA:
		{
			
			AST __t312 = _t;
			match(_t,UnveraendertKennungA);
			_t = _t.getFirstChild();
			match(_t,Pro);
			_t = _t.getNextSibling();
			{
				if (_t==null) _t=ASTNULL;
				switch ( _t.getType()) {
				case Zeile:
				{
					match(_t,Zeile);
					_t = _t.getNextSibling();
					if (inputState.guessing == 0) {
						_miscSemantics.setNoChangeMarker(NoChangeMarker.Row);
					}
					break;
				}
				case Zelle:
				{
					match(_t,Zelle);
					_t = _t.getNextSibling();
					if (inputState.guessing == 0) {
						_miscSemantics.setNoChangeMarker(NoChangeMarker.Cell);
					}
					break;
				}
				default:
				{
					throw new NoViableAltException(_t);
				}
				}
			}
			
			_t = __t312;
			_t = _t.getNextSibling();
			break;
		}
		case UnveraendertKennungB:
		{
			
			AST __t314 = _t;
			match(_t,UnveraendertKennungB);
			_t = _t.getFirstChild();
			match(_t,Pro);
			_t = _t.getNextSibling();
			{
				if (_t==null) _t=ASTNULL;
				switch ( _t.getType()) {
				case Zeile:
				{
					match(_t,Zeile);
					_t = _t.getNextSibling();
					if (inputState.guessing == 0) {
						_miscSemantics.setNoChangeMarker(NoChangeMarker.Row);
					}
					break;
				}
				case Zelle:
				{
					match(_t,Zelle);
					_t = _t.getNextSibling();
					if (inputState.guessing == 0) {
						_miscSemantics.setNoChangeMarker(NoChangeMarker.Cell);
					}
					break;
				}
				default:
				{
					throw new NoViableAltException(_t);
				}
				}
			}
			
			_t = __t314;
			_t = _t.getNextSibling();
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		_retTree = _t;
	}
	
	/**
	 * Walks the definitions in any order until a node of an unknown type. Of these entries, only
	 * temporary attribute definitions reach a semantics call; Alias and Aggregationsfunktion nodes
	 * are matched and passed over.
	 */
	public final void definitionenMitBlock(AST _t) throws RecognitionException {
		
		{
			_loop326:
			do {
				if (_t==null) _t=ASTNULL;
				switch ( _t.getType()) {
				case Mit:
				{
					mitKonstruktDefinitionen(_t);
					_t = _retTree;
					break;
				}
				case TempAttribut:
				{
					tempAttributDefinition(_t);
					_t = _retTree;
					break;
				}
				case Alias:
				{
					aliasDefinition(_t);
					_t = _retTree;
					break;
				}
				case Aggregationsfunktion:
				{
					aggregatsfunktionDefinition(_t);
					_t = _retTree;
					break;
				}
				default:
				{
					break _loop326;
				}
				}
			} while (true);
		}
		_retTree = _t;
	}
	
	/**
	 * Uses the same push, walk and pop bracket as mitKonstruktSpalte, here around a nested
	 * definitions block.
	 */
	public final void mitKonstruktDefinitionen(AST _t) throws RecognitionException {
		
		AST P = null;
		List<String> p;
		
		{
			
			AST __t329 = _t;
			match(_t,Mit);
			_t = _t.getFirstChild();
			P = (_t == ASTNULL) ? null : _t;
			
			p = qualifizierung(_t);
			_t = _retTree;
			
			if (inputState.guessing == 0) {
				
				_scopeSemantics.push(P,p);
				
			}
			definitionenMitBlock(_t);
			_t = _retTree;
			
			if (inputState.guessing == 0) {
				
				_scopeSemantics.pop();
				
			}
			
			_t = __t329;
			_t = _t.getNextSibling();
		}
		_retTree = _t;
	}
	
	/**
	 * Reads a TempAttribut definition whose children are a name, a second name and an expression,
	 * in that order. It passes the first name's node and text, the second name's text and the
	 * expression tree to addTempAttributeDefinition, with alias resolution on for the expression.
	 * Example: TempAttribut(Name T1, Name Zahl, Plus(...)) registers T1 with Zahl and the add
	 * tree.
	 */
	public final void tempAttributDefinition(AST _t) throws RecognitionException {
		
		AST A = null;
		AST T = null;
		ExpressionTree e = null;
		
		{
			
			AST __t331 = _t;
			match(_t,TempAttribut);
			_t = _t.getFirstChild();
			A = _t;
			match(_t,Name);
			_t = _t.getNextSibling();
			T = _t;
			match(_t,Name);
			_t = _t.getNextSibling();
			e = ausdruck(_t,true);
			_t = _retTree;
			
			_t = __t331;
			_t = _t.getNextSibling();
			
			if (inputState.guessing == 0) {
				
				_tempAttributeSemantics.addTempAttributeDefinition(A,A.getText(),T.getText(),e);
				
			}
		}
		_retTree = _t;
	}
	
	/**
	 * Requires a Name child followed by a Zeichenkette child and moves past the node without a
	 * semantics call.
	 */
	public final void aggregatsfunktionDefinition(AST _t) throws RecognitionException {
		
		{
			
			AST __t333 = _t;
			match(_t,Aggregationsfunktion);
			_t = _t.getFirstChild();
			match(_t,Name);
			_t = _t.getNextSibling();
			match(_t,Zeichenkette);
			_t = _t.getNextSibling();
			
			_t = __t333;
			_t = _t.getNextSibling();
		}
		_retTree = _t;
	}
	
	/**
	 * Requires two Name children and moves past the node without a semantics call.
	 */
	public final void aliasDefinition(AST _t) throws RecognitionException {
		
		{
			
			AST __t335 = _t;
			match(_t,Alias);
			_t = _t.getFirstChild();
			match(_t,Name);
			_t = _t.getNextSibling();
			match(_t,Name);
			_t = _t.getNextSibling();
			
			_t = __t335;
			_t = _t.getNextSibling();
		}
		_retTree = _t;
	}
	
	/**
	 * Sends plain values and attributes to basisAusdruck, and brackets and function calls to
	 * erweiterbarerBasisAusdruck. Operator nodes are handled by ausdruck before they could reach
	 * this rule.
	 */
	public final ExpressionLeaf  erweiterterAusdruck(AST _t,
		boolean mitAliasAufloesung
	) throws RecognitionException {
		ExpressionLeaf e = null;
		
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType()) {
		case Name:
		case NameMitKlammern:
		case Fragezeichen:
		case GanzZahl:
		case Zeitdauer:
		case Zeichenkette:
		case KommaZahl:
		case Falsch:
		case Wahr:
		case NichtAuffuellenA:
		case NichtAuffuellenB:
		{
			e = basisAusdruck(_t,mitAliasAufloesung);
			_t = _retTree;
			break;
		}
		case EckigeKlammerAuf:
		case Potenz:
		case Exp:
		case Ln:
		case Min:
		case Max:
		case Abs:
		case IstFehler:
		case IstZahl:
		case IstZustand:
		case IstLeer:
		case IstText:
		case IstWahrheitswert:
		{
			e = erweiterbarerBasisAusdruck(_t,mitAliasAufloesung);
			_t = _retTree;
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		_retTree = _t;
		return e;
	}
	
	/**
	 * Builds a leaf from one node. Wahr and Falsch give a Boolean, Zeitdauer the duration
	 * description from forHash, and names, placeholders and no-fill markers an attribute. GanzZahl
	 * gives a long and KommaZahl a double, both from their text, and Zeichenkette gives its text
	 * without the first and last character, so the quoted text "ab" yields ab.
	 */
	public final ExpressionLeaf  basisAusdruck(AST _t,
		boolean mitAliasAufloesung
	) throws RecognitionException {
		ExpressionLeaf e = null;
		
		AST ganzZahl = null;
		
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType()) {
		case Wahr:
		case Falsch:
		{
			e = wahrheitswert(_t);
			_t = _retTree;
			break;
		}
		case Zeitdauer:
		{
			match(_t,Zeitdauer);
			_t = _t.getNextSibling();
			if (inputState.guessing == 0) {
				e = new ExpressionLeaf(DurationAttributeDescription.forHash());
			}
			break;
		}
		case Name:
		case NameMitKlammern:
		case Fragezeichen:
		case NichtAuffuellenA:
		case NichtAuffuellenB:
		{
			e = attribut(_t,mitAliasAufloesung);
			_t = _retTree;
			break;
		}
		case GanzZahl:
		{
			ganzZahl = (_t == ASTNULL) ? null : _t;
			match(_t,GanzZahl);
			_t = _t.getNextSibling();
			if (inputState.guessing == 0) {
				
				e = ExpressionLeaf.createLongLeaf(ganzZahl,ganzZahl.getText());
				
			}
			break;
		}
		case Zeichenkette:
		{
			AST zeichenkette = (_t == ASTNULL) ? null : _t;
			match(_t,Zeichenkette);
			_t = _t.getNextSibling();
			if (inputState.guessing == 0) {
				
				e = new ExpressionLeaf(zeichenkette.getText().substring(1,zeichenkette.getText().length()-1));
				
			}
			break;
		}
		case KommaZahl:
		{
			AST kommaZahl = (_t == ASTNULL) ? null : _t;
			match(_t,KommaZahl);
			_t = _t.getNextSibling();
			if (inputState.guessing == 0) {
				
				e = ExpressionLeaf.createDoubleLeaf(kommaZahl,kommaZahl.getText());
				
			}
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		_retTree = _t;
		return e;
	}
	
	/**
	 * Turns an EckigeKlammerAuf node into a leaf that holds the list of its child expressions,
	 * each read by ausdruck, and hands function tokens to funktionsAufruf. An empty bracket gives
	 * a leaf with an empty list. Example: a bracket with the children GanzZahl 1 and GanzZahl 2
	 * gives a leaf holding two long leaves.
	 */
	public final ExpressionLeaf  erweiterbarerBasisAusdruck(AST _t,
		boolean mitAliasAufloesung
	) throws RecognitionException {
		ExpressionLeaf e = null;
		
		ArrayList<ExpressionTree> p = new ArrayList<ExpressionTree>();
		
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType()) {
		// A bracket may be empty (NULL_TREE_LOOKAHEAD) or hold one or more expressions.
		case EckigeKlammerAuf:
		{
			
			AST __t370 = _t;
			match(_t,EckigeKlammerAuf);
			_t = _t.getFirstChild();
			{
				if (_t==null) _t=ASTNULL;
				switch ( _t.getType()) {
				case Name:
				case NameMitKlammern:
				case Fragezeichen:
				case GanzZahl:
				case Zeitdauer:
				case Zeichenkette:
				case Minus:
				case Gleich:
				case Oder:
				case Und:
				case Ungleich:
				case Kleiner:
				case Groesser:
				case KleinerGleich:
				case GroesserGleich:
				case Plus:
				case Ampersand:
				case Mal:
				case Dividiert:
				case Div:
				case Modulo:
				case Nicht:
				case KommaZahl:
				case EckigeKlammerAuf:
				case Potenz:
				case Exp:
				case Ln:
				case Min:
				case Max:
				case Abs:
				case IstFehler:
				case IstZahl:
				case IstZustand:
				case IstLeer:
				case IstText:
				case IstWahrheitswert:
				case Falsch:
				case Wahr:
				case NichtAuffuellenA:
				case NichtAuffuellenB:
				{
					{
						p.add(ausdruck(_t,mitAliasAufloesung));
						_t = _retTree;
						{
							_loop373:
							do {
								if (_t==null) _t=ASTNULL;
								// _tokenSet_0 decides whether a further child starts an
								// expression; the first child was already admitted by the switch
								// above.
								if ((_tokenSet_0.member(_t.getType()))) {
									p.add(ausdruck(_t,mitAliasAufloesung));
									_t = _retTree;
								}
								else {
									break _loop373;
								}
								
							} while (true);
						}
					}
					break;
				}
				case NULL_TREE_LOOKAHEAD:
				{
					break;
				}
				default:
				{
					throw new NoViableAltException(_t);
				}
				}
			}
			
			_t = __t370;
			_t = _t.getNextSibling();
			if (inputState.guessing == 0) {
				e = new ExpressionLeaf(p);
			}
			break;
		}
		case Potenz:
		case Exp:
		case Ln:
		case Min:
		case Max:
		case Abs:
		case IstFehler:
		case IstZahl:
		case IstZustand:
		case IstLeer:
		case IstText:
		case IstWahrheitswert:
		{
			e = funktionsAufruf(_t,mitAliasAufloesung);
			_t = _retTree;
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		_retTree = _t;
		return e;
	}
	
	/**
	 * Turns a Wahr node into a true leaf and a Falsch node into a false leaf.
	 */
	public final ExpressionLeaf  wahrheitswert(AST _t) throws RecognitionException {
		ExpressionLeaf e = null;
		
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType()) {
		case Falsch:
		{
			match(_t,Falsch);
			_t = _t.getNextSibling();
			if (inputState.guessing == 0) {
				e = new ExpressionLeaf(Boolean.valueOf(false));
			}
			break;
		}
		case Wahr:
		{
			match(_t,Wahr);
			_t = _t.getNextSibling();
			if (inputState.guessing == 0) {
				e = new ExpressionLeaf(Boolean.valueOf(true));
			}
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		_retTree = _t;
		return e;
	}
	
	/**
	 * Builds an attribute leaf. An optional leading no-fill marker is consumed and its node kept,
	 * then attributAngabe collects the attribute path. createExpressionAttribute receives the
	 * first node of the path, the names, the alias flag and the marker node, which is null when no
	 * marker was present.
	 */
	public final ExpressionLeaf  attribut(AST _t,
		boolean mitAliasAufloesung
	) throws RecognitionException {
		ExpressionLeaf e = null;
		
		AST nichtAuffuellenNode_in = null;
		ArrayList<String> attributAngabe = new ArrayList<String>();
		AST nichtAuffuellenNode = null;
		
		
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType()) {
		case NichtAuffuellenA:
		case NichtAuffuellenB:
		{
			nichtAuffuellenNode_in = (_t == ASTNULL) ? null : _t;
			nichtAuffuellen(_t);
			_t = _retTree;
			nichtAuffuellenNode = nichtAuffuellenNode_in;
			break;
		}
		case Name:
		case NameMitKlammern:
		case Fragezeichen:
		{
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		AST attributAngabeNode = (_t == ASTNULL) ? null : _t;
		attributAngabe(_t,attributAngabe);
		_t = _retTree;
		if (inputState.guessing == 0) {
			
			e = new ExpressionLeaf(_expressionSemantics.createExpressionAttribute(attributAngabeNode,attributAngabe,mitAliasAufloesung,nichtAuffuellenNode));
			
		}
		_retTree = _t;
		return e;
	}
	
	/**
	 * Builds a function leaf named by a fully qualified class name string, with the arguments in p
	 * in child order. Potenz takes two operands; Exp, Ln, Abs and IstFehler through
	 * IstWahrheitswert take one; Min and Max take one followed by at least one more. Example:
	 * Max(GanzZahl 1, GanzZahl 5, GanzZahl 3) gives a leaf for the Max name with three argument
	 * trees.
	 */
	public final ExpressionLeaf  funktionsAufruf(AST _t,
		boolean mitAliasAufloesung
	) throws RecognitionException {
		ExpressionLeaf e = null;
		
		ArrayList<ExpressionTree> p = new ArrayList<ExpressionTree>();
		ExpressionTree e1 = null, e2 = null;
		
		
		if (_t==null) _t=ASTNULL;
		switch ( _t.getType()) {
		case Potenz:
		{
			
			AST __t391 = _t;
			match(_t,Potenz);
			_t = _t.getFirstChild();
			e1 = ausdruck(_t,mitAliasAufloesung);
			_t = _retTree;
			e2 = ausdruck(_t,mitAliasAufloesung);
			_t = _retTree;
			
			_t = __t391;
			_t = _t.getNextSibling();
			if (inputState.guessing == 0) {
				
				p.add(e1);
				p.add(e2);
				// The class name is stored in the leaf as a string; this method does not resolve
				// it.
				e = new ExpressionLeaf("de.aldenor.pua.prot.functions.Power",p);
				
			}
			break;
		}
		case Exp:
		{
			
			AST __t392 = _t;
			match(_t,Exp);
			_t = _t.getFirstChild();
			e1 = ausdruck(_t,mitAliasAufloesung);
			_t = _retTree;
			
			_t = __t392;
			_t = _t.getNextSibling();
			if (inputState.guessing == 0) {
				
				p.add(e1);
				e = new ExpressionLeaf("de.aldenor.pua.prot.functions.Exp",p);
				
			}
			break;
		}
		case Ln:
		{
			
			AST __t393 = _t;
			match(_t,Ln);
			_t = _t.getFirstChild();
			e1 = ausdruck(_t,mitAliasAufloesung);
			_t = _retTree;
			
			_t = __t393;
			_t = _t.getNextSibling();
			if (inputState.guessing == 0) {
				
				p.add(e1);
				e = new ExpressionLeaf("de.aldenor.pua.prot.functions.Ln",p);
				
			}
			break;
		}
		case Min:
		{
			
			AST __t394 = _t;
			match(_t,Min);
			_t = _t.getFirstChild();
			e1 = ausdruck(_t,mitAliasAufloesung);
			_t = _retTree;
			if (inputState.guessing == 0) {
				
				p.add(e1);
				
			}
			{
				// _cnt397 makes a second operand mandatory. If the child after the first is not in
				// _tokenSet_0, the loop throws NoViableAltException, so Min with a single argument
				// is rejected.
				int _cnt397=0;
				_loop397:
				do {
					if (_t==null) _t=ASTNULL;
					if ((_tokenSet_0.member(_t.getType()))) {
						e2 = ausdruck(_t,mitAliasAufloesung);
						_t = _retTree;
						if (inputState.guessing == 0) {
							
							p.add(e2);
							
						}
					}
					else {
						if ( _cnt397>=1 ) { break _loop397; } else {throw new NoViableAltException(_t);}
					}
					
					_cnt397++;
				} while (true);
			}
			
			_t = __t394;
			_t = _t.getNextSibling();
			if (inputState.guessing == 0) {
				
				e = new ExpressionLeaf("de.aldenor.pua.prot.functions.Min",p);
				
			}
			break;
		}
		case Max:
		{
			
			AST __t398 = _t;
			match(_t,Max);
			_t = _t.getFirstChild();
			e1 = ausdruck(_t,mitAliasAufloesung);
			_t = _retTree;
			if (inputState.guessing == 0) {
				
				p.add(e1);
				
			}
			{
				int _cnt401=0;
				_loop401:
				do {
					if (_t==null) _t=ASTNULL;
					if ((_tokenSet_0.member(_t.getType()))) {
						e2 = ausdruck(_t,mitAliasAufloesung);
						_t = _retTree;
						if (inputState.guessing == 0) {
							
							p.add(e2);
							
						}
					}
					else {
						if ( _cnt401>=1 ) { break _loop401; } else {throw new NoViableAltException(_t);}
					}
					
					_cnt401++;
				} while (true);
			}
			
			_t = __t398;
			_t = _t.getNextSibling();
			if (inputState.guessing == 0) {
				
				e = new ExpressionLeaf("de.aldenor.pua.prot.functions.Max",p);
				
			}
			break;
		}
		case Abs:
		{
			
			AST __t402 = _t;
			match(_t,Abs);
			_t = _t.getFirstChild();
			e1 = ausdruck(_t,mitAliasAufloesung);
			_t = _retTree;
			
			_t = __t402;
			_t = _t.getNextSibling();
			if (inputState.guessing == 0) {
				
				p.add(e1);
				e = new ExpressionLeaf("de.aldenor.pua.prot.functions.Abs",p);
				
			}
			break;
		}
		case IstFehler:
		{
			
			AST __t403 = _t;
			match(_t,IstFehler);
			_t = _t.getFirstChild();
			e1 = ausdruck(_t,mitAliasAufloesung);
			_t = _retTree;
			
			_t = __t403;
			_t = _t.getNextSibling();
			if (inputState.guessing == 0) {
				
				p.add(e1);
				e = new ExpressionLeaf("de.aldenor.pua.prot.functions.IsError",p);
				
			}
			break;
		}
		case IstZahl:
		{
			
			AST __t404 = _t;
			match(_t,IstZahl);
			_t = _t.getFirstChild();
			e1 = ausdruck(_t,mitAliasAufloesung);
			_t = _retTree;
			
			_t = __t404;
			_t = _t.getNextSibling();
			if (inputState.guessing == 0) {
				
				p.add(e1);
				e = new ExpressionLeaf("de.aldenor.pua.prot.functions.IsNumber",p);
				
			}
			break;
		}
		case IstZustand:
		{
			
			AST __t405 = _t;
			match(_t,IstZustand);
			_t = _t.getFirstChild();
			e1 = ausdruck(_t,mitAliasAufloesung);
			_t = _retTree;
			
			_t = __t405;
			_t = _t.getNextSibling();
			if (inputState.guessing == 0) {
				
				p.add(e1);
				e = new ExpressionLeaf("de.aldenor.pua.prot.functions.IsState",p);
				
			}
			break;
		}
		case IstLeer:
		{
			
			AST __t406 = _t;
			match(_t,IstLeer);
			_t = _t.getFirstChild();
			e1 = ausdruck(_t,mitAliasAufloesung);
			_t = _retTree;
			
			_t = __t406;
			_t = _t.getNextSibling();
			if (inputState.guessing == 0) {
				
				p.add(e1);
				e = new ExpressionLeaf("de.aldenor.pua.prot.functions.IsEmpty",p);
				
			}
			break;
		}
		case IstText:
		{
			
			AST __t407 = _t;
			match(_t,IstText);
			_t = _t.getFirstChild();
			e1 = ausdruck(_t,mitAliasAufloesung);
			_t = _retTree;
			
			_t = __t407;
			_t = _t.getNextSibling();
			if (inputState.guessing == 0) {
				
				p.add(e1);
				e = new ExpressionLeaf("de.aldenor.pua.prot.functions.IsText",p);
				
			}
			break;
		}
		case IstWahrheitswert:
		{
			
			AST __t408 = _t;
			match(_t,IstWahrheitswert);
			_t = _t.getFirstChild();
			e1 = ausdruck(_t,mitAliasAufloesung);
			_t = _retTree;
			
			_t = __t408;
			_t = _t.getNextSibling();
			if (inputState.guessing == 0) {
				
				p.add(e1);
				e = new ExpressionLeaf("de.aldenor.pua.prot.functions.IsBoolean",p);
				
			}
			break;
		}
		default:
		{
			throw new NoViableAltException(_t);
		}
		}
		_retTree = _t;
		return e;
	}
	
	
	/**
	 * Token names indexed by type number, so Name, NameMitKlammern and Fragezeichen sit at the
	 * adjacent positions 8 to 10, matching the range test used for aspect names.
	 */
	public static final String[] _tokenNames = {
		"<0>",
		"EOF",
		"<2>",
		"NULL_TREE_LOOKAHEAD",
		"Spalten",
		"Doppelpunkt",
		"Mit",
		"Ende",
		"Name",
		"NameMitKlammern",
		"Fragezeichen",
		"GanzZahl",
		"Attribut",
		"Zeitdauer",
		"Als",
		"Zeichenkette",
		"TempAttribut",
		"Attributgruppe",
		"Filter",
		"Aggregation",
		"Komma",
		"Einschraenkung",
		"EinschraenkungUml",
		"Verschmelzen",
		"Anwendung",
		"Gesamt",
		"KlammerAuf",
		"Objekt",
		"Spalte",
		"KlammerZu",
		"Intervall",
		"Liste",
		"Nachfilter",
		"Standards",
		"Protokollzeitraum",
		"Datum",
		"Zeit",
		"Minus",
		"Protokollart",
		"Aenderungsprotokoll",
		"AenderungsprotokollUml",
		"Zustandsprotokoll",
		"Ereignisprotokoll",
		"Gleich",
		"UnveraendertKennungA",
		"Pro",
		"Zeile",
		"Zelle",
		"UnveraendertKennungB",
		"Pseudoobjekt",
		"Definitionen",
		"Aggregationsfunktion",
		"Alias",
		"Oder",
		"Und",
		"Ungleich",
		"Kleiner",
		"Groesser",
		"KleinerGleich",
		"GroesserGleich",
		"Plus",
		"Ampersand",
		"Mal",
		"Dividiert",
		"Div",
		"Modulo",
		"Nicht",
		"KommaZahl",
		"EckigeKlammerAuf",
		"EckigeKlammerZu",
		"Potenz",
		"Exp",
		"Ln",
		"Min",
		"Max",
		"Abs",
		"IstFehler",
		"IstZahl",
		"IstZustand",
		"IstLeer",
		"IstText",
		"IstWahrheitswert",
		"Falsch",
		"Wahr",
		"NichtAuffuellenA",
		"NichtAuffuellenB"
	};
	
	/**
	 * Builds the bit words for _tokenSet_0. Each long holds 64 token types, with the lowest type
	 * in the lowest bit.
	 */
	private static final long[] mk_tokenSet_0() {
		long[] data = { -8998265722720512L, 4194271L, 0L, 0L};
		return data;
	}
	/**
	 * Shared by the bracket, Min and Max loops to decide whether another expression follows.
	 */
	public static final BitSet _tokenSet_0 = new BitSet(mk_tokenSet_0());
	
	}
