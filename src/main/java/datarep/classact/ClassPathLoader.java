/*
 * Keeps an ordered list of class sources and asks each in turn for a class or resource, so the
 * first source that answers wins. Classes that no source provides fall back to the system loader,
 * but resources do not. addSource canonicalizes paths and drops duplicates, which keeps the list
 * free of repeats.
 */
package datarep.classact;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Vector;

/**
 * A class loader that searches a list of class sources (directories,
 * zip or jar files) for classes and resources. If no source provides
 * a class, it is loaded as a system class.
 */
public class ClassPathLoader extends ClassLoader {

  /**
   * The ClassSource entries in search order, which is also the order in which they were added.
   */
  private Vector sources = new Vector(10, 5);
  /**
   * When true, loadClass tries the system loader before any source.
   */
  private boolean systemFirst = false;
  private ClassLoadListener listener;

  public synchronized Class loadClass(String name, boolean resolve)
  throws ClassNotFoundException {
    Class c;
    if (systemFirst) {
      try {
        c = super.findSystemClass(name);
        if (listener != null) listener.onClassLoaded(name);
        if (resolve) resolveClass(c);
        return c;
      }
      catch (Exception e) { }
    }
    for (int i = 0; i < sources.size(); i++) {
      ClassSource source = (ClassSource) sources.elementAt(i);
      c = source.loadSourceClass(name);
      if (c != null) {
        if (resolve) resolveClass(c);
        return c;
      }
    }
    // If the system loader also lacks the class, findSystemClass throws ClassNotFoundException to
    // the caller.
    c = super.findSystemClass(name);
    if (resolve) resolveClass(c);
    return c;
  }

  /**
   * Exposes the protected defineClass so that sources can define the classes they find under this
   * loader.
   */
  public Class defineClassBytes(String className,
    byte[] classBytes, int offset, int size) {
    return super.defineClass(className, classBytes, offset, size);
  }

  public InputStream getResourceAsStream(String name) {
    InputStream result = null;
    for (int i = 0; i < sources.size(); i++) {
      ClassSource source = (ClassSource) sources.elementAt(i);
      result = source.getResourceStream(name);
      if (result != null) {
        return result;
      }
    }
    // There is no system fallback for resources; null means no source had the name.
    return null;
  }

  public URL getResource(String name) {
    URL result = null;
    for (int i = 0; i < sources.size(); i++) {
      ClassSource source = (ClassSource) sources.elementAt(i);
      result = source.getResourceUrl(name);
      if (result != null) {
        return result;
      }
    }
    return null;
  }

  public synchronized ClassSource addSource(String target) {

    // add the target path to the source list, if not already there
    File f = new File(target);
    // Returns null for paths that are missing or unreadable, without adding a source.
    if (!f.exists() || !f.canRead()) return null;
    // Canonicalizing makes different spellings of one path compare equal; if that fails, the raw
    // path is kept.
    try { target = f.getCanonicalPath(); }
    catch (IOException x) { }
    ClassSource result = null;
    for (int i = 0; i < sources.size(); i++) {
      ClassSource cs = (ClassSource) sources.elementAt(i);
      // A path already in the list returns its existing source, so nothing is added twice.
      if (cs.getPath().equals(target)) return cs;
    }
    // The suffix check ignores case, so "LIB.JAR" becomes a ZipSource; any other path is treated
    // as a directory.
    if (target.toLowerCase().endsWith(".zip") || 
      target.toLowerCase().endsWith(".jar"))
      sources.addElement(result = new ZipSource(
        this, new File(target)));
    else sources.addElement(result = new DirectorySource(
      this, new File(target)));
    return result;
  }

}
