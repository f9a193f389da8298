package org.apache.axis.wsdl.toCSharp;

import java.io.File;

/**
 * Axis's namespace to package map, with the C# files of an unqualified class name written
 * straight into the output folder.
 */
public class Namespaces extends org.apache.axis.wsdl.toJava.Namespaces {
    private String root;

    public Namespaces(String root) {
        super(root);
        // Kept so that toDir can build the folder for classes with no package; null means the
        // working folder.
        this.root = root;
    } // ctor

    /**
     * The folder of a package, ending in a separator; for no package the output folder, or the
     * working folder when none is set.
     */
    public String toDir(String pkg) {
        // Null and "" both count as no package, so their files go straight into root with a
        // trailing separator.
        if (pkg == null || pkg.length() == 0) {
            return ((root == null) ? "." : root) + File.separatorChar;
        }
        return super.toDir(pkg);
    } // toDir
}
