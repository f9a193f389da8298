/*
 * Supplies Spanish text for a set of error and informational messages as a
 * java.util.ListResourceBundle. Each message has three string keys declared as constants: the
 * message itself, an __EXPLANATION entry and a __PROGRESP entry. Each key's value is the same text
 * as its constant's name. getContents hands the CONTENTS table of key/value pairs to the
 * ResourceBundle machinery, which maps each key to its translated string on lookup. The message
 * texts use numbered placeholders such as {0} and doubled single quotes, which is
 * java.text.MessageFormat pattern syntax. Nothing in the class changes after class initialization.
 */
package com.ibm.rational.stp.ws.schema;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle builds candidate class names by appending "_" and the locale's language
 * to a base name. This class is therefore the candidate for base name
 * com.ibm.rational.stp.ws.schema.LocalResources with a locale whose language is "es".
 */
public class LocalResources_es extends ListResourceBundle {

    /**
     * This legal notice is not a row of CONTENTS, so no bundle lookup ever returns it. The
     * trailing marker comment tells string-externalization tooling to leave this literal alone.
     */
    public static final String COPYRIGHT =
        "Acme Confidential OCO Source Materials Rational ClearCase " +
        "(C) Copyright Acme Corp. 2007, 2009. " +
        "Reservados todos los derechos. El código fuente de este programa " +
        "no se ha publicado ni se ha despojado de sus secretos industriales, " +
        "independientemente de lo que se haya hecho constar en la oficina de copyright de EE. UU."; // $NON-NLS-1$

    /**
     * Holds this class's own fully qualified name, with the _es suffix, as plain text. Nothing
     * ties it to the class automatically, so it must be edited by hand if the class is renamed or
     * moved.
     */
    public static final String CLASS_NAME = "com.ibm.rational.stp.ws.schema.LocalResources_es";

    /**
     * The field's value, not its Java name, is the key the bundle matches. CONTENTS refers to the
     * constant, so the table follows any edit. Code that asks for the old literal text would then
     * get MissingResourceException from getString, unless a parent bundle still has that key.
     */
    public static final String ValueEx_INVALID_LENGTH_VALUE = "ValueEx_INVALID_LENGTH_VALUE";
    /**
     * This is the second of the three keys every message has. In CONTENTS this key maps to a
     * string with no characters, so a lookup succeeds and returns no text instead of throwing.
     */
    public static final String ValueEx_INVALID_LENGTH_VALUE__EXPLANATION = "ValueEx_INVALID_LENGTH_VALUE__EXPLANATION";
    /**
     * This is the third key of the triple and is also mapped to a string with no characters. Only
     * GVT_TEST_MSG, ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED and
     * ExecuteFulltextSearchReport_FINDTAG_ERROR have non-empty explanation and response text.
     */
    public static final String ValueEx_INVALID_LENGTH_VALUE__PROGRESP = "ValueEx_INVALID_LENGTH_VALUE__PROGRESP";

    /**
     * Its message wraps {0} in doubled quotes. Formatted with MessageFormat and the argument
     * "12x", the pattern gives "CRVAP0242E Serie '12x' no válida para un valor numérico.", because
     * each '' collapses to one quote. Read raw with getString, the text still shows both quote
     * pairs and the literal {0}.
     */
    public static final String ValueEx_INVALID_NUMERIC_VALUE = "ValueEx_INVALID_NUMERIC_VALUE";
    public static final String ValueEx_INVALID_NUMERIC_VALUE__EXPLANATION = "ValueEx_INVALID_NUMERIC_VALUE__EXPLANATION";
    public static final String ValueEx_INVALID_NUMERIC_VALUE__PROGRESP = "ValueEx_INVALID_NUMERIC_VALUE__PROGRESP";

    /**
     * This message has no placeholder, so MessageFormat returns it unchanged and ignores any
     * arguments passed with it.
     */
    public static final String ValueEx_NON_TEXT_CHILDREN = "ValueEx_NON_TEXT_CHILDREN";
    public static final String ValueEx_NON_TEXT_CHILDREN__EXPLANATION = "ValueEx_NON_TEXT_CHILDREN__EXPLANATION";
    public static final String ValueEx_NON_TEXT_CHILDREN__PROGRESP = "ValueEx_NON_TEXT_CHILDREN__PROGRESP";

