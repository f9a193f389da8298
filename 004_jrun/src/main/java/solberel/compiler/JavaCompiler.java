/*
 * Compiles Java source by starting an external compiler process. The constructor gathers a class
 * path from the context class loader chain, java.class.path, the boot class path and tools.jar.
 * Each compile call works out an output directory, adds it to that path and runs
 * outProcessCompile. That method tries the command templates in compilers in turn, fills their
 * placeholders through parseCompileArgs, and reads both output streams on separate threads until
 * the process exits. A non-zero exit status raises a compilation failure carrying the collected
 * output, and on success an optional SMAP table is written into the class file. The class path
 * field grows across calls, so one instance keeps adding output directories.
 */
package solberel.compiler;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

import solberel.kernel.JRun;
import solberel.util.FileUtils;
import solberel.util.GeneralizedURLDecoder;
import solberel.util.JarUtils;
import solberel.util.ReflectionMessageException;
import solberel.util.URLUtil;

/**
 *  Compiler for Java
 *
 *
 */
public class JavaCompiler {

  /**
   * Set by setCompiler: false once a custom compiler specification replaces the default one.
   */
  boolean internal = true;
  private String classpath;

  /**
   * Command templates tried in order until one starts. %j expands to the server root and %c to the
   * class path; %C expands to the class path only when tools.jar was found, and otherwise that
   * template is passed over.
   */
  private String[] compilers = {"%j/bin/jikesw", "jikesw", "jikes", "javaw com.sun.tools.javac.Main -classpath %C", "javac -classpath %c"};
  /**
   * Argument template appended after each command; %s, %d and %f become the source path, the
   * output directory and the source file.
   */
  private String compiler_spec = "-nowarn -sourcepath %s -d %d %f";
  private Method compiler_method;
  private Object compiler;
  /**
   * Either empty or -g; it is inserted between the command and the arguments.
   */
  private String debug_arg = "";

  private String temporaryDirectory;
  
  /**
   * Set by getDefaultClasspath when tools.jar exists; parseCompileArgs checks it for %C.
   */
  private boolean haveToolsJar = false;
  
  public JavaCompiler(){
    classpath = getDefaultClasspath();
  }

  /**
   * The temporary directory is assigned before the class path is built because getDefaultClasspath
   * copies non-file class loader URLs into it. With the other constructor such URLs are left out.
   */
  public JavaCompiler(String temporaryDirectory){
      this.temporaryDirectory = temporaryDirectory;
      classpath = getDefaultClasspath();
  }
  
  public boolean isDebug(){
    return !debug_arg.equals("");
  }

  public void setDebug(boolean debug){
    debug_arg = debug ? "-g" : "";
  }

  public void compile(String source)
      throws CompilationFailedException, IOException {
    compile(source, (String) null, (String) null, (File) null, (File) null);
  }

  public void compile(String source, String name)
      throws CompilationFailedException, IOException {
    compile(source, name, (String) null, (File) null, (File) null);
  }
  
  /**
   * Takes the class name as the text between the last backslash or slash and the last dot, so
   * src/pkg/Foo.java gives Foo. It passes explicit source and output directories, so no directory
   * climbing happens.
   */
  public void compile(File sourceFile, File sourceDir, File outputDir)throws CompilationFailedException, IOException{
      String source = sourceFile.getPath();
      int lastSlash = source.lastIndexOf('\\');
      if (lastSlash == -1)
          lastSlash = source.lastIndexOf('/');
      if (lastSlash == -1)
          lastSlash = 0;
      // Extract class name only
      String className = source.substring(lastSlash + 1, source.lastIndexOf('.'));
     compile(source, className,null, sourceDir, outputDir);
  }

  public void compile(String source, String name, String smapTable)
      throws CompilationFailedException, IOException {
    compile(source, name, smapTable, null, null);
  }

