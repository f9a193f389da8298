/*
 * Static helpers used when generating client code from a WSDL symbol table. They rewrite method
 * signature strings: dropping out parameters, building async and listener signatures, and
 * capitalizing or quoting names. They also walk every symbol-table entry to find the service name
 * or endpoint address whose port uses a given binding. Type entries are sorted into WSParamContext
 * type codes, and getTypeMap combines isCollection and getParamContext to record the complex types
 * found in output messages. One static debug flag, changed through setIsDebug, decides whether any
 * method's Logger calls actually print.
 */
package org.apache.axis.wsdl;

import ianywhere.qanywhere.ws.Logger;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.wsdl.Binding;
import javax.wsdl.BindingOperation;
import javax.wsdl.Input;
import javax.wsdl.Message;
import javax.wsdl.Part;
import javax.wsdl.Port;
import javax.xml.namespace.QName;

import org.apache.axis.utils.JavaUtils;
import org.apache.axis.utils.WSDLUtils;
import org.apache.axis.wsdl.symbolTable.BaseType;
import org.apache.axis.wsdl.symbolTable.BindingEntry;
import org.apache.axis.wsdl.symbolTable.CollectionElement;
import org.apache.axis.wsdl.symbolTable.CollectionType;
import org.apache.axis.wsdl.symbolTable.DefinedElement;
import org.apache.axis.wsdl.symbolTable.DefinedType;
import org.apache.axis.wsdl.symbolTable.Parameter;
import org.apache.axis.wsdl.symbolTable.Parameters;
import org.apache.axis.wsdl.symbolTable.ServiceEntry;
import org.apache.axis.wsdl.symbolTable.SymTabEntry;
import org.apache.axis.wsdl.symbolTable.SymbolTable;
import org.apache.axis.wsdl.symbolTable.TypeEntry;
import org.apache.axis.wsdl.symbolTable.Utils;

/**
 * All members are static and share only the isDebug flag, so the class needs no instance and has
 * no order of calls to keep.
 */
public class WSUtils
{   
    /*
     * CHANGE THIS FOR LOTS OF DEBUG OUTPUT  
     */
    private static boolean isDebug = false;
    
    /**
     * The constructor is package-private and does nothing; no instance state exists to set up.
     */
    WSUtils()
    { } // end WSUtils
    
    /**
     * Enables or disables debug output.
     */
    public static void setIsDebug(boolean debug)
    {
        // The flag is static, so a change applies to the logging of every later call in the
        // process, whoever makes it.
        isDebug = debug;
    } // setIsDebug
    
    /**
     * Is debug enabled?
     */
    public static boolean getIsDebug()
    {
        return isDebug;
    } // getIsDebug
    
    /**
     * Method Remove all out parameters from an operation signature to be converted
     *
     */
    public static String removeOutparams(String methodSignature)
    {
        // The signature is split on commas and every token containing " out " is dropped. For
        // example, "public void f(int a, out int b)" yields the prefix "public void f(" and the
        // tokens "int a" and " out int b)", and the result is "public void f(int a)".
        boolean firstParam = true;
        // The comma test runs first, so a signature with no or one parameter comes back unchanged
        // whatever that parameter's mode.
        if (methodSignature.indexOf(',') < 0) 
            return methodSignature;
        
        StringBuffer signatureBuff = new StringBuffer();
        int index = methodSignature.indexOf('(');
        if (index < 0)
            return methodSignature;
        
        // Everything up to and including "(" is kept as is, so modifiers, return type and name
        // pass through untouched.
        signatureBuff.append(methodSignature.substring(0, index+1));
        // The tail keeps the closing ")" and anything after it, so the last token carries the end
        // of the signature.
        String params = methodSignature.substring(index + 1, methodSignature.length());
        
        StringTokenizer tokenizer = new StringTokenizer(params, ",");
        while (tokenizer.hasMoreTokens())
        {
            String param = tokenizer.nextToken();
            // Kept tokens keep their leading whitespace, so rejoining them with bare commas
            // restores the original spacing.
            if (param.indexOf(" out ") < 0)
            {
                // The first kept token gets no leading comma; the flag is cleared only when a
                // token is actually appended, so dropped tokens never leave a stray comma.
                if (firstParam)
                {
                    signatureBuff.append(param);
                    firstParam = false;
                }
                else
                {
                    signatureBuff.append(",");
                    signatureBuff.append(param);
                } // end if
            }
            else
            {
                // When the dropped token is the last one, its ")" and any trailing text are still
                // appended, so the signature stays closed.
                index = param.indexOf(')');
                if (index >= 0)
                {
                    String endOfMethodStr = param.substring(index, param.length());
                    signatureBuff.append(endOfMethodStr);
                } // end if
            } // end if
        } // end while

        return signatureBuff.toString();
    } // end removeOutParams
    
