package jrun.security.metadata;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.util.HashMap;
import java.util.HashSet;

import jrun.security.JRunSecurityException;

import solberel.util.RB;

import solberel.util.PropertyExpander;

/**
 * Parses a login configuration into AuthConfigMetaData. The input is a sequence of named domains,
 * each a braced list of "class flag key=value ... ;" module entries closed by "};". Every syntax
 * error is thrown as an IOException carrying the same resource message.
 */
public class AuthConfigParser {

    // The token and the lookahead
    private StreamTokenizer st;
    /**
     * Always holds the next unconsumed token. match consumes it; peek only inspects it.
     */
    private int lookahead;

    // The line number of the configuration file
    private int linenum;

    // Whether Java properties should be expanded
    private boolean expandProp = true;

    /**
     * Empty Constructor
     */
    public AuthConfigParser() {
    }

    /**
     * Initializes the Configuration information from the specified <code>Reader
     * </code>.
     *
     * @param reader
     *            Stream to read from.
     * @exception IOException
     *                if the stream cannot be initialized
     */
    public void getConfiguration(Reader reader, AuthConfigMetaData newConfig)
        throws JRunSecurityException, IOException {

        // Initialize the Line number
        int linenum = 1;

        // Wrap the reader in a buffer
        if (! (reader instanceof BufferedReader))
            reader = new BufferedReader(reader);

        // Initialize the StreamTokenizer
        st = new StreamTokenizer(reader);
        // Quoted strings come back with type '"', which match accepts like a word, so names or
        // values with spaces can be quoted. Number parsing stays on by default, so an unquoted
        // token starting with a digit becomes TT_NUMBER and is rejected; such values must be
        // quoted.
        st.quoteChar('"');
        // Allow '$', '_' and '-' inside words
        st.wordChars('$', '$');
        st.wordChars('_', '_');
        st.wordChars('-', '-');
        st.lowerCaseMode(false);
        st.slashSlashComments(true);
        st.slashStarComments(true);
        // Line ends are made significant only so nextToken can count them. It skips them, so the
        // grammar never sees EOL and entries may span lines.
        st.eolIsSignificant(true);

        // Prime the lookahead. Empty or comment-only input yields EOF here and adds no domains.
        lookahead = nextToken();
        while (lookahead != StreamTokenizer.TT_EOF) {
            // Each call consumes one whole domain through its trailing "};" or throws, so the loop
            // always advances.
            parseLoginEntry(newConfig);
        }
    }

    /**
     * The configuration is specified as a sequence of entries. <Login Entries>
     * ::= <NL> | <NL> <Login Entries> | <Login Entry> | <Login Entry> <Login
     * Entries>
     */

    /**
     * Parse a single application login entry. <Entry> ::= { <Modules> };
     * <Modules> ::= <Module> | <Module> <Modules> <Module> ::= <LoginModule
     * Class> flag [options]; <LoginModule Class> ::= STRINGIDENT
     */
    private void parseLoginEntry(AuthConfigMetaData newConfig)
        throws IOException,
        JRunSecurityException {

        // get the application name
        String appName = st.sval;
        DomainMetaData app = new DomainMetaData(appName);
        lookahead = nextToken();

        // get the LoginModules

        match("{");
        // A domain written as "{ };" with no modules is accepted and added with no login modules.
        while (!peek("}")) {

            HashSet optionSet = new HashSet();
            // Get the LoginModule class name
            String moduleClass = match("module class name");

            // Get and decode controlFlag
            String controlFlag = match("controlFlag");
            // The flag is compared ignoring case but stored as written.
            if (!controlFlag.equalsIgnoreCase("REQUIRED")
                && !controlFlag.equalsIgnoreCase("REQUISITE")
                && !controlFlag.equalsIgnoreCase("SUFFICIENT")
                && !controlFlag.equalsIgnoreCase("OPTIONAL")) {
                throw new IOException(
                    RB.getString(this,
                        "AuthConfigParser.ParseException")
                    );
            }

            // get the Options
            HashMap options = new HashMap();
            // Options run up to the ';' ending the module, and a module without options gets an
            // empty map. A repeated key keeps its last value.
            while (!peek(";")) {
                String key = match("option key");
                match("=");
                try {
                    // Only option values are property-expanded; keys and class names are used as
                    // written.
                    String value = expand(match("option value"));
                    options.put(key, value);
                } catch (PropertyExpander.ExpandException peee) {
                    // Rewrapped so callers only have to handle IOException and
                    // JRunSecurityException.
                    throw new IOException(peee.getLocalizedMessage());
                }
            }

            // set the login module entry
            lookahead = nextToken();
            LoginModuleMetaData entry =
                new LoginModuleMetaData(moduleClass, controlFlag, options);
            app.addLoginModule(entry);
        }
        match("}");
        // A name already present in newConfig is rejected after the closing "};". The parse stops
        // with an error and any domains added earlier stay in newConfig.
        match(";");

        // check if the same jaas domain already exists in the auth
        if (newConfig.getDomainByName(appName) != null)
            throw new IOException(
                RB.getString(this,
                "AuthConfigParser.ParseException")
                );
        else
            newConfig.addDomainMetaData(app);
    }

