/*
 * Presents one attribute's evaluated ResultValue as a read-only Data. The shape comes from the
 * value first: an atomic value is plain. A non-atomic value is a list when the type is an
 * AttributeListDefinition and the attribute is not an array. It is an array when the attribute is
 * an array, or when the value has children although the attribute is neither list nor array.
 * initChildren, run by both constructors, builds nested AttributeProtocolData for lists and keeps
 * raw items for arrays, which the array views read through getArrayItems and getDataModel. Each
 * as... call creates a fresh view object.
 */
package de.aldenor.pua.prot.data;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.Attribute;
import de.aldenor.dav.daf.main.config.AttributeListDefinition;
import de.aldenor.dav.daf.main.config.AttributeType;
import de.aldenor.dav.daf.main.config.ObjectLookup;
import de.aldenor.dav.daf.main.config.ReferenceAttributeType;
import de.aldenor.dav.daf.main.config.TimeAttributeType;
import de.aldenor.pua.prot.util.ExpressionResult;
import de.aldenor.pua.prot.util.ResultValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Repräsentiert ein einzelnes Attribut
 * <p/>
 * Diese Klasse unterstützt keine Datenänderungen.
 */
public class AttributeProtocolData extends ProtocolData {

	/**
	 * Type used for the name fallback, for list detection and for choosing the text view.
	 */
	private final AttributeType _attributeType;

	private final Attribute _attribute;

	/**
	 * Passed unchanged to every nested child and to array views, so all elements resolve against
	 * the same lookup.
	 */
	private final ObjectLookup _dataModel;

	/**
	 * Der Wert dieses Attributs
	 */
	private final ResultValue _value;

	/** Gesetzt, wenn der Wert nicht atomar ist, obwohl das Attribut weder Liste noch Array ist. Der Wert wird dann als Array behandelt */
	private boolean _forceArray = false;

	/**
	 * Die Kinder, wenn es sich um Listen handelt (erste Ebene)
	 */
	private List<Data> _childrenByIndex = null;

	/**
	 * Speichert die Kinder mit Namen, wenn es sich um Listen handelt (erste Ebene)
	 */
	private Map<String, AttributeProtocolData> _childrenByString = null;

	/** Speichert die Wert(e), wenn es sich um Array-Typen handelt */
	private List<ResultValue> _arrayItems = null;

	/**
	 * Without an Attribute, isArray can only become true through a forced array, and getName falls
	 * back to the type's name. ProtocolDataArrayView uses this form for each element.
	 */
	public AttributeProtocolData(AttributeType attributeType, ObjectLookup dataModel, ResultValue value) throws IllegalArgumentException {
		_attribute = null;
		_attributeType = attributeType;
		_dataModel = dataModel;
		_value = value;
		// initChildren must run after the fields are set, because isList and isArray read _value
		// and _attributeType.
		initChildren();
	}

	public AttributeProtocolData(Attribute attribute, ObjectLookup dataModel, ResultValue value) throws IllegalArgumentException {
		_attribute = attribute;
		_attributeType = _attribute.getAttributeType();
		_dataModel = dataModel;		
		_value = value;

		initChildren();
	}

	private void initChildren() throws IllegalArgumentException {
		if(isList()) {
			if(_value.isAtomar()) {
				// Hier kann nichts befüllt werden.
				return;
			}
			// isList has already checked the type with instanceof, so this cast matches.
			final AttributeListDefinition attributeListDefinition = (AttributeListDefinition)_attributeType;
			final List<ResultValue> children = _value.getChildren();
			final List<Attribute> subAttributeList = attributeListDefinition.getAttributes();
			// Unlike the group class, a count mismatch is rejected outright: for example, 3
			// sub-attributes with 2 child values throws here.
			if(children.size() != subAttributeList.size()){
				throw new IllegalArgumentException(getName() + ": Die Anzahl der Unterattribute der Attributdefinition stimmt nicht mit der Anzahl der vorhandenen Daten überein");				
			}
			_childrenByString = new HashMap<String, AttributeProtocolData>(children.size());
			_childrenByIndex = new ArrayList<Data>(children.size());
			for(int attributeIndex = 0, subAttributeListSize = subAttributeList.size(); attributeIndex < subAttributeListSize; attributeIndex++) {
				final Attribute attribute = subAttributeList.get(attributeIndex);
				// Each sub-attribute becomes its own AttributeProtocolData, so nested lists are
				// built depth-first during construction.
				final AttributeProtocolData attributeProtocolData = new AttributeProtocolData(attribute, _dataModel, children.get(attributeIndex));
				_childrenByString.put(attribute.getName(), attributeProtocolData);
				_childrenByIndex.add(attributeProtocolData);
			}
		}
		else if(isArray()) {
			// Array items are stored unwrapped; ProtocolDataArrayView wraps each one when it is
			// accessed.
			_arrayItems = _value.getChildren();
		}
		else if(!_value.isAtomar()) {
			// This case is a non-atomic value for an attribute that is neither list nor array.
			// Setting the flag makes isArray return true from now on.
			_arrayItems = _value.getChildren();
			_forceArray = true;
		}
	}


	public Data createUnmodifiableCopy() {
		throw new UnsupportedOperationException("Aus einzelnen Attributen kann kein eigenes Data-Objekt erstellt werden");
	}

	ObjectLookup getDataModel() {
		return _dataModel;
	}

