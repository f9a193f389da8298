/*
 * Generates the C# source for an XML schema enumeration type. writeFileHeader writes the using
 * directives, the namespace opening, an optional /// comment taken from the schema annotation and
 * the class declaration. writeFileBody then maps the enumeration's base type to a C# value class
 * and turns each enumeration value into a C# literal. It emits a static lookup table with one
 * static instance per value, the FromValue and FromString lookups, and then the serializer,
 * deserializer, array factory and logger methods. The elements vector is shared by these steps:
 * index 0 must hold the base TypeEntry and the later entries must hold the value strings.
 * composeSerializeField and composeDeserializeField pick which runtime call to generate from the
 * WSParamContext type code.
 */
package org.apache.axis.wsdl.toCSharp;

import ianywhere.qanywhere.ws.Logger;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.apache.axis.utils.JavaUtils;
import org.apache.axis.wsdl.Messages;
import org.apache.axis.wsdl.WSParamContext;
import org.apache.axis.wsdl.WSUtils;
import org.apache.axis.wsdl.symbolTable.SchemaUtils;
import org.apache.axis.wsdl.symbolTable.TypeEntry;
import org.w3c.dom.DOMException;

/**
 * Emit a CSharp class for a emun. A class similar to the Primitive 
 * java class is generated.
 * <pre>
 *    public class <em>EnumTypeName</em>
 *    {
 *      public static <em>BaseType</em> _<em>EnumIdName</em> = <em>EnumBaseValue</em>;
 *      public static <em>EnumTypeName</em> <em>EnumIdName</em> = new <em>EnumTypeName</em>(_<em>EnumIdName</em>);
 *      public <em>BaseType</em> GetValue() { return _value_; }
 *      public static <em>EnumTypeName</em> FromValue(<em>BaseType</em> value) { return (<em>EnumTypeName</em>)_table_[value]; }
 *      public static <em>EnumTypeName</em> FromString(string value) { return FromValue(value); }
 *      public string ToString() { return _value_.ToString(); }
 *      
 *      string SerializeRE(string paramName) {<em>...</em>}
 *      string SerializeDL(string paramName) {<em>...</em>}
 *      void Deserialize(string xmlFragment) {<em>...</em>}
 *      
 *      private <em>BaseType</em> _value_;
 *      private static Hashtable _table_ = new Hashtable();
 *      protected <em>EnumTypeName</em>(<em>BaseType</em> value) {
 *         _value_ = value;
 *         _table_.Add(_value_,this);
 *      }
 *    }
 *
 * </pre>

 */
public class CSharpEnumTypeWriter extends CSharpClassWriter {
    /**
     * Holds the base TypeEntry at index 0 and the enumeration value strings at indices 1 and up.
     * The body, serializer and deserializer code casts these entries to those types, so index 0
     * must be present.
     */
    private Vector elements;
    /**
     * The enumeration's own TypeEntry. Its DOM node supplies the doc comment, its name supplies
     * the struct name, and its context drives the generated Deserialize method.
     */
    private TypeEntry type;

    private int ACTION_SERIALIZE = 0;
    private int ACTION_DESERIALIZE = 1;
    private int ACTION_TYPEMAP = 2;

    /**
     * CSharpEnumTypeWriter constructor
     *
     * @param entry
     */
    protected CSharpEnumTypeWriter(
        Emitter emitter,
        TypeEntry entry,
        Vector elements) {
        // Passes the entry's name to the superclass as the generated class name, and "enumType" as
        // the kind of class being written.
        super(emitter, entry.getName(), "enumType");
        this.elements = elements;
        this.type = entry;
        // Copies the emitter's debug setting into WSUtils before any of this writer's generation
        // runs.
        WSUtils.setIsDebug(emitter.isDebug());
    }  // ctor

    /**
     * The "extends" portion of the class declaration.
     *
     */
    protected String getExtendsText() {
        // Starts with a colon so it can be printed directly after the class name as the C#
        // base-class clause, e.g. "public class Color : WSSerializable ".
        return ": WSSerializable ";
    }  // getExtendsText

    protected void writeUsing(PrintWriter pw)
    throws IOException {
        // System.Collections supplies the Hashtable and System.Text supplies the StringBuilder
        // that the generated body uses. The last namespace supplies WSSoapParser, WSSerializable
        // and the nullable value classes.
        pw.println("using System;");
        pw.println("using System.Collections;");
        pw.println("using System.Text;");
        pw.println("using iAnywhere.QAnywhere.WS;");
        pw.println();
    }