    /**
     * Method getAsyncOperationSignature
     *
     */
    public static String getAsyncOperationSignature(String syncOperationSignature, String operation, boolean isCSharp)
    {
        // The Java form of the operation name is located in the synchronous signature, and
        // everything before it is replaced by "public WSResult async". For example, "public String
        // getQuote(String s)" has the name at index 14 and becomes "public WSResult
        // asyncGetQuote(String s)". The C# form searches for the capitalized name and uses the
        // "Async" prefix instead.
        int opIndex = 0;
        StringBuffer buff = new StringBuffer();

        try
        {
            // indexOf returns the first occurrence, so if the name also appears earlier, for
            // example inside the return type, that earlier position is used.
            if (isCSharp)
                opIndex = syncOperationSignature.indexOf(WSUtils.capitalizeName(JavaUtils.xmlNameToJava(operation)));
            else
                opIndex = syncOperationSignature.indexOf(JavaUtils.xmlNameToJava(operation));
            
            // Index 0 is rejected along with not-found, so a signature that starts with the
            // operation name also yields null after the message is printed.
            if (opIndex <= 0)
            {
                System.out.println("WSUtils.getAsyncOperationSignature Error: couldn't find operation name: " +
                                    JavaUtils.xmlNameToJava(operation) + " in signature: " + syncOperationSignature);
            
                return null;
            }

            buff.append("public WSResult ");
            if (isCSharp)
                buff.append("Async");
            else
                buff.append("async");
            // Only the first character of the name is upper-cased; the rest of the signature,
            // including the parameter list, is copied as is.
            buff.append(Character.toUpperCase(syncOperationSignature.charAt(opIndex)));
            buff.append(syncOperationSignature.substring(opIndex + 1));
        }
        catch(Exception e)
        {
            // Any exception raised while building the string is printed and turned into a null
            // result rather than thrown.
            System.out.println(e);
            return null;
        } // end try

        return buff.toString();
    } // end getAsyncOperationSignature
    
    /**
     * Method getOperationListenerSignature
     *
     */
    public static String getOperationListenerSignature(String op, boolean isCSharp)
    {
        // The operation name is converted to a Java name and wrapped as a setter. For example,
        // "getQuote" gives "public void setGetQuoteListener(WSListener listener)", or
        // "SetGetQuoteListener" for C#.
        StringBuffer buff = new StringBuffer();
        String operation = JavaUtils.xmlNameToJava(op);

        try
        {
            buff.append("public void ");
            if (isCSharp)
                buff.append("Set");
            else
                buff.append("set");
            
            // If the converted name is empty, charAt throws, and the catch below returns null.
            buff.append(Character.toUpperCase(operation.charAt(0)));
            buff.append(operation.substring(1));
            buff.append("Listener");
            buff.append("(WSListener listener)");
        }
        catch(Exception e)
        {
            System.out.println(e);
            return null;
        } // end try

        return buff.toString();
    } // end getOperationListenerSignature
    
