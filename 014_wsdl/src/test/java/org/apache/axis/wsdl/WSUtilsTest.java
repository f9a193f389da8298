/*
 * Tests WSUtils, which sorts symbol-table types into WSParamContext codes and maps complex output
 * parts to their types. The symbol tables come from the toCSharp Emitter run on test WSDLs. parse
 * runs the emitter into a temporary folder and returns its table. assertContext compares through
 * toString, so both the type code and the type name must match.
 */
package org.apache.axis.wsdl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.Map;
import java.util.Vector;

import javax.xml.namespace.QName;

import org.apache.axis.Constants;
import org.apache.axis.wsdl.symbolTable.ElementDecl;
import org.apache.axis.wsdl.symbolTable.SymbolTable;
import org.apache.axis.wsdl.symbolTable.TypeEntry;
import org.apache.axis.wsdl.toCSharp.Emitter;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WSUtilsTest {
    @TempDir
    Path out;

    private SymbolTable parse(String wsdl) throws Exception {
        Emitter emitter = new Emitter();
        // run also writes generated files, so they go to the temporary folder instead of the
        // working folder.
        emitter.setOutputDir(out.toString());
        emitter.run("src/test/resources/" + wsdl);
        return emitter.getSymbolTable();
    }

    private static void assertContext(int code, String type, WSParamContext context) {
        assertEquals("typeCode: " + code + ", type: " + type, context.toString());
    }

    /**
     * index is the position among the type's contained elements in declaration order. The
     * namespace is fixed to urn:catalog, so only the catalog.wsdl types can be looked up this way.
     */
    private static TypeEntry elementType(SymbolTable table, String type, int index) {
        Vector elements = table.getType(new QName("urn:catalog", type)).getContainedElements();
        return ((ElementDecl) elements.get(index)).getType();
    }

    @Test
    void classifiesBaseComplexArrayAndCollectionTypes() throws Exception {
        SymbolTable rpc = parse("shop-rpc.wsdl");
        TypeEntry item = rpc.getType(new QName("urn:shop", "Item"));
        TypeEntry items = rpc.getType(new QName("urn:shop", "ArrayOfItem"));
        TypeEntry strings = rpc.getType(new QName("urn:shop", "ArrayOfString"));

        assertContext(WSParamContext.BASE_TYPE, "int",
                WSUtils.getParamContext(rpc.getType(Constants.XSD_INT), false));
        assertContext(WSParamContext.COMPLEX_TYPE, "Item", WSUtils.getParamContext(item, false));
        assertContext(WSParamContext.COMPLEX_ARRAY_COMPLEX_TYPE, "Item", WSUtils.getParamContext(items, false));
        // The same ArrayOfItem gives COMPLEX_ARRAY_COMPLEX_TYPE with false and
        // COMPLEX_TYPE_COLLECTION with true. The second argument therefore switches between array
        // and collection classification.
        assertContext(WSParamContext.COMPLEX_TYPE_COLLECTION, "Item", WSUtils.getParamContext(items, true));
        assertContext(WSParamContext.COMPLEX_ARRAY_BASE_TYPE, "string", WSUtils.getParamContext(strings, false));

        // maxOccurs="unbounded" elements of the document/literal sample
        SymbolTable doc = parse("catalog.wsdl");
        // The element's own type is passed (string here, Item below) together with true. The
        // reported type is the element type itself, not a wrapper.
        assertContext(WSParamContext.BASE_TYPE_COLLECTION, "string",
                WSUtils.getParamContext(elementType(doc, "Item", 4), true));
        assertContext(WSParamContext.COMPLEX_TYPE_COLLECTION, "Item",
                WSUtils.getParamContext(elementType(doc, "Order", 1), true));
    }

    /** Complex output parts only, by message and part; the one-way operation has no output. */
    @Test
    void typeMapHoldsComplexOutputPartsOfRpcOperations() throws Exception {
        Map map = WSUtils.getTypeMap(parse("shop-rpc.wsdl"));
        // Keys are "message:part" and values are the local type name. Both complex parts of
        // findResponse are listed, and parts of base types are left out.
        assertEquals(Map.of("findResponse:items", "Item", "findResponse:first", "Item"), map);
    }

    /** A document/literal result is keyed by its element and the wrapped part. */
    @Test
    void typeMapHoldsWrappedDocumentLiteralResult() throws Exception {
        Map map = WSUtils.getTypeMap(parse("catalog.wsdl"));
        assertEquals(Map.of("getOrderResponse:order", "Order"), map);
    }
}
