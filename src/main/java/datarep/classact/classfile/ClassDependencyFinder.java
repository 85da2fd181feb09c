/*
 * Finds every class that the start classes reach: each class file is read from the program's
 * class loader, and the classes its constant pool names (class entries and the types in member
 * descriptors) are followed in turn. Names under an excluded prefix are neither followed nor
 * listed; a class that cannot be found is reported and left out.
 */
package datarep.classact.classfile;

import datarep.IdeGatewayHolder;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public class ClassDependencyFinder {

  private ClassLoader loader;
  private String[] excludes;
  private Vector found = new Vector();

  public ClassDependencyFinder(String[] startClasses, String[] excludes) {
    this(startClasses, excludes, IdeGatewayHolder.getClassLoader());
  }

  public ClassDependencyFinder(String[] startClasses, String[] excludes, ClassLoader loader) {
    this.loader = loader;
    this.excludes = excludes;
    Vector pending = new Vector();
    for (int i = 0; i < startClasses.length; i++) pending.addElement(startClasses[i]);
    Vector seen = new Vector();
    while (!pending.isEmpty()) {
      String name = (String) pending.elementAt(0);
      pending.removeElementAt(0);
      if (seen.contains(name) || isExcluded(name)) continue;
      seen.addElement(name);
      InputStream in = getClassStream(name);
      if (in == null) {
        System.out.println("Class not found on the class path: " + name);
        continue;
      }
      try {
        readReferences(in, pending);
        found.addElement(name);
      }
      catch (IOException x) {
        System.out.println("Could not read class " + name + ": " + x);
      }
    }
  }

  private boolean isExcluded(String name) {
    for (int i = 0; i < excludes.length; i++) {
      if (name.startsWith(excludes[i])) return true;
    }
    return false;
  }

  /**
   * The found classes, in the order they were reached.
   */
  public String[] getClassNames() {
    String[] names = new String[found.size()];
    found.copyInto(names);
    return names;
  }

  /**
   * The class file of the named class, from the program's class path or else the system's, or
   * null when neither holds it.
   */
  public InputStream getClassStream(String name) {
    String resource = name.replace('.', '/') + ".class";
    InputStream in = loader == null ? null : loader.getResourceAsStream(resource);
    return in != null ? in : ClassLoader.getSystemResourceAsStream(resource);
  }

  private void readReferences(InputStream stream, Vector pending) throws IOException {
    DataInputStream in = new DataInputStream(stream);
    try {
      if (in.readInt() != 0xCAFEBABE) throw new IOException("not a class file");
      in.readUnsignedShort();
      in.readUnsignedShort();
      int count = in.readUnsignedShort();
      String[] utf = new String[count];
      Vector classIndexes = new Vector();
      Vector descriptorIndexes = new Vector();
      for (int i = 1; i < count; i++) {
        int tag = in.readUnsignedByte();
        switch (tag) {
        case 1: utf[i] = in.readUTF(); break;
        case 7: classIndexes.addElement(new Integer(in.readUnsignedShort())); break;
        case 12: in.readUnsignedShort(); descriptorIndexes.addElement(new Integer(in.readUnsignedShort())); break;
        case 16: descriptorIndexes.addElement(new Integer(in.readUnsignedShort())); break;
        case 8: case 19: case 20: in.readUnsignedShort(); break;
        case 15: in.readUnsignedByte(); in.readUnsignedShort(); break;
        case 3: case 4: case 9: case 10: case 11: case 17: case 18: in.readInt(); break;
        case 5: case 6: in.readLong(); i++; break;
        default: throw new IOException("unknown constant pool tag " + tag);
        }
      }
      for (int i = 0; i < classIndexes.size(); i++) {
        String name = utf[((Integer) classIndexes.elementAt(i)).intValue()];
        if (name.startsWith("[")) addDescriptorClasses(name, pending);
        else pending.addElement(name.replace('/', '.'));
      }
      for (int i = 0; i < descriptorIndexes.size(); i++) {
        addDescriptorClasses(utf[((Integer) descriptorIndexes.elementAt(i)).intValue()], pending);
      }
    }
    finally {
      in.close();
    }
  }

  /**
   * Adds each class named as Lpkg/Name; in a field or method descriptor.
   */
  private void addDescriptorClasses(String descriptor, Vector pending) {
    int start = descriptor.indexOf('L');
    while (start >= 0) {
      int end = descriptor.indexOf(';', start);
      if (end < 0) return;
      pending.addElement(descriptor.substring(start + 1, end).replace('/', '.'));
      start = descriptor.indexOf('L', end);
    }
  }

}
