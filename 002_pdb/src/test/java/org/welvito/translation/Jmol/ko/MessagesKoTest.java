/*
 * Loads the Korean message bundle through ResourceBundle and checks one plain string, two patterns
 * filled in by MessageFormat and the exception for an unknown key.
 */
package org.welvito.translation.Jmol.ko;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.junit.jupiter.api.Test;

class MessagesKoTest
{
    @Test
    void koreanBundleTranslatesAndFormatsItsMessages()
    {
        ResourceBundle b = ResourceBundle.getBundle("org.welvito.translation.Jmol.ko.Messages", Locale.KOREAN);
        assertEquals("\ub3c4\uc6c0\ub9d0", b.getString("Help"));
        // MessageFormat puts the argument in place of {0}; the integer 5 formats as the single
        // digit 5.
        assertEquals("\uc2a4\ucf00\uc77c 5", MessageFormat.format(b.getString("Scale {0}"), 5));
        assertEquals("\ucf5c\ub809\uc158\uc758 \ucc98\uc74c frame(\uc73c)\ub85c \uac00\uae30",
            MessageFormat.format(b.getString("Go to first {0} in the collection"), "frame"));
        // A key the table lacks ends its probe on an empty slot:
        assertThrows(MissingResourceException.class, () -> b.getString("No such message"));
    }
}