    /**
     * Method getServiceName
     *
     */
    public static String getServiceName(SymbolTable symbolTable, String bindingName)
    {
        // The package qualifier is stripped because port bindings are compared by local name only.
        // For example, "pkg.QuoteBinding" is matched as "QuoteBinding".
        String bdName = removePackageName(bindingName);

        Logger.log("WSUtils.getServiceName() bindingName: " + bindingName +
                    ", bdName: " + bdName, isDebug);
        
        // The walk returns the first match in the order the table's map yields its values, and
        // null when no port of any service matches.
        Iterator it = symbolTable.getHashMap().values().iterator();
        while (it.hasNext())
        {
            // Each map value is cast to a Vector of SymTabEntry objects; entries that are not
            // ServiceEntry are ignored.
            Vector v = (Vector)it.next();
            for (int i = 0; i < v.size(); ++i)
            {
                SymTabEntry entry = (SymTabEntry) v.elementAt(i);
                if (entry instanceof ServiceEntry)
                {
                    ServiceEntry sEntry = (ServiceEntry) entry;
                    
                    Logger.log("WSUtils.getServiceName() found serviceEntry", isDebug);
                    
                    Map portMap = sEntry.getService().getPorts();
                    Iterator portIterator = portMap.values().iterator();
                    while (portIterator.hasNext())
                    {
                        Port p = (Port) portIterator.next();
                        String bName = p.getBinding().getQName().getLocalPart();
                        Logger.log("WSUtils.getServiceName() bName from port is: " + bName, isDebug);
                        // The comparison ignores case, so "quotebinding" and "QuoteBinding" match.
                        if (bName.equalsIgnoreCase(bdName))
                        {
							// The service's own local name is returned, not the port's.
							return sEntry.getQName().getLocalPart();
                        } // end if
                    } // end while
                } // end if
            } // end for
        } // end while
        
        return null;
    } // end getServiceName
    