    protected void writeFileHeader(PrintWriter pw)
    throws IOException {
        Logger.log("CSharpEnumTypeWriter.WriteFileBody() called for TypeName: " + getClassName(),
            emitter.isDebug());
        // The order matters. Header comments come first, then the usings, which C# requires before
        // the namespace, and then the namespace opening so the class declaration lands inside it.
        writeHeaderComments(pw);

        writeUsing(pw);
        writeNamespaceBegin(pw);
        
        try {
            // The schema annotation of the type's node becomes a C# /// comment. A DOMException
            // while reading it is swallowed, so a type without usable documentation still gets its
            // class generated.
            String comments = SchemaUtils.getAnnotationDocumentation(type.getNode());
            comments = getJavadocDescriptionPart(comments, false);
            // Null or blank documentation produces no comment block at all.
            if (comments != null && comments.trim().length() > 0) {
                pw.println();
                pw.println("///");
                pw.println("/// " + comments);
                pw.println("///");
            }
        } catch (DOMException e) {
            // ignored
        }
        
        // Prints the modifiers, the class keyword text and the name, then a space so the
        // base-class clause can follow on the same line.
        pw.print(getClassModifiers() + getClassText() + getClassName() + ' ');

        String txt1 = getExtendsText();
        String txt2 = getImplementsText();

        // Joins the extends and implements texts into one clause. If both exist they are separated
        // by ", ". If only the implements text exists it gets its own ": " prefix. Because
        // getExtendsText here always returns non-empty text, the else branch is reached only when
        // a subclass overrides it.
        if (txt1.length() > 0) {
            pw.print(txt1);
            if (txt2.length() > 0) {
                pw.print(", ");
                pw.println(txt2);
            }
        } else if (txt2.length() > 0) {
            pw.print(": ");
            pw.println(txt2);
        }

        pw.println();
        // Only the opening brace of the class is written here. The body methods print members at
        // indent(1) inside it.
        pw.println(indent(0) + "{");
    }  // writeFileHeader