    /**
     * The message ends with a colon and has no placeholder, so the bundle text supplies nothing
     * after that colon.
     */
    public static final String MessageDoc_INTERNAL_ERROR = "MessageDoc_INTERNAL_ERROR";
    public static final String MessageDoc_INTERNAL_ERROR__EXPLANATION = "MessageDoc_INTERNAL_ERROR__EXPLANATION";
    public static final String MessageDoc_INTERNAL_ERROR__PROGRESP = "MessageDoc_INTERNAL_ERROR__PROGRESP";

    /**
     * The document-state messages from here on take one argument, {0}. For example, the argument
     * "respuesta" formats this one as "CRVAP0245E El documento de respuesta ya se ha cerrado."
     */
    public static final String MessageDoc_DOC_ALREADY_CLOSED = "MessageDoc_DOC_ALREADY_CLOSED";
    public static final String MessageDoc_DOC_ALREADY_CLOSED__EXPLANATION = "MessageDoc_DOC_ALREADY_CLOSED__EXPLANATION";
    public static final String MessageDoc_DOC_ALREADY_CLOSED__PROGRESP = "MessageDoc_DOC_ALREADY_CLOSED__PROGRESP";

    /**
     * The single {0} argument goes in the same place as in the already-closed message. The text
     * has no quotes, so formatting only substitutes the argument.
     */
    public static final String MessageDoc_UNRECOGNED_DOC_STATE = "MessageDoc_UNRECOGNED_DOC_STATE";
    public static final String MessageDoc_UNRECOGNED_DOC_STATE__EXPLANATION = "MessageDoc_UNRECOGNED_DOC_STATE__EXPLANATION";
    public static final String MessageDoc_UNRECOGNED_DOC_STATE__PROGRESP = "MessageDoc_UNRECOGNED_DOC_STATE__PROGRESP";

    /**
     * Unlike its neighbours, this message starts its text with {0}. The first argument therefore
     * comes straight after the message code.
     */
    public static final String MessageDoc_UNCLOSED_ELEMENTS = "MessageDoc_UNCLOSED_ELEMENTS";
    public static final String MessageDoc_UNCLOSED_ELEMENTS__EXPLANATION = "MessageDoc_UNCLOSED_ELEMENTS__EXPLANATION";
    public static final String MessageDoc_UNCLOSED_ELEMENTS__PROGRESP = "MessageDoc_UNCLOSED_ELEMENTS__PROGRESP";

    /**
     * DOC_CLOSE_PENDING appears in the text as literal characters outside any braces. It is
     * neither substituted nor translated, and it stays the same in every locale that copies it.
     */
    public static final String MessageDoc_DOC_NOT_READY_TO_CLOSE = "MessageDoc_DOC_NOT_READY_TO_CLOSE";
    public static final String MessageDoc_DOC_NOT_READY_TO_CLOSE__EXPLANATION = "MessageDoc_DOC_NOT_READY_TO_CLOSE__EXPLANATION";
    public static final String MessageDoc_DOC_NOT_READY_TO_CLOSE__PROGRESP = "MessageDoc_DOC_NOT_READY_TO_CLOSE__PROGRESP";

    /**
     * This message takes two arguments: {0} is placed after "CDATA" and {1} sits inside doubled
     * quotes. For example, the arguments "x" and "]]>" give "... El texto CDATA x contiene cadenas
     * de caracteres de terminación, ']]>'."
     */
    public static final String MessageDoc_CDATA_BODY_CONTAINS_TERM_STR = "MessageDoc_CDATA_BODY_CONTAINS_TERM_STR";
    public static final String MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__EXPLANATION = "MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__EXPLANATION";
    public static final String MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__PROGRESP = "MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__PROGRESP";

    /**
     * The message takes one argument, {0}, and has no quotes, so formatting changes nothing else
     * in the text.
     */
    public static final String MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY = "MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY";
    public static final String MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__EXPLANATION = "MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__EXPLANATION";
    public static final String MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__PROGRESP = "MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__PROGRESP";

