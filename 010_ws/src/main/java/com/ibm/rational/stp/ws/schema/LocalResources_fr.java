/*
 * Supplies the French texts for a set of error and test messages, keyed by string constants,
 * through the standard ListResourceBundle lookup. Each public key constant holds its own name as
 * its value, so code can pass the constant straight to getString. The keys come in groups of
 * three: a main message, a matching __EXPLANATION key and a matching __PROGRESP key. getContents
 * hands the static CONTENTS table to the ResourceBundle machinery, which pairs each key with the
 * text on its row. Message texts with {n} placeholders are written as MessageFormat patterns.
 */
package com.ibm.rational.stp.ws.schema;

import java.util.ListResourceBundle;

/**
 * The _fr suffix on the class name is what lets ResourceBundle.getBundle pick this class for a
 * French locale when given the base name without the suffix in this package. Keys not found here
 * are looked up in the parent bundle, if getBundle linked one.
 */
public class LocalResources_fr extends ListResourceBundle{

    /**
     * Held only as a public constant: it is not a row in CONTENTS, so no bundle lookup ever
     * returns it. The accented letters are written as Unicode escapes, as in the rest of the file,
     * which keeps the source readable in any file encoding.
     */
    public static final String COPYRIGHT
    = "IBM Confidential OCO Source Materials " +
    "Rational ClearCase " +
    "(C) Copyright IBM Corp. 2007, 2009. " +
    "All Rights Reserved. " +
    "Le code source de ce logiciel n'est ni publi\u00e9 ni priv\u00e9, en aucune mani\u00e8re, de son "  +
    "secret commercial et cela ind\u00e9pendamment de ce qui a \u00e9t\u00e9 d\u00e9pos\u00e9 au bureau du "  +
    "Copyright des \u00c9tats-Unis.";

