/*
 * Holds the localized text for the web-service schema layer's error messages, plus one
 * globalization test message, as a java.util.ListResourceBundle. Each message has three public
 * String keys: a base text, an __EXPLANATION companion and a __PROGRESP companion, and each key
 * constant holds its own name as its value. The private CONTENTS table pairs every key with its
 * text, and getContents hands that table to ListResourceBundle. Lookups by key then go through the
 * inherited getString or getObject. Base texts carry placeholders such as {0} in
 * java.text.MessageFormat syntax, so callers supply the arguments when they format them.
 */
package com.ibm.rational.stp.ws.schema;

import java.util.ListResourceBundle;

/**
 * Because this class extends ListResourceBundle, it only has to supply getContents. The base class
 * builds its key map from that array on the first lookup, and it throws MissingResourceException
 * for any key that has no row in CONTENTS.
 */
public class LocalResources extends ListResourceBundle
{
    /**
     * This text is not a key in CONTENTS, so no bundle lookup can return it; it is reachable only
     * as this static field.
     */
    public static final String COPYRIGHT = 
        "IBM Confidential OCO Source Materials Rational ClearCase " +
        "(C) Copyright IBM Corp. 2007, 2009. All Rights Reserved. " +
        "The source code for this program is not published or otherwise divested " +
        "of its trade secrets, irrespective of what has been " +
        "deposited with the U.S. Copyright Office.";

    /**
     * The value equals this class's fully qualified name, which is the form
     * ResourceBundle.getBundle accepts as a base name.
     */
    public static final String
        CLASS_NAME = "com.ibm.rational.stp.ws.schema.LocalResources";

    /**
     * The text wraps {0} in doubled apostrophes, which MessageFormat renders as single quotes.
     * Formatting with the argument x2 therefore yields Invalid string 'x2' for a property value
     * array length, after the message identifier.
     */
    public static final String ValueEx_INVALID_LENGTH_VALUE =
        "ValueEx_INVALID_LENGTH_VALUE";
    /**
     * Each __EXPLANATION key is the base key string with that suffix appended, so it can be built
     * from the base key by concatenation. It still needs its own row in CONTENTS, or the lookup
     * throws.
     */
    public static final String ValueEx_INVALID_LENGTH_VALUE__EXPLANATION =
        "ValueEx_INVALID_LENGTH_VALUE__EXPLANATION";
    public static final String ValueEx_INVALID_LENGTH_VALUE__PROGRESP =
        "ValueEx_INVALID_LENGTH_VALUE__PROGRESP";

    /**
     * The quoting matches the length message above, so the rejected input appears in single quotes
     * in the formatted text.
     */
    public static final String ValueEx_INVALID_NUMERIC_VALUE =
        "ValueEx_INVALID_NUMERIC_VALUE";
    public static final String ValueEx_INVALID_NUMERIC_VALUE__EXPLANATION =
        "ValueEx_INVALID_NUMERIC_VALUE__EXPLANATION";
    public static final String ValueEx_INVALID_NUMERIC_VALUE__PROGRESP =
        "ValueEx_INVALID_NUMERIC_VALUE__PROGRESP";

    /**
     * The text has no placeholder, so MessageFormat ignores any arguments a caller passes and the
     * output never varies.
     */
    public static final String ValueEx_NON_TEXT_CHILDREN =
        "ValueEx_NON_TEXT_CHILDREN";
    public static final String ValueEx_NON_TEXT_CHILDREN__EXPLANATION =
        "ValueEx_NON_TEXT_CHILDREN__EXPLANATION";
    public static final String ValueEx_NON_TEXT_CHILDREN__PROGRESP =
        "ValueEx_NON_TEXT_CHILDREN__PROGRESP";

    /**
     * The text has no placeholder and ends with a colon, so formatting it alone produces only the
     * header with nothing after the colon.
     */
    public static final String MessageDoc_INTERNAL_ERROR =
        "MessageDoc_INTERNAL_ERROR";
    public static final String MessageDoc_INTERNAL_ERROR__EXPLANATION =
        "MessageDoc_INTERNAL_ERROR__EXPLANATION";
    public static final String MessageDoc_INTERNAL_ERROR__PROGRESP =
        "MessageDoc_INTERNAL_ERROR__PROGRESP";