    /**
     * The message takes one argument, {0}, placed in the same position as in the other document
     * messages of this group.
     */
    public static final String MessageDoc_POPPED_ELEM_DOESNT_MATCH = "MessageDoc_POPPED_ELEM_DOESNT_MATCH";
    public static final String MessageDoc_POPPED_ELEM_DOESNT_MATCH__EXPLANATION = "MessageDoc_POPPED_ELEM_DOESNT_MATCH__EXPLANATION";
    public static final String MessageDoc_POPPED_ELEM_DOESNT_MATCH__PROGRESP = "MessageDoc_POPPED_ELEM_DOESNT_MATCH__PROGRESP";

    /**
     * The message takes one argument, {0}, and has no quotes, so formatting changes nothing else
     * in the text.
     */
    public static final String MessageDoc_NOT_START_DOC_STATE = "MessageDoc_NOT_START_DOC_STATE";
    public static final String MessageDoc_NOT_START_DOC_STATE__EXPLANATION = "MessageDoc_NOT_START_DOC_STATE__EXPLANATION";
    public static final String MessageDoc_NOT_START_DOC_STATE__PROGRESP = "MessageDoc_NOT_START_DOC_STATE__PROGRESP";

    /**
     * The message starts with {0} and names MessageDoc.close() literally. Parentheses outside
     * braces are plain text to MessageFormat, so the method name prints as written.
     */
    public static final String MessageDoc_DOC_NOT_CLOSED = "MessageDoc_DOC_NOT_CLOSED";
    public static final String MessageDoc_DOC_NOT_CLOSED__EXPLANATION = "MessageDoc_DOC_NOT_CLOSED__EXPLANATION";
    public static final String MessageDoc_DOC_NOT_CLOSED__PROGRESP = "MessageDoc_DOC_NOT_CLOSED__PROGRESP";

    /**
     * The message takes one argument, {0}. Like the rest of this group, it defines no explanation
     * or response text.
     */
    public static final String MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT = "MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT";
    public static final String MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__EXPLANATION = "MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__EXPLANATION";
    public static final String MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__PROGRESP = "MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__PROGRESP";

    /**
     * The pattern ends with a space after {0}, and that space stays in the formatted result. An
     * argument such as "disk full" yields "CRVAP0378E IOException: disk full " with the trailing
     * blank.
     */
    public static final String ExecuteFulltextSearchReport_IOEXCEPTION = "ExecuteFulltextSearchReport_IOEXCEPTION";
    public static final String ExecuteFulltextSearchReport_IOEXCEPTION__EXPLANATION = "ExecuteFulltextSearchReport_IOEXCEPTION__EXPLANATION";
    public static final String ExecuteFulltextSearchReport_IOEXCEPTION__PROGRESP = "ExecuteFulltextSearchReport_IOEXCEPTION__PROGRESP";

    /**
     * The message has no placeholder and, unlike the others, no final period. The text is used
     * exactly as written.
     */
    public static final String ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE = "ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE";
    public static final String ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__EXPLANATION = "ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__EXPLANATION";
    public static final String ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__PROGRESP = "ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__PROGRESP";

    /**
     * The message has no placeholder, so the formatted and raw texts are identical.
     */
    public static final String ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED = "ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED";
    public static final String ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__EXPLANATION = "ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__EXPLANATION";
    public static final String ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__PROGRESP = "ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__PROGRESP";

    /**
     * Unlike most keys here, all three entries of this triple carry text. The explanation is built
     * by string concatenation with \n separators, so it prints as several lines. The response
     * entry is a single sentence.
     */
    public static final String GVT_TEST_MSG = "GVT_TEST_MSG";
    public static final String GVT_TEST_MSG__EXPLANATION = "GVT_TEST_MSG__EXPLANATION";
    public static final String GVT_TEST_MSG__PROGRESP = "GVT_TEST_MSG__PROGRESP";

    /**
     * The message uses {0} twice, and MessageFormat puts the same first argument in both places.
     * ''false'' becomes 'false', and the \n\n in the message text leaves a blank line between its
     * two paragraphs. With the argument "X", both entity mentions read "X".
     */
    public static final String ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED = "ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED";
    public static final String ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__EXPLANATION = "ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__EXPLANATION";
    public static final String ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__PROGRESP = "ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__PROGRESP";