    /**
     * Advance the token and check for the expected token.
     */
    private String match(String expect) throws IOException {
        String tmpExp = null;

        // Words and quoted strings are accepted only for the four value kinds. Punctuation is
        // accepted only where it is exactly what is expected. Punctuation matches return null.
        switch (lookahead) {
            case StreamTokenizer.TT_EOF:
            throw new IOException(RB.getString(this,
                "AuthConfigParser.ParseException")
                );
            case StreamTokenizer.TT_WORD:
            case '"':
            // Convert the strings to expected tokens
            if(expect.equalsIgnoreCase("module class name") ||
                expect.equalsIgnoreCase("controlFlag") ||
                expect.equalsIgnoreCase("option key") ||
                expect.equalsIgnoreCase("option value")) {

                tmpExp = st.sval;
                lookahead = nextToken();
                break;
            }
            throw new IOException(RB.getString(this,
                "AuthConfigParser.ParseException")
                );
            case '{':
            if(expect.equalsIgnoreCase("{")) {
                lookahead = nextToken();
            } else
                 throw new IOException(RB.getString(this,
                    "AuthConfigParser.ParseException")
                    );
            break;
            case '}':
            if(expect.equalsIgnoreCase("}")) {
                lookahead = nextToken();
            } else
                 throw new IOException(RB.getString(this,
                    "AuthConfigParser.ParseException")
                    );
            break;
            case '=':
            if(expect.equalsIgnoreCase("=")) {
                lookahead = nextToken();
            } else
                 throw new IOException(RB.getString(this,
                    "AuthConfigParser.ParseException")
                    );
            break;
            case ';':
            if(expect.equalsIgnoreCase(";")) {
                lookahead = nextToken();
            } else
                 throw new IOException(RB.getString(this,
                    "AuthConfigParser.ParseException")
                    );
            break;
            // EOF, numbers and any other character are errors.
            default:
            throw new IOException(RB.getString(this,
                "AuthConfigParser.ParseException")
                );
        }
        return tmpExp;
    }

    /**
     * Never consumes and never throws. At EOF it returns false, so the callers' loops fall into
     * match, which throws on EOF instead of looping forever.
     */
    private boolean peek(String expect) {
        boolean found = false;

        switch (lookahead) {
            case ',':
            if(expect.equalsIgnoreCase(",")) {
                found = true;
            }
            break;

            case '{':
            if(expect.equalsIgnoreCase("{")) {
                found = true;
            }
            break;

            case '}':
            if(expect.equalsIgnoreCase("}")) {
                found = true;
            }
            break;

            case ';':
            if(expect.equalsIgnoreCase(";")) {
                found = true;
            }
        }
        return found;
    }

    /**
     * Read the next token
     */
    private int nextToken() throws IOException {
        int tok;
        while ((tok = st.nextToken()) == StreamTokenizer.TT_EOL) linenum++;
        return tok;
    }

    /**
     * Expands system property references in <code>value</code> when property
     * expansion is enabled. An expansion that yields a null or empty string
     * is a parse error.
     */
    private String expand(String value) throws PropertyExpander.ExpandException,
        IOException {
        if(expandProp) {
            String ret = PropertyExpander.expand(value);
            if (ret == null || ret.length() == 0) {
                throw new IOException(RB.getString(this,
                    "AuthConfigParser.ParseException")
                    );
            }
            return ret;
        }
        return value;
    }
}
