package org.apache.axis.wsdl.toCSharp;

import ianywhere.qanywhere.ws.Logger;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.apache.axis.utils.JavaUtils;
import org.apache.axis.wsdl.Messages;
import org.apache.axis.wsdl.WSParamContext;
import org.apache.axis.wsdl.WSUtils;
import org.apache.axis.wsdl.symbolTable.ContainedAttribute;
import org.apache.axis.wsdl.symbolTable.DefinedElement;
import org.apache.axis.wsdl.symbolTable.ElementDecl;
import org.apache.axis.wsdl.symbolTable.SchemaUtils;
import org.apache.axis.wsdl.symbolTable.TypeEntry;
import org.w3c.dom.DOMException;

/**
 * Emits one C# bean class for a schema type: member fields, constructors, accessors, and the
 * serialize, deserialize, array-factory and logger methods. The flow relies on state built by
 * preprocess(), which runs from getImplementsText() during the header, so the header must be
 * written before the body.
 */
public class CSharpBeanWriter extends CSharpClassWriter
{
    private TypeEntry type;
    private Vector elements;
    private Vector attributes;
    private TypeEntry extendType;
    
    /** Our helper. */
    protected CSharpBeanHelperWriter helper;

    /** Our name table. */
    protected Vector names = new Vector();

    /** Our "simple value" types */
    protected ArrayList simpleValueTypes = new ArrayList();

    /** Our enumeration types **/
    protected Set enumerationTypes = new HashSet();

    protected PrintWriter pw;
  
    /** Handles the optional constructors */
    protected boolean enableDefaultConstructor = true;
    protected boolean enableFullConstructor = false;
    protected boolean enableSimpleConstructors = false;
    protected boolean enableToString = false;

    /** Use setters or fields/getters */
    protected boolean enableSetters = true;
    protected boolean enableGetters = true;
    
    protected boolean enableEquals = true;
    protected boolean enableHashCode = true;
    protected boolean enableMemberFields = true;

    protected boolean isAny      = false;
    protected boolean isMixed    = false;

    private int ACTION_SERIALIZE	= 0;
    private int ACTION_DESERIALIZE	= 1;
    private int ACTION_TYPEMAP		= 2;

    protected boolean isDebug = false;
    protected String namespace = null;

    private static final String ANY_TYPE = "string"; 

    private Vector excludeVector = null;

    /* This is the bean constructor.  It stores the type information and
       decides which members are generated. */
    protected CSharpBeanWriter(Emitter emitter, TypeEntry type, Vector elements, TypeEntry extendType, 
            Vector attributes, CSharpWriter helper)
    {
        // The "complexType" tag is passed to the superclass even when the type is simple.
        super(emitter, type.getName(), "complexType");
        this.type = type;
        this.elements = elements;
        this.attributes = attributes;
        this.extendType = extendType;
        this.helper = (CSharpBeanHelperWriter) helper;

	// Debug mode is copied into WSUtils here, so every WSUtils call made later by this writer logs
	// with the same setting.
	this.isDebug = emitter.isDebug();
	this.namespace = emitter.getNamespace();
	WSUtils.setIsDebug( emitter.isDebug() );
	excludeVector = new Vector();
        
        // Decide which constructors are enabled.  For simple types
        // we generate the raw value ctor and ToString.  And if we have
        // a complexType derived by restriction from a base type, we don't
        // generate the members (since they don't make sense).

        if (type.isSimpleType()) {
            enableSimpleConstructors = true;
            enableToString = true;
        } else if (null != extendType &&
                   null != SchemaUtils.getComplexElementRestrictionBase(type.getNode(), emitter.getSymbolTable())) {

            // For now, we will just not have any setters (or fields/getters)
            enableMemberFields = false;
            enableGetters = false;
            enableSetters = false;
            enableEquals = false;
            enableHashCode = false;
        }
    } // ctor

    protected void writeUsing(PrintWriter pw) throws IOException {
        pw.println("using System;");
        pw.println("using System.Text;");
        pw.println("using iAnywhere.QAnywhere.WS;");
        pw.println();
    }

    /**
     * Make the class header.
     */
    protected void writeFileHeader(PrintWriter pw) throws IOException
    {
        writeHeaderComments(pw);
        writeUsing(pw);

        // Write the namespace
        writeNamespaceBegin(pw);

        // Write the schema annotation documentation as the class comment.
        try {
            String comments = SchemaUtils.getAnnotationDocumentation(type.getNode());
            comments = getJavadocDescriptionPart(comments, false);
            
            if (comments != null && comments.trim().length() > 0) {
                pw.println();
                pw.println("///");
                pw.println("/// " + comments);
                pw.println("///");
            }
        } catch (DOMException e){
        } // try, catch

        // Write the declaration
        pw.print(getClassModifiers() + getClassText() + getClassName() + ' ');

        // Does this bean extend something?  If so, put the appropriate
        // text in the class declaration
        String txt1 = getExtendsText();
        String txt2 = getImplementsText();
        // getExtendsText() always returns " : WSSerializable", so the first branch is always
        // taken. Any implements text is joined to it with a comma.
        if (txt1.length()>0) {
            pw.print(txt1);
            if (txt2.length()>0) {
                pw.print(", ");
                pw.println(txt2);
            }
        } else if (txt2.length()>0) {
            pw.print(": ");
            pw.println(txt2);
        }
        pw.println();

        // Open class
        pw.println(indent(0) + "{");
    } // writeFileHeader

    /**
     * Make the body of the bean.
     */
    protected void writeFileBody(PrintWriter pw) throws IOException
    {
    	// Every write* helper prints through this field rather than through a parameter, so it
    	// must be set before any of them runs.
    	this.pw = pw; 
        // Write the instance variables
        writeMemberFields();
        // Write the constructors
        if (enableDefaultConstructor)
            writeDefaultConstructor();
        if (enableFullConstructor)
            writeFullConstructor();
        if (enableSimpleConstructors)
            writeSimpleConstructors();
        // Write a minimal constructor iff we aren't writing
        // any other constructor and the member fields are 
        // enabled.
        if (!enableFullConstructor && !enableSimpleConstructors &&
            enableMemberFields)
            writeMinimalConstructor();
        if (enableToString)
            writeToStringMethod();

        // Write the access methods (getters, setters)
        writeAccessMethods();

        // Without a separate helper file, the helper writes into this same stream.
        if (!emitter.isHelperWanted()) {
            helper.setPrintWriter(pw);
        }

	// add the method to serialize this type
	writeSerializerRE();

	// Flushing after each generated method keeps the output in order when the helper shares this
	// writer.
	pw.flush();

	// add the method to serialize this type using document/literal style
	writeSerializerDL();

	pw.flush();
	// add the method to deserialize this type
	writeDeserializer();

	pw.flush();
	// add a factory method to instantiate Array of this type
	writeArrayInstantiater();

	pw.flush();

	// add methods to set a Logger for this bean
	writeLogger();

	pw.flush();
    } // writeFileBody

