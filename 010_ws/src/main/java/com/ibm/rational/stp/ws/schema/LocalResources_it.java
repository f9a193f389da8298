/*
 * Supplies Italian text for a set of error and test messages, keyed by string constants, through
 * the standard ListResourceBundle mechanism. Each message has three public key constants, one for
 * the message itself and two with the __EXPLANATION and __PROGRESP suffixes, and every key is
 * paired with its text in the private CONTENTS table. Callers look texts up by these keys through
 * the ResourceBundle API. On first lookup, the bundle machinery calls getContents once and builds
 * its key map from the rows. Message texts carry numbered placeholders such as {0} that a caller
 * fills in when it formats the message.
 */
package com.ibm.rational.stp.ws.schema;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class by its _it locale suffix when an Italian locale is
 * requested. Keys missing here fall back to the parent bundle that the lookup chain supplies.
 */
public class LocalResources_it extends ListResourceBundle
{

    /**
     * This string is not among the CONTENTS rows, so it can be read only as a field and never
     * through a bundle lookup by key.
     */
    public final static String COPYRIGHT =
        "IBM Confidential " + "Materiali origine OCO Rational ClearCase " + "(C) Copyright IBM Corp. 2007, 2009. "
        + "Tutti i diritti riservati. Il codice sorgente di questo programma non viene pubblicato o privato dei segreti commerciali, a prescindere da quanto è stato depositato presso l'ufficio di Copyright negli Stati Uniti.";


    
    /**
     * Holds this class's own fully qualified name as a string, so changing the package or class
     * name without updating it leaves the two out of step.
     */
    public static final String CLASS_NAME = "com.ibm.rational.stp.ws.schema.LocalResources_it";

    
    /**
     * Each key constant's value is exactly its own field name, so a key seen in a log or lookup
     * maps straight back to its constant. This one names the message for a string that cannot
     * serve as an array length of a property value, with the offending string as {0}.
     */
    public static final String ValueEx_INVALID_LENGTH_VALUE = "ValueEx_INVALID_LENGTH_VALUE";

    /**
     * The __EXPLANATION suffix marks the entry holding the longer description that goes with the
     * base message of the same prefix.
     */
    public static final String ValueEx_INVALID_LENGTH_VALUE__EXPLANATION = "ValueEx_INVALID_LENGTH_VALUE__EXPLANATION";

    /**
     * The __PROGRESP suffix marks the entry holding the suggested response for the base message of
     * the same prefix. Every message in this class has all three keys, and CONTENTS lists them in
     * the order base, explanation, response.
     */
    public static final String ValueEx_INVALID_LENGTH_VALUE__PROGRESP = "ValueEx_INVALID_LENGTH_VALUE__PROGRESP";

    
    /**
     * Selects the text reporting a string, passed as {0}, that could not be read as a numeric
     * value.
     */
    public static final String ValueEx_INVALID_NUMERIC_VALUE = "ValueEx_INVALID_NUMERIC_VALUE";

    public static final String ValueEx_INVALID_NUMERIC_VALUE__EXPLANATION = "ValueEx_INVALID_NUMERIC_VALUE__EXPLANATION";

    public static final String ValueEx_INVALID_NUMERIC_VALUE__PROGRESP = "ValueEx_INVALID_NUMERIC_VALUE__PROGRESP";

    
    /**
     * Selects the text stating that a value's DOM node may contain only text-node children. That
     * message takes no placeholder arguments.
     */
    public static final String ValueEx_NON_TEXT_CHILDREN = "ValueEx_NON_TEXT_CHILDREN";

    public static final String ValueEx_NON_TEXT_CHILDREN__EXPLANATION = "ValueEx_NON_TEXT_CHILDREN__EXPLANATION";

    public static final String ValueEx_NON_TEXT_CHILDREN__PROGRESP = "ValueEx_NON_TEXT_CHILDREN__PROGRESP";

    
    /**
     * Starts the group of message-document keys. This message's text ends with a colon and has no
     * placeholder, so any detail a caller shows must be appended after the formatted text.
     */
    public static final String MessageDoc_INTERNAL_ERROR = "MessageDoc_INTERNAL_ERROR";

    public static final String MessageDoc_INTERNAL_ERROR__EXPLANATION = "MessageDoc_INTERNAL_ERROR__EXPLANATION";

