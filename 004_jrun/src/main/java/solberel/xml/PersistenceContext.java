package solberel.xml;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import solberel.util.FileUtils;
import solberel.util.GeneralizedURLDecoder;
import solberel.util.RB;

/**
 * Where a module's descriptor came from and where it is kept outside the module: beside the
 * module, named after it with the descriptor's extension ("shop.war" gives "shop.web.xml").
 */
public class PersistenceContext {

    private final URL moduleURL;
    private final URL descriptorURL;
    private final String moduleName;
    private final String defaultPath;
    private final String extension;

    public PersistenceContext(URL moduleURL, URL descriptorURL, String deploymentName, String moduleName,
            String defaultPath, String extension) {
        this.moduleURL = moduleURL;
        this.descriptorURL = descriptorURL;
        this.moduleName = moduleName;
        this.defaultPath = defaultPath;
        this.extension = extension;
    }

    /** The path of the descriptor inside the module. */
    public String getDefaultPath() {
        return defaultPath;
    }

    /** Keeps a copy of the descriptor beside the module; nothing when the module has none. */
    public void persist() throws MetaDataException {
        if (descriptorURL == null) {
            return;
        }
        // The URL's file part is percent-decoded, while '+' stays a plus, as it may in a file
        // name.
        File module = new File(GeneralizedURLDecoder.decode(moduleURL.getFile(), "UTF-8"));
        // With the descriptor's extension ".web.xml", "shop.war" gives "shop.web.xml" beside the
        // module.
        File target = new File(module.getParentFile(), FileUtils.extractPrefix(moduleName) + extension);
        // A descriptor that was read from the target itself is not copied onto itself.
        if (target.toURI().toString().equals(descriptorURL.toString())) {
            return;
        }
        // Any earlier copy at the target is overwritten.
        try (InputStream in = descriptorURL.openStream(); FileOutputStream out = new FileOutputStream(target)) {
            in.transferTo(out);
        } catch (Exception e) {
            throw new MetaDataException(RB.getString(this, "PersistenceContext.CannotWrite", target), e);
        }
    }
}