    /**
     * From here through DOC_NOT_STARTED_FOR_OUTPUT, each MessageDoc text places {0} at the start
     * of the sentence, except NOT_START_DOC_STATE, where it sits after The. The first argument is
     * spliced in verbatim; for example, Req gives Req document had already been closed.
     */
    public static final String MessageDoc_DOC_ALREADY_CLOSED =
        "MessageDoc_DOC_ALREADY_CLOSED";
    public static final String MessageDoc_DOC_ALREADY_CLOSED__EXPLANATION =
        "MessageDoc_DOC_ALREADY_CLOSED__EXPLANATION";
    public static final String MessageDoc_DOC_ALREADY_CLOSED__PROGRESP =
        "MessageDoc_DOC_ALREADY_CLOSED__PROGRESP";

    /**
     * The key string must match this constant, and the CONTENTS row must use this constant. If any
     * of the three is renamed without the others, the lookup throws MissingResourceException.
     */
    public static final String MessageDoc_UNRECOGNED_DOC_STATE =
        "MessageDoc_UNRECOGNED_DOC_STATE";
    public static final String MessageDoc_UNRECOGNED_DOC_STATE__EXPLANATION =
        "MessageDoc_UNRECOGNED_DOC_STATE__EXPLANATION";
    public static final String MessageDoc_UNRECOGNED_DOC_STATE__PROGRESP =
        "MessageDoc_UNRECOGNED_DOC_STATE__PROGRESP";

    public static final String MessageDoc_UNCLOSED_ELEMENTS =
        "MessageDoc_UNCLOSED_ELEMENTS";
    public static final String MessageDoc_UNCLOSED_ELEMENTS__EXPLANATION =
        "MessageDoc_UNCLOSED_ELEMENTS__EXPLANATION";
    public static final String MessageDoc_UNCLOSED_ELEMENTS__PROGRESP =
        "MessageDoc_UNCLOSED_ELEMENTS__PROGRESP";

    /**
     * DOC_CLOSE_PENDING appears only as literal words inside the text here; it is not tied to any
     * constant.
     */
    public static final String MessageDoc_DOC_NOT_READY_TO_CLOSE =
        "MessageDoc_DOC_NOT_READY_TO_CLOSE";
    public static final String MessageDoc_DOC_NOT_READY_TO_CLOSE__EXPLANATION =
        "MessageDoc_DOC_NOT_READY_TO_CLOSE__EXPLANATION";
    public static final String MessageDoc_DOC_NOT_READY_TO_CLOSE__PROGRESP =
        "MessageDoc_DOC_NOT_READY_TO_CLOSE__PROGRESP";

    /**
     * This is one of two messages that take two arguments: {0} opens the sentence and {1} sits
     * inside doubled apostrophes. For example, Req and end produce Req CDATA text contains
     * termination string, 'end'.
     */
    public static final String MessageDoc_CDATA_BODY_CONTAINS_TERM_STR =
        "MessageDoc_CDATA_BODY_CONTAINS_TERM_STR";
    public static final String MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__EXPLANATION =
        "MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__EXPLANATION";
    public static final String MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__PROGRESP =
        "MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__PROGRESP";

    /**
     * This message takes only {0}, the same argument position used by the other MessageDoc
     * messages.
     */
    public static final String MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY =
        "MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY";
    public static final String MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__EXPLANATION =
        "MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__EXPLANATION";
    public static final String MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__PROGRESP =
        "MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__PROGRESP";

    public static final String MessageDoc_POPPED_ELEM_DOESNT_MATCH =
        "MessageDoc_POPPED_ELEM_DOESNT_MATCH";
    public static final String MessageDoc_POPPED_ELEM_DOESNT_MATCH__EXPLANATION =
        "MessageDoc_POPPED_ELEM_DOESNT_MATCH__EXPLANATION";
    public static final String MessageDoc_POPPED_ELEM_DOESNT_MATCH__PROGRESP =
        "MessageDoc_POPPED_ELEM_DOESNT_MATCH__PROGRESP";

    /**
     * Here {0} falls mid-sentence, so the argument reads as a qualifier of the word document.
     */
    public static final String MessageDoc_NOT_START_DOC_STATE =
        "MessageDoc_NOT_START_DOC_STATE";
    public static final String MessageDoc_NOT_START_DOC_STATE__EXPLANATION =
        "MessageDoc_NOT_START_DOC_STATE__EXPLANATION";
    public static final String MessageDoc_NOT_START_DOC_STATE__PROGRESP =
        "MessageDoc_NOT_START_DOC_STATE__PROGRESP";