    /**
     * A type entry is mapped to a WSParamContext holding a type code and a type name, chosen by
     * three tests: whether the entry is a base type, whether it has array dimensions, and what
     * kind its referenced type is. isCollection is supplied by the caller, usually from
     * WSUtils.isCollection, and can override the array code for base-type references.
     */
    public static WSParamContext getParamContext(TypeEntry te, boolean isCollection)
    {
        String typeName = null;
        String typeURI = null;
        WSParamContext pContext = new WSParamContext();
        
        Logger.log("WSUtils.getParamContext() called for TypeEntry name: " + te.getName() +
                   ", localPart: " + te.getQName().getLocalPart() +
                   ", isCollection: " + isCollection, isDebug);
        
        // handle basic types
        if (te.isBaseType())
        {
            // handle case where te is a base type parameter ----------------------------------
            if(te.getDimensions().equals(""))
            {
                typeName = te.getQName().getLocalPart();
                // A plain base type with no dimensions is BASE_TYPE, named by the entry's own
                // name.
                pContext.setTypeCode(WSParamContext.BASE_TYPE);
                pContext.setType(te.getName());
            }
            else
            {
                // handle base type arrays
                TypeEntry refType = te.getRefType();
                
                if (refType != null)
                {
                    typeName = refType.getQName().getLocalPart();
                }
                else
                {
                    typeName = te.getQName().getLocalPart();
                } // end if
                
                Logger.log("WSUtils.getParamContext() case 2 NOT IMPLEMENTED", isDebug);
            } // end if
        }
        else // te is NOT a base type parameter -----------------------------------------------
        {
            TypeEntry refType = te.getRefType();
            
            if (refType != null)
            {
                // handle cases where refType is base type ---------------------------------
                if (refType.isBaseType())
                {
                    if (te.getDimensions().equals("") && !isCollection)
                    {
                        // base type references
                        Logger.log("WSUtils.getParamContext() case 3 NOT IMPLEMENTED", isDebug);
                    }
                    else
                    {
                        // base type object reference arrays or base type collections
                        
                        // get underlying base type
                        pContext.setTypeCode(WSParamContext.COMPLEX_ARRAY_BASE_TYPE);
                        // A base-type array records the underlying base type's name, not the
                        // array's name.
                        pContext.setType(refType.getName());
                    } // end if
                    
                    // This check runs after the array branch, so a base-type reference that is
                    // both dimensioned and a collection ends with BASE_TYPE_COLLECTION.
                    if (isCollection)
                    {
                        // base type collections
                        pContext.setTypeCode(WSParamContext.BASE_TYPE_COLLECTION);
                        pContext.setType(refType.getName());
                    } // end if
                }
                else // handle cases where refType is complex type --------------------------
                {
                    if (te.getDimensions().equals(""))
                    {
                        // Both instanceof tests must hold; an element that refers to a complex
                        // type which is not a DefinedType falls to the else branch below.
                        if (te instanceof DefinedElement && refType instanceof DefinedType)
                        {
                            // complex types wrapped in <element> declaration
                            Logger.log("WSUtils.getParamContext() comlexType wrapped in <element> declaration", isDebug);
                            
                            if (isCollection)
                            {
                                // A collection type whose item is a base type is reported by the
                                // item's name; any other collection is reported by the collection
                                // type's own name.
                                if ((refType.getRefType() != null) &&
                                    (refType instanceof CollectionType) &&
                                    (refType.getRefType() instanceof BaseType))
                                {
                                    pContext.setTypeCode(WSParamContext.BASE_TYPE_COLLECTION);
                                    pContext.setType(refType.getRefType().getName());
                                }
                                else
                                {
                                    pContext.setTypeCode(WSParamContext.COMPLEX_TYPE_COLLECTION);
                                    pContext.setType(refType.getName());
                                } // end if
                            }
                            else
                            {
                                // An element wrapping a single complex type is reported by the
                                // complex type's name rather than the element's.
                                pContext.setTypeCode(WSParamContext.COMPLEX_TYPE);
                                pContext.setType(refType.getName());
                            } // end if
                        }
                        else
                        {
                            // complex type references
                            Logger.log("WSUtils.getParamContext() case 5 NOT IMPLEMENTED", isDebug);
                        } // end if
                    }
                    else
                    {
                        // complex type arrays or complex type collections
                        if (isCollection)
                        {
                            // complex type collections
                            pContext.setTypeCode(WSParamContext.COMPLEX_TYPE_COLLECTION);
                            pContext.setType(refType.getName());
                        }
                        else
                        {
                            // complex type arrays
                            pContext.setTypeCode(WSParamContext.COMPLEX_ARRAY_COMPLEX_TYPE);
                            pContext.setType(refType.getName());
                        } // end if
                    } // end if
                } // end if ------------------------------------------------------------------------
            }
            else
            {
                // With no referenced type, the entry itself names the complex type, whether it is
                // a collection or a single value.
                if (isCollection)
                {
                	// complex collections without a referenced type
					pContext.setTypeCode(WSParamContext.COMPLEX_TYPE_COLLECTION);
					pContext.setType(te.getName());
					
					Logger.log("WSUtils.getParamContext() complex collection array", isDebug);
                }
                else
                {	
					pContext.setTypeCode(WSParamContext.COMPLEX_TYPE);
					pContext.setType(te.getName());
				} // end if
            } // end if
        } // end if
        
        // The empty message separates one entry's debug output from the next.
        Logger.log("", isDebug);
        return (pContext);
    } // end getParamContext
    
    public static String removeArrayBrackets(String arrayString)
    {
        // Everything from the first "[" is cut, so "Quote[][]" becomes "Quote" and a name with no
        // bracket is returned unchanged.
        int firstIndex = arrayString.indexOf('[');
        if (firstIndex < 0)
        {
            return(arrayString);
        } // end if
        
        return(arrayString.substring(0, firstIndex));
    } // end removeArrayBrackets
    