  private void compile(String source, String name, String smapTable,
                       File sourceDirectoryFile, File outputDirectoryFile)
    throws CompilationFailedException, IOException {

    StringBuffer errors = new StringBuffer();

    // Figure out the output directory.  If they don't pass one in
    // we have to figure it out from the source and the class name.
    // If they pass a name we have to figure out how far down the
    // diretory tree to go up.
    if (outputDirectoryFile == null) {
        // With no output directory given, starts from the source's directory and goes up one level
        // per dot in the class name. Source /w/a/b/C.java with name a.b.C climbs two levels to /w,
        // the package root.
        outputDirectoryFile = new File(source).getParentFile();
        // Each dot found moves index past it, so the next search starts after that dot and every
        // dot counts once; a null name leaves the source directory unchanged.
        for (int index = 0; name != null && (index = name.indexOf('.', index)) != -1; index++)
            outputDirectoryFile = outputDirectoryFile.getParentFile();
    }

    // The canonical form is what the substring test on classpath looks for. A path already
    // contained in the class path text, even inside a longer entry, is not appended again.
    String outputDirectory = outputDirectoryFile.getCanonicalPath();

    // Make sure the output directory is always in the
    // class path before compiling
    if (classpath.indexOf(outputDirectory) == -1)
        classpath = classpath + File.pathSeparatorChar + outputDirectory;

    String sourceDirectory = null;
    if (sourceDirectoryFile != null)
        sourceDirectory = sourceDirectoryFile.getCanonicalPath();

    // errors receives the compiler's standard output followed by its error output.
    boolean status = outProcessCompile(source, sourceDirectory,
                                       outputDirectory, classpath, errors);

    // A failed run with no output still raises DefaultCFE, with the fixed key text as its message.
    if (status == false) {
        if (errors.length() > 0) {
            throw new DefaultCFE(errors.toString());
        } else {
            throw new DefaultCFE("JavaCompilerService.SilentFailure");
        }
    } else if (smapTable != null) {
        // We have status == true, and an existant SMAP table.
        // Try writing it out.
        processSMAP(source, outputDirectory, smapTable);
    }
  }

    /**
     * Writes the SMAP table into the class file the compiler produced. The source file's base
     * name, such as Foo from Foo.java, plus .class is joined to the normalized output directory
     * with exactly one slash. Failures are printed to standard error and do not fail the
     * compilation.
     */
    protected void processSMAP(String source, String outputDir,
                               String smapTable) {
        InputStream in=null;
        try {
            // print the SMAP
            String className = FileUtils.normalize(outputDir);
            File file = new File(source);
            String sourceName = file.getName();
            int pos = sourceName.lastIndexOf (".");
            if (pos > 0)
                sourceName = sourceName.substring(0, pos);
            String logName;
            if (className.endsWith("/"))
                logName=sourceName+".class";
            else
                logName="/"+sourceName+".class";
            className+=logName;

            SMAPAttributeWriter writer = new SMAPAttributeWriter(className);
            writer.writeSMAP (smapTable.getBytes());
        } catch (Exception ex) {
            ex.printStackTrace(System.err);
        }
    }


  /**
   * Collects entries in a HashSet, so duplicates from several loaders collapse and the resulting
   * order is not fixed. Each entry is followed by a path separator, which lets the boot class path
   * be appended directly.
   */
  private String getDefaultClasspath(){
    //pick up classpath from the context ClassLoader and its parents
    ClassLoader cl = Thread.currentThread().getContextClassLoader();
    Set classpathSet = new HashSet();
    for (; cl != null; cl = cl.getParent()){
      if (cl instanceof URLClassLoader){
        URL[] urls = ((URLClassLoader) cl).getURLs();
        for (int i = 0; i < urls.length; i++){
          URL u = urls[i];
          try {
            File f = null;
            // File URLs are decoded to a local path. Other URLs are usable only as a local copy in
            // the temporary directory and are skipped when none was given.
            if ("file".equals(u.getProtocol())) {
                f = new File(GeneralizedURLDecoder.decode(u.getFile(), "UTF-8"));
            } else if (temporaryDirectory != null) {
                f = URLUtil.makeLocalCopy(u, temporaryDirectory);
            }

            if (f != null) {
                f = f.getCanonicalFile();
                classpathSet.add(f);
                // The set returned by JarUtils.getClasspathAttributes replaces the current one and
                // is used from here on.
                classpathSet = JarUtils.getClasspathAttributes(f, classpathSet, JRun.getLogger(), false);
            }
          }
          catch (IOException e){
              // Ignore and continue with the next file url
          } // try
        } // for each url
      } // only want URLClassLoaders
    } // for each ClassLoader
    // Java 9 and later: the application class loader is no URLClassLoader, so the server's own
    // class path is taken from java.class.path
    String[] appPath = System.getProperty("java.class.path", "").split(File.pathSeparator);
    for (int i = 0; i < appPath.length; i++) {
      File f = new File(appPath[i]);
      // Empty entries, as an empty property produces, and paths that do not exist are skipped.
      if (appPath[i].length() > 0 && f.exists()) {
        classpathSet.add(f);
        classpathSet = JarUtils.getClasspathAttributes(f, classpathSet, JRun.getLogger(), false);
      }
    }
    StringBuffer classpath = new StringBuffer(classpathSet.size()*10);
    for (Iterator iterator = classpathSet.iterator(); iterator.hasNext();){
      File file = (File) iterator.next();
      classpath.append(file.toString());
      classpath.append(File.pathSeparatorChar);
    } // for each classpath item

    if (System.getProperty("sun.boot.class.path") != null)
      classpath.append(System.getProperty("sun.boot.class.path"));

    //tools.jar isn't included in URLClassLoader.  Append it to javac's CP in addition to the server's default.
    String tools = new File(System.getProperty("java.home")).getParent() + File.separatorChar + "lib" +
        File.separatorChar + "tools.jar";

    // tools.jar is looked for in the lib directory under java.home's parent; finding it enables
    // the %C template.
    if (new File(tools).exists()) {
        classpath.append(File.pathSeparatorChar);
        classpath.append(tools);
        haveToolsJar = true;
    }

    return classpath.toString();
  } // getDefaultClasspath


