package com.ibm.rational.stp.common.internal.util;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * A message of a resource bundle, found by its key and formatted in the client's locale.
 * Subclasses declare their messages as Msg0, Msg1 or Msg2 constants, by the number of arguments
 * the text takes.
 */
public class Msg
{
    /**
     * Leaves bundle and key null and the arguments empty.
     */
    protected Msg()
    {
        this(null, null, new Object[0]);
    }

    private Msg(String bundle, String key, Object[] args)
    {
        m_bundle = bundle;
        m_key = key;
        m_args = args;
    }

    /**
     * The text in the given locale (the default locale if null), with the arguments filled in.
     */
    public String toString(Locale locale)
    {
        if (locale == null)
            locale = Locale.getDefault();

        // Bundle and pattern are looked up on every call, so one Msg serves clients in different
        // locales. A missing key throws MissingResourceException.
        String pattern = ResourceBundle.getBundle(m_bundle, locale).getString(m_key);
        // The locale also decides how numbers and dates among the arguments are formatted.
        return new MessageFormat(pattern, locale).format(m_args);
    }

    /** A message without arguments. */
    public static class Msg0 extends Msg
    {
        public Msg0(String bundle, String key)
        {
            super(bundle, key, new Object[0]);
        }
    }

    /** A message with one argument. */
    public static class Msg1 extends Msg
    {
        public Msg1(String bundle, String key)
        {
            super(bundle, key, new Object[0]);
        }

        /**
         * Returns a new Msg, so the shared constant is never changed and keeps its empty
         * arguments.
         */
        public Msg withArgs(Object arg0)
        {
            return new Msg(m_bundle, m_key, new Object[] { arg0 });
        }
    }

    /** A message with two arguments. */
    public static class Msg2 extends Msg
    {
        public Msg2(String bundle, String key)
        {
            super(bundle, key, new Object[0]);
        }

        public Msg withArgs(Object arg0, Object arg1)
        {
            return new Msg(m_bundle, m_key, new Object[] { arg0, arg1 });
        }
    }

    final String m_bundle;
    final String m_key;
    private final Object[] m_args;
}