    /**
     * The message takes two arguments in order: {0} is the tag that was not found and {1} is the
     * element being analysed. The explanation and response entries here have text and no
     * placeholders.
     */
    public static final String ExecuteFulltextSearchReport_FINDTAG_ERROR = "ExecuteFulltextSearchReport_FINDTAG_ERROR";
    public static final String ExecuteFulltextSearchReport_FINDTAG_ERROR__EXPLANATION = "ExecuteFulltextSearchReport_FINDTAG_ERROR__EXPLANATION";
    public static final String ExecuteFulltextSearchReport_FINDTAG_ERROR__PROGRESP = "ExecuteFulltextSearchReport_FINDTAG_ERROR__PROGRESP";

    
    /**
     * ListResourceBundle calls this method when it first needs the table and loads every row into
     * its own lookup map. A row with a null key or value makes that load throw
     * NullPointerException. If a key appeared twice, the later row would replace the earlier one
     * in the map.
     */
    @Override
    public Object[][] getContents() {
        // Returns the static table itself rather than building a new one per call. CONTENTS is
        // filled during class initialization, before any instance can call this method.
        return CONTENTS;
    }

    /**
     * Each row is a {key, value} pair, and each message occupies three consecutive rows in the
     * order message, explanation, response. Row order does not affect lookup. Adding a message
     * means adding three constants and three rows. A constant with no row makes getString throw
     * MissingResourceException, unless a parent bundle supplies that key. The field can be
     * declared after getContents because static initializers finish before any instance method
     * runs.
     */
    private static final Object[][] CONTENTS = {
    	    {ValueEx_INVALID_LENGTH_VALUE, "CRVAP0241E Serie ''{0}'' no válida para longitud de una matriz de valor de propiedad."} ,
    	    // EXPLANATION
    	    {ValueEx_INVALID_LENGTH_VALUE__EXPLANATION, ""},
    	    // PROGRESP
    	    {ValueEx_INVALID_LENGTH_VALUE__PROGRESP, ""},
    	    
    	    // ValueEx_INVALID_NUMERIC_VALUE
    	    {ValueEx_INVALID_NUMERIC_VALUE, "CRVAP0242E Serie ''{0}'' no válida para un valor numérico."} ,
    	    // EXPLANATION
    	    {ValueEx_INVALID_NUMERIC_VALUE__EXPLANATION, ""},
    	    // PROGRESP
    	    {ValueEx_INVALID_NUMERIC_VALUE__PROGRESP, ""},
    	    
    	    // ValueEx_NON_TEXT_CHILDREN
    	    {ValueEx_NON_TEXT_CHILDREN, "CRVAP0243E El nodo DOM de valor sólo puede tener hijos de nodo de texto."} ,
    	    // EXPLANATION
    	    {ValueEx_NON_TEXT_CHILDREN__EXPLANATION, ""},
    	    // PROGRESP
    	    {ValueEx_NON_TEXT_CHILDREN__PROGRESP, ""},
    	    
    	    // MessageDoc_INTERNAL_ERROR
    	    {MessageDoc_INTERNAL_ERROR, "CRVAP0244E Error interno MessageDoc:"} ,
    	    // EXPLANATION
    	    {MessageDoc_INTERNAL_ERROR__EXPLANATION, ""},
    	    // PROGRESP
    	    {MessageDoc_INTERNAL_ERROR__PROGRESP, ""},
    	    
    	    // MessageDoc_DOC_ALREADY_CLOSED
    	    {MessageDoc_DOC_ALREADY_CLOSED, "CRVAP0245E El documento de {0} ya se ha cerrado."} ,
    	    // EXPLANATION
    	    {MessageDoc_DOC_ALREADY_CLOSED__EXPLANATION, ""},
    	    // PROGRESP
    	    {MessageDoc_DOC_ALREADY_CLOSED__PROGRESP, ""},
    	    
    	    // MessageDoc_UNRECOGNED_DOC_STATE
    	    {MessageDoc_UNRECOGNED_DOC_STATE, "CRVAP0246E El documento de {0} está en un estado no reconocido."} ,
    	    // EXPLANATION
    	    {MessageDoc_UNRECOGNED_DOC_STATE__EXPLANATION, ""},
    	    // PROGRESP
    	    {MessageDoc_UNRECOGNED_DOC_STATE__PROGRESP, ""},
    	    
    	    // MessageDoc_UNCLOSED_ELEMENTS
    	    {MessageDoc_UNCLOSED_ELEMENTS, "CRVAP0247E {0} hay uno o varios elementos incorporados activos."} ,
    	    // EXPLANATION
    	    {MessageDoc_UNCLOSED_ELEMENTS__EXPLANATION, ""},
    	    // PROGRESP
    	    {MessageDoc_UNCLOSED_ELEMENTS__PROGRESP, ""},
    	    
    	    // MessageDoc_DOC_NOT_READY_TO_CLOSE
    	    {MessageDoc_DOC_NOT_READY_TO_CLOSE, "CRVAP0248E El documento de {0} no está en estado DOC_CLOSE_PENDING."} ,
    	    // EXPLANATION
    	    {MessageDoc_DOC_NOT_READY_TO_CLOSE__EXPLANATION, ""},
    	    // PROGRESP
    	    {MessageDoc_DOC_NOT_READY_TO_CLOSE__PROGRESP, ""},
    	    
    	    // MessageDoc_CDATA_BODY_CONTAINS_TERM_STR
    	    {MessageDoc_CDATA_BODY_CONTAINS_TERM_STR, "CRVAP0249E El texto CDATA {0} contiene cadenas de caracteres de terminación, ''{1}''."} ,
    	    // EXPLANATION
    	    {MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__EXPLANATION, ""},
    	    // PROGRESP
    	    {MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__PROGRESP, ""},
    	    
    	    // MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY
    	    {MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY, "CRVAP0250E El documento de {0} debe tener elementos abiertos para añadir un cuerpo de texto del elemento."} ,
    	    // EXPLANATION
    	    {MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__EXPLANATION, ""},
    	    // PROGRESP
    	    {MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__PROGRESP, ""},
    	    
    	    // MessageDoc_POPPED_ELEM_DOESNT_MATCH
    	    {MessageDoc_POPPED_ELEM_DOESNT_MATCH, "CRVAP0251E El elemento emergente de {0} no coincide con el elemento activo."} ,
    	    // EXPLANATION
    	    {MessageDoc_POPPED_ELEM_DOESNT_MATCH__EXPLANATION, ""},
    	    // PROGRESP
    	    {MessageDoc_POPPED_ELEM_DOESNT_MATCH__PROGRESP, ""},
    	    
    	    // MessageDoc_NOT_START_DOC_STATE
    	    {MessageDoc_NOT_START_DOC_STATE, "CRVAP0252E El estado del documento de {0} no admite la adición de una etiqueta de inicio."} ,
    	    // EXPLANATION
    	    {MessageDoc_NOT_START_DOC_STATE__EXPLANATION, ""},
    	    // PROGRESP
    	    {MessageDoc_NOT_START_DOC_STATE__PROGRESP, ""},

    	    // MessageDoc_DOC_NOT_CLOSED
    	    {MessageDoc_DOC_NOT_CLOSED, "CRVAP0253E {0} MessageDoc.close() no se ha invocado."} ,
    	    // EXPLANATION
    	    {MessageDoc_DOC_NOT_CLOSED__EXPLANATION, ""},
    	    // PROGRESP
    	    {MessageDoc_DOC_NOT_CLOSED__PROGRESP, ""},

    	    // MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT
    	    {MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT, "CRVAP0254E El documento de {0} debe iniciarse para poder obtener la salida."} ,
    	    // EXPLANATION
    	    {MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__EXPLANATION, ""},
    	    // PROGRESP
    	    {MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__PROGRESP, ""},
    	     
      	    // ExecuteFulltextSearchReport_IOEXCEPTION
    	    {ExecuteFulltextSearchReport_IOEXCEPTION, "CRVAP0378E IOException: {0} "} ,
    	    // EXPLANATION
    	    {ExecuteFulltextSearchReport_IOEXCEPTION__EXPLANATION, ""},
    	    // PROGRESP
    	    {ExecuteFulltextSearchReport_IOEXCEPTION__PROGRESP, ""},    	    
    	    
    	    // ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE
    	    {ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE, "CRVAP0379E Ya no se encuentra en la modalidad de obtención automática, por lo cual no se ha realizado la llamada al servicio web para continuar con la búsqueda"} ,
    	    // EXPLANATION
    	    {ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__EXPLANATION, ""},
    	    // PROGRESP
    	    {ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__PROGRESP, ""},    	    
    	    
    	    // ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED
    	    {ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED, "CRVAP0380E No se da soporte al método remove() para los servicios web CqHitSet."} ,
    	    // EXPLANATION
    	    {ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__EXPLANATION, ""},
    	    // PROGRESP
    	    {ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__PROGRESP, ""},    	    

    	    // GVT_TEST_MSG
    	    {GVT_TEST_MSG, "CRVAP0376I es: Éste es un mensaje de prueba de GVT traducido que sólo se utiliza para la realización de pruebas de globalización."} ,
    	    // EXPLANATION
    	    {GVT_TEST_MSG__EXPLANATION, "Este mensaje sólo se utiliza con la finalidad de realizar pruebas de las funciones de globalización del producto. Traductores: además de traducir el texto del mensaje, modifiquen los primeros tres caracteres del texto del mensaje para que coincida con el código de idioma (en Inglés de Estados Unidos) del país para el que está realizando la traducción, tal como se especifica a continuación:\n" +
    	    															"-Alemán: cambiar 'en:' por 'de:'\n" + 
    	    															"-Español: cambiar 'en:' por 'es:'\n" + 
    	    															"-Francés: cambiar 'en:' por 'fr:'\n" +
    	    															"-Italiano: cambiar 'en:' por 'it:'\n" +
    	    															"-Japonés: cambiar 'en:' por 'ja:'\n" +
    	    															"-Coreano: cambiar 'en:' por 'ko:'\n" +
    	    															"-Brasileño/portugués: cambiar 'en:' por 'pt_BR:'\n" +
    	    															"-Chino: cambiar 'en:' por 'zh:'\n" +
    	    															"-Chino/Hong Kong: cambiar 'en:' por 'zh_HK:'\n" +
    	    															"-Chino/Taiwán: cambiar 'en:' por 'zh_TW:'"},
    	    // PROGRESP
    	    {GVT_TEST_MSG__PROGRESP, "No es necesario llevar a cabo ninguna acción. Este mensaje es de uso interno exclusivamente."},

    	    // ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED
    	    {ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED, "CRVAP0396E Se ha detectado un posible error de configuración en la configuración de la búsqueda de texto completo de CQ. Póngase en contacto con el administrador de CQ con este mensaje.\n\n" +
    	    												"Se han encontrado resultados para CQEntity {0}, pero no existe ningún campo para mostrar. Compruebe el archivo XML de propiedades de búsqueda de CQ. No existe ningún campo de visualización para CQEntity {0} o el índice para esta entidad se ha establecido como ''false'' sin eliminarlo del índice de búsqueda de texto completo de esta base de datos."},
    	    // EXPLANATION
    	    {ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__EXPLANATION, "Este mensaje lo devuelve una API de CM al ejecutar una búsqueda de texto completa de CQ, cuando se han encontrado registros y en el archivo XML de propiedades de la búsqueda de CQ no hay definido un campo de visualización para el tipo de registro, o si la indexación para el tipo de registro se ha desactivado después de que se compilara el índice de la base de datos."},
    	    // PROGRESP
    	    {ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__PROGRESP, "Modifique el archivo XML de propiedades de la búsqueda de CQ para especificar al menos un campo como campo de visualización para el tipo de registro. A continuación, ejecute el mandato \"installutil setmasterpropertyfromfile\" para aplicar los cambios a la base de datos de usuario de CQ. Si la indexación del tipo de registro estuviera desactivada, recree el índice para la base de datos."},


    	    // ExecuteFulltextSearchReport_FINDTAG_ERROR
    	    {ExecuteFulltextSearchReport_FINDTAG_ERROR, "CRVAP0398E Existe una incoherencia al analizar los resultados de búsqueda. No se ha encontrado la etiqueta {0} al analizar el elemento {1}."},
    	    // EXPLANATION
    	    {ExecuteFulltextSearchReport_FINDTAG_ERROR__EXPLANATION, "Este mensaje lo devuelve una API de CM al ejecutar una búsqueda de texto completa de CQ, cuando se ha encontrado un error de análisis inesperado al gestionar los resultados de la búsqueda."},
    	    // PROGRESP
    	    {ExecuteFulltextSearchReport_FINDTAG_ERROR__PROGRESP, "Informe a Soporte sobre este tema y pida ayuda."},
    	    

    };


}