  /**
   * Returns true only when the compiler process exits with status 0, and output from both streams
   * is appended to err either way. A template whose command cannot start, or whose %C is
   * unavailable, throws IOException and the next template is tried. After the last one,
   * NoCompilerFoundException is thrown.
   */
  private boolean outProcessCompile(String source, String sourceDir,
                                    String resultDir, String classpath,
                                    StringBuffer err)
      throws IOException, CompilationFailedException {
    Runtime runtime = Runtime.getRuntime();
    Process p = null;
    // Passing an environment array replaces the whole environment, so the process sees only
    // CLASSPATH.
    String[] envs = {"CLASSPATH=" + classpath};
    for(int compiler = 0;; compiler++) {
      try{
        String comp_spec = compilers[compiler] + " " + debug_arg + " "
            + compiler_spec;
        String command = parseCompileArgs(comp_spec, source, sourceDir,
                                          resultDir, classpath);
        p = runtime.exec(command, envs);
        break;
      }
      catch(IOException ioe) {
        if (compiler < compilers.length-1) continue;
        throw new NoCompilerFoundException(this);
      }
    }

    int error = -1;
    boolean processDone = false;
    InputStream stdout = p.getInputStream();
    InputStream stderr = p.getErrorStream();
    // Polls every 100 ms until either stream has data or the process has exited; exitValue throws
    // IllegalThreadStateException while the process runs, which just keeps the loop going.
    while(stdout.available() == 0 && stderr.available() == 0 && !processDone){
      try{
        Thread.currentThread().sleep(100);
      }
      catch(InterruptedException ie){
        try{
          error = p.exitValue();
          processDone = true;
        }
        catch(IllegalThreadStateException itse){}
        continue;
      }
      catch (Throwable e){
        try{
          error = p.exitValue();
          processDone = true;
        }
        catch(IllegalThreadStateException itse){}
        throw e;
      }
      try{
        error = p.exitValue();
        processDone = true;
      }
      catch(IllegalThreadStateException itse){}
    }
    StringBuffer outText = new StringBuffer();
    StringBuffer errText = new StringBuffer();
    // Both streams are drained on their own threads while waitFor blocks, so a compiler that
    // writes a lot to one stream cannot stall on a full pipe.
    Thread outReader = startDrain(stdout, outText);
    Thread errReader = startDrain(stderr, errText);

    try{
      // waitFor gives the final exit status, and the joins make sure all text has been read before
      // it is copied into err.
      error = p.waitFor();
      outReader.join();
      errReader.join();
    }
    catch(InterruptedException interrupt){
      throw new IOException(interrupt.getMessage());
    }
    err.append(outText).append(errText);

    // javac also prints notes (unchecked or deprecated calls) when it succeeds: its exit status decides
    return error == 0;
  } // outProcessCompile


  /**
   * Starts a thread that appends every line of the stream, each ending in a newline, to text; a
   * read error ends it quietly, keeping what was read so far.
   */
  private static Thread startDrain(final InputStream in, final StringBuffer text) {
    Thread t = new Thread() {
      public void run() {
        try {
          BufferedReader reader = new BufferedReader(new InputStreamReader(in));
          String line;
          while ((line = reader.readLine()) != null)
            text.append(line + "\n");
        } catch (IOException ioe) {}
      }
    };
    t.start();
    return t;
  }