    public static Hashtable getTypeMap(SymbolTable symbolTable)
    {
        // Keys have the form "container:part" and values are type names with array brackets
        // removed. Typed parts use the output message's local name as the container; element parts
        // use the element's local name plus the parameter's name. A later put with the same key
        // replaces the earlier value.
        Hashtable typeMap = new Hashtable();
        Iterator it = symbolTable.getHashMap().values().iterator();
        while (it.hasNext())
        {
            Vector v = (Vector)it.next();
            for (int i = 0; i < v.size(); ++i)
            {
                SymTabEntry entry = (SymTabEntry) v.elementAt(i);
                if (entry instanceof BindingEntry)
                {
                    BindingEntry bEntry = (BindingEntry) entry;
                    Binding binding = bEntry.getBinding();
                    List operations = binding.getBindingOperations();
                    for (int j = 0; j < operations.size(); j++)
                    {
                        BindingOperation bOperation = (BindingOperation) operations.get(j);
                        // Only output messages are scanned, so types used only in inputs never
                        // enter the map. A one-way operation has no output and adds nothing.
                        if (bOperation.getOperation().getOutput() == null)
                            continue;
                        Message msg = bOperation.getOperation().getOutput().getMessage();
                            
                        // Every part of the output message is examined; a part is handled by its
                        // type name when it has one, and by its element name otherwise.
                        Map partsMap = msg.getParts();
                        
                        // first add all the parameter types
                        Iterator it2 = partsMap.values().iterator();
                        while (it2.hasNext())
                        {
                            Part part = (Part) it2.next();
                            Logger.log("WSUtils.getTypeMap() part: " + part, isDebug);
                            TypeEntry te = null;

                            if (part.getTypeName() != null)
                            {                                
                                // The false argument asks for the type (not element) entry of that
                                // name.
                                te = symbolTable.getTypeEntry(part.getTypeName(), false);
                                
                                Logger.log("WSUtils.getTypeMap() FOUND TYPE: " + msg.getQName().getLocalPart()+":"+part.getName()+" -> "+
                                            removeArrayBrackets(te.getName()), isDebug);
                                Logger.log("WSUtils.getTypeMap() TYPE ENTRY: " + te, isDebug);
                                
                                // For an element entry the referenced type is what gets
                                // classified, so the element itself never becomes the map value.
                                if (te instanceof DefinedElement)
                                {
                                    Logger.log("WSUtils.getTypeMap() te is an element", isDebug);
                                    te = te.getRefType();
                                } // end if
                                
                                if (te == null)
                                {
                                    Logger.log("WSUtils.getTypeMap() te is null, cannot get param context", isDebug);
                                    continue;
                                } // end if
                                
                                // Typed parts are classified with isCollection false, so
                                // collection codes can arise here only from the entry's own
                                // structure.
                                WSParamContext pContext = WSUtils.getParamContext(te, false);
                                
                                // Only these four codes count as complex; base-type results add
                                // nothing to the map.
                                if (pContext.getTypeCode() == WSParamContext.COMPLEX_COMPLEX_TYPE ||
                                    pContext.getTypeCode() == WSParamContext.COMPLEX_TYPE ||
                                    pContext.getTypeCode() == WSParamContext.COMPLEX_ARRAY_COMPLEX_TYPE ||
                                    pContext.getTypeCode() == WSParamContext.COMPLEX_TYPE_COLLECTION)
                                {
                                    Logger.log("WSUtils.getTypeMap() FOUND COMPLEX TYPE: " +
                                                msg.getQName().getLocalPart()+":"+part.getName()+" -> "+
                                                removeArrayBrackets(te.getName()), isDebug);
                                                
                                    // For example, message "GetQuoteResponse", part "result" and a
                                    // type named "Quote[]" give the key "GetQuoteResponse:result"
                                    // and the value "Quote".
                                    typeMap.put(msg.getQName().getLocalPart()+":"+part.getName(), removeArrayBrackets(te.getName()));
                                } // end if
                            }
                            else
                            {
                                te = symbolTable.getTypeEntry(part.getElementName(), true);
                                boolean isCollection = false;
                                
                                // Get parameter list
                                Parameters parms = bEntry.getParameters(bOperation.getOperation());
                                // Parameters come from the binding entry for this operation; when
                                // there are none, this part adds nothing.
                                if (parms == null)
                                    continue;

                                Parameter returnParam = parms.returnParam;
                                // Only outputs and inouts are counted. With none, the element part
                                // adds no entries, even if the operation has inputs.
                                int allOuts = parms.outputs + parms.inouts;
                                if(allOuts > 0)
                                { 
                                    // With exactly one output it is either the return parameter or
                                    // a single non-return parameter in the list, and the two
                                    // branches below handle those cases.
                                    if (allOuts == 1)
                                    {
                                        if(parms.returnParam != null)
                                        {
                                            isCollection = WSUtils.isCollection(returnParam.getType());
                                            WSParamContext pContext = WSUtils.getParamContext(returnParam.getType(), isCollection);

                                            if (pContext.getTypeCode() == WSParamContext.COMPLEX_COMPLEX_TYPE ||
                                                pContext.getTypeCode() == WSParamContext.COMPLEX_TYPE ||
                                                pContext.getTypeCode() == WSParamContext.COMPLEX_ARRAY_COMPLEX_TYPE ||
                                                pContext.getTypeCode() == WSParamContext.COMPLEX_TYPE_COLLECTION)
                                            {
                                                String returnParamType = returnParam.getType().getName();
                                                // The key joins the element's local name with the
                                                // return parameter's last local part, with any
                                                // bracket suffix removed.
                                                typeMap.put(part.getElementName().getLocalPart() + ":" + getLastLocalPartNoBrackets(parms.returnParam.getQName()),
                                                    removeArrayBrackets(returnParamType)); 
                                            } // end if
                                        }
                                        else
                                        {
                                            // This branch relies on the list holding the one out
                                            // or inout parameter; if none is found, get(++k)
                                            // throws an IndexOutOfBoundsException.
                                            Parameter p = (Parameter) parms.list.get(0);
                                            int k = 0;
                                            
                                            // skip input parameters to reach the single output
                                            while(p.getMode() == 1)
                                                p = (Parameter) parms.list.get(++k);
                                            
                                            // The collection flag is taken from the parameter's
                                            // own type so getParamContext can choose the
                                            // collection codes.
                                            isCollection = WSUtils.isCollection(p.getType());
                                            WSParamContext pContext = WSUtils.getParamContext(p.getType(), isCollection);

                                            if (pContext.getTypeCode() == WSParamContext.COMPLEX_COMPLEX_TYPE ||
                                                pContext.getTypeCode() == WSParamContext.COMPLEX_TYPE ||
                                                pContext.getTypeCode() == WSParamContext.COMPLEX_ARRAY_COMPLEX_TYPE ||
                                                pContext.getTypeCode() == WSParamContext.COMPLEX_TYPE_COLLECTION)
                                            {
                                                String paramType = p.getType().getName();
                                                typeMap.put(part.getElementName().getLocalPart() + ":" + getLastLocalPartNoBrackets(p.getQName()),
                                                    removeArrayBrackets(paramType)); 
                                            } // end if
                                        } // end if
                                    }
                                    else
                                    {
                                        // get complex types that may be in parameters
                                        for (int k = 0; k < parms.list.size(); ++k)
                                        {
                                            Parameter p = (Parameter) parms.list.get(k);
                                            
                                            if (p.getMode() != Parameter.IN)
                                            {
                                                isCollection = WSUtils.isCollection(p.getType());
                                                WSParamContext pContext = WSUtils.getParamContext(p.getType(), isCollection);
                                            
                                                if (pContext.getTypeCode() == WSParamContext.COMPLEX_COMPLEX_TYPE ||
                                                    pContext.getTypeCode() == WSParamContext.COMPLEX_TYPE ||
                                                    pContext.getTypeCode() == WSParamContext.COMPLEX_ARRAY_COMPLEX_TYPE ||
                                                    pContext.getTypeCode() == WSParamContext.COMPLEX_TYPE_COLLECTION)
                                                {
                                                    String paramType = p.getType().getName();
                                                    // Each non-input parameter gets its own key, so
                                                    // several outputs from one element part produce
                                                    // several entries.
                                                    typeMap.put(part.getElementName().getLocalPart() + ":" + 
                                                                getLastLocalPartNoBrackets(p.getQName()), removeArrayBrackets(paramType));
                                                } // end if
                                            } // end if
                                        } // end for
                                        
                                        // get complex return type
                                        if(parms.returnParam != null)
                                        {
                                            isCollection = WSUtils.isCollection(returnParam.getType());
                                            WSParamContext pContext = WSUtils.getParamContext(returnParam.getType(), isCollection);
                                            
                                            if (pContext.getTypeCode() == WSParamContext.COMPLEX_COMPLEX_TYPE ||
                                                pContext.getTypeCode() == WSParamContext.COMPLEX_TYPE ||
                                                pContext.getTypeCode() == WSParamContext.COMPLEX_ARRAY_COMPLEX_TYPE ||
                                                pContext.getTypeCode() == WSParamContext.COMPLEX_TYPE_COLLECTION)
                                            {
                                                String returnParamType = returnParam.getType().getName();
                                                typeMap.put(part.getElementName().getLocalPart() + ":" + getLastLocalPartNoBrackets(parms.returnParam.getQName()),
                                                    removeArrayBrackets(returnParamType)); 
                                            } // end if
                                        } // end if
                                    } // end if
                                } // end if
                            } // end if
                        } // end while
                     } // end for
                } // end if
            } // end for
        } // end while
        
        return(typeMap);
    } // end getTypeMap
    