    /**
     * We use this method to create two parallel vectors of 
     * field types and names (since we could also have attributes).
     * We also use this opportunity to qualify duplicate names
     * with a numeric suffix.
     * We also collect the simple value types and the enumeration types.
     */
    protected void preprocess()
    {
        // Examine element fields
        String variableXMLName = null;
	if (elements != null) {
            for (int i = 0; i < elements.size(); i++) {
                ElementDecl elem = (ElementDecl) elements.get(i);
                String typeName = elem.getType().getName();
                String variableName;

                if (elem.getAnyElement()) {
                    // xsd:any handling.
                    // This is represented as an element in the 
                    // Vector, but it isn't really a real element.
                    // Convert to raw string.
                    typeName = ANY_TYPE;
                    // Every xsd:any maps to the single name "_any". If there is more than one, the
                    // duplicate pass later turns the extra ones into "_any2", "_any3" and so on.
                    variableName = "_any";
                    isAny = true;
                } else {
                    variableName = elem.getName();
		    QName xmlName = elem.getQName();
		    variableXMLName =  WSUtils.getLastLocalPartNoBrackets( xmlName );
		    // excludeVector collects the XML local names of all real elements, attributes and
		    // array items. The deserializer emits them as excludeList, so that GetAnyValue skips
		    // these names when it collects xsd:any content.
		    excludeVector.add( variableXMLName );

                    // Check for minOccurs=0, nillable=true,
                    // or optional=true.  Generate wrapper
                    // if any of those are true.
                    if ((elem.getMinOccursIs0()) ||
                        (elem.getNillable()) ||
                        (elem.getOptional())) {
                        typeName = Utils.getWrapperType(typeName);
                    }
                }
                // Check for name collisions
                variableName = JavaUtils.getUniqueValue(helper.reservedPropNames, variableName);
                names.add(typeName);
                names.add(variableName);

                // Only simple types record value types. A field named like "...Value" or "_value"
                // counts as a value slot. isUnion() is true once more than one such slot is
                // recorded.
                if (
                    type.isSimpleType() &&
                    (variableName.endsWith("Value") ||
                     variableName.equals("_value"))) {
                    simpleValueTypes.add(typeName);
                }

                // If this type was defined with an enumeration facet,
                // then we keep track of it by adding it to the enumerationTypes set.
                if (null != Utils.getEnumerationBaseAndValues(elem.getType().getNode(), emitter.getSymbolTable())) {
                    enumerationTypes.add(typeName);
                }
            } // for
        } // if

	// it is marked as mixed, so add an _any for character
        // handling, if we haven't already added a field for the interleaved text.
	if (enableMemberFields && SchemaUtils.isMixed(type.getNode())) {
	    isMixed = true;
	    if (!isAny) {
            	names.add(ANY_TYPE);
		names.add("_any");
	    }
	}

        // Examine attributes
	if (attributes != null)
        {
	    for (int i = 0; i < attributes.size(); i++)
	    {
                ContainedAttribute attr = (ContainedAttribute) attributes.get(i);
                String typeName = attr.getType().getName();
                String variableName = attr.getName();

		QName xmlName = attr.getQName();
		variableXMLName =  WSUtils.getLastLocalPartNoBrackets( xmlName );
		excludeVector.add( variableXMLName );

                if (attr.getOptional()) {
                    typeName = Utils.getWrapperType(typeName);
                }

                // Check for name collisions
                variableName = JavaUtils.getUniqueValue(helper.reservedPropNames, variableName);

                names.add(typeName);
                names.add(variableName);

                if (
                    type.isSimpleType() &&
                    (variableName.endsWith("Value") ||
                     variableName.equals("_value"))) {
                    simpleValueTypes.add(typeName);
                }

                // If this type was defined with an enumeration facet,
                // then we keep track of it by adding it to the enumerationTypes set.
                if (null != Utils.getEnumerationBaseAndValues(attr.getType().getNode(), emitter.getSymbolTable())) {
                    enumerationTypes.add(typeName);
                }
            } // for
        } // if

        if (extendType != null) {
            // This is a bean derived from an SOAP-ENC array or RPC/ENC array
            if (extendType.getDimensions().equals("[]")) {
                String typeName = extendType.getName();
                
                String elemName = extendType.getQName().getLocalPart();
		String variableName = Utils.xmlNameToJava(elemName);
		QName xmlName = extendType.getQName();
		variableXMLName =  WSUtils.getLastLocalPartNoBrackets( xmlName );
		excludeVector.add( variableXMLName );
                names.add(typeName);
                names.add(variableName);
            }
        }

        // Now run through the names and qualify any duplicates
        for (int i = 1; i < names.size(); i += 2) {
            int suffix = 2;
            String s = (String) names.elementAt(i);
            // Only pairs before the last one are searched, because the last name has nothing after
            // it to collide with.
            if (i < names.size() - 2) {
                int dup = names.indexOf(s, i + 1);
                // indexOf returns -1 when nothing is found, which ends the loop. A match can never
                // be at index 0, because the search starts at i + 1 and i is at least 1.
                while (dup > 0) {
                    names.set(dup, names.get(dup) + Integer.toString(suffix));
                    suffix++;
                    if (i >= names.size() - 2) {
                        break;
                    }
                    dup = names.indexOf(s, dup + 1);
                }
            }
        }
    }
    
    /**
     * Return the java name for these baseTypes
     */
    protected String getBinaryTypeEncoderName(String elementName) {
        TypeEntry type = getElementDecl(elementName);
        if (type != null) {
            String typeName = type.getQName().getLocalPart();
            if (typeName.equals("base64Binary")) {
                return "org.apache.axis.encoding.Base64";
            }
            if (typeName.equals("hexBinary")) {
                return "org.apache.axis.types.HexBinary";
            }
            throw new RuntimeException("Unknown binary type " + typeName + " for element " + elementName);
        }
        throw new RuntimeException("Unknown element " + elementName); 
    } // getBinaryTypeEncoderName

    /**
     * Return the field for a corresponding elementName, or null if it
     * cannot be found.  This is used when we have to handle the
     * binary types (the Java flavor of the type is not contained
     * within the element associated with the binary.)
     * 
     * @param elementName the name of the element whose type we want to return
     */
    protected TypeEntry getElementDecl(String elementName) {
        if (elements != null) {
            for (int i = 0; i < elements.size(); i++) {
                ElementDecl elem = (ElementDecl) elements.get(i);
		String variableName;
                if (elem.getAnyElement()) {
                    // xsd:any handling.
                    // This is represented as an element in the 
                    // Vector, but it isn't really a real element.
		    variableName = "_any";
                } else {
		    variableName = elem.getName();
		}

		if (variableName.equals(elementName))
		    return elem.getType();
            } // for
        } // if
	return null;
    } // getElementDecl

    /**
     * Get the modifiers to use on this class declaration
     * @return a String of the appropriate modifiers, suffixed with a space.
     */
    protected String getClassModifiers()
    {
        return super.getClassModifiers();
    } // getClassModifiers

    /**
     * Get the extends clause text to use on this bean.
     * @return the base type clause " : WSSerializable".
     */
    protected String getExtendsText()
    {
        String extendsText = "";


        extendsText = " : WSSerializable";

        return extendsText;
    } // getExtendsText

    /**
     * Get the implements clause text to use on this bean.
     * Also runs the preprocessing of the field names.
     * @return an empty String.
     */
    protected String getImplementsText()
    {
        // preprocess() fills names, simpleValueTypes, enumerationTypes and excludeVector, and each
        // call appends to them. writeFileHeader() calls this method once. Calling it a second time
        // would duplicate every field.
        preprocess();
        return "";
    } // getImplementsText

    /**
     * Make the member fields list.
     */
    protected void writeMemberFields()
    {
        // A union keeps a single string _value, and its typed accessors convert to and from that
        // string.
        if (isUnion()) {
            pw.println(indent(1) + "private string _value;");
        }
        
        // Do Elements: none for a union, or when member fields are off
        int elementPairs = (enableMemberFields && !isUnion()) ? names.size() : 0;
        for (int i = 0; i < elementPairs; i += 2) {
            String comments = "";
            // The first elements.size() pairs in names belong to elements, in the same order. The
            // pairs after them are the mixed "_any", the attributes, and the array base. Pairs
            // after the elements get an "attribute" marker, and those pairs include the mixed
            // "_any" and the array base too.
            if (elements != null && elements != null &&
                (i < (elements.size() * 2))) { // bad kludge
                ElementDecl elem = (ElementDecl) elements.get(i / 2);
                comments = elem.getDocumentation();
            }
            String typeName = (String) names.get(i);
            String variable = (String) names.get(i + 1);
            if (comments != null && comments.trim().length() > 0) {
            	// substring(3) assumes the description part is at least three characters long. A
            	// shorter value would throw.
            	String flatComments = getJavadocDescriptionPart(comments,false).substring(3);
                pw.println(indent(1) + "/// " + flatComments.trim() + " //");
            }
	    pw.print(indent(1) + "private " + 
		typeName + " " + 
		variable + ";");

	    if (elements != null && (i < (elements.size() * 2))) {
		pw.println();
	    } else {
		pw.println(indent(1) + "/// attribute");
	    }

        } // for

	pw.println(indent(1) + "private WSSoapParser soapParser = null;" );
	pw.println(indent(1) + "private WSTypeMap typeMap = null;" );


	String structName = WSUtils.removePackageName( type.getName() );

	// structName is the type name without its package. Each generated class exposes it as a static
	// field.
	pw.println(indent(1) + "static public string structName = " + 
			WSUtils.quoteName( structName ) + ";" );

        pw.println();

    } // writeMemberFields