    /**
     * MessageDoc.close() in this text is plain text; MessageFormat leaves its parentheses
     * untouched because only apostrophes and braces are special.
     */
    public static final String MessageDoc_DOC_NOT_CLOSED =
        "MessageDoc_DOC_NOT_CLOSED";
    public static final String MessageDoc_DOC_NOT_CLOSED__EXPLANATION =
        "MessageDoc_DOC_NOT_CLOSED__EXPLANATION";
    public static final String MessageDoc_DOC_NOT_CLOSED__PROGRESP =
        "MessageDoc_DOC_NOT_CLOSED__PROGRESP";

    public static final String MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT =
        "MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT";
    public static final String MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__EXPLANATION =
        "MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__EXPLANATION";
    public static final String MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__PROGRESP =
        "MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__PROGRESP";

    /**
     * The text ends with a space after {0}, so the formatted message keeps that trailing space.
     */
    public static final String ExecuteFulltextSearchReport_IOEXCEPTION =
        "ExecuteFulltextSearchReport_IOEXCEPTION";
    public static final String ExecuteFulltextSearchReport_IOEXCEPTION__EXPLANATION =
        "ExecuteFulltextSearchReport_IOEXCEPTION__EXPLANATION";
    public static final String ExecuteFulltextSearchReport_IOEXCEPTION__PROGRESP =
        "ExecuteFulltextSearchReport_IOEXCEPTION__PROGRESP";

    /**
     * This message has no placeholder, so its text is fixed.
     */
    public static final String ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE =
        "ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE";
    public static final String ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__EXPLANATION =
        "ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__EXPLANATION";
    public static final String ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__PROGRESP =
        "ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__PROGRESP";

    /**
     * This message has no placeholder, so its text is fixed.
     */
    public static final String ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED =
        "ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED";
    public static final String ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__EXPLANATION =
        "ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__EXPLANATION";
    public static final String ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__PROGRESP =
        "ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__PROGRESP";

    /**
     * Unlike most triples here, both companion texts for this key hold prose. The explanation's \n
     * escapes become real line breaks in the returned string.
     */
    public static final String GVT_TEST_MSG =
        "GVT_TEST_MSG";
    public static final String GVT_TEST_MSG__EXPLANATION =
        "GVT_TEST_MSG__EXPLANATION";
    public static final String GVT_TEST_MSG__PROGRESP =
        "GVT_TEST_MSG__PROGRESP";

    // when executing cq query through cm api and there are entity results
    // found but there are no fields to display
    public static final String ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED =
        "ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED";
    /**
     * The base text uses {0} twice, and MessageFormat substitutes the same first argument at both
     * places. For example, Defect fills both CQEntity Defect spots, ''false'' renders as 'false',
     * and \n\n leaves a blank line after the first two sentences.
     */
    public static final String ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__EXPLANATION =
        "ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__EXPLANATION";
    /**
     * The \" escapes produce ordinary double quotes around the command in the returned string.
     */
    public static final String ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__PROGRESP =
        "ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__PROGRESP";

    /**
     * The base text takes two arguments, {0} for the tag and {1} for the element. For example, id
     * and hit give Tag id not found while parsing element hit.
     */
    public static final String ExecuteFulltextSearchReport_FINDTAG_ERROR =
        "ExecuteFulltextSearchReport_FINDTAG_ERROR";
    public static final String ExecuteFulltextSearchReport_FINDTAG_ERROR__EXPLANATION =
        "ExecuteFulltextSearchReport_FINDTAG_ERROR__EXPLANATION";
    public static final String ExecuteFulltextSearchReport_FINDTAG_ERROR__PROGRESP =
        "ExecuteFulltextSearchReport_FINDTAG_ERROR__PROGRESP";

    /**
     * This returns the static array itself, not a copy. ListResourceBundle reads the array on its
     * first lookup and caches the pairs in a map, so later changes to the array do not reach an
     * already loaded bundle.
     */
    public Object[][] getContents()
    {
        return CONTENTS;
    }