    protected void writeFileBody(PrintWriter pw) throws IOException {
        // The first element is the base type, the rest are the enumeration values.
        String javaName = getClassName();
        // This is the enumeration's declared base type name, e.g. "int" or "string". The generated
        // _value_ field and the FromValue parameter use this type.
        String baseType = ((TypeEntry)elements.get(0)).getName();
        String baseClass = baseType;
        // indexOf(...)==0 is a prefix test, so "int" and any name starting with "int" both map to
        // NullableInteger. Names with no listed prefix, such as "string" or a simple type's class
        // name, keep baseClass equal to baseType. The later branches rely on that equality.
        if (baseType.indexOf("int")==0) {
          baseClass = "iAnywhere.QAnywhere.WS.NullableInteger";
        } else if (baseType.indexOf("char")==0) {
          baseClass = "char";
        } else if (baseType.indexOf("short")==0) {
          baseClass = "iAnywhere.QAnywhere.WS.NullableShort";
        } else if (baseType.indexOf("long")==0) {
          baseClass = "iAnywhere.QAnywhere.WS.NullableLong";
        } else if (baseType.indexOf("double")==0) {
          baseClass = "iAnywhere.QAnywhere.WS.NullableDouble";
        } else if (baseType.indexOf("float")==0) {
          baseClass = "iAnywhere.QAnywhere.WS.NullableFloat";
        } else if (baseType.indexOf("byte")==0) {
          baseClass = "iAnywhere.QAnywhere.WS.NullableSByte";
        }
        
        Logger.log("CSharpEnumTypeWriter.WriteFileBody() baseType: " + baseType + " baseClass: " + baseClass,
            emitter.isDebug());
        
        // Builds one C# literal per enumeration value, in the same order as the ids from
        // getEnumValueIds. values.get(i) therefore pairs with ids.get(i), and both come from
        // elements index i+1.
        Vector values = new Vector();
        for (int i = 1; i < elements.size(); ++i) {
            String value = (String)elements.get(i);
            // String values are quoted, e.g. red becomes "red". Char values get single quotes,
            // e.g. x becomes 'x'.
            if (baseClass.equals("System.String")||baseClass.equals("string")) {
                value = "\"" + value + "\"";
            } else if (baseClass.equals("char")) {
                value = "'" + value + "'";
            } else if (baseClass.equals("iAnywhere.QAnywhere.WS.NullableFloat")||baseClass.equals("float")) {
                if (!value.endsWith("F") && !value.endsWith("f")) {
                  value = value + "F";
                }
            } else if (baseClass.equals("iAnywhere.QAnywhere.WS.NullableLong")||baseClass.equals("long")) {
                if (!value.endsWith("L") && !value.endsWith("l")) {
                  value = value + "L";
                }
            } else if (baseClass.equals(baseType)) {
                // assume esimpleType
                value = "new " + baseClass + "(\"" + value + "\")";
            }

            // Mapped types with no branch above, such as int under NullableInteger, short or
            // double, keep the raw schema text, e.g. 5 stays 5.
            values.add(value);
        }

        // There is one identifier per value, taken from the value itself or numbered value1,
        // value2 and so on.
        Vector ids = getEnumValueIds(elements); 

        // The field holds the plain base type, not the nullable wrapper. The wrapper is used only
        // to build hashtable keys.
        pw.println(indent(1) + "private " + baseType + " _value_;");
        // This is a static map from key to instance, filled only by the protected constructor.
        // FromValue reads it. It is declared before the static instances so that C#'s
        // textual-order static initialization creates it before they add themselves.
        pw.println(indent(1) + "private static Hashtable _table_ = new Hashtable();");
        pw.println("");
        pw.println(indent(1) + "private WSSoapParser soapParser = null;");
        pw.println("");
        
        // default ctor
        pw.println(indent(1) + "/// " + Messages.getMessage("ctor00"));
        // The no-argument constructor sets no _value_ and adds nothing to _table_. It only creates
        // the parser that InstantiateArray and Deserialize rely on.
        pw.println(indent(1) + "public " + javaName + "() { soapParser = new WSSoapParser(); }");
        pw.println("");
        
        pw.println(indent(1) + "/// " + Messages.getMessage("ctor00"));
        pw.println(indent(1) + "protected " + javaName + '(' + baseType + " value) {");
        pw.println(indent(2) + "_value_ = value;");

        // For string and unmapped types, the value itself is the key. For mapped numeric types the
        // key is wrapped, e.g. new iAnywhere.QAnywhere.WS.NullableInteger(_value_). FromValue must
        // build the same wrapped form for lookups to match.
        if (baseClass.equals("System.String")||baseClass.equals("string")||baseClass.equals(baseType)) {
            pw.println(indent(2) + "_table_.Add(_value_,this);");
        } else {
            pw.println(indent(2) + "_table_.Add(new " + baseClass + "(_value_),this);");
        }
        // Both constructors create the parser.
        pw.println(indent(2) + "soapParser = new WSSoapParser();");        
        pw.println(indent(1) + '}');
        pw.println("");

        // Emits the base-valued constants, e.g. "public static string _red = \"red\";". For a URI
        // base type these constants are skipped and only a log entry is made.
        for (int i = 0; i < ids.size(); ++i) {
            if (baseType.equals("org.apache.axis.types.URI")) {
                // values are not emitted for URI base types
                Logger.log("CSharpEnumTypeWriter.WriteFileBody() found URI type", emitter.isDebug());
            } else {
                pw.println(indent(1) + "public static " + baseType + " _" + ids.get(i) + " = " + values.get(i) + ";");
            }
        }
        
        // Each static instance is built with the protected constructor from its matching _id
        // constant, so it registers itself in _table_ during static initialization. These lines
        // follow the constants because C# runs static initializers in textual order.
        for (int i = 0; i < ids.size(); ++i) {
                pw.println(indent(1) + "public static " + javaName + " " + ids.get(i) + " = new " + javaName + "(_" + ids.get(i) + ");");
        }
        
        pw.println("");
        pw.println(indent(1) + "public " + baseType + " GetValue() { return _value_;}");
        pw.println("");

        // The lookup casts the hashtable entry. A .NET Hashtable indexer returns null for an
        // absent key, so a value outside the enumeration yields null rather than an exception.
        pw.println(indent(1) + "public static " + javaName + " FromValue(" + baseType + " value)");
        pw.println(indent(1) + '{');
        pw.print(indent(2) + "" + javaName + " enumeration = (" + javaName + ")");
        if (baseClass.equals("System.String")||baseClass.equals("string")||baseClass.equals(baseType)) {
            pw.println("_table_[value];");
        } else {
            pw.println("_table_[new " + baseClass + "(value)];");
        }

        pw.println(indent(2) + "return enumeration;");

        pw.println(indent(1) + '}');
        pw.println("");

        pw.println(indent(1) + "public static " + javaName + " FromString(string value)");
        pw.println(indent(1) + '{');
        // The body of FromString depends on the base class. A QName base type builds the
        // qualified name from the string, the same way its enumeration values are built.
        if (baseClass.equals("string")||baseClass.equals("System.String")) {
            pw.println(indent(2) + "return FromValue(value);");
        } else if (baseClass.equals("System.Xml.XmlQualifiedName")) {
            Logger.log("CSharpEnumTypeWriter.WriteFileBody() found QName type", emitter.isDebug());
            pw.println(indent(2) + "return FromValue(new " + baseClass + "(value));");
        } else if (baseClass.equals(baseType)) {
            pw.println(indent(2) + "return FromValue(new " + baseClass + "(value));");
        } else {
            // The parse method name is derived from the last dotted segment of baseClass. For
            // example, iAnywhere.QAnywhere.WS.NullableInteger gives
            // NullableInteger.parseNullableInteger(value), and "char" with no dot gives
            // char.parsechar(value).
            String parse = "parse" + baseClass.substring(baseClass.lastIndexOf(".")+1);
            pw.println(indent(2) + "return FromValue("+baseClass+"."+parse+"(value));");
        }
        
        pw.println(indent(1) + '}');
        pw.println("");

        // Only string and unmapped base types get a ToString. Mapped numeric types keep the
        // inherited one.
        if (baseClass.equals("System.String")||baseClass.equals("string")) {
            pw.println(indent(1) + "public override string ToString() { return _value_;}");
        } else if (baseClass.equals(baseType)) {
            // assume it is an esimpleType
            pw.println(indent(1) + "public string ToString() { return _value_.ToString();}");
        }
        
        pw.println("");

        // The order here is the member order in the generated class. The writer is flushed after
        // each section.
        writeSerializerRE(pw); pw.flush();
        writeSerializerDL(pw); pw.flush();
        writeDeserializer(pw); pw.flush();
        writeArrayInstantiater(pw); pw.flush();
        writeLogger(pw); pw.flush();
    }  // writeFileBody
  