    public static String getServiceURL(SymbolTable symbolTable, String bindingName)
                                        throws IOException
    {
        // The table is walked like getServiceName, but the address of the first port whose binding
        // matches is returned.
        ServiceEntry sEntry = null;
        String portName = null;
        String bdName = removePackageName(bindingName);

        Iterator it = symbolTable.getHashMap().values().iterator();
        while (it.hasNext())
        {
            Vector v = (Vector)it.next();
            for (int i = 0; i < v.size(); ++i)
            {
                SymTabEntry entry = (SymTabEntry) v.elementAt(i);
                if (entry instanceof ServiceEntry)
                {
                    sEntry = (ServiceEntry) entry;

                    Map portMap = sEntry.getService().getPorts();
                    Iterator portIterator = portMap.values().iterator();
                    while (portIterator.hasNext())
                    {
                        Port p = (Port) portIterator.next();
                        String bName = p.getBinding().getQName().getLocalPart();
                        // The first matching port decides the result; if its address is null the
                        // method returns null without checking later ports.
                        if (bName.equalsIgnoreCase(bdName))
                        {
                            String address = WSDLUtils.getAddressFromPort(p);
                            if (address == null)
                                return null;

                            return address;
                        } // end if
                    } // end while
                } // end if
            } // end for
        } // end while

        return null;
    } // end getServiceURL
    