    /**
     * Each row is a key followed by its text. The trailing comma after a text is legal in a Java
     * array initializer and adds no element, so each row still has exactly two. ListResourceBundle
     * throws NullPointerException on a null key or text, and a repeated key keeps the text of the
     * later row. Adding a message means adding three constants above and three rows here. Row
     * order does not affect lookup.
     */
    private static final Object[][] CONTENTS = {
        { 
         ValueEx_INVALID_LENGTH_VALUE,
         "CRVAP0241E Invalid string ''{0}'' for a property value array length.",
        }
        ,{ 
         ValueEx_INVALID_LENGTH_VALUE__EXPLANATION,
         "",
        }
        ,{ 
         ValueEx_INVALID_LENGTH_VALUE__PROGRESP,
         "",
        }

        ,{ 
         ValueEx_INVALID_NUMERIC_VALUE,
         "CRVAP0242E Invalid string ''{0}'' for a numeric value.",
        }
        ,{ 
         ValueEx_INVALID_NUMERIC_VALUE__EXPLANATION,
         "",
        }
        ,{ 
         ValueEx_INVALID_NUMERIC_VALUE__PROGRESP,
         "",
        }

        ,{ 
         ValueEx_NON_TEXT_CHILDREN,
         "CRVAP0243E Value DOM node should only have text node children",
        }
        ,{ 
         ValueEx_NON_TEXT_CHILDREN__EXPLANATION,
         "",
        }
        ,{ 
         ValueEx_NON_TEXT_CHILDREN__PROGRESP,
         "",
        }

        ,{ 
         MessageDoc_INTERNAL_ERROR,
         "CRVAP0244E MessageDoc Internal Error:",
        }
        ,{ 
         MessageDoc_INTERNAL_ERROR__EXPLANATION,
         "",
        }
        ,{ 
         MessageDoc_INTERNAL_ERROR__PROGRESP,
         "",
        }

        ,{ 
         MessageDoc_DOC_ALREADY_CLOSED,
         "CRVAP0245E {0} document had already been closed.",
        }
        ,{ 
         MessageDoc_DOC_ALREADY_CLOSED__EXPLANATION,
         "",
        }
        ,{ 
         MessageDoc_DOC_ALREADY_CLOSED__PROGRESP,
         "",
        }

        ,{ 
         MessageDoc_UNRECOGNED_DOC_STATE,
         "CRVAP0246E {0} document is in unrecognized state.",
        }
        ,{ 
         MessageDoc_UNRECOGNED_DOC_STATE__EXPLANATION,
         "",
        }
        ,{ 
         MessageDoc_UNRECOGNED_DOC_STATE__PROGRESP,
         "",
        }

        ,{ 
         MessageDoc_UNCLOSED_ELEMENTS,
         "CRVAP0247E {0} there are one or more active pushed elements.",
        }
        ,{ 
         MessageDoc_UNCLOSED_ELEMENTS__EXPLANATION,
         "",
        }
        ,{ 
         MessageDoc_UNCLOSED_ELEMENTS__PROGRESP,
         "",
        }

        ,{ 
         MessageDoc_DOC_NOT_READY_TO_CLOSE,
         "CRVAP0248E {0} document is not in DOC_CLOSE_PENDING state.",
        }
        ,{ 
         MessageDoc_DOC_NOT_READY_TO_CLOSE__EXPLANATION,
         "",
        }
        ,{ 
         MessageDoc_DOC_NOT_READY_TO_CLOSE__PROGRESP,
         "",
        }

        ,{ 
         MessageDoc_CDATA_BODY_CONTAINS_TERM_STR,
         "CRVAP0249E {0} CDATA text contains termination string, ''{1}''.",
        }
        ,{ 
         MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__EXPLANATION,
         "",
        }
        ,{ 
         MessageDoc_CDATA_BODY_CONTAINS_TERM_STR__PROGRESP,
         "",
        }

        ,{ 
         MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY,
         "CRVAP0250E {0} document must have open element(s) to add an element text body.",
        }
        ,{ 
         MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__EXPLANATION,
         "",
        }
        ,{ 
         MessageDoc_NEEDS_OPEN_ELEM_FOR_ELEM_BODY__PROGRESP,
         "",
        }

        ,{ 
         MessageDoc_POPPED_ELEM_DOESNT_MATCH,
         "CRVAP0251E {0} popped element does not match active element.",
        }
        ,{ 
         MessageDoc_POPPED_ELEM_DOESNT_MATCH__EXPLANATION,
         "",
        }
        ,{ 
         MessageDoc_POPPED_ELEM_DOESNT_MATCH__PROGRESP,
         "",
        }

        ,{ 
         MessageDoc_NOT_START_DOC_STATE,
         "CRVAP0252E The {0} document state disallows adding a start tag.",
        }
        ,{ 
         MessageDoc_NOT_START_DOC_STATE__EXPLANATION,
         "",
        }
        ,{ 
         MessageDoc_NOT_START_DOC_STATE__PROGRESP,
         "",
        }

        ,{
         MessageDoc_DOC_NOT_CLOSED,
         "CRVAP0253E {0} MessageDoc.close() has not been called.",
        }
        ,{
         MessageDoc_DOC_NOT_CLOSED__EXPLANATION,
         "",
        }
        ,{
         MessageDoc_DOC_NOT_CLOSED__PROGRESP,
         "",
        }

        ,{
         MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT,
         "CRVAP0254E {0} document must be started in order to get output.",
        }
        ,{
         MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__EXPLANATION,
         "",
        }
        ,{
         MessageDoc_DOC_NOT_STARTED_FOR_OUTPUT__PROGRESP,
         "",
        }

        ,{
         ExecuteFulltextSearchReport_IOEXCEPTION,
         "CRVAP0378E IOException: {0} ",
        }
        ,{
         ExecuteFulltextSearchReport_IOEXCEPTION__EXPLANATION,
         "",
        }
        ,{
         ExecuteFulltextSearchReport_IOEXCEPTION__PROGRESP,
         "",
        }

        ,{
         ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE,
         "CRVAP0379E Not in auto-get more mode so did not make web service call to continue search",
        }
        ,{
         ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__EXPLANATION,
         "",
        }
        ,{
         ExecuteFulltextSearchReport_NOT_IN_AUTOGET_MODE__PROGRESP,
         "",
        }

        ,{
         ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED,
         "CRVAP0380E The remove() method is not supported for web services CqHitSet.",
        }
        ,{
         ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__EXPLANATION,
         "",
        }
        ,{
         ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED__PROGRESP,
         "",
        }

        ,{ 
         GVT_TEST_MSG,
         "CRVAP0376I en: This is a translated GVT test message used only for globalization testing.",
        }
        ,{ 
         GVT_TEST_MSG__EXPLANATION,
         "This message is used only for the purposes of testing the "
         + "product's globalization capabilities. "
         + "Translators: In addition to translating the message text, please "
         + "modify the first 3 characters of the message text to be the "
         + "language code (in U.S. English) "
         + "of the country that you are translating for, as follows:\n"
         + "-German: please change 'en:' to 'de:'\n"
         + "-Spanish: please change 'en:' to 'es:'\n" 
         + "-French: please change 'en:' to 'fr:'\n" 
         + "-Italian: please change 'en:' to 'it:'\n" 
         + "-Japanese: please change 'en:' to 'ja:'\n" 
         + "-Korean: please change 'en:' to 'ko:'\n" 
         + "-Brazilian/Portuguese: please change 'en:' to 'pt_BR:'\n" 
         + "-Chinese: please change 'en:' to 'zh:'\n" 
         + "-Chinese/Hong Kong: please change 'en:' to 'zh_HK:'\n"
         + "-Chinese/Taiwan: please change 'en:' to 'zh_TW:'"
         ,}
        ,{ 
         GVT_TEST_MSG__PROGRESP,
         "No action is needed; this is an Internal-use-only message."
        }

        ,{ 
         ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED,
         "CRVAP0396E A possible setup error in CQ full-text search configuration "
         + "was detected. Contact your CQ administrator with this message.\n\n"
         + "Results were found for CQEntity {0}, but there are no fields to display. "
         + "Check the CQ search property XML file. "
         + "Either there are no display fields for CQEntity {0}, "
         + "or the index for that entity was set to ''false'' without removing it "
         + "from the full-text search index for this database."
        }
        ,{ 
         ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__EXPLANATION,
         "This message is returned by CM API when executing CQ fulltext search, "
         + "if there are records found and the CQ search properties XML file "
         + "has no display field defined for the record type, "
         + "or if indexing for that record type was turned off "
         + "after the index for the database was built."
        }
        ,{ 
         ExecuteFulltextSearchReport_NO_DISPLAY_FIELD_DEFINED__PROGRESP,
         "Modify the CQ search properties XML file to specify "
         + "at least one field as display field for the record type. "
         + "Then run command \"installutil setmasterpropertyfromfile\" to apply the changes "
         + "to the CQ user database. "
         + "If indexing for the record type was turned off, rebuild the index for the database."
        }

        ,{ 
         ExecuteFulltextSearchReport_FINDTAG_ERROR,
         "CRVAP0398E Inconsistency found while parsing search results. "
         + "Tag {0} not found while parsing element {1}."
        }
        ,{ 
         ExecuteFulltextSearchReport_FINDTAG_ERROR__EXPLANATION,
         "This message is returned by CM API when executing CQ fulltext "
         + "search, if there was an unexpected parsing error while "
         + "handling the search results."
        }
        ,{ 
         ExecuteFulltextSearchReport_FINDTAG_ERROR__PROGRESP,
         "Report the issue to Support and ask for assistance."
        }



    };

}
