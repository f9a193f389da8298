/*
 * Holds the login configuration's domains in insertion order keyed by name, filled by
 * importDocument through AuthConfigParser and written back by exportDocument. Adding a domain
 * under an existing name replaces it while keeping its original position. Read and write failures
 * become JRunSecurityException with a localized message naming the file.
 */
package jrun.security.metadata;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import jrun.security.JRunSecurityException;

import solberel.util.RB;

/** The login configuration file (SERVER-INF/auth.config): its domains, read and written back. */
public class AuthConfigMetaData {

    private final File file;
    private final Map domains = new LinkedHashMap();

    public AuthConfigMetaData(File file) {
        this.file = file;
    }

    public void importDocument() throws JRunSecurityException {
        // Clearing first makes an import replace, not merge with, the domains already held; they
        // are gone even when reading then fails.
        domains.clear();
        try (Reader r = new FileReader(file)) {
            new AuthConfigParser().getConfiguration(r, this);
        } catch (IOException e) {
            throw new JRunSecurityException(RB.getString(this, "AuthConfigMetaData.CannotRead", file, e.getMessage()));
        }
    }

    public void exportDocument() throws JRunSecurityException {
        try (Writer w = new FileWriter(file)) {
            for (Iterator it = domains.values().iterator(); it.hasNext();) {
                DomainMetaData d = (DomainMetaData) it.next();
                // Each domain is written as "name {", its modules' configuration lines, then "};"
                // and a blank line.
                w.write(d.getName() + " {\n");
                for (Iterator m = d.getLoginModules(); m.hasNext();) {
                    w.write(((LoginModuleMetaData) m.next()).toConfigString());
                }
                w.write("};\n\n");
            }
        } catch (IOException e) {
            throw new JRunSecurityException(RB.getString(this, "AuthConfigMetaData.CannotWrite", file, e.getMessage()));
        }
    }

    public void addDomainMetaData(DomainMetaData d) {
        domains.put(d.getName(), d);
    }

    public DomainMetaData getDomainByName(String name) {
        return (DomainMetaData) domains.get(name);
    }
}