    public static final String MessageDoc_INTERNAL_ERROR__PROGRESP = "MessageDoc_INTERNAL_ERROR__PROGRESP";

    
    /**
     * The text takes the document as {0} and reports that it is already closed.
     */
    public static final String MessageDoc_DOC_ALREADY_CLOSED = "MessageDoc_DOC_ALREADY_CLOSED";

    public static final String MessageDoc_DOC_ALREADY_CLOSED__EXPLANATION = "MessageDoc_DOC_ALREADY_CLOSED__EXPLANATION";

    public static final String MessageDoc_DOC_ALREADY_CLOSED__PROGRESP = "MessageDoc_DOC_ALREADY_CLOSED__PROGRESP";

    
    /**
     * Selects the text for a document, given as {0}, whose state is not one the code recognises.
     */
    public static final String MessageDoc_UNRECOGNED_DOC_STATE = "MessageDoc_UNRECOGNED_DOC_STATE";

    public static final String MessageDoc_UNRECOGNED_DOC_STATE__EXPLANATION = "MessageDoc_UNRECOGNED_DOC_STATE__EXPLANATION";

    public static final String MessageDoc_UNRECOGNED_DOC_STATE__PROGRESP = "MessageDoc_UNRECOGNED_DOC_STATE__PROGRESP";

    
    /**
     * Selects the text that takes {0} and states that one or more elements are still active, that
     * is, not yet closed.
     */
    public static final String MessageDoc_UNCLOSED_ELEMENTS = "MessageDoc_UNCLOSED_ELEMENTS";

    public static final String MessageDoc_UNCLOSED_ELEMENTS__EXPLANATION = "MessageDoc_UNCLOSED_ELEMENTS__EXPLANATION";

    public static final String MessageDoc_UNCLOSED_ELEMENTS__PROGRESP = "MessageDoc_UNCLOSED_ELEMENTS__PROGRESP";

    
    /**
     * The text names the DOC_CLOSE_PENDING state literally, so renaming that state elsewhere
     * leaves this wording stale.
     */
    public static final String MessageDoc_DOC_NOT_READY_TO_CLOSE = "MessageDoc_DOC_NOT_READY_TO_CLOSE";

    public static final String MessageDoc_DOC_NOT_READY_TO_CLOSE__EXPLANATION = "MessageDoc_DOC_NOT_READY_TO_CLOSE__EXPLANATION";

    public static final String MessageDoc_DOC_NOT_READY_TO_CLOSE__PROGRESP = "MessageDoc_DOC_NOT_READY_TO_CLOSE__PROGRESP";

    
    /**
     * Takes two arguments: {0} is the CDATA text and {1} is the terminating string it was found to
     * contain. Swapping their order changes which value appears where in the sentence.
     */
    public static final String MessageDoc_CDATA_BODY_CONTAINS_TERM_STR = "MessageDoc_CDATA_BODY_CONTAINS_TERM_STR";

    public static final String MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__EXPLANATION = "MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__EXPLANATION";

    public static final String MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__PROGRESP = "MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__PROGRESP";

    
    /**
     * Selects the text stating that document {0} needs open elements before body text can be
     * added.
     */
    public static final String MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY = "MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY";

    public static final String MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__EXPLANATION = "MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__EXPLANATION";

    public static final String MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__PROGRESP = "MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__PROGRESP";

    
    /**
     * Selects the text reporting that the element {0} being removed does not match the active one.
     * The doubled apostrophe in the text is how MessageFormat-style formatting emits a single one,
     * so with {0}=x the output begins "L'elemento x".
     */
    public static final String MessageDoc_POPPED_ELEM_DOESNT_MATCH = "MessageDoc_POPPED_ELEM_DOESNT_MATCH";

    public static final String MessageDoc_POPPED_ELEM_DOESNT_MATCH__EXPLANATION = "MessageDoc_POPPED_ELEM_DOESNT_MATCH__EXPLANATION";

    public static final String MessageDoc_POPPED_ELEM_DOESNT_MATCH__PROGRESP = "MessageDoc_POPPED_ELEM_DOESNT_MATCH__PROGRESP";

    
    /**
     * Selects the text stating that the state of document {0} does not allow a start tag to be
     * added.
     */
    public static final String MessageDoc_NOT_START_DOC_STATE = "MessageDoc_NOT_START_DOC_STATE";

    public static final String MessageDoc_NOT_START_DOC_STATE__EXPLANATION = "MessageDoc_NOT_START_DOC_STATE__EXPLANATION";