    /**
     * Method writeDefaultConstructor.  The default constructor builds the
     * type map and the SOAP parser.
     */
    protected void writeDefaultConstructor() {
	// initialize the type map
        pw.println(indent(1) + "public " + 
            className + "()");
        pw.println(indent(1) + "{");
	
	pw.println(indent(2) + "typeMap = new WSTypeMap();" );

	// Every type in the symbol table is registered in every bean, and then the complex types of
	// this bean's own fields are registered as well.
	Hashtable ht = WSUtils.getTypeMap( emitter.getSymbolTable() );
	Iterator it = ht.keySet().iterator();
        while( it.hasNext() ) {
		String key = (String) it.next();	// the type name
		String  value = ht.get( key ).toString(); // the type's .NET class
		if( namespace != null ) value = namespace + "." + value;
			pw.println(indent(2) + "typeMap.RegisterType(\"" + key + "\",\"" + value + "\");" );
	}
	// add field data members' type to typemap
	processFields( ACTION_TYPEMAP, false );
	pw.println(indent(2) + "soapParser = new WSSoapParser();" );
	pw.println(indent(2) + "soapParser.SetTypeMap( typeMap );" );

        pw.println(indent(1) + "}");
        pw.println();
    } // writeDefaultConstructor

    /**
     * Method writeMinimalConstructor.  Takes every member as a parameter
     * (sorted by name) and assigns it to the field, after the default
     * constructor has set up the type map and the SOAP parser.
     */
    protected void writeMinimalConstructor()
    {
        // Don't write a minimal constructor if this is a
        // union or if it has no members (no need
        // for empty ctors since default already exists)
        if (isUnion() || names.size() == 0) return;


        // Sort by variable name
        TreeMap map = new TreeMap();
        // TreeMap orders the parameters by variable name, and equal names would collapse into one
        // entry. The parameter order is alphabetical, while the assignments below follow field
        // order.
        for (int i = 0; i < names.size(); i += 2) {
            map.put(names.get(i + 1), names.get(i));
        }
        Iterator iterator = map.entrySet().iterator();

        pw.println(indent(1) + "public " + 
            className + "(");

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();

            String typeName = (String) entry.getValue();
            String variable = (String) entry.getKey();
            pw.print(indent(3) + typeName + " " + variable);
            if (iterator.hasNext()) {
                pw.println(",");
            } else {
                pw.println(") : this()");
                pw.println(indent(1) + "{");
                break;
            }
        } // while