	public String getName() {
		if(_attribute != null) return _attribute.getName();
		else return _attributeType.getName();
	}

	public AttributeType getAttributeType() {
		return _attributeType;
	}

	public boolean isDefined() {
		// Checks run in order: a NONE or ERROR result is undefined; then a list-typed attribute
		// with an atomic value counts as having no sub-data; only then does hasData decide.
		final ExpressionResult value = _value.getValue();
		if(value != null) {
			if(value.getType() == ExpressionResult.ResultType.NONE || value.getType() == ExpressionResult.ResultType.ERROR) {
				return false;
			}
		}

		// Liste ohne Unterdaten
		if(_attributeType instanceof AttributeListDefinition && _value.isAtomar()) {
			return false;
		}

		return _value.hasData();
	}

	public boolean isList() {
		// Arrays take precedence, so an array whose type is a list definition is reported as an
		// array, not a list.
		return !isPlain() && _attributeType instanceof AttributeListDefinition && !isArray();
	}

	public boolean isArray() {
		// Because && binds tighter than ||, this reads as: not plain, and either a declared array
		// attribute or a forced array.
		return !isPlain() && (_attribute != null && _attribute.isArray() || _forceArray);
	}

	public boolean isPlain() {
		return _value.isAtomar();
	}

	public Data getItem(String s) {
		if(isList()) {
			return _childrenByString.get(s);
		}
		else {
			throw new UnsupportedOperationException(getName() + MESSAGE_NOT_LIST);
		}
	}

	public TextValue asTextValue() {
		if(isPlain()) {
			// Dispatch by type: references and times get their own views; LONG, DOUBLE and BOOL
			// results get the scaled number view; anything else gets a plain text view.
			if(_attributeType instanceof ReferenceAttributeType) {
				return asReferenceValue();
			}
			else if(_attributeType instanceof TimeAttributeType) {
				return asTimeValue();
			}
			else {
				// Zahlen und Wahrheitswerte werden über eine "Scaled"-Sicht dargestellt
				if(_value.getValue().getType() == ExpressionResult.ResultType.LONG) {
					return asScaledValue();
				}
				else if(_value.getValue().getType() == ExpressionResult.ResultType.DOUBLE) {
					return asScaledValue();
				}
				else if(_value.getValue().getType() == ExpressionResult.ResultType.BOOL) {
					return asScaledValue();
				}
				else {
					// normaler Text
					return new ProtocolDataTextValue(this);
				}
			}
		}
		else {
			throw new UnsupportedOperationException(getName() + MESSAGE_NOT_ATOMAR);
		}
	}

	public TimeValue asTimeValue() {
		if(isPlain()) {
			return new ProtocolDataTimeValue(this);
		}
		else {
			throw new UnsupportedOperationException(getName() + MESSAGE_NOT_ATOMAR);
		}
	}

	public NumberValue asScaledValue() {
		if(isPlain()) {
			return new ProtocolDataScaledValue(this);
		}
		else {
			throw new UnsupportedOperationException(getName() + MESSAGE_NOT_ATOMAR);
		}
	}

	public NumberValue asUnscaledValue() {
		if(isPlain()) {
			return new ProtocolDataUnscaledValue(this);
		}
		else {
			throw new UnsupportedOperationException(getName() + MESSAGE_NOT_ATOMAR);
		}
	}

	public ReferenceValue asReferenceValue() {
		if(isPlain()) {
			return new ProtocolDataReferenceValue(this);
		}
		else {
			throw new UnsupportedOperationException(getName() + MESSAGE_NOT_ATOMAR);
		}
	}

	public Array asArray() {
		if(isArray()) {
			return new ProtocolDataArrayView(this);
		}
		else {
			throw new UnsupportedOperationException(getName() + MESSAGE_NOT_ARRAY);
		}
	}

	public TextArray asTextArray() {
		if(isArray()) {
			return new ProtocolDataArrayView(this);
		}
		else {
			throw new UnsupportedOperationException(getName() + MESSAGE_NOT_ARRAY);
		}
	}

	public TimeArray asTimeArray() {
		if(isArray()) {
			return new ProtocolDataArrayView(this);
		}
		else {
			throw new UnsupportedOperationException(getName() + MESSAGE_NOT_ARRAY);
		}
	}

	public NumberArray asScaledArray() {
		if(isArray()) {
			return new ProtocolDataArrayView(this);
		}
		else {
			throw new UnsupportedOperationException(getName() + MESSAGE_NOT_ARRAY);
		}
	}

	public NumberArray asUnscaledArray() {
		if(isArray()) {
			// Unlike the other array accessors, this returns the unscaled view class.
			return new ProtocolUnscaledDataArrayView(this);
		}
		else {
			throw new UnsupportedOperationException(getName() + MESSAGE_NOT_ARRAY);
		}
	}

	public ReferenceArray asReferenceArray() {
		if(isArray()) {
			return new ProtocolDataArrayView(this);
		}
		else {
			throw new UnsupportedOperationException(getName() + MESSAGE_NOT_ARRAY);
		}
	}

	List<ResultValue> getArrayItems() {
		// Read-only view over the stored items, so array views cannot alter them.
		return Collections.unmodifiableList(_arrayItems);
	}

	ExpressionResult getInternalValue() {
		return _value.getValue();
	}

	@Override
	protected List<Data> getChildrenList() {
		return Collections.unmodifiableList(_childrenByIndex);
	}
}