    /**
     * From the given enumeration values, generate Java identifiers for each value.
     */
    public static Vector getEnumValueIds(Vector bv) {
        boolean validJava = true;
        for (int i = 1; i < bv.size() && validJava; ++i) {
            String value = (String)bv.get(i);
            if (!JavaUtils.isJavaId(value)) {
                validJava = false;
            }
        }
        
        Vector ids = new Vector();
        for (int i = 1; i < bv.size(); ++i) {
            if (!validJava) {
                ids.add("value" + i);
            } else {
                ids.add((String)bv.get(i));
            }
        }
        return ids;
    }

    
    /**
     * Writes exactly one xmlResult.Append(...) statement, choosing the runtime serializer by type
     * code: base, base array, complex, complex array, base collection or complex collection. A
     * code outside these groups writes nothing.
     */
    protected void composeSerializeField(
            PrintWriter pw,           // The stream 
            String indentation,       // Indentation
            WSParamContext pContext,  // Context for the parmeter or Field
            String variableXMLName,   // The XML name for the field variable
            String variableName,      // The class member variable name
            TypeEntry   te,           // TypeEntry
            String      omittableStr, // string indicating whether this can be omitted in serialziation.
            boolean     isDocStyle    // indicates the style of serialization
    ) {
        // Compose the name, type and namespace
        String typeLocalName = null;
        String typeURI       = null;
        // For base types, variableXMLName is inserted without quotes. The generated call therefore
        // receives the value of that expression, e.g. the paramName argument of SerializeDL or
        // SerializeRE.
        if (pContext.getTypeCode() == WSParamContext.BASE_TYPE ||
            pContext.getTypeCode() == WSParamContext.COMPLEX_BASE_TYPE) {
            // Base Serialization
            pw.print(indentation + "xmlResult.Append(");
            
            typeLocalName = te.getQName().getLocalPart();
            typeURI       = te.getQName().getNamespaceURI();
            // The isDocStyle flag is written as the C# literal true or false.
            pw.println(" WSBaseTypeSerializer.Serialize(" + variableXMLName + "," +
                variableName + ",\"" + typeLocalName + "\",\"" + typeURI + "\"," + omittableStr +
                "," + (new Boolean(isDocStyle)).toString() + ") );");
            
        } else if (pContext.getTypeCode() == WSParamContext.ARRAY_BASE_TYPE ||
                   pContext.getTypeCode() == WSParamContext.COMPLEX_ARRAY_BASE_TYPE) {
            // Base ARRAY serialization
            pw.print(indentation + "xmlResult.Append(");
            
            // Array brackets are stripped from the local name so the runtime serializer receives
            // the element type name, not the array type name.
            typeLocalName = WSUtils.removeArrayBrackets(te.getQName().getLocalPart());
            typeURI       = te.getQName().getNamespaceURI();
            if (isDocStyle) {
                pw.println(" WSBaseTypeArraySerializer.Serialize(\"" + variableXMLName + "\"," +
                    variableName + ",\"" + typeLocalName + "\",\"" + typeURI + "\"," + omittableStr +
                    ",false) );");
            } else {
                pw.println(" WSBaseTypeArraySerializer.Serialize(\"" + variableXMLName + "\"," +
                    variableName + ",\"" + typeLocalName + "\",\"" + typeURI + "\"," + omittableStr +
                    ",false) );");
            }
 
            
        } else if (pContext.getTypeCode() == WSParamContext.COMPLEX_COMPLEX_TYPE ||
                   pContext.getTypeCode() == WSParamContext.COMPLEX_TYPE) {
            // Complex serialization
            typeLocalName = te.getQName().getLocalPart();
            typeURI       = te.getQName().getNamespaceURI();
            
            // Document/literal style calls SerializeDL and RPC/encoded style calls SerializeRE.
            // The same split applies to complex arrays and collections below.
            if (isDocStyle) {
                pw.println(indentation + "xmlResult.Append( WSComplexTypeSerializer.SerializeDL(\"" +
                    variableXMLName + "\"," + variableName + ",\"" + typeLocalName + "\",\"" +
                    typeURI + "\"," + omittableStr + ") );");
            } else {
                pw.println(indentation + "xmlResult.Append( WSComplexTypeSerializer.SerializeRE(\"" +
                    variableXMLName + "\"," + variableName + ",\"" + typeLocalName + "\",\"" +
                    typeURI + "\"," + omittableStr + ") );");
            }
        } else if (pContext.getTypeCode() == WSParamContext.COMPLEX_ARRAY_COMPLEX_TYPE) {
            // Complex Array Serialization
            pw.print(indentation + "xmlResult.Append(");
            
            typeLocalName = te.getQName().getLocalPart();
            typeURI       = te.getQName().getNamespaceURI();
            
            if (isDocStyle) {
                pw.println(" WSComplexTypeArraySerializer.SerializeDL(\"" + variableXMLName +
                    "\"," + variableName + ",\"" + typeLocalName + "\",\"" + typeURI + "\"," +
                    omittableStr + ",false) );");
            } else {
                pw.println(" WSComplexTypeArraySerializer.SerializeRE(\"" + variableXMLName + 
                    "\"," + variableName + ",\"" + typeLocalName + "\",\"" + typeURI + "\"," + 
                    omittableStr + ",false) );");
            }
         } else if (pContext.getTypeCode() == WSParamContext.BASE_TYPE_COLLECTION) {
            // Base Collection Serialization
            pw.print(indentation + "xmlResult.Append(");
            
            QName xmlName = te.getQName();
            typeLocalName = org.apache.axis.wsdl.symbolTable.Utils.getLastLocalPart(xmlName.getLocalPart());
            
            // The final argument is true for collections and false for arrays. That is the only
            // difference between the collection and array calls here.
            pw.println(" WSBaseTypeArraySerializer.Serialize(\"" + variableXMLName + "\"," +
                variableName + ",\"" + typeLocalName + "\",\"" + typeURI + "\"," + omittableStr +
                ",true) );");
        } else if (pContext.getTypeCode() == WSParamContext.COMPLEX_TYPE_COLLECTION) {
            // Complex Collection Serialization
            pw.print(indentation + "xmlResult.Append(");
            
            QName xmlName = te.getQName();
            typeLocalName = org.apache.axis.wsdl.symbolTable.Utils.getLastLocalPart(xmlName.getLocalPart());
            typeURI       = te.getQName().getNamespaceURI();
            
            if (isDocStyle) {
                pw.println(" WSComplexTypeArraySerializer.SerializeDL(\"" + variableXMLName +
                    "\"," + variableName + ",\"" + typeLocalName + "\",\"" + typeURI + "\"," +  
                    omittableStr + ",true) );");
            } else {
                pw.println(" WSComplexTypeArraySerializer.SerializeRE(\"" + variableXMLName + 
                    "\"," + variableName + ",\"" + typeLocalName + "\",\"" + typeURI + "\"," + 
                    omittableStr + ",true) );");
            }
        }
    } /* composeSerializeField */