  /**
   * Expands %-placeholders in a template, wrapping each value in double quotes except where the
   * file separator is a slash. With no source directory, output /o and file /o/A.java on such a
   * system, "-sourcepath %s -d %d %f" becomes "-sourcepath /o -d /o /o/A.java". A letter that is
   * not listed drops both itself and the %.
   */
  private String parseCompileArgs(String compiler_spec, String source,
                                  String srcdir, String outdir,
                                  String classpath)
      throws FileNotFoundException {
    String quote = "\"";
    if(java.io.File.separator.equals("/")) quote = "";
    char sep = java.io.File.pathSeparatorChar;
    StringBuffer sb = new StringBuffer();
    char[] chars = compiler_spec.toCharArray();
    for(int i=0; i<chars.length; i++) {
      char c = chars[i];
      if(c == '%') {
        // The character after % picks the value, and i moves past it so it is not copied.
        c = chars[++i];
        switch(c) {
          case 'c':
            sb.append(quote + classpath + quote);
            break;
          case 'C':
            if(!haveToolsJar){
              // FileNotFoundException is an IOException, so outProcessCompile moves on to the next
              // compiler template.
              throw new FileNotFoundException();
            }
            sb.append(quote + classpath + quote);
            break;
          case 'f':
            sb.append(quote + source + quote);
            break;
          case 'd':
            if(outdir != null) {
              sb.append(quote + outdir + quote);
            }
            break;
          case 's':
            if(srcdir == null) srcdir = outdir;
            sb.append(quote + srcdir + quote);
            break;
          case 'j':
            sb.append(getJRunRootDir());
            break;
        }
      }
      else sb.append(c);
    }

    return sb.toString();
  }


  /**
   * Uses jrun.rootdir, then jrun.home, then the code location of solberel.kernel.JRun. A classes
   * directory gives its parent, a jar file gives its directory's parent, and a class that cannot
   * be loaded gives the current directory.
   */
  private static String getJRunRootDir(){
    String jrunRoot = System.getProperty("jrun.rootdir");
    if (jrunRoot == null){
      jrunRoot = System.getProperty("jrun.home");
      if (jrunRoot == null) {
         //if the above properties are not set, we can find it via
         //the location of the JRun class file
         try {
           String jrunJar = Class.forName("solberel.kernel.JRun").getProtectionDomain().getCodeSource().getLocation().getFile();
           File codeSource = new File(jrunJar);
           if (codeSource.isDirectory()) {
              jrunRoot = codeSource.getParent();
           } else {
              //we have the jar path, so take the parent of the jar's directory.
              jrunRoot = codeSource.getParentFile().getParent();
           }
         }
         catch (ClassNotFoundException e){
            jrunRoot = ".";
         }
      }
    }
    return jrunRoot;
  }


  /**
   * A non-empty specification replaces the argument template and marks the compiler as not
   * internal; null or empty only resets the flag and keeps the current template.
   */
  private void setCompiler(String compiler){
    if(compiler != null && !compiler.equals("")){
      compiler_spec = compiler;
      internal = false;
    }
    else {
      internal = true;
    }
  }


  /**
   * Keeps only entries that exist, in canonical form, or in absolute form if that fails, joined
   * with the path separator; null stays null.
   */
  private String cleanClasspath(String classPath){
    if (classPath == null) return null;
    StringBuffer sb = new StringBuffer();
    StringTokenizer st = new StringTokenizer(classPath.trim(), File.pathSeparator);
    if (File.pathSeparatorChar == ':'){
      //classPath may have been created elsewhere on another OS
      classPath = classPath.replace(';', ':');
    }

    while (st.hasMoreTokens()){
      File f = new File(st.nextToken());
      String s = null;
      if (!f.exists()) continue;
      try {
        s = f.getCanonicalPath();
      }
      catch (IOException io){
        s = f.getAbsolutePath();
      }
      sb.append(s);
      if (st.hasMoreTokens()) sb.append(File.pathSeparator);
    }
    return sb.toString();
  }

  /**
   * Raised when no compiler command could start. It records the server root when created, and
   * ReflectionMessageException builds its message from the exception itself.
   */
  public static class NoCompilerFoundException extends IOException {
    public final String jrun_home;
    private final JavaCompiler javaCompiler;

    public NoCompilerFoundException(JavaCompiler javaCompiler) {
      this.javaCompiler = javaCompiler;
      this.jrun_home = getJRunRootDir();
    }

    public String getMessage() {
      return ReflectionMessageException.getMessage(this);
    }
  }

  /**
   * Adds each item's canonical path unless the class path text already contains it. Items whose
   * canonical path cannot be computed are skipped, and a null array changes nothing.
   */
  public void mergeWithExistingClasspath(String[] classpathItems) {
      if (classpathItems != null) {
          for (int i = 0; i < classpathItems.length; i++) {
              try {
                  File file = new File(classpathItems[i]);
                  String connonicalPath = file.getCanonicalPath();
                  if (classpath.indexOf(connonicalPath) == -1) {
                      classpath += File.pathSeparatorChar + connonicalPath;
                  }
              } catch(IOException ioe){
              }
          }
      }
  }
}