    public static final String MessageDoc_NOT_START_DOC_STATE__PROGRESP = "MessageDoc_NOT_START_DOC_STATE__PROGRESP";

    
    /**
     * Selects the text that takes {0} and reports that MessageDoc.close() was never called.
     */
    public static final String MessageDoc_DOC_NOT_CLOSED = "MessageDoc_DOC_NOT_CLOSED";

    public static final String MessageDoc_DOC_NOT_CLOSED__EXPLANATION = "MessageDoc_DOC_NOT_CLOSED__EXPLANATION";

    public static final String MessageDoc_DOC_NOT_CLOSED__PROGRESP = "MessageDoc_DOC_NOT_CLOSED__PROGRESP";

    
    /**
     * Selects the text stating that document {0} must be started before output can be taken from
     * it.
     */
    public static final String MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT = "MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT";

    public static final String MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__EXPLANATION = "MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__EXPLANATION";

    public static final String MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__PROGRESP = "MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__PROGRESP";

    
    /**
     * Begins the full-text search report group. The IOException text places the exception detail
     * in {0} and keeps a trailing space after it.
     */
    public static final String ExecuteFulltextSearchReport_IOEXCEPTION = "ExecuteFulltextSearchReport_IOEXCEPTION";

    public static final String ExecuteFulltextSearchReport_IOEXCEPTION__EXPLANATION = "ExecuteFulltextSearchReport_IOEXCEPTION__EXPLANATION";

    public static final String ExecuteFulltextSearchReport_IOEXCEPTION__PROGRESP = "ExecuteFulltextSearchReport_IOEXCEPTION__PROGRESP";

    
    /**
     * Selects the text stating that automatic continuation mode is off, so the web service call to
     * continue the search was not made.
     */
    public static final String ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE = "ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE";

    public static final String ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__EXPLANATION = "ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__EXPLANATION";

    public static final String ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__PROGRESP = "ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__PROGRESP";

    
    /**
     * Selects the text stating that remove() is unsupported for the hit-set web service.
     */
    public static final String ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED = "ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED";

    public static final String ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__EXPLANATION = "ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__EXPLANATION";

    public static final String ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__PROGRESP = "ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__PROGRESP";

    
    /**
     * A test message whose text starts with the "it:" marker. Its explanation entry is the only
     * one in this class that spells out per-language marker values, and its response entry states
     * that no action is needed.
     */
    public static final String GVT_TEST_MSG = "GVT_TEST_MSG";

    public static final String GVT_TEST_MSG__EXPLANATION = "GVT_TEST_MSG__EXPLANATION";

    public static final String GVT_TEST_MSG__PROGRESP = "GVT_TEST_MSG__PROGRESP";

    
    /**
     * The text uses {0} twice, so a single argument fills both places. It also uses doubled
     * apostrophes around 'false' so that the formatted result shows single quotes.
     */
    public static final String ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED = "ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED";

    public static final String ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__EXPLANATION = "ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__EXPLANATION";

    public static final String ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__PROGRESP = "ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__PROGRESP";

    
    /**
     * Takes {0} as the tag that was not found and {1} as the element being parsed when the lookup
     * failed.
     */
    public static final String ExecuteFulltextSearchReport_FINDTAG_ERROR = "ExecuteFulltextSearchReport_FINDTAG_ERROR";

    public static final String ExecuteFulltextSearchReport_FINDTAG_ERROR__EXPLANATION = "ExecuteFulltextSearchReport_FINDTAG_ERROR__EXPLANATION";