    /**
     * Matches the fully qualified name of this class, which is the name getBundle resolves for a
     * French locale.
     */
    public static final String CLASS_NAME               = "com.ibm.rational.stp.ws.schema.LocalResources_fr";
    /**
     * The main text for this key has one placeholder, {0}, for the rejected string. Because it is
     * wrapped in doubled quotes, MessageFormat prints single quotes around it: formatting with
     * argument "x7" gives ... non valide 'x7' pour ..., and the '' in d''une also prints as one
     * apostrophe.
     */
    public static final String ValueEx_INVALID_LENGTH_VALUE                = "ValueEx_INVALID_LENGTH_VALUE";
    public static final String ValueEx_INVALID_LENGTH_VALUE__EXPLANATION   = "ValueEx_INVALID_LENGTH_VALUE__EXPLANATION";
    public static final String ValueEx_INVALID_LENGTH_VALUE__PROGRESP      = "ValueEx_INVALID_LENGTH_VALUE__PROGRESP";
    /**
     * Same pattern as the length message: one quoted {0} placeholder for the string that failed to
     * parse as a number, with empty explanation and response texts.
     */
    public static final String ValueEx_INVALID_NUMERIC_VALUE               = "ValueEx_INVALID_NUMERIC_VALUE";
    public static final String ValueEx_INVALID_NUMERIC_VALUE__EXPLANATION  = "ValueEx_INVALID_NUMERIC_VALUE__EXPLANATION";
    public static final String ValueEx_INVALID_NUMERIC_VALUE__PROGRESP     = "ValueEx_INVALID_NUMERIC_VALUE__PROGRESP";
    /**
     * This text has no placeholder, so it reads the same whether or not it is passed through
     * MessageFormat.
     */
    public static final String ValueEx_NON_TEXT_CHILDREN                   = "ValueEx_NON_TEXT_CHILDREN";
    public static final String ValueEx_NON_TEXT_CHILDREN__EXPLANATION      = "ValueEx_NON_TEXT_CHILDREN__EXPLANATION";
    public static final String ValueEx_NON_TEXT_CHILDREN__PROGRESP         = "ValueEx_NON_TEXT_CHILDREN__PROGRESP";
    /**
     * The main text has no placeholder and ends with a colon; nothing in this table adds text
     * after that colon.
     */
    public static final String MessageDoc_INTERNAL_ERROR                   = "MessageDoc_INTERNAL_ERROR";
    public static final String MessageDoc_INTERNAL_ERROR__EXPLANATION      = "MessageDoc_INTERNAL_ERROR__EXPLANATION";
    public static final String MessageDoc_INTERNAL_ERROR__PROGRESP         = "MessageDoc_INTERNAL_ERROR__PROGRESP";
    /**
     * From here to the close-related keys, each main text takes the document as {0}, so one
     * argument fills the slot; its explanation and response texts are empty strings.
     */
    public static final String MessageDoc_DOC_ALREADY_CLOSED               = "MessageDoc_DOC_ALREADY_CLOSED";
    public static final String MessageDoc_DOC_ALREADY_CLOSED__EXPLANATION  = "MessageDoc_DOC_ALREADY_CLOSED__EXPLANATION";
    public static final String MessageDoc_DOC_ALREADY_CLOSED__PROGRESP     = "MessageDoc_DOC_ALREADY_CLOSED__PROGRESP";
    /**
     * Key names here are used exactly as spelled; a lookup with any other spelling would miss this
     * row and fall back to the parent bundle or fail.
     */
    public static final String MessageDoc_UNRECOGNED_DOC_STATE             = "MessageDoc_UNRECOGNED_DOC_STATE";
    public static final String MessageDoc_UNRECOGNED_DOC_STATE__EXPLANATION = "MessageDoc_UNRECOGNED_DOC_STATE__EXPLANATION";
    public static final String MessageDoc_UNRECOGNED_DOC_STATE__PROGRESP   = "MessageDoc_UNRECOGNED_DOC_STATE__PROGRESP";
    /**
     * Here {0} opens the sentence rather than naming "le document" as in its neighbours, so the
     * caller's argument stands alone at the start of the text.
     */
    public static final String MessageDoc_UNCLOSED_ELEMENTS                = "MessageDoc_UNCLOSED_ELEMENTS";
    public static final String MessageDoc_UNCLOSED_ELEMENTS__EXPLANATION   = "MessageDoc_UNCLOSED_ELEMENTS__EXPLANATION";
    public static final String MessageDoc_UNCLOSED_ELEMENTS__PROGRESP      = "MessageDoc_UNCLOSED_ELEMENTS__PROGRESP";
    /**
     * The state name DOC_CLOSE_PENDING is written literally inside the French text, not as a
     * placeholder, so it appears unchanged whatever argument is passed.
     */
    public static final String MessageDoc_DOC_NOT_READY_TO_CLOSE           = "MessageDoc_DOC_NOT_READY_TO_CLOSE";
    public static final String MessageDoc_DOC_NOT_READY_TO_CLOSE__EXPLANATION = "MessageDoc_DOC_NOT_READY_TO_CLOSE__EXPLANATION";
    public static final String MessageDoc_DOC_NOT_READY_TO_CLOSE__PROGRESP = "MessageDoc_DOC_NOT_READY_TO_CLOSE__PROGRESP";
    /**
     * Only message in the document group with two placeholders: {0} for the CDATA text and {1},
     * quoted with doubled quotes, for the terminator string found in it. Arguments must be passed
     * in that order.
     */
    public static final String MessageDoc_CDATA_BODY_CONTAINS_TERM_STR     = "MessageDoc_CDATA_BODY_CONTAINS_TERM_STR";
    public static final String MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__EXPLANATION = "MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__EXPLANATION";
    public static final String MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__PROGRESP = "MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__PROGRESP";
    /**
     * Another single {0} document message; the '' in d''élément prints as one apostrophe once
     * formatted.
     */
    public static final String MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY    = "MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY";
    public static final String MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__EXPLANATION = "MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__EXPLANATION";
    public static final String MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__PROGRESP = "MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__PROGRESP";
    /**
     * {0} names the element that was taken off; the text states it does not match the currently
     * active one.
     */
    public static final String MessageDoc_POPPED_ELEM_DOESNT_MATCH         = "MessageDoc_POPPED_ELEM_DOESNT_MATCH";
    public static final String MessageDoc_POPPED_ELEM_DOESNT_MATCH__EXPLANATION = "MessageDoc_POPPED_ELEM_DOESNT_MATCH__EXPLANATION";
    public static final String MessageDoc_POPPED_ELEM_DOESNT_MATCH__PROGRESP = "MessageDoc_POPPED_ELEM_DOESNT_MATCH__PROGRESP";
    /**
     * {0} here is the document state, not the document, so the caller's argument is expected to
     * describe that state.
     */
    public static final String MessageDoc_NOT_START_DOC_STATE              = "MessageDoc_NOT_START_DOC_STATE";
    public static final String MessageDoc_NOT_START_DOC_STATE__EXPLANATION = "MessageDoc_NOT_START_DOC_STATE__EXPLANATION";
    public static final String MessageDoc_NOT_START_DOC_STATE__PROGRESP    = "MessageDoc_NOT_START_DOC_STATE__PROGRESP";
    /**
     * The method name MessageDoc.close() is literal text in this message; {0} comes before it at
     * the start of the sentence.
     */
    public static final String MessageDoc_DOC_NOT_CLOSED                   = "MessageDoc_DOC_NOT_CLOSED";
    public static final String MessageDoc_DOC_NOT_CLOSED__EXPLANATION      = "MessageDoc_DOC_NOT_CLOSED__EXPLANATION";
    public static final String MessageDoc_DOC_NOT_CLOSED__PROGRESP         = "MessageDoc_DOC_NOT_CLOSED__PROGRESP";
    /**
     * Last of the document messages; like the rest, its explanation and response rows hold empty
     * strings.
     */
    public static final String MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT       = "MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT";
    public static final String MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__EXPLANATION = "MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__EXPLANATION";
    public static final String MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__PROGRESP = "MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__PROGRESP";
    /**
     * The formatted text ends with a space after {0}, since the pattern itself has a trailing
     * blank before the closing quote.
     */
    public static final String ExecuteFulltextSearchReport_IOEXCEPTION     = "ExecuteFulltextSearchReport_IOEXCEPTION";
    public static final String ExecuteFulltextSearchReport_IOEXCEPTION__EXPLANATION = "ExecuteFulltextSearchReport_IOEXCEPTION__EXPLANATION";
    public static final String ExecuteFulltextSearchReport_IOEXCEPTION__PROGRESP = "ExecuteFulltextSearchReport_IOEXCEPTION__PROGRESP";
    /**
     * No placeholders; the text is complete as written.
     */
    public static final String ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE = "ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE";
    public static final String ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__EXPLANATION = "ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__EXPLANATION";
    public static final String ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__PROGRESP = "ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__PROGRESP";
    /**
     * The method and type names remove() and CqHitSet are literal text; the main row is the only
     * non-empty one of its three.
     */
    public static final String ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED = "ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED";
    public static final String ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__EXPLANATION = "ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__EXPLANATION";
    public static final String ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__PROGRESP = "ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__PROGRESP";
    /**
     * GVT_TEST_MSG, NO_DISPLAY_FIELD_DEFINED and FINDTAG_ERROR are the only three groups whose
     * __EXPLANATION and __PROGRESP rows hold real text; the other seventeen groups map those keys
     * to empty strings. The main GVT text begins with a "fr:" tag, as its own explanation text
     * asks each translation to do.
     */
    public static final String GVT_TEST_MSG                                = "GVT_TEST_MSG";
    public static final String GVT_TEST_MSG__EXPLANATION                   = "GVT_TEST_MSG__EXPLANATION";
    public static final String GVT_TEST_MSG__PROGRESP                      = "GVT_TEST_MSG__PROGRESP";
    /**
     * The main text uses {0} twice; MessageFormat puts the same argument in both places. The \n\n
     * inside it makes a blank line between the short notice and the detailed paragraph.
     */
    public static final String ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED = "ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED";
    public static final String ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__EXPLANATION = "ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__EXPLANATION";
    public static final String ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__PROGRESP = "ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__PROGRESP";
    /**
     * Two placeholders: {0} is the tag that was not found and {1} the element being parsed, so
     * arguments go in that order.
     */
    public static final String ExecuteFulltextSearchReport_FINDTAG_ERROR   = "ExecuteFulltextSearchReport_FINDTAG_ERROR";
    public static final String ExecuteFulltextSearchReport_FINDTAG_ERROR__EXPLANATION = "ExecuteFulltextSearchReport_FINDTAG_ERROR__EXPLANATION";
    public static final String ExecuteFulltextSearchReport_FINDTAG_ERROR__PROGRESP = "ExecuteFulltextSearchReport_FINDTAG_ERROR__PROGRESP";

