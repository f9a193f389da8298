package org.apache.axis.wsdl.toCSharp;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

import org.apache.axis.wsdl.Messages;

/**
 * Base for writers that emit one C# class per file, optionally wrapped in a namespace block taken
 * from the emitter.
 */
public abstract class CSharpClassWriter extends CSharpWriter {
    protected Namespaces namespaces;    // Namespace class instance

    protected String className;   // Unqualified class name
    protected String packageName; // The pkg name for the class

    /**
     * Index is the nesting level; seven entries of four spaces each, so indent() accepts tabs from
     * 0 to 6, or 0 to 5 inside a namespace, and larger values throw
     * ArrayIndexOutOfBoundsException.
     */
    private String[] indentStrings =  {"",
                                       "    ",
                                       "        ",
                                       "            ",
                                       "                ",
                                       "                    ",
                                       "                        "};

    /**
     * Constructor
     */
    protected CSharpClassWriter(Emitter emitter, String fullClassName, String type) {

        super(emitter, type);

        namespaces = emitter.getNamespaces();
        packageName   = Utils.getJavaPackageName(fullClassName);
        className     = Utils.getJavaLocalName(fullClassName);
    } // ctor

    /**
     * Get the qualified File name for this Class File.
     */
    protected String getFileName() {
        // Assumes toDir returns the directory with a trailing separator, since the class name is
        // appended directly.
        String filename = namespaces.toDir(packageName) + className + ".cs";
        return (filename);
    } // getFileName

    /**
     * Return the indent string for the current indent level.
     */
    protected String indent(int tabs) {
        // Negative levels yield no indentation instead of an index error.
        if (tabs < 0) {
        	return "";
        }
        String ns = emitter.getNamespace();
        // The namespace test here must match writeNamespaceBegin and writeNamespaceEnd, or the
        // class body will be indented one level off from its braces.
        if (ns != null && !(ns.length() <= 0)) {
            // we are in a namespace so increase indent level by 1 to take
            // care of this
			return indentStrings[tabs+1];
        } else {
			// Without a namespace the class sits at column zero, e.g. indent(1) gives four spaces
			// rather than eight.
			return indentStrings[tabs];
		}
    }

    /**
     * Register the named file with the emitter
     *
     * @param file is the full path name of the file just created.
     */
    protected void registerFile(String file) {
        String fqClass = getClassName();

        emitter.getGeneratedFileInfo().add(file, fqClass, type);
    } // registerFile

    protected void writeFileHeader(PrintWriter pw)
        throws IOException
    {
        // Order matters: comments, using lines, the namespace opening, then the class declaration,
        // so the footer can close the class brace before the namespace brace.
        writeHeaderComments(pw);
        writeUsing(pw);
        writeNamespaceBegin(pw);
        pw.println(getClassModifiers() + getClassText() +
                   getClassName() + ' ' +
                   getExtendsText() + getImplementsText());
        pw.println(indent(0) + "{");
    } // writeFileHeader

    protected void writeUsing(PrintWriter pw)
        throws IOException
    {
    } // writeUsing

    protected void writeNamespaceBegin(PrintWriter pw)
        throws IOException
    {
        String ns = emitter.getNamespace();
        if (ns != null && !(ns.length() <= 0)) {
    		pw.println("namespace " + ns);
    		pw.println("{");
    		pw.println();
        }
    } // writeNamespaceBegin

    protected void writeNamespaceEnd(PrintWriter pw)
        throws IOException
    {
        String ns = emitter.getNamespace();
        if (ns != null && !(ns.length() <= 0)) {
            pw.println();
    		pw.println("}");
        }
    } // writeNamespaceEnd

    protected void writeHeaderComments(PrintWriter pw)
        throws IOException
    {
        String localFile = getFileName();
        // Only the bare file name goes in the header comment; with no separator the whole name is
        // kept.
        int lastSepChar = localFile.lastIndexOf(File.separatorChar);
        if (lastSepChar >= 0) {
            localFile = localFile.substring(lastSepChar + 1);
        }

        pw.println("//");
        pw.println("// " + localFile);
        pw.println("//");
        pw.println("//" +
                   Messages.getMessage("wsdlGenLine02", emitter.getBanner()));
        pw.println("//");
        pw.println();
    } // writeHeaderComments

    ///////////////////////////////////////////////////////////////////
    // Overridable data generation Methods
    ///////////////////////////////////////////////////////////////////

    protected String getClassModifiers() { return (indent(0) + "public "); }
    protected String getClassText() { return ("class "); }
    protected String getExtendsText() { return (""); }
    protected String getImplementsText() { return (""); }

    protected String getPackage()   { return (packageName); }
    protected String getClassName() { return (className);   }

    /**
     * Generate the ending of the class.
     */
    protected void writeFileFooter(PrintWriter pw)
        throws IOException
    {
        // Closes the class brace first and the namespace brace after it, the reverse of the
        // opening order.
        super.writeFileFooter(pw);
        pw.println(indent(0) + "}");
        writeNamespaceEnd(pw);
        pw.flush();
    } // writeFileFooter
}
