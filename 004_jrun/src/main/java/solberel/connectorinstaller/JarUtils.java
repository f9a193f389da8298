package solberel.connectorinstaller;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Enumeration;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import solberel.util.RB;

/**
 * Utility to make extracting a single file from the JAR file easy.
 */
public final class JarUtils
{
  private String jarFileName;

  /**
   * Create a new JarUtils instance to extract files from the
   * specified JAR file.
   *
   * @param jarFileName the full path to the JAR file to extract from.
   */
  public JarUtils(String jarFileName)
  {
    this.jarFileName = jarFileName;
  }

  /**
   * Extract the entry <resourceName> in the JAR file to the file 'outputFile'.
   */
  public void extractToFile(String resourceName, String outputFile)
          throws IOException
  {
    // The JarFile is opened on every call and is not closed here.
    JarFile jar = new JarFile(jarFileName);
    Enumeration entries = jar.entries();
    byte[] buffer = new byte[4096];
    ZipEntry entry;
    // The loop searches by exact name and skips directory entries; it ends by breaking on a match
    // or by throwing FileNotFoundException when entries run out.
    while (true) {
      if (!entries.hasMoreElements()) {
        throw new FileNotFoundException(resourceName);
      }
      entry = (ZipEntry)entries.nextElement();
      if (entry.isDirectory()) {
        continue;
      }
      if (entry.getName().equals(resourceName)) {
        break;
      }
    }
    CIUtil.logDebug(RB.getString(JarUtils.this, "CI.JarResource",
                                                dumpJarEntry(entry), outputFile));
    FileOutputStream output = new FileOutputStream(outputFile);
    InputStream input = jar.getInputStream(entry);
    int read;
    while ((read = input.read(buffer)) != -1) {
      output.write(buffer, 0, read);
    }
    input.close();
    output.close();
    File newFile = new File(outputFile);
    // The output file gets the entry's time so a later getLastModified comparison treats it as up
    // to date.
    newFile.setLastModified(entry.getTime());
  }

  /**
   * Return the date the entry <resourceName> in the JAR file
   * was last modified.
   */
  public long getLastModified(String resourceName) 
              throws IOException
  {
    // Same search as extractToFile; a missing resource throws rather than returning 0.
    JarFile jar = new JarFile(jarFileName);
    Enumeration entries = jar.entries();
    ZipEntry entry;
    while (true) {
      if (!entries.hasMoreElements()) {
        throw new FileNotFoundException(resourceName);
      }
      entry = (ZipEntry)entries.nextElement();
      if (entry.isDirectory()) {
        continue;
      }
      if (entry.getName().equals(resourceName)) {
        break;
      }
    }
    return entry.getTime();
  }

  /**
   * Return a String describing the JAR file entry.
   *
   * @param entry the ZipEntry to describe.
   */
  private String dumpJarEntry(ZipEntry entry)
  {
    StringBuffer sb = new StringBuffer();
    sb.append(entry.getName());
    sb.append("\n\t");
    if (entry.isDirectory()) {
      sb.append("directory ");
    } else {
      sb.append("file ");
    }
    if (entry.getMethod() == ZipEntry.STORED) {
      sb.append("stored   ");
    } else {
      // Any method other than STORED is labeled "defaulted".
      sb.append("defaulted ");
    }
    sb.append("\n\t");
    sb.append("last modification date: " + (new Date(entry.getTime())).toString());
    sb.append("\n\t");
    sb.append("size/compressed size: " + entry.getSize());
    if (entry.getMethod() == ZipEntry.DEFLATED) {
      sb.append("/" + entry.getCompressedSize());
    }
    sb.append("\n");

    return sb.toString();
  }

  /**
   * Utility to extract a file from the JAR file to an output file.
   *
   *    <P>Example: java JarUtils <i>jar</i> <i>resource</i> <i>file</i></P>
   */
  public static void main(String[] args)
         throws IOException
  {
    // Without exactly three arguments the process exits with status 1.
    if (args.length != 3) {
      System.err.println("usage: java JarUtils <jar file name> <resource name> <output file>");
      System.exit(1);
    }

    JarUtils jr = new JarUtils(args[0]);   
    jr.extractToFile(args[1], args[2]);
  }
}
