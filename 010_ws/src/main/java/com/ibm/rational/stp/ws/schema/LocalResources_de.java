package com.ibm.rational.stp.ws.schema;

/**
 * German message bundle for the web service schema messages.
 */
public class LocalResources_de extends java.util.ListResourceBundle {

    /**
     * This constant is not listed in CONTENTS, so it is never a bundle key and looking it up
     * through the bundle fails with MissingResourceException.
     */
    public static final String COPYRIGHT =
        "Vertrauliches Exemplar OCO-Quellenmaterial " +
          "Rational ClearCase (C) Copyright Exemplar Inc. 2007, 2009. Alle Rechte vorbehalten. " +
          "Der Quellcode für dieses Programm wird nicht veröffentlicht oder anderweitig verwendet, " +
          "wenn dies im Widerspruch zu den zugehörigen Geschäftsgeheimnissen steht, unabhängig davon, " +
          "welche Vereinbarung mit dem U.S. Copyright Office getroffen wurde.";

    /**
     * This holds the fully qualified name of this class, so it can be used as a base name only
     * together with the locale suffix it already carries. Renaming or moving the class leaves this
     * string stale, because nothing derives it from the class itself.
     */
    public static final String CLASS_NAME = "com.ibm.rational.stp.ws.schema.LocalResources_de";