    /**
     * ListResourceBundle calls this when the first key is looked up and copies each row into its
     * own map keyed by the row's first element, so later lookups do not go through this method.
     */
    @Override
    public Object[][] getContents() {
        // Returns the static array itself, not a copy, so every call hands back the same object.
        return CONTENTS;
    }

    /**
     * Each row is a {key, text} pair; row order does not matter for lookup, but if a key appeared
     * twice the later row would replace the earlier one while the map is built, and a null key or
     * text would make that build throw NullPointerException. Empty-string texts are real entries,
     * so getString returns "" for them instead of trying the parent bundle or throwing
     * MissingResourceException. In texts with placeholders a literal apostrophe is written ''
     * because a single ' starts a quoted run in MessageFormat, while texts without placeholders
     * use plain ' and \" for quotes.
     */
    private static final Object[][] CONTENTS = {
        {ValueEx_INVALID_LENGTH_VALUE,
        "CRVAP0241E Cha\u00eene non valide ''{0}'' pour la longueur de tableau d''une valeur de propri\u00e9t\u00e9."},
        {ValueEx_INVALID_LENGTH_VALUE__EXPLANATION, ""},
        {ValueEx_INVALID_LENGTH_VALUE__PROGRESP, ""},
        {ValueEx_INVALID_NUMERIC_VALUE,
        "CRVAP0242E Cha\u00eene non valide ''{0}'' pour une valeur en chiffres."},
        {ValueEx_INVALID_NUMERIC_VALUE__EXPLANATION, ""},
        {ValueEx_INVALID_NUMERIC_VALUE__PROGRESP, ""},
        {ValueEx_NON_TEXT_CHILDREN,
        "CRVAP0243E La valeur du noeud DOM ne doit avoir que des des noeuds texte comme enfants"},
        {ValueEx_NON_TEXT_CHILDREN__EXPLANATION, ""},
        {ValueEx_NON_TEXT_CHILDREN__PROGRESP, ""},
        {MessageDoc_INTERNAL_ERROR,
        "CRVAP0244E Erreur interne MessageDoc :"},
        {MessageDoc_INTERNAL_ERROR__EXPLANATION, ""},
        {MessageDoc_INTERNAL_ERROR__PROGRESP, ""},
        {MessageDoc_DOC_ALREADY_CLOSED,
       "CRVAP0245E Le document {0} \u00e9tait d\u00e9j\u00e0 ferm\u00e9."},
        {MessageDoc_DOC_ALREADY_CLOSED__EXPLANATION, ""},
        {MessageDoc_DOC_ALREADY_CLOSED__PROGRESP, ""},
        {MessageDoc_UNRECOGNED_DOC_STATE,
        "CRVAP0246E Le document {0} se trouve \u00e0 un \u00e9tat non reconnu."},
        {MessageDoc_UNRECOGNED_DOC_STATE__EXPLANATION, ""},
        {MessageDoc_UNRECOGNED_DOC_STATE__PROGRESP, ""},
        {MessageDoc_UNCLOSED_ELEMENTS,
        "CRVAP0247E {0} il existe un ou plusieurs \u00e9l\u00e9ments ins\u00e9r\u00e9s actifs."},
        {MessageDoc_UNCLOSED_ELEMENTS__EXPLANATION, ""},
        {MessageDoc_UNCLOSED_ELEMENTS__PROGRESP, ""},
        {MessageDoc_DOC_NOT_READY_TO_CLOSE,
        "CRVAP0248E Le document {0} ne se trouve pas \u00e0 l''\u00e9tat DOC_CLOSE_PENDING."},
        {MessageDoc_DOC_NOT_READY_TO_CLOSE__EXPLANATION, ""},
        {MessageDoc_DOC_NOT_READY_TO_CLOSE__PROGRESP, ""},
        {MessageDoc_CDATA_BODY_CONTAINS_TERM_STR,
        "CRVAP0249E Le texte CDATA {0} contient une cha\u00eene de fin, ''{1}''."},
        {MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__EXPLANATION, ""},
        {MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__PROGRESP, ""},
        {MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY,
        "CRVAP0250E Le document {0} doit comporter des \u00e9l\u00e9ments ouverts pour ajouter un corps de texte d''\u00e9l\u00e9ment."},
        {MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__EXPLANATION, ""},
        {MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__PROGRESP, ""},
        {MessageDoc_POPPED_ELEM_DOESNT_MATCH,
        "CRVAP0251E L''\u00e9l\u00e9ment {0} affich\u00e9 ne correspond pas \u00e0 l''\u00e9l\u00e9ment actif."},
        {MessageDoc_POPPED_ELEM_DOESNT_MATCH__EXPLANATION, ""},
        {MessageDoc_POPPED_ELEM_DOESNT_MATCH__PROGRESP, ""},
        {MessageDoc_NOT_START_DOC_STATE,
        "CRVAP0252E L''\u00e9tat de document {0} interdit l''ajout d''une balise de d\u00e9but."},
        {MessageDoc_NOT_START_DOC_STATE__EXPLANATION, ""},
        {MessageDoc_NOT_START_DOC_STATE__PROGRESP, ""},
        {MessageDoc_DOC_NOT_CLOSED,
        "CRVAP0253E {0} MessageDoc.close() n''a pas \u00e9t\u00e9 appel\u00e9."},
        {MessageDoc_DOC_NOT_CLOSED__EXPLANATION, ""},
        {MessageDoc_DOC_NOT_CLOSED__PROGRESP, ""},
        {MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT,
        "CRVAP0254E Le document {0} doit \u00eatre lanc\u00e9 pour obtenir une sortie."},
        {MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__EXPLANATION, ""},
        {MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__PROGRESP, ""},
       {ExecuteFulltextSearchReport_IOEXCEPTION,
        "CRVAP0378E Exception d''E-S : {0} "},
        {ExecuteFulltextSearchReport_IOEXCEPTION__EXPLANATION, ""},
        {ExecuteFulltextSearchReport_IOEXCEPTION__PROGRESP, ""},
        {ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE,
        "CRVAP0379E Quitt\u00e9 le mode auto-get donc aucun service web n''a \u00e9t\u00e9 appel\u00e9 pour poursuivre la recherche"},
        {ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__EXPLANATION, ""},
        {ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__PROGRESP, ""},
        {ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED,
        "CRVAP0380E La m\u00e9thode remove() n''est pas prise en charge pour les services web CqHitSet."},
        {ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__EXPLANATION, ""},
        {ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__PROGRESP, ""},
        {GVT_TEST_MSG,
        "CRVAP0376I fr: Ce message traduit de GVT ne sert qu''aux tests de globalisation."},
        {GVT_TEST_MSG__EXPLANATION,
        "Ce message sert uniquement \u00e0 tester les capacit\u00e9s de globalisation du produit. Traducteurs : outre la traduction du texte du message, merci de modifier, comme suit, les 3 premiers caract\u00e8res du message pour qu'ils refl\u00e8tent le code de langue (en anglais am\u00e9ricain) du pays pour lequel vous traduisez :\n-allemand : changez 'en:' en 'de:'\n-espagnol : changez 'en:' en 'es:'\n-fran\u00e7ais : changez 'en:' en 'fr:'\n-italien : changez 'en:' en 'it:'\n-japonais : changez 'en:' en 'ja:'\n-cor\u00e9en : changez 'en:' en 'ko:'\n-portugais du Br\u00e9sil : changez 'en:' en 'pt_BR:'\n-chinois : changez 'en:' en 'zh:'\n-chinois de Hong Kong : changez 'en:' en 'zh_HK:'\n-chinois de Ta\u00efwan : changez 'en:' en 'zh_TW:'"},
        {GVT_TEST_MSG__PROGRESP, "Aucune action requise ; message \u00e0 usage interne."},
        {ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED,
        "CRVAP0396E Une erreur \u00e9ventuelle a \u00e9t\u00e9 d\u00e9tect\u00e9e au niveau de la configuration de la recherche en texte int\u00e9gral CQ. Contactez votre administrateur CQ et transmettez-lui ce message.\n\nDes r\u00e9sultats ont \u00e9t\u00e9 trouv\u00e9s pour l''entit\u00e9 CQEntity {0}, mais aucune zone ne peut \u00eatre affich\u00e9e. V\u00e9rifiez le fichier XML des propri\u00e9t\u00e9s de recherche CQ. Il n''existe aucune zone d''affichage pour l''entit\u00e9 CQEntity {0} ou l''index de cette entit\u00e9 a \u00e9t\u00e9 d\u00e9fini sur ''false'' sans avoir \u00e9t\u00e9 supprim\u00e9 de l''index de recherche en texte int\u00e9gral de cette base de donn\u00e9es."},
        {ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__EXPLANATION,
        "Ce message est renvoy\u00e9 par l'API CM lors de l'ex\u00e9cution d'une recherche en texte int\u00e9gral CQ, si des enregistrements ont \u00e9t\u00e9 trouv\u00e9s et que le fichier XML des propri\u00e9t\u00e9s de recherche CQ ne contient aucune zone d'affichage d\u00e9finie pour ce type d'enregistrement ou si l'indexation pour ce type d'enregistrement a \u00e9t\u00e9 d\u00e9sactiv\u00e9e apr\u00e8s la g\u00e9n\u00e9ration de l'index pour la base de donn\u00e9es."},
        {ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__PROGRESP,
        "Modifiez le fichier XML des propri\u00e9t\u00e9s de recherche CQ pour sp\u00e9cifier au moins une zone en tant que zone d'affichage pour ce type d'enregistrement. Ensuite, ex\u00e9cutez la commande \"installutil setmasterpropertyfromfile\" pour appliquer ces changements \u00e0 la base de donn\u00e9es utilisateur CQ. Si l'indexation pour ce type d'enregistrement a \u00e9t\u00e9 d\u00e9sactiv\u00e9e, re-g\u00e9n\u00e9rez l'index de la base de donn\u00e9es."},
        {ExecuteFulltextSearchReport_FINDTAG_ERROR,
        "CRVAP0398E Incoh\u00e9rence d\u00e9tect\u00e9e lors de l''analyse syntaxique des r\u00e9sultats de la recherche. Balise {0} introuvable lors de l''analyse syntaxique de l''\u00e9l\u00e9ment {1}."},
        {ExecuteFulltextSearchReport_FINDTAG_ERROR__EXPLANATION,
        "Ce message est renvoy\u00e9 par l'API CM lors de l'ex\u00e9cution CQ d'une recherche en texte int\u00e9gral CQ, en cas d'erreur d'analyse inattendue lors du traitement des r\u00e9sultats de la recherche."},
        {ExecuteFulltextSearchReport_FINDTAG_ERROR__PROGRESP, "Signalez le probl\u00e8me au support et demandez une assistance."}
    };

}