    protected void composeDeserializeField(PrintWriter pw,             // Output stream
                                           String indentation,         // Indentation
                                           WSParamContext pContext,    // Context for the parmeter or Field
                                           String variableName,        // The class member variable name
                                           String variableXMLName,     // The XML name for the field variable
                                           TypeEntry te,               // TypeEntry
                                           String elemTypeName         // Type name from the schema
                                           ) {
      // The schema-supplied elemTypeName, when given, overrides the TypeEntry name. It then drives
      // both the cast and the getter name below.
      String type = te.getName();
      String tempVar = null;
      // The conversion in the complex branch depends on the enumeration's base type from
      // elements[0], not on te.
      String baseType = ((TypeEntry)elements.get(0)).getName();
      if (elemTypeName != null) {
          type = elemTypeName;
      }

      if (pContext.getTypeCode() == WSParamContext.BASE_TYPE ||
          pContext.getTypeCode() == WSParamContext.COMPLEX_BASE_TYPE) {
          // Base deserialization

          // If this is just an array of bytes, use GetByteArrayValue
          if (type.equals("byte[]") || type.equals("System.Byte[]")) {
              pw.println(indentation + variableName +
                  " = soapParser.GetByteArrayValue(\"" + variableXMLName + "\");");
          } else {
              // The getter name comes from the segment after the last dot, capitalized. For
              // example, System.DateTime would produce soapParser.GetDateTimeValue("name").
              int index = type.lastIndexOf('.');
              if (index == -1) {
                  type = WSUtils.capitalizeName(type);
              } else {
                  type = WSUtils.capitalizeName(type.substring(index+1));
              }

              pw.println(indentation + variableName + " = soapParser.Get" + type +
                  "Value(\"" + variableXMLName + "\");");
          }
      } else if (pContext.getTypeCode() == WSParamContext.ARRAY_BASE_TYPE ||
                 pContext.getTypeCode() == WSParamContext.COMPLEX_ARRAY_BASE_TYPE) {
          // Base ARRAY deserialization
          int index = type.lastIndexOf('.');
          if (index == -1) {
              type = WSUtils.capitalizeName(type);
          } else {
              type = WSUtils.capitalizeName(type.substring(index+1));
          }

          pw.println(indentation + variableName + " = soapParser.Get" + type +
              "ArrayValue(\"" + variableXMLName + "\");");
      } else if (pContext.getTypeCode() == WSParamContext.COMPLEX_COMPLEX_TYPE ||
                 pContext.getTypeCode() == WSParamContext.COMPLEX_TYPE) {
          // Complex deserialization
          pw.println(indentation + "string tempVar = ((" + type + ")soapParser.GetValue(\"" +variableXMLName+"\")).ToString();");
          if (baseType.equals("iAnywhere.QAnywhere.WS.NullableBoolean")||baseType.equals("bool")) {
              pw.println(indentation + variableName + " = Convert.ToBoolean(tempVar);");
          } else if (baseType.equals("System.Char")||baseType.equals("char")){
              pw.println(indentation + variableName + " = Convert.ToChar(tempVar);");
          } else if (baseType.equals("iAnywhere.QAnywhere.WS.NullableSByte")||baseType.equals("sbyte")){
              pw.println(indentation + variableName + " = Convert.ToSByte(tempVar);");
          } else if (baseType.equals("iAnywhere.QAnywhere.WS.NullableByte")||baseType.equals("byte")){
              pw.println(indentation + variableName + " = Convert.ToByte(tempVar);");
          } else if (baseType.equals("iAnywhere.QAnywhere.WS.NullableShort")||baseType.equals("short")){
              pw.println(indentation + variableName + " = Convert.ToInt16(tempVar);");
          } else if (baseType.equals("iAnywhere.QAnywhere.WS.NullableInt")||baseType.equals("int")){
              pw.println(indentation + variableName + " = Convert.ToInt32(tempVar);");
          } else if (baseType.equals("iAnywhere.QAnywhere.WS.NullableLong")||baseType.equals("long")){
              pw.println(indentation + variableName + " = Convert.ToInt64(tempVar);");
          } else if (baseType.equals("System.UInt16")||baseType.equals("ushort")){
              pw.println(indentation + variableName + " = Convert.ToUInt16(tempVar);");
          } else if (baseType.equals("System.UInt32")||baseType.equals("uint")){
              pw.println(indentation + variableName + " = Convert.ToUInt32(tempVar);");
          } else if (baseType.equals("System.UInt64")||baseType.equals("ulong")){
              pw.println(indentation + variableName + " = Convert.ToUInt64(tempVar);");
          } else if (baseType.equals("iAnywhere.QAnywhere.WS.NullableFloat")||baseType.equals("float")){
              pw.println(indentation + variableName + " = Convert.ToSingle(tempVar);");
          } else if (baseType.equals("iAnywhere.QAnywhere.WS.NullableDouble")||baseType.equals("double")){
              pw.println(indentation + variableName + " = Convert.ToDouble(tempVar);");
          } else if (baseType.equals("iAnywhere.QAnywhere.WS.NullableDecimal")||baseType.equals("decimal")){
              pw.println(indentation + variableName + " = Convert.ToDecimal(tempVar);");
          } else if (baseType.equals("System.DateTime")){
              pw.println(indentation + variableName + " = Convert.ToDateTime(tempVar);");
          } else if (baseType.equals("System.String")||baseType.equals("string")){
              pw.println(indentation + variableName + " = Convert.ToString(tempVar);");
          }
      } else if (pContext.getTypeCode() == WSParamContext.COMPLEX_ARRAY_COMPLEX_TYPE) {
          // Complex Array deserialization
          pw.println(indentation + variableName + " = (" + type + ")soapParser.GetArrayValue(\"" +
              variableXMLName + "\");");
      } else if (pContext.getTypeCode() == WSParamContext.BASE_TYPE_COLLECTION) {
          // Same name derivation as the base branch, but brackets are removed after capitalizing,
          // so the getter uses the element type name.
          int index = type.lastIndexOf('.');
          if (index == -1) {
              type = WSUtils.capitalizeName(type);
          } else {
              type = WSUtils.capitalizeName(type.substring(index+1));
          }
          
          type = WSUtils.removeArrayBrackets(type);
          pw.println(indentation + variableName + " = soapParser.get" + type +
              "ArrayValue(\"" + variableXMLName + "\");");
      } else if (pContext.getTypeCode() == WSParamContext.COMPLEX_TYPE_COLLECTION) {
          pw.println(indentation + variableName + " = (" + type +
              ")soapParser.GetArrayValue(\"" + variableXMLName + "\");");
      }
                  
  }
    
