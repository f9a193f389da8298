/*
 * Checks each listed translation of the LocalResources bundle against the root bundle, key by key.
 * It then checks that a search report built for that locale, fed by the one-chunk engine Single,
 * throws its remove() message in that locale's text.
 */
package com.ibm.rational.stp.ws.schema;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.activation.DataHandler;
import javax.mail.util.ByteArrayDataSource;

import org.junit.jupiter.api.Test;

class LocalResourcesTest
{
    /**
     * An empty tag stands for the root bundle; underscores become hyphens before
     * Locale.forLanguageTag reads a tag.
     */
    private static final String[] LOCALES = { "", "de", "es", "fr", "it", "ja", "ko", "pt_BR", "zh", "zh_HK", "zh_TW" };

    @Test
    void eachLocaleGivesTheMessages() throws Exception
    {
        ResourceBundle base = ResourceBundle.getBundle(LocalResources.CLASS_NAME, Locale.ROOT);
        String empty = "<cqExecuteFulltextSearchReport xmlns='http://xmlns.rational.com/TEAM'/>";

        for (String tag : LOCALES)
        {
            Locale locale = Locale.forLanguageTag(tag.replace('_', '-'));
            ResourceBundle bundle = ResourceBundle.getBundle(LocalResources.CLASS_NAME, locale);
            // Fails when getBundle falls back to a parent or the default locale, so each tag needs
            // a bundle of its own.
            assertEquals(locale, bundle.getLocale());
            assertEquals(base.keySet(), bundle.keySet(), tag);

            for (String key : base.keySet())
            {
                // Same message id and the same number of arguments as the base text
                String text = bundle.getString(key);
                // Keeps only a leading id such as "CRVAP0012E " from the root text. A text with no
                // such id comes back whole and does not start with CRVAP, so the next check passes
                // for it.
                String id = base.getString(key).replaceAll("(?s)^(CRVAP\\d+[EIW] ).*", "$1");
                assertTrue(!id.startsWith("CRVAP") || text.isEmpty() || text.startsWith(id), tag + " " + key);
                // An empty translation is allowed and skips the placeholder count. getFormats()
                // has one entry per format element, so {0} used twice counts as two.
                if (!text.isEmpty())
                    assertEquals(new MessageFormat(base.getString(key)).getFormats().length,
                                 new MessageFormat(text).getFormats().length, tag + " " + key);
            }

            // The search report gives its messages in the client's locale
            ExecuteFulltextSearchReport report = new ExecuteFulltextSearchReport(0, "", new Single(empty), 1, 0, locale);
            UnsupportedOperationException e = assertThrows(UnsupportedOperationException.class, report::remove);
            // Formatting with no arguments applies MessageFormat's quote rules, so doubled quotes
            // in the bundle text become single ones, as in the exception message.
            assertEquals(new MessageFormat(bundle.getString(LocalResources.ExecuteFulltextSearchReport_REMOVE_NOT_SUPPORTED)).format(null),
                         e.getMessage());
        }
    }

    /**
     * Engine whose first chunk is the given XML as UTF-8 text/xml; continueSearch gives null and
     * release does nothing.
     */
    private record Single(String xml) implements ExecuteFulltextSearchReport.SearchEngine<ExecuteFulltextSearchRequest>
    {
        public DataHandler firstChunk()
        {
            return new DataHandler(new ByteArrayDataSource(xml.getBytes(StandardCharsets.UTF_8), "text/xml"));
        }

        public DataHandler continueSearch(ExecuteFulltextSearchRequest request)
        {
            return null;
        }

        public void release(ExecuteFulltextSearchRequest request)
        {
        }
    }
}