    public static final String ExecuteFulltextSearchReport_FINDTAG_ERROR__PROGRESP = "ExecuteFulltextSearchReport_FINDTAG_ERROR__PROGRESP";

    
    /**
     * Each row is a two-element pair of key and text. ListResourceBundle throws
     * NullPointerException for a null key or value when it builds its map. Rows stay grouped in
     * threes per message, and adding a message means adding its three constants above and three
     * rows here.
     */
    private static final Object[][] CONTENTS =
    {
        { ValueEx_INVALID_LENGTH_VALUE,                                          "CRVAP0241E Stringa non valida ''{0}'' per la lunghezza array di un valore proprietà." },
        { ValueEx_INVALID_LENGTH_VALUE__EXPLANATION,                             "" },
        { ValueEx_INVALID_LENGTH_VALUE__PROGRESP,                                "" },

        { ValueEx_INVALID_NUMERIC_VALUE,                                         "CRVAP0242E Stringa non valida ''{0}'' per un valore numerico." },
        { ValueEx_INVALID_NUMERIC_VALUE__EXPLANATION,                            "" },
        { ValueEx_INVALID_NUMERIC_VALUE__PROGRESP,                               "" },

        { ValueEx_NON_TEXT_CHILDREN,                                             "CRVAP0243E Il nodo DOM del valore deve contenere solo figli del nodo di testo" },
        { ValueEx_NON_TEXT_CHILDREN__EXPLANATION,                                "" },
        { ValueEx_NON_TEXT_CHILDREN__PROGRESP,                                   "" },

        { MessageDoc_INTERNAL_ERROR,                                             "CRVAP0244E Errore interno MessageDoc:" },
        { MessageDoc_INTERNAL_ERROR__EXPLANATION,                                "" },
        { MessageDoc_INTERNAL_ERROR__PROGRESP,                                   "" },

        { MessageDoc_DOC_ALREADY_CLOSED,                                         "CRVAP0245E Il documento {0} è stato già chiuso." },
        { MessageDoc_DOC_ALREADY_CLOSED__EXPLANATION,                            "" },
        { MessageDoc_DOC_ALREADY_CLOSED__PROGRESP,                               "" },

        { MessageDoc_UNRECOGNED_DOC_STATE,                                       "CRVAP0246E Il documento {0} è nello stato non riconosciuto." },
        { MessageDoc_UNRECOGNED_DOC_STATE__EXPLANATION,                          "" },
        { MessageDoc_UNRECOGNED_DOC_STATE__PROGRESP,                             "" },

        { MessageDoc_UNCLOSED_ELEMENTS,                                          "CRVAP0247E {0} ci sono uno o più elementi attivi." },
        { MessageDoc_UNCLOSED_ELEMENTS__EXPLANATION,                             "" },
        { MessageDoc_UNCLOSED_ELEMENTS__PROGRESP,                                "" },

        { MessageDoc_DOC_NOT_READY_TO_CLOSE,                                     "CRVAP0248E Il documento {0} non è in stato DOC_CLOSE_PENDING." },
        { MessageDoc_DOC_NOT_READY_TO_CLOSE__EXPLANATION,                        "" },
        { MessageDoc_DOC_NOT_READY_TO_CLOSE__PROGRESP,                           "" },

        { MessageDoc_CDATA_BODY_CONTAINS_TERM_STR,                               "CRVAP0249E Il testo CDATA {0} contiene la stringa di fine, ''{1}''." },
        { MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__EXPLANATION,                  "" },
        { MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__PROGRESP,                     "" },

        { MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY,                              "CRVAP0250E Il documento {0} deve avere gli elementi aperti per aggiungere del testo." },
        { MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__EXPLANATION,                 "" },
        { MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__PROGRESP,                    "" },

        { MessageDoc_POPPED_ELEM_DOESNT_MATCH,                                   "CRVAP0251E L''elemento {0} visualizzato non corrisponde a quello attivo." },
        { MessageDoc_POPPED_ELEM_DOESNT_MATCH__EXPLANATION,                      "" },
        { MessageDoc_POPPED_ELEM_DOESNT_MATCH__PROGRESP,                         "" },

        { MessageDoc_NOT_START_DOC_STATE,                                        "CRVAP0252E Lo stato del documento {0} non consente l''aggiunta di un tag di inizio." },
        { MessageDoc_NOT_START_DOC_STATE__EXPLANATION,                           "" },
        { MessageDoc_NOT_START_DOC_STATE__PROGRESP,                              "" },

        { MessageDoc_DOC_NOT_CLOSED,                                             "CRVAP0253E {0} MessageDoc.close() non è stato richiamato." },
        { MessageDoc_DOC_NOT_CLOSED__EXPLANATION,                                "" },
        { MessageDoc_DOC_NOT_CLOSED__PROGRESP,                                   "" },

        { MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT,                                 "CRVAP0254E Il documento {0} deve essere avviato per ottenere l''output." },
        { MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__EXPLANATION,                    "" },
        { MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__PROGRESP,                       "" },

        { ExecuteFulltextSearchReport_IOEXCEPTION,                               "CRVAP0378E IOException: {0} " },
        { ExecuteFulltextSearchReport_IOEXCEPTION__EXPLANATION,                  "" },
        { ExecuteFulltextSearchReport_IOEXCEPTION__PROGRESP,                     "" },

        { ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE,                       "CRVAP0379E Non è in modalità di continuità get automatica quindi non ha effettuato la chiamata al servizio web per continuare la ricerca" },
        { ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__EXPLANATION,          "" },
        { ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__PROGRESP,             "" },

        { ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED,                      "CRVAP0380E Il metodo remove() non è supportato per i servizi web CqHitSet." },
        { ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__EXPLANATION,         "" },
        { ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__PROGRESP,            "" },

        { GVT_TEST_MSG,                                                          "CRVAP0376I it: Questo è un messaggio di prova GVT tradotto utilizzato solo per testare la globalizzazione." },
        { GVT_TEST_MSG__EXPLANATION,                                             "Questo messaggio viene utilizzato solo per testare le funzionalità di globalizzazione del prodotto. Traduttori: oltre a tradurre il testo del messaggio, modificate i primi tre caratteri del testo del messaggio nel codice della lingua (in U.S. English) del paese per cui si traduce, :\n-Tedesco: cambiare 'en:' in 'de:'\n-Spagnolo: cambiare 'en:' in 'es:'\n-Francese: cambiare 'en:' in 'fr:'\n-Italiano: cambiare 'en:' in 'it:'\n-Giapponese: cambiare 'en:' in 'ja:'\n-Coreano: cambiare 'en:' in 'ko:'\n-Brasiliano/portoghese: cambiare 'en:' in 'pt_BR:'\n-Cinese: cambiare 'en:' in 'zh:'\n-Cinese/Hong Kong: cambiare 'en:' in 'zh_HK:'\n-Cinese/Taiwan: cambiare 'en:' in 'zh_TW:'" },
        { GVT_TEST_MSG__PROGRESP,                                                "Non sono necessarie azioni; questo è un messaggio solo per uso interno." },

        { ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED,                  "CRVAP0396E È stato individuato un possibile errore di impostazione nella configurazione della ricerca testo completo CQ. Contattare l''amministratore CQ e riferire di questo messaggio.\n\nSono stati trovati risultati per CQEntity {0}, ma non sono presenti campi da visualizzare. Controllare il file XML delle proprietà della ricerca CQ. Non sono presenti campi di visualizzazione per CQEntity {0} o l''indice per tale entità è stato impostato su ''false'' senza rimuoverlo dall''indice di ricerca testo completo per questo database." },
        { ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__EXPLANATION,     "Questo messaggio viene restituito dall'API CM durante l'esecuzione della ricerca testo completo CQ, se vengono trovati dei record e il file XML delle proprietà di ricerca CQ non dispone di alcun campo di visualizzazione definito per il tipo di record oppure se l'indicizzazione per quel tipo di record è stata disattivata dopo la creazione dell'indice per il database." },
        { ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__PROGRESP,        "Modificare il file XML delle proprietà di ricerca CQ per specificare almeno un campo come campo di visualizzazione per il tipo di record. Quindi eseguire il comando \"installutil setmasterpropertyfromfile\" per applicare le modifiche al database utente CQ. Se per il tipo di record è stata disattivata l'indicizzazione, ricreare l'indice per il database." },

        { ExecuteFulltextSearchReport_FINDTAG_ERROR,                             "CRVAP0398E Trovata incoerenza durante l''analisi dei risultati della ricerca. Tag {0} non trovato durante l''analisi dell''elemento {1}." },
        { ExecuteFulltextSearchReport_FINDTAG_ERROR__EXPLANATION,                "Questo messaggio viene restituito dall'API CM durante l'esecuzione della ricerca testo completo CQ, se si è verificato inaspettatamente un errore di analisi durante la gestione dei risultati della ricerca." },
        { ExecuteFulltextSearchReport_FINDTAG_ERROR__PROGRESP,                   "Notificare il problema al supporto e chiedere assistenza." }

    };



    

    /**
     * ListResourceBundle calls this lazily, on the first key lookup or key enumeration, and builds
     * its internal map once from the result. Later lookups do not call it again.
     */
    public Object[][] getContents()
    {
        // Returns the shared static array itself rather than a copy, so callers must not change
        // its rows. Any change would also alter what later bundle instances load.
        return CONTENTS;
    }



}