    protected void writeSerializerDL( PrintWriter pw) {
        // The struct name is the type name without its package, and it is used only in the
        // generated doc comment.
        String structName = WSUtils.removePackageName(type.getName());
        pw.println(indent(1) + "///");
        pw.println(indent(1) + "/// Serializer method that serializes " + structName + " complex type using DOC/LIT style");
        pw.println(indent(1) + "///");
        pw.println(indent(1) + "///");
        pw.println(indent(1) + "public string SerializeDL(string paramName)");
        pw.println(indent(1) + "{");
        // Create the StringBuilder instance
        pw.println(indent(2) + "StringBuilder    xmlResult = new StringBuilder();" );
        pw.println();

        // The context comes from the base TypeEntry, so the single _value_ field is serialized as
        // the base type. It is marked omittable ("true") and uses document/literal style.
        WSParamContext pContext = WSUtils.getParamContext((TypeEntry)elements.get(0), false);
        composeSerializeField(pw, indent(2), pContext, "paramName", "_value_",
            (TypeEntry)elements.get(0), "true", true);
       
        pw.println();
        pw.println(indent(2) + "return xmlResult.ToString();");
        pw.println(indent(1) + "}");
        pw.println();
        pw.println();
    }

    protected void writeSerializerRE( PrintWriter pw) {
        String structName = WSUtils.removePackageName(type.getName());
        pw.println(indent(1) + "///");
        pw.println(indent(1) + "/// Serializer method that serializes " + structName + " complex type using RPC/ENC sytle");
        pw.println(indent(1) + "///");
        pw.println(indent(1) + "///");
        pw.println(indent(1) + "public string SerializeRE(string paramName)");
        pw.println(indent(1) + "{");
        // Create the StringBuilder instance
        pw.println(indent(2) + "StringBuilder    xmlResult = new StringBuilder();" );
        pw.println();

        // This is the same as SerializeDL except that isDocStyle is false, which selects
        // RPC/encoded calls in composeSerializeField.
        WSParamContext pContext = WSUtils.getParamContext((TypeEntry)elements.get(0), false);
        composeSerializeField(pw, indent(2), pContext, "paramName", "_value_",
            (TypeEntry)elements.get(0), "true", false);
       
        pw.println();
        pw.println(indent(2) + "return xmlResult.ToString();");
        pw.println(indent(1) + "}");
        pw.println();
        pw.println();
    }