        for (int i = 0; i < names.size(); i += 2) {
            String variable = (String) names.get(i + 1);
            pw.println(indent(3) + "this." + 
                variable + " = " + variable + ";");
            // After the last pair this break does the same as the loop condition.
            if (i>=names.size() - 2) break;
        } // for
        pw.println(indent(1) + "}");
        pw.println();
    } // writeMinimalConstructor

    /**
     * Method writeFullConstructor.  Takes the members of this type and
     * of all its extension bases as parameters.
     */
    protected void writeFullConstructor()
    {
        // Don't write a full constructor if this is a
        // simple value type.
        if (type.isSimpleType() == true) return;

        Vector extendList = new Vector();
        extendList.add(type);
        TypeEntry parent = extendType;
        while (parent != null) {
            extendList.add(parent);
            parent = SchemaUtils.getComplexElementExtensionBase(parent.getNode(), emitter.getSymbolTable());
        }

        // Create vectors to hold the types and names
        Vector paramTypes = new Vector();
        Vector paramNames = new Vector();

        // Add items from elements

        // Recall that the first elementVectors entry is 
        // actually THIS type entry.  So we walk the
        // extendList in reverse order.
        for (int i = extendList.size() - 1; i >= 0; i--) {
            TypeEntry te = (TypeEntry) extendList.elementAt(i);

            // Mangle the names for the parent classes (but not
            // for the current class).
            String mangle = "";
            if (i>0) {
                mangle = "_" + Utils.xmlNameToJava(te.getQName().getLocalPart()) + "_";
            }

            // get the attributes
            Vector attributes = te.getContainedAttributes();
            if (attributes != null) {
                for (int j = 0; j < attributes.size(); j++) {
                    ContainedAttribute attr = (ContainedAttribute) attributes.get(j);

                    paramTypes.add(attr.getType().getName());
                    paramNames.add(JavaUtils.getUniqueValue(helper.reservedPropNames, attr.getName()));
                }
            } // if

            Vector elements = te.getContainedElements();
            if (elements != null) {
                for (int j = 0; j < elements.size(); j++) {
                    ElementDecl elem = (ElementDecl) elements.get(j);
                    paramTypes.add(elem.getType().getName());
                    paramNames.add(JavaUtils.getUniqueValue(helper.reservedPropNames, elem.getName()));
                }
            } // if
        }

        // When a complexType is derived from another complexType by extension,
        // the base class constructor is called first with the base parameters;
        // the rest of the parameters are assigned to the fields.

        // Count the number of params that were added from the type's extendType
        int localParams = paramTypes.size() - names.size() / 2;

        // Now write the constructor
        if (paramTypes.size() > 0) {
            pw.println(indent(1) + "public " + 
                className + "(");
            for (int i = 0; i < paramTypes.size(); i++) {
                pw.print(indent(3) + paramTypes.elementAt(i) + " " + paramNames.elementAt(i));
                if ((i + 1) < paramTypes.size()) {
                    pw.println(",");
                } else {
                    pw.println(")");
                    pw.println(indent(1) + "{");
                }
            }
            // If we have a supertype, then we must pass in those parameters
            // as a call to super(..).
            // The first localParams names are passed to the superclass 
            // constructor.
            if (extendType != null && localParams > 0) {
                // The super(...) text is printed after the opening brace, as its own statement.
                pw.println(indent(2) + "super(");
                for (int j = 0; j < localParams; j++) {
                    pw.print(indent(3) + paramNames.elementAt(j));
                    if ((j + 1) < localParams) {
                        pw.println(",");
                    } else {
                        pw.println(");");
                    }
                }
            }

            // Now make all the assignments (don't do the items that
            // went in the super call).
            for (int j = localParams; j < paramNames.size(); j++) {
                pw.println(indent(2) + "this." + 
                    paramNames.elementAt(j) + " = " + paramNames.elementAt(j) + ";");
            }

            pw.println(indent(1) + "}");
            pw.println();
        } // if
    } // writeFullConstructor

    /**
     * Method writeSimpleConstructors.  Writes the constructors that take
     * the simple value (and its string form) for simple types and unions.
     */
    protected void writeSimpleConstructors() {
        if (simpleValueTypes.size() == 0)
            return;

        pw.println(indent(1) + 
            "/// " + Messages.getMessage("needStringCtor"));

        // For a union or an anyType value, the string constructor stores the value directly. Each
        // other value type gets its own constructor.
        if (isUnion() || simpleValueTypes.get(0).equals(ANY_TYPE)) {
            // Handle the case where we have a union (anyType or list of
            // simple value types) by fooling the system into thinking this
            // is a vanilla simple type. The constructors generated
            // are the same.
            pw.println(indent(1) + "public " + 
                className + "(string _value) {");
            pw.println(indent(2) + "this._value = _value;");
            pw.println(indent(1) + "}");

            // i advances by 2 for each entry in simpleValueTypes. names.get(i + 1) therefore
            // reaches the right variable only while each value type lines up with one names pair,
            // in order.
            int i = 0;
            for (Iterator iterator = simpleValueTypes.iterator(); iterator.hasNext();) {
                String typeName = (String) iterator.next();

                // handled above as the ctor-from-String prototype.
                if (typeName.equals(ANY_TYPE)) {
                    i += 2;
                    continue;
                }

                String capName = "_value";
                if (isUnion()) {
                    String name = (String) names.get(i + 1);
                    capName = Utils.capitalizeFirstChar(name);
                }

                pw.println(indent(1) + "public " + 
                    className + "(" + 
                    typeName + " _value) {");
                pw.println(indent(2) + "Set" + capName + "(_value);");
                pw.println(indent(1) + "}");
                pw.println();
                i += 2;
            } // for
            return;
        }


        // A single value type gets a typed constructor and a string-parsing constructor. With
        // several value types, the union branch above has already returned.
        if (simpleValueTypes.size() == 1) {

	    // add this constructor to allow the creation of this type
	    // from the single value--useful with simpleContent and 
	    // xsd:list simpleType extension/restriction elements			
        pw.println(indent(1) + "public " + 
			className + "(" + 
			simpleValueTypes.get(0) + " _value) {");
            pw.println(indent(2) + "this._value = _value;");
            pw.println(indent(1) + "}");

            pw.println(indent(1) + "public " + 
			className + "(string _value) {");

	    writeSimpleTypeGetter( (String) simpleValueTypes.get(0), null, "this._value =" );

	    
            pw.println(indent(1) + "}");
            pw.println();
        } // if
    } // writeSimpleConstructors

    protected void writeSimpleTypeGetter(String simpleValueType, String name, String returnString ) {

        Logger.log( "CSharpBeanWriter.writeSimpleTypeGetter() simpleValueType: " + simpleValueType 
			, emitter.isDebug() );

        // Both the nullable wrapper name and the plain C# keyword are matched. A type that matches
        // none of these branches produces no statement.
        if( simpleValueType.equals("iAnywhere.QAnywhere.WS.NullableBoolean") || simpleValueType.equals( "bool") )
		pw.println(indent(2) + returnString + " Convert.ToBoolean(_value);");
	else if ( simpleValueType.equals("System.Char") || simpleValueType.equals( "char") )
		pw.println(indent(2) + returnString + " Convert.ToChar(_value);");
	else if ( simpleValueType.equals("iAnywhere.QAnywhere.WS.NullableSByte") || simpleValueType.equals( "sbyte") )
		pw.println(indent(2) + returnString + " Convert.ToSByte(_value);");
	else if (simpleValueType.equals("System.Byte") || simpleValueType.equals( "byte" ) )
		pw.println(indent(2) + returnString + " Convert.ToByte(_value);");
	else if( simpleValueType.equals("iAnywhere.QAnywhere.WS.NullableShort") || simpleValueType.equals( "short"))
		pw.println(indent(2) + returnString + " Convert.ToInt16(_value);");
	else if (simpleValueType.equals("iAnywhere.QAnywhere.WS.NullableInt")||simpleValueType.equals("int"))
		pw.println(indent(2) + returnString + " Convert.ToInt32(_value);");
	else if (simpleValueType.equals("iAnywhere.QAnywhere.WS.NullableLong") || simpleValueType.equals("long"))
		pw.println(indent(2) + returnString + " Convert.ToInt64(_value);");
	else if( simpleValueType.equals("System.UInt16") || simpleValueType.equals("ushort"))
		pw.println(indent(2) + returnString + " Convert.ToUInt16(_value);");
	else if( simpleValueType.equals("System.UInt32") || simpleValueType.equals("uint"))
		pw.println(indent(2) + returnString + " Convert.ToUInt32(_value);");
	else if( simpleValueType.equals("System.UInt64") || simpleValueType.equals("ulong"))
		pw.println(indent(2) + returnString + " Convert.ToUInt64(_value);");
	else if( simpleValueType.equals("iAnywhere.QAnywhere.WS.NullableFloat") || simpleValueType.equals("float"))
		pw.println(indent(2) + returnString + " Convert.ToSingle(_value);");
	else if( simpleValueType.equals("iAnywhere.QAnywhere.WS.NullableDouble") || simpleValueType.equals("double"))
		pw.println(indent(2) + returnString + " Convert.ToDouble(_value);");
	else if( simpleValueType.equals("iAnywhere.QAnywhere.WS.NullableDecimal") || simpleValueType.equals("decimal"))
		pw.println(indent(2) + returnString + " Convert.ToDecimal(_value);");
	else if( simpleValueType.equals( "System.DateTime" ) )
		pw.println(indent(2) + returnString + " Convert.ToDateTime(_value);");
	else if(simpleValueType.equals("System.String") || simpleValueType.equals("string"))
		pw.println(indent(2) + returnString + " Convert.ToString(_value);");


    }

    /**
     * Return true is this bean is a union (i.e. uses an "_value" field to
     * store a value that can have different types.
     * @return boolean indicating if our tricks to handle
     * unions are in effect
     */
    private boolean isUnion()
    {
        // If we have more than one simple type to deal with.
        return (simpleValueTypes.size() > 1);
    }

    /**
     * Method writeToStringMethod.  This will create a overridden ToString()
     * method, which uses the single value for simpleValueTypes.
     */
    protected void writeToStringMethod() {

        if (simpleValueTypes.size() == 0)
            return;

        pw.println(indent(1) + "/// " + 
            Messages.getMessage("needToString"));
        pw.println(indent(1) + "public override string ToString() {");
        // A union or anyType already stores _value as a string. Other types convert it.
        if( isUnion() || simpleValueTypes.get(0).equals(ANY_TYPE) )
            pw.println(indent(2) + "return _value;");
        else
            pw.println(indent(2) + "return Convert.ToString(_value);");
        pw.println("    }");
        pw.println();
    }

    /**
     * Method writeSimpleTypeSetter. This will write the appropriate
     * conversion to turn the incoming value to a String
     * to store in _value.
     * @param simpleValueType is the type of the incoming value
     */
    protected void writeSimpleTypeSetter(String simpleValueType) {
        // Don't forget to wrap!
        String wrapper = JavaUtils.getWrapper(simpleValueType);
        if (wrapper != null) {
            pw.println(indent(2) + "this._value = Convert.ToString(_value);");
        } else if (simpleValueType.equals("byte[]")) {
            // This throws if "_value" is not an element of a binary type.
            String encoder = getBinaryTypeEncoderName("_value");
            pw.println(indent(2) + "this._value = _value == null ? null : " +
                (encoder.endsWith("Base64") ? "Convert.ToBase64String(_value)" : "BitConverter.ToString(_value).Replace(\"-\", \"\")") + ";");
        } else if (simpleValueType.equals("java.util.Calendar")) {
            pw.println(indent(2) + "this._value = Convert.ToString(_value);");
        } else {
            pw.println(indent(2) + "this._value = _value == null ? null : _value.ToString();");
        }
    }

    /**
     * Make the access methods (getters/setters).
     * Every field gets a getter and a setter; array elements also get
     * an indexed getter and setter.
     */
    protected void writeAccessMethods()
    {
        for (int i = 0, j = 0; i < names.size(); i += 2, j++) {
            String typeName = (String) names.get(i);
            String name = (String) names.get(i + 1);

            String capName = Utils.capitalizeFirstChar(name);
            String documentation = "";
            if (elements != null && elements != null &&
                (i < (elements.size() * 2))) { // bad kludge
                ElementDecl elem = (ElementDecl) elements.get(i / 2);
                documentation = elem.getDocumentation();
            }

            String get = "Get";
            // Only the exact type name "boolean" gets an "Is" accessor prefix.
            if( typeName.equals("boolean") )
		    get = "Is";

	    String comment = getJavadocDescriptionPart(documentation,false);
	    // The "+3 / substring(2)" trim expects the description to begin with a two-character
	    // prefix. Shorter text is left as it is.
	    if (comment.length() > 3) {
		    comment = comment.substring(2);
	    }
                

            // Getter
            if (enableGetters) {
                try {
                    pw.println();
                    pw.println(indent(1) + "///");
                    pw.println(indent(1) +
                        "/// Gets the " + name + " value for this " + getClassName() + ".");
                    pw.println(indent(1) + "///");
                    pw.println(indent(1) + "/// @return " + name + comment);
                    pw.println(indent(1) + "///");
                } catch (DOMException e){
                } // try, catch

                // A property named Type gets the "new" modifier on its getter, presumably to avoid
                // a clash with an inherited member.
                if (capName.equals("Type")) {
                    pw.println(indent(1) + "public new " + 
                        typeName + " " + get + capName + "() {");
                } else {
                    pw.println(indent(1) + "public " + 
                        typeName + " " + get + capName + "() {");
                }

                // Do we need a marshalling operation here?
                if (isUnion()) {
                    writeSimpleTypeGetter( typeName, name, "return" );
                } else {
                    pw.println(indent(2) + "return " + name + ";");
                }
                pw.println(indent(1) + "}");
                pw.println();
            } // if (enableGetters)

                // Setter
            if (enableSetters) {
                try {
                    String nm = isUnion() ? "_value" : name;
                    pw.println();
                    pw.println(indent(1) + "///");
                    pw.println(indent(1) +
                        "/// Sets the " + nm + " value for this " + getClassName() + ".");
                    pw.println(indent(1) + "/// ");
                    pw.println(indent(1) + "/// @param " + nm + comment);
                    pw.println(indent(1) + "///");
                } catch (DOMException e){
                } // try, catch

                if (isUnion()) {
                    pw.println(indent(1) + "public void Set" + capName + "(" + typeName + " _value) {");
                    writeSimpleTypeSetter(typeName);
                } else {
                    pw.println(indent(1) + "public void Set" + capName + "(" + typeName + " " + name + ") {");
                    pw.println(indent(2) + "this." + name + " = " + name + ";");
                }
                pw.println(indent(1) + "}");
                pw.println();
            } // if (enableSetters)

            // indexed getter and setter for repeated fields
            // Indexed (get/set) for elements only.
            if (elements != null && j < elements.size()) {
                ElementDecl elem = (ElementDecl) elements.get(j);

                // If this is an array type, we need an indexed get/set.
                if (elem.getType().getQName().getLocalPart().indexOf("[") > 0) {
                    String compName = typeName.substring(0, typeName.lastIndexOf("["));

                    if (enableGetters) {
                            pw.println(indent(1) + "public " + 
                                compName + " " + get + capName + "(int i) {");
                            pw.println(indent(2) + "return this." + name + "[i];");
                            pw.println(indent(1) + "}");
                            pw.println();
                        } // if (enableGetters)

                        if (enableSetters)
                        {
                            pw.println(indent(1) + "public void Set" + capName + "(int i, " + compName + " _value) {");
                            pw.println(indent(2) + "this." + name + "[i] = _value;");
                            pw.println(indent(1) + "}");
                            pw.println();
                        } // if (enableSetters)
                    } // if array
                } // if j < elements.size()

        } // for1
    } // writeAccessMethods

    /**
     * Make the equals() method.
     * The various fields stored in this class and defined by the
     * complex XSD type provide our template for comparison.
     */
    protected void writeEqualsMethod()
    {
        // A field holds the object being compared. A nested call that meets the same object again
        // returns by identity instead of recursing forever. The method is synchronized because
        // this field is shared state.
        pw.println("    private java.lang.Object __equalsCalc = null;");
        pw.println("    public synchronized boolean equals(java.lang.Object obj) {");
        pw.println("        if (!(obj instanceof " + className + ")) return false;");
        pw.println("        " + className + " other = (" + className + ") obj;");
        pw.println("        if (obj == null) return false;");
        pw.println("        if (this == obj) return true;");
        pw.println("        if (__equalsCalc != null) {");
        pw.println("            return (__equalsCalc == obj);");
        pw.println("        }");
        pw.println("        __equalsCalc = obj;");

        // If we are not a simple type and we extend others, then
        // we need to call the super.equals(obj).
        String truth = "true";
        if (extendType != null && !type.isSimpleType()) {
            truth = "super.equals(obj)";
        }

        pw.println("        boolean _equals;");
        if (names.size() == 0) {
            pw.println("        _equals = " + truth + ";");
        } else if (isUnion()) {
            // Unions are compared by their string form.
            pw.println("        _equals = " + truth + " && " +
                    " this.toString().equals(obj.toString());");
        } else {
            pw.println("        _equals = " + truth + " && ");
            for (int i = 0; i < names.size(); i += 2) {
                String variableType = (String) names.get(i);
                String variable = (String) names.get(i + 1);
                String get = "get";
                if( variableType.equals("boolean") )
			get = "is";

                if (variableType.equals("int") ||
                    variableType.equals("long")||
                    variableType.equals("short") ||
                    variableType.equals("float") ||
                    variableType.equals("double") ||
                    variableType.equals("boolean") ||
                    variableType.equals("byte")
                    ) {
                    pw.print("            this." + variable + " == other." +
                        get + Utils.capitalizeFirstChar(variable) + "()");
                } else if (variableType.indexOf("[") >= 0) {
                    pw.println("            ((this." + variable + "==null && other." + get + 
                        Utils.capitalizeFirstChar(variable) + "()==null) || "); 
                    pw.println("             (this." + variable + "!=null &&");
                    pw.print("              java.util.Arrays.equals(this." +
                        variable + ", other." + get + Utils.capitalizeFirstChar(variable) + "())))");
                } else {
                    pw.println("            ((this." + variable + "==null && other." + get + 
                        Utils.capitalizeFirstChar(variable) + "()==null) || "); 
                    pw.println("             (this." + variable + "!=null &&");
                    pw.print("              this." +
                        variable + ".equals(other." + get + Utils.capitalizeFirstChar(variable) + "())))");
                }

                // The last pair ends the expression with ";". All other pairs chain with "&&".
                if (i == (names.size() - 2)) {
                    pw.println(";");
                } else {
                    pw.println(" &&");
                }
            } // for
        } // else
        pw.println("        __equalsCalc = null;");
        pw.println("        return _equals;");
        pw.println("    }");
        pw.println("");
    }

    /**
     * Make the hashCode method.
     */
    protected void writeHashCodeMethod()
    {
        pw.println("    private boolean __hashCodeCalc = false;");
        pw.println("    public synchronized int hashCode() {");

        // If we are currently calculating the hashCode (to avoid infinite recursions)
        // then return 0 immediately.
        pw.println("        if (__hashCodeCalc) {");
        pw.println("            return 0;");
        pw.println("        }");
        pw.println("        __hashCodeCalc = true;");

        // If we extend others, then
        // we need to call the super.hashCode().
        String start = "1";
        if (extendType != null && !type.isSimpleType()) {
            start = "super.hashCode()";
        }
        pw.println("        int _hashCode = " + start + ";");
        if (isUnion()) {
            pw.println("        if (this._value != null) {");
            pw.println("            _hashCode += this._value.hashCode();");
            pw.println("        }");
        }

        // A union hashes only _value, so the loop does not run at all when isUnion() is true.
        for (int i = 0; !isUnion() && (i < names.size()); i += 2) {
            String variableType = (String) names.get(i);
            String variable = (String) names.get(i + 1);
            String get = "get";
            if( variableType.equals("boolean") )
		    get = "is";

            if (variableType.equals("int") ||
                variableType.equals("short") ||
                variableType.equals("byte")
                ) {
                pw.println("        _hashCode += " +
                    get + Utils.capitalizeFirstChar(variable) + "();");
            } else if (variableType.equals("boolean")) {
                pw.println("        _hashCode += (" + 
                    get + Utils.capitalizeFirstChar(variable) + "() ? Boolean.TRUE : Boolean.FALSE).hashCode();");
            } else if (variableType.equals("long")) {
                pw.println("        _hashCode += new Long(" + 
                    get + Utils.capitalizeFirstChar(variable) + "()).hashCode();");
            } else if (variableType.equals("float")) {
                pw.println("        _hashCode += new Float(" + 
                    get + Utils.capitalizeFirstChar(variable) + "()).hashCode();");
            } else if (variableType.equals("double")) {
                pw.println("        _hashCode += new Double(" + 
                    get + Utils.capitalizeFirstChar(variable) + "()).hashCode();");
            } else if (variableType.indexOf("[") >= 0) {
                pw.println("        if (" + get + 
                    Utils.capitalizeFirstChar(variable) + "() != null) {");
                pw.println("            for (int i=0;"); 
                pw.println("                 i<java.lang.reflect.Array.getLength(" +  get +
                    Utils.capitalizeFirstChar(variable) + "());");
                pw.println("                 i++) {");
                pw.println("                java.lang.Object obj = java.lang.reflect.Array.get("
                    + get + Utils.capitalizeFirstChar(variable) + "(), i);");
                pw.println("                if (obj != null &&");
                // Nested arrays are skipped, so they do not add to the hash.
                pw.println("                    !obj.getClass().isArray()) {");
                pw.println("                    _hashCode += obj.hashCode();");
                pw.println("                }");
                pw.println("            }");
                pw.println("        }");
            } else {

                pw.println("        if (" + get + 
                    Utils.capitalizeFirstChar(variable) + "() != null) {");
                pw.println("            _hashCode += " +
                    get + Utils.capitalizeFirstChar(variable) + "().hashCode();");
                pw.println("        }");
            }
        } // for
        pw.println("        __hashCodeCalc = false;");
        pw.println("        return _hashCode;");
        pw.println("    }");
        pw.println("");
    }


    protected void composeSerializeField(PrintWriter pw, String indentation, 
			WSParamContext pContext, String variableXMLName,
				String variableName, QName qname, 
				String omittableStr, boolean isDocStyle ) {

	 String typeLocalName = null;
        String typeURI = null;

        // The type code chooses the runtime serializer family. Base types pass the doc-style flag
        // through. The array families pass a final flag that is true only for maxOccurs
        // collections. Complex types choose SerializeDL or SerializeRE.
        if ( pContext.getTypeCode() == WSParamContext.BASE_TYPE ||
		pContext.getTypeCode() == WSParamContext.COMPLEX_BASE_TYPE ) {
		
		typeLocalName = qname.getLocalPart();
		typeURI = qname.getNamespaceURI();

		pw.print( indentation + "xmlResult.Append(" );

		// xsd:any content is appended as it is, without an element name or type attributes.
		if( typeLocalName.equals( "any" ) )
			pw.println( " WSBaseTypeSerializer.Serialize(" + variableName + ") );" );
		else
		    pw.println( " WSBaseTypeSerializer.Serialize(\"" + variableXMLName + "\"," + 
				variableName + ",\"" + typeLocalName + "\",\"" + typeURI + "\","+
			    omittableStr + "," + (new Boolean( isDocStyle )).toString() 
				    + ") );" );
	
	} else if( pContext.getTypeCode() == WSParamContext.ARRAY_BASE_TYPE ||
		pContext.getTypeCode() == WSParamContext.COMPLEX_ARRAY_BASE_TYPE ) {


		pw.print( indentation + "xmlResult.Append(" );

		// we need to remove the array brackets here otherwise we will get
		// namespace mapping but not used error
		typeLocalName = WSUtils.removeArrayBrackets(qname.getLocalPart());
		typeURI = qname.getNamespaceURI();

		pw.println( " WSBaseTypeArraySerializer.Serialize(\"" + variableXMLName + "\"," + 
				variableName + ",\"" + typeLocalName + "\",\"" + typeURI + "\","+
			    omittableStr + ",false) );" );
		
	} else if( pContext.getTypeCode() == WSParamContext.COMPLEX_COMPLEX_TYPE ||
		pContext.getTypeCode() == WSParamContext.COMPLEX_TYPE ) {

		typeLocalName = qname.getLocalPart();
		typeURI = qname.getNamespaceURI();
                if( isDocStyle )
                    pw.println( indentation + "xmlResult.Append( WSComplexTypeSerializer.SerializeDL(\"" 
                                + variableXMLName + "\"," +
                                variableName + ",\"" + typeLocalName + "\",\"" + typeURI + "\","+
                                omittableStr + ") );" );
                else
                    pw.println( indentation + "xmlResult.Append( WSComplexTypeSerializer.SerializeRE(\"" 
                                + variableXMLName + "\"," +
                                variableName + ",\"" + typeLocalName + "\",\"" + typeURI + "\","+
                                omittableStr + ") );" );
		
	} else if( pContext.getTypeCode() == WSParamContext.COMPLEX_ARRAY_COMPLEX_TYPE ) {
		
		pw.print( indentation + "xmlResult.Append(" );

		typeLocalName = qname.getLocalPart();
		typeURI = qname.getNamespaceURI();
		if( isDocStyle ) {
                    pw.println( " WSComplexTypeArraySerializer.SerializeDL(\"" + variableXMLName + "\"," + 
                                variableName + ",\"" + typeLocalName + "\",\"" + typeURI + "\","+
                                omittableStr + ",false) );" );
                }
		else {
                    pw.println( " WSComplexTypeArraySerializer.SerializeRE(\"" + variableXMLName + "\"," + 
                                variableName + ",\"" + typeLocalName + "\",\"" + typeURI + "\","+
                                omittableStr + ",false) );" );

		}
	} else if( pContext.getTypeCode() == WSParamContext.BASE_TYPE_COLLECTION ) {


		pw.print( indentation + "xmlResult.Append(" );
		typeLocalName = org.apache.axis.wsdl.symbolTable.Utils.getLastLocalPart(qname.getLocalPart());
		typeURI = qname.getNamespaceURI();

		pw.println( " WSBaseTypeArraySerializer.Serialize(\"" + variableXMLName + "\"," + 
				variableName + ",\"" + typeLocalName + "\",\"" + typeURI + "\","+
			    omittableStr + ",true) );" );

	} else if( pContext.getTypeCode() == WSParamContext.COMPLEX_TYPE_COLLECTION ) {
	
		pw.print( indentation + "xmlResult.Append(" );
		typeLocalName = org.apache.axis.wsdl.symbolTable.Utils.getLastLocalPart(qname.getLocalPart());
		typeURI = qname.getNamespaceURI();

                if( isDocStyle )
                    pw.println( " WSComplexTypeArraySerializer.SerializeDL(\"" + variableXMLName + "\"," + 
                                variableName + ",\"" + typeLocalName + "\",\"" + typeURI + "\","+
                                omittableStr + ",true) );" );
                else
                    pw.println( " WSComplexTypeArraySerializer.SerializeRE(\"" + variableXMLName + "\"," + 
                                variableName + ",\"" + typeLocalName + "\",\"" + typeURI + "\","+
                                omittableStr + ",true) );" );

	} // else if
    }
    
    protected void composeDeserializeField( PrintWriter pw, String indentation,
			WSParamContext pContext, String variableName,
		    String variableXMLName, TypeEntry te, 
		       String elemTypeName, AnyContext anyContext) {

	String type = te.getName();
	String tempVar = null;

	if( elemTypeName != null ) type = elemTypeName;


        if( pContext.getTypeCode() == WSParamContext.BASE_TYPE ||
		pContext.getTypeCode() == WSParamContext.COMPLEX_BASE_TYPE ) {
		
		// special handling for for byte[] and xsd:any
		if( type.equals( "byte[]" ) || type.equals( "System.Byte[]") )
			pw.println( indentation + variableName + " = soapParser.GetByteArrayValue(\"" +
				variableXMLName + "\");" );
		else if( type.equals( "org.w3.www._2001.XMLSchema.Any" ) || 
				type.equalsIgnoreCase( "any" ) ) {
			// This relies on excludeList having been declared earlier in the same generated
			// method. writeDeserializer emits it only when isAny is set.
			pw.println( indentation + variableName + " = soapParser.GetAnyValue(excludeList," +
					"\"" + anyContext.anyClassName + "\"" +
					"," + anyContext.expectedPosition + ");" );			
		} else {
                	int index = type.lastIndexOf('.');
                	if( index == -1 )
                    		type = WSUtils.capitalizeName( type );
                	else
                    		type = WSUtils.capitalizeName( type.substring( index+1));		
			pw.println( indentation + variableName + 
					" = soapParser.Get" + type + "Value(\"" +
					variableXMLName + "\");" );
		}
	} else if( pContext.getTypeCode() == WSParamContext.ARRAY_BASE_TYPE ||
		pContext.getTypeCode() == WSParamContext.COMPLEX_ARRAY_BASE_TYPE ) {

                int index = type.lastIndexOf('.');
                if( index == -1 )
                    type = WSUtils.capitalizeName( type );
                else
                    type = WSUtils.capitalizeName( type.substring( index+1) );
		// Brackets are removed after capitalizing, so "int[]" becomes GetIntArrayValue.
		type = WSUtils.removeArrayBrackets(type);

		pw.println( indentation + variableName + " = soapParser.Get" + type +
					"ArrayValue(\"" + variableXMLName + "\");" );

	} else if( pContext.getTypeCode() == WSParamContext.COMPLEX_COMPLEX_TYPE ||
		pContext.getTypeCode() == WSParamContext.COMPLEX_TYPE ) {

			pw.println( indentation + variableName + 
					" = (" + type + ")" + "soapParser.GetValue(\"" +
					variableXMLName + "\");" );

	} else if( pContext.getTypeCode() == WSParamContext.COMPLEX_ARRAY_COMPLEX_TYPE ) {
			pw.println( indentation + variableName + " = (" +
				type + ")soapParser.GetArrayValue(\"" + variableXMLName + "\");" );

	} else if( pContext.getTypeCode() == WSParamContext.BASE_TYPE_COLLECTION ) {
			
		int index = type.lastIndexOf('.');
                if( index == -1 )
                    type = WSUtils.capitalizeName( type );
                else
                    type = WSUtils.capitalizeName( type.substring( index+1) );
		type = WSUtils.removeArrayBrackets(type);
			
		pw.println( indentation + variableName + " = soapParser.Get" + type +
			 "ArrayValue(\"" + variableXMLName + "\");" );
	} else if( pContext.getTypeCode() == WSParamContext.COMPLEX_TYPE_COLLECTION ) {

		pw.println( indentation + variableName + " = (" + type +
			")soapParser.GetArrayValue(\"" + variableXMLName + "\");" );
	} 
      
    } // composeDeserializeField

    protected void addFieldsToTypeMap( PrintWriter pw ) {
    }

    protected void addTypeMap( PrintWriter pw, String indentation, 
	WSParamContext pContext, String variableName, TypeEntry te ) {
	String value = null;

        // Only complex types need runtime registration. For base types value stays null and
        // nothing is emitted.
        if ( pContext.getTypeCode() == WSParamContext.COMPLEX_COMPLEX_TYPE ||
		pContext.getTypeCode() == WSParamContext.COMPLEX_TYPE ) {

		value = te.getName();

	} else if( pContext.getTypeCode() == WSParamContext.COMPLEX_ARRAY_COMPLEX_TYPE ) {

		value = WSUtils.removeArrayBrackets(te.getName());

	} else if( pContext.getTypeCode() == WSParamContext.COMPLEX_TYPE_COLLECTION ) {

		value = WSUtils.removeArrayBrackets(te.getName());

	} 

	if( value != null ) {
		// prepend the namespace if it exists
		if( namespace != null ) value = namespace + "." + value;
		pw.println( indent(2) + "typeMap.RegisterType(\"" + 
			variableName + "\",\"" +
			value + "\");" );
	}
    } // addTypeMap

    /* process the fields based on the action requested
     */
    protected void processFields( int action, boolean isDocStyle ) { 

        // The suffix counter runs separately from preprocess(). It starts at 2 and grows only
        // after a second xsd:any has been seen. From then on, each later xsd:any gets the next
        // suffix, as preprocess() names them.
        int suffix = 2;
        boolean appendSuffix = false;
	boolean anySeen = false;  // have we seen an xsd:any element already?
	int	anyPositionCntr = 0;  // position of the current field, used to place an xsd:any element
	AnyContext anyContext = null;
    
        Logger.log( "\nCSharpBeanWriter.processFields() ***** type: " + type.getName()
		, emitter.isDebug() );

        if (elements != null) {
	    String omittable = "false";
	    ElementDecl elem = null;	  // holds the element's Java and WSDL info	
            String typeName = null;
	    String variableName = null;   // the name of the field datamember of the class
            String variableXMLName = null; // the name of the field datamember as it is in WSDL
            // Element positions count from 1, as in DOM. An xsd:any records the position it has in
            // the element list so that GetAnyValue can find its content.
            for (int i = 0; i < elements.size(); i++) {
		anyContext = null;
		anyPositionCntr = i+1;	      // start at one as with DOM
                elem = (ElementDecl) elements.get(i);
                typeName = elem.getType().getName();
                variableName = null;
		variableXMLName = null;

		// check if an element is optional
                omittable = (elem.getMinOccursIs0() || elem.getOptional()) ? "true" : "false";

                if (elem.getAnyElement()) {

                    variableName = "_any";

		    // we have a potential xsd:any element--set the stuff for 
		    // anyContext
		    if( anySeen == false ) {
			anySeen = true;	
		    } else {
			appendSuffix = true;
		    }
		    anyContext = new AnyContext();	
		    anyContext.anyClassName = WSUtils.getNestedElementName( type );
		    anyContext.expectedPosition = anyPositionCntr;
		
                } else {
                    variableName = elem.getName();
		    QName xmlName = elem.getQName();
		    variableXMLName =  WSUtils.getLastLocalPartNoBrackets( xmlName );

                    // Check for minOccurs=0, nillable=true, or optional=true.
                    if (elem.getMinOccursIs0() || elem.getNillable() || elem.getOptional())
                        typeName = Utils.getWrapperType(typeName);
                }

                // Name qualify if we have seen an any and
                // this is a later xsd:any entry.
                if (anySeen && appendSuffix && elem.getAnyElement()) {
                    variableName = variableName + Integer.toString(suffix);
                    suffix++;
                }

                TypeEntry te = elem.getType();

                QName xmlType = null;
                // A dimension string longer than one character, such as "[]", marks an array.
                // Arrays use their element type's QName, while other types follow the ref chain to
                // the type at the end of it.
                if (te.getDimensions().length() > 1) {
                    xmlType = te.getRefType().getQName();
                } else {
                    while (te.getRefType() != null) {
                        te = te.getRefType();
                    }
                    xmlType = te.getQName();
                }

                boolean isCollection = false;
                // A field counts as a collection unless maxOccurs is "1" or missing, the one case
                // that Axis's element declaration flags.
                if (!elem.getMaxOccursIsExactlyOne())
                    isCollection = true;


                Logger.log ( "CSharpBeanWriter.processFields() Element variableXMLName: " + variableXMLName +
				" variable: " + variableName + " typeName: " + typeName +
				" maxOccursIsExactlyOne: " + elem.getMaxOccursIsExactlyOne(), emitter.isDebug() );

		WSParamContext pContext = WSUtils.getParamContext( te, isCollection );

		Logger.log ( "CSharpBeanWriter.processFields() element Action: " + action + " pContext: " + pContext, emitter.isDebug() );

		// The case labels 0, 1 and 2 match ACTION_SERIALIZE, ACTION_DESERIALIZE and
		// ACTION_TYPEMAP. If those fields change, these literals must change with them.
		switch( action ) {
		case 0: 
			// serialize data member
			composeSerializeField( pw, indent(2), pContext, variableXMLName, variableName, 
					xmlType, omittable, isDocStyle ); 
			break;

		case 1: 
			// deserialize data member
			composeDeserializeField( pw, indent(2), pContext, variableName, 
					variableXMLName, te, typeName, anyContext ); 
			break;
		case 2:
			// For elements the type map is keyed by the XML local name. For attributes and array
			// bases it is keyed by the variable name.
			addTypeMap( pw, indent(2), pContext, variableXMLName, te );
			break;	

		} // switch
	

	    } // for
	} // if elements != null

	if (attributes != null) {
	    String omittable = "false";
	    ContainedAttribute attr = null;	  // holds the attribute's Java and WSDL info	
            String typeName = null;

            // the attribute's name
	    String variableName = null;   

	    QName xmlName = null;	
	    String variableXMLName = null; // the name of the field datamember as it is in WSDL

            for (int i = 0; i < attributes.size(); i++) {
                attr = (ContainedAttribute) attributes.get(i);
                typeName = attr.getType().getName();

		Logger.log( "CSharpBeanWriter.processFields() attribute typeName: " + typeName, emitter.isDebug() );

		variableName = attr.getName();
		xmlName = attr.getQName();
		variableXMLName =  WSUtils.getLastLocalPartNoBrackets( xmlName );

                omittable = attr.getOptional() ? "true" : "false";
                if (attr.getOptional()) {
                    typeName = Utils.getWrapperType(typeName);
                }

                TypeEntry te = attr.getType();
		QName xmlType = te.getQName();
		Logger.log("CSharpBeanWriter.processFields() attribute TYPE ENTRY: \n" + te, emitter.isDebug() );

                // A DefinedElement is only a wrapper, so its referenced type is used to choose the
                // serializer context.
                if (te instanceof DefinedElement) {
                    te = te.getRefType();
                }


		WSParamContext pContext = WSUtils.getParamContext( te, false );
		Logger.log ( "CSharpBeanWriter.processFields() Action: " + action + " pContext: " + pContext, emitter.isDebug() );
		Logger.log ( "CSharpBeanWriter.processFields() Attribute variableXMLName: " + variableXMLName +
				" variable: " + variableName + " typeName: " + typeName, emitter.isDebug() );

		switch( action ) {
		case 0: 	
			composeSerializeField( pw, indent(2), pContext, variableXMLName, variableName,
					xmlType, omittable, isDocStyle );
			break;
		case 1:
			composeDeserializeField( pw, indent(2), pContext, variableName, 
					variableXMLName, te, null,  null );
			break;
		case 2:
			addTypeMap( pw, indent(2), pContext, variableName, te );
			break;
		} // switch

            } // for
        } // if attributes != null

	// handling if we are serializing/deserializing an array
	if( extendType != null ) {
		if( extendType.getDimensions().equals("[]") ) {
      		 	String typeName = extendType.getName();	
			Logger.log( "CSharpBeanWriter.processFields() extendType: " + typeName, emitter.isDebug() );

                	QName xmlName = extendType.getQName();	
			String variableXMLName =  WSUtils.getLastLocalPartNoBrackets( xmlName );
			String variableName = Utils.xmlNameToJava(xmlName.getLocalPart());

			Logger.log( "CSharpBeanWriter.processFields() extendType TYPE ENTRY: \n" + extendType
				, emitter.isDebug() );

			// This replaces the extendType field itself, not a local copy. After the first
			// processFields call, later calls and the other writers see the referenced type
			// instead of the original.
			if( extendType instanceof DefinedElement ) {
				extendType = extendType.getRefType();	
	    		}

			WSParamContext pContext = WSUtils.getParamContext(extendType, false );
			Logger.log ( "CSharpBeanWriter.processFrields() extendType Action: " + action + " pContext: " + pContext, emitter.isDebug() );
			Logger.log ( "CSharpBeanWriter.processFields() extendType variableXMLName: " + variableXMLName +
				" variable: " + variableName + " typeName: " + typeName, emitter.isDebug() );

			switch( action ) {
			case 0:
				// An array base is always serialized as omittable, whatever its schema facets say.
				composeSerializeField( pw, indent(2), pContext, variableXMLName, variableName,
						xmlName, "true", isDocStyle );
				break;
			case 1:
				composeDeserializeField( pw, indent(2), pContext, variableName,
						variableXMLName, extendType, null, null );
				break;
			case 2:
				addTypeMap( pw, indent(2), pContext, typeName, extendType );
				break;
			} // switch

		} // if
	} // if extendType != null

    } // processFields

    protected void writeSerializerDL() {

	String structName = WSUtils.removePackageName( type.getName() );
	pw.println(indent(1) + "///" );
	pw.println(indent(1) + "/// Serializer method that serializes " + structName + " complex type using DOC/LIT style" ); 
	pw.println(indent(1) + "///" );
	pw.println(indent(1) + "///" );
	pw.println(indent(1) + "public string SerializeDL(String paramName)" );
	pw.println(indent(1) + "{" );

	pw.println(indent(2) + "StringBuilder    xmlResult = new StringBuilder();" );
	pw.println();

	// A doc/literal wrapper element takes the caller's parameter name, while RPC/encoded uses the
	// type name with an xsi:type.
	pw.println(indent(2) + "xmlResult.Append(\"<\"+paramName+\">\\n\");"  );

	processFields( ACTION_SERIALIZE, true );
	pw.print(indent(2) + "xmlResult.Append(\"</\"+paramName+\">\\n\");");

	pw.println();
	pw.println(indent(2) + "return xmlResult.ToString();" );
	pw.println(indent(1) + "}" );
	pw.println();
	pw.println();
    } // writeSerializerDL

    protected void writeSerializerRE() {

	String structName = WSUtils.removePackageName( type.getName() );
	pw.println(indent(1) + "///" );
	pw.println(indent(1) + "///  Serializer method that serializes " + structName + " complex type using RPC/ENC sytle" ); 
	pw.println(indent(1) + "/// " );
	pw.println(indent(1) + "/// " );
	pw.println(indent(1) + "public string SerializeRE(string paramName)" );
	pw.println(indent(1) + "{" );

	pw.println(indent(2) + "StringBuilder    xmlResult = new StringBuilder();" );
	pw.println();

	// The prefix is the type name plus "NS". It is declared on the wrapper element and bound to
	// this type's namespace URI.
	String namespaceLocal = structName + "NS";
	pw.print(indent(2) + "xmlResult.Append(\"<" + structName + " xsi:type=\\\"" + namespaceLocal + ":"+structName+"\\\"" );
	pw.println(" xmlns:" + namespaceLocal + "="+ "\\\""+type.getQName().getNamespaceURI()+"\\\">\\n\");" );

	processFields( ACTION_SERIALIZE, false );
	pw.println(indent(2) + "xmlResult.Append(\"</" + structName + ">\\n\");" );

	pw.println();
	pw.println(indent(2) + "return xmlResult.ToString();" );
	pw.println(indent(1) + "}" );
	pw.println();
	pw.println();
    } // writeSerializerRE

    protected void writeDeserializer() {

	pw.println(indent(1) + "///" );
	pw.println(indent(1) + "/// Deserialize method that reconstructs this class" );
	pw.println(indent(1) + "/// given the XML fragment that represents a serialization of" );
	pw.println(indent(1) + "/// of this class" );
	pw.println(indent(1) + "/// " );
	pw.println(indent(1) + "///  @param xmlFragment The serialized XML fragment of this class" );
	pw.println(indent(1) + "///" );
	pw.println(indent(1) + "public void Deserialize( String xmlFragment ) " );
	pw.println(indent(1) + "{" );
	pw.println(indent(2) + "soapParser.Init( xmlFragment );" );

	// to exclude certain element names when we are looking at an any
	if( isAny ) {
        	// With an xsd:any and no other names, the list holds one empty entry, so excludeList
        	// is always declared for GetAnyValue.
        	if( excludeVector.isEmpty() )
               		pw.println(indent(2) + "string[] excludeList = {\"\"};" );
                else {
                    try {
                    pw.print(indent(2) + "string[] excludeList = {\"" + excludeVector.get(0) + "\"" );
                    for( int i = 1; i < excludeVector.size(); i++ )
                                        pw.print( ",\"" + excludeVector.get(i) + "\"" );
                    pw.println( "};" );
                    } catch( java.lang.ArrayIndexOutOfBoundsException aiobe ) {
                        // ignored
                    }
                }
	}
	processFields( ACTION_DESERIALIZE, false );
	pw.println(indent(1) + "}" );
	pw.println();
	pw.println();
    } // writeDeserializer

    protected void writeArrayInstantiater() {

	String structName = WSUtils.removePackageName( type.getName() );
	pw.println(indent(1) + "///" );
	pw.println(indent(1) + "///  Instantiate method that creates an array of " + structName );
	pw.println(indent(1) + "/// " );
	pw.println(indent(1) + "///  @param size The size of array to be created" );
	pw.println(indent(1) + "///" );
	pw.println(indent(1) + "public WSSerializable[] InstantiateArray( int size )" );
	pw.println(indent(1) + "{" );
	pw.println(indent(2) + structName + "[] structArray = new " + structName + "[size];" );
	pw.println(indent(2) + "for (int i=0; i < size; i++)" );
	pw.println(indent(2) + "{" );

	pw.println(indent(3) + "structArray[i] = new " + structName + "();" );
	pw.println(indent(2) + "}" );
	pw.println();
	pw.println(indent(2) + "return structArray;" );
	pw.println(indent(1) + "}" );
	pw.println();
	pw.println();
    }


    protected void writeLogger() {

	pw.println(indent(1) + "///" );
	pw.println(indent(1) + "/// Set the logger class" );
	pw.println(indent(1) + "/// " );
	pw.println(indent(1) + "///  @param logger The Logger class" );
	pw.println(indent(1) + "///" );
	pw.println(indent(1) + "public void SetLogger( WSLogger logger ) " );
	pw.println(indent(1) + "{" );
	pw.println(indent(2) + "soapParser.SetLogger( logger );" );
	pw.println(indent(1) + "}" );
	pw.println();
	pw.println();
    }

    /**
     * Carries the enclosing class name and the 1-based element position of an xsd:any for the
     * GetAnyValue call it generates.
     */
    class AnyContext {
	public String anyClassName = "";
	public int expectedPosition = -1;

	public AnyContext() {
	}
    }
}