    /**
     * An invalid array length was found while parsing the list property value '{0}'.
     */
    public static final String ValueEx_INVALID_LENGTH_VALUE = "ValueEx_INVALID_LENGTH_VALUE";
    /**
     * Each key's value equals its own constant name, and the same constant is the first element of
     * its CONTENTS row. Changing only the value here breaks lookups done with the string literal,
     * while changing only the row breaks lookups done with the constant.
     */
    public static final String ValueEx_INVALID_LENGTH_VALUE__EXPLANATION = "ValueEx_INVALID_LENGTH_VALUE__EXPLANATION";
    /**
     * CONTENTS maps this key to an empty string, so getString returns "" rather than throwing
     * MissingResourceException. Callers therefore receive no response text for this message.
     */
    public static final String ValueEx_INVALID_LENGTH_VALUE__PROGRESP = "ValueEx_INVALID_LENGTH_VALUE__PROGRESP";
    /**
     * Invalid number string
     */
    public static final String ValueEx_INVALID_NUMERIC_VALUE = "ValueEx_INVALID_NUMERIC_VALUE";
    /**
     * The German text wraps the argument as ''{0}''. Under MessageFormat each doubled quote
     * becomes one literal quote, so an input of abc is shown as 'abc'.
     */
    public static final String ValueEx_INVALID_NUMERIC_VALUE__EXPLANATION = "ValueEx_INVALID_NUMERIC_VALUE__EXPLANATION";
    /**
     * This key exists in CONTENTS with empty text, so it is found, and the lookup yields nothing
     * to display.
     */
    public static final String ValueEx_INVALID_NUMERIC_VALUE__PROGRESP = "ValueEx_INVALID_NUMERIC_VALUE__PROGRESP";
    /**
     * DOM Value Node should only have Text Node elements as children.
     */
    public static final String ValueEx_NON_TEXT_CHILDREN = "ValueEx_NON_TEXT_CHILDREN";
    /**
     * The German text for this key takes no arguments, so any arguments passed to MessageFormat
     * are ignored.
     */
    public static final String ValueEx_NON_TEXT_CHILDREN__EXPLANATION = "ValueEx_NON_TEXT_CHILDREN__EXPLANATION";
    /**
     * This entry has empty text in CONTENTS. A caller that needs a non-empty response has to test
     * for that itself.
     */
    public static final String ValueEx_NON_TEXT_CHILDREN__PROGRESP = "ValueEx_NON_TEXT_CHILDREN__PROGRESP";
    /**
     * An internal MessageDoc error occured:
     */
    public static final String MessageDoc_INTERNAL_ERROR = "MessageDoc_INTERNAL_ERROR";
    /**
     * The German text ends at a colon, so callers are expected to append the detail after the
     * formatted message.
     */
    public static final String MessageDoc_INTERNAL_ERROR__EXPLANATION = "MessageDoc_INTERNAL_ERROR__EXPLANATION";
    /**
     * This entry has empty text in CONTENTS, as do the other MessageDoc response keys.
     */
    public static final String MessageDoc_INTERNAL_ERROR__PROGRESP = "MessageDoc_INTERNAL_ERROR__PROGRESP";
    /**
     * {0} - The document was already closed.
     */
    public static final String MessageDoc_DOC_ALREADY_CLOSED = "MessageDoc_DOC_ALREADY_CLOSED";
    /**
     * In every MessageDoc message that begins with {0}, the first argument comes before the
     * message ID's text. For example, the arguments ("x") give "CRVAP0245E x - Das Dokument war
     * schon geschlossen."
     */
    public static final String MessageDoc_DOC_ALREADY_CLOSED__EXPLANATION = "MessageDoc_DOC_ALREADY_CLOSED__EXPLANATION";
    /**
     * This entry has empty text in CONTENTS.
     */
    public static final String MessageDoc_DOC_ALREADY_CLOSED__PROGRESP = "MessageDoc_DOC_ALREADY_CLOSED__PROGRESP";
    /**
     * {0} - The document has an unrecognized state.
     */
    public static final String MessageDoc_UNRECOGNED_DOC_STATE = "MessageDoc_UNRECOGNED_DOC_STATE";
    /**
     * The key name is spelled UNRECOGNED. Lookups must use this exact spelling, because bundle
     * keys are matched literally.
     */
    public static final String MessageDoc_UNRECOGNED_DOC_STATE__EXPLANATION = "MessageDoc_UNRECOGNED_DOC_STATE__EXPLANATION";
    /**
     * This entry has empty text in CONTENTS.
     */
    public static final String MessageDoc_UNRECOGNED_DOC_STATE__PROGRESP = "MessageDoc_UNRECOGNED_DOC_STATE__PROGRESP";
    /**
     * {0} - There is at least one active pushed element.
     */
    public static final String MessageDoc_UNCLOSED_ELEMENTS = "MessageDoc_UNCLOSED_ELEMENTS";
    /**
     * This message takes a single argument, {0}, which appears before the text.
     */
    public static final String MessageDoc_UNCLOSED_ELEMENTS__EXPLANATION = "MessageDoc_UNCLOSED_ELEMENTS__EXPLANATION";
    /**
     * This entry has empty text in CONTENTS.
     */
    public static final String MessageDoc_UNCLOSED_ELEMENTS__PROGRESP = "MessageDoc_UNCLOSED_ELEMENTS__PROGRESP";
    /**
     * {0} - The document is not in the DOC_CLOSE_PENDING state.
     */
    public static final String MessageDoc_DOC_NOT_READY_TO_CLOSE = "MessageDoc_DOC_NOT_READY_TO_CLOSE";
    /**
     * The German text names DOC_CLOSE_PENDING literally and leaves it untranslated, so it has to
     * stay in step with the state name used by the code.
     */
    public static final String MessageDoc_DOC_NOT_READY_TO_CLOSE__EXPLANATION = "MessageDoc_DOC_NOT_READY_TO_CLOSE__EXPLANATION";
    /**
     * This entry has empty text in CONTENTS.
     */
    public static final String MessageDoc_DOC_NOT_READY_TO_CLOSE__PROGRESP = "MessageDoc_DOC_NOT_READY_TO_CLOSE__PROGRESP";
    /**
     * {0} - CDATA body contains terminal string '{1}'.
     */
    public static final String MessageDoc_CDATA_BODY_CONTAINS_TERM_STR = "MessageDoc_CDATA_BODY_CONTAINS_TERM_STR";
    /**
     * This message uses two arguments. {1} is wrapped in doubled quotes, so the terminal string is
     * shown between single quotes.
     */
    public static final String MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__EXPLANATION = "MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__EXPLANATION";
    /**
     * This entry has empty text in CONTENTS.
     */
    public static final String MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__PROGRESP = "MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__PROGRESP";
    /**
     * {0} - The document must have open elements to add an element body.
     */
    public static final String MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY = "MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY";
    /**
     * The German text puts 'body' in doubled quotes, which MessageFormat prints as 'body' with
     * single quotes.
     */
    public static final String MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__EXPLANATION = "MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__EXPLANATION";
    /**
     * This entry has empty text in CONTENTS.
     */
    public static final String MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__PROGRESP = "MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__PROGRESP";
    /**
     * {0} the element popped does not match the active element.
     */
    public static final String MessageDoc_POPPED_ELEM_DOESNT_MATCH = "MessageDoc_POPPED_ELEM_DOESNT_MATCH";
    /**
     * This message takes a single argument, {0}, placed before the text.
     */
    public static final String MessageDoc_POPPED_ELEM_DOESNT_MATCH__EXPLANATION = "MessageDoc_POPPED_ELEM_DOESNT_MATCH__EXPLANATION";
    /**
     * This entry has empty text in CONTENTS.
     */
    public static final String MessageDoc_POPPED_ELEM_DOESNT_MATCH__PROGRESP = "MessageDoc_POPPED_ELEM_DOESNT_MATCH__PROGRESP";
    /**
     * {0} - The document state does not allow the add of a start tag.
     */
    public static final String MessageDoc_NOT_START_DOC_STATE = "MessageDoc_NOT_START_DOC_STATE";
    /**
     * This message takes a single argument, {0}, placed before the text.
     */
    public static final String MessageDoc_NOT_START_DOC_STATE__EXPLANATION = "MessageDoc_NOT_START_DOC_STATE__EXPLANATION";
    /**
     * This entry has empty text in CONTENTS.
     */
    public static final String MessageDoc_NOT_START_DOC_STATE__PROGRESP = "MessageDoc_NOT_START_DOC_STATE__PROGRESP";
    /**
     * {0} MessageDoc.close() was not called.
     */
    public static final String MessageDoc_DOC_NOT_CLOSED = "MessageDoc_DOC_NOT_CLOSED";
    /**
     * Unlike the neighbouring MessageDoc texts, this one has no " - " between {0} and the rest,
     * and that also holds in the German text.
     */
    public static final String MessageDoc_DOC_NOT_CLOSED__EXPLANATION = "MessageDoc_DOC_NOT_CLOSED__EXPLANATION";
    /**
     * This entry has empty text in CONTENTS.
     */
    public static final String MessageDoc_DOC_NOT_CLOSED__PROGRESP = "MessageDoc_DOC_NOT_CLOSED__PROGRESP";
    /**
     * {0} - The document must be started to output.
     */
    public static final String MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT = "MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT";
    /**
     * This message takes a single argument, {0}, placed before the text.
     */
    public static final String MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__EXPLANATION = "MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__EXPLANATION";
    /**
     * This entry has empty text in CONTENTS.
     */
    public static final String MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__PROGRESP = "MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__PROGRESP";
    /**
     * IOException: {0} 
     */
    public static final String ExecuteFulltextSearchReport_IOEXCEPTION = "ExecuteFulltextSearchReport_IOEXCEPTION";
    /**
     * The German text keeps a trailing space after {0}, so the formatted output ends in a space.
     */
    public static final String ExecuteFulltextSearchReport_IOEXCEPTION__EXPLANATION = "ExecuteFulltextSearchReport_IOEXCEPTION__EXPLANATION";
    /**
     * This entry has empty text in CONTENTS.
     */
    public static final String ExecuteFulltextSearchReport_IOEXCEPTION__PROGRESP = "ExecuteFulltextSearchReport_IOEXCEPTION__PROGRESP";
    /**
     * Fetch more mode is not active, no web service request sent to continue search.
     */
    public static final String ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE = "ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE";
    /**
     * This message has no arguments.
     */
    public static final String ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__EXPLANATION = "ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__EXPLANATION";
    /**
     * This entry has empty text in CONTENTS.
     */
    public static final String ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__PROGRESP = "ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__PROGRESP";
    /**
     * The method remove is not supported for CqHitSet obtained from the web services.
     */
    public static final String ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED = "ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED";
    /**
     * The German text writes the method name as remove() with parentheses, unlike the comment
     * above, which writes remove.
     */
    public static final String ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__EXPLANATION = "ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__EXPLANATION";
    /**
     * This entry has empty text in CONTENTS. Only the entries later in CONTENTS carry non-empty
     * explanation and response texts.
     */
    public static final String ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__PROGRESP = "ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__PROGRESP";
    /**
     * de: This is a translated GVT test message used only for globalization testing.
     */
    public static final String GVT_TEST_MSG = "GVT_TEST_MSG";
    /**
     * This message is used only for the purposes of testing the product's globalization capabilities.
     * Translators: In addition to translating the message text, please modify the first 3 characters of the message text to be the language code (in U.S. English) of the country that you are translating for, as follows:
     * -German: please change 'en:' to 'de:'
     * -Spanish: please change 'en:' to 'es:'
     * -French: please change 'en:' to 'fr:'
     * -Italian: please change 'en:' to 'it:'
     * -Japanese: please change 'en:' to 'ja:'
     * -Korean: please change 'en:' to 'ko:'
     * -Brazilian/Portuguese: please change 'en:' to 'pt_BR:'
     * -Chinese: please change 'en:' to 'zh:'
     * -Chinese/Hong Kong: please change 'en:' to 'zh_HK:'
     * -Chinese/Taiwan: please change 'en:' to 'zh_TW:'
     */
    public static final String GVT_TEST_MSG__EXPLANATION = "GVT_TEST_MSG__EXPLANATION";
    /**
     * No action is required, this is for internal usage only.
     */
    public static final String GVT_TEST_MSG__PROGRESP = "GVT_TEST_MSG__PROGRESP";
    /**
     * A possible full text search configuration error was detected.
     * Contact your CQ Administrator with this message.
     * 
     * Search results were found for CQEntity {0}, however, there are no fields for display. 
     * Inspect the CQ Search properties XML file.
     * There are either no fields defined for display for CQEntity {0} or indexing has been set false for that entity without removing
     * it from the full text search index for this database.
     */
    public static final String ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED = "ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED";
    /**
     * Returned by the CM API during CQ full text searches when records are found but the XML CQ Search properties file
     * defines no display field for the record type, or when indexing for that record type was turned off after the index
     * for the database was built.
     */
    public static final String ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__EXPLANATION = "ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__EXPLANATION";
    /**
     * Modify the XML CQ Search properties file so that it defines at least one field to display for the type of record. Then run the
     * installutil setmasterpropertyfromfile to modify the CQ user database. If indexing was turned off for the record type, rebuild the
     * index for the database.
     */
    public static final String ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__PROGRESP = "ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__PROGRESP";
    /**
     * An inconsistency in parsing results has been found. Tag {0} could not be found while parsing element {1}
     * 
     */
    public static final String ExecuteFulltextSearchReport_FINDTAG_ERROR = "ExecuteFulltextSearchReport_FINDTAG_ERROR";
    /**
     * An unexpected parsing error occurred while processing the full text search results.
     */
    public static final String ExecuteFulltextSearchReport_FINDTAG_ERROR__EXPLANATION = "ExecuteFulltextSearchReport_FINDTAG_ERROR__EXPLANATION";
    /**
     * Report the problem to support.
     */
    public static final String ExecuteFulltextSearchReport_FINDTAG_ERROR__PROGRESP = "ExecuteFulltextSearchReport_FINDTAG_ERROR__PROGRESP";
    /**
     * Get the Object data
     * 
     * @return An array for key, value bundle
     */
    @Override
    public Object[][] getContents() { return CONTENTS; }
    /**
     * The bundle
     */
    private static final Object[][] CONTENTS = {
        {ValueEx_INVALID_LENGTH_VALUE, "CRVAP0241E Bei der Syntaxanalyse des Listeneigenschaftswertes ''{0}'' wurde festgestellt, dass die Array-Länge ungültig ist."},
        {ValueEx_INVALID_LENGTH_VALUE__EXPLANATION, ""},
        {ValueEx_INVALID_LENGTH_VALUE__PROGRESP, ""},
        {ValueEx_INVALID_NUMERIC_VALUE, "CRVAP0242E Ungültige Zeichenfolge ''{0}'' für einen numerischen Wert"},
        {ValueEx_INVALID_NUMERIC_VALUE__EXPLANATION, ""},
        {ValueEx_INVALID_NUMERIC_VALUE__PROGRESP, ""},
        {ValueEx_NON_TEXT_CHILDREN, "CRVAP0243E Ein DOM-Wertknoten sollte nur untergeordnete Textknotenelemente haben."},
        {ValueEx_NON_TEXT_CHILDREN__EXPLANATION, ""},
        {ValueEx_NON_TEXT_CHILDREN__PROGRESP, ""},
        {MessageDoc_INTERNAL_ERROR, "CRVAP0244E Interner MessageDoc-Fehler:"},
        {MessageDoc_INTERNAL_ERROR__EXPLANATION, ""},
        {MessageDoc_INTERNAL_ERROR__PROGRESP, ""},
        {MessageDoc_DOC_ALREADY_CLOSED, "CRVAP0245E {0} - Das Dokument war schon geschlossen."},
        {MessageDoc_DOC_ALREADY_CLOSED__EXPLANATION, ""},
        {MessageDoc_DOC_ALREADY_CLOSED__PROGRESP, ""},
        {MessageDoc_UNRECOGNED_DOC_STATE, "CRVAP0246E {0} - Das Dokument hat einen nicht erkannten Status."},
        {MessageDoc_UNRECOGNED_DOC_STATE__EXPLANATION, ""},
        {MessageDoc_UNRECOGNED_DOC_STATE__PROGRESP, ""},
        {MessageDoc_UNCLOSED_ELEMENTS, "CRVAP0247E {0} - Es gibt mindestens ein aktives mit push hinzugefügtes Element."},
        {MessageDoc_UNCLOSED_ELEMENTS__EXPLANATION, ""},
        {MessageDoc_UNCLOSED_ELEMENTS__PROGRESP, ""},
        {MessageDoc_DOC_NOT_READY_TO_CLOSE, "CRVAP0248E {0} - Das Dokument hat nicht den Status DOC_CLOSE_PENDING."},
        {MessageDoc_DOC_NOT_READY_TO_CLOSE__EXPLANATION, ""},
        {MessageDoc_DOC_NOT_READY_TO_CLOSE__PROGRESP, ""},
        {MessageDoc_CDATA_BODY_CONTAINS_TERM_STR, "CRVAP0249E {0} - CDATA-Text enthält die abschließende Zeichenfolge ''{1}''."},
        {MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__EXPLANATION, ""},
        {MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__PROGRESP, ""},
        {MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY, "CRVAP0250E {0} - Das Dokument muss open-Elemente enthalten, um ein Textelement ''body'' hinzuzufügen."},
        {MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__EXPLANATION, ""},
        {MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__PROGRESP, ""},
        {MessageDoc_POPPED_ELEM_DOESNT_MATCH, "CRVAP0251E {0} - Das mit pop entfernte Element stimmt nicht mit dem aktiven Element überein."},
        {MessageDoc_POPPED_ELEM_DOESNT_MATCH__EXPLANATION, ""},
        {MessageDoc_POPPED_ELEM_DOESNT_MATCH__PROGRESP, ""},
        {MessageDoc_NOT_START_DOC_STATE, "CRVAP0252E {0} - Der Dokumentstatus lässt nicht zu, dass ein start-Tag hinzugefügt wird."},
        {MessageDoc_NOT_START_DOC_STATE__EXPLANATION, ""},
        {MessageDoc_NOT_START_DOC_STATE__PROGRESP, ""},
        {MessageDoc_DOC_NOT_CLOSED, "CRVAP0253E {0} MessageDoc.close() wurde nicht aufgerufen."},
        {MessageDoc_DOC_NOT_CLOSED__EXPLANATION, ""},
        {MessageDoc_DOC_NOT_CLOSED__PROGRESP, ""},
        {MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT, "CRVAP0254E {0} - Das Dokument muss gestartet werden, um eine Ausgabe zu erhalten."},
        {MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__EXPLANATION, ""},
        {MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__PROGRESP, ""},
        {ExecuteFulltextSearchReport_IOEXCEPTION, "CRVAP0378E IOException: {0} "},
        {ExecuteFulltextSearchReport_IOEXCEPTION__EXPLANATION, ""},
        {ExecuteFulltextSearchReport_IOEXCEPTION__PROGRESP, ""},
        {ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE, "CRVAP0379E Der Modus für automatischen Abruf weiterer Ergebnisse ist nicht aktiviert, so dass kein Web-Service-Aufruf zum Fortsetzen der Suche abgesetzt wurde."},
        {ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__EXPLANATION, ""},
        {ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__PROGRESP, ""},
        {ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED, "CRVAP0380E Die Methode remove() wird nicht für CqHitSet von Web Services unterstützt."},
        {ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__EXPLANATION, ""},
        {ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__PROGRESP, ""},
        {GVT_TEST_MSG, "CRVAP0376I de: Dies ist eine übersetzte GVT-Testnachricht, die nur für Globalisierungstests verwendet wird."},
        {GVT_TEST_MSG__EXPLANATION, "This message is used only for the purposes of testing the product's globalization capabilities. Translators: In addition to translating the message text, please modify the first 3 characters of the message text to be the language code (in U.S. English) of the country that you are translating for, as follows:\n-German: please change 'en:' to 'de:'\n-Spanish: please change 'en:' to 'es:'\n-French: please change 'en:' to 'fr:'\n-Italian: please change 'en:' to 'it:'\n-Japanese: please change 'en:' to 'ja:'\n-Korean: please change 'en:' to 'ko:'\n-Brazilian/Portuguese: please change 'en:' to 'pt_BR:'\n-Chinese: please change 'en:' to 'zh:'\n-Chinese/Hong Kong: please change 'en:' to 'zh_HK:'\n-Chinese/Taiwan: please change 'en:' to 'zh_TW:'"},
        {GVT_TEST_MSG__PROGRESP, "Es ist keine Aktion erforderlich. Diese Nachricht wird nur intern verwendet."},
        {ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED, "CRVAP0396E In der Konfiguration der CQ-Volltextsuche wurde ein möglicher Konfigurationsfehler erkannt. Wenden Sie sich mit dieser Nachricht an Ihren CQ-Administrator.\n\nErgebnisse wurden für CQEntity {0} gefunden, es sind jedoch keine anzuzeigenden Felder vorhanden. Überprüfen Sie die XML-Datei mit den CQ-Sucheigenschaften. Entweder gibt es keine Anzeigefelder für CQEntity {0} oder der Index für diese Entität wurde auf ''false'' gesetzt, ohne ihn aus dem Volltextsuchindex für diese Datenbank zu entfernen."},
        {ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__EXPLANATION, "Diese Nachricht wird von der CM-API bei der Ausführung von CQ-Suchvorgängen für vollständigen Text zurückgegeben, wenn Datensätze gefunden werden und in der XML-Datei mit den CQ-Sucheigenschaften kein Anzeigefeld für den Datensatztyp definiert wurde, oder wenn die Indexierung für diesen Datensatztyp nach der Erstellung des Index für die Datenbank inaktiviert wurde."},
        {ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__PROGRESP, "Ändern Sie die XML-Datei mit den CQ-Sucheigenschaften so, dass darin mindestens ein Feld als Anzeigefeld für den Datensatztyp angegeben wird. Führen Sie danach den Befehl \"installutil setmasterpropertyfromfile\" aus, um die Änderungen an der CQ-Benutzerdatenbank anzuwenden. Wenn die Indexierung für den Datensatztyp inaktiviert wurde, erstellen Sie den Index für die Datenbank erneut."},
        {ExecuteFulltextSearchReport_FINDTAG_ERROR, "CRVAP0398E Inkonsistenzen bei der Syntaxanalyse der Suchergebnisse gefunden. Tag {0} während der Syntaxanalyse des Elements {1} nicht gefunden."},
        {ExecuteFulltextSearchReport_FINDTAG_ERROR__EXPLANATION, "Diese Nachricht wird von der CM-API bei der Ausführung von CQ-Suchvorgängen für vollständigen Text zurückgegeben, wenn bei der Verarbeitung der Suchergebnisse ein unerwarteter Syntaxanalysefehler aufgetreten ist."},
        {ExecuteFulltextSearchReport_FINDTAG_ERROR__PROGRESP, "Melden Sie das Problem dem Support und bitten Sie um Unterstützung."}
    };
}