    public static String removePackageName(String name)
    {
        // A lastIndexOf result of 0 or less leaves the name unchanged. For example, "a.b.C" gives
        // "C", ".C" stays ".C", and "a." gives an empty string.
        int lastIndex = name.lastIndexOf('.');

        if(lastIndex <= 0)
            return(name);
        
        return(name.substring(lastIndex + 1));
    } // end removePackageName
    
    public static String capitalizeName(String name)
    {
        // Leading and trailing spaces are removed before the first character is upper-cased, so "
        // int " gives "Int".
        String trimdName = name.trim();
        
        // "sbyte" in any case becomes "SByte", with the second letter also capitalized, which the
        // general rule would not produce.
        if (trimdName.equalsIgnoreCase("sbyte"))
            return("SByte");
        
        // An empty or all-space name makes charAt throw a StringIndexOutOfBoundsException.
        return(Character.toUpperCase(trimdName.charAt(0)) + trimdName.substring(1));
    } // end capitalizeName
    
    public static String quoteName(String name)
    {
        // The name is wrapped in double quotes and its content is not changed; for example, abc
        // becomes "abc".
        return("\"" + name + "\"");
    } // end quoteName
    
    public static String capitalizeNquoteName(String name)
    {
        // Capitalizing happens first, so "sbyte" becomes "SByte" in quotes.
        return("\"" + capitalizeName(name) + "\"");
    } // end capitalizeNquoteName
    