    protected void writeDeserializer(PrintWriter pw) {
        
        pw.println(indent(1) + "///");
        pw.println(indent(1) + "/// Deserialize method that reconstructs this class");
        pw.println(indent(1) + "/// given the XML fragment that represents a serialization of");
        pw.println(indent(1) + "/// of this class");
        pw.println(indent(1) + "///");
        pw.println(indent(1) + "/// @param xmlFragment The serialized XML fragment of this class");
        pw.println(indent(1) + "///");
        pw.println(indent(1) + "public void Deserialize( string xmlFragment ) ");
        pw.println(indent(1) + "{");
        // Init must precede the getter that composeDeserializeField writes next, since that getter
        // reads from the fragment loaded here. The soapParser it uses is created by both generated
        // constructors.
        pw.println(indent(2) + "soapParser.Init( xmlFragment );");
        
        String typeName = type.getName();
        // The wrapper type name is passed on as elemTypeName, so it replaces the TypeEntry name
        // for the cast and getter in composeDeserializeField.
        typeName = Utils.getWrapperType(typeName);
        // The element is looked up by the generated class's name.
        String variableXMLName = getClassName();

        // Unlike the serializers, the context here comes from the enumeration type itself rather
        // than from the base type at index 0.
        WSParamContext pContext = WSUtils.getParamContext(type, false);
        Logger.log("CSharpEnumTypeWriter.WriteDeserializer() enum type context: " + pContext.toString(), emitter.isDebug());
        
        composeDeserializeField(pw, indent(2), pContext, "_value_", variableXMLName,
            type, typeName);
        
        pw.println(indent(1) + "}");
        pw.println();

    }