    public static String getResponsePartName(BindingEntry bEntry, BindingOperation bOperation)
    {
        Parameters parms = bEntry.getParameters(bOperation.getOperation());
        
        // Null is returned when the binding has no parameters for the operation or the operation
        // has no return parameter.
        if((parms == null) || (parms.returnParam == null))
            return(null);
        else
            return(parms.returnParam.getName());
    } // end getResponsePartName
    
    public static String getTypeName(Parameter param)
    {
        // The parameter's TypeEntry supplies the name, the same name getParamContext stores as its
        // type.
        return(param.getType().getName());
    } // end getTypeName
    
    public static String getInputMessageNamespace(BindingOperation bOperation)
    {
		Input input = bOperation.getOperation().getInput();
		
		// An operation without an input, or an input without a message, gives null rather than an
		// exception.
		if (input == null)
		   {
		   return(null);
		   }

        Message msg = input.getMessage();
        
		if (msg == null)
		   {
		   return(null);
		   }

        // The namespace comes from the input message's QName, not from the operation or the
        // binding.
        return(msg.getQName().getNamespaceURI());
    } // end getInputMessageNamespace
    
    public static String getLastLocalPartNoBrackets(QName qName)
    {
        String localPart = null;
        
        if (qName != null)
        {
            // A null QName yields null; otherwise the local part is first reduced by
            // Utils.getLastLocalPart.
            localPart = Utils.getLastLocalPart(qName.getLocalPart());
           
            int arrayBracketIndex = localPart.indexOf('[');
            // The part from the first "[" onward is removed only when something follows the
            // bracket, so "item[3]" gives "item" while a trailing lone "[" is kept.
            if (arrayBracketIndex > -1 && arrayBracketIndex < localPart.length() - 1)
            {
                localPart = localPart.substring(0, arrayBracketIndex);
            }
        }
        return localPart;
    } // end getLastLocalPartNoBrackets
    
    public static boolean isCollection(TypeEntry te)
    {
        // An entry counts as a collection if it is a CollectionElement, a CollectionType, or a
        // DefinedElement whose referenced type is a CollectionType. A null entry fails every
        // instanceof test and gives false.
        if ((te instanceof CollectionElement) ||
            (te instanceof CollectionType) ||
            ((te instanceof DefinedElement) && 
            (te.getRefType() != null) &&
            (te.getRefType() instanceof CollectionType)))
        {
            return(true);
        } // end if
        
        return(false);
    } // end isCollection
    
    public static String removeFirstModifier(String signature)
    {
		// The signature is trimmed, then everything up to and including the first space is
		// dropped, so "public static int f()" gives "static int f()".
		String trimmedSig = signature.trim();
		int index = trimmedSig.indexOf(' ');
		
		// A trimmed signature with no space is returned whole.
		if (index < 0)
		{
			return(trimmedSig);
		} // end if
		
		return(trimmedSig.substring(index + 1));
    } // end removeFirstModifier
    
    public static String getNestedElementName(TypeEntry te)
    {
        // The name is taken from the text after the last ">" in the local part, cut before any
        // "[". For example, "a>b>item[2]" gives "item".
        String qName = te.getQName().getLocalPart();
        
        int index = qName.lastIndexOf('>');
        if (index < 0)
        {
            // Without a ">", the whole local part is returned, brackets included; brackets are
            // stripped only from nested names.
            return(qName);
        } // end if
        
        String name= qName.substring(index + 1);
        
       	index = name.indexOf('[');
		if (index < 0)
		{
			return(name);
		} // end if
		
		name =  name.substring(0, index);
		
		return(name);
    } // end getNestedElementName
} // end class WSUtils