    /**
     * Write the instantiate method written here, as is it relates to arrays
     */
    protected void writeArrayInstantiater(PrintWriter pw) {
        String structName = WSUtils.removePackageName(type.getName());
        pw.println(indent(1) + "///");
        pw.println(indent(1) + "/// Instantiate method that creates an array of " + structName);
        pw.println(indent(1) + "///");
        pw.println(indent(1) + "/// @param size The size of array to be created");
        pw.println(indent(1) + "///");
        // The method returns base-typed WSSerializable[] so that callers can create arrays of this
        // class without knowing its type.
        pw.println(indent(1) + "public WSSerializable[] InstantiateArray( int size )");
        pw.println(indent(1) + "{");
        pw.println(indent(2) + structName + "[] structArray = new " + structName + "[size];");
        pw.println(indent(2) + "for (int i=0; i < size; i++)");
        pw.println(indent(2) + "{");
        // Each slot gets a separate instance from the public no-argument constructor, so each has
        // its own parser. None of these instances is added to _table_.
        pw.println(indent(3) + "structArray[i] = new " + structName + "();");
        pw.println(indent(2) + "}");
        pw.println();
        pw.println(indent(2) + "return structArray;");
        pw.println(indent(1) + "}");
        pw.println();
    }

    /**
     * Write the method to set the logger class 
     */
    protected void writeLogger(PrintWriter pw) {
        pw.println(indent(1) + "///");
        pw.println(indent(1) + "/// Set the logger class");
        pw.println(indent(1) + "/// ");
        pw.println(indent(1) + "///  @param logger The Logger class");
        pw.println(indent(1) + "///");
        // This method is emitted last in the class body and only forwards the logger to this
        // instance's parser.
        pw.println(indent(1) + "public void SetLogger( WSLogger logger ) ");
        pw.println(indent(1) + "{");
        // This forwards to soapParser, which both constructors create.
        pw.println(indent(2) + "soapParser.SetLogger( logger );");
        pw.println(indent(1) + "}");
        pw.println();
        pw.println();
    }

   
}  // class CSharpEnumTypeWriter
